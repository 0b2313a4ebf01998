/*
 * Drives the forgot-password flow from the login screen into ForGetActivity against
 * TestApp.server: it asks for an SMS code, checks the countdown label on the code button, resets
 * the password and then shows that only the new password logs in. The main looper is advanced by
 * hand with idleFor, so the countdown is read at fixed points without real waiting. The assertions
 * read the server's request counts, its stored SMS code and the rider record, and the same
 * LoginActivity instance is reused at the end.
 */
package com.fendalor.delivery;

import static android.os.Looper.getMainLooper;
import static com.fendalor.delivery.Ui.click;
import static com.fendalor.delivery.LoginTest.started;
import static com.fendalor.delivery.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fendalor.delivery.view.activity.ForGetActivity;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password (SMS code with a 60 s countdown, matching passwords, reset, new password logs in). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Test
    public void resetWithCodeThenLogInWithNewPassword() {
        LoginActivity login = LoginTest.open();
        click(login, R.id.tv_forget);
        // The intent that the forgot link fired on the login screen builds the activity, so it
        // gets whatever extras login put on it.
        ForGetActivity forget = Robolectric.buildActivity(ForGetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TextView getCode = forget.findViewById(R.id.tv_getCode);
        // With the phone field empty, the code button is expected to refuse with the
        // phone-required message before any request.
        assertEquals("请输入手机号", click(forget, R.id.tv_getCode));
        type(forget, R.id.tv_phone, Ui.PHONE);
        click(forget, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByFind", 1);
        // The label is read only after the send request reached the server, and it starts at 59
        // seconds.
        assertEquals("59s后重试", getCode.getText().toString());
        String first = TestApp.server.smsCode(Ui.PHONE);
        // Ten seconds of main-looper time move the label from 59s to 49s, one step per second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("49s后重试", getCode.getText().toString());
        // A click while the countdown runs must send nothing; the total count is checked below,
        // still 1.
        click(forget, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByFind", 0);
        // The remaining 50 s (49 down to the end) restore the button's original label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("获取验证码", getCode.getText().toString());
        assertEquals(1, TestApp.server.requests("/sms/sendByFind"));
        // The stored code is unchanged, which also shows that no second send happened during the
        // countdown.
        assertEquals(first, TestApp.server.smsCode(Ui.PHONE));
        // Once the countdown ends, the button sends again and the count reaches 2.
        click(forget, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByFind", 2);

        // The code typed is the latest one the server issued for this phone.
        type(forget, R.id.tv_code, TestApp.server.smsCode(Ui.PHONE));
        type(forget, R.id.tv_password, "654321");
        assertEquals("请输入确认密码", click(forget, R.id.login));
        type(forget, R.id.tv_new_password, "654322");
        // 654321 and 654322 differ, so the mismatch message is expected and nothing is sent.
        assertEquals("两次密码不一致", click(forget, R.id.login));
        type(forget, R.id.tv_new_password, "654321");
        click(forget, R.id.login);
        Ui.waitForRequests("/distributionUser/editPassword", 1);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        // The server's rider record now holds the new password, and the reset screen has finished.
        assertEquals("654321", TestApp.server.rider(Ui.PHONE).get("password").getAsString());

        // Back on the same login screen, the old Ui.PASSWORD is now refused and the screen stays
        // open.
        type(login, R.id.tv_phone, Ui.PHONE);
        type(login, R.id.tv_password, Ui.PASSWORD);
        click(login, R.id.login);
        Ui.waitForRequests("/distributionUser/login", 1);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        type(login, R.id.tv_password, "654321");
        click(login, R.id.login);
        Ui.waitForRequests("/distributionUser/login", 2);
        assertEquals(MainActivity.class.getName(), started(login));
    }
}
