/*
 * Lets the user apply to return or refund an order's goods, optionally with up to nine photos, and
 * sends the application to the shop server. onCreate reads the order id, amount and goods list
 * from the intent extras, fills the screen, and starts in "refunds" mode with the photo area
 * hidden. The two mode rows switch the type field and the photo area. The reason row opens a
 * picker screen whose text comes back through onActivityResult, and the camera and storage
 * permissions gate the image picker. Submitting checks the form, uploads the chosen images one at
 * a time into the shared buffer and index fields, and then posts the application through
 * handleData.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.OrderRefundGoodsAdapter;
import com.branelix.youpin.adapter.release.GridImageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopOrderDetailBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FullyGridLayoutManager;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.money_refund)
    LinearLayout moneyRefund;
    @BindView(R.id.goods_refund)
    LinearLayout goodsRefund;
    @BindView(R.id.reason_layout)
    LinearLayout reasonLayout;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.most_money)
    TextView mostMoney;
    @BindView(R.id.refund_text)
    TextView refundText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private OrderRefundGoodsAdapter mAdapter;
    /**
     * Order id taken from the launching intent and sent with the application.
     */
    private String orderId;
    /**
     * Comma-joined ids of the goods being applied for; onCreate fills it from getGoods_id, and
     * submit rebuilds it from getId before sending.
     */
    private String goodsId;
    /**
     * Amount string from the intent, shown as the refundable maximum while in "refunds" mode.
     */
    private String money;
    /**
     * Holds "refunds" (goods row, the default) or "exchange" (money row) and is sent as the
     * application type.
     */
    private String type = "refunds";
    /**
     * Goods of the order, passed in under "list"; the submit handler loops over it.
     */
    private List<ShopOrderDetailBean.GoodsInfoBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up every @BindView id and throws if one is absent, so it must come before any
        // view field below is used.
        ButterKnife.bind(this);

        // The launching intent must carry extras with orderId, money and list, because getExtras
        // gives null when there are none.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        money = bundle.getString("money");
        mAdapter = new OrderRefundGoodsAdapter();
        listView.setAdapter(mAdapter);

        titleBar.leftBack(this);
        titleBar.setTitle("退货/退款");
        titleBar.setRightText("提交");
        titleBar.setRightTextColor(R.color.red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local buffer hides the buffer field that holds image names, so building
                // goods ids here leaves the upload state alone.
                StringBuffer buffer = new StringBuffer();
                buffer.setLength(0);
                // Keeps the id of each item whose isSelect() is false. For example, items 5, 8 and
                // 9 where only 8 reports true give "5,9,".
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isSelect()) {
                        buffer.append(list.get(i).getId() + ",");
                    }
                }
                // Drops the trailing comma. With no matching item the buffer stays empty, goodsId
                // becomes "", and the first check below rejects it.
                goodsId = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";
                // Checks run in the order goods, type, reason; the first failure shows its toast
                // and stops before any request is sent.
                if (TextUtils.isEmpty(goodsId)) {
                    showToast("请选择需要退换的商品");
                    return;
                } else if (TextUtils.isEmpty(type)) {
                    showToast("请选择退货方式");
                    return;
                } else if (TextUtils.isEmpty(refundText.getText().toString())) {
                    showToast("请选择退款原因");
                    return;
                }


                // With no images the application goes out at once with an empty image string. This
                // is the case in "refunds" mode, because switching to it clears the list.
                if (selectList.size() == 0) {
                    CustomProgress.show(RefundActivity.this, "上传中...", true, null);
                    handleData("");
                } else {
                    CustomProgress.show(RefundActivity.this, "上传中...", true, null);
                    // start a fresh upload round so earlier attempts don't leak in
                    RefundActivity.this.index = 0;
                    RefundActivity.this.buffer.setLength(0);
                    // Starts the chain at the first image. Each successful upload starts the next
                    // one, so only one upload request is in flight at a time.
                    uploadPicter(0);
                }
            }
        });
        // Created here, before the submit listener can first fire, because that listener resets
        // this field on every tap.
        buffer = new StringBuffer();
        refundText.clearFocus();

        refundMoney.setText("¥ " + money + "元");
        mostMoney.setText("最多退  ¥ " + money + "元");

        list = bundle.getParcelableArrayList("list");
        if (list != null) {
            StringBuffer buffer = new StringBuffer();
            buffer.setLength(0);
            for (int i = 0; i < list.size(); i++) {
                // Example: goods 3 and 4 give "3,4" after trimming; submit rebuilds goodsId before
                // it is sent.
                buffer.append(list.get(i).getGoods_id() + ",");
            }
            goodsId = buffer.substring(0, buffer.length() - 1);
            mAdapter.setData(list);
        }

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Tapping the add tile only asks for permissions; the picker opens from doSomething once
        // PermissionGen reports them granted under request code 119.
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PermissionGen.with(RefundActivity.this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            }
        });
        // The mode switch and onActivityResult hand the list to the adapter again after changing
        // it, so the grid matches selectList.
        adapter.setList(selectList);
        // Caps the tiles at nine, matching maxSelectNum in the picker.
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);

        // Marks the goods row to match the initial "refunds" type; the next call hides the photo
        // area.
        goodsRefund.setSelected(true);
        imgupModuleShowHideByGotpackageState(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess or @PermissionFail
        // method that carries the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // Passes selectList as selectionMedia so the picker opens with the current choice already
        // marked.
        PictureSelector.create(RefundActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选or单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示相机按钮
                .isZoomAnim(true)// 图片列表点击缩放效果
                .enableCrop(false)// 是否可裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步true或异步false 压缩
                .glideOverride(160, 160)// 加载宽高
                .isGif(true)// 是否显示gif动画
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        // Shown when a requested permission is refused; the picker is not opened in that case.
        showToast("权限请务必恩准!");
    }

    @OnClick({R.id.money_refund, R.id.goods_refund, R.id.reason_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.money_refund:
                // The money row sets type "exchange", shows a zero amount and opens the photo
                // area. The goods row below restores "refunds" and the intent amount, and hides
                // and empties the photos.
                type = "exchange";
                moneyRefund.setSelected(true);
                goodsRefund.setSelected(false);
                refundMoney.setText("¥ 0.0元");
                mostMoney.setText("最多退  ¥ 0.0元");
                imgupModuleShowHideByGotpackageState(1);
                break;
            case R.id.goods_refund:
                type = "refunds";
                goodsRefund.setSelected(true);
                moneyRefund.setSelected(false);
                refundMoney.setText("¥ " + money + "元");
                mostMoney.setText("最多退  ¥ " + money + "元");
                imgupModuleShowHideByGotpackageState(0);
                break;
            case R.id.reason_layout:
                // Request code 666 is matched in onActivityResult, where result code 1 carries the
                // chosen reason in the "text" extra.
                startActivityForResult(new Intent(this, RefundRefundreasonActivity.class), 666);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    // Replaces the whole selection with the list the picker returned, then redraws
                    // the grid.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;

            case 666:
                // Only result code 1 counts as a choice; any other result keeps the current reason
                // text.
                if (resultCode == 1) {
                    refundText.setText(data.getStringExtra("text"));
                }
                break;
        }
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture library's cache directory, and cancels every request tagged with this
        // activity so their work stops once the screen is gone.
        PictureFileUtils.deleteCacheDirFile(RefundActivity.this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Collects the server names of uploaded images as "name," pieces; the submit handler resets it
     * together with index before each round.
     */
    private StringBuffer buffer;
    /**
     * Position of the image being uploaded; the upload callback advances this field, not the
     * method parameter.
     */
    private int index;

    /**
     * The parameter shadows the index field: the first call passes 0, and later calls pass the
     * advanced field.
     */
    private void uploadPicter(int index) {
        String path;
        // Uses the compressed copy when the picker made one, since compression is switched on in
        // the picker.
        if (selectList.get(index).isCompressed()) {
            path = selectList.get(index).getCompressPath();
        } else {
            path = selectList.get(index).getPath();
        }

        File file = new File(path);
        // A missing file ends the whole chain: the progress dialog closes and nothing is posted,
        // so images already uploaded in this round are not sent with an application.
        if (!file.exists()) {
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            showToast("图片文件上传失败");
            return;
        }

        // The file goes out as form part "_imgList", named by the text after the last slash; for
        // example ".../DCIM/a.jpg" is sent as "a.jpg".
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=ucenter&action=refunds_img_upload")
                .tag(this)
                .addFile("_imgList", path.substring(path.lastIndexOf("/") + 1), file)
                .build()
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
                        Log.e("======", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("return_code");
                            if (TextUtils.equals(code, "success")) {
                                // Appends the server's name for the image, read from data.img.
                                buffer.append(jsonObject.getJSONObject("data").getString("img") + ",");

                                RefundActivity.this.index++;
                                // Example with three images: indexes 0, 1 and 2 upload in turn,
                                // the buffer ends as "x,y,z,", and handleData gets "x,y,z".
                                if (RefundActivity.this.index < selectList.size()) {
                                    uploadPicter(RefundActivity.this.index);
                                } else {
                                    String s = buffer.toString();
                                    String img = s.substring(0, s.length() - 1);
                                    handleData(img);
                                }
                            } else {
                                // Any return_code other than "success" stops the chain and shows
                                // the server's return_msg.
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast(jsonObject.getString("return_msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that can't be parsed, or that lacks a key, is handled like a
                            // failed upload.
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            showToast("图片文件上传失败");
                        }
                    }
                });
    }

    /**
     * Posts the image names, goodsId, reason text, orderId and type as one application. The
     * progress dialog opened by the submit handler is closed on error and on every reply.
     */
    private void handleData(String img) {
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=theapi&action=refunds_update")
                .tag(this)
                .params(S_RequestParams.appealAfterSale(img, goodsId, refundText.getText().toString(), orderId, type))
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
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("return_code");
                            if (TextUtils.equals(code, "success")) {
                                showToast("您已成功申请,工作人员会在2-3个工作日与您联系");
                                // Tells EventBus subscribers that order data changed, then closes
                                // this screen.
                                EventBus.getDefault().post(new RefreshEvent("order"));
                                finish();
                            } else {
                                // The failure text is read from return_message; a reply without
                                // that key lands in the catch and shows no message.
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the id while a loading dialog is shown. A reply counts as success when error_code is
     * "0"; otherwise its message is shown, and nothing else is read from a successful reply.
     */
    private void cancleData(String id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        CustomProgress.show(this, "加载中...", true, null);

        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=theapi&action=refunds_del")
                .tag(this)
                .params(params)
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
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("error_code");
                            if (!TextUtils.equals(code, "0")) {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and reply handling as cancleData, sent to the refunds_detail action.
     */
    private void RefundDetail(String id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        CustomProgress.show(this, "加载中...", true, null);

        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=theapi&action=refunds_detail")
                .tag(this)
                .params(params)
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
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("error_code");
                            if (!TextUtils.equals(code, "0")) {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and reply handling as cancleData, sent to the refunds_list action.
     */
    private void RefundList(String id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        CustomProgress.show(this, "加载中...", true, null);

        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=theapi&action=refunds_list")
                .tag(this)
                .params(params)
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
                        LogUtils.e("-----内容----", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("error_code");
                            if (!TextUtils.equals(code, "0")) {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * State 0 hides the photo area and empties selectList in place, so the grid and the next
     * submit see no images; any other value only shows the area. The emptying is skipped while
     * adapter is still null.
     */
    private void imgupModuleShowHideByGotpackageState(int i) {
        // The layout must contain ll_upimg_module, because the visibility calls below use this
        // view directly.
        View ll_upPackage = findViewById(R.id.ll_upimg_module);
        if (i == 0) {
            ll_upPackage.setVisibility(View.GONE);
            if (adapter != null) {
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                selectList.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        } else {
            ll_upPackage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain every id bound in this class.
        return R.layout.activity_refund;
    }
}
