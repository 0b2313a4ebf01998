/*
 * Full-screen step with no title bar that asks for location and storage permissions and, on the
 * first grant, hands the "url" extra to DownloadUtil to install. installing keeps the install to a
 * single start per activity instance, and a permanent denial of a requested permission closes the
 * screen.
 */
package com.fendalor.delivery.view.activity;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.utils.DownloadUtil;

public class DownApkActivity extends BaseActivity {
    String url;
    /**
     * Set before installApk runs so later grant results in the same stream skip the install.
     */
    boolean installing;

    @Override
    public void initView() {
        hideTitleBar();
        // Read before the request so the subscriber can pass it on.
        url = getIntent().getStringExtra("url");
        requestPermissions();
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_down_apk;
    }


    private void requestPermissions() {
        // requestEach emits one result per requested permission; only the first grant runs
        // installApk.
        new RxPermissions(this)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (!installing) {
                            installing = true;
                            DownloadUtil.get().installApk(this, url);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again

                    } else {
                        // Reached when a permission is denied with "ask never again"; this can
                        // happen after the install has started if another permission in the stream
                        // is denied.
                        finish();
                        // Denied permission with ask never again

                    }
                });
    }


}
