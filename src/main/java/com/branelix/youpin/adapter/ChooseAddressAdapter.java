/*
 * Supplies address rows to a list widget. setList swaps the backing list and triggers a redraw,
 * getCount reports its size, and getView inflates or recycles a row and fills it from the
 * AddressBean at that position. A ViewHolder stored as the row's tag keeps the looked-up views, so
 * recycled rows skip the id lookups.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setList; setList may also pass null, which
	 * getCount treats as zero rows.
	 */
	private List<AddressBean> list = new ArrayList<>();
	private Context context;
	/**
	 * Refers only to the row being filled, since every getView call reassigns it.
	 */
	private ViewHolder holder;

	public void setList(List<AddressBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public ChooseAddressAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_choose_address, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Only the exact string "1" marks the default address; null or any other value hides the
		// label, and both branches are set because recycled rows keep the old visibility.
		if (TextUtils.equals(list.get(i).getIs_default(), "1")) {
			holder.defaultAddress.setVisibility(View.VISIBLE);
		} else {
			holder.defaultAddress.setVisibility(View.GONE);
		}
		holder.selectImg.setSelected(list.get(i).isSelect());
		holder.receiveName.setText(list.get(i).getAccept_name());
		holder.receiveNumber.setText(list.get(i).getTelphone());
		// Province, city, area and street are joined with single spaces, so parts A, B, C, D show
		// as "A B C D".
		holder.receiveAddressContent.setText(list.get(i).getChinese().getProvince() + " " + list.get(i).getChinese().getCity() + " " + list.get(i).getChinese().getArea() + " " + list.get(i).getAddress());
		return view;
	}

	static class ViewHolder {
		@BindView(R.id.receive_name)
		TextView receiveName;
		@BindView(R.id.receive_number)
		TextView receiveNumber;
		@BindView(R.id.default_address)
		TextView defaultAddress;
		@BindView(R.id.receive_address_content)
		TextView receiveAddressContent;
		@BindView(R.id.select_img)
		ImageView selectImg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
