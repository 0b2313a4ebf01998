/*
 * Drives the grab, pickup and delivery order lists on the main screen and the all-orders screen
 * against the stub server held in TestApp.server, and holds the static helpers that OrderInfoTest
 * reuses. Tests change server orders with assign or copies before opening a screen or between
 * steps, then act through tab, row, click, dialed and pull, and check results by waiting on
 * request counts and on exact adapter row counts with list. Because list waits for an exact count,
 * it is also how a test waits for a reload after an action, whether rows are added or removed. The
 * last tests cover recycled row views, failed and expired-session replies, and paged lists after a
 * resume.
 */
package com.fendalor.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.presenter.BaseApi;
import com.fendalor.delivery.view.activity.LoginActivity;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.activity.OrderActivity;
import com.fendalor.delivery.view.adapter.DQDOrderAdapter;
import com.fendalor.delivery.view.adapter.DQHOrderAdapter;
import com.fendalor.delivery.view.adapter.DSDOrderAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.ApiServer;

/** The three order lists on the main and all-orders screens; their endpoint and reply rules. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    /**
     * GRAB is hit when grabbing orders 101 or 102, GRAB1 when grabbing order 103, whose order
     * number starts with PT.
     */
    static final String GRAB = "/order/takingByDistribution", GRAB1 = "/distributionOrder/takingByDistributionForTrade";

    /**
     * Sets an order's state and rider on the server; the tests show state 1 after a grab, 2 after
     * pickup and 3 after delivery, and rider 1 is the logged-in rider, so rider 2 marks an order
     * taken by someone else.
     */
    static void assign(int orderId, int state, int riderId) {
        JsonObject o = TestApp.server.order(orderId);
        o.addProperty("state", state);
        o.addProperty("riderId", riderId);
    }

    /** Adds n copies of the order to the server, with the ids id * 100 + 1 and on. */
    static void copies(int id, int n) throws Exception {
        // Reads the server's private orders array by reflection and appends the copies to it.
        Field orders = ApiServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        for (int k = 1; k <= n; k++) {
            // A Gson deep copy keeps the original's state and rider as they are now, while later
            // assign calls on either leave the other alone; e.g. copies(101, 16) adds ids 10101 to
            // 10116.
            JsonObject o = TestApp.server.order(id).deepCopy();
            o.addProperty("id", id * 100 + k);
            ((JsonArray) orders.get(TestApp.server)).add(o);
        }
    }

    static OrderActivity orders() throws Exception {
        // Logs in, then builds the all-orders screen through setup, which takes it to the resumed,
        // visible state.
        Ui.login();
        return Robolectric.buildActivity(OrderActivity.class).setup().get();
    }

    /**
     * Selects tab i by clicking the i-th child of the tab host; the tests use index 0 for grab, 1
     * for pickup and 2 for delivery.
     */
    static void tab(Activity a, int i) {
        ((LinearLayout) a.findViewById(R.id.money_tab_host)).getChildAt(i).performClick();
    }

    static ListView list(Fragment f, int rows) {
        // Waits for the fragment's view first, since a fragment not yet created has none, then for
        // the adapter to hold exactly rows items.
        Ui.waitUntil("list shown", () -> f.getView() != null);
        ListView lv = f.getView().findViewById(R.id.listView);
        Ui.waitUntil(rows + " rows", () -> lv.getAdapter().getCount() == rows);
        return lv;
    }

    /** The on-screen row at this position, scrolled into view. */
    static View row(ListView lv, int i) {
        lv.setSelection(i);
        Ui.waitUntil("row " + i, () -> i >= lv.getFirstVisiblePosition() && i <= lv.getLastVisiblePosition());
        // getChildAt counts from the first visible row, so position 14 with row 10 first on screen
        // is child 4.
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Taps the call button in the row, requires an ACTION_CALL intent and returns its tel: URI.
     */
    static String dialed(Activity a, View row, int id) {
        row.findViewById(id).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    /**
     * Taps the row's action button and waits until path has been requested n times in total.
     */
    static void click(View row, String path, int n) {
        row.findViewById(R.id.ljqd).performClick();
        Ui.waitForRequests(path, n);
    }

    /** A finger drag of dy pixels over the refresh layout (positive pulls down). */
    static void pull(View layout, float dy) {
        // All four events share the down time t and are 10 ms apart; the moves go a quarter of dy
        // and then all of it, and the up lands at the end point, so pull(v, 200) from the middle
        // runs y, y+50, y+200, y+200. Tests pull down (200) to refresh and up (-200) to load the
        // next page.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int k = 0; k < 4; k++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, actions[k], x, ys[k], 0));
    }

    @Test
    public void grabListNearestFirstRefreshLoadMoreAndGrab() throws Exception {
        Ui.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment grabFragment = main.fragmentList.get(0);
        ListView grab = list(grabFragment, 3);
        // The grab tab's label carries the row count in parentheses.
        Ui.waitUntil("count", () -> text(main.getWindow().getDecorView(), R.id.money1).equals("待抢单(3)"));
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < 3; i++) prices.add(text(row(grab, i), R.id.price));
        // Row order is checked by price: 6.5 belongs to order 101, which the grab below takes from
        // row 0.
        assertEquals(Arrays.asList("￥6.5", "￥12.0", "￥8.0"), prices);
        assertEquals("1.68Km", text(row(grab, 0), R.id.u_km));
        assertEquals("家厨：老北京家常菜", text(row(grab, 0), R.id.s_address));

        // Waits until the list endpoint has been asked twice before pulling, so the count read
        // after the refresh is settled.
        Ui.waitForRequests("/order/grabASingle", 2);
        View refresh = grabFragment.getView().findViewById(R.id.refresh);
        // Order 102 goes to rider 2, so the pull-down refresh shrinks the list from three rows to
        // two.
        assign(102, 1, 2);
        pull(refresh, 200);
        list(grabFragment, 2);
        // Records the list requests so far; order 103 is then given away too, yet stays on screen,
        // because loading more must only append page 2 and not reread page 1.
        int asked = TestApp.server.requests("/order/grabASingle");
        assign(103, 1, 2);
        assertEquals("北京市西城区西单北大街120号", text(row(grab, 1), R.id.s_address));
        assertEquals("北京市海淀区中关村大街27号", text(row(grab, 1), R.id.e_address));
        pull(refresh, -200);
        Ui.waitForRequests("/order/grabASingle", asked + 1);
        assertEquals("empty page 2 appended, page 1 not read again", 2, grab.getAdapter().getCount());

        // Grabbing order 101 switches the main screen to the pickup tab, hides the grab list,
        // shows 101 on the pickup list and leaves the grab list empty.
        click(row(grab, 0), GRAB, 1);
        assertEquals(1, TestApp.server.order(101).get("state").getAsInt());
        assertEquals(1, TestApp.server.order(101).get("riderId").getAsInt());
        LinearLayout tabs = main.findViewById(R.id.money_tab_host);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(grabFragment.isHidden());
        assertEquals("￥6.5", text(row(list(main.fragmentList.get(1), 1), 0), R.id.price));
        list(grabFragment, 0);
    }

    @Test
    public void grabEachKindAndRefusedGrab() throws Exception {
        OrderActivity a = orders();
        ListView grab = list(a.fragmentList.get(0), 3);
        // Order 102 is taken by rider 2 while its row is still listed, so grabbing row 2 is
        // refused with a toast, and both its rider and the row count stay unchanged.
        assign(102, 1, 2);
        click(row(grab, 2), GRAB, 1);
        Ui.waitForToast("该订单已被抢");
        assertEquals(2, TestApp.server.order(102).get("riderId").getAsInt());
        assertEquals(3, grab.getAdapter().getCount());
        // Row 1 is the trade order 103, grabbed through GRAB1; after it the list reloads to the
        // one remaining order, 101.
        click(row(grab, 1), GRAB1, 1);
        assertEquals(1, TestApp.server.order(103).get("state").getAsInt());
        assertEquals(1, TestApp.server.order(103).get("riderId").getAsInt());
        assertEquals("refreshed after the grab", "￥6.5", text(row(list(a.fragmentList.get(0), 1), 0), R.id.price));
    }

    @Test
    public void pickupListCallsAndConfirmsBothKinds() throws Exception {
        // With 101 and 103 taken by rider 1, the pickup tab lists them in that order, and each
        // row's two call buttons dial that order's own numbers.
        assign(101, 1, 1);
        assign(103, 1, 1);
        OrderActivity a = orders();
        tab(a, 1);
        assertTrue(((LinearLayout) a.findViewById(R.id.money_tab_host)).getChildAt(1).isSelected());
        Ui.waitUntil("to-pick-up shown", () -> a.fragmentList.get(1).isVisible() && a.fragmentList.get(0).isHidden());
        ListView pick = list(a.fragmentList.get(1), 2);
        assertEquals("确认取货", text(row(pick, 0), R.id.ljqd));
        assertEquals("tel:13900000011", dialed(a, row(pick, 0), R.id.s_call));
        assertEquals("tel:13700000021", dialed(a, row(pick, 0), R.id.u_call));
        assertEquals("tel:13600000031", dialed(a, row(pick, 1), R.id.s_call));
        assertEquals("tel:13600000032", dialed(a, row(pick, 1), R.id.u_call));
        // Each pickup uses its own kind's endpoint and the list reloads with one row fewer; once
        // it is empty the zwxx view shows.
        click(row(pick, 0), "/order/pickUp", 1);
        assertEquals(2, TestApp.server.order(101).get("state").getAsInt());
        click(row(list(a.fragmentList.get(1), 1), 0), "/distributionOrder/pickUpForTrade", 1);
        assertEquals(2, TestApp.server.order(103).get("state").getAsInt());
        list(a.fragmentList.get(1), 0);
        assertTrue(a.fragmentList.get(1).getView().findViewById(R.id.zwxx).isShown());
    }

    @Test
    public void deliverListCallsAndConfirmsBothKinds() throws Exception {
        // Both orders, picked up (state 2) by rider 1, fill the delivery tab; row 1 is 103.
        assign(101, 2, 1);
        assign(103, 2, 1);
        OrderActivity a = orders();
        tab(a, 2);
        Ui.waitUntil("to-deliver shown", () -> a.fragmentList.get(2).isVisible() && a.fragmentList.get(0).isHidden());
        ListView deliver = list(a.fragmentList.get(2), 2);
        assertEquals("确认送达", text(row(deliver, 1), R.id.ljqd));
        assertEquals("tel:13600000032", dialed(a, row(deliver, 1), R.id.u_call));
        assertEquals("tel:13900000011", dialed(a, row(deliver, 0), R.id.s_call));
        // Delivers 103 first, then 101 from the reloaded one-row list.
        click(row(deliver, 1), "/distributionOrder/serviceForTrade", 1);
        assertEquals(3, TestApp.server.order(103).get("state").getAsInt());
        click(row(list(a.fragmentList.get(2), 1), 0), "/order/service", 1);
        assertEquals(3, TestApp.server.order(101).get("state").getAsInt());
        list(a.fragmentList.get(2), 0);
        // Both deliveries together bring the rider's balance to 68.5; the income list has four
        // entries, and the one at index 2 carries the number of order 103, delivered first in this
        // test.
        assertEquals(68.5, TestApp.server.rider(Ui.PHONE).get("balance").getAsDouble(), 0.001);
        assertEquals(4, TestApp.server.incomes(Ui.PHONE).size());
        assertEquals("PT202612010103", TestApp.server.incomes(Ui.PHONE).get(2).getAsJsonObject().get("orderNum").getAsString());
    }

    @Test
    public void recycledRowShowsNoPlaceOfTheEarlierShopOrder() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        // Three orders parsed leniently by Gson: a doType 2 order with shop and address, then a
        // doType 1 and a doType 2 order with neither.
        List<DSDOrder> orders = Arrays.asList(gson.fromJson("{doType:2,shop:{shopName:'S',address:'SA'},address:{address:'A'}}",
                DSDOrder.class), gson.fromJson("{doType:1}", DSDOrder.class), gson.fromJson("{doType:2}", DSDOrder.class));
        for (BaseAdapter adapter : new BaseAdapter[]{new DQDOrderAdapter(act, orders), new DSDOrderAdapter(act, orders), new DQHOrderAdapter(act, orders)}) {
            for (int i = 1; i < 3; i++) {
                // Row 0 is drawn into a fresh view, which is then passed back as convertView for
                // rows 1 and 2; every address field must come out empty, so each of the three
                // adapters has to clear what row 0 left in the reused view.
                View row = adapter.getView(i, adapter.getView(0, null, null), null);
                for (int id : new int[]{R.id.s_address, R.id.shop_address, R.id.e_address}) assertEquals("", text(row, id));
            }
        }
    }

    @Test
    public void listRepliesRouteTransportErrorAndExpiredSession() throws Exception {
        OrderActivity a = orders();
        ListView grab = list(a.fragmentList.get(0), 3);
        View refresh = a.fragmentList.get(0).getView().findViewById(R.id.refresh);
        // Points requests at port 1 on localhost, where the connection fails, so the refresh gets
        // a transport error; the saved base URL is put back right after the toast, before the next
        // request.
        String url = BaseApi.OUTER_BASE_URL;
        BaseApi.OUTER_BASE_URL = "http://127.0.0.1:1/";
        pull(refresh, 200);
        Ui.waitForToast("获取失败请稍后再试");
        BaseApi.OUTER_BASE_URL = url;
        // A failed refresh leaves the three rows already shown.
        assertEquals(3, grab.getAdapter().getCount());

        PreferencesUtils prefs = PreferencesUtils.get(a);
        // With this stored session the next reply is expected to report an expired login: a toast,
        // then within the 1100 ms idled the login screen is started, userInfo removed, the screen
        // finished and push stopped.
        prefs.put("userInfo", "{\"access_token\":\"gone\",\"access_id\":1}");
        pull(refresh, 200);
        Ui.waitForToast("登陆过期");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs.getString("userInfo"));
        assertTrue(a.isFinishing());
        assertTrue(JPushInterface.isPushStopped(a));
    }

    @Test
    public void listsLoadedPastPageOneShowEachOrderOnceAfterResume() throws Exception {
        // Order 101 is taken by rider 1 before copying, so its 16 copies are too, while 102's
        // copies stay free; the grab tab then has 102, 103 and 16 copies, 18 orders, and the
        // pickup tab 101 and 16 copies, 17, which is 18 - t below.
        assign(101, 1, 1);
        copies(101, 16);
        copies(102, 16);
        Ui.login();
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        ListView[] lists = new ListView[2];
        for (int t = 0; t < 2; t++) {
            tab(c.get(), t);
            Fragment f = c.get().fragmentList.get(t);
            // Each tab first shows 15 rows; scrolling to row 14 and pulling up loads the rest.
            row(lists[t] = list(f, 15), 14);
            pull(f.getView().findViewById(R.id.refresh), -200);
            list(f, 18 - t);
        }
        int grab = TestApp.server.requests("/order/grabASingle"), take = TestApp.server.requests("/order/readyToTake");
        // Pausing then resuming makes each list ask again once, and both must then show page 1
        // only, 15 rows, rather than adding it to the 18 or 17 already loaded.
        c.pause().resume();
        Ui.waitForRequests("/order/grabASingle", grab + 1);
        Ui.waitForRequests("/order/readyToTake", take + 1);
        assertEquals(15, lists[0].getAdapter().getCount());
        assertEquals(15, lists[1].getAdapter().getCount());
    }
}
