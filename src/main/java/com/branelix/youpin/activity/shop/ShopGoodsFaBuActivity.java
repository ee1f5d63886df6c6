/*
 * Screen where a seller fills in a goods form and publishes it: name, description, main and detail
 * images, an optional video, spec rows with cost and stock, a category and a markup template.
 * Buttons set the type field, ask for camera and storage permissions and open the picture
 * selector, whose result fills selectList1, selectList2 or videoPath depending on that type.
 * Publishing checks the form, then runs an upload chain one request at a time: the video if one
 * was picked, each main image, then each detail image. Each success callback starts the next step,
 * and the last one calls saveData. The chain shares index, buffer and builder, so they are reset
 * before each stage. With a goodId the screen first loads that good's name, video URL and main
 * images, and the save request carries the id.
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

import androidx.annotation.NonNull;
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
 * 类介绍：商品发布
 */
public class ShopGoodsFaBuActivity extends BaseActivity implements ShopGoodsFaBuModelRvAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.upload_video)
    LinearLayout uploadVideo;
    @BindView(R.id.video_show_layout)
    RelativeLayout videoShowLayout;
    @BindView(R.id.video_show)
    ImageView videoShow;
    @BindView(R.id.goods_name)
    EditText goodsName;
    @BindView(R.id.upload_img)
    LinearLayout uploadImg;
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @BindView(R.id.describe_text)
    EditText describeText;
    @BindView(R.id.proxy_layout)
    RelativeLayout proxyLayout;
    @BindView(R.id.text_proxy)
    TextView textProxy;
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.ll_addModel)
    LinearLayout llAddModel;

    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.upload_goods)
    LinearLayout uploadGoods;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.recyclerView_layout)
    RelativeLayout recyclerViewLayout;
    @BindView(R.id.price_freight)
    EditText priceFreight;
    @BindView(R.id.goods_detail_text)
    EditText goodsDetailText;

    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    /**
     * Its checked state becomes sync_social_circles "1" or "0" in saveData; onCreate turns it off
     * and disables it when the stored expiry flag is not "no".
     */
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.syn_goods_layout)
    RelativeLayout synGoodsLayout;

    /**
     * State shared by the template event, the picker result and the upload chain: price1..price4
     * and priceType come from the chosen template, goodTypeId and templateId are the ids sent on
     * save, videoPath is the local video file, imgString is the first main-image URL, and
     * imgStrings and picStrings are the comma-joined main and detail image URLs.
     */
    private String price1, price2, price3, price4, priceType, goodTypeId, videoPath, imgString, imgStrings, picStrings,
            templateId;
    /**
     * Holds the spec rows; this activity edits the adapter's data list in place, checks it row by
     * row before publishing and reads it again in saveData.
     */
    private ShopGoodsFaBuModelRvAdapter shopGoodsFaBuModelRvAdapter;
    //是否完善
    private boolean isCompletion;

    /**
     * Wraps the scroll view so getData can switch between loading, error and form content while an
     * existing good is fetched.
     */
    private VaryViewHelper helper;

    /**
     * Non-empty only when the screen was opened for an existing good; then getData runs and
     * saveData sends it as id.
     */
    private String goodId;
    /**
     * Server URL of the video, set by a successful uploadVideo or taken from the loaded good;
     * saveData sends video_url only when it is non-empty.
     */
    private String uploadVideoPath;

    /**
     * iAdapter shows the main images in a three-column grid and mAdapter shows the detail images
     * in a list; both are fed from selectList1 and selectList2.
     */
    private GridGoodsImageAdapter iAdapter;
    private ListGoodsImageAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra leaves goodId null, which TextUtils.isEmpty counts as empty, so the
        // screen starts as a new good.
        goodId = getIntent().getStringExtra("goodId");
        helper = new VaryViewHelper(scrollView);

        titleBar.leftBack(this);
        titleBar.setTitle("商品发布");
        // Any stored value other than "no", an empty one included, locks the switch off, so
        // saveData sends sync_social_circles "0" and a tap on the row only shows a toast.
        if (!TextUtils.equals("no", MyApplication.getInstance().getBaseSharePreference().readIsOutTime())) {
            switchButton.setChecked(false);
            switchButton.setEnabled(false);
            synGoodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("当前用户店铺已过期,暂无法同步!");
                }
            });
        } else {
            switchButton.setEnabled(true);
        }
        // The form is built right away. Editing an existing good then loads its data into it.
        initView();
        if (!TextUtils.isEmpty(goodId)) {
            getData();
        }
    }

    /**
     * Receives the chosen markup template over EventBus, stores its four rates, type and id, shows
     * its name, and copies the rates onto every existing spec row so each row can show prices for
     * the template.
     */
    @Subscribe
    public void onEventMainThread(PutDataEvent event) {
        ShopAgentSystemTemplateListBean bean = event.getBean();
        // A null bean leaves the current template and rows unchanged.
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
            // Passing the same list back makes the adapter redraw every row with the new rates.
            shopGoodsFaBuModelRvAdapter.setData(shopGoodsFaBuModelRvAdapter.getData());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_goods_fabu;
    }

    /**
     * Sets up the spec list with one empty row and the two image lists, wires the image taps, then
     * restores the last category and template choices from preferences.
     */
    private void initView() {
        NoScrollLinearLayoutManager layoutManager2 = new NoScrollLinearLayoutManager(this);
        // Both vertical lists sit inside the scroll view and have their own scrolling turned off
        // through setScrollEnabled(false).
        layoutManager2.setScrollEnabled(false);
        recyclerViewGoods.setLayoutManager(layoutManager2);
        NoScrollLinearLayoutManager layoutManager3 = new NoScrollLinearLayoutManager(this);
        layoutManager3.setScrollEnabled(false);
        rvModel.setLayoutManager(layoutManager3);
        ShopGoodsFaBuModelListBean bean = new ShopGoodsFaBuModelListBean();
        List<ShopGoodsFaBuModelListBean> list = new ArrayList<>();
        list.add(bean);

        // The activity registers itself as the row listener, so taps on a row's three text fields
        // open the edit dialogs in onItemText1Click, onItemText2Click and onItemText3Click.
        shopGoodsFaBuModelRvAdapter = new ShopGoodsFaBuModelRvAdapter(this, true, true);
        rvModel.setAdapter(shopGoodsFaBuModelRvAdapter);
        shopGoodsFaBuModelRvAdapter.setData(list);
        shopGoodsFaBuModelRvAdapter.setItemClickListener(this);

        // Three columns for the main-image grid; nested scrolling is off so the grid moves with
        // the outer scroll view.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, 1, false);
        recyclerViewImg.setLayoutManager(layoutManager);
        recyclerViewImg.setNestedScrollingEnabled(false);
        iAdapter = new GridGoodsImageAdapter();
        recyclerViewImg.setAdapter(iAdapter);
        mAdapter = new ListGoodsImageAdapter();
        recyclerViewGoods.setAdapter(mAdapter);
        // Must run after both image adapters are created, since it sets listeners on them.
        initData();
        // The stored value has the form "id,name", as written in onActivityResult; a value without
        // a comma would make index [1] throw ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readCompanyName())) {
            String s = MyApplication.getInstance().getBaseSharePreference().readCompanyName();
            goodTypeId = s.split(",")[0];
            textType.setText(s.split(",")[1]);
        }
        // Uses the same "id,name" form. Only templateId and the label are restored here;
        // price1..price4 and priceType stay null until a PutDataEvent arrives, so rows added
        // before then get null rates.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readCompanyId())) {
            String s = MyApplication.getInstance().getBaseSharePreference().readCompanyId();
            templateId = s.split(",")[0];
            textProxy.setText(s.split(",")[1]);
        }
    }

    /**
     * Tapping an image previews it from the matching selection list; a tap on an item's child view
     * removes that item from the adapter.
     */
    private void initData() {
        iAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The preview indexes selectList1 with the adapter position, so the list and the
                // grid need to stay in the same order.
                PictureSelector.create(ShopGoodsFaBuActivity.this).externalPicturePreview(position, selectList1);
            }
        });
        iAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips -1, the value RecyclerView reports when a holder has no position, as can
                // happen during a removal or layout pass.
                if (position != -1) {
                    iAdapter.remove(position);
                    iAdapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so their positions match again.
                    iAdapter.notifyItemRangeChanged(position, iAdapter.getData().size());
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same preview as the grid, but for the detail images in selectList2.
                PictureSelector.create(ShopGoodsFaBuActivity.this).externalPicturePreview(position, selectList2);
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

    /**
     * Hands the result to PermissionGen, which calls doSomething or doFailSomething for request
     * code 119.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs once camera and storage permissions are granted and opens the picture selector for the
     * mode the tapped button put in type. Mode 0 picks one video, shows clips up to 65 seconds and
     * records up to 15. Modes 1 and 2 pick up to nine images and preselect the current list, so
     * the result replaces the whole selection. All three use request code 188, and
     * onActivityResult tells them apart only by type, so type must not change before the result
     * returns.
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // A second trigger that comes too soon after the last one does nothing, so two pickers
        // cannot open on top of each other.
        if (FastClickUtil.isSlowClick()) {
            if (type == 0) {
                // 选择视频
                PictureSelector.create(ShopGoodsFaBuActivity.this)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE ： PictureConfig.SINGLE
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// 长宽
                        .videoMaxSecond(65)//显示多少秒以内的视频or音频也可适用
                        .videoQuality(1)// 视频录制质量 0 or 1
                        .recordVideoSecond(15)//录制视频秒数
                        .forResult(188);
            } else if (type == 1) {
                //上传主图
                PictureSelector.create(ShopGoodsFaBuActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE ： PictureConfig.SINGLE
                        .selectionMedia(selectList1)
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// 长宽
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);
            } else if (type == 2) {
                //上传详情图
                PictureSelector.create(ShopGoodsFaBuActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMedia(selectList2)
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE ： PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// 长宽
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(188);
            }
        }
    }

    /**
     * The user turned down at least one of the three permissions, so no picker opens.
     */
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    /**
     * One handler for every tappable area of the form; each case starts a screen, edits the spec
     * rows, asks for permissions or starts publishing.
     */
    @OnClick({R.id.layout_type, R.id.upload_goods, R.id.upload_img, R.id.upload_video, R.id.video_show_layout, R.id.ll_addModel,
            R.id.proxy_layout, R.id.publish_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                // Request code 123 is paired with result code 321 in onActivityResult, where the
                // chosen category id and name are read.
                startActivityForResult(new Intent(this, ShopClassChoiceActivity.class), 123);
                break;
            case R.id.ll_addModel:
                // Adds a blank spec row. When a template is already set, its rates are copied onto
                // every row, the new one included, so all rows share the same pricing.
                ShopGoodsFaBuModelListBean bean = new ShopGoodsFaBuModelListBean();
                shopGoodsFaBuModelRvAdapter.getData().add(bean);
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
                // No activity result is read for this screen; a template reaches this activity
                // only through onEventMainThread.
                Intent intent = new Intent(this, ShopAgentSystemActivity.class);
                intent.putExtra("default", 1);
                startActivity(intent);
                break;
            case R.id.publish_goods:
                // Checks run in this order and stop at the first failure with a toast: name, at
                // least one main image, description, template, complete spec rows, category.
                if (TextUtils.isEmpty(goodsName.getText().toString())) {
                    showToast("请填写商品名称");
                    return;
                }
                // Checks the selection list rather than the adapter. A main image removed by a tap
                // in the grid may therefore still count here and still be uploaded.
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
                // Stops at the first spec row whose specification, cost or stock is empty. isCompletion
                // keeps the result of the last row checked. If the list were empty, it would keep
                // its value from an earlier tap.
                for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
                    if (TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getSpecifications()) ||
                            TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getCost()) ||
                            TextUtils.isEmpty(shopGoodsFaBuModelRvAdapter.getData().get(i).getStore_number())) {
                        isCompletion = true;
                        break;
                    } else {
                        isCompletion = false;
                    }
                }
                if (isCompletion) {
                    showToast("请完善商品型号信息");
                    return;
                }
                // The category may come from this session's picker or from the value restored in
                // initView.
                if (TextUtils.isEmpty(goodTypeId)) {
                    showToast("请选择商品分类");
                    return;
                }
                // With no local video the chain starts at the main images. Otherwise uploadVideo
                // runs first, and on success it resets the same state and starts them.
                if (TextUtils.isEmpty(videoPath)) {
                    // 不用视频
                    buffer.setLength(0);
                    index = 0;
                    uploadPicter(index);
                } else {
                    // 先上传视频
                    uploadVideo(videoPath);
                }
                break;
            case R.id.upload_video:
                // 上传视频
                type = 0;
                // type is set before the request because doSomething reads it once the permissions
                // are granted.
                PermissionGen.with(this).addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.video_show_layout:
                Intent intent2 = new Intent(this, VideoDetailActivity.class);
                // Passes the local videoPath; for a good loaded for editing this stays null until
                // a new video is picked, since only uploadVideoPath is filled from the server.
                intent2.putExtra("videoUrl", videoPath);
                startActivity(intent2);
                break;
            case R.id.upload_img:
                //上传主图
                type = 1;
                PermissionGen.with(this).addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.upload_goods:
                //上传详情图
                type = 2;
                PermissionGen.with(this).addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
        }
    }

    /**
     * Handles the category picker (request 123, result 321) and the picture selector (request 188,
     * RESULT_OK). The selector result goes to the video, main or detail slot according to type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is not null whenever the category screen returns 321.
        if (requestCode == 123 && resultCode == 321) {
            goodTypeId = data.getStringExtra("id");
            textType.setText(data.getStringExtra("name"));
            // Saved as "id,name" so initView can restore the category the next time the screen
            // opens.
            MyApplication.getInstance().getBaseSharePreference().saveCompanyName(data.getStringExtra("id") + "," +
                    data.getStringExtra("name"));
        }

        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            LocalMedia media;
            // For a video only the first selected item is used, since the picker allowed one.
            if (type == 0) {
                //视频
                media = selectList.get(0);
                // Prefers the compressed file when the selector made one; the chosen path is what
                // uploadVideo later sends.
                if (media.isCompressed()) {
                    videoPath = media.getCompressPath();
                    Glide.with(this).load(videoPath).apply(GlideUtils.options2()).into(videoShow);
                } else {
                    videoPath = media.getPath();
                    Glide.with(this).load(media.getPath()).apply(GlideUtils.options2()).into(videoShow);
                }
                // Shows the thumbnail area, which also opens the video player when tapped.
                videoShowLayout.setVisibility(View.VISIBLE);
            } else {
                if (type == 1) {
                    //主图
                    selectList1.clear();
                    // The selector was opened with the current list preselected, so replacing the
                    // list here keeps earlier picks the user did not clear.
                    selectList1.addAll(selectList);
                    iAdapter.setNewData(selectList1);
                    iAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    // Same replacement for the detail images.
                    selectList2.clear();
                    selectList2.addAll(selectList);
                    mAdapter.setNewData(selectList2);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * selectList1 holds the main images and selectList2 the detail images. Items loaded from the
     * server carry a remote URL as their compress path.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();

    /**
     * type records which picker was opened (0 video, 1 main images, 2 detail images). index is the
     * cursor through the upload chain and is reused by both image stages.
     */
    private int type, index;

    /**
     * buffer gathers main-image URLs and builder gathers detail-image URLs, each followed by a
     * comma; the last comma is cut off when a stage ends.
     */
    private StringBuffer buffer = new StringBuffer();
    private StringBuilder builder = new StringBuilder();

    /**
     * Handles the detail image at position, then either moves to the next one or, after the last,
     * joins the URLs into picStrings and calls saveData. Remote URLs are kept as they are; local
     * files are uploaded first. Recursion goes through the response callback, so only one request
     * is in flight at a time.
     */
    private void uploadOtherPicter(final int position) {
        // Callers start this stage only when selectList2 has items, so this return is not hit from
        // the publish chain.
        if (selectList2.size() == 0) {
            return;
        }
        String filePath;
        // Uses the compressed file when the selector produced one and falls back to the original
        // path.
        filePath = selectList2.get(position).getCompressPath();
        if (TextUtils.isEmpty(filePath)) {
            filePath = selectList2.get(position).getPath();
        }
        // A path that already starts with "http" is a server image, so its URL is reused without
        // another upload.
        if (filePath.startsWith("http")) {
            builder.append(filePath + ",");
            index++;
            if (index < selectList2.size()) {
                uploadOtherPicter(index);
            } else {
                String imgStrings1 = builder.toString();
                // Drops the trailing comma: two URLs a and b build "a,b," and picStrings becomes
                // "a,b".
                picStrings = imgStrings1.substring(0, imgStrings1.length() - 1);
                saveData();
            }
        } else {
            // A missing local file ends the chain here, hides the dialog and shows a toast;
            // saveData is not reached.
            File file = new File(filePath);
            if (!file.exists()) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("图片文件上传失败");
                return;
            }
            // Sent as multipart with upload_dir "goodscontent" and the part after the last "/" as
            // the file name.
            OkHttpUtils.post()
                    .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                    .tag(this)
                    .addParams("upload_dir", "goodscontent")
                    .addFile("file", filePath.substring(filePath.lastIndexOf("/") + 1), file).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            showToast("图片文件上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // The server's "0" error_code means success; the new URL is read
                                // from data.imgurl.
                                if (TextUtils.equals(object.getString("error_code"), "0")) {
                                    builder.append(object.getJSONObject("data").getString("imgurl") + ",");
                                    index++;
                                    if (index < selectList2.size()) {
                                        uploadOtherPicter(index);
                                    } else {
                                        String imgStrings1 = builder.toString();
                                        picStrings = imgStrings1.substring(0, imgStrings1.length() - 1);
                                        saveData();
                                    }
                                } else {
                                    // Any other code ends the chain and shows the server's
                                    // return_message.
                                    if (CustomProgress.dialogIshowing()) {
                                        CustomProgress.hideProgress();
                                    }
                                    showToast(object.getString("return_message"));
                                }
                            } catch (JSONException e) {
                                // A response that is not the expected JSON also ends the chain
                                // with the generic failure toast.
                                e.printStackTrace();
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast("图片文件上传失败");
                            }
                        }
                    });
        }
    }

    /**
     * Handles the main image at index, in the same way as uploadOtherPicter but with buffer and
     * upload_dir "goods". The first URL becomes imgString, the cover sent as img. After the last
     * image it starts the detail stage when selectList2 has items, and calls saveData otherwise.
     * Callers pass this.index, and counting uses the field, so the two stay equal.
     */
    private void uploadPicter(int index) {
        // Shows the progress dialog only when it is not already up, since uploadVideo may have
        // opened it and each recursive call re-enters here.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, "发布中...", true, null);
        }
        // Publishing requires at least one main image, so from that path this stage always has an
        // item.
        if (selectList1.size() == 0) {
            return;
        }
        String filePath;
        // Same compressed-then-original path choice as for the detail images.
        filePath = selectList1.get(index).getCompressPath();
        if (TextUtils.isEmpty(filePath)) {
            filePath = selectList1.get(index).getPath();
        }
        // Server images are kept without upload; for a loaded good, that is every image not
        // replaced in the picker.
        if (filePath.startsWith("http")) {
            // The first image, whether local or remote, sets the cover URL.
            if (this.index == 0) {
                imgString = filePath;
            }
            buffer.append(filePath + ",");
            this.index++;
            // Example: with three images, index goes 0, 1, 2, 3, and at 3 the joined string is
            // built.
            if (this.index < selectList1.size()) {
                uploadPicter(this.index);
            } else {
                String imgStrings1 = buffer.toString();
                imgStrings = imgStrings1.substring(0, imgStrings1.length() - 1);
                // index is reset and builder cleared so the detail stage starts at its first image
                // with an empty list.
                if (selectList2.size() > 0) {
                    this.index = 0;
                    builder.setLength(0);
                    uploadOtherPicter(this.index);
                } else {
                    saveData();
                }
            }
        } else {
            File file = new File(filePath);
            // A missing local file stops the chain. saveData is never reached; the dialog is
            // hidden and a toast is shown.
            if (!file.exists()) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("图片文件上传失败");
                return;
            }
            // Multipart upload with upload_dir "goods"; the file name is the part of the path
            // after the last "/".
            OkHttpUtils.post()
                    .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                    .tag(this)
                    .addParams("upload_dir", "goods")
                    .addFile("file", filePath.substring(filePath.lastIndexOf("/") + 1), file).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            showToast("图片文件上传失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (TextUtils.equals(object.getString("error_code"), "0")) {
                                    // Reads the field, not the parameter: the callback runs later,
                                    // and the field holds the position of the image just uploaded.
                                    if (ShopGoodsFaBuActivity.this.index == 0) {
                                        imgString = object.getJSONObject("data").getString("imgurl");
                                    }
                                    buffer.append(object.getJSONObject("data").getString("imgurl") + ",");
                                    ShopGoodsFaBuActivity.this.index++;

                                    // Moves on to the next main image only after this one's URL
                                    // has been stored, so URLs keep the order of selectList1.
                                    if (ShopGoodsFaBuActivity.this.index < selectList1.size()) {
                                        uploadPicter(ShopGoodsFaBuActivity.this.index);
                                    } else {
                                        String imgStrings1 = buffer.toString();
                                        imgStrings = imgStrings1.substring(0, imgStrings1.length() - 1);
                                        // Same hand-off to the detail stage as the remote-URL
                                        // branch above.
                                        if (selectList2.size() > 0) {
                                            ShopGoodsFaBuActivity.this.index = 0;
                                            builder.setLength(0);
                                            uploadOtherPicter(ShopGoodsFaBuActivity.this.index);
                                        } else {
                                            saveData();
                                        }
                                    }
                                } else {
                                    // A non-zero error_code ends the chain and shows the server's
                                    // return_message.
                                    if (CustomProgress.dialogIshowing()) {
                                        CustomProgress.hideProgress();
                                    }
                                    showToast(object.getString("return_message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast("图片文件上传失败");
                            }
                        }
                    });
        }


    }

    /**
     * Uploads the chosen video with upload_dir "video", stores the returned URL in
     * uploadVideoPath, then resets buffer and index and starts the main-image stage.
     */
    private void uploadVideo(String videoPath) {
        File file = new File(videoPath);
        // A missing file returns before any dialog or request, so publishing does nothing visible
        // in that case.
        if (!file.exists()) {
            return;
        }
        // Opens the dialog that the image stages and saveData later hide.
        CustomProgress.show(this, "发布中...", true, null);
        OkHttpUtils.post()
                .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                .tag(this)
                .addParams("upload_dir", "video")
                .addFile("file", videoPath.substring(videoPath.lastIndexOf("/") + 1), file).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("视频文件上传失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                // The upload endpoint returns the video's URL under imgurl as
                                // well.
                                uploadVideoPath = object.getJSONObject("data").getString("imgurl");
                                buffer.setLength(0);
                                index = 0;
                                uploadPicter(index);
                            } else {
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast(object.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            showToast("视频文件上传失败!");
                        }
                    }
                });
    }

    /**
     * Builds the form fields and posts them to the add-or-modify endpoint. The fields come from
     * the text inputs, the joined image URLs, the template, the switch and the spec rows.
     */
    private void saveData() {
        Map<String, String> map = new LinkedHashMap<>();
        // Including id makes the request change the existing good instead of adding a new one.
        if (!TextUtils.isEmpty(goodId)) {
            map.put("id", goodId);
        }
        map.put("name", goodsName.getText().toString());
        if (!TextUtils.isEmpty(uploadVideoPath)) {
            map.put("video_url", uploadVideoPath);
        }
        // _imgList carries all main-image URLs joined by commas, and img carries only the first.
        map.put("_imgList", imgStrings);

        map.put("img", imgString);
        map.put("pricetemplate_id", templateId);
        map.put("description", describeText.getText().toString());
        if (switchButton.isChecked()) {
            map.put("sync_social_circles", "1");
        } else {
            map.put("sync_social_circles", "0");
        }
        // An empty freight field is sent as "0".
        if (TextUtils.isEmpty(priceFreight.getText().toString())) {
            map.put("goods_freight", "0");
        } else {
            map.put("goods_freight", priceFreight.getText().toString());
        }
        // content is left out when there are no detail images.
        if (!TextUtils.isEmpty(picStrings)) {
            map.put("content", picStrings);
        }

        // One indexed key per spec row: two rows give _sell_price[0] and _sell_price[1] and so on.
        // The same goodTypeId is repeated for every row. LinkedHashMap keeps the fields in this
        // insertion order.
        for (int i = 0; i < shopGoodsFaBuModelRvAdapter.getData().size(); i++) {
            map.put("_goods_category_seller[" + i + "]", goodTypeId);
            map.put("_new_spec_array[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getSpecifications());
            map.put("_store_nums[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getStore_number());
            map.put("_sell_price[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getCost());
            map.put("_level_price_one[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice1());
            map.put("_level_price_two[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice2());
            map.put("_level_price_three[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice3());
            map.put("_level_price_four[" + i + "]", shopGoodsFaBuModelRvAdapter.getData().get(i).getPrice4());
        }

        LogUtils.e("======商品发布params======", map.toString());
        // Sent as form params.
        OkHttpUtils.post()
                .url("https://mall.example/index.php?controller=shopapi&action=addOrModifyGoods")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is hidden before the body is parsed, so it closes on success,
                        // on a server error and on bad JSON alike.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("========", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // On success a SearchEvent is posted on EventBus and the screen
                            // closes.
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                showToast("商品发布成功");
                                EventBus.getDefault().post(new SearchEvent("", 2));
                                finish();
                            } else {
                                // The failure text is read from message here, while the upload
                                // endpoints use return_message.
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //参数
    private void saveParamsData() {
        // Builds a JSON object with the same fields as saveData and only logs it; no request is
        // sent. The eight lists are created empty here, so each array in the object is empty.
        try {
            JSONObject object = new JSONObject();

            List<String> categorySellerList = new ArrayList<>();
            List<String> specArrayList = new ArrayList<>();
            List<String> storeNumsList = new ArrayList<>();
            List<String> sellPriceList = new ArrayList<>();
            List<String> levelPriceOneList = new ArrayList<>();
            List<String> levelPriceTwoList = new ArrayList<>();
            List<String> levelPriceThreeList = new ArrayList<>();
            List<String> levelPriceFourList = new ArrayList<>();
            JSONArray jsonArray1 = new JSONArray();
            for (String s : categorySellerList) {
                jsonArray1.put(s);
            }
            object.put("_goods_category_seller", jsonArray1);//商品分类

            JSONArray jsonArray2 = new JSONArray();
            for (String s : specArrayList) {
                jsonArray2.put(s);
            }
            object.put("_new_spec_array", jsonArray2);//商品规格

            JSONArray jsonArray3 = new JSONArray();
            for (String s : storeNumsList) {
                jsonArray3.put(s);
            }
            object.put("_store_nums", jsonArray3);//商品可销售数量

            JSONArray jsonArray4 = new JSONArray();
            for (String s : sellPriceList) {
                jsonArray4.put(s);
            }
            object.put("_sell_price", jsonArray4);//商品成本价

            JSONArray jsonArray5 = new JSONArray();
            for (String s : levelPriceOneList) {
                jsonArray5.put(s);
            }
            object.put("_level_price_one", jsonArray5);//商品一级销售价

            JSONArray jsonArray6 = new JSONArray();
            for (String s : levelPriceTwoList) {
                jsonArray6.put(s);
            }
            object.put("_level_price_two", jsonArray6);//商品二级销售价

            JSONArray jsonArray7 = new JSONArray();
            for (String s : levelPriceThreeList) {
                jsonArray7.put(s);
            }
            object.put("_level_price_three", jsonArray7);//商品三级销售价

            JSONArray jsonArray8 = new JSONArray();
            for (String s : levelPriceFourList) {
                jsonArray8.put(s);
            }
            object.put("_level_price_four", jsonArray8);//商品四级销售价

            if (!TextUtils.isEmpty(goodId)) {
                object.put("id", goodId);//商品id
            }

            object.put("name", goodsName.getText().toString());//商品名称
            object.put("video_url", uploadVideoPath);//视频

            // A value with a comma goes under _imgList, and a single URL goes under img.
            if (!TextUtils.isEmpty(imgStrings)) {
                if (imgStrings.contains(",")) {
                    object.put("_imgList", imgStrings);//图片
                } else {
                    object.put("img", imgStrings);//图片
                }
            }

            object.put("pricetemplate_id", templateId);//加价模板
            object.put("description", describeText.getText().toString());//商品描述
            if (switchButton.isChecked()) {
                object.put("sync_social_circles", "1");//同步社交圈
            } else {
                object.put("sync_social_circles", "0");//不同步社交圈
            }
            if (TextUtils.isEmpty(priceFreight.getText().toString())) {
                object.put("goods_freight", "0");//邮费
            } else {
                object.put("goods_freight", priceFreight.getText().toString());
            }
            if (!TextUtils.isEmpty(picStrings)) {
                object.put("content", picStrings);//商品详情图片
            }
            LogUtils.e("-----params----", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus and deletes the picture selector's cache directory when the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cached or compressed files from the selector are removed here, so selection paths that
        // point into that cache can no longer be opened after this point.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * Fetches an existing good by goodId and fills the form from it, showing the loading view
     * while the request runs.
     */
    private void getData() {
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://mall.example/index.php?controller=shopapi&action=getGoodsInfo")
                .tag(this)
                .params(S_RequestParams.getGoodsDetails(goodId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure replaces the form with the error view.
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                // The data field is parsed into ShopGoodsDetailsBean before the
                                // form is filled and shown.
                                ShopGoodsDetailsBean bean = FastJsonUtils.parseObject(object.getString("data"),
                                        ShopGoodsDetailsBean.class);
                                initDataView(bean);
                                helper.showDataView();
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
     * Fills the name, the server video URL and the main images from the loaded good.
     */
    private void initDataView(ShopGoodsDetailsBean bean) {
        goodsName.setText(bean.getForm().getName());
        uploadVideoPath = bean.getForm().getVideo_url();
        selectList1.clear();
        // Each remote image becomes a LocalMedia whose compress path is its URL, so the upload
        // chain finds an "http" path and reuses it without uploading it again.
        for (int i = 0; i < bean.getGoods_photo().size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setCompressPath(bean.getGoods_photo().get(i).getImg());
            selectList1.add(media);
        }
        // Only the grid is refreshed; the video thumbnail, detail images and spec rows keep their
        // current state.
        iAdapter.setNewData(selectList1);
    }

    /**
     * Opens a single-field dialog for the spec text of the row at position; on confirm the text is
     * stored on that row and the list is redrawn.
     */
    @Override
    public void onItemText1Click(final int position) {
        DialogUtil.showSingleEditDialog(this, "请填写商品规格", "确定", "1", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String editTextStrring) {
                // The row is looked up by position when the dialog is confirmed, so the rows must
                // not have been reordered while the dialog was open.
                shopGoodsFaBuModelRvAdapter.getData().get(position).setSpecifications(editTextStrring);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same dialog, storing the stock count in Store_number of the row at position.
     */
    @Override
    public void onItemText2Click(final int position) {
        DialogUtil.showSingleEditDialog(this, "请填写商品库存", "确定", "0", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String editTextStrring) {
                shopGoodsFaBuModelRvAdapter.getData().get(position).setStore_number(editTextStrring);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same dialog, storing the cost price of the row at position; saveData sends it as
     * _sell_price.
     */
    @Override
    public void onItemText3Click(final int position) {
        DialogUtil.showSingleEditDialog(this, "请填写成本价格", "确定", "0", new DialogUtil.SingleEditDialogListener() {
            @Override
            public void ok(String editTextStrring) {
                shopGoodsFaBuModelRvAdapter.getData().get(position).setCost(editTextStrring);
                shopGoodsFaBuModelRvAdapter.notifyDataSetChanged();
            }
        });
    }
}
