/*
 * Wraps fastjson so that a parse failure is logged through LogUtils.e and returned as null or an
 * empty list instead of being thrown.
 */
package com.branelix.youpin.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * FastJson解析封装：解析失败时不抛异常（对象返回null，列表返回空列表）
 */
public class FastJsonUtils {

    public static <T> T parseObject(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            LogUtils.e("FastJsonUtils", "parseObject failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> getObjectsList(String json, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(json, cls);
        } catch (Exception e) {
            LogUtils.e("FastJsonUtils", "getObjectsList failed: " + e.getMessage());
        }
        // A failed parse and a null result both become a new empty ArrayList.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * There is no catch here, so serialization errors reach the caller.
     */
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
