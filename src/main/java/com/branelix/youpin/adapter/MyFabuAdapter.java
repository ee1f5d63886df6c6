/*
 * Binds the user's posts. Each row shows the author name (masked if it is 11 digits), formatted
 * time, text, like count, avatar and like icon. The delete button shows only when the post's user
 * id matches the stored current user id. The row then fills an image banner, a horizontal strip of
 * liker avatars and a non-scrolling comment list, creating new nested adapters on each bind.
 * Comment taps and long presses go to the ListClickListener with the post's adapter position and
 * the comment index.
 */
package com.branelix.youpin.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.holder.StringImageHolderView;
import com.branelix.youpin.interfaces.ListClickListener;
import com.branelix.youpin.photo.activity.PhotoActivity;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.DrawableTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFabuAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {
    /**
     * Holds the banner of the row being bound. initBanner reads this field, so convert assigns it
     * before calling initBanner.
     */
    private ConvenientBanner banner;
    /**
     * Used by the comment click handlers; it must be set through setListClickListener before
     * comments are tapped.
     */
    private ListClickListener listener;
    /**
     * This field and the next two are overwritten on each bind, so they hold only the most
     * recently bound row's objects.
     */
    private DynamicPraiseAdapter dpAdapter;
    private DynamicCommentAdapter dcAdapter;
    private DrawableTextView dtv;

    public void setListClickListener(ListClickListener listener) {
        this.listener = listener;
    }

    public MyFabuAdapter() {
        super(R.layout.item_myfabu_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicBean item) {
        // Delete is shown only for posts whose user id equals the id read from the app's shared
        // preferences.
        helper.setVisible(R.id.del_btn, TextUtils.equals(item.getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId()));

        String userName = item.getUser_name();

        if(TextUtils.isEmpty(userName)) {
            userName = "";
        }

        // 如果是手机号, 那么前3位和后4位显示, 中间替换为'*'
        if(userName.length() == 11 && isAllNum(userName)) {
            // Example: "13812345678" keeps "138" and "5678", which gives "138****5678".
            String prefix = userName.substring(0, 3);
            String sufix = userName.substring(7);
            userName = prefix + "****" + sufix;
        }

        // The like count is turned into a string so setText receives text; an int would be taken
        // as a string resource id. The four child views registered here report taps through the
        // adapter's child-click listener.
        helper.setText(R.id.dynamic_name, userName)
                .setText(R.id.dynamic_time, DateMethod.getStandardDate2("" + item.getTime()))
                .setText(R.id.dynamic_text, item.getContent())
                .setText(R.id.praise_num, "" + item.getThumbup())
                .addOnClickListener(R.id.praise_view)
                .addOnClickListener(R.id.del_btn)
                .addOnClickListener(R.id.share_praise)
                .addOnClickListener(R.id.say_something);

        // The stored avatar path is completed by BaseContent.getCompleteImageUrl before Glide
        // loads it.
        Glide.with(mContext)
                .load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into((ImageView)helper.getView(R.id.user_icon));


        dtv = helper.getView(R.id.praise_view);
            // An isthumb value of 1 shows the red pressed icon; any other value shows the
            // not-liked icon.
            if(item.getIsthumb()==1){
                dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_press_red));
            }else {
                dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_no));
            }


        banner = helper.getView(R.id.banner);
        List<String> imgs = item.getImgs();
        // A null list is replaced by an empty one and stored on the item, so initBanner and the
        // photo viewer read a non-null list.
        if(imgs == null) {
            imgs = new ArrayList<>();
            item.setImgs(imgs);
        }
        // 如果只有一张空图, 图片显示为空
        if(imgs.size() == 1 && TextUtils.isEmpty(imgs.get(0))) {
            // Clearing keeps the same list object on the item, so the banner gets an empty page
            // list rather than one blank image.
            imgs.clear();
            item.setImgs(imgs);
        }
        if(imgs.size() == 0) {//隐藏
            banner.setVisibility(View.GONE);
        }else {
            banner.setVisibility(View.VISIBLE);
        }
        // Must run after the visibility step, and it reads item.getImgs(), which must be non-null;
        // the list created above for a null value is stored on the item.
        initBanner(item);

        //点赞头像
        RecyclerView praiseRv = helper.getView(R.id.recyclerView_praise);
        LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the liker avatars out in a single row.
        praiseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseRv.setLayoutManager(praiseLinearLayoutManager);
        // A fresh adapter is created for every bind rather than reused between rows.
        dpAdapter = new DynamicPraiseAdapter();
        praiseRv.setAdapter(dpAdapter);
        dpAdapter.setNewData(item.getThumbimgs());

        //评论
        LinearLayoutManager commentLinearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                // 禁止滑动
                return false;
            }
        };
        commentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final RecyclerView commentRv = helper.getView(R.id.recyclerView_comment);
        commentRv.setLayoutManager(commentLinearLayoutManager);
        dcAdapter = new DynamicCommentAdapter();
        commentRv.setAdapter(dcAdapter);
        // The click handlers below index item.getComment() with the tapped position, so this list
        // and the displayed comments must stay in step.
        dcAdapter.setNewData(item.getComment());
        dcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on one's own comment do nothing. Taps on others' comments pass the post
                // position, read when the tap happens, and the comment index to itemClick.
                if(item.getComment().get(position).getUser_id().equals(MyApplication.getInstance().getBaseSharePreference().readUserId())){

                }else {
                    listener.itemClick(helper.getAdapterPosition(),position);
                }


            }
        });
        dcAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {


                // Long presses are forwarded only for one's own comment; returning true consumes
                // the event either way.
                if(item.getComment().get(position).getUser_id().equals(MyApplication.getInstance().getBaseSharePreference().readUserId())){
                    listener.itemLongClick(helper.getAdapterPosition(),position);
                }else {

                }

                return  true;
            }
        });
    }

    /**
     * 初始化banner
     * @param item
     */
    private void initBanner(final DynamicBean item) {
        // Builds one StringImageHolderView per entry of item.getImgs(), which convert guarantees
        // is non-null.
        banner.setPages(new CBViewHolderCreator<StringImageHolderView>() {
            @Override
            public StringImageHolderView createHolder() {
                return new StringImageHolderView();
            }
        }, item.getImgs())//自定义底部的小圆点
                //第一个为未选中   第二个为选中
                .setPageIndicator(new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes})
                //小圆点水平居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //监听点击事件
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens PhotoActivity with the tapped index under "ID" and the post's
                        // whole image list under "drr", cast to Serializable so it fits into the
                        // Intent.
                        Intent pintent = new Intent(mContext, PhotoActivity.class);
                        pintent.putExtra("ID", position);
                        pintent.putExtra("drr", (Serializable) item.getImgs());
                        mContext.startActivity(pintent);
                    }
                });
    }

    /**
     * Returns false for null or empty input. Otherwise each single character must parse with
     * Integer.valueOf, so "12a" fails at 'a'.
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
