/*
 * Binds message rows. Title, content and time are each turned from null or empty into "". The
 * content is passed through HtmlUtil.delHTMLTag when it is non-empty, and the three texts are set
 * on the row.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyMessageBean;
import com.branelix.youpin.utils.HtmlUtil;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {

    public MyMessageAdapter(){
        super(R.layout.item_message);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
        String title = item.getTitle();
        String content = item.getContent();
        String time = item.getTime();
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        // Only non-empty content is stripped, so the helper is never called with an empty string.
        if (!TextUtils.isEmpty(content)) {
            content = HtmlUtil.delHTMLTag(content,false);
        }
        // Registering item_sysmsg_main as a child-click target routes taps on it to the
        // item-child-click listener the host screen sets on the adapter.
        helper.setText(R.id.tv_sysmsgTitle, title).
                setText(R.id.tv_content_sysmsg,content).setText(R.id.tv_sysmsgTime,time).
                addOnClickListener(R.id.item_sysmsg_main);
    }
}
