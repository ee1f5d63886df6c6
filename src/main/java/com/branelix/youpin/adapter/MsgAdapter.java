/*
 * Renders message rows. Each row loads the sender's avatar and the post image with Glide. It then
 * fills name, comment and time according to which related objects are present, and masks an
 * 11-digit all-digit name. Rows whose type is "0" end with a heart in the content view. isAllNum
 * decides whether a name is masked.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MsgResponseEntity;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgResponseEntity.DataBean.DynamicRmationBean, BaseViewHolder> {

    public MsgAdapter(List<MsgResponseEntity.DataBean.DynamicRmationBean> data) {
        super(R.layout.item_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgResponseEntity.DataBean.DynamicRmationBean msg) {
        // The member and the dynamic may be missing; a missing one loads null, which clears the
        // image.
        Glide.with(baseViewHolder.itemView.getContext()).load(null != msg.getMember() ? msg.getMember().getHead_ico() : null).into((ImageView) baseViewHolder.getView(R.id.vIcon));
        Glide.with(baseViewHolder.itemView.getContext()).load(null != msg.getDynamic() ? msg.getDynamic().getImgs() : null).into((ImageView) baseViewHolder.getView(R.id.vContentImg));


        // A row with a comment shows name, comment text and time; without a comment the name
        // is set and the content and time views are cleared; without a member all three are cleared.
        if (null != msg && null != msg.getDynamic_comment() && null != msg.getMember()) {
            String name = msg.getMember().getTrue_name();
            String content = msg.getDynamic_comment().getContent();

            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            // 如果是手机号, 那么前3位和后4位显示, 中间替换为'*'
            if (name.length() == 11 && isAllNum(name)) {
                // Example: "13812345678" keeps "138" and substring(7) "5678", which gives
                // "138****5678".
                String prefix = name.substring(0, 3);
                String sufix = name.substring(7);
                name = prefix + "****" + sufix;
            }

            // The stored comment text goes through DynamicAdapter.dynamicCommentDecode before
            // display; the raw text is not shown.
            content = DynamicAdapter.dynamicCommentDecode(content);

            baseViewHolder.setText(R.id.vTitle, name)
                    .setText(R.id.vContent, content)
                    .setText(R.id.vTime, msg.getCreate_time());
        } else if (null != msg && null != msg.getMember()) {
            String name = msg.getMember().getTrue_name();

            if(TextUtils.isEmpty(name)) {
            name = "";
            }
            // 如果是手机号, 那么前3位和后4位显示, 中间替换为'*'
            if (name.length() == 11 && isAllNum(name)) {
                String prefix = name.substring(0, 3);
                String sufix = name.substring(7);
                name = prefix + "****" + sufix;
            }
            // Clearing content and time stops a recycled row from keeping a previous row's
            // comment.
            baseViewHolder.setText(R.id.vTitle, name)
                    .setText(R.id.vContent, "")
                    .setText(R.id.vTime, "");

        } else {
            baseViewHolder.setText(R.id.vTitle, "")
                    .setText(R.id.vContent, "")
                    .setText(R.id.vTime, "");
        }

        // Runs after all three branches, so for type "0" the heart replaces whatever content text
        // was set above.
        if(msg.getType()!=null&&msg.getType().equals("0")){
            baseViewHolder.setText(R.id.vContent, "♡");
        }
    }

    /**
     * Returns false for null or empty input. Otherwise every one-character substring must parse
     * with Integer.valueOf. Example: "1381234567a" fails at the last character.
     */
    private boolean isAllNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            try {
                Integer.valueOf(temp);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
