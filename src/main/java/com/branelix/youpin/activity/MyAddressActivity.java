/*
 * Address management screen that loads the user's addresses into a ListView. Users can open an
 * address for editing, delete it after confirming, or make it the default. The addressId field
 * switches getData between two modes. When it is empty, getData does a full load that replaces the
 * list and drives the loading and error views. When it holds an id, the request sets that address
 * as default and only the is_default flags are updated locally. A RefreshEvent whose message is
 * "address" clears addressId and reloads. Every position from the adapter callbacks and row taps
 * indexes into the shared list.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.AddressAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.AddressBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NetworkUtil;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的地址
 */
public class MyAddressActivity extends BaseActivity implements AddressAdapter.OnMyClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.address_ListView)
    ListView listView;
    /**
     * Backs the adapter; it is replaced in full loads and edited in place on delete or default
     * changes, and positions from the UI index straight into it.
     */
    private List<AddressBean> list;
    private AddressAdapter adapter;
    /**
     * Null or empty means getData does a full reload; a stored id means the next getData call sets
     * that address as default.
     */
    private String addressId = null;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    /**
     * Swaps helperLayout between loading, error and data states, but only for full loads.
     */
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        helper = new VaryViewHelper(helperLayout);
        titleBar.leftBack(this);
        titleBar.setTitle("地址管理");
        list = new ArrayList<AddressBean>();

        adapter = new AddressAdapter();
        listView.setAdapter(adapter);
        adapter.setOnMyClickListener(this);

        titleBar.setRightText("添加地址");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddNewAddressActivity.class);
            }
        });

        // addressId is still null here, so this is a full load and the position argument is
        // ignored.
        getData(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap and BianJi pass the same ten extras: id, name, phone, street address,
                // the three region names from getChinese(), and the three region ids.
                Intent intent = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("aid", list.get(position).getId());
                bundle.putString("consignee", list.get(position).getAccept_name());
                bundle.putString("tel", list.get(position).getTelphone());
                bundle.putString("address", list.get(position).getAddress());
                bundle.putString("region1", list.get(position).getChinese().getProvince());
                bundle.putString("region2", list.get(position).getChinese().getCity());
                bundle.putString("region3", list.get(position).getChinese().getArea());
                bundle.putString("region1Id", list.get(position).getProvince());
                bundle.putString("region2Id", list.get(position).getCity());
                bundle.putString("region3Id", list.get(position).getArea());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void BianJi(int position) {
        Intent intent = new Intent(MyAddressActivity.this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid", list.get(position).getId());
        bundle.putString("consignee", list.get(position).getAccept_name());
        bundle.putString("tel", list.get(position).getTelphone());
        bundle.putString("address", list.get(position).getAddress());
        bundle.putString("region1", list.get(position).getChinese().getProvince());
        bundle.putString("region2", list.get(position).getChinese().getCity());
        bundle.putString("region3", list.get(position).getChinese().getArea());
        bundle.putString("region1Id", list.get(position).getProvince());
        bundle.putString("region2Id", list.get(position).getCity());
        bundle.putString("region3Id", list.get(position).getArea());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only a message equal to "address" reacts. It resets addressId so the reload is a full list
     * load with the loading view.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            String msg = event.getMsg();
            if (msg.equals("address")) {
                addressId = null;
                getData(0);
            }
        }
    }

    @Override
    public void ShanChu(int position) {
        DialogUtil.showCustomDialog(this, "确定删除么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
            @Override
            public void ok() {
                DeleteCurrent(position);
            }

            @Override
            public void no() {

            }
        });
    }

    @Override
    public void onSelect(int position) {
        setDefaultAddress(position);
    }

    /**
     * 获取地址列表
     */
    public void getData(final int position) {
        // The device counts as offline only when both checks fail. The retry handler clears
        // addressId, so retrying always does a full load.
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isMobileAvailable(this)) {
            helper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressId = null;
                    getData(0);
                }
            });
            return;
        }
        // A default change keeps the current list on screen instead of showing the loading view.
        if (TextUtils.isEmpty(addressId)) {
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=theapi&action=address_list")
                .tag(this)
                .params(S_RequestParams.getAddressList(addressId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures while setting a default are silent; only full loads show the
                        // error view.
                        if (TextUtils.isEmpty(addressId)) {
                            helper.showErrorView(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TextUtils.isEmpty(addressId)) {
                            helper.showDataView();
                        }
                        LogUtils.e("====地址列表====", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any return_code other than "success" shows the server's message and
                            // leaves the list unchanged.
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                if (TextUtils.isEmpty(addressId)) {
                                    // If parsing gives null, the old list contents stay.
                                    List<AddressBean> lists = FastJsonUtils.getObjectsList(jsonObject.getString("data"), AddressBean.class);
                                    if (lists != null) {
                                        list.clear();
                                        list.addAll(lists);
                                        adapter.setData(list);
                                    }
                                } else {
                                    // Sets every flag to "0", then "1" at position. For example,
                                    // with three addresses and position 2, the flags become "0",
                                    // "0", "1".
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).setIs_default("0");
                                    }
                                    list.get(position).setIs_default("1");
                                    adapter.setData(list);
                                    showToast(jsonObject.getString("message"));
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除指定地址
     */
    public void DeleteCurrent(final int position) {
        // The progress dialog stays up until either callback hides it.
        CustomProgress.show(this, "删除中...", true, null);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=theapi&action=del_address")
                .tag(this)
                .params(S_RequestParams.deleteAddress(list.get(position).getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                // On success the row is removed locally instead of reloading from
                                // the server.
                                list.remove(position);
                                adapter.setData(list);
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(int position) {
        // The id stays stored after this call; only the RefreshEvent handler and the offline retry
        // clear it back to full-load mode.
        addressId = list.get(position).getId();
        getData(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus, which delivers the RefreshEvent
        // handled above.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }
}
