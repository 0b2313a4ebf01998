package com.fendalor.delivery;

import com.fendalor.delivery.presenter.BaseApi;

import stubserver.ApiServer;

/**
 * The app as Robolectric starts it for the tests and the start command: before MyApplication
 * runs, a fresh replacement server from stubs/ is started on a free port of 127.0.0.1 and the
 * app's settings (BaseApi.OUTER_BASE_URL, oss.endpoint) point at it.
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
        try {
            java.lang.reflect.Field context = MyApplication.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            server = new ApiServer(0);
            server.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BaseApi.OUTER_BASE_URL = server.baseUrl();
        System.setProperty("oss.endpoint", "http://127.0.0.1:" + server.port());
        super.onCreate();
    }
}
