/*
 * Reads a text file from the app's assets as UTF-8 and returns it as one string.
 */
package com.branelix.youpin.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets目录下的json文件（如省市区数据area.json）
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped while joining, which leaves JSON unchanged because raw
                // newlines can only be whitespace between tokens.
                sb.append(line);
            }
        } catch (IOException e) {
            // On failure, the text read so far is returned; this is an empty string if opening the
            // file failed.
            LogUtils.e("GetJsonDataUtil", "read " + fileName + " failed: " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }
}
