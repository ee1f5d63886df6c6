/*
 * Binds BdListBean entries of the fans-count response into item_circle_fansnum2 as a name and a
 * creation time. It shares its masking and time trimming with the other circle adapters: an
 * 11-digit numeric name becomes first three digits, four asterisks and last four digits.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CirclePpsFansnumListBean;

public class CircleFansnum2Adapter extends BaseQuickAdapter<CirclePpsFansnumListBean.DataBean.BdListBean, BaseViewHolder> {
    public CircleFansnum2Adapter() {
        super(R.layout.item_circle_fansnum2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePpsFansnumListBean.DataBean.BdListBean item) {
        String nameT = item.getName();
        String timeT = item.getCreate_time();
        String name = nameT;
        String time = timeT;
        // Defaults to "" so that the length tests below never see null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        //用户账号隐藏4位
        if (name.length() == 11 && isAllNum(name)) {
            // Example: "12345678901" is displayed as "123****8901".
            name = name.substring(0, 3) + "****" + name.substring(7);
        }
        //时间去掉末尾三位(秒)
        if (time.length() == 19) {
            // A 19-character time such as yyyy-MM-dd HH:mm:ss drops ":ss"; other lengths are left
            // as they are.
            time = time.substring(0, time.length() - 3);
        }

        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, time);
    }

    /**
     * Empty input gives false; otherwise each character must be accepted by Integer.valueOf, so
     * any letter, space or sign gives false.
     */
    private boolean isAllNum(String str) {
        if (TextUtils.isEmpty(str)){
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String str1 = str.substring(i, i + 1);
            try {
                Integer.valueOf(str1);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
