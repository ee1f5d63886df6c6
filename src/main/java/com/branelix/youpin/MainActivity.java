package com.branelix.youpin;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MsgActivity;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.activity.ShareJoingroupActivity;
import com.branelix.youpin.adapter.FragmentTabAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.event.ReadMsgSuccEvent;
import com.branelix.youpin.fragment.main.HomeFragment;
import com.branelix.youpin.fragment.main.IndexFragment;
import com.branelix.youpin.fragment.main.MyFragment;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NotificationsUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.v2.DynamicPageFragmentV2;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity {

    private FragmentTabAdapter mTabAdapter;
    private List<Fragment> mFragments;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.parent_layout)
    RadioGroup parentLayout;
    @BindView(R.id.vPtotoView)
    TextView vPtotoView;

    private int oldIndex;
    private Badge badge;
    private Badge badge_realtime;
    private long exitTime;
    private int mainIndex;//初始化页面

    private int onResumeMainIndex3ExeCount = 0;


    public void setTabVisible(boolean isVisible) {
        parentLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        mainIndex = newIntent.getIntExtra("mainIndex", 0);
        onResumeMainIndex3ExeCount = 0;
        LogUtils.e("======",mainIndex+"mainIndex");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initBottomView();
        vPtotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MsgActivity.class);
            }
        });

        PermissionGen.with(this)
                .addRequestCode(168)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request();
        RadioButton radioButton = (RadioButton) parentLayout.getChildAt(oldIndex);
        radioButton.setChecked(true);

        //判断推送通知是否开启
        boolean isOpened = NotificationsUtils.isNotificationEnabled(getApplicationContext());
        if (!isOpened) {
            DialogUtil.showTitleCustomDialog(this, getResources().getString(R.string.remind),
                    getResources().getString(R.string.my_no_notification), getResources().getString(R.string.goto_open),
                    getResources().getString(R.string.goto_close), new DialogUtil.MyCustomDialogListener() {

                        @Override
                        public void ok() {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                            startActivity(localIntent);
                        }

                        @Override
                        public void no() {

                        }
                    });
        }
        //获取个人信息
        getUserInfo();
        getMsgData_realtime_entrance();
        msgNoreadNumGet_entrance();
    }

    /**
     * 显示消息
     */
    private void bindBadgeView(TextView targetView, int badge_num) {
        badge = new QBadgeView(this)
                .bindTarget(targetView)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeNumber(badge_num);
    }

    @Subscribe
    public void subscribeEvent(ReadMsgSuccEvent eventData) {
        if (badge != null) {
            LogUtils.i("ReadMsgSuccEvent", "ReadMsgSuccEvent");
            badge.setBadgeNumber(0);
        }
    }

    private void login() {
        Map<String, String> params = new HashMap<>();
        //登录
        params.put("login_info", MyApplication.getInstance().getBaseSharePreference().readUsername());
        params.put("password", MyApplication.getInstance().getBaseSharePreference().readPassword());
        params.put("remember", "1");
        String url = BuildConfig.BASE_URL + "index.php?controller=theapi&action=login_act";
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            String returnCode = resultJson.getString("return_code");
                            if (TextUtils.equals(returnCode, "success")) {
                                getUserInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mainIndex!=0) {
            if (mainIndex == 3) {
                onResumeMainIndex3ExeCount++;
                if (onResumeMainIndex3ExeCount > 1) {
                    return;
                }
            }
            mTabAdapter.onCheckedChanged(parentLayout, mainIndex);
            RadioButton rb = (RadioButton) parentLayout.getChildAt(mainIndex);
            rb.setChecked(true);
            mainIndex = 0;
        }else{
            if(oldIndex==2){
                ((RadioButton) parentLayout.getChildAt(0)).setChecked(true);
                oldIndex=0;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 168)
    public void doFailSomething() {
        showToast("请求权限请务必恩准!");
        finish();
    }

    @PermissionSuccess(requestCode = 168)
    public void doSomething() {
    }

    private void initBottomView() {
        mFragments = new ArrayList<>();
        mFragments.add(IndexFragment.newInstance());
        mFragments.add(HomeFragment.newInstance());
        //占位页面，点击该标签时跳转到其他页面
        mFragments.add(new Fragment());
        mFragments.add(new DynamicPageFragmentV2());
        mFragments.add(MyFragment.newInstance());
        ((RadioButton) parentLayout.getChildAt(0)).setChecked(true);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        mTabAdapter = new FragmentTabAdapter(mFragmentManager, mFragments, R.id.frameLayout, parentLayout);
        mTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                if (index == 2) {
                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(ReleaseDynamicActivity.class);
                    }
                    oldIndex = 2;
                }else if(index == 3){
                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        oldIndex = 2;
                        startActivity(LoginActivity.class);
                        return;
                    }
                }else if (index == 4) {
                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        oldIndex = 2;
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void getMsgData() {
        Map<String, String> params = new LinkedHashMap<>();
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        if(userId==null||userId.equals("")){
            return;
        }
        params.put("user_id",userId);
        String url = BuildConfig.BASE_URL + "index.php?controller=conpeopleapi&action=rmation_count";
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .addHeader("Cookie",MyApplication.getInstance().getBaseSharePreference().readCookie())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("msgCount =============", response);
                        Gson gson = new Gson();
                        JsonObject object = gson.fromJson(response, JsonObject.class);
                        String return_code = object.get("return_code").getAsString();
                        if (return_code == null || !return_code.equals("0")) {
                            JsonObject jsonObject = object.getAsJsonObject("data");
                            int msgCount = jsonObject.get("count").getAsInt();
                            bindBadgeView(vPtotoView, msgCount);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getResources().getString(R.string.exit_out));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                am.killBackgroundProcesses(getPackageName());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getMyToken() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        String url = "https://backend.shop.example/index.php?controller=memberapi&action=getUserRongyunToken";
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===token====", "token response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("error_code");
                            if (TextUtils.equals(return_code, "0")) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                String tocken = object.optString("rongyun_token");
                                MyApplication.getInstance().getBaseSharePreference().saveToken(tocken);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static final int MSG_SET_ALIAS = 1001;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    //调用JPush API设置Alias
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    private void setAlias(String user_id) {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, user_id));
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    MyApplication.getInstance().getBaseSharePreference().saveIsSetAlias("yes");
                    break;

                case 6002:
                    //延迟 15 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 15);
                    break;

                default:
            }

        }

    };

    private void bindJPush() {
        Map<String, String> jPushParams = new LinkedHashMap<>();
        jPushParams.put("id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        jPushParams.put("registration_id", JPushInterface.getRegistrationID(this));
        String url = "https://backend.shop.example/index.php?controller=areaapi&action=jiguangbind";
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .params(jPushParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }


    private void getUserInfo() {
        if (!userIsInLoginStatus()){
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        String url = BuildConfig.BASE_URL+"index.php?controller=theapi&action=userinfo";
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MainActivity", "getUserInfo.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                //tpw
                                String tpw = jsonObject.getJSONObject("data").optString("tpw");
                                //userid
                                String user_id = jsonObject.getJSONObject("data").optString("user_id");
                                //用户图像
                                String head_ico = jsonObject.getJSONObject("data").optString("head_ico");
                                //真实姓名
                                String true_name = jsonObject.getJSONObject("data").optString("true_name");
                                //group_id
                                String group_id = jsonObject.getJSONObject("data").optString("group_id");
                                //积分
                                String point = jsonObject.getJSONObject("data").optString("point");
                                //mobile
                                String mobile = jsonObject.getJSONObject("data").optString("mobile");

                                if (TextUtils.isEmpty(tpw)) {
                                    //没有设置密码
                                    MyApplication.getInstance().getBaseSharePreference().saveIsSetPassword(false);
                                } else {
                                    MyApplication.getInstance().getBaseSharePreference().saveIsSetPassword(true);
                                }
                                //姓名
                                if (true_name == null)
                                    true_name = "";
                                MyApplication.getInstance().getBaseSharePreference().saveRealname(true_name);
                                //用户头像
                                if (head_ico == null)
                                    head_ico = "";
                                MyApplication.getInstance().getBaseSharePreference().saveAvatar(head_ico);
                                //user_id
                                if (user_id == null)
                                    user_id = "";
                                MyApplication.getInstance().getBaseSharePreference().saveUserId(user_id);

                                //是否是VIP
                                if (group_id == null)
                                    group_id = "";
                                if (group_id.equals("") || group_id.equals("0") || group_id.equals("null")) {
                                    MyApplication.getInstance().getBaseSharePreference().saveIsVip(false);
                                } else {
                                    MyApplication.getInstance().getBaseSharePreference().saveIsVip(true);
                                }
                                //积分
                                if (TextUtils.isEmpty(point)) {
                                    point = "0";
                                }
                                MyApplication.getInstance().getBaseSharePreference().savePoint(point);
                                //mobile
                                if (mobile == null)
                                    mobile = "";
                                MyApplication.getInstance().getBaseSharePreference().saveUserPhone(mobile);
                                //分享入群
                                ShareJoingroupActivity.joingroup(MainActivity.this,2);
                            } else {
                                showToast("获取个人信息异常,请重新登录");
                                MyApplication.getInstance().removeUserAllinfomation();
                                Intent intent = new Intent(MainActivity.this,LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            showToast("获取个人信息异常,请重新登录");
                            MyApplication.getInstance().removeUserAllinfomation();
                            Intent intent = new Intent(MainActivity.this,LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                });
    }





    private Handler handler_getMsgData_realtime = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler_getMsgData_realtime_handle();
        }
    };

    private void getMsgData_realtime_entrance(){
        getMsgData_realtime();
        handler_getMsgData_realtime.sendEmptyMessageDelayed(0,1000);
    }

    private void getMsgData_realtime() {
        Map<String, String> params = new LinkedHashMap<>();
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        if(userId==null||userId.equals("")){
            if(badge_realtime!=null){
                badge_realtime.bindTarget(vPtotoView)
                        .setBadgeTextColor(Color.TRANSPARENT)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeBackgroundColor(Color.TRANSPARENT)
                        .setBadgeNumber(0);
            }
            return;
        }
        params.put("user_id",userId);
        String url = BuildConfig.BASE_URL + "index.php?controller=conpeopleapi&action=rmation_count";
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .addHeader("Cookie",MyApplication.getInstance().getBaseSharePreference().readCookie())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("msgCount =============", response);
                        Gson gson = new Gson();
                        JsonObject object = gson.fromJson(response, JsonObject.class);
                        String return_code = object.get("return_code").getAsString();//0:为失败
                        if (return_code == null || !return_code.equals("0")) {
                            JsonObject jsonObject = object.getAsJsonObject("data");
                            int msgCount = jsonObject.get("count").getAsInt();
                            bindBadgeView_realtime(vPtotoView, msgCount);
                        }else{
                            if(badge_realtime!=null){
                                badge_realtime.bindTarget(vPtotoView)
                                        .setBadgeTextColor(Color.TRANSPARENT)
                                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                                        .setBadgeBackgroundColor(Color.TRANSPARENT)
                                        .setBadgeNumber(0);
                            }
                        }
                    }
                });
    }

    private void handler_getMsgData_realtime_handle(){
        getMsgData_realtime();
        handler_getMsgData_realtime.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            handler_getMsgData_realtime.removeMessages(0);
        }catch (Exception ex){
        }
        try{
            handler_msgNoreadNumGet.removeMessages(0);
        }catch (Exception ex){
        }
    }

    /**
     * 实时更新
     */
    private void bindBadgeView_realtime(TextView targetView, int badge_num) {
        if(badge_realtime==null) {
            badge_realtime = new QBadgeView(this);
        }
        badge_realtime
                .bindTarget(targetView)
                .setBadgeTextColor(Color.WHITE)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(Color.RED)
                .setBadgeNumber(badge_num);
    }

    private boolean userIsInLoginStatus(){
        String caller = getIntent().getStringExtra("caller");
        caller = TextUtils.isEmpty(caller)?"":caller;
        if(caller.equals("login")){
            return true;
        }
        if (!TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            return true;
        }
        return false;
    }

    private void msgNoreadNumGet_entrance(){
        MyApplication.getInstance().getBaseSharePreference().saveMsgNoreadNum(0);
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0,1000);
    }

    private void msgNoreadNumGet() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String url = BuildConfig.BASE_URL + "index.php?controller=theapi&action=user_message_count";
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                JSONArray ms_co = jsonObject.getJSONObject("data").getJSONArray("ms_co");
                                if(ms_co==null){
                                    ms_co = new JSONArray();
                                }
                                int noreadMsgArrayLen = ms_co.length();
                                MyApplication.getInstance().getBaseSharePreference().saveMsgNoreadNum(noreadMsgArrayLen);
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    private void handler_msgNoreadNumGet_handle(){
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0,1000);
    }

    private Handler handler_msgNoreadNumGet = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler_msgNoreadNumGet_handle();
        }
    };

    private void jumpMainShoppingmallTabpage(){
        RadioButton radioButton = (RadioButton) parentLayout.getChildAt(1);
        radioButton.setChecked(true);
    }

    public static final int jumpMycouponPageRequestCode = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==jumpMycouponPageRequestCode){
            if(resultCode==666){
                jumpMainShoppingmallTabpage();
            }
        }
    }
}
