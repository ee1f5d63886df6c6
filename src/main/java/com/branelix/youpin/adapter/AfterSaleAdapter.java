/*
 * Binds after-sale orders in a RecyclerView. Each row shows the creation time, the order number
 * and a status, plus a nested list of the order's goods fed by its own AfterSaleGoodsAdapter. Taps
 * on tv_copy go to the adapter's child-click listener.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.AfterSaleBean;
import com.branelix.youpin.view.NoScrollListView;

/**
 * <p>售后适配器</p>
 */
public class AfterSaleAdapter extends BaseQuickAdapter<AfterSaleBean, BaseViewHolder> {

    public AfterSaleAdapter() {
        super(R.layout.item_after_sale);
    }

    @Override
    protected void convert(BaseViewHolder holder, AfterSaleBean bean) {

        // A null or empty pay_status is treated as "", so only the exact value "2" reads as
        // finished and everything else as in progress.
        String pay_status = bean.getPay_status();
        if (TextUtils.isEmpty(pay_status)) {
            pay_status = "";
        }

        String str = pay_status.equals("2") ? "已完成" : "申请中";


        holder.setText(R.id.tv_create_time, "创建时间：" + bean.getTime())
                .setText(R.id.order_type, str)
                .setText(R.id.tv_orderNumber, bean.getOrder_no());

        holder.addOnClickListener(R.id.tv_copy);
        NoScrollListView listView = holder.getView(R.id.listView);

        // The nested goods list is made non-interactive, so it only displays.
        listView.setClickable(false);
        listView.setPressed(false);
        listView.setEnabled(false);

        // With no goods the recycled list view's adapter is cleared.
        if (bean.getGoods_info() == null || bean.getGoods_info().size() <= 0) {
            listView.setAdapter(null);
            return;
        }

        AfterSaleGoodsAdapter goodsAdapter = new AfterSaleGoodsAdapter();
        holder.setAdapter(R.id.listView, goodsAdapter);
        goodsAdapter.setData(bean.getGoods_info());

    }
}
