/*
 * Robolectric tests of CoursePayActivity, started with the extras that VIPActivity sends. Clicking
 * pay goes through payOrder, which makes an order on the server. WeChat and Alipay are not
 * installed, so each ends in an install toast, and WeChat outcomes are fed in through payResponse.
 * No test marks an order paid, so each one keeps the status it was created with. The countdown
 * test moves the main looper's clock forward instead of waiting in real time.
 */
package com.syvarix.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.college.activity.CoursePayActivity;
import com.syvarix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

import static com.syvarix.me.VipJobsTest.HOLDER;
import static com.syvarix.me.VipJobsTest.logInAs;
import static com.syvarix.me.VipJobsTest.payOrder;
import static com.syvarix.me.VipJobsTest.payResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen, WeChat Pay and Alipay (neither app is installed here), its countdown. Orders stay unpaid. */
public class PayJobsTest extends AppTestBase {

    @Test
    public void weChatPayMakesOrderAndSuccessClosesWithOk() {
        logInAs(HOLDER);
        // id "2" and money "3000" match the month card at ￥30.00.
        CoursePayActivity pay = start(CoursePayActivity.class, goods("2", "3000"));
        String shown = texts(pay.getWindow().getDecorView());
        // The countdown may already have ticked, so any time from 30:00 down to 29:50 is accepted.
        assertTrue(shown, shown.matches("Payment \\| ￥30\\.00 \\| Time left to pay (30:00|29:5\\d) \\| WeChat Pay \\| Alipay \\| Confirm payment"));
        Store.Order order = payOrder(pay);
        // No row was clicked, so the first pay way, WeChat, is used.
        assertEquals("wechat 3 2 3000 1", order.pay_way + " " + order.goods_type + " " + order.goods_id + " " + order.total_price + " " + order.status);
        assertEquals("Please install WeChat first", latestToast());
        WXPayEntryActivity entry = payResponse(0);
        assertEquals("Payment successful", latestToast());
        assertTrue(entry.isFinishing() && pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The success response closes the screen but never updates the order, so it keeps status
        // 1.
        assertEquals(1, order.status);
    }

    @Test
    public void weChatCancelErrorOrOtherKeepsPayScreenOpen() {
        logInAs(HOLDER);
        CoursePayActivity pay = start(CoursePayActivity.class, goods("2", "3000"));
        payOrder(pay);
        // Codes and toasts are paired by index: -2 cancel, -1 error, and any other code such as -5
        // gives "Failed". Each response closes only its own entry and leaves the pay screen open.
        int[] codes = {-2, -1, -5};
        String[] toasts = {"Cancelled", "Payment error", "Failed"};
        for (int i = 0; i < codes.length; i++) {
            WXPayEntryActivity entry = payResponse(codes[i]);
            assertEquals(toasts[i], latestToast());
            assertTrue(entry.isFinishing());
            assertFalse(pay.isFinishing());
        }
        WXPayEntryActivity other = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A response that is not a pay response leaves the entry activity open.
        other.onResp(new SendAuth.Resp());
        assertFalse(other.isFinishing());
    }

    @Test
    public void alipayMakesOrderAndAsksToInstallAlipay() {
        logInAs(HOLDER);
        CoursePayActivity pay = start(CoursePayActivity.class, goods("3", "19800"));
        // Row 1 is Alipay.
        click(((RecyclerView) pay.findViewById(R.id.recycler_view)).getChildAt(1));
        Store.Order order = payOrder(pay);
        // Id 3 at 19800 is the ￥198.00 year card.
        assertEquals("alipay 3 3 19800 1", order.pay_way + " " + order.goods_type + " " + order.goods_id + " " + order.total_price + " " + order.status);
        assertEquals("Please install Alipay first", latestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payScreenClosesWhenCountdownEnds() {
        CoursePayActivity pay = start(CoursePayActivity.class, goods("2", "3000"));
        // Ten minutes of a 30-minute countdown leave 20:00, or 19:5x if a tick is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        String left = ((TextView) pay.findViewById(R.id.tv_itme)).getText().toString();
        assertTrue(left, left.matches("Time left to pay (20:00|19:5\\d)"));
        assertFalse(pay.isFinishing());
        // Twenty more minutes bring the total to 30, which ends the countdown and closes the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("The payment time has run out", latestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void refusedOrderShowsServerMessageAndPaysNothing() {
        logInAs(HOLDER);
        // Id "9" is not a product, so the server refuses it.
        CoursePayActivity pay = start(CoursePayActivity.class, goods("9", "3000"));
        int before = server.store().orders().size();
        for (int row = 0; row < 2; row++) {
            // Clearing the toasts makes latestToast show this round's refusal, not the one from
            // the previous pay row.
            ShadowToast.reset();
            click(((RecyclerView) pay.findViewById(R.id.recycler_view)).getChildAt(row));
            click(pay.findViewById(R.id.tv_determine_pay));
            waitFor("refusal", () -> "This product does not exist".equals(latestToast()));
            waitFor("loading hidden", () -> pay.getSupportFragmentManager().findFragmentByTag("loda") == null);
        }
        // Neither refusal added an order.
        assertEquals(before, server.store().orders().size());
        assertFalse(pay.isFinishing());
    }

    /** The pay screen's extras as VIPActivity sends them (type 3: VIP). */
    private static Bundle goods(String id, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("id", id);
        bundle.putString("money", money);
        return bundle;
    }
}
