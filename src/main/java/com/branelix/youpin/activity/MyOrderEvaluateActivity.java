/*
 * Lets a user write a text review with a star rating and up to nine photos for an order, then
 * submits it. Pressing the title bar's right text starts a chain of asynchronous callbacks.
 * uploadPicter sends the selected images one at a time and collects the server's image names in
 * buffer. Once all are sent, handleData posts the review and then calls itself for each further
 * position up to goods_number. The fields index and buffer carry progress between these callbacks
 * and are reset on every submit press. Image selection goes through a permission request, then a
 * picker whose result replaces selectList.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.release.GridImageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.FullyGridLayoutManager;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderEvaluateActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.evaluate_text)
    EditText evaluateText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_score)
    RatingBar rb_score;

    /**
     * Base order id from the intent, or empty when absent, in which case the screen closes at
     * start. handleData adds a position offset to its numeric value.
     */
    private String id;
    /**
     * Count of images already uploaded in the current submit, which is also the index of the next
     * image to send.
     */
    private int index;
    /**
     * How many review posts handleData makes, one per consecutive id; defaults to 1 when the extra
     * is missing.
     */
    private int goods_number;
    /**
     * Collects the returned image names across upload callbacks, each followed by a comma.
     */
    private StringBuffer buffer;

    private GridImageAdapter adapter;
    /**
     * Images the user picked. Each picker result replaces this list wholesale, and it is also
     * passed back to the picker so earlier picks stay selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView checks id and finishes the screen if
        // it is empty.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        if(TextUtils.isEmpty(id)) id = "";
        goods_number = intent.getIntExtra("goods_number",1);
        LogUtils.e("MyOrderEvaluate","initData id="+id+" goods_number="+goods_number);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_evaluate;
    }

    private void initView() {
        // Binding happens before the id check, so the views exist even on the path that finishes
        // immediately.
        ButterKnife.bind(this);
        if(TextUtils.isEmpty(id)){
            showToast("订单相关信息不存在,无法评价商品");
            finish();
            return;
        }
        titleBar.leftBack(this);
        titleBar.setTitle("发表评价");
        titleBar.setRightText("提交");
        titleBar.setRightTextColor(R.color.red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared upload state, so a repeat press after a failed attempt starts
                // from the first image with no leftover names.
                buffer = new StringBuffer("");
                index = 0;
                if(TextUtils.isEmpty(evaluateText.getText().toString().trim())){
                    showToast("评价内容不能为空");
                    return;
                }
                CustomProgress.show(MyOrderEvaluateActivity.this, "请求中,请勿执行其他操作...", true, null);
                // With no images the review is posted at once with an empty image list; otherwise
                // posting waits until the last upload returns.
                if(selectList.size() == 0){
                    handleData("",0);
                }else{
                    uploadPicter(0);
                }
            }
        });

        buffer = new StringBuffer();
        evaluateText.clearFocus();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Request code 119 ties this request to the two annotated methods below.
                // PermissionGen calls doSomething when all three permissions are granted and
                // doFailSomething otherwise.
                PermissionGen.with(MyOrderEvaluateActivity.this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            }
        });
        // The adapter shares this list instance. onActivityResult later swaps in a new list, so it
        // must call setList again rather than only notify.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to PermissionGen, which dispatches to the annotated methods
        // by request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @PermissionSuccess(requestCode = 119)//(请求码)
    public void doSomething() {
        // Opens the picker with request code 188, the code that onActivityResult checks for.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(true)// 是否显示gif图片
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code

    }
    @PermissionFail(requestCode = 119)//失败接收
    public void doFailSomething(){
        showToast("权限请务必恩准!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result replaces the list; a cancel keeps the earlier selection.
        if(requestCode == 188){
            if(resultCode == RESULT_OK){
                selectList = PictureSelector.obtainMultipleResult(data);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 单个上传图片
     */
    private void uploadPicter(final int position) {
        // Prefers the compressed copy when the picker produced one, and falls back to the original
        // path otherwise.
        String compressPath = "";
        if (selectList.get(position).isCompressed()) {
            compressPath = selectList.get(position).getCompressPath();
        } else {
            compressPath = selectList.get(position).getPath();
        }

        File file = new File(compressPath);
        if (!file.exists()) {
            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
            showToast("图片文件上传失败");
            return;
        }
        String url = "https://shop.example/index.php?controller=ucenter&action=comment_img_upload";
        // The upload part's file name is the path's final segment after the last slash.
        OkHttpUtils.post()//
                .url(url)
                .tag(this)
                .addFile("_goodsFile",compressPath.substring(compressPath.lastIndexOf("/")+1),file)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast("图片文件上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyOrderEvaluate", "uploadPicter.onResponse.response="+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject data = object.getJSONObject("data");
                            // getJSONObject and getString throw JSONException when data or img is
                            // missing, which lands in the catch below.
                            String img = data.getString("img");
                            if(TextUtils.isEmpty(img)){
                                if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                                showToast("图片文件上传失败");
                                return;
                            }
                            // Worked example: three images returning a, b and c leave buffer as
                            // "a,b,c," and index at 3.
                            buffer.append(img+",");
                            index = index + 1;
                            // Each response triggers the next upload, so images are sent strictly
                            // in order, one at a time.
                            if(index <selectList.size()){
                                uploadPicter(index);
                            }else{
                                String s = buffer.toString();
                                // Drops the trailing comma, turning "a,b,c," into "a,b,c". buffer
                                // is non-empty here because at least one name was appended.
                                String substring = s.substring(0, s.length() - 1);
                                handleData(substring,0);
                            }

                        } catch (JSONException e) {
                            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                            e.printStackTrace();
                            showToast("图片文件上传失败");
                        }
                    }
                });

    }

    /**
     * Posts one review for id plus position, then on completion recurses with position + 1 until
     * position reaches goods_number − 1. Example: id "40" with goods_number 3 posts for ids 40, 41
     * and 42, each with the same text, images and rating.
     */
    private void handleData(String imgList, int position) {

        String contents = evaluateText.getText().toString().trim();
        // The rating is truncated to an integer, so 3.5 stars is sent as "3".
        String point = (int) rb_score.getRating()+"";

        Map<String,String> params = new HashMap<>();
        params.put("id",(Integer.valueOf(id)+position)+"");
        params.put("contents",contents);
        params.put("_imgList",imgList);
        params.put("point",point);
        LogUtils.e("MyOrderEvaluateActivtiy","handleData.param="+new Gson().toJson(params));

        String url = "https://shop.example/index.php?controller=theapi&action=comment_add";
        // The cast to PostFormBuilder exposes params, which sends the map as form fields.
        PostFormBuilder builder = OkHttpUtils.post().url(url).tag(this);
        builder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Only a failure on the first post stops the chain with an error toast. At
                        // later positions a failure moves on like a success, and the final
                        // position closes the screen.
                        if(position == 0){
                            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                            showToast("提交异常");
                        }else if(position >= goods_number-1){
                            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                            showToast("提交成功");
                            finish();
                        }else{
                            handleData(imgList,position+1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----内容----",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            // A non-success return_code is shown to the user only at position 0.
                            // At later positions it falls through to the continue-or-finish step
                            // below.
                            if(!TextUtils.equals(return_code, "success")){
                                if(position == 0){
                                    if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                                    String return_message = object.getString("return_message");
                                    String result = TextUtils.isEmpty(return_message)?"提交失败":return_message;
                                    showToast(result);
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            if(position == 0){
                                if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                                showToast("提交异常");
                                return;
                            }
                        }

                        // Reached on success, or on any failure at a position after the first.
                        // Closes the screen after the last post; otherwise posts for the next id.
                        if(position >= goods_number-1){
                            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                            showToast("提交成功");
                            finish();
                        }else{
                            handleData(imgList,position+1);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除图片选择缓存
        PictureFileUtils.deleteCacheDirFile(this);
        // Requests were tagged with this activity, so cancelling the tag stops any upload or post
        // chain still in flight.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
