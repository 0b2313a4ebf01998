/*
 * A screen whose one button opens the share chooser through the inherited oneShare.
 */
package com.fendalor.delivery.view.activity;

import butterknife.OnClick;

import com.fendalor.delivery.R;

/**
 * Shares the app through the system share sheet (BaseActivity.oneShare).
 */
public class ShareActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle("分享");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @OnClick(R.id.share)
    public void onViewClicked() {
        // Needs no login or request. The chooser is built entirely on the device.
        oneShare();
    }
}
