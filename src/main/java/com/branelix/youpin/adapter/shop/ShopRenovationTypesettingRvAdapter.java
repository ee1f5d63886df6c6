/*
 * Binds a list of typesetting entries into RecyclerView rows, each showing a title and one of two
 * layout panels chosen by the entry's type string. The constructor keeps the caller's list.
 * onCreateViewHolder inflates one row layout and caches its views in MyHolder, and
 * onBindViewHolder hands each row to initView. initView fills the row and wires a click that
 * reports the row's position to the listener given through setItemClickListener. The listener is
 * read only when a row is clicked, so it can be set before or after binding.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopRenovationTypesettingListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopRenovationTypesettingRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor overwrites this with the caller's list; a null list makes getItemCount
     * report 0.
     */
    private List<ShopRenovationTypesettingListBean.DataBean> data = new ArrayList<>();
    private Context mContext;

    public ShopRenovationTypesettingRvAdapter(Context context, List<ShopRenovationTypesettingListBean.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params be resolved
        // against the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_item_renovation_typesetting_list, parent, false);
        return new ShopRenovationTypesettingRvAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initView(holder, position);
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;
        return data.size();
    }

    private void initView(RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;
        viewHolder.itemView.setTag(position);
        String title = data.get(position).getTitle();
        title = TextUtils.isEmpty(title) ? "" : title;
        String type = data.get(position).getType();
        type = TextUtils.isEmpty(type) ? "" : type;
        // Reset to visible first because holders are reused: a row hidden for an empty type would
        // otherwise stay hidden when rebound to an entry that has a type.
        viewHolder.ll_all.setVisibility(View.VISIBLE);
        // Empty or null type hides the whole row; for example type "2" makes ll_typesetting1 GONE
        // and ll_typesetting2 VISIBLE, and type "1" does the reverse, while any other value leaves
        // both panels as they were.
        if (TextUtils.isEmpty(type)) {
            viewHolder.ll_all.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            viewHolder.ll_typesetting1.setVisibility(View.VISIBLE);
            viewHolder.ll_typesetting2.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            viewHolder.ll_typesetting1.setVisibility(View.GONE);
            viewHolder.ll_typesetting2.setVisibility(View.VISIBLE);
        }

        viewHolder.tv.setText(title);
        viewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener == null) {
                    return;
                }
                // Reports the position captured when this row was bound, not one read again at
                // click time.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    // Keeps only the part before the first space, e.g. the date of a "date time" string.
    public static String timeReduction(String time) {
        // Null or empty input gives an empty string rather than null, and input without a space is
        // returned whole.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int spaceIndex = time.indexOf(" ");
        if (spaceIndex == -1) {
            return time;
        }
        return time.substring(0, spaceIndex);
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv;
        private final View ll_all;
        private final View ll_typesetting1;
        private final View ll_typesetting2;

        public MyHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_all = itemView.findViewById(R.id.ll_all);
            ll_typesetting1 = itemView.findViewById(R.id.ll_typesetting1);
            ll_typesetting2 = itemView.findViewById(R.id.ll_typesetting2);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Null until setItemClickListener is called, and clicks are ignored while it stays null.
     */
    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
