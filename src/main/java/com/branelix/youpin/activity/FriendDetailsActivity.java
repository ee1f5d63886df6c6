/*
 * Shows a followed user's profile from a CareCommonBean passed in the launching Intent and lets
 * the viewer change the follow relation. onCreate reads the extras, fills the views in setData,
 * and wires the title bar's right text to a FriendDialogFragment whose choices come back through
 * onClickOptions, the same entry point the bound buttons use. onClickOptions either opens another
 * activity or calls handleFriend or changeNote. These post to the server and, when error_code is
 * "0", update both the bean and the visible labels so the next click reads the new state, then
 * post a SearchEvent on EventBus. isExitData checks whether the user has a shop before opening
 * ShopReceptionActivity.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.interfaces.DialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.dialog.FriendDialogFragment;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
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
 * 朋友详情页
 */

public class FriendDetailsActivity extends BaseActivity implements DialogFragmentDataCallback {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.circleImageView)
    ImageView circleImageView;
    @BindView(R.id.user_nike)
    TextView userNike;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.layout_note)
    LinearLayout layoutNote;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.chat_with)
    Button chatWith;
    @BindView(R.id.care_handle)
    Button careHandle;
    @BindView(R.id.black_handle)
    Button blackHandle;
    @BindView(R.id.black_remind)
    TextView blackRemind;
    @BindView(R.id.layout_shop)
    LinearLayout layoutShop;

    /**
     * Created once in onCreate and reused for every "更多" tap; its flags are refreshed from bean
     * before each show.
     */
    private FriendDialogFragment dialog;
    /**
     * Read from the "flag" extra, defaulting to false; it picks which remark field setData shows
     * and whether option "6" may open ChangeLevelActivity.
     */
    private boolean flag;
    /**
     * Profile being shown; the handlers change its is_deleted, is_black and is_special so later
     * clicks toggle from the latest server-confirmed state. It stays null when the Intent has no
     * extras.
     */
    private CareCommonBean bean;

    /**
     * Preview list for the avatar tap; setData adds one entry holding the full avatar URL, which
     * openExternalPreview shows at index 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("好友资料");
        //传递过来的信息
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither flag nor bean is set and no view is filled.
        if (bundle != null) {
            flag = bundle.getBoolean("flag", false);
            bean = bundle.getParcelable("bean");
            setData();
        }
        titleBar.setRightText("更多");
        dialog = new FriendDialogFragment();
        dialog.setDataCallback(this);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are computed on each tap rather than once, because handleFriend
                // changes is_special and is_black while the page is open.
                dialog.setFlag(flag, TextUtils.equals("1", bean.getIs_special()), TextUtils.equals("1", bean.getIs_black()));
                dialog.show(getSupportFragmentManager(), "FriendDialogFragment");
            }
        });
    }

    private void setData() {
        // The image load and the preview entry both go through BaseContent.getCompleteImageUrl, so
        // the tapped preview shows the same picture.
        Glide.with(getApplicationContext()).load(BaseContent.getCompleteImageUrl(bean.getHead_ico())).into(circleImageView);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(BaseContent.getCompleteImageUrl(bean.getHead_ico()));
        selectList.add(localMedia);
        userNike.setText(bean.getTrue_name());
        userPhone.setText("账号：" + bean.getMobile());
        // is_deleted "0" labels the button as unfollow and any other value as follow; handleFriend
        // reapplies the same mapping after a change.
        if (TextUtils.equals("0", bean.getIs_deleted())) {
            careHandle.setText("取消关注");
        } else {
            careHandle.setText("关注ta");
        }
        // A blacklisted user ("1") gets the remove label, and infoLayout is hidden.
        if (TextUtils.equals("1", bean.getIs_black())) {
            blackHandle.setText("移除黑名单");
            infoLayout.setVisibility(View.GONE);
        } else {
            blackHandle.setText("加入黑名单");
            infoLayout.setVisibility(View.VISIBLE);
        }
        // flag chooses between set_remark and set_remark2, and an empty remark shows "无". Sex "1"
        // shows "男"; any other value, including null, shows "女".
        if (flag) {
            userName.setText("备注：" + (!TextUtils.isEmpty(bean.getSet_remark()) ? bean.getSet_remark() : "无") +
                    "　　性别：" + (TextUtils.equals("1", bean.getSex()) ? "男" : "女"));
        } else {
            userName.setText("备注：" + (!TextUtils.isEmpty(bean.getSet_remark2()) ? bean.getSet_remark2() : "无") +
                    "　　性别：" + (TextUtils.equals("1", bean.getSex()) ? "男" : "女"));
        }
    }

    /**
     * @param pam   key
     * @param value 值
     */
    private void handleFriend(final String pam, final String value) {
        // Sends one follow-setting change: pam becomes op_type and value becomes op_value for
        // follow_id = bean.getId(). The progress dialog is hidden on both error and response.
        // Local state is touched only when error_code is "0"; a missing error_code reads as ""
        // through optString and falls through to the message toast.
        CustomProgress.show(FriendDetailsActivity.this, "加载中...", true, null);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("follow_id", bean.getId());
        map.put("op_type", pam);
        map.put("op_value", value);
        OkHttpUtils.post().url("https://api.server.example/index.php?controller=memberapi&action=setFollowOtherItems").tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求超时");
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                        // Example: with bean.is_deleted "0", a care tap sends value "1". On
                        // success is_deleted becomes "1", the label turns to "关注ta", and a toast
                        // is followed by finish(), which closes the page. Value "0" keeps the page
                        // open.
                        if (pam.equals("is_deleted")) {
                            bean.setIs_deleted(value);
                            careHandle.setText(TextUtils.equals("0", value) ? "取消关注" : "关注ta");
                            if (TextUtils.equals("1", value)) {
                                showToast("已取消关注");
                                finish();
                            } else {
                                showToast("已关注");
                            }
                        } else if (pam.equals("is_black")) {
                            showToast(TextUtils.equals("1", value) ? "已加入黑名单" : "已移除黑名单");
                            bean.setIs_black(value);
                            blackHandle.setText(TextUtils.equals("1", value) ? "移除黑名单" : "加入黑名单");
                            infoLayout.setVisibility(TextUtils.equals("1", value) ? View.GONE : View.VISIBLE);
                        } else if (pam.equals("is_special")) {
                            if (TextUtils.equals("1", value)) {
                                showToast("已设置特别关注");
                                bean.setIs_special("1");
                            } else {
                                showToast("已取消");
                                bean.setIs_special("0");
                            }
                        }
                        // Posted after the local update for every successful op_type.
                        EventBus.getDefault().post(new SearchEvent("", 1));
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dispatches the bound clicks. The care, blacklist and note taps reuse the dialog's option
     * codes through onClickOptions, so both paths share one handler.
     */
    @OnClick({R.id.care_handle, R.id.chat_with, R.id.black_handle, R.id.circleImageView, R.id.layout_note, R.id.layout_shop, R.id.info_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleImageView:
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_black_style)
                        .openExternalPreview(0, selectList);
                break;
            case R.id.care_handle://关注 / 取消关注
                onClickOptions("0");
                break;
            case R.id.black_handle://加入 / 移除黑名单
                // The code is chosen from the current is_black: "1" sends "55" (remove), and
                // anything else sends "5" (add).
                onClickOptions(TextUtils.equals("1", bean.getIs_black()) ? "55" : "5");
                break;
            case R.id.layout_note://修改备注
                onClickOptions("1");
                break;
            case R.id.layout_shop:
                // The shop check runs only when FastClickUtil.isSlowClick() returns true.
                if (FastClickUtil.isSlowClick()) {
                    isExitData(bean.getUser_id());
                }
                break;
        }
    }


    /**
     * 查询当前店铺是都创建
     *
     * @param user_id
     */
    private void isExitData(String user_id) {

        // The shop lookup uses bean.getUser_id(), while the follow calls use bean.getId().
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", user_id);
        OkHttpUtils.get().url("https://api.server.example/index.php?controller=shopapi&action=getShopExistStatus").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求超时");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when error_code is absent; the catch only
                    // logs it, so no toast appears in that case.
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        String exist_status = jsonObject.getJSONObject("data").optString("exist_status");
                        String is_testshop = jsonObject.getJSONObject("data").optString("is_testshop");
                        String is_expires = jsonObject.getJSONObject("data").optString("is_expires");
                        // Example: exist_status "1" with is_expires "no" opens
                        // ShopReceptionActivity with seller_id as "shopId". exist_status "1" with
                        // any other is_expires shows the expired toast, and any other exist_status
                        // shows the no-shop toast.
                        if (TextUtils.equals("1", exist_status)) {
                            if (TextUtils.equals("no", is_expires)) {
                                Intent intent = new Intent(FriendDetailsActivity.this, ShopReceptionActivity.class);
                                intent.putExtra("shopId", jsonObject.getJSONObject("data").optString("seller_id"));
                                startActivity(intent);
                            } else {
                                showToast("当前用户店铺已过期!");
                            }
                        } else {
                            showToast("当前用户暂无店铺!");
                        }
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Receives option codes both from the FriendDialogFragment callback and from onViewClicked.
     * Only "0" and "1" are gated by FastClickUtil.isSlowClick(), and unknown codes fall through
     * with no action.
     */
    @Override
    public void onClickOptions(String index) {
        Intent intent;
        switch (index) {
            case "0"://取消关注
                if (FastClickUtil.isSlowClick()) {
                    // Toggles the follow state: is_deleted "0" sends "1", and anything else sends
                    // "0".
                    if (TextUtils.equals("0", bean.getIs_deleted())) {
                        handleFriend("is_deleted", "1");
                    } else {
                        handleFriend("is_deleted", "0");
                    }
                }
                break;
            case "1"://修改备注
                if (FastClickUtil.isSlowClick()) {
                    // The text confirmed in the edit dialog is passed unchanged to changeNote.
                    DialogUtil.showMyEditDialog(this, "修改备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                        @Override
                        public void ok(String content) {
                            changeNote(content);
                        }
                    });
                }
                break;
            case "2"://特别关注
                handleFriend("is_special", "1");
                break;
            case "3"://取消特别关注
                handleFriend("is_special", "0");
                break;
            case "4"://权限设置
                // Passes the bean's permission fields as they are, so the next screen starts from
                // the current values.
                intent = new Intent(this, PermissionSettingActivity.class);
                intent.putExtra("userId", bean.getId());
                intent.putExtra("no_look", bean.getNo_look());
                intent.putExtra("no_allow", bean.getNo_allow());
                intent.putExtra("is_goods_sysc", bean.getIs_goods_sysc());
                startActivity(intent);
                break;
            case "5"://加入黑名单
                handleFriend("is_black", "1");
                break;
            case "55"://移除黑名单
                handleFriend("is_black", "0");
                break;
            case "6"://修改关注人等级权限
                // Without flag, the level screen is refused with a toast.
                if (flag) {
                    intent = new Intent(this, ChangeLevelActivity.class);
                    intent.putExtra("userId", bean.getId());
                    intent.putExtra("level", bean.getLevel());
                    startActivity(intent);
                } else {
                    showToast("暂无修改关注人等级权限!");
                }
                break;
            case "7"://交易记录
                intent = new Intent(this, GoodsDealRecodeActivity.class);
                // Uses user_id, like the shop check, rather than the follow id.
                intent.putExtra("userId", bean.getUser_id());
                startActivity(intent);
                break;
        }
    }

    /**
     * 修改备注
     *
     * @param content
     */
    private void changeNote(final String content) {
        // On success only the label is rewritten with the new content; the bean's remark fields
        // keep their old values. The progress dialog is hidden on both outcomes.
        CustomProgress.show(FriendDetailsActivity.this, "修改中...", true, null);
        OkHttpUtils.post().url("https://api.server.example/index.php?controller=memberapi&action=setFollowerRemark").tag(this)
                .params(S_RequestParams.setCareNote(bean.getId(), content))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求超时");
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("=====response=====", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing error_code throws and is only logged. A non-"0" code shows the
                    // message through getString, which also throws if message is absent.
                    if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                        userName.setText("备注：" + content + "　　性别：" + (TextUtils.equals("1", bean.getSex()) ? "男" : "女"));
                        EventBus.getDefault().post(new SearchEvent("", 1));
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
    public int getLayoutId() {
        // This is the layout whose ids the @BindView fields and the @OnClick list refer to.
        return R.layout.activity_friend_detail;
    }
}
