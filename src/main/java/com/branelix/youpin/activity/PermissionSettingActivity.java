/*
 * Lets the user change three settings about another user, identified by the userId extra, with one
 * switch for each setting. The starting states come from intent extras. Switches 1 and 2 are on
 * when their value is "1", and switch 3 is on when is_goods_sysc is "0". Each toggle calls
 * handleFriend, which posts the setting name and the new value to the server. If the network call
 * fails, the switch is flipped back without sending another request. If a JSON reply arrives, a
 * SearchEvent is posted and the server's message is shown.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSettingActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.permission_text1)
    TextView permissionText1;
    @BindView(R.id.switch_button1)
    SwitchButton switchButton1;
    @BindView(R.id.permission_text2)
    TextView permissionText2;
    @BindView(R.id.switch_button2)
    SwitchButton switchButton2;
    @BindView(R.id.permission_text3)
    TextView permissionText3;
    @BindView(R.id.switch_button3)
    SwitchButton switchButton3;
    /**
     * Sent as follow_id with every request. It stays null if the activity was started without the
     * extra.
     */
    private String userId;
    /**
     * Holds the raw extra strings. Only whether each one equals "1" or "0" matters below.
     */
    private String no_look;
    private String no_allow;
    private String is_goods_sysc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("设置权限");
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            no_look = intent.getStringExtra("no_look");
            no_allow = intent.getStringExtra("no_allow");
            is_goods_sysc = intent.getStringExtra("is_goods_sysc");
        }

        // TextUtils.equals accepts null, so a missing extra leaves the switch unchecked. For
        // example, no_look null gives false. The states are set before the listeners are attached,
        // so this initial setup sends no request.
        switchButton1.setChecked(TextUtils.equals("1", no_look));
        switchButton2.setChecked(TextUtils.equals("1", no_allow));
        switchButton3.setChecked(TextUtils.equals("0", is_goods_sysc));

        switchButton1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    handleFriend("no_look", "1");
                } else {
                    handleFriend("no_look", "0");
                }
            }
        });
        switchButton2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    handleFriend("no_allow", "1");
                } else {
                    handleFriend("no_allow", "0");
                }
            }
        });
        switchButton3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    handleFriend("is_goods_sysc", "0");
                } else {
                    handleFriend("is_goods_sysc", "1");
                }
            }
        });
    }

    /**
     * op_type is final because the callback reads it to find which switch to revert. The
     * LinkedHashMap keeps the form fields in insertion order.
     */
    private void handleFriend(final String op_type, String op_value){
        CustomProgress.show(this, "加载中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("follow_id", userId);
        params.put("op_type", op_type);
        params.put("op_value", op_value);
        // The request is tagged with this activity, so it can be cancelled by that tag.
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=memberapi&action=setFollowOtherItems").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络请求超时");
                // The dialog is hidden only if it is still showing.
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                // The switch is chosen from op_type. Any value other than the first two falls
                // through to switchButton3.
                SwitchButton button = "no_look".equals(op_type) ? switchButton1
                        : "no_allow".equals(op_type) ? switchButton2 : switchButton3;
                // Without the effect the switch flips at once and does not call the listener, so
                // the revert sends no request of its own.
                button.setEnableEffect(false);
                // Flips the switch back to its state before the tap. For example, if the user
                // turned switch 2 on and the request failed, isChecked is true, so it becomes
                // false.
                button.setChecked(!button.isChecked());
                button.setEnableEffect(true);
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so it goes away even if the reply is not
                // JSON.
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // No status field is read. Any reply that parses as JSON posts the event and
                    // shows its message. A reply that does not parse only prints the stack trace
                    // and leaves the switch as the user set it.
                    EventBus.getDefault().post(new SearchEvent("", 1));
                    showToast(jsonObject.optString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The layout must contain every id that PermissionSettingActivity_ViewBinding looks up.
        return R.layout.activity_permission_setting;
    }
}
