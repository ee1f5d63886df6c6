/*
 * Shows one device authorization and lets the user pick its end date, turn the extra permission on
 * or off, save it, or cancel it. onCreate reads the device, user and date extras and picks the
 * request type from the flag extra: "2" when it is true, "1" when it is false. It then wires up
 * the switch, the date picker and the two buttons. Save and the title bar's right text both set
 * type and call getData, which posts the device id, user id, permission string, shown date and
 * type. On success it posts a refresh event for type 1 or 2, or returns the row position with
 * result code 563 for a cancel, and then closes.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccreditMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.device_type)
    TextView deviceType;
    @BindView(R.id.date_limit)
    TextView dateLimit;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.save_data)
    Button saveData;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Permission string sent with every request: "1" with the switch off, "1,2" with it on; a
     * jurisdiction extra, when present, replaces this default.
     */
    private String jurisdiction="1";
    private TimePickerView pvTime;
    /**
     * type is rewritten before every request: "1" for a new grant, "2" for a change and "3" for a
     * cancel, matching the three success toasts in getData.
     */
    private String date,Id,note,userId,type="2";
    /**
     * True when the caller opened an existing authorization; only then is the cancel text shown
     * and a save sent as a change.
     */
    private boolean flag;
    /**
     * Row index of the caller's list item; it is only handed back on a successful cancel and
     * defaults to 0.
     */
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        date=intent.getStringExtra("date");
        // A missing extra keeps the default "1", so the switch starts off and the request carries
        // only the base permission.
        String extraJurisdiction=intent.getStringExtra("jurisdiction");
        if (extraJurisdiction!=null){
            jurisdiction=extraJurisdiction;
        }
        Id=intent.getStringExtra("deviceId");
        note=intent.getStringExtra("note");
        userId=intent.getStringExtra("userId");
        flag=intent.getBooleanExtra("flag",false);
        position=intent.getIntExtra("position",0);
        titleBar.setTitle("用户授权信息");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.white);
        if (flag){
            titleBar.setRightText("取消授权");
            type="2";
        }else {
            type="1";
        }
        // Cancelling sets type to "3"; Save resets it, so a failed cancel followed by Save sends a
        // grant or change request.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type="3";
                getData();
            }
        });
        // Any string containing "2", such as "1,2", starts the switch on; the listener is attached
        // below this, so setting the switch here leaves jurisdiction exactly as received.
        if (!TextUtils.isEmpty(jurisdiction)&&jurisdiction.contains("2")){
            switchButton.setChecked(true);
        }else {
            switchButton.setChecked(false);
        }
        saveData.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    jurisdiction = "1,2";
                }else {
                    jurisdiction="1";
                }
            }
        });
        // The date extra is expected to begin with a ten-character yyyy-MM-dd date; only those ten
        // characters are shown and later sent, so "2030-05-01 00:00:00" becomes "2030-05-01".
        dateLimit.setText(TextUtils.isEmpty(date)?"":date.substring(0,10));
        deviceId.setText(Id);
        deviceType.setText(note);
        // latest selectable date
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 9 means October and the upper bound is 1 October
        // 2049.
        calendar.set(2049,9,1);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is written back into dateLimit in the same yyyy-MM-dd form that
                // getData sends.
                String time = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                dateLimit.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(Calendar.getInstance(), calendar)
                .setSubmitColor(Color.parseColor("#1B82D2")).setCancelColor(Color.parseColor("#1B82D2"))//确定、取消按钮文字颜色
                .isDialog(false)
                .build();
        // Preselects today; because the range also starts today, past dates cannot be chosen.
        pvTime.setDate(Calendar.getInstance());
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_accredit_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_data:
                // Taps that come too close together are dropped, so one tap produces at most one
                // request.
                if (FastClickUtil.isSlowClick()) {
                    if (TextUtils.isEmpty(dateLimit.getText().toString())){
                        showToast("请选择授权期限");
                        return;
                    }
                    // Same flag-to-type mapping as in onCreate.
                    type=flag?"2":"1";
                    getData();
                }
                break;
            case R.id.date_layout:
                if (FastClickUtil.isSlowClick()){
                    pvTime.show();
                }
        }

    }
    private void getData() {
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=accountLog")
                .tag(this)
                .params(S_RequestParams.changeAccredit(Id,userId,jurisdiction,
                        dateLimit.getText().toString(),type)).build().execute(new StringCallback() {
            // Network errors are reported with a message and the screen stays open.
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject object = new JSONObject(response);
                    // Only an ecode equal to the string "200" counts as success; any other code
                    // shows the server's msg and leaves the screen open for another try.
                    if (TextUtils.equals(object.optString("ecode"), "200")) {
                        if (type.equals("1")){
                            showToast("授权成功");
                            RefreshEvent event =new RefreshEvent("accredit");
                            EventBus.getDefault().post(event);
                        }else if (type.equals("2")){
                            showToast("修改成功");
                            RefreshEvent event =new RefreshEvent("accredit");
                            EventBus.getDefault().post(event);
                        }else {
                            showToast("已取消授权");
                            Intent intent=new Intent();
                            intent.putExtra("position",position);
                            // The caller can use result code 563 together with the position to
                            // drop the cancelled row; grants and changes instead refresh listeners
                            // through the "accredit" event.
                            setResult(563,intent);
                        }
                        // Every successful type closes the screen, including a cancel.
                        AccreditMessageActivity.this.finish();
                    } else {
                        showToast(object.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据解析失败");
                }
            }
        });
    }


}
