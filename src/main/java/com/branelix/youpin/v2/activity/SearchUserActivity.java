/*
 * Search results screen with three tabs for users, dynamics and topics, each fragment seeded with
 * the query passed through start. onCreate reads the query, removes '#' characters from it, fills
 * the search box, and builds the tabs. Pressing the keyboard's search action sends the box's
 * current text to every tab through ISearch.search. The cancel text finishes the activity.
 */
package com.branelix.youpin.v2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.inuker.bluetooth.library.utils.StringUtils;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.v2.SearchTopicFragment;
import com.branelix.youpin.v2.SearchUserListFragment;
import com.branelix.youpin.v2.inter.ISearch;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity {

    @BindView(R.id.vSearch)
    EditText vSearch;
    @BindView(R.id.vCancel)
    TextView vCancel;
    @BindView(R.id.vTabLayout)
    SlidingTabLayout vTabLayout;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;

    private String searchInfo;

    /**
     * Stores the query under "searchInfo", the key that onCreate reads back.
     */
    public static void start(Context context, String searchInfo) {
        Intent intent = new Intent(context, SearchUserActivity.class);
        intent.putExtra("searchInfo", searchInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInfo = getIntent().getStringExtra("searchInfo");
        // Removes every '#', so "#travel#" becomes "travel"; a blank query is left unchanged.
        if (!StringUtils.isBlank(searchInfo)) {
            searchInfo = searchInfo.replace("#", "");
        }
        String[] titles = new String[]{"用户", "动态", "主题"};

        // If no query was passed, concatenating null with an empty string puts the text "null" in
        // the box.
        vSearch.setText("" + searchInfo);

        // The fragment order must match titles: users, then dynamics, then topics.
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(SearchUserListFragment.newInstance(searchInfo));
        fragmentList.add(DynamicFragment.newInstance("search", searchInfo));
        fragmentList.add(SearchTopicFragment.newInstance(searchInfo));
        vTabLayout.setViewPager(vViewPager, titles, this, fragmentList);
        // Keeping all three pages retained means every fragment in the list is still alive when
        // the search loop calls it.
        vViewPager.setOffscreenPageLimit(3);

        vSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, leaving them to the default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    // every page fragment implements ISearch
                    for (Object fragment : fragmentList) {
                        ((ISearch) fragment).search(vSearch.getText().toString());
                    }
                    handled = true;
                }
                return handled;
            }
        });

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the keyboard on open, because the search box is already filled with the query.
        hideKeyboard();
    }
}
