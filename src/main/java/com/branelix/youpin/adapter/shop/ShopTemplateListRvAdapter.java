/*
 * Binds a list of template entries into RecyclerView rows, each with a title and a thumbnail. The
 * constructor keeps the caller's list, and onCreateViewHolder inflates the row and caches its
 * views in MyHolder. initView fills each row with the title, then shows a placeholder when the
 * image path is empty, or otherwise starts a Glide load of the path made absolute by
 * netUrlAllPath. A click on the row's ll_all view reports the bound position to the listener
 * registered with setItemClickListener.
 */
package com.branelix.youpin.adapter.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopTemplateListBean;

import java.util.ArrayList;
import java.util.List;

public class ShopTemplateListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor overwrites this with the caller's list; a null list makes getItemCount
     * report 0.
     */
    private List<ShopTemplateListBean.DataBean> data = new ArrayList<>();
    private Context mContext;

    public ShopTemplateListRvAdapter(Context context, List<ShopTemplateListBean.DataBean> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the root view's XML layout
        // params.
        View view = View.inflate(mContext, R.layout.shop_item_template_list, null);
        return new ShopTemplateListRvAdapter.MyHolder(view);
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
        ShopTemplateListRvAdapter.MyHolder viewHolder = (ShopTemplateListRvAdapter.MyHolder) holder;
        viewHolder.itemView.setTag(position);
        String title = data.get(position).getTitle();
        title = TextUtils.isEmpty(title) ? "" : title;
        String img = data.get(position).getImg();
        viewHolder.tv.setText(title);
        // An empty or null path shows the placeholder at once without a request; otherwise Glide
        // loads the image resized to 200 by 200 pixels and falls back to the same placeholder if
        // the load fails.
        if (TextUtils.isEmpty(img)) {
            viewHolder.iv.setImageResource(R.mipmap.shop_placeholder);
        } else {
            Glide.with(mContext)
                    .load(netUrlAllPath(img))
                    .apply(new RequestOptions().override(200, 200).error(R.mipmap.shop_placeholder))
                    .into(viewHolder.iv);
        }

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

    // Prefixes relative paths with the image server address; absolute URLs are kept.
    public static String netUrlAllPath(String time) {
        // Null, empty or whitespace-only input gives an empty string. Whitespace is trimmed first,
        // so " a.png " becomes "a.png" and then gets the fixed prefix. A path beginning with
        // "https" is kept as it is, because it also starts with "http".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        time = time.trim();
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (!time.startsWith("http")) {
            time = "http://shop-images.example/" + time;
        }
        return time;
    }

    /**
     * Caches the image, title and clickable container views, found once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        private final TextView tv;
        private final View ll_all;

        public MyHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
            ll_all = itemView.findViewById(R.id.ll_all);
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
