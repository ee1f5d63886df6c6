/*
 * Shows the subcategories of one top-level category as image and name cells, with an optional
 * header view at position 0 and a footer view at the last position. onBindViewHolder turns an
 * adapter position into a data index by dropping the header row, and initViewDate binds that
 * index. A tap on a cell passes the item's id and name, the level1Name fixed at construction, and
 * the data index to the registered listener. When the RecyclerView uses a GridLayoutManager,
 * ifGridLayoutManager makes the header and footer span a full row.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsClassifyListBean;

import java.util.List;

public class GoodsClassifyRightAdapter extends RecyclerView.Adapter<GoodsClassifyRightAdapter.MyHolder> {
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

    //创建构造方法，接收数据集
    public GoodsClassifyRightAdapter(List<GoodsClassifyListBean.DataBean> data, Context context, String level1Name) {
        this.data = data;
        this.mContext = context;
        // Passed unchanged as the third argument of every click callback.
        this.level1Name = level1Name;
    }

    private List<GoodsClassifyListBean.DataBean> data;
    private Context mContext;
    private String level1Name;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer views are also wrapped in MyHolder; its lookups return null when those
        // views lack the ids, which is harmless because binding skips them.
        MyHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            holder = new MyHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            holder = new MyHolder(VIEW_HEADER);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_classify_rightrv, parent, false);
            holder = new MyHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) return;
        // With a header, the data index is one less than the position; e.g. position 3 binds data
        // item 2.
        initViewDate(holder, haveHeaderView() ? position - 1 : position);
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_classImg;
        private final TextView tv_className;
        private final LinearLayout ll_item;
        private final View v_top;

        public MyHolder(View itemView) {
            super(itemView);

            iv_classImg = itemView.findViewById(R.id.iv_classImg);
            tv_className = itemView.findViewById(R.id.tv_className);
            ll_item = itemView.findViewById(R.id.ll_item);
            v_top = itemView.findViewById(R.id.v_top);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are the data plus one for each extra view; a null list counts as empty.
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
        // The header is tested first, so with no data and both extra views, position 0 is the
        // header and 1 the footer.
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
            // is kept; exceptions from span setup are printed and swallowed.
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
        // row down by one.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        } else {
            //宽度填满，高度自适应
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_HEADER = headerView;
            ifGridLayoutManager();
            notifyItemInserted(0);

        }

    }

    /**
     * 给recyclerview添加footerView
     */

    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        } else {
            //宽度填满，高度自适应
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            VIEW_FOOTER = footerView;
            ifGridLayoutManager();
            // VIEW_FOOTER is already set, so getItemCount includes it and the last index is the
            // new footer's position.
            notifyItemInserted(getItemCount() - 1);

        }

    }

    /**
     * 网格布局时让header和footer占满整行
     */
    private void ifGridLayoutManager() {
        // Before attachment there is no layout manager; onAttachedToRecyclerView repeats this
        // call.
        if (mRecyclerView == null) return;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridManager.getSpanSizeLookup();
            // Replaces any existing span lookup: header and footer take getSpanCount columns and
            // every other cell takes one.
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
        // The footer's position follows the current count, so it moves as the data size changes.
        return haveFooterView() && position == getItemCount() - 1;
    }


    //item点击回调
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the item's id, its name (null becomes empty), the level1Name given to the
         * constructor, and the item's data index as sort.
         */
        void onItemClickListener(String id, String name, String name2, int sort);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void initViewDate(MyHolder holder, int position) {
        // Data indexes 0 to 2 show the top spacer and all others hide it; both branches are set
        // because recycled holders keep their last visibility.
        if (position == 0 || position == 1 || position == 2) {
            holder.v_top.setVisibility(View.VISIBLE);

        } else {
            holder.v_top.setVisibility(View.GONE);
        }

        String img = data.get(position).getImg();

        // An empty image URL loads null, which clears whatever image a recycled view last
        // showed.
        Glide.with(mContext).load(TextUtils.isEmpty(img) ? null : img).into(holder.iv_classImg);

        String name = data.get(position).getName();
        // An empty or null name shows as empty text.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        holder.tv_className.setText(name);

        // Each bind sets a fresh listener that captures this bind's data index, replacing the one
        // left by a recycled view.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                // The name is read again at tap time, so the callback sees the bean's current
                // value.
                String name = data.get(position).getName();
                if (name == null) {
                    name = "";
                }

                onItemClickListener.onItemClickListener(data.get(position).getId(), name, level1Name, position);

            }
        });

    }
}
