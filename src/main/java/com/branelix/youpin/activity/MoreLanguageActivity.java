/*
 * Lets the user pick the app language from four fixed rows and saves the choice. The index saved
 * through SPUtil selects the starting row, and row taps update lan and the selection marks. The
 * title bar's save text stores lan through LocalManageUtil and restarts the app at MainActivity.
 * lan is a list index, so the rows map 0 to following system, 1 to Chinese, 2 to Russian and 3 to
 * English, and the saved value uses that same numbering.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.LanguageAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.LanguageBean;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.LocalManageUtil;
import com.branelix.youpin.utils.SPUtil;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MoreLanguageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.listView)
    ListView listView;
    private LanguageAdapter mAdapter;
    private List<LanguageBean> list;
    /**
     * Index of the selected row. It starts at the saved value and is the value that save stores.
     */
    private int lan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle(getResources().getString(R.string.set_language));
        titleBar.leftBack(this);
        titleBar.setRightText(getResources().getString(R.string.save));
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalManageUtil.saveSelectLanguage(MoreLanguageActivity.this, lan);
                restartActivity();
            }
        });
        list = new ArrayList<>();
        list.add(new LanguageBean(getResources().getString(R.string.following_system)));
        list.add(new LanguageBean(getResources().getString(R.string.chinese)));
        list.add(new LanguageBean(getResources().getString(R.string.russian)));
        list.add(new LanguageBean(getResources().getString(R.string.english)));
        mAdapter = new LanguageAdapter(this);
        listView.setAdapter(mAdapter);
        lan = SPUtil.getInstance(this).getSelectLanguage();
        // The saved index must be from 0 to 3; any other value throws IndexOutOfBoundsException
        // here.
        list.get(lan).setSelect(true);
        mAdapter.setList(list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every mark is cleared first so that only one row shows as selected. After
                // clearing, the toggle below always sets the tapped row to selected.
                for (LanguageBean bean : list) {
                    bean.setSelect(false);
                }
                list.get(position).setSelect(!list.get(position).isSelect());
                mAdapter.setList(list);
                // lan follows the tap before save is pressed, so leaving without pressing save
                // stores nothing.
                lan = position;
            }
        });
    }


    private void restartActivity() {
        // MainActivity is started only when isSlowClick returns true. NEW_TASK together with
        // CLEAR_TASK drops every existing activity in the task, this one included, so every screen
        // is rebuilt starting from MainActivity.
        if (FastClickUtil.isSlowClick()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
