/*
 * Robolectric tests that drive MainActivity through the shared base helpers, each starting from
 * reset singletons against the in-process API server that all tests share. Tests that need an
 * account log in first. The update-check test edits the server's seeded version by reflection and
 * restores it in finally, so that later tests still see the newer version. Private helpers check
 * which tab fragment is visible and how the tabs are styled, and let smooth scrolls finish.
 */
package com.syvarix.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.fragmetn.CollegaFragment;
import com.syvarix.dialog.PromptDialog;
import com.syvarix.home.fragment.HomeFragment;
import com.syvarix.home.model.UpdatedVersionViewModel;
import com.syvarix.login.activity.LoginActivity;
import com.syvarix.me.activity.SetingActivity;
import com.syvarix.me.fragment.MeFragment;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, the update check, back-to-exit, the floating player and sign-out. */
public class MainJobsTest extends AppTestBase {

    @Test
    public void choosingATabShowsItsFragmentAndMarksTheTab() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.bottom_tablayout);
        // texts joins the visible tab labels with " | ", so this also checks their order.
        assertEquals("Home | College | Me", texts(tabs));
        // Home is the initial tab; the other fragments may not be added yet, which assertShown
        // accepts as hidden.
        assertShown(main, HomeFragment.class, CollegaFragment.class, MeFragment.class);
        assertTabs(main, tabs, 0);
        // click waits past the app's click interval first, so taps made back to back are not
        // dropped.
        click(tabs.getTabAt(2).view);
        assertShown(main, MeFragment.class, HomeFragment.class, CollegaFragment.class);
        assertTabs(main, tabs, 2);
        click(tabs.getTabAt(1).view);
        assertShown(main, CollegaFragment.class, HomeFragment.class, MeFragment.class);
        assertTabs(main, tabs, 1);
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAnEqualOneDoesNot() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The seeded 9.9.9 is newer than the app, so the dialog tagged updatedVersion appears once
        // the asynchronous check answers.
        waitFor("update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("updatedVersion") != null);
        String shown = texts(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updatedVersion")).getView());
        assertTrue(shown, shown.contains("V 9.9.9") && shown.contains("1. Faster lesson loading"));

        // Reaches the store's private seed object and its version JsonObject by reflection;
        // changing that object in place changes what the next update check returns.
        Field seed = server.store().getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        Field field = seed.getType().getDeclaredField("version");
        field.setAccessible(true);
        JsonObject version = (JsonObject) field.get(seed.get(server.store()));
        version.addProperty("version", "1.0.0");
        try {
            MainActivity same = start(MainActivity.class, null);
            // await returns only once a check has been answered with 1.0.0, which gives the
            // screen's own request time to answer before the dialog's absence is checked.
            await(new UpdatedVersionViewModel(same.getApplication()).getUpdatedVersion());
            assertNull(same.getSupportFragmentManager().findFragmentByTag("updatedVersion"));
            // fewer parts, yet newer: 1.1 is above 1.0.0
            version.addProperty("version", "1.1");
            MainActivity older = start(MainActivity.class, null);
            waitFor("update to 1.1", () -> older.getSupportFragmentManager().findFragmentByTag("updatedVersion") != null);
        } finally {
            // Restores the seeded value, since the server and its state carry on into the later
            // tests of this JVM.
            version.addProperty("version", "9.9.9");
        }
    }

    @Test
    public void reselectingTheTabTwiceWithinASecondScrollsItsListToTheTop() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView().findViewById(R.id.recycler_view);
        // More than three rows leaves something to scroll past.
        waitFor("home feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        list.scrollBy(0, 2000);
        // Checking that the list really moved makes the zero offset at the end prove a scroll back
        // to the top.
        assertTrue(list.computeVerticalScrollOffset() > 0);
        TabLayout tabs = main.findViewById(R.id.bottom_tablayout);
        // Home is already selected, so this tap is a reselect.
        click(tabs.getTabAt(0).view);
        assertTrue("one reselect doesn't scroll", list.computeVerticalScrollOffset() > 0);
        // click sleeps 600 ms plus a 1 ms idle, which keeps this second reselect within one second
        // of the first.
        click(tabs.getTabAt(0).view);
        settle();
        assertEquals(0, list.computeVerticalScrollOffset());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start(MainActivity.class, null);
        // The first press only shows the toast and keeps the screen open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again_to_exit), latestToast());
        assertFalse(main.isFinishing());
        // No time is advanced between the two presses, so the second falls well inside two
        // seconds.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingALessonOpensTheMiniPlayerWhichItsCloseButtonHides() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        Bundle data = new Bundle();
        data.putInt("course_node_id", 101);
        // Builds the lesson screen directly, with the bundle under "data" as callers pass it;
        // lesson 101 is the one whose title and content are checked in the floating window.
        ActivityController<CollegaDetailsActivty> lesson = Robolectric.buildActivity(CollegaDetailsActivty.class,
                new android.content.Intent(main, CollegaDetailsActivty.class).putExtra("data", data)).setup();
        waitFor("lesson", () -> texts(lesson.get().getWindow().getDecorView()).contains("Why meditate"));
        lesson.get().onBackPressed();
        // The floating window is checked only after the lesson has been destroyed and the main
        // looper has idled.
        lesson.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View window = FloatWindow.get().getView();
        assertTrue(window.isAttachedToWindow());
        assertEquals("Meditation for beginners", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Why meditate", ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // Closing detaches the window's view and stores floatWindow as false.
        click(window.findViewById(R.id.iv_delete));
        assertFalse(window.isAttachedToWindow());
        assertFalse(SharedPreferencesUtlis.getInstance().getBoolean("floatWindow"));
    }

    @Test
    public void signingOutClosesTheMainScreenAndOpensLogin() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        // Both screens are started so that signing out can be seen to finish the main screen as
        // well as the settings screen.
        SetingActivity seting = start(SetingActivity.class, null);
        click(seting.findViewById(R.id.tv_sign_out));
        // Signing out first asks for confirmation in a PromptDialog tagged "prompt".
        PromptDialog prompt = (PromptDialog) seting.getSupportFragmentManager().findFragmentByTag("prompt");
        assertTrue(texts(prompt.getView()).contains(main.getString(R.string.determine_sign_out)));
        click(prompt.getView().findViewById(R.id.tv_determine));
        assertTrue(main.isFinishing());
        assertTrue(seting.isFinishing());
        // After confirming, login is the next screen started, and the stored login flag and token
        // are cleared.
        assertEquals(LoginActivity.class.getName(), nextStarted(seting).getComponent().getClassName());
        assertFalse(SharedPreferencesUtlis.getInstance().getBoolean("isLogo"));
        assertEquals("", SharedPreferencesUtlis.getInstance().getString("userToken"));
    }

    /** The first fragment class is shown, the others (if added) hidden. */
    @SafeVarargs
    private static void assertShown(MainActivity main, Class<? extends Fragment> shown, Class<? extends Fragment>... hidden) {
        // Idles first so the fragment transactions from the tab click are applied before
        // visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown.getSimpleName(), main.getSupportFragmentManager().findFragmentByTag(shown.getName()).isVisible());
        for (Class<? extends Fragment> cls : hidden) {
            Fragment other = main.getSupportFragmentManager().findFragmentByTag(cls.getName());
            // A fragment that was never added returns null and counts as hidden.
            assertTrue(cls.getSimpleName(), other == null || !other.isVisible());
        }
    }

    /** The selected tab has the selected icon and white text; the others the plain icon and dimmed text. */
    private static void assertTabs(MainActivity main, TabLayout tabs, int selected) {
        int[] icons = {R.drawable.ic_home, R.drawable.ic_college, R.drawable.ic_me}, selectedIcons = {R.drawable.ic_home1, R.drawable.ic_college1, R.drawable.ic_me1};
        for (int i = 0; i < 3; i++) {
            TextView tab = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
            // The selected tab uses the full white text color, the others the dimmed one.
            assertEquals(main.getResources().getColor(i == selected ? R.color.colorffffff : R.color.color70ffffff), tab.getCurrentTextColor());
            // Each getDrawable call returns a new object, so drawables are compared by constant
            // state, which drawables from the same resource share; index 1 is the top drawable,
            // where the tab icon sits.
            assertEquals(main.getResources().getDrawable(i == selected ? selectedIcons[i] : icons[i]).getConstantState(),
                    tab.getCompoundDrawables()[1].getConstantState());
        }
    }

    /** Lets a smooth scroll run its frames. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
