/*
 * Shows a bottom-anchored, full-width list of string options and reports the tapped option's index
 * to a callback. The caller must call setDataCallback before showing. onCreate dismisses any
 * instance that has no callback, and onCreateDialog builds the list from the stored options.
 * Tapping an option or the cancel text dismisses the dialog, and outside touches can only cancel
 * it after a two-second delay.
 */
package com.branelix.youpin.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.ChooseOptionsAdapter;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;

import java.util.Arrays;
import java.util.List;

public class ChooseDialogFragment extends DialogFragment implements View.OnClickListener{

    private Dialog mDialog;

    /**
     * A fixed-size list view backed by the caller's array, so option order matches the indexes
     * sent to the callback.
     */
    private List<String> list;

    private ChooseDialogFragmentDataCallback dataCallback;

    /**
     * Must run before the fragment is shown. A null array throws here. An empty array gives an
     * empty list, leaving only the cancel text usable.
     */
    public void setDataCallback(String[] arrays, ChooseDialogFragmentDataCallback dataCallback) {
        list = Arrays.asList(arrays);
        this.dataCallback = dataCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建（如转屏）出的这一份没有选项和回调：不再弹出空的选择框，页面重建时已新建了自己的那一份
        if (dataCallback == null) {
            // With showsDialog off, the base class builds no dialog window for this callback-less
            // instance.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题

        mDialog.setContentView(R.layout.dialog_fragment_choose_layout);
        // Outside touches are ignored for the first 2000 ms, and then the posted runnable
        // re-enables them. The no-argument Handler uses the looper of the thread running
        // onCreateDialog.
        mDialog.setCanceledOnTouchOutside(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mDialog.setCanceledOnTouchOutside(true);
            }
        }, 2000);
        Window dialogWindow = mDialog.getWindow();
        // 设置窗口停靠地方
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM; // dialog在屏幕底部
        // 宽度充满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口弹出动画
        lp.windowAnimations = R.style.AnimBottom;
        // 设置窗口Style
        dialogWindow.setAttributes(lp);

        RecyclerView rv = mDialog.findViewById(R.id.dialog_fragment_choose_layout_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        ChooseOptionsAdapter chooseOptionsAdapter = new ChooseOptionsAdapter();
        rv.setAdapter(chooseOptionsAdapter);
        // Rows come from list in order, so an adapter position equals the index into the array
        // given to setDataCallback.
        chooseOptionsAdapter.setNewData(list);

        chooseOptionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback runs before dismiss and gets the zero-based position, e.g. 1 for
                // the second option.
                dataCallback.onClickOptions(position);
                mDialog.dismiss();
            }
        });

        TextView cancel = mDialog.findViewById(R.id.dialog_fragment_choose_layout_tv_cancel);
        cancel.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_fragment_choose_layout_tv_cancel:
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Only delegates. Closing through an option or the cancel text calls no callback here.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
