/*
 * Shows a single text field for a new category name and posts it to the shop category save
 * endpoint. onClick rejects an empty name, and handleData shows a progress dialog and sends the
 * request. The callback hides the dialog before acting. On an error_code of "0" it posts a
 * RefreshEvent with message "classify", the message that ShopClassChoiceActivity's subscriber
 * matches to reload its list, and then closes; otherwise it shows the server's message.
 */
package com.branelix.youpin.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加分类页面
 */

public class ShopClassAddActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_class_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before the lines below touch titleBar and tvAdd, which stay null
        // until then.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("添加分类");
        tvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // Only an empty string is rejected; a name made only of spaces still goes to the
            // server.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                showToast("请填写分类名称");
                return;
            }
            handleData(editText.getText().toString());
        }
    }

    private void handleData(String name) {
        // The dialog stays up until one of the callbacks below hides it.
        CustomProgress.show(this, "加载中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", name);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=saveShopCategory")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only dismisses the dialog and leaves the screen open
                        // with the typed name, so the user can tap again.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // The server reports success as error_code "0" in its JSON body; for
                            // any other value the message field is shown.
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                showToast("添加成功");
                                EventBus.getDefault().post(new RefreshEvent("classify"));
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
