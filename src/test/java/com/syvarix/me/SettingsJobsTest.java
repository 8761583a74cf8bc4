/*
 * Exercises the settings screen and what hangs off it: version check and update download, sign
 * out, language choice, help-centre questions, feedback upload and the customer-service and phone
 * dialogs. Most checks read server state by reflection on the store, and some change the seeded
 * version or the API address for a while, restoring them in finally blocks so later tests see the
 * usual setup. dialog waits for a DialogFragment under a given tag to have a view, the tags being
 * those the screens show their dialogs under. Requests needing no screen go through the view
 * models directly and are waited for through their LiveData.
 */
package com.syvarix.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.login.activity.LoginActivity;
import com.syvarix.me.activity.HelpCenterActivity;
import com.syvarix.me.activity.LanguagePackActivity;
import com.syvarix.me.activity.SetingActivity;
import com.syvarix.me.model.FeedbackViewModel;
import com.syvarix.me.model.LanguagePackViewModel;
import com.syvarix.utlis.SharedPreferencesUtlis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import static com.syvarix.me.MeJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings, version update, sign out, language, help centre, feedback, customer service. */
public class SettingsJobsTest extends AppTestBase {

    @Test
    public void settingsFromTheMeTabListLanguageHelpAndVersion() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        click(rowOf(openMeTab(main), main.getString(R.string.seting)));
        Intent open = nextStarted(main);
        assertEquals(SetingActivity.class.getName(), open.getComponent().getClassName());
        SetingActivity seting = Robolectric.buildActivity(SetingActivity.class, open).setup().get();
        // The whole content view is read, so title, rows, version text and sign-out button are
        // checked together in screen order.
        assertEquals("Settings | Language | Help center | Version | v 1.0.0 | Sign out", texts(seting.findViewById(android.R.id.content)));
    }

    @Test
    public void versionCheckOffersANewerVersionOrSaysItIsTheLatest() {
        // The seeded server version 9.9.9 is newer than the app's 1.0.0, so the update dialog
        // appears.
        SetingActivity seting = start(SetingActivity.class, null);
        click(rowOf(seting.findViewById(R.id.recycler_view), "Version"));
        View dialog = dialog(seting, "updatedVersion");
        assertEquals("V 9.9.9", text(dialog, R.id.tv_version_number));
        assertTrue(text(dialog, R.id.tv_content).startsWith("New in 9.9.9:"));
        click(dialog.findViewById(R.id.tv_no_upgrade));
        // Waiting for the fragment to go keeps the next click from being answered by the old
        // dialog.
        waitFor("dismissed", () -> seting.getSupportFragmentManager().findFragmentByTag("updatedVersion") == null);

        // The seeded version object is changed in place and put back in finally, so later tests
        // still get 9.9.9.
        JsonObject version = (JsonObject) field(field(server.store(), "seed"), "version");
        String was = version.get("version").getAsString();
        try {
            // Equal to the app's version, so only a toast comes and no dialog.
            version.addProperty("version", "1.0.0");
            click(rowOf(seting.findViewById(R.id.recycler_view), "Version"));
            waitFor("toast", () -> "This is the latest version".equals(latestToast()));
            assertNull(seting.getSupportFragmentManager().findFragmentByTag("updatedVersion"));
            // 1.1 counts as newer than 1.0.0 although it has fewer parts, so the dialog shows
            // again.
            version.addProperty("version", "1.1");
            click(rowOf(seting.findViewById(R.id.recycler_view), "Version"));
            assertEquals("V 1.1", text(dialog(seting, "updatedVersion"), R.id.tv_version_number));
        } finally {
            version.addProperty("version", was);
        }
    }

    @Test
    public void updateDownloadsThePackageWithProgressAndHandsItToTheInstaller() throws Exception {
        SetingActivity seting = start(SetingActivity.class, null);
        click(rowOf(seting.findViewById(R.id.recycler_view), "Version"));
        View dialog = dialog(seting, "updatedVersion");
        click(dialog.findViewById(R.id.tv_updated_version));
        // The dialog closes itself once the download is done.
        waitFor("download", () -> seting.getSupportFragmentManager().findFragmentByTag("updatedVersion") == null);
        // The dialog's view was kept from before, so it still shows the last progress.
        assertEquals("100%", text(dialog, R.id.tv_progressbar));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressbar).getVisibility());
        File apk = new File(seting.getCacheDir(), "菩提院.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The package's manifest entry is read as text to show the downloaded file is the
            // 9.9.9 one.
            String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest.contains("versionName=\"9.9.9\""));
        }
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is handed over through a FileProvider content URI under the cache path; the
        // name is URI-encoded since it is not ASCII.
        assertEquals("content://com.syvarix.utilcode.fileprovider/cache_path/" + Uri.encode("菩提院.apk"), install.getData().toString());
    }

    @Test
    public void signOutAsksFirstThenClearsTheUserAndOpensLogin() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        // The main screen is started first so the test can check that sign out finishes it too.
        SetingActivity seting = start(SetingActivity.class, null);
        click(seting.findViewById(R.id.tv_sign_out));
        View prompt = dialog(seting, "prompt");
        assertEquals("Sign out now? | Cancel | OK", texts(prompt));
        click(prompt.findViewById(R.id.tv_cancel));
        waitFor("cancel", () -> seting.getSupportFragmentManager().findFragmentByTag("prompt") == null);
        // Cancel leaves the saved token in place.
        assertFalse(SharedPreferencesUtlis.getInstance().getString("userToken").isEmpty());

        click(seting.findViewById(R.id.tv_sign_out));
        click(dialog(seting, "prompt").findViewById(R.id.tv_determine));
        // Checked right after the click, so OK clears token and user id without waiting on the
        // server.
        assertEquals("", SharedPreferencesUtlis.getInstance().getString("userToken"));
        assertEquals("", SharedPreferencesUtlis.getInstance().getString("userId"));
        assertEquals(LoginActivity.class.getName(), nextStarted(seting).getComponent().getClassName());
        assertTrue(seting.isFinishing());
        // Both screens are finishing, leaving login as the one screen opened.
        assertTrue(main.isFinishing());
    }

    @Test
    public void languagePickIsStoredAndSentAsLanguageCode() throws Exception {
        SetingActivity seting = start(SetingActivity.class, null);
        click(rowOf(seting.findViewById(R.id.recycler_view), "Language"));
        LanguagePackActivity language = Robolectric.buildActivity(LanguagePackActivity.class, nextStarted(seting)).setup().get();
        RecyclerView list = language.findViewById(R.id.recycler_view);
        // The three languages come from the server, so their rows are waited for before reading.
        waitFor("languages", () -> list.getChildCount() == 3);
        assertEquals("Language | 简体中文 | 繁體中文 | English", texts(language.findViewById(android.R.id.content)));
        click(rowOf(list, "繁體中文"));
        // Picking a language closes the screen at once and stores its code under locale.
        assertTrue(language.isFinishing());
        assertEquals("zh-TW", SharedPreferencesUtlis.getInstance().getString("locale"));

        // A later request carries it: caught here by a listener standing where the API is.
        String[] sent = new String[1];
        // Port 0 lets the system pick a free port, read back below.
        HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> {
            // Only the header is wanted; a 404 with length -1 ends the exchange without a body.
            sent[0] = exchange.getRequestHeaders().getFirst("languageCode");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        listener.start();
        try {
            // The app reads its API base from this property, so the language-list request reaches
            // the listener; finally points it back at the test server.
            System.setProperty("syvarix.api", "http://127.0.0.1:" + listener.getAddress().getPort() + "/");
            new LanguagePackViewModel(RuntimeEnvironment.getApplication()).getLanguageList();
            waitFor("request", () -> sent[0] != null);
            assertEquals("zh-TW", sent[0]);
        } finally {
            listener.stop(0);
            System.setProperty("syvarix.api", server.url());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: below it the list shows two rows
    public void helpCentreGroupsQuestionsByTypeAndShowsAnswers() {
        SetingActivity seting = start(SetingActivity.class, null);
        click(rowOf(seting.findViewById(R.id.recycler_view), "Help center"));
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, nextStarted(seting)).setup().get();
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // Only the two type headers show until one is clicked.
        waitFor("groups", () -> list.getChildCount() == 2);
        assertEquals("Account | VIP", texts(list));
        click(rowOf(list, "VIP"));
        // Clicking a type expands its two questions beneath it; clicking it again collapses them.
        waitFor("expanded", () -> list.getChildCount() == 4);
        assertEquals("Account | VIP | How do I activate a VIP card? | What is a day card?", texts(list));
        click(rowOf(list, "How do I activate a VIP card?"));
        // An answer is shown in the prompt dialog rather than inside the list.
        View prompt = dialog(help, "prompt");
        assertEquals("Open Me > Invitation code, or scan the card's QR code. | OK", texts(prompt));
        click(prompt.findViewById(R.id.tv_determine));
        click(rowOf(list, "VIP"));
        waitFor("collapsed", () -> list.getChildCount() == 2);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackWithAPictureIsStoredOnTheServer() throws Exception {
        HelpCenterActivity help = start(HelpCenterActivity.class, null);
        // Without a picture it is not sent.
        ((EditText) help.findViewById(R.id.et_content)).setText("The player stops");
        click(help.findViewById(R.id.tv_submit));
        // The screen refuses before sending, asking for both a picture and a description.
        assertEquals("Please add a picture and a description", latestToast());

        click(help.findViewById(R.id.iv_picture));
        // The picture button asks for a picture through ACTION_PICK; the test answers with a file
        // it writes itself.
        Intent pick = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(help.getCacheDir(), "screen.jpg");
        // A few fixed bytes, compared later byte for byte with what the server stored.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // nanoTime makes the text unique, so this test's entry can be found among feedbacks other
        // tests left on the server.
        String content = "The player stops " + System.nanoTime();
        ((EditText) help.findViewById(R.id.et_content)).setText(content);
        ((EditText) help.findViewById(R.id.et_phone)).setText("13900000000");
        click(help.findViewById(R.id.tv_submit));
        // The screen clears the text once the server accepts it.
        waitFor("sent", () -> text(help, R.id.et_content).isEmpty());
        assertEquals("Thank you for your feedback", latestToast());
        Map<String, Object> stored = null;
        for (Map<String, Object> one : (List<Map<String, Object>>) field(server.store(), "feedbacks")) {
            // The last entry holding this text is kept.
            stored = content.equals(one.get("content")) ? one : stored;
        }
        assertEquals("13900000000", stored.get("phone"));
        // The server records the picture as a path under files/; stripping that prefix gives the
        // key of its stored bytes.
        String img = ((String) stored.get("img")).substring("files/".length());
        assertArrayEquals(bytes, ((Map<String, byte[]>) field(server.store(), "files")).get(img));
    }

    @Test
    public void theServerRefusesAnEmptyFeedbackWithItsMessage() throws Exception {
        File picture = File.createTempFile("feedback", ".jpg");
        // Called on the view model directly, so the empty text reaches the server and the server's
        // own check answers.
        LiveData<Integer> answer = new FeedbackViewModel(RuntimeEnvironment.getApplication()).getFeedback(picture.getPath(), "", "13900000000");
        waitFor("answer", () -> answer.getValue() != null);
        // 0 is the value the view model posts for a refused feedback here.
        assertEquals(Integer.valueOf(0), answer.getValue());
        assertEquals("Please enter your feedback", latestToast());
    }

    @Test
    public void customerServiceAndPhoneDialogsShowTheServersConfiguration() {
        HelpCenterActivity help = start(HelpCenterActivity.class, null);
        click(help.findViewById(R.id.tv_customer_service));
        View service = dialog(help, "customerService");
        ImageView qr = service.findViewById(R.id.tv_qr_code);
        // Glide keeps its request on the view, which a target wrapped around it reads back once
        // the load has begun.
        waitFor("qr", () -> new DrawableImageViewTarget(qr).getRequest() != null);
        // The request's model field is what Glide was asked to load, here the QR image URL built
        // from the server's address.
        assertEquals(server.url() + "files/customer-service-qr.png", field(new DrawableImageViewTarget(qr).getRequest(), "model"));
        click(service.findViewById(R.id.iv_cancel));

        click(help.findViewById(R.id.tv_phone));
        View phone = dialog(help, "phone");
        // The number arrives from the server after the dialog is up.
        waitFor("number", () -> text(phone, R.id.tv_content).equals("400-000-0000"));
        click(phone.findViewById(R.id.tv_determine));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // OK opens the dialer with the number rather than placing a call.
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    /** The view of the dialog shown under this tag, once it is up. */
    private static View dialog(FragmentActivity activity, String tag) {
        // Both checks are needed, since a fragment is added before its view is made.
        waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void theSignOutPromptComesBackWhenTheScreenTurns() {
        logIn();
        // A controller is kept so the same activity can be recreated below.
        ActivityController<SetingActivity> turned = controller(new Intent(RuntimeEnvironment.getApplication(), SetingActivity.class));
        click(turned.get().findViewById(R.id.tv_sign_out));
        dialog(turned.get(), "prompt");
        // Recreating destroys the activity as a screen turn does; the fragment manager restores
        // the dialog under the same tag in the new instance.
        turned.recreate();
        assertEquals("Sign out now? | Cancel | OK", texts(dialog(turned.get(), "prompt")));
    }
}
