/*
 * Shows one after-sale request passed in from the list screen and lets the user cancel it or
 * contact customer service. All displayed data comes from the AfterSaleBean in the intent extras;
 * no detail is fetched from the server. The "order_type" extra selects the completed layout, which
 * hides the time, delivery and button areas. A successful cancel closes the screen and posts a
 * RefreshEvent so the list reloads.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.AfterSaleGoodsAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.AfterSaleBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.icon_left)
    ImageView iconLeft;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.limit_time)
    TextView limitTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_date)
    TextView deliveryDate;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.layout_delivery)
    RelativeLayout layoutDelivery;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.because_refund)
    TextView becauseRefund;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.refund_code)
    TextView refundCode;
    @BindView(R.id.layout_refund)
    LinearLayout layoutRefund;
    @BindView(R.id.order_text1)
    TextView orderText1;
    @BindView(R.id.order_text2)
    TextView orderText2;
    @BindView(R.id.order_text3)
    TextView orderText3;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Pay status copied from the list row; "2" switches the screen to its completed form.
     */
    private String order_type;
    private AfterSaleGoodsAdapter mAdapter;
    private VaryViewHelper helper;
    /**
     * Row data from the intent; its id is the one sent when cancelling.
     */
    private AfterSaleBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("售后订单");

        helper = new VaryViewHelper(scrollView);

        // Both extras are put by AfterSaleActivity's item click before starting this screen.
        Bundle bundle = getIntent().getExtras();
        bean = bundle.getParcelable("bean");
        order_type = bundle.getString("order_type");
        mAdapter = new AfterSaleGoodsAdapter();
        listView.setAdapter(mAdapter);
        // Goods rows come from the bean, so the nested list is filled without a network call.
        mAdapter.setData(bean.getGoods_info());

        becauseRefund.setText(bean.getContent());
        refundMoney.setText("¥ " + bean.getAmount());
        refundTime.setText(bean.getTime());
        refundCode.setText(bean.getOrder_no());

        orderText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer service screen only when isSlowClick returns true, so rapid
                // repeat taps do not stack copies.
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(AfterSaleDetailActivity.this, MyExclusiveKefuActivity.class);
                    startActivity(intent);
                }
            }
        });
        orderText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button sends the id of the bean read in onCreate.
                cancleData(bean.getId());
            }
        });

        // The title set above is replaced here, and the time, delivery and bottom-button areas are
        // hidden.
        if(order_type.equals("2")){
            titleBar.setTitle("已完成");
            layoutTime.setVisibility(View.GONE);
            layoutDelivery.setVisibility(View.GONE);
            findViewById(R.id.ll_bottomBtn).setVisibility(View.GONE);
        }
    }

    /**
     * Posts the id to the refund delete action with a progress dialog; on success it closes the
     * screen and tells the list to reload.
     */
    private void cancleData(String id) {
        CustomProgress.show(this, "取消中...", true, null);
        // The id is the only form field sent.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        OkHttpUtils.post().url("https://sj.example/index.php?controller=theapi&action=refunds_del").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the dialog; the screen stays open with no message.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("return_code");
                    if (TextUtils.equals(result, "success")) {
                        showToast("已取消");
                        // finish runs before the post, but the event still reaches the list
                        // activity behind this one, which clears and reloads page 1.
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("order"));
                    } else {
                        // A non-success code keeps the screen open and shows the server message.
                        showToast(jsonObject.getString("return_message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale_detail;
    }
}
