/*
 * Fills a comment row from a CommentBean: avatar, nickname, text, like count and a formatted time.
 * Clicks on the like area and delete button go to the adapter's child-click listener. The delete
 * button shows only when the comment's user id equals the stored id of the current user.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.CommentBean;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.view.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
	public CommentAdapter() {
		super(R.layout.item_comment);
	}

	@Override
	protected void convert(BaseViewHolder helper, CommentBean item) {
		Glide.with(mContext).load(item.getHeadPhoto()).into((CircleImageView) helper.getView(R.id.iv_avatar));
		// The like icon is selected only for the exact string "1"; null counts as not liked.
		helper.getView(R.id.prise_icon).setSelected(TextUtils.equals("1", item.getIsPraiseComment()));
		if (TextUtils.equals(MyApplication.getInstance().getBaseSharePreference().readUserId(), item.getSysUserId())) {
			helper.getView(R.id.comment_delete).setVisibility(View.VISIBLE);
		}else {
			helper.getView(R.id.comment_delete).setVisibility(View.GONE);
		}
		// A null or empty like count shows "0". The creation time is parsed with the pattern
		// yyyy-MM-dd HH:mm:ss into a timestamp before DateMethod formats it.
		helper.setText(R.id.tv_name, item.getNickName())
				.setText(R.id.tv_content, item.getContent())
				.addOnClickListener(R.id.prise_layout)
				.addOnClickListener(R.id.comment_delete)
				.setText(R.id.prise_number, TextUtils.isEmpty(item.getZambiaCount()) ? "0" : item.getZambiaCount())//点赞
				.setText(R.id.tv_time, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
	}
}
