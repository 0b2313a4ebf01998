package com.fendalor.delivery.model.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads an update APK and opens the system installer on it.
 */
public class DownloadUtil {
    private static DownloadUtil instance;
    private boolean downloading;

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Saves url to update.apk in the app's external files folder (its files folder when there is no
     * external storage), then starts the installer. A call while a download runs is ignored.
     */
    public void installApk(final Activity activity, String url) {
        if (downloading) {
            return;
        }
        downloading = true;
        File dir = activity.getExternalFilesDir(null);
        final File file = new File(dir != null ? dir : activity.getFilesDir(), "update.apk");
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(file.getAbsolutePath());
        params.setAutoRename(false);
        Tools.ShowInfo(activity, "正在下载");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", result);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Tools.ShowInfo(activity, "下载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                downloading = false;
            }
        });
    }
}
