/*
 * Exercises Bluetooth printer choice on the search screen, the report form that posts to the
 * server and then prints, and the 80 mm receipt writer. setUp logs in, grants Bluetooth
 * permissions, enables the shadow adapter and makes two printers, A bonded and B not, with only A
 * in the bonded set; open starts a screen from the main screen menu the way a tap does. The chosen
 * printer is kept in AppInfo, and BtService receives the report bean under the extra "baidu".
 * Printed bytes are captured through a pipe on the shadow socket and decoded as GBK.
 */
package com.fendalor.delivery;

import static com.fendalor.delivery.Ui.text;
import static com.fendalor.delivery.Ui.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.delivery.model.entity.UploadBean;
import com.fendalor.delivery.print.AppInfo;
import com.fendalor.delivery.print.PrinterWriter80mm;
import com.fendalor.delivery.print.controller.BtService;
import com.fendalor.delivery.view.activity.MainActivity;
import com.fendalor.delivery.view.activity.SearchBluetoothActivity;
import com.fendalor.delivery.view.activity.UploadActivity;
import com.google.gson.JsonObject;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the Bluetooth printer, and the report (form, print, reprint); report checks and receipt layout. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * Receipts are written in GBK, where each Chinese character takes two bytes, so the width
     * checks below count bytes.
     */
    private static final Charset GBK = Charset.forName("GBK");
    private static final String A = "00:11:22:33:44:55", B = "66:77:88:99:AA:BB";
    /**
     * Form fields from top to bottom; the same index picks the typed value, the server key and the
     * empty-field message in the tests.
     */
    private static final int[] FIELDS = {R.id.et_shop_name, R.id.et_shop_address, R.id.et_get_address,
            R.id.et_shop_phone, R.id.et_goods_info, R.id.et_send_price, R.id.et_shop_realname};
    private BluetoothAdapter adapter;
    private BluetoothDevice printerA, printerB;

    @Before
    public void setUp() throws Exception {
        Ui.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printerA = device(A, "打印机A", BluetoothDevice.BOND_BONDED);
        printerB = device(B, "打印机B", BluetoothDevice.BOND_NONE);
        // Only A is in the paired set; B is met only through discovery.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(printerA)));
    }

    private BluetoothDevice device(String address, String name, int bond) {
        // The adapter hands back a device for the address, and its name and bond state are set on
        // its shadow.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bond);
        return device;
    }

    /** Opens a screen from the main screen's menu item, as the rider does. */
    private <T extends Activity> T open(int item, Class<T> cls) {
        MainActivity main = Ui.mainScreen();
        main.findViewById(item).performClick();
        // The menu item must start cls, and the activity is built with that very intent so its
        // extras reach the screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }



    @Test
    public void searchListsPairedAndFoundDevicesAndKeepsTheChosenPrinter() {
        SearchBluetoothActivity search = open(R.id.ll_blue, SearchBluetoothActivity.class);
        assertEquals("未选择打印机", text(search, R.id.tv_printer));
        // Opening the search screen starts discovery; a found-device broadcast then adds B after
        // the paired A.
        assertTrue(adapter.isDiscovering());
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printerB));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = search.findViewById(R.id.lv_device);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(printerB, list.getAdapter().getItem(1));

        // Tapping the bonded A chooses it at once: AppInfo keeps its address, the header and a
        // toast confirm it, and its row is marked chosen.
        list.performItemClick(null, 0, 0);
        assertEquals(A, AppInfo.getPrinterAddress());
        assertEquals("当前打印机：" + A, text(search, R.id.tv_printer));
        assertEquals("已选择打印机", ShadowToast.getTextOfLatestToast());
        TextView state = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_state);
        assertEquals("已选择", state.getText().toString());

        // An unpaired printer is paired first and chosen once the system reports it bonded.
        shadowOf(printerB).setCreatedBond(true);
        // Tapping the unpaired B starts pairing but leaves A chosen until the bond-state broadcast
        // arrives.
        list.performItemClick(null, 1, 1);
        assertEquals(A, AppInfo.getPrinterAddress());
        search.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printerB));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(B, AppInfo.getPrinterAddress());
        assertEquals("当前打印机：" + B, text(search, R.id.tv_printer));
    }

    @Test
    public void reportIsStoredPrintedAndReprinted() throws Exception {
        // A printer is chosen up front so that printing after the report goes ahead.
        AppInfo.setPrinterAddress(A);
        UploadActivity upload = open(R.id.ll_upload, UploadActivity.class);
        String[] typed = {"老王烧烤", "朝阳路1号", "建国路8号", "13900000009", "羊肉串20串", "58.5", "张三"};
        for (int i = 0; i < FIELDS.length; i++) ((EditText) upload.findViewById(FIELDS[i])).setText(typed[i]);
        click(upload, R.id.tv_commit);
        // Waits for the report post; the server then holds exactly one report, whose keys line up
        // with FIELDS by index, plus riderId 1 of the logged-in rider.
        Ui.waitForRequests("/distributionUser/addDReimbursement", 1);

        assertEquals(1, TestApp.server.reports().size());
        JsonObject report = TestApp.server.reports().get(0).getAsJsonObject();
        String[] keys = {"shopName", "shopAddress", "takeAddress", "takePhone", "goodsInfo", "price", "takeName"};
        for (int i = 0; i < keys.length; i++) assertEquals(typed[i], report.get(keys[i]).getAsString());
        assertEquals(1, report.get("riderId").getAsInt());

        // On success a dialog says so, and a print service intent carries the report bean.
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.edit_write);
        assertEquals("上报成功", alert.getText().toString());
        Intent print = shadowOf(upload).getNextStartedService();
        assertEquals("action_print_test", print.getAction());
        UploadBean bean = (UploadBean) print.getSerializableExtra("baidu");
        assertEquals("老王烧烤", bean.getShopName());

        BluetoothSocket socket = printerA.createRfcommSocketToServiceRecord(UUID.randomUUID());
        // The 64 KiB pipe holds the whole receipt, since the service writes on this same thread
        // and would block on a full pipe.
        PipedInputStream sink = new PipedInputStream(1 << 16);
        shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
        // handleIntent runs the print work on the test thread, so the bytes are in the pipe when
        // it returns.
        Robolectric.buildIntentService(BtService.class, print).create().handleIntent();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        // Decodes the whole receipt to check labels and values; the last three raw bytes are
        // checked apart from the text.
        String receipt = new String(bytes, GBK);
        assertTrue(receipt, receipt.contains("商家名称：") && receipt.contains("老王烧烤") && receipt.contains("￥58.5"));
        assertArrayEquals(new byte[]{0x1D, 0x56, 0x01}, Arrays.copyOfRange(bytes, bytes.length - 3, bytes.length));

        // The dialog's confirm button prints again with the same bean instance.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();
        Intent reprint = shadowOf(upload).getNextStartedService();
        assertEquals("action_print_test", reprint.getAction());
        assertSame(bean, reprint.getSerializableExtra("baidu"));
    }

    @Test
    public void printWithoutChosenPrinterAsksForOne() {
        // No printer is set in this test, so the service toasts a request to choose one instead of
        // printing.
        UploadBean bean = new UploadBean();
        bean.setShopName("老王烧烤");
        Intent print = new Intent(RuntimeEnvironment.getApplication(), BtService.class)
                .setAction("action_print_test").putExtra("baidu", (java.io.Serializable) bean);
        Robolectric.buildIntentService(BtService.class, print).create().handleIntent();
        Ui.waitForToast("请先选择蓝牙打印机");
    }

    @Test
    public void emptyFieldsAreReportedTopToBottom() {
        UploadActivity upload = open(R.id.ll_upload, UploadActivity.class);
        String[] messages = {"请输入商家名称", "请输入商家地址", "请输入收货地址", "请输入收货电话", "请输入商品信息",
                "请输入商品金额", "请输入经手人"};
        // Each commit reports the first field still empty, then that field is filled; e.g. with
        // three fields filled the message is 请输入收货电话. No report is ever posted.
        for (int i = 0; i < FIELDS.length; i++) {
            click(upload, R.id.tv_commit);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) upload.findViewById(FIELDS[i])).setText("x");
        }
        assertEquals(0, TestApp.server.requests("/distributionUser/addDReimbursement"));
    }

    @Test
    public void printInOneLinePadsToTheLineWidth() throws Exception {
        // At normal size a line is 48 bytes after 3 leading bytes: 商家名称： (10 bytes) and 老王 (4)
        // leave 34 spaces between them.
        PrinterWriter80mm writer = new PrinterWriter80mm(0, PrinterWriter80mm.MAX_WIDTH);
        writer.printInOneLine("商家名称：", "老王", 0);
        byte[] normal = writer.getDataAndReset();
        assertEquals(3 + 48, normal.length);
        assertEquals("商家名称：" + " ".repeat(34) + "老王", new String(normal, 3, 48, GBK));
        // With 1 as the last argument the line is 24 bytes: 经手人： (8) plus 张三 (4) plus 12 spaces.
        writer.printInOneLine("经手人：", "张三", 1);
        assertEquals(3 + 24, writer.getDataAndReset().length);
        // Twenty characters, 40 bytes; with the 10-byte label the 50 bytes exceed 48, so both
        // parts are written with no padding.
        String long40 = "一二三四五六七八九十一二三四五六七八九十";
        writer.printInOneLine("商品信息：", long40, 0);
        assertEquals("商品信息：" + long40, new String(writer.getDataAndClose(), 3, 50, GBK));
    }
}
