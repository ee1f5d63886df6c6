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
import com.branelix.youpin.bean.AfterSaleBean;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后单里的商品行：图片、名称、规格、价格、数量。
 */
public class AfterSaleGoodsAdapter extends BaseAdapter {
    private List<AfterSaleBean.GoodsInfoBean> list = new ArrayList<>();

    public void setData(List<AfterSaleBean.GoodsInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public AfterSaleBean.GoodsInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale_goods, parent, false);
        }
        AfterSaleBean.GoodsInfoBean bean = list.get(position);
        AfterSaleBean.GoodsInfoBean.GoodsArrayBean goods = bean.getGoods_array();
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(goods == null ? "" : goods.getName());
        ((TextView) convertView.findViewById(R.id.goods_spec)).setText(goods == null || goods.getValue() == null ? "" : goods.getValue());
        ((TextView) convertView.findViewById(R.id.goods_price)).setText("¥ " + bean.getReal_price());
        ((TextView) convertView.findViewById(R.id.goods_num)).setText("x" + bean.getGoods_nums());
        Glide.with(parent.getContext()).load(BaseContent.getCompleteImageUrl(bean.getImg())).apply(GlideUtils.options2())
                .into((ImageView) convertView.findViewById(R.id.goods_img));
        return convertView;
    }
}
