/*
 * Robolectric tests of the login and registration screens: password login, the calling-code
 * picker, WeChat auth answered through WXEntryActivity, SMS codes, setting a password, agreement
 * pages and the field buttons. Each next screen is started directly with the "data" Bundle that
 * assertNext takes from the previous screen's Intent, so every step of a flow is checked. SMS
 * codes are read from the test server's store. New accounts use random phones so they do not clash
 * with the seeded PHONE and PASSWORD account. Login state is read from SharedPreferencesUtlis:
 * "isLogo", "userId" and "userToken".
 */
package com.syvarix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.login.activity.LoginActivity;
import com.syvarix.login.activity.ProtocolActivity;
import com.syvarix.login.activity.RegisteredActivity;
import com.syvarix.login.activity.SetPasswordActivity;
import com.syvarix.login.activity.VerificationCodeActivity;
import com.syvarix.login.model.LoginViewModel;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadLocalRandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password, SMS and WeChat login, registration, calling code, setting a password, agreements, field buttons. */
public class LoginJobsTest extends AppTestBase {

    @Test
    public void passwordLoginIsEnabledByTheFieldsAndLogsInOrShowsTheServersMessage() {
        LoginActivity login = start(LoginActivity.class, null);
        TextView button = login.findViewById(R.id.tv_login);
        // The button is clickable only with an account and a password of at least six characters:
        // "12345" (5) leaves it off, "wrong1" (6) turns it on, and emptying the account turns it
        // off again.
        assertFalse(button.isClickable());
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "12345");
        assertFalse("5 characters", button.isClickable());
        type(login, R.id.et_password, "wrong1");
        assertTrue(button.isClickable());
        type(login, R.id.et_account, "");
        assertFalse("no account", button.isClickable());
        type(login, R.id.et_account, PHONE);
        click(button);
        // A wrong password shows the server's message as a toast; the screen stays and nothing is
        // started.
        waitFor("refusal", () -> "Wrong phone number or password".equals(latestToast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        type(login, R.id.et_password, PASSWORD);
        click(button);
        // The right password closes the screen, opens MainActivity and stores the seeded user's id
        // "1".
        waitFor("login", login::isFinishing);
        assertNext(login, MainActivity.class);
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        assertEquals("1", SharedPreferencesUtlis.getInstance().getString("userId"));
    }

    @Test
    public void aPickedCallingCodeShowsOnBothScreensAndIsSent() {
        LoginActivity login = start(LoginActivity.class, null);
        TextView areaCode = login.findViewById(R.id.tv_area_code);
        assertEquals("+86", areaCode.getText().toString());
        click(areaCode);
        // The picker is a dialog fragment tagged "areaCode" that lists four codes; the current
        // code's row carries a drawable at the right (index 2).
        RecyclerView rows = login.getSupportFragmentManager().findFragmentByTag("areaCode").getView().findViewById(R.id.recycler_view);
        waitFor("codes", () -> rows.getChildCount() == 4);
        assertEquals("China +86 | Hong Kong +852 | Taiwan +886 | United States +1", texts(rows));
        assertNotNull("current code ticked", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_area_code)).getCompoundDrawables()[2]);
        click(rows.getChildAt(1));
        // Picking a code closes the picker; a RegisteredActivity started afterwards also shows
        // "+852", so the choice outlives LoginActivity.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("areaCode"));
        assertEquals("+852", areaCode.getText().toString());
        assertEquals("+852", ((TextView) start(RegisteredActivity.class, typed("registeredVerification")).findViewById(R.id.tv_area_code)).getText().toString());
        // the seeded account is +86: under +852 the server doesn't know it
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitFor("refusal", () -> "Wrong phone number or password".equals(latestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAuthOfAnUnboundUserOpensPhoneRegistrationWithTheProfile() {
        LoginActivity login = start(LoginActivity.class, null);
        // WeChat isn't installed under Robolectric, so the WeChat login row stays hidden; the auth
        // answer is fed in through weChatAnswers instead.
        assertEquals("WeChat isn't installed", View.GONE, login.findViewById(R.id.root_third_party).getVisibility());
        // The time in the code makes it new each run, so the server treats it as a WeChat account
        // not yet bound to a phone.
        String code = "unbound" + System.nanoTime();
        weChatAnswers(code, BaseResp.ErrCode.ERR_OK);
        waitFor("registration", () -> shadowOf(login).peekNextStartedActivity() != null);
        Bundle data = assertNext(login, RegisteredActivity.class);
        assertEquals("WXVerification", data.getString("type"));
        Bundle profile = data.getBundle("typeData");
        // The profile that the server returns for this code reaches registration in the "typeData"
        // Bundle; the fields are joined with "|" so one comparison checks them all.
        assertEquals("2|WeChat " + code + "|wx-" + code + "|un-" + code + "|Shenzhen", profile.getInt("status") + "|" + profile.getString("nickname")
                + "|" + profile.getString("openid") + "|" + profile.getString("unionid") + "|" + profile.getString("city"));
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
    }

    @Test
    public void aCancelledDeniedOrFailedWeChatAuthShowsItsToast() {
        LoginActivity login = start(LoginActivity.class, null);
        // Each error code shows its own toast, and none of them starts a screen.
        weChatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(login.getString(R.string.cancel), latestToast());
        weChatAnswers(null, BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals(login.getString(R.string.authorization_failure), latestToast());
        weChatAnswers(null, BaseResp.ErrCode.ERR_SENT_FAILED);
        assertEquals(login.getString(R.string.failure), latestToast());
        assertNull(nextStarted(login));
    }

    @Test
    public void aPhoneNumberGetsACodeAndOpensTheCodeScreen() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_registered));
        // Register opens RegisteredActivity, which is started here with the Bundle that
        // LoginActivity passed.
        RegisteredActivity registered = start(RegisteredActivity.class, assertNext(login, RegisteredActivity.class));
        assertEquals(login.getString(R.string.enter_phone_number), ((TextView) registered.findViewById(R.id.tv_enter_phone_number)).getText().toString());
        TextView getCode = registered.findViewById(R.id.tv_get_verification_code);
        // The get-code button stays off until a phone is typed.
        assertFalse(getCode.isClickable());
        String phone = newPhone();
        type(registered, R.id.et_account, phone);
        assertTrue(getCode.isClickable());
        click(getCode);
        waitFor("code screen", () -> shadowOf(registered).peekNextStartedActivity() != null);
        Bundle data = assertNext(registered, VerificationCodeActivity.class);
        // For registration the code screen gets the phone, scene "reg" and the
        // "registeredVerification" type passed through.
        assertEquals(phone + "|reg|registeredVerification", data.getString("phone") + "|" + data.getString("scene") + "|" + data.getString("type"));
        assertNotNull(server.store().lastSmsCode(phone));
        assertEquals("Verification code sent", latestToast());
        // SMS login asks for a login code
        click(login.findViewById(R.id.tv_verification));
        RegisteredActivity sms = start(RegisteredActivity.class, assertNext(login, RegisteredActivity.class));
        assertEquals(login.getString(R.string.verification_code_login), ((TextView) sms.findViewById(R.id.tv_enter_phone_number)).getText().toString());
        assertEquals("login", codeScreenData(sms, PHONE).getString("scene"));
    }

    @Test
    public void theCodeRegistersANewUserOrLogsAKnownOneIn() {
        String phone = newPhone();
        RegisteredActivity registered = start(RegisteredActivity.class, typed("registeredVerification"));
        VerificationCodeActivity newUser = start(VerificationCodeActivity.class, codeScreenData(registered, phone));
        // An unknown phone is registered: the next screen is SetPasswordActivity, and a user id is
        // stored while "isLogo" stays false until a password is set.
        enterCode(newUser, server.store().lastSmsCode(phone));
        waitFor("new user", newUser::isFinishing);
        assertNext(newUser, SetPasswordActivity.class);
        assertFalse(SharedPreferencesUtlis.getInstance().getString("userId").isEmpty());
        assertFalse(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));

        LoginActivity login = start(LoginActivity.class, null);
        RegisteredActivity sms = start(RegisteredActivity.class, typed("SMSVerification"));
        VerificationCodeActivity known = start(VerificationCodeActivity.class, codeScreenData(sms, PHONE));
        enterCode(known, server.store().lastSmsCode(PHONE));
        waitFor("login", known::isFinishing);
        assertNext(known, MainActivity.class);
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        assertEquals("1", SharedPreferencesUtlis.getInstance().getString("userId"));
        // A known phone logs in directly, and the LoginActivity and phone screen earlier in the
        // flow close as well.
        assertTrue("the login flow closes", sms.isFinishing() && login.isFinishing());
    }

    @Test
    public void aShortOrWrongCodeOrARegisteredPhoneIsRefusedAndTheScreenStays() {
        RegisteredActivity registered = start(RegisteredActivity.class, typed("registeredVerification"));
        VerificationCodeActivity screen = start(VerificationCodeActivity.class, codeScreenData(registered, PHONE));
        TextView next = screen.findViewById(R.id.tv_next_step);
        // Three digits are too short, so the next button stays off.
        type(screen, R.id.et_verification, "123");
        assertFalse(next.isClickable());
        String code = server.store().lastSmsCode(PHONE);
        // The wrong code is chosen to differ from the real one: "0001" if the real code is "0000",
        // else "0000".
        enterCode(screen, code.equals("0000") ? "0001" : "0000");
        waitFor("wrong code", () -> "Wrong verification code".equals(latestToast()));
        enterCode(screen, code);
        // The right code for the seeded PHONE is refused as already registered, and nothing is
        // logged in.
        waitFor("registered", () -> "This phone number is already registered, please log in".equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted(screen));
        assertFalse(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
    }

    @Test
    public void aNewWeChatUserBindsAPhoneAndLaterLogsInWithWeChat() {
        LoginActivity login = start(LoginActivity.class, null);
        String code = "binding" + System.nanoTime(), phone = newPhone();
        weChatAnswers(code, BaseResp.ErrCode.ERR_OK);
        waitFor("registration", () -> shadowOf(login).peekNextStartedActivity() != null);
        RegisteredActivity registered = start(RegisteredActivity.class, assertNext(login, RegisteredActivity.class));
        VerificationCodeActivity bind = start(VerificationCodeActivity.class, codeScreenData(registered, phone));
        // In the binding flow the code screen's button reads "login" rather than the registration
        // label.
        assertEquals(login.getString(R.string.login), ((TextView) bind.findViewById(R.id.tv_next_step)).getText().toString());
        enterCode(bind, server.store().lastSmsCode(phone));
        waitFor("bound", bind::isFinishing);
        assertNext(bind, MainActivity.class);
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        assertTrue("the login flow closes", registered.isFinishing() && login.isFinishing());

        // bound now: WeChat login goes straight to the main screen
        SharedPreferencesUtlis.getInstance().clear();
        LoginActivity again = start(LoginActivity.class, null);
        weChatAnswers(code, BaseResp.ErrCode.ERR_OK);
        waitFor("WeChat login", again::isFinishing);
        assertNext(again, MainActivity.class);
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        assertFalse(SharedPreferencesUtlis.getInstance().getString("userToken").isEmpty());
    }

    @Test
    public void mismatchingPasswordsAreRefusedMatchingOnesAreSaved() {
        String phone = newPhone();
        VerificationCodeActivity screen = start(VerificationCodeActivity.class, codeScreenData(start(RegisteredActivity.class, typed("registeredVerification")), phone));
        enterCode(screen, server.store().lastSmsCode(phone));
        waitFor("new user", screen::isFinishing);
        assertNext(screen, SetPasswordActivity.class);
        SetPasswordActivity set = start(SetPasswordActivity.class, null);
        // The first field on SetPasswordActivity hides what is typed (text plus password
        // variation).
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((TextView) set.findViewById(R.id.et_account)).getInputType());
        TextView enter = set.findViewById(R.id.tv_get_verification_code);
        assertEquals(set.getString(R.string.enter_home), enter.getText().toString());
        type(set, R.id.et_account, "secret1");
        type(set, R.id.et_confirm_password, "secret2");
        assertTrue(enter.isClickable());
        click(enter);
        // Different passwords give the "inconsistent passwords" toast, and the screen stays.
        assertEquals(set.getString(R.string.inconsistent_passwords), latestToast());
        assertFalse(set.isFinishing());
        type(set, R.id.et_confirm_password, "secret1");
        click(enter);
        waitFor("password set", set::isFinishing);
        assertNext(set, MainActivity.class);
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        // A fresh LoginViewModel login with the new password must answer 1, which shows that the
        // server stored it.
        LiveData<Integer> login = new LoginViewModel(RuntimeEnvironment.getApplication()).getLogin(phone, "secret1");
        waitFor("login with the new password", () -> login.getValue() != null);
        assertEquals(Integer.valueOf(1), login.getValue());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class, null);
        String[] expected = {"User agreement https://api.app.example/index/index/license_agreement",
                "Privacy policy https://api.app.example/index/index/privacy_policy"};
        // The two links are paired by index with their expected title and URL, which are compared
        // as one "title url" string.
        int[] links = {R.id.tv_protocol, R.id.tv_user_protocol};
        for (int i = 0; i < 2; i++) {
            TextView link = login.findViewById(links[i]);
            click(link);
            ProtocolActivity page = start(ProtocolActivity.class, assertNext(login, ProtocolActivity.class));
            String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
            assertEquals(link.getText().toString(), title);
            assertEquals(expected[i], title + " " + shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void fieldsShowHideAndClear() {
        LoginActivity login = start(LoginActivity.class, null);
        showAndClear(login, R.id.et_password, R.id.tv_show, R.id.iv_delete_password);
        showAndClear(login, R.id.et_account, 0, R.id.iv_delete_account);
        SetPasswordActivity set = start(SetPasswordActivity.class, null);
        showAndClear(set, R.id.et_account, R.id.tv_account_show, R.id.iv_delete_account);
        showAndClear(set, R.id.et_confirm_password, R.id.tv_password_show, R.id.iv_delete_password);
    }

    /**
     * Passing 0 for show means the field has no show/hide toggle. Setting text makes the clear
     * button appear; the toggle then switches between the plain and password transformation
     * methods and its label between "Hide" and "Show". Clearing empties the field and hides the
     * clear button and the toggle again.
     */
    private static void showAndClear(Activity screen, int field, int show, int delete) {
        EditText edit = screen.findViewById(field);
        View clear = screen.findViewById(delete);
        assertEquals(View.GONE, clear.getVisibility());
        edit.setText("abcdef");
        if (show != 0) {
            TextView toggle = screen.findViewById(show);
            click(toggle);
            assertEquals("Hide", toggle.getText().toString());
            assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            click(toggle);
            assertEquals("Show", toggle.getText().toString());
            assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        click(clear);
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertTrue(show == 0 || screen.findViewById(show).getVisibility() == View.GONE);
    }

    /** WeChat hands its auth answer to WXEntryActivity, as the SDK would. */
    private static void weChatAnswers(String code, int errCode) {
        // Only create runs; onResp gets the response directly, and the entry screen must finish
        // itself whatever the result.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** Types the phone on the phone screen, gets the code sent and returns the code screen's data. */
    private static Bundle codeScreenData(RegisteredActivity screen, String phone) {
        type(screen, R.id.et_account, phone);
        // The code is sent only after the typed phone enables the button, and the next screen
        // starts once the server has answered.
        click(screen.findViewById(R.id.tv_get_verification_code));
        waitFor("code screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return assertNext(screen, VerificationCodeActivity.class);
    }

    private static void enterCode(VerificationCodeActivity screen, String code) {
        type(screen, R.id.et_verification, code);
        // Entering a full code must enable the button before it is tapped, so a short code would
        // show up here.
        assertTrue(screen.findViewById(R.id.tv_next_step).isClickable());
        click(screen.findViewById(R.id.tv_next_step));
    }

    /** Asserts the next started screen and returns its "data" Bundle. */
    private static Bundle assertNext(Activity from, Class<? extends Activity> cls) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next.getBundleExtra("data");
    }

    private static Bundle typed(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String newPhone() {
        // nextInt's upper bound is exclusive, so the eight digits run from 10000000 to 99999998;
        // for example 13912345678 is an 11-digit number.
        return "139" + ThreadLocalRandom.current().nextInt(10000000, 99999999);
    }
}
