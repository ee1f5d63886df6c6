/*
 * Shows one shop order, fetched by the "id" and "goodsId" extras, and lets the user act on it
 * according to its status. onCreate binds the views and calls getData. On success, getData passes
 * the parsed ShopOrderDetailBean to setData, which fills the text fields, the goods list and up to
 * three action buttons whose labels and listeners depend on the status code. handleData and
 * cancleData post order changes; on success both broadcast RefreshEvent("order"), and
 * onEventMainThread answers that event by finishing. For unpaid orders the inner MyCount timer
 * shows the remaining payment time and keeps surplusTime current, and the pay button forwards that
 * value.
 */
package com.branelix.youpin.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.OrderDetailGoodsAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopOrderDetailBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CircleImageView;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be touched
 * before that call; the layout itself comes from getLayoutId.
 */
public class MyOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_delivery)
    RelativeLayout layoutDelivery;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.order_text1)
    TextView orderText1;
    @BindView(R.id.order_text2)
    TextView orderText2;
    @BindView(R.id.order_text3)
    TextView orderText3;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.remind_text)
    TextView remindText;
    @BindView(R.id.limit_time)
    TextView limitTime;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.icon_left)
    ImageView iconLeft;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.group_detail)
    TextView groupDetail;


    @BindView(R.id.delivery_name)
    TextView deliveryName;
    @BindView(R.id.delivery_date)
    TextView deliveryDate;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.fee_logistics)
    TextView feeLogistics;
    @BindView(R.id.goods_money)
    TextView goodsMoney;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    //这个和团购一起的人
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.circleImageView3)
    CircleImageView circleImageView3;

    /**
     * Payment countdown, created only for status "1" and cancelled in onDestroy so its ticks stop
     * writing to views of a destroyed screen.
     */
    private MyCount mc;
    /**
     * Swaps the scrollView between loading, error and data states around the detail request.
     */
    private VaryViewHelper helper;
    private String orderId;
    private String goodsId;
    private OrderDetailGoodsAdapter mAdapter;
    /**
     * Countdown length in milliseconds passed to MyCount; 1800000 ms is 30 minutes, used when the
     * order carries no limit_time.
     */
    private long time = 1800000;
    /**
     * Last millisUntilFinished seen by MyCount.onTick; handed to PayActivity as "surplusTime" when
     * the user pays.
     */
    private long surplusTime;
    /**
     * Order amount as text from order_info, forwarded as "money" to the pay and refund screens.
     */
    private String money;
    private String sellPhone;
    /**
     * Goods of the order, rebuilt at the end of setData; refund listeners read this field when
     * tapped, not when they are created, so they see the filled list.
     */
    private ArrayList<ShopOrderDetailBean.GoodsInfoBean> list;
    /**
     * contactName, contactId and contactIcon are filled from the seller data in setData.
     */
    private String contactName;
    private String contactId;
    private String contactIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before ButterKnife.bind, because bind needs the view tree the
        // base class builds from getLayoutId.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("订单详情");
        titleBar.leftBack(this);
        helper = new VaryViewHelper(scrollView);
        // getStringExtra yields null when the caller passed no such extra; both values go
        // unchanged into the detail request parameters.
        orderId = getIntent().getStringExtra("id");
        goodsId = getIntent().getStringExtra("goodsId");

        // The adapter is attached before getData so that setData can push goods into it as soon as
        // the response arrives.
        mAdapter = new OrderDetailGoodsAdapter();
        listView.setAdapter(mAdapter);
        getData();


    }

    private void getData() {
        // The loading view stays until the callback switches to the error view or the data view.
        helper.showLoadingView();
        // Posts to the order_detail action with parameters built from orderId and goodsId, tagging
        // the call with this Activity.
        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=theapi&action=order_detail")
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(orderId, goodsId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure replaces the content with the error view; the null
                        // argument passes no retry listener.
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // TextUtils.equals is null-safe, so a missing or different return_code
                            // simply takes the else branch and shows return_message.
                            if (android.text.TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                helper.showDataView();
                                // The "data" member is a JSON string parsed into the bean; the
                                // data view is shown before setData fills it.
                                ShopOrderDetailBean datas = FastJsonUtils.parseObject(jsonObject.getString("data"), ShopOrderDetailBean.class);
                                setData(datas);

                            } else {
                                showToast(jsonObject.getString("return_message"));
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only printed, so no toast or view change follows.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills every order field and then configures the three action texts. The same three TextViews
     * serve every status; each case sets visibility, label and listener for its own buttons.
     */
    private void setData(final ShopOrderDetailBean data) {
        ShopOrderDetailBean.OrderInfoBean orderInfo = data.getOrder_info();

        // Cached for the pay and refund intents, which are built later inside click listeners.
        money = orderInfo.getOrder_amount();
        sellPhone = data.getSeller_mobile();
        orderMoney.setText("¥ " + orderInfo.getOrder_amount());
        //设置收货人信息
        contactId = orderInfo.getSeller_id();
        receiveName.setText("收货人：" + orderInfo.getAccept_name());
        receivePhone.setText(orderInfo.getTelphone());
        // Province, city, area and street are joined with no separator between them.
        receiveAddress.setText("收货地址：" + orderInfo.getProvince_str() + orderInfo.getCity_str() +
                orderInfo.getArea_str() + orderInfo.getAddress());
        orderNum.setText(orderInfo.getOrder_no());
        // 将订单号添加到剪切板
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(MyOrderDetailsActivity.this.CLIPBOARD_SERVICE);
                cmb.setText(orderNum.getText().toString());
                showToast("已复制到剪切板！");
            }
        });
        feeLogistics.setText("¥ " + orderInfo.getReal_freight());
        goodsMoney.setText("¥ " + orderInfo.getReal_amount());
        // The point field is shown in the order-time row with the suffix "格".
        orderTime.setText(orderInfo.getPoint() + "格");
        payTime.setText(orderInfo.getPay_time());
        sendTime.setText(orderInfo.getCreate_time());
        ShopOrderDetailBean.SellerUserInfoBean sellerInfo = data.getSeller_user_info();
        // Seller data is optional, so the contact fields stay null when seller_user_info is
        // absent.
        if (sellerInfo != null) {
            contactName = sellerInfo.getTrue_name();
            // head_ico is turned into a full URL by BaseContent before it is stored.
            contactIcon = BaseContent.getCompleteImageUrl(sellerInfo.getHead_ico());
        }
        // For each of the four handled types ("0", "groupon", "time", "costpoint") layoutGroup
        // ends up GONE; any other type leaves it as the layout declares it.
        if (orderInfo.getType().equals("0")) {
            layoutGroup.setVisibility(View.GONE);
        } else if (orderInfo.getType().equals("groupon")) {
            //团购活动
            Glide.with(this)
                    .load(BaseContent.getCompleteImageUrl(""))
                    .apply(GlideUtils.options2())
                    .into(circleImageView1);
            Glide.with(this)
                    .load(BaseContent.getCompleteImageUrl(""))
                    .apply(GlideUtils.options2())
                    .into(circleImageView2);
            Glide.with(this)
                    .load(BaseContent.getCompleteImageUrl(""))
                    .apply(GlideUtils.options2())
                    .into(circleImageView3);
            layoutGroup.setVisibility(View.GONE);

        } else if (orderInfo.getType().equals("time")) {
            //限时活动
            layoutGroup.setVisibility(View.GONE);
        } else if (orderInfo.getType().equals("costpoint")) {
            //积分兑换
            layoutGroup.setVisibility(View.GONE);
        }
        // Status codes chosen here: "1" awaiting payment, "2" paid (split by distribution_status),
        // "3" cancelled, "4" expired, "5" completed (split by isEvaluate), "6" and "7" refunded;
        // any other code leaves the action area untouched.
        switch (orderInfo.getStatus()) {
            case "1":
                iconLeft.setImageResource(R.drawable.icon_limit_time);
                remindText.setText("剩余支付时间：");
                if (!TextUtils.isEmpty(orderInfo.getLimit_time())) {
                    // limit_time holds seconds, and appending "000" turns them into milliseconds
                    // as text before parsing, for example "900" becomes 900000, which is 15
                    // minutes.
                    time = Long.parseLong(orderInfo.getLimit_time() + "000");
                }
                // The timer is built once with the time value current at that moment; a later
                // start() restarts that same timer from its original length.
                if (mc == null) {
                    mc = new MyCount(time, 1000);
                }
                mc.start();
                layoutTime.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.VISIBLE);

                orderText2.setVisibility(View.VISIBLE);
                orderText3.setVisibility(View.VISIBLE);

                orderText1.setText("联系客服");
                orderText2.setText("取消订单");
                orderText3.setText("立即付款");

                // In status "1" the three actions are contact service, cancel order and pay now.
                orderText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isSlowClick()) {
                            Intent intent = new Intent(MyOrderDetailsActivity.this, MyExclusiveKefuActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                        }
                    }
                });
                orderText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling posts op=cancel right away, with no confirmation dialog.
                        handleData("https://api.shop.example/index.php?controller=theapi&action=order_status", false);
                    }
                });
                //去支付
                orderText3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PayActivity receives the order id, the remaining payment time in
                        // milliseconds and the amount text.
                        Intent intent = new Intent(MyOrderDetailsActivity.this, PayActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("surplusTime", surplusTime);
                        intent.putExtra("money", money);

                        startActivity(intent);

                    }
                });
                break;
            case "2":
                layoutOrder.setVisibility(View.VISIBLE);

                // Distribution status "1" means the goods have shipped: the courier row is shown
                // and the actions become service, after-sales and confirm receipt.
                if (orderInfo.getDistribution_status().equals("1")) {
                    layoutTime.setVisibility(View.VISIBLE);

                    iconLeft.setImageResource(R.drawable.wait_get);
                    remindText.setText("商家已发货");
                    layoutDelivery.setVisibility(View.VISIBLE);
                    deliveryName.setText(orderInfo.getFreight().getFreight_name());
                    deliveryDate.setText("快递单号: " + orderInfo.getFreight().getDelivery_code());

                    orderText2.setVisibility(View.VISIBLE);
                    orderText3.setVisibility(View.VISIBLE);


                    orderText1.setText("联系客服");

                    // When is_refund is 1 only the label changes and no listener is set here, so
                    // the button only shows the after-sales state.
                    if (orderInfo.getIs_refund() == 1) {
                        orderText2.setText("已申请售后");
                    } else {
                        orderText2.setText("申请售后");
                        orderText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // RefundActivity gets the goods list as a parcelable ArrayList
                                // together with the order id and amount.
                                Intent intent = new Intent(MyOrderDetailsActivity.this, RefundActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("list", list);
                                bundle.putString("orderId", orderId);
                                bundle.putString("money", money);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }


                    orderText3.setText("确认收货");


                    orderText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isSlowClick()) {
                                Intent intent = new Intent(MyOrderDetailsActivity.this, MyExclusiveKefuActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                            }
                        }
                    });

                    //确认收货
                    orderText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderDetailsActivity.this);
                            // Confirming receipt goes through a dialog; the negative button's
                            // empty listener only closes it.
                            builder.setTitle("系统提示:").setMessage("是否确认收货")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirmation posts op=confirm to the same order_status
                                    // action used for cancelling.
                                    handleData("https://api.shop.example/index.php?controller=theapi&action=order_status", true);
                                }
                            });
                            // getButton returns the dialog buttons only after show() has created
                            // them, which is why the colours are applied after show().
                            AlertDialog materialDialog = builder.show();
                            Button positibutton = materialDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            Button native_button=materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            positibutton.setTextColor(MyOrderDetailsActivity.this.getResources().getColor(R.color.color_ABABAB));
                            native_button.setTextColor(MyOrderDetailsActivity.this.getResources().getColor(R.color.color_ABABAB));

                        }
                    });
                } else {
                    // Paid but not shipped: orderText2 is hidden and orderText3 either cancels a
                    // pending refund or opens after-sales.
                    iconLeft.setImageResource(R.drawable.wait_deliver);
                    remindText.setText("等待发货");
                    layoutTime.setVisibility(View.VISIBLE);
                    orderText2.setVisibility(View.GONE);
                    orderText3.setVisibility(View.VISIBLE);
                    orderText1.setText("联系客服");
                    orderText2.setText("");
                    final ShopOrderDetailBean datas = data;
                    // A non-empty refundInfo list means a refund is already pending, so the button
                    // cancels it using the id of its first entry.
                    if (data.getRefundInfo() != null && data.getRefundInfo().size() > 0) {
                        orderText3.setText("取消退款");
                        orderText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleData(datas.getRefundInfo().get(0).getId());

                            }
                        });
                    } else {
                        // With no pending refund record, is_refund still decides between a plain
                        // label and an after-sales entry.
                        if (orderInfo.getIs_refund() == 1) {
                            orderText3.setText("已申请售后");
                        } else {
                            orderText3.setText("申请售后");
                            orderText3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyOrderDetailsActivity.this, RefundActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("list", list);
                                    bundle.putString("orderId", orderId);
                                    bundle.putString("money", money);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                    }


                    orderText1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (FastClickUtil.isSlowClick()) {
                                Intent intent = new Intent(MyOrderDetailsActivity.this, MyExclusiveKefuActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                            }
                        }
                    });
                }
                break;
            // Cancelled orders keep only orderText1, which is set to a status label and gets no
            // listener here.
            case "3":
                iconLeft.setImageResource(R.drawable.wait_deliver);
                remindText.setText("订单已取消");
                layoutTime.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.VISIBLE);
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("已取消");
                orderText2.setText("");
                orderText3.setText("");
                break;
            // Expired orders hide the time row and keep only orderText1 as a label; icon and
            // remind text are left as they were.
            case "4":
                layoutTime.setVisibility(View.GONE);
                layoutOrder.setVisibility(View.VISIBLE);
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("订单已失效");
                orderText2.setText("");
                orderText3.setText("");
                break;
            // isEvaluate "0" shows the completed state with an after-sales action; any other value
            // shows the pending review state with both after-sales and review actions.
            case "5":
                if (orderInfo.getIsEvaluate().equals("0")) {
                    iconLeft.setImageResource(R.drawable.deal_complet);
                    remindText.setText("交易完成");
                    layoutTime.setVisibility(View.VISIBLE);
                    layoutOrder.setVisibility(View.VISIBLE);
                    orderText2.setVisibility(View.GONE);
                    orderText3.setVisibility(View.VISIBLE);
                    orderText1.setText("联系客服");
                    orderText2.setText("");
                    if (orderInfo.getIs_refund() == 1) {
                        orderText3.setText("已申请退款");
                    } else {
                        orderText3.setText("申请售后");
                        orderText3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyOrderDetailsActivity.this, RefundActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("list", list);
                                bundle.putString("orderId", orderId);
                                bundle.putString("money", money);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                    }

                } else {
                    iconLeft.setImageResource(R.drawable.wait_into);
                    remindText.setText("待评价");
                    layoutTime.setVisibility(View.VISIBLE);
                    layoutOrder.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.GONE);
                    orderText1.setVisibility(View.VISIBLE);
                    orderText2.setVisibility(View.VISIBLE);
                    orderText3.setVisibility(View.VISIBLE);
                    orderText1.setText("联系客服");
                    orderText3.setText("去评价");
                    if (orderInfo.getIs_refund() == 1) {
                        orderText2.setText("已申请退款");
                    } else {
                        orderText2.setText("申请售后");
                        orderText2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyOrderDetailsActivity.this, RefundActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("list", list);
                                bundle.putString("orderId", orderId);
                                bundle.putString("money", money);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }

                    //去评价
                    orderText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyOrderDetailsActivity.this, MyOrderEvaluateActivity.class);
                            // MyOrderEvaluateActivity receives the isEvaluate value under the "id"
                            // key, along with the number of goods in the order.
                            intent.putExtra("id", orderInfo.getIsEvaluate());
                            intent.putExtra("goods_number", data.getGoods_info().size());
                            startActivity(intent);
                        }
                    });
                }
                // Set after the if/else, so the contact-service listener applies to both sub-cases
                // of status "5".
                orderText1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (FastClickUtil.isSlowClick()) {
                            Intent intent = new Intent(MyOrderDetailsActivity.this, MyExclusiveKefuActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                        }
                    }
                });
                break;
            // Statuses "6" and "7" render identically: refund succeeded, order actions hidden,
            // orderText1 kept as a label.
            case "6":
                iconLeft.setImageResource(R.drawable.wait_refuse);
                remindText.setText("退款成功");
                layoutTime.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("成功退款");
                orderText2.setText("");
                orderText3.setText("");
                break;
            case "7":
                iconLeft.setImageResource(R.drawable.wait_refuse);
                remindText.setText("退款成功");
                layoutTime.setVisibility(View.VISIBLE);
                layoutOrder.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                orderText2.setVisibility(View.GONE);
                orderText3.setVisibility(View.GONE);
                orderText1.setText("成功退款");
                orderText2.setText("");
                orderText3.setText("");
                break;
        }
        List<ShopOrderDetailBean.GoodsInfoBean> goodsInfo = data.getGoods_info();
        // The list is replaced on every call; the adapter is updated only when the response
        // carries at least one goods entry.
        list = new ArrayList<>();
        if (goodsInfo != null && goodsInfo.size() > 0) {
            list.clear();
            list.addAll(goodsInfo);
            mAdapter.setData(list);
        }
    }


    /**
     * Posts op=confirm when isConfirm is true and op=cancel otherwise, always for the current
     * orderId. On success it broadcasts the refresh event and closes this screen.
     */
    private void handleData(String url, final boolean isConfirm) {
        // The progress dialog is hidden in both callbacks, each time checking first that it is
        // still showing.
        CustomProgress.show(this, "加载中...", true, null);
        // A LinkedHashMap keeps the form fields in insertion order, order_id first.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("order_id", orderId);
        if (isConfirm) {
            map.put("op", "confirm");
        } else {
            map.put("op", "cancel");
        }

        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .params(map)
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
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (android.text.TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                showToast("操作成功");
                                // The event is posted before finish so that other subscribers can
                                // reload their order lists; this screen also finishes directly.
                                EventBus.getDefault().post(new RefreshEvent("order"));
                                finish();
                            } else {
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 取消退款
     */
    private void cancleData(String id) {
        // Deletes the refund record with the given id through the refunds_del action.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("id", id);
        CustomProgress.show(this, "加载中...", true, null);

        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?controller=theapi&action=refunds_del")
                .tag(this)
                .params(map)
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
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (android.text.TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                // On success no toast is shown and finish is not called directly;
                                // the screen closes only when onEventMainThread receives this
                                // event.
                                EventBus.getDefault().post(new RefreshEvent("order"));
                            } else {
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (event.getMsg().equals("order")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and the Activity unregistered, so neither countdown ticks nor
        // refresh events reach it after destruction.
        super.onDestroy();
        if (mc != null) {
            mc.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    /**
     * Ticks once per second, using the 1000 ms interval given in setData, and writes the remaining
     * payment time into limitTime.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Nothing happens at zero; the last tick's text stays on screen.
         */
        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            surplusTime = millisUntilFinished;
            // The cast applies before the division, so the value becomes int and is then divided:
            // 125400 ms gives 125 seconds, formatted by DateMethod.getSecondTime.
            limitTime.setText(DateMethod.getSecondTime((int) millisUntilFinished / 1000));
        }
    }


}
