/*
 * Collects a shop delivery report from seven text fields, posts it to the server, and then prints
 * the same record through BtService. initView loads the saved user info, whose access id becomes
 * the distribution id. onViewClicked checks the fields, builds the bean and posts it with request
 * type 1. getOnSuccess reacts only to type 1: it starts the print service with that bean and shows
 * a dialog whose sure button prints again. The bean field links the two steps, so a print always
 * uses the record built by the most recent commit.
 */
package com.fendalor.delivery.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.UploadBean;
import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.print.controller.BtService;
import com.fendalor.delivery.view.dialog.CommonDialog;

public class UploadActivity extends BaseActivity {
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.et_get_address)
    EditText etGetAddress;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_goods_info)
    EditText etGoodsInfo;
    @BindView(R.id.et_send_price)
    EditText etSendPrice;
    @BindView(R.id.et_shop_realname)
    EditText etShopRealname;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    UserInfo userInfo;
    UploadBean bean;

    @Override
    public void initView() {
        setTitle("上报");
        // userInfo is parsed from the JSON saved under "userInfo"; onViewClicked dereferences it,
        // so a commit needs that preference to exist.
        userInfo = MyGsonUtils.getBeanByJson(preferencesUtils.getString("userInfo"), UserInfo.class);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload;
    }

    @Override
    public void getOnSuccess(String result, int type) {
        super.getOnSuccess(result, type);
        // Type 1 is the tag that onViewClicked passes with the upload post; any other type goes
        // only through the base handling above.
        if(type==1){
            Intent in = new Intent(getActivity(), BtService.class);
            in.setAction("action_print_test");
            Bundle bd = new Bundle();
            // The record travels as a Serializable extra under "baidu", so BtService must read it
            // under the same key.
            bd.putSerializable("baidu", bean);
            in.putExtras(bd);
            getActivity().startService(in);
            CommonDialog dialog = new CommonDialog(this);
            dialog.setAlert("上报成功");
            dialog.setSureButton("重新打印");
            // Cancel does nothing; sure sends the same print intent with the same bean, so a
            // reprint repeats the first print exactly.
            dialog.setDialogClickListener(new CommonDialog.DialogClickListener() {
                @Override
                public void dialogCancel() {
                }

                @Override
                public void dialogSure() {
                    Intent in = new Intent(getActivity(), BtService.class);
                    in.setAction("action_print_test");
                    Bundle bd = new Bundle();
                    bd.putSerializable("baidu", bean);
                    in.putExtras(bd);
                    getActivity().startService(in);
                }
            });
            dialog.show();
        }

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The checks run in field order and stop at the first empty field, so one tap shows one
        // message; TextUtils.isEmpty only tests for null or zero length, so text made of spaces
        // passes.
        if(TextUtils.isEmpty(etShopName.getText().toString())){
            showInfo("请输入商家名称");
        }else if(TextUtils.isEmpty(etShopAddress.getText().toString())){
            showInfo("请输入商家地址");
        }else if(TextUtils.isEmpty(etGetAddress.getText().toString())){
            showInfo("请输入收货地址");
        }else if(TextUtils.isEmpty(etShopPhone.getText().toString())){
            showInfo("请输入收货电话");
        }else if(TextUtils.isEmpty(etGoodsInfo.getText().toString())){
            showInfo("请输入商品信息");
        }else if(TextUtils.isEmpty(etSendPrice.getText().toString())){
            showInfo("请输入商品金额");
        }else if(TextUtils.isEmpty(etShopRealname.getText().toString())){
            showInfo("请输入经手人");
        }else {
            // A new bean is built on each valid commit, and getOnSuccess reads this field later,
            // so the printed record is whichever commit last got this far.
            bean=new UploadBean();
            bean.setDistributionId(userInfo.getAccess_id());
            bean.setShopName(etShopName.getText().toString());
            bean.setShopAddress(etShopAddress.getText().toString());
            bean.setTakeAddress(etGetAddress.getText().toString());
            bean.setTakePhone(etShopPhone.getText().toString());
            bean.setGoodsInfo(etGoodsInfo.getText().toString());
            // The price is stored as the raw text; no numeric check happens here.
            bean.setPrice(etSendPrice.getText().toString());
            bean.setTakeName(etShopRealname.getText().toString());
            // The tag 1 here is what getOnSuccess tests before printing.
            post(HttpCent.addUpload(this,bean),true,1);
        }

    }
}
