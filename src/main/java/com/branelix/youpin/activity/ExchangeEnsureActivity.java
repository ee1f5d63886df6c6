/*
 * Builds and submits a single-item order from a purchase screen. On creation it reads the goods
 * id, quantity, type and buy type from the launching Intent and posts them to the cart2 endpoint.
 * From the parsed OrderSureBean it fills the product, price and default-address views. Whenever an
 * address is known, either from that response or from the address picker returning result code
 * 668, it requests the shipping fee, adds it to the goods total and keeps the formatted sum in
 * theMoney. Submitting needs a non-empty aid and sends the order to cart3; on success it opens
 * either the payment screen or the order list. The fields aid, goodsIds, productIds, counts, total
 * and theMoney carry state between these asynchronous callbacks, so the fee and order requests
 * rely on values the earlier responses filled in.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OrderSureBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeEnsureActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.goods_logo)
    ImageView goodsLogo;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_style)
    TextView goodsStyle;
    @BindView(R.id.goods_score)
    TextView goodsScore;
    @BindView(R.id.goods_market_score)
    TextView goodsMarketScore;
    @BindView(R.id.goods_number)
    TextView goodsNumber;
    @BindView(R.id.discount_vip_score)
    TextView discountVipScore;
    @BindView(R.id.layout_score_discount)
    LinearLayout layoutScoreDiscount;
    @BindView(R.id.order_score)
    Button orderScore;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.submit_order)
    Button submitOrder;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    /**
     * Wraps helperLayout to switch between loading, error and content views as each network call
     * starts and finishes.
     */
    private VaryViewHelper helper;
    @BindView(R.id.current_score)
    TextView currentScore;
    @BindView(R.id.layout_score)
    LinearLayout layoutScore;
    @BindView(R.id.order_money)
    TextView orderMoney;
    /**
     * Sent to cart2 as "typenum"; it is 0 when the Intent has no "buyType" extra.
     */
    private int buyType;
    private String goodId;
    private String groupId;
    /**
     * Quantity ordered, taken from the "number" extra with a default of 1. It multiplies the unit
     * price in total and is sent to cart2 and cart3.
     */
    private int number=1;
    private String goodType;
    @BindView(R.id.my_point)
    TextView myPoint;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    /**
     * aid is the selected address id, and while it is empty the order cannot be submitted.
     * goodsIds, productIds and counts are comma-joined lists built from the cart2 goods list and
     * passed to the fee request. theMoney is the formatted payable amount that the fee response
     * sets; it goes to cart3 and to PayActivity.
     */
    private String aid, counts, productIds, goodsIds, theMoney, discountId;
    /**
     * Reused builders for the three comma-joined lists; they are emptied before each rebuild.
     */
    private StringBuffer buffer1, buffer2, buffer3;
    /**
     * Goods amount before shipping: the first item's point_price multiplied by number.
     */
    private float total;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_ensure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field through the generated ExchangeEnsureActivity_ViewBinding.
        // It has to run before any view field below is touched.
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        titleBar.setTitle("确认订单");
        titleBar.leftBack(this);
        // Must be created before buyRightNow, which calls showLoadingView on it straight away.
        helper = new VaryViewHelper(helperLayout);
        Intent intent=getIntent();
        goodType=intent.getStringExtra("type");
        goodId=intent.getStringExtra("goodId");
        // A missing "number" extra falls back to 1, and a missing "buyType" extra falls back to 0
        // below. The string extras stay null when absent.
        number=intent.getIntExtra("number",1);
        groupId=intent.getStringExtra("groupId");
        buyType=intent.getIntExtra("buyType",0);
        buffer1 = new StringBuffer();
        buffer2 = new StringBuffer();
        buffer3 = new StringBuffer();
        submitOrder.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
       // Shows the points balance stored in shared preferences rather than one fetched from the
       // server.
       myPoint.setText( MyApplication.getInstance().getBaseSharePreference().readPoint());
        // Starts the cart2 load; product details, address and fee all follow from its response.
        buyRightNow(goodId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_address:
                // Each action runs only when FastClickUtil.isSlowClick() returns true, so rapid
                // repeated taps are ignored.
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(ExchangeEnsureActivity.this, ChooseAddressActivity.class);
                    // Passes the current address id to the picker with request code 998. The
                    // result is matched by result code 668 in onActivityResult, not by request
                    // code.
                    intent.putExtra("addressId", aid);
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.submit_order:
                if (FastClickUtil.isSlowClick()) {
                    // Without an address it shows a toast and sends no order request.
                    if (TextUtils.isEmpty(aid)) {
                        showToast("请填加收货地址信息");
                        return;
                    }
                    creatOrder();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result carrying result code 668 is handled. Any other result, including
        // a cancelled picker, leaves the address, aid and fee as they were.
        if (data != null) {
            if (resultCode == 668) {
                Bundle b = data.getExtras();
                aid = b.getString("aid");
                receiveAddress.setText("收货地址：" + b.getString("region1") + b.getString("region2") + b.getString("region3") + b.getString("address"));
                receiver.setText("收货人：" + b.getString("consignee") + "　　　" + b.getString("tel"));
                // Recomputes shipping for the newly chosen province. It uses the id and count
                // lists that the last cart2 response built.
                getCalulateFee(goodsIds, productIds, b.getString("provinceId"), counts);
            }
        }
    }

    /**
     *  兑换  未调用
     */
    private void getData(String diretGid,int number) {
        helper.showLoadingView();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("direct_num", String.valueOf(number));
        // Any id other than the literal "direct_type" sends type "product"; "direct_type" itself
        // sends "goods".
        if (!diretGid.equals("direct_type")){
            params.put("type","product");
        }else{
            params.put("type","goods");
        }
        params.put("radio_address", aid);
        params.put("delivery_id", "1");
        params.put("payment","");
        params.put("direct_gid", diretGid);
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=theapi3&action=exchangeGoods")
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----积分兑换----", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String returnCode = jsonObject.getString("return_code");
                                // On success it only reveals the content view and reads no fields
                                // from the response.
                                if (TextUtils.equals(returnCode, "success")) {
                                    helper.showDataView();
                                } else {
                                    helper.showErrorView(null);
                                    showToast(jsonObject.getString("return_message"));

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                });
    }
    /**
     *   立即购买01
     */
    private void buyRightNow(String gid) {
        helper.showLoadingView();
        Map params = new LinkedHashMap<>();
        params.put("gid", gid);
        params.put("num", String.valueOf(number));
        // The "type" parameter is left out entirely when the Intent supplied no type.
        if (!TextUtils.isEmpty(goodType)) {
            params.put("type", goodType);
        }
        params.put("typenum", buyType + "");
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=theapi&action=cart2")
                .params(params)
                .addHeader("Cookie",MyApplication.getInstance().getBaseSharePreference().readCookie())
                .tag(this)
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
                                String returnCode = jsonObject.getString("return_code");
                                if (TextUtils.equals(returnCode, "success")) {
                                    helper.showDataView();
                                    // The "data" object is mapped onto OrderSureBean, and only the
                                    // first goods entry drives the displayed name, image, spec and
                                    // prices.
                                    OrderSureBean bean = FastJsonUtils.parseObject(jsonObject.getString("data"), OrderSureBean.class);
                                    List<OrderSureBean.GoodsBean.GoodsListBean> goodsList = bean.getGoods().getGoodsList();
                                    if (goodsList != null && goodsList.size() > 0) {
                                        Glide.with(ExchangeEnsureActivity.this).load(goodsList.get(0).getImg()).apply(GlideUtils.options2()).into(goodsLogo);
                                        goodsName.setText(goodsList.get(0).getName());
                                        // An empty spec hides the style text with INVISIBLE, so
                                        // its space in the layout is kept.
                                        if (TextUtils.isEmpty(goodsList.get(0).getSpec_array())) {
                                            goodsStyle.setVisibility(View.INVISIBLE);
                                        } else {
                                            goodsStyle.setVisibility(View.VISIBLE);
                                            goodsStyle.setText(goodsList.get(0).getSpec_array());
                                        }
                                        goodsScore.setText("¥ " + goodsList.get(0).getPoint_price());
                                        goodsMarketScore.setText(goodsList.get(0).getSpend_point() + "  格");
                                        // Example: point_price "12.5" with number 2 gives total
                                        // 25.0, shown as "订单金额：¥25.0".
                                        total = Float.parseFloat(goodsList.get(0).getPoint_price()) * number;
                                        orderMoney.setText("订单金额：¥" + total);
                                        currentScore.setText(goodsList.get(0).getSpend_point());
                                        // Cleared first so that a repeated load does not append to
                                        // the lists from an earlier response.
                                        buffer1.setLength(0);
                                        buffer2.setLength(0);
                                        buffer3.setLength(0);
                                        for (int i = 0; i < goodsList.size(); i++) {
                                            buffer1.append(goodsList.get(i).getGoods_id() + ",");
                                            buffer2.append(goodsList.get(i).getProduct_id() + ",");
                                            buffer3.append(goodsList.get(i).getCount() + ",");
                                        }
                                        // Drops the trailing comma. For example, goods ids 5 and 9
                                        // build "5,9," and become "5,9". The size check above
                                        // guarantees at least one entry, so length − 1 is valid.
                                        goodsIds = buffer1.substring(0, buffer1.length() - 1);
                                        productIds = buffer2.substring(0, buffer2.length() - 1);
                                        counts = buffer3.substring(0, buffer3.length() - 1);
                                    }
                                    List<OrderSureBean.AddressListBean> addressList = bean.getAddressList();
                                    if (addressList != null && addressList.size() > 0) {
                                        // The first address in the list becomes the default, and
                                        // its province id drives the fee request.
                                        aid = addressList.get(0).getId();
                                        receiver.setText("收货人：" + addressList.get(0).getAccept_name() + "　　　" + addressList.get(0).getMobile());
                                        receiveAddress.setText("收货地址：" + addressList.get(0).getProvince_val() + addressList.get(0).getCity_val() + addressList.get(0).getArea_val() + addressList.get(0).getAddress());
                                        getCalulateFee(goodsIds, productIds, addressList.get(0).getProvince(), counts);
                                    } else {
                                        // With no saved address, confirming opens the picker
                                        // without an addressId, and cancelling closes this screen.
                                        DialogUtil.showCustomDialog(ExchangeEnsureActivity.this, "暂无收货地址,是否前去设置?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                                            @Override
                                            public void ok() {
                                                Intent intent = new Intent(ExchangeEnsureActivity.this, ChooseAddressActivity.class);
                                                startActivityForResult(intent, 998);

                                            }

                                            @Override
                                            public void no() {
                                                finish();
                                            }
                                        });
                                    }
                                } else {
                                    // A non-success return_code shows the error view and the
                                    // server's return_message.
                                    helper.showErrorView(null);
                                    showToast(jsonObject.getString("return_message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON shows the error view together with a generic
                                // toast.
                                helper.showErrorView(null);
                                showToast("请求异常");
                            }
                        }
                });
    }
    /**
     * 生成订单
     *
     */
    private void creatOrder() {
        // The progress dialog is hidden in both the error and the response callback before
        // anything else happens.
        CustomProgress.show(this, "生成订单中...", true, null);
        // Sends quantity, goodId, the fixed "1", goodType, aid, an empty string, discountId and
        // theMoney. theMoney is still null if the fee response has not arrived yet.
        Map params = S_RequestParams.createScoreOrder(String.valueOf(number), goodId, "1", goodType, aid, "", discountId,theMoney);
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=cart3")
                .params(params)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("请求异常");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----获取订单----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("return_code");
                            if (TextUtils.equals(returnCode, "success")) {
                                // A cart refresh event is posted for every successful response,
                                // before it branches on the shape of "data".
                                EventBus.getDefault().post(new RefreshEvent("cart"));
                                JSONObject object = null;
                                // When "data" is not a JSON object, getJSONObject throws. That
                                // case is treated as an order with nothing to pay: it posts an
                                // order refresh, opens MyOrderListActivity and finishes.
                                try {
                                    object = jsonObject.getJSONObject("data");
                                } catch (Exception e) {
                                    EventBus.getDefault().post(new RefreshEvent("order"));
                                    Intent intent = new Intent(ExchangeEnsureActivity.this, MyOrderListActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                                // Otherwise the payment screen receives the new order_id and the
                                // amount from the last fee calculation.
                                Intent intent = new Intent(ExchangeEnsureActivity.this, PayActivity.class);
                                intent.putExtra("orderId", object.getString("order_id"));
                                intent.putExtra("money", theMoney);
                                startActivity(intent);
                                finish();
                            } else {
                                // On failure the message is read from "data", and "请求失败" is used
                                // when that is empty.
                                String msg = jsonObject.getString("data");
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "请求失败";
                                }
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求异常");
                        }
                    }
                });
    }
    /**
     * Goods total plus shipping, written only by the fee response.
     */
    private double totalMoney;
    /**
     *  获取运费
     * */
    private void getCalulateFee(String ids, String id, String deliveryId, String counts) {
        // The province id is passed in the deliveryId position of S_RequestParams.orderDelivery.
        Map<String, String> map = S_RequestParams.orderDelivery(ids, id, deliveryId, counts);
        LogUtils.e("====params==", map.toString());
        OkHttpUtils.post().url("https://shop.example/index.php?controller=theapi&action=order_delivery")
                .params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed fee request replaces the page with the error view, even though the
                // goods have already loaded.
                helper.showErrorView(null);
                showToast("请求异常");
            }
            @Override
            public void onResponse(String jsonString, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optInt yields 0 when "price" is missing and truncates a fractional value, so
                    // 8.5 becomes 8.
                    discountVipScore.setText("运费：¥" + jsonObject.optJSONObject("data").optInt("price"));
                    // Example: total 25.0 plus price 10 gives 35.0. Its NumberUtils.formatNumber
                    // form is both displayed and stored in theMoney for the order.
                    totalMoney= total+jsonObject.optJSONObject("data").optInt("price");
                    orderScore.setText("实付金额：¥ " + NumberUtils.formatNumber(totalMoney));
                    theMoney=NumberUtils.formatNumber(totalMoney)+"";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
