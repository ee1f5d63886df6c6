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
import com.branelix.youpin.bean.ShopOrderDetailBean;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家订单详情里的商品。
 */
public class OrderDetailAdapter extends BaseAdapter {
    private List<ShopOrderDetailBean.GoodsInfoBean> list = new ArrayList<>();

    public void setData(List<ShopOrderDetailBean.GoodsInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopOrderDetailBean.GoodsInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
        }
        ShopOrderDetailBean.GoodsInfoBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.goods_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.goods_spec)).setText(bean.getValue() == null ? "" : bean.getValue());
        ((TextView) convertView.findViewById(R.id.goods_price)).setText("¥ " + bean.getGoods_price());
        ((TextView) convertView.findViewById(R.id.goods_num)).setText("x" + bean.getGoods_nums());
        Glide.with(parent.getContext()).load(BaseContent.getCompleteImageUrl(bean.getImg())).apply(GlideUtils.options2())
                .into((ImageView) convertView.findViewById(R.id.goods_img));
        return convertView;
    }
}
