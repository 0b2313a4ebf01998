/*
 * Robolectric tests that drive the account-related activities against TestApp.server, a test
 * server whose stored rider data the assertions read back. Ui helpers log in, type, click and wait
 * until a path has seen a given total number of requests. Each test checks what the screen shows,
 * the latest toast or dialog, and the started intent, and where a save is involved it also checks
 * the server state, so both rejected and accepted inputs are covered.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.text;
import static com.fendalor.delivery.Ui.click;
import static com.fendalor.delivery.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.view.activity.ChangePasswordActivity;
import com.fendalor.delivery.view.activity.CustomerServiceActivity;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.PersonalInfoActivity;
import com.fendalor.delivery.view.activity.SettingActivity;
import com.fendalor.delivery.view.activity.ShareActivity;
import com.fendalor.delivery.view.activity.ZhangHuActivity;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer service, account security, personal info, settings, share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {



    @Test
    public void customerServiceCallsServerPhoneAfterConfirm() throws Exception {
        Ui.login();
        CustomerServiceActivity a = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // The phone number comes from the dictionary request, so the text is read only after that
        // request arrives.
        Ui.waitForRequests("/dictionary/getByCode", 1);
        assertEquals("400-800-1234", text(a, R.id.tv_phone));
        click(a, R.id.call);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // No call is started before the dialog is confirmed.
        assertNull(shadowOf(a).getNextStartedActivity());
        dialog.findViewById(R.id.text_sure).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // Confirming starts ACTION_CALL with a tel: URI built from the same number, which dials
        // without another prompt.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void accountSecurityChangesPassword() throws Exception {
        Ui.login();
        ZhangHuActivity zh = Robolectric.buildActivity(ZhangHuActivity.class).setup().get();
        assertEquals(Ui.PHONE, text(zh, R.id.tv_phone));
        click(zh, R.id.change_password);
        Intent next = shadowOf(zh).getNextStartedActivity();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();

        type(a, R.id.Password, "654321");
        type(a, R.id.newPassword, "abc888");
        click(a, R.id.login);
        Ui.waitForRequests("/distributionUser/editPasswordByOld", 1);
        // The server rejects the wrong old password. The screen stays open and the stored password
        // is unchanged.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(Ui.PASSWORD, TestApp.server.rider(Ui.PHONE).get("password").getAsString());

        type(a, R.id.Password, Ui.PASSWORD);
        type(a, R.id.newPassword, "");
        click(a, R.id.login);
        // An empty new password is rejected with a toast before any request.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.newPassword, "abc888");
        click(a, R.id.login);
        Ui.waitForRequests("/distributionUser/editPasswordByOld", 2);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change closes the screen, and the server now holds the new password.
        assertTrue(a.isFinishing());
        assertEquals("abc888", TestApp.server.rider(Ui.PHONE).get("password").getAsString());
    }

    @Test
    public void personalInfoSavedAndMainRefreshed() throws Exception {
        Ui.login();
        Ui.mainScreen();
        Ui.waitForRequests("/distributionUser/location", 1);
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The count is a running total, so 2 covers the main screen's fetch as well as this
        // screen's.
        Ui.waitForRequests("/distributionUser/getInfo", 2);
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals("男", text(a, R.id.tv_gender));
        assertEquals("28", text(a, R.id.tv_age));

        type(a, R.id.tv_name, "李四");
        click(a, R.id.tv_gender);
        Dialog gender = ShadowDialog.getLatestDialog();
        gender.findViewById(R.id.tv_woman).performClick();
        Ui.waitUntil("idle", () -> true);
        assertFalse(gender.isShowing());
        assertEquals("女", text(a, R.id.tv_gender));
        type(a, R.id.tv_age, "");
        click(a, R.id.save);
        // An empty age is rejected locally, and the stored name is still the old one, which shows
        // no edit was sent.
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", TestApp.server.rider(Ui.PHONE).get("name").getAsString());

        type(a, R.id.tv_age, "30");
        click(a, R.id.save);
        Ui.waitForRequests("/distributionUser/edit", 1);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject rider = TestApp.server.rider(Ui.PHONE);
        assertEquals("李四", rider.get("name").getAsString());
        // Choosing the woman option is sent as gender 0.
        assertEquals("0", rider.get("gender").getAsString());
        assertEquals("30", rider.get("age").getAsString());
        // headImg is sent empty when no image was picked.
        assertEquals("", rider.get("headImg").getAsString());
        // A third profile fetch after the save shows that the main screen reloaded the rider info.
        Ui.waitForRequests("/distributionUser/getInfo", 3);
    }

    @Test
    public void settingsLogOut() throws Exception {
        Ui.login();
        // An activity opened earlier must also be finished by logout, not only the settings
        // screen.
        Activity other = Robolectric.buildActivity(ZhangHuActivity.class).setup().get();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a, R.id.logout);
        assertNull(PreferencesUtils.get(RuntimeEnvironment.getApplication()).getString("userInfo"));
        assertEquals("", PreferencesUtils.get(RuntimeEnvironment.getApplication()).getString("aliasId"));
        assertTrue(other.isFinishing());
        assertTrue(a.isFinishing());
        // Push must be stopped, the stored user info removed and the alias blanked, and
        // LoginActivity must be started.
        assertTrue(JPushInterface.isPushStopped(a));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensChooserWithText() {
        // No login is needed, because sharing makes no request.
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(a, R.id.share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The chooser wraps a plain-text ACTION_SEND whose extra text is the fixed share message.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("骑手：骑手接单、取货、送达，一个应用全搞定，快来下载吧！", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
