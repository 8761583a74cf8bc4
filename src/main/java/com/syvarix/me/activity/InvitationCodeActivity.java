/*
 * Activates a membership card from a card number and an optional invitation code. itinView may
 * fill both fields from the "data" bundle of the starting Intent, and activation packs the
 * non-empty fields into the query of a Uri for InvitationViewModel. When the result is 1, it
 * reports success, sets RESULT_OK and closes so that the caller can refresh; any other result
 * leaves the screen open.
 */
package com.syvarix.me.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.me.model.InvitationViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.ToastShowUtils;

/**
 * 邀请码：输入卡号和邀请码激活会员卡。扫码进入时 "data" 带 type 1 + url（链接里的 cardNumber、
 * InvitationCode）或 type 2 + typeData（卡号）
 */
public class InvitationCodeActivity extends BaseActivity {
    private EditText etCardNumber;
    private EditText etInvitationCode;
    private InvitationViewModel viewModel;

    @Override
    protected int layout() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void itinView() {
        viewModel = ViewModelProviders.of(this).get(InvitationViewModel.class);
        etCardNumber = findViewById(R.id.et_card_number);
        etInvitationCode = findViewById(R.id.et_invitation_code);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.invitation_code));
        findViewById(R.id.tv_activation).setOnClickListener(this::activation);

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // A type 1 bundle without a url falls through to the type 2 check, which also fails,
            // so nothing is filled in.
            if (bundle.getInt("type") == 1 && bundle.getString("url") != null) {
                // 邀请链接：卡号和邀请码取自链接参数
                Uri uri = Uri.parse(bundle.getString("url"));
                // getQueryParameter throws on opaque URIs, so only hierarchical ones are read.
                if (uri.isHierarchical()) {
                    // A missing parameter gives null and the field stays empty; for example
                    // "?cardNumber=123" fills only the card number.
                    etCardNumber.setText(uri.getQueryParameter("cardNumber"));
                    etInvitationCode.setText(uri.getQueryParameter("InvitationCode"));
                }
            } else if (bundle.getInt("type") == 2) {
                // 会员卡：卡号
                etCardNumber.setText(bundle.getString("typeData"));
            }
        }
    }

    //激活 成功后返回 RESULT_OK，我的页面刷新个人信息
    private void activation(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Only filled-in fields are sent: an own card activates by its number alone.
        Uri.Builder builder = new Uri.Builder();
        if (!TextUtils.isEmpty(etCardNumber.getText().toString().trim())) {
            builder.appendQueryParameter("cardNumber", etCardNumber.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etInvitationCode.getText().toString().trim())) {
            builder.appendQueryParameter("InvitationCode", etInvitationCode.getText().toString().trim());
        }
        // For example, card "123" with an empty code gives the query "cardNumber=123"; when both
        // fields are empty, the Uri has no query and is still sent.
        Uri uri = builder.build();
        showLoda();
        viewModel.getActivation(uri).observe(this, type -> {
            hideLoda();
            // Any other result keeps the screen open with the entered text.
            if (type == 1) {
                ToastShowUtils.getInstance().showCustomShortSuccess(getResources().getString(R.string.activation_success));
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
