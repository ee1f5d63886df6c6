/*
 * Sets up the process-wide singleton at startup: it binds the locale-adjusted context, creates the
 * shared-preferences wrapper, and installs one OkHttp client for OkHttpUtils. That client's cookie
 * jar keeps a single set of cookies keyed by name. The jar and the preferences share state: every
 * response rewrites the stored cookie header, and logout clears both the jar and that header along
 * with the saved user fields. getInstance returns null until onCreate has run.
 */
package com.branelix.youpin;

import android.app.Application;
import android.content.Context;

import com.branelix.youpin.base.BaseSharePreferences;
import com.branelix.youpin.utils.LocalManageUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so static access before that returns null.
     */
    private static MyApplication instance;
    private BaseSharePreferences baseSharePreference;
    private SessionCookieJar sessionCookieJar;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        //绑定语言的context
        super.attachBaseContext(LocalManageUtil.setLocal(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the calls below can already use getInstance.
        instance = this;
        baseSharePreference = new BaseSharePreferences();
        baseSharePreference.init(this);
        //网络请求保持会话(cookie)：服务端的各个域名共用一个会话
        sessionCookieJar = new SessionCookieJar();
        // Both timeouts are 10 seconds. initClient makes OkHttpUtils use this client, so every
        // request through that library shares the one cookie jar.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(sessionCookieJar)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public BaseSharePreferences getBaseSharePreference() {
        return baseSharePreference;
    }

    /**
     * 退出登录：清除保存的用户信息和会话（记住的账号密码留给登录页）
     */
    public void removeUserAllinfomation() {
        // Clears each user field. ShareJoingroupActivity treats an empty user id as logged out.
        baseSharePreference.saveUserId("");
        baseSharePreference.saveRealname("");
        baseSharePreference.saveNickname("");
        baseSharePreference.saveAvatar("");
        baseSharePreference.saveUserSex("");
        baseSharePreference.saveUserPhone("");
        baseSharePreference.saveIsVip(false);
        baseSharePreference.saveMsgNoreadNum(0);
        // The null check covers a call made before onCreate has created the jar.
        if (sessionCookieJar != null) {
            sessionCookieJar.clear();
        }
        baseSharePreference.saveCookie("");
    }

    /**
     * 保存服务端下发的cookie，每个请求都带上；同时存一份给手动加Cookie头的请求和WebView用
     */
    private class SessionCookieJar implements CookieJar {
        /**
         * Keyed by cookie name only, so a later cookie with the same name replaces the earlier one
         * whatever its domain or path. LinkedHashMap keeps first-insertion order for the header
         * string.
         */
        private final Map<String, Cookie> cookies = new LinkedHashMap<>();

        synchronized void clear() {
            cookies.clear();
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            // Merges the new cookies, then rebuilds the header from the whole map, not just this
            // response. Example: with a=1 stored and a response setting b=2 and a=3, the saved
            // header is "a=3; b=2", because replacing a key keeps its position.
            for (Cookie cookie : list) {
                cookies.put(cookie.name(), cookie);
            }
            StringBuilder header = new StringBuilder();
            for (Cookie cookie : cookies.values()) {
                header.append(header.length() == 0 ? "" : "; ").append(cookie.name()).append('=').append(cookie.value());
            }
            baseSharePreference.saveCookie(header.toString());
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            for (Cookie cookie : cookies.values()) {
                // Rebuilds each cookie with only its name, its value and the request's host as
                // domain, so every host receives the whole set. Expiry and the stored cookie's
                // other attributes are not carried over.
                list.add(new Cookie.Builder().name(cookie.name()).value(cookie.value()).domain(url.host()).build());
            }
            return list;
        }
    }
}
