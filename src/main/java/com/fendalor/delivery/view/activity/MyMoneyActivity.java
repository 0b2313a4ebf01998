package com.fendalor.delivery.view.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.TJEntity;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.adapter.TJAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My income: the available balance (request 1) and pages of income records (request 2), with a
 * withdraw button. After a withdrawal (event 20002) the balance is loaded again.
 */
public class MyMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private List<TJEntity> list = new ArrayList<>();
    private TJAdapter adapter;
    private int page = 1;
    /**
     * Passed to TiXianActivity as "data"; null until request 1 succeeds.
     */
    private String balance;

    @Override
    public void initView() {
        setTitle("我的收入");
        EventBus.getDefault().register(this);
        adapter = new TJAdapter(this, list);
        listView.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_down);
        headerView.setTextColor(0xff745D5C);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(new LoadingView(getActivity()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                get(HttpCent.count(getActivity()), false, 1);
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
        refresh.startRefresh();
    }

    private void getData() {
        get(HttpCent.distributionDetail(this, page, 15), true, 2);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_money;
    }

    @Override
    public void getOnSuccess(String result, int order) {
        try {
            switch (order) {
                case 1:
                    balance = new JSONObject(result).getString("balance");
                    tvMoney.setText(balance);
                    break;
                case 2:
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(MyGsonUtils.getBeanListData(new JSONObject(result).getString("records"),
                            new TypeToken<List<TJEntity>>() {
                            }));
                    adapter.notifyDataSetChanged();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Page 1 may have cleared the list already, so the list view must learn of it.
            adapter.notifyDataSetChanged();
        }
        super.getOnSuccess(result, order);
    }

    @Override
    public void getOnError(String result, int order) {
        // A failed load-more steps the page back, so the next one asks for it again.
        if (order == 2 && page > 1) {
            page--;
        }
        super.getOnError(result, order);
    }

    @Override
    public void getOnFinish() {
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        super.getOnFinish();
    }

    @OnClick(R.id.tx)
    public void onViewClicked() {
        // Inert until the balance has loaded, since TiXianActivity parses it as a number.
        if (!stringIsEmpty(balance)) {
            startNewActivity(TiXianActivity.class, balance);
        }
    }

    @Subscribe
    public void Event(CurrencyEvent<Object> event) {
        // The posted balance is a raw double difference, so the server's balance is fetched again.
        if (event.getWhat() == MyState.EVENtBUS_WHAT_20002) {
            get(HttpCent.count(getActivity()), false, 1);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
