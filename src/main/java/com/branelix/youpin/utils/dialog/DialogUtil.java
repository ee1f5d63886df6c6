/*
 * Builds and shows the app's dialogs through static helpers, and each call creates a new dialog,
 * because the class keeps no state. Most helpers inflate a custom layout into a translucent,
 * title-less Dialog. They wire its buttons to dismiss and then notify a caller-supplied listener
 * interface declared here, and several hide any button whose label is null. The AlertDialog
 * helpers instead recolor the stock buttons after show(). The edit and pay helpers configure an
 * input field, check it on confirm, and use a Handler to raise the soft keyboard 300 ms after
 * showing; results reach callers only through listener callbacks, since every helper returns void.
 */
package com.branelix.youpin.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.AppManager;
import com.branelix.youpin.utils.MyTextWatcher;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.utils.toast.Utils;
import com.branelix.youpin.view.MyDialog;
import com.tuo.customview.VerificationCodeView;

/**
 * Has no fields, so calls never affect one another. Helpers that post delayed work create a
 * Handler on the calling thread, so they must be called from a thread that has a Looper, normally
 * the main thread.
 */
public class DialogUtil {

    /**
     * Two-button callback, and a null listener is simply skipped. The builders here dismiss before
     * calling ok() or no(), except showVersionDialog, which dismisses only for update type "2".
     */
    public interface MyCustomDialogListener {
        void ok();

        void no();
    }

    /**
     * Receives the current text of the VerificationCodeView in showPayDialog; it is called before
     * that dialog is dismissed.
     */
    public interface PayDialogListener {
        void ok(String msg);
    }


    /**
     * Callback for showPayPasswordDialog. getCode fires only when the phone field is non-empty, ok
     * fires only after all four fields are filled and both passwords match, and no fires from the
     * cancel button.
     */
    public interface MyPayDialogListener {
        void ok(String phone, String code, String pay_pwd);

        void no();

        void getCode(Button button, String phone);
    }

    /**
     * Receives the field text from the edit dialogs. It is never called with an empty string,
     * because confirm returns early on empty input.
     */
    public interface SingleEditDialogListener {
        void ok(String msg);
    }

    /**
     * Full-window detail panel that closes on tap. Arguments map to views out of positional order:
     * text_1 goes to text1, sub_1 to text2, sub_3 to text3, text_2 to text11, sub_2 to text22 and
     * sub_4 to text33. A null or empty argument leaves that view's inflated text in place; for
     * example, sub_3 = "" keeps text3 unchanged.
     */
    public static void showPriceDetailDialog(Context context, String text_1, String text_2, String sub_1, String sub_2, String sub_3, String sub_4 ) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.price_detail_dialog_layout, null);
        TextView txt_1 = (TextView) view.findViewById(R.id.text1);
        TextView txt_2 = (TextView) view.findViewById(R.id.text2);
        TextView txt_3 = (TextView) view.findViewById(R.id.text3);
        TextView sub1 = (TextView) view.findViewById(R.id.text11);
        TextView sub2 = (TextView) view.findViewById(R.id.text22);
        TextView sub3 = (TextView) view.findViewById(R.id.text33);

        if(!TextUtils.isEmpty(text_1))
        txt_1.setText(text_1);
        if(!TextUtils.isEmpty(sub_1))
        txt_2.setText(sub_1);
        if(!TextUtils.isEmpty(sub_3))
            txt_3.setText(sub_3);
        if(!TextUtils.isEmpty(text_2))
            sub1.setText(text_2);
        if(!TextUtils.isEmpty(sub_2))
            sub2.setText(sub_2);
        if(!TextUtils.isEmpty(sub_4))
            sub3.setText(sub_4);
        // The root view fills the window (MATCH_PARENT below), so any tap that reaches it,
        // including around the visible panel, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // requestWindowFeature has to come before addContentView, because a window rejects feature
        // requests once content has been added; the same order is kept in every builder here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }



    /**
     * Uses the same layout as showWindowNetWorkDialog, but on the caller's Context and with a
     * notice heading. The dialog can also be closed by a background tap or the back key, and in
     * that case no listener method is called.
     */
    public static void showTitleCustomDialog(Context context, String notice, String msg, final String ok, final String no, final MyCustomDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.mycustom_dialog_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // notice is set unconditionally, so a null notice shows as empty text rather than the
        // layout default.
        TextView notice_text = (TextView) view.findViewById(R.id.dialog_notice);
        notice_text.setText(notice);
        TextView msg_text = (TextView) view.findViewById(R.id.dialog_message);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_ok);
        TextView no_text = (TextView) view.findViewById(R.id.dialog_no);

        LinearLayout linlin = (LinearLayout) view.findViewById(R.id.linlin);
        View custom_line = view.findViewById(R.id.custom_line);
        View dialog_line2 = view.findViewById(R.id.dialog_line2);
        // The dialog is dismissed before ok() runs, so it is already closing when the listener
        // acts.
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.no();
                }
            }
        });

        // Each null label hides its own button. dialog_line2 separates the two buttons, so it is
        // hidden when either is missing; with both null, the whole row and the line above it
        // disappear, leaving only the message.
        if (ok == null) {
            ok_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (no == null) {
            no_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (ok == null && no == null) {
            linlin.setVisibility(View.GONE);
            custom_line.setVisibility(View.INVISIBLE);
        }

        msg_text.setText(msg);
        // Labels are applied only when non-null, so the hidden buttons never receive text.
        if (ok != null) {
            ok_text.setText(ok);
        }
        if (no != null) {
            no_text.setText(no);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * Stock AlertDialog version with the same ok/no contract: the positive button is tinted
     * background_main and the negative one textColor_666. Cancelling with back or an outside tap
     * calls neither listener method.
     */
    public static void showCustomDialog(Context context, String msg, final String ok, final String no, final MyCustomDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        // The dialog is dismissed even when the listener is null; only the callback is skipped.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.no();
                }
            }
        });
        dialog.show();
        // The buttons are read only after show(), because AlertDialog creates them while it is
        // being shown and getButton returns null before that.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(context.getResources().getColor(R.color.background_main));
        negativeButton.setTextColor(context.getResources().getColor(R.color.textColor_666));
    }

    /**
     * Identical to showCustomDialog except for the button colors: blue for positive and red for
     * negative.
     */
    public static void showLoginDialog(Context context, String msg, final String ok, final String no, final MyCustomDialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.no();
                }
            }
        });
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(context.getResources().getColor(R.color.blue));
        negativeButton.setTextColor(context.getResources().getColor(R.color.red));
    }

    /**
     * AlertDialog whose two buttons only dismiss, and no callback exists. A non-null timeLimit is
     * a delay in milliseconds; for example, 3000 closes the dialog after three seconds unless the
     * user closed it first. A null timeLimit leaves it open until dismissed.
     */
    public static void showCustomTimeLimiteDialog(Context context, String msg, final String ok, final String no, Integer timeLimit) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(true);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(context.getResources().getColor(R.color.background_main));
        negativeButton.setTextColor(context.getResources().getColor(R.color.textColor_666));

        if (timeLimit != null) {
            // The Handler runs the task on the calling thread's Looper. The isShowing check skips
            // dismiss when the dialog is already gone.
            Handler x = new Handler();
            x.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }, timeLimit);
        }

    }


    /**
     * Update prompt. With updateType "1", only select_tv shows, back cannot cancel, and button
     * taps reach the listener without closing the dialog. With "2", select_linear shows and each
     * tap dismisses before notifying. Any other non-null value keeps both views as inflated,
     * leaves the dialog open on taps and keeps it cancelable.
     */
    public static void showVersionDialog(Context context, String updateType, String versionName, String msg, final String ok, final String no, final MyCustomDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.myversion_dialog_layout, null);
        // The empty handler makes the background clickable and consumes its taps, so unlike the
        // other builders here, tapping the background never closes this dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView msg_text = (TextView) view.findViewById(R.id.dialog_message);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_ok);
        TextView no_text = (TextView) view.findViewById(R.id.dialog_no);
        LinearLayout linlin = (LinearLayout) view.findViewById(R.id.linlin);
        View custom_line = view.findViewById(R.id.custom_line);
        View dialog_line2 = view.findViewById(R.id.dialog_line2);

        LinearLayout select_linear = (LinearLayout) view.findViewById(R.id.select_linear);
        TextView select_tv = (TextView) view.findViewById(R.id.select_tv);
        TextView tv_version_name = (TextView) view.findViewById(R.id.dialog_version_name);
        // The version is prefixed with V; for example, versionName "2.3.1" displays as 最新版本:
        // V2.3.1.
        tv_version_name.setText("最新版本: V"+versionName);

        if(updateType.equals("1")){
            select_linear.setVisibility(View.GONE);
            select_tv.setVisibility(View.VISIBLE);
        }else if(updateType.equals("2")){
            select_linear.setVisibility(View.VISIBLE);
            select_tv.setVisibility(View.GONE);
        }

        // select_tv behaves exactly like the ok button, and in type "1" it is the only visible
        // choice.
        select_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateType.equals("2")) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.ok();
                }
            }
        });

        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateType.equals("2")) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.ok();
                }
            }
        });
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateType.equals("2")) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.no();
                }
            }
        });

        if (ok == null) {
            ok_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (no == null) {
            no_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (ok == null && no == null) {
            linlin.setVisibility(View.GONE);
            custom_line.setVisibility(View.INVISIBLE);
        }

        msg_text.setText(msg);
        if (ok != null) {
            ok_text.setText(ok);
        }
        if (no != null) {
            no_text.setText(no);
        }

        dialog.setCanceledOnTouchOutside(true);
        // Type "1" turns off cancelling, so with the non-dismissing buttons and the inert
        // background nothing in this method closes the dialog.
        if (updateType.equals("1")) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


    /**
     * Edit dialog with cancel and confirm. type sets the field: "1" is text up to 20 chars, "0" a
     * decimal number up to 10, "2" up to 6, "18" text up to 18, and "3" a decimal number up to 3.
     * The numeric types also attach a MyTextWatcher, and any other type, including null, keeps the
     * layout's own settings.
     */
    public static void showMyEditDialog(final Context context, String title, final String ok, String type, final SingleEditDialogListener listener) {

        final MyDialog dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.mycustom_edit_my_dialog_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title_text = (TextView) view.findViewById(R.id.the_dialog_title);

        final EditText phone = (EditText) view.findViewById(R.id.dialog_edit_phone);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_ok);
        TextView no_text = (TextView) view.findViewById(R.id.dialog_no);

        if ("1".equals(type)) {
            // setFilters replaces the whole filter array, so this LengthFilter becomes the field's
            // only filter.
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            phone.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("0".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        } else if ("2".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        } else if ("18".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            phone.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if ("3".equals(type)){
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        }

        // Cancel only dismisses; the listener has no method for it.
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Empty text makes confirm a no-op and the dialog stays open. Type "18" must also pass
        // Validation.IDCardValidate, otherwise a toast appears and the dialog stays. On success
        // the keyboard is hidden, the dialog dismissed, and the raw untrimmed text passed to the
        // listener.
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText() == null || phone.getText().toString().equals("")) {
                    return;
                } else if ("18".equals(type)) {
                    if (Validation.IDCardValidate(phone.getText().toString())) {
                        // The keyboard is hidden with the field's window token before dismiss,
                        // while that window is still showing.
                        InputMethodManager imm = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.ok(phone.getText().toString());
                        }
                    } else {
                        AppManager.showToast("身份证信息填写有误!",context);
                    }

                } else{
                    InputMethodManager imm = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.ok(phone.getText().toString());
                    }
                }
            }
        });

        // A null title shows as empty text, and a null ok keeps the layout's confirm label.
        title_text.setText(title);

        if (ok != null) {
            ok_text.setText(ok);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        // Focus and showSoftInput are posted 300 ms after show(), so they run after the dialog
        // window has been put on screen rather than inside this call.
        android.os.Handler s = new android.os.Handler();
        s.postDelayed(new Runnable() {
            @Override
            public void run() {
                phone.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phone, 0);
            }
        }, 300);
    }


    /**
     * Same type table and confirm rules as showMyEditDialog, but the layout has only a confirm
     * button. The dialog is otherwise closed by a background tap, an outside tap or back, none of
     * which notifies the listener.
     */
    public static void showSingleEditDialog(final Context context, String title, final String ok, String type, final SingleEditDialogListener listener) {

        final MyDialog dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.mycustom_edit_single_dialog_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title_text = (TextView) view.findViewById(R.id.the_dialog_title);

        final EditText phone = (EditText) view.findViewById(R.id.dialog_edit_phone);
        TextView ok_text = (TextView) view.findViewById(R.id.dialog_ok);

        if ("1".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            phone.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("0".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        } else if ("2".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        } else if ("18".equals(type)) {
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            phone.setInputType(InputType.TYPE_CLASS_TEXT);
        }else if ("3".equals(type)){
            phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            phone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            phone.addTextChangedListener(new MyTextWatcher(phone));
        }

        // Confirm logic duplicates showMyEditDialog's, so a change to the checks has to be made in
        // both places.
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText() == null || phone.getText().toString().equals("")) {
                    return;
                } else if ("18".equals(type)) {
                    if (Validation.IDCardValidate(phone.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.ok(phone.getText().toString());
                        }
                    } else {
                        AppManager.showToast("身份证信息填写有误!",context);
                    }

                } else{
                    InputMethodManager imm = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.ok(phone.getText().toString());
                    }
                }
            }
        });

        title_text.setText(title);

        if (ok != null) {
            ok_text.setText(ok);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();

        android.os.Handler s = new android.os.Handler();
        s.postDelayed(new Runnable() {
            @Override
            public void run() {
                phone.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(phone, 0);
            }
        }, 300);
    }

    /**
     * Shows string in bank_text above a VerificationCodeView. The confirm button passes the
     * current getInputContent() text to listener.ok with no check here, then dismisses. Closing by
     * back or an outside tap sends nothing.
     */
    public static void showPayDialog(Context context, String string, final PayDialogListener listener) {
        final MyDialog dialog = new MyDialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_pop_window, null);

        TextView bankText = (TextView) view.findViewById(R.id.bank_text);
        final VerificationCodeView icv = (VerificationCodeView) view.findViewById(R.id.icv);
        Button sure_pay = (Button) view.findViewById(R.id.sure_pay);

        // The InputMethodManager is fetched once from the dialog's context and reused by the
        // delayed focus task below.
        final InputMethodManager inputManager = (InputMethodManager) dialog
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        bankText.setText(string);
        sure_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = icv.getInputContent();
                listener.ok(s);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        android.os.Handler s = new android.os.Handler();
        // After 300 ms the code view's inner EditText takes focus and the soft keyboard opens on
        // it.
        s.postDelayed(new Runnable() {
            @Override
            public void run() {
                icv.getEditText().requestFocus();
                inputManager.showSoftInput(icv.getEditText(), 0);
            }
        }, 300);
    }

    /**
     * Result of showWindowNetWorkDialog: onIsOpen comes from the 去设置 button and onUnOpen from 取消.
     */
    public interface IsNetWorkOpenCallBack {
        void onIsOpen();

        void onUnOpen();
    }

    /*网络未连接*/
    public static void showWindowNetWorkDialog(String msg, final IsNetWorkOpenCallBack callBack) {
        // Built on the application context so it can be shown without an activity. That only works
        // together with the system overlay window type set below, which needs the overlay
        // permission.
        final Dialog netdialog = new Dialog(MyApplication.getInstance(), R.style.Translucent_NoTitle);
        // Reuses mycustom_dialog_layout, so the notice heading keeps its inflated text.
        View netview = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.mycustom_dialog_layout, null);
        netview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netdialog.dismiss();
            }
        });
        TextView msg_text = (TextView) netview.findViewById(R.id.dialog_message);
        TextView ok_text = (TextView) netview.findViewById(R.id.dialog_ok);
        TextView no_text = (TextView) netview.findViewById(R.id.dialog_no);
        netdialog.setCanceledOnTouchOutside(true);
        netdialog.setCancelable(true);
        netdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        netdialog.getWindow().addContentView(netview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // From Android 8.0 (O), overlay windows must use TYPE_APPLICATION_OVERLAY; earlier
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            netdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            netdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // This overrides the earlier setCanceledOnTouchOutside(true), so outside taps no longer
        // cancel. Back, a background tap and the two buttons still close the dialog, and only the
        // buttons notify.
        netdialog.setCanceledOnTouchOutside(false);
        // A null or empty msg keeps the layout's default message.
        if (!TextUtils.isEmpty(msg))
            msg_text.setText(msg);
        ok_text.setText("去设置");
        no_text.setText("取消");
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netdialog.dismiss();
                if (callBack != null) {
                    callBack.onIsOpen();
                }
            }
        });
        // Unlike confirm, cancel notifies before dismissing.
        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onUnOpen();
                }
                netdialog.dismiss();
            }
        });
        if (!netdialog.isShowing()) {
            netdialog.show();
        }
    }



    /**
     * Form dialog for a phone number, a verification code and a payment password entered twice.
     * okStr and noStr only label or hide the buttons, following the null rules of
     * showTitleCustomDialog. A background tap dismisses without calling no().
     */
    public static void showPayPasswordDialog(Context context, String okStr, String noStr, final MyPayDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        //为dialog设置自定义的布局
        View view = LayoutInflater.from(context).inflate(R.layout.pay_password_dialog_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText phone = (EditText) view.findViewById(R.id.phone);
        final EditText code = (EditText) view.findViewById(R.id.code);
        Button getCode = (Button) view.findViewById(R.id.get_code);
        final EditText pay_pwd = (EditText) view.findViewById(R.id.pay_password);
        final EditText again_pay_pwd = (EditText) view.findViewById(R.id.pay_password_again);

        TextView ok_text = (TextView) view.findViewById(R.id.dialog_ok);
        TextView no_text = (TextView) view.findViewById(R.id.dialog_no);
        LinearLayout linlin = (LinearLayout) view.findViewById(R.id.linlin);
        View custom_line = view.findViewById(R.id.custom_line);
        View dialog_line2 = view.findViewById(R.id.dialog_line2);

        // A code is requested only for a non-empty phone; the Button itself is handed to the
        // listener along with the phone text.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("请填写手机号码");
                    return;
                }
                if (listener != null) {
                    listener.getCode(getCode, phone.getText().toString());
                }
            }
        });

        // Checks run in the order phone, code, password and repeat, stopping at the first empty
        // field with a toast and leaving the dialog open. Only when every check passes is the
        // dialog dismissed and ok given the phone, the code and the first password.
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("请填写手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("请填写验证码");
                    return;
                }
                if (TextUtils.isEmpty(pay_pwd.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("请输入支付密码");
                    return;
                }
                if (TextUtils.isEmpty(again_pay_pwd.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("请再次输入支付密码");
                    return;
                }
                // Comparison is exact text equality; for example, 123456 against 123465 fails and
                // both fields are cleared, so the pair must be typed again.
                if (!TextUtils.equals(again_pay_pwd.getText().toString(), pay_pwd.getText().toString())) {
                    Utils.init(context);
                    ToastUtils.showShortToast("两次输入支付密码不一致,请重新输入");
                    again_pay_pwd.setText("");
                    pay_pwd.setText("");
                    return;
                }

                dialog.dismiss();
                if (listener != null) {
                    listener.ok(phone.getText().toString(), code.getText().toString(), pay_pwd.getText().toString());
                }
            }
        });

        no_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.no();
                }
            }
        });

        // Same null-label hiding as the other two-button layouts; dialog_line2 goes when either
        // button is missing.
        if (okStr == null) {
            ok_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (noStr == null) {
            no_text.setVisibility(View.GONE);
            dialog_line2.setVisibility(View.INVISIBLE);
        }
        if (okStr == null && noStr == null) {
            linlin.setVisibility(View.GONE);
            custom_line.setVisibility(View.INVISIBLE);
        }

        if (okStr != null) {
            ok_text.setText(okStr);
        }
        if (noStr != null) {
            no_text.setText(noStr);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //将布局设置给Dialog
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


}
