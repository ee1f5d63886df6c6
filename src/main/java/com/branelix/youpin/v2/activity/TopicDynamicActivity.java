/*
 * Declares an activity whose only member returns 1 as its layout id for BaseActivity.
 */
package com.branelix.youpin.v2.activity;

import com.branelix.youpin.base.BaseActivity;

public class TopicDynamicActivity extends BaseActivity {
    
    @Override
    public int getLayoutId() {
        return 1;
    }
    
}
