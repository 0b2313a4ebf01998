/*
 * Walks through registration end to end under Robolectric: the register screen's phone, SMS code
 * and password checks, then the upload screen's name, ID number and two photos picked through
 * PhotoPickerActivity, then the done screen and back to login. photo writes small red JPEG files
 * of different widths into the shared pictures directory so the two uploads have different bytes.
 * pick drives the real picker from the intent the upload screen started and hands its result back.
 * The rider record and stored objects on the test server are then compared byte for byte with the
 * files. A second test feeds the upload screen empty, bad and failing inputs in the order it
 * checks them.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.click;
import static com.fendalor.delivery.LoginTest.started;
import static com.fendalor.delivery.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.RegisterActivity;
import com.fendalor.delivery.view.activity.UploadDataActivity;
import com.fendalor.delivery.view.activity.UploadDoneActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import photopicker.PhotoPickerActivity;

/** Register (phone, SMS code, password; name, ID number, two photos to object storage; done screen). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * CARD has 18 characters; dropping its first character gives the invalid number used below.
     */
    private static final String PHONE = "13900000002", CARD = "110101199202021234";

    private static File photo(String name, int width, long time) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Its result is ignored, since the directory may already exist.
        dir.mkdirs();
        File file = new File(dir, name);
        // Only the width differs between calls (32 or 48 by 24 pixels), so the encoded files
        // differ.
        Bitmap bitmap = Bitmap.createBitmap(width, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Gives each file a fixed modification time.
        file.setLastModified(time);
        return file;
    }

    /** Clicks the photo view, picks the named file in the picker and hands its result back. */
    private static void pick(Activity upload, int id, String name) {
        click(upload, id);
        // The upload screen started the picker for a result; its intent carries the picker
        // options.
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request.intent).setup().get();
        // The picker's content root holds the list as child 0 and the confirm button as child 1,
        // and these lines depend on that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with the name by equals, so clicking selects every entry equal to
            // that file name.
            if (name.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        root.getChildAt(1).performClick();
        // Robolectric does not pass results between activities, so the picker's code and intent
        // are handed back by hand.
        shadowOf(upload).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void registerUploadsTwoPhotosThenBackToLogin() throws Exception {
        byte[] health = Files.readAllBytes(photo("health.jpg", 32, 1_000_000L).toPath());
        byte[] idFront = Files.readAllBytes(photo("idfront.jpg", 48, 2_000_000L).toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the files really are JPEGs.
        assertEquals((byte) 0xFF, health[0]);
        assertEquals((byte) 0xD8, health[1]);
        assertFalse(Arrays.equals(health, idFront));
        LoginActivity login = LoginTest.open();
        click(login, R.id.tv_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.tv_phone, PHONE);
        click(register, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByRegister", 1);
        // The button shows a countdown once the code request has gone out.
        assertEquals("59s后重试", ((TextView) register.findViewById(R.id.tv_getCode)).getText().toString());
        // Uses the code the test server issued for this phone.
        type(register, R.id.tv_code, TestApp.server.smsCode(PHONE));
        type(register, R.id.tv_password, "abc123");
        type(register, R.id.tv_new_password, "abc124");
        // click returns the message the screen shows, here the password mismatch, and nothing is
        // started.
        assertEquals("两次密码不一致", click(register, R.id.next));
        assertNull(started(register));
        type(register, R.id.tv_new_password, "abc123");
        click(register, R.id.next);
        Intent next = shadowOf(register).getNextStartedActivity();
        UploadDataActivity upload = Robolectric.buildActivity(UploadDataActivity.class, next).setup().get();

        type(upload, R.id.tv_name, "李四");
        type(upload, R.id.tv_card, CARD);
        pick(upload, R.id.certificates1, "health.jpg");
        pick(upload, R.id.certificates2, "idfront.jpg");
        click(upload, R.id.upload);
        // Waits until the upload screen finishes itself after registering.
        Ui.waitUntil("registered", upload::isFinishing);
        // peek leaves the intent queued so the done screen can be built from it below.
        assertEquals(UploadDoneActivity.class.getName(), shadowOf(upload).peekNextStartedActivity().getComponent().getClassName());
        JsonObject rider = TestApp.server.rider(PHONE);
        assertEquals("李四", rider.get("name").getAsString());
        assertEquals(CARD, rider.get("idCardNo").getAsString());
        assertEquals("abc123", rider.get("password").getAsString());
        // The health certificate is stored under cardBack and the ID front under cardFront, each
        // naming an object under image/ on the server.
        assertArrayEquals(health, TestApp.server.object("image/" + rider.get("cardBack").getAsString()));
        assertArrayEquals(idFront, TestApp.server.object("image/" + rider.get("cardFront").getAsString()));

        UploadDoneActivity done = Robolectric.buildActivity(UploadDoneActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        click(done, R.id.done);
        // Done closes the done, register and login screens together and opens a fresh login.
        assertTrue(done.isFinishing() && register.isFinishing() && login.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(done));
    }

    @Test
    public void uploadDataChecksFieldsInOrder() throws Exception {
        // Starts the upload screen directly with extras, skipping the register step.
        Intent intent = new Intent().putExtra("data", PHONE).putExtra("status", "123456").putExtra("type", "abc123");
        UploadDataActivity upload = Robolectric.buildActivity(UploadDataActivity.class, intent).setup().get();
        // Checks come in a fixed order: name, ID present, ID valid (17 characters fail), then
        // health certificate.
        assertEquals("请输入姓名", click(upload, R.id.upload));
        type(upload, R.id.tv_name, "李四");
        assertEquals("请输入身份证号码", click(upload, R.id.upload));
        type(upload, R.id.tv_card, CARD.substring(1));
        assertEquals("身份证号码不合法", click(upload, R.id.upload));
        type(upload, R.id.tv_card, CARD);
        assertEquals("请添加健康证", click(upload, R.id.upload));
        click(upload, R.id.certificates2);
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        // Request code 10003 with MAX_COUNT 1 is what the ID-front photo view asks the picker for.
        assertEquals(10003, request.requestCode);
        assertEquals(1, request.intent.getIntExtra("MAX_COUNT", 0));
        // A cancelled pick leaves the photo unset, so the health check still fails first.
        shadowOf(upload).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("请添加健康证", click(upload, R.id.upload));
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(photo("health.jpg", 32, 1_000L).getPath())));
        click(upload, R.id.certificates1);
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // With the health photo set, the next missing item is the ID front.
        assertEquals("请添加身份证正面照", click(upload, R.id.upload));
        assertFalse(upload.isFinishing());
        // No register request was sent while a check was failing.
        assertEquals(0, TestApp.server.requests("/distributionUser/register"));
        // A photo that cannot be compressed is refused and the progress dialog closes.
        click(upload, R.id.certificates2);
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of("/none.jpg"))));
        Ui.waitForToast("图片压缩失败，请重新选择图片");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
