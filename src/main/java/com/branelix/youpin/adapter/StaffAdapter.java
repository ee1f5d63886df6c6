/*
 * Lists staff members with their name, post and phone. Each row also gets a round text avatar
 * showing up to the last two characters of the name, coloured by the last digit of the phone
 * number.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.OaBean.StaffBean;
import com.branelix.youpin.view.CircleTextImageView;

public class StaffAdapter extends BaseQuickAdapter<StaffBean, BaseViewHolder> {

    /**
     * Kept as a field; a phone whose last char is not a digit gives 0.
     */
    private int number;

    /**
     * The no-argument constructor leaves the data empty, so items are supplied after construction.
     */
    public StaffAdapter() {
        super(R.layout.item_staff_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, StaffBean item) {

        helper.setText(R.id.name_team, item.getStaffName()).setText(R.id.text_status, item.getPost()).
                setText(R.id.phone_team, item.getStaffPhone());

        // The avatar text is set to white on each bind before its fill colour is chosen below.
        CircleTextImageView crmIcon = (CircleTextImageView) helper.getView(R.id.crm_icon);
        crmIcon.setTextColor(Color.WHITE);

        // Empty names and phones are replaced by defaults so that substring and charAt below
        // cannot fail. An empty phone becomes "0", which selects colour case 0.
        String name = item.getStaffName();
        String phone = item.getStaffPhone();
        if (TextUtils.isEmpty(name)) {
            name = "经";
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "0";
        }
        //名字至少两个字时显示后两个字
        if (name.length() > 1) {
            // A name of two or more characters shows its last two. For example, a three-character
            // name drops its first character, while a one-character name is shown whole.
            crmIcon.setText(name.substring(name.length() - 2));
        } else {
            crmIcon.setText(name);
        }
        // After the defaults above, phone is never null or empty at this point, so number is
        // recomputed for every item before the switch reads it.
        if (phone != null && !("".equals(phone))) {
            // A last character that is not a digit counts as 0; e.g. phone ending in 7 gives
            // 7 % 5 = 2, the third colour.
            number = Math.max(Character.digit(phone.charAt(phone.length() - 1), 10), 0);
        }

        // Because number is 0 to 9, number % 5 is 0 to 4 and one case always matches. For example,
        // a last digit of 9 gives 4, the fifth colour.
        switch (number % 5) {
            case 0:
                crmIcon.setFillColor(Color.parseColor("#1B82D2"));

                break;
            case 1:

                crmIcon.setFillColor(Color.parseColor("#16c294"));

                break;
            case 2:

                crmIcon.setFillColor(Color.parseColor("#f9d73a"));

                break;
            case 3:

                crmIcon.setFillColor(Color.parseColor("#d188e2"));

                break;
            case 4:

                crmIcon.setFillColor(Color.parseColor("#f7b45d"));

                break;
        }

    }
}
