/*
 * Opens the order detail screen by tapping a row on each of the three tabs of the all-orders
 * screen, and checks what it shows and what its action does on the stub server. Each test first
 * sets the server's orders with assign so the tab holds a known set of rows, then calls open,
 * which drives the list helpers shared from OrderListsTest and builds the detail activity from the
 * intent the tap started. text, started and navigate read the detail's views and the intents it
 * launches, and act taps its action button and waits for the server request and toast. The orders
 * field stays set after open so a test can then wait for the list behind the detail to reload.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.OrderListsTest.assign;
import static com.fendalor.delivery.OrderListsTest.list;
import static com.fendalor.delivery.OrderListsTest.row;
import static com.fendalor.delivery.OrderListsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.fendalor.delivery.view.activity.OrderActivity;
import com.fendalor.delivery.view.activity.OrderInfoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order detail screen for each step, opened by tapping a row of the lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {
    /**
     * Set by each call to open; tests read its fragment list after the detail finishes to wait for
     * that tab's reloaded row count.
     */
    private OrderActivity orders;

    /** Taps row i of the list on tab t of the all-orders screen and opens the detail it starts. */
    private OrderInfoActivity open(int t, int rows, int i, String type) throws Exception {
        orders = OrderListsTest.orders();
        if (t > 0) tab(orders, t);
        // Blocks until the tab's adapter holds exactly that many rows, so the count must match the
        // orders the server holds for that tab at this point.
        ListView lv = list(orders.fragmentList.get(t), rows);
        lv.performItemClick(row(lv, i), i, lv.getAdapter().getItemId(i));
        // getNextStartedActivity takes the intent off the queue, so it is read once, right after
        // the tap.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The detail screen labels its action button with the type extra it was started with, e.g.
        // 立即抢单 for the grab tab.
        assertEquals(type, text(info, R.id.upload));
        return info;
    }

    private static String text(OrderInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper so work posted by the click has run before the started intent is read;
     * returns action and data joined by a space, e.g. android.intent.action.CALL tel:13600000031.
     */
    private static String started(OrderInfoActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    /**
     * Taps the action button, then waits for one request on path and for the toast; the detail
     * must be finishing afterwards.
     */
    private static void act(OrderInfoActivity a, String path, String toast) {
        a.findViewById(R.id.upload).performClick();
        Ui.waitForRequests(path, 1);
        Ui.waitForToast(toast);
        assertTrue(a.isFinishing());
    }

    /**
     * Taps daohang, picks the choice view in the popup that opens, requires the popup to close and
     * returns the data URI of the activity that choice starts.
     */
    private static String navigate(OrderInfoActivity a, int choice) {
        a.findViewById(R.id.daohang).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(choice).performClick();
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity().getData().toString();
    }

    @Test
    public void grabDetailShowsMarkersAndDistancesAndGrabs() throws Exception {
        // Row 0 of the grab tab is order 101, as the order number checked below shows.
        OrderInfoActivity info = open(0, 3, 0, "立即抢单");
        BaiduMap map = ((MapView) info.findViewById(R.id.mapview)).getMap();
        // The map holds exactly three overlays, each a marker, compared as latitude,longitude
        // strings in the order they were added.
        List<String> marks = new ArrayList<>();
        for (OverlayOptions o : map.getOverlays()) {
            MarkerOptions m = (MarkerOptions) o;
            marks.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals(Arrays.asList("39.9,116.4", "39.905,116.405", "39.912,116.412"), marks);
        assertEquals("0.70Km", text(info, R.id.s_km));
        assertEquals("1.68Km", text(info, R.id.u_km));
        assertEquals("配送时间:", text(info, R.id.lin1_time_type));
        assertTrue(text(info, R.id.lin1_time).endsWith(" 送达"));
        assertEquals("￥6.5", text(info, R.id.getMoney));
        assertEquals("订单编号：DD202612010101", text(info, R.id.orderNum));
        // A grab order's detail hides the s_call button; the pickup and delivery details below
        // dial through it.
        assertFalse(info.findViewById(R.id.s_call).isShown());
        act(info, OrderListsTest.GRAB, "抢单成功");
        // After a grab the order belongs to rider 1, the logged-in rider, with state 1.
        assertEquals(1, TestApp.server.order(101).get("riderId").getAsInt());
        assertEquals(1, TestApp.server.order(101).get("state").getAsInt());
        // Running 200 ms of posted work lets the all-orders screen reload; its grab tab then holds
        // two rows instead of three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        list(orders.fragmentList.get(0), 2);
    }

    @Test
    public void pickupDetailTimesCallsNavigationAndPickup() throws Exception {
        // Orders 101 and 103 are taken by rider 1 (state 1), so the pickup tab shows two rows; row
        // 1 is order 103.
        assign(101, 1, 1);
        assign(103, 1, 1);
        OrderInfoActivity info = open(1, 2, 1, "确认取货");
        assertEquals("剩余时间:", text(info, R.id.lin1_time_type));
        // Either of two neighbouring minute counts is accepted, as in the 59 or 60 check of the
        // delivery test.
        assertTrue(text(info, R.id.lin1_time).matches("4[45] 分钟"));
        assertTrue(text(info, R.id.lin2_time).endsWith(" 前送达"));
        assertEquals("请尽快赶往目的地", text(info, R.id.tv_type));
        assertEquals("订单编号：PT202612010103", text(info, R.id.orderNum));
        assertEquals(Intent.ACTION_CALL + " tel:13600000031", started(info, R.id.s_call));
        assertEquals(Intent.ACTION_CALL + " tel:13600000032", started(info, R.id.u_call));

        // Registers an activity that handles VIEW intents with geo URIs in the default category,
        // so each navigation choice has a map app to resolve to; the returned data is the geo URI
        // the detail built.
        ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.Nav");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        assertEquals("geo:39.975,116.31", navigate(info, R.id.u_address));
        // Idles between the two choices so the first navigation's posted work is done before the
        // popup opens again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("geo:39.908,116.372", navigate(info, R.id.s_address));

        act(info, "/distributionOrder/pickUpForTrade", "取货成功");
        // Only the trade order 103 moves to picked up (state 2); order 101 keeps state 1.
        assertEquals(2, TestApp.server.order(103).get("state").getAsInt());
        assertEquals(1, TestApp.server.order(101).get("state").getAsInt());
    }

    @Test
    public void deliverDetailTimesCallsAndDelivery() throws Exception {
        // Order 101, taken and picked up by rider 1 (state 2), is the only row of the delivery
        // tab.
        assign(101, 2, 1);
        OrderInfoActivity info = open(2, 1, 0, "确认送达");
        assertTrue(text(info, R.id.lin2_time).endsWith(" 前送达"));
        assertTrue(text(info, R.id.lin1_time).matches("(59|60) 分钟"));
        assertTrue(text(info, R.id.tv_type).matches("请在(59|60)分钟送达"));
        // The s_km distance is hidden on a delivery detail, unlike the grab detail.
        assertFalse(info.findViewById(R.id.s_km).isShown());
        assertEquals(Intent.ACTION_CALL + " tel:13900000011", started(info, R.id.s_call));
        assertEquals(Intent.ACTION_CALL + " tel:13700000021", started(info, R.id.u_call));
        act(info, "/order/service", "已确认送达");
        assertEquals(3, TestApp.server.order(101).get("state").getAsInt());
        // Delivering order 101 credits the rider; the list test, delivering both 101 and 103, ends
        // at 68.5.
        assertEquals(56.5, TestApp.server.rider(Ui.PHONE).get("balance").getAsDouble(), 0.001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After the detail finishes, the delivery tab reloads with no rows.
        list(orders.fragmentList.get(2), 0);
    }
}
