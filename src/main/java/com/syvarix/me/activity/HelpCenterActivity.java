/*
 * Builds the help center screen in itinView. It wires the back button, the customer service and
 * phone dialogs, the picture picker and the submit button, then loads the FAQ through
 * HelpCenterViewModel and turns each category into an expandable group of questions. Tapping a
 * question opens a PromptDialog with its answer. For feedback, onActivityResult stores the path of
 * the picked picture in imgPath, and feedback sends the path, text and phone through
 * FeedbackViewModel, clearing the form when the result is 1.
 */
package com.syvarix.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.dialog.CustomerServiceDialog;
import com.syvarix.dialog.PhoneDialog;
import com.syvarix.dialog.PromptDialog;
import com.syvarix.me.adapter.HelpCenterAdapter;
import com.syvarix.me.bean.HelpCenterBean;
import com.syvarix.me.bean.HelpCenterItemBean;
import com.syvarix.me.bean.HelpCenterOneSortBean;
import com.syvarix.me.bean.HelpCenterTowSortBean;
import com.syvarix.me.model.FeedbackViewModel;
import com.syvarix.me.model.HelpCenterViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.ToastShowUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心：按类别分组的常见问题（点类别展开，点问题看答案）、意见反馈（图片、内容、电话）、
 * 客服二维码和客服电话
 */
public class HelpCenterActivity extends BaseActivity {
    private ImageView ivPicture;
    private EditText etContent;
    private EditText etPhone;
    private FeedbackViewModel feedbackViewModel;
    /**
     * Local path of the picked feedback picture; the feedback is sent only with one.
     */
    private String imgPath;

    @Override
    protected int layout() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void itinView() {
        // Both view models are scoped to this activity, so they outlive a rotation together with
        // the data they hold.
        HelpCenterViewModel viewModel = ViewModelProviders.of(this).get(HelpCenterViewModel.class);
        feedbackViewModel = ViewModelProviders.of(this).get(FeedbackViewModel.class);
        ivPicture = findViewById(R.id.iv_picture);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.help_center));
        findViewById(R.id.tv_customer_service).setOnClickListener(v -> new CustomerServiceDialog().show(getSupportFragmentManager(), "customerService"));
        findViewById(R.id.tv_phone).setOnClickListener(v -> new PhoneDialog().show(getSupportFragmentManager(), "phone"));
        //选择反馈图片
        ivPicture.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2));
        findViewById(R.id.tv_submit).setOnClickListener(this::feedback);

        // Starts empty; rows arrive only when getHelpCenter delivers.
        HelpCenterAdapter adapter = new HelpCenterAdapter(new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 答案在提示框中显示
        adapter.setOnClickListener((content, title) -> {
            PromptDialog promptDialog = new PromptDialog(content, "", getResources().getString(R.string.determine));
            promptDialog.show(getSupportFragmentManager(), "prompt");
            // Only the confirm button does anything: cancelClick is empty and determineClick
            // dismisses the dialog.
            promptDialog.setOnClickListener(new PromptDialog.OnClickListener() {
                @Override
                public void cancelClick() {
                }

                @Override
                public void determineClick() {
                    promptDialog.dismiss();
                }
            });
        });

        // The loading view stays until the first result arrives.
        showLoda();
        viewModel.getHelpCenter(1).observe(this, list -> {
            // Hidden before the null check, so a failed load does not leave the loading view
            // showing.
            hideLoda();
            if (list != null) {
                // One collapsed group row per category, its questions as the sub items.
                List<MultiItemEntity> data = new ArrayList<>();
                for (HelpCenterItemBean item : list) {
                    HelpCenterOneSortBean oneSortBean = new HelpCenterOneSortBean(item.getTitle());
                    // item.getData() is looped over directly, so each category must come with a
                    // list, which may be empty.
                    for (HelpCenterBean bean : item.getData()) {
                        oneSortBean.addSubItem(new HelpCenterTowSortBean(bean.getTitle(), bean.getContent()));
                    }
                    // For example, categories with three and one questions give two rows at first,
                    // and seven once both are expanded.
                    data.add(oneSortBean);
                }
                adapter.setNewData(data);
            }
        });
    }

    //提交反馈
    private void feedback(View view) {
        // Drops a repeated tap so that one submit is not sent twice.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        String content = etContent.getText().toString().trim();
        // The phone is optional; text without a picture, or a picture without text, only shows the
        // incomplete toast and sends nothing.
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(content)) {
            ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.feedback_incomplete));
            return;
        }
        showLoda();
        // The third argument is sent as the "phone" part.
        feedbackViewModel.getFeedback(imgPath, content, etPhone.getText().toString().trim()).observe(this, type -> {
            hideLoda();
            // Any other type keeps the form as it is, so nothing the user entered is lost.
            if (type == 1) {
                ToastShowUtils.getInstance().showCustomShortSuccess(getResources().getString(R.string.feedback_success));
                // Reset together with the preview, so the next submit needs a newly picked
                // picture.
                imgPath = null;
                ivPicture.setImageDrawable(null);
                etContent.setText("");
                etPhone.setText("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the picker started from ivPicture; a cancelled pick or a result
        // without a Uri keeps the earlier picture.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = UriUtils.uri2File(data.getData());
            // When the Uri cannot be turned into a file, imgPath and the preview stay unchanged.
            if (file != null) {
                // Only the path is kept, and the same path feeds both the preview and getFeedback.
                imgPath = file.getAbsolutePath();
                GlideUtlis.getInstance(this).setGlideSquare(imgPath, ivPicture);
            }
        }
    }
}
