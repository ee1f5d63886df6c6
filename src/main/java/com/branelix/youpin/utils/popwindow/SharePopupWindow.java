/*
 * Shows a bottom sharing menu and sends the configured link, title, text and image to the row the
 * user taps, using ShareSDK platforms, the clipboard, a multi-image WeChat helper or a server
 * request. Callers construct it with an activity, a PlatformActionListener for share results and a
 * cancel listener, then fill it through setShareData and, as needed, setBitmap, setShareBitmap,
 * setFlag and setShareGoods. onClick reads those fields at tap time, so they only need to be set
 * before a tap, not before showing. Each ShareSDK tap fills the one shared ShareParams object and
 * hands it to the chosen platform.
 */
package com.branelix.youpin.utils.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.branelix.youpin.R;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.utils.toast.Utils;
import com.sch.share.WXShareMultiImageHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：分享弹窗
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Attached to each ShareSDK platform just before share is called, so it receives that
     * platform's completion, error and cancel callbacks.
     */
    private PlatformActionListener platform;
    private View mMenuView;
    private Activity context;
    private Button btn_cancel;
    /**
     * Rows inflated in the constructor; each one routes its clicks to onClick, which switches on
     * the row id.
     */
    private LinearLayout shape_qq, shape_wx_friend, shape_wx_collect, shape_qq_space, shape_wx, shape_weibo, shape_link, share_care;
    /**
     * link, title, content and imglink come from setShareData and goodsId from setShareGoods; all
     * are read lazily in onClick and shareToApp.
     */
    private String link, title, content, imglink, goodsId;
    /**
     * bitmap is the Weibo fallback image when imglink is not a recognised image URL; thumb, when
     * non-null, replaces the WeChat Moments image.
     */
    private Bitmap bitmap, thumb;
    /**
     * Images posted by the multi-image Moments share, used only when isGoods is true.
     */
    private List<Bitmap> bitmapList;
    /**
     * When true, the link is shared unchanged; when false, most rows append shareStr plus a
     * channel name such as "qq", "wx" or "sina".
     */
    private boolean flag=false;
    private boolean isGoods;
    private Button inform;
    private LinearLayout linear;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setShareBitmap(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }


    /**
     * Besides showing the extra row, isGoods switches the WeChat Moments row from a ShareSDK
     * webpage share to the multi-image helper. INVISIBLE hides the row but keeps its space in the
     * layout.
     */
    public void setShareGoods(boolean isGoods,String goodsId){
        this.isGoods=isGoods;
        this.goodsId=goodsId;
        if (isGoods){
            share_care.setVisibility(View.VISIBLE);
        }else {
            share_care.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 设置分享数据
     */
    public void setShareData(String link, String title, String content, String imglink) {

        this.link = link;
        this.title = title;
        this.content = content;
        this.imglink = imglink;
    }

    /**
     * 设置分享数据
     */
    public void setShareData(String link, String title, String content, String imglink, Bitmap thumb) {

        this.link = link;
        this.title = title;
        this.content = content;
        this.imglink = imglink;
        this.thumb = thumb;
    }

    /**
     * Within this class only no() is invoked, from the cancel button, before the window is
     * dismissed.
     */
    public interface ShapePopupLisenter {

        void ok();

        void no();
    }

    /**
     * One instance serves every tap and nothing clears it, so a value set on one tap, such as
     * image data or a URL, stays on the object for later shares from the same window.
     */
    Platform.ShareParams sp = new Platform.ShareParams();

    public SharePopupWindow(final Activity context, PlatformActionListener platform, final ShapePopupLisenter popupLisenter) {

        super(context);
        this.context = context;
        this.platform = platform;
        // Initialises ShareSDK before any getPlatform lookup in onClick.
        ShareSDK.initSDK(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_shape_dialog, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLisenter.no();
                dismiss();
            }
        });
        shape_qq = (LinearLayout) mMenuView.findViewById(R.id.shape_qq);
        shape_wx_friend = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_friend);
        shape_wx_collect = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_collect);
        shape_qq_space = (LinearLayout) mMenuView.findViewById(R.id.shape_qq_space);
        shape_wx = (LinearLayout) mMenuView.findViewById(R.id.shape_wx);
        shape_weibo = (LinearLayout) mMenuView.findViewById(R.id.shape_weibo);
        shape_link = (LinearLayout) mMenuView.findViewById(R.id.shape_link);
        share_care=(LinearLayout) mMenuView.findViewById(R.id.share_care);
        shape_qq.setOnClickListener(this);
        shape_wx_friend.setOnClickListener(this);
        shape_wx_collect.setOnClickListener(this);
        shape_qq_space.setOnClickListener(this);
        shape_wx.setOnClickListener(this);
        shape_weibo.setOnClickListener(this);
        shape_link.setOnClickListener(this);
        share_care.setOnClickListener(this);

        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Fully transparent, so only the inflated layout is visible; the area above pop_layout is
        // used as the tap-to-close zone.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top within mMenuView. With a top of 400, a release at y 120
                // dismisses and a release at y 500 does not; returning true consumes every touch
                // on mMenuView.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Joined as link + shareStr + channel, so for a link L the QQ row shares L&share=qq.
     */
    private String shareStr = "&share=";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shape_qq:
                sp.setTitle(title);
                // With flag set, all three QQ URL fields get the bare link; otherwise each gets
                // the "qq" suffix.
                if (flag){
                    sp.setTitleUrl(link);
                    sp.setSite(link);
                    sp.setSiteUrl(link);
                }else {
                    sp.setTitleUrl(link +shareStr+ "qq");
                    sp.setSite(link + shareStr +"qq");
                    sp.setSiteUrl(link + shareStr +"qq");
                }

                sp.setText(content);
                sp.setShareType(4);
                sp.setImageUrl(imglink);
                // This lookup passes the activity; the QZone and Weibo lookups below use the
                // overload without a context.
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(platform);
                qq.share(sp);
                dismiss();
                break;
            case R.id.shape_wx_friend:
                // Goods go through the multi-image helper with bitmapList and content; title, link
                // and the single image are not used on that path.
                if (isGoods){
                    isEnable();
                }else {
                    sp.setText(content);
                    sp.setTitle(title);
                    // A recognised image URL is sent as a URL; anything else, including null,
                    // falls back to the bundled logo.
                    if (isHasNetImg(imglink)) {
                        sp.setImageUrl(imglink);
                    } else {
                        Bitmap bitmap = readLogo();
                        sp.setImageData(bitmap);
                    }
                    if (flag){
                        sp.setUrl(link);
                    }else {
                        sp.setUrl(link + shareStr + "wx");
                    }

                    // Overwrites any image data set just above with the thumbnail passed to the
                    // five-argument setShareData; with the four-argument form thumb stays null
                    // and the image data set above is kept.
                    if (thumb != null) {
                        sp.setImageData(thumb);
                    }
                    sp.setShareType(4);
                    Platform wechatMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
                    wechatMoments.setPlatformActionListener(platform);
                    wechatMoments.share(sp);
                }
                dismiss();
                break;
            // Same fields as the Moments row, but without the thumb override, and sent to WeChat
            // favourites.
            case R.id.shape_wx_collect:
                sp.setText(content);
                sp.setTitle(title);
                if (isHasNetImg(imglink)) {
                    sp.setImageUrl(imglink);
                } else {
                    Bitmap bitmap = readLogo();
                    sp.setImageData(bitmap);
                }
                if (flag){
                    sp.setUrl(link);
                }else {
                    sp.setUrl(link + shareStr + "wx");
                }
                sp.setShareType(4);
                Platform wechatFavorite = ShareSDK.getPlatform(context, WechatFavorite.NAME);
                wechatFavorite.setPlatformActionListener(platform);
                wechatFavorite.share(sp);
                dismiss();
                break;
            case R.id.shape_qq_space:
                sp.setTitle(title);
                if (flag){
                    sp.setTitleUrl(link);
                }else {
                    // Only the title URL follows flag; the site fields below always carry the "qq"
                    // suffix.
                    sp.setTitleUrl(link + shareStr + "qq");
                }
                sp.setText(content);
                sp.setImageUrl(imglink);
                sp.setSite(link + shareStr + "qq");
                sp.setSiteUrl(link + shareStr + "qq");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(platform);
                qzone.share(sp);
                dismiss();
                break;
            // Same as the favourites row but sent to a WeChat chat.
            case R.id.shape_wx:
                sp.setTitle(title);
                sp.setText(content);
                if (isHasNetImg(imglink)) {
                    sp.setImageUrl(imglink);
                } else {
                    Bitmap bitmap = readLogo();
                    sp.setImageData(bitmap);
                }
                if (flag){
                    sp.setUrl(link);
                }else {
                    sp.setUrl(link+shareStr+"wx");
                }

                sp.setShareType(4);
                Platform wx = ShareSDK.getPlatform(context, Wechat.NAME);
                wx.setPlatformActionListener(platform);
                wx.share(sp);
                dismiss();
                break;
            case R.id.shape_weibo:
                // The text embeds the bare link with no suffix, while the url field follows flag.
                sp.setText(content + " " + link);
                sp.setTitle(title);
                if (flag){
                    sp.setUrl(link);
                }else {
                    sp.setUrl(link + shareStr +"sina");
                }

                if (isHasNetImg(imglink)) {
                    sp.setImageUrl(imglink);
                } else {
                    // Falls back to the bitmap from setBitmap rather than the logo; if setBitmap
                    // was never called this is null.
                    sp.setImageData(bitmap);
                }
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(platform);
                weibo.share(sp);
                dismiss();
                break;
            case R.id.shape_link:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare link, without any suffix, whatever flag is.
                cm.setText(link);
                Toast.makeText(context, "已复制到剪切板！", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.share_care:
                // Unlike the other entries, this does not dismiss right away; the window closes
                // once the server replies or the request fails.
                shareToApp(goodsId);
                break;
        }
    }



    /**
     * Checks only substrings, case-sensitively: "a.jpg?w=1" and "x.png" pass, "a.gif" and "A.JPG"
     * fail, and null or empty returns false.
     */
    public static boolean isHasNetImg(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return false;

        return imgUrl.contains(".jpg") || imgUrl.contains(".png") || imgUrl.contains(".jpeg");
    }

    /**
     * Decodes the logo resource again on every call, so each tap that needs it gets a new Bitmap.
     */
    private Bitmap readLogo() {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, R.mipmap.logo);
    }
    /**
     * Sends goods_id as a query parameter of a GET request; tag(this) ties the request to this
     * window object in OkHttpUtils.
     */
    private void shareToApp(String goodsId) {
        Map<String, String> param = new LinkedHashMap<>();
             param.put("goods_id",goodsId);
        // Each callback path calls Utils.init(context) before a toast and ends with dismiss, so
        // the window closes whether the share succeeds, is rejected or the network fails.
        OkHttpUtils.get().url("https://api.backend.example/index.php?controller=memberapi&action=shareToCircle").tag(this).params(param).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    Utils.init(context);
                    // Success is only an "error_code" string equal to "0"; a missing key or an
                    // unparseable response is reported as a failure.
                    if (TextUtils.equals(json.getString("error_code"), "0")) {
                            ToastUtils.showShortToast("已分享到社圈");
                        // On success, posts a DynamicEvent built from an empty string to the
                        // default EventBus so subscribers can react.
                        EventBus.getDefault().post(new DynamicEvent(""));
                        dismiss();
                    }else {
                        ToastUtils.showShortToast("分享失败");
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.init(context);
                    ToastUtils.showShortToast("分享失败");
                    dismiss();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.init(context);
                ToastUtils.showShortToast("分享失败");
                dismiss();
            }
        });
    }
    /**
     * 朋友圈多图分享
     */
    private void isEnable() {
        if (!WXShareMultiImageHelper.isServiceEnabled(context)) {
            DialogUtil.showTitleCustomDialog(context, "开启多图分享",
                    "到[设置->辅助功能->无障碍]开启多图分享至朋友圈功能。",
                    "开启", "取消", new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            WXShareMultiImageHelper.openService(context, new WXShareMultiImageHelper.OnOpenServiceListener() {
                                @Override
                                public void onResult(boolean enable) {
                                    // The callback builds the same options as the enabled branch
                                    // and shares to Moments whatever value enable carries.
                                    WXShareMultiImageHelper.Options options = new WXShareMultiImageHelper.Options();
                                    options.setText(content);
                                    WXShareMultiImageHelper.shareToTimeline(context, bitmapList, options);
                                }
                            });
                        }

                        @Override
                        public void no() {

                        }
                    });
        } else {
            // Service already on: shares bitmapList with content as the post text straight away.
            WXShareMultiImageHelper.Options options = new WXShareMultiImageHelper.Options();
            options.setText(content);
            WXShareMultiImageHelper.shareToTimeline(context, bitmapList, options);
        }
    }
}
