/*
 * Shows each option string in the single text view of item_choose_options; BaseQuickAdapter calls
 * convert once for every row it binds.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;

public class ChooseOptionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	@Override
	protected void convert(BaseViewHolder baseViewHolder, String s) {
		baseViewHolder.setText(R.id.item_choose_options_tv, s);
	}

	public ChooseOptionsAdapter() {
		super(R.layout.item_choose_options);
	}


}
