/*
 * Binds weekly profit rows into item_circle_details_weekprofit as a name and a ￥-prefixed getSy
 * amount. A name of exactly 11 digits is shown with its middle four replaced by asterisks.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CircleDetailsWeekprofitBean;

public class CircleDetailsWeekprofitAdapter extends BaseQuickAdapter<CircleDetailsWeekprofitBean, BaseViewHolder> {
    public CircleDetailsWeekprofitAdapter() {
        super(R.layout.item_circle_details_weekprofit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailsWeekprofitBean item) {
        String nameT = item.getName();
        String priceT = item.getSy();
        String name = nameT;
        String price = priceT;
        // An empty or null name becomes "" so that name.length() below cannot fail.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(price)) {
            price = "";
        }

        //用户账号隐藏4位
        if (name.length() == 11 && isAllNum(name)) {
            // Both conditions must hold: an 11-letter name or a 10-digit number is left as it is.
            name = name.substring(0, 3) + "****" + name.substring(7);
        }

        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_price, "￥" + price);
    }

    /**
     * Parses each one-character substring; the first one that throws ends the loop with false.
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
