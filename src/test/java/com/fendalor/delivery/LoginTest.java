/*
 * Checks the login screen against TestApp.server: the empty-field checks, a wrong password refused
 * by the server, a correct login that stores the user and starts MainActivity, a stored user that
 * skips login, and opening the user agreement. open and started are also used by
 * ForgetPasswordTest. Whether login succeeded is judged by the "userInfo" preference, the next
 * started activity and a direct HTTP call that uses the stored token.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.type;
import static com.fendalor.delivery.Ui.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.view.activity.AgreementActivity;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in (field checks, server refusal, stored user skips login) and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Builds a fresh login screen and returns only after its /version/show request has reached the
     * server.
     */
    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.waitForRequests("/version/show", 1);
        return login;
    }



    /** The next screen started; permission requests (no component) are passed over. */
    static String started(Activity a) {
        Intent next;
        // Each call consumes intents from the shadow's queue: it skips those with no component and
        // returns the first real screen's class name, or null when the queue runs out.
        do {
            next = shadowOf(a).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    static String storedUser() {
        // Null means no user has been stored.
        return PreferencesUtils.get(RuntimeEnvironment.getApplication()).getString("userInfo");
    }

    @Test
    public void loginChecksFieldsThenLogsInAtServer() throws Exception {
        LoginActivity login = open();
        // The phone is checked before the password, so with both empty the phone message comes
        // first.
        assertEquals("请输入手机号", click(login, R.id.login));
        type(login, R.id.tv_phone, Ui.PHONE);
        assertEquals("请输入密码", click(login, R.id.login));
        type(login, R.id.tv_password, "654321");
        click(login, R.id.login);
        Ui.waitForRequests("/distributionUser/login", 1);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refusal stores nothing, starts no screen and leaves the login screen open.
        assertNull(storedUser());
        assertNull(started(login));
        assertFalse(login.isFinishing());

        type(login, R.id.tv_password, Ui.PASSWORD);
        click(login, R.id.login);
        Ui.waitForRequests("/distributionUser/login", 2);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        // The stored JSON parses back into a UserInfo with the test phone and access_id 1.
        UserInfo user = MyGsonUtils.getBeanByJson(storedUser(), UserInfo.class);
        assertEquals(Ui.PHONE, user.getPhone());
        assertEquals(Ui.PHONE, MyApplication.phone);
        assertEquals(1, user.getAccess_id());
        // A direct GET to getInfo with the stored token in the access_token header must get code
        // 0, which shows the server accepts the saved token.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + "distributionUser/getInfo").openConnection();
        c.setRequestProperty("access_token", user.getAccess_token());
        JSONObject info = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(0, info.getInt("code"));
    }

    @Test
    public void storedUserSkipsLogin() throws Exception {
        Ui.login();
        // The phone is cleared so the check below proves that the skip path sets it again from the
        // stored user.
        MyApplication.phone = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a user already stored, the screen finishes during setup without any click and opens
        // MainActivity.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(Ui.PHONE, MyApplication.phone);
    }

    @Test
    public void agreementOpensFromLogin() {
        LoginActivity login = open();
        click(login, R.id.xie_yi);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(agreement.getWindow().getDecorView()).innerText().contains("欢迎使用本应用"));
        agreement.findViewById(R.id.img_back).performClick();
        assertTrue(agreement.isFinishing());
        // Back closes only the agreement screen; the login screen underneath stays open.
        assertFalse(login.isFinishing());
    }
}
