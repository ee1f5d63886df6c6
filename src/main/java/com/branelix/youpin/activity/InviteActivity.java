/*
 * Shows an invite screen that loads the signed-in user's invite list and lets the user share a
 * registration link. On creation it binds its views, sets the title and a bold-italic font loaded
 * from assets, builds the share popup and requests the invite list. A successful reply fills in
 * the friend count, the summed commissions and one sample entry. Tapping the invite button fetches
 * user info, builds a link from the stored user id and the returned name, and opens the share
 * popup. On destroy it deletes any image saved at photoPath and, when the launch intent carried a
 * "scheme" extra, restarts MainActivity in a cleared task.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.InvitemingxiFriendmingxiListBean;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ShareSDK platform listener, the share popup's ok/no listener and the click listener
 * for the three action views; the platform and ok/no callbacks have empty bodies.
 */
public class InviteActivity extends BaseActivity implements PlatformActionListener, SharePopupWindow.ShapePopupLisenter, View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.invite_code)
    TextView inviteCode;
    @BindView(R.id.the_qrcode)
    ImageView theQrcode;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.invite_text)
    TextView inviteText;


    /**
     * Wraps scrollView so getData can switch it between loading, error and data states.
     */
    private VaryViewHelper helper;
    private String imgUrl;
    private Bitmap bitmap, logo;

    private SharePopupWindow sharePopupWindow;
    /**
     * shareLink is written by createShareLink and read by showShare; photoPath is set by
     * saveViewToImage and read again in onDestroy to delete that file.
     */
    private String shareLink, photoPath, codeUrl;
    /**
     * Starts at 255 and is replaced by the system value once the window is attached.
     */
    private int brightness = 255;
    /**
     * A non-empty value makes onDestroy relaunch MainActivity.
     */
    private String scheme = null;

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getBrightness returns 1 when the system setting is missing, so brightness is never left
        // at 0 by that path.
        brightness = getBrightness();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar and the other bound fields are touched; until then they are
        // null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("我的邀请明细");
        helper = new VaryViewHelper(scrollView);
        scheme = getIntent().getStringExtra("scheme");
        inviteText.setText("邀请好友赚佣金");
        // Typeface.createFromAsset throws a RuntimeException if the font asset is missing, which
        // would abort onCreate.
        Typeface type = Typeface.createFromAsset(
                getAssets(),
                "fonts/arialbd.ttf");
        inviteText.setTypeface(type, Typeface.BOLD_ITALIC);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Created here, before any click, so showShare always finds a popup to fill and display.
        sharePopupWindow = new SharePopupWindow(this, this, this);

        initView();
    }

    private void initView() {
        // All three views route to onClick below; the invite list request starts immediately
        // after.
        textview_invite_reg.setOnClickListener(this);
        textview_activity_rule.setOnClickListener(this);
        linear_invite_detailed.setOnClickListener(this);

        getInviteDetailedData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Encodes whatever text inviteCode currently shows, so it only gives a useful code after that
     * text has been set; the logo is drawn into the black, zero-margin code.
     */
    private void setQRcode() {
        codeUrl = inviteCode.getText().toString();
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        bitmap = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(codeUrl).setLogoBitmap(logo)
                .setMargin(0)
                .build()
                .encodeAsBitmap();
        theQrcode.setImageBitmap(bitmap);
    }


    /**
     * 获取当前屏幕亮度
     */
    public int getBrightness() {
        // Returns the raw system brightness value, or 1 when Settings.System has no
        // SCREEN_BRIGHTNESS entry.
        int nowBrightnessValue = 0;//系统亮度值
        ContentResolver resolver = getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

            return 1;
        }
        return nowBrightnessValue;
    }


    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; -1
     * hands control back to the system brightness.
     */
    public void changeAppBrightness(Context context, int brightness) {

        Window window = ((Activity) context).getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        if (brightness == -1) {

            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

        } else {

            // Zero or negative values become 1, so the window gets 1/255 ≈ 0.0039 rather than 0 or
            // a negative fraction; 128 gives 128/255 ≈ 0.502.
            if (brightness <= 0) {
                brightness = 1;

            }

            lp.screenBrightness = brightness / 255f;

        }

        // The new brightness only takes effect once the modified attributes are set back on the
        // window.
        window.setAttributes(lp);

    }

    /**
     * Shows the loading view first; a network error switches to the error view, while a reply
     * whose error_code is not "0" only shows a toast and leaves the loading view up.
     */
    private void getData() {
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=memberapi&action=getMyShareQrcode")
                .tag(this)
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
                            String error_code = jsonObject.getString("error_code");
                            // org.json's getString turns a numeric 0 into "0", so both a string
                            // and a number match here.
                            if (TextUtils.equals(error_code, "0")) {
                                helper.showDataView();
                                JSONObject dataJSON = jsonObject.getJSONObject("data");
                                inviteCode.setText(dataJSON.getString("share_code"));
                                // The returned qrcode path is turned into a full URL before Glide
                                // loads it into theQrcode.
                                imgUrl = BaseContent.getCompleteImageUrl(dataJSON.getString("qrcode"));
                                Glide.with(InviteActivity.this).load(imgUrl).apply(GlideUtils.defaultOption()).into(theQrcode);
                            } else {
                                showToast(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_invite_reg://立即邀请注册
                getUserInfo();
                break;
            case R.id.textview_activity_rule:
                Intent intent = new Intent(InviteActivity.this, MyCommonProblem2Activity.class);
                // Passes a boolean flag and the article id "59" as extras to the rules screen.
                intent.putExtra("isUseInteface", true);
                intent.putExtra("aiticleId", "59");
                startActivity(intent);
                break;
            case R.id.linear_invite_detailed://我的邀请明细
                startActivity(new Intent(InviteActivity.this, MyInviteDetailedActivity.class));
                break;
        }
    }

    /**
     * Sends no query parameters; every outcome except a success reply with null data ends in
     * createShareLink, so the popup still opens after errors, only with an empty name.
     */
    private void getUserInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=userinfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        createShareLink("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("InviteActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                Gson gson = new Gson();
                                MyUserInfoBean bean = gson.fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataInfoBean = bean.getData();
                                // A success reply without a data object returns here, and no share
                                // popup is shown.
                                if (dataInfoBean == null) {
                                    return;
                                }
                                String userName = dataInfoBean.getTrue_name();
                                if (TextUtils.isEmpty(userName)) {
                                    userName = "";
                                }
                                createShareLink(userName);
                            } else {
                                // 缺少 data 字段时抛出 JSONException，同样以空名字生成链接
                                jsonObject.getString("data");
                                createShareLink("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            createShareLink("");
                        } catch (Exception e) {
                            createShareLink("");
                        }
                    }
                });
    }

    /**
     * The name is URL-encoded before it is appended; an empty name gives "...&name=" with
     * nothing after it.
     */
    private void createShareLink(String userName) {
        // With user id 42 and name "Li Ming" the link ends "?id=42&name=Li%20Ming".
        shareLink = "http://page.example/#/inviteRegister?id=" + MyApplication.getInstance().getBaseSharePreference().readUserId() + "&name=" + Uri.encode(userName);
        LogUtils.e("InviteActivity", "createShareLink.shareLink=" + shareLink);
        showShare();
    }

    private void showShare() {
        String shareUrl = shareLink;

        // The same string is used as both share title and text; the image URL is built from an
        // empty path.
        sharePopupWindow.setShareData(shareUrl, "优享汇", "优享汇",
                BaseContent.getCompleteImageUrl(""));
        // The popup is anchored at the bottom centre of the window, using titleBar only to supply
        // the window token.
        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this, sharePopupWindow);
    }

    @Override
    public void ok() {

    }

    @Override
    public void no() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @BindView(R.id.textview_inviteFrientNum)
    TextView textview_inviteFrientNum; //邀请的好友数量
    @BindView(R.id.textview_fansBuyProfit_money)
    TextView textview_fansBuyProfit_money; //粉丝购买收益
    @BindView(R.id.linear_oneProfitRecord)
    View linear_oneProfitRecord; //上次入账记录
    @BindView(R.id.textview_oneProfitRecord_userName)
    TextView textview_oneProfitRecord_userName; //好友姓名
    @BindView(R.id.textview_oneProfitRecord_money)
    TextView textview_oneProfitRecord_money; //佣金金额
    @BindView(R.id.textview_activity_rule)
    View textview_activity_rule; //活动规则
    @BindView(R.id.textview_inviteRewardDetailed_money)
    TextView textview_inviteRewardDetailed_money; //邀请奖励明细金额
    @BindView(R.id.linear_invite_detailed)
    View linear_invite_detailed;//邀请明细的点击事件
    @BindView(R.id.textview_invite_reg)
    View textview_invite_reg;//邀请注册的控件

    /**
     * Queries the invite list for the stored user id; a network error or unparseable reply shows a
     * toast, and a non-success return_code shows a different toast.
     */
    private void getInviteDetailedData() {
        HashMap<String, String> params = new HashMap<>();
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        params.put("user_id", userId);
        LogUtils.e("InviteActivity", "getData2.userId=" + userId);

        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=invite_list")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取邀请明细数据异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyInviteDetailedActivity", "getData.onResponse=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                try {
                                    // data 不是数组时按无数据处理
                                    jsonObject.getJSONArray("data");
                                    double allTotal = 0;
                                    // A null result is replaced by an empty list, which yields a
                                    // count of 0, a total of 0.0 and a hidden sample row.
                                    List<InvitemingxiFriendmingxiListBean> array = FastJsonUtils.getObjectsList(jsonObject.getString("data"), InvitemingxiFriendmingxiListBean.class);
                                    if (array == null) {
                                        array = new ArrayList<>();
                                    }
                                    for (int i = 0; i < array.size(); i++) {
                                        String commission_amount = array.get(i).getCommission_amount();
                                        if (!TextUtils.isEmpty(commission_amount)) {
                                            try {
                                                // Amounts that fail to parse are skipped: "1.5",
                                                // "abc" and "2" sum to 3.5.
                                                allTotal = allTotal + Double.valueOf(commission_amount);
                                            } catch (Exception e) {
                                            }
                                        }

                                        // Only the entry at index 1, the second in the list, fills
                                        // the sample row.
                                        if (i == 1) {
                                            String username = array.get(i).getUsername();
                                            if (TextUtils.isEmpty(username)) {
                                                username = "--";
                                            }
                                            String newUsername = username;
                                            int length = newUsername.length();
                                            // Names longer than 7 characters keep their first 3
                                            // and last 4 characters, with one star per character
                                            // removed: "abcdefghij" (10) becomes "abc***ghij".
                                            if (length > 7) {
                                                String sign = "";
                                                for (int j = 0; j < length - 7; j++) {
                                                    sign = sign + "*";
                                                }
                                                newUsername = username.substring(0, 3) + sign + username.substring(length - 4);
                                                username = newUsername;
                                            }
                                            // The money text is the raw server string, not a
                                            // parsed number; empty becomes "0".
                                            String money = commission_amount;
                                            if (TextUtils.isEmpty(money)) {
                                                money = "0";
                                            }
                                            textview_oneProfitRecord_userName.setText(username);
                                            textview_oneProfitRecord_money.setText(money);
                                        }
                                    }
                                    // The total is shown as a double, so a sum of 3 appears as
                                    // "3.0".
                                    textview_inviteFrientNum.setText(array.size() + "");
                                    textview_fansBuyProfit_money.setText(allTotal + "");
                                    // Shown only when index 1 exists, matching the entry chosen
                                    // above.
                                    linear_oneProfitRecord.setVisibility(array.size() > 1 ? View.VISIBLE : View.GONE);
                                    textview_inviteRewardDetailed_money.setText(allTotal + "");
                                } catch (Exception e) {
                                    textview_inviteFrientNum.setText("0");
                                    textview_fansBuyProfit_money.setText("0");
                                    linear_oneProfitRecord.setVisibility(View.GONE);
                                    textview_inviteRewardDetailed_money.setText("0");
                                }
                            } else {
                                showToast("获取邀请明细数据失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取邀请明细数据异常");
                        }
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleans up an image written by saveViewToImage during this screen's lifetime.
        if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            if (file.exists()) {
                file.delete();
                // The media-scan broadcast for the deleted path lets the gallery drop its entry.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
            }
        }
        // CLEAR_TASK together with NEW_TASK discards the current task, so MainActivity becomes the
        // only screen left.
        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Draws the view onto a bitmap of screen width by screen height plus 150 pixels, then writes
     * it as a PNG named after the current millisecond time; the path is returned even if the write
     * failed.
     */
    private String saveViewToImage(View view) {

        Bitmap bitmap = Bitmap.createBitmap(UIUtils.getScreenWidth(), UIUtils.getScreenHeight() + 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // photoPath holds the directory first and is then extended to the full file name.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoPath = photoPath + String.valueOf(System.currentTimeMillis()) + ".png";

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(photoPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return photoPath;
    }


}
