/*
 * Binds each blacklist entry to an item_black_name row. It shows the entry's name, loads its head
 * image cropped to a circle, and registers the vRemove view so taps on it reach the adapter's
 * child-click listener.
 */
package com.branelix.youpin.v2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.v2.entity.BlackListEntity;

import java.util.List;

public class BlackNameAdapter extends BaseQuickAdapter<BlackListEntity.DataBean, BaseViewHolder> {
    public BlackNameAdapter(List<BlackListEntity.DataBean> data) {
        super(R.layout.item_black_name, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListEntity.DataBean item) {

        helper.addOnClickListener(R.id.vRemove);
        // Appending "" turns a null name into the text "null" rather than passing null to setText.
        helper.setText(R.id.vName,item.getTrue_name()+"");
        Glide.with(helper.itemView).applyDefaultRequestOptions(RequestOptions.circleCropTransform()).load(item.getHead_ico()+"").into((ImageView) helper.itemView.findViewById(R.id.vHeadView));
    }
}
