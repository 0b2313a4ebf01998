/*
 * Shows the paged list of orders waiting for pickup, 15 per page, and lets the courier confirm a
 * pickup from a row. getData sends a GET with order 1, the base class routes the reply into
 * getOnSuccess, getOnError and getOnFinish, and page tracks which page to ask for. No location is
 * needed, and the layout file is the same one the grab list uses.
 */
package com.fendalor.delivery.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.event.OnRefresh;
import com.fendalor.delivery.model.event.OrderEvaluteRefresh;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.activity.OrderInfoActivity;
import com.fendalor.delivery.view.adapter.DQHOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DQHFragment extends BaseFragment implements DQHOrderAdapter.AdapterClickListener{
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.zwxx)
    ImageView zwxx;

    private DQHOrderAdapter adapter;
    private List<DSDOrder> list =new ArrayList<>();
    /**
     * 1-based; page 1 replaces list, and later pages append to it.
     */
    private int page=1;
    @Override
    protected int getLayout() {
        // Same layout as DQDFragment, so the same three view ids are bound.
        return R.layout.fragment_d_q_d;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        adapter = new DQHOrderAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        adapter.setAdapterClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type extra carries this screen's action label to OrderInfoActivity along
                // with the tapped order.
                startActivity(new Intent(getActivity(),OrderInfoActivity.class)
                        .putExtra("type","确认取货")
                        .putExtra("order", list.get(position)));
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_down);
        headerView.setTextColor(0xff745D5C);
        refresh.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        refresh.setBottomView(footerView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page=1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request and lowered in getOnError if the request
                // fails.
                page++;
                getData();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs after initData, whose startRefresh also leads to a page-1 load.
        page=1;
        getData();
    }
    public void getData(){
        get(HttpCent.readyToTake(getActivity(),page,15),true,1);
    }
    @Override
    protected void initData() {
        // Starts the refresh header during view creation, which loads page 1 through onRefresh.
        refresh.startRefresh();
    }
    @Override
    public void getOnSuccess(String data, int order) {
        switch (order) {
            case 1:
                // Example: with 20 rows shown after two pages (15 + 5), a refresh reply of 3 rows
                // clears them and leaves 3, and zwxx stays hidden.
                if(page==1){
                    list.clear();
                }
                List<DSDOrder> orderList= MyGsonUtils.getBeanListData(data, new TypeToken<List<DSDOrder>>() {
                });
                list.addAll(orderList);
                if(list.size()>0){
                    zwxx.setVisibility(View.GONE);
                }else {
                    zwxx.setVisibility(View.VISIBLE);
                }
                // Posts the count of rows the list shows, under 20012.
                EventBus.getDefault().post(new CurrencyEvent<String>(String.valueOf(list.size()),MyState.EVENtBUS_WHAT_20012));
                adapter.notifyDataSetChanged();
                break;
            // Order 2 is the pickup result. It reloads this list and moves MainActivity to the
            // to-deliver tab, whose list reloads.
            case 2:
                refresh.startRefresh();
                EventBus.getDefault().post(new OrderEvaluteRefresh());
                break;
            default:
                break;
        }
        super.getOnSuccess(data, order);
    }
    @Override
    public void getOnError(String data, int order) {
        // A failed load-more steps the page back, so the next one asks for it again.
        if (order == 1 && page > 1) {
            page--;
        }
        super.getOnError(data, order);
    }
    @Override
    public void getOnFinish() {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        super.getOnFinish();
    }
    @Override
    protected void onMyOnclick(View view) {

    }
    @Subscribe
    public void Event(CurrencyEvent<String> event) {
        switch (event.getWhat()){
            case MyState.EVENtBUS_WHAT_20009:
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                refresh.startRefresh();
                            }
                        },100);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void deliver(final int position) {
        // doType 1 and 2 choose the pickup endpoint; any other value sends nothing.
        final int doType = list.get(position).getDoType();
        if (doType==1) {
            post(HttpCent.pickUpForTrade(getActivity(), list.get(position).getId()),true,2);
        }else if (doType==2) {
            post(HttpCent.pickUp(getActivity(), list.get(position).getId()),true,2);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//回调方法名随意
    public void onEvent(OnRefresh refresh) {
        if(!this.isHidden()) {
            page=1;
            getData();
        }
    }
}
