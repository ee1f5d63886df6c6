/*
 * Binds a news row. The picture JSON is parsed into FragmentNewsBean entries, and the completed
 * URL is loaded only when there is exactly one entry. The tag is shown only for status "0" or "1",
 * and the release time is parsed with "yyyy-MM-dd HH:mm:ss" and reformatted by DateMethod before
 * display.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.FragmentNewsBean;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastJsonUtils;

import java.util.List;

public class FragmentNewsAdapter extends BaseQuickAdapter<FragmentNewsBean, BaseViewHolder> {


    public FragmentNewsAdapter() {
        super(R.layout.item_fragment_news_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentNewsBean item) {
        //0代表推荐  1代表热门
        List<FragmentNewsBean> newsListBeT;
        // The parsed result is checked for null as well as for emptiness below.
        newsListBeT = FastJsonUtils.getObjectsList(item.getNewsPicInfo(), FragmentNewsBean.class);

        // With none or several pictures the image view is cleared, so a recycled row does not keep
        // an old picture.
        if (newsListBeT != null && newsListBeT.size() > 0) {
            if (newsListBeT.size() <= 1) {
                Glide.with(mContext).load(BaseContent.getCompleteImageUrl(newsListBeT
                        .get(0).getNewsPic())).into((ImageView) helper.getView(R.id.consult_image));
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.consult_image));
            }
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.consult_image));
        }
        helper.setVisible(R.id.consult_tag, TextUtils.equals("0", item.getStatus()) || TextUtils.equals("1", item.getStatus()));
        // Any status other than "0" gets the "热门" text, but the tag is visible only for "0" and
        // "1", so for other statuses the text lands on a hidden view.
        helper.setText(R.id.consult_content, item.getTitle()).
                setText(R.id.consult_name, item.getSource()).setText(R.id.consult_time,
                DateMethod.getStandardDate2(DateMethod.getDateToTimestamp(item.getReleaseDate(), "yyyy-MM-dd HH:mm:ss"))).
                setText(R.id.consult_tag, TextUtils.equals("0", item.getStatus()) ? "推荐" : "热门");
    }
}
