/*
 * Shows a bottom-sheet menu of friend or group actions and reports the chosen one to a callback as
 * a string code. The caller sets the callback and the three flags before the dialog is shown,
 * because onCreateDialog reads the flags once to decide which option of each paired set is
 * visible. When the system recreates the fragment, the flags come back from the saved bundle, and
 * the callback is looked up again from the parent fragment or the activity. Every click dismisses
 * the sheet, whether or not a callback is present.
 */
package com.branelix.youpin.utils.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.branelix.youpin.R;
import com.branelix.youpin.interfaces.DialogFragmentDataCallback;

/**
 * 好友对话框工具类
 */

public class FriendDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Built in onCreateDialog; onClick closes the sheet through this reference.
     */
    private Dialog mDialog;
    /**
     * Set through setDataCallback, or after recreation taken from the parent fragment first and
     * then the activity; it is never written to the saved bundle.
     */
    private DialogFragmentDataCallback dataCallback;
    /**
     * When true, options 0, 2 and 3 are hidden and the flag field is ignored.
     */
    private boolean status; //权限问题
    /**
     * Read only when status is false: true shows option 3 and hides option 2, false does the
     * reverse.
     */
    private boolean flag;//修改备注名
    /**
     * Chooses between option 5 (true hides it) and option 55 (true shows it) in both status
     * branches.
     */
    private boolean isBlack;//拉黑与取消操作切换

    public void setDataCallback(DialogFragmentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Must run before the dialog is built; the views are not refreshed if the flags change
     * afterwards.
     */
    public void setFlag(boolean status,boolean flag,boolean isBlack) {
        this.status = status;
        this.flag=flag;
        this.isBlack=isBlack;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onCreateDialog, or a recreated sheet falls back to
        // all-false flags.
        outState.putBoolean("status", status);
        outState.putBoolean("flag", flag);
        outState.putBoolean("isBlack", isBlack);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means the system recreated this instance, so its fields hold defaults
        // and must be restored here before the views are configured.
        if (savedInstanceState != null) {
            status = savedInstanceState.getBoolean("status");
            flag = savedInstanceState.getBoolean("flag");
            isBlack = savedInstanceState.getBoolean("isBlack");
            // Only an existing callback or an instanceof match is used; if neither the parent
            // fragment nor the activity implements the interface, dataCallback stays null and
            // clicks only dismiss.
            if (dataCallback == null && getParentFragment() instanceof DialogFragmentDataCallback) {
                dataCallback = (DialogFragmentDataCallback) getParentFragment();
            } else if (dataCallback == null && getActivity() instanceof DialogFragmentDataCallback) {
                dataCallback = (DialogFragmentDataCallback) getActivity();
            }
        }
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_fragment_friend_layout);
        mDialog.setCanceledOnTouchOutside(true);

        //set a small dialog
        Window window = mDialog.getWindow();
        // Pins the window to the bottom edge at full width, with the slide animation style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.AnimBottom;
        window.setAttributes(params);
        // Options 1, 4, 6 and 7 are never hidden here, so their visibility comes only from the
        // layout.
        TextView textView = mDialog.findViewById(R.id.drawableText0);
        TextView textView1 = mDialog.findViewById(R.id.drawableText1);
        TextView textView2 = mDialog.findViewById(R.id.drawableText2);
        TextView textView3 = mDialog.findViewById(R.id.drawableText3);
        TextView textView4 = mDialog.findViewById(R.id.drawableText4);
        TextView textView5 = mDialog.findViewById(R.id.drawableText5);
        TextView textView5_ = mDialog.findViewById(R.id.drawableText55);
        TextView textView6 = mDialog.findViewById(R.id.drawableText6);
        TextView textView7 = mDialog.findViewById(R.id.drawableText7);
        textView.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);
        textView5.setOnClickListener(this);
        textView5_.setOnClickListener(this);
        textView6.setOnClickListener(this);
        textView7.setOnClickListener(this);
        // Example: status false, flag true and isBlack false shows 0, 3 and 5 and hides 2 and 55.
        if (!status) {
            if (flag){
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.VISIBLE);
            }else {
                textView2.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.GONE);
            }
            textView.setVisibility(View.VISIBLE);
            if (isBlack){
                textView5.setVisibility(View.GONE);
                textView5_.setVisibility(View.VISIBLE);
            }else {
                textView5.setVisibility(View.VISIBLE);
                textView5_.setVisibility(View.GONE);
            }
        } else {
            // With status true, only the block/unblock pair still depends on a flag.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            if (isBlack){
                textView5.setVisibility(View.GONE);
                textView5_.setVisibility(View.VISIBLE);
            }else {
                textView5.setVisibility(View.VISIBLE);
                textView5_.setVisibility(View.GONE);
            }
        }

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        // Each option is reported to the callback as a string code ("0" to "7", and "55" for
        // unblock); without a callback the click only closes the sheet.
        if (dataCallback == null) {
            mDialog.dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.drawableText0://修改备注
                dataCallback.onClickOptions("0");
                break;
            case R.id.drawableText1://举报群
                dataCallback.onClickOptions("1");
                break;
            case R.id.drawableText2://禁言
                dataCallback.onClickOptions("2");
                break;
            case R.id.drawableText3://取消禁言
                dataCallback.onClickOptions("3");
                break;
            case R.id.drawableText4://删除并退出
                dataCallback.onClickOptions("4");
                break;
            case R.id.drawableText5://拉黑
                dataCallback.onClickOptions("5");
                break;
            case R.id.drawableText55://取消拉黑
                dataCallback.onClickOptions("55");
                break;
            case R.id.drawableText6://设置管理员
                dataCallback.onClickOptions("6");
                break;
            case R.id.drawableText7://转让群
                dataCallback.onClickOptions("7");
                break;
            default:
                break;
        }
        // Runs for every id, including unmatched ones that reach the default branch, so any click
        // closes the sheet.
        mDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }


}
