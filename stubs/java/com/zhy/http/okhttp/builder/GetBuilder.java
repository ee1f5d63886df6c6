// Stand-in for okhttputils 2.x GetBuilder: GET with the params appended to the URL's query.
package com.zhy.http.okhttp.builder;

import android.net.Uri;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        String finalUrl = url;
        if (params != null && !params.isEmpty() && url != null) {
            Uri.Builder ub = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> e : params.entrySet()) ub.appendQueryParameter(e.getKey(), e.getValue());
            finalUrl = ub.build().toString();
        }
        return new RequestCall(requestBuilder(finalUrl).get().build());
    }
}
