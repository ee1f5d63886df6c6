/*
 * Renders each comment item as one styled line: convert passes the content through
 * DynamicAdapter.dynamicCommentDecode, masks commenter and reply-target names that are 11 digits
 * long, and builds a SpannableString with the names in bold, in the form "name 回复 reName :
 * content" for replies or "name : content" otherwise.
 */
package com.branelix.youpin.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.DynamicBean;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicBean.CommentBean,BaseViewHolder> {

    public DynamicCommentAdapter() {
        super(R.layout.item_dynamic_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.CommentBean item) {
        helper.setIsRecyclable(false);
        String name = item.getU_name();
        String reName = item.getRe_name();
        String content = item.getContent();
        content = DynamicAdapter.dynamicCommentDecode(content);

        // Masking keeps the first three and last four characters, e.g. "12345678901" becomes
        // "123****8901"; names of other lengths or with any non-digit stay unchanged.
        if (name.length() == 11 && isAllNum(name))
            name = name.substring(0,3)+"****"+name.substring(7);

        if (reName.length() == 11 && isAllNum(reName))
            reName = reName.substring(0,3)+"****"+reName.substring(7);

        // Any replayu_id other than "0", null included, is treated as a reply.
        if (!TextUtils.equals(item.getReplayu_id(),"0")){
            String temp = name+" 回复 "+reName+" : "+content;
            SpannableString sp = new SpannableString(temp);
            // The reply target starts right after name and the " 回复 " separator.
            int start = name.length() + " 回复 ".length();
            // Example: name "ab" and reName "cd" give start 2 + 4 = 6 and end 8, so the span
            // covers "cd" in "ab 回复 cd : …".
            int end = start + reName.length();
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.content_comment, sp);
        }else {
            String temp = name+" : "+content;
            SpannableString sp = new SpannableString(temp);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.content_comment, sp);
        }
    }

    private boolean isAllNum(String number) {
        if (TextUtils.isEmpty(number))
            return false;
        boolean isNum = true;
        for (int i = 0; i < number.length(); i++) {
            // Each single-character substring is parsed on its own; Integer.valueOf throws on any
            // non-digit, which ends the scan with false.
            String subStr = number.substring(i, i + 1);
            try {
                Integer.valueOf(subStr);
            } catch (Exception e) {
                isNum = false;
                break;
            }
        }
        return isNum;
    }
}
