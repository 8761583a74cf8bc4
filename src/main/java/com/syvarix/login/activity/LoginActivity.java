/*
 * Drives the login screen, which offers phone-number and password sign-in, WeChat sign-in,
 * registration and SMS-code entry, area-code choice and the two agreement pages. itinView runs
 * first: it skips straight to MainActivity when the saved "isLogo" flag is set, and otherwise
 * registers with WeChat and wires two text watchers. Those watchers share one rule that turns the
 * login button on or off. Clicks go through onViewClicked, and bus events reach eventBusMessage,
 * where a WeChat result runs through a three-step LiveData chain. The viewModel and api fields are
 * only set when that early skip does not happen.
 */
package com.syvarix.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.base.BaseActivity;
import com.syvarix.dialog.AreaCodeDialog;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.LoginEven;
import com.syvarix.login.model.LoginViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.view.EditTextView;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditTextView etAccount;
    @BindView(R.id.iv_delete_account)
    ImageView ivDeleteAccount;
    @BindView(R.id.et_password)
    EditTextView etPassword;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.iv_delete_password)
    ImageView ivDeletePassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.root_third_party)
    ConstraintLayout rootThirdParty;
    /**
     * Obtained in itinView after the logged-in check, so it is null on the early-exit path.
     */
    private LoginViewModel viewModel;
    /**
     * Created in regToWx and released in onDestroy; the WeChat click handler and the WeChat
     * visibility check both rely on it.
     */
    private IWXAPI api;
    //是否显示密码
    private boolean isShowPassword = true;

    @Override
    protected int layout() {
        return R.layout.activity_login;
    }

    /**
     * The early return must come before viewModel and the watchers are set up; the activity is
     * finishing, so no input is needed.
     */
    @Override
    protected void itinView() {
        //已登录直接进入主页
        if (SharedPreferencesUtlis.getInstance().getBoolean("isLogo")) {
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Scoped to this activity, so every observe call below shares one LoginViewModel instance.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        //微信登录
        regToWx();

        //手机号登录
        tvLogin.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
        // The button starts dimmed and unclickable because both fields are empty at first; the
        // watchers below enable it later.
        tvLogin.setTextColor(getResources().getColor(R.color.color50ffffff));
        tvLogin.setClickable(false);
        //微信登录
        rootThirdParty.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.transparent), getResources().getDimensionPixelSize(R.dimen.dp_30), getResources().getDimensionPixelSize(R.dimen.dp_1), getResources().getColor(R.color.color57DBC7)));

        //区域码
        tvAreaCode.setVisibility(View.VISIBLE);
        // Shows the saved area code with a plus sign, falling back to 86 when nothing is stored,
        // so an empty value gives "+86" and a saved "44" gives "+44".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("+").append(TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode")) ? "86" : SharedPreferencesUtlis.getInstance().getString("areaCode"));
        tvAreaCode.setText(stringBuffer);

        // Shows the clear-account icon only while the field has text and re-checks the shared
        // enable rule on every edit.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    ivDeleteAccount.setVisibility(View.GONE);
                } else {
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                }
                // The login button is enabled only when the account is non-empty and the password
                // has at least 6 characters; the else-if is the exact opposite, so one branch
                // always runs. For example, account "abc" with password "12345" stays disabled,
                // and typing a sixth password character enables it.
                if (TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(editable.toString()) || etPassword.getText().toString().length() < 6) {
                    tvLogin.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                    tvLogin.setTextColor(getResources().getColor(R.color.color50ffffff));
                    tvLogin.setClickable(false);
                } else if (!TextUtils.isEmpty(etPassword.getText().toString()) && !TextUtils.isEmpty(editable.toString()) && etPassword.getText().toString().length() >= 6) {
                    // Enabled look: solid fill, full white text and clickable, in contrast to the
                    // faded colours used while disabled.
                    tvLogin.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                    tvLogin.setTextColor(getResources().getColor(R.color.colorffffff));
                    tvLogin.setClickable(true);
                }

            }
        });
        // Mirror of the account watcher: it toggles both the show/hide label and the
        // clear-password icon, and applies the same 6-character rule, here to the edited text
        // itself.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    tvShow.setVisibility(View.GONE);
                    ivDeletePassword.setVisibility(View.GONE);
                } else {
                    tvShow.setVisibility(View.VISIBLE);
                    ivDeletePassword.setVisibility(View.VISIBLE);
                }
                // The account field is read from the view, while the password comes from editable,
                // because this watcher fires on password edits.
                if (TextUtils.isEmpty(etAccount.getText().toString()) || TextUtils.isEmpty(editable.toString()) || editable.toString().length() < 6) {
                    tvLogin.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color5057DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color5057DBC7)));
                    tvLogin.setTextColor(getResources().getColor(R.color.color50ffffff));
                    tvLogin.setClickable(false);
                } else if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 6) {
                    tvLogin.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(getResources().getColor(R.color.color57DBC7), getResources().getDimensionPixelSize(R.dimen.dp_30), 0, getResources().getColor(R.color.color57DBC7)));
                    tvLogin.setTextColor(getResources().getColor(R.color.colorffffff));
                    tvLogin.setClickable(true);
                }
            }
        });
    }

    /**
     * The null check covers the logged-in path, where itinView returns before regToWx runs and api
     * is never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.unregisterApp();
        }
    }

    /**
     * 微信注册
     */
    private void regToWx() {
        // Creates and registers the WeChat API object, then hides the WeChat sign-in block when
        // the WeChat app is not installed, so that button can only be tapped when sending a
        // request is possible.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            rootThirdParty.setVisibility(View.GONE);
        } else {
            rootThirdParty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only LoginEven is handled. Type 1 starts WeChat sign-in with the event message, type 2
     * closes this screen, and type 3 refreshes the area-code label after it changes.
     */
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        if (baseEvenBus instanceof LoginEven) {
            LoginEven loginEven = (LoginEven) baseEvenBus;
            if (loginEven.getType() == 1) {
                showLoda();
                // Each step of the chain calls showLoda before its request and hideLoda when its
                // observer fires. It goes on to the next step only on a non-null result, so a null
                // at any stage ends the chain with the loader hidden.
                viewModel.getAccessToken(loginEven.getMessage()).observe(this, wxBean -> {
                    hideLoda();
                    if (wxBean != null) {
                        showLoda();
                        // The token bean and its access token are both passed to fetch the WeChat
                        // user profile.
                        viewModel.getWXUser(wxBean, wxBean.getAccess_token()).observe(this, wxUserBean -> {
                            hideLoda();
                            if (wxUserBean != null) {
                                showLoda();
                                viewModel.isWXLogin(wxUserBean).observe(this, loginBundle -> {
                                    hideLoda();
                                    if (loginBundle != null) {
                                        // Status 1 means the WeChat account is known, so the user
                                        // goes to MainActivity. Status 2 opens registration with
                                        // the whole result bundle under "typeData". Any other
                                        // status leaves the screen as it is.
                                        switch (loginBundle.getInt("status")) {
                                            case 1:
                                                //成功
                                                startActivity(MainActivity.class);
                                                finish();
                                                break;
                                            case 2:
                                                //去注册
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type", "WXVerification");
                                                bundle.putBundle("typeData", loginBundle);
                                                startActivity(RegisteredActivity.class, bundle);
                                                break;
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            } else if (loginEven.getType() == 2) {
                finish();
            } else if (loginEven.getType() == 3) {
                // Unlike itinView, there is no fallback to 86 here; the stored value is shown as
                // it is.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("+").append(SharedPreferencesUtlis.getInstance().getString("areaCode"));
                tvAreaCode.setText(stringBuffer);
            }
        }
    }

    /**
     * Hides the soft keyboard whenever the screen stops, so it does not linger over the next
     * activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Handles all ten clickable views. Registration, SMS code and both agreement pages open other
     * activities with a "type" value that tells the target which variant to show.
     */
    @OnClick({R.id.iv_delete_account, R.id.tv_show, R.id.iv_delete_password, R.id.tv_login, R.id.tv_registered, R.id.tv_verification, R.id.tv_area_code, R.id.root_third_party, R.id.tv_protocol, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        // Clicks that AntiShakeUtils.isInvalidClick rejects are dropped before any branch runs.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        switch (view.getId()) {
            case R.id.iv_delete_account:
                etAccount.setText("");
                break;
            case R.id.tv_show:
                // isShowPassword true means the next tap reveals the password: the field switches
                // to plain text and the label changes to the hide string. The next tap masks it
                // again.
                if (isShowPassword) {
                    isShowPassword = false;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tvShow.setText(getResources().getString(R.string.hide));
                } else {
                    isShowPassword = true;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tvShow.setText(getResources().getString(R.string.show));
                }
                // Puts the cursor back at the end of the text after the transformation change,
                // using 0 when the text is null.
                etPassword.setSelection(etPassword.getText() != null ? etPassword.getText().length() : 0);
                break;
            case R.id.iv_delete_password:
                etPassword.setText("");
                break;
            case R.id.tv_login:
                showLoda();
                // The account and password text are sent as typed; the area code is not passed
                // here. A result of 1 opens MainActivity and closes this screen.
                viewModel.getLogin(etAccount.getText().toString(), etPassword.getText().toString()).observe(this, integer -> {
                    hideLoda();
                    if (integer == 1) {
                        startActivity(MainActivity.class);
                        finish();
                    }
                    // Runs for every result, so the button is clickable again after a failed
                    // attempt.
                    tvLogin.setClickable(true);
                });
                break;
            case R.id.tv_registered:
                //注册
                Bundle bundle = new Bundle();
                bundle.putString("type", "registeredVerification");
                startActivity(RegisteredActivity.class, bundle);
                break;
            case R.id.tv_verification:
                //验证码
                bundle = new Bundle();
                bundle.putString("type", "SMSVerification");
                startActivity(RegisteredActivity.class, bundle);
                break;
            case R.id.tv_area_code:
                AreaCodeDialog.getInstance().show(getSupportFragmentManager(), "areaCode");
                break;
            case R.id.root_third_party:
                // Asks WeChat for user-info authorisation; the outcome reaches this activity later
                // as a type-1 LoginEven in eventBusMessage.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.tv_protocol:
                //使用协议
                bundle = new Bundle();
                // ProtocolActivity maps type 1 to the usage agreement and type 2 to the privacy
                // policy.
                bundle.putInt("type", 1);
                startActivity(ProtocolActivity.class, bundle);
                break;
            case R.id.tv_user_protocol:
                //隐私政策
                bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(ProtocolActivity.class, bundle);
                break;
        }
    }
}
