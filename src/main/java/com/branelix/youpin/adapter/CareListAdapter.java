/*
 * Binds followed users in a RecyclerView with a Glide-loaded avatar, a display name and a follow
 * button whose taps reach the adapter's child-click listener. The name is true_name when present,
 * else username. Either one is masked when it looks like an eleven-digit phone number.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.CareBean;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * <p>关注列表适配器</p>
 */
public class CareListAdapter extends BaseQuickAdapter<CareBean, BaseViewHolder> {

    public CareListAdapter() {
        super(R.layout.item_care_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CareBean item) {
        ImageView imageView = holder.getView(R.id.user_icon);
        Glide.with(mContext)
                .load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into(imageView);


        String username = item.getUsername();
        if (TextUtils.isEmpty(username)) {
            username = "";
        }

        // An all-digit, 11-character value keeps its first three and last four characters, so
        // 12345678901 becomes 123****8901.
        if (username.length() == 11 && isAllNum(username)) {//手机号
            username = username.substring(0, 3) + "****" + username.substring(7);
        }

        String trueName = item.getTrue_name();
        if (TextUtils.isEmpty(trueName)) {
            trueName = "";
        }

        if (trueName.length() == 11 && isAllNum(trueName)) {
            trueName = trueName.substring(0, 3) + "****" + trueName.substring(7);
        }

        holder.setText(R.id.user_name, TextUtils.isEmpty(item.getTrue_name()) ? username : trueName)
                .addOnClickListener(R.id.care_btn);

    }

    /**
     * Tests one character at a time with Integer.valueOf, so any character that does not parse as
     * a digit, a sign included, returns false. Empty or null input also returns false.
     */
    private boolean isAllNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {

            try {
                Integer.valueOf(str.substring(i, i + 1));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
