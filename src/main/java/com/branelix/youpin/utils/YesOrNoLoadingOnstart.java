/*
 * Global mutable flags for bottom tab switching; any code may read or overwrite them.
 */
package com.branelix.youpin.utils;

/**
 * 底部tab切换时的标记：INDEX 是否由切换触发onStart，INDEX_ID 目标tab的下标
 */
public class YesOrNoLoadingOnstart {
    public static boolean INDEX = false;
    public static int INDEX_ID = 0;
}
