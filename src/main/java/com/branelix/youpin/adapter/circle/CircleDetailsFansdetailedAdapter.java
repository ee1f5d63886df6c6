/*
 * Binds fan detail rows into item_circle_details_fansdetailed, showing only a name and a creation
 * time. Null fields become "", an 11-digit all-digit name has its middle four digits replaced by
 * asterisks, and a 19-character time loses its last three characters.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CircleDetailsFansdetailedBean;

public class CircleDetailsFansdetailedAdapter extends BaseQuickAdapter<CircleDetailsFansdetailedBean, BaseViewHolder> {
    public CircleDetailsFansdetailedAdapter() {
        super(R.layout.item_circle_details_fansdetailed);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailsFansdetailedBean item) {
        String nameT = item.getName();
        String createTimeT = item.getCreate_time();
        String name = nameT;
        String createTime = createTimeT;
        // The empty-string default keeps the length() calls below from failing on null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(createTime)) {
            createTime = "";
        }

        //用户账号隐藏4位
        if (name.length() == 11 && isAllNum(name)) {
            // Example: "12345678901" becomes "123****8901": the first three and last four digits
            // remain.
            name = name.substring(0, 3) + "****" + name.substring(7);
        }
        //时间去掉末尾三位(秒)
        if (createTime.length() == 19) {
            // Only exactly 19 characters are trimmed, so a shorter or longer time is shown as it
            // came.
            createTime = createTime.substring(0, createTime.length() - 3);
        }

        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, createTime);
    }

    /**
     * Checks one character at a time and stops at the first one that Integer.valueOf rejects; an
     * empty or null string counts as not numeric.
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
