package com.fendalor.delivery.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * A screen that hears Bluetooth adapter and device broadcasts while it is visible and passes
 * each one to btStatusChanged. Subclasses give their layout through layout().
 */
public abstract class BluetoothActivity extends BaseActivity {

    private final BroadcastReceiver btReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            btStatusChanged(intent);
        }
    };

    protected abstract int layout();

    @Override
    protected int getLayout() {
        return layout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiver(btReceiver, filter);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(btReceiver);
        super.onStop();
    }

    /**
     * Receives each Bluetooth broadcast. The default does nothing.
     */
    public void btStatusChanged(Intent intent) {
    }
}
