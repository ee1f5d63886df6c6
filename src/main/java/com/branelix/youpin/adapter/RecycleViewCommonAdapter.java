/*
 * Binds rows of any object type by showing the item's toString in item_name. It also loads an
 * image through Glide from a URL built by BaseContent.getCompleteImageUrl.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;

public class RecycleViewCommonAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RecycleViewCommonAdapter() {
        super(R.layout.item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The label comes from toString, so any item type works here.
        helper.setText(R.id.item_name, item.toString());

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl("")).into((ImageView) helper.getView(R.id.item_image));
    }
}
