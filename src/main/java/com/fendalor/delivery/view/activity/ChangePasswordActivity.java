/*
 * A password change screen that checks that both the old and the new password fields are filled,
 * then posts them with the stored phone number through BaseActivity.post. The reply comes back
 * through getOnSuccess, which shows a message and closes the screen, while error messages are
 * handled by the base class.
 */
package com.fendalor.delivery.view.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.presenter.HttpCent;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.Password)
    EditText Password;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.login)
    TextView login;


    @Override
    public void initView() {
        setTitle("修改密码");

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.login)
    public void onViewClicked() {
        String Password1 = Password.getText().toString();
        String newPassword1 = newPassword.getText().toString();
        // Only an exactly empty field is refused; a field of spaces passes this check.
        if("".equals(Password1)){
            showInfo("请输入原码");
            return;
        }
        if("".equals(newPassword1)){
            showInfo("请输入新密码");
            return;
        }
        // Order 1 tags the request; the true flag shows the loading dialog while it runs.
        post(HttpCent.editPasswordByOld(this, MyApplication.phone,Password1,newPassword1),true,1);

    }
    @Override
    public void getOnSuccess(String result, int order) {
        showInfo("修改成功");
        finish();
        super.getOnSuccess(result, order);
    }
}
