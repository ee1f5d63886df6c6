/*
 * Runs the shop screen that publishes a new product or edits an existing one. The form collects a
 * name, a description, freight, a category, a markup template, model rows (spec, stock, cost),
 * main images, detail images and an optional video. Pressing publish validates the form and then
 * starts a chain of uploads, one file per network call: the video first if one was picked, then
 * each main image, then each detail image. Every success callback advances the shared `index`,
 * appends the returned URL to `buffer` or `builder`, and starts the next step; after the last
 * file, `saveData` posts the whole form. When a `goodId` extra is present, `getData` loads the
 * product and fills the form, seeding the main image list with remote URLs that the upload chain
 * passes through without uploading again. The `type` field records which picker was asked for, so
 * the permission grant and the picker result reach the right list.
 */
package com.branelix.youpin.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.VideoDetailActivity;
import com.branelix.youpin.adapter.GridGoodsImageAdapter;
import com.branelix.youpin.adapter.ListGoodsImageAdapter;
import com.branelix.youpin.adapter.shop.ShopGoodsFaBuModelRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopGoodsDetailsBean;
import com.branelix.youpin.bean.shop.ShopAgentSystemTemplateListBean;
import com.branelix.youpin.bean.shop.ShopGoodsFaBuModelListBean;
import com.branelix.youpin.event.PutDataEvent;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.FullyGridLayoutManager;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.CustomScrollView;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the model-row adapter's click listener, so taps on a row's spec, stock or cost cell come
 * back to the onItemText*Click methods with that row's position.
 */
public class ShopGoodsEditActivity extends BaseActivity implements ShopGoodsFaBuModelRvAdapter.OnItemClickListener {
    //======================================布局相关===================================================
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @BindView(R.id.recyclerView_layout)
    RelativeLayout recyclerViewLayout;
    @BindView(R.id.video_show)
    ImageView videoShow;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.upload_img)
    LinearLayout uploadImg;
    @BindView(R.id.upload_goods)
    LinearLayout uploadGoods;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.upload_video)
    LinearLayout uploadVideo;
    @BindView(R.id.text_proxy)
    TextView textProxy;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.describe_text)
    EditText describeText;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.price_freight)
    EditText priceFreight;
    @BindView(R.id.goods_detail_text)
    EditText goodsDetailText;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.video_show_layout)
    RelativeLayout videoShowLayout;
    @BindView(R.id.ll_addModel)
    LinearLayout llAddModel;
    @BindView(R.id.goods_name)
    EditText goodsName;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.syn_goods_layout)
    RelativeLayout synGoodsLayout;
    @BindView(R.id.proxy_layout)
    RelativeLayout proxyLayout;
    //=========================上传数据相关
    private static final int UPLOAD = 188;
    /**
     * Main images picked for the product, or remote photos loaded in edit mode. Publishing needs
     * at least one; the upload of entry 0 becomes the cover `imgString`.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    /**
     * Optional detail images. They are uploaded after the main images and their URLs end up joined
     * in `picStrings`.
     */
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private ListGoodsImageAdapter mAdapter;
    private GridGoodsImageAdapter iAdapter;
    /**
     * Cursor shared by both image upload chains and their async callbacks (read as
     * ShopGoodsEditActivity.this.index). It must be reset to 0 before each chain starts, or the
     * chain would start partway through its list.
     */
    private int index = 0;
    /**
     * Picker mode: 0 = video, 1 = main images, 2 = detail images. It is set on click before the
     * permission request and read again in doSomething and onActivityResult.
     */
    private int type;
    /**
     * Collects the main image URLs, each followed by a comma, while the main chain runs. It is
     * cleared before every publish attempt.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Collects the detail image URLs the same way. It is cleared just before the detail chain
     * starts.
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Detail image URLs joined by commas with the trailing comma cut off. saveData sends it as
     * "content" only when it is non-empty.
     */
    private String picStrings;
    /**
     * Server URL of the video: either returned by uploadVideo or loaded from the existing product
     * in edit mode.
     */
    private String uploadVideoPath;
    /**
     * Set to true when any model row is missing its spec, cost or stock, which blocks publishing.
     */
    private boolean isCompletion;//是否填写完整
    /**
     * Local path of the picked video. A non-empty value makes publish upload the video before any
     * image.
     */
    private String videoPath;
    /**
     * Id of the product being edited. It is empty or null for a new product, and saveData adds it
     * as "id" only when present.
     */
    private String goodId;

    /**
     * Main image URLs joined by commas, sent as "_imgList".
     */
    private String imgStrings;
    /**
     * URL of the first main image, sent as "img".
     */
    private String imgString;
    /**
     * Id of the chosen markup template. Publishing requires it, and while it is set, new model
     * rows get the template's rates copied in.
     */
    private String templateId;
    /**
     * Category id, filled from ShopClassChoiceActivity's result or from the loaded product.
     * Publishing requires it.
     */
    private String goodTypeId;//商品分类ID
    //========================加价模板数据
    private String price1, price2, price3, price4, priceType;
    //=======================商品型号
    private ShopGoodsFaBuModelRvAdapter shopGoodsFaBuModelRvAdapter;
    /**
     * Wraps the scroll view so getData can switch between the loading, error and data states.
     */
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A null or empty extra means a new product; any other value puts the screen in edit mode.
        goodId = getIntent().getStringExtra("goodId");
        // Created before getData, because getData shows the loading view immediately.
        helper = new VaryViewHelper(scrollView);
        titleBar.leftBack(this);
        titleBar.setTitle("商品发布");
        // Any stored value other than "no", null included, locks the sync-to-social switch off. A
        // tap on its row then only shows a toast, so saveData sends "0" for sync.
        if (!TextUtils.equals("no", MyApplication.getInstance().getBaseSharePreference().readIsOutTime())) {
            switchButton.setChecked(false);
            switchButton.setEnabled(false);
            synGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast("当前用户店铺已过期,暂无法同步!");
                }
            });
        } else
            switchButton.setEnabled(true);
        // initView must run before getData in both cases, because the fetched product is written
        // into the model adapter that initView creates.
        if (!TextUtils.isEmpty(goodId)) {
            initView();
            getData();
        } else {
            initView();
        }

    }

    @Subscribe
    public void onEventMainThread(PutDataEvent event) {
        ShopAgentSystemTemplateListBean bean = event.getBean();
        if (bean != null) {
            price1 = bean.getPrice_rate_one();
            price2 = bean.getPrice_rate_two();
            price3 = bean.getPrice_rate_three();
            price4 = bean.getPrice_rate_four();
            priceType = bean.getTemp_type();
            templateId = bean.getId();
            textProxy.setText(bean.getName());
            for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
                shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney1(price1);
                shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney2(price2);
                shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney3(price3);
                shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney4(price4);
                shopGoodsFaBuModelRvAdapter.getData().get(i).setType(priceType);
            }
            // Passes the same list back to setData so the adapter redraws the rows with the new
            // rates.
            shopGoodsFaBuModelRvAdapter.setData(shopGoodsFaBuModelRvAdapter.getData());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_goods_fabu;
    }

    /**
     * Uses non-scrolling linear managers for both lists and a three-column full-height grid for
     * the main images, with nested scrolling turned off, so the lists lay out inside the outer
     * scroll view. The model list starts with one empty row, so there is always a row to fill in.
     */
    private void initView() {
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        recyclerViewGoods.setLayoutManager(layoutManager);
        NoScrollLinearLayoutManager layoutManager2 = new NoScrollLinearLayoutManager(this);
        layoutManager2.setScrollEnabled(false);
        rvModel.setLayoutManager(layoutManager2);
        ShopGoodsFaBuModelListBean listBean = new ShopGoodsFaBuModelListBean();
        List<ShopGoodsFaBuModelListBean> listBeans = new ArrayList<>();
        listBeans.add(listBean);
        shopGoodsFaBuModelRvAdapter = new ShopGoodsFaBuModelRvAdapter(this, true, true);
        rvModel.setAdapter(shopGoodsFaBuModelRvAdapter);
        shopGoodsFaBuModelRvAdapter.setData(listBeans);
        shopGoodsFaBuModelRvAdapter.setItemClickListener(this);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerViewImg.setLayoutManager(manager);
        recyclerViewImg.setNestedScrollingEnabled(false);
        iAdapter = new GridGoodsImageAdapter();
        recyclerViewImg.setAdapter(iAdapter);
        mAdapter = new ListGoodsImageAdapter();
        recyclerViewGoods.setAdapter(mAdapter);
        // Wires the preview and delete handlers once both image adapters exist.
        initData();
    }

    private void initData() {
        // Tapping a main image previews the whole `selectList1`, starting at the tapped position.
        iAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureSelector.create(ShopGoodsEditActivity.this).externalPicturePreview(position, selectList1);
            }
        });
        iAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 is RecyclerView's no-position value, returned when the item is already gone
                // from the layout; removing at -1 would throw.
                if (position != -1) {
                    iAdapter.remove(position);
                    iAdapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so their positions, used by later
                    // clicks, shift down by one.
                    iAdapter.notifyItemRangeChanged(position, iAdapter.getData().size());
                }
            }
        });
        // Detail image preview works the same way, over `selectList2`.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PictureSelector.create(ShopGoodsEditActivity.this).externalPicturePreview(position, selectList2);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != -1) {
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionGen. PermissionGen then calls the
        // @PermissionSuccess or @PermissionFail method tagged with request code 119.
        PermissionGen.onRequestPermissionsResult(ShopGoodsEditActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // Ignores calls that come too soon after the last one, so a double tap does not open two
        // pickers.
        if (FastClickUtil.isSlowClick()) {
            switch (this.type) {
                // 进入相册 压缩
                case 0:
                    // Video mode: exactly one video, at most 60 seconds long when chosen from the
                    // gallery, or up to 15 seconds when recorded. Compression is on, and
                    // onActivityResult uses the compressed path when one exists.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .previewVideo(true)// 是否可预览视频
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .compress(true)// 是否压缩压缩图片压缩视频
                            .synOrAsy(true)//同步true或异步false
                            .glideOverride(160, 160)// 大小
                            .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                            .recordVideoSecond(15)//录制视频秒数
                            .forResult(UPLOAD);//结果回调onActivityResult code
                    break;
                case 1:
                    // Main images: 1 to 9 pictures. The current `selectList1` is passed in as
                    // preselected, so the picker's result is the whole new selection, not just the
                    // additions.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                            .maxSelectNum(9)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .selectionMedia(selectList1)//是否传入已选图片
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .enableCrop(false)// 是否裁剪 true or false
                            .compress(true)// 是否压缩
                            .synOrAsy(true)//同步true或异步false
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅
                            .minimumCompressSize(100)//小于100kb的图片不压缩
                            .forResult(UPLOAD);//结果回调 code
                    break;
                case 2:
                    // Detail images: same limits and preselection as the main images, but fed from
                    // and back into `selectList2`.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                            .maxSelectNum(9)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMedia(selectList2)//是否传入已选图片
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(false)// 是否裁剪 true or false
                            .compress(true)// 是否压缩true or false
                            .synOrAsy(true)//同步true或异步false
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅
                            .minimumCompressSize(100)//小于100kb的图片不压缩
                            .forResult(UPLOAD);//结果回调code
                    break;
            }
        }

    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        // Shown when any of the three permissions is refused; no picker opens.
        showToast("权限请务必恩准!");
    }

    @OnClick({R.id.upload_video, R.id.upload_img, R.id.upload_goods, R.id.publish_goods, R.id.layout_type, R.id.video_show_layout, R.id.ll_addModel, R.id.proxy_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addModel:
                ShopGoodsFaBuModelListBean listBean = new ShopGoodsFaBuModelListBean();
                // The new row is added to the adapter's own list, then refreshed through setData
                // below.
                shopGoodsFaBuModelRvAdapter.getData().add(listBean);
                // After a template has been chosen, its rates are written into every row again,
                // including the one just added, so new rows get the same markup as the rest.
                if (!TextUtils.isEmpty(templateId)) {
                    for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
                        shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney1(price1);
                        shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney2(price2);
                        shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney3(price3);
                        shopGoodsFaBuModelRvAdapter.getData().get(i).setMoney4(price4);
                        shopGoodsFaBuModelRvAdapter.getData().get(i).setType(priceType);
                    }
                }
                shopGoodsFaBuModelRvAdapter.setData(shopGoodsFaBuModelRvAdapter.getData());
                break;
            case R.id.proxy_layout:
                // The chosen template does not come back as an activity result. It arrives through
                // PutDataEvent in onEventMainThread.
                Intent intent = new Intent(this, ShopAgentSystemActivity.class);
                intent.putExtra("default", 1);
                startActivity(intent);
                break;
            case R.id.video_show_layout:
                // Previews the local picked video. In edit mode `videoPath` stays empty until a
                // new video is picked.
                Intent intent1 = new Intent(this, VideoDetailActivity.class);
                intent1.putExtra("videoUrl", videoPath);
                startActivity(intent1);
                break;
            case R.id.layout_type:
                // Request code 123 with result code 321 carries the category's "id" and "name"
                // back to onActivityResult.
                startActivityForResult(new Intent(this, ShopClassChoiceActivity.class), 123);
                break;
            case R.id.upload_video:
                // `type` is set before the request because the grant arrives later, in
                // doSomething, which reads it to decide which picker to open.
                type = 0;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.upload_img:
                type = 1;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.upload_goods:
                type = 2;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.publish_goods:
                // The checks run in order: name, at least one main image, description, template,
                // complete model rows, category. The first one that fails shows its toast and
                // stops the publish.
                if (TextUtils.isEmpty(goodsName.getText().toString())) {
                    showToast("请填写商品名称");
                    return;
                }
                if (selectList1.size() == 0) {
                    showToast("请上传商品图片");
                    return;
                }
                if (TextUtils.isEmpty(describeText.getText().toString())) {
                    showToast("请对商品简单描述");
                    return;
                }

                if (TextUtils.isEmpty(templateId)) {
                    showToast("请选择加价模板");
                    return;
                }

                isCompletion = false;
                // Stops at the first row with an empty spec, cost or stock; a single incomplete
                // row is enough to block publishing.
                for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getSpecifications())
                            || TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getCost())
                            || TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getStore_number())) {
                        isCompletion = true;
                        break;
                    }
                }
                if (isCompletion) {
                    showToast("请完善商品型号信息");
                    return;
                }
                if (TextUtils.isEmpty(goodTypeId)) {
                    showToast("请选择商品分类");
                    return;
                }
                // With no video, the main image chain starts at once. Otherwise uploadVideo sends
                // the video first and starts the same chain from its success callback.
                if (TextUtils.isEmpty(videoPath)) {
                    // Clearing the buffer and index matters when publish is pressed again after a
                    // failure; otherwise the new URLs would be appended after those of the failed
                    // attempt.
                    buffer.setLength(0);
                    index = 0;
                    uploadPicter(index);
                } else
                    uploadVideo(videoPath);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category chooser's own result code 321 counts; a back press or other result
        // leaves the category as it was.
        if (requestCode == 123 && resultCode == 321) {
            goodTypeId = data.getStringExtra("id");
            textType.setText(data.getStringExtra("name"));
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    switch (this.type) {
                        case 0:
                            // Video mode allows a single selection, so only the first entry is
                            // read.
                            LocalMedia media = selectList .get(0);
                            // Prefers the compressed file. This path is also what publish later
                            // uploads.
                            if (media.isCompressed()) {
                                videoPath = media.getCompressPath();
                                Glide.with(this)
                                        .load(videoPath)
                                        .apply(GlideUtils.options2())
                                        .into(videoShow);
                            } else {
                                videoPath = media.getPath();
                                Glide.with(this)
                                        .load(media.getPath())
                                        .apply(GlideUtils.options2())
                                        .into(videoShow);
                            }
                            // Makes the thumbnail visible; tapping it opens the video preview.
                            videoShowLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            // Replaces rather than appends, because the picker returns the full
                            // selection including the preselected items. Appending would duplicate
                            // them.
                            selectList1.clear();
                            selectList1.addAll(selectList);
                            iAdapter.setNewData(selectList1);
                            iAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            selectList2.clear();
                            selectList2.addAll(selectList);
                            mAdapter.setNewData(selectList2);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * One step of the detail image chain, for the entry at `position`. Remote URLs (edit mode) are
     * appended without uploading; local files go up one at a time. Each success moves `index` on
     * and recurses, and after the last entry the joined URLs go to saveData.
     */
    private void uploadOtherPicter(int position) {
        // With nothing to upload, neither the chain nor saveData runs.
        if (selectList2.size() == 0) {
            return;
        }
        // Uses the compressed path when set, otherwise the original file path.
        String path = selectList2.get(position).getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = selectList2.get(position).getPath();
        }
        if (path.startsWith("http")) {
            builder.append(path + ",");
            index++;
            if (index < selectList2.size()) {
                uploadOtherPicter(index);
            } else {
                String str = builder.toString();
                picStrings = str.substring(0, str.length() - 1);
                saveData();
            }
            return;
        }
        File file = new File(path);
        // A missing local file ends the publish attempt: the dialog is hidden and saveData is
        // never called.
        if (!file.exists()) {
            if (CustomProgress.dialogIshowing())
                CustomProgress.hideProgress();
            showToast("图片文件上传失败");
            return;
        }
        // Uploads with upload_dir "goodscontent" and sends the file's last path segment as its
        // name. The activity is the request tag.
        OkHttpUtils.post()
                .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                .tag(this)
                .addParams("upload_dir", "goodscontent")
                .addFile("file", path.substring(path.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast("图片文件上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The upload endpoint reports success as error_code "0" and returns
                            // the stored URL in data.imgurl. Any other code ends the chain and
                            // shows return_message.
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                builder.append(jsonObject.getJSONObject("data").getString("imgurl") + ",");
                                ShopGoodsEditActivity.this.index++;
                                if (ShopGoodsEditActivity.this.index < selectList2.size()) {
                                    uploadOtherPicter(ShopGoodsEditActivity.this.index);
                                } else {
                                    String str = builder.toString();
                                    picStrings = str.substring(0, str.length() - 1);
                                    saveData();
                                }
                            } else {
                                if (CustomProgress.dialogIshowing())
                                    CustomProgress.hideProgress();
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (CustomProgress.dialogIshowing())
                                CustomProgress.hideProgress();
                        }
                    }
                });
    }

    /**
     * One step of the main image chain. It works like uploadOtherPicter, but uses upload_dir
     * "goods", records the cover image, and hands over to the detail chain or to saveData when it
     * finishes.
     */
    private void uploadPicter(int position) {
        // The dialog may already be up from uploadVideo or from an earlier recursive step;
        // checking first keeps a second one from opening.
        if (!CustomProgress.dialogIshowing())
            CustomProgress.show(ShopGoodsEditActivity.this, "发布中...", true, null);
        if (selectList1.size() == 0) {
            return;
        }
        String path = selectList1.get(position).getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = selectList1.get(position).getPath();
        }
        if (path.startsWith("http")) {
            // Entry 0 is the cover image, sent separately as "img" in saveData.
            if (index == 0) {
                imgString = path;
            }
            buffer.append(path + ",");
            index++;
            if (index < selectList1.size()) {
                uploadPicter(index);
            } else {
                String str = buffer.toString();
                imgStrings = str.substring(0, str.length() - 1);
                // Detail images are optional. When there are some, `index` and `builder` are reset
                // for their chain; otherwise the form is posted at once.
                if (selectList2.size() > 0) {
                    ShopGoodsEditActivity.this.index = 0;
                    builder.setLength(0);
                    uploadOtherPicter(ShopGoodsEditActivity.this.index);
                } else {
                    saveData();
                }
            }
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (CustomProgress.dialogIshowing())
                CustomProgress.hideProgress();
            showToast("图片文件上传失败");
            return;
        }
        OkHttpUtils.post()
                .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                .tag(this)
                .addParams("upload_dir", "goods")
                .addFile("file", path.substring(path.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast("图片文件上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // The URL of the first upload becomes the cover, matching the
                                // "http" branch for remote entries.
                                if (ShopGoodsEditActivity.this.index == 0) {
                                    imgString = jsonObject.getJSONObject("data").getString("imgurl");
                                }
                                buffer.append(jsonObject.getJSONObject("data").getString("imgurl") + ",");
                                ShopGoodsEditActivity.this.index++;
                                if (ShopGoodsEditActivity.this.index < selectList1.size()) {
                                    uploadPicter(ShopGoodsEditActivity.this.index);
                                } else {
                                    String str = buffer.toString();
                                    imgStrings = str.substring(0, str.length() - 1);
                                    if (selectList2.size() > 0) {
                                        ShopGoodsEditActivity.this.index = 0;
                                        builder.setLength(0);
                                        uploadOtherPicter(ShopGoodsEditActivity.this.index);
                                    } else {
                                        saveData();
                                    }
                                }
                            } else {
                                if (CustomProgress.dialogIshowing())
                                    CustomProgress.hideProgress();
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (CustomProgress.dialogIshowing())
                                CustomProgress.hideProgress();
                        }
                    }
                });
    }

    /**
     * Uploads the picked video with upload_dir "video". On success it stores the URL and starts
     * the main image chain from the first entry.
     */
    private void uploadVideo(String path) {
        File file = new File(path);
        // When the file does not exist, the method returns before the progress dialog is shown, so
        // no upload or publish follows.
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(ShopGoodsEditActivity.this, "发布中...", true, null);
        OkHttpUtils.post()
                .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                .tag(this)
                .addParams("upload_dir", "video")
                .addFile("file", path.substring(path.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast("视频文件上传失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // The video URL comes back under the same "imgurl" key that the
                                // image uploads use.
                                uploadVideoPath = jsonObject.getJSONObject("data").getString("imgurl");
                                // Resets the shared cursor and buffer so the image chain starts
                                // clean after the video.
                                buffer.setLength(0);
                                index = 0;
                                uploadPicter(index);
                            } else {
                                if (CustomProgress.dialogIshowing())
                                    CustomProgress.hideProgress();
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (CustomProgress.dialogIshowing())
                                CustomProgress.hideProgress();
                        }
                    }
                });
    }

    /**
     * 发布
     */
    private void saveData() {
        // Builds the publish form and posts it. LinkedHashMap keeps the keys in insertion order,
        // which keeps the row keys grouped by index.
        Map params = new LinkedHashMap();
        // The id is present only when editing. Without it the same request carries a new product.
        if (!TextUtils.isEmpty(goodId))
            params.put("id", goodId);
        params.put("name", goodsName.getText().toString());
        // Sends the video URL from this upload or from the loaded product; the key is left out
        // when there is none.
        if (!TextUtils.isEmpty(uploadVideoPath))
            params.put("video_url", uploadVideoPath);
        params.put("_imgList", imgStrings);
        params.put("img", imgString);
        params.put("pricetemplate_id", templateId);
        params.put("description", describeText.getText().toString());
        // The switch state is sent as "1" or "0".
        params.put("sync_social_circles", switchButton.isChecked() ? "1" : "0");
        // An empty freight field is sent as "0" rather than an empty value.
        if (TextUtils.isEmpty(priceFreight.getText().toString())) {
            params.put("goods_freight", "0");
        } else {
            params.put("goods_freight", priceFreight.getText().toString());
        }
        if (!TextUtils.isEmpty(picStrings))
            params.put("content", picStrings);
        // Each model row becomes bracketed keys with its index. For two rows: _new_spec_array[0],
        // _new_spec_array[1], _sell_price[0], _sell_price[1], and so on. The same category id is
        // repeated for every row.
        for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
            params.put("_goods_category_seller" + "[" + i + "]", goodTypeId);
            params.put("_new_spec_array" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getSpecifications());
            params.put("_store_nums" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getStore_number());
            params.put("_sell_price" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getCost());
            // The four level prices come from the row bean's price getters, separate from the
            // template rates set earlier as money1 to money4.
            params.put("_level_price_one" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice1());
            params.put("_level_price_two" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice2());
            params.put("_level_price_three" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice3());
            params.put("_level_price_four" + "[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice4());
        }
        LogUtils.e("======商品发布params======", params.toString());
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=shopapi&action=addOrModifyGoods")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        showToast("商品发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog from the upload chain is hidden on any server reply,
                        // whether the publish succeeded or not.
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        LogUtils.e("========", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                showToast("商品发布成功");
                                // On success, posts a SearchEvent with an empty keyword and code
                                // 2, then closes the screen.
                                EventBus.getDefault().post(new SearchEvent("", 2));
                                finish();
                            } else {
                                // Publish failures read their text from "message", not from
                                // "return_message" as the uploads do.
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the publish fields as a JSONObject and only logs it; nothing is posted. Each array
     * key gets an empty JSONArray, because its source list is created empty just above.
     */
    private void saveParamsData() {
        try {
            JSONObject params = new JSONObject();
            List<String> _goods_category_sellers = new ArrayList<>();
            JSONArray goods_category_sellers = new JSONArray();
            for (String str : _goods_category_sellers) {
                goods_category_sellers.put(str);
            }
            params.put("_goods_category_seller", goods_category_sellers);
            List<String> _new_spec_array = new ArrayList<>();
            JSONArray new_spec_arrays = new JSONArray();
            for (String str : _new_spec_array) {
                new_spec_arrays.put(str);
            }
            params.put("_new_spec_array", new_spec_arrays);
            List<String> _store_nums = new ArrayList<>();
            JSONArray store_nums = new JSONArray();
            for (String str : _store_nums) {
                store_nums.put(str);
            }
            params.put("_store_nums", store_nums);
            List<String> _sell_price = new ArrayList<>();
            JSONArray sell_prices = new JSONArray();
            for (String str : _sell_price) {
                sell_prices.put(str);
            }
            params.put("_sell_price", sell_prices);
            List<String> _level_price_one = new ArrayList<>();
            JSONArray level_price_one = new JSONArray();
            for (String str : _level_price_one) {
                level_price_one.put(str);
            }
            params.put("_level_price_one", level_price_one);
            List<String> _level_price_two = new ArrayList<>();
            JSONArray level_price_two = new JSONArray();
            for (String str : _level_price_two) {
                level_price_two.put(str);
            }
            params.put("_level_price_two", level_price_two);
            List<String> _level_price_three = new ArrayList<>();
            JSONArray level_price_three = new JSONArray();
            for (String str : _level_price_three) {
                level_price_three.put(str);
            }
            params.put("_level_price_three", level_price_three);
            List<String> _level_price_four = new ArrayList<>();
            JSONArray level_price_four = new JSONArray();
            for (String str : _level_price_four) {
                level_price_four.put(str);
            }
            params.put("_level_price_four", level_price_four);
            if (!TextUtils.isEmpty(goodId))
                params.put("id", goodId);
            params.put("name", goodsName.getText().toString());
            params.put("video_url", uploadVideoPath);
            if (!TextUtils.isEmpty(imgStrings)) {
                // A comma in imgStrings means several images, which go under "_imgList"; a single
                // URL goes under "img".
                if (imgStrings.contains(",")) {
                    params.put("_imgList", imgStrings);
                } else {
                    params.put("img", imgStrings);
                }
            }
            params.put("pricetemplate_id", templateId);
            params.put("description", describeText.getText().toString());
            params.put("sync_social_circles", switchButton.isChecked() ? "1" : "0");
            if (TextUtils.isEmpty(priceFreight.getText().toString())) {
                params.put("goods_freight", "0");
            } else {
                params.put("goods_freight", priceFreight.getText().toString());
            }
            if (!TextUtils.isEmpty(picStrings))
                params.put("content", picStrings);
            LogUtils.e("-----params----",params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * 编辑商品需要获取一下数据，做数据回显
     */
    private void getData() {
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=shopapi&action=getGoodsInfo")
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(goodId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // The "data" object is parsed with FastJson into
                                // ShopGoodsDetailsBean before the form is filled.
                                ShopGoodsDetailsBean bean = FastJsonUtils.parseObject(jsonObject.getString("data"), ShopGoodsDetailsBean.class);
                                initDataView(bean);
                                helper.showDataView();
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the loaded product into the form's fields and the state that saveData reads.
     */
    private void initDataView(ShopGoodsDetailsBean bean) {
        goodsName.setText(bean.getForm().getName());
        // Keeps the existing video URL so saveData sends it again. `videoPath` stays empty, so
        // publishing skips the video upload unless a new video is picked.
        uploadVideoPath = bean.getForm().getVideo_url();
        selectList1.clear();
        for (int i = 0; i < bean.getGoods_photo().size(); i++) {
            LocalMedia media = new LocalMedia();
            // The remote photo URL is stored as the compress path, so the upload chain sees a path
            // starting with "http" and reuses it without uploading.
            media.setCompressPath(bean.getGoods_photo().get(i).getImg());
            selectList1.add(media);
        }
        // Reads index 0 directly, so the product must have at least one photo.
        imgString = bean.getGoods_photo().get(0).getImg();
        // Restoring templateId passes the template check at publish. It also makes new model rows
        // copy the rates, which stay null until a template event arrives.
        templateId = bean.getForm().getPricetemplate_id();
        describeText.setText(bean.getForm().getDescription());
        switchButton.setChecked(TextUtils.equals("1", bean.getForm().getSync_social_circles()));
        priceFreight.setText(bean.getForm().getGoods_freight());
        // The product's model_id is used as the category id that publishing requires.
        goodTypeId = bean.getForm().getModel_id();
        for (int i = 0; i < bean.getProduct().size(); i++) {
            ShopGoodsFaBuModelListBean listBean = new ShopGoodsFaBuModelListBean();
            List<ShopGoodsFaBuModelListBean> listBeans = new ArrayList<>();
            listBeans.add(listBean);
            shopGoodsFaBuModelRvAdapter.setData(listBeans);
        }

    }

    @Override
    public void onItemText1Click(int position) {
        DialogUtil.showSingleEditDialog(ShopGoodsEditActivity.this, "请填写商品规格", "确定", "1", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String content) {
                shopGoodsFaBuModelRvAdapter.getData().get(position).setSpecifications(content);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemText2Click(int position) {

        // Stock entry for the row at `position`; the value is stored as the text entered.
        DialogUtil.showSingleEditDialog(ShopGoodsEditActivity.this, "请填写商品库存", "确定", "0", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String content) {
                shopGoodsFaBuModelRvAdapter.getData().get(position).setStore_number(content);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onItemText3Click(int position) {
        // Cost entry for the row; saveData sends it as that row's _sell_price.
        DialogUtil.showSingleEditDialog(ShopGoodsEditActivity.this, "请填写成本价格", "确定", "0", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String content) {
                shopGoodsFaBuModelRvAdapter.getData().get(position).setCost(content);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();
            }
        });
    }

}
