/*
 * Backs a ListView of strings built from select_page_lv_item, in one of two modes set by
 * isMultipleChoices. With "1", tapping a row flips that index's flag in checkList between "1" and
 * "0" and recolours the title; with any other value, a tap passes the row text to the registered
 * OnClickListener. checkList holds the caller's own list, so the caller reads the selections back
 * from it.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelix.youpin.R;

import java.util.ArrayList;
import java.util.List;

public class selectAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<String> dataList;
	/**
	 * Indexed in parallel with dataList, with "1" for checked; in multiple-choice mode it needs at
	 * least as many entries as dataList.
	 */
	private List<String> checkList;
	/**
	 * Read with equals, so it must be non-null; only "1" turns on toggling.
	 */
	private String isMultipleChoices;
	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Must be set before a tap in single-choice mode, because onClick calls it directly.
	 */
	private OnClickListener onClickListener;
 
	public interface OnClickListener{
		public void onClickListener(String name);
	}
	
	public selectAdapter(ArrayList<String> dataList, Context context , List<String> checkList, String isMultipleChoices) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.checkList = checkList;
		this.isMultipleChoices = isMultipleChoices;
	}
 
	public int getCount() {
		return dataList.size();
	}
 
	public Object getItem(int position) {
		return dataList.get(position);
	}
 
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// A recycled row reuses its cached ViewHolder instead of inflating and looking up m_title
		// again.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.select_page_lv_item,
					null);
			holder = new ViewHolder();
			holder.m_title = (TextView) convertView
					.findViewById(R.id.m_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String oneData = dataList.get(position);
		holder.m_title.setText(oneData);
		// The colour is reapplied on every bind, because a recycled row still has the colour of
		// the row it showed before.
		if (isMultipleChoices.equals("1")){
			if (checkList.get(position).equals("1")){
				holder.m_title.setTextColor(context.getResources().getColor(R.color.SelectActivity_list_check_textColor));
			}else{
				holder.m_title.setTextColor(context.getResources().getColor(R.color.SelectActivity_list_checkNot_textColor));
			}
		}
		final ViewHolder  finalHolder = holder;
		// A new listener is attached on each bind, so the captured position and oneData always
		// belong to the row now shown.
		holder.m_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isMultipleChoices.equals("1")){
					if (checkList.get(position).equals("1")){
						checkList.set(position, "0");
						finalHolder.m_title.setTextColor(context.getResources().getColor(R.color.SelectActivity_list_checkNot_textColor));
					}else{
						checkList.set(position, "1");
						finalHolder.m_title.setTextColor(context.getResources().getColor(R.color.SelectActivity_list_check_textColor));
					}
				}else{
					onClickListener.onClickListener(oneData);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView m_title;
	}
 
}
