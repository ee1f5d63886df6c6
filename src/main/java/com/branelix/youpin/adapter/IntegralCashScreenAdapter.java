/*
 * Binds classify entries into a screening list and highlights one of them. The row whose
 * RecyclerView position equals checkItemIndex gets the highlight text color, and every other row
 * gets the normal color.
 */
package com.branelix.youpin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsClassifyListBean;

/**
 * 文件描述：积分兑现页面的筛选adapter
 */
public class IntegralCashScreenAdapter extends BaseQuickAdapter<GoodsClassifyListBean.DataBean, BaseViewHolder> {
   /**
    * Position of the highlighted row. -1 matches no row, so every row is drawn in the normal
    * color.
    */
   private int checkItemIndex = -1;
    public IntegralCashScreenAdapter( int checkItemIndex) {
        super(R.layout.item_integralcash_screen);
        this.checkItemIndex = checkItemIndex;
    }

    /**
     * Changes only the field. Rows already on screen keep their colors until the caller makes the
     * adapter rebind them, for example with notifyDataSetChanged.
     */
    public void setCheckItemIndex(int checkItemIndex) {
        this.checkItemIndex = checkItemIndex;
    }

    @Override
    protected void convert(BaseViewHolder harvesterHolder, GoodsClassifyListBean.DataBean dataBean) {

        harvesterHolder.setText(R.id.textview_title,dataBean.getName());

        // Both branches set a color, so a recycled row that was highlighted before is reset.
        if (harvesterHolder.getPosition() == checkItemIndex){
            ((TextView)harvesterHolder.getView(R.id.textview_title)).setTextColor(mContext.getResources().getColor(R.color.color_ea4241));
        }else {
            ((TextView)harvesterHolder.getView(R.id.textview_title)).setTextColor(mContext.getResources().getColor(R.color.color_191e2a));
        }

    }
}
