/*
 * Binds commission records into item_invitemingxi_invitereward rows. Each row shows the amount,
 * the order time, the masked user name and a withdrawal status. The status text is derived from
 * the is_pay code.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyCommissionBean;

/**
 * 文件描述：邀请明细邀请奖励adapter
 */
public class InvitemingxiInviterewardAdapter extends BaseQuickAdapter<MyCommissionBean.DataBean.CommissionListBean, BaseViewHolder> {
    public InvitemingxiInviterewardAdapter() {
        super(R.layout.item_invitemingxi_invitereward);
    }

    @Override
    protected void convert(BaseViewHolder harvesterHolder, MyCommissionBean.DataBean.CommissionListBean commissionListBean) {

        //佣金
        String commission_profit_amount = commissionListBean.getCommission_profit_amount();
        //用户名
        String username = commissionListBean.getUsername();
        //是否已支付
        String is_pay = commissionListBean.getIs_pay();
        //下单时间
        String order_create_time = commissionListBean.getOrder_create_time();

        if (TextUtils.isEmpty(commission_profit_amount)){
            commission_profit_amount="";
        }
        if (TextUtils.isEmpty(username)){
            username="";
        }
        // is_pay must be non-null here, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(is_pay)){
            is_pay="";
        }
        if (TextUtils.isEmpty(order_create_time)){
            order_create_time="";
        }

        // An 11-digit name keeps its first three and last four characters, e.g. "12345678901"
        // becomes "123****8901".
        if (username.length() == 11 && isAllNum(username)){//满足11位，并且全部都是数字，那么进入隐藏
            username = username.substring(0,3) + "****" + username.substring(7);
        }

        String payStrStatu = "";//0未提现 1已提现 2提现审核中
        // "0", "1" and "2" map to not withdrawn, withdrawn and under review. Any other code,
        // including "", leaves the status text empty.
        switch (is_pay){
            case "0":
                payStrStatu = "未提现";
                break;
            case "1":
                payStrStatu = "已提现";
                break;
            case "2":
                payStrStatu = "提现审核中";
                break;
        }

        harvesterHolder.setText(R.id.textview_money,commission_profit_amount);
        harvesterHolder.setText(R.id.textview_payStatus,payStrStatu);
        harvesterHolder.setText(R.id.textview_time,order_create_time);
        harvesterHolder.setText(R.id.textview_userName,username);
    }

    /*验证是否全部都是数字*/
    private boolean isAllNum(String str){
        if(TextUtils.isEmpty(str)){
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String substring = str.substring(i, i + 1);    //逐个取出单个字符
            try {
               Integer.valueOf(substring);
            }catch (Exception e){
               return false;
            }
        }
        return true;
    }

}
