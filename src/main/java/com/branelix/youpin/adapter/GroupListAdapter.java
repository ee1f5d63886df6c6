/*
 * Binds each entry of a user's group list into an item_group_list row. The row shows the user's
 * avatar loaded with Glide, the user name, a count, and a time text built from the entry's
 * reset_time.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.GroupBean;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 *
 * <p> 用户参团列表
 *
 *
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public GroupListAdapter() {
        super(R.layout.item_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.circleImageView));

        helper.setText(R.id.user_name, item.getUsername())
                .setText(R.id.people, item.getNum())
                .setText(R.id.time, DateMethod.getSecondTime(Math.abs(Integer.parseInt(item.getReset_time()))));

    }

}
