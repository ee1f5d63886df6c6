/*
 * Shows the top part of a goods-detail screen from the GoodsDetailBean passed in the fragment
 * arguments: a photo banner or an .mp4 video, prices, freight, sales, description and a favorite
 * label. initView and initData read bean without a null check, so the arguments must carry it.
 * Tapping the spec row opens a GoodsSkuDialog. Its callback either starts ConfirmOrderActivity or
 * posts an add-to-cart request. After a successful add, a small copy of the dialog's image flies
 * from the screen centre to the cart icon, and the activity's cart counter goes up. Favorite taps
 * post an add or remove request and flip is_favorite and the label when the request succeeds.
 */
package com.branelix.youpin.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.boredream.bdvideoplayer.BDVideoView2;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.ConfirmOrderActivity;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.GoodsDetailBean;
import com.branelix.youpin.bean.VideoBean;
import com.branelix.youpin.holder.StringImageHolderView;
import com.branelix.youpin.utils.Animator.AddToCartAnimation;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.VideoUtils;
import com.branelix.youpin.utils.dialog.GoodsSkuDialog;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsTopFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.goods_banner)
    ConvenientBanner goodsBanner;
    @BindView(R.id.delivery_type)
    TextView deliveryType;
    @BindView(R.id.delivery_number)
    TextView deliveryNumber;
    @BindView(R.id.delivery_place)
    TextView deliveryPlace;
    @BindView(R.id.top_type_layout)
    LinearLayout topTypeLayout;
    @BindView(R.id.goods_layout)
    LinearLayout goodsLayout;
    @BindView(R.id.select_type)
    LinearLayout selectType;
    @BindView(R.id.video_view)
    BDVideoView2 videoView;
    @BindView(R.id.img)
    TextView img;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.store_text)
    TextView store;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.mark_price)
    TextView markPrice;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.text_des)
    TextView textDes;
    /**
     * Image URLs shown by the banner. selectList holds the same paths as LocalMedia in the same
     * order, so banner page i previews selectList item i.
     */
    private List<String> bannerList;
    private GoodsDetailBean bean;
    private String goodId;
    /**
     * Comes from the "flag" argument. When it is false, the spec row only shows a toast saying the
     * store is missing or expired.
     */
    private boolean status;
    private boolean buyNow; // 本次打开规格表的按钮：立即购买为 true，加入购物车为 false
    /**
     * Created on the first showSkuDialog call and reused afterwards. Because of this, its callback
     * reads buyNow on every add instead of a value captured when the dialog was built.
     */
    private GoodsSkuDialog mDialog;
    private List<LocalMedia> selectList;
    private String videoUrl;
    /**
     * Video waiting to be loaded into the player. The video tab starts it once and then sets it to
     * null, so later taps only resume playback.
     */
    private VideoBean videoBean;

    private ViewGroup.LayoutParams layoutParams;
    // 购物车底部图标位置
    private int[] bottomCartLocation = new int[2];
    // 动画容器
    private ViewGroup mAnimationMaskLayout;
    // 购物车数量
    private TextView tv;
    private VideoUtils utils;

    /**
     * Copies the cart icon location, the goods bean, the goods id and the shop-valid flag from the
     * arguments. With no arguments every field keeps its default, so bean stays null and later
     * reads of it fail.
     */
    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            bottomCartLocation = arguments.getIntArray("location");
            bean = arguments.getParcelable("bean");
            goodId = arguments.getString("goodId");
            status = arguments.getBoolean("flag");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_top;
    }



    /**
     * The picture/video tab row appears only when video_url ends in ".mp4" or ".MP4"; for example
     * "a.mov" or an empty URL hides it. Whether or not the row shows, the banner starts visible
     * with the picture tab selected and the player hidden.
     */
    @Override
    protected void initView() {
        super.initView();
        selectList = new ArrayList<>();
        bannerList = new ArrayList<>();
        // The cart counter lives in the host activity's layout, not in this fragment, so the
        // activity must contain carts_number.
        tv = (TextView) getActivity().findViewById(R.id.carts_number);
        if (!TextUtils.isEmpty(bean.getVideo_url())) {
            String videoUrl = bean.getVideo_url();
            if (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MP4")) {
                topTypeLayout.setVisibility(View.VISIBLE);
            } else {
                topTypeLayout.setVisibility(View.GONE);
            }
        } else {
            topTypeLayout.setVisibility(View.GONE);
        }
        goodsBanner.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);

        img.setSelected(true);
        video.setSelected(false);
        img.setOnClickListener(this);
        video.setOnClickListener(this);
        selectType.setOnClickListener(this);
        store.setOnClickListener(this);
        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {
            @Override
            public void onRetry(int playType) {

            }

            @Override
            public void onBack() {

            }

            @Override
            public void onFullScreen() {
            }
        });
    }

    /**
     * Casts the host to GoodDetailsActivity, so the fragment must sit in that activity.
     * showDataLayout is called only after every field has been filled.
     */
    @Override
    protected void initData() {
        super.initData();

        GoodDetailsActivity activity = (GoodDetailsActivity) getActivity();
        List<GoodsDetailBean.PhotoBean> photoBean = bean.getPhoto();
        // Both lists are cleared first so that calling this again does not duplicate pictures.
        // Each photo adds one entry to each list, which keeps their indices aligned.
        bannerList.clear();
        selectList.clear();
        for (int i = 0; i < photoBean.size(); i++) {
            LocalMedia mo = new LocalMedia();
            mo.setPath(photoBean.get(i).getImg());
            selectList.add(mo);
            bannerList.add(photoBean.get(i).getImg());
        }
        initBanner();
        if (!TextUtils.isEmpty(bean.getVideo_url())) {
            // This local VideoBean shadows the field, so this.bean here means the goods detail.
            // The video is only prepared at this point with full screen turned off; playback
            // begins when the video tab is tapped.
            VideoBean bean = new VideoBean();
            bean.setTitle("");
            bean.setUrl(this.bean.getVideo_url());
            videoView.setFullScreenAble(false);
            videoBean = bean;
        }

        goodsPrice.setText("¥ " + bean.getSell_price());
        markPrice.setText("¥ " + bean.getMarket_price());
        // ORs the strike-through flag into the paint's existing flags, so the market price appears
        // crossed out without losing other paint settings.
        markPrice.getPaint().setFlags(markPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsName.setText(bean.getName());
        // is_delivery_fee "1" shows the free-shipping label. Any other value shows the freight
        // amount, for example "¥ 8" for goods_freight 8.
        deliveryType.setText("快递：" + (TextUtils.equals("1", bean.getIs_delivery_fee()) ? "免运费" : ("运费 ¥ " + bean.getGoods_freight())));
        // Sales count followed by the unit, which falls back to a default unit when empty. For
        // example, sale 12 with no unit shows "12" plus that default.
        deliveryNumber.setText("销量：" + bean.getSale() + (TextUtils.isEmpty(bean.getUnit()) ? "单" : bean.getUnit()));
        deliveryPlace.setText("");
        // is_favorite "1" shows the favorited label; any other value shows the plain one. The
        // store_text click reads the same flag to choose which request to send.
        store.setText(TextUtils.equals("1", bean.getIs_favorite()) ? "已收藏" : "收藏");
        textDes.setText(bean.getDescription());
        activity.showDataLayout();
    }


    /**
     * Always stops the player, even when the picture tab is shown.
     */
    @Override
    public void onStop() {
        super.onStop();
        videoView.onStop();
    }

    /**
     * Resumes the player only when the video tab is selected, so coming back on the picture tab
     * does not start playback.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (video.isSelected()) {
            videoView.onStart();
        }
    }


    /**
     * Binds bannerList to the banner, using StringImageHolderView pages and right-aligned
     * indicator dots. Tapping page n opens PictureSelector's full preview at index n of
     * selectList, which depends on both lists sharing the same order.
     */
    private void initBanner() {
        goodsBanner
                .setPages(
                        new CBViewHolderCreator<StringImageHolderView>() {
                            @Override
                            public StringImageHolderView createHolder() {
                                return new StringImageHolderView();
                            }
                        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击放大。
                        PictureSelector.create(getActivity())
                                .themeStyle(R.style.picture_black_style)
                                .openExternalPreview(position, selectList);
                    }
                });
    }


    /**
     * Does nothing when the goods has no product SKUs. flag is true for buy now and false for add
     * to cart. It is stored in buyNow before show because the single dialog and its callback are
     * reused. Buy now passes the chosen product id and quantity to ConfirmOrderActivity as
     * "goodId" and "number". Add to cart passes them to addCart together with the dialog's image
     * view for the animation.
     */
    public void showSkuDialog(final boolean flag) {
        if (bean.getProduct() != null && bean.getProduct().size() > 0) {
            buyNow = flag;
            if (mDialog == null) {
                mDialog = new GoodsSkuDialog(this.getActivity());
                mDialog.setData(bean, new GoodsSkuDialog.Callback() {
                    @Override
                    public void onAdded(GoodsDetailBean.ProductBean bean, int quantity, ImageView iv) {
                        if (buyNow) {
                            Intent intent = new Intent(GoodsTopFragment.this.getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("goodId", bean.getId());
                            intent.putExtra("number", quantity);
                            GoodsTopFragment.this.startActivity(intent);
                        } else {
                            addCart(bean.getId(), quantity, iv);
                        }
                    }
                });
            }
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                video.setSelected(false);
                img.setSelected(true);
                videoView.setVisibility(View.GONE);
                goodsBanner.setVisibility(View.VISIBLE);
                // Switching to the picture tab hides the player and also stops playback.
                videoView.onStop();
                break;
            case R.id.select_type:
                // The seller's user id is compared with the stored logged-in user id, so a user
                // cannot buy their own goods. This check runs before the shop-status and is_del
                // checks.
                if (TextUtils.equals(bean.getSeller().getUser_id(), MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    showToast("不能购买自己的商品!");
                    return;
                }
                if (status) {
                    // is_del "0" means the goods is still listed. Any other value shows a toast
                    // saying it is off the shelf or deleted.
                    if (TextUtils.equals("0", bean.getIs_del())) {
                        showSkuDialog(false);
                    } else {
                        showToast("商品下架或已删除!");
                    }
                } else {
                    showToast("店铺不存在或店铺已过期!");
                }

                break;
            case R.id.store_text:
                // is_favorite "1" sends the remove request; any other value sends the add request.
                if (TextUtils.equals("1", bean.getIs_favorite())) {
                    goDelete();
                } else {
                    handleData();
                }
                break;
            case R.id.video:
                videoView.requestFocus();
                video.setSelected(true);
                img.setSelected(false);
                videoView.setVisibility(View.VISIBLE);
                goodsBanner.setVisibility(View.GONE);
                // The prepared video is loaded only on the first tap. After that videoBean is
                // null, and onStart just resumes playback.
                if (videoBean != null) {
                    videoView.startPlayVideo(videoBean);
                    videoBean = null;
                }
                videoView.onStart();
                break;
        }
    }


    /**
     * Scales uniformly by the smaller of width/bWidth and height/bHeight, so the result fits
     * inside the box. For example, a 200x100 bitmap into a 60x60 box gives sx 0.3 and sy 0.6, so
     * the scale is 0.3 and the result is 60x30. If createBitmap returned a different object, the
     * input is recycled, so callers must not use it afterwards.
     */
    public Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();

        Matrix m = new Matrix();
        float sx = (float) width / bWidth;
        float sy = (float) height / bHeight;
        // 如果想是图片缩小或者放大 主要是这里
        if (sx < sy) m.postScale(sx, sx);
        else m.postScale(sy, sy);// 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight,
                m, true);
        if (bitmap != null && !bitmap.equals(resizeBmp) && !bitmap.isRecycled()) {
            bitmap.recycle(); // 释放内存
        }
        return resizeBmp;
    }

    /**
     * @Description: 创建动画层
     */
    private ViewGroup buildAddToCartAnimLayout() {
        // A transparent full-size LinearLayout is added to the window's decor view, so the flying
        // image draws above all of the activity's content.
        ViewGroup anim_mask_layout = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        animLayout.setBackgroundResource(android.R.color.transparent);
        anim_mask_layout.addView(animLayout);
        return animLayout;
    }

    /**
     * 将要进入动画的控件添加动画层
     */
    private View addViewToCartAnimLayout(View view, int[] location) {
        // location is an x,y pair measured from the top-left of the animation layer. It is applied
        // as left and top margins of the view's LinearLayout params.
        int x = location[0];
        int y = location[1];
        //设置到指定的位置上
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 开始动画
     *
     * @param view 动画控件
     */
    private void startAddToCartAnimation(final View view, final int number) {
        // The layer is built once and reused. removeAllViews clears any earlier flying image, so
        // only one is shown at a time.
        if (mAnimationMaskLayout == null) {
            mAnimationMaskLayout = buildAddToCartAnimLayout();// 新建一个动画层放在Activity的最顶层
        }
        mAnimationMaskLayout.removeAllViews();
        mAnimationMaskLayout.addView(view);// 将动画控件添加到动画层
        // Start point: horizontally centred for a 25dp-wide image and at half the screen height.
        // For example, on a 1080-pixel-wide screen where dp2px(25) is 75, x is 540 - 37 = 503.
        int width = UIUtils.getScreenWidth() / 2 - UIUtils.dp2px(25) / 2;
        int height = UIUtils.getScreenHeight() / 2;
        int[] start_location = new int[]{width, height};// 动画控件起始点的坐标
        View addView = addViewToCartAnimLayout(view, start_location);
        // Moves the image from the start point to bottomCartLocation, which came from the
        // "location" argument.
        AddToCartAnimation mAddToCartAnimation = new AddToCartAnimation(start_location, bottomCartLocation);
        addView.startAnimation(mAddToCartAnimation);// 开始动画

        mAddToCartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                mAnimationMaskLayout.removeView(view);

                // When the animation ends, empty counter text counts as 0. Then the added quantity
                // is shown; for example "3" plus quantity 2 becomes "5", and the counter is made
                // visible.
                int txt_cartnum = Integer.parseInt(TextUtils.isEmpty(tv.getText().toString()) ? "0" : tv.getText().toString());
                tv.setText(String.valueOf(txt_cartnum + number));
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Posts id, num and type=product to the joinCart action while a progress dialog is shown. On
     * error_code "0" it opens ConfirmOrderActivity and shows a success toast. Any other code shows
     * the server's message.
     */
    private void buyRightNow(final String goodId, final int quantity, final ImageView iv) {
        CustomProgress.show(getActivity(), "请求中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", goodId);//商品id
        params.put("num", String.valueOf(quantity));//商品数量
        params.put("type", "product");//product ：商品
        PostFormBuilder formBuilder = OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?controller=goodsapi&action=joinCart")
                .tag(this);
        formBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Each callback hides the progress dialog only if it is still showing. A network
                // error here only closes the dialog.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        Intent intent = new Intent(GoodsTopFragment.this.getActivity(), ConfirmOrderActivity.class);
                        intent.putExtra("", "");
                        GoodsTopFragment.this.startActivity(intent);
                        showToast("已加入购物车!");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts goods_id, goods_num and type=product to the joinCart action while a progress dialog is
     * shown. On error_code "0" it copies iv's image, shrinks it to fit 30dp and flies it to the
     * cart. Any other code shows the server's message. A body that does not parse as JSON with
     * error_code only prints a stack trace.
     */
    private void addCart(final String goodId, final int quantity, final ImageView iv) {
        CustomProgress.show(getActivity(), "请求中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("goods_id", goodId);//商品id
        params.put("goods_num", String.valueOf(quantity));//商品数量
        params.put("type", "product");//product ：商品
        PostFormBuilder formBuilder = OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?controller=goodsapi&action=joinCart")
                .tag(this);
        formBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        ImageView addImg = new ImageView(getActivity());
                        // Drawing cache is enabled only around the snapshot. The bitmap is taken
                        // from the cache before caching is switched off again.
                        iv.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(iv.getDrawingCache());
                        addImg.setImageBitmap(getBitmap(bitmap, UIUtils.dp2px(30), UIUtils.dp2px(30)));// 设置动画控件的图片
                        iv.setDrawingCacheEnabled(false);
                        startAddToCartAnimation(addImg, quantity);
                        showToast("已加入购物车!");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts goodId from the arguments, not a SKU id, to the refuse_favourite action. On success it
     * sets is_favorite to "0" and resets the label, so the next tap adds the favorite again.
     */
    public void goDelete() {
        CustomProgress.show(getActivity(), "请求中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("goods_id", goodId);//商品id
        PostFormBuilder formBuilder = OkHttpUtils.post().url(
                "https://fav.shop.example/index.php?controller=theapi&action=refuse_favourite").tag(this);
        formBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        showToast("已取消收藏!");
                        bean.setIs_favorite("0");
                        store.setText("收藏");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts goodId to the addFavourite action. On success it sets is_favorite to "1" and the
     * favorited label, so the next tap sends the remove request.
     */
    private void handleData() {
        CustomProgress.show(getActivity(), "收藏中...", true, null);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("goods_id", goodId);//商品id
        PostFormBuilder formBuilder = OkHttpUtils.post().url(
                "https://api.shop.example/index.php?controller=memberapi&action=addFavourite").tag(this);
        formBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("请求网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        showToast("已收藏!");
                        bean.setIs_favorite("1");
                        store.setText("已收藏");
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests goods detail for goodId. On error_code "0" it parses "data" into bean with
     * FastJsonUtils and runs initView again; other codes show the server's message. Network errors
     * are ignored.
     */
    private void getData() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=goodsapi&action=getGoodsDetail")
                .tag(this);
        builder.params(S_RequestParams.getGoodsDetails(goodId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                String data = jsonObject.getString("data");
                                bean = FastJsonUtils.parseObject(data, GoodsDetailBean.class);
                                initView();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
