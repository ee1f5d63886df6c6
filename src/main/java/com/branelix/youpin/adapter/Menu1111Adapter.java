/*
 * Shows a fixed menu. Each string becomes a row title, and the row's icon comes from an
 * eight-entry drawable array indexed by the row's position.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;

import java.util.List;

public class Menu1111Adapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Entry i is the icon for menu string i, because convert indexes this array with the holder
     * position.
     */
    int[] icons = {R.mipmap.ic_ssy1,R.mipmap.ic_ssy2,R.mipmap.ic_ssy3,R.mipmap.ic_ssy4,R.mipmap.ic_ssy5,R.mipmap.ic_ssy6,R.mipmap.ic_ssy7,R.mipmap.ic_ssy8};

    public Menu1111Adapter(List<String> menu) {
        super(R.layout.item_menu_1111,menu);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,String s) {
        baseViewHolder.setText(R.id.vTitle,s);
        baseViewHolder.itemView.findViewById(R.id.vIcon).setBackgroundResource(icons[baseViewHolder.getPosition()]);
    }
}
