/*
 * Binds recent-search rows: the name goes into item_search_recent_tv. item_search_recent_iv is
 * registered so taps on it reach the adapter's item-child-click listener.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.SearchContentBean;

public class SearchRecentAdapter extends BaseQuickAdapter<SearchContentBean, BaseViewHolder> {

    public SearchRecentAdapter() {
        super(R.layout.item_search_recent);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean item) {

        helper.setText(R.id.item_search_recent_tv,item.getName())
        .addOnClickListener(R.id.item_search_recent_iv);

    }

}
