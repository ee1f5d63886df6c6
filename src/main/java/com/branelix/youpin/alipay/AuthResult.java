/*
 * Pulls resultStatus and the result_code pair out of the map returned by an auth call. Either
 * field stays null when the map, the key or the result string is missing.
 */
package com.branelix.youpin.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果（AuthTask.authV2返回的Map）：resultStatus 为 "9000" 且 result 里的
 * result_code 为 "200" 表示授权成功。result 形如 success="true"&result_code="200"&auth_code="…"
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets 是否去掉result里各值两边的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // For the result success="true"&result_code="200" with removeBrackets true, resultCode
        // becomes 200; with false it keeps the quotes. A later result_code pair overwrites an
        // earlier one.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // The length check stops a lone quote from reaching substring(1, 0), which would
                // throw.
                if (removeBrackets && resultCode.length() >= 2 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
