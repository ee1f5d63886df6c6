/*
 * A bottom-anchored comment editor that shares its draft text with a CommentDataCallback. It loads
 * the draft when the dialog is built, writes the current text back whenever the dialog is
 * dismissed or cancelled, and hands the text to sendComment when the send image is tapped. The
 * keyboard is raised shortly after the dialog is created and is hidden on send. A text watcher
 * enables and tints the send image while there is text. A callback must be in place before
 * onCreateDialog runs.
 */
package com.branelix.youpin.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.branelix.youpin.R;
import com.branelix.youpin.interfaces.CommentDataCallback;

import java.util.Timer;
import java.util.TimerTask;

public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    private Dialog mDialog;
    private EditText commentEditText;
    private ImageView sendButton;
    private InputMethodManager inputMethodManager;
    private CommentDataCallback dataCallback;

    @Override
    public void onAttach(Context context) {
        // Attaching throws unless the host activity implements CommentDataCallback. This holds
        // even if a callback was set through the setter, and that earlier callback is kept rather
        // than replaced.
        if (!(getActivity() instanceof CommentDataCallback)) {
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        }
        if (dataCallback == null) {
            dataCallback = (CommentDataCallback) getActivity();
        }
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
        mDialog.setContentView(R.layout.dialog_fragment_comment_layout);
        mDialog.setCanceledOnTouchOutside(true);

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

        commentEditText = mDialog.findViewById(R.id.edit_comment);
        sendButton = mDialog.findViewById(R.id.image_btn_comment_send);

        // Focus is requested before the keyboard timer fires. fillEditText must come after both
        // findViewById calls because it uses both views.
        setSoftKeyboard();
        fillEditText();

        commentEditText.addTextChangedListener(mTextWatcher);
        sendButton.setOnClickListener( this);

        return mDialog;
    }

    public void setDialogFragmentDataCallback(CommentDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    private void fillEditText() {
        commentEditText.setText(dataCallback.getCommentText());
        // Puts the caret after the restored draft, e.g. at 5 for a five-character draft.
        commentEditText.setSelection(dataCallback.getCommentText().length());
        // An empty draft starts the send image disabled and greyed. A non-empty draft leaves the
        // layout's default state until the watcher runs.
        if (dataCallback.getCommentText().length() == 0) { // 设置 sendButton 是否可用
            sendButton.setEnabled(false);
            sendButton.setColorFilter(getActivity().getResources().getColor(R.color.iconCover));
        }
    }

    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        // The 200 ms delay lets the dialog window come up before the keyboard is toggled. The task
        // cancels its own timer so the timer thread ends, and it returns early if the fragment has
        // lost its activity in the meantime.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    // 发送评论
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_btn_comment_send) {
            // The text is sent before the keyboard is hidden and the dialog dismissed. Dismissing
            // then runs onDismiss, which writes the same text back as the draft, and the callback
            // clears it once the send succeeds.
            dataCallback.sendComment(commentEditText.getText().toString());
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Saves the draft on every close path, so reopening the editor restores it through
        // fillEditText.
        dataCallback.setCommentText(commentEditText.getText().toString());
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        dataCallback.setCommentText(commentEditText.getText().toString());
        super.onCancel(dialog);
    }

    /*
     * 编辑框内容监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Send is enabled and tinted with the accent colour when temp holds text. Otherwise it
            // is disabled and greyed with the cover colour.
            if (temp.length() > 0) {
                sendButton.setEnabled(true);
                sendButton.setClickable(true);
                sendButton.setColorFilter(getActivity().getResources().getColor(R.color.colorAccent));
            } else {
                sendButton.setEnabled(false);
                sendButton.setColorFilter(getActivity().getResources().getColor(R.color.iconCover));
            }
        }
    };
}
