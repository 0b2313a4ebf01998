/*
 * Robolectric tests for the shared helpers: reply parsing in NetMessage, the DialogUtils progress
 * dialog across two screens, the two text sizes from MyTextUtils, and MyFileUtils saving images it
 * fetches from the replacement server. Native graphics mode makes Bitmap compress and decode for
 * real, so the widths of the saved images can be checked.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.MyFileUtils;
import com.fendalor.delivery.model.utils.MyTextUtils;
import com.fendalor.delivery.presenter.NetMessage;
import com.fendalor.delivery.view.activity.AgreementActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shared helpers that the screens rest on: replies, the progress dialog, money text and saved images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void aReplyThatIsNoJsonObjectReadsAsFailure() {
        // A JSON array in place of an object must read as a failed reply with no data, not throw.
        NetMessage reply = new NetMessage("[1]");
        assertFalse(reply.getSuccess());
        assertNull(reply.getData());
    }

    @Test
    public void theProgressDialogOfAClosedScreenIsNotShownOnTheNext() {
        // The dialog is shown on a screen that is then destroyed; the next showWithStatus must
        // build its dialog on the new screen.
        ActivityController<AgreementActivity> closed = Robolectric.buildActivity(AgreementActivity.class).setup();
        DialogUtils.showWithStatus(closed.get(), "图片压缩中");
        closed.pause().stop().destroy();
        AgreementActivity next = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        DialogUtils.showWithStatus(next, "加载中，请稍后");
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's context wraps the activity, so its base context shows which screen the
        // dialog belongs to.
        assertSame(next, ((ContextWrapper) shown.getContext()).getBaseContext());
    }

    @Test
    public void moneyTextKeepsItsTwoSizes() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        MyTextUtils.setTextDifferenceSize("12.50", 2, view);
        // getSpans from 0 to 5 covers all five characters of 12.50, and exactly two size spans
        // must be found there.
        assertEquals(2, ((Spanned) view.getText()).getSpans(0, 5, AbsoluteSizeSpan.class).length);
    }

    @Test
    public void twoQuickImageSavesKeepTheirOwnImageAndName() throws Exception {
        // Before any save there is no context to announce a deletion with.
        MyFileUtils.deleteFile(new File(MyFileUtils.IMAGE_PATH));
        // Sizes 10 and 20 give the two images different widths, which tells the saved files apart.
        put("image/a.png", 10);
        put("image/b.png", 20);
        MyFileUtils.saveImage(TestApp.server.baseUrl() + "image/a.png", RuntimeEnvironment.getApplication(), false);
        // The file saved with true is expected as avatar.jpg and must hold the 20-pixel image; any
        // other file must hold the 10-pixel one.
        MyFileUtils.saveImage(TestApp.server.baseUrl() + "image/b.png", RuntimeEnvironment.getApplication(), true);
        Ui.waitForToast("图片保存成功");
        Ui.waitUntil("two files", () -> new File(MyFileUtils.IMAGE_PATH).listFiles().length == 2);
        for (File file : new File(MyFileUtils.IMAGE_PATH).listFiles()) {
            byte[] jpeg = Files.readAllBytes(file.toPath());
            assertEquals(file.getName(), file.getName().equals("avatar.jpg") ? 20 : 10, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        }
        // The two saves are expected to show only one success toast between them.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Stores a square PNG of this size at the replacement server. */
    private static void put(String key, int size) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank ARGB bitmap of size by size pixels, encoded as PNG; PNG is lossless, so the
        // quality of 100 has no effect.
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + key).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.getOutputStream().write(png.toByteArray());
        // A 200 reply confirms the server stored the image before the app fetches it.
        assertEquals(200, c.getResponseCode());
    }
}
