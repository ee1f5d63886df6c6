/*
 * Binds agent entries, one title per row, and reports a tapped row's index through
 * OnItemClickListener. The constructor's list is held directly and no method replaces it, so the
 * caller edits that list and calls a notify method itself.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopAgentSystemAgentListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAgentSystemAgentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ShopAgentSystemAgentListBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ShopAgentSystemAgentRvAdapter(Context context, List<ShopAgentSystemAgentListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_width and layout_height of the row root are not applied
        // as layout params.
        View view = View.inflate(mContext, R.layout.shop_item_agentsystem_agentlist, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        initView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    private void initView(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        holder.itemView.setTag(position);

        //信息数据
        String title = data.get(position).getTitle();
        // A null title and an empty title both end up as a blank label.
        title = TextUtils.isEmpty(title) ? "" : title;

        //信息内容
        holder.tv.setText(title);

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before a listener is set is ignored. The index passed on was captured at
                // bind time, so it matches the list only while rows are rebound after every
                // change.
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(position);
            }
        });
    }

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
