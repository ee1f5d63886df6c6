/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, birthday and phone number, with
 * links to the password, address and block-list pages, cache clearing and logout. onCreate binds
 * the views, builds the date picker, the sex picker and the photo-source chooser, then loads the
 * profile with getUserInfo. One second after each onResume, the same endpoint is asked again to
 * check the session, and the user is logged out when the server asks for a login. Name, sex and
 * phone edits go through updateUserInfo as one key-value pair, while a picked birthday goes
 * through saveData together with the realName, sex and birthday fields that the other callbacks
 * keep current. A new avatar goes from the chooser dialog through PictureSelector into
 * onActivityResult and then userHeadiconUp, and selectList holds at most one image, the one the
 * avatar preview opens.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.LoginBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.CacheTools;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.v2.activity.BlackNameActivity;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class PersonCenterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.activity_personal_info_textView_name)
    TextView activityPersonalInfoTextViewName;
    @BindView(R.id.textView_sex)
    TextView textViewSex;
    @BindView(R.id.textView_ids)
    TextView textViewIds;
    @BindView(R.id.activity_personal_info_textView_number)
    TextView activityPersonalInfoTextViewNumber;
    @BindView(R.id.activity_personal_info_textView_birthday)
    TextView activityPersonalInfoTextViewBirthday;
    @BindView(R.id.my_text1)
    TextView myText1;
    @BindView(R.id.my_text2)
    TextView myText2;
    @BindView(R.id.my_text3)
    TextView myText3;
    @BindView(R.id.my_text4)
    TextView myText4;
    @BindView(R.id.my_text5)
    TextView myText5;
    @BindView(R.id.my_text6)
    TextView myText6;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.layout_portrait)
    LinearLayout layoutPortrait;
    @BindView(R.id.activity_personal_info_linearLayout_number)
    LinearLayout activityPersonalInfoLinearLayoutNumber;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_account)
    LinearLayout layoutAccount;
    @BindView(R.id.account_text)
    TextView accountText;
    @BindView(R.id.layout_bank)
    LinearLayout layoutBank;
    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.layout_ids)
    LinearLayout layoutIds;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.layout_update_pwd)
    LinearLayout layoutUpdatePwd;
    @BindView(R.id.layout_set_paypwd)
    LinearLayout layout_set_paypwd;
    @BindView(R.id.out_login)
    TextView outLogin;

    /**
     * Switches helperLayout between its loading, error and data views; only getData drives it.
     */
    private VaryViewHelper helper;
    /**
     * Sex picker. The chosen row index plus one is sent as the sex code.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Birthday picker; a confirmed date is shown at once and saved through saveData.
     */
    private TimePickerView pvTime;
    /**
     * Row labels for the sex picker; index 0 maps to sex code "1" and index 1 to "2".
     */
    private List<String> list;

    /**
     * Profile values that saveData sends as one request. getUserInfo, updateUserInfo and the date
     * picker overwrite them, so saveData always sends the latest known value of each, or null if
     * none has arrived yet.
     */
    private String realName, sex, birthday;


    /**
     * Loads the profile from the member API into the views. A loadType of -1 shows the loading
     * view first, and both retry listeners call back with -1 so a retry shows it again. Success is
     * judged by error_code "0" only.
     */
    private void getData(int loadType) {
        if (-1 == loadType) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=memberapi&action=getUserInfo")
                .tag(this)
                .params(S_RequestParams.SingleUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure swaps in the error view, and its click listener
                        // retries the whole request.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                    }


                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.e("=====response=====", response);
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            if (obj.optString("error_code").equals("0")) {
                                helper.showDataView();
                                // The profile object sits as a JSON string under "data" and is
                                // parsed into LoginBean; a null bean leaves every view untouched.
                                LoginBean bean = FastJsonUtils.parseObject(obj.optString("data")  , LoginBean.class);
                                if (bean != null) {
                                    activityPersonalInfoTextViewNumber.setText(bean.getMobile());
                                    // With a non-empty head icon, selectList is reset to that one
                                    // image so the preview matches the loaded avatar.
                                    if (!TextUtils.isEmpty(bean.getHead_ico())){
                                        selectList.clear();
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(bean.getHead_ico());
                                        selectList.add(localMedia);
                                    }

                                    Glide.with(getApplicationContext()).load(bean.getHead_ico()).into(circleImageView);
                                    if (!TextUtils.isEmpty(bean.getTrue_name())) {
                                        realName = bean.getTrue_name();
                                        activityPersonalInfoTextViewName.setText(realName);
                                    }
                                    if (!TextUtils.isEmpty(bean.getBirthday())) {
                                        activityPersonalInfoTextViewBirthday.setText(bean.getBirthday());
                                    }
                                    // Only sex "1" shows the boy label; every other value,
                                    // including empty, shows the girl label.
                                    textViewSex.setText(TextUtils.equals(bean.getSex(), "1") ? getResources().getString(R.string.personal_boy) : getResources().getString(R.string.personal_girl));
                                    if (!TextUtils.isEmpty(bean.getRand_id())) {
                                        textViewIds.setText(bean.getRand_id());
                                    }
                                }
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed: the loading view stays up and no
                            // error view is shown.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Request codes for the child pages. onActivityResult matches each of them against result code
     * 1, not RESULT_OK.
     */
    private final int updateTelPageRequestCode = 1;
    private final int updatePwdPageRequestCode = 2;
    private final int updateUsernamePageRequestCode = 3;
    private ChooseDialogFragment chooseDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field, so no view field can be touched before this call.
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.personal_data));
        titleBar.leftBack(this);
        // Created before anything can add to it. If an avatar is stored, it seeds the preview with
        // the full image URL before the server answers.
        selectList = new ArrayList<>();
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readAvatar())){
            selectList.clear();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readAvatar()));
            selectList.add(localMedia);
        }
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 9 is October and the earliest date offered is 1
        // October 1949; the latest is the current day.
        startDate.set(1949, 9, 1);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调
                String str = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                activityPersonalInfoTextViewBirthday.setText(str);
                // birthday is saved before saveData runs, since saveData reads the field rather
                // than taking the date as an argument.
                birthday = str;
                saveData();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, Calendar.getInstance())
                .setSubmitColor(Color.parseColor("#1B82D2"))
                .setCancelColor(Color.parseColor("#1B82D2"))
                .isDialog(false)
                .build();
        // Opens the picker on today's date, not on the stored birthday.
        pvTime.setDate(Calendar.getInstance());

        list = new ArrayList<>();
        list.add("男");
        list.add("女");
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // Row 0 sends "1" and row 1 sends "2"; updateUserInfo updates the label and the
                // sex field only after the server accepts.
                updateUserInfo("sex" , options1+1+"");

            }
        }).setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .isDialog(false)
                .build();
        optionsPickerView.setPicker(list);
        // Runs once per creation. onResume uses the same endpoint only to check the session.
        getUserInfo();


        chooseDialogFragment = new ChooseDialogFragment();
        // The option order sets the position codes: 0 opens the camera and 1 the gallery. Both
        // allow one image, crop and compress it, and return under CHOOSE_REQUEST to
        // onActivityResult.
        chooseDialogFragment.setDataCallback(new String[]{
                getResources().getString(R.string.personal_take_photo),
                getResources().getString(R.string.personal_from_album)
        }, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int position) {

                switch (position) {
                    case 0:
                        PictureSelector.create(PersonCenterActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .enableCrop(true)
                                .compress(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 1:
                        PictureSelector.create(PersonCenterActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .enableCrop(true)
                                .compress(true)
                                .isCamera(false)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    default:
                        break;
                }
            }
        });


    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the method annotated for the matching request code,
        // here 105.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 105)
    public void doSomething(){
        // Reached only after camera and storage access are granted, so the chooser never opens
        // without them.
        chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
    }

    @PermissionFail(requestCode = 105)
    public void doFailSomething(){
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    /**
     * Time of the last accepted avatar click; 0 means no click has been accepted yet.
     */
    private long headiconUpdateClickTime = 0;
    /**
     * Returns true when an avatar click should be ignored. Example: a first click at t is accepted
     * and stored; a click at t+1500 ms returns true and keeps t; a click at t+2500 ms is more than
     * 2000 ms later, so it is accepted and becomes the new stored time. Ignored clicks never move
     * the stored time.
     */
    private boolean isHeadiconUpdateClickContinuousPoint() {
        long currentTimeMillis = new Date().getTime();
        Log.e("debug666" , currentTimeMillis + " " + headiconUpdateClickTime + " " + (currentTimeMillis  - headiconUpdateClickTime));
        if (headiconUpdateClickTime == 0){
            headiconUpdateClickTime = currentTimeMillis;
            return false;
        }else {
            if (currentTimeMillis - headiconUpdateClickTime > 2000){
                headiconUpdateClickTime = currentTimeMillis;
                return false;
            }else {
                return true;
            }
        }
    }

    @OnClick({R.id.layout_portrait,
            R.id.layout_birthday,
            R.id.circleImageView,
            R.id.black_name,
            R.id.exitLogin,
            R.id.layout_clear,
            R.id.layout_name,
            R.id.layout_ids,
            R.id.activity_personal_info_linearLayout_number,
            R.id.layout_update_pwd,
            R.id.layout_set_paypwd,
            R.id.layout_sex,
            R.id.out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_personal_info_linearLayout_number://更换小号页面
                Intent intent = new Intent(this, MyUpdateTelActivity.class);
                // The phone page reports a new number back with result code 1 and a "tel" extra;
                // onActivityResult then saves it on the server.
                startActivityForResult(intent, updateTelPageRequestCode);
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.layout_name://更新用户名页面
                Intent intent2 = new Intent(this, MyUpdateUsernameActivity.class);
                startActivityForResult(intent2, updateUsernamePageRequestCode);
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.layout_clear://清除缓存
                DialogUtil.showCustomDialog(this, getResources().getString(R.string.set_whether_cache), getResources().getString(R.string.sure), getResources().getString(R.string.my_call_cancel), new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        CustomProgress.show(PersonCenterActivity.this, getResources().getString(R.string.clearing), true, null);
                        // The half-second delay lets the progress dialog show before the cache
                        // clearing runs on the main thread; the handler message then closes it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CacheTools.clearAppCache(PersonCenterActivity.this);
                                handler.sendEmptyMessage(1);
                            }
                        }, 500);
                    }

                    @Override
                    public void no() {

                    }
                });

                break;
            case R.id.layout_update_pwd://修改登录密码页面
                Intent intent3 = new Intent(this, MyUpdatePwdActivity.class);
                // pageType 0 opens the page in login-password mode. A result of 1 from it makes
                // onActivityResult log the user out.
                intent3.putExtra("pageType", 0);
                startActivityForResult(intent3, updatePwdPageRequestCode);
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.layout_set_paypwd://设置提现密码页面
                Intent intent4 = new Intent(this, MyUpdatePwdActivity.class);
                intent4.putExtra("pageType", 1);
                // The withdrawal-password page is started without a request code, so nothing it
                // returns is handled here.
                startActivity(intent4);
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
                break;
            case R.id.layout_portrait:
                // Double taps within two seconds are dropped here, before any permission request,
                // so only one chooser dialog is opened.
                if (isHeadiconUpdateClickContinuousPoint()){
                    return;
                }
                // Request code 105 ties this request to doSomething and doFailSomething.
                PermissionGen.with(this)
                        .addRequestCode(105)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;

            case R.id.layout_birthday://选择出生日期
                pvTime.show();
                break;
            case R.id.layout_sex://选择性别
                optionsPickerView.show();
                break;
            case R.id.circleImageView:
                // Previews selectList from its first entry, which is the stored, loaded or last
                // uploaded avatar.
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_black_style)
                        .openExternalPreview(0, selectList);
                break;

            case R.id.exitLogin:
            // Both the exitLogin view and the out_login text lead to the same confirmation and
            // logout.
            case R.id.out_login://注销登录
                DialogUtil.showCustomDialog(this, getResources().getString(R.string.set_whether_outLogin), getResources().getString(R.string.sure), getResources().getString(R.string.my_call_cancel), new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        outLogin();
                    }

                    @Override
                    public void no() {

                    }
                });
                break;

            case R.id.layout_ids://管理收货地址
                startActivity(MyAddressActivity.class);
                break;
            case R.id.black_name:
                //黑名单
                startActivity(BlackNameActivity.class);
                break;
        }
    }


    /**
     * Message 1 is the only code handled; it follows a finished cache clear and shows the success
     * toast before closing the progress dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showToast(getResources().getString(R.string.set_clear_cache_success));
                    CustomProgress.hideProgress();
                    break;
            }
        }
    };

    /**
     * Posts sex, birthday and realName together, so a birthday change also resends the other two
     * fields as they stand. On success the real name is stored locally when known, and a
     * "realName" RefreshEvent tells other screens to refresh.
     */
    private void saveData() {
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=memberapi&action=modifyUserInfo")
                .tag(this)
                .params(S_RequestParams.ChangePersonMessage(sex, birthday, realName))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }


                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            if (obj.optString("error_code").equals("0")) {
                                showToast(getResources().getString(R.string.personal_save_success));
                                if (realName != null) {
                                    MyApplication.getInstance().getBaseSharePreference().saveRealname(realName);
                                }
                                EventBus.getDefault().post(new RefreshEvent("realName"));
                            } else {
                                showToast(getResources().getString(R.string.personal_save_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.personal_save_fail));
                        }

                    }
                });
    }



    /**
     * Fetches the profile with an empty parameter map. Success requires return_code "success"; a
     * missing return_code or a "data" value that is not an object throws JSONException and ends in
     * the error toast.
     */
    private void getUserInfo() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=theapi&action=userinfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取个人信息异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("PersonCenterActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")){
                                // optString gives an empty string for a missing key, so each of
                                // these four values ends up as a non-null string.
                                String head_ico = obj.getJSONObject("data").optString("head_ico");
                                if (head_ico == null){
                                    head_ico = "";
                                }

                                String true_name = obj.getJSONObject("data").optString("true_name");
                                if (true_name == null){
                                    true_name = "";
                                }

                                String sex = obj.getJSONObject("data").optString("sex");
                                if (sex == null){
                                    sex = "";
                                }

                                String mobile = obj.getJSONObject("data").optString("mobile");
                                if (mobile == null){
                                    mobile = "";
                                }

                                if (!TextUtils.isEmpty(head_ico)){
                                    selectList.clear();
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(head_ico);
                                    selectList.add(localMedia);
                                    Glide.with(getApplicationContext()).load(head_ico).into(circleImageView);
                                }
                                activityPersonalInfoTextViewName.setText(true_name);
                                // "1" shows the boy label and "2" the girl label; any other value
                                // clears the label.
                                textViewSex.setText(TextUtils.equals(sex, "1") ? getResources().getString(R.string.personal_boy) : sex.equals("2") ? getResources().getString(R.string.personal_girl) : "");
                                activityPersonalInfoTextViewNumber.setText(mobile);
                                // The outer field is named explicitly because the local variable
                                // sex shadows it.
                                PersonCenterActivity.this.sex = sex;
                                realName = true_name;

                            }else {
                                showToast("获取个人信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取个人信息异常");
                        }
                    }
                });
    }


    private List<LocalMedia> selectList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            //图片选择成功
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first result is read, which matches the single-selection mode both
                    // picker calls use.
                    LocalMedia localMedia = images.get(0);
                    String imgPath = null;
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        imgPath = localMedia.getCutPath();
                    } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        imgPath = localMedia.getCompressPath();
                    } else {
                        //原图
                        if (localMedia.getPath().startsWith("http://shop.example/")){
                            if (localMedia.getPath().lastIndexOf("http://shop.example/")!=0){
                                imgPath = localMedia.getPath().substring(0,localMedia.getPath().lastIndexOf("http://shop.example/"));
                            }else {
                                imgPath = localMedia.getPath();
                            }
                        }else {
                            imgPath = localMedia.getPath();
                        }
                    }
                    if (!TextUtils.isEmpty(imgPath)){
                        // userHeadiconUp returns without uploading when no local file exists at
                        // this path.
                        userHeadiconUp(imgPath);
                    }
                    break;
            }
        }else if (requestCode == updateTelPageRequestCode && resultCode == 1){
            String tel = data.getStringExtra("tel");
            if (TextUtils.isEmpty(tel)){
                tel = "";
            }
            LogUtils.e("PersonCenterActivity", "onActivityResult.requestCode==" + updateTelPageRequestCode + ",tel=" + tel);
            // An empty or missing extra is sent as an empty string.
            updateUserInfo("mobile" , tel);
        }else if (requestCode == updatePwdPageRequestCode && resultCode == 1){
            // After a login-password change the session is ended and the user is sent to log in
            // again.
            outLogin();
        }else if (requestCode == updateUsernamePageRequestCode && resultCode == 1){
            // The username page returns the new name under the "str" extra.
            updateUserInfo("true_name" , data.getStringExtra("str"));
        }
    }

    /**
     * Uploads the file to the member API under upload_dir "user_ico", using the text after the
     * last slash as the file name, so "/a/b/c.jpg" is sent as "c.jpg". On error_code "0" it shows
     * the local image and passes the returned imgurl to savePortrait, which closes the progress
     * dialog.
     */
    public void toService(String imgPath) {
        File file = new File(imgPath);
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(this, getResources().getString(R.string.personal_upload), true, null);
        OkHttpUtils.post()
                .url("https://shop.example/index.php?controller=memberapi&action=uploadImgs")
                .addParams("upload_dir", "user_ico")
                .addFile("file", imgPath.substring(imgPath.lastIndexOf("/") + 1), file)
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

                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("0", obj.optString("error_code"))) {
                                Glide.with(PersonCenterActivity.this).load(imgPath).apply(GlideUtils.options2()).into(circleImageView);
                                String imgurl = obj.getJSONObject("data").getString("imgurl");
                                if (!TextUtils.isEmpty(imgurl)) {
                                    savePortrait(imgurl);
                                }
                            } else {
                                showToast(obj.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Saves an uploaded image URL as the avatar on the member API. On success it stores the full
     * URL locally, rebuilds selectList from the stored value, and posts an "image" RefreshEvent
     * for other screens.
     */
    private void savePortrait(final String url) {

        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=memberapi&action=modifyUserAvatar")
                .tag(this)
                .params(S_RequestParams.ChangeUserHeadPortrait(url))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }


                    @Override
                    public void onResponse(String response, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        JSONObject obj;
                        try {
                            obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("error_code"), "0")) {
                                MyApplication.getInstance().getBaseSharePreference().saveAvatar(BaseContent.getCompleteImageUrl(url));
                                selectList.clear();
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(BaseContent.getCompleteImageUrl(MyApplication.getInstance().getBaseSharePreference().readAvatar()));
                                selectList.add(localMedia);
                                showToast("修改成功");
                                //发送 head
                                EventBus.getDefault().post(new RefreshEvent("image"));
                            } else {
                                showToast(obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Uploads the picked image as the multipart field userIcoFile. Success needs return_code
     * "success" and a non-empty data.fileSrc; the avatar view then shows the local file at once,
     * while the stored avatar and selectList take the server path fileSrc.
     */
    private void userHeadiconUp(String imgPath) {
        File file = new File(imgPath);
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(this, getResources().getString(R.string.personal_upload), true, null);
        OkHttpUtils.post()
                .url("https://app.example/index.php?controller=theapi&action=user_ico_upload")
                .addFile("userIcoFile", imgPath.substring(imgPath.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("头像上传异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is closed before parsing, so every response path,
                        // failed or not, leaves it hidden.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals("success", obj.optString("return_code"))) {
                                String fileSrc = obj.getJSONObject("data").getString("fileSrc");
                                if (!TextUtils.isEmpty(fileSrc)) {
                                    Glide.with(PersonCenterActivity.this).load(imgPath).into(circleImageView);
                                    MyApplication.getInstance().getBaseSharePreference().saveAvatar(fileSrc);
                                    selectList.clear();
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(fileSrc);
                                    selectList.add(localMedia);
                                    showToast("修改成功");
                                } else {
                                    showToast("头像上传失败");
                                }
                            } else {
                                showToast("头像上传失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("头像上传异常");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        PictureFileUtils.deleteCacheDirFile(this);
    }


    @Override
    public int getLayoutId() {
        // Layout resource whose views the @BindView fields refer to.
        return R.layout.layout_person_center;
    }

    /**
     * Fires the logout request without waiting for it; its response is only logged. Local user
     * data is cleared right away, and NEW_TASK with CLEAR_TASK starts the login page in a fresh
     * task, so no earlier activity is left to go back to.
     */
    private void outLogin() {
        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=theapi&action=logout")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("PersonCenterActivity", "outLogin.response=" + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

        MyApplication.getInstance().removeUserAllinfomation();
        Intent intent = new Intent(PersonCenterActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One-second delay before each session check; it runs on every resume, including the first
        // one after onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isEffectiveLoginCookie();
            }
        }, 1000);
    }

    /**
     * Checks the session with the profile endpoint. Only a failing response whose "data" equals
     * the login-required message logs the user out, after a one-second delay so the toast can be
     * seen. Network errors and bad bodies are ignored, leaving the user signed in.
     */
    private void isEffectiveLoginCookie() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=theapi&action=userinfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("PersonCenterActivity", "isEffectiveLoginCookie.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")){
                            }else {
                               String data = obj.getString("data");
                               if (TextUtils.isEmpty(data)){
                                   data = "获取个人信息失败";
                               }
                               if (data.equals("请登录")){
                                   showToast("登录失效请重新登录");
                                   new Handler().postDelayed(new Runnable() {
                                       public void run() {
                                           outLogin();
                                       }
                                   }, 1000);
                               }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }




    /**
     * Sends one profile field as a GET parameter, for example sex=2. The local view and field
     * change only after the server accepts the edit, so a failed edit leaves the screen showing
     * the old value.
     */
    private void updateUserInfo(final String key, final String value) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put(key , value);
        OkHttpUtils
                .get()
                .url("https://app.example/index.php?controller=theapi&action=edit_uinfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("修改异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("PersonCenterActivity", "updateUserInfo.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")){
                                try {
                                    // throws when "data" holds an error message instead of an object
                                    obj.getJSONObject("data");
                                    showToast("修改成功");
                                    if (key.equals("true_name")){
                                        activityPersonalInfoTextViewName.setText(value);
                                        realName = value;
                                        MyApplication.getInstance().getBaseSharePreference().saveRealname(value);
                                    }else if (key.equals("sex")){
                                        textViewSex.setText(value.equals("1") ? "男" : "女");
                                        sex = value;
                                    }else if (key.equals("mobile")){
                                        activityPersonalInfoTextViewNumber.setText(value);
                                    }
                                }catch (Exception e){
                                    // Here "data" holds the server's failure text and is shown as
                                    // the toast; an empty value falls back to the generic failure
                                    // message.
                                    String data = obj.getString("data");
                                    if (TextUtils.isEmpty(data)){
                                        data = "修改失败";
                                    }

                                    showToast(data);
                                }

                            }else {
                                showToast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("修改异常");
                        }
                    }
                });
    }

}
