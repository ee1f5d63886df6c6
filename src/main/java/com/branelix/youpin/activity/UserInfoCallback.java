/*
 * Handles a user-info reply for PayPwdInputActivity. On a success return_code, Gson maps the whole
 * body to MyUserInfoBean, and an empty tpw in its data sends the user to PersonCenterActivity and
 * closes the payment-password screen, just as the local-flag check in getUserInfo does. A network
 * error, or any exception while parsing, shows a toast on the activity instead.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 获取用户信息的callback
 */

class UserInfoCallback extends StringCallback {
    /**
     * Every outcome is reported through this activity: its context, showToast, finish and
     * transition are all used directly.
     */
    final PayPwdInputActivity activity;

    UserInfoCallback(PayPwdInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.showToast("网络异常,请稍后重试");
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                Gson gson = new Gson();
                MyUserInfoBean myUserInfoBean = gson.fromJson(response, MyUserInfoBean.class);
                MyUserInfoBean.DataBean dataBean = myUserInfoBean.getData();
                // A success reply without a data object ends here with no toast and no navigation.
                if (dataBean == null) {
                    return;
                }
                // 判断是否已经设置支付密码
                String tpw = dataBean.getTpw();
                if (TextUtils.isEmpty(tpw)) {
                    activity.showToast("您还没有设置支付密码,请先设置支付密码");
                    activity.startActivity(new Intent(activity.context, PersonCenterActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("获取用户信息失败,请稍后重试");
        }
    }
}
