/*
 * Lists member goods in a plain ListView. setList replaces the data and refreshes the view, and
 * getView reuses row views through a ButterKnife-bound ViewHolder stored in each view's tag. Each
 * row shows the image, name, monthly sales, savings (sell price minus group price), group price
 * and a struck-through market price.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.VipGoodsBean;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VipListAdapter extends BaseAdapter {
    /**
     * It starts empty, and setList may replace it with null, which getCount treats as zero rows.
     */
    private List<VipGoodsBean> list = new ArrayList<>();
    /**
     * This shared field holds the holder of whichever row was bound last. getView assigns it
     * before every use, so it carries no state between calls.
     */
    private ViewHolder holder;

    /**
     * The caller's list is kept as is, not copied, and notifyDataSetChanged makes the ListView
     * rebind its rows from it.
     */
    public void setList(List<VipGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VipGoodsBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {


        // A row view is inflated and bound only when none is offered for reuse. After that the
        // holder travels with the view through its tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The savings are computed before anything is drawn. For example, sell "59.90" and group
        // "49.90" give about 10.0, and a price that won't parse throws NumberFormatException for
        // the whole row.
        Double save = Double.parseDouble(list.get(i).getSell_price()) - Double.parseDouble(list.get(i).getGroup_price());
        String gg_img = list.get(i).getGg_img();
        //判空显示
        if (TextUtils.isEmpty(gg_img)) {
            // INVISIBLE keeps the image's space, and VISIBLE is restored in the other branch so
            // that a reused row doesn't stay hidden.
            holder.goodsImg.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.VISIBLE);

            // Images load through Glide with the list's context, using the full URL from
            // BaseContent and the shared options2 request options.
            Glide.with(viewGroup.getContext())
                    .load(BaseContent.getCompleteImageUrl(gg_img))
                    .apply(GlideUtils.options2())
                    .into(holder.goodsImg);
        }
        holder.goodsName.setText(list.get(i).getName());
        holder.sellNum.setText("月销: " + list.get(i).getSale());
        holder.saveMoney.setText("省 ¥" + NumberUtils.formatNumber(save));
        holder.sellMoney.setText(list.get(i).getGroup_price());
        holder.marketPrice.setText("¥ " + list.get(i).getMarket_price());
        // The strike-through bit is OR-ed in on every bind. Since it only ever sets the bit,
        // reused rows keep the line and the other paint flags stay intact.
        holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        return view;
    }

    /**
     * The fields are filled by VipListAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs,
     * and each id must exist in item_vip_list.
     */
    static class ViewHolder {
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.sell_num)
        TextView sellNum;
        @BindView(R.id.save_money)
        TextView saveMoney;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.sell_money)
        TextView sellMoney;
        @BindView(R.id.market_price)
        TextView marketPrice;
        @BindView(R.id.buy_now)
        TextView buyNow;

        /**
         * Binding happens once per inflated row view, because reused rows get this holder back
         * from the tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
