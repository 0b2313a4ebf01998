/*
 * Shows one day's statistic records in a pull-to-refresh list, starting with today's date. Both
 * pull-down and load-more call getData, which sends the current zero-padded yyyy-MM-dd string in
 * dateTime with request code 1. getOnSuccess swaps in the returned "records", and getOnFinish
 * stops both refresh animations. Picking a date in the dialog rewrites dateTime and starts a
 * refresh, which reloads the list for the new day.
 */
package com.fendalor.delivery.view.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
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
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.adapter.TJAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按日期查看统计明细
 */

public class TJActivity extends BaseActivity {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.date)
    TextView date;
    /**
     * Holds the last parsed response. It is reassigned on every success.
     */
    private JSONObject jsonObject;
    /**
     * Backing list shared with the adapter. It is refilled in place, so the adapter keeps the same
     * list and only needs a notify.
     */
    private List<TJEntity> list = new ArrayList<>();
    private TJAdapter adapter;
    /**
     * Date sent with each request. It always has the zero-padded form year-MM-dd, even when the
     * label reads 今日.
     */
    private String dateTime = "";
    /**
     * Today's date, with month counted from 1. It is used to tell whether a picked date is today.
     */
    private int year, month, day;
    /**
     * Starts at now and later remembers the last picked date, so the dialog reopens on that date.
     */
    private Calendar showDate;

    @Override
    public void initView() {
        hideTitleBar();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March comes back as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads month and day to two digits; for example, month 3 and day 5 become "-03-05", while
        // month 11 and day 20 stay "-11-20".
        if (month < 10) {
            if (day < 10) {
                dateTime = year + "-0" + month + "-0" + day;
            } else {
                dateTime = year + "-0" + month + "-" + day;
            }
        } else {
            if (day < 10) {
                dateTime = year + "-" + month + "-0" + day;
            } else {
                dateTime = year + "-" + month + "-" + day;
            }
        }

        showDate = Calendar.getInstance();

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow_down);
        headerView.setTextColor(0xff745D5C);
        refresh.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        refresh.setBottomView(footerView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshlayout) {
                // A pull-down turns load-more off.
                refresh.setEnableLoadmore(false);
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshlayout) {
                // Load-more asks for the same page 1 as a refresh, so it replaces the list rather
                // than appending to it.
                getData();

            }
        });

        adapter = new TJAdapter(this, list);
        listView.setAdapter(adapter);
    }


    /**
     * Asks for page 1 with size 10000 so the whole day comes back in one request; request code 1
     * is ignored by getOnSuccess.
     */
    private void getData() {
        get(HttpCent.distributionDetail(this, 1, 10000, dateTime), true, 1);
    }


    @Override
    public void initData() {
        // Starting the refresh fires onRefresh, so the first load takes the same path as a manual
        // pull.
        refresh.startRefresh();
    }

    @Override
    public void getOnSuccess(String result, int requestCode) {
        try {
            // Clearing first makes each response replace the old rows; if parsing then fails, the
            // list stays empty.
            list.clear();
            jsonObject = new JSONObject(result);
            // Only the "records" array of the response is turned into TJEntity objects.
            List<TJEntity> datas = MyGsonUtils.getBeanListData(jsonObject.getString("records"),
                    new TypeToken<List<TJEntity>>() {
                    });
            list.addAll(datas);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // The list was already cleared, so the list view must learn of it.
            adapter.notifyDataSetChanged();
        }
        super.getOnSuccess(result, requestCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_t_j;
    }


    @Override
    public void getOnFinish() {
        // Both are finished because the request may have been started by either a refresh or a
        // load-more.
        refresh.finishLoadmore();
        refresh.finishRefreshing();
        super.getOnFinish();
    }

    @OnClick({R.id.back, R.id.choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.choose:
                showDateDialog();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showDateDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            // monthOfYear counts from 0, so it is shifted by one before padding and before
            // comparing with the stored month.
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                showDate.set(Calendar.YEAR, year);
                showDate.set(Calendar.MONTH, monthOfYear);
                showDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String showM;
                int nmonth = monthOfYear + 1;
                if (nmonth < 10) {
                    showM = "0" + nmonth;
                } else {
                    showM = "" + nmonth;
                }
                String showD;
                if (dayOfMonth < 10) {
                    showD = "0" + dayOfMonth;
                } else {
                    showD = "" + dayOfMonth;
                }
                // Picking today's date shows the label 今日 instead of the numeric date.
                if (year == TJActivity.this.year && nmonth == TJActivity.this.month && dayOfMonth == TJActivity.this.day) {
                    date.setText("今日");
                } else {
                    date.setText(year + "-" + showM + "-" + showD);
                }
                dateTime = year + "-" + showM + "-" + showD;
                // Restarting the refresh calls getData with the new dateTime.
                refresh.startRefresh();
            }
        }, showDate.get(Calendar.YEAR), showDate.get(Calendar.MONTH),
                showDate.get(Calendar.DAY_OF_MONTH)).show();
    }

}
