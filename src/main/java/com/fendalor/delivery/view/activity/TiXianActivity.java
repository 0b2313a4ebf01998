/*
 * Withdrawal screen. It reads the available amount from the "data" extra, loads the user's payout
 * accounts (request code 1), and shows the Alipay or WeChat account that isAlipay selects. The
 * popup's wx and zfb callbacks flip isAlipay and reload, and edit opens ChoosePayActivity with the
 * loaded accounts. Confirm checks the amount and the selected account, then posts the application
 * with request code 3. Its success switches to the result panel and broadcasts the remaining
 * balance. The activity registers for EventBus events in initView and unregisters in onDestroy;
 * those events can replace the selected account or trigger a reload.
 */
package com.fendalor.delivery.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.EventBusUtils;
import com.fendalor.delivery.model.entity.BankCard;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.defindview.MoneyEditText;
import com.fendalor.delivery.view.dialog.BindPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 */

public class TiXianActivity extends BaseActivity implements BindPopup.myClickListener {


    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.m_card)
    RelativeLayout mCard;
    @BindView(R.id.money)
    MoneyEditText money;
    @BindView(R.id.kt_money)
    TextView ktMoney;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.add_card)
    TextView add_card;
    @BindView(R.id.choose_card)
    RelativeLayout choose_card;
    @BindView(R.id.lin_tx)
    LinearLayout linTx;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.lin_cg)
    LinearLayout linCg;
    @BindView(R.id.iv_pay)
    ImageView iv_pay;
    /**
     * Available amount, parsed once from the intent. It caps the amount a user can enter.
     */
    private Double ktPrice = 0.0;
    private int size = 15;
    private int page = 1;
    /**
     * Account used for the withdrawal. It is null until a record with a non-empty account number
     * is matched or delivered by an event, and confirm refuses while it is null.
     */
    private BankCard.RecordsBean bankCard;
    private BindPopup bindPopup;
    /**
     * Whole account response. It is handed to ChoosePayActivity by edit.
     */
    private BankCard bank;
    private boolean isAlipay = true;//默认是支付宝
    /**
     * Amount entered at the last confirm. It is read again when the request-code-3 success
     * arrives.
     */
    private String price;


    @Override
    public void initView() {
        setTitle("提现");
        EventBus.getDefault().register(this);
        // Starts on the input panel; the success panel is shown only after a withdrawal succeeds.
        linCg.setVisibility(View.GONE);
        linTx.setVisibility(View.VISIBLE);
        bindPopup = new BindPopup(this);
        bindPopup.setMyClickListener(this);
        // Double.valueOf throws if the extra is absent or not a number.
        ktPrice = Double.valueOf(getIntent().getStringExtra("data"));
        ktMoney.setText("可提现金额 " + ktPrice + " 元");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ti_xian;
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        get(HttpCent.getBank(this, page, size), true, 1);
    }


    @Override
    public void getOnSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 1:
                bank = MyGsonUtils.getBeanByJson(result, BankCard.class);
                // Reset before matching so that switching between Alipay and WeChat does not keep
                // the other type's account.
                bankCard = null;
                if (bank.getRecords().size() > 0) {
                    for (BankCard.RecordsBean record : bank.getRecords()) {
                        // The first record whose bank name matches the chosen type decides the
                        // display. A match with an empty account number shows 未绑定 and leaves
                        // bankCard null.
                        if (record.getBankName().equals("支付宝") && isAlipay) {
                            name.setText("支付宝");
                            iv_pay.setImageResource(R.mipmap.ima_ailipay);
                            number.setText(!TextUtils.isEmpty(record.getAccountNumber()) ? record.getAccountNumber() : "未绑定");
                            if (!TextUtils.isEmpty(record.getAccountNumber())) {
                                bankCard = record;
                            }
                            // Returning here also skips super.getOnSuccess at the end of the
                            // method.
                            return;
                        } else if (record.getBankName().equals("微信") && !isAlipay) {
                            name.setText("微信");
                            iv_pay.setImageResource(R.mipmap.wxp);
                            number.setText(!TextUtils.isEmpty(record.getAccountNumber()) ? record.getAccountNumber() : "未绑定");
                            if (!TextUtils.isEmpty(record.getAccountNumber())) {
                                bankCard = record;
                            }
                            return;
                        }

                    }
                    //没有匹配的账户时显示未绑定
                    List<BankCard.RecordsBean> records = new ArrayList<>();
                    BankCard.RecordsBean bankBean = new BankCard.RecordsBean();
                    bankBean.setBankName("支付宝");
                    iv_pay.setImageResource(R.mipmap.ima_ailipay);
                    bankBean.setAccountNumber("未绑定");
                    records.add(bankBean);

                    BankCard.RecordsBean bankBean2 = new BankCard.RecordsBean();
                    bankBean2.setBankName("微信");
                    iv_pay.setImageResource(R.mipmap.wxp);
                    bankBean2.setAccountNumber("未绑定");
                    records.add(bankBean2);

                    // With records present but none of the chosen type, the label shows that type
                    // and the number shows 未绑定.
                    name.setText(isAlipay ? "支付宝" : "微信");
                    iv_pay.setImageResource(isAlipay ? R.mipmap.ima_ailipay : R.mipmap.wxp);
                    number.setText("未绑定");
                } else {//0代表支付宝，1代表微信
                    List<BankCard.RecordsBean> records = new ArrayList<>();
                    BankCard.RecordsBean bankBean = new BankCard.RecordsBean();
                    bankBean.setBankName("支付宝");
                    iv_pay.setImageResource(R.mipmap.ima_ailipay);
                    bankBean.setAccountNumber("未绑定");
                    records.add(bankBean);//0

                    BankCard.RecordsBean bankBean2 = new BankCard.RecordsBean();
                    bankBean2.setBankName("微信");
                    iv_pay.setImageResource(R.mipmap.wxp);
                    bankBean2.setAccountNumber("未绑定");
                    records.add(bankBean2);//1
                    // An empty response is replaced by two placeholder records, so edit still
                    // passes a non-empty list.
                    bank.setRecords(records);//0代表支付宝，1代表微信

                    number.setText("未绑定");

                    if (isAlipay) {
                        name.setText("支付宝");
                        iv_pay.setImageResource(R.mipmap.ima_ailipay);
                    } else {
                        name.setText("微信");
                        iv_pay.setImageResource(R.mipmap.wxp);
                    }

                }
                break;
            case 3:
                // Hides the input panel and shows the success panel.
                linCg.setVisibility(View.VISIBLE);
                linTx.setVisibility(View.GONE);
                // Broadcasts the balance left after withdrawing; for example, 100.0 available
                // minus "30" entered posts 70.0.
                EventBus.getDefault().post(new CurrencyEvent<>(ktPrice - Double.valueOf(price), MyState.EVENtBUS_WHAT_20002));
                break;
        }
        super.getOnSuccess(result, requestCode);
    }


    @OnClick({R.id.m_card, R.id.all_money, R.id.confirm, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_card:
                bindPopup.showPopupWindow();
                break;
            case R.id.all_money:
                money.setText("");
                // Fills the input with the full available amount.
                money.setText(String.valueOf(ktPrice));
                break;
            //提现
            case R.id.confirm:
                price = money.getText().toString();
                // Checks run in order (empty input, amount above the available amount, no
                // account), and the first failure shows its message and stops; for example, 60
                // entered against 50.0 available gives 请输入正确的金额.
                if (stringIsEmpty(price)) {
                    showInfo("请输入提现金额");
                    return;
                }
                if (Double.valueOf(price) > ktPrice) {
                    showInfo("请输入正确的金额");
                    return;
                }
                if (bankCard == null) {
                    showInfo("请选择银行卡");
                    return;
                }
                // Request code 3 sends the success to the branch that shows the result panel.
                post(HttpCent.distributionApply(this, bankCard.getId(), Double.valueOf(price)), false, 3);
                break;
            case R.id.done:
                this.finish();//关闭
                break;
        }
    }

    @Subscribe
    public void Event(CurrencyEvent<BankCard.RecordsBean> event) {
        if (event.getWhat() == MyState.EVENtBUS_WHAT_20000) {
            bankCard = event.getData();
            if (!stringIsEmpty(bankCard.getBankName())) {
                choose_card.setVisibility(View.VISIBLE);
                add_card.setVisibility(View.GONE);
                name.setText(bankCard.getBankName());
                number.setText(bankCard.getAccountNumber());
            } else {
                choose_card.setVisibility(View.GONE);
                add_card.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Paired with the register call in initView, so the finished activity gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void wx() {
        // Switches to WeChat and reloads; the matching itself happens in getOnSuccess.
        isAlipay = false;
        getData();
    }

    @Override
    public void zfb() {
        isAlipay = true;
        getData();
    }

    @Override
    public void edit() {
        Intent intent = new Intent(this, ChoosePayActivity.class);
        Bundle bundle = new Bundle();
        // Sends the whole response under key "baidu" and a fixed 支付宝 label, whichever type is
        // selected.
        bundle.putSerializable("baidu", bank);
        bundle.putString("data", "支付宝");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe
    public void Event(EventBusUtils<String> event) {
        if (event.getWhat() == MyState.REFRESH) {
            // A REFRESH event reloads the accounts after a 100 ms delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getData();
                }
            }, 100);
        }
    }
}
