/*
 * Shows a generic confirm prompt with a message and up to two buttons whose labels the caller
 * chooses. The three-string constructor stores the texts in the arguments, and onCreate reads them
 * back. onCreateView fills the views, hides any button whose label is empty and forwards clicks to
 * the OnClickListener given to setOnClickListener. Neither button dismisses the dialog, so the
 * listener decides when it closes.
 */
package com.syvarix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.utlis.GradientDrawabUtlis;

/**
 * 提示框
 */
public class PromptDialog extends DialogFragment {

    private Dialog dialog;
    /**
     * Not stored in the arguments, so a dialog the system restores has no listener until one is
     * set again, and its buttons then do nothing.
     */
    private OnClickListener mOnClickListener;
    private String mCancel;
    private String mDetermine;
    /**
     * Text shown in tv_content. It comes from the constructor, through the arguments.
     */
    private String mTtitle;


    /**
     * May be called before or after show, because the click handlers read the field at click time.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * For the system, which restores the dialog with its arguments.
     */
    public PromptDialog() {
    }

    /**
     * The texts go into the arguments so they survive the fragment being recreated.
     */
    public PromptDialog(String ttitle, String cancel, String determine) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ttitle);
        bundle.putString("cancel", cancel);
        bundle.putString("determine", determine);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that the three-string constructor sets; a missing key only leaves
        // that text null.
        mTtitle = getArguments().getString("title");
        mCancel = getArguments().getString("cancel");
        mDetermine = getArguments().getString("determine");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_prompt, container, false);
        dialog = getDialog();
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDetermine = view.findViewById(R.id.tv_determine);
        ConstraintLayout constraintLayout = view.findViewById(R.id.root_constraint);

        // The rounded white background is generated in code from colorffffff and dp_6.
        constraintLayout.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.colorffffff), getResources().getDimensionPixelSize(R.dimen.dp_6), 0, getResources().getColor(R.color.colorffffff)));
        tvContent.setText(mTtitle);
        tvCancel.setText(mCancel);
        tvDetermine.setText(mDetermine);
        // A null or empty label hides its button: new PromptDialog(msg, "", "OK") shows only the
        // confirm button, so the cancel callback cannot fire.
        tvCancel.setVisibility(TextUtils.isEmpty(mCancel) ? View.GONE : View.VISIBLE);
        tvDetermine.setVisibility(TextUtils.isEmpty(mDetermine) ? View.GONE : View.VISIBLE);
        // Each click only calls the listener, when one is set; nothing here closes the dialog.
        tvDetermine.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.determineClick();
            }
        });
        tvCancel.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.cancelClick();
            }
        });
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
                // Set after super.onStart() has shown the dialog, so the attributes apply to the
                // live window.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Width is a third of the screen height, not the width: on a 1080 x 1920 portrait
                // screen that is 640 px; height wraps the content.
                layoutParams.width = ScreenUtils.getScreenHeight() / 3;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // No dimming behind the prompt, and outside taps do not close it.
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

    /**
     * Callback for the two buttons; each method fires only when its button is visible and tapped.
     */
    public interface OnClickListener {
        void cancelClick();

        void determineClick();
    }


}
