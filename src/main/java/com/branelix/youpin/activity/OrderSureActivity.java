/*
 * Builds the order-confirmation screen. A preview request sends the goods id, count and buy type
 * from the launching Intent, then fills the item list, price lines, points-deduction checkbox and
 * default shipping address. A second request gets the freight for the address's province. Choosing
 * another address or a coupon comes back through onActivityResult, which recomputes the freight or
 * the amount to pay. Submitting needs an address id and then either creates a normal order or
 * starts a group buy, and both paths hand theMoney to the payment screen. The fields total,
 * freightMoney, discountMoney, theMoney, aid and the comma-joined id lists carry state from one
 * network callback to the next, so the preview must load before freight or submission give correct
 * amounts.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.ConfirmOrderAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OrderSureBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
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
 * Implements View.OnClickListener so clicks on the address, coupon, open-VIP and submit views all
 * go through the single switch in onClick.
 */
public class OrderSureActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.submit_order)
    Button submitOrder;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.noScrollListView)
    NoScrollListView noScrollListView;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.note_order)
    EditText noteOrder;
    @BindView(R.id.discount_coupon)
    TextView discountCoupon;
    @BindView(R.id.layout_discount_coupon)
    LinearLayout layoutDiscountCoupon;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.pay_money)
    Button payMoney;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_open_vip)
    LinearLayout layoutOpenVip;
    @BindView(R.id.vGeZhekou)
    TextView vGeZhekou;
    @BindView(R.id.vIsCheckZheKou)
    CheckBox vIsCheckZheKou;
    @BindView(R.id.vVipZhekou)
    TextView vVipZhekou;
    @BindView(R.id.vSum)
    TextView vSum;
    @BindView(R.id.vQuestion)
    ImageView vQuestion;
    @BindView(R.id.vShopPrice)
    TextView vShopPrice;
    @BindView(R.id.vYunfei)
    TextView vYunfei;
    @BindView(R.id.vNewLinearLayout)
    LinearLayout vNewLinearLayout;
    @BindView(R.id.vGDK)
    TextView vGDK;
    @BindView(R.id.vDKLayout)
    View vDKLayout;
    @BindView(R.id.vVipZhekouLayout)
    ConstraintLayout vVipZhekouLayout;


    /**
     * Freight from the last delivery response. It is read with optInt, so it only ever holds a
     * whole number; it stays 0 until a response arrives.
     */
    private float freightMoney;//邮费
    /**
     * Goods subtotal before freight and coupon. It comes from the first row's sum for a group buy
     * and from final_sum otherwise, and it is passed to the coupon picker as "money".
     */
    private float total = 0;
    /**
     * Coupon amount, parsed from the coupon's title string; it stays 0 until a coupon is picked.
     */
    private float discountMoney;   //优惠金额
    /**
     * Holds total plus freightMoney minus discountMoney, worked out again whenever the freight or
     * the coupon changes.
     */
    private double totalMoney;    //合计
    private VaryViewHelper helper;
    private String goodId;
    private String groupId;
    private String goodType;
    private int buyType;//购买类型 1 团购
    /**
     * Formatted amount to pay. It is sent to the order-creation request and passed to PayActivity,
     * so it must be set before submitting.
     */
    private String theMoney;
    /**
     * aid is the selected address id; while it is empty, submitting only shows a toast. discountId
     * stays null until a coupon result arrives.
     */
    private String aid, discountId;
    /**
     * The three buffers are reused on each preview to join goods ids, product ids and counts. They
     * are cleared before each rebuild so that old rows don't carry over.
     */
    private StringBuffer buffer1;
    private StringBuffer buffer2;
    private StringBuffer buffer3;
    /**
     * Comma-separated lists kept in the same row order, so position i in each refers to the same
     * line; the freight request needs all three.
     */
    private String goodsIds;
    private String productIds;
    private String counts;
    private List<OrderSureBean.GoodsBean.GoodsListBean> list;
    /**
     * Quantity for the order requests. It starts from the Intent and is then replaced by the count
     * the server returns.
     */
    private int number = 1;
    private ConfirmOrderAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any @BindView field is touched below.
        ButterKnife.bind(this);
        vDKLayout.setVisibility(View.GONE);

        titleBar.setTitle("确认订单");
        titleBar.leftBack(this);
        // helper switches helperLayout between the loading, error and data states during the
        // preview request.
        helper = new VaryViewHelper(helperLayout);
        Intent intent = getIntent();
        goodType = intent.getStringExtra("type");
        goodId = intent.getStringExtra("goodId");
        // Missing extras default to quantity 1 and buyType 0; only buyType 1 is treated as a group
        // buy elsewhere.
        number = intent.getIntExtra("number", 1);
        groupId = intent.getStringExtra("groupId");
        buyType = intent.getIntExtra("buyType", 0);

        buffer1 = new StringBuffer();
        buffer2 = new StringBuffer();
        buffer3 = new StringBuffer();

        list = new ArrayList<>();
        mAdapter = new ConfirmOrderAdapter(OrderSureActivity.this);
        // When a row's quantity changes in the adapter, the whole preview is reloaded with the new
        // count and the current points choice, so the totals come from the server rather than
        // being recomputed locally.
        mAdapter.setOnClickListener(new ConfirmOrderAdapter.OnClickListener() {
            @Override
            public void result(int number, String goodId) {
                buyRightNow(goodId, number, vIsCheckZheKou.isChecked());
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is in pixels and is converted to dp, so the delivery banner appears
                // after the same 80dp of scrolling on any screen density.
                if (UIUtils.px2dp(scrollY) > 80) {
                    remindText.setVisibility(View.VISIBLE);
                } else {
                    remindText.setVisibility(View.GONE);
                }
            }
        });

        vQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a help dialog from a layout; its OK button only dismisses the dialog.
                CustomDialog.show(OrderSureActivity.this, R.layout.layout_use_gz, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView vOk = v.findViewById(R.id.vOk);
                        vOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT);
            }
        });

        // The open-VIP entry is hidden for users already stored as VIP.
        boolean b = MyApplication.getInstance().getBaseSharePreference().readIsVip();
        if (b) {
            layoutOpenVip.setVisibility(View.GONE);
        } else {
            layoutOpenVip.setVisibility(View.VISIBLE);
        }
        // First preview load, always without points, since the checkbox listener is only attached
        // once a response arrives.
        buyRightNow(goodId, number, false);
        noScrollListView.setAdapter(mAdapter);

        submitOrder.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutDiscountCoupon.setOnClickListener(this);
        layoutOpenVip.setOnClickListener(this);

        // Coupons are offered only when no groupId was passed in.
        if (TextUtils.isEmpty(groupId)) {
            layoutDiscountCoupon.setVisibility(View.VISIBLE);
        } else {
            layoutDiscountCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转到选择地址
            case R.id.layout_address:
                // isSlowClick guards each action so that quick repeated taps don't open duplicate
                // screens or send duplicate orders.
                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(this, ChooseAddressActivity.class);
                    intent.putExtra("addressId", aid);
                    // Request code 998; the result is recognised in onActivityResult by result
                    // code 668.
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.layout_discount_coupon:
                if (FastClickUtil.isSlowClick()) {
                    Intent intent2 = new Intent(this, MyDiscountActivity.class);
                    // Passes the float subtotal so the coupon screen can judge the coupon against
                    // the goods amount without freight.
                    intent2.putExtra("money", total);
                    startActivityForResult(intent2, 999);
                }
                break;
            case R.id.layout_open_vip:
                if (FastClickUtil.isSlowClick()) {
                    startActivity(MyMemberCenterActivity.class);
                }
                break;
            case R.id.submit_order:
                if (FastClickUtil.isSlowClick()) {

                    // A goodId of "0" clears goodType, so the order request then carries an empty
                    // type.
                    if (TextUtils.equals("0", goodId)) {
                        goodId = "0";
                        goodType = "";
                    }

                    // aid is set by the preview's first address or by the address picker, and is
                    // cleared when the freight request fails.
                    if (TextUtils.isEmpty(aid)) {
                        showToast("请填加收货地址信息");
                    } else {
                        //团购
                        if (buyType == 1) {
                            joinGroupBuy();
                        } else {
                            creatOrder();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //收到结果后的处理逻辑
        if (data != null && resultCode == 668) {
            Bundle bundle = data.getExtras();
            aid = bundle.getString("aid");

            receiveAddress.setText("收货地址：" + bundle.getString("region1") + bundle.getString("region2") + bundle.getString("region3") + bundle.getString("address"));
            receiver.setText("收货人：" + bundle.getString("consignee") + "　　　" + bundle.getString("tel"));
            getCalulateFee(goodsIds, productIds, bundle.getString("provinceId"), counts);
        }
        // Coupon result. The title string is both shown and parsed as the amount, so a title that
        // is not a number makes parseFloat throw NumberFormatException. Example: total 100,
        // freight 10, coupon 20 gives 90; total 10, freight 8, coupon 30 gives -12, which falls
        // back to paying only the 8 freight.
        if (data != null && requestCode == 999 && resultCode == 666) {
            discountId = data.getStringExtra("id");
            discountCoupon.setText("立减 －" + data.getStringExtra("title"));
            discountMoney = Float.parseFloat(data.getStringExtra("title"));
            totalMoney = total + freightMoney - discountMoney;
            if (totalMoney <= 0) {
                totalMoney = freightMoney;
            }
            payMoney.setText("实付金额：¥ " + NumberUtils.formatNumber(totalMoney));
            theMoney = "" + NumberUtils.formatNumber(totalMoney);
        }
    }


    /*计算运费*/
    private void getCalulateFee(String gRightGoodsIds, String productIds, String province, String num) {
        // Request parameters for the delivery fee are built from the joined goods ids, product ids
        // and counts plus the province.
        Map<String, String> params = S_RequestParams.orderDelivery(gRightGoodsIds, productIds, province, num);
        LogUtils.e("====params==", params.toString());
        OkHttpUtils.post().url("https://shop.example/index.php?controller=theapi&action=order_delivery").tag(this).params(params).build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the address id is dropped, so submitting is refused until an
                        // address is chosen again.
                        aid = null;
                        showToast("运费计算失败，请重新选择收货地址");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);

                            // optInt drops any decimal part of the price and gives 0 when the
                            // price is missing.
                            freight.setText("运费：¥" + object.getJSONObject("data").optInt("price"));
                            vYunfei.setText("￥" + object.getJSONObject("data").optInt("price"));

                            freightMoney = object.getJSONObject("data").optInt("price");
                            // Payable amount = subtotal + freight - coupon. Example: total 58.5,
                            // price 6 and no coupon give 64.5.
                            totalMoney = total + object.getJSONObject("data").optInt("price") - discountMoney;
                            theMoney = NumberUtils.formatNumber(totalMoney);
                            payMoney.setText("应付金额：¥ " + theMoney);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * 立即购买
     */
    private void buyRightNow(final String goodId, final int number, boolean b) {
        // Shows the loading state; each outcome below replaces it with the data or the error view.
        helper.showLoadingView();
        // LinkedHashMap keeps the insertion order, so the logged parameters appear in the order
        // they are added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("gid", goodId);
        params.put("num", String.valueOf(number));
        // type is sent only when one was passed in (or left after the "0" case in onClick).
        if (!TextUtils.isEmpty(goodType)) {
            params.put("type", goodType);
        }
        // typenum carries the buy type, where 1 means a group buy.
        params.put("typenum", buyType + "");

        // Optional z_id and z_type extras are read again from the launching Intent on every
        // preview and sent only when non-empty.
        String zId = getIntent().getStringExtra("z_id");
        String zType = getIntent().getStringExtra("z_type");
        if (!TextUtils.isEmpty(zId))
            params.put("z_id", zId);

        // b is the points-deduction choice and is sent as use_point "1" or "0".
        if (b) {
            params.put("use_point", "1");
        } else {
            params.put("use_point", "0");
        }

        if (!TextUtils.isEmpty(zType))
            params.put("z_type", zType);
        LogUtils.e("=========", params.toString());
        OkHttpUtils.post().url("https://shop.example/index.php?controller=theapi&action=cart2").tag(this).params(params).build()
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
                            // return_code gives three paths: success fills the screen, error
                            // leaves for the main screen, and anything else shows the error view
                            // with the server message.
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                helper.showDataView();
                                // The "data" string is mapped onto OrderSureBean with fastjson.
                                OrderSureBean orderSureBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("data"), OrderSureBean.class);
                                freight.setText("运费：¥0.00");
                                // Replaces the quantity with the server's count, so later order
                                // requests send what the server priced.
                                OrderSureActivity.this.number = orderSureBean.getGoods().getCount();

                                OrderSureBean.GoodsBean goods = orderSureBean.getGoods();

                                goods.getSpend_point();
                                goods.getPoint();
                                int reduce = goods.getReduce();

                                List<OrderSureBean.GoodsBean.GoodsListBean> goodsList = goods.getGoodsList();
                                // val adds up each row's point_price and spend_point_sum adds up
                                // each row's spend_point. Example: rows with point_price "30.5"
                                // and "20" and spend_point "100" and "50" give val 50.5 and a sum
                                // of 150; with no rows both stay 0.
                                double val = 0f;
                                int spend_point_sum = 0;
                                if (goodsList != null && goodsList.size() > 0) {
                                    double nowPrice = Double.parseDouble(goodsList.get(0).getPoint_price());
                                    val = 0;
                                    spend_point_sum = 0;
                                    for (int i = 0; i < goodsList.size(); i++) {
                                        spend_point_sum += Integer.parseInt(goodsList.get(i).getSpend_point());
                                        val += Double.parseDouble(goodsList.get(i).getPoint_price());
                                    }
                                }


                                //商品总价
                                if (buyType == 1) {//拼团
                                    total = Float.parseFloat(orderSureBean.getGoods().getGoodsList().get(0).getSum());
                                } else {//普通购买
                                    total = orderSureBean.getGoods().getFinal_sum();
                                }
                                // With points used, the amount to pay is the summed point price;
                                // otherwise it is final_sum. The order-amount label shows the raw
                                // number without formatting.
                                if (vIsCheckZheKou.isChecked()) {
                                    theMoney = NumberUtils.formatNumber(val);
                                    payMoney.setText("应付金额：¥ " + NumberUtils.formatNumber(val));
                                    vSum.setText("共计：" + NumberUtils.formatNumber(val));
                                    orderMoney.setText("订单金额：¥" + val);
                                } else {
                                    theMoney = NumberUtils.formatNumber(goods.getFinal_sum());
                                    payMoney.setText("应付金额：¥ " + NumberUtils.formatNumber(goods.getFinal_sum()));
                                    vSum.setText("共计：" + NumberUtils.formatNumber(goods.getFinal_sum()));
                                    orderMoney.setText("订单金额：¥" + total);
                                }

                                // Attached after every successful response, replacing the previous
                                // listener. Toggling reloads the preview with the new points flag
                                // and hides the VIP discount row while points are in use.
                                vIsCheckZheKou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        buyRightNow(goodId, number, isChecked);
                                        if (isChecked) {
                                            vVipZhekouLayout.setVisibility(View.GONE);
                                        } else {
                                            vVipZhekouLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                vVipZhekou.setText("-￥" + reduce);
                                // The label shows the user's point balance and the points needed
                                // to use the deduction.
                                vGDK.setText("格抵扣（共" + orderSureBean.getUser_point() + ", 满" + spend_point_sum + "可用）");

                                // The points checkbox is shown only when the balance covers the
                                // required points. Example: balance 120 against 150 needed hides
                                // it; with no rows the requirement is 0, so it shows.
                                if (Integer.parseInt(orderSureBean.getUser_point()) >= spend_point_sum) {
                                    vIsCheckZheKou.setVisibility(View.VISIBLE);
                                } else {
                                    vIsCheckZheKou.setVisibility(View.GONE);
                                }
                                vShopPrice.setText("￥" + goods.getSum());

                                //购买商品集合
                                List<OrderSureBean.GoodsBean.GoodsListBean> goodsList1 = orderSureBean.getGoods().getGoodsList();
                                // Only rebuilt when rows exist, so each buffer holds at least one
                                // entry and a trailing comma that substring removes. Example:
                                // goods 11 and 12 with counts 1 and 3 give "11,12" and "1,3".
                                if (goodsList1 != null && goodsList1.size() > 0) {
                                    list.clear();
                                    list.addAll(goodsList1);
                                    mAdapter.setList(list);
                                    buffer1.setLength(0);
                                    buffer2.setLength(0);
                                    buffer3.setLength(0);
                                    for (int i = 0; i < list.size(); i++) {
                                        buffer1.append(goodsList1.get(i).getGoods_id() + ",");
                                        buffer2.append(goodsList1.get(i).getProduct_id() + ",");
                                        buffer3.append(goodsList1.get(i).getCount() + ",");
                                    }
                                    goodsIds = buffer1.substring(0, buffer1.length() - 1);
                                    productIds = buffer2.substring(0, buffer2.length() - 1);
                                    counts = buffer3.substring(0, buffer3.length() - 1);
                                }

                                //收货地址集合
                                List<OrderSureBean.AddressListBean> addressList = orderSureBean.getAddressList();

                                // The first address becomes the default and sets aid, then the
                                // freight is requested for its province. With no address the user
                                // can open the picker (code 998) or cancel, which closes this
                                // screen.
                                if (addressList != null && addressList.size() > 0) {
                                    aid = addressList.get(0).getId();
                                    receiver.setText("收货人：" + addressList.get(0).getAccept_name() + "　　　" + addressList.get(0).getMobile());
                                    receiveAddress.setText("收货地址：" + addressList.get(0).getProvince_val() + addressList.get(0).getCity_val() + addressList.get(0).getArea_val() + addressList.get(0).getAddress());
                                    remindText.setText("送至：" + addressList.get(0).getProvince_val() + addressList.get(0).getCity_val() + addressList.get(0).getArea_val() + addressList.get(0).getAddress());
                                    getCalulateFee(goodsIds, productIds, addressList.get(0).getProvince(), counts);
                                } else {
                                    DialogUtil.showCustomDialog(OrderSureActivity.this, "暂无收货地址,是否前去设置?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                                        @Override
                                        public void ok() {
                                            Intent intent = new Intent(OrderSureActivity.this, ChooseAddressActivity.class);
                                            startActivityForResult(intent, 998);
                                        }

                                        @Override
                                        public void no() {
                                            finish();
                                        }
                                    });
                                }

                            } else if (TextUtils.equals(jsonObject.getString("return_code"), "error")) {
                                // Shows the server's data text, or a fallback message when it is
                                // empty, then opens the main screen after 2000 ms and closes this
                                // one.
                                String data1 = "";
                                if (jsonObject.has("data")) {
                                    data1 = jsonObject.getString("data");
                                }
                                String str = TextUtils.isEmpty(data1) ? "请求异常" : data1;
                                showToast(str);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(OrderSureActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 2000);
                            } else {
                                helper.showErrorView(null);
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed preview response falls back to the error view.
                            helper.showErrorView(null);
                        }
                    }
                });
    }

    /***
     * 生成订单
     */
    private void creatOrder() {
        // The progress dialog stays up until one of the callbacks below hides it.
        CustomProgress.show(this, "生成订单中...", true, null);

        GetBuilder getBuilder = OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=cart3").tag(this);
        // Sends the quantity, goods id, the fixed value "1", type, address id, the buyer's note,
        // coupon id (null if none) and the amount to pay held in theMoney.
        getBuilder.params(S_RequestParams.createOrder("" + number, goodId, "1",
                goodType, aid, noteOrder.getText().toString(), discountId, theMoney));
        // The points choice is read from the checkbox at submit time, matching the last preview
        // request.
        getBuilder.addParams("use_point", vIsCheckZheKou.isChecked() ? "1" : "0");
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the dialog is only hidden; no message is shown and the user
                // stays on this screen.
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
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("return_code"), "success")) {
                        // Posts a "cart" RefreshEvent so subscribers can refresh, then opens
                        // payment with the new order id and the amount to pay, and closes this
                        // screen.
                        EventBus.getDefault().post(new RefreshEvent("cart"));
                        JSONObject dataObject = object.getJSONObject("data");
                        Intent intent = new Intent(OrderSureActivity.this, PayActivity.class);
                        intent.putExtra("orderId", dataObject.getString("order_id"));
                        intent.putExtra("money", theMoney);
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(object.getString("return_code"), "to_order_list")) {
                        Intent intent = new Intent(OrderSureActivity.this, MyOrderListActivity.class);
                        intent.putExtra("index", 2);
                        startActivity(intent);
                        finish();
                    } else {
                        showToast(object.getString("return_message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加入拼团
     */
    private void joinGroupBuy() {
        CustomProgress.show(this, "请求中...", true, null);
        // Starts or joins a group buy with the goods id, quantity, type, address id and the
        // groupId from the Intent.
        GetBuilder builder = OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi3&action=startAssemble")
                .tag(this);
        builder.params(S_RequestParams.joinGroupBuy(goodId, "" + number, goodType,
                aid, groupId));
        builder.addParams("use_point", vIsCheckZheKou.isChecked() ? "1" : "0");
        // A coupon id is added only when one was picked.
        if (!TextUtils.isEmpty(discountId)) {
            builder.addParams("ticket_id", discountId);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("=====团购=====", response);
                        try {
                            JSONObject jsonObject2 = new JSONObject(response);
                            // On success, PayActivity gets the order id, the amount to pay, the
                            // returned group id, the goods id and the type.
                            if ("success".equals(jsonObject2.getString("return_code"))) {
                                JSONObject dataObject = jsonObject2.getJSONObject("data");
                                Intent intent = new Intent(OrderSureActivity.this, PayActivity.class);
                                intent.putExtra("orderId", dataObject.getString("order_id"));
                                intent.putExtra("money", theMoney);
                                intent.putExtra("groupId", dataObject.getString("group_id"));
                                LogUtils.e("======groupId=====", dataObject.getString("group_id"));


                                //存储拼团订单id和拼团id的关系
                                if (!TextUtils.isEmpty(dataObject.getString("order_id")) && !TextUtils.isEmpty(dataObject.getString("group_id"))) {
                                    String orderIdGroupIdAssociation = MyApplication.getInstance().getBaseSharePreference().readOrderidGroupidAssociation();
                                    if (!TextUtils.isEmpty(orderIdGroupIdAssociation)) {
                                        orderIdGroupIdAssociation = orderIdGroupIdAssociation + ",";
                                    }
                                    orderIdGroupIdAssociation = orderIdGroupIdAssociation + dataObject.getString("order_id") + "-" + dataObject.getString("group_id");
                                    MyApplication.getInstance().getBaseSharePreference().saveOrderidGroupidAssociation(orderIdGroupIdAssociation);
                                }


                                intent.putExtra("goodId", goodId);
                                intent.putExtra("type", goodType);

                                startActivity(intent);
                                finish();
                            } else {
                                // Any other return code shows the server's message and leaves the
                                // screen open for another try.
                                showToast(jsonObject2.getString("return_message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
