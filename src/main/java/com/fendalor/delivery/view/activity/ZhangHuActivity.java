/*
 * Account security screen: it shows the phone number held in the static MyApplication.phone and
 * opens ChangePasswordActivity from its one button.
 */
package com.fendalor.delivery.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;

public class ZhangHuActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void initView() {
        setTitle("账户安全");
    }

    @Override
    public void initData() {
        // The number is read once, when data is set up, so a later change to MyApplication.phone
        // appears only when this screen is created again.
        tvPhone.setText(MyApplication.phone);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_zhang_hu;
    }

    @OnClick({R.id.change_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_password:
                startNewActivity(ChangePasswordActivity.class);
                break;
        }
    }
}
