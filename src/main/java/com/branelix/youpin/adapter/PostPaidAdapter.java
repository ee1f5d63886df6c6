/*
 * Binds post-paid rows by hiding the consult tag and setting the content, name, time and tag texts
 * to the same fixed values for every item.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.PostPaidBean;
import com.branelix.youpin.utils.DateMethod;

public class PostPaidAdapter extends BaseQuickAdapter<PostPaidBean, BaseViewHolder> {

    public PostPaidAdapter() {
        super(R.layout.item_post_paid);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPaidBean item) {
        // The tag stays hidden even though its text is set to 推荐 below.
        helper.setVisible(R.id.consult_tag,false);
        helper.setText(R.id.consult_content,"")
                .setText(R.id.consult_name,"")
                .setText(R.id.consult_time, DateMethod.getStandardDate2(DateMethod.getDateToTimestamp("", "yyyy-MM-dd HH:mm:ss")))
                .setText(R.id.consult_tag, "推荐");
    }
}
