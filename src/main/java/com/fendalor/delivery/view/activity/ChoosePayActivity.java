/*
 * Lets the user pick one of two payout account types, type an account and submit it to the server.
 * initView reads the preselected type from the "data" extra and paints the two check marks.
 * initData walks the BankCard records from the "baidu" extra and keeps the existing id for each
 * type. A confirm click posts the account with the matching id as request 1; its success
 * broadcasts a REFRESH event with the response and closes the screen.
 */
package com.fendalor.delivery.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.EventBusUtils;
import com.fendalor.delivery.model.entity.BankCard;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.presenter.HttpCent;

import org.greenrobot.eventbus.EventBus;

public class ChoosePayActivity extends BaseActivity {
    @BindView(R.id.tv_account)
    EditText tvAccount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    private String payType;
    private BankCard bankCard;
    /**
     * Each id stays null unless a record with that bank name and a non-zero id is found, and null
     * is then what gets passed to getAddBank.
     */
    private  Integer alipayId = null ,wxId =null;
    @Override
    public void initView() {
        setTitle("账号绑定");
        // The label chosen on the previous screen decides which check mark starts green.
        payType = getIntent().getStringExtra("data");
        choosePay();
    }

    @Override
    public void initData() {
        bankCard = (BankCard) getIntent().getSerializableExtra("baidu");
        // Records whose id is 0 are skipped; when two records share a name, the later non-zero id
        // overwrites the earlier one.
        for (BankCard.RecordsBean record : bankCard.getRecords()) {
            if (record.getBankName().equals("微信")) {
                if (record.getId() != 0) wxId = record.getId();

            } else if (record.getBankName().equals("支付宝")) {
                if (record.getId() != 0) alipayId = record.getId();
            }
        }
    }

    @Override
    public void getOnSuccess(String json, int order) {
       // Only request 1, the account submit, is handled here; every order still reaches the base
       // class below.
       if(order==1){
           showInfo("绑定成功");
           Log.e("TAG", "getOnSuccess:绑定成功 "+json);
           // 绑定成功，发送事件通知刷新
           EventBus.getDefault().post(new EventBusUtils<>(json,MyState.REFRESH));
           finish();
       }
        super.getOnSuccess(json, order);
    }

    /**
     * image1 marks the row clicked as type1 ("支付宝") and image2 the other row; any payType other
     * than "支付宝" greens the second row.
     */
    public void choosePay() {
        if (payType.equals("支付宝")) {
            image1.setImageResource(R.mipmap.gougreen);
            image2.setImageResource(R.mipmap.gouhui);
        } else {
            image1.setImageResource(R.mipmap.gouhui);
            image2.setImageResource(R.mipmap.gougreen);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_pay;
    }


    @OnClick({R.id.type1, R.id.type2, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type1:
                payType = "支付宝";
                choosePay();
                break;
            case R.id.type2:
                payType = "微信";
                choosePay();
                break;
            case R.id.tv_confirm:
                // An empty account stops the submit with a prompt; text of only spaces passes,
                // since isEmpty checks length only.
                if (TextUtils.isEmpty(tvAccount.getText().toString())) {
                    showInfo("请输入账号");
                } else {
                    // The chosen label is sent as both bank name and type, together with the id
                    // found in initData for that type.
                    if (payType.equals("支付宝")) {
                        post(HttpCent.getAddBank(this, tvAccount.getText().toString(), "支付宝", "支付宝",alipayId), true, 1);
                    } else {
                        post(HttpCent.getAddBank(this, tvAccount.getText().toString(), "微信", "微信",wxId), true, 1);
                    }
                }
                break;
        }
    }
}
