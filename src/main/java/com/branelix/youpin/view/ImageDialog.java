/*
 * A DialogFragment whose dialog shows one fixed drawable, with no title, over a transparent
 * window. Tapping the image or outside it closes the dialog.
 */
package com.branelix.youpin.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.branelix.youpin.R;

/**
 * 居中显示一张图片的对话框，点图片或外面关闭。
 */
public class ImageDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext needs the fragment to be attached, which is the case while onCreateDialog
        // runs.
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(requireContext());
        // Adjusting view bounds keeps the picture's aspect ratio when it is scaled to fit.
        image.setAdjustViewBounds(true);
        image.setImageResource(R.drawable.image_dialog_picture);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the fragment, so the fragment is removed along with its
                // dialog.
                dismiss();
            }
        });
        dialog.setContentView(image);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the image visible, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
