/*
 * Shows the courier trace for one order. onCreate reads the courier number, courier type and order
 * id from the intent, sets up an empty list and requests the courier_bird endpoint with them. When
 * the reply holds a "Traces" array, its objects are shown in reverse order; any other reply, or a
 * network error, leaves the list empty.
 */
package com.branelix.youpin.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.TraceInfoAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 物流轨迹
 */
public class TraceInfoActivity extends BaseActivity{

    private RecyclerView vRecyclerView;
    private TraceInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("快递信息");
        vRecyclerView = (RecyclerView) findViewById(R.id.vRecyclerView);
        String courier_no = getIntent().getStringExtra("courier_no");
        String cour_type = getIntent().getStringExtra("cour_type");
        String order_id = getIntent().getStringExtra("order_id");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; setNewData in the reply handler fills it.
        adapter = new TraceInfoAdapter(null);
        vRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        vRecyclerView.setAdapter(adapter);
        getData(courier_no, cour_type, order_id);
    }

    private void getData(String courier_no, String cour_type, String order_id) {

        Map<String,String> params = new HashMap<>();
        params.put("courier_no", courier_no);
        // The courier type goes out under the key "type". Null extras are put in the map as they
        // are.
        params.put("type", cour_type);
        params.put("order_id", order_id);
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=courier_bird")
                .tag(this)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the screen keeps its empty list.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("traceInfo", response);
                JsonObject jsonObject;
                try {
                    jsonObject = new Gson().fromJson(response, JsonObject.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                // Gson returns null for an empty body. That case, a missing key, or a non-array
                // "Traces" value all leave the list unchanged.
                if (jsonObject == null || !jsonObject.has("Traces") || !jsonObject.get("Traces").isJsonArray()) {
                    return;
                }
                JsonArray traces = jsonObject.get("Traces").getAsJsonArray();
                // newest trace first
                List<JsonObject> list = new ArrayList<>();
                // For example, traces [a, b, c] are added as c, b, a.
                for(int i = traces.size() - 1; i >= 0; i--) {
                    list.add(traces.get(i).getAsJsonObject());
                }
                adapter.setNewData(list);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_trace_info;
    }
}
