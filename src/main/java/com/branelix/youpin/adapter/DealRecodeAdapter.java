package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.OrderListBean;
import com.branelix.youpin.view.NoScrollListView;

/**
 * Binds each order to one row of shop_item_order_list; the goods for the order are shown in a
 * nested NoScrollListView.
 */
public class DealRecodeAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    public DealRecodeAdapter() {
        super(R.layout.shop_item_order_list);

    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item) {
        holder.setText(R.id.tv_create_time, "创建时间：" + item.getCreate_time())
                .setText(R.id.order_type, item.getStatus())
                .setText(R.id.tv_orderNumber, item.getOrder_no());
        holder.addOnClickListener(R.id.tv_copy);
        NoScrollListView listView = (NoScrollListView) holder.getView(R.id.listView);
        // The nested list is made non-interactive so taps fall through to the order row instead of
        // being consumed by the inner list.
        listView.setClickable(false);
        listView.setPressed(false);
        listView.setEnabled(false);
        // A new inner adapter is set only when the order has goods; with null or empty goods the
        // inner adapter is cleared so the row shows no goods.
        if (item.getGoods_detail() != null && item.getGoods_detail().size() > 0) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter();
            holder.setAdapter(R.id.listView, adapter);
            adapter.setData(item.getGoods_detail());
        } else {
            listView.setAdapter(null);
        }

    }
}
