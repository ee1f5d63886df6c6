/*
 * Settings screen for one post-paid device: it shows and edits the device's note and opens
 * DeviceSettingActivity for automatic deduction. Device details arrive in the intent from
 * PostPaidActivity. Every onResume fetches the device's pre-store rule into preMoney, preDate and
 * preUserId, and the deduction click forwards these when present. saveData sends a new note to the
 * server; on success it updates the label and posts a TypeSetEvent carrying the note and list
 * position over EventBus. getType maps a numeric type code to a category name and keeps it in
 * typeName.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.PreMoneyBean;
import com.branelix.youpin.event.TypeSetEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.change_beizhu)
    TextView changeBeizhu;
    @BindView(R.id.layout_beizhu)
    LinearLayout layoutBeizhu;
    @BindView(R.id.layout_accredit)
    LinearLayout layoutAccredit;
    @BindView(R.id.layout_daikou)
    LinearLayout layoutDaikou;
    @BindView(R.id.text_accredit)
    TextView textAccredit;
    @BindView(R.id.text_auto)
    TextView textAuto;
    private String address;
    private String industryId;
    private String payTypeString;
    /**
     * Holds the last name produced by getType.
     */
    private String typeName;
    private String deviceId;
    private String note;
    private String company;
    private String companyId;
    /**
     * Rule values from the latest getBuckleData response. They are null until a response arrives,
     * and null again when a response has no parsable rule.
     */
    private String preMoney;
    private String preDate;
    private String preUserId;
    /**
     * List row the edited note belongs to; 0 when the intent has no "position" extra.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("设备设置");
        // These keys match the ones PostPaidActivity puts in its bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            industryId = bundle.getString("industryId");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("deviceId");
            note = bundle.getString("note");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            position = bundle.getInt("position");
        }

        // Shows an empty label instead of null when no note was passed.
        changeBeizhu.setText(TextUtils.isEmpty(note) ? "" : note);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate reloads the rule each time the screen comes back to
        // the front, such as after DeviceSettingActivity closes.
        getBuckleData();
    }

    @OnClick({R.id.layout_beizhu, R.id.layout_accredit, R.id.layout_daikou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_beizhu:
                // Opens a single-field edit dialog, and the entered text goes straight to
                // saveData.
                DialogUtil.showSingleEditDialog(this, "修改备注", "确定", "1",
                        new DialogUtil.SingleEditDialogListener() {
                            @Override
                            public void ok(String data) {
                                saveData(data);
                            }
                        });
                break;
            case R.id.layout_accredit:
                break;
            case R.id.layout_daikou:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("address", address);
                bundle.putString("company", company);
                bundle.putString("companyId", companyId);
                bundle.putString("industryId", industryId);
                bundle.putString("payType", "后付费");
                // Each rule value is added only when non-empty, so DeviceSettingActivity finds the
                // key absent when no rule was loaded.
                if (!TextUtils.isEmpty(preDate)) {
                    bundle.putString("createTime", preDate);
                }
                if (!TextUtils.isEmpty(preMoney)) {
                    bundle.putString("money", preMoney);
                }
                if (!TextUtils.isEmpty(preUserId)) {
                    bundle.putString("preUserId", preUserId);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    private void getBuckleData() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://server.example/index.php?/AutomaticDeposit/getPerstoreRulesByIds.do").tag(this);
        builder.params(S_RequestParams.getBuckle(deviceId, "1")).build()
                .execute(new StringCallback() {
                    // Failures are ignored, and the rule fields keep whatever the previous
                    // response left.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string instead of throwing when data is
                            // absent.
                            String data = jsonObject.optString("data");
                            PreMoneyBean preMoneyBean = FastJsonUtils.parseObject(data, PreMoneyBean.class);
                            if (preMoneyBean != null) {
                                preMoney = preMoneyBean.getPrestoreMoney();
                                preDate = preMoneyBean.getCreateTime();
                                preUserId = preMoneyBean.getSysUserId();
                            } else {
                                preMoney = null;
                                preDate = null;
                                preUserId = null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改备注
     *
     * @param remark 新备注
     */
    private void saveData(final String remark) {
        // Both callbacks hide this dialog first, whatever the outcome.
        CustomProgress.show(this, "修改中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://server.example/index.php?/deviceSync/updateDevice.do").tag(this);
        builder.params(S_RequestParams.updateDevice(deviceId, remark)).build()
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
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string for a missing code, so equals
                            // never sees null, and a missing code counts as failure.
                            String ecode = jsonObject.optString("ecode");
                            if (ecode.equals("200")) {
                                showToast("修改成功");
                                // The label changes only after the server accepts the note.
                                changeBeizhu.setText(remark);
                                // Posted on the default EventBus so subscribers can update the row
                                // at position with the new note.
                                TypeSetEvent setEvent = new TypeSetEvent();
                                setEvent.setNote(remark);
                                setEvent.setPosition(position);
                                EventBus.getDefault().post(setEvent);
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

    private String getType(String type) {
        // A null type throws on the switch. A code outside 1 to 8 leaves typeName unchanged, so
        // the previous name, or null, is returned.
        switch (type) {
            case "1":
                typeName = "电表";
                break;
            case "2":
                typeName = "水表";
                break;
            case "3":
                typeName = "燃气表";
                break;
            case "4":
                typeName = "热力表";
                break;
            case "5":
                typeName = "消防";
                break;
            case "6":
                typeName = "安监";
                break;
            case "7":
                typeName = "环保";
                break;
            case "8":
                typeName = "市政";
                break;
        }
        return typeName;
    }
}
