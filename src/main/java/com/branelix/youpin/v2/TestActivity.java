/*
 * Fills the tag view with id vTagGroup, taken from the test_activity layout, with seven fixed
 * hashtag labels.
 */
package com.branelix.youpin.v2;

import android.os.Bundle;

import co.lujun.androidtagview.TagContainerLayout;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.test_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seven labels, each starting with "#", are handed to setTags together as one list.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("#旅游");
        tags.add("#电视");
        tags.add("#美食");
        tags.add("#明星");
        tags.add("#艺术");
        tags.add("#音乐");
        tags.add("#爬山");
        TagContainerLayout tagGroup = findViewById(R.id.vTagGroup);
        tagGroup.setTags(tags);
    }
}
