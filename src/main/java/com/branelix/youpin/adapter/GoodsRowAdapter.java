/*
 * Base adapter for goods rows. It owns the list and view recycling, and each subclass only maps
 * its bean into fillGoods through fill. Rows are inflated from the layout given to the
 * constructor, so each such layout needs the goods_name, goods_spec, goods_price, goods_num and
 * goods_img views.
 */
package com.branelix.youpin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单、售后、退款里的商品行共用：列表，和一行的图片、名称、规格、价格、数量。
 */
public abstract class GoodsRowAdapter<T> extends BaseAdapter {
    private final int layout;
    private List<T> list = new ArrayList<>();

    /**
     * Package-private, so only adapters in this package can subclass it.
     */
    GoodsRowAdapter(int layout) {
        this.layout = layout;
    }

    /**
     * Stored by reference; null is accepted and shows no rows.
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // to the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }
        // fill runs on every bind, including recycled rows, so it has to set every view it uses.
        fill(convertView, parent, list.get(position));
        return convertView;
    }

    abstract void fill(View row, ViewGroup parent, T bean);

    /**
     * Example: price "12.50" and nums "3" show as "¥ 12.50" and "x3". A null spec shows as empty
     * text, while a null price or count prints "null".
     */
    static void fillGoods(View row, ViewGroup parent, String name, String spec, String price, String nums, String img) {
        ((TextView) row.findViewById(R.id.goods_name)).setText(name);
        ((TextView) row.findViewById(R.id.goods_spec)).setText(spec == null ? "" : spec);
        ((TextView) row.findViewById(R.id.goods_price)).setText("¥ " + price);
        ((TextView) row.findViewById(R.id.goods_num)).setText("x" + nums);
        Glide.with(parent.getContext()).load(BaseContent.getCompleteImageUrl(img)).apply(GlideUtils.options2())
                .into((ImageView) row.findViewById(R.id.goods_img));
    }
}
