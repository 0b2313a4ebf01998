/*
 * Collects a phone number, an SMS code and a password entered twice, and moves on once all are
 * filled and the passwords match. The code button sends request 1 for that phone. On success,
 * getOnSuccess starts a one-minute countdown that rewrites the button label each second and blocks
 * new requests until it finishes. isClick, time and countDownTimer are the state shared by the
 * click handler, the success callback and onDestroy.
 */
package com.fendalor.delivery.view.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.presenter.HttpCent;

/**
 * First registration step: phone, SMS code and password, handed on to UploadDataActivity.
 * Request 1 fetches the code.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_new_password)
    EditText tvNewPassword;
    /**
     * Null until the first code request succeeds, which is why onDestroy checks it.
     */
    private CountDownTimer countDownTimer;
    /**
     * time drives the countdown label. While isClick is 1, new code requests are ignored.
     */
    private int time = 0;
    private int isClick = 0;

    @Override
    public void initView() {
        setTitle("注册");
    }

    @Override
    public void initData() {

    }

    @Override
    public void getOnSuccess(String json, int order) {
        if (order == 1) {
            // Set only after the request succeeds, so a failed request leaves the button usable at
            // once.
            isClick = 1;
            time = 60;
            // Runs 60000 ms in 1000 ms steps. time starts at 60 and is decremented before each
            // label is written, so the first label reads 59s.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time--;
                    tvGetCode.setText(time + "s后重试");
                }

                @Override
                public void onFinish() {
                    // Reopens the button and restores its text once the minute is up.
                    isClick = 0;
                    tvGetCode.setText("获取验证码");
                }
            }.start();
        }
        super.getOnSuccess(json, order);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.next, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Fields are checked top to bottom, and the first empty one stops with its prompt.
                // The match test at the end compares the exact strings, including any spaces.
                String phone = tvPhone.getText().toString();
                if (stringIsEmpty(phone)) {
                    showInfo("请输入手机号");
                    return;
                }
                String code = tvCode.getText().toString();
                if (stringIsEmpty(code)) {
                    showInfo("请输入验证码");
                    return;
                }
                String password = tvPassword.getText().toString();
                if (stringIsEmpty(password)) {
                    showInfo("请输入密码");
                    return;
                }
                String pas = tvNewPassword.getText().toString();
                if (stringIsEmpty(pas)) {
                    showInfo("请输入确认密码");
                    return;
                }
                if (!password.equals(pas)) {
                    showInfo("两次密码不一致");
                    return;
                }
                // UploadDataActivity reads phone from "data", code from "status", password from "type".
                startNewActivity(UploadDataActivity.class, phone, code, password);
                break;
            case R.id.tv_getCode:
                // While a countdown runs, the click does nothing and shows no message.
                if (isClick == 0) {
                    String p = tvPhone.getText().toString();
                    if (stringIsEmpty(p)) {
                        showInfo("请输入手机号");
                        return;
                    }
                    get(HttpCent.getRCode(p, MyState.register_type), true, 1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown would go on updating this closed screen's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
