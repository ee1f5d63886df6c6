/*
 * Shows each search string as the text of an item_search row. No initial list is passed to the
 * constructor.
 */
package com.branelix.youpin.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;

public class SearchAdapterV2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAdapterV2() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_search_text, item);
    }

}
