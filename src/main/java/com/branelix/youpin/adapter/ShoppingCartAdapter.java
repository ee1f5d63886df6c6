/*
 * Drives a sticky-header ListView for the shopping cart, with one row per goods line and one store
 * header per run of rows from the same seller. setList swaps in a new row list and the image flag,
 * then notifies the view. getHeaderView and getView then bind from that list. Every tap on a store
 * checkbox, goods checkbox, plus, minus or quantity is passed on by row position to the
 * CartListClickListener. The adapter changes no cart state on its own, so new state only shows
 * after the owner calls setList again.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShoppingCartBean;
import com.branelix.youpin.interfaces.CartListClickListener;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickyListHeadersAdapter adds getHeaderView and getHeaderId on top of the ordinary BaseAdapter
 * row methods.
 */
public class ShoppingCartAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * It starts as an empty list, so getCount returns 0 before the first setList. After that it is
     * the caller's own list object, not a copy.
     */
    private List<ShoppingCartBean.CartListBean> list = new ArrayList<>();
    private CartListClickListener listener;
    /**
     * This is set by setList and only controls whether getView loads goods images. When false, the
     * image view is left as it is.
     */
    private boolean flag;

    public ShoppingCartAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows and headers from the new list.
     */
    public void setList(List<ShoppingCartBean.CartListBean> list, boolean flag) {
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * This must be set before the user can tap, because every click handler calls it without a
     * check.
     */
    public void setCartListClickListener(CartListClickListener listener) {
        this.listener = listener;
    }

    /**
     * The store name and the selected state are read from the row at the position the library
     * passes. So every row of one seller should carry the same true_name and parentStatus, or the
     * header shows whichever row it was asked for.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View headerView;
        HeaderViewHolder holder;
        // Header views are inflated only when none is offered for reuse, and the holder cached in
        // the tag saves repeated findViewById calls.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            headerView = mInflater.inflate(R.layout.item_shopping_cart_store, parent, false);
            holder.parentStatus = (LinearLayout) headerView.findViewById(R.id.store_select);
            holder.logo = (ImageView) headerView.findViewById(R.id.store_logo);
            holder.storeName = (TextView) headerView.findViewById(R.id.store_name);
            headerView.setTag(holder);
        } else {
            headerView = convertView;
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.storeName.setText(list.get(position).getTrue_name());
        holder.parentStatus.setSelected(list.get(position).isParentStatus());
        // A new listener is attached on every bind and captures the current position, so a reused
        // header reports the position it was last bound for.
        holder.parentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.storeStatusClick(position);
            }
        });
        return headerView;
    }

    @Override
    public long getHeaderId(int i) {
        // The seller id is the header id, so neighbouring rows with equal ids share one header.
        // For example, ids 5, 5, 8 give two store headers, which means each seller's rows must sit
        // next to each other in the list.
        return list.get(i).getSeller_id();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so it changes when rows move and doesn't identify a cart
        // entry.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // Each new goods row is inflated once, its views are cached in a ViewHolder, and recycled
        // rows take the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_shopping_cart_goods, parent, false);
            holder.goodsName = (TextView) view.findViewById(R.id.goods_name);
            holder.goodsStyle = (TextView) view.findViewById(R.id.goods_style);
            holder.goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            holder.goodsNumber = (TextView) view.findViewById(R.id.goods_number);
            holder.reduce = (ImageView) view.findViewById(R.id.num_reduce);
            holder.image = (ImageView) view.findViewById(R.id.goods_logo);
            holder.add = (ImageView) view.findViewById(R.id.num_add);
            holder.goodsSelect = (LinearLayout) view.findViewById(R.id.goods_select);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Plus and minus take their selected and enabled states from the same bean flag, so the
        // drawn state always matches whether the button reacts.
        holder.goodsSelect.setSelected(list.get(position).isGoodsStatus());
        holder.add.setSelected(list.get(position).isAddEnable());
        holder.add.setEnabled(list.get(position).isAddEnable());
        holder.reduce.setEnabled(list.get(position).isReduceEnable());
        holder.reduce.setSelected(list.get(position).isReduceEnable());


        // All four handlers are replaced on each bind so that a recycled row reports its current
        // position and not an old one.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsAddClick(position);
            }
        });

        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsReduceClick(position);
            }
        });

        holder.goodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsStatusClick(position);
            }
        });

        holder.goodsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goodsNumberClick(position);
            }
        });

        // Only the image is gated by flag, while the text fields below are set on every bind.
        if (flag) {
            Glide.with(mContext)
                    .load(BaseContent.getCompleteImageUrl(list.get(position).getImg()))
                    .apply(GlideUtils.options2())
                    .into(holder.image);
        }

        holder.goodsName.setText(list.get(position).getName());
        // The count is turned into a String, because TextView.setText(int) would read an int as a
        // string resource id.
        holder.goodsNumber.setText(list.get(position).getCount() + "");
        // Without info the style and price text are cleared, so a recycled row does not show the
        // previous item's values.
        if (list.get(position).getInfo() != null) {
            holder.goodsStyle.setText(list.get(position).getInfo().getNew_spec_array());
            holder.goodsPrice.setText(list.get(position).getInfo().getSell_price());
        } else {
            holder.goodsStyle.setText("");
            holder.goodsPrice.setText("");
        }

        return view;
    }

    /**
     * This holds the looked-up views of one goods row. It is stored as the row's tag and reused
     * whenever that view is recycled.
     */
    class ViewHolder {
        TextView goodsName;
        TextView goodsStyle;
        TextView goodsPrice;
        TextView goodsNumber;
        ImageView image;
        ImageView add;
        ImageView reduce;
        LinearLayout goodsSelect;
    }

    /**
     * This holds the views of one store header, cached in the same way as ViewHolder.
     */
    class HeaderViewHolder {
        LinearLayout parentStatus;
        ImageView logo;
        TextView storeName;
    }

}
