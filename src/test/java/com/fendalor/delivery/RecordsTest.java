/*
 * Exercises the completed-orders screen and the work-statistics screen against the test server
 * under Robolectric. Helpers read view text, fetch list rows once the main looper has laid them
 * out, fake drag gestures on the refresh layout, and run a call dialog through to its dial intent.
 * The done-orders test changes server orders between pulls and uses the per-path request count to
 * tell each refresh and load-more apart. The statistics test picks dates through the
 * DatePickerDialog and checks which day's income the list shows. Another test calls the row
 * adapter directly to check that a reused row view is cleared.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.DoneOrder;
import com.fendalor.delivery.presenter.BaseApi;
import com.fendalor.delivery.view.activity.DoneOrderActivity;
import com.fendalor.delivery.view.activity.TJActivity;
import com.fendalor.delivery.view.adapter.DoneOrderAdapter;
import com.fendalor.delivery.view.dialog.CallDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Completed orders (pages, month totals, call dialog) and work statistics by date. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecordsTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.listView);
        // Idles 50 ms so the ListView lays out its rows; getChildAt only indexes rows already on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return list.getChildAt(i);
    }

    /** A finger drag of dy pixels over the refresh layout: down pulls to refresh, up loads more. */
    private static void pull(View layout, float dy) {
        // All four events share down time t and are 10 ms apart; for dy = -300 the finger goes y
        // 200, 125, -100, and for dy = 300 it goes 200, 275, 500.
        long t = SystemClock.uptimeMillis();
        float y = 200;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    private static void call(DoneOrderActivity a, View button, String title, String phone) {
        button.performClick();
        // The click opened this dialog, so it is the latest one.
        CallDialog dialog = (CallDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.text_title));
        // Confirming must start the call and close the dialog, both checked below.
        dialog.findViewById(R.id.text_sure).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void doneOrdersPagesTotalsAndCalls() throws Exception {
        Ui.login();
        DoneOrderActivity a = Robolectric.buildActivity(DoneOrderActivity.class).setup().get();
        // Opening the screen makes two requests, the list and the month totals, and both must
        // finish first.
        Ui.waitForRequests("/order/distributionComplete", 1);
        Ui.waitForRequests("/order/distributionComplete/month", 1);
        ListView list = a.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("本月累计1单", text(a.getWindow().getDecorView(), R.id.tv_ben_month));
        assertEquals("上月累计2单", text(a.getWindow().getDecorView(), R.id.tv_last_month));
        // The empty-state view stays hidden while the list has rows.
        assertEquals(View.GONE, a.findViewById(R.id.zwxx).getVisibility());
        View first = row(a, 0);
        assertEquals("￥6.0", text(first, R.id.price));
        assertEquals("家厨：老北京家常菜", text(first, R.id.shop_name));
        // The first row's shop button and the third row's user button each dial their own number.
        call(a, first.findViewById(R.id.call_shop), "拨打商家电话", "13900000011");
        call(a, row(a, 2).findViewById(R.id.call_user), "拨打用户电话", "13600000033");

        // A load-more drag when no more orders exist still asks the server but leaves three rows.
        pull(a.findViewById(R.id.refresh), -300);
        Ui.waitForRequests("/order/distributionComplete", 2);
        assertEquals(3, list.getAdapter().getCount());

        // Order 101 becomes complete for rider 1 as of now, so it counts toward this month and
        // appears after the next refresh.
        TestApp.server.order(101).addProperty("state", 3);
        TestApp.server.order(101).addProperty("riderId", 1);
        TestApp.server.order(101).addProperty("completeTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // A refresh drag reloads both the list and the month totals, the third request for each
        // path.
        pull(a.findViewById(R.id.refresh), 300);
        Ui.waitForRequests("/order/distributionComplete", 3);
        Ui.waitForRequests("/order/distributionComplete/month", 3);
        // Three rows plus order 101 make four, and this month's total goes from 1 to 2.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("本月累计2单", text(a.getWindow().getDecorView(), R.id.tv_ben_month));

        // A load-more that fails is asked for again by the next one.
        OrderListsTest.copies(201, 15);
        // Refresh first, so the list starts again from the top before it scrolls down.
        pull(a.findViewById(R.id.refresh), 300);
        Ui.waitForRequests("/order/distributionComplete", 4);
        // Scrolls down to row 14 before the load-more drags.
        list.setSelection(14);
        Ui.settle(100);
        String url = BaseApi.OUTER_BASE_URL;
        // Points the API at port 1 on loopback, so the next load-more fails and shows the failure
        // toast.
        BaseApi.OUTER_BASE_URL = "http://127.0.0.1:1/";
        pull(a.findViewById(R.id.refresh), -300);
        Ui.waitForToast("获取失败请稍后再试");
        // Restored before the retry, so that this drag reaches the server.
        BaseApi.OUTER_BASE_URL = url;
        pull(a.findViewById(R.id.refresh), -300);
        Ui.waitForRequests("/order/distributionComplete", 5);
        // 19 rows are the 4 orders from before plus the 15 copies, so the retry loaded the rows
        // that the failed request missed.
        assertEquals(19, list.getAdapter().getCount());
    }

    @Test
    public void recycledDoneRowShowsNoEarlierShopOrAddress() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // The first order has shop and address text and the second has none; Gson's fromJson reads
        // the unquoted keys and single quotes because it parses leniently.
        DoneOrderAdapter adapter = new DoneOrderAdapter(act, Arrays.asList(new Gson().fromJson(
                "{shop:{shopName:'S',address:'SA'},address:{address:'A'}}", DoneOrder.class), new DoneOrder()));
        // Row 1 is drawn into the view made for row 0, as when a list reuses a row, so any text
        // left over from row 0 would show.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        for (int id : new int[]{R.id.shop_name, R.id.shop_address, R.id.e_address}) assertEquals("", text(row, id));
    }

    private static void pickDate(TJActivity a, Calendar day) {
        a.findViewById(R.id.choose).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so no month adjustment is needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button runs the screen's date listener, which makes the next list
        // request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void statisticsShowIncomeOfPickedDate() throws Exception {
        Ui.login();
        TJActivity a = Robolectric.buildActivity(TJActivity.class).setup().get();
        Ui.waitForRequests("/distributionDetail/list", 1);
        ListView list = a.findViewById(R.id.listView);
        // Today's statistics hold one entry.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("+6.0", text(row(a, 0), R.id.tj_money));
        assertEquals("订单编号：DD202611150201", text(row(a, 0), R.id.tj_order_num));

        Calendar day = Calendar.getInstance();
        // Yesterday, which has one entry of its own.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(a, day);
        Ui.waitForRequests("/distributionDetail/list", 2);
        // A past date is shown as yyyy-MM-dd; today is shown as a word instead, checked at the
        // end.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()), text(a.getWindow().getDecorView(), R.id.date));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("+7.0", text(row(a, 0), R.id.tj_money));

        // Six days before today, a day with no entries, so the list is empty.
        day.add(Calendar.DAY_OF_MONTH, -5);
        pickDate(a, day);
        Ui.waitForRequests("/distributionDetail/list", 3);
        assertEquals(0, list.getAdapter().getCount());

        pickDate(a, Calendar.getInstance());
        Ui.waitForRequests("/distributionDetail/list", 4);
        assertEquals("今日", text(a.getWindow().getDecorView(), R.id.date));
        assertEquals(1, list.getAdapter().getCount());
    }
}
