/*
 * Lists spec groups, each shown as a title above a two-column grid of its options served by
 * GoodsSkuRv2Adapter. Each bind builds a new grid layout manager and option adapter for the row,
 * so a recycled row always shows the options of the group it now holds. When an option in a group
 * is picked, the option adapter updates the is_check fields, then this adapter marks the group's
 * is_exist_checkguige as "1" and calls its own listener with no arguments.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsSkuListBean;
import com.branelix.youpin.utils.shop.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GoodsSkuRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //创建构造方法，接收数据集
    public GoodsSkuRvAdapter(Context context, List<GoodsSkuListBean.DataBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * The constructor argument replaces this empty list, so data may be null; getItemCount then
     * reports no rows.
     */
    private List<GoodsSkuListBean.DataBean> data = new ArrayList<>();
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take layout params from the
        // RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_goods_sku_rv, parent, false);
        MyHolder myHolder = new MyHolder(inflate);


        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView mm_title;
        private final View click_item;
        private final RecyclerView rv;

        public MyHolder(View itemView) {
            super(itemView);

            mm_title = itemView.findViewById(R.id.mm_title);
            click_item = itemView.findViewById(R.id.click_item);
            rv = itemView.findViewById(R.id.rv);

        }
    }


    //    itemClick接口
    public interface OnItemClickListener {
        void onItemClick();
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {

        return (data == null ? 0 : data.size());
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.itemView.setTag(position);

        String name1 = data.get(position).getName();
        // A null group name shows as empty text.
        if (name1 == null) {
            name1 = "";
        }
        myHolder.mm_title.setText(name1);

        // A new manager and adapter are made on every bind. The option adapter works on the list
        // returned by getParams, so is_check changes are made to that group's option beans.
        NoScrollGridLayoutManager gridManager = new NoScrollGridLayoutManager(mContext, 2);
        GoodsSkuRv2Adapter adapter2 = new GoodsSkuRv2Adapter(mContext, data.get(position).getParams());
        myHolder.rv.setLayoutManager(gridManager);
        myHolder.rv.setAdapter(adapter2);

        String id = data.get(position).getId();
        String type = data.get(position).getType();


        // position22 is the option's index and goes unused; position is the group's index,
        // captured for this bind.
        adapter2.setItemClickListener(new GoodsSkuRv2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position22) {
                // With no outer listener the group flag is not set, but the option adapter has
                // already updated is_check.
                if (mItemClickListener == null) return;
                data.get(position).setIs_exist_checkguige("1");
                mItemClickListener.onItemClick();
            }
        });


        myHolder.click_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
