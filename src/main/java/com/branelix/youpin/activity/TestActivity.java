/*
 * Test screen that, after the base onCreate, uses Glide to load a fixed remote image into its
 * testImg view; getLayoutId names the layout to use.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Glide.with(findViewById(R.id.testImg)).load("http://cdn.example/upload/ad/20210308101438134.png").into((ImageView) findViewById(R.id.testImg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
