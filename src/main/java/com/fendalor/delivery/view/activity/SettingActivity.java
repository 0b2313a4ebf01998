/*
 * A settings screen with a logout action. Logout clears the stored alias and user info, finishes
 * every tracked activity, stops push delivery and opens LoginActivity.
 */
package com.fendalor.delivery.view.activity;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.utils.ActivityGroupUtils;

/**
 * Settings. Logging out takes the same steps as an expired session in BaseActivity.get.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle("设置");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.logout)
    public void onViewClicked() {
        // The alias is blanked, not removed, so reading it afterwards gives an empty string.
        preferencesUtils.put("aliasId", "");
        preferencesUtils.putObject("userInfo", null);
        // Runs before LoginActivity starts, so the new login screen is not among the activities
        // closed here.
        ActivityGroupUtils.finishAllActivity();
        JPushInterface.stopPush(this);
        startNewActivity(LoginActivity.class);
    }
}
