/*
 * Shows the customer-service phone number from the app configuration and opens the dialer with it.
 * onCreate creates a ConfigurationViewModel scoped to this fragment. onCreateView observes its
 * configuration and writes the number into tvContent, which onClick later reads back as the number
 * to dial. onStart sizes the window to two thirds of the screen width, and show refuses to add an
 * instance that is already added.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.me.model.ConfigurationViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;

/**
 * 客服电话
 */
public class PhoneDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private ConfigurationViewModel viewModel;
    /**
     * Kept as a field because it is both the display and the source of the number: onClick dials
     * whatever text it holds at that moment.
     */
    private TextView tvContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_phone, container, false);
        // Stored for onStart, which configures the window only when this is non-null.
        dialog = getDialog();
        ConstraintLayout constraintLayout = view.findViewById(R.id.root_constraint);
        TextView tvDetermine = view.findViewById(R.id.tv_determine);
        tvContent = view.findViewById(R.id.tv_content);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);

        tvDetermine.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        constraintLayout.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.colorffffff), getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getColor(R.color.colorffffff)));
        tvDetermine.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
        // Each configuration update replaces the shown number; until the first one arrives, the
        // text is whatever the layout defines.
        viewModel.getConfiguration().observe(this, configurationBean -> tvContent.setText(configurationBean.getApp_contact_number().getValues()));
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by AntiShakeUtils are ignored by both buttons.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                // PhoneUtils.dial opens the dialer with the shown text filled in as the number;
                // nothing here dismisses the dialog, so it stays open behind the dialer.
                PhoneUtils.dial(tvContent.getText().toString());
                break;
        }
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
                // Applied after super.onStart() has shown the dialog, so the attributes reach the
                // live window.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Two thirds of the screen width, for example 1080 / 1.5 = 720 px after the int
                // cast; height wraps the content.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() / 1.5);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // No dimming behind the card, and outside taps do not close it.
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
