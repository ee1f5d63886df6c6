/*
 * Entry point for shared group-buy links. It takes the group id from the "externaldata" extra, or
 * else from the link's query parameter, stores it in preferences and closes itself. A logged-in
 * user goes to the main screen and straight on to the group page. Otherwise the user goes to
 * login, and the stored id waits until joingroup is called again later.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;

/**
 * 分享入群：别人分享的拼团链接带着拼团 id（externaldata）打开本页，先把它存下来；
 * 已登录就直接去参团，未登录先去登录，登录后 MainActivity 取个人信息成功时再调 joingroup 接着参团。
 */
public class ShareJoingroupActivity extends BaseActivity {

    /**
     * 有暂存的拼团 id 就清掉它并打开该拼团页（GroupLaunchActivity）；没有就什么也不做。
     *
     * @param from 1 = 本页，2 = MainActivity 登录后
     */
    public static void joingroup(Activity activity, int from) {
        String externaldata = MyApplication.getInstance().getBaseSharePreference().readShareJoingroupExternaldata();
        // With nothing pending, a normal login also passes through here without opening a group
        // page.
        if (TextUtils.isEmpty(externaldata)) {
            return;
        }
        // Cleared before launching, so one shared link opens the group page only once even if
        // joingroup runs again from MainActivity.
        MyApplication.getInstance().getBaseSharePreference().saveShareJoingroupExternaldata("");
        Intent intent = new Intent(activity, GroupLaunchActivity.class);
        intent.putExtra("groupId", externaldata);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_joingroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String externaldata = getIntent().getStringExtra("externaldata");
        Uri uri = getIntent().getData();
        // The extra takes priority; the URI query is read only when the extra is empty.
        if (TextUtils.isEmpty(externaldata) && uri != null) {
            externaldata = uri.getQueryParameter("externaldata");
        }
        // An empty value leaves any earlier pending id in place.
        if (!TextUtils.isEmpty(externaldata)) {
            MyApplication.getInstance().getBaseSharePreference().saveShareJoingroupExternaldata(externaldata);
        }
        // An empty stored user id counts as logged out.
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // Called after MainActivity is started, so the group page is launched on top of it.
            joingroup(this, 1);
        }
        finish();
    }
}
