/*
 * Binds blacklisted contacts in a RecyclerView, each with a round avatar loaded through Glide from
 * a completed image URL, a name and the mobile number. A non-empty set_remark is shown as the name
 * in place of true_name; the mobile number is shown either way. Taps on shop_icon reach the
 * adapter's child-click listener.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.CircleImageView;

/**
 * <p>黑名单适配器</p>
 */
public class BlackListAdapter extends BaseQuickAdapter<CareCommonBean, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CareCommonBean item) {
        CircleImageView icon = holder.getView(R.id.circleImageView);
        Glide.with(mContext)
                .load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into(icon);
        // An empty remark, including null, falls back to true_name.
        if (!TextUtils.isEmpty(item.getSet_remark())) {
            holder.setText(R.id.name, item.getSet_remark())
                    .setText(R.id.message, item.getMobile());
        } else {
            holder.setText(R.id.name, item.getTrue_name())
                    .setText(R.id.message, item.getMobile());
        }

        holder.addOnClickListener(R.id.shop_icon);
    }
}
