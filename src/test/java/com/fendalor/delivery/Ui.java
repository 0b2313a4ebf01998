package com.fendalor.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.view.activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared test helper: waits for the app's replies from the replacement server (TestApp.server). */
public final class Ui {
    /** The rider of stubs/seed.json, and where the tests put the rider. */
    public static final String PHONE = "13800000001", PASSWORD = "123456";
    public static final double LATITUDE = 39.90, LONGITUDE = 116.40;

    private Ui() {}

    /**
     * Logs the seed rider in at the server and keeps the reply as LoginActivity does, so a screen
     * opens as for a stored user; the rider stands at LATITUDE, LONGITUDE.
     */
    public static UserInfo login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server.baseUrl() + "distributionUser/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("phone=" + PHONE + "&password=" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        UserInfo user = MyGsonUtils.getBeanByJson(new JSONObject(reply).getString("data"), UserInfo.class);
        PreferencesUtils.get(RuntimeEnvironment.getApplication()).putObject("userInfo", user);
        MyApplication.phone = PHONE;
        MyApplication.Latitude = LATITUDE;
        MyApplication.Longitude = LONGITUDE;
        return user;
    }

    /**
     * Opens the main screen for the stored user and waits for its first loads, among them the
     * to-grab list's refresh 100 ms after the location event.
     */
    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRequests("/distributionUser/getInfo", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle(500);
        return main;
    }

    /** Runs the main looper until the condition holds; xUtils answers there. Fails after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server has answered this path n times, then lets the app handle the reply. */
    public static void waitForRequests(String path, int n) {
        waitUntil(n + " x " + path, () -> TestApp.server.requests(path) >= n);
        settle(300);
    }

    /** Runs the main looper for about this many milliseconds. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("settled", () -> System.currentTimeMillis() > end);
    }

    /** Clicks the view and idles the looper, so ButterKnife takes the next click; returns the latest toast. */
    public static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the toast with this text has been shown. */
    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
