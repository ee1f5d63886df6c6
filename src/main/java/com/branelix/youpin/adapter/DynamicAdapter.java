/*
 * Binds DynamicBean feed posts into rows of item_dynamic_layout: author avatar and name, text,
 * location, counts of praises, comments and points, a follow button, a row of praiser avatars, a
 * comment list and the first attached image. A full bind goes through convert, while
 * convertPayloads, given a non-empty payload list, rewrites only counts, praise and follow state
 * and the comment list. Images load through Glide in loadPicsFitWidth, which resizes the view to
 * the picture's aspect ratio and caps it at two thirds of the screen height. Comment taps reach
 * the host through OnCommentListener, image taps open PhotoActivity through ImageClickListener.
 */
package com.branelix.youpin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.interfaces.ListClickListener;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.v2.widget.CommentListTextView;
import com.branelix.youpin.view.DrawableTextView;
import com.wuhenzhizao.sku.utils.ScreenUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The ids registered with addOnClickListener in convert are not handled here; the BaseQuickAdapter
 * base reports their taps through its item-child click listener.
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> {

    private DynamicCommentAdapter dcAdapter;
    /**
     * Replaced by a new DynamicPraiseAdapter on every convert, so it refers to the praiser adapter
     * of the most recently bound row.
     */
    private DynamicPraiseAdapter dpAdapter;
    /**
     * Reassigned to the praise view of each row bound in convert; convertPayloads uses its own
     * local variable instead.
     */
    private DrawableTextView dtv;
    private ListClickListener listener;
    private ConvenientBanner banner;
    /**
     * Must be set through setCommentListener before any comment or nickname is tapped, because the
     * callbacks built in test call it without a null check.
     */
    private OnCommentListener commentListener;

    //-----------------------------banner自适应高的参数------------------------------
    private final String bannerHeightCreateLogkeyName = "动态轮播高度自适应";
    /**
     * Parallel lists indexed by adapter position, together with monographHeightCreateMonographs:
     * banner view, image view and target height in px for that row; skipped positions are padded
     * with null and 0.
     */
    private List<ConvenientBanner> bannerHeightCreateBanners = new ArrayList<>();
    private List<Integer> bannerHeightCreateHeights = new ArrayList<>();

    public DynamicAdapter() {
        super(R.layout.item_dynamic_layout);
    }

    /**
     * Uses the post id as the stable id, so getId must hold a decimal long or Long.parseLong
     * throws NumberFormatException; a null item gets a random id, which differs on each call.
     */
    @Override
    public long getItemId(int position) {
        if (getItem(position)==null){
            return new Random().nextInt();
        }else {
            return Long.parseLong(getItem(position).getId());
        }
    }


    /**
     * On the payload path only text, drawables and the comment list are rewritten, so no Glide
     * request is made and the row's images stay as they are.
     */
    @Override
    protected void convertPayloads(BaseViewHolder holder, DynamicBean item, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // 不是payload刷新，走普通的bind流程
            convert(holder, item);
        }else {

            //不用刷新整个视图，只刷新点赞数和评论数
            holder.setText(R.id.vCommentCount, "" + item.getCommentnum())
                    .setText(R.id.vGoodCount, item.getThumbup()+"");
            //设置赏金
            holder.setText(R.id.vPointCount, item.getPoint() + "");

            //赞图标
            DrawableTextView dtv = holder.getView(R.id.praise_view);
            // Only the value 1 selects the selected and red icons; any other value, including 0,
            // selects the plain ones.
            if (item.getIsthumb() == 1) {
                holder.setImageResource(R.id.vGood, R.mipmap.ic_good_select);
                // dtv is this holder's own praise view, so this payload refresh changes only
                // this row's drawable.
                dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_press_red));
            } else {
                dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_no));
                holder.setImageResource(R.id.vGood, R.mipmap.ic_good);
            }

            //关注和取消关注
            if (item.getFavorite() == 1) {
                TextView t = holder.itemView.findViewById(R.id.care_btn);
                t.setBackgroundResource(R.drawable.shape_search_white);
                t.setTextColor(Color.GRAY);
                holder.setText( R.id.care_btn,"取消关注");
            } else {
                TextView t = holder.itemView.findViewById(R.id.care_btn);
                t.setBackgroundResource(R.drawable.shape_search_main);
                t.setTextColor(Color.WHITE);
                holder.setText( R.id.care_btn,"+关注");
            }

            // test rebuilds this view from item.getComment() and decides its visibility.
            CommentListTextView mCommentListTextView = holder.itemView.findViewById(R.id.vCommentListLayout);

            // holder.getPosition() still includes header rows; this raw value is used only for the
            // log line below.
            int position = holder.getPosition();
            // This subtracts the header count as convert does, so the index given to
            // commentClick is the same on both paths.
            test(mCommentListTextView, item, holder.getPosition() - getHeaderLayoutCount());

            LogUtils.e("测试闪屏", "convertPayloads position = " + position);
        }
    }


    public void setListClickListener(ListClickListener listener) {
        this.listener = listener;
    }



    public void setCommentListener(OnCommentListener mCommentListener) {
        this.commentListener = mCommentListener;
    }

    /**
     * Full bind of one row, in order: comment list, keyword, merchant badge, follow button,
     * location, masked name, text, click ids, counts, avatar, praise and follow state, praiser
     * avatars, then the first image.
     */
    @Override
    protected void convert(BaseViewHolder helper, final DynamicBean item) {
        LogUtils.e("测试闪屏", "convert position = " + helper.getPosition());
        //隐藏列表公告

        helper.setVisible(R.id.noticeLayout, false);
        final CommentListTextView mCommentListTextView = helper.itemView.findViewById(R.id.vCommentListLayout);
        // getComment() must not be null here or in test; this visibility is provisional, since
        // test hides the list again when every comment has blank content.
        if (item.getComment().size() != 0) {
            helper.itemView.findViewById(R.id.vCommentListLayout).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.vCommentListLayout).setVisibility(View.GONE);
        }
        // Subtracting the header count makes the position handed to commentClick an index into
        // getData().
        test(mCommentListTextView, item, helper.getPosition() - getHeaderLayoutCount());
        //设置关键字
        helper.setText(R.id.vTopic, "" + item.getKeyword_word());
        helper.setVisible(R.id.vTopic, !StringUtils.isBlank(item.getKeyword_word()));
        //是否为商家
        helper.setVisible(R.id.vIsVip, item.getGroupid() > 0);
        // The follow button is hidden on posts whose user id equals the id stored in the app's
        // shared preferences.
        helper.setVisible(R.id.care_btn, !TextUtils.equals(item.getUser_id(),
                MyApplication.getInstance().getBaseSharePreference().readUserId()));
        helper.addOnClickListener(R.id.user_icon).addOnClickListener(R.id.vShowAllImg);

        //地址信息是否为空
        if (StringUtils.isBlank(item.getAddress())) {
            helper.getView(R.id.vLocationLayout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.vLocationLayout).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.vLocationInfo, "" + item.getAddress());

        String userName = item.getUser_name();
        // Null or empty names become an empty string so the length check below cannot fail on
        // null.
        if (TextUtils.isEmpty(userName)) {//用户名是否为空
            userName = "";
        }

        // An 11-character all-digit name is masked, keeping the first three and last four digits:
        // 12345678901 becomes 123****8901.
        if (userName.length() == 11) {//判断用户名是否全部都是数字
            if (isAllNum(userName)) {
                String phone1 = userName.substring(0, 3) + "****" + userName.substring(7);
                userName = phone1;
            }
        }

        //设置动态基本信息
        ExpandableTextView textView = helper.itemView.findViewById(R.id.dynamic_text);
        textView.setContent(item.getContent());

        // Every id below becomes a child-click source; a new clickable view in the layout needs
        // its own entry here to be reported.
        helper.setText(R.id.dynamic_name, userName)
                .setText(R.id.dynamic_time, DateMethod.getStandardDate2(item.getTime() + ""))
                .setText(R.id.praise_num, "" + item.getThumbup())
                .addOnClickListener(R.id.praise_view)
                .addOnClickListener(R.id.care_btn)
                .addOnClickListener(R.id.share_praise)
                .addOnClickListener(R.id.vGoodCount)
                .addOnClickListener(R.id.vCommentCount)
                .addOnClickListener(R.id.moreFunction)
                .addOnClickListener(R.id.vCommentView)
                .addOnClickListener(R.id.vShare)
                .addOnClickListener(R.id.dynamic_name)
                .addOnClickListener(R.id.dynamic_time)
                .addOnClickListener(R.id.vGoodLayout)
                .addOnClickListener(R.id.vCommentLayout)
                .addOnClickListener(R.id.vMoneyLayout)
                .addOnClickListener(R.id.vTopic)
                .addOnClickListener(R.id.vPointCount)
                .addOnClickListener(R.id.vGoodsMoneyLayout)
                .addOnClickListener(R.id.vGoodCountLayout)
                .addOnClickListener(R.id.vPointCountLayout)
                .addOnClickListener(R.id.say_something);

        //设置评论数量
        helper.setText(R.id.vCommentCount, "" + item.getCommentnum())
                .setText(R.id.vGoodCount, item.getThumbup()  + "");

        //设置赏金
        helper.setText(R.id.vPointCount, item.getPoint()  + "");


        //如果没有文本，隐藏text
        if (StringUtils.isBlank(item.getContent())) {
            // Blank content, including null or whitespace only, hides the text view entirely.
            helper.itemView.findViewById(R.id.dynamic_text).setVisibility(View.GONE);
        } else {
            helper.itemView.findViewById(R.id.dynamic_text).setVisibility(View.VISIBLE);
        }
        // Avatar is cropped to a circle, with shop_placeholder shown until the image arrives.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.mipmap.shop_placeholder);
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHead_ico())).apply(options).into((ImageView) helper.getView(R.id.user_icon));

        //赞图标设置
        dtv = helper.getView(R.id.praise_view);
        if (item.getIsthumb() == 1) {
            helper.setImageResource(R.id.vGood, R.mipmap.ic_good_select);
            dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_press_red));
        } else {
            dtv.setLeftDrawable(mContext.getResources().getDrawable(R.drawable.praise_no));
            helper.setImageResource(R.id.vGood, R.mipmap.ic_good);
        }

        //关注和取消关注
        if (item.getFavorite() == 1) {
            TextView t = helper.itemView.findViewById(R.id.care_btn);
            t.setBackgroundResource(R.drawable.shape_search_white);
            t.setTextColor(Color.GRAY);
            helper.setText( R.id.care_btn,"取消关注");
        } else {
            TextView t = helper.itemView.findViewById(R.id.care_btn);
            t.setBackgroundResource(R.drawable.shape_search_main);
            t.setTextColor(Color.WHITE);
            helper.setText( R.id.care_btn,"+ 关注");
        }


        //输入图片集合
        List<String> pics = item.getImgs();
        // Null becomes an empty list; note that this new list is not written back to the item.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        if (pics.size() == 1) {
            // A single entry that is empty or the text "0" is cleared and stored back on the item,
            // so the post is shown as text only on this and later binds.
            if (TextUtils.isEmpty(pics.get(0)) || pics.get(0).equals("0")) {
                pics.clear();
                item.setImgs(pics);
            }
        }

        // The praiser avatar row gets a fresh horizontal NoScrollLinearLayoutManager and
        // DynamicPraiseAdapter on every bind, filled with item.getThumbimgs().
        RecyclerView rv = helper.getView(R.id.recyclerView_praise);
        LinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(dpAdapter = new DynamicPraiseAdapter());
        dpAdapter.setNewData(item.getThumbimgs());

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        //显示第一张图片
        monographCreate_img(pics, helper.getView(R.id.iv_monograph), helper.getView(R.id.banner),
                helper.itemView.findViewById(R.id.photoSize2),
                helper.itemView.findViewById(R.id.vShowAllImg));

    }


    /**
     * Fills the comment list view for one post and wires its callbacks; position is the
     * header-adjusted adapter position that commentClick later receives.
     */
    private void test(final CommentListTextView mCommentListTextView, final DynamicBean item, final int position) {


        //设置最大行数
        if (item.isShowMoreComment()) {
            // Expanded posts allow one line per raw comment, blank ones included; collapsed posts
            // show at most six lines plus a more link that leads to onOtherClick.
            mCommentListTextView.setMaxlines(item.getComment().size());
        } else {
            mCommentListTextView.setMaxlines(6);
            mCommentListTextView.setMoreStr("查看更多");
        }
        //评论部分

        mCommentListTextView.setNameColor(Color.parseColor("#1A1A1A"));
        mCommentListTextView.setCommentColor(Color.parseColor("#4D4D4D"));
        mCommentListTextView.setTalkStr(" 回复 ");
        mCommentListTextView.setTalkColor(Color.parseColor("#4D4D4D"));
        // Only comments with non-blank content become entries; a blank re_name makes a plain
        // comment, otherwise a reply that also carries the target nickname and target user id.
        final List<CommentListTextView.CommentInfo> mCommentInfos = new ArrayList<>();
        for (int i = 0; i < item.getComment().size(); i++) {
            DynamicBean.CommentBean bean = item.getComment().get(i);
            if (StringUtils.isBlank(bean.getRe_name())) {
                if (!StringUtils.isBlank(bean.getContent())) {
                    CommentListTextView.CommentInfo mCommentInfo = new CommentListTextView.CommentInfo();
                    mCommentInfo.setID(bean.getDynamic_id());
                    mCommentInfo.setComment(bean.getContent());
                    mCommentInfo.setNickname(bean.getU_name());
                    mCommentInfo.setUserId(bean.getUser_id());
                    mCommentInfos.add(mCommentInfo);
                }
            } else {
                //回复内容为空时不显示
                if (!StringUtils.isBlank(bean.getContent())) {
                    CommentListTextView.CommentInfo mCommentInfo = new CommentListTextView.CommentInfo();
                    mCommentInfo.setID(bean.getDynamic_id());
                    mCommentInfo.setComment(bean.getContent());
                    mCommentInfo.setNickname(bean.getU_name());
                    mCommentInfo.setTonickname(bean.getRe_name());
                    mCommentInfo.setUserId(bean.getUser_id());
                    mCommentInfo.setTargetId(bean.getReplayu_id());
                    mCommentInfos.add(mCommentInfo);
                }
            }
        }

        // With no visible comments, setData is not called and the view is hidden instead.
        if (mCommentInfos.size() > 0) {
            mCommentListTextView.setData(mCommentInfos);
            mCommentListTextView.setVisibility(View.VISIBLE);
        } else {
            mCommentListTextView.setVisibility(View.GONE);
        }
        // A new listener replaces the previous one on every bind, so the captured item and
        // position belong to the data last bound to this view.
        mCommentListTextView.setonCommentListener(new CommentListTextView.onCommentListener() {
            @Override
            public void onNickNameClick(int position, CommentListTextView.CommentInfo mInfo) {
                LogUtils.e("comment", "onNickNameClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n" + item.toString());
                // Receives the whole post together with the CommentInfo of the tapped name.
                commentListener.onNickNameClick(item, mInfo);
            }

            @Override
            public void onToNickNameClick(int position, CommentListTextView.CommentInfo mInfo) {
                LogUtils.e("comment", "onToNickNameClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n" + item.toString());
                commentListener.onToNickNameClick(item, mInfo);
            }

            @Override
            public void onCommentItemClick(int index, CommentListTextView.CommentInfo mInfo) {
                LogUtils.e("comment", "onCommentItemClick  position = [" + position + "], mInfo = [" + mInfo + "]" + "\r\n" + item.toString());
                // The captured adapter position is forwarded here, not the index of the tapped
                // comment within the list.
                commentListener.commentClick(item, mInfo, position);
            }

            @Override
            public void onOtherClick() {
                LogUtils.e("comment", "点击更多");
                // The expanded state is stored on the item, so later binds of this row keep it;
                // here the line limit is the count of built entries rather than raw comments.
                item.changeShowMoreStatus();
                mCommentListTextView.setMaxlines(mCommentInfos.size());
                mCommentListTextView.setData(mCommentInfos);

            }
        });
    }


    private void initBanner(DynamicBean item, final TextView dtv, ImageView monograph, LinearLayout vShowAllImg) {


        List<String> temp = item.getImgs();

        if (temp != null && (temp.size() == 0 || temp.size() == 1)) {
            dtv.setVisibility(View.GONE);
        } else {
            dtv.setVisibility(View.VISIBLE);
            dtv.setText("共" + temp.size() + "张");
        }
        List<String> pics = new ArrayList<>();
        pics.add(item.getImgs().get(0));
        loadPicsFitWidth(monograph.getContext(), item.getImgs().get(0), monograph, vShowAllImg);
        monograph.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);

    }

    /**
     * 判断是否全部是数字
     * 全部数字-true
     * 含有非数字-false
     *
     * @param str
     * @return
     */
    private boolean isAllNum(String str) {
        // Checks one character at a time with Integer.valueOf, which throws for non-digits, so a
        // lone sign such as "+" or "-" gives false; null or empty input gives false too.
        if (TextUtils.isEmpty(str)) return false;
        for (int i = 0; i < str.length(); i++) {
            try {
                Integer.valueOf(str.substring(i, i + 1));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * banner高度自适应
     *
     * @param imgs     图片列表
     * @param banner   banner
     * @param position 逻辑position
     */
    private void bannerHeightCreate(List<String> imgs, ConvenientBanner banner, int position, ImageView monograph) {

        //默认高度360dp
        int defaultHeight = dpConversionPx(360);
        //高度初始化
        {
            if (position > bannerHeightCreateBanners.size() - 1) {
                if (bannerHeightCreateBanners.size() - 1 == position - 1) {
                    bannerHeightCreateBanners.add(banner);
                    monographHeightCreateMonographs.add(monograph);
                    bannerHeightCreateHeights.add(defaultHeight);
                } else {
                    int fillCount = position - bannerHeightCreateBanners.size();
                    for (int i = 0; i < fillCount; i++) {
                        bannerHeightCreateBanners.add(null);
                        monographHeightCreateMonographs.add(null);
                        bannerHeightCreateHeights.add(0);
                    }
                    bannerHeightCreateBanners.add(banner);
                    monographHeightCreateMonographs.add(monograph);
                    bannerHeightCreateHeights.add(defaultHeight);
                }
            } else {
                bannerHeightCreateBanners.set(position, banner);
                monographHeightCreateMonographs.set(position, monograph);
                bannerHeightCreateHeights.set(position, defaultHeight);
            }
        }
        //动态自适应高度,如果没有图片就使用默认高度
        if (imgs == null || imgs.size() == 0) {
            return;
        }
        //找到第一张有效的图片尝试加载并适应高度
        String imgUrl = null;
        for (int i = 0; i < imgs.size(); i++) {
            String tempImgUrl = imgs.get(i);
            if (!TextUtils.isEmpty(tempImgUrl)) {
                imgUrl = tempImgUrl;
                break;
            }
        }
        if (TextUtils.isEmpty(imgUrl)) {//一张有效的图片没有
            bannerHandler.sendEmptyMessage(position);
            return;
        }
        final String finalImgUrl = imgUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int[] widthAndHeight = new int[0];
                try {
                    widthAndHeight = getImgWH(finalImgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(bannerHeightCreateLogkeyName, "getImgWH.e=" + e.toString());
                    bannerHandler.sendEmptyMessage(position);
                    return;
                }
                Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                double scale = widthAndHeight[0] * 1.0 / widthAndHeight[1];
                int screenWidth = display.getWidth();
                int screenHeight = display.getHeight();

                //如果没获取到图片宽度就使用默认高度
                if (widthAndHeight[0] == 0) {
                    bannerHandler.sendEmptyMessage(position);
                    return;
                }
                //设置轮播高度
                bannerHeightCreateHeights.set(position, (int) (screenWidth / scale));
                bannerHandler.sendEmptyMessage(position);
            }
        }).start();
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the adapter; msg.what carries the row position.
     */
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bannerHandlerHandle(msg);
        }
    };

    /**
     * 下载网络图片并获取其宽高
     *
     * @param src
     * @return
     * @throws Exception
     */
    private static int[] getImgWH(String src) throws Exception {
        // Downloads and decodes the whole image only to read its pixel size; network or decode
        // errors are thrown to the caller.
        URL url = new URL(src);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoInput(true);
        conn.connect();
        InputStream is = conn.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        int[] arr = new int[]{bitmap.getWidth(), bitmap.getHeight()};
        // The bitmap is released at once because only its width and height are kept.
        bitmap.recycle();
        is.close();
        conn.disconnect();
        return arr;
    }

    /**
     * banner的高度自适应
     *
     * @param msg
     */
    private void bannerHandlerHandle(Message msg) {
        // msg.what indexes the parallel lists, so the banner and height for that position must be
        // stored before the message is sent.
        ConvenientBanner b = bannerHeightCreateBanners.get(msg.what);
        ViewGroup.LayoutParams viewLayoutParams = b.getLayoutParams();
        viewLayoutParams.height = bannerHeightCreateHeights.get(msg.what);
        bannerHeightCreateBanners.get(msg.what).setLayoutParams(viewLayoutParams);

        // The same stored height is then applied to the single-image view of that row.
        monographCreate_height(msg.what);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpConversionPx(int dpValue) {
        // Multiplies by the display density and truncates: 360 dp at density 3.0 gives 1080 px.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (scale * dpValue);
    }


    /**
     * Null or empty input returns an empty string; otherwise the text is URL-decoded as UTF-8, so
     * "a%20b" and "a+b" both become "a b". A malformed escape throws IllegalArgumentException,
     * which is caught, and the input comes back undecoded.
     */
    public static String dynamicCommentDecode(String content) {
        if (TextUtils.isEmpty(content)) content = "";
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return content;
    }

    //-----------------------------草图高度自适应+banner高度自适应------------------------------
    private List<ImageView> monographHeightCreateMonographs = new ArrayList<>();

    /**
     * Positions at or past the end of getData() are ignored; only rows with exactly one image get
     * FIT_XY and the stored height, and getImgs() must be non-null.
     */
    private void monographCreate_height(int p) {
        //位置越界直接返回
        if (p >= getData().size()) {
            return;
        }
        if (getData().get(p).getImgs().size() == 1) {
            ImageView temp = monographHeightCreateMonographs.get(p);

            temp.setScaleType(ImageView.ScaleType.FIT_XY);

            /**
             * 这里是自适应图片
             */
            ViewGroup.LayoutParams viewLayoutParams = temp.getLayoutParams();
            viewLayoutParams.height = bannerHeightCreateHeights.get(p);
            temp.setLayoutParams(viewLayoutParams);
        }
    }

    /**
     * 列表里面显示的图片，注意只显示第一张图片
     * @param pics
     * @param monograph
     * @param banner
     * @param dtv
     * @param vshow_all_img
     */
    private void monographCreate_img(final List<String> pics, final ImageView monograph, final ConvenientBanner banner, final TextView dtv, final LinearLayout vshow_all_img) {

        //单图显示情况，只有一张时才为单图
        if (pics != null && (pics.size() == 0 || pics.size() == 1)) {
            // convert passes a non-null list here; the counter appears only for two or more
            // pictures, e.g. "共3张" for three.
            dtv.setVisibility(View.GONE);
        } else {
            dtv.setVisibility(View.VISIBLE);
            dtv.setText("共" + pics.size() + "张");
        }
        if (pics.isEmpty()) {//纯文字动态，没有图片
            monograph.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
            return;
        }
        // Only the first picture is loaded, and the banner view stays hidden whenever there is at
        // least one image.
        monograph.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);
        String url = pics.get(0);

        loadPicsFitWidth(monograph.getContext(),url ,  monograph, vshow_all_img);
        //监听
        monograph.setOnClickListener(new ImageClickListener(pics));

        // Both the picture and the show-all bar open the viewer with the full list, not only the
        // first picture.
        vshow_all_img.setOnClickListener(new ImageClickListener(pics));

    }



    /**
     * 处理bitmap的内容，返回一个裁剪过后的bitmap
     * @param bitmap
     * @return
     */
    private static Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX, retY;
        if (w >= h)
            retX = h;
        else
            retX = w;
        retX =retX/2;
        retY =(int)(retX/1.2);
        int nw = retX, nh = retY;
        retX = w;
        retY = h / 3;
        return Bitmap.createBitmap(bitmap, retX, retY, nw, nh, null, false);
    }


    /**
     * 加载网络图片并按控件宽度自适应高度
     *
     * @param context
     * @param path
     * @param imageView
     * @param vShowAllImg
     */
    public static void  loadPicsFitWidth(final Context context, String path, final ImageView imageView, final LinearLayout vShowAllImg) {

        // Skipping the memory cache means each bind reloads from disk cache or network, so
        // onResourceReady runs again and resizes the view each time.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.ic_placeholder)
                .dontAnimate();

        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to notify the target of the failure,
                        // which keeps the placeholder logic unchanged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                        if (imageView == null) {
                            return false;
                        }

                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Height follows the view's content width: with 1000 px of content width
                        // and a 500×1500 picture, scale is 2 and vh is 3000. A view not yet laid
                        // out has width 0, which gives vh 0.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);

                        // The show-all bar is hidden first and shown again only on the capped
                        // branch below.
                        vShowAllImg.setVisibility(View.GONE);
                        //图片高度超过屏幕的2/3时截断显示
                        if (vh > ScreenUtils.getScreenHeight(context)/3*2) {
                            // The cap divides before multiplying: a 2400 px screen gives 800*2 =
                            // 1600, so the 3000 px example is cut to 1600, drawn through a matrix
                            // by align, and the show-all bar appears.
                            params.height = ScreenUtils.getScreenHeight(context)/3*2;
                            imageView.setScaleType(ImageView.ScaleType.MATRIX);
                            align(target, resource);
                            vShowAllImg.setVisibility(View.VISIBLE);
                        } else {
                            // Pictures under the cap get their scaled height plus vertical padding
                            // and are stretched to fill with FIT_XY.
                            params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            vShowAllImg.setVisibility(View.GONE);

                        }
                        LogUtils.i("获取到网络尺寸", "网图高度"+vh);

                        LogUtils.i("获取到网络尺寸", "屏幕高度"+ScreenUtils.getScreenHeight(context)/3*2);

                        LogUtils.i("获取到网络尺寸", "控件高度"+params.height);
                        imageView.setLayoutParams(params);

                        // Returning false lets Glide still deliver the drawable into imageView
                        // after the resize.
                        return false;
                    }
                })
                .into(imageView);
    }


    /**
     * Scales the drawable so it covers the view's content box, with no translation, so its
     * top-left part stays visible and the rest is cropped.
     */
    static void align(Target<Drawable> target, Drawable resource) {
        if (target instanceof ImageViewTarget) {
            // Only ImageViewTarget targets are handled, and their view must be an
            // AppCompatImageView or the cast throws ClassCastException.
            AppCompatImageView imageView = (AppCompatImageView) ((ImageViewTarget<Drawable>) target).getView();
            int dw = resource.getIntrinsicWidth();
            int dh = resource.getIntrinsicHeight();
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float scale;
            // Comparing dw*vh with vw*dh avoids division: a picture wider than the box scales to
            // the box height, otherwise to its width. For 500×1500 in a 1000×1600 box, 800000 <
            // 1500000, so scale is 1000/500 = 2.
            if (dw * vh > vw * dh) {
                scale = (float) vh / (float) dh;
            } else {
                scale = (float) vw / (float) dw;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Implemented by the host: commentClick gets the post, tapped entry and header-adjusted
     * position; the nickname callbacks get the post and the entry whose name was tapped.
     */
    public interface OnCommentListener {
        void commentClick(DynamicBean item, CommentListTextView.CommentInfo mInfo, int position);

        void onNickNameClick(DynamicBean item, CommentListTextView.CommentInfo mInfo);

        void onToNickNameClick(DynamicBean item, CommentListTextView.CommentInfo mInfo);


    }

}
