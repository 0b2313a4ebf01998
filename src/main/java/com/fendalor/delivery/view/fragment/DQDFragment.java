/*
 * Shows a paged list of orders open for grabbing, 15 per page, fetched with the courier's stored
 * location. onResume, pull-to-refresh, load-more and event bus messages all lead to getData, which
 * sends a GET with order 1; the base class then hands the reply to getOnSuccess, getOnError and
 * getOnFinish here. Tapping a row opens the order details, and the adapter's deliver callback
 * posts a grab request with order 2. page is the shared cursor: it is reset to 1 for a fresh load,
 * raised for load-more and stepped back on failure.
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
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.event.OnRefresh;
import com.fendalor.delivery.model.event.OrderTakeRefresh;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.activity.OrderInfoActivity;
import com.fendalor.delivery.view.adapter.DQDOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DQDFragment extends BaseFragment implements DQDOrderAdapter.AdapterClickListener{
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.zwxx)
    ImageView zwxx;

    private DQDOrderAdapter adapter;
    /**
     * Backs the adapter directly, so changes show after notifyDataSetChanged; row taps and deliver
     * positions also index into it.
     */
    private List<DSDOrder> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; page 1 replaces the list, and higher pages
     * append to it.
     */
    private int page=1;
    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads from the first page.
        page=1;
        getData();
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_d_q_d;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        adapter = new DQDOrderAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        adapter.setAdapterClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped DSDOrder itself is passed as the order extra, so position must index
                // list exactly as the adapter shows it.
                startActivity(new Intent(getActivity(),OrderInfoActivity.class)
                        .putExtra("type","立即抢单")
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
                // Load-more raises page before the request, and getOnError lowers it again if that
                // page fails.
                page++;
                getData();
            }
        });
    }
    public void getData(){
        // A location of exactly 0.0 on either axis counts as unknown: no request goes out,
        // MainActivity's shared dialog is shown, and both refresh animations are ended so the
        // layout does not stay spinning.
        if(MyApplication.Latitude!=0.0&& MyApplication.Longitude!=0.0){
            get(HttpCent.grabASingle(getActivity(),page,15, MyApplication.Longitude, MyApplication.Latitude),true,1);
        }else {
            MainActivity.commonDialog.show();
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }


    }
    @Override
    protected void initData() {

    }

    @Override
    public void getOnSuccess(String data, int order) {
        switch (order) {
            case 1:
                // Example: after a refresh that returns 15 rows, a load-more on page 2 that
                // returns 15 more leaves 30 rows, while a page-1 reply with 0 rows clears the list
                // and shows zwxx.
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
                // Posts the count of rows the list shows, under 20011.
                EventBus.getDefault().post(new CurrencyEvent<String>(String.valueOf(list.size()),MyState.EVENtBUS_WHAT_20011));
                adapter.notifyDataSetChanged();
                break;
            // Order 2 is the grab result. It reloads this list and moves MainActivity to the
            // to-pick-up tab.
            case 2:
                refresh.startRefresh();
                EventBus.getDefault().post(new OrderTakeRefresh());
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
            case MyState.EVENtBUS_WHAT_20005:

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                refresh.startRefresh();
                            }
                        },100);
                break;
            case MyState.EVENtBUS_WHAT_20006:

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                refresh.startRefresh();
                            }
                        },100);
                break;
            case MyState.EVENtBUS_WHAT_20008:

                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                refresh.startRefresh();
                            }
                        },100);
                break;
            case MyState.EVENtBUS_WHAT_20014:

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
        // doType 1 and 2 pick different grab endpoints for the same order id; any other value
        // sends nothing and gives no feedback.
        int doType = list.get(position).getDoType();
        if (doType==1) {
            post(HttpCent.takingByDistributionForTrade(getActivity(), list.get(position).getId()),true,2);
        } else if (doType==2){
            post(HttpCent.takingByDistribution(getActivity(), list.get(position).getId()),true,2);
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
