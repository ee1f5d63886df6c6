/*
 * Binds shop help entries, one name per row, and passes a tapped row's index to
 * OnItemClickListener. The constructor's list is kept as the only data source, so the caller
 * changes rows by editing it and calling a notify method.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.HelperBean;

import java.util.ArrayList;
import java.util.List;

public class ShopContactKeFuShopRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HelperBean.ShopHelpListBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ShopContactKeFuShopRvAdapter(Context context, List<HelperBean.ShopHelpListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent leaves the row root without the layout params its XML declares.
        View view = View.inflate(mContext, R.layout.shop_item_contact_kefu_shoplist, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        initView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of failing.
        return data == null ? 0 : data.size();
    }

    private void initView(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        holder.itemView.setTag(position);

        //信息数据
        String name = data.get(position).getName();
        // Null and empty names both render as a blank label.
        name = TextUtils.isEmpty(name) ? "" : name;

        //信息内容
        holder.tv.setText(name);

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set is ignored. The reported index is the one captured
                // when the row was bound, so it is accurate only while rows are rebound after list
                // changes.
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Finds the name label and the row-wide tap area once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View ll_all;
        private final TextView tv;

        public MyHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            ll_all = view.findViewById(R.id.ll_all);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
