/*
 * Sets up the app process: onCreate initializes the libraries the app uses (xUtils, Baidu map SDK,
 * JPush, Bmob, an OSS client) and fills static fields that other code reads through MyApplication.
 * playMp3 plays the notification sound, vibrates and posts an EventBus event, using a flag so
 * overlapping calls do not restart playback. getContext, getOss and playMp3 depend on statics that
 * stay null until onCreate has run.
 */
package com.fendalor.delivery;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.bmob.v3.Bmob;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.mapapi.SDKInitializer;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.print.AppInfo;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    private static OSSClient oss;
    public static MediaPlayer mediaPlayer;
    private static Context context;
    public static double Longitude;
    public static double Latitude;
    public static String phone = "";
    private static Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because MediaPlayer.create below reads the context through getContext().
        context = this;
        AppInfo.init(this);
        x.Ext.init(this);
        x.Ext.setDebug(false);
        SDKInitializer.initialize(getApplicationContext());
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.notify);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 gives 15000 ms for both the connection and the socket timeout.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The endpoint comes from the "oss.endpoint" system property and falls back to the Beijing
        // URL when that property is unset.
        oss = new OSSClient(getApplicationContext(), System.getProperty("oss.endpoint", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load when the libraries
        // start up.
        MultiDex.install(this);
    }

    /**
     * 0 means idle and 1 means playing; the completion listener resets it to 0.
     */
    private static int isPlay = 0;

    public static void playMp3() {
        // Set again on each call, which replaces the previous listener on the shared player.
        MyApplication.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                isPlay = 0;
            }
        });
        // A call made while the sound is playing does nothing: no restart, no vibration and no
        // event.
        if (isPlay == 0) {
            MyApplication.mediaPlayer.start();
            isPlay = 1;
            // The pattern {1000, 1000} waits 1000 ms and then vibrates for 1000 ms; -1 means it
            // does not repeat.
            mVibrator.vibrate(new long[]{1000, 1000}, -1);
            EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20014));
        }
    }

    public static Context getContext() {
        return context;
    }

    public static OSS getOss() {
        return oss;
    }
}
