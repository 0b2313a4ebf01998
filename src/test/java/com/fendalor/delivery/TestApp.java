package com.fendalor.delivery;

import com.fendalor.delivery.model.utils.ActivityGroupUtils;
import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.DownloadUtil;
import com.fendalor.delivery.model.utils.MyFileUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.presenter.BaseApi;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.dialog.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import org.greenrobot.eventbus.EventBus;
import stubserver.ApiServer;

/**
 * The app as Robolectric starts it for the tests and the start command: before MyApplication
 * runs, a fresh replacement server from stubs/ is started on a free port of 127.0.0.1 and the
 * app's settings (BaseApi.OUTER_BASE_URL, oss.endpoint) point at it. Robolectric keeps the app's
 * classes from test to test, so their static state is set back to that of a new process.
 */
public class TestApp extends MyApplication {
    public static ApiServer server;

    /**
     * Robolectric builds the manifest's receivers before Application.onCreate, where Android
     * builds them on the first broadcast; BBJPushReceive's constructor reads MyApplication's
     * context, so it is set here as onCreate would.
     */
    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        set(MyApplication.class, "context", this);
    }

    @Override
    public void onCreate() {
        if (server != null) server.stop();
        server = new ApiServer(0);
        server.start();
        BaseApi.OUTER_BASE_URL = server.baseUrl();
        System.setProperty("oss.endpoint", "http://127.0.0.1:" + server.port());
        Latitude = 0;
        Longitude = 0;
        phone = "";
        set(MyApplication.class, "isPlay", 0);
        set(EventBus.class, "defaultInstance", null);
        set(DialogUtils.class, "mDialog", null);
        set(MyFileUtils.class, "context", null);
        set(PreferencesUtils.class, "instance", null);
        set(DownloadUtil.class, "instance", null);
        set(JPushInterface.class, "stopped", false);
        ConfirmDialog.dialog = null;
        MainActivity.commonDialog = null;
        try {
            Field activities = ActivityGroupUtils.class.getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
