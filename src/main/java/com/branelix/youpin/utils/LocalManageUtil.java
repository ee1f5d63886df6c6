/*
 * Maps the saved language choice from SPUtil to a Locale and applies it in two ways. setLocal
 * wraps a Context in a configuration that carries the locale, and saveSelectLanguage stores a new
 * choice and pushes it into the application's resources. Both also change Locale.getDefault() for
 * the whole process.
 */
package com.branelix.youpin.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 应用内语言切换：按保存的选择（见SPUtil）给Context换上对应的Locale
 */
public class LocalManageUtil {

    /**
     * 取保存的语言；0 跟随系统
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Unknown values fall back to the system locale, the same as 0.
        switch (SPUtil.getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return new Locale("ru");
            case 3:
                return Locale.ENGLISH;
            case 0:
            default:
                return getSystemLocale();
        }
    }

    private static Locale getSystemLocale() {
        // Resources.getSystem() reflects the device setting, not a locale this class has forced
        // onto the app's resources.
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /**
     * 保存选择并立即作用到应用的资源（重启的页面会用新的语言）
     */
    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
        // The value is read back after the synchronous commit, so it already reflects the new
        // choice.
        Locale locale = getSetLanguageLocale(context);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * 在attachBaseContext中调用，返回换好语言的Context
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 on, resource lookup uses the locale list, so the list is replaced with
            // one that holds only the chosen locale.
            config.setLocales(new LocaleList(locale));
        }
        return context.createConfigurationContext(config);
    }
}
