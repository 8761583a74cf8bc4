/*
 * Drives the phone-number entry step that comes before the verification-code screen. It serves
 * both sign-up and, when the incoming "data" bundle carries type "SMSVerification", SMS-code
 * login. itinView sets the titles, shows the area code and keeps the request button disabled until
 * the phone field has text. A click on that button asks RegisteredViewModel for a code with scene
 * "login" or "reg"; on result 1 it opens VerificationCodeActivity with the phone, type, scene and
 * the forwarded "typeData" bundle. EventBus messages handled on the main thread can close the
 * screen or refresh the shown area code.
 */
package com.syvarix.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.dialog.AreaCodeDialog;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.RegisteredEven;
import com.syvarix.login.model.RegisteredViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.SpannableUtlis;
import com.syvarix.view.EditTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisteredActivity extends BaseActivity {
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
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    private RegisteredViewModel viewModel;
    /**
     * Extra named "data" from the launching intent; when it is null the titles keep the layout's
     * text and a successful code request opens nothing.
     */
    private Bundle bundle;
    /**
     * Read from the bundle; "SMSVerification" switches both the titles and the request scene to
     * login, while any other value or null means registration.
     */
    private String type;
    /**
     * Recomputed from type on every request click and forwarded to VerificationCodeActivity, so
     * the next step knows which flow sent the code.
     */
    private String scene;

    /**
     * 页面初始化值数据
     */
    @Override
    protected void itinView() {
        viewModel = ViewModelProviders.of(this).get(RegisteredViewModel.class);
        bundle = getIntent().getBundleExtra("data");
        if (null != bundle) {
            type = bundle.getString("type");
            if (TextUtils.equals(type, "SMSVerification")) {
                tvEnterPhoneNumber.setText(getResources().getString(R.string.verification_code_login));
                tvLoginImmediately.setText(getResources().getString(R.string.input_phone));
            } else {
                tvEnterPhoneNumber.setText(getResources().getString(R.string.enter_phone_number));
                tvLoginImmediately.setText(getResources().getString(R.string.login_immediately));
                String content = tvLoginImmediately.getText().toString();
                // Recolors only the last five characters of the label: for a 20-character string
                // the span covers indices 15 to 20.
                tvLoginImmediately.setText(SpannableUtlis.getInstance().setForegroundColorSpan(content, getResources().getColor(R.color.color57DBC7), content.length() - 5, content.length()));
            }
        }
        tvAreaCode.setVisibility(View.VISIBLE);
        // Shows "+" followed by the stored areaCode, falling back to 86 when nothing is stored, so
        // an empty preference gives "+86" and a stored "44" gives "+44".
        StringBuffer areaCodeValue = new StringBuffer().append("+").append(TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode")) ? "86" : SharedPreferencesUtlis.getInstance().getString("areaCode"));
        tvAreaCode.setText(areaCodeValue);
        tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
        tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color50ffffff));
        // Starts disabled because the phone field is empty; only the watcher below turns the
        // button on.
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
                //监听变化之后
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                    tvGetVerificationCode.setClickable(true);
                    tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.colorffffff));
                } else {
                    ivDeleteAccount.setVisibility(View.GONE);
                    tvGetVerificationCode.setClickable(false);
                    tvGetVerificationCode.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                    tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color50ffffff));
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen stops, including when
        // VerificationCodeActivity is opened on top.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected int layout() {
        return R.layout.activity_registered;
    }

    @OnClick({R.id.tv_previous, R.id.tv_login_immediately, R.id.iv_delete_account, R.id.tv_get_verification_code, R.id.tv_area_code})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {//防抖
            return;
        } else {
            switch (view.getId()) {
                case R.id.tv_previous:
                case R.id.tv_login_immediately:
                    finish();
                    break;
                case R.id.tv_get_verification_code://获取验证码
                    showLoda();
                    if (TextUtils.equals(type, "SMSVerification")) {
                        scene = "login";
                    } else {
                        scene = "reg";
                    }
                    // The loading indicator is hidden for any result, but navigation happens only
                    // when the result is 1 and both bundle and type are non-null.
                    viewModel.getVerificationCode(etAccount.getText().toString(), scene).observe(this, integer -> {
                        hideLoda();
                        if (integer == 1) {
                            if (bundle != null) {
                                if (null != type) {
                                    Bundle bundlePut = new Bundle();
                                    bundlePut.putString("phone", etAccount.getText().toString());
                                    bundlePut.putString("type", type);
                                    // Passes through whatever nested "typeData" bundle the caller
                                    // supplied, which may be null.
                                    bundlePut.putBundle("typeData", bundle.getBundle("typeData"));
                                    bundlePut.putString("scene", scene);
                                    startActivity(VerificationCodeActivity.class, bundlePut);
                                }
                            }
                        }
                    });
                    break;
                case R.id.iv_delete_account:
                    // Setting empty text fires the watcher, which disables the request button and
                    // hides this icon.
                    etAccount.setText("");
                    break;
                case R.id.tv_area_code:
                    // The shown code changes only when a type-2 RegisteredEven arrives in
                    // eventBusMessage.
                    AreaCodeDialog.getInstance().show(getSupportFragmentManager(), "areaCode");
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        // Other event subclasses are ignored. Type 1, posted by SetPasswordActivity, closes this
        // screen; type 2 re-reads the stored areaCode and shows it without the 86 fallback used at
        // start.
        if (baseEvenBus instanceof RegisteredEven) {
            RegisteredEven even = (RegisteredEven) baseEvenBus;
            if (even.getType() == 1) {
                finish();
            } else if (even.getType() == 2) {
                StringBuffer areaCodeValue = new StringBuffer().append("+").append(SharedPreferencesUtlis.getInstance().getString("areaCode"));
                tvAreaCode.setText(areaCodeValue);
            }
        }
    }
}
