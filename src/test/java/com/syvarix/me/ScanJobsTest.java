/*
 * Covers VIP card activation from the invitation-code screen and from scanned QR text, and the
 * camera permission step before scanning. Cards are appended straight into the server store's seed
 * list, so a test reads the activation status and user off the same object after the server acts
 * on it. scanned hands decoded text to the scan screen through the camera view's delegate without
 * a camera, and openScan grants the permissions first so the me tab opens the scanner directly.
 * The invitation screen's result is passed back to the main screen by hand, since each activity is
 * built on its own.
 */
package com.syvarix.me;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.me.activity.InvitationCodeActivity;
import com.syvarix.me.activity.ScanActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.syvarix.me.MeJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Invitation code and scan. */
public class ScanJobsTest extends AppTestBase {

    @Test
    public void anEnteredCardIsActivatedAndTheMeTabReloads() {
        signUp();
        // Owner 0 makes a card nobody holds, so it needs its activation code.
        Store.Card card = card(0);
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        // The VIP badge stays hidden until a card is activated.
        assertEquals(View.GONE, me.findViewById(R.id.tv_vip).getVisibility());
        click(rowOf(me, "Invitation code"));
        Intent open = nextStarted(main);
        InvitationCodeActivity invitation = Robolectric.buildActivity(InvitationCodeActivity.class, open).setup().get();
        ((EditText) invitation.findViewById(R.id.et_card_number)).setText(card.card_num);
        ((EditText) invitation.findViewById(R.id.et_invitation_code)).setText("WRONG");
        // A wrong code is refused with the server's message, and the screen stays open for another
        // try.
        click(invitation.findViewById(R.id.tv_activation));
        waitFor("refusal", () -> "Invalid card number or activation code".equals(latestToast()));
        assertFalse(invitation.isFinishing());

        ((EditText) invitation.findViewById(R.id.et_invitation_code)).setText(card.activation_code);
        click(invitation.findViewById(R.id.tv_activation));
        waitFor("activation", invitation::isFinishing);
        assertEquals("Activated", latestToast());
        // The server changes the seeded object itself, so status 2 and the activating user are
        // read straight from it.
        assertEquals(2, card.status);
        assertEquals(me().id, card.activation_user_id);
        // Activities built separately do not pass results on their own; handing over the
        // invitation screen's result is what makes the me tab reload and show the badge.
        shadowOf(main).receiveResult(open, shadowOf(invitation).getResultCode(), shadowOf(invitation).getResultIntent());
        waitFor("VIP badge", () -> me.findViewById(R.id.tv_vip) != null && me.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);

        // The same card again is refused.
        InvitationCodeActivity again = start(InvitationCodeActivity.class, null);
        ((EditText) again.findViewById(R.id.et_card_number)).setText(card.card_num);
        ((EditText) again.findViewById(R.id.et_invitation_code)).setText(card.activation_code);
        // Same number and code, but the card is already active, so the server gives a different
        // refusal.
        click(again.findViewById(R.id.tv_activation));
        waitFor("second refusal", () -> "This card has already been activated".equals(latestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void scannedInvitationLinkAndVipCardOpenTheInvitationScreenAndActivate() throws Exception {
        signUp();
        // given is nobody's and travels with its code in a share link; own belongs to this account
        // and is activated by its number alone.
        Store.Card given = card(0), own = card(me().id);
        ScanActivity scan = openScan();
        String link = server.url() + "vip/share?cardNumber=" + given.card_num + "&InvitationCode=" + given.activation_code;
        // The scanned text is JSON with event gotourl and a link carrying the number and code as
        // query parameters.
        scanned(scan, "{\"event\":\"gotourl\",\"share_short_url\":\"" + link + "\"}");
        Intent open = nextStarted(scan);
        assertTrue(scan.isFinishing());
        // type 1 marks the link case; the link goes on as url, from which the invitation screen
        // fills both fields.
        assertEquals(1, open.getBundleExtra("data").getInt("type"));
        assertEquals(link, open.getBundleExtra("data").getString("url"));
        InvitationCodeActivity invitation = Robolectric.buildActivity(InvitationCodeActivity.class, open).setup().get();
        assertEquals(given.card_num, text(invitation, R.id.et_card_number));
        assertEquals(given.activation_code, text(invitation, R.id.et_invitation_code));
        click(invitation.findViewById(R.id.tv_activation));
        waitFor("link activation", invitation::isFinishing);
        assertEquals(me().id, given.activation_user_id);

        ScanActivity scan2 = openScan();
        scanned(scan2, "{\"event\":\"activation_vip_card\",\"card_num\":\"" + own.card_num + "\"}");
        Intent open2 = nextStarted(scan2);
        // type 2 marks a card-number scan, and the code field stays empty.
        assertEquals(2, open2.getBundleExtra("data").getInt("type"));
        InvitationCodeActivity invitation2 = Robolectric.buildActivity(InvitationCodeActivity.class, open2).setup().get();
        assertEquals(own.card_num, text(invitation2, R.id.et_card_number));
        assertEquals("", text(invitation2, R.id.et_invitation_code));
        // Activating with an empty code works here because the card is owned by this account.
        click(invitation2.findViewById(R.id.tv_activation));
        waitFor("card activation", invitation2::isFinishing);
        assertEquals(me().id, own.activation_user_id);
    }

    @Test
    public void otherScannedTextSaysNoQrCodeAndScanningGoesOn() throws Exception {
        ScanActivity scan = openScan();
        QRCodeView view = scan.findViewById(R.id.zxingview);
        // A plain URL and plain text both lack a recognised JSON event.
        for (String text : new String[]{"https://www.example.com/", "an event, not JSON"}) {
            // Stopping first reproduces the camera's state after a decode, so the checks below
            // show the screen restarting it.
            view.stopSpot(); // as the camera stops after a decode
            scanned(scan, text);
            assertEquals("No QR code found", latestToast());
            assertNull(nextStarted(scan));
            assertFalse(scan.isFinishing());
            assertFalse((Boolean) field(view, "mSpotting"));
            // Advancing the main looper's clock by a second runs the delayed restart, after which
            // mSpotting is true again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue((Boolean) field(view, "mSpotting"));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scanAsksForTheCameraFirstAndOpensOnceGranted() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        Application app = RuntimeEnvironment.getApplication();
        click(me.findViewById(R.id.tv_scan));
        // Without the camera allowed, the click first opens utilcode's permission screen.
        Intent ask = nextStarted(main); // utilcode's permission screen, not the scanner yet
        // The permission screen's class is known only from the intent, so it is loaded by name.
        Activity permission = Robolectric.buildActivity((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
        String[] asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        assertEquals("[android.permission.CAMERA, android.permission.READ_EXTERNAL_STORAGE]", Arrays.toString(asked));
        shadowOf(app).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported granted.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        // The grant is handled in posted work, so the looper is run before checking that the
        // scanner was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The scan screen, opened from the me tab with the camera allowed. */
    private static ScanActivity openScan() {
        // Granting both permissions beforehand skips the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, null);
        click(openMeTab(main).findViewById(R.id.tv_scan));
        Intent open = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, open).setup().get();
    }

    /** Hands a decoded text to the scan screen, as the camera view does. */
    private static void scanned(ScanActivity scan, String text) {
        ((QRCodeView.Delegate) field(scan.findViewById(R.id.zxingview), "mDelegate")).onScanQRCodeSuccess(text);
        // Idling runs what the scan screen posts in reply, such as a toast or starting the
        // invitation screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new day card on the API stand-in, owned by this account (0: nobody's, given on with its code). */
    @SuppressWarnings("unchecked")
    private static Store.Card card(int owner) {
        Store.Card card = new Store.Card();
        // nanoTime keeps numbers and codes distinct between cards and between tests sharing the
        // server.
        card.card_num = "T" + System.nanoTime();
        card.activation_code = "C" + System.nanoTime();
        card.kind = "1";
        card.owner_id = owner;
        // The seed card list is appended to while holding the store's monitor.
        synchronized (server.store()) {
            ((List<Store.Card>) field(field(server.store(), "seed"), "cards")).add(card);
        }
        return card;
    }
}
