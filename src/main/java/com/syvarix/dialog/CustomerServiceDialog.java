/*
 * Shows a centered card with a customer-service QR code image and offers to send that image to a
 * WeChat chat. onCreate scopes a ConfigurationViewModel to this fragment. onCreateView inflates
 * the layout, then observes the configuration to build coverUrl and load it into the image view.
 * onClick reads coverUrl back to decide whether to share, onStart sizes the window once the dialog
 * is shown, and show refuses to add an instance that is already added.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.syvarix.R;
import com.syvarix.me.model.ConfigurationViewModel;
import com.syvarix.share.WeChatShare;
import com.syvarix.share.bean.WeChatShareBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

/**
 * 客服二维码
 */
public class CustomerServiceDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Captured in onCreateView from getDialog(); onStart configures the window only when this is
     * non-null, so the window settings depend on onCreateView having run first.
     */
    private Dialog dialog;
    private ConfigurationViewModel viewModel;
    /**
     * Full image address built from the configuration; it stays null until the first configuration
     * arrives, and onClick skips sharing while it is empty.
     */
    private String coverUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // ViewModelProviders.of(this) ties the view model to this fragment, so each dialog
        // instance gets its own.
        viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_customer_service, container, false);
        dialog = getDialog();
        ConstraintLayout constraintLayout = view.findViewById(R.id.root_constraint);
        TextView tvDetermine = view.findViewById(R.id.tv_determine);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ImageView ivQrCode = view.findViewById(R.id.tv_qr_code);

        tvDetermine.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        // Both backgrounds are generated in code from color and dimension resources instead of
        // coming from the layout.
        constraintLayout.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.colorECECEC), getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getColor(R.color.colorECECEC)));
        tvDetermine.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed; the
        // image reloads on every configuration update.
        viewModel.getConfiguration().observe(this, configurationBean -> {
            // The site name and the path are joined with no separator, so any slash between them
            // must already be in one of the two parts.
            coverUrl = configurationBean.getApp_wechat_customer_service().getCover_site_name() + configurationBean.getApp_wechat_customer_service().getCover_url();
            GlideUtlis.getInstance(getContext()).setGlide(coverUrl, ivQrCode);
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Returns early when AntiShakeUtils reports the click as invalid, so neither button acts
        // on such clicks.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_determine:
                // Before the configuration arrives coverUrl is null, which TextUtils.isEmpty
                // treats as empty, so the share is skipped and the dialog still closes.
                if (!TextUtils.isEmpty(coverUrl)) {
                    WeChatShareBean shareBean = new WeChatShareBean();
                    // WXSceneSession sends the image to a chat conversation; the result callback
                    // is empty, so success and failure are handled alike.
                    shareBean.setThumbData(coverUrl)
                            .setScene(SendMessageToWX.Req.WXSceneSession);
                    WeChatShare.getInstance(getContext()).startShareImage(shareBean, state -> {
                    });
                }
                // Runs whether or not a share was started, so the dialog does not wait for WeChat.
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        // DialogFragment.onStart shows the dialog first, so the attributes below apply to the live
        // window.
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Only on API 19 or lower, and only when the dialog is a ProgressDialog or
                // DatePickerDialog, is the window background made transparent.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Width is two thirds of the screen width: a 1080 px wide screen gives 1080 / 1.5
                // = 720 px, truncated by the int cast; height follows the content.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() / 1.5);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // Nothing behind the dialog is dimmed, and taps outside it do not close it.
                window.setDimAmount(0f);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips the call when this instance is already added, so calling show twice does not add
        // the same fragment a second time.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
