/*
 * Receives JPush broadcasts and dispatches on the action string. Custom messages and arriving
 * notifications both go to processCustomMessage, which builds a system notification. When the JSON
 * extra's sound field is notify.mp3, it picks the sounding notify channel and posts EventBus code
 * 20014. Arriving notifications also go through playMP3 first, which under the same condition
 * calls MyApplication.playMp3. Opening a notification starts MainActivity with the push extras.
 * Every notification is posted with id 0.
 */
package com.fendalor.delivery.model.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.view.activity.MainActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class BBJPushReceive extends BroadcastReceiver {
    private static final String TAG = "JPush-Example";
    private Ringtone ring;
    private static MediaPlayer mediaPlayer;

    public BBJPushReceive() {
        // The ringtone is built per receiver instance and the player once for all, from the application context.
        ring = RingtoneManager.getRingtone(MyApplication.getContext(), Uri.parse("android.resource://" + MyApplication.getContext().getPackageName() + "/2131623936"));
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(MyApplication.getContext(), R.raw.notify);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including from a missing extras bundle, ends handling; it is logged and not
        // rethrown.
        try {

            Bundle bundle = intent.getExtras();
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // The constant is on the left of each equals, so a null action falls through to the
            // final else and does not throw.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Sound is played here, then the notification is built. The custom-message branch
                // above builds the notification without calling playMP3.
                playMP3(bundle.getString("cn.jpush.android.EXTRA"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

                // 打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                // Copying the push extras lets MainActivity read the same keys the receiver got.
                i.putExtras(bundle);
                // A receiver's context is not an activity, so NEW_TASK is required to start one
                // from it. CLEAR_TOP removes any activities above an existing MainActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }

        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its known type: the id as int, the connection flag
        // as boolean, the extra as JSON and anything else as a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Adds one line per JSON field. For example, the extra
                        // {"sound":"notify.mp3"} yields key:cn.jpush.android.EXTRA, value: [sound
                        // - notify.mp3].
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra adds only this log entry, and the other keys are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // Android 8 and later show a notification only in a channel, and every version needs a small icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push").setSmallIcon(android.R.drawable.stat_notify_chat);
        // The builder keeps the silent push channel when the extra is empty, is not valid JSON, or
        // has no sound field, because getString throws JSONException in that last case.
        String msgExtra = bundle.getString("cn.jpush.android.EXTRA");
        Log.e(TAG, "sound:" + msgExtra);
        if (!TextUtils.isEmpty(msgExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(msgExtra);
                if (jsonObject.length() > 0) {
                    String sound = jsonObject.getString("sound");
                    Log.e(TAG, "sound:" + sound);
                    if ("notify.mp3".equals(sound)) {
                        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131623936"));
                        // Since Android 8 the channel carries the sound.
                        builder.setChannelId("notify");
                        // Subscribers get code 20014 with empty data each time the notify sound is
                        // chosen.
                        EventBus.getDefault().post(new CurrencyEvent<>("", MyState.EVENtBUS_WHAT_20014));
                    }
                }
            } catch (JSONException e) {

            }

        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); // 获取通知管理器对象
        // Channels exist only from API 26, so they are created here on every message. Making a
        // channel with an existing id again leaves its sound settings as first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel silent = new NotificationChannel("push", "推送通知", NotificationManager.IMPORTANCE_DEFAULT);
            // Muting the push channel keeps plain messages silent on Android 8 and later.
            silent.setSound(null, null);
            NotificationChannel notify = new NotificationChannel("notify", "新订单提醒", NotificationManager.IMPORTANCE_DEFAULT);
            notify.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131623936"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            manager.createNotificationChannel(silent);
            manager.createNotificationChannel(notify);
        }
        // With a fixed id of 0, each new notification replaces the one shown before.
        manager.notify(0, builder.build()); // 显示通知，设置通知的唯一标识为0
    }


    /**
     * Parses the extra the same way processCustomMessage does. Only a sound of notify.mp3 triggers
     * playback, and bad JSON is ignored without logging.
     */
    public void playMP3(String msgExtra) {
        if (!TextUtils.isEmpty(msgExtra)) {
            try {
                JSONObject jsonObject = new JSONObject(msgExtra);
                if (jsonObject.length() > 0) {
                    String sound = jsonObject.getString("sound");
                    Log.e(TAG, "sound:" + sound);
                    if ("notify.mp3".equals(sound)) {
                        MyApplication.playMp3();
                    }
                }
            } catch (JSONException e) {

            }

        }
    }

}
