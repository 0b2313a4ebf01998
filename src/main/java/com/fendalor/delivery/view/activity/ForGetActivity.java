/*
 * Resets a password with a phone number, an SMS code and the new password typed twice. Asking for
 * a code sends request 1; its success starts a 60-second countdown on the code button and locks it
 * through isClick until the timer ends. The submit button checks the fields in order and posts
 * request 2, whose success closes the screen. onDestroy cancels any running countdown.
 */
package com.fendalor.delivery.view.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.presenter.HttpCent;

public class ForGetActivity extends BaseActivity {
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
    private CountDownTimer countDownTimer;
    /**
     * Seconds left, shown on the code button while counting.
     */
    private int time = 0;
    /**
     * 0 lets a code be requested; 1 while the countdown runs.
     */
    private int isClick = 0;

    @Override
    public void initView() {
        setTitle("找回密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void getOnSuccess(String json, int order) {
        switch (order) {
            case 1:
                isClick = 1;
                time = 60;
                // 60000 ms with 1000 ms ticks; time starts at 60 and drops by one per tick, so the
                // first tick already reads "59s后重试", and onFinish resets the label whether or not
                // time reached 0.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        time--;
                        tvGetCode.setText(time + "s后重试");
                    }

                    @Override
                    public void onFinish() {
                        // Unlocks the button and restores its original text.
                        isClick = 0;
                        tvGetCode.setText("获取验证码");
                    }
                }.start();
                break;
            case 2:
                showInfo("修改成功");
                finish();
                break;

        }
        super.getOnSuccess(json, order);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_for_get;
    }


    @OnClick({R.id.login, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                String phone = tvPhone.getText().toString();
                // Fields are checked top to bottom; the first empty one shows its prompt and stops
                // the submit.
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
                // Only equality of the two entries is checked; no length or format rule applies
                // here.
                if (!password.equals(pas)) {
                    showInfo("两次密码不一致");
                    return;
                }
                // The code goes out with the new password, and the screen closes only on the
                // request's success.
                post(HttpCent.editPassword(phone,code,password), true,2);
                break;
            case R.id.tv_getCode:
                // While counting, clicks on the code button are ignored without a message.
                if (isClick == 0) {
                    String p = tvPhone.getText().toString();
                    if(stringIsEmpty(p)){
                        showInfo("请输入手机号");
                        return;
                    }
                    get(HttpCent.getFindCode(p,2), true,1);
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
