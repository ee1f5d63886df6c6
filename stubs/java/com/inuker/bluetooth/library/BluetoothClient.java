// Stand-in for BluetoothKit's com.inuker.bluetooth.library.BluetoothClient (BluetoothKit is not served
// here): reports what Android's BluetoothAdapter reports; connecting always fails.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 蓝牙客户端。开关状态、已配对设备和扫描发现的设备都取自系统的 BluetoothAdapter；
 * 这里不做 GATT 连接，connect 总是回调失败码。所有回调都在主线程。
 */
public class BluetoothClient {

    /** 请求失败 */
    private static final int REQUEST_FAILED = -1;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final List<BluetoothBondListener> bondListeners = new ArrayList<>();
    private final Map<String, List<BleConnectStatusListener>> connectListeners = new HashMap<>();
    private boolean lastOpened;
    private BroadcastReceiver systemReceiver;

    /** 正在进行的扫描 */
    private SearchResponse searching;
    private SearchRequest searchRequest;
    private final List<String> found = new ArrayList<>();
    private final Runnable stopSearchTask = new Runnable() {
        @Override
        public void run() {
            SearchResponse response = endSearch();
            if (response != null) {
                response.onSearchStopped();
            }
        }
    };

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.lastOpened = isBluetoothOpened();
    }

    public boolean isBluetoothOpened() {
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void openBluetooth() {
        try {
            if (adapter != null) {
                adapter.enable();
            }
        } catch (SecurityException ignored) {
        }
        checkState();
    }

    public void closeBluetooth() {
        try {
            if (adapter != null) {
                adapter.disable();
            }
        } catch (SecurityException ignored) {
        }
        checkState();
    }

    /** 开关变化后通知监听者（系统广播也会走到这里，同一变化只通知一次） */
    private void checkState() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean opened = isBluetoothOpened();
                if (opened == lastOpened) {
                    return;
                }
                lastOpened = opened;
                for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                    l.onBluetoothStateChanged(opened);
                }
            }
        });
    }

    /**
     * The library runs LE searches as low-energy scans. Here both kinds use classic discovery, and
     * bonded devices are reported first. onFound then keeps LE and dual devices for an LE search,
     * and all other devices plus dual ones for a classic search.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        if (searching != null) {
            SearchResponse old = endSearch();
            old.onSearchCanceled();
        }
        searching = response;
        searchRequest = request;
        found.clear();
        ensureReceiver();
        response.onSearchStarted();
        try {
            Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    onFound(device);
                }
            }
            if (adapter != null && adapter.isEnabled()) {
                adapter.startDiscovery();
            }
        } catch (SecurityException ignored) {
        }
        handler.postDelayed(stopSearchTask, Math.max(0, request.getDuration()));
    }

    public void stopSearch() {
        SearchResponse response = endSearch();
        if (response != null) {
            response.onSearchCanceled();
        }
    }

    private SearchResponse endSearch() {
        SearchResponse response = searching;
        searching = null;
        handler.removeCallbacks(stopSearchTask);
        try {
            if (response != null && adapter != null) {
                adapter.cancelDiscovery();
            }
        } catch (SecurityException ignored) {
        }
        releaseReceiver();
        return response;
    }

    /** 低功耗扫描报告 LE/双模设备，经典扫描报告其余设备 */
    private void onFound(BluetoothDevice device) {
        if (searching == null || device == null || found.contains(device.getAddress())) {
            return;
        }
        int type;
        try {
            type = device.getType();
        } catch (SecurityException e) {
            type = BluetoothDevice.DEVICE_TYPE_UNKNOWN;
        }
        boolean le = type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL;
        if (le != searchRequest.isLeSearch() && type != BluetoothDevice.DEVICE_TYPE_DUAL) {
            return;
        }
        found.add(device.getAddress());
        searching.onDeviceFounded(new SearchResult(device));
    }

    /** 连接：这里不做 GATT 连接，异步回调失败 */
    public void connect(String mac, BleConnectOptions options, final BleConnectResponse response) {
        // The library makes a GATT connection and discovers services, but this stub never
        // connects. It ignores the address and options and posts a failure code of -1 with a null
        // profile to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(REQUEST_FAILED, null);
            }
        });
    }

    /**
     * Does nothing here, whereas the library drops the connection to that address.
     */
    public void disconnect(String mac) {
    }

    /**
     * Always reports disconnected, since nothing in this stub ever connects.
     */
    public int getConnectStatus(String mac) {
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * Listeners are stored but never notified here, because no connection state ever changes.
     */
    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = connectListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            connectListeners.put(mac, list);
        }
        list.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = connectListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        ensureReceiver();
        stateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
        releaseReceiver();
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        ensureReceiver();
        bondListeners.add(listener);
    }

    public void unregisterBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.remove(listener);
        releaseReceiver();
    }

    /** 系统的蓝牙开关、配对和发现设备广播 */
    private void ensureReceiver() {
        if (systemReceiver != null) {
            return;
        }
        systemReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    checkState();
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action) && device != null) {
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    for (BluetoothBondListener l : new ArrayList<>(bondListeners)) {
                        l.onBondStateChanged(device.getAddress(), state);
                    }
                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    onFound(device);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(systemReceiver, filter);
    }

    private void releaseReceiver() {
        if (systemReceiver != null && stateListeners.isEmpty() && bondListeners.isEmpty() && searching == null) {
            context.unregisterReceiver(systemReceiver);
            systemReceiver = null;
        }
    }
}
