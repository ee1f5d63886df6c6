/*
 * Manages the Bluetooth radio, device discovery and connections from one screen. The switch row
 * turns Bluetooth on or off, and a state listener updates the controls and starts a scan whenever
 * the radio comes on. Each scan runs a 2.5-second BLE search and then a 2.5-second classic search,
 * both filling the shared list behind the found-devices view, while flag tracks whether a search
 * is running. Tapping a found device connects to it by address and records that address so
 * onDestroy can unregister and disconnect it.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.BluetoothAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.BluetoothBean;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks for the Bluetooth switch row and the search row.
 */
public class BlueToothActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.bluetooth_layout)
    View bluetoothLayout;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.searching)
    TextView searching;
    @BindView(R.id.bluetooth_list)
    NoScrollListView bluetoothList;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.available_layout)
    LinearLayout availableLayout;
    @BindView(R.id.explain_text)
    TextView explainText;
    @BindView(R.id.haven_pair)
    LinearLayout havenPair;
    @BindView(R.id.noScrollListView)
    NoScrollListView noScrollListView;
    /**
     * myAdapter backs bluetoothList with the scan results held in list; adapter backs
     * noScrollListView in the paired section.
     */
    private BluetoothAdapter myAdapter;
    private BluetoothAdapter adapter;
    private List<BluetoothBean> list;
    private BluetoothClient mClient;
    /**
     * True from a search's start callback until it stops or is cancelled. It decides whether
     * tapping the search row starts or stops a scan.
     */
    private boolean flag;
    private String mac;
    private List<BluetoothBean> recentList;
    /**
     * Addresses connected from this screen, each held at most once, so onDestroy can release them.
     */
    private List<String> connectMacs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("蓝牙");
        titleBar.leftBack(this);

        searchLayout.setOnClickListener(this);
        bluetoothLayout.setOnClickListener(this);

        myAdapter = new BluetoothAdapter(this);
        adapter = new BluetoothAdapter(this);
        list = new ArrayList<>();
        mClient = new BluetoothClient(this);
        recentList = new ArrayList<>();
        // recentList was just created empty, so the paired section starts hidden.
        if (recentList.size() == 0) {
            havenPair.setVisibility(View.GONE);
        } else {
            havenPair.setVisibility(View.VISIBLE);
        }

        bluetoothList.setAdapter(myAdapter);
        noScrollListView.setAdapter(adapter);


        // The starting state follows the radio. When it is on, the search row is enabled and a
        // scan starts at once; when it is off, the search row is dimmed and disabled.
        if (mClient.isBluetoothOpened()) {
            explainText.setText("当前可被附近的蓝牙设备发现");
            searchLayout.setAlpha(1f);
            searchLayout.setEnabled(true);
            switchButton.setChecked(true);
            startScan();
        } else {
            searchLayout.setAlpha(0.5f);
            searchLayout.setEnabled(false);
            switchButton.setChecked(false);
            explainText.setText("开启后可被附近的蓝牙设备发现");

        }
        // Registered after the first check, so later radio changes drive the same UI updates
        // through mBluetoothStateListener.
        mClient.registerBluetoothStateListener(mBluetoothStateListener);


        bluetoothList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Connects only when isSlowClick returns true. position indexes list, the same
                // list handed to myAdapter.
                if (FastClickUtil.isSlowClick()) {
                    mac = list.get(position).getAddress();
                    if (!TextUtils.isEmpty(mac)) {
                        startConnect(mac);
                    }
                }
            }
        });
        mClient.registerBluetoothBondListener(mBluetoothBondListener);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any search, then, for each recorded address, removes the status listener and
        // disconnects. After that it clears the record and removes the bond and radio listeners.
        mClient.stopSearch();
        for (String connectMac : connectMacs) {
            cancleConnectListener(connectMac);
            BreakConnect(connectMac);
        }
        connectMacs.clear();
        mClient.unregisterBluetoothBondListener(mBluetoothBondListener);
        mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_tooth;
    }


    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            // Hides the progress dialog that onClick shows while the radio is being opened.
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            if (openOrClosed) {
                showToast("蓝牙已开启");
                explainText.setText("当前可被附近的蓝牙设备发现");
                searchLayout.setAlpha(1f);
                searchLayout.setEnabled(true);
                switchButton.setChecked(true);
                startScan();

            } else {
                showToast("蓝牙已关闭");
                explainText.setText("开启后可被附近的蓝牙设备发现");
                searchLayout.setAlpha(0.5f);
                searchLayout.setEnabled(false);
                switchButton.setChecked(false);
                // Turning the radio off hides both device sections and empties the scan results.
                availableLayout.setVisibility(View.GONE);
                havenPair.setVisibility(View.GONE);
                list.clear();

            }
        }
    };

    private final BluetoothBondListener mBluetoothBondListener = new BluetoothBondListener() {
        @Override
        public void onBondStateChanged(String mac, int bondState) {
        }
    };

    private void startScanClassic() {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(2500)
                .build();

        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                flag = true;
                searchIcon.setImageResource(R.mipmap.ic_launcher_round);
                searchText.setText("停止扫描");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                // contains compares through BluetoothBean equals, so a device is skipped only when
                // that equals matches an existing entry. Classic results are tagged "2" and join
                // the BLE ones in the same list.
                if (!list.contains(new BluetoothBean(device.getName(), "2", device.getAddress()))) {
                    list.add(new BluetoothBean(device.getName(), "2", device.getAddress()));
                }
            }

            @Override
            public void onSearchStopped() {
                if (list.size() > 0) {
                    if (bluetoothList.getVisibility() == View.GONE) {
                        searching.setVisibility(View.GONE);
                        bluetoothList.setVisibility(View.VISIBLE);
                    }
                }
                // Unlike the BLE pass, this pass hands the list to the adapter even when it is
                // empty, and it shows the list view only if the view was hidden.
                myAdapter.setList(list);

                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");
            }

            @Override
            public void onSearchCanceled() {
                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");
            }
        });
    }

    private void startScan() {
        // Each scan starts from an empty list and keeps the found-devices section visible.
        list.clear();
        availableLayout.setVisibility(View.VISIBLE);
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2500).build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                flag = true;
                searching.setVisibility(View.VISIBLE);
                bluetoothList.setVisibility(View.GONE);
                searchIcon.setImageResource(R.mipmap.ic_launcher_round);
                searchText.setText("停止扫描");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                if (!list.contains(new BluetoothBean(device.getName(), "1", device.getAddress()))) {
                    list.add(new BluetoothBean(device.getName(), "1", device.getAddress()));
                }
            }

            @Override
            public void onSearchStopped() {
                // When the BLE pass ends, the classic pass starts, so flag stays true and the
                // button keeps reading stop until that pass ends.
                if (list.size() > 0) {
                    searching.setVisibility(View.GONE);
                    bluetoothList.setVisibility(View.VISIBLE);
                    myAdapter.setList(list);
                }
                // BLE scan done, continue with a classic Bluetooth scan
                startScanClassic();

            }

            @Override
            public void onSearchCanceled() {
                // A cancelled scan shows the list view again and restores the search button.
                searching.setVisibility(View.GONE);
                bluetoothList.setVisibility(View.VISIBLE);
                flag = false;
                searchIcon.setImageResource(R.drawable.icon_search);
                searchText.setText("搜索设备");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bluetooth_layout:

                // Opening the radio shows a progress dialog, which the state listener hides when
                // the radio reports its new state.
                if (mClient.isBluetoothOpened()) {
                    mClient.closeBluetooth();
                } else {
                    CustomProgress.show(this, "蓝牙开启中...", false, null);
                    mClient.openBluetooth();
                }
                break;
            case R.id.search_layout:
                // Stopping sets flag to false right here instead of waiting for the cancel
                // callback.
                if (!flag) {
                    startScan();
                } else {
                    mClient.stopSearch();
                    flag = false;
                }
                break;
        }
    }

    private void startConnect(String mac) {

        // Allows up to 3 connect retries with a 30-second timeout each, and 3 service-discovery
        // retries with a 20-second timeout each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(30000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20000)
                .build();

        mClient.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {

            }
        });
        // One shared status listener is registered per address, and the address is recorded only
        // once even if the device is tapped again.
        mClient.registerConnectStatusListener(mac, mBleConnectStatusListener);
        if (!connectMacs.contains(mac)) {
            connectMacs.add(mac);
        }

    }

    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
        }
    };

    private void cancleConnectListener(String mac) {
        mClient.unregisterConnectStatusListener(mac, mBleConnectStatusListener);
    }

    /**
     * Called only from onDestroy, after the status listener for this address has been removed.
     */
    private void BreakConnect(String mac) {
        mClient.getConnectStatus(mac);
        mClient.disconnect(mac);
    }


}
