/*
 * Screen that switches one device on or off and edits its note. onCreate reads the position,
 * state, equipmentId and noteString extras, and initData reads the user number from shared
 * preferences and checks the switch when state is "01". A click on switchView picks the opposite
 * command and getData posts it; a click on the note row opens an edit dialog whose text saveData
 * posts. Each successful request updates the views and posts a TypeSetEvent on the default
 * EventBus that carries the position, so subscribers learn which entry changed.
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
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceControlActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar    titleBar;
    @BindView(R.id.the_device_name)
    TextView        theDeviceName;
    @BindView(R.id.switch_button)
    SwitchButton    switchButton;
    @BindView(R.id.switchView)
    View            switchView;
    @BindView(R.id.change_beizhu)
    TextView        changeBeizhu;
    @BindView(R.id.layout_beizhu)
    LinearLayout    layoutBeizhu;
    /**
     * 控制选择
     */
    private String  switchState;
    /**
     * state is the device state taken from the extras, and equipmentId identifies the device in
     * both requests.
     */
    private String  state, equipmentId;
    /**
     * Mirrors the switch: initData sets it from state, and each successful command inverts it;
     * onViewClicked reads it to choose the next command.
     */
    private boolean flag;
    private String  userNumber;
    private String  noteString;
    /**
     * Index passed back in every TypeSetEvent, so the receiver knows which entry changed.
     */
    private int     position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("设备控制");
        titleBar.leftBack(this);
        // The caller must start this screen with extras, because they are read here with no null
        // check.
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        state = bundle.getString("state");//当前设备状态
        equipmentId = bundle.getString("equipmentId");

        noteString = bundle.getString("noteString");
        // initData writes to bound views, so it must run after ButterKnife.bind.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_control;
    }


    protected void initData() {
        userNumber = MyApplication.getInstance().getBaseSharePreference().readUserNumber();


        // Only "01" counts as on; any other value, null included, leaves the switch unchecked.
        flag = TextUtils.equals("01", state);
        switchButton.setChecked(flag);

        if (!TextUtils.isEmpty(noteString)) {
            changeBeizhu.setText(noteString);
        }
    }

    /**
     * 控制设备的状态
     */
    private void getData() {
        // switchView stops taking clicks until a callback arrives, so a second command cannot be
        // sent while one is pending; both callbacks make it clickable again.
        switchView.setClickable(false);
        // switchState "02" is the off command, so the progress text says it is closing; any other
        // value says it is opening.
        CustomProgress.show(this, TextUtils.equals("02", switchState) ? "关闭中..." : "开启中...", true, null);
        OkHttpUtils
                .post()
                .url("https://www.control.example/areaUser/area/SecondUser/personalUserCommand.do")
                .tag(this)
                .params(S_RequestParams.getSwitchButton(equipmentId, userNumber, switchState))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        switchView.setClickable(true);
                        showToast("操作失败");
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        switchView.setClickable(true);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("----response---", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            switchView.setClickable(true);
                            // errno "0" is the only success; for example, with flag true the click
                            // sent "02", so flag becomes false and the switch is unchecked.
                            if (TextUtils.equals("0", jsonObject.optString("errno"))) {
                                flag = !flag;
                                if (TextUtils.equals("01", switchState)) {
                                    switchButton.setChecked(true);
                                    showToast("已开启");
                                } else {
                                    showToast("已关闭");
                                    switchButton.setChecked(false);
                                }
                                // The event carries the position and the command that was sent,
                                // not the flag.
                                TypeSetEvent typeSetEvent = new TypeSetEvent();
                                typeSetEvent.setPosition(position);
                                typeSetEvent.setValue(switchState);
                                EventBus.getDefault().post(typeSetEvent);
                                // Disabling both views blocks any further command until the
                                // delayed runnable below enables them again.
                                switchButton.setEnabled(false);
                                switchView.setEnabled(false);
                                // The views are enabled again on the UI thread, posted to
                                // the switch's handler.
                                switchView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        switchButton.setEnabled(true);
                                        switchView.setEnabled(true);
                                    }
                                }, 60000);// 1分钟
                            } else {
                                // On failure the flag and the switch keep their old values, and
                                // the server's error text is shown.
                                showToast(jsonObject.optString("error"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.switchView, R.id.layout_beizhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchView:
                // The command is always the opposite of the current flag: on sends "02" and off
                // sends "01".
                if (flag) {
                    switchState = "02";
                } else {
                    switchState = "01";
                }
                // switchState is set even when isSlowClick rejects the click; only the request is
                // skipped.
                if (FastClickUtil.isSlowClick()) {
                    getData();
                }
                break;
            case R.id.layout_beizhu:
                // The text entered in the dialog goes straight to saveData.
                DialogUtil.showSingleEditDialog(this, "设置备注", "确定", "1", new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String content) {
                        saveData(content);
                    }
                });
                break;
        }
    }

    private void saveData(final String note) {
        CustomProgress.show(this, "修改中...", true, null);
        OkHttpUtils
                .post()
                .url("https://sync.example/index.php?/deviceSync/updateDevice.do")
                .tag(this)
                .params(S_RequestParams.updateDevice(equipmentId, note))
                .build()
                .execute(new StringCallback() {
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
                            // Here ecode "200" means success, which is a different field and value
                            // from the errno check in getData.
                            if (jsonObject.optString("ecode").equals("200")) {
                                showToast("修改成功");
                                changeBeizhu.setText(note);
                                // This event sets the note and the position but no value, unlike
                                // the event posted by getData.
                                TypeSetEvent typeSetEvent = new TypeSetEvent();
                                typeSetEvent.setNote(note);
                                typeSetEvent.setPosition(position);
                                EventBus.getDefault().post(typeSetEvent);
                            } else {
                                // The note on screen stays unchanged when the server rejects the
                                // new one.
                                showToast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
