/*
 * Loads the rider's name, age and gender into an editable form and sends the edited values back.
 * initData fires request 1, and its success fills the form. The gender field is set only through
 * gender(int), which both the load and the GenderDialog callback use, so the stored code and the
 * label stay in step. The save click validates the form and posts request 2, whose success shows a
 * notice, posts the event and closes the screen.
 */
package com.fendalor.delivery.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.PersonalInfo;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.dialog.GenderDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Name, gender and age of the rider. Request 1 loads them and request 2 saves them; a save posts
 * 20006 so MainActivity reloads the rider's info.
 */
public class PersonalInfoActivity extends BaseActivity implements GenderDialog.DialogClickListener {
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    EditText tvAge;
    private GenderDialog genderDialog;
    /**
     * "1" for male, "0" for female, "" until known.
     */
    private String gender = "";

    @Override
    public void initView() {
        setTitle("个人信息");
        // Built once and reused on each tv_gender click, with this activity as the listener for
        // the choice.
        genderDialog = new GenderDialog(this);
        genderDialog.setAlert("选择性别");
        genderDialog.setTextOne("男");
        genderDialog.setTextTwo("女");
        genderDialog.setDialogClickListener(this);
    }

    @Override
    public void initData() {
        get(HttpCent.getInfo(this), true, 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void getOnSuccess(String result, int order) {
        switch (order) {
            case 1:
                PersonalInfo personalInfo = MyGsonUtils.getBeanByJson(result, PersonalInfo.class);
                tvName.setText(personalInfo.getName());
                tvAge.setText(personalInfo.getAge());
                String g = personalInfo.getGender();
                // Only the codes 1 and 0 are parsed, so parseInt cannot fail here; any other value
                // leaves gender empty, and save will then ask for a choice.
                if ("1".equals(g) || "0".equals(g)) {
                    gender(Integer.parseInt(g));
                }
                break;
            case 2:
                showInfo("修改成功");
                EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20006));
                finish();
                break;
        }
        super.getOnSuccess(result, order);
    }

    @OnClick({R.id.tv_gender, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender:
                genderDialog.show();
                break;
            case R.id.save:
                // Checks run in the order name, gender, age. The first empty one shows its prompt
                // and stops, so at most one message appears per click.
                String name = tvName.getText().toString();
                if (stringIsEmpty(name)) {
                    showInfo("请输入姓名");
                    return;
                }
                if (stringIsEmpty(gender)) {
                    showInfo("请选择性别");
                    return;
                }
                String age = tvAge.getText().toString();
                if (stringIsEmpty(age)) {
                    showInfo("请输入年龄");
                    return;
                }
                // Sends the two text fields as typed, together with the stored gender code rather
                // than its label.
                post(HttpCent.editPersonal(this, name, gender, age), true, 2);
                break;
        }
    }

    @Override
    public void gender(int gender) {
        // Any value other than 1 or 0 changes nothing and leaves the previous choice in place.
        if (gender == 1) {
            this.gender = "1";
            tvGender.setText("男");
        } else if (gender == 0) {
            this.gender = "0";
            tvGender.setText("女");
        }
    }
}
