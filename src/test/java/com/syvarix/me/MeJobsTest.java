/*
 * Exercises the me tab of MainActivity and the screens behind it: the profile header and menu
 * rows, daily check-in and its week calendar, and editing the profile with avatar upload, date
 * picker, tags and save. Each test checks the screen against the server's user record from me(),
 * which reads the store's private users map by reflection and keys it by the userId kept in shared
 * preferences. openMeTab selects the third bottom tab and waits for MeFragment's list, and the
 * other job tests in this package share text, rowOf and field. Detail screens are opened from
 * their started intents, and their results are handed back by hand.
 */
package com.syvarix.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.me.activity.CheckInActivity;
import com.syvarix.me.activity.PersonalInfoActivity;
import com.syvarix.me.adapter.MeAdapter;
import com.syvarix.me.fragment.MeFragment;
import com.syvarix.utlis.SharedPreferencesUtlis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;
import java.util.Objects;

import stubserver.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, check-in and the profile. */
public class MeJobsTest extends AppTestBase {

    @Test
    public void meTabShowsTheProfileAndItsRowsOpenTheirScreens() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        Store.User user = me();
        assertEquals(user.nickname, text(me, R.id.tv_name));
        // The check-in tile shows the number of sign-in days with a d suffix. The integral and
        // participation counters show digits with p and c suffixes.
        assertEquals(user.signins.size() + "d", text(me, R.id.tv_check_in_content));
        assertTrue(text(me, R.id.tv_integral_content).matches("\\d+p"));
        assertTrue(text(me, R.id.tv_participate_content).matches("\\d+c"));
        // The VIP badge is visible exactly when vip_time, in seconds, lies in the future.
        assertEquals(user.vip_time > System.currentTimeMillis() / 1000, me.findViewById(R.id.tv_vip).getVisibility() == View.VISIBLE);
        // The saved avatar is a full URL; removing the scheme and host leaves the path the server
        // stores.
        assertEquals(user.avatar, SharedPreferencesUtlis.getInstance().getString("avatar").replaceFirst("http://[^/]+/", ""));
        StringBuilder opened = new StringBuilder();
        // Each menu row is clicked in turn, and the short class name of the activity it started is
        // appended, giving one ordered string to compare.
        for (int row : new int[]{R.string.order_management, R.string.my_collection, R.string.concerned_tutor, R.string.learning_record,
                R.string.card_package, R.string.invitation_code, R.string.seting}) {
            click(rowOf(me, main.getString(row)));
            opened.append(nextStarted(main).getComponent().getShortClassName()).append(' ');
        }
        click(me.findViewById(R.id.tv_personal_message));
        opened.append(nextStarted(main).getComponent().getShortClassName());
        assertEquals(".me.activity.OrderManageActivity .me.activity.CourseCollectionActivity .me.activity.TutorListActivity "
                + ".me.activity.LearningRecordActivity .me.activity.CardPackageActivity .me.activity.InvitationCodeActivity "
                + ".me.activity.SetingActivity .me.activity.PersonalInfoActivity", opened.toString());
    }

    @Test
    public void withoutLoginTheMeTabShowsAnEmptyProfileAndTheServersMessage() {
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        // Logged out, the header keeps an empty name and 0d, and the server's refusal appears as
        // the latest toast.
        assertEquals("", text(me, R.id.tv_name));
        assertEquals("0d", text(me, R.id.tv_check_in_content));
        assertEquals("Please log in first", latestToast());
    }

    @Test
    public void checkInFromTheMeTabAddsADay() {
        signUp();
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        assertEquals("0d", text(me, R.id.tv_check_in_content));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_check_in_status).getVisibility());
        click(me.findViewById(R.id.constraint_check_in));
        // On a fresh account the first tap checks in directly: the counter turns to 1d, the status
        // badge hides, and the server records today's date.
        waitFor("check-in", () -> text(me, R.id.tv_check_in_content).equals("1d"));
        assertEquals(View.GONE, me.findViewById(R.id.tv_check_in_status).getVisibility());
        assertEquals("[" + LocalDate.now() + "]", me().signins.toString());
    }

    @Test
    public void afterACheckInTheTileOpensTheWeekAndTheServerRefusesASecond() {
        signUp();
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        click(me.findViewById(R.id.constraint_check_in));
        waitFor("check-in", () -> text(me, R.id.tv_check_in_content).equals("1d"));
        // The first check-in's toast is kept, so if the latest toast is still the same later, the
        // calendar's refused check-in raised none.
        String toast = latestToast();

        // Checked in today: the tile opens the calendar, whose own check-in is refused silently.
        click(me.findViewById(R.id.constraint_check_in));
        CheckInActivity checkIn = open(nextStarted(main));
        RecyclerView week = checkIn.findViewById(R.id.recycler_view);
        // getValue runs from Monday 1 to Sunday 7, so today is a 0-based index. The seventh day
        // uses a different checked icon. On a Wednesday, today is 2 and the expected icon is
        // ic_check_in1.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        int checked = today == 6 ? R.mipmap.check_in_vip1 : R.drawable.ic_check_in1;
        waitFor("week", () -> week.getChildCount() == 7 && drawable(week.getChildAt(today)) == checked);
        assertEquals("Day 1", text(week.getChildAt(0), R.id.tv_day));
        assertEquals("Day 7", text(week.getChildAt(6), R.id.tv_day));
        assertEquals(toast, latestToast());
        // Neither the tab nor the server changed: there is still one sign-in.
        assertEquals("1d", text(me, R.id.tv_check_in_content));
        assertEquals(1, me().signins.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: below it the tag list gets no room
    public void profileEditsAreSavedAndShownOnTheMeTab() throws Exception {
        signUp();
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        click(me.findViewById(R.id.iv_avatar));
        Intent open = nextStarted(main);
        // The profile screen is built from the exact intent the me tab started, so its result can
        // later be handed back against that intent.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        RecyclerView tags = info.findViewById(R.id.recycler_view);
        // The tag list has five rows, and the nickname field matches the server before any edit.
        waitFor("profile and tags", () -> tags.getChildCount() == 5 && text(info, R.id.et_nickname).equals(me().nickname));
        String oldAvatar = me().avatar;

        // A picked picture is uploaded at once.
        click(info.findViewById(R.id.iv_avatar));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(info.getCacheDir(), "me.jpg");
        // A small file is written and returned as the pick result's data URI, and the screen
        // uploads it before any save.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("avatar upload", () -> !Objects.equals(oldAvatar, me().avatar));
        String avatarUrl = SharedPreferencesUtlis.getInstance().getString("avatar");
        // The preference keeps the full avatar URL, which ends in the path the server saved.
        assertTrue(avatarUrl.endsWith(me().avatar));

        // An empty nickname is refused by the server and the screen stays.
        ((EditText) info.findViewById(R.id.et_nickname)).setText("");
        click(info.findViewById(R.id.tv_save));
        waitFor("refusal", () -> "Please enter a nickname".equals(latestToast()));
        assertFalse(info.isFinishing());

        // The name varies per run: a nanoTime of 123456789 gives 6789 and Learner 6789, so a name
        // left unchanged by a previous run cannot pass.
        String name = "Learner " + System.nanoTime() % 10000;
        ((EditText) info.findViewById(R.id.et_nickname)).setText(name);
        ((EditText) info.findViewById(R.id.et_signature)).setText("Sitting daily");
        click(info.findViewById(R.id.tv_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 1 is February and the field reads 2001-02-03.
        picker.updateDate(2001, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birthday", () -> text(info, R.id.tv_birthday).equals("2001-02-03"));
        // Tapping Music toggles one tag, so whatever its starting state, the server's tag list
        // must flip on tag 5.
        boolean musicWas = me().tags.contains("5");
        click(rowOf(tags, "Music"));
        click(info.findViewById(R.id.tv_save));
        // A successful save finishes the screen, so waiting for isFinishing waits for the server's
        // answer.
        waitFor("save", info::isFinishing);
        Store.User user = me();
        assertEquals(name, user.nickname);
        assertEquals("2001-02-03", user.birthday);
        assertEquals("Sitting daily", user.signs);
        assertEquals(!musicWas, user.tags.contains("5"));

        // The profile screen's result goes back to MainActivity, and the me tab then shows the new
        // name.
        shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        waitFor("me tab", () -> text(me, R.id.tv_name).equals(name));
        MeAdapter rows = (MeAdapter) ((RecyclerView) me.findViewById(R.id.recycler_view)).getAdapter();
        // The header row's data carries the uploaded avatar URL that was saved in preferences.
        assertEquals(avatarUrl, rows.getData().get(0).getInfo().getAvatar());
        assertNotEquals(oldAvatar, user.avatar);
    }

    /** Selects the third tab as a user would and waits for the profile row and the menu. */
    static View openMeTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.bottom_tablayout)).getTabAt(2).select();
        // Waits for the fragment added under its class name, then for its list to bind more than
        // one row and for the name view to exist.
        waitFor("me tab", () -> main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()) != null);
        View me = main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).getView();
        RecyclerView list = me.findViewById(R.id.recycler_view);
        waitFor("profile", () -> list.getAdapter() != null && list.getChildCount() > 1 && me.findViewById(R.id.tv_name) != null);
        return me;
    }

    static String text(View root, int id) {
        // The id must name a TextView in this tree; otherwise the cast or the getText call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Returns the resource id the day's icon was created from, through Robolectric's drawable
     * shadow, so icons can be compared by id.
     */
    private static int drawable(View day) {
        return shadowOf(((ImageView) day.findViewById(R.id.iv_day)).getDrawable()).getCreatedFromResId();
    }

    /** The list row (or else the view) that shows this text. */
    static View rowOf(View root, String text) {
        View found = find(root, text);
        assertTrue("no row " + text, found != null);
        View row = found;
        // Climbs parents from the matching text until the next parent is a RecyclerView. If the
        // top is reached first, the matching text view itself is returned.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.getParent() instanceof RecyclerView ? row : found;
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order, so the first exact text match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A field of the API stand-in's state (or of a stand-in view) that nothing public shows. */
    static Object field(Object owner, String name) {
        // Walks up the class chain so that private fields declared in superclasses are found too;
        // the first class that declares the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The logged-in account as the API stand-in holds it. */
    @SuppressWarnings("unchecked")
    static Store.User me() {
        // The saved userId text is parsed into the map's Integer key.
        return ((Map<Integer, Store.User>) field(server.store(), "users")).get(Integer.valueOf(SharedPreferencesUtlis.getInstance().getString("userId")));
    }

    /** The profile failed to load (no network); a profile saved from its screen then leaves the Me tab as it is. */
    @Test
    public void aProfileSavedAfterTheMeTabFailedToLoadLeavesItEmpty() throws Exception {
        logIn();
        // The unreachable URL makes the me tab's profile request fail, so its header stays empty.
        System.setProperty("syvarix.api", VipJobsTest.deadUrl());
        MainActivity main = start(MainActivity.class, null);
        View me = openMeTab(main);
        click(me.findViewById(R.id.iv_avatar));
        // Even a successful result that carries a new nickname leaves the name empty, which the
        // assertion checks.
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, new Intent().putExtra("nickname", "Renamed"));
        assertEquals("", text(me, R.id.tv_name));
    }
}
