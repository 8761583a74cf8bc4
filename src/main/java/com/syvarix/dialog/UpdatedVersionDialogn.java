/*
 * Shows an update prompt in a DialogFragment, filled from a serialized bean in the arguments with
 * a version, HTML notes and a package URL. onStart turns the window into a centred, fixed-width,
 * undimmed box that cannot be cancelled. Tapping update registers the fragment for download
 * progress and observes the view model's result. Progress goes through the main-thread handler,
 * which replaces the buttons with a bar and a percentage. A non-null result is handed to the
 * installer and the dialog closes; the skip button just dismisses.
 */
package com.syvarix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.syvarix.R;
import com.syvarix.home.bean.UpdatedVersionBean;
import com.syvarix.home.model.UpdatedVersionViewModel;
import com.syvarix.network.IDownloadCallBack;
import com.syvarix.network.NetWorkDownloadManager;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;

public class UpdatedVersionDialogn extends DialogFragment implements View.OnClickListener, IDownloadCallBack {
    private TextView tvUpdatedVersion;
    private TextView tvNoUpgrade;
    private TextView tvProgressbar;
    private ProgressBar progressBar;
    /**
     * Captured in onCreateView and read in onStart; when it is null, onStart skips all window
     * setup.
     */
    private Dialog dialog;
    private UpdatedVersionViewModel viewModel;
    private Bundle bundle;
    /**
     * Stays null when no arguments or bean arrive, and then the update button does nothing.
     */
    private String apkUrl;
    /**
     * Bound to the main looper, so progress reaches the views on the UI thread whichever thread
     * calls onProgress. Only what == 1 is handled. tvNoUpgrade becomes INVISIBLE and keeps its
     * space, while the update button goes GONE. The int percent feeds both the bar and the text,
     * so 25 shows as "25%".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvNoUpgrade.setVisibility(View.INVISIBLE);
                tvUpdatedVersion.setVisibility(View.GONE);
                tvProgressbar.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress((Integer) msg.obj);
                StringBuffer buffer = new StringBuffer();
                buffer.append(((Integer) msg.obj).intValue());
                buffer.append("%");
                tvProgressbar.setText(buffer);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, or the title-less style would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        viewModel = ViewModelProviders.of(this).get(UpdatedVersionViewModel.class);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_updated_version, container, false);
        // DialogFragment creates its dialog before onCreateView, so getDialog returns it here for
        // onStart to configure.
        dialog = getDialog();

        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvVersionNumber = view.findViewById(R.id.tv_version_number);
        tvUpdatedVersion = view.findViewById(R.id.tv_updated_version);
        tvNoUpgrade = view.findViewById(R.id.tv_no_upgrade);
        tvProgressbar = view.findViewById(R.id.tv_progressbar);
        progressBar = view.findViewById(R.id.progressbar);
        tvNoUpgrade.setOnClickListener(this);
        tvUpdatedVersion.setOnClickListener(this);

        tvUpdatedVersion.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
        if (bundle != null) {
            // The bean arrives as a Serializable under key "data". If the bundle or the key is
            // missing, the layout's default texts stay and apkUrl stays null.
            UpdatedVersionBean.AndroidBean androidBean = (UpdatedVersionBean.AndroidBean) bundle.getSerializable("data");
            if (androidBean != null) {
                tvVersionNumber.setText(new StringBuffer().append("V ").append(androidBean.getVersion()));
                apkUrl = androidBean.getPackage_url();
                // The content is parsed as HTML, so its tags render as formatting instead of
                // literal text.
                tvContent.setText(Html.fromHtml(androidBean.getContent()));
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                // On API 19 and below the background is made transparent, but only when the dialog
                // is a ProgressDialog or DatePickerDialog.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // The width is fixed from dp_232 and the height follows the content;
                // setDimAmount(0f) leaves the screen behind undimmed.
                params.width = getResources().getDimensionPixelSize(R.dimen.dp_232);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setDimAmount(0f);
            }
            // Neither outside touches nor the back key close the dialog; in this class it closes
            // through the skip button or a finished download.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.show runs only while the fragment is not yet added, so calling show on an attached
        // dialog does nothing.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_upgrade:
                dismiss();
                break;
            case R.id.tv_updated_version:
                if (TextUtils.isEmpty(apkUrl)) {
                    return;
                }
                // The fragment is registered as the progress listener before the request is made,
                // so onProgress receives the updates.
                NetWorkDownloadManager.getInstance().callBackListener(this);
                // The LiveData is observed with this fragment as lifecycle owner. A null body is
                // ignored; a non-null body goes to the installer and the dialog is dismissed.
                viewModel.getAPK(apkUrl).observe(this, responseBody -> {
                    if (responseBody != null) {
                        OtherUtlis.getInstance().installationAPK(responseBody);
                        dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onProgress(long progress, long sumSize) {
        Message message = new Message();
        message.what = 1;
        // The int cast truncates the scaled ratio: 512 of 2048 bytes gives 0.25 * 100 = 25.
        message.obj = (int) (((float) progress) / ((float) sumSize) * 100);
        handler.sendMessage(message);
    }
}
