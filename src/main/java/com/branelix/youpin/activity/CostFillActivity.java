/*
 * Collects an expense reimbursement request (applicant, expense type, date, amount, purpose,
 * approvers and an invoice photo) and submits it in two network steps. onCreate fills the picker
 * lists, builds the option and date pickers, starts the approver and type requests, and sizes the
 * invoice preview. Clicks either open pickers and dialogs directly or start other screens;
 * onActivityResult routes the returned applicant and approvers into fields and abList. It also
 * drives the photo pipeline: camera capture, Luban compression, cropping to mFilePath, then
 * preview. On submit, toService uploads the file at mFilePath, and its returned id is passed to
 * addCost along with abList.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CostPeopleGridAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OaBean.ApproverBean;
import com.branelix.youpin.bean.PopWindowBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FileUtil;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollGridView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用报销填报Activity类
 */
public class CostFillActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;  // 自定义标题栏
    /**
     * Each cardLayoutN is a click target handled in onViewClicked: 1 picks the applicant, 2 opens
     * the type picker, 3 the date picker, 4 the amount dialog, 5 the purpose picker, and 6 toggles
     * the left checkbox.
     */
    @BindView(R.id.cardLayout1)
    LinearLayout cardLayout1;
    @BindView(R.id.cardLayout2)
    LinearLayout cardLayout2;
    @BindView(R.id.cardLayout3)
    LinearLayout cardLayout3;
    @BindView(R.id.cardLayout4)
    RelativeLayout cardLayout4;
    @BindView(R.id.cardLayout5)
    LinearLayout cardLayout5;
    /**
     * Shows abList through the adapter; tapping a cell starts a replacement of the approver at
     * that index rather than adding one.
     */
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.cardLayout6)
    LinearLayout cardLayout6;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.text_submit)
    TextView textSubmit;
    /**
     * textName, textTime, textMoney and textUse are the values checked for emptiness on submit and
     * copied into the request fields.
     */
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_use)
    TextView textUse;
    @BindView(R.id.left_select)
    ImageView leftSelect;
    @BindView(R.id.select_people)
    LinearLayout selectPeople;

    /**
     * Request codes compared against requestCode in the switch at the end of onActivityResult.
     */
    public static final int PHOTO_ZOOM = 0;
    public static final int TAKE_PICTURE = 1;

    @BindView(R.id.text_photo)
    TextView textPhoto;
    @BindView(R.id.photo_ticket)
    ImageView photo;
    private LinearLayout.LayoutParams params;	 //发票图片Layout参数
    @BindView(R.id.photo_layout)
    LinearLayout photoLayout;
    private ChooseDialogFragment chooseDialogFragment;  // 选择图片弹窗
    /**
     * Set only when "take photo" is chosen, to a millisecond-stamped .jpg under FileUtil.PIC; the
     * camera writes there and the TAKE_PICTURE result reads it as the compression input.
     */
    private String photoPath;	//  选择拍照的时候的图片保存路径
    /**
     * Holds the crop output path; it is shown after a successful crop and passed to toService on
     * submit, so submitting needs it to point at an existing file.
     */
    private String mFilePath;	//  正式上传的时候的文件保存路径

    /**
     * list2/list3 hold beans with 1-based string ids; list22/list33 are the matching display names
     * handed to the picker, so a picker index addresses the same entry in both lists of a pair.
     */
    private List<PopWindowBean> list2 = new ArrayList<>();
    private List<PopWindowBean> list3 = new ArrayList<>();
    private List<String> list22 = new ArrayList<>();
    private List<String> list33 = new ArrayList<>();
    /**
     * One picker instance serves both the purpose and the type choice; flag records which one is
     * open so the select callback writes to the right field.
     */
    private OptionsPickerView pvOptions;	//  自定义滚轮选择器
    private TimePickerView pvTime;          //  时间选择器

    /**
     * Kept equal to leftSelect's selected state by the cardLayout6 toggle.
     */
    private boolean isSelect;		//  左侧选择框是否选中
    /**
     * Index into abList that the next approver result overwrites when isReplace is true.
     */
    private int location;		    //  选择审批人的位置
    /**
     * Counts approvers added in this screen and becomes each new approver's declaredOrder; it
     * starts at 0, so the first added approver gets order "1".
     */
    int position;		    //  选择审批人的序列
    boolean isExist;		        //  选择审批人是否已经存在了
    private boolean isReplace;		//  是否是重选审批人

    /**
     * Sent with the expense in addCost; the grid adapter is given this same list after each
     * change.
     */
    private List<ApproverBean> abList;      //  审批人列表
    private String staffId;		    //     申请人id
    private String staffName;	    //     申请人名字
    private String typeid;	        //     报销类型id
    private String createTime;	    //     申请时间
    private String money;		    //     申请金额
    private String feeDesc;		    //     申请说明

    private CostPeopleGridAdapter adapter;      // 审批人GridView适配器

    /**
     * -1 before any picker is opened, 2 while the purpose picker is shown, 3 while the type picker
     * is shown.
     */
    private int flag = -1;      //  滚轮选择器标志
    /**
     * Formats picked dates as four-digit year, two-digit month and two-digit day joined by
     * hyphens, which is the string later sent as createTime.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the title bar, grid and photo view are touched below.
        ButterKnife.bind(this);

        titleBar.setTitle("费用信息填报");
        titleBar.leftBack(this);

        // Builds the picker lists and then creates pvOptions, so it must run before any click can
        // call pvOptions.setPicker.
        getScreenCondition();
        initDatePicker();

        abList = new ArrayList<>();
        adapter = new CostPeopleGridAdapter(this);
        gridView.setAdapter(adapter);
        // Grid taps enter replace mode: the tapped index is stored and the StaffListActivity
        // result with request code 1 overwrites that approver.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isReplace = true;
                location = position;
                Intent intent = new Intent(CostFillActivity.this, StaffListActivity.class);
                intent.putExtra("type", "select");
                startActivityForResult(intent, 1);
            }
        });

        // The applicant defaults to the logged-in user; choosing another person through
        // cardLayout1 overwrites staffId and staffName.
        staffId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        textName.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());
        staffName = MyApplication.getInstance().getBaseSharePreference().readRealname();

        // 获取默认审批人列表
        getDefaultApprover();
        // 获取报销类型
        getCostType();

        initPhotoDialog();
        //  发票图片宽度为屏幕宽度，高度按比例计算
        params = (LinearLayout.LayoutParams) photo.getLayoutParams();
        params.width = UIUtils.getScreenWidth();
        params.height = params.width * 7 / 12;
        photo.setLayoutParams(params);
        photo.requestLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_fill;
    }

    /**
     * Called by PermissionGen once the permissions requested with code 105 are granted; the
     * slow-click check stops a burst of taps from showing the dialog twice.
     */
    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        if (FastClickUtil.isSlowClick()) {
            chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
        }
    }

    /**
     * Called instead of doSomething when any of the code-105 permissions is refused.
     */
    @PermissionFail(requestCode = 105)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets PermissionGen invoke the @PermissionSuccess or
        // @PermissionFail method for the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 初始化选择“拍照”或者“相册”弹窗
     */
    private void initPhotoDialog() {
        chooseDialogFragment = new ChooseDialogFragment();
        // The first option is "take photo" and the second "from album", matching position 0 and 1
        // in the callback.
        chooseDialogFragment.setDataCallback(
                new String[]{getResources().getString(R.string.personal_take_photo),
                        getResources().getString(R.string.personal_from_album)},
                new ChooseDialogFragmentDataCallback() {
                    @Override
                    public void onClickOptions(int position) {

                        if (position == 0) {
                            // The directory is created first so the camera app has somewhere to
                            // write the file.
                            photoPath = FileUtil.PIC;

                            File file = new File(photoPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            // Results in a path such as FileUtil.PIC + "/" + current millis +
                            // ".jpg", unique per capture.
                            photoPath = photoPath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                            File f = new File(photoPath);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < 24 ? Uri.fromFile(f) : FileProvider.getUriForFile(CostFillActivity.this, "com.branelix.youpin.provider", f));
                            startActivityForResult(intent, TAKE_PICTURE);
                        }
                    }
                });
    }

    @OnClick({R.id.cardLayout1, R.id.cardLayout2, R.id.cardLayout3, R.id.cardLayout4, R.id.cardLayout5, R.id.text_submit, R.id.cardLayout6, R.id.photo_layout, R.id.select_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardLayout1:
                if (FastClickUtil.isSlowClick()) {
                    Intent intent1 = new Intent(this, StaffListActivity.class);
                    intent1.putExtra("type", "choose");
                    // Request code 123 marks an applicant choice; approvers use code 1, and the
                    // "choose" and "select" extras tell StaffListActivity which mode it serves.
                    startActivityForResult(intent1, 123);
                }
                break;
            case R.id.cardLayout2:
                if (FastClickUtil.isSlowClick()) {
                    // flag is set before the picker opens, so the shared select callback knows to
                    // fill the type field.
                    flag = 3;
                    pvOptions.setPicker(list33);
                    pvOptions.show();
                }
                break;
            case R.id.cardLayout3:
                if (FastClickUtil.isSlowClick()) {
                    pvTime.show();
                }
                break;
            case R.id.cardLayout4:
                // The entered text goes into textMoney as is; submit only checks that it is not
                // empty.
                DialogUtil.showSingleEditDialog(this,"填写金额","确定","0",new DialogUtil.SingleEditDialogListener() {
                    @Override
                    public void ok(String content) {
                        textMoney.setText(content);
                    }
                });
                break;
            case R.id.cardLayout5:
                if (FastClickUtil.isSlowClick()) {
                    flag = 2;
                    pvOptions.setPicker(list22);
                    pvOptions.show();
                }
                break;
            case R.id.cardLayout6:
                // The view gets the negated state first and the field then flips, so both end up
                // with the same value.
                leftSelect.setSelected(!isSelect);
                isSelect = !isSelect;
                break;
            case R.id.text_submit:

                // Checks run in order and stop at the first empty field; each value is copied into
                // its request field only after its own check passes. The photo is checked later,
                // inside toService.
                if (TextUtils.isEmpty(textName.getText().toString())) {
                    showToast("");
                    return;
                }
                if (TextUtils.isEmpty(textTime.getText().toString())) {;
                    showToast("");
                    return;
                }
                createTime = textTime.getText().toString();
                if (TextUtils.isEmpty(textMoney.getText().toString())) {
                    showToast("");
                    return;
                }
                money = textMoney.getText().toString();
                if (TextUtils.isEmpty(textUse.getText().toString())) {
                    showToast("");
                    return;
                }
                feeDesc = textUse.getText().toString();
                // The slow-click guard keeps a double tap from uploading and submitting the same
                // expense twice.
                if (FastClickUtil.isSlowClick()) {
                    toService(mFilePath);
                }

                break;
            case R.id.photo_layout:
                // The result comes back through onRequestPermissionsResult to doSomething or
                // doFailSomething, which share request code 105.
                PermissionGen.with(this)
                        .addRequestCode(105)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.select_people:
                // Add mode: the result with request code 1 is appended to abList after the
                // duplicate check.
                if (FastClickUtil.isSlowClick()) {
                    isReplace = false;
                    Intent intent = new Intent(this, StaffListActivity.class);
                    intent.putExtra("type", "select");
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * 初始化条件选择器（报销用途/报销类型）
     */
    private void initCustomOptionPicker() {//条件选择器初始化

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row index; for the type picker the shown name comes from
                // list33 and the id from list3 at that index, so row 0 sends typeid "1".
                if (flag == 2) {
                    textUse.setText(list2.get(options1).getUsername());
                } else if (flag == 3) {
                    textType.setText(list33.get(options1));
                    typeid = list3.get(options1).getUserid();
                }
            }
        })
                .setTitleBgColor(0xFF1B82D2)
                .setContentTextSize(18)
                .setSubmitColor(0xFFFFFFFF)
                .setCancelColor(0xFFFFFFFF)
                .setTextColorCenter(0xFF000000)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * 获取数据
     */
    private void getScreenCondition() {
        list2.clear();
        for (int i = 0; i < BaseContent.strings.length; i++) {
            PopWindowBean window = new PopWindowBean();
            window.setUsername(BaseContent.strings[i]);
            // Ids are 1-based positions, so the third string gets id "3".
            window.setUserid((i + 1) + "");
            list2.add(window);
        }
        for (int i = 0; i < list2.size(); i++) {
            list22.add(list2.get(i).getUsername());
        }

        list3.clear();
        for (int i = 0; i < BaseContent.strs.length; i++) {
            PopWindowBean winow = new PopWindowBean();
            winow.setUsername(BaseContent.strs[i]);
            winow.setUserid((i + 1) + "");
            list3.add(winow);
        }
        for (int i = 0; i < list3.size(); i++) {
            list33.add(list3.get(i).getUsername());
        }
        // Created last, because pvOptions is reused for both lists and needs them filled before it
        // is shown.
        initCustomOptionPicker();
    }

    /**
     * 时间选择器
     */
    private void initDatePicker() {
        // Calendar month 0 is January, so the earliest selectable day is the first day of 2016;
        // endDate is the current moment, so later days can't be picked.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is shown as formatted text, and submit reads that same text as
                // createTime.
                String time = df.format(date);
                textTime.setText(time);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF1B82D2) //标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 添加费用
     */
    private void addCost (String fileId, List<ApproverBean> approverBeans) {
        // Sends the fields captured on submit plus the uploaded file id and approver list. On
        // ecode "200" it posts a RefreshEvent tagged "costFill" so subscribers can reload, then
        // closes the screen.
        OkHttpUtils
                .post()
                .url("https://oa.example/index.php?/FeeDeclared/insertFeeDeclaredInfo.do")
                .tag(this)
                .params(S_RequestParams.addCost(staffId, staffName, typeid, createTime, money, feeDesc, fileId, approverBeans))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=======添加票据=======", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply that is not valid JSON or lacks ecode throws JSONException,
                            // which is only printed.
                            if (TextUtils.equals("200", object.getString("ecode"))) {
                                showToast("您的申请已提交,请耐心等待审核!");
                                EventBus.getDefault().post(new RefreshEvent("costFill"));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取默认审批人列表
     */
    private void getDefaultApprover () {
        // Sends the current user id, the company id and "1"; the reply is logged and its ecode
        // parsed.
        OkHttpUtils
                .post()
                .url("https://oa.example/index.php?/ApprovePerson/getStaffDeclaredPersonInfo.do")
                .tag(this)
                .params(S_RequestParams.getDefaultApprover(MyApplication.getInstance().getBaseSharePreference().readUserId(),
                        MyApplication.getInstance().getBaseSharePreference().readCompanyId(), "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=======默认审批人======", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("200", object.getString("ecode"))) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取报销类型
     */
    private void getCostType () {
        // Asks for the expense types of the current company; the reply is logged and its ecode
        // parsed.
        OkHttpUtils
                .post()
                .url("https://oa.example/index.php?/FeeDeclaredType/getFeeTypeInfo.do")
                .tag(this)
                .params(S_RequestParams.getCostType(MyApplication.getInstance().getBaseSharePreference().readCompanyId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====报销类型====", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals("200", object.getString("ecode"))) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 文件上传
     * @param path
     */
    public void toService(String path) {
        // An empty or null path, or a file that no longer exists, stops the submit with a toast
        // before any network call, so an invoice photo is required.
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        if (file == null || file.exists() == false) {
            showToast("报销凭证不能为空!");
            return;
        }
        // The progress dialog is hidden in both callbacks below.
        CustomProgress.show(this, getResources().getString(R.string.personal_upload), true, null);
        // The multipart file name is the last path segment: ".../img/123.jpg" is sent as
        // "123.jpg".
        OkHttpUtils
                .post()
                .url("https://upload.example/index.php?controller=theapi&action=dynamic_upload")
                .params(S_RequestParams.uploadFile(true))
                .addFile("multipartFile", path.substring(path.lastIndexOf("/") + 1), file)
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
                        LogUtils.e("======文件上传=====", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string for missing keys, so an unexpected
                            // reply shows a possibly empty msg instead of throwing; on success
                            // "data" is taken as the file id for addCost.
                            if (TextUtils.equals("200", object.optString("ecode"))) {
                                addCost(object.optString("data"), abList);
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtil.deleteAllDir();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applicant and approver results carry their values in extras, so these branches only run
        // when data is present.
        if (data != null) {
            if (requestCode == 1) {
                if (!isReplace) {
                    // The loop stops at the first id match with isExist true; otherwise it ends
                    // false. With an empty abList the loop doesn't run and isExist keeps its
                    // earlier value, which is false on first use.
                    for (int i = 0; i < abList.size(); i++) {
                        if (abList.get(i).getDeclaredPersonId().equals(data.getStringExtra("userId"))) {
                            isExist = true;
                            break;
                        } else {
                            isExist = false;
                        }
                    }
                    if (isExist) {
                        showToast("该审批人已在列表中");
                        return;
                    }
                    // Order numbers only grow: after three additions the next approver gets order
                    // "4". A replacement keeps the replaced entry's type and order.
                    position ++;
                    ApproverBean approverBean = new ApproverBean();
                    approverBean.setDeclaredPersonId(data.getStringExtra("userId"));
                    approverBean.setDeclaredPersonName(data.getStringExtra("userName"));
                    approverBean.setDeclaredType("0");
                    approverBean.setDeclaredOrder(position + "");
                    abList.add(approverBean);
                    adapter.setList(abList);
                } else {
                    // Replacement overwrites id and name at the stored index and skips the
                    // duplicate check used when adding.
                    abList.get(location).setDeclaredPersonId(data.getStringExtra("userId"));
                    abList.get(location).setDeclaredPersonName(data.getStringExtra("userName"));

                    adapter.setList(abList);
                }
            } else if (requestCode == 123){
                staffId = data.getStringExtra("userId");
                textName.setText(data.getStringExtra("userName"));
                staffName = data.getStringExtra("userName");
            }
        }
        // mFilePath was set to the crop's output URI before the crop started, so on RESULT_OK that
        // file holds the cropped image to preview and later upload.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                photo.setVisibility(View.VISIBLE);
                Glide.with(this).load(mFilePath).into(photo);
                textPhoto.setText("已选择");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }

        switch (requestCode) {
            case PHOTO_ZOOM:
                if (resultCode == 23) { // RESULT_OK为-1，RESULT_CANCEL为0，RESULT_FIRST_USER被定义为1
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        String uri = extras.getString("uri"); // 返回图片的绝对路径

                        Uri sourceUri = Uri.fromFile(new File(uri));
                        // The cropped copy goes to a new millisecond-stamped file under
                        // FileUtil.IMG, and that path becomes mFilePath.
                        mFilePath = FileUtil.IMG;

                        File file = new File(mFilePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";

                        Uri outputUri = Uri.fromFile(new File(mFilePath));

                        //裁剪图片
                        CropImage.activity(sourceUri)
                                .setAspectRatio(240, 140)
                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                .setOutputUri(outputUri)
                                .setAllowFlipping(false)
                                .start(this);
                    }
                }
                break;
            case TAKE_PICTURE:
                // The captured file at photoPath is compressed first; the crop then starts from
                // the compressed file inside onSuccess.
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        Luban.compress(CostFillActivity.this, new File(photoPath))
                                .putGear(3)
                                .launch(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，显示 loading
                                        CustomProgress.show(CostFillActivity.this, getResources().getString(R.string.personal_zip), true, null);

                                        // onStart sets mFilePath to the directory only; onSuccess
                                        // appends the file name, so this depends on onStart
                                        // running before onSuccess.
                                        mFilePath = FileUtil.IMG;
                                        File file = new File(mFilePath);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        if (CustomProgress.dialogIshowing()) {
                                            CustomProgress.hideProgress();
                                        }
                                        Uri sourceUri = Uri.fromFile(file);

                                        // Gives the crop output a name such as FileUtil.IMG + "/"
                                        // + current millis + ".jpg", which onActivityResult later
                                        // displays.
                                        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";

                                        Uri outputUri = Uri.fromFile(new File(CostFillActivity.this.mFilePath));

                                        //裁剪图片
                                        CropImage.activity(sourceUri)
                                                .setAspectRatio(240, 140)
                                                .setCropShape(CropImageView.CropShape.RECTANGLE)
                                                .setOutputUri(outputUri)
                                                .setAllowFlipping(false)
                                                .start(CostFillActivity.this);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 压缩出现问题时调用
                                        if (CustomProgress.dialogIshowing()) {
                                            CustomProgress.hideProgress();
                                            showToast(getResources().getString(R.string.personal_fail_getImage));
                                        }
                                    }
                                });
                    }
                }
                break;
        }

    }
}
