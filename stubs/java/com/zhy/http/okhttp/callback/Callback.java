// Stand-in for okhttputils 2.x Callback: the members the app's callbacks override.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** 下载进度，主线程回调 */
    public void inProgress(float progress, long total, int id) {
    }

    /** 工作线程中把响应解析成T */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
