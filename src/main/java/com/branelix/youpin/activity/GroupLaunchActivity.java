/*
 * Shows one group-buying session fetched by the id passed in as "groupId": the goods it is for,
 * how many places are left, the avatars of up to three members and either a live countdown or a
 * completed state. The response fills the goods fields that showShare later puts into an
 * invitation link for the share popup. A session the server does not report as successful sends
 * the user to a closed-group notice and finishes this screen. A successful share opens a success
 * screen, and the countdown is cancelled in onDestroy.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.GroupDetailBean;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupLaunchActivity extends BaseActivity implements PlatformActionListener, SharePopupWindow.ShapePopupLisenter {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.circleImageView2)
    CircleImageView circleImageView2;
    @BindView(R.id.circleImageView3)
    CircleImageView circleImageView3;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.look_detail)
    LinearLayout lookDetail;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.colours_img)
    ImageView coloursImg;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.layout_success)
    LinearLayout layoutSuccess;
    @BindView(R.id.layout_endTime)
    LinearLayout layoutEndTime;
    @BindView(R.id.helper_layout)
    RelativeLayout helperLayout;
    /**
     * Group session id from the "groupId" extra; it is sent to the detail request and embedded in
     * the share link.
     */
    private String aid;
    /**
     * Starts as one hour in milliseconds but is replaced by the server's remaining time before the
     * countdown is created.
     */
    private long time = 1000 * 60 * 60;
    private VaryViewHelper helper;
    private SharePopupWindow sharePopupWindow;
    private String goodsName;   //商品名称
    private String goodsId;   //商品id
    private String goodsImg;   //商品图片
    /**
     * Countdown for an unfinished session; it stays null when the session is already full.
     */
    private MyCount timCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("发起拼团");
        titleBar.leftBack(this);
        helper = new VaryViewHelper(helperLayout);
        aid = getIntent().getStringExtra("groupId");
        // The activity serves as both the share-result listener and the popup's ok/no listener.
        sharePopupWindow = new SharePopupWindow(this, this, this);
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_launch;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick from writing to endTime after the activity is gone.
        if (timCount != null) {
            timCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.button, R.id.look_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                showShare();
                break;
            case R.id.look_detail:
                Intent intent = new Intent(GroupLaunchActivity.this, MyOrderListActivity.class);
                // Opens the order list at index 2.
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only a completed share leads on to the success screen; errors and cancellations do
        // nothing.
        startActivity(new Intent(GroupLaunchActivity.this, GroupLaunchShareSuccessActivity.class));
        overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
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
     * 获取拼团详情
     */
    private void getData() {
        helper.showLoadingView();
        OkHttpUtils.get()
            .url("https://shop.example/index.php?controller=theapi3&action=assemblesDetail")
            .tag(GroupLaunchActivity.this)
            .addParams("aid", aid)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // No retry listener is passed, so the error view gives no way to reload.
                    helper.showErrorView(null);
                }

                @Override
                public void onResponse(String response, int id) {
                    helper.showDataView();
                    LogUtils.e("=====拼团数据=====", response);
                    LogUtils.e("======aid=====", aid);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String return_code = jsonObject.getString("return_code");
                        // Any code other than "success" is read as a closed session: the notice
                        // screen opens and this one finishes.
                        if ("success".equals(return_code)) {
                            GroupDetailBean groupDetailBean = FastJsonUtils.parseObject(jsonObject.getString("data"), GroupDetailBean.class);
                            initBeanData(groupDetailBean);
                        } else {     //关闭的拼团
                            startActivity(new Intent(GroupLaunchActivity.this, GroupLaunchCloseTipsActivity.class));
                            overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response replaces the data view with the error view.
                        helper.showErrorView(null);
                    }

                }
            });
    }


    /**
     * 设置数据
     */
    private void initBeanData(GroupDetailBean groupDetailBean) {
        // The goods name, id and image are stored for showShare to use later.
        goodsName = groupDetailBean.getGoods_name();
        goodsId = groupDetailBean.getGoods_id();
        goodsImg = groupDetailBean.getGoods_img();
        textNum.setText(groupDetailBean.getRest_num());    //剩余数量
        //判断设置是活动是否完成
        if (TextUtils.equals(groupDetailBean.getNum(), groupDetailBean.getCurrent_num())) {
            layoutNumber.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            layoutSuccess.setVisibility(View.VISIBLE);
            coloursImg.setVisibility(View.VISIBLE);
            layoutEndTime.setVisibility(View.GONE);
        } else {    // 活动进行中
            layoutNumber.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            layoutSuccess.setVisibility(View.GONE);
            coloursImg.setVisibility(View.GONE);
            layoutEndTime.setVisibility(View.VISIBLE);

            // 剩余有效时间
            time = Long.parseLong(groupDetailBean.getReset_time() + "000");
            timCount = new MyCount(time, 1000);
            timCount.start();
        }
        // 显示头像
        if (groupDetailBean.getUsers() != null) {
            // Up to three avatars are shown in list order and unused slots are hidden; with an
            // empty list no branch runs and the three views keep their layout visibility.
            if (groupDetailBean.getUsers().size() >= 3) {
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(0).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView1);
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(1).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView2);
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(2).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView3);
                circleImageView1.setVisibility(View.VISIBLE);
                circleImageView2.setVisibility(View.VISIBLE);
                circleImageView3.setVisibility(View.VISIBLE);
            } else if (groupDetailBean.getUsers().size() == 2) {
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(0).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView1);
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(1).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView2);
                circleImageView1.setVisibility(View.VISIBLE);
                circleImageView2.setVisibility(View.VISIBLE);
                circleImageView3.setVisibility(View.GONE);
            } else if (groupDetailBean.getUsers().size() == 1) {
                Glide.with(this).load(BaseContent.getCompleteImageUrl(groupDetailBean.getUsers().get(0).getHead_ico())).apply(GlideUtils.options2()).into(circleImageView1);
                circleImageView1.setVisibility(View.VISIBLE);
                circleImageView2.setVisibility(View.GONE);
                circleImageView3.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 分享拼团
     */
    private void showShare() {
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        String name = MyApplication.getInstance().getBaseSharePreference().readRealname();
        String url = "http://shop.example/h5/?id=" + aid + "";
        // The goods id and type come from this screen's own intent extras, not from the detail
        // response, and sharing is refused with a toast when either is missing.
        String goodId = getIntent().getStringExtra("goodId");
        String type = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(goodId) || TextUtils.isEmpty(type)) {
            showToast("相关信息不存在分享失败");
            return;
        }

        // The link ends up as the base page with id=aid, goodId and type as query parameters.
        url += "&goodId=" + goodId + "&type=" + type;
        sharePopupWindow.setShareData(url, "拼团邀请", goodsName, BaseContent.getCompleteImageUrl(goodsImg));
        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window behind the popup while it is showing.
        PopupUtils.popBackground(this, sharePopupWindow);
    }

    /**
     * 内部类
     */
    class MyCount extends CountDownTimer {  //创建定时器
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the milliseconds left to whole seconds for display, for example 125400 ms
            // gives 125.
            endTime.setText(DateMethod.getSecondTime((int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
        }

    }
}
