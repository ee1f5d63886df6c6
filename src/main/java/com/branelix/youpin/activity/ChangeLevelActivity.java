/*
 * Lets a user pick one of four member levels for another user and submit it to a server. onCreate
 * reads the user id and current level from the intent, preselects that level in a three-column
 * grid, and keeps the chosen index in type. Tapping a cell moves the selection, and the confirm
 * button passes type to getData. getData sends follow_id and level; on any response it posts a
 * SearchEvent, closes the screen and toasts the message.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.RecycleViewChangeLevelAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.LevelBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLevelActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sure_change)
    Button sureChange;

    /**
     * The four levels in fixed order. A level's index in this list is the value sent to the
     * server.
     */
    private ArrayList<LevelBean> objectList;
    private RecycleViewChangeLevelAdapter mAdapter;
    private String userId;
    private String levelStr;
    /**
     * The selected level index as a string. It stays "0" when no level arrives in the intent and
     * no cell is tapped.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("修改等级");

        userId = getIntent().getStringExtra("userId");
        levelStr = getIntent().getStringExtra("level");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RecycleViewChangeLevelAdapter();
        mRecyclerView.setAdapter(mAdapter);
        objectList = new ArrayList<>();
        objectList.add(new LevelBean("普通用户"));
        objectList.add(new LevelBean("会员代理"));
        objectList.add(new LevelBean("核心代理"));
        objectList.add(new LevelBean("总代理"));
        // levelStr must be a decimal index from 0 to 3, or parseInt or get throws. For example,
        // "2" shows and selects the third entry.
        if (!TextUtils.isEmpty(levelStr)) {
            level.setText(objectList.get(Integer.parseInt(levelStr)).getLevel());
            objectList.get(Integer.parseInt(levelStr)).setSelect(true);
            type = levelStr;
        }
        mAdapter.addData(objectList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared before one is set, so exactly one cell is selected.
                // notifyDataSetChanged redraws them all.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                mAdapter.getData().get(position).setSelect(true);
                level.setText(mAdapter.getData().get(position).getLevel());
                mAdapter.notifyDataSetChanged();
                // For example, tapping the fourth cell sets type to "3".
                type = String.valueOf(position);
            }
        });

        sureChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(type);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_level;
    }


    private void getData(String type) {
        CustomProgress.show(this, "修改中...", true, null);

        // The LinkedHashMap keeps follow_id ahead of level in the query.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("follow_id", userId);
        map.put("level", type);

        OkHttpUtils
                .get()
                .url("https://member-api.example/index.php?controller=memberapi&action=setShopMemberLevel")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // On failure only the dialog is hidden. The screen stays open, so confirm can
                    // be pressed again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // The event and finish run before the body is parsed, so they happen for
                        // every server response. A body that is not JSON only skips the toast.
                        EventBus.getDefault().post(new SearchEvent("", 1));
                        finish();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // getString throws JSONException when message is absent, which also
                            // skips the toast.
                            showToast(obj.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
