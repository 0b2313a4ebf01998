/*
 * Exercises MainActivity after Ui.login: the rider's name and per-tab order counts, the position
 * reported from the newest provider fix, tab switching and refresh, the side menu's screens, the
 * dialog shown when there is no fix, and changing the avatar through the photo picker. Fixes are
 * placed on the LocationManager shadow before the screen is built, and setUp grants the location
 * and storage permissions. A Thrown subscriber registered on the default EventBus collects
 * exceptions that the app's subscribers throw, and the @After check fails the test if any were
 * collected. Some tests change TestApp.server's orders before opening the screen.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.click;
import static com.fendalor.delivery.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fendalor.delivery.view.activity.CustomerServiceActivity;
import com.fendalor.delivery.view.activity.DoneOrderActivity;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.activity.MyMoneyActivity;
import com.fendalor.delivery.view.activity.PersonalInfoActivity;
import com.fendalor.delivery.view.activity.SearchBluetoothActivity;
import com.fendalor.delivery.view.activity.SettingActivity;
import com.fendalor.delivery.view.activity.ShareActivity;
import com.fendalor.delivery.view.activity.TJActivity;
import com.fendalor.delivery.view.activity.UploadActivity;
import com.fendalor.delivery.view.activity.ZhangHuActivity;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import photopicker.PhotoPickerActivity;

/** The main screen (MainActivity), with MapService's fix and no-fix paths. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String GPS = LocationManager.GPS_PROVIDER, NET = LocationManager.NETWORK_PROVIDER;
    private final Application app = RuntimeEnvironment.getApplication();
    private LocationManager lm;
    private final Thrown thrown = new Thrown();

    /** Notes what the app's event subscribers throw, which EventBus only logs. */
    public static class Thrown {
        /**
         * Filled by EventBus through the SubscriberExceptionEvent it posts when a subscriber
         * throws.
         */
        final List<Throwable> list = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            list.add(e.throwable);
        }
    }

    @After
    public void noSubscriberThrew() {
        // The comparison is with an empty list, so a failure message lists the throwables that
        // were collected.
        assertEquals(new ArrayList<Throwable>(), thrown.list);
    }

    @Before
    public void setUp() throws Exception {
        Ui.login();
        // The permissions are granted before any test builds the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        EventBus.getDefault().register(thrown);
    }

    /**
     * Sets the provider's enabled flag and its last known location; the time lets the newest of
     * several fixes be told apart.
     */
    private void fix(String provider, boolean enabled, double lat, double lon, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(time);
        shadowOf(lm).setProviderEnabled(provider, enabled);
        shadowOf(lm).setLastKnownLocation(provider, l);
    }

    private static void assertReported(double lat, double lon) {
        JsonObject rider = TestApp.server.rider(Ui.PHONE);
        // A tolerance of 1e-9 means the coordinates must be reported as given.
        assertEquals(lat, rider.get("latitude").getAsDouble(), 1e-9);
        assertEquals(lon, rider.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void showsRiderCountsAndReportsNewestFix() {
        // Orders 102 and 103 become state 1 for rider 1, and 201 to 203 become state 2; the tabs
        // are then expected to read 1, 2 and 3.
        for (int id : new int[]{102, 103}) {
            TestApp.server.order(id).addProperty("state", 1);
            TestApp.server.order(id).addProperty("riderId", 1);
        }
        for (int id : new int[]{201, 202, 203}) TestApp.server.order(id).addProperty("state", 2);
        fix(GPS, true, 30.0, 114.0, 1000);
        // The network fix (time 2000) is newer than the GPS fix (time 1000), so the network
        // coordinates are the ones expected to be reported, even with GPS enabled.
        fix(NET, true, 31.23, 121.47, 2000);
        MainActivity main = Ui.mainScreen();
        Ui.waitForRequests("/distributionUser/location", 1);
        assertEquals("张三", text(main, R.id.user_name));
        assertEquals(Ui.PHONE, text(main, R.id.tv_phone));
        assertEquals("待抢单(1)", text(main, R.id.money1));
        assertEquals("待取货(2)", text(main, R.id.money2));
        assertEquals("待送达(3)", text(main, R.id.money4));
        // A pull up that finds no further page leaves each count at the rows its list shows.
        String[] paths = {"/order/grabASingle", "/order/readyToTake", "/order/pendingService"};
        int[] tabs = {R.id.money1, R.id.money2, R.id.money4};
        for (int i = 0; i < 3; i++) {
            // A list shown for the first time loads page 1 twice, from initData and onResume.
            int asked = TestApp.server.requests(paths[i]) + (i == 0 ? 0 : 2);
            click(main, tabs[i]);
            Fragment f = main.fragmentList.get(i);
            Ui.waitForRequests(paths[i], asked);
            OrderListsTest.row(OrderListsTest.list(f, i + 1), i);
            // A pull up of 200 px on the refresh view asks for the next page, which is the one
            // extra request waited for below.
            OrderListsTest.pull(f.getView().findViewById(R.id.refresh), -200);
            Ui.waitForRequests(paths[i], asked + 1);
        }
        assertEquals("待抢单(1)", text(main, R.id.money1));
        assertEquals("待取货(2)", text(main, R.id.money2));
        assertEquals("待送达(3)", text(main, R.id.money4));
        assertReported(31.23, 121.47);
        // The location reply must not be taken for an uploaded avatar.
        assertEquals("", TestApp.server.rider(Ui.PHONE).get("headImg").getAsString());
        // The fresh fix asked of the provider is reported when it comes.
        Location later = new Location(NET);
        later.setLatitude(32.05);
        later.setLongitude(118.78);
        // A new network location from the shadow triggers a second location report with its
        // coordinates.
        shadowOf(lm).simulateLocation(later);
        Ui.waitForRequests("/distributionUser/location", 2);
        assertReported(32.05, 118.78);
    }

    @Test
    public void tabsSwitchAndRefreshReloadsTheShownList() {
        MainActivity main = Ui.mainScreen();
        click(main, R.id.money2);
        assertShown(main, 1);
        // The first loads are allowed to settle before the counts are taken, so that only the
        // refresh moves them.
        Ui.settle(500);
        int grab = TestApp.server.requests("/order/grabASingle"), take = TestApp.server.requests("/order/readyToTake");
        click(main, R.id.img_refresh);
        // Refresh reloads only the shown pickup list; the grab count below is unchanged.
        Ui.waitForRequests("/order/readyToTake", take + 1);
        assertEquals(grab, TestApp.server.requests("/order/grabASingle"));
        click(main, R.id.money4);
        assertShown(main, 2);
        click(main, R.id.money1);
        assertShown(main, 0);
        click(main, R.id.img_refresh);
        Ui.waitForRequests("/order/grabASingle", grab + 1);
    }

    private static void assertShown(MainActivity main, int tab) {
        int[] tabs = {R.id.money1, R.id.money2, R.id.money4};
        for (int i = 0; i < 3; i++) {
            Fragment f = main.fragmentList.get(i);
            assertEquals("tab " + i, i == tab, main.findViewById(tabs[i]).isSelected());
            // Tabs other than the shown one must be hidden or not added.
            assertEquals("fragment " + i, i == tab, f.isAdded() && !f.isHidden());
        }
    }

    @Test
    public void sideMenuOpensEveryScreen() {
        MainActivity main = Ui.mainScreen();
        ShadowActivity shadow = shadowOf(main);
        // ids and screens are parallel arrays: the item at index i must open screens[i].
        int[] ids = {R.id.zhaq, R.id.wcdd, R.id.wdsr, R.id.grzx, R.id.setting, R.id.gztj, R.id.kfzx, R.id.ll_share,
                R.id.ll_blue, R.id.ll_upload};
        Class<?>[] screens = {ZhangHuActivity.class, DoneOrderActivity.class, MyMoneyActivity.class,
                PersonalInfoActivity.class, SettingActivity.class, TJActivity.class, CustomerServiceActivity.class,
                ShareActivity.class, SearchBluetoothActivity.class, UploadActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // The menu is opened again before each item.
            click(main, R.id.img_menu);
            assertTrue(main.findViewById(R.id.menu).isShown());
            click(main, ids[i]);
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            // Only the first eight items are checked to close the menu afterwards.
            if (i < 8) assertFalse(main.findViewById(R.id.menu).isShown());
        }
    }

    @Test
    public void noFixAsksToRetryAndConfirmLocatesAgain() {
        // The app's stored coordinates are zeroed and both providers are disabled, so the screen
        // starts with no position.
        MyApplication.Latitude = 0;
        MyApplication.Longitude = 0;
        fix(GPS, false, 30.0, 114.0, 1000);
        shadowOf(lm).setProviderEnabled(NET, false);
        MainActivity main = Ui.mainScreen();
        assertTrue(MainActivity.commonDialog.isShowing());
        assertEquals("定位失败，是否重新定位?", ((TextView) MainActivity.commonDialog.findViewById(R.id.edit_write)).getText().toString());
        // Without a fix, nothing is reported and the grab list is not requested.
        assertEquals(0, TestApp.server.requests("/distributionUser/location"));
        assertEquals(0, TestApp.server.requests("/order/grabASingle"));
        // This time GPS (time 3000) is newer than the network fix (time 2000), so the GPS
        // coordinates are expected after the retry.
        fix(GPS, true, 30.59, 114.30, 3000);
        fix(NET, true, 22.54, 114.06, 2000);
        // Confirming the dialog locates again; the position is reported first, then the grab list
        // loads.
        MainActivity.commonDialog.findViewById(R.id.text_sure).performClick();
        assertFalse(MainActivity.commonDialog.isShowing());
        Ui.waitForRequests("/distributionUser/location", 1);
        assertReported(30.59, 114.30);
        Ui.waitForRequests("/order/grabASingle", 1);
        assertEquals("待抢单(3)", text(main, R.id.money1));
    }

    @Test
    public void changesAvatarThroughPickerCompressionAndUpload() throws Exception {
        MainActivity main = Ui.mainScreen();
        // Edit requests are counted from here so that the cancel and the failed compression can be
        // shown to send none.
        int edits = TestApp.server.requests("/distributionUser/edit");
        click(main, R.id.image);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is asked for at most one photo.
        assertEquals(1, pick.intent.getIntExtra("MAX_COUNT", 0));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        Ui.settle(500);
        assertEquals(edits, TestApp.server.requests("/distributionUser/edit"));
        // A photo that cannot be compressed closes the progress dialog.
        click(main, R.id.image);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of("/none.jpg"))));
        // A path with no file cannot be compressed, so only the progress dialog closing is
        // awaited.
        Ui.waitUntil("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        photo.getParentFile().mkdirs();
        // Seeded random noise in a 1000x800 image compresses poorly as JPEG, so the file exceeds
        // 100 KB, and the seed keeps the result the same on every run.
        BufferedImage image = new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int x = 0; x < 1000; x++) for (int y = 0; y < 800; y++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "jpg", photo);
        assertTrue(photo.length() > 100 * 1024);
        click(main, R.id.image);
        pick = shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        Ui.waitForRequests("/distributionUser/edit", edits + 1);
        String key = TestApp.server.rider(Ui.PHONE).get("headImg").getAsString();
        // The server stores the upload under image/ plus the key saved as headImg; being smaller
        // than the source file shows it was compressed before upload.
        byte[] uploaded = TestApp.server.object("image/" + key);
        assertNotNull(key, uploaded);
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length());
    }
}
