/*
 * Lets a seller create a new shop or edit an existing one. Fields are prefilled from a parcelled
 * ShopMessageBean, a three-level region picker is built from the area.json asset, and the logo
 * comes from the camera or gallery once a runtime permission is granted. The "flag" extra (isSet)
 * selects the mode. In create mode the logo is uploaded only on save, its returned URL is sent
 * with addShop, and an exist-status query then caches shop state. In edit mode a newly picked logo
 * is uploaded and applied at once, and save sends modifyShopInfo without a logo; successful saves
 * post a RefreshEvent.
 */
package com.branelix.youpin.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.RegionsBean.CityModel;
import com.branelix.youpin.bean.RegionsBean.DistrictModel;
import com.branelix.youpin.bean.RegionsBean.ProvinceModel;
import com.branelix.youpin.bean.ShopMessageBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.GetJsonDataUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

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

public class ShopDataEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.shop_logo)
    CircleImageView shopLogo;
    @BindView(R.id.shop_logo_layout)
    RelativeLayout shopLogoLayout;
    @BindView(R.id.shop_name)
    EditText shopName;
    @BindView(R.id.shop_location)
    EditText shopLocation;
    @BindView(R.id.shop_wx)
    EditText shopWx;
    @BindView(R.id.shop_qq)
    EditText shopQq;
    @BindView(R.id.shop_introduce)
    EditText shopIntroduce;
    @BindView(R.id.shop_weizhi)
    TextView shopWeizhi;
    @BindView(R.id.layout_location)
    LinearLayout layoutLocation;
    @BindView(R.id.add_button)
    Button addButton;

    /**
     * Parsed provinces; the three options lists below are parallel to it index for index, so the
     * picker's (options1, options2, options3) indexes address both the labels and these models.
     */
    private ArrayList<ProvinceModel> list = new ArrayList<>();
    private OptionsPickerView areaOptions;
    /**
     * Province names; options2Items.get(i) holds the city names of province i and
     * options3Items.get(i).get(c) the district names of city c, or a single "" when that city has
     * no districts.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Shop parcelled in the "data" extra; stays null when no such extra is passed.
     */
    private ShopMessageBean data;
    /**
     * Set from the bean in setData or from the picked models' getSort values; region1Id must be
     * non-empty to save, while region2Id and region3Id may be null.
     */
    private String region1Id;
    private String region2Id;
    private String region3Id;
    /**
     * Read from the "flag" extra; true selects the create flow (upload on save, then addShop),
     * false the edit flow (upload on pick, modifyShopInfo on save).
     */
    private boolean isSet;
    /**
     * URL returned by the upload; only saveData sends it.
     */
    private String logo;
    /**
     * Compressed local path of the last picked image; create mode refuses to save while it is
     * empty.
     */
    private String imgPath;
    /**
     * When true, a successful creation relaunches MainActivity with the task cleared before this
     * screen finishes.
     */
    private boolean status;
    /**
     * Offers camera or album; shown only from the permission-success callback.
     */
    private ChooseDialogFragment chooseDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_edit_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before setData below writes into the bound views.
        ButterKnife.bind(this);

        titleBar.setTitle("店铺信息");
        titleBar.leftBack(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Prefill runs only when extras exist and carry a bean; otherwise all fields start
            // empty and region1Id stays null.
            data = bundle.getParcelable("data");
            if (data != null) {
                setData(data);
            }
        }
        // Both flags default to false, so an intent without them behaves as edit mode with no
        // MainActivity relaunch.
        status = intent.getBooleanExtra("status", false);
        isSet = intent.getBooleanExtra("flag", false);


        addButton.setOnClickListener(this);
        layoutLocation.setOnClickListener(this);
        shopLogoLayout.setOnClickListener(this);

        // The picker is built here, before any click can reach onClick, which calls
        // areaOptions.show() without a null check.
        initJsonData();

        chooseDialogFragment = new ChooseDialogFragment();
        String[] str = {getResources().getString(R.string.personal_take_photo),
                getResources().getString(R.string.personal_from_album)};
        // Position 0 is the camera and 1 the album, matching the order of the str array.
        chooseDialogFragment.setDataCallback(str, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0://拍照
                        // Both branches use request code 188, the one onActivityResult checks;
                        // crop and compress are enabled because that method only accepts media
                        // that is both cut and compressed.
                        PictureSelector.create(ShopDataEditActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .enableCrop(true)
                                .compress(true)
                                .circleDimmedLayer(true)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .forResult(188);
                        break;
                    case 1://相册
                        PictureSelector.create(ShopDataEditActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .enableCrop(true)
                                .compress(true)
                                .isCamera(false)
                                .circleDimmedLayer(true)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .forResult(188);
                        break;
                }
            }
        });
    }

    /**
     * Copies the region ids as well, so an edit can pass the region check in onClick without
     * reopening the picker; shopWeizhi only shows the area text.
     */
    private void setData(ShopMessageBean data) {
        region1Id = data.getProvince();
        region2Id = data.getCity();
        region3Id = data.getArea();
        Glide.with(getApplicationContext()).load(data.getLogo()).apply(GlideUtils.options2()).into(shopLogo);
        shopName.setText(data.getTrue_name());
        shopQq.setText(data.getServer_num());
        shopWx.setText(data.getWechat_num());
        shopIntroduce.setText(data.getShop_desc());
        shopWeizhi.setText(data.getAreaword());
        shopLocation.setText(data.getAddress());
    }

    /**
     * Reads the "data" array of the asset into ProvinceModel objects and builds the three label
     * lists the picker needs, keeping each list aligned with the models.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "area.json");//获取assets目录下的json文件数据

        list.clear();
        try {
            JSONObject jsonObject = new JSONObject(JsonData);
            String data = jsonObject.getString("data");
            List<ProvinceModel> obj = FastJsonUtils.getObjectsList(data, ProvinceModel.class);
            list.addAll(obj);

            for (int i = 0; i < list.size(); i++) {//遍历省份
                options1Items.add(list.get(i).getArea_name());

                ArrayList<String> options2Items_01 = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();//该省的所有地区列表（第三级）

                for (int c = 0; c < list.get(i).getCitys().size(); c++) {//遍历城市
                    options2Items_01.add(list.get(i).getCitys().get(c).getArea_name());
                    ArrayList<String> options3Items_01_01 = new ArrayList<>();
                    // A city with a null or empty district list gets one "" entry so the third
                    // column always has index 0. Example: cities A (no districts) and B (districts
                    // X, Y) give options2 ["A","B"] and options3 [[""],["X","Y"]].
                    if (list.get(i).getCitys().get(c).getAreas() == null || list.get(i).getCitys().get(c).getAreas().size() == 0) {
                        options3Items_01_01.add("");
                    } else {
                        for (int k = 0; k < list.get(i).getCitys().get(c).getAreas().size(); k++) {//遍历该城市的所有地区
                            options3Items_01_01.add(list.get(i).getCitys().get(c).getAreas().get(k).getArea_name());
                        }
                    }
                    options3Items_01.add(options3Items_01_01);
                }
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }

        } catch (JSONException e) {
            // A malformed asset is only logged; the picker below is still built with whatever
            // entries were added before the failure.
            e.printStackTrace();
        }

        // Stores the picked models' getSort values as region ids, not their names, and shows the
        // joined names in shopWeizhi.
        areaOptions = new OptionsPickerView.Builder(ShopDataEditActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String addressText;
                // With cities, the label joins three names with spaces; a city without districts
                // contributes its "" placeholder, giving a trailing space, and region3Id is set to
                // null. A province without cities yields only its name and nulls both lower ids.
                if (list.get(options1).getCitys() != null && list.get(options1).getCitys().size() > 0) {
                    addressText = options1Items.get(options1) + " "
                            + options2Items.get(options1).get(options2) + " "
                            + options3Items.get(options1).get(options2).get(options3);
                    region1Id = list.get(options1).getSort();
                    region2Id = list.get(options1).getCitys().get(options2).getSort();
                    if (list.get(options1).getCitys().get(options2).getAreas() == null || list.get(options1).getCitys().get(options2).getAreas().size() == 0) {
                        region3Id = null;
                    } else {
                        region3Id = list.get(options1).getCitys().get(options2).getAreas().get(options3).getSort();
                    }
                } else {
                    addressText = options1Items.get(options1);
                    region1Id = list.get(options1).getSort();
                    region2Id = null;
                    region3Id = null;
                }
                shopWeizhi.setText(addressText);
            }
        })

                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.parseColor("#41C060"))
                .setSubmitColor(Color.parseColor("#41C060"))
                .setContentTextSize(15)
                .setOutSideCancelable(true)
                .build();
        // The nested lists make the second and third columns follow the selection in the previous
        // column.
        areaOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imgPath and the shown logo unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == 188) {
                // Reading index 0 matches maxSelectNum(1) in both picker calls.
                LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);

                // Only cropped and compressed media is used; the compressed file's path is both
                // previewed and later uploaded.
                if (media != null && media.isCut() && media.isCompressed()) {
                    imgPath = media.getCompressPath();// 压缩后的图片路径
                    Glide.with(getApplicationContext()).load(imgPath).apply(GlideUtils.options2()).into(shopLogo);
                    // Edit mode uploads and applies the logo right away; create mode only previews
                    // it and waits for the save button.
                    if (!isSet) {
                        toService(imgPath);
                    }
                }
            }
        }
    }

    /**
     * Uploads the file as multipart with upload_dir "seller", named by the part after the last
     * '/', e.g. "/a/b/c.jpg" becomes "c.jpg". On success the URL goes to logo and the flow
     * continues to saveData (create) or savePortrait (edit), whose callbacks hide the progress
     * dialog opened here.
     */
    public void toService(String path) {
        File file = new File(path);
        // A missing file returns before any progress dialog or toast.
        if (!file.exists()) {
            return;
        }

        CustomProgress.show(ShopDataEditActivity.this, getResources().getString(R.string.personal_upload), true, null);

        OkHttpUtils.post().url("https://shop-api.example/index.php?controller=memberapi&action=uploadImgs")
                .addParams("upload_dir", "seller").addFile("file", path.substring(path.lastIndexOf("/") + 1), file).build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    // optString defaults to "", so a response without error_code falls into the
                    // else branch; getString("message") there throws when absent and is handled by
                    // the catch below.
                    String error_code = jsonObject.optString("error_code", "");
                    if (TextUtils.equals("0", error_code)) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String imgurl = object.getString("imgurl");
                        // An empty imgurl ends the flow here with no chained request.
                        if (!TextUtils.isEmpty(imgurl)) {
                            logo = imgurl;
                            if (isSet) {
                                // 添加
                                saveData();
                            } else {
                                //修改
                                savePortrait(imgurl);
                            }
                        }
                    } else {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    // Covers parse errors and missing keys: the progress is hidden and the same
                    // failure toast as a network error is shown.
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    showToast("图片文件上传失败");
                }
            }
        });

    }

    /**
     * Applies an uploaded logo to the existing shop; on success it toasts and posts
     * RefreshEvent("vip") but keeps the screen open.
     */
    private void savePortrait(String imgurl) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("logo", imgurl);
        PostFormBuilder builder = OkHttpUtils.post().url("https://shop-api.example/index.php?controller=shopapi&action=modifyShopLogo")
                .tag(this);
        builder.params(params);
        RequestCall call = builder.build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when error_code is missing; that JSONException is only
                    // logged, after the progress was already hidden above.
                    String errorCode = jsonObject.getString("error_code");
                    if (TextUtils.equals(errorCode, "0")) {
                        showToast("修改成功");
                        EventBus.getDefault().post(new RefreshEvent("vip"));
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
     * Create-mode save, reached only from toService after a successful upload, so logo is already
     * set; sends the trimmed fields and region ids. On success it posts a refresh and calls
     * isExitData instead of finishing directly.
     */
    private void saveData() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://shop-api.example/index.php?controller=shopapi&action=addShop")
                .tag(this);
        Map<String, String> params = S_RequestParams.saveShopData(shopName.getText().toString().trim(), null, region1Id, region2Id, region3Id,
                shopLocation.getText().toString().trim(), shopQq.getText().toString().trim(), shopWx.getText().toString().trim(),
                shopIntroduce.getText().toString().trim(), logo);
        builder.params(params);
        RequestCall call = builder.build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("error_code");
                    if (TextUtils.equals(errorCode, "0")) {
                        EventBus.getDefault().post(new RefreshEvent("vip"));
                        isExitData();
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
     * After a shop is added, fetches its status and caches exist_status, seller_id and is_expires
     * in shared preferences; exist_status is read with getString and throws if absent, the other
     * two fall back to "" via optString.
     */
    private void isExitData() {
        OkHttpUtils.get().url("https://shop-api.example/index.php?controller=shopapi&action=getShopExistStatus")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("===response===", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("error_code");
                    if (TextUtils.equals(errorCode, "0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        String exist_status = object.getString("exist_status");
                        MyApplication.getInstance().getBaseSharePreference().saveHasShop(exist_status);
                        MyApplication.getInstance().getBaseSharePreference().saveShopId(jsonObject.getJSONObject("data").optString("seller_id"));
                        MyApplication.getInstance().getBaseSharePreference().saveIsOutTime(jsonObject.getJSONObject("data").optString("is_expires"));
                        showToast("保存成功");
                        // SINGLE_TOP plus CLEAR_TASK and CLEAR_TOP start MainActivity as the only
                        // activity of a fresh task; this screen finishes in both cases.
                        if (status) {
                            Intent intent = new Intent(ShopDataEditActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors here are dropped without a toast and the screen stays open, even
            // though addShop already succeeded.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Edit-mode save; it opens its own progress dialog and passes null for the logo, since logo
     * changes are applied separately by savePortrait. Success toasts, posts RefreshEvent("vip")
     * and finishes.
     */
    private void changeData() {
        CustomProgress.show(this, "保存中...", true, null);
        PostFormBuilder builder = OkHttpUtils.post().url("https://shop-api.example/index.php?controller=shopapi&action=modifyShopInfo").tag(this);
        Map<String, String> params = S_RequestParams.saveShopData(shopName.getText().toString().trim(), null, region1Id, region2Id, region3Id,
                shopLocation.getText().toString().trim(), shopQq.getText().toString().trim(), shopWx.getText().toString().trim(),
                shopIntroduce.getText().toString().trim(), null);
        builder.params(params);
        RequestCall call = builder.build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("error_code");
                    if (TextUtils.equals(errorCode, "0")) {
                        showToast("修改成功");
                        EventBus.getDefault().post(new RefreshEvent("vip"));
                        finish();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_location:
                hideKeyboard();
                areaOptions.show();// 弹出地区
                break;
            case R.id.add_button:// 保存
                // Checks run in order (name, region, detailed address) and stop at the first
                // failure; QQ, WeChat and introduction may be empty.
                if (TextUtils.isEmpty(shopName.getText().toString().trim())) {
                    showToast("请填写店铺名称");
                    return;
                }

                if (TextUtils.isEmpty(region1Id)) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(shopLocation.getText().toString().trim())) {
                    showToast("请填写详细地址");
                    return;
                }

                // 上传头像及修改
                if (isSet) {
                    // Create mode requires a picked logo; saving then goes through toService,
                    // which calls saveData once the upload returns a URL.
                    if (TextUtils.isEmpty(imgPath)) {
                        showToast("请上传店铺logo");
                        return;
                    }
                    toService(imgPath);
                } else {
                    // 修改
                    changeData();
                }
                break;
            case R.id.shop_logo_layout:
                // Request code 105 ties this request to the annotated success and failure methods
                // below.
                PermissionGen.with(ShopDataEditActivity.this)
                        .addRequestCode(105)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // PermissionGen dispatches the result to the method annotated with the matching request
        // code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        // Reached only after all three permissions were granted.
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    @PermissionFail(requestCode = 105)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
