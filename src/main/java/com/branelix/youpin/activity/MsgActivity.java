/*
 * Shows the current user's messages in a list, marks them as read on the server, and opens the
 * linked post's details when a row is tapped. onCreate sets up the list and calls getMsg. When
 * that request succeeds, getMsg first calls readMsg with the returned ids, then fills the adapter.
 * readMsg then posts ReadMsgSuccEvent so other screens can refresh. A row tap calls toDynamicPage,
 * which fetches that post and its comments and shows them in a DynamicFragment inside vRootView.
 * All three requests send the stored cookie as a header and are tagged with this activity.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MsgAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.bean.MsgResponseEntity;
import com.branelix.youpin.event.ReadMsgSuccEvent;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MsgActivity extends BaseActivity {

    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Holds the detail fragment and is made visible only once a details response has been parsed.
     */
    @BindView(R.id.vRootView)
    FrameLayout vRootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    /**
     * Starts with no data and is filled only by getMsg's response. Row clicks read each item's
     * dynamic_id from it.
     */
    private MsgAdapter msgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle("消息");
        titleBar.leftBack(this);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null list gives an empty adapter, so nothing shows until setNewData is called.
        msgAdapter = new MsgAdapter(null);
        vRecyclerView.setAdapter(msgAdapter);

        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean behind the tapped row supplies the id that keys the details request.
                toDynamicPage(msgAdapter.getItem(position).getDynamic_id());
            }
        });

        //获取消息
        getMsg();
    }

    /**
     * Uses the id as the only query parameter. Errors are only printed, so a failed request leaves
     * the screen unchanged. Each tap adds a new fragment on top of any earlier ones, because the
     * transaction uses add rather than replace.
     */
    private void toDynamicPage(String dynamic_id) {
        Map<String, String> parms = new LinkedHashMap<>();
        parms.put("id", dynamic_id);
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=dynamic_details")
                .tag(this)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("dynamicInfo =============", response);

                        // The response is read as a generic tree because the post and its comments
                        // come as siblings under return_message. The post is bound to DynamicBean,
                        // and the comments are then attached to it.
                        JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
                        JsonObject return_message = jsonObject.getAsJsonObject("return_message");

                        JsonArray commentsArray = return_message.getAsJsonArray("dynamic_comment");
                        JsonObject dynamicdata = return_message.get("dynamicdata").getAsJsonObject();
                        DynamicBean dynamicBean = new Gson().fromJson(dynamicdata.toString(), DynamicBean.class);
                        List<DynamicBean.CommentBean> comment = new ArrayList<>();
                        // Each comment object is bound on its own. An empty array gives an empty
                        // comment list rather than null.
                        for (int i = 0; i < commentsArray.size(); i++) {
                            JsonObject commentObject = commentsArray.get(i).getAsJsonObject();
                            DynamicBean.CommentBean commentBean = new Gson().fromJson(commentObject.toString(), DynamicBean.CommentBean.class);
                            comment.add(commentBean);
                        }
                        dynamicBean.setComment(comment);

                        // The container is shown before the fragment is added to it.
                        vRootView.setVisibility(View.VISIBLE);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.vRootView, DynamicFragment.newInstance(true, dynamicBean))
                                .commit();
                    }
                });
    }

    /**
     * Requests the message list for the user id stored in preferences.
     */
    private void getMsg() {
        Map<String, String> parms = new LinkedHashMap<>();
        parms.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=rmation_sel")
                .tag(this)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("msgCount =============", response);
                        // A body containing "<pre" is treated as a server error page rather than
                        // JSON. The user sees a toast and nothing is parsed.
                        if (!TextUtils.isEmpty(response) && response.contains("<pre")) {
                            ToastUtils.showShortToast("请求异常");
                            return;
                        }
                        // A null body becomes an empty string so the replace calls below do not
                        // throw.
                        String newResponse = TextUtils.isEmpty(response) ? "" : response;
                        // The server sends an empty array where an entry normally holds an object.
                        // These two rewrites replace each empty array with an object holding one
                        // empty field, so Gson sees an object in those places. For example,
                        // "dynamic":[] becomes "dynamic":{"img":""}.
                        newResponse = newResponse.replace("\"dynamic_comment\":[]", "\"dynamic_comment\":{\"content\":\"\"}");
                        newResponse = newResponse.replace("\"dynamic\":[]", "\"dynamic\":{\"img\":\"\"}");
                        MsgResponseEntity msgResponseEntity = new Gson().fromJson(newResponse, MsgResponseEntity.class);
                        // A return_code of "0" stops here: nothing is marked read and the list
                        // stays as it was. Any other value, including null, goes on.
                        if (msgResponseEntity.getReturn_code() != null && msgResponseEntity.getReturn_code().equals("0")) {
                            return;
                        }
                        List<MsgResponseEntity.DataBean.DynamicRmationBean> rmationBeans = msgResponseEntity.getData().getDynamic_rmation();
                        // The read request is sent before the list is shown, using the ids string
                        // exactly as the server returned it.
                        readMsg(msgResponseEntity.getData().getIds());
                        msgAdapter.setNewData(rmationBeans);
                    }
                });
    }

    /**
     * Marks the given ids as read. The body is only logged, and the event is posted on every
     * successful HTTP response whatever its content. On a network error no event is sent.
     */
    private void readMsg(String ids) {
        Map<String, String> parms = new LinkedHashMap<>();
        parms.put("ids", ids);
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=conpeopleapi&action=rmation_status")
                .tag(this)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .params(parms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("readMsg =============", response);
                        //刷新未读消息数
                        EventBus.getDefault().post(new ReadMsgSuccEvent());
                    }
                });
    }
}
