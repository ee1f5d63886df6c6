/*
 * Fills an item_search_topic row for each topic: its word and its total, with "条动态" (posts) after
 * the count.
 */
package com.branelix.youpin.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.v2.entity.SearchTopicEntity;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<SearchTopicEntity.DataBean, BaseViewHolder> {
    public SearchTopicAdapter(List<SearchTopicEntity.DataBean> data) {
        super(R.layout.item_search_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTopicEntity.DataBean item) {
        // The "" prefix makes a null word show as the text "null".
        helper.setText(R.id.vTopicName,""+item.getWord())
        .setText(R.id.vMsgCount,item.getTotal()+"条动态");
    }
}
