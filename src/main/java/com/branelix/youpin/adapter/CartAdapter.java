/*
 * Binds shopping cart lines in a RecyclerView: name, price, quantity, an optional SKU label and a
 * Glide-loaded picture. The select, quantity, minus and plus controls send taps to the adapter's
 * child-click listener. The bean's flags set those controls' selected and enabled states, so the
 * bean must already hold the flags when a row binds.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.MyCartBean;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * <p>购物车适配器</p>
 */
public class CartAdapter extends BaseQuickAdapter<MyCartBean, BaseViewHolder> {

    private boolean flag;

    public CartAdapter() {
        super(R.layout.item_cart_layout);
    }

    public void notifyDataChanged(boolean flag) {
        notifyDataSetChanged();
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCartBean item) {
        holder.setText(R.id.goods_name, item.getName())
                .setText(R.id.goods_style, "")
                .setText(R.id.goods_price, "\u00a5  " + item.getSell_price())
                .setText(R.id.goods_number, String.valueOf(item.getCount()))
                .addOnClickListener(R.id.goods_number)
                .addOnClickListener(R.id.num_reduce)
                .addOnClickListener(R.id.num_add)
                .addOnClickListener(R.id.goods_select);

        // For each button, selected and enabled are set together from one flag, so a disabled plus
        // or minus also shows as unselected.
        holder.getView(R.id.goods_select).setSelected(item.isGoodsStatus());
        holder.getView(R.id.num_add).setSelected(item.isAddEnable());
        holder.getView(R.id.num_add).setEnabled(item.isAddEnable());

        holder.getView(R.id.num_reduce).setEnabled(item.isReduceEnable());
        holder.getView(R.id.num_reduce).setSelected(item.isReduceEnable());

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg()))
                .apply(GlideUtils.options2())
                .into((ImageView) holder.getView(R.id.goods_logo));

        TextView tvSku = holder.getView(R.id.goods_style);

        // An empty SKU hides the label with INVISIBLE rather than GONE, so the row keeps its
        // layout space.
        if (TextUtils.isEmpty(item.getSku())) {
            tvSku.setVisibility(View.INVISIBLE);
        }else{
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText(item.getSku());
        }

    }
}
