/*
 * Fills the group-buy rows on the home page. Each row shows the picture, the name, the group
 * price, a struck-through single-buy price, a group size tag and the assemble count. Like the
 * guess-love adapter, it hides the picture when a bean has no gg_img.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopmallHomePintuanListBean;

public class ShopmallHomePintuanAdapter extends BaseQuickAdapter<ShopmallHomePintuanListBean.DataBean, BaseViewHolder> {

    public ShopmallHomePintuanAdapter() {
        super(R.layout.item_shopmall_homepintuan);
    }

    /**
     * Appending an empty string to the assemble count passes a string to setText, so the text
     * overload is used whatever type the getter returns. For example, 3 with num 2 shows "2人团" and
     * "3".
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopmallHomePintuanListBean.DataBean item) {

        // The image is hidden with INVISIBLE when gg_img is empty, and set VISIBLE again
        // otherwise, so recycled rows don't keep a hidden picture.
        String gg_img = item.getGg_img();
        //判空显示
        if (TextUtils.isEmpty(gg_img)) {
            helper.getView(R.id.image_goods_pic).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.image_goods_pic).setVisibility(View.VISIBLE);
            //主图
            Glide.with(mContext)
                    .load(gg_img)
                    .into(((ImageView) helper.getView(R.id.image_goods_pic)));
        }
        //商品名称
        helper.setText(R.id.textview_title, item.getName())
                // 拼团价
                .setText(R.id.textview_groupPrice, item.getPrice())
                // 单价
                .setText(R.id.textview_sellPrice, "单价买¥" + item.getSell_price())
                //几人团
                .setText(R.id.textview_tab, item.getNum() + "人团")
                .setText(R.id.textview_tab_leftnum, item.getAssemble_num() + "");
        //删除线
        ((TextView) helper.getView(R.id.textview_sellPrice)).getPaint().setFlags(((TextView) helper.getView(R.id.textview_sellPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
