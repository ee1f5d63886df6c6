/*
 * Fills a cost-record card from a CostListBean: user name, type name, date, amount and a Chinese
 * purpose label mapped from purpose codes "1" to "11". The cancel button shows only when the
 * item's visible flag is false. Clicks on the six card layouts and the cancel button go to the
 * adapter's child-click listener.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.CostListBean;

public class CostAddAdapter extends BaseQuickAdapter<CostListBean, BaseViewHolder> {
	/**
	 * Rewritten by each convert call before it is read, so it carries nothing from one row to the
	 * next.
	 */
	private String use;
	public CostAddAdapter() {
		super(R.layout.item_cost_add_adapter);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, CostListBean item) {
		// A null purpose is treated as an unknown code; unknown codes fall to an empty label.
		String purpose = item.getPurpose();
		switch (purpose == null ? "" : purpose){
			case "1":
				use = "出差";
				break;
			case "2":
				use = "业务";
				break;
			case "3":
				use = "薪资";
				break;
			case "4":
				use = "社保(保险)";
				break;
			case "5":
				use = "福利";
				break;
			case "6":
				use = "公摊";
				break;
			case "7":
				use = "交通";
				break;
			case "8":
				use = "补助";
				break;
			case "9":
				use = "伙食";
				break;
			case "10":
				use = "其他";
				break;
			case "11":
				use = "办公";
				break;
				default:
					use = "";
					break;
		}
		// A non-empty creation time must be at least ten characters long, because only its first
		// ten characters are shown.
		baseViewHolder.setText(R.id.text_name, item.getUsername())
				.setText(R.id.text_type, item.getTypeName())
				.setText(R.id.text_time, !TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime().substring(0, 10) : "")
				.setText(R.id.text_money, item.getMoney())
				.setText(R.id.text_use, use)
				.setVisible(R.id.cancel_button, !item.isVisible())
				.addOnClickListener(R.id.cardLayout1)
				.addOnClickListener(R.id.cardLayout2)
				.addOnClickListener(R.id.cardLayout3)
				.addOnClickListener(R.id.cardLayout4)
				.addOnClickListener(R.id.cardLayout5)
				.addOnClickListener(R.id.cardLayout6)
				.addOnClickListener(R.id.cancel_button);
		// The left marker is selected only when purposestatus is exactly "1"; null counts as
		// unselected.
		baseViewHolder.getView(R.id.left_select).setSelected(TextUtils.equals(item.getPurposestatus(), "1"));
	}
}
