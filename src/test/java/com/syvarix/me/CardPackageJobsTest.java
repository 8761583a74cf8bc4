/*
 * Drives the card package screen through Robolectric, logged in as the holder account whose cards
 * the server has seeded. It checks the five cards' texts and the rules page, paging to the end,
 * the empty state when the API URL is unreachable, and a confirmed and a cancelled gift. The gift
 * tests chain the static helpers in order: cardList waits for the first load, lastGiftable scans
 * rows from the bottom, giftToWeChat taps the gift button and then WeChat in the share dialog, and
 * shareResponse feeds a WeChat result into WXEntryActivity. Several helpers come from VipJobsTest.
 */
package com.syvarix.me;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.login.activity.ProtocolActivity;
import com.syvarix.me.activity.CardPackageActivity;
import com.syvarix.me.adapter.CardPackageAdapter;
import com.syvarix.me.bean.CardPackageBean;
import com.syvarix.me.model.InvitationViewModel;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static com.syvarix.me.VipJobsTest.HOLDER;
import static com.syvarix.me.VipJobsTest.deadUrl;
import static com.syvarix.me.VipJobsTest.loaded;
import static com.syvarix.me.VipJobsTest.logInAs;
import static com.syvarix.me.VipJobsTest.open;
import static com.syvarix.me.VipJobsTest.openMeTab;
import static com.syvarix.me.VipJobsTest.row;
import static com.syvarix.me.VipJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** My VIP cards (seeded for user 2), and giving a day card to a friend for a rebate. */
public class CardPackageJobsTest extends AppTestBase {

    @Test
    public void cardPackageShowsMyCardsInTheirStatesAndRules() {
        logInAs(HOLDER);
        MainActivity main = start(MainActivity.class, null);
        // The me tab row is found by its visible text, so a changed label breaks the lookup before
        // any card check.
        click(row(openMeTab(main), "Card package"));
        CardPackageActivity cards = open(nextStarted(main));
        RecyclerView list = cardList(cards);
        // Every row's joined texts share this middle segment, so only the first and last parts
        // tell the card states apart.
        String gift = " | VIP送好友，更多友谊，更多分享~ | ";
        // Rows come in adapter order: two usable cards, one given, one used and one expired. The
        // expiry date is the issue time plus 365 days of 86400 seconds, so 1600000000 becomes
        // 1600000000 + 31536000 before formatting.
        String[] expected = {"Day card" + gift + "Day card | Gift", "Month card" + gift + "Month card",
                "Day card" + gift + "Waiting to be received | Given on " + ymd(1700000000L),
                "Month card" + gift + "You have used this card | Activated on " + ymd(1700000000L),
                "Year card" + gift + "This card has expired | Expired on " + ymd(1600000000L + 365 * 86400L)};
        // rowAt scrolls each position into view first, because a RecyclerView binds only rows near
        // the screen and has no holder for the rest.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], texts(rowAt(list, i)));
        click(cards.findViewById(R.id.tv_card_coupon_rule));
        ProtocolActivity rules = open(nextStarted(cards));
        assertEquals("Card usage rules", text(rules.getWindow().getDecorView(), R.id.tv_title));
        // loaded returns the URL the rules screen's web view was asked to open.
        assertEquals("https://api.app.example/index/index/vip_card_agreement", loaded(rules));
    }

    @Test
    public void cardsPageToTheEndAndFailedListShowsNoData() throws IOException {
        logInAs(HOLDER);
        RecyclerView list = cardList(start(CardPackageActivity.class, null));
        List<CardPackageBean.DataBean> shown = ((CardPackageAdapter) list.getAdapter()).getData();
        // The first page holds ten cards. Scrolling to position 10, one past the last card,
        // reaches the row that asks for page 2, which adds exactly one card and then a No more
        // footer.
        assertEquals(10, shown.size());
        rowAt(list, 10);
        waitFor("page 2", () -> shown.size() == 11);
        assertEquals("No more", texts(rowAt(list, 11)));

        // Pointing the API property at an unreachable URL makes the next screen's request fail.
        // The list then shows its empty text, and the loading dialog tagged loda must already be
        // gone.
        System.setProperty("syvarix.api", deadUrl());
        CardPackageActivity failed = start(CardPackageActivity.class, null);
        waitFor("no data", () -> "No data".equals(texts(failed.findViewById(R.id.recycler_view))));
        assertNull(failed.getSupportFragmentManager().findFragmentByTag("loda"));
    }

    @Test
    public void confirmedGiftMarksCardShared() {
        logInAs(HOLDER);
        CardPackageActivity cards = start(CardPackageActivity.class, null);
        RecyclerView list = cardList(cards);
        // The position is searched from the bottom, so the first day card, which the first test
        // expects to be usable, is never chosen.
        int pos = lastGiftable(list);
        giftToWeChat(cards, list, pos);
        // 0 is the SDK's success code. The row then shows the given state dated today, and its
        // gift button is hidden.
        shareResponse(0);
        View row = rowAt(list, pos);
        assertEquals("Waiting to be received", text(row, R.id.tv_share_text));
        assertEquals("Given on " + TimeUtils.getInstance().getTimestampYMD(TimeUtils.getInstance().getTimestampSecond()), text(row, R.id.tv_receive_time));
        assertEquals(View.GONE, row.findViewById(R.id.tv_rebate).getVisibility());
        assertNull(cards.getSupportFragmentManager().findFragmentByTag("share"));
        // A fresh screen reloads the list from the server, which shows the given state was stored
        // there and not only in the adapter.
        assertEquals("Waiting to be received", text(rowAt(cardList(start(CardPackageActivity.class, null)), pos), R.id.tv_share_text));

        // A friend takes the gift with the card's link: the row then names the friend.
        String card = ((CardPackageAdapter) list.getAdapter()).getData().get(pos).getCard_num();
        // signUp switches the session to a new account that plays the friend; its nickname is
        // written directly into the server's user record.
        signUp();
        MeJobsTest.me().nickname = "A friend";
        // The invitation code is built from the card number by replacing VC with K, and both go in
        // the link the activation reads.
        await(new InvitationViewModel(RuntimeEnvironment.getApplication()).getActivation(Uri.parse("https://x.example/?cardNumber=" + card + "&InvitationCode=" + card.replace("VC", "K"))));
        // Logging back in as the holder makes the reloaded list show who received the card.
        logInAs(HOLDER);
        assertEquals("Received by A friend", text(rowAt(cardList(start(CardPackageActivity.class, null)), pos), R.id.tv_share_text));
    }

    @Test
    public void cancelledGiftKeepsCardAndServerRefusesItAgain() {
        logInAs(HOLDER);
        CardPackageActivity cards = start(CardPackageActivity.class, null);
        RecyclerView list = cardList(cards);
        int pos = lastGiftable(list);
        ShareDialog dialog = giftToWeChat(cards, list, pos);
        // -2 is the SDK's user-cancel code. The screen toasts Cancel and leaves the gift button
        // visible.
        shareResponse(-2);
        assertEquals("Cancel", latestToast());
        assertEquals(View.VISIBLE, rowAt(list, pos).findViewById(R.id.tv_rebate).getVisibility());
        // Tapping WeChat again in the dialog, which is still shown, sends a second gift request
        // for the same card, and the server answers it with this refusal toast.
        click(dialog.getView().findViewById(R.id.tv_wechat_share));
        waitFor("refusal", () -> "This card has already been used or given".equals(latestToast()));
    }

    /**
     * Formats a time in seconds with the app's own formatter, so expected dates use the same
     * pattern and time zone as the screen.
     */
    static String ymd(long time) {
        return TimeUtils.getInstance().getTimestampYMD(time);
    }

    static RecyclerView cardList(CardPackageActivity cards) {
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        // Waits until rows are bound and the loading dialog tagged loda has been removed, so
        // callers see the first page and not a list that is still loading.
        waitFor("cards", () -> list.getChildCount() > 0 && cards.getSupportFragmentManager().findFragmentByTag("loda") == null);
        return list;
    }

    static View rowAt(RecyclerView list, int pos) {
        // Scrolling first makes the list bind the holder; the wait repeats until the holder
        // exists.
        list.scrollToPosition(pos);
        waitFor("row " + pos, () -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The last loaded usable day card but the first (which cardPackageShowsMyCardsInTheirStatesAndRules shows usable). */
    static int lastGiftable(RecyclerView list) {
        // The loop stops at index 1, so index 0 is never returned. Rows without a tv_rebate view,
        // such as the footer, are skipped.
        for (int i = list.getAdapter().getItemCount() - 1; i > 0; i--) {
            View row = rowAt(list, i);
            if (row.findViewById(R.id.tv_rebate) != null && row.findViewById(R.id.tv_rebate).getVisibility() == View.VISIBLE) return i;
        }
        throw new AssertionError("no day card left to give");
    }

    /** Taps the row's gift button, then WeChat in the share dialog; the dialog, once the share is handed to WeChat. */
    static ShareDialog giftToWeChat(CardPackageActivity cards, RecyclerView list, int pos) {
        click(rowAt(list, pos).findViewById(R.id.tv_rebate));
        // Tapping the gift button shows the share dialog as a fragment tagged share, and the test
        // fails here if it is absent.
        ShareDialog dialog = (ShareDialog) cards.getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(dialog);
        click(dialog.getView().findViewById(R.id.tv_wechat_share));
        // The wait ends on the install-WeChat toast, which the share path shows when it passes the
        // share to WeChat.
        waitFor("share handed to WeChat", () -> "Please install WeChat first".equals(latestToast()));
        return dialog;
    }

    /** WeChat's share result, handed to WXEntryActivity as the SDK would. */
    static void shareResponse(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        // A new WXEntryActivity is built and set up, and the response goes straight to its onResp,
        // the call through which the SDK delivers results.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The condition is always true, so this call only gives work posted by onResp a chance to
        // run before callers assert.
        waitFor("share response", () -> true);
    }
}
