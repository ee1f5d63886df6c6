/*
 * Binds user rows for following: real name, mobile number, a follow-state label, and an avatar
 * that Glide loads from the full image URL.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class RecycleViewAddCareAdapter extends BaseQuickAdapter<CareCommonBean, BaseViewHolder> {

    public RecycleViewAddCareAdapter() {
        super(R.layout.item_add_care_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, CareCommonBean item) {

        helper.setText(R.id.text_nick, item.getTrue_name())
                .setText(R.id.text_phone, item.getMobile())
                .setText(R.id.care_text, TextUtils.equals("yes", item.getIs_guanzhu()) ? "已关注" : "关注ta");

        // getCompleteImageUrl builds the URL Glide loads from the stored head_ico, with
        // GlideUtils.options2 applied to the request.
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.user_icon));


    }
}
