/*
 * Shows an order confirmation screen for one product id and quantity. It loads the order preview
 * from the server, fills in the delivery address, item lines and totals, then asks the server for
 * the freight cost for the chosen address's province and adds it to the shown price. Picking
 * another address through ChooseAddressActivity reloads the address labels and the freight.
 * Submitting sends the count, item id, address id, note and final amount to create the order, then
 * passes the new order id and amount to PayActivity. The fields aid, list, totalMoney and theMoney
 * carry state between these requests, so freight and submission rely on the preview having arrived
 * first.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.adapter.ConfirmOrderAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OrderSureBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the address row, the coupon row and the submit button through the single
 * onClick below.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.noScrollListView)
    NoScrollListView noScrollListView;
    @BindView(R.id.num_reduce)
    ImageView numReduce;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.num_add)
    ImageView numAdd;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.note_order)
    EditText noteOrder;
    @BindView(R.id.pay_number)
    TextView payNumber;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.discount_coupon)
    TextView discountCoupon;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.layout_discount_coupon)
    LinearLayout layoutDiscountCoupon;
    @BindView(R.id.submit_order)
    Button submitOrder;

    /**
     * Quantity sent with the preview request; onCreate replaces it with the intent's "number"
     * extra, which defaults to 1 when absent.
     */
    private int number = 1;
    /**
     * Order lines from the preview response. The adapter gets this same list instance, and both
     * the freight query and the id and type chosen at submit are built from it.
     */
    private List<OrderSureBean.GoodsBean.GoodsListBean> list;
    private ConfirmOrderAdapter mAdapter;
    /**
     * Id of the selected delivery address. Submission is blocked while it is null or empty, and it
     * is cleared when a freight lookup fails.
     */
    private String aid;
    private String goodId;
    private String goodType;
    /**
     * Payable amount as text. It is shown in payMoney and sent both with the order and to
     * PayActivity, and it equals the goods total until a freight reply adds the freight.
     */
    private String theMoney;
    /**
     * Goods total without freight. It is kept separate so that each freight reply is added to the
     * same base rather than to a total that already includes freight.
     */
    private double totalMoney;
    private int total;
    private String discountId;
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("确认订单");
        titleBar.leftBack(this);
        // helper switches the screen between the loading, error and data views held in
        // helperLayout.
        helper = new VaryViewHelper(helperLayout);

        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        number = intent.getIntExtra("number", 1);

        list = new ArrayList<>();
        mAdapter = new ConfirmOrderAdapter(this);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Shows the floating "deliver to" line once the page has scrolled more than 80 dp.
                // For example, a scroll that converts to 120 dp shows it, and one that converts to
                // 40 dp hides it.
                if (UIUtils.px2dp(scrollY) > 80) {
                    remindText.setVisibility(View.VISIBLE);
                } else {
                    remindText.setVisibility(View.GONE);
                }
            }
        });

        // The request is asynchronous, so the adapter attached on the next line is already in
        // place when the response fills it.
        buyRightNow(goodId, number);
        noScrollListView.setAdapter(mAdapter);

        submitOrder.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutDiscountCoupon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_address:
                // isSlowClick throttles repeated taps. 998 is only the request code, because
                // onActivityResult checks just the result code.
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, ChooseAddressActivity.class);
                    intent.putExtra("addressId", aid);
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.layout_discount_coupon:
                FastClickUtil.isSlowClick();
                break;
            case R.id.submit_order:
                if (FastClickUtil.isSlowClick()) {
                    // Nothing is submitted until the preview has filled list.
                    if (list.isEmpty()) {
                        break;
                    }
                    // Several lines are submitted as id "0" with an empty type, the same id for
                    // which buyRightNow sends no type. A single line is submitted by its product
                    // id with type "product".
                    if (list.size() > 1) {
                        goodId = "0";
                        goodType = "";
                    } else {
                        goodId = list.get(0).getProduct_id();
                        goodType = "product";
                    }
                    // aid is empty when the preview returned no address, none was chosen, or a
                    // freight lookup failed; in each case the user is asked to add an address.
                    if (TextUtils.isEmpty(aid)) {
                        showToast("请填加收货地址信息");
                    } else {
                        creatOrder();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 668 with data is handled, and the request code is not checked. Any
        // other return keeps the current address.
        if (data != null && resultCode == 668) {
            Bundle bundle = data.getExtras();
            aid = bundle.getString("aid");
            receiveAddress.setText("收货地址：" + bundle.getString("region1") + bundle.getString("region2") +
                    bundle.getString("region3") + bundle.getString("address"));
            remindText.setText("送至：" + bundle.getString("region1") + bundle.getString("region2") +
                    bundle.getString("region3") + bundle.getString("address"));
            receiver.setText("收货人：" + bundle.getString("consignee") + "　　　" + bundle.getString("tel"));
            // Freight depends on the province, so a new address starts a new freight lookup, which
            // sets theMoney to the goods total plus the new freight.
            getCalulateFee(bundle.getString("provinceId"));
        }
    }

    /**
     * 获取订单
     */
    private void buyRightNow(String goodId, int number) {
        helper.showLoadingView();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", goodId);//产品id
        map.put("num", String.valueOf(number));//数量
        // goodId must be non-null because equals is called on it. Id "0" is sent without a type.
        if (!goodId.equals("0")) {
            map.put("type", "product");
        }
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/index.php?controller=theapi&action=cart2").tag(this);
        builder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----立即购买----", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // error_code is read as a string, so a reply without that key throws
                            // JSONException and ends in the error view.
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                helper.showDataView();
                                OrderSureBean orderSureBean = FastJsonUtils.parseObject(jsonObject.getString("data"), OrderSureBean.class);
                                List<OrderSureBean.AddressListBean> addressList = orderSureBean.getAddressList();
                                // The first returned address becomes the default: its id goes to
                                // aid and its parts go to both address labels.
                                if (addressList != null && addressList.size() > 0) {
                                    aid = addressList.get(0).getId();
                                    receiver.setText("收货人：" + addressList.get(0).getAccept_name() + "　　　" + addressList.get(0).getMobile());
                                    receiveAddress.setText("收货地址：" + addressList.get(0).getProvince_val() + addressList.get(0).getCity_val() +
                                            addressList.get(0).getArea_val() + addressList.get(0).getAddress());
                                    remindText.setText("送至：" + addressList.get(0).getProvince_val() + addressList.get(0).getCity_val() +
                                            addressList.get(0).getArea_val() + addressList.get(0).getAddress());
                                } else {
                                    // With no address, the user either opens the chooser or
                                    // leaves; choosing cancel finishes the activity.
                                    DialogUtil.showCustomDialog(ConfirmOrderActivity.this, "暂无收货地址,是否前去设置?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                                        @Override
                                        public void ok() {
                                            Intent intent = new Intent(ConfirmOrderActivity.this, ChooseAddressActivity.class);
                                            startActivityForResult(intent, 998);
                                        }

                                        @Override
                                        public void no() {
                                            finish();
                                        }
                                    });
                                }
                                payNumber.setText("" + orderSureBean.getGoods().getCount());
                                theMoney = "" + orderSureBean.getGoods().getFinal_sum();
                                // final_sum is kept both as text, for display and submission, and
                                // as a number, so that freight can be added to it later.
                                totalMoney = orderSureBean.getGoods().getFinal_sum();
                                payMoney.setText("¥ " + theMoney);
                                List<OrderSureBean.GoodsBean.GoodsListBean> goodsList = orderSureBean.getGoods().getGoodsList();
                                // An empty or missing goods list leaves the previous contents of
                                // list in place.
                                if (goodsList != null && goodsList.size() > 0) {
                                    list.clear();
                                    list.addAll(goodsList);
                                    mAdapter.setList(list);
                                }
                                // Freight is requested only after list is filled, because the
                                // freight request is built from the lines in list.
                                if (addressList != null && addressList.size() > 0) {
                                    getCalulateFee(addressList.get(0).getProvince());
                                }

                            } else {
                                helper.showErrorView(null);
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }

    /*计算运费*/
    private void getCalulateFee(String province) {
        // Builds three parallel comma-separated strings, one entry per order line in the same
        // order. For lines with goods ids 5 and 7, product ids 11 and 12 and counts 1 and 2, they
        // become "5,7", "11,12" and "1,2". An empty list gives three empty strings.
        StringBuffer goodsIds = new StringBuffer(), productIds = new StringBuffer(), counts = new StringBuffer();
        for (OrderSureBean.GoodsBean.GoodsListBean goods : list) {
            goodsIds.append(goodsIds.length() > 0 ? "," : "").append(goods.getGoods_id());
            productIds.append(productIds.length() > 0 ? "," : "").append(goods.getProduct_id());
            counts.append(counts.length() > 0 ? "," : "").append(goods.getCount());
        }
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=theapi&action=order_delivery").tag(this)
                .params(S_RequestParams.orderDelivery(goodsIds.toString(), productIds.toString(), province, counts.toString())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing aid makes submit ask for an address again until a new one is
                        // chosen and its freight request runs.
                        aid = null;
                        showToast("运费获取失败，请重新选择收货地址");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // price is read as an int. With totalMoney 99.5 and price 10, theMoney
                            // becomes NumberUtils' formatting of 109.5, and totalMoney itself
                            // stays 99.5.
                            int price = new JSONObject(response).getJSONObject("data").getInt("price");
                            freight.setText("运费：¥" + price);
                            theMoney = NumberUtils.formatNumber(totalMoney + price);
                            payMoney.setText("¥ " + theMoney);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 生成订单
     */
    private void creatOrder() {
        // Both callbacks hide this progress dialog before doing anything else.
        CustomProgress.show(this, "生成订单中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop.example/index.php?controller=theapi&action=cart3").tag(this);
        // The count comes from the payNumber label, which holds the preview's total count. The
        // amount is theMoney, which includes freight only if a freight reply arrived.
        builder.params(S_RequestParams.createOrder(payNumber.getText().toString(), goodId, "1", goodType,
                aid, noteOrder.getText().toString(), discountId, theMoney))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only hides the progress dialog; no message is shown,
                        // and the user can submit again.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----获取订单----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // Posts a "cart" RefreshEvent on the default EventBus so that
                                // subscribers can reload.
                                EventBus.getDefault().post(new RefreshEvent("cart"));
                                JSONObject data = jsonObject.getJSONObject("data");
                                // PayActivity receives the server's order id and the same amount
                                // text that was submitted, and this screen then finishes.
                                Intent intent = new Intent(ConfirmOrderActivity.this, PayActivity.class);
                                intent.putExtra("orderId", data.getString("order_id"));
                                intent.putExtra("money", theMoney);
                                startActivity(intent);
                                finish();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("订单生成失败，请稍后重试");
                        }
                    }
                });
    }
}
