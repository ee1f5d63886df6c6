/*
 * Binds level rows: the level text is set, and the text view's selected state mirrors isSelect, so
 * a selector-based style can mark the chosen level.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.LevelBean;

public class RecycleViewChangeLevelAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {

    public RecycleViewChangeLevelAdapter() {
        super(R.layout.item_change_level_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean item) {
        helper.setText(R.id.text, item.getLevel());
        helper.getView(R.id.text).setSelected(item.isSelect());
    }
}
