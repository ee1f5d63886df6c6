/*
 * Shows a goods item after it has been published and builds the images for sharing it. Goods
 * details come from the intent extras; the goods id forms the share link, which is also encoded as
 * a QR bitmap. getBitmap then loads the photos one at a time into bitmapList, combining the first
 * photo with the price text and the QR code. After the last photo it opens the share popup
 * automatically, and the share button can reopen it with the same data.
 */
package com.branelix.youpin.activity.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.GoodsDetailBean;
import com.branelix.youpin.utils.BitmapUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.view.EaseTitleBar;
import com.sch.share.WXShareMultiImageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopShareGoodsActivity extends BaseActivity implements PlatformActionListener, SharePopupWindow.ShapePopupLisenter {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.goodsImg)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_des)
    TextView goodsDes;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    /**
     * QR bitmap of shareUrl, drawn onto the first share image together with the price.
     */
    private Bitmap erCode;
    private String shareUrl;
    private String goodPrice;
    private String imgurl;
    private String goodId;
    private String name;
    private String description;
    /**
     * Index of the next photo to load. It only moves forward after a photo has been added, so
     * bitmapList keeps the order of list.
     */
    private int position;
    private ArrayList<GoodsDetailBean.PhotoBean> list;
    private SharePopupWindow sharePopupWindow;
    private List<Bitmap> bitmapList;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_sharegoods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("商品已发布");
        bitmapList = new ArrayList<>();
        // Reads the goods extras. "imgs" must be present because getBitmap calls list.size().
        Bundle bundle = getIntent().getExtras();
        goodPrice = bundle.getString("goodPrice");
        goodId = bundle.getString("goodId");
        imgurl = bundle.getString("goodImg");
        name = bundle.getString("goodName");
        description = bundle.getString("goodDes");
        list = bundle.getParcelableArrayList("imgs");
        shareUrl = "http://shop.example/site/products/id/" + goodId;
        // Encodes shareUrl as black TEXT content with zero margin.
        erCode = new QREncode.Builder(this).setColor(getResources().getColor(R.color.black)).setParsedResultType(ParsedResultType.TEXT).setContents(shareUrl).setMargin(0).build().encodeAsBitmap();
        sharePopupWindow = new SharePopupWindow(this, this, this);
        getBitmap();
        initView();
    }

    /**
     * Chains Glide loads one at a time: each ready bitmap is added, position advances, and the
     * method calls itself again. When position reaches list.size(), the popup opens after a 100 ms
     * delay. With no photos, the popup opens right away with an empty bitmapList.
     */
    private void getBitmap() {
        if (position < list.size()) {
            Glide.with(this).asBitmap().load(BaseContent.getCompleteImageUrl(list.get(position).getImg())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Only the first photo is combined with the price and QR code; later photos
                    // are added unchanged.
                    if (position == 0) {
                        // Keeps only the whole part of the price: "12.50" becomes "¥ 12元", while a
                        // price without a dot such as "30" becomes "¥ 30元".
                        if (goodPrice.contains(".")) {
                            bitmapList.add(BitmapUtil.combineBitmap("¥ " + goodPrice.substring(0, goodPrice.indexOf(".")) + "元", resource, erCode));
                        } else {
                            bitmapList.add(BitmapUtil.combineBitmap("¥ " + goodPrice + "元", resource, erCode));
                        }
                    } else {
                        bitmapList.add(resource);
                    }
                    position++;
                    getBitmap();
                }
            });
        } else {
            // Posts to the main thread's looper, which creates this Handler, after 100 ms, then
            // fills in the share data and shows the popup at the bottom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sharePopupWindow.setShareData(shareUrl, name, description, BaseContent.getCompleteImageUrl(imgurl));
                    sharePopupWindow.setShareGoods(true, goodId);
                    sharePopupWindow.setShareBitmap(bitmapList);
                    sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    PopupUtils.popBackground(ShopShareGoodsActivity.this, sharePopupWindow);
                }
            }, 100);
        }
    }

    private void initView() {
        goodsName.setText(name);
        goodsDes.setText(description);
        Glide.with(this).load(imgurl).apply(GlideUtils.options2()).into(goodsImg);
    }

    /**
     * Repeats the same popup setup as the automatic open, so the user can reopen the share popup
     * after closing it.
     */
    @OnClick(R.id.share_layout)
    public void onViewClicked() {
        sharePopupWindow.setShareData(shareUrl, name, description, BaseContent.getCompleteImageUrl(imgurl));
        sharePopupWindow.setShareGoods(true, goodId);
        sharePopupWindow.setShareBitmap(bitmapList);
        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this, sharePopupWindow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the temporary files the multi-image share helper writes for this screen.
        WXShareMultiImageHelper.clearTmpFile(this);
    }

    /**
     * The share results and the popup's ok/no callbacks have empty bodies and do not affect this
     * screen.
     */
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
}
