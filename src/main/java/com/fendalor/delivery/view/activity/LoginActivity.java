/*
 * Runs the login screen: it checks for an app update, lets a stored login skip the form, and
 * otherwise checks the typed phone and password before posting a login request. Each request
 * carries a code that getOnSuccess switches on. Code 1 is the login reply and code 2 is the
 * version check. The phone number is kept in a field at click time, because the login reply is
 * handled later and needs it. A successful login, or a saved user found in initData, records the
 * phone in MyApplication, opens MainActivity and finishes this screen.
 */
package com.fendalor.delivery.view.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.entity.Version;
import com.fendalor.delivery.model.utils.JumpUtils;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.dialog.ConfirmDialog;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_password)
    EditText tvPassword;

    /**
     * Holds the number typed at the last login click; getOnSuccess case 1 saves this value with
     * the user info and copies it to MyApplication.phone.
     */
    private  String phone;

    @Override
    public void initView() {
        hideTitleBar();
        checkupData();

        ImmersionBar.with(this).statusBarColor(R.color.white).init();
    }

    @Override
    public void initData() {
        // Reads the JSON that getOnSuccess case 1 saves under "userInfo"; a non-null result means
        // an earlier login succeeded, so the form is skipped.
        UserInfo userInfo = MyGsonUtils.getBeanByJson(preferencesUtils.getString("userInfo"), UserInfo.class);
        if (userInfo != null) {
            MyApplication.phone = userInfo.getPhone();
            startNewActivity(MainActivity.class);
            // Finishing means that pressing back in MainActivity does not return to this form.
            finish();
        }
    }

    @OnClick({R.id.tv_register,R.id.login,R.id.tv_forget,R.id.xie_yi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startNewActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                startNewActivity(ForGetActivity.class);
                break;
            case R.id.xie_yi:
                startNewActivity(AgreementActivity.class);
                break;
            case R.id.login:
                 // Stored in the field rather than a local so the login reply handled in
                 // getOnSuccess can attach it to the saved user.
                 phone = tvPhone.getText().toString();
                String password = tvPassword.getText().toString();

                // Each empty field shows a prompt and returns before any request, so a login
                // request is only sent when both fields have text.
                if (stringIsEmpty(phone)) {
                    showInfo("请输入手机号");
                    return;
                }
                if (stringIsEmpty(password)) {
                    showInfo("请输入密码");
                    return;
                }

                // Request code 1 routes the reply to case 1 of getOnSuccess.
                post(HttpCent.login(phone, password), true, 1);
                break;
        }
    }

    @Override
    public void getOnSuccess(String result, int requestWhat) {
        switch (requestWhat){
            case  1:
                UserInfo userInfo = MyGsonUtils.getBeanByJson(result, UserInfo.class);
                // The typed phone replaces whatever phone the parsed reply carried, so initData
                // later restores the number the user entered.
                userInfo.setPhone(phone);
                MyApplication.phone = phone;
                preferencesUtils.putObject("userInfo", userInfo);
                startNewActivity(MainActivity.class);
                finish();
                break;
            case  2:
                // A reply that fails to parse or check is only printed, so a bad version reply
                // never stops the login screen.
                try {
                    Version version = MyGsonUtils.getBeanByJson(result, Version.class);
                    check(version);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }

        // Runs after this class's own handling for every request code.
        super.getOnSuccess(result, requestWhat);
    }
    /**
     * 检测版本
     */
    public void checkupData() {
           get(HttpCent.show(this), true, 2);
    }

    @Override
    public void getOnFinish() {
        super.getOnFinish();
    }

    public void check(Version version) {

        // Codes of 1 or less end the check with no dialog; for example code 1 returns here, while
        // code 2 goes on to the status tests.
        if (version.getCode() <= 1) {
            return;
        }
        // Status 0 offers an optional update: the left button only dismisses the dialog, and the
        // right one opens the version's URL.
        if (version.getStatus() == 0) {
            ConfirmDialog.showDialog(this, "更新", "检测到新版本,是否更新？",
                    "下次更新",
                    "马上更新",
                    new ConfirmDialog.OnLeftListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                     dialog.dismiss();
                    }
                }, new ConfirmDialog.OnRightListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        JumpUtils.jumptoUrl(LoginActivity.this, version.getUrl());
                    }
                }, Gravity.CENTER, false);

        }

        // Status 1 offers no way to keep using this screen: the left button finishes the activity,
        // and the right one opens the URL. Any other status shows no dialog.
        if (version.getStatus() == 1) {
            ConfirmDialog.showDialog(this, "更新", "检测到新版本,是否更新？",
                    "关闭",
                    "马上更新",
                    new ConfirmDialog.OnLeftListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            finish();
                        }
                    }, new ConfirmDialog.OnRightListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            JumpUtils.jumptoUrl(LoginActivity.this, version.getUrl());

                        }
                    }, Gravity.CENTER, false);


        }

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

}
