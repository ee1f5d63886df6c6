/*
 * Lets the user pick a shop membership period and continue to payment. onCreate labels the row
 * from the official extra and requests the period options. The response fills list and the
 * picker's display strings, then builds the picker. A picker selection stores the price and open
 * type, and the open button passes both to PayActivity. A RefreshEvent with message "vip" closes
 * the screen.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.VipTypeBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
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
 * 开通店铺/续费店铺
 */
public class ShopOpeningActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.vip_money)
    TextView vipMoney;
    @BindView(R.id.type_status)
    TextView status;
    /**
     * Built only after the options load, so it stays null until then and the price row does
     * nothing.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Display strings that match list index for index, so a picker index selects the matching
     * VipTypeBean.
     */
    private List<String> slist;
    private List<VipTypeBean> list;
    /**
     * Open type of the picked option; it stays empty until a pick and gates the payment button.
     */
    private String vipId;
    private String  money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("开通店铺");
        String official = getIntent().getStringExtra("official");
        // Only "1" shows the renewal label; any other value, including a missing extra, shows the
        // opening label.
        if (TextUtils.equals("1",official)){
            status.setText("续费时长");
        }else {
            status.setText("开通时长");
        }
        slist = new ArrayList<>();
        list = new ArrayList<>();
        getData();
    }
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Any other message is ignored, so only the "vip" refresh closes this screen.
        if (event.getMsg().equals("vip")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_opening;
    }


    /**
     * options1 indexes list directly, which holds only because slist was built from list in the
     * same order.
     */
    private void initPicker() {
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                vipTime.setText(list.get(options1).getType_name());
                // The label gets a ¥ prefix, while money keeps the raw price string that goes to
                // PayActivity.
                vipMoney.setText("¥" + list.get(options1).getPrice());
                money = list.get(options1).getPrice();
                vipId = list.get(options1).getOpen_type();
            }
        })
                .setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK).isDialog(false)
                .build();
        optionsPickerView.setPicker(slist);
    }

    @OnClick({R.id.price_layout, R.id.open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.price_layout:
                // the picker only exists once the config has loaded
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
            case R.id.open_vip:
                // Without a pick a toast asks for a period; otherwise the open type and raw price
                // go to PayActivity as extras.
                if (TextUtils.isEmpty(vipId)) {
                    showToast("请选择开通时间");
                } else {
                    Intent intent = new Intent(this, PayActivity.class);
                    intent.putExtra("vipId", vipId);
                    intent.putExtra("money", money);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取店铺会员费用
     */
    private void getData() {
        // Sends no parameters; a network error shows a toast and leaves the picker unbuilt.
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=openShopConfig").tag(this)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求失败");
            }


            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----数据----", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        List<VipTypeBean> vipTypeBeans = FastJsonUtils.getObjectsList(object.getString("data"), VipTypeBean.class);
                        if (vipTypeBeans != null && vipTypeBeans.size() > 0) {
                            list.clear();
                            list.addAll(vipTypeBeans);
                        }

                        for (int i = 0; i < list.size(); i++) {
                            slist.add(list.get(i).getType_name() + "　　¥" + list.get(i).getPrice());
                        }
                        // Built only after slist is filled, since setPicker takes the strings at
                        // build time.
                        initPicker();

                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
