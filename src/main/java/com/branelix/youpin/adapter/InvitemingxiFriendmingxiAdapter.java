/*
 * Binds invited-friend records into item_invitemingxi_friendmingxi rows. The user name and real
 * name are masked when they are 11 digits. The status is shown as a valid-referral tag only when
 * it is "1", and the text 注册 is added after a non-empty time.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.InvitemingxiFriendmingxiListBean;

/**
 * 文件描述：邀请明细好友明细adapter
 */
public class InvitemingxiFriendmingxiAdapter extends BaseQuickAdapter<InvitemingxiFriendmingxiListBean, BaseViewHolder> {
    public InvitemingxiFriendmingxiAdapter() {
        super(R.layout.item_invitemingxi_friendmingxi);
    }

    @Override
    protected void convert(BaseViewHolder harvesterHolder, InvitemingxiFriendmingxiListBean invitemingxiFriendmingxiListBean) {

        //用户名
        String username = invitemingxiFriendmingxiListBean.getUsername();
        //真实姓名
        String true_name = invitemingxiFriendmingxiListBean.getTrue_name();
        //有效
        String status = invitemingxiFriendmingxiListBean.getStatus();
        //注册时间
        String time = invitemingxiFriendmingxiListBean.getTime();

        if (TextUtils.isEmpty(username)) {
            username = "";
        }
        if (TextUtils.isEmpty(true_name)) {
            true_name = "";
        }
        if (TextUtils.isEmpty(status)) {
            status = "";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }

        // The first three and last four characters are kept: "12345678901" becomes "123****8901".
        // A name of any other length, or one with a non-digit, is shown unchanged.
        if (username.length() == 11 && isAllNum(username)) {//满足11位，并且全部都是数字，那么进入隐藏
            username = username.substring(0, 3) + "****" + username.substring(7);
        }

        if (true_name.length() == 11 && isAllNum(true_name)) {//满足11位，并且全部都是数字，那么进入隐藏
            true_name = true_name.substring(0, 3) + "****" + true_name.substring(7);
        }

        harvesterHolder.setText(R.id.textview_tel, username);
        harvesterHolder.setText(R.id.textview_trueName, true_name);
        // Only the exact string "1" gets the tag; every other value, including the empty default,
        // shows a single space.
        harvesterHolder.setText(R.id.textview_statusText, status.equals("1") ? " (有效推荐) " : " ");
        // A blank time shows nothing instead of a lone " 注册".
        harvesterHolder.setText(R.id.textview_time, !TextUtils.isEmpty(time) ? time + " 注册" : "");

    }

    /*验证是否全部都是数字*/
    private boolean isAllNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String substring = str.substring(i, i + 1);    //逐个取出单个字符
            try {
                Integer.valueOf(substring);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
