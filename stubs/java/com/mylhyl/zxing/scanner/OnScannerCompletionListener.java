// Stand-in for zxingscanner's com.mylhyl.zxing.scanner.OnScannerCompletionListener (not served here).
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * 扫码/识图完成回调，在主线程；识别不出时 rawResult 为 null
 */
public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
