/*
 * Binds search rows by showing each SearchContentBean's keyword in item_search_text.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.SearchContentBean;

public class SearchAdapter extends BaseQuickAdapter<SearchContentBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean item) {

        helper.setText(R.id.item_search_text,item.getKeyword());

    }

}
