/*
 * Final registration screen; its one button finishes the activities tracked by ActivityGroupUtils
 * and then starts LoginActivity.
 */
package com.fendalor.delivery.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.utils.ActivityGroupUtils;

public class UploadDoneActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle("注册");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_done;
    }

    @OnClick(R.id.done)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.done:
                // Tracked activities are finished before the login screen starts.
                ActivityGroupUtils.finishAllActivity();
                startNewActivity(LoginActivity.class);
                break;
        }
    }
}
