/*
 * Shows a shop's QR code image from the "shopQrUrl" intent extra and lets the user share the shop
 * or save the code to the device. Sharing fills a SharePopupWindow with an invite link built from
 * shopId, plus the shop name, description and QR image. The PlatformActionListener callbacks
 * report the share result as toasts. Saving first checks storage permission through
 * PermissionUtil, which receives the system result forwarded from onRequestPermissionsResult, and
 * then writes the bitmap currently shown in the ImageView.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.shop.PermissionUtil;
import com.branelix.youpin.utils.shop.PictureUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.HashMap;

/**店铺二维码
 * */
public class ShopQRCodeActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, SharePopupWindow.ShapePopupLisenter {

    private RelativeLayout shareLayout;
    private EaseTitleBar titleBar;
    private ImageView iv_qrCode;
    private SharePopupWindow sharePopupWindow;
    private String qrUrl;
    /**
     * Holds this activity so the save call can pass it as both of its context arguments.
     */
    private Activity context;
    private String shopIcon;
    private String shopName;
    private String shopId;
    private String shopDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        titleBar = findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        Intent intent = getIntent();
        // Each extra is read once here and used as is by the load and share code.
        shopIcon = intent.getStringExtra("shopIcon");
        qrUrl = intent.getStringExtra("shopQrUrl");
        shopName = intent.getStringExtra("shopName");
        shopId = intent.getStringExtra("shopId");
        shopDes=intent.getStringExtra("shopDes");
        titleBar.setTitle("店铺二维码");
        initView();
    }



    private void initView() {
        shareLayout = findViewById(R.id.share_layout);
        iv_qrCode = findViewById(R.id.iv_qrCode);
        TextView tv_download = findViewById(R.id.tv_savePhone);
        tv_download.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Passes this activity for all three arguments; it implements both PlatformActionListener
        // and SharePopupWindow.ShapePopupLisenter.
        sharePopupWindow = new SharePopupWindow(this, this, this);
        // Loaded with the application context, so Glide does not tie this request to the
        // activity's lifecycle; the image shown here is what saveQRCodeToPhone later reads.
        Glide.with(getApplicationContext())
                .load(BaseContent.getCompleteImageUrl(qrUrl))
                .apply(GlideUtils.options2())
                .into(iv_qrCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_qrcode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_layout:
                String imageUrl = qrUrl;
                String shareName = shopName;
                // The invite link carries shopId as its id query parameter; for example, shopId
                // "12" ends the link with "&id=12".
                String shareUrl = "https://api.shop.example/index.php/site/invifriend?type=shop&id=" + shopId;
                String s1 = shopDes;
                // The shared image is the QR URL completed by BaseContent.getCompleteImageUrl, the
                // same one that is displayed.
                sharePopupWindow.setShareData(shareUrl, shareName, s1,BaseContent.getCompleteImageUrl(imageUrl));
                sharePopupWindow.showAtLocation(titleBar,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                PopupUtils.popBackground(this, sharePopupWindow);
                break;

            case R.id.tv_savePhone:
                photoSelect_before();
                break;
            default:
                break;
        }
    }

    @Override
    public void no() {
    }


    @Override
    public void ok() {

    }


    /**
     * 保存图片之前的权限判断
     */
    private void photoSelect_before() {
        // If storage access is already granted, the code saves at once; otherwise it requests
        // access and lets the listener either save or show a refusal toast.
        if (PermissionUtil.permissionWhetherAllowed(ShopQRCodeActivity.this, PermissionUtil.STORAGE)) {
            saveQRCodeToPhone();
        } else {
            PermissionUtil.req(ShopQRCodeActivity.this, PermissionUtil.STORAGE);
            PermissionUtil.setOnResultListener(new PermissionUtil.ResultListener() {
                @Override
                public void onAgree() {
                    saveQRCodeToPhone();
                }

                @Override
                public void onRefuse() {
                    showToast("您取消了读写内存的权限,需要时您可以自行在设置中开启");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so that the listener set in photoSelect_before can act on it.
        PermissionUtil.onResult(requestCode, grantResults);
    }


    private void saveQRCodeToPhone() {
        Bitmap bitmap = null;
        // If there is no drawable yet, or the drawable is not a BitmapDrawable, the exception is
        // swallowed and bitmap stays null, which the check below turns into a toast.
        try {
            bitmap = ((BitmapDrawable) iv_qrCode.getDrawable()).getBitmap();
        } catch (Exception e) {

        }
        if (bitmap == null) {
            showToast("未生成二维码无法保存,请检查您的网络情况");
            return;
        }
        PictureUtils.savePictureToLocal_before(context, context, -1, bitmap);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Share outcomes from the ShareSDK platforms are only reported as toasts.
        showToast("分享成功!");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败!");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }
}
