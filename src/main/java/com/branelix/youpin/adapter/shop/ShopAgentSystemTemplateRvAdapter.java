/*
 * Binds markup template rows, each showing a name, a markup-type label and four prices. Each row
 * has three tap targets (the whole row, edit and delete), and each reports the row index through
 * the matching OnItemClickListener callback. Data comes from the constructor or from setDataList,
 * which swaps in the given list and redraws every row. The handlers look up the listener at click
 * time, so setItemClickListener works whether it is called before or after binding.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAgentSystemTemplateRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ShopAgentSystemTemplateListBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the field's initial empty ArrayList, so no rows show until setDataList is called.
     */
    public ShopAgentSystemTemplateRvAdapter(Context context) {
        this.mContext = context;
    }

    public ShopAgentSystemTemplateRvAdapter(Context context, List<ShopAgentSystemTemplateListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * A null list is accepted here, since getItemCount treats it as zero rows.
     */
    public void setDataList(List<ShopAgentSystemTemplateListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent means the row root's own size attributes are not applied as layout params.
        View view = View.inflate(mContext, R.layout.shop_item_agentsystem_templatelist, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        initView(viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private void initView(RecyclerView.ViewHolder viewHolder, final int position) {
        MyHolder holder = (MyHolder) viewHolder;
        holder.itemView.setTag(position);

        //信息数据
        String name = data.get(position).getName();
        // Type "0" is labelled as fixed markup. Any other value, including null, is labelled as
        // percentage markup.
        String temp_type = TextUtils.equals("0", data.get(position).getTemp_type()) ? "固定加价" : "百分比加价";
        String price_rate_one = data.get(position).getPrice_rate_one();
        String price_rate_two = data.get(position).getPrice_rate_two();
        String price_rate_three = data.get(position).getPrice_rate_three();
        String price_rate_four = data.get(position).getPrice_rate_four();

        name = TextUtils.isEmpty(name) ? "" : name;
        temp_type = TextUtils.isEmpty(temp_type) ? "" : temp_type;
        // Missing rates become empty strings, so the price labels read just "¥" rather than
        // "¥null".
        price_rate_one = TextUtils.isEmpty(price_rate_one) ? "" : price_rate_one;
        price_rate_two = TextUtils.isEmpty(price_rate_two) ? "" : price_rate_two;
        price_rate_three = TextUtils.isEmpty(price_rate_three) ? "" : price_rate_three;
        price_rate_four = TextUtils.isEmpty(price_rate_four) ? "" : price_rate_four;

        //信息内容
        holder.tv.setText(name);
        holder.tv_description.setText(temp_type);
        // Example: a rate of "12.5" shows as "¥12.5". The text is shown as given, with the yuan
        // sign added for both template types.
        holder.tv_money1.setText("¥" + price_rate_one);
        holder.tv_money2.setText("¥" + price_rate_two);
        holder.tv_money3.setText("¥" + price_rate_three);
        holder.tv_money4.setText("¥" + price_rate_four);

        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three handlers report the index captured at bind time, and each does nothing
                // while no listener is set.
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onItemClick(position);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onEditClick(position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) {
                    return;
                }
                onItemClickListener.onDeleteClick(position);
            }
        });
    }

    /**
     * Caches every child view of the template row. ll_all is the row-wide tap area, and edit and
     * delete are separate areas inside it.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final View ll_all;
        private final LinearLayout edit;
        private final LinearLayout delete;
        private final TextView tv;
        private final TextView tv_description;
        private final TextView tv_money1;
        private final TextView tv_money2;
        private final TextView tv_money3;
        private final TextView tv_money4;

        public MyHolder(View view) {
            super(view);
            edit = view.findViewById(R.id.layout_edit);
            delete = view.findViewById(R.id.layout_delete);
            tv = view.findViewById(R.id.tv);
            tv_description = view.findViewById(R.id.tv_description);
            tv_money1 = view.findViewById(R.id.tv_money1);
            tv_money2 = view.findViewById(R.id.tv_money2);
            tv_money3 = view.findViewById(R.id.tv_money3);
            tv_money4 = view.findViewById(R.id.tv_money4);
            ll_all = view.findViewById(R.id.ll_all);
        }
    }

    /**
     * The adapter never removes a row itself. On onDeleteClick the caller must update the list and
     * refresh, for example through setDataList.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);

        void onEditClick(int i);

        void onDeleteClick(int i);
    }
}
