/*
 * Shows one product's details and handles buying and sharing it. Creation reads the product id
 * from the intent and posts a detail request. Its response fills bean, and then a shop-status
 * query for the seller sets flag; every outcome of that query ends in initView. initView attaches
 * the top and bottom fragments, builds a QR code of the share link and, when the viewer is the
 * seller, loads the product photos one after another into bitmapList. Click handlers read bean,
 * flag and bitmapList, so until those are filled they return early or show toasts.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopDataEditActivity;
import com.branelix.youpin.activity.shop.ShopGoodsZhuanFaActivity;
import com.branelix.youpin.activity.shop.ShopOpeningActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.GoodsDetailBean;
import com.branelix.youpin.bean.ShareGoodsBean;
import com.branelix.youpin.fragment.GoodsBottomFragment;
import com.branelix.youpin.fragment.GoodsTopFragment;
import com.branelix.youpin.utils.BitmapUtil;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.slide.DragLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页面
 */
public class GoodDetailsActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, SharePopupWindow.ShapePopupLisenter {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.first)
    FrameLayout first;
    @BindView(R.id.second)
    FrameLayout second;
    @BindView(R.id.dragLayout)
    DragLayout dragLayout;
    @BindView(R.id.layout_service)
    LinearLayout layoutService;
    @BindView(R.id.layout_carts)
    RelativeLayout layoutCarts;
    @BindView(R.id.add_cart)
    Button addCart;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.carts_number)
    TextView cartsNumber;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.layout_shop)
    LinearLayout layoutShop;
    private GoodsTopFragment top;
    private GoodsBottomFragment botttom;

    /**
     * Target point handed to the top fragment as location: x is 70dp from the left and y is 45dp
     * above the bottom of the screen, both converted to pixels in initView.
     */
    private int[] bottomCartLocation = new int[2];
    private String goodId;
    /**
     * Null until the detail response is parsed. The share and purchase handlers return early while
     * it is null, and initView dereferences it without a check, so initView must only run after it
     * is set.
     */
    private GoodsDetailBean bean;
    private SharePopupWindow sharePopupWindow;
    /**
     * Product page link built from goodId in onCreate; it is both the QR code content and the
     * shared link. A missing goodId extra puts the literal text null into it.
     */
    private String shareUrl;
    /**
     * Set by isExitData: true only when the seller's shop exists and is_expires is "no", false for
     * any other returned status. The purchase buttons refuse with a toast while it is false.
     */
    private boolean flag;
    private VaryViewHelper helper;
    /**
     * Non-empty when the page was launched with a scheme extra; onDestroy then relaunches
     * MainActivity.
     */
    private String scheme = null;
    /**
     * QR bitmap of shareUrl, built in initView before getBitmap because the first share image is
     * composed with it.
     */
    private Bitmap erCode;
    /**
     * When it equals "1", the share action for a viewer with a valid shop opens the forwarding
     * screen instead of the share popup.
     */
    private String isPull;
    /**
     * Images handed to the share popup. Index 0 is the first photo combined with price text and QR
     * code, and later indices are plain photos. The list fills asynchronously, so the popup may
     * receive a partial list.
     */
    private List<Bitmap> bitmapList;
    private ShareGoodsBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through GoodDetailsActivity_ViewBinding; it must come before
        // titleBar, helperLayout or the buttons are used below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        goodId = intent.getStringExtra("goodId");
        scheme = intent.getStringExtra("scheme");
        isPull = intent.getStringExtra("isPull");

        // Switches between loading, error and data views inside helperLayout: loading in getData,
        // error on any failure there, and data through showDataLayout.
        helper = new VaryViewHelper(helperLayout);

        titleBar.setTitle("商品详情");
        titleBar.leftBack(this);

        bitmapList = new ArrayList<>();


        titleBar.setRightImageResource(R.drawable.share_icon);
        // Share button. A viewer who is not the seller first has their own shop checked by
        // isShopExit, which then chooses between forwarding, sharing, renewing or opening a shop.
        // The seller gets the share popup at once with whatever images bitmapList holds so far.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 数据未加载完成时不处理
                if (bean == null) {
                    return;
                }
                if (!TextUtils.equals(bean.getSeller().getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    isShopExit(MyApplication.getInstance().getBaseSharePreference().readUserId());
                } else {
                    if (bean != null) {
                        String img = bean.getImg();
                        String name = bean.getName();
                        String description = bean.getDescription();
                        sharePopupWindow.setShareData(shareUrl, name, description, BaseContent.getCompleteImageUrl(img));
                        sharePopupWindow.setShareGoods(true, goodId);
                        sharePopupWindow.setShareBitmap(bitmapList);
                        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        PopupUtils.popBackground(GoodDetailsActivity.this, sharePopupWindow);
                    }
                }
            }
        });


        // Created after the listener above is registered. That listener only reads it inside a
        // click, and clicks before bean arrives return early.
        sharePopupWindow = new SharePopupWindow(this, this, this);
        shareUrl = "http://shop.example/site/products/id/" + goodId;
        // Starts the chain getData, then isExitData, then initView.
        getData();
        layoutShop.setOnClickListener(this);
        layoutService.setOnClickListener(this);
        layoutCarts.setOnClickListener(this);
        addCart.setOnClickListener(this);
        button.setOnClickListener(this);
    }


    /**
     * 初始化view
     */
    private void initView() {
        // New fragments are created on each call. The top one receives location, goodId, flag and
        // bean, so flag must already have been set by isExitData when this runs.
        top = new GoodsTopFragment();
        botttom = new GoodsBottomFragment();

        bottomCartLocation[0] = UIUtils.dp2px(70);
        // For example, on a screen 1920 pixels tall, y is 1920 minus 45dp expressed in pixels.
        bottomCartLocation[1] = UIUtils.getScreenHeight() - UIUtils.dp2px(45);

        Bundle bundle = new Bundle();
        bundle.putIntArray("location", bottomCartLocation);
        bundle.putString("goodId", goodId);
        bundle.putBoolean("flag", flag);
        bundle.putParcelable("bean", bean);
        top.setArguments(bundle);

        // The bottom fragment only receives bean's content. It fills itself through setData when
        // the drag layout reports a drag to the next page.
        Bundle bodundle = new Bundle();
        bodundle.putString("content", bean.getContent());
        botttom.setArguments(bodundle);

        // commitAllowingStateLoss lets the transaction go through even when this runs from a
        // network callback after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.first, top).add(R.id.second, botttom).commitAllowingStateLoss();


        DragLayout.ShowNextPageNotifier nextPageNotifier = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                //加载详情信息
                botttom.setData();
            }
        };
        dragLayout.setNextPageListener(nextPageNotifier);


        // Encodes shareUrl as plain text into a black QR bitmap with margin 5.
        erCode = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(shareUrl)  // 二维码内容
                .setMargin(5)
                .build()
                .encodeAsBitmap();

        // Cleared before refilling. Only the seller's own view loads share images, so for any
        // other viewer the list stays empty.
        bitmapList.clear();
        if (TextUtils.equals(bean.getSeller().getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            getBitmap();
        }
    }


    /**
     * Index of the next photo for getBitmap; starts at 0 and is only ever incremented.
     */
    private int position;

    /**
     * Loads photos one at a time. Each Glide callback stores its bitmap at index position,
     * advances position and calls getBitmap again; the chain stops once position reaches the photo
     * count. With three photos the method runs four times and the last call does nothing. A photo
     * whose load never reaches onResourceReady ends the chain at that photo.
     */
    private void getBitmap() {
        if (position < bean.getPhoto().size()) {
            Glide.with(this)
                    .asBitmap()
                    .load(BaseContent.getCompleteImageUrl(bean.getPhoto().get(position).getImg()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The first photo becomes the cover image: BitmapUtil.combineBitmap
                            // joins the price text, the photo and erCode.
                            if (position == 0) {
                                // The price is cut at the first dot, so "99.50" gives "¥ 99元" and
                                // "99" also gives "¥ 99元".
                                if (bean.getSell_price().contains(".")) {
                                    String sell_price = bean.getSell_price();
                                    bitmapList.add(position, BitmapUtil.combineBitmap("¥ " + sell_price.substring(0, sell_price.indexOf(".")) + "元", resource, erCode));
                                } else {
                                    bitmapList.add(position, BitmapUtil.combineBitmap("¥ " + bean.getSell_price() + "元", resource, erCode));
                                }

                            } else {
                                // The list was just cleared and photos arrive in order, so
                                // position equals the list size here and the insert appends.
                                bitmapList.add(position, resource);
                            }

                            position++;
                            getBitmap();
                        }
                    });
        }
    }


    private void getShareData() {
        String url = "https://shop.example/index.php?controller=goodsapi&action=getShareGoodsPage";
        OkHttpUtils.post().url(url)
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(goodId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                shareBean = FastJsonUtils.parseObject(object.getString("data"), ShareGoodsBean.class);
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
     * 获取数据
     */
    private void getData() {
        // Shows the loading view. A request error, a non-zero error_code or unparsable JSON
        // switches to the error view, and in those cases isExitData is never called.
        helper.showLoadingView();
        String url = "https://shop.example/index.php?controller=goodsapi&action=getGoodsDetail";
        OkHttpUtils.post().url(url)
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(goodId))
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
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // After a successful parse the seller's shop status is fetched
                                // next, and isExitData then builds the page. On this path initView
                                // cannot run before bean is set.
                                bean = FastJsonUtils.parseObject(jsonObject.getString("data"), GoodsDetailBean.class);
                                isExitData(false, bean.getSeller().getUser_id());
                            } else {
                                showToast(jsonObject.getString("message"));
                                helper.showErrorView(null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }


    /**
     * Shows the data view. The null check covers a call made before onCreate has created helper.
     */
    public void showDataLayout() {
        if (helper != null) {
            helper.showDataView();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_shop:
                // Opens the seller's shop. isExitData with status true checks the shop again and
                // starts ShopReceptionActivity only when the shop exists and is not expired.
                if (bean == null) {
                    break;
                }
                isExitData(true, bean.getSeller().getUser_id());
                break;
            case R.id.layout_service:
                break;
            case R.id.layout_carts:
                // The cart screen starts only when FastClickUtil.isSlowClick allows it.
                if (FastClickUtil.isSlowClick()) {
                    startActivity(ShoppingCartActivity.class);
                }
                break;
            // Both buttons share one order of checks: the viewer must not be the seller, flag must
            // be true, and is_del must be "0". The first check that fails picks the toast.
            // add_cart opens the SKU dialog with false and button opens it with true.
            case R.id.add_cart:
            case R.id.button:
                if (bean == null) {
                    break;
                }
                if (!TextUtils.equals(bean.getSeller().getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    if (flag) {
                        if (TextUtils.equals("0", bean.getIs_del())) {
                            if (v.getId() == R.id.add_cart) {
                                top.showSkuDialog(false);
                            } else {
                                top.showSkuDialog(true);
                            }
                        } else {
                            showToast("商品下架或已删除!");
                        }
                    } else {
                        showToast("店铺不存在或店铺已过期!");
                    }

                } else {
                    showToast("不能购买自己的商品!");
                }
                break;
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void ok() {

    }

    @Override
    public void no() {

    }


    /**
     * Queries the shop status of the given user id, which is the seller's. An exist_status of "1"
     * with is_expires "no" sets flag true; any other status sets it false and shows a toast. With
     * status true, a valid shop also opens ShopReceptionActivity. initView runs on every outcome,
     * including request errors and parse failures, and a non-zero error_code leaves flag
     * unchanged.
     */
    private void isExitData(boolean status, String is_shop) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("user_id", is_shop);
        String urlGet = "https://shop.example/index.php?controller=shopapi&action=getShopExistStatus";
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(urlGet)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        initView();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                String exit_status = jsonObject.getJSONObject("data").optString("exist_status");
                                jsonObject.getJSONObject("data").optString("is_testshop");

                                String is_expires = jsonObject.getJSONObject("data").optString("is_expires");

                                if (TextUtils.equals("1", exit_status)) {
                                    if (TextUtils.equals("no", is_expires)) {
                                        flag = true;
                                        if (status) {
                                            Intent intent = new Intent(GoodDetailsActivity.this, ShopReceptionActivity.class);
                                            // The shop to open is identified by seller_id from the
                                            // status response, not by the user id that was
                                            // queried.
                                            intent.putExtra("shopId", jsonObject.getJSONObject("data").optString("seller_id"));
                                            startActivity(intent);
                                        }
                                    } else {
                                        flag = false;
                                        showToast("当前用户店铺已过期!");
                                    }
                                } else {
                                    flag = false;
                                    showToast("当前用户暂无店铺!");
                                }
                                initView();
                            } else {
                                initView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initView();
                        }
                    }
                });
    }

    /**
     * Checks the viewer's own shop before sharing. A shop that exists and has not expired leads to
     * the forwarding screen when isPull is "1", or to the share popup otherwise. An expired shop
     * offers renewal in a dialog, and no shop opens ShopDataEditActivity with flag true. Request
     * errors and a non-zero error_code do nothing.
     */
    private void isShopExit(String userId) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("user_id", userId);
        String urlGet = "https://shop.example/index.php?controller=shopapi&action=getShopExistStatus";
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(urlGet)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                String exit_status = jsonObject.getJSONObject("data").optString("exist_status");
                                jsonObject.getJSONObject("data").optString("is_testshop");
                                String is_expires = jsonObject.getJSONObject("data").optString("is_expires");
                                if (TextUtils.equals("1", exit_status)) {
                                    if (TextUtils.equals("no", is_expires)) {
                                        if (TextUtils.equals("1", isPull)) {
                                            Intent intent = new Intent(GoodDetailsActivity.this, ShopGoodsZhuanFaActivity.class);
                                            intent.putExtra("goodId", goodId);
                                            startActivity(intent);
                                        } else {
                                            // The share popup is only shown when bean is loaded;
                                            // otherwise this branch does nothing.
                                            if (bean != null) {
                                                String img = bean.getImg();
                                                String name = bean.getName();
                                                String description = bean.getDescription();
                                                sharePopupWindow.setShareData(shareUrl, name, description, BaseContent.getCompleteImageUrl(img));
                                                sharePopupWindow.setShareGoods(true, goodId);
                                                sharePopupWindow.setShareBitmap(bitmapList);
                                                sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                PopupUtils.popBackground(GoodDetailsActivity.this, sharePopupWindow);
                                            }
                                        }
                                    } else {
                                        //过期
                                        DialogUtil.showCustomDialog(GoodDetailsActivity.this, "店铺已过期，请前去续费", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                                            @Override
                                            public void ok() {
                                                Intent intent = new Intent(GoodDetailsActivity.this, ShopOpeningActivity.class);
                                                intent.putExtra("official", "1");
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void no() {

                                            }
                                        });
                                    }
                                } else {
                                    //没有店铺
                                    Intent intent = new Intent(GoodDetailsActivity.this, ShopDataEditActivity.class);
                                    intent.putExtra("flag", true);
                                    startActivity(intent);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, which covers those started in
        // getData, isExitData and isShopExit.
        OkHttpUtils.getInstance().cancelTag(this);

        // When launched with a scheme extra, closing the page starts MainActivity in a new,
        // cleared task, so MainActivity is left as the only activity in that task.
        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
