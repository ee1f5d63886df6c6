/*
 * Shows the signed-in user's blacklist as a vertical list and lets them remove entries from it.
 * onCreate sets up the title bar and adapter, wires each row's remove button, then calls
 * getBlackList, which fetches the list over HTTP and replaces the adapter's rows. Confirming a
 * removal calls removeBlack with that row's user id. removeBlack sends the request, posts a
 * RemoveBlackEvent on success, and re-fetches the list whether the request succeeds or fails. Both
 * requests identify the current user by the id read from the application's shared preferences.
 */
package com.branelix.youpin.v2.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.v2.adapter.BlackNameAdapter;
import com.branelix.youpin.v2.entity.BlackListEntity;
import com.branelix.youpin.v2.event.RemoveBlackEvent;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BlackNameActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_name;
    }

    /**
     * The click handler and both network callbacks read and write this adapter, so it must be
     * assigned in onCreate before getBlackList runs.
     */
    BlackNameAdapter blackNameAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("黑名单");
        titleBar.leftBack(this);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts with no rows until the first getBlackList response arrives.
        blackNameAdapter = new BlackNameAdapter(null);
        vRecyclerView.setAdapter(blackNameAdapter);
        blackNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove child view acts; clicks on other child views of a row are
                // ignored.
                if (view.getId() == R.id.vRemove) {
                    // Concatenating with an empty string turns a null name into the text "null"
                    // instead of throwing.
                    String name = blackNameAdapter.getItem(position).getTrue_name() + "";
                    // The target id is read now, when the row is tapped, so confirming later still
                    // removes the row the user tapped even if the list has been refreshed
                    // meanwhile.
                    String user_id = blackNameAdapter.getItem(position).getTouserid();
                    MessageDialog.show(BlackNameActivity.this, "提示", "将" + name + "从黑名单移除", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            removeBlack(user_id);
                            return false;
                        }
                    });
                }
            }
        });

        getBlackList();
    }

    /**
     * Sends the current user id, the target id and status "0". The response body is not inspected,
     * so any response that reaches onResponse is shown as a success.
     */
    private void removeBlack(String user_id) {
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=liveman&action=shield")
                .addParams("userid", MyApplication.getInstance().getBaseSharePreference().readUserId())
                .addParams("touserid", user_id)
                .addParams("status", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        TipDialog.show(BlackNameActivity.this, "移除黑名单失败", TipDialog.TYPE.ERROR);
                        // The list is re-fetched on failure as well, so the rows reflect the
                        // server's state either way.
                        getBlackList();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TipDialog.show(BlackNameActivity.this, "移除黑名单成功", TipDialog.TYPE.SUCCESS);
                        // Posted only on success, so other subscribers learn that an entry was
                        // removed.
                        EventBus.getDefault().post(new RemoveBlackEvent());
                        getBlackList();
                    }
                });
    }

    /**
     * Errors are only logged, so the rows already shown stay in place after a failed fetch.
     */
    private void getBlackList() {
        OkHttpUtils.get()
                .url("https://api.example/liveman/queryshie")
                .addParams("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BlackListEntity blackListEntity = JSONObject.parseObject(response, BlackListEntity.class);
                        // setNewData replaces the rows instead of appending, so calling this again
                        // after each removal never duplicates entries.
                        blackNameAdapter.setNewData(blackListEntity.getData());
                    }
                });
    }
}
