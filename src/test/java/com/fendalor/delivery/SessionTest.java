/*
 * Checks how screens react to server replies under Robolectric. An expired token shows a toast
 * and, one second later, clears the stored user and returns to login. A business error shows a
 * toast and reaches getOnError without logging out. A failed connection and a missing network each
 * show a message of their own. ForGet subclasses the real password-reset screen only to record
 * what getOnError receives. The fragment test repeats these routes from OrderActivity's to-grab
 * list, switching BaseApi.OUTER_BASE_URL between the test server and a closed port.
 */
package com.fendalor.delivery;

import static android.os.Looper.getMainLooper;
import static com.fendalor.delivery.Ui.click;
import static com.fendalor.delivery.LoginTest.started;
import static com.fendalor.delivery.LoginTest.storedUser;
import static com.fendalor.delivery.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.presenter.BaseApi;
import com.fendalor.delivery.view.activity.ForGetActivity;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.activity.OrderActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An expired session logs out; the reply routing rules of BaseActivity and BaseFragment. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /** ForGetActivity as the app has it, noting what reaches getOnError. */
    public static class ForGet extends ForGetActivity {
        /**
         * One entry per error: the request's order number followed by the reply text.
         */
        final List<String> errors = new ArrayList<>();

        @Override
        public void getOnError(String result, int order) {
            errors.add(order + result);
        }
    }

    private static void storeExpiredUser() {
        // A token value the server does not accept, so the first signed-in request comes back as
        // expired.
        PreferencesUtils.get(RuntimeEnvironment.getApplication()).put("userInfo",
                "{\"access_token\":\"expired\",\"access_id\":1,\"phone\":\"" + Ui.PHONE + "\"}");
    }

    private static String unreachable() throws Exception {
        // Binds a free loopback port and closes it on return, so the URL names a port with nothing
        // listening.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    private static void oneSecond() {
        // The logout that follows an expired session is delayed on the main looper; the asserts
        // after each call show that one second covers it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void expiredSessionLogsOutToLogin() {
        storeExpiredUser();
        // With a user stored, the login screen goes straight on to the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Ui.waitForRequests("/distributionUser/getInfo", 1);
        // The toast comes first, while the user is still stored and the main screen still open.
        assertEquals("登陆过期", ShadowToast.getTextOfLatestToast());
        assertNotNull(storedUser());
        assertFalse(main.isFinishing());
        oneSecond();
        assertNull(storedUser());
        assertTrue(main.isFinishing());
        // Logging out also stops push.
        assertTrue(JPushInterface.isPushStopped(main));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The new login screen stays and doesn't move on, because no user is stored now.
        assertFalse(again.isFinishing());
        assertNull(started(again));
    }

    @Test
    public void activityRepliesRouteByCode() throws Exception {
        ForGet screen = Robolectric.buildActivity(ForGet.class).setup().get();
        TextView getCode = screen.findViewById(R.id.tv_getCode);
        type(screen, R.id.tv_phone, "13900000009");
        click(screen, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByFind", 1);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCode.getText().toString());
        // The first error is request 1, followed by the raw JSON reply holding code 2002.
        assertTrue(screen.errors.get(0).startsWith("1{") && screen.errors.get(0).contains("2002"));
        // A business error, even after a second, neither finishes the screen nor starts another.
        oneSecond();
        assertFalse(screen.isFinishing());
        assertNull(started(screen));

        type(screen, R.id.tv_phone, Ui.PHONE);
        click(screen, R.id.tv_getCode);
        Ui.waitForRequests("/sms/sendByFind", 2);
        assertEquals("59s后重试", getCode.getText().toString());
        // Picks a code that is sure to differ from the one the server issued.
        type(screen, R.id.tv_code, "000000".equals(TestApp.server.smsCode(Ui.PHONE)) ? "000001" : "000000");
        type(screen, R.id.tv_password, "654321");
        type(screen, R.id.tv_new_password, "654321");
        click(screen, R.id.login);
        Ui.waitForRequests("/distributionUser/editPassword", 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The wrong code reached getOnError as the second entry.
        assertEquals(2, screen.errors.size());

        BaseApi.OUTER_BASE_URL = unreachable();
        click(screen, R.id.login);
        Ui.waitForToast("获取失败请稍后再试");
        // The third entry is only the order number 2, with nothing after it, since no reply came
        // back.
        assertEquals("2", screen.errors.get(2));
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows its network message.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(screen, R.id.login);
        Ui.waitForToast("当前网络不可用");
        assertFalse(screen.isFinishing());
        // Every attempt failed, so the server still has the original password.
        assertEquals(Ui.PASSWORD, TestApp.server.rider(Ui.PHONE).get("password").getAsString());
    }

    @Test
    public void fragmentRepliesRouteByCode() throws Exception {
        Ui.login();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Ui.waitForRequests("/order/grabASingle", 1);
        ListView list = orders.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // Order 101 is taken by rider 2, so grabbing it is refused.
        TestApp.server.order(101).addProperty("state", 1);
        TestApp.server.order(101).addProperty("riderId", 2);
        // The row is found by order id and built through getView so its grab button can be
        // clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (((DSDOrder) list.getItemAtPosition(i)).getId() == 101) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.ljqd).performClick();
            }
        }
        Ui.waitForRequests("/order/takingByDistribution", 1);
        assertEquals("该订单已被抢", ShadowToast.getTextOfLatestToast());
        oneSecond();
        // A refused grab does not reload the list; the count stays at 1 after a second.
        Ui.waitForRequests("/order/grabASingle", 1);
        assertEquals(1, TestApp.server.requests("/order/grabASingle"));
        assertEquals(2, TestApp.server.order(101).get("riderId").getAsInt());
        assertNotNull(storedUser());
        assertFalse(orders.isFinishing());

        BaseApi.OUTER_BASE_URL = unreachable();
        // A second screen whose list request goes to the closed port and fails with a toast.
        Robolectric.buildActivity(OrderActivity.class).setup();
        Ui.waitForToast("获取失败请稍后再试");

        BaseApi.OUTER_BASE_URL = TestApp.server.baseUrl();
        storeExpiredUser();
        // Set here so the check below can see logout clear it.
        PreferencesUtils.get(orders).put("aliasId", "1");
        OrderActivity expired = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Ui.waitForRequests("/order/grabASingle", 2);
        assertEquals("登陆过期", ShadowToast.getTextOfLatestToast());
        assertNotNull(storedUser());
        oneSecond();
        assertNull(storedUser());
        assertEquals("", PreferencesUtils.get(orders).getString("aliasId"));
        // Logout finishes both order screens and starts login from the expired one.
        assertTrue(orders.isFinishing() && expired.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(expired));
    }
}
