/*
 * Lets the user edit the note of one device. The current note arrives in the launching intent's
 * extras and is shown on screen. Tapping the note row opens a single-line edit dialog, and
 * confirming posts the new text with the device id to the server. Only a response whose ecode is
 * "200" updates the shown note and posts a TypeSetEvent carrying it on the default EventBus. Any
 * other code, a JSON parse failure or a network error just shows a failure toast.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.TypeSetEvent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceBackNoteActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.change_beizhu)
    TextView changeBeizhu;
    @BindView(R.id.layout_beizhu)
    LinearLayout layoutBeizhu;

    /**
     * position and state come from the intent extras, and state only feeds flag; userNumber is
     * read from shared preferences in initData.
     */
    private int position;
    private String equipmentId;
    private String noteString;
    private String state;
    private String userNumber;
    private String switchState;
    /**
     * True only when state is exactly "01"; TextUtils.equals also gives false when state is null.
     */
    private boolean flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the titleBar and changeBeizhu calls below, since those fields
        // stay null until ButterKnife assigns them.
        ButterKnife.bind(this);
        titleBar.setTitle("修改备注");
        titleBar.leftBack(this);
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle holding position, state, equipmentId and noteString.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        state = bundle.getString("state");
        equipmentId = bundle.getString("equipmentId");
        noteString = bundle.getString("noteString");
        initData();
    }

    protected void initData() {
        userNumber = MyApplication.getInstance().getBaseSharePreference().readUserNumber();
        flag = TextUtils.equals("01", state);
        // An empty or missing note leaves the layout's default text in place.
        if (!TextUtils.isEmpty(noteString)) {
            changeBeizhu.setText(noteString);
        }
    }

    @OnClick(R.id.layout_beizhu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_beizhu:
                // The entered text goes straight to saveData from the dialog's ok callback, with
                // no trimming or empty check here.
                DialogUtil.showSingleEditDialog(this, "修改备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String text) {
                        saveData(text);
                    }
                });
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts equipmentId and text as built by
     * S_RequestParams.updateDevice; both callbacks hide the progress before reporting. text is
     * final so the callback can put it on the view after success.
     */
    private void saveData(final String text) {
        CustomProgress.show(this, "修改中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?/deviceSync/updateDevice.do")
                .tag(this)
                .params(S_RequestParams.updateDevice(equipmentId, text))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("保存失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                LogUtils.e("========", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when ecode is absent, so a missing code
                    // counts as failure rather than throwing.
                    String ecode = jsonObject.optString("ecode");
                    if (ecode.equals("200")) {
                        showToast("修改成功");
                        changeBeizhu.setText(text);
                        // The event carries only the new note, so any subscriber to TypeSetEvent
                        // receives it without a new request.
                        TypeSetEvent event = new TypeSetEvent();
                        event.setNote(text);
                        EventBus.getDefault().post(event);
                    } else {
                        showToast("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("修改失败");
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_backnote;
    }

}
