/*
 * Shows one shop order fetched from the server and lets the seller act on it. onCreate reads the
 * order id from the launching intent and calls getData, whose response is parsed into a
 * ShopOrderDetailBean and passed to setData. setData fills the customer, receiver, time and goods
 * views, then maps the order status to a layout for the three bottom buttons and wires each one.
 * The action buttons call handlerData to confirm shipment or RefundHandler to accept or refuse a
 * refund; both post a RefreshEvent and close the screen on success. isAllow and id are set by
 * setData and read later by the click listeners, so they hold meaningful values only after the
 * first successful load.
 */
package com.branelix.youpin.activity.shop;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.OrderDetailAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopOrderDetailBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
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

/**
 * The BindView fields are filled by ButterKnife.bind in onCreate and must not be read before that
 * call.
 */
public class ShopOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.order_text1)
    TextView orderText1;
    @BindView(R.id.order_text2)
    TextView orderText2;
    @BindView(R.id.order_text3)
    TextView orderText3;
    @BindView(R.id.bottom_layout)
    LinearLayout layout;
    /**
     * orderId comes from the intent extra and keys every request; id holds the first refund
     * entry's id and stays null when the order has no refund info.
     */
    private String orderId, contactId, id;
    private OrderDetailAdapter mAdapter;
    private VaryViewHelper helper;
    /**
     * Copied from the member row in setData; they stay null when the response carries no member
     * row.
     */
    private String telPhone, contactName, contactIcon;
    /**
     * True only when the server reports is_oper_permission "no" together with is_pull_order "1";
     * it hides the bottom bar and makes the shipment and refund buttons show a toast instead of
     * sending a request.
     */
    private boolean isAllow;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any view field is used, including the title bar and scroll view
        // on the next lines.
        ButterKnife.bind(this);
        titleBar.setTitle("订单详情");
        titleBar.leftBack(this);
        // getData drives this helper through showLoadingView, showErrorView and showDataView
        // around the scroll view.
        helper = new VaryViewHelper(scrollView);
        // The extra named id is the order id used by the detail request, the shipment request and
        // the refund request.
        orderId = getIntent().getStringExtra("id");
        mAdapter = new OrderDetailAdapter();
        listView.setAdapter(mAdapter);
        // Data is loaded once per creation; after a successful action the screen finishes rather
        // than reloading.
        getData();
    }

    @Override
    public void onClick(View v) {
        // Only tv_copy is handled here; setData also gives tvCopy its own listener that performs
        // the same copy.
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(orderNum.getText().toString());
                showToast("已复制到剪切板！");
                break;
        }
    }

    /**
     * description :获取数据
     */
    private void getData() {
        // The loading view is shown first; only a response with error_code "0" swaps in the data
        // view, and a network failure shows the error view.
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=getOrderDetail")
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(orderId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString returns the value as a string, so a numeric 0 and a string
                            // "0" both match the comparison below.
                            String code = object.getString("error_code");
                            if (TextUtils.equals(code, "0")) {
                                helper.showDataView();
                                // The data object is read back as JSON text, parsed by
                                // FastJsonUtils into the bean, and the whole bean goes to setData.
                                ShopOrderDetailBean bean = FastJsonUtils.parseObject(object.getString("data"), ShopOrderDetailBean.class);
                                setData(bean);
                            } else {
                                // On a non-zero code only the server message is shown and the
                                // helper is left in its loading state.
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description :数据处理
     */
    private void setData(ShopOrderDetailBean bean) {
        // Example: is_oper_permission "no" with is_pull_order "1" gives true and hides the bar;
        // "yes" with "1", or "no" with "0", gives false and shows it.
        isAllow = TextUtils.equals("no", bean.getIs_oper_permission()) && TextUtils.equals("1", bean.getIs_pull_order());
        if (isAllow) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        // order_info is dereferenced below without a null check, so the response must always carry
        // it.
        final ShopOrderDetailBean.OrderInfoBean order_info = bean.getOrder_info();
        // Only the first refund entry is used; its id is what RefundHandler later sends.
        if (bean.getRefundInfo() != null && bean.getRefundInfo().size() > 0) {
            id = bean.getRefundInfo().get(0).getId();
        }
        contactId = order_info.getUser_id();
        receiveName.setText("收货人：" + order_info.getAccept_name());
        receivePhone.setText(order_info.getTelphone());
        // The four parts are joined with no separator, e.g. province A, city B, area C and address
        // D display as 收货地址：ABCD.
        receiveAddress.setText("收货地址：" + order_info.getProvince_str() + order_info.getCity_str() + order_info.getArea_str() + order_info.getAddress());
        orderNum.setText(order_info.getOrder_no());
        //复制订单号
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(orderNum.getText().toString());
                showToast("已复制到剪切板！");
            }
        });
        ShopOrderDetailBean.MemberRowBean memberRow = bean.getMemberRow();
        // Without a member row the customer views keep their layout defaults and the contact
        // fields stay null.
        if (memberRow != null) {
            customerName.setText(memberRow.getTrue_name());
            contactName = memberRow.getTrue_name();
            // The same completed head_ico URL is stored in contactIcon and loaded into headIcon
            // with the options from GlideUtils.options2.
            contactIcon = BaseContent.getCompleteImageUrl(memberRow.getHead_ico());
            Glide.with(this)
                    .load(BaseContent.getCompleteImageUrl(memberRow.getHead_ico()))
                    .apply(GlideUtils.options2())
                    .into(headIcon);
            telPhone = memberRow.getMobile();
            customerPhone.setText(memberRow.getMobile());
        }
        orderTime.setText(order_info.getCreate_time());
        payTime.setText(order_info.getPay_time());
        sendTime.setText(order_info.getSend_time());
        mAdapter.setData(bean.getGoods_info());
        // -1 is the fallback: a status outside "1" to "7" matches no case in the next switch and
        // leaves the bottom buttons as the layout defines them.
        int type = -1;
        // A switch on a String throws NullPointerException when getStatus returns null, so the
        // status must always be present.
        switch (order_info.getStatus()) {
            case "1"://待付款
                type = 0;
                break;
            case "2"://待发货
                type = 1;
                break;
            case "3"://已取消
                type = 2;
                break;
            case "4"://已失效
                type = 3;
                break;
            case "5"://已完成
                type = 4;
                break;
            case "6"://退款完成
                type = 5;
                break;
            case "7"://退款完成
                type = 6;
                break;
        }
        // Each branch sets text, visibility and listeners for the three bottom buttons; orderText1
        // is never hidden here, so in the closed states its text serves as a status label.
        switch (type) {
            case 0:
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("联系客户");
                //联系客户
                orderText2.setText("");
                orderText3.setText("");
                orderText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when isSlowClick returns true; it shows the
                        // receiver phone, and its confirm button opens the dialer prefilled with
                        // that number through ACTION_DIAL, which does not place the call itself.
                        if (FastClickUtil.isSlowClick()) {
                            DialogUtil.showCustomDialog(ShopOrderDetailsActivity.this, receivePhone.getText().toString(), "打电话", "直接聊天", new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + receivePhone.getText().toString()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                public void no() {

                                }
                            });
                        }
                    }
                });
                break;
            case 1://待发货
                // equals is called on the distribution status, so it must not be null; a value of
                // "1" leaves only the contact button, as in the unpaid state.
                if (order_info.getDistribution_status().equals("1")) {
                    orderText2.setVisibility(View.GONE);
                    orderText3.setVisibility(View.GONE);
                    orderText1.setText("联系客户");
                    //联系客户
                    orderText2.setText("");
                    orderText3.setText("");
                    orderText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isSlowClick()) {
                                DialogUtil.showCustomDialog(ShopOrderDetailsActivity.this, receivePhone.getText().toString(), "打电话", "直接聊天", new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + receivePhone.getText().toString()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                            }
                        }
                    });
                } else {
                    // With refund info present the seller gets refuse and confirm refund instead
                    // of shipment; orderText1 becomes the refuse button and orderText3 the confirm
                    // button.
                    if (bean.getRefundInfo() != null && bean.getRefundInfo().size() > 0) {//退款
                        orderText2.setVisibility(View.GONE);
                        orderText3.setVisibility(View.VISIBLE);
                        orderText1.setText("拒绝退款");
                        orderText2.setText("");
                        orderText3.setText("确认退款");
                        orderText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isAllow) {
                                    showToast("同步商品,暂无法操作");
                                } else {
                                    // Refusal sends pay_status "1" and confirmation sends "2",
                                    // both with the first refund entry's id.
                                    RefundHandler(id, "1");
                                }
                            }
                        });
                        orderText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isAllow) {
                                    showToast("同步商品,暂无法操作");
                                } else {
                                    RefundHandler(id, "2");
                                }
                            }
                        });
                    } else {
                        // Example: status "2", distribution status "0" and empty refund info land
                        // here, so orderText1 contacts the customer and orderText3 confirms
                        // shipment for orderId.
                        orderText2.setVisibility(View.GONE);
                        orderText3.setVisibility(View.VISIBLE);
                        orderText1.setText("联系客户");
                        orderText2.setText("");
                        orderText3.setText("确认发货");
                        orderText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The isAllow check mirrors the hidden bottom bar, so this tap
                                // cannot send the shipment request while the order is locked.
                                if (isAllow) {
                                    showToast("同步商品,暂无法操作");
                                } else {
                                    //确认发货
                                    handlerData("https://api.example/index.php?controller=shopapi&action=order_delivery_doc", orderId);
                                }
                            }
                        });
                        orderText1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (FastClickUtil.isSlowClick()) {
                                    DialogUtil.showCustomDialog(ShopOrderDetailsActivity.this, receivePhone.getText().toString(), "打电话", "直接聊天", new DialogUtil.MyCustomDialogListener() {
                                        @Override
                                        public void ok() {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + receivePhone.getText().toString()));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void no() {

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                break;
            // The remaining states are closed: only orderText1 is shown, as a label with no
            // listener set.
            case 2://已取消
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("订单已取消");
                orderText2.setText("");
                orderText3.setText("");
                break;
            case 3://已失效
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("订单已失效");
                orderText2.setText("");
                orderText3.setText("");
                break;
            case 4://已完成
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("已完成");
                orderText2.setText("");
                orderText3.setText("");
                break;
            case 5://退款成功
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("退款已完成");
                orderText2.setText("");
                orderText3.setText("");
                break;
            // Statuses "6" and "7" both end up showing refund completed.
            case 6://退款成功
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("退款已完成");
                orderText2.setText("");
                orderText3.setText("");
                break;
        }
    }

    /**
     * description :确认发货
     */
    private void handlerData(String url, String id) {
        // Only one form field is sent; the caller passes orderId as the id value.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("id", id);
        // The progress dialog opens before the request and is closed in both callbacks before
        // anything else, whether the request fails or returns.
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only closes the dialog; no message is shown and the
                        // screen stays open.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("error_code");
                            if (TextUtils.equals(code, "0")) {
                                showToast(object.getString("message"));
                                // Subscribers receive RefreshEvent with the tag order, then this
                                // screen finishes instead of refreshing itself.
                                EventBus.getDefault().post(new RefreshEvent("order"));
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description :退款 拒绝退款
     */
    private void RefundHandler(String id, String status) {
        // LinkedHashMap keeps the form fields in insertion order: id when present, then
        // pay_status, amount and order_id.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        //退款id
        if (!TextUtils.isEmpty(id)) {
            paramsMap.put("id", id);
        }
        paramsMap.put("pay_status", status);
        // amount is always sent as "0", for both accepting and refusing.
        paramsMap.put("amount", "0");
        //订单id
        paramsMap.put("order_id", orderId);
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=refundment_update")
                .tag(this)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----", response);
                        // The dialog is closed before parsing, so a JSONException still leaves it
                        // closed.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("error_code");
                            if (TextUtils.equals(code, "0")) {
                                showToast(object.getString("message"));
                                // Same success path as handlerData: post the order refresh event,
                                // then finish.
                                EventBus.getDefault().post(new RefreshEvent("order"));
                                finish();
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
