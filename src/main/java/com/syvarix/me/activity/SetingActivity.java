/*
 * Shows the settings screen: a three-row list, a version check and a sign-out button. Row taps are
 * matched against the same string resources that filled the list, and they open the language or
 * help screens. The version row asks UpdatedVersionViewModel for the server's Android release and
 * offers UpdatedVersionDialogn when that version is newer. Sign-out asks for confirmation, clears
 * SharedPreferences, posts a MainEvenBus event and returns to LoginActivity.
 */
package com.syvarix.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.dialog.PromptDialog;
import com.syvarix.dialog.UpdatedVersionDialogn;
import com.syvarix.evenbus.MainEvenBus;
import com.syvarix.home.model.UpdatedVersionViewModel;
import com.syvarix.login.activity.LoginActivity;
import com.syvarix.me.adapter.SetingAdapter;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.ToastShowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 设置
 */
public class SetingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;
    /**
     * Created once per activity, and shown each time the version check finds a newer release.
     */
    private UpdatedVersionDialogn updatedVersionDialogn = new UpdatedVersionDialogn();

    private UpdatedVersionViewModel viewModel;

    @Override
    protected int layout() {
        return R.layout.activity_seting;
    }

    @Override
    protected void itinView() {
        // ViewModelProviders scopes the model to this activity, so repeated version checks reuse
        // the same model instance.
        viewModel = ViewModelProviders.of(this).get(UpdatedVersionViewModel.class);
        tvTitle.setText(getResources().getString(R.string.seting));
        ivBack.setVisibility(View.VISIBLE);
        // Gives the sign-out button a filled rounded rectangle; the fill and stroke use the same
        // color, and the radius comes from dp_30.
        tvSignOut.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color954B4B), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color954B4B)));
        tvSignOut.setText(getResources().getString(R.string.sign_out));
        // The row order here is the on-screen order. Taps are matched by label text, not by
        // position.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.language_pack_switching));
        list.add(getResources().getString(R.string.help_center));
        list.add(getResources().getString(R.string.version_information));

        SetingAdapter mAdapter = new SetingAdapter(R.layout.item_seting, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's text is compared with the same resource strings used to fill the
            // list, so a changed label must change both places.
            if (TextUtils.equals(adapter.getData().get(position).toString(), getResources().getString(R.string.language_pack_switching))) {
                startActivity(LanguagePackActivity.class);
            } else if (TextUtils.equals(adapter.getData().get(position).toString(), getResources().getString(R.string.help_center))) {
                startActivity(HelpCenterActivity.class);
            } else if (TextUtils.equals(adapter.getData().get(position).toString(), getResources().getString(R.string.version_information))) {
                // The loading dialog stays up until the first update result arrives.
                showLoda();
                viewModel.getUpdatedVersion().observe(this, bean -> {
                    // Loading is hidden for every result. If the server's Android info, the
                    // installed version name or the server version is missing, nothing else is
                    // shown.
                    hideLoda();
                    //查询是否有新版本
                    if (bean.getAndroid() != null && !TextUtils.isEmpty(AppUtils.getAppVersionName()) && !TextUtils.isEmpty(bean.getAndroid().getVersion())) {
                        // Versions are compared part by part as numbers. For example, "1.3.0" is
                        // above "1.2.3" and "1.10" above "1.9", so the update is offered.
                        String appVersionName = AppUtils.getAppVersionName();
                        String version = bean.getAndroid().getVersion();
                        // compareVersion(server, installed) above 0 means the server is newer.
                        // Equal or older versions give the "latest version" toast.
                        if (OtherUtlis.getInstance().compareVersion(version, appVersionName) > 0) {
                            //存在新版本
                            updatedVersionDialogn.show(getSupportFragmentManager(), "updatedVersion");
                            Bundle bundle = new Bundle();
                            // The whole Android update object goes to the dialog as the
                            // Serializable "data" argument.
                            bundle.putSerializable("data", bean.getAndroid());
                            updatedVersionDialogn.setArguments(bundle);
                        } else {
                            //没有新版本
                            ToastShowUtils.getInstance().showCustomShortSuccess(getResources().getString(R.string.the_latest_version_of));
                        }
                    }
                });
            }
        });
    }

    /**
     * The back arrow and the sign-out button share this handler, which switches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign_out:
                // The constructor takes the message, then the cancel label, then the confirm
                // label.
                PromptDialog promptDialog = new PromptDialog(getResources().getString(R.string.determine_sign_out), getResources().getString(R.string.cancel), getResources().getString(R.string.determine));
                promptDialog.show(getSupportFragmentManager(), "prompt");
                promptDialog.setOnClickListener(new PromptDialog.OnClickListener() {
                    @Override
                    public void cancelClick() {
                        promptDialog.dismiss();
                    }

                    @Override
                    public void determineClick() {
                        //删除本地SharedPreferences存储的数据
                        SharedPreferencesUtlis.getInstance().clear();
                        //退出成功  1
                        EventBus.getDefault().post(new MainEvenBus().setType(1));
                        // Runs after the stored data is cleared and the type 1 event is posted.
                        // Login opens, this screen closes, and then the dialog is dismissed.
                        startActivity(LoginActivity.class);
                        finish();
                        promptDialog.dismiss();
                    }
                });
                break;
        }
    }
}
