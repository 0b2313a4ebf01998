/*
 * Opens the login screen after setting the test server's version code and status, waits for the
 * version request, and reads the update dialog that ConfirmDialog.dialog holds. There is no dialog
 * when the version is current, a later-or-now choice for a newer version, and a close-or-now
 * choice when status is 1. Another test checks that an alert raised for a finishing screen is not
 * shown.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen opens and offers an update when the server has a newer version. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ConfirmDialog openWithVersion(int code, int status) {
        TestApp.server.version().addProperty("code", code);
        TestApp.server.version().addProperty("status", status);
        // Counted before opening, so the wait is for this screen's own version request only.
        int asked = TestApp.server.requests("/version/show");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.waitForRequests("/version/show", asked + 1);
        // The login button still shows under any dialog.
        assertTrue(login.findViewById(R.id.login).isShown());
        return ConfirmDialog.dialog;
    }

    private static String text(ConfirmDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensWithoutDialogWhenCurrent() {
        assertEquals(null, openWithVersion(1, 1));
    }

    @Test
    public void alertForAFinishingScreenIsNotShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.finish();
        // Called after finish, it must leave ConfirmDialog.dialog null.
        ConfirmDialog.showAlert(login, "提示", "已完成", "确定", null);
        assertEquals(null, ConfirmDialog.dialog);
    }

    @Test
    public void newerVersionOffersLaterOrNow() {
        ConfirmDialog dialog = openWithVersion(2, 0);
        assertEquals("下次更新", text(dialog, R.id.tv_left));
        assertEquals("马上更新", text(dialog, R.id.tv_right));
    }

    @Test
    public void forcedVersionOffersCloseOrNow() {
        ConfirmDialog dialog = openWithVersion(2, 1);
        assertEquals("关闭", text(dialog, R.id.tv_left));
        assertEquals("马上更新", text(dialog, R.id.tv_right));
    }
}
