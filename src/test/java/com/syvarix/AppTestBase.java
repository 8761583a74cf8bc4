package com.syvarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.syvarix.login.bean.UserBean;
import com.syvarix.login.model.LoginViewModel;
import com.syvarix.login.model.RegisteredViewModel;
import com.syvarix.login.model.VerificationCodeViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the screen tests: the API stand-in runs in-process (one per test JVM, its state going on from test to test),
 * the app is pointed at it, and the app's process-wide singletons are reset as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The account seeded in stubs/server-data.json. */
    public static final String PHONE = "13800000000", PASSWORD = "123456";
    protected static ApiServer server;

    @Before
    public void startServerAndResetProcess() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("syvarix.api", server.url());
        System.setProperty("syvarix.wx", server.url());
        for (String name : new String[]{"com.syvarix.utlis.SharedPreferencesUtlis#spUtlis",
                "com.syvarix.utlis.ToastShowUtils#toastShowUtils", "com.syvarix.utlis.CompoundDrawablesUtlis#drawablesUtlis",
                "com.syvarix.utlis.glide.GlideUtlis#glideUtlis", "com.syvarix.pay.WeChatPay#weChatPay",
                "com.syvarix.share.WeChatShare#weChatShare", "com.syvarix.network.NetWorkDownloadManager#manager",
                "org.greenrobot.eventbus.EventBus#defaultInstance",
                "com.shuyu.gsyvideoplayer.GSYVideoManager#videoManager"}) {
            String[] parts = name.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Object other = com.syvarix.utlis.OtherUtlis.getInstance();
        Field last = other.getClass().getDeclaredField("last");
        last.setAccessible(true);
        last.set(other, -1L);
    }

    /** Idles the main looper (and lets the io threads and the server work) until the condition holds, 10 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs the seeded account in through the app's own view model, which stores userId/userToken as the app does. */
    public static void logIn() {
        LoginViewModel viewModel = new LoginViewModel(RuntimeEnvironment.getApplication());
        LiveData<Integer> result = viewModel.getLogin(PHONE, PASSWORD);
        waitFor("login", () -> result.getValue() != null);
    }

    /** A new account, registered and logged in through the app's SMS sign-up view models: no other test touches it. */
    public static void signUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String phone = "137" + (10000000 + (int) (Math.random() * 89999999));
        LiveData<Integer> sent = new RegisteredViewModel(app).getVerificationCode(phone, "reg");
        waitFor("SMS code", () -> sent.getValue() != null);
        LiveData<UserBean> user = new VerificationCodeViewModel(app).getVerificationCode(phone, server.store().lastSmsCode(phone), "reg");
        waitFor("sign-up", () -> user.getValue() != null);
    }

    /** The first value a view model posts. */
    public static <T> T await(LiveData<T> data) {
        waitFor("answer", () -> data.getValue() != null);
        return data.getValue();
    }

    /** Requests all made before any answer comes: each is answered on the LiveData that its own call returned. */
    public static void eachAnswered(LiveData<?>... calls) {
        waitFor("every caller's answer", () -> Arrays.stream(calls).allMatch(call -> call.getValue() != null));
    }

    /** Starts the screen an intent asks for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> controller(Intent intent) {
        try {
            ActivityController<A> c = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <A extends Activity> A open(Intent intent) {
        return AppTestBase.<A>controller(intent).get();
    }

    /** Starts an activity as its caller does: the Bundle under the extra "data" (null: no extras). */
    public static <A extends Activity> A start(Class<A> cls, Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (data != null) {
            intent.putExtra("data", data);
        }
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity that the given one asked to start, as a started screen of that class. */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks as a user would: past the app's anti-shake interval first. */
    public static void click(View view) {
        SystemClock.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, in order, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
