/*
 * Keeps one process-wide stack of activities, pruning finished ones whenever a new one is pushed,
 * and also offers a static toast helper.
 */
package com.branelix.youpin.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理；另有一个静态的简单提示
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * The instance is created on the first call and kept for the life of the process.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈，顺便移除已经结束的
     */
    public void addActivity(Activity activity) {
        // Removing through the iterator avoids ConcurrentModificationException while dropping
        // activities whose isFinishing() is true.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
