package com.fendalor.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Shared test helper: waits for the app's replies from the replacement server (TestApp.server). */
public final class Ui {
    private Ui() {}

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
        long end = System.currentTimeMillis() + 300;
        waitUntil("reply handled", () -> System.currentTimeMillis() > end);
    }

    /** Waits until the toast with this text has been shown. */
    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
