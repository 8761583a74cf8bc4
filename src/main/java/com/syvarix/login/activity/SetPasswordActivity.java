/*
 * Drives the final password step of the registration flow by reusing the registration layout. The
 * phone field becomes the first password field, and a second field, shown here, holds the
 * confirmation. Two text watchers keep the submit button and the show and clear controls in step
 * with both fields, and onViewClicked handles mask toggles, clearing and submission. Submission
 * checks that the two entries match, then calls SetPasswordViewModel; on result 1 it posts events
 * that close RegisteredActivity and reach LoginEven subscribers, then opens MainActivity and
 * finishes. Destroying this screen posts the closing event again.
 */
package com.syvarix.login.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.base.BaseActivity;
import com.syvarix.evenbus.LoginEven;
import com.syvarix.evenbus.RegisteredEven;
import com.syvarix.login.model.SetPasswordViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.ToastShowUtils;
import com.syvarix.view.EditTextView;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_enter_phone_number)
    TextView tvEnterPhoneNumber;
    @BindView(R.id.tv_login_immediately)
    TextView tvLoginImmediately;
    @BindView(R.id.et_account)
    EditTextView etAccount;
    @BindView(R.id.iv_delete_account)
    ImageView ivDeleteAccount;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_account_show)
    TextView tvAccountShow;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    @BindView(R.id.et_confirm_password)
    EditTextView etConfirmPassword;
    @BindView(R.id.tv_password_show)
    TextView tvPasswordShow;
    private SetPasswordViewModel viewModel;
    /**
     * True while etAccount is masked; each tap on tvAccountShow flips this flag together with the
     * transformation, so the two must stay in step.
     */
    private boolean isShowAccount = true;
    /**
     * Same role as isShowAccount, for the confirmation field.
     */
    private boolean isShowPassword = true;

    /**
     * 页面初始化值数据
     */
    @Override
    protected void itinView() {
        viewModel = ViewModelProviders.of(this).get(SetPasswordViewModel.class);
        tvEnterPhoneNumber.setText(getResources().getString(R.string.set_password));
        tvLoginImmediately.setText(getResources().getString(R.string.set_password_login));
        tvPrevious.setVisibility(View.GONE);
        tvGetVerificationCode.setText(getResources().getString(R.string.enter_home));
        // Sets both the transformation and the input type so the text starts hidden, matching
        // isShowAccount being true.
        etAccount.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etAccount.setHint(getResources().getString(R.string.set_your_password));
        etConfirmPassword.setVisibility(View.VISIBLE);
        tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
        tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color50ffffff));
        // Stays disabled until the watchers see both fields filled and a confirmation of at least
        // 6 characters.
        tvGetVerificationCode.setClickable(false);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show label and clear icon appear only while this field has text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvAccountShow.setVisibility(View.GONE);
                    ivDeleteAccount.setVisibility(View.GONE);
                } else {
                    tvAccountShow.setVisibility(View.VISIBLE);
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                }
                // Enables submit only when both fields have text and the confirmation field, not
                // this one, has at least 6 characters. With "abc" here and "abcdef" there the
                // button turns on, and the mismatch is caught only on click.
                if (!TextUtils.isEmpty(etConfirmPassword.getText().toString()) && !TextUtils.isEmpty(s.toString()) && etConfirmPassword.getText().toString().length() >= 6) {
                    if (!TextUtils.isEmpty(etConfirmPassword.getText().toString()) && !TextUtils.isEmpty(s.toString()) && etConfirmPassword.getText().toString().length() >= 6) {
                        tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                        tvGetVerificationCode.setTextColor(getResources().getColor(R.color.colorffffff));
                        tvGetVerificationCode.setClickable(true);
                    }
                } else {
                    tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color50ffffff));
                    tvGetVerificationCode.setClickable(false);
                }
            }
        });
        etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvPasswordShow.setVisibility(View.GONE);
                    ivDeletePassword.setVisibility(View.GONE);
                } else {
                    tvPasswordShow.setVisibility(View.VISIBLE);
                    ivDeletePassword.setVisibility(View.VISIBLE);
                }
                // Mirrors the first watcher so the button state is right whichever field was
                // edited last; here s is the confirmation text, which must reach 6 characters.
                if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6) {
                    if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6) {
                        tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                        tvGetVerificationCode.setTextColor(getResources().getColor(R.color.colorffffff));
                        tvGetVerificationCode.setClickable(true);
                    }
                } else {
                    tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color50ffffff));
                    tvGetVerificationCode.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected int layout() {
        // Shares the registration layout, which is why the view ids refer to a phone number and a
        // verification code.
        return R.layout.activity_registered;
    }

    @OnClick({R.id.iv_delete_account, R.id.tv_get_verification_code, R.id.tv_account_show,R.id.iv_delete_password,R.id.tv_password_show})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {//防抖
            return;
        } else {
            switch (view.getId()) {
                case R.id.tv_get_verification_code:
                    // Exact string comparison, so a trailing space in one field counts as a
                    // mismatch; the toast is shown and no request is sent.
                    if(!TextUtils.equals(etAccount.getText().toString(),etConfirmPassword.getText().toString())){
                        ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.inconsistent_passwords), Gravity.BOTTOM);
                        return;
                    }
                    showLoda();
                    // The loader is hidden on any result, and only result 1 continues.
                    viewModel.setPassword(etAccount.getText().toString(),etConfirmPassword.getText().toString()).observe(this, integer -> {
                        hideLoda();
                        if (integer == 1) {
                            // Type 1 makes RegisteredActivity finish itself, so it is not left
                            // under MainActivity.
                            EventBus.getDefault().post(new RegisteredEven().setType(1));
                            EventBus.getDefault().post(new LoginEven().setType(2));
                            startActivity(MainActivity.class);
                            // Finishing leads to onDestroy, which posts the type-1 event once
                            // more.
                            finish();
                        }
                    });

                    break;
                case R.id.tv_account_show:
                    if(isShowAccount){
                        isShowAccount=false;
                        etAccount.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tvAccountShow.setText(getResources().getString(R.string.hide));
                    }else {
                        isShowAccount=true;
                        etAccount.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        tvAccountShow.setText(getResources().getString(R.string.show));
                    }
                    // After the transformation changes, moves the cursor to the end of the text,
                    // or to position 0 when getText returns null.
                    etAccount.setSelection(etAccount.getText()!=null?etAccount.getText().length():0);

                    break;
                case R.id.tv_password_show:
                    if(isShowPassword){
                        isShowPassword=false;
                        etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        tvPasswordShow.setText(getResources().getString(R.string.hide));
                    }else {
                        isShowPassword=true;
                        etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        tvPasswordShow.setText(getResources().getString(R.string.show));
                    }
                    // Same cursor placement for the confirmation field.
                    etConfirmPassword.setSelection(etConfirmPassword.getText()!=null?etConfirmPassword.getText().length():0);
                    break;
                case R.id.iv_delete_account:
                    etAccount.setText("");
                    break;
                case R.id.iv_delete_password:
                    // Clearing fires the confirmation watcher, which hides the show label and this
                    // icon and disables submit.
                    etConfirmPassword.setText("");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on any destruction, not only after success, so leaving this step also closes
        // RegisteredActivity if it is still subscribed.
        EventBus.getDefault().post(new RegisteredEven().setType(1));
    }
}
