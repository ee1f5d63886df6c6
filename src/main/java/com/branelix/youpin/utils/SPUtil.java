/*
 * Stores the language choice in a private SharedPreferences file. Each getInstance call builds a
 * new wrapper over the same file.
 */
package com.branelix.youpin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 语言设置的保存：0 跟随系统，1 中文，2 俄语，3 英语（与语言列表的顺序一致）
 */
public class SPUtil {
    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        // attachBaseContext里调用时还没有ApplicationContext，直接用传入的Context
        Context app = context.getApplicationContext();
        return new SPUtil(app != null ? app : context);
    }

    public void saveLanguage(int select) {
        // commit writes synchronously, so a read right afterwards, as in
        // LocalManageUtil.saveSelectLanguage, sees the new value.
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).commit();
    }

    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }
}
