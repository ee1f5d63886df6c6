/*
 * Shows the text decoded by ScanActivity, which arrives in the "jsonString" extra, and lets the
 * user copy it to the clipboard with a button. Views are bound by ButterKnife in onCreate, and the
 * layout comes from getLayoutId.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

public class ScanResultActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.cope_text)
    Button copeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("扫描结果");
        // A missing extra gives null, which leaves the text empty.
        resultText.setText(getIntent().getStringExtra("jsonString"));
        copeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy uses the text currently shown in the view, not the extra itself, and
                // confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(resultText.getText().toString());
                showToast("已复制到剪切板！");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }
}
