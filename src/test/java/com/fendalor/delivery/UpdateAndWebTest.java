/*
 * Robolectric tests for DownApkActivity and MyWebViewActivity. Each download test builds the
 * download screen with a url extra that points at the replacement server, waits on the main looper
 * for the installer intent, then checks the toasts and the started activities. The web test
 * presses the page buttons and reads the results from ShadowWebView's counters. setUp clears the
 * FileProvider cache and grants permissions before every test, so each test starts as a fresh
 * process would.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendalor.delivery.view.activity.DownApkActivity;
import com.fendalor.delivery.view.activity.MyWebViewActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The update download and installer, and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndWebTest {
    @Before
    public void setUp() throws Exception {
        // FileProvider keeps an earlier test's folders in a static cache, which a new process has empty.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it before it is cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With storage granted up front the download starts without a permission request; the
        // second test denies storage again to force one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The path is relative to the replacement server's base URL, so "app.apk" becomes that base
     * URL followed by app.apk.
     */
    private static DownApkActivity download(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownApkActivity.class)
                .putExtra("url", TestApp.server.baseUrl() + path);
        return Robolectric.buildActivity(DownApkActivity.class, intent).setup().get();
    }

    @Test
    public void updateIsDownloadedAndInstallerOpened() throws Exception {
        DownApkActivity activity = download("app.apk");
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        Ui.waitUntil("installer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data is a content URI, read back through the content resolver; the
        // assertions expect 4096 bytes that start with the zip signature PK, which shows the whole
        // file was saved.
        byte[] apk = activity.getContentResolver().openInputStream(install.getData()).readAllBytes();
        assertEquals(4096, apk.length);
        assertEquals("PK", new String(apk, 0, 2, "US-ASCII"));
        // The four granted permissions start one download.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void permissionsGrantedAfterTheDownloadDoNotStartItAgain() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE, read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Denying storage makes the screen ask for it, so a permission request is queued ahead of
        // the installer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(write, read);
        DownApkActivity activity = download("app.apk");
        shadowOf(activity).getNextStartedActivity(); // the permission request
        // getNextStartedActivity removes each intent it returns, so the loop ends once the
        // installer intent has been taken.
        Ui.waitUntil("installer", () -> shadowOf(activity).getNextStartedActivity() != null);
        Ui.settle(100);
        // A late result goes straight to the RxPermissions fragment; new int[3] holds three zeros,
        // and zero is PERMISSION_GRANTED, so all three entries count as granted, the repeated
        // write among them.
        activity.getSupportFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, new String[]{write, write, read}, new int[3]);
        Ui.settle(300);
        // Still one toast and no new intent: the late grant did not start a second download.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedDownloadSaysSoAndOpensNothing() {
        // A path under image/ that no test stores, so the download is expected to end with the
        // failure toast and no installer.
        DownApkActivity activity = download("image/none.apk");
        Ui.waitForToast("下载失败");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webButtonsDriveTheWebView() {
        // The page is the server's app.apk URL; the other URL is never fetched, because
        // ShadowWebView only records it.
        String home = TestApp.server.baseUrl() + "app.apk", other = "http://127.0.0.1/other";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("title", "帮助").putExtra("data", home);
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(home, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // With an empty history the back button must not call goBack, so the count stays 0.
        click(activity, R.id.rbt_back);
        assertEquals(0, shadow.getGoBackInvocations());
        web.loadUrl(other);
        // Two history entries make going back possible, so the next back click counts once and
        // forward then has an entry to move to.
        shadow.pushEntryToHistory(home);
        shadow.pushEntryToHistory(other);
        click(activity, R.id.rbt_back);
        assertEquals(1, shadow.getGoBackInvocations());
        click(activity, R.id.rbt_go);
        assertEquals(1, shadow.getGoForwardInvocations());
        // Home loads the URL from the data extra again, as the last loaded URL shows.
        click(activity, R.id.rbt_home);
        assertEquals(home, shadow.getLastLoadedUrl());
        click(activity, R.id.rbt_refresh);
        assertEquals(1, shadow.getReloadInvocations());
        // This is checked before the clear button, so the later true comes from that click alone.
        assertFalse(shadow.wasClearHistoryCalled());
        click(activity, R.id.rbt_clear);
        assertTrue(shadow.wasClearCacheCalled() && shadow.didClearCacheIncludeDiskFiles());
        assertTrue(shadow.wasClearHistoryCalled());
    }

    /**
     * Unlike Ui.click, this returns no toast; idling the main looper runs whatever the click
     * posted.
     */
    private static void click(MyWebViewActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
