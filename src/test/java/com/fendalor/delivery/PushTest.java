/*
 * Drives the app's push receiver with broadcast intents under Robolectric and checks what each one
 * leaves behind: a posted notification and its channel sound, the media player and vibrator state,
 * extra to-grab list requests on the test server, or a started main screen. setUp logs in,
 * registers the notify sound with the shadow MediaPlayer and rebuilds the shared player so it can
 * play. push sends one broadcast and advances the main looper 200 ms so delayed work runs. The
 * tests count server requests before and after a push to tell a refresh from none.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.fendalor.delivery.view.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

/** Push notices through BBJPushReceive (notice, sound, to-grab list refresh, opening the main screen). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Action for a received notice; the opened-notice action is written out inline in its test.
     */
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read back after each push to see what the receiver posted.
     */
    private ShadowNotificationManager notices;
    private ShadowVibrator vibrator;

    @Before
    public void setUp() throws Exception {
        Ui.login();
        notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // Robolectric's MediaPlayer knows no media until told; MyApplication made its player before that.
        String sound = "android.resource://" + app.getPackageName() + "/" + R.raw.notify;
        // MediaInfo(1000, 0) gives a 1000 ms sound with no preparation delay, so 200 ms after a
        // push it still plays and 1500 ms later it has ended.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Rebuilt only after addMediaInfo, because a player made for an unregistered source never
        // reports isPlaying.
        MyApplication.mediaPlayer = MediaPlayer.create(app, R.raw.notify);
    }

    private void push(String action, String extra) {
        // Every push uses notification id 5; setPackage limits the broadcast to this app's
        // receivers.
        Intent intent = new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 5);
        // A null extra sends no EXTRA key at all, which is one of the inputs that must stay
        // silent.
        if (extra != null) intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Past the 100 ms after which DQDFragment refreshes, short of the sound's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private NotificationChannel channel(Notification n) {
        // The sound is looked up on the notice's channel, because from Android 8 on a channel
        // carries it.
        return app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId());
    }

    private static int grabs() {
        // Requests the test server has served so far for the to-grab list.
        return TestApp.server.requests("/order/grabASingle");
    }

    @Test
    public void newOrderNoticesNotifyPlayAndRefreshTheToGrabList() {
        Ui.mainScreen();
        // Two rounds show that the second notice sounds again after the first sound has stopped.
        for (int round = 0; round < 2; round++) {
            int before = grabs();
            push(RECEIVED, "{\"sound\":\"notify.mp3\"}");
            Notification n = notices.getNotification(0);
            // Still one notice in round two with no cancel in between, so the second post took the
            // place of the first.
            assertEquals(1, notices.size());
            // Shown at all only with a small icon and, since Android 8, in a channel, which carries the sound.
            assertNotNull(n.getSmallIcon());
            assertEquals("android.resource://com.fendalor.delivery/" + R.raw.notify, String.valueOf(channel(n).getSound()));
            assertTrue("round " + round, MyApplication.mediaPlayer.isPlaying());
            // Vibrator pattern {1000, 1000}: wait 1000 ms, then vibrate 1000 ms.
            assertArrayEquals(new long[]{1000, 1000}, vibrator.getPattern());
            // Waits until the to-grab list has been requested once more than before this push.
            Ui.waitForRequests("/order/grabASingle", before + 1);
            // The sound ends; the next notice plays it again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertFalse(MyApplication.mediaPlayer.isPlaying());
        }
    }

    @Test
    public void openedNoticeOpensTheMainScreen() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"sound\":\"notify.mp3\"}");
        // The activity is started from the application, so its intent is read from the
        // application's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masks out every other flag, so extra flags the receiver adds don't fail the check.
        assertEquals(flags, open.getFlags() & flags);
        // Building MainActivity from that intent proves it opens as the logged-in user and loads
        // the profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Ui.waitForRequests("/distributionUser/getInfo", 1);
        assertEquals("张三", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // Opening a notice does not start the sound.
        assertFalse(MyApplication.mediaPlayer.isPlaying());
    }

    @Test
    public void onlyTheNotifySoundPlaysAndRefreshes() {
        Ui.mainScreen();
        int before = grabs();
        // Four extras that must not sound: another sound name, no extra, JSON without a sound key,
        // and text that is not JSON.
        String[] extras = {"{\"sound\":\"other.mp3\"}", null, "{\"type\":1}", "not json"};
        for (String extra : extras) {
            // Cleared each round so that notices.size() and getNotification(0) refer to this push
            // alone.
            app.getSystemService(NotificationManager.class).cancelAll();
            push(RECEIVED, extra);
            assertEquals(extra, 1, notices.size());
            assertNull(extra, channel(notices.getNotification(0)).getSound());
        }
        // Settles past the 100 ms refresh delay, so a late refresh or sound would show up.
        Ui.settle(500);
        assertFalse(MyApplication.mediaPlayer.isPlaying());
        assertNull(vibrator.getPattern());
        assertEquals(before, grabs());
    }
}
