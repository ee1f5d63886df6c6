/*
 * Lets the user compose and publish a post made of text, one to nine images, one topic tag, an
 * audience choice and an optional city. Topics are fetched once on creation into two parallel
 * lists, and their words become the tags that the user picks from. Images are gathered through a
 * chooser screen that leads either to the camera or to a gallery picker. Both routes hand back
 * paths through onActivityResult, and those paths are appended to selectList. Publishing uploads
 * the images one at a time through chained callbacks, collecting the returned URLs in a shared
 * buffer and index, then posts the post itself with the joined URLs, the topic id and the city.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.release.DynamicImageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.photo.activity.PhotoActivity;
import com.branelix.youpin.photo.activity.TestPicActivity;
import com.branelix.youpin.utils.BitmapUtils;
import com.branelix.youpin.utils.FileUtil;
import com.branelix.youpin.utils.FullyGridLayoutManager;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.v2.entity.TopicEntity;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;


/**
 * Also acts as the image grid's item-click listener, opening a full-screen preview of the tapped
 * image.
 */
public class ReleaseDynamicActivity extends BaseActivity implements DynamicImageAdapter.OnItemClickListener {
    private DynamicImageAdapter adapter;
    private PopupWindow pw;
    /**
     * Local file paths in the order they were added, which is also the order they are uploaded and
     * the order their URLs are joined.
     */
    private List<String> selectList;    //选中图片集合

    @BindView(R.id.dynamic_release_dynamic_et_content)
    EditText et_content;    //内容
    @BindView(R.id.activity_release_dynamic_rv)
    RecyclerView mRecyclerView; //rv 图片
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_release_dynamic_tv_audience)
    TextView tv_audience;   //观众
    @BindView(R.id.vRequestLocationAccess)
    LinearLayout vRequestLocationAccess;

    @BindView(R.id.vTagGroup)
    TagContainerLayout vTagGroup;

    /**
     * Holds "0", "1" or "2" as set by the audience popup; it is sent only in the DynamicEvent
     * posted after a successful publish, not in the request itself.
     */
    private String classid = "0"; //观众
    /**
     * Request code 0 is used for both the gallery picker and the image editor, so either screen's
     * "list" result lands in the same branch of onActivityResult.
     */
    public static final int PHOTO_ZOOM = 0;  //选择相片
    /**
     * Position in selectList of the image currently being uploaded; it is reset to 0 before each
     * publish and after a failed post.
     */
    private int index = 0;
    /**
     * Accumulates each uploaded image URL followed by a comma; the trailing comma is removed
     * before posting.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Server id of the selected topic, taken from topicIDs at the tapped tag's position; it is
     * null when the selection is cleared, and publishing is refused while it is blank.
     */
    private String topicid;

    /**
     * Holds at most one tag text, because every tag tap clears it before adding.
     */
    final List<String> selectTags = new ArrayList<>();
    /**
     * Index of the currently highlighted tag, so the next tap can un-highlight it.
     */
    private int lastTag = 0;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to PermissionGen so that the annotated success and failure methods run,
        // both for request 119 (raised via ActivityCompat) and for request 120 (raised via
        // PermissionGen).
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Acts as a toggle on the location label: if it still reads the prompt text, a location fix is
     * started; otherwise the shown city is replaced by the prompt again and the badge turns gray.
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // Clearing city first means that toggling the label off also stops an address from being
        // sent with the post, until a new fix arrives.
        city="";
        TextView weatherinfo = (TextView) findViewById(R.id.vLocationInfo);
        if (weatherinfo.getText().equals("开启定位权限")){
            getlocation();
        }else{
            weatherinfo.setTextColor(Color.parseColor("#333333"));
            weatherinfo.setText("开启定位权限");
            findViewById(R.id.vRequestLocationAccess).setBackgroundResource(R.drawable.circle_gray9);
        }
    }

    /**
     * Runs once request 120 succeeds and opens the chooser screen, whose result code 1 means
     * camera and 2 means gallery.
     */
    @PermissionSuccess(requestCode = 120)
    public void doSomething2() {
        Intent intent = new Intent(ReleaseDynamicActivity.this,ReleaseDynamicChooseActivity.class);
        startActivityForResult(intent,imgTypeChoosePageRequestCode);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * Covers only request 119; request 120 has no failure handler here.
     */
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("发布动态");
        titleBar.leftBack(this);

        selectList = new ArrayList<>();
        selectList.clear();
        initPop();
        et_content.clearFocus();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Tapping the grid's add cell asks for camera, storage and coarse-location permissions
        // under request code 120; on success, doSomething2 continues.
        adapter = new DynamicImageAdapter(this, new DynamicImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PermissionGen.with(ReleaseDynamicActivity.this).addRequestCode(120).permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION).request();
            }
        });
        // onActivityResult passes the list to setList again after each addition and then notifies
        // the adapter.
        adapter.setList(selectList);
        // Requests coarse location directly with code 119; the result reaches doSomething through
        // onRequestPermissionsResult.
        vRequestLocationAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(ReleaseDynamicActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 119);
            }
        });
        // The tags appear only once this asynchronous request returns, so they may be missing for
        // a moment after the screen opens.
        getTopicInfo();

        // Tapping the tag container outside any tag clears the selection: the topic id is nulled
        // and every tag is repainted in the unselected colors.
        vTagGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTags.clear();
                topicid = null;
                for (int i = 0; i < vTagGroup.getTags().size(); i++) {
                    TagView s = vTagGroup.getTagView(i);
                    s.setTagBackgroundColor(Color.parseColor("#FFFFFF"));
                    s.setTagBorderColor(Color.parseColor("#CCCCCC"));
                    s.setTagTextColor(Color.parseColor("#999999"));
                    s.postInvalidate();
                }
            }
        });

        // Single-select logic. Every tag is first painted unselected, then the tapped one is
        // highlighted and its id is taken from topicIDs at the same position. For example, with
        // tags A, B, C, tapping B gives lastTag 1 and the id at topicIDs[1]; tapping C next clears
        // selectTags, so only C is selected.
        vTagGroup.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                List<String> tags = vTagGroup.getTags();
                for (int i = 0; i < tags.size(); i++) {
                    TagView s = vTagGroup.getTagView(i);
                    s.setTagBackgroundColor(Color.parseColor("#FFFFFF"));
                    s.setTagBorderColor(Color.parseColor("#CCCCCC"));
                    s.setTagTextColor(Color.parseColor("#999999"));
                    s.postInvalidate();
                }
                if (selectTags.size() > 0) {
                    TagView tag = vTagGroup.getTagView(lastTag);
                    tag.setTagBackgroundColor(Color.parseColor("#FFFFFF"));
                    tag.setTagBorderColor(Color.parseColor("#CCCCCC"));
                    tag.setTagTextColor(Color.parseColor("#999999"));
                    tag.postInvalidate();
                    selectTags.clear();

                    TagView tag1 = vTagGroup.getTagView(position);
                    tag1.setTagBackgroundColor(Color.parseColor("#F2F4F5"));
                    tag1.setTagBorderColor(Color.parseColor("#F2F4F5"));
                    tag1.setTagTextColor(Color.parseColor("#333333"));
                    lastTag = position;
                    selectTags.add(text);
                    // Tag positions line up with topicIDs because the tags were set from
                    // topicList, which is filled in the same loop and order.
                    topicid = topicIDs.get(position);
                } else if (selectTags.size() >= 1) {
                    ToastUtils.showShortToast("仅可以选中一个话题");


                } else {
                    TagView tag = vTagGroup.getTagView(position);
                    tag.setTagBackgroundColor(Color.parseColor("#F2F4F5"));
                    tag.setTagBorderColor(Color.parseColor("#F2F4F5"));
                    tag.setTagTextColor(Color.parseColor("#333333"));
                    lastTag = position;
                    selectTags.add(text);
                    topicid = topicIDs.get(position);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });


        // The adapter is attached only after its add-picture callback and list are in place.
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Shows a progress dialog, which the location listener hides when a fix arrives. Any earlier
     * client is destroyed so that repeated taps do not leave several clients running, and a fresh
     * client is then stopped and started with the sign-in purpose option.
     */
    private void getlocation() {
        CustomProgress.show(this, "获取中...", true, null);
        if (null != mLocationClient) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    private String city = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationListener监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Stores the city for goUploadDynamic and shows it in red on the label; the label text
            // no longer matches the prompt, so the next tap on doSomething resets it.
            city = aMapLocation.getCity();
            TextView weatherinfo = (TextView) findViewById(R.id.vLocationInfo);
            weatherinfo.setTextColor(Color.parseColor("#FF2929"));
            weatherinfo.setText(city);
            findViewById(R.id.vRequestLocationAccess).setBackgroundResource(R.drawable.circle_red3);
            CustomProgress.hideProgress();
        }
    };

    /**
     * Fetches the topic list with a GET request and parses it with fastjson into TopicEntity. Only
     * when return_code is "success" are words and ids appended to the two parallel lists in the
     * same loop, which keeps index i in both referring to one topic. It is called only from
     * onCreate, so the lists are filled once per activity.
     */
    private void getTopicInfo() {
        OkHttpUtils.get().url("https://api.shop.example/gambitconterller/querygambit").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                showToast("话题加载失败，请稍后再试！");
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("topic info ", s);
                TopicEntity topicEntity = JSONObject.parseObject(s, TopicEntity.class);
                if (topicEntity.getReturn_code().equals("success")) {
                    List<TopicEntity.DataBean> list = topicEntity.getData();
                    for (int k = 0; k < list.size(); k++) {
                        topicList.add(list.get(k).getWord());
                        topicIDs.add(list.get(k).getId());
                    }
                    vTagGroup.setTags(topicList);
                }
            }
        });
    }

    /**
     * Parallel lists: topicList feeds the tag texts, and topicIDs gives the id sent as "keyword"
     * for the tag at the same index.
     */
    ArrayList<String> topicList = new ArrayList<>();
    ArrayList<String> topicIDs = new ArrayList<>();

    /**
     * Builds the audience popup, 100 dp wide and focusable. Each of its three entries sets the
     * label text and classid, then dismisses the popup.
     */
    private void initPop() {

        View contentView = getLayoutInflater().inflate(R.layout.popwindow_device_right, null);
        pw = new PopupWindow(contentView, UIUtils.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pw.setAnimationStyle(R.style.AnimationPreview);
        TextView allTextView = (TextView) contentView.findViewById(R.id.all_text);  //全部
        TextView undoTextView = (TextView) contentView.findViewById(R.id.undo_text);    //我关注
        TextView doTextView = (TextView) contentView.findViewById(R.id.do_text);    //关注我的

        //全部
        allTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_audience.setText("全部");
                classid = "0"; //分类id
                pw.dismiss();
            }
        });
        //我关注的
        undoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_audience.setText("我关注的");
                classid = "1"; //分类id
                pw.dismiss();
            }
        });
        //关注我的
        doTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_audience.setText("关注我的");
                classid = "2"; //分类id
                pw.dismiss();
            }
        });
    }

    /**
     * The audience row shows the popup 10 dp below the label. The publish button resets the upload
     * buffer and index, requires at least one image and a chosen topic, and then starts the upload
     * chain.
     */
    @OnClick({R.id.activity_release_dynamic_ll_audience, R.id.dynamic_release_dynamic_btn_publish})
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.activity_release_dynamic_ll_audience: //选择观众
                PopupUtils.popBackground(this, pw);
                pw.showAsDropDown(tv_audience, 0, UIUtils.dp2px(10));
                break;
            case R.id.dynamic_release_dynamic_btn_publish:  //发布
                // Resetting here keeps URLs from an earlier failed attempt out of a retry.
                buffer.setLength(0);
                index = 0;
                if (selectList.size() == 0) {  //避免纯文字动态
                    showToast("图片至少上传一张哦!");
                    return;
                }
                if (StringUtils.isBlank(topicid)){
                    ToastUtils.showShortToast("至少选择一个主题哦");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString().trim()) && selectList.size() == 0)
                    showToast("说点什么吧...！");
                else {
                    CustomProgress.show(this, "发布中...", true, null);
                    if (selectList.size() > 0) {
                        // Starts the chain at image 0; each successful upload triggers the next,
                        // and the last one calls goUploadDynamic.
                        uploadPicter(index);    //发布图片
                    } else {
                        CustomProgress.show(this, "发布中...", true, null);
                        goUploadDynamic("");
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, for example when
        // opening the chooser or the camera.
        hideKeyboard();
    }

    //发布动态

    private void goUploadDynamic(String imgurl) {
        // Builds the post parameters from the content text and the comma-joined image URLs, adds
        // "address" only for a non-blank city, and sets "keyword" to the topic id. Here success is
        // return_code "1", unlike the upload endpoint's "success". On success it posts a
        // DynamicEvent carrying classid, returns to MainActivity on tab index 3 and finishes. A
        // response that cannot be parsed also finishes the screen.
        String topic = topicid;
        Map<String, String> params = S_RequestParams.publishDynamic(et_content.getText().toString(), imgurl);
        if (!StringUtils.isBlank(city)) params.put("address", city);
        if (!StringUtils.isBlank(topic)){
            params.put("keyword", topicid);
            JSONObject.toJSONString(params);
            OkHttpUtils.post()
                    .url("https://api.shop.example/index.php?controller=conpeopleapi&action=dynamicadd")
                    .tag(this)
                    .params(params)
                    .tag(this)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Resets the upload state so that a later publish starts again from
                            // the first image.
                            index = 0;
                            buffer.setLength(0);
                            showToast("动态发布失败，请稍后再试！");
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("发布需求-------", response);
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }

                            try {
                                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                                String code = jsonObject.getString("return_code");//1成功
                                if ("1".equals(code)) {
                                    showToast("发布动态成功!");
                                    EventBus.getDefault().post(new DynamicEvent(classid));
                                    Intent intent = new Intent(ReleaseDynamicActivity.this, MainActivity.class);
                                    //清空多余的页面,直接跳转到首页展示
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("mainIndex", 3);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    });
        } else ToastUtils.showShortToast("至少选择一个主题哦");

    }

    /**
     * 当图片选择完成
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 appends the returned "list" of paths, whether it comes from the gallery or the
        // editor. A camera result is compressed and sent to the editor under request 0, so it ends
        // up in that same branch. A chooser result of 1 opens the camera, and 2 opens the gallery
        // capped at 9 minus the current count; for example, 4 chosen images gives a size of 5.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // 图片选择结果回调
            if (data != null){
                List<String> list = (ArrayList<String>) data.getSerializableExtra("list");
                selectList.addAll(list);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == takePicturePageRequestCode) {
            // takePictureImgLocalPath was set in takePicture before the camera started, so it
            // names the file the camera wrote.
            if (resultCode == RESULT_OK) {
                LogUtils.e("ReleaseDynamicActivity","onActivityResult.takePicturePageRequestCode.takePictureImgLocalPath="+takePictureImgLocalPath);
                //将拍照后的图片压缩后再上传
                takePictureImgLocalPath = BitmapUtils.compressImageUpload(takePictureImgLocalPath);
                List<String> list = new ArrayList<String>();
                list.add(takePictureImgLocalPath);
                Intent intent = new Intent(ReleaseDynamicActivity.this,EditImageActivity.class);
                intent.putExtra("drr",(Serializable)list);
                startActivityForResult(intent,ReleaseDynamicActivity.PHOTO_ZOOM);
            }
        } else if (requestCode == imgTypeChoosePageRequestCode) {
            if (resultCode == 1) {
                takePicture();
            } else if (resultCode == 2) {
                Intent intent = new Intent(ReleaseDynamicActivity.this,TestPicActivity.class);
                intent.putExtra("isSingle",false);
                intent.putExtra("size",9 - selectList.size());
                startActivityForResult(intent, ReleaseDynamicActivity.PHOTO_ZOOM);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes temporary image files and cache directories and releases the location client
        // when the screen goes away.
        if (!TextUtils.isEmpty(videoImg))
            FileUtil.deleteDir(new File(videoImg));
        FileUtil.deleteAllDir();
        PictureFileUtils.deleteCacheDirFile(this);
        if (null != mLocationClient) mLocationClient.onDestroy();
    }

    /**
     * 正在对图片做上传操作
     * 图片先上传到服务器，返回图片的url
     */
    private void uploadPicter(int i) {
        // Precondition: i is below selectList.size(); the publish check guarantees at least one
        // image.
        String path = selectList.get(i);
        final File file = new File(path);
        if (!file.exists()) {
            if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
            showToast("图片文件上传失败");
            return;
        }

        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=theapi&action=dynamic_upload")
                .tag(this)
                .addFile("file", path.substring(path.lastIndexOf("/") + 1), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                showToast("图片文件上传失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response);
                    if (TextUtils.equals(object.getString("return_code"), "success")) {
                        buffer.append(object.getJSONObject("data").getString("img")+",");
                        if (++index < selectList.size()) uploadPicter(index);
                        else {
                            String str = buffer.toString();
                            //去掉最后一个逗号
                            String s = str.substring(0, str.length() - 1);
                            goUploadDynamic(s);
                        }
                    } else {
                        if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                    showToast("图片文件上传失败");
                }
            }
        });
    }

    //图片点击
    @Override
    public void onItemClick(int position, View v) {
        // Opens the preview at the tapped position with the whole path list, so the preview can
        // page through every chosen image.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("ID", position);
        intent.putExtra("drr", (Serializable) selectList);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }


    /**
     * Request codes: 2 is the chooser, 1 is the camera, and PHOTO_ZOOM (0) is the picker and
     * editor; all three are distinct, so onActivityResult can tell them apart.
     */
    private final int imgTypeChoosePageRequestCode = 2;
    private final int takePicturePageRequestCode = 1;

    /**
     * Builds a unique output path from a UUID plus a random non-negative int, then starts the
     * camera with that file as its output. On Android N and above the file is passed as a
     * FileProvider content URI under the app's provider authority; on older versions a plain file
     * URI is used. The path is kept in a field so that the camera result can locate the photo.
     */
    private void takePicture() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gediaoshuo";
        // The empty branch means the method continues only when external storage is mounted;
        // otherwise it shows a toast and returns.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            ;
        else {
            showToast("你的手机暂不支持存储本图片！");
            return;
        }
        String format = UUID.randomUUID().toString();
        String rund = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        try {
            takePictureImgLocalPath = filePath + format + rund + ".jpg";
            File out = new File(takePictureImgLocalPath);
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.branelix.youpin.provider", out);
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
            startActivityForResult(takePicture, takePicturePageRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ReleaseDynamicActivity", "takePicture.catch.e=" + e.toString());
            showToast("拍照异常");
        }
    }
    private String videoUrl;
    private String videoImg;
    /**
     * Set just before the camera launches and replaced by the compressed file's path once the
     * photo comes back.
     */
    private String takePictureImgLocalPath = "";
}
