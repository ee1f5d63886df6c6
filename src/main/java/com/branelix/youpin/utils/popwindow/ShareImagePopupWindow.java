/*
 * Presents a bottom popup of share targets for one local image and hands each choice to ShareSDK
 * or, for one row, to a server request. The constructor initialises ShareSDK, inflates the sheet
 * and routes every target row to onClick, which reuses one ShareParams object for all platforms.
 * setImgPath must be called before a target is tapped, since each share reads imgPath at that
 * moment. Share results go to the PlatformActionListener given at construction, while cancel
 * reports through ShapePopupLisenter.
 */
package com.branelix.youpin.utils.popwindow;

import android.app.Activity;
import android.content.Context;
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
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.utils.toast.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片分享底部弹框
 */
public class ShareImagePopupWindow extends PopupWindow  implements View.OnClickListener {

    /**
     * Shared across taps; each image case sets the share type and image path again before sharing.
     */
    Platform.ShareParams sp = new Platform.ShareParams();
    private  LinearLayout shape_wx,shape_weibo,shape_link,shape_qq,shape_qq_space,share_care,shape_wx_friend,shape_wx_collect;
    private  View mMenuView;
    private Button btn_cancel,inform;
    private String imgPath;
    /**
     * Attached to whichever Platform is chosen just before share, so this one listener sees the
     * outcome of every target.
     */
    private PlatformActionListener platform;
    private LinearLayout linear;
    private Activity context;

    @SuppressWarnings("deprecation")
    public ShareImagePopupWindow(final Activity context, PlatformActionListener platform, final ShapePopupLisenter popupLisenter) {
        super(context);
        this.context = context;
        this.platform = platform;
        // Initialised here, before any getPlatform call that onClick can make.
        ShareSDK.initSDK(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_shape_dialog, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        shape_qq = (LinearLayout) mMenuView.findViewById(R.id.shape_qq);
        shape_wx_friend = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_friend);
        shape_wx_collect = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_collect);
        shape_qq_space = (LinearLayout) mMenuView.findViewById(R.id.shape_qq_space);
        shape_wx = (LinearLayout) mMenuView.findViewById(R.id.shape_wx);
        shape_weibo = (LinearLayout) mMenuView.findViewById(R.id.shape_weibo);
        shape_link = (LinearLayout) mMenuView.findViewById(R.id.shape_link);
        share_care = (LinearLayout) mMenuView.findViewById(R.id.share_care);
        shape_qq.setOnClickListener( this);
        shape_wx_friend.setOnClickListener(this);
        shape_wx_collect.setOnClickListener(this);
        shape_qq_space.setOnClickListener(this);
        shape_wx.setOnClickListener(this);
        shape_weibo.setOnClickListener(this);
        shape_link.setOnClickListener(this);
        share_care.setOnClickListener(this);
        // These rows become INVISIBLE, so they keep their space in the layout but are not drawn,
        // and touches are not dispatched to them while hidden.
        shape_link.setVisibility(View.INVISIBLE);
        share_care.setVisibility(View.INVISIBLE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLisenter.no();
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // Dismisses on a touch release above the top of pop_layout, that is, in the root
            // view's area over the sheet. Returning true consumes every touch that reaches the
            // root, including those below that line.
            public boolean onTouch(View v, MotionEvent event) {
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
     * Not checked; whatever is stored when a target is tapped is passed to setImagePath.
     */
    public void setImgPath(String path){
        this.imgPath = path;
    }

    @Override
    public void onClick(View v) {
        // Each ShareSDK case sets the image type and path, attaches the shared listener, shares
        // and dismisses without waiting for the result; the care row instead dismisses only when
        // its server reply arrives.
        switch (v.getId()) {
            case R.id.shape_link:
                // Uses the older android.text ClipboardManager, whose setText replaces the
                // clipboard's current text.
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里
                clipboard.setText("link");
                Toast.makeText(context, "已复制到剪切板！", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.shape_qq:
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImagePath(imgPath);
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(platform);
                qq.share(sp);
                dismiss();
                break;
            case R.id.shape_qq_space:
                sp.setImagePath(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(platform);
                qzone.share(sp);
                dismiss();
                break;
            case R.id.shape_weibo:
                sp.setImagePath(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(platform);
                weibo.share(sp);
                dismiss();
                break;
            case R.id.shape_wx:
                sp.setImagePath(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
                weixin.setPlatformActionListener(platform);
                weixin.share(sp);
                dismiss();
                break;
            case R.id.shape_wx_collect:
                sp.setImagePath(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wechatFavorite = ShareSDK.getPlatform(context, WechatFavorite.NAME);
                wechatFavorite.setPlatformActionListener(platform);
                wechatFavorite.share(sp);
                dismiss();
                break;
            case R.id.shape_wx_friend:
                sp.setShareType(Platform.SHARE_IMAGE);
                sp.setImagePath(imgPath);
                Platform wx_friend = ShareSDK.getPlatform(context, WechatMoments.NAME);
                wx_friend.setPlatformActionListener(platform);
                wx_friend.share(sp);
                dismiss();
                break;
            case R.id.share_care:
                String pk = "";
                shareToApp(pk);
                break;
            default:
                break;
        }
    }

    //分享到APP
    private void shareToApp(String goods_id) {
        // Sends a GET request with goods_id as its only query parameter, tagged with this window
        // so OkHttpUtils can cancel it by that tag.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("goods_id", goods_id);
        OkHttpUtils
                .get()
                .url("https://shop-api.example/index.php?controller=memberapi&action=shareToCircle")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored: no message is shown and the window stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // Utils is initialised with the activity before ToastUtils shows
                            // either message.
                            Utils.init(context);
                            // getString turns a numeric 0 into "0", so both a string and a number
                            // count as success; a missing error_code throws JSONException, handled
                            // below.
                            if (TextUtils.equals(js.getString("error_code"), "0")) {
                                ToastUtils.showShortToast("已分享到社圈");
                                // Posts a DynamicEvent on the default EventBus so subscribers can
                                // respond to the new share.
                                EventBus.getDefault().post(new DynamicEvent(""));
                                dismiss();
                            } else {
                                ToastUtils.showShortToast("分享失败");
                                dismiss();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing error_code only prints a stack trace; no
                            // toast is shown and the window stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Listener passed to the constructor; ok is declared but not invoked in this class.
     */
    public interface ShapePopupLisenter{
        void ok();
        void no();
    }
}
