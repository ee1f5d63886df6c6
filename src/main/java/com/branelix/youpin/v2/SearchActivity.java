/*
 * Search screen with two chip lists: past queries, kept as a string set under the "history" key of
 * a private preferences file, and recommended topics fetched from the server once in onCreate.
 * Submitting a query with the keyboard's search action saves it, opens SearchUserActivity with the
 * query in the "searchInfo" extra, and rebuilds the history chips. Tapping a history chip reopens
 * SearchUserActivity for that text. Tapping a recommended topic posts a SelectTopicEvent on the
 * default EventBus and closes the screen. The history list is rebuilt from preferences after each
 * change and on each onStart, so the chips follow what was last committed.
 */
package com.branelix.youpin.v2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.v2.activity.SearchUserActivity;
import com.branelix.youpin.v2.adapter.SearchAdapterV2;
import com.branelix.youpin.v2.entity.SearchTopicEntity;
import com.branelix.youpin.v2.entity.TopicEntity;
import com.branelix.youpin.v2.event.SelectTopicEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity {

    int x = 0;

    @BindView(R.id.vSearch)
    EditText vSearch;
    @BindView(R.id.vCancel)
    TextView vCancel;
    @BindView(R.id.vDeleteHistory)
    TextView vDeleteHistory;
    @BindView(R.id.vSearhHistoryRecyclerView)
    RecyclerView vSearhHistoryRecyclerView;
    @BindView(R.id.vRecommendLayoutRecyclerView)
    RecyclerView vRecommendLayoutRecyclerView;


    /**
     * Preferences file named "history". It is opened in onCreate before any listener or onStart
     * can read it, so every history method relies on onCreate having run.
     */
    SharedPreferences sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("history", MODE_PRIVATE);
        // Both chip lists use the same setup: chips sit in horizontal rows that wrap, each chip
        // aligned to the top of its row and to the left, and the RecyclerView's own scrolling is
        // turned off.
        vSearhHistoryRecyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                //set vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                //whether RecyclerView can scroll
                .setScrollingEnabled(false)
                //set maximum views count in a particular row
                .setMaxViewsInRow(100)
                //set gravity resolver where you can determine gravity for item in position
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                //set custom orientation
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build());
        // Same configuration as the history list, applied to the recommended topics.
        vRecommendLayoutRecyclerView.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                //set vertical gravity for all items in a row
                .setChildGravity(Gravity.TOP)
                //whether RecyclerView can scroll
                .setScrollingEnabled(false)
                //set maximum views count in a particular row
                .setMaxViewsInRow(100)
                //set gravity resolver where you can determine gravity for item in position
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                //set custom orientation
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build());

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only the search action is handled, and returning true consumes it; any other action
        // returns false so the default handling runs. The text is taken as typed, so an empty
        // query is also saved and passed on.
        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    String searchInfo = vSearch.getText().toString();
                    // The query is committed before getSaveHistory runs below, so the rebuilt
                    // chips already contain it.
                    saveSearchInfo(searchInfo);
                    Intent intent = new Intent(SearchActivity.this, SearchUserActivity.class);
                    intent.putExtra("searchInfo", searchInfo);
                    startActivity(intent);
                    getSaveHistory();
                    return true;
                }
                return false;
            }
        });

        // Asks for confirmation before wiping the history. The toast and chip rebuild happen only
        // when the clear was committed, and the dialog is dismissed in either case.
        vDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.show(SearchActivity.this, "提示", "确认删除全部历史记录", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                if (clearHistory()) {
                                    ToastUtils.showShortToast("已清空");
                                    getSaveHistory();
                                }
                                baseDialog.doDismiss();
                                return false;
                            }
                        }).setCancelButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return false;
                    }
                });
            }
        });
        // First fill of both lists; onStart, which follows onCreate, rebuilds the history once
        // more.
        getSaveHistory();
        getTopicInfo();
    }

    /**
     * Rebuilds the history chips each time the screen becomes visible, for example on returning
     * from SearchUserActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getSaveHistory();
    }


    /**
     * Fetches recommended topics with a GET and parses the reply with fastjson. A failure only
     * prints a stack trace, and a reply whose return_code is not "success" sets no adapter, so in
     * both cases the recommended list stays as it was.
     */
    private void getTopicInfo() {
        OkHttpUtils.get()
                .url("https://api.example/gambitconterller/querygambit")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.e("topic info ", response);
                        TopicEntity searchTopicEntity = JSONObject.parseObject(response, TopicEntity.class);
                        if (searchTopicEntity.getReturn_code().equals("success")) {
                            List<TopicEntity.DataBean> data = searchTopicEntity.getData();
                            List<String> topicName = new ArrayList<>();
                            // Each word is turned into a string by concatenation, so a null word
                            // becomes the text "null".
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getId().equals("-1")) {
                                    topicName.add("" + data.get(i).getWord());
                                } else {
                                    topicName.add("" + data.get(i).getWord());
                                }
                            }
                            // A new adapter is built for each reply, and its click listener
                            // captures it, so getItem reads from the list being shown.
                            SearchAdapterV2 searchAdapterv2 = new SearchAdapterV2();
                            searchAdapterv2.setNewData(topicName);
                            vRecommendLayoutRecyclerView.setAdapter(searchAdapterv2);
                            searchAdapterv2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The chosen word goes out through the EventBus before
                                    // finish(), so subscribers receive it while this screen is
                                    // closing.
                                    String s = searchAdapterv2.getItem(position);
                                    EventBus.getDefault().post(new SelectTopicEvent(s));
                                    hideKeyboard();
                                    finish();

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Copies the stored set into a list in the set's iteration order, so the chips have no fixed
     * order and a repeated query appears once. A missing key yields an empty list. Each call
     * installs a fresh adapter whose chip taps open SearchUserActivity through its start helper,
     * without saving the query again.
     */
    private void getSaveHistory() {
        Set<String> history = sp.getStringSet("history", new HashSet<String>());

        Object[] objects = history.toArray();

        List<String> searchInfo = new ArrayList<>();
        for (int i = 0; i < history.size(); i++) {
            searchInfo.add(objects[i].toString());
        }

        SearchAdapterV2 searchAdapter = new SearchAdapterV2();
        searchAdapter.setNewData(searchInfo);
        vSearhHistoryRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = searchAdapter.getItem(position);
                SearchUserActivity.start(SearchActivity.this, s);
            }
        });
    }

    /**
     * Removes every key in the preferences file, not just the history set, and commits
     * synchronously. The return value tells whether the write succeeded, and it gates the toast
     * and refresh.
     */
    private boolean clearHistory() {
        return sp.edit().clear().commit();
    }

    private void saveSearchInfo(String searchInfo) {
        // copy, since the set returned by SharedPreferences must not be modified
        Set<String> history = new HashSet<>(sp.getStringSet("history", new HashSet<String>()));
        // Adding a query already in the set leaves the set unchanged, so each text is held once.
        // Commit writes before returning, so a getSaveHistory call right after sees the new entry.
        history.add(searchInfo);
        sp.edit().putStringSet("history", history).commit();
    }

    /**
     * Closes this screen when a SelectTopicEvent is delivered to it, such as the one posted by the
     * topic search list.
     */
    @Subscribe
    public void subSelectTopic(SelectTopicEvent selectTopicEvent) {
        finish();
    }

    /**
     * Closes this screen when a SearchTopicEntity is delivered to it as an event.
     */
    @Subscribe
    public void subSearchTopicEntity(SearchTopicEntity topicEntity) {
        finish();
    }

}
