/*
 * Binds a product card for each GoodsListBean: picture through Glide, title, sales count,
 * struck-through original price prefixed with ¥, and selling price. A null or empty name is shown
 * as empty text. Odd positions reveal a left spacer view that even positions hide.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsListBean;

public class ClassGoodsListAdapter extends BaseQuickAdapter<GoodsListBean,BaseViewHolder> {
	public ClassGoodsListAdapter() {
		super(R.layout.item_newgoods_list);
	}
	@Override
	protected void convert(BaseViewHolder helper, GoodsListBean item) {
		String img = item.getImg();
		String name = item.getName();
		String sell_price = item.getSell_price();
		String market_price = item.getMarket_price();
		String sale = item.getSale();
		if (TextUtils.isEmpty(name)) {
			name ="";
		}

		// For an empty URL a null load is issued so a recycled card drops the previous item's
		// picture.
		if (!TextUtils.isEmpty(img)) {
			Glide.with(mContext).load(img).into((ImageView) helper.getView(R.id.image_goods_pic));
		} else {
			Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
		}
		helper.setText(R.id.textview_title,name);
		helper.setText(R.id.textview_sale_number, sale);
		helper.setText(R.id.textview_originalPrice, "¥"+market_price);
		helper.setText(R.id.textview_sellprice,sell_price);
		TextView textView_originalPrice = (TextView) helper.getView(R.id.textview_originalPrice);
		// ORs the strike-through flag into the paint's current flags, so flags already set on that
		// paint stay on.
		textView_originalPrice.getPaint().setFlags(textView_originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		int position = helper.getPosition();
		// Positions 1, 3, 5 show the left spacer and 0, 2, 4 hide it; both branches are set
		// because a recycled card keeps its last visibility.
		if (position % 2 == 1) {
			helper.getView(R.id.view_left).setVisibility(View.VISIBLE);
		}else {
			helper.getView(R.id.view_left).setVisibility(View.GONE);
		}

	}
}
