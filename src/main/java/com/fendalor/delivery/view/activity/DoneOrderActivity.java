/*
 * Lists completed orders in pages of 15 with pull-to-refresh and load-more, shows last and current
 * month totals, and lets the user call a row's shop or customer. initData starts a refresh, whose
 * listener resets page to 1 and calls getData; load-more increments page first. Responses come
 * back through getOnSuccess keyed by order: 1 fills list, 3 updates the month labels. page is
 * shared by the listeners, the success handler, which clears list on page 1, and the error
 * handler, which steps it back, while getOnFinish stops both spinners.
 */
package com.fendalor.delivery.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DoneOrder;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.adapter.DoneOrderAdapter;
import com.fendalor.delivery.view.dialog.CallDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoneOrderActivity extends BaseActivity implements DoneOrderAdapter.AdapterClickListener, CallDialog.DialogClickListener {
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backs the adapter; callShop and callUser index it by row position, so it must match what the
     * list shows.
     */
    private List<DoneOrder> list = new ArrayList<>();
    private DoneOrderAdapter adapter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.zwxx)
    ImageView zwxx;
    @BindView(R.id.tv_last_month)
    TextView tv_last_month;
    @BindView(R.id.tv_ben_month)
    TextView tv_ben_month;
    /**
     * Page of the latest request, starting at 1.
     */
    private int page = 1;
    private CallDialog callDialog;

    @Override
    public void initView() {
        setTitle("完成订单");
        adapter = new DoneOrderAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        adapter.setAdapterClickListener(this);
        // One dialog is reused for both calls; its alert text and phone are set again before each
        // show.
        callDialog = new CallDialog(this);
        callDialog.setDialogClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        // The header is styled before being handed to the layout.
        headerView.setArrowResource(R.mipmap.arrow_down);
        // ARGB value with full alpha.
        headerView.setTextColor(0xff745d5c);
        refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        refresh.setBottomView(loadingView);

        // Both callbacks end in getData and differ only in how page is set.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // startRefresh triggers onRefresh, so the first load is page 1 and goes through the same
        // path as a pull.
        refresh.startRefresh();
    }

    /**
     * Every refresh and load-more sends two requests: request 1 for the order page and request 3
     * for the month totals.
     */
    public void getData() {
        get(HttpCent.distributionComplete(getActivity(), page, 15), true, 1);
        get(HttpCent.getSBdistributionNumber(getActivity(), page, 15), true, 3);
    }

    @Override
    public void getOnSuccess(String json, int order) {
        switch (order) {
            case 1:
                // Page 1 replaces the rows and later pages append: after page 1 brings 15 orders
                // and page 2 brings 7, list holds 22, and a new pull drops back to just the fresh
                // page 1.
                if (page == 1) {
                    list.clear();
                }
                List<DoneOrder> doneOrders = MyGsonUtils.getBeanListData(json, new TypeToken<List<DoneOrder>>() {
                });
                list.addAll(doneOrders);
                // The zwxx placeholder shows only when the merged list is empty.
                if (list.size() > 0) {
                    zwxx.setVisibility(View.GONE);
                } else {
                    zwxx.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                break;
            case 2:

                break;
            case 3: {
                try {
                    JSONObject obj = new JSONObject(json);
                    // A missing key throws and is caught below, leaving the previous label text.
                    tv_last_month.setText("上月累计" + obj.getString("lastMonthNum") + "单");
                    tv_ben_month.setText("本月累计" + obj.getString("nowMonthNum") + "单");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        super.getOnSuccess(json, order);
    }

    @Override
    public void getOnError(String json, int order) {
        // A failed load-more steps the page back, so the next one asks for it again.
        if (order == 1 && page > 1) {
            page--;
        }
        super.getOnError(json, order);
    }

    @Override
    public void getOnFinish() {
        // Both are finished because either gesture may have started the request.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        super.getOnFinish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_done_order;
    }

    @Override
    public void callShop(int pos) {
        callDialog.setAlert("拨打商家电话");
        // pos is the adapter row, so it indexes the same list the row was drawn from.
        callDialog.setPhone(list.get(pos).getShop().getPhone());
        callDialog.show();
    }

    @Override
    public void callUser(int pos) {
        callDialog.setAlert("拨打用户电话");
        callDialog.setPhone(list.get(pos).getAddress().getPhone());
        callDialog.show();
    }


    @Override
    public void sure(String phone) {
        Tools.startCall(getContext(), phone);
    }


}
