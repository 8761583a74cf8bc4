/*
 * Shows a small, centered loading box with a translucent rounded background and no buttons or
 * click handling. The caller shows it and must dismiss it, as ShareDialog does once its data
 * arrives, because outside taps do not close it.
 */
package com.syvarix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.utlis.GradientDrawabUtlis;

/**
 * 加载框
 */
public class LodaDialog extends DialogFragment {

    /**
     * Set in onCreateView; onStart skips all window setup while it is null.
     */
    private Dialog dialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loda, container, false);
        dialog = getDialog();
        ConstraintLayout constraintLayout = view.findViewById(R.id.root_constraint);

        // The rounded background is generated in code from color15ffffff and dp_10.
        constraintLayout.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color15ffffff), getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getColor(R.color.color15ffffff)));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Width and height both come from the screen width, so the box is square: a 1080
                // px wide screen gives 1080 / 3 = 360 px on each side.
                layoutParams.width = ScreenUtils.getScreenWidth() / 3;
                layoutParams.height = ScreenUtils.getScreenWidth() / 3;
                window.setAttributes(layoutParams);
                // No dimming, and outside taps are ignored, so the box stays until dismiss is
                // called.
                window.setDimAmount(0f);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Guard so that a second show on the same instance does not add it twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
