/*
 * A seven-day sign-in screen that shows the user's streak, their points and an advert carousel,
 * and lets them sign in or share an invite link. Each onResume re-fetches the sign-in status and
 * the user profile. The status response colours the day cards, sets the top day count and may open
 * a one-time missed-day tips screen. The sign-in button posts a sign-in and then either opens a
 * reward screen or refreshes the status. The invite button fetches the user's name, builds a link
 * into the shareLink field and opens the share popup that reads it.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.bean.SigninSituationListBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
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
 * Bound views are only usable after ButterKnife.bind in onCreate, and every network callback below
 * writes to them.
 */
public class SigninActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.image_loginuser_headicon)
    ImageView image_loginuser_headicon;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.textview_invite_reg)
    View textview_invite_reg;
    @BindView(R.id.textview_userIntegralNumber)
    TextView textview_userIntegralNumber;
    @BindView(R.id.textview_topDayNumber)
    TextView textviewTopDayNumber;
    @BindView(R.id.textview_signin)
    ImageView textviewSignin;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.linear_card7)
    LinearLayout linearCard7;
    @BindView(R.id.linear_card6)
    LinearLayout linearCard6;
    @BindView(R.id.linear_card5)
    LinearLayout linearCard5;
    @BindView(R.id.linear_card4)
    LinearLayout linearCard4;
    @BindView(R.id.linear_card3)
    LinearLayout linearCard3;
    @BindView(R.id.linear_card2)
    LinearLayout linearCard2;
    @BindView(R.id.linear_card1)
    LinearLayout linearCard1;
    @BindView(R.id.textview_card1_daytext)
    TextView textviewCard1Daytext;
    @BindView(R.id.textview_card2_daytext)
    TextView textviewCard2Daytext;
    @BindView(R.id.textview_card3_daytext)
    TextView textviewCard3Daytext;
    @BindView(R.id.textview_card4_daytext)
    TextView textviewCard4Daytext;
    @BindView(R.id.textview_card5_daytext)
    TextView textviewCard5Daytext;
    @BindView(R.id.textview_card6_daytext)
    TextView textviewCard6Daytext;
    @BindView(R.id.textview_card7_daytext)
    TextView textviewCard7Daytext;
    @BindView(R.id.textview_gonglue)
    TextView textviewGonglue;
    @BindView(R.id.textview_againSeriesSigninDayNumber)
    TextView textviewAgainSeriesSigninDayNumber;
    /**
     * Holds the activity itself, set in onCreate, so the callbacks can start activities and load
     * images with Glide.
     */
    private Context context;
    /**
     * Written by createShareLink right before showShare reads it, so it is only meaningful during
     * that call sequence.
     */
    private String shareLink;
    /**
     * Index i holds the label of day i+1. It is filled in initView and must hold seven entries in
     * the same order as linearCards, because day numbers from the server are turned into indexes
     * with day-1.
     */
    private List<TextView> textviewCardDaytexts = new ArrayList<>();
    /**
     * Card backgrounds indexed the same way as textviewCardDaytexts, so index 2 is the day-3 card.
     */
    private List<LinearLayout> linearCards = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before titleBar is touched on the next lines, otherwise the bound fields are
        // still null.
        ButterKnife.bind(this);
        context = this;
        titleBar.setTitle("签到抽奖");
        titleBar.leftBack(this);
        // initView fills the card lists here, before onResume can trigger signinSituation, whose
        // callback indexes them.
        initView();
    }

    /**
     * The banner is fetched only once per activity instance here. Status and user info are fetched
     * in onResume instead, so they refresh on every return to the screen.
     */
    private void initView() {
        textviewCardDaytexts.add(textviewCard1Daytext);
        textviewCardDaytexts.add(textviewCard2Daytext);
        textviewCardDaytexts.add(textviewCard3Daytext);
        textviewCardDaytexts.add(textviewCard4Daytext);
        textviewCardDaytexts.add(textviewCard5Daytext);
        textviewCardDaytexts.add(textviewCard6Daytext);
        textviewCardDaytexts.add(textviewCard7Daytext);
        linearCards.add(linearCard1);
        linearCards.add(linearCard2);
        linearCards.add(linearCard3);
        linearCards.add(linearCard4);
        linearCards.add(linearCard5);
        linearCards.add(linearCard6);
        linearCards.add(linearCard7);
        getBannerListData();
        newlayoutAloneInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the reward, login and tips screens,
        // which is how the cards update after those screens close.
        signinSituation();
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void postNetRequestTemplateMethod(){
        OkHttpUtils.post().url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code,"success")){
                                jsonObject.getJSONObject("data").getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes the three bound views here. The onClick override above is not used for
     * them.
     */
    @OnClick({R.id.textview_signin, R.id.textview_gonglue,R.id.textview_invite_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_signin:
                // Signing in needs a stored user id. When there is none, the user goes to the
                // login screen and no request is sent.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                signin();
                break;
            case R.id.textview_gonglue:
                startActivity(new Intent(context,SigninGonglueActivity.class));
                overridePendingTransition(R.anim.act_fade_in_center,R.anim.act_fade_out_center);
                break;
            case R.id.textview_invite_reg:
                // The invite link needs the user's name, so the profile is fetched first and the
                // share popup opens from that callback.
                getUserInfo2();
                break;
        }
    }

    /**
     * 签到
     */
    private void signin() {
        // No parameters are added, so the request carries only what the URL itself contains.
        String url  = "https://api.shop.example/index.php?controller=theapi&action=sign_in";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The dialog is shown only if it is not already up, and both callbacks hide it only if it
        // is showing, so a repeated tap does not stack dialogs.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(context, "请求中...", true, null);
        }
        OkHttpUtils.get().url(url).tag(this).params(linkedHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("签到异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("SigninActivity", "signin.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            // Any other return_code, or a missing one (getString throws into the
                            // catch), takes the failure branches that show a toast.
                            if (TextUtils.equals(return_code, "success")) {
                                //判断签到是否是领取积分 or 优惠券
                                String pointOrTicket = jsonObject.getJSONObject("data").optString("type");
                                if (TextUtils.isEmpty(pointOrTicket)) {
                                    pointOrTicket = "";
                                }
                                // A "point" reward keeps its amount as a plain string in
                                // data.value. A "ticket" reward nests it one level deeper, in
                                // data.value.value. The reward screen tells them apart by
                                // valueType 0 or 1.
                                if (pointOrTicket.equals("point")) {
                                    String value = jsonObject.getJSONObject("data").optString("value");
                                    if (!TextUtils.isEmpty(value)) {
                                        Intent intent = new Intent(context, SigninReceiveintegralActivity.class);
                                        intent.putExtra("value", value);
                                        intent.putExtra("valueType", 0);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                                        // This returns without calling signinSituation, because
                                        // onResume refreshes the status when the reward screen
                                        // closes.
                                        return;
                                    }
                                } else if (pointOrTicket.equals("ticket")) {
                                    String value = jsonObject.getJSONObject("data").getJSONObject("value").optString("value");
                                    if (!TextUtils.isEmpty(value)) {
                                        Intent intent = new Intent(context, SigninReceiveintegralActivity.class);
                                        intent.putExtra("value", value);
                                        intent.putExtra("valueType", 1);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                                        return;
                                    }
                                }
                                // Reached when the type is neither "point" nor "ticket", or when
                                // the reward value is empty. In that case the status is refreshed
                                // in place.
                                showToast("签到成功");
                                signinSituation();
                            } else {
                                // On failure the server's data field is shown as the message. If
                                // it is empty, the default failure text is used instead.
                                String data = jsonObject.optString("data");
                                if (TextUtils.isEmpty(data)) {
                                    data = "签到失败";
                                }
                                showToast(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("签到异常");
                        }
                    }
                });
    }

    /**
     * 签到情况
     */
    private void signinSituation(){
        // Besides failures, the response drives three things: the card highlighting, the one-time
        // missed-day screen and the top streak number.
        String url  = "https://api.shop.example/index.php?controller=theapi&action=get_sign_day";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        OkHttpUtils.get().url(url).tag(this).params(linkedHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("签到信息获取异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("SigninActivity", "signinSituation.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                SigninSituationListBean bean = new Gson().fromJson(response, SigninSituationListBean.class);
                                // Cards are drawn before the day-2 trimming below, so they use the
                                // untrimmed list while the top count further down reads the list
                                // after it.
                                signinCardUiCreate(bean);

                                //如果day等于2,is_sign等于0,range多于一个元素,则去掉最后一个元素
                                if (bean.getData() != null && bean.getData().getSign_list() != null && bean.getData().getDay() == 2 && bean.getData().getIs_sign() == 0 && bean.getData().getSign_list().size() > 1) {
                                    List<SigninSituationListBean.DataBean.SignListBean> range = bean.getData().getSign_list();
                                    range.remove(range.size()-1);//去掉最后一个元素

                                    bean.getData().setSign_list(range);
                                }

                                //判断签到提示是否提示
                                String miss_day = "";
                                if(bean.getData()!=null){
                                    miss_day = bean.getData().getMiss_day();
                                }
                                // A missing, empty or "0" miss_day shows nothing. Any other value
                                // opens the tips screen, limited to once per activity instance by
                                // forgetSigninTipsPageJump.
                                if (!TextUtils.isEmpty(miss_day) && !miss_day.equals("0")) {//漏签提示
                                    forgetSigninTipsPageJump(miss_day);
                                }
                                //顶部连续签到天数
                                List<SigninSituationListBean.DataBean.SignListBean> range = new ArrayList<>();
                                if(bean.getData()!=null&&bean.getData().getSign_list()!=null){
                                    range = bean.getData().getSign_list();
                                }
                                // The streak shown is simply the number of entries in the sign
                                // list, not a value read from the server.
                                topDaynumberCreate(range.size()+"");

                                // On day 1, before signing, leftover entries from an earlier cycle
                                // are ignored and the count is forced to 0. This matches the
                                // no-highlight case in signinCardUiCreate.
                                if(bean.getData() != null && bean.getData().getDay() == 1 && bean.getData().getIs_sign() == 0 && range.size() > 0 ){
                                    textviewTopDayNumber.setText("0");
                                }

                            } else {
                                String data = jsonObject.optString("data");
                                if (TextUtils.isEmpty(data)) {
                                    data = "签到信息获取失败";
                                }
                                showToast(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("签到信息获取异常");
                        }
                    }
                });
    }

    /**
     * 签到卡片UI创建
     * 1.今天日期用特有的标识
     * 2.已签到用字高亮
     * 3.如果是第一天且未签到则不高亮
     */
    private void signinCardUiCreate(SigninSituationListBean bean){
        List<SigninSituationListBean.DataBean.SignListBean> range = new ArrayList<>();
        int is_sign = 0;
        int nowDayNumber = 0;//当前的日期具体天数
        if (bean.getData() != null) {
            range = bean.getData().getSign_list();
            is_sign = bean.getData().getIs_sign();//0未签到
            nowDayNumber = bean.getData().getDay();//当前是哪一天
        }
        // The list can be null even when data is present, so it falls back to an empty list and
        // the loops below are skipped.
        if(range==null) {
            range = new ArrayList<>();
        }
        // Every label is first reset to "1天" through "7天", so a leftover "今" from an earlier
        // refresh is cleared.
        for (int i=0; i < textviewCardDaytexts.size();i++) {
            textviewCardDaytexts.get(i).setText(((i+1)+"天"));
        }
        if(is_sign == 1){//设置当天"今"
            try{
                // Today's card is marked only once today is signed. Example: day 3 with is_sign 1
                // puts "今" on index 2.
                textviewCardDaytexts.get(nowDayNumber-1).setText("今");
            }catch (Exception e){
                //天数超出卡片范围时标记最后一张卡片
                textviewCardDaytexts.get(textviewCardDaytexts.size()-1).setText("今");
                range.get(0).setDay_num(textviewCardDaytexts.size()+"");
            }
        }
        // All cards are reset to the grey, un-signed look before highlighting, because the same
        // views are reused on each refresh.
        for (int i = 0; i < linearCards.size(); i++) {
            linearCards.get(i).setBackgroundResource(R.drawable.signin_new_signinno_tipbg);
            textviewCardDaytexts.get(i).setTextColor(Color.parseColor("#777777"));
        }
        //如果day等于1,is_sign等于0,range元素大于0
        if (nowDayNumber == 1 && is_sign == 0 && range.size() > 0) {//那么不高亮任何卡片

        } else {
            // Each entry's day_num picks the card to highlight. Example: "4" becomes index 3.
            // Entries with an empty day_num are skipped.
            for (int i = 0; i < range.size(); i++) {
                String day_num = range.get(i).getDay_num();
                if (TextUtils.isEmpty(day_num)) day_num = "";
                if (!TextUtils.isEmpty(day_num)) {
                    linearCards.get(Integer.valueOf(day_num) - 1).setBackgroundResource(R.drawable.signin_new_signin_tipbg);
                    textviewCardDaytexts.get(Integer.valueOf(day_num) - 1).setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }

    /**
     * Counts calls to forgetSigninTipsPageJump. Only the first call opens the tips screen, so
     * repeated status refreshes in one activity instance do not reopen it.
     */
    private int forgetSigninTipsPageJumpExenum = 0;
    private void forgetSigninTipsPageJump(String daynumberx){
        // The counter is incremented before the check, so the second and later calls return here.
        forgetSigninTipsPageJumpExenum++;
        if(forgetSigninTipsPageJumpExenum>1) return;
        Intent intent = new Intent(context,SigninForgetsigninTipsActivity.class);
        intent.putExtra("daynumber",daynumberx);
        startActivity(intent);
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
    }

    /**
     * 顶部显示连续签到天数
     */
    private void topDaynumberCreate(String againSeriesSigninDayNumber){
        // Overwritten with "0" by signinSituation in the day-1 unsigned case, so this is not
        // always the final shown value.
        textviewTopDayNumber.setText(againSeriesSigninDayNumber);
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerListData(){
        String url  = "https://api.shop.example/index.php?controller=theapi&action=ad";
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        String position = "签到";
        // The ad endpoint is asked for the adverts of the sign-in position, selected by this
        // Chinese label.
        linkedHashMap.put("position",position);
        OkHttpUtils.get().url(url).tag(this).params(linkedHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("SigninActivity","getBannerListData.response="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code,"success")){
                                List<AdvertisementListBean.DataBean> range = new ArrayList<>();
                                AdvertisementListBean bean = new Gson().fromJson(response, AdvertisementListBean.class);
                                range = bean.getData();
                                // A null data array becomes empty, and createBanner then returns
                                // without configuring the carousel.
                                if(range==null) range = new ArrayList<>();
                                createBanner(range);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (Exception e){}
                    }
                });
    }

    private void createBanner(List<AdvertisementListBean.DataBean> range) {
        // With no adverts, the banner is left as laid out and never started.
        if(range.size()==0) return;
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<range.size();i++){
            String content = range.get(i).getContent();
            if(TextUtils.isEmpty(content)) content = "";
            String type = range.get(i).getType();
            if(TextUtils.isEmpty(type)) type = "";
            // Only type "1" entries keep their image path. Others still add an empty string, so
            // the slides stay aligned with the advert list, and the loader below skips empty
            // paths.
            if(!type.equals("1")) content = "";
            if (!TextUtils.isEmpty(content)) {
                // Removing the site's own prefix and adding it back when the result does not start
                // with "http" turns relative paths into full URLs. Example: "img/a.jpg" gets the
                // prefix. Full URLs on other hosts stay unchanged.
                content = content.replace("http://api.shop.example/","");
                if (!content.startsWith("http")) {
                    content = "http://api.shop.example/" + content;
                }
            }
            list.add(content);
        }
        // 设置样式Banner
        banner.setBannerStyle(1);//轮播图Banner的样式
        banner.setImageLoader(new ImageLoader() { //设置图片加载器
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide 加载图片简单用法
                String value  = (String) path;
                // Empty paths load nothing, so non-image slides stay blank.
                if(!TextUtils.isEmpty(value)) {
                    Glide.with(context).load(value).into(imageView);
                }
            }
        });
        banner.setImages(list); // 设置图片集合

        banner.setBannerAnimation(Transformer.Default); //设置切换动画
        // Slides auto-advance every 3000 milliseconds.
        banner.setDelayTime(3000); //轮播图自动轮播的间隔时间
        banner.isAutoPlay(true); //是否自动轮播
        banner.setIndicatorGravity(6);//设置指示器位置
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.start(); // 开始轮播
    }

    /**
     * 状态栏设置及攻略文字下划线
     */
    private void newlayoutAloneInit(){
        // 设置状态栏透明
        fullScreen(this);
        // 布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // The existing paint flags are OR-ed with the underline flag so that flags set earlier,
        // such as anti-aliasing, are kept.
        textviewGonglue.getPaint().setFlags(textviewGonglue.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
    }
    /**
     * 设置全屏
     */
    private void fullScreen(Activity mActivity){
        // Below API 19 nothing is changed and the normal status bar stays.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//19
            Window window = mActivity.getWindow();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//21
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // On API 21 and up the window must draw the system bar backgrounds for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else{
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // The translucent flag is OR-ed into the current flags, so other window flags stay
                // set.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    private void getUserInfo(){
        // Same profile endpoint as getUserInfo2. This one only fills the header views and caches
        // the points.
        String url  = "https://api.shop.example/index.php?controller=theapi&action=userinfo";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        OkHttpUtils.get().url(url).tag(this).params(linkedHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("SigninActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                MyUserInfoBean myUserInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataBean = myUserInfoBean.getData();
                                // Missing data leaves the header as it was.
                                if (dataBean == null) return;
                                String head_ico = dataBean.getHead_ico();
                                String point = dataBean.getPoint();
                                String name = dataBean.getTrue_name();
                                if (TextUtils.isEmpty(head_ico)) head_ico = "";
                                if (TextUtils.isEmpty(point)) point = "";
                                if (TextUtils.isEmpty(name)) name = "";
                                //用户头像
                                if (!TextUtils.isEmpty(head_ico)) {
                                    Glide.with(context).load(head_ico).into(image_loginuser_headicon);
                                }
                                textview_userIntegralNumber.setText(point);
                                // The cached point balance is stored as "0" when the server sends
                                // none, while the view shows an empty string.
                                MyApplication.getInstance().getBaseSharePreference().savePoint(TextUtils.isEmpty(point)?"0":point);
                                tv_userName.setText(name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception ee) {

                        }
                    }
                });
    }


    /**
     * Every path, whether error, non-success, null data, a thrown exception or success, ends in
     * exactly one createShareLink call, with "" when no name is available.
     */
    private void getUserInfo2(){
        String url  = "https://api.shop.example/index.php?controller=theapi&action=userinfo";
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        OkHttpUtils.get().url(url).tag(this).params(linkedHashMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        createShareLink("");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("SigninActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                MyUserInfoBean myUserInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataBean = myUserInfoBean.getData();
                                if (dataBean == null) {
                                    createShareLink("");
                                    return;
                                }
                                String name = dataBean.getTrue_name();
                                if (TextUtils.isEmpty(name)) name = "";
                                createShareLink(name);
                                // Returning here keeps the fallback call below from opening a
                                // second popup.
                                return;
                            }
                        } catch (Exception ee) {

                        }
                        createShareLink("");
                    }
                });
    }

    private void createShareLink(String userName){
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        // Without a stored user id there is nothing to invite with, so a login toast is shown and
        // the popup does not open.
        if(TextUtils.isEmpty(userId)){
            showToast("请登录");
            return;
        }
        //分享链接
        shareLink = "http://invite.shop.example/#/inviteRegister?id="+userId+"&name="+Uri.encode(userName);
        LogUtils.e("SigninActivity","createShareLink.shareLink="+shareLink);

        // Must come after shareLink is assigned, because showShare reads the field.
        showShare();
    }

    /**
     * 显示分享弹窗
     */
    private void showShare() {
        // Copies the field into a final local variable, so the value handed to the popup is the
        // link built just before this call.
        final String url = shareLink;
        // None of the platform callbacks or popup button callbacks act on the result, so a share
        // outcome has no effect on this screen.
        SharePopupWindow window = new SharePopupWindow(this, new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {

            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }


        }, new SharePopupWindow.ShapePopupLisenter() {

            @Override
            public void ok() {
            }

            @Override
            public void no() {
            }
        });
        // Title and text are the same fixed string. The image URL comes from BaseContent with an
        // empty path.
        window.setShareData(url, "格调说", "格调说", BaseContent.getCompleteImageUrl(""));
        //窗口弹出的位置
        window.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //窗口弹出时，背景灰度显示
        PopupUtils.popBackground(this, window);
    }
}
