/*
 * Lists parcel trace entries given as raw Gson JsonObjects, showing each entry's station text and
 * time.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.branelix.youpin.R;

import java.util.List;

public class TraceInfoAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public TraceInfoAdapter(List<JsonObject> data) {
        super(R.layout.item_trace_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonObject item) {
        // Each object must hold the AcceptStation and AcceptTime keys. JsonObject.get returns null
        // for a missing key, so getAsString would then throw and the bind would fail.
        helper.setText(R.id.vTitle, item.get("AcceptStation").getAsString())
                .setText(R.id.vTime, item.get("AcceptTime").getAsString());
    }

}
