/*
 * Shows the customer service phone number and lets the user call it after confirming in a dialog.
 * initData requests a dictionary entry as request 1; its success parses the "value" field into
 * phone and shows it. The call button opens a CallDialog only once phone holds text, and the
 * dialog's sure callback starts the call.
 */
package com.fendalor.delivery.view.activity;

import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.CostomerService;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.adapter.ExpandableListAdapter;
import com.fendalor.delivery.view.dialog.CallDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerServiceActivity extends BaseActivity implements CallDialog.DialogClickListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.expandable_list)
    ExpandableListView listView;
    private ExpandableListAdapter expandableListAdapter;
    private List<CostomerService> list = new ArrayList<>();
    private String phone;
    private JSONObject jsonObject;
    private CallDialog callDialog;

    @Override
    public void initView() {
        setTitle("客服中心");
    }

    @Override
    public void initData() {
        get(HttpCent.dictionary(this), true, 1);
    }

    @Override
    public void getOnSuccess(String json, int order) {
        try {
            // Every success is parsed the same way whatever its order, since request 1 is the only
            // one sent; a missing "value" key is caught and leaves phone as it was.
            jsonObject = new JSONObject(json);
            phone = jsonObject.getString("value");
            tvPhone.setText(phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.getOnSuccess(json, order);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_service;
    }


    @OnClick(R.id.call)
    public void onViewClicked() {
        // Before the response arrives, or when it carried an empty value, the click does nothing.
        if(phone!= null && !"".equals(phone)){
            // A fresh dialog is built on each click and given the current number.
            callDialog = new CallDialog(this);
            callDialog.setPhone(phone);
            callDialog.setDialogClickListener(this);
            callDialog.show();
        }

    }
    @Override
    public void sure(String phone) {
        // Dials the number handed back by the dialog rather than reading the field again.
        Tools.startCall(getContext(), phone);
    }
}
