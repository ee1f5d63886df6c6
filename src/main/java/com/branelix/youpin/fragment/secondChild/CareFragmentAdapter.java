/*
 * Fills each row of the care list from a CareCommonBean. It loads the head_ico avatar into a
 * circular image with Glide, shows a display name over the mobile number, and registers the shop
 * icon as a child click target so the hosting fragment can react to taps on it.
 */
package com.branelix.youpin.fragment.secondChild;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.CircleImageView;

class CareFragmentAdapter extends BaseQuickAdapter<CareCommonBean, BaseViewHolder> {
    /**
     * Fixed at construction and picks which remark field names the row; CarechildFragment passes
     * true when its care argument equals "1".
     */
    private boolean flag;

    public CareFragmentAdapter(boolean flag) {
        super(R.layout.item_common_care_fragment);
        this.flag=flag;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CareCommonBean item) {
        CircleImageView circleImageView = helper.getView(R.id.circleImageView);
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHead_ico())).apply(GlideUtils.options2()).into(circleImageView);
        // In both branches an empty or null remark falls back to true_name, so set_remark "" with
        // flag true shows true_name; the message line is always the mobile number.
        if (flag){
            if (!TextUtils.isEmpty(item.getSet_remark())){
                helper.setText(R.id.name,item.getSet_remark());
                helper.setText(R.id.message,item.getMobile());
            }else {
                helper.setText(R.id.name,item.getTrue_name());
                helper.setText(R.id.message,item.getMobile());
            }
        }else {
            if (!TextUtils.isEmpty(item.getSet_remark2())){
                helper.setText(R.id.name,item.getSet_remark2());
                helper.setText(R.id.message,item.getMobile());
            }else {
                helper.setText(R.id.name,item.getTrue_name());
                helper.setText(R.id.message,item.getMobile());
            }
        }
        // Only the shop icon is registered, so only its taps reach the fragment's
        // OnItemChildClickListener, where the shop-status check runs.
        helper.addOnClickListener(R.id.shop_icon);
    }
}
