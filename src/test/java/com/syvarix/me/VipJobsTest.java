/*
 * Robolectric tests that walk the VIP flow against the in-process server. They log in seeded user
 * HOLDER, open the VIP screen from the me tab, check the user row and the three VIP kinds, and buy
 * the month card through CoursePayActivity. They also open both agreement pages and check the free
 * kind and a failed list load. Activity results and the WeChat pay callback are handed back by
 * hand, because these tests drive the app instead of the framework. The static helpers at the end
 * are shared with the other pay and card tests. They read the server's order store and wait for
 * the "loda" loading fragment to go away.
 */
package com.syvarix.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.college.activity.CoursePayActivity;
import com.syvarix.login.activity.ProtocolActivity;
import com.syvarix.login.model.LoginViewModel;
import com.syvarix.me.activity.VIPActivity;
import com.syvarix.me.fragment.MeFragment;
import com.syvarix.utlis.TimeUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.syvarix.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP screen, buying a VIP kind, the agreements it opens. Helpers are shared with the other pay/card tests. */
public class VipJobsTest extends AppTestBase {
    /** Seeded user 2: owns the test cards, buys VIP; no other test uses it. */
    public static final String HOLDER = "13900000002";

    @Test
    public void vipScreenShowsUserRowAndKindsAndSelects() {
        logInAs(HOLDER);
        MainActivity main = start(MainActivity.class, null);
        click(openMeTab(main).findViewById(R.id.iv_vip));
        Intent next = nextStarted(main);
        // The screen gets the expiry as an int of seconds inside the "data" bundle. Zero selects
        // the "Not a VIP yet" text, so the expected string is built from the same extra rather
        // than a fixed date.
        long time = next.getBundleExtra("data").getInt("time");
        // vipRows waits for exactly three rows. Row 1 holds the nested kinds list, and the name,
        // time and buy views are found anywhere below the list.
        RecyclerView rows = vipRows(open(next));
        assertEquals("Card holder", text(rows, R.id.tv_name));
        assertEquals(time == 0 ? "Not a VIP yet" : "VIP until " + TimeUtils.getInstance().getTimestampYMD(time), text(rows, R.id.tv_time));
        RecyclerView kinds = kinds(rows);
        // Three kinds in list order: year, month and a ￥0 day card. Index 2, the day card, is the
        // free kind used in freeKindOpensNoPaymentAndFailedListStaysEmpty.
        assertEquals("Year card | ￥198.00 | 365 days of every VIP course | Month card | ￥30.00 | Day card | ￥0", texts(kinds));
        // Kind 0 starts selected. Selection is read from a text colour (see selected()), so
        // clicking kind 1 must both colour it and uncolour kind 0.
        assertTrue(selected(kinds, 0));
        click(kinds.getChildAt(1));
        assertTrue(selected(kinds, 1) && !selected(kinds, 0));
    }

    @Test
    public void buyingVipOpensPaymentAndPaidReloadsMeTab() {
        logInAs(HOLDER);
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        // HOLDER starts without VIP, so the me tab hides tv_vip. It shows only after the paid
        // reload checked at the end.
        assertEquals(View.GONE, me.findViewById(R.id.tv_vip).getVisibility());
        click(me.findViewById(R.id.iv_vip));
        Intent toVip = nextStarted(main);
        VIPActivity vip = open(toVip);
        RecyclerView rows = vipRows(vip);
        click(kinds(rows).getChildAt(1));
        click(rows.findViewById(R.id.tv_buy));
        Intent toPay = nextStarted(vip);
        Bundle data = toPay.getBundleExtra("data");
        assertEquals(CoursePayActivity.class.getName(), toPay.getComponent().getClassName());
        // Kind 1 is the month card at ￥30.00, so the extras carry type 3 (VIP), id "2" and money
        // "3000", the price in hundredths: 30.00 × 100 = 3000.
        assertEquals("3 2 3000", data.getInt("type") + " " + data.getString("id") + " " + data.getString("money"));
        CoursePayActivity pay = open(toPay);
        Store.Order order = payOrder(pay);
        // A freshly made order has status 1, the same value PayJobsTest sees on orders it never
        // marks paid.
        assertEquals("3 2 1", order.goods_type + " " + order.goods_id + " " + order.status);
        assertTrue(server.store().markPaid(order.order_no)); // the payment itself: done by the test alone
        // errCode 0 is the success code, which closes the pay screen with its result.
        payResponse(0);
        assertTrue(pay.isFinishing());
        // The results are passed up one level at a time. vip finishes only after it gets pay's
        // result, and main reloads the me tab only after it gets vip's result.
        shadowOf(vip).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(vip.isFinishing());
        shadowOf(main).receiveResult(toVip, shadowOf(vip).getResultCode(), shadowOf(vip).getResultIntent());
        // The reload goes through the server, so it is awaited rather than asserted at once.
        waitFor("me tab reloaded as VIP", () -> me.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void agreementsOpenFromVipScreen() {
        // Started with no extras and no login; the agreement links don't depend on the user.
        VIPActivity vip = start(VIPActivity.class, null);
        RecyclerView rows = vipRows(vip);
        click(rows.findViewById(R.id.tv_member_services_agreement));
        ProtocolActivity member = open(nextStarted(vip));
        click(rows.findViewById(R.id.tv_privacy_agreement));
        ProtocolActivity privacy = open(nextStarted(vip));
        assertEquals("Member service agreement", ((TextView) member.findViewById(R.id.tv_title)).getText().toString());
        // loaded() reads the last URL the WebView was asked to load, so this checks the request,
        // not any page content.
        assertEquals("https://api.app.example/index/index/membership_agreement", loaded(member));
        assertEquals("Privacy policy", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://api.app.example/index/index/privacy_policy", loaded(privacy));
    }

    @Test
    public void userRowShowsNotOrderedExpiredOrUntil() {
        // Seconds, the unit the time extra uses. now - 60 is one minute ago and gives "expired";
        // now + 86400 is one day ahead and gives the "until" date.
        long now = TimeUtils.getInstance().getTimestampSecond();
        assertEquals("Not a VIP yet", text(vipRows(start(VIPActivity.class, time(0))), R.id.tv_time));
        assertEquals("Your VIP has expired", text(vipRows(start(VIPActivity.class, time(now - 60))), R.id.tv_time));
        assertEquals("VIP until " + TimeUtils.getInstance().getTimestampYMD(now + 86400),
                text(vipRows(start(VIPActivity.class, time(now + 86400))), R.id.tv_time));
    }

    @Test
    public void freeKindOpensNoPaymentAndFailedListStaysEmpty() throws IOException {
        VIPActivity vip = start(VIPActivity.class, null);
        RecyclerView rows = vipRows(vip);
        // Child 2 is the ￥0 day card. Buy then starts no activity, so nextStarted gives null.
        click(kinds(rows).getChildAt(2));
        click(rows.findViewById(R.id.tv_buy));
        assertNull(nextStarted(vip));

        // From here on, requests go to a port with nothing listening. The test waits for the
        // "loda" loading fragment to leave, then checks that no adapter was ever set.
        System.setProperty("syvarix.api", deadUrl());
        VIPActivity failed = start(VIPActivity.class, null);
        waitFor("list failure", () -> failed.getSupportFragmentManager().findFragmentByTag("loda") == null);
        assertNull(((RecyclerView) failed.findViewById(R.id.recycler_view)).getAdapter());
    }

    // ---- helpers (also used by PayJobsTest and CardPackageJobsTest) ----

    /** Logs a seeded account in through the app's own view model (password 123456). */
    public static void logInAs(String phone) {
        // 1 is the login success value; ApiStandInTest shows 0 for a wrong password.
        LiveData<Integer> result = new LoginViewModel(RuntimeEnvironment.getApplication()).getLogin(phone, PASSWORD);
        waitFor("login", () -> result.getValue() != null);
        assertEquals(Integer.valueOf(1), result.getValue());
    }

    /** A local URL where nothing listens: the app's calls fail as with no network. */
    static String deadUrl() throws IOException {
        // Port 0 lets the OS pick a free port. try-with-resources closes the socket before the URL
        // is used, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Selects the me tab as a user would; its view once the profile is there. */
    static View openMeTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.bottom_tablayout)).getTabAt(2).select();
        // Tab 2 is the me tab. The fragment is first looked up by its class name and must have a
        // view before its list can be read.
        waitFor("me tab", () -> main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()) != null
                && main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).getView() != null);
        View view = main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).getView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // More than one row and a non-empty name mean the profile answer has been bound, not just
        // the placeholder list.
        waitFor("profile", () -> list.getAdapter() != null && list.getChildCount() > 1 && !"".equals(text(list, R.id.tv_name)));
        return view;
    }

    /** Clicks Pay on the pay screen and returns the order it made on the server. */
    public static Store.Order payOrder(CoursePayActivity pay) {
        // The count is taken before the click, so a new order shows up as growth. The last order
        // in the list is taken as the one this click made.
        int before = server.store().orders().size();
        click(pay.findViewById(R.id.tv_determine_pay));
        waitFor("order", () -> server.store().orders().size() > before);
        // The loading fragment leaving marks the end of the pay request, so toasts and status are
        // settled before the caller checks them.
        waitFor("pay answer", () -> pay.getSupportFragmentManager().findFragmentByTag("loda") == null);
        List<Store.Order> orders = server.store().orders();
        return orders.get(orders.size() - 1);
    }

    /** WeChat's pay result, handed to WXPayEntryActivity as the SDK would. */
    public static WXPayEntryActivity payResponse(int errCode) {
        // Built fresh on each call. onResp is called directly with only errCode set, so every
        // other PayResp field stays at its default.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        waitFor("pay response", () -> true);
        return entry;
    }

    static RecyclerView vipRows(VIPActivity vip) {
        RecyclerView rows = vip.findViewById(R.id.recycler_view);
        // Waits for exactly three rows, the count every caller indexes into.
        waitFor("VIP rows", () -> rows.getAdapter() != null && rows.getChildCount() == 3);
        return rows;
    }

    static RecyclerView kinds(RecyclerView rows) {
        // The kinds list is a RecyclerView nested in row 1 of the outer list.
        return rows.getChildAt(1).findViewById(R.id.recycler_view);
    }

    static boolean selected(RecyclerView kinds, int i) {
        // Compares the resolved colour int of tv_vip_annual_card with color5E3D16, the colour a
        // selected kind is drawn in.
        return ((TextView) kinds.getChildAt(i).findViewById(R.id.tv_vip_annual_card)).getCurrentTextColor()
                == RuntimeEnvironment.getApplication().getResources().getColor(R.color.color5E3D16);
    }

    static Bundle time(long time) {
        Bundle bundle = new Bundle();
        // Seconds fit in an int, which is how the screen reads "time". A millisecond value would
        // overflow the cast.
        bundle.putInt("time", (int) time);
        return bundle;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String loaded(ProtocolActivity protocol) {
        return shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The list row (a direct child of a RecyclerView) showing the text. */
    static View row(View root, String text) {
        // Depth-first search for the first TextView with exactly this text. Its ancestors are then
        // climbed until one sits directly in a RecyclerView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // null when no view in the tree has the text.
        return null;
    }
}
