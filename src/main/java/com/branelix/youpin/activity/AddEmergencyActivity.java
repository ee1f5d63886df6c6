/*
 * Screen that adds, edits or deletes one emergency contact for the current user. Launching it with
 * extras puts it in edit mode: the extras prefill the three fields and supply the contact id. A
 * "delete" title action is also added. The next-step button checks the fields in order and then
 * sends either an insert or an update request. The title action asks for confirmation before
 * sending a delete. Each of the three requests reacts to its response the same way. An "ecode" of
 * "200" closes the screen and posts RefreshEvent("emergency") on EventBus so that subscribers can
 * reload. Any other code shows the server's "msg".
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OaBean.OaEmergencyBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEmergencyActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.emergency_contact)
    EditText emergencyContact;
    @BindView(R.id.relation)
    EditText relation;
    @BindView(R.id.emergency_phone)
    EditText emergencyPhone;
    @BindView(R.id.next_step)
    Button nextStep;

    /**
     * True when the screen was opened with extras, meaning an existing contact is being edited;
     * the next-step button uses it to choose between edit() and Add().
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("紧急联系人");
        titleBar.leftBack(this);
        // getExtras() is null when the starting intent carries no extras, which is the add case.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            flag = true;
            titleBar.setRightText("删除");
            // Bundle.getInt returns 0 when "id" is absent, so emId is 0 unless the caller supplies
            // it.
            emId = bd.getInt("id");
            emergencyContact.setText(bd.getString("name"));
            relation.setText(bd.getString("relation"));
            emergencyPhone.setText(bd.getString("phone"));
        } else {
            flag = false;
        }
        // The listener is attached in both modes. delete() runs only when the user confirms in the
        // dialog, and choosing "no" does nothing.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showCustomDialog(AddEmergencyActivity.this, getResources().getString(R.string.sure_delete),
                        getResources().getString(R.string.sure), getResources().getString(R.string.no), new DialogUtil.MyCustomDialogListener() {
                            @Override
                            public void ok() {
                                delete();
                            }

                            @Override
                            public void no() {

                            }
                        });
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and only the first failing one shows its toast. For
                // example, an empty relation with an empty phone reports only the relation. The
                // phone must be non-empty and also pass Validation.isPhoneNum.
                if (TextUtils.isEmpty(emergencyContact.getText().toString())) {
                    showToast("请填写联系人");
                } else if (TextUtils.isEmpty(relation.getText().toString())) {
                    showToast("请填写与紧急联系人关系");
                } else if (TextUtils.isEmpty(emergencyPhone.getText().toString())) {
                    showToast("请填写紧急联系人电话");
                } else if (!Validation.isPhoneNum(emergencyPhone.getText().toString())) {
                    showToast("紧急联系人电话格式不正确");
                } else {
                    if (flag) {
                        // 编辑
                        if (FastClickUtil.isSlowClick()) {
                            edit();
                        }
                    } else {
                        // 新增
                        OaEmergencyBean oeb = new OaEmergencyBean();
                        // Company and staff ids come from stored preferences, not from the form.
                        // Only the contact name is trimmed; the relation and phone are sent as
                        // typed.
                        oeb.setCompanyId(MyApplication.getInstance().getBaseSharePreference().readCompanyId());
                        oeb.setRelation(relation.getText().toString());
                        oeb.setStaffId(MyApplication.getInstance().getBaseSharePreference().readUserId());
                        oeb.setUrgencyName(emergencyContact.getText().toString().trim());
                        oeb.setUrgencyPhone(emergencyPhone.getText().toString());
                        if (FastClickUtil.isSlowClick()) {
                            Add(oeb);
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows a progress dialog, posts the new contact's form parameters, and tags the request with
     * this activity. Both callbacks hide the dialog first, so it never stays up after a reply or a
     * failure.
     */
    private void Add(OaEmergencyBean bean) {
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post().url("https://api.example/index.php?/StaffUrgency/insertStaffUrgencyInfo.do")
                .tag(this)
                .params(S_RequestParams.addEmergencyContact(bean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        // Every transport failure is reported with the same timeout message,
                        // whatever the actual cause.
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(s);
                            String string = object.optString("ecode");
                            // optString returns an empty string when "ecode" is missing, so a
                            // reply without a code takes the else branch. "msg" likewise shows as
                            // empty if absent.
                            if (string.equals("200")) {
                                // finish() comes before the event and toast. The listing screen is
                                // refreshed by the event, not by a result code.
                                finish();
                                EventBus.getDefault().post(new RefreshEvent("emergency"));
                                showToast(getResources().getString(R.string.add_success));
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Id of the contact being edited, taken from the extras. It is sent by both edit() and
     * delete().
     */
    private int emId;

    /**
     * Sends the id and the current field values, none of them trimmed. Success and failure
     * handling match Add(), with a different success message.
     */
    private void edit() {
        CustomProgress.show(this, getResources().getString(R.string.get_loading), true, null);
        OkHttpUtils.post().url("https://api.example/index.php?/StaffUrgency/updateStaffUrgencyInfo.do")
                .tag(this)
                .params(S_RequestParams.updateEmergencyContact(String.valueOf(emId), emergencyContact.getText().toString(),
                        emergencyPhone.getText().toString(), relation.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(s);
                            String string = object.optString("ecode");
                            if (string.equals("200")) {
                                finish();
                                EventBus.getDefault().post(new RefreshEvent("emergency"));
                                showToast(getResources().getString(R.string.personal_change_success));
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike Add() and edit(), this never opens the progress dialog. The callbacks still hide it
     * only if one happens to be showing. The id is sent through
     * S_RequestParams.deleteDepartmentData.
     */
    private void delete() {
        OkHttpUtils.post().url("https://api.example/index.php?/StaffUrgency/deleteStaffUrgencyInfo.do")
                .tag(this)
                .params(S_RequestParams.deleteDepartmentData(String.valueOf(emId)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(s);
                            String string = object.optString("ecode");
                            if (string.equals("200")) {
                                finish();
                                EventBus.getDefault().post(new RefreshEvent("emergency"));
                                showToast(getResources().getString(R.string.deleted));
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_emergency;
    }

    /**
     * Hides the soft keyboard whenever the screen loses focus, including when finish() closes it
     * after a successful request.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
