/*
 * Lists Bluetooth devices and stores the address of the one the user picks through
 * AppInfo.setPrinterAddress. initData checks for an adapter and, from API 31, for the scan and
 * connect permissions, then search fills the shared devices list with bonded devices and starts
 * discovery. btStatusChanged feeds the same list from ACTION_FOUND broadcasts, restarts the search
 * when Bluetooth turns on, and finishes a pending pairing. A tap either chooses a bonded device at
 * once or records its address in bonding and starts pairing, and choose runs when the bond
 * broadcast reports that device bonded.
 */
package com.fendalor.delivery.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalor.delivery.R;
import com.fendalor.delivery.print.AppInfo;
import com.fendalor.delivery.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists paired and newly found Bluetooth devices. Choosing one makes it the printer BtService
 * prints on; a device that is not paired yet is paired first and chosen once bonded.
 */
public class SearchBluetoothActivity extends BluetoothActivity implements AdapterView.OnItemClickListener {
    /**
     * Written as plain strings; permitted only checks them on API 31 (S) and later.
     */
    private static final String SCAN = "android.permission.BLUETOOTH_SCAN";
    private static final String CONNECT = "android.permission.BLUETOOTH_CONNECT";
    /**
     * The same list object DeviceAdapter reads, so every change here must be followed by
     * notifyDataSetChanged. Bonded devices come first, then found ones in arrival order.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    private TextView tvPrinter;
    /** Address of the device being paired after a tap. */
    private String bonding;

    @Override
    protected int layout() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    public void initView() {
        setTitle("蓝牙打印机");
        tvPrinter = (TextView) findViewById(R.id.tv_printer);
        // Routed to onClick, which searches only when the device has Bluetooth and the permissions
        // are held.
        findViewById(R.id.tv_search).setOnClickListener(this);
        ListView lvDevice = (ListView) findViewById(R.id.lv_device);
        deviceAdapter = new DeviceAdapter(this, devices);
        lvDevice.setAdapter(deviceAdapter);
        lvDevice.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        // Runs before the null check so the stored choice shows even on a device without
        // Bluetooth.
        showPrinter();
        if (mAdapter == null) {
            showInfo("本机不支持蓝牙");
        } else if (!permitted()) {
            // Android 12 and later ask for these at run time.
            ActivityCompat.requestPermissions(this, new String[]{SCAN, CONNECT}, 1);
        } else {
            search();
        }
    }

    /**
     * Below API 31 this is always true without a check. From API 31 both permissions must be
     * granted, and one alone returns false.
     */
    private boolean permitted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || (ContextCompat.checkSelfPermission(this, SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, CONNECT) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not read. The state is checked again instead, so
        // granting only one of the two permissions ends in the info message.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permitted()) {
            search();
        } else {
            showInfo("需要蓝牙权限才能搜索打印机");
        }
    }

    /**
     * Lists the paired devices and starts discovery; found devices come in through
     * btStatusChanged. When Bluetooth is off the user is asked to turn it on, and the state
     * broadcast brings the search back.
     */
    private void search() {
        if (!mAdapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        // Clearing before refilling drops devices from an earlier search that are no longer
        // reported. Bonded devices appear at once, before discovery reports any.
        devices.clear();
        devices.addAll(mAdapter.getBondedDevices());
        deviceAdapter.notifyDataSetChanged();
        // Any discovery already running is stopped first, so each search starts a fresh scan.
        mAdapter.cancelDiscovery();
        mAdapter.startDiscovery();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no Bluetooth (mAdapter null) or a missing permission, the tap does nothing.
        if (v.getId() == R.id.tv_search && mAdapter != null && permitted()) {
            search();
        }
    }

    @Override
    public void btStatusChanged(Intent intent) {
        super.btStatusChanged(intent);
        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Picks up the search that was deferred when search asked the user to enable Bluetooth.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON && permitted()) {
                search();
            }
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // BluetoothDevice equality compares addresses, so repeated ACTION_FOUND broadcasts and
            // devices already listed as bonded are not added twice.
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                deviceAdapter.notifyDataSetChanged();
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // Only the device whose pairing this screen started is chosen. BOND_BONDING and
            // BOND_NONE are ignored, so a failed pairing leaves bonding set until the next tap.
            if (device != null && device.getAddress().equals(bonding)
                    && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                choose(device);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = devices.get(position);
        // Discovery stops on every tap, so the list stops growing once a device is picked.
        mAdapter.cancelDiscovery();
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            choose(device);
        } else {
            // Set before createBond so the bond broadcast can be matched to this tap.
            bonding = device.getAddress();
            device.createBond();
        }
    }

    private void choose(BluetoothDevice device) {
        // Clearing bonding means a later bond event for the same device does not choose it again.
        bonding = null;
        AppInfo.setPrinterAddress(device.getAddress());
        showPrinter();
        // Rows compare their address with the stored one, so this redraw moves the selected mark.
        deviceAdapter.notifyDataSetChanged();
        showInfo("已选择打印机");
    }

    private void showPrinter() {
        String address = AppInfo.getPrinterAddress();
        tvPrinter.setText(address == null ? "未选择打印机" : "当前打印机：" + address);
    }

    @Override
    protected void onDestroy() {
        // On API 31 and later cancelDiscovery needs BLUETOOTH_SCAN, hence the permission check
        // alongside the null check.
        if (mAdapter != null && permitted()) {
            mAdapter.cancelDiscovery();
        }
        super.onDestroy();
    }

    /**
     * Rows reuse convertView without a holder and look up their three text views on every bind.
     */
    static class DeviceAdapter extends MyBaseAdapter<BluetoothDevice> {

        DeviceAdapter(Context context, List<BluetoothDevice> devices) {
            super(context, devices);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_bluetooth_device, parent, false);
            }
            BluetoothDevice device = dataList.get(position);
            // getName can return null, for example for a found device whose name is not yet known,
            // and that case shows a placeholder label.
            String name = device.getName();
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(name == null ? "未知设备" : name);
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(device.getAddress());
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(
                    device.getAddress().equals(AppInfo.getPrinterAddress()) ? "已选择" : "");
            return convertView;
        }
    }
}
