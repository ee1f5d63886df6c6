/*
 * Shows a vertical list of category names from data and highlights one of them, with room for at
 * most one header view at position 0 and one footer view at the last position. getItemCount,
 * getItemViewType and the isHeaderView/isFooterView checks all use that position layout, and a
 * data row's index is its position minus one when a header exists. Each bind stores the data index
 * as the row's tag, and onClick reports it to the listener. setSelectedIndex takes a data index
 * and rebinds every row so the highlight moves. When the RecyclerView uses a GridLayoutManager,
 * ifGridLayoutManager makes the header and footer span a full row.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsClassifyListBean;

import java.util.List;

//适配器
public class GoodsClassifyLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private int TYPE_NORMAL = 1000;
    private int TYPE_HEADER = 1001;
    private int TYPE_FOOTER = 1002;
    //header和footer视图
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * A data index, not an adapter position, so a header row does not shift it; the first category
     * starts highlighted.
     */
    private int selectedIndex = 0;

    //创建构造方法，接收数据集
    public GoodsClassifyLeftAdapter(List<GoodsClassifyListBean.DataBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    /**
     * A null list counts as zero rows in getItemCount.
     */
    private List<GoodsClassifyListBean.DataBean> data;
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single stored view; RecyclerView.ViewHolder is
        // abstract, hence the empty anonymous subclass.
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(VIEW_HEADER) {
            };
        } else if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(VIEW_FOOTER) {
            };
        }
        // Inflating against parent without attaching lets the row take layout params from the
        // RecyclerView; the RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_goods_classify_leftrv, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        // All category rows share this adapter as their listener. Each row's position comes from the tag
        // that initViewDate writes on every bind, so a recycled view reports its current position.
        inflate.setOnClickListener(this);
        return myHolder;
    }

    //设置item的点击事件
    @Override
    public void onClick(View v) {
        // With no listener set, taps on rows are ignored.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initViewDate(holder, position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final TextView tv_text;
        private final LinearLayout ll_item;
        private final View v_left;

        public MyHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);
            tv_text = itemView.findViewById(R.id.tv_text);
            v_left = itemView.findViewById(R.id.v_left);

        }
    }

    //    itemClick接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Rows are the data plus one for each extra view; e.g. 5 categories with header and footer
        // give 7: header at 0, data at 1–5, footer at 6.
        int count = (data == null ? 0 : data.size());
        if (VIEW_FOOTER != null) {
            count++;
        }
        if (VIEW_HEADER != null) {
            count++;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first; with a header, a footer and no data, position 0 is the
        // header and position 1 the footer.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // The condition holds only while nothing is stored, so the first RecyclerView attached
            // is kept and later ones do not replace it; exceptions from span setup are printed and
            // swallowed.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addHeaderView(View headerView) {
        // Only one header is allowed; a second call throws. Inserting it at 0 shifts every data
        // row down by one position.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //宽度填满，高度自适应
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            // Refreshes the grid span lookup so the new header spans the whole row, if the adapter
            // is already attached.
            ifGridLayoutManager();
            notifyItemInserted(0);

        }

    }

    /**
     * 给recyclerview添加footerView
     */

    public void addFooterView(View footerView) {
        // Only one footer is allowed; a second call throws.
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //宽度填满，高度自适应
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            // VIEW_FOOTER is already set, so getItemCount counts the footer and its last index is
            // the footer's position; e.g. 5 categories and no header insert at 5.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 网格布局时让header和footer占满整行
     */
    private void ifGridLayoutManager() {
        // Before the adapter is attached there is no layout manager to set up;
        // onAttachedToRecyclerView calls this again once attached.
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridManager.getSpanSizeLookup();
            // Replaces any span lookup already on the manager: header and footer take getSpanCount
            // columns and every other row takes one.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderView(position) || isFooterView(position)) ?
                            gridManager.getSpanCount() : 1;
                }
            });

        }

    }

    //判断是否有Heder
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }


    //判断是否有Footer
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    //判端当前item是哪个
    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // The footer's position follows the current count, so it moves when the data size changes.
        return haveFooterView() && position == getItemCount() - 1;
    }

    // 更新选中状态的方法
    public void setSelectedIndex(int selectedIndex) {
        // Callers pass a data index; rebinding all rows clears the old highlight and draws the new
        // one.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();  // 更新列表显示
    }

    private void initViewDate(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are supplied already filled, so there is nothing to bind.
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        int dataIndex = haveHeaderView() ? position - 1 : position;
        MyHolder myHolder = (MyHolder) holder;
        // Stores the data index (position less the header row) for onClick to read back.
        myHolder.itemView.setTag(dataIndex);

        // Both branches set every styled view because recycled rows keep their old state; only the
        // text color and the left marker differ.
        if (selectedIndex == dataIndex) {
            myHolder.ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
            myHolder.tv_text.setTextColor(Color.parseColor("#191E2A"));
            myHolder.v_left.setVisibility(View.VISIBLE);
        } else {
            myHolder.ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
            myHolder.tv_text.setTextColor(Color.parseColor("#9FA0A5"));
            myHolder.v_left.setVisibility(View.GONE);
        }

        // The position, less the header row, indexes data.
        myHolder.tv_text.setText(data.get(dataIndex).getName());

    }
}
