/*
 * Shows a grid of approvers by name, each cell with a delete icon that removes that approver from
 * the backing list and redraws. setFlag decides whether the icons appear: true hides them, false
 * shows them. The list is null until setList is called, and getCount reports zero rows until then.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.OaBean.ApproverBean;

import java.util.List;

public class CostPeopleGridAdapter extends BaseAdapter {
	private Context context;
	private List<ApproverBean> list;
	private CostPeopleGridAdapter.ViewHolder holder;

	/**
	 * Read only inside getView, and setFlag does not call notifyDataSetChanged, so a change
	 * appears at the next redraw.
	 */
	private boolean flag;

	public void setList(List<ApproverBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public CostPeopleGridAdapter(Context context) {
		this.context = context;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ApproverBean getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_cost_people_grid, null);
			holder = new CostPeopleGridAdapter.ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.textName.setText(list.get(i).getDeclaredPersonName());
		holder.imgDelete.setVisibility(flag ? View.GONE : View.VISIBLE);
		holder.imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Removes from the very list passed to setList, so the caller's list shrinks too;
				// i is the position at which the cell was bound.
				list.remove(i);
				notifyDataSetChanged();
			}
		});

		return view;
	}

	class ViewHolder {
		@BindView(R.id.text)
		TextView textName;
		@BindView(R.id.img_delete)
		ImageView imgDelete;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
