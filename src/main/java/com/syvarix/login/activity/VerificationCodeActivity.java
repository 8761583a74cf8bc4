/*
 * Reads the flow type, phone, scene and an extra bundle from the launching intent. The next-step
 * button stays disabled until exactly four digits are entered, then a click starts one of two
 * view-model requests. A type of WXVerification runs a WeChat registration that needs the extra
 * bundle. Any other type verifies the code, then opens either the main screen or the password
 * step, depending on the isLogo preference. Each result arrives as LiveData observed with this
 * activity as owner, and the loading indicator shown before the request is hidden when the result
 * arrives.
 */
package com.syvarix.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.syvarix.login.model.VerificationCodeViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.view.PasswordInputView;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of phone verification: takes a four-digit code, then finishes a WeChat registration,
 * logs in, or moves on to setting a password.
 */
public class VerificationCodeActivity extends BaseActivity {


    @BindView(R.id.et_verification)
    PasswordInputView etVerification;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Holds the last complete four-digit code. It stays null until one is typed, and deleting
     * digits does not clear it; only the button's state changes.
     */
    private String code;
    private VerificationCodeViewModel viewModel;

    private String type;
    /**
     * This extra bundle goes only to the WeChat registration request. When it is null, clicking
     * next step on that path does nothing.
     */
    private Bundle data;
    private String phone;
    private String scene;

    @Override
    protected int layout() {
        return R.layout.activity_verification;
    }

    @Override
    protected void itinView() {
        // All four values come from a nested bundle stored under the key data. Without that bundle
        // they stay null, and a null type selects the non-WeChat path.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            data = bundle.getBundle("typeData");
            type = bundle.getString("type");
            phone = bundle.getString("phone");
            scene = bundle.getString("scene");
        }
        // TextUtils.equals accepts null, so a missing type simply gets the next-step label.
        if (TextUtils.equals(type, "WXVerification")) {
            tvNextStep.setText(getResources().getString(R.string.login));
        } else {
            tvNextStep.setText(getResources().getString(R.string.next_step));
        }
        viewModel = ViewModelProviders.of(this).get(VerificationCodeViewModel.class);

        // The button starts dimmed and not clickable. The input listener below switches it between
        // this style and the full-colour style.
        tvNextStep.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
        tvNextStep.setTextColor(getResources().getColor(R.color.color50ffffff));
        tvNextStep.setClickable(false);

        etVerification.setInputListener((code) -> {
            // Only exactly four characters enable the button. Typing the fourth digit stores the
            // code, hides the keyboard and enables it. Deleting one digit returns the button to
            // the dimmed, non-clickable state.
            if (code.length() == 4) {
                VerificationCodeActivity.this.code = code;
                KeyboardUtils.hideSoftInput(etVerification);
                tvNextStep.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                tvNextStep.setTextColor(getResources().getColor(R.color.colorffffff));
                tvNextStep.setClickable(true);
            } else {
                tvNextStep.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                tvNextStep.setTextColor(getResources().getColor(R.color.color50ffffff));
                tvNextStep.setClickable(false);
            }
        });


    }


    @OnClick({R.id.tv_next_step, R.id.tv_previous})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_next_step:
                if (TextUtils.equals(type, "WXVerification")) {
                    if (data != null) {
                        showLoda();
                        // Only a result of 1 counts as success. In that case two events tell other
                        // screens that registration and login finished, then the main screen opens
                        // and this one closes. Any other value leaves this screen open.
                        viewModel.getWXRegistered(data, code, phone, scene).observe(this, integer -> {
                            hideLoda();
                            if (integer == 1) {
                                EventBus.getDefault().post(new RegisteredEven().setType(1));
                                EventBus.getDefault().post(new LoginEven().setType(2));
                                startActivity(MainActivity.class);
                                finish();
                            }
                        });
                    }
                } else {
                    showLoda();
                    viewModel.getVerificationCode(phone, code, scene).observe(this, bean -> {
                        hideLoda();
                        // Only a non-null result moves on; otherwise this screen stays open so the
                        // user can try again. Logged in (isLogo) closes the login flow like the
                        // WeChat path; a new user goes on to set a password.
                        if (bean != null) {
                            if (SharedPreferencesUtlis.getInstance().getBoolean("isLogo")) {
                                EventBus.getDefault().post(new RegisteredEven().setType(1));
                                EventBus.getDefault().post(new LoginEven().setType(2));
                                startActivity(MainActivity.class);
                            } else {
                                startActivity(SetPasswordActivity.class);
                            }
                            finish();
                        }
                    });
                }
                break;
            // The previous button just closes this screen, which returns to whatever launched it.
            case R.id.tv_previous:
                finish();
                break;
        }
    }
}
