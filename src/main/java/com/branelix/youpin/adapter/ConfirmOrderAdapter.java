/*
 * Lists the goods of an order being confirmed, one row per item, with a divider after each
 * seller's last row and minus/plus buttons that edit the quantity field. A button press parses the
 * field, writes the new count back and, if a listener was set, reports the count with an id of
 * that row's item. setList replaces the data and redraws, and rows are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.OrderSureBean;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
	private Context context;
	private List<OrderSureBean.GoodsBean.GoodsListBean> list = new ArrayList<>();
	/**
	 * Reassigned on every getView call, so it refers only to the row being filled at that moment.
	 */
	private ViewHolder holder;
	/**
	 * Optional; while null the buttons still change the field but report nothing.
	 */
	private OnClickListener onClickListener;
	public void setList(List<OrderSureBean.GoodsBean.GoodsListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public ConfirmOrderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(final int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}
		// The last row always shows the divider. Any other row shows it when the next row's
		// seller differs, so it marks each seller boundary; for sellers A,A,B the divider
		// appears after the second row.
		if (i < getCount() - 1) {
			// Every row after the first needs a non-null seller id, since the next row's id is the
			// receiver of equals.
			if (!list.get(i + 1).getSeller_id().equals(list.get(i).getSeller_id())) {
				holder.divideLine.setVisibility(View.VISIBLE);
			} else {
				holder.divideLine.setVisibility(View.GONE);
			}
		} else {
			holder.divideLine.setVisibility(View.VISIBLE);
		}
		holder.storeName.setText(list.get(i).getGoods_no());

		Glide.with(context).load(list.get(i).getImg()).apply(GlideUtils.options2()).into(holder.goodsLogo);
		holder.goodsName.setText(list.get(i).getName());
		// INVISIBLE rather than GONE keeps the style view's space, so rows with and without a spec
		// keep the same layout.
		if (TextUtils.isEmpty(list.get(i).getSpec_array())) {
			holder.goodsStyle.setVisibility(View.INVISIBLE);
		}else {
			holder.goodsStyle.setVisibility(View.VISIBLE);
			holder.goodsStyle.setText(list.get(i).getSpec_array());
		}
		holder.goodsPrice.setText(list.get(i).getSell_price());
		// The quantity label is hidden in every row; the quantity is edited through vInputCount.
		holder.goodsNumber.setVisibility(View.GONE);
		holder.goodsMarketPrice.setText("¥ "+list.get(i).getSell_price());
		holder.goodsMarketPrice.getPaint().setFlags(holder.goodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// the row's own holder, so the buttons change this row's count
		final ViewHolder itemHolder = holder;
		holder.vSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The count is read back from the text field; non-numeric text there is ignored.
				int cur_number;
				try {
					cur_number = Integer.parseInt(itemHolder.vInputCount.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}
				// "1" is the floor for this button: the field stays unchanged and nothing is
				// reported, while "3" becomes "2" and 2 is reported.
				if (cur_number == 1) {
					return;
				}

				int number = cur_number - 1;
				itemHolder.vInputCount.setText(number+"");
				if (onClickListener != null) {
					// i is the position captured when the row was bound, so the goods id comes
					// from that row's item.
					onClickListener.result(number, list.get(i).getGoods_id());
				}
			}
		});
		holder.vAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int cur_number;
				try {
					cur_number = Integer.parseInt(itemHolder.vInputCount.getText().toString());
				} catch (NumberFormatException e) {
					return;
				}

				// No upper limit is checked: "5" becomes "6" and 6 is reported with the item's
				// product id.
				int number = cur_number + 1;
				itemHolder.vInputCount.setText(number+"");
				if (onClickListener != null) {
					onClickListener.result(number,list.get(i).getProduct_id());
				}

			}
		});
		return view;
	}

	/**
	 * Replaces any earlier listener; passing null stops the reports.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	static class ViewHolder {
		@BindView(R.id.store_logo)
		ImageView storeLogo;
		@BindView(R.id.store_name)
		TextView storeName;
		@BindView(R.id.store_layout)
		LinearLayout storeLayout;
		@BindView(R.id.goods_logo)
		ImageView goodsLogo;
		@BindView(R.id.goods_name)
		TextView goodsName;
		@BindView(R.id.goods_style)
		TextView goodsStyle;
		@BindView(R.id.goods_price)
		TextView goodsPrice;
		@BindView(R.id.goods_market_price)
		TextView goodsMarketPrice;
		@BindView(R.id.goods_number)
		TextView goodsNumber;
		@BindView(R.id.divide_line)
		View divideLine;
		@BindView(R.id.vSub)
		TextView vSub;
		@BindView(R.id.vInputCount)
		EditText vInputCount;
		@BindView(R.id.vAdd)
		TextView vAdd;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives the new quantity and an item id after each accepted minus or plus press.
	 */
	public interface OnClickListener {
		void result(int count,String three_id);
	}
}
