/*
 * Lists category names. In edit mode each row shows a delete checkbox whose selected state mirrors
 * the item's select flag.
 */
package com.branelix.youpin.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopClassListBean;

public class ShopClassListRvAdapter extends BaseQuickAdapter<ShopClassListBean.DataBean, BaseViewHolder> {

    public boolean flag;//是否编辑状态
    /**
     * Affects only later convert calls, so the caller must refresh the adapter for visible rows to
     * switch mode.
     */
    public void setEdit(boolean edit) {
        this.flag = edit;
    }

    public ShopClassListRvAdapter() {
        super(R.layout.shop_item_class_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopClassListBean.DataBean item) {
        helper.setText(R.id.tv, item.getName());
        //删除框是否可见
        helper.setVisible(R.id.iv_delCheckBtn, flag);
        helper.getView(R.id.iv_delCheckBtn).setSelected(item.isSelect());
    }
}
