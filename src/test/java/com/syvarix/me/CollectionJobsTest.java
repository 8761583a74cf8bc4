/*
 * Tests the collection and followed-tutor lists. Each test first creates state on the server
 * through the app's own view models, then opens the list screen. It removes one entry with the
 * swipe menu and another by toggling it on its detail screen, and checks both the rows and the
 * server's record. openAndBack takes a row's detail screen through loading, one toggle and its
 * back button, then hands that screen's result to the list activity by hand, because Robolectric
 * does not deliver results between activities by itself.
 */
package com.syvarix.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.me.activity.CourseCollectionActivity;
import com.syvarix.me.activity.TutorListActivity;
import com.syvarix.me.fragment.CollectionCourseFragment;
import com.syvarix.me.fragment.CollectionSectionFragment;
import com.syvarix.me.model.TutorDetailsViewModel;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.syvarix.college.LessonJobsTest.*;
import static com.syvarix.college.TutorJobsTest.followed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections and my followed tutors.
 */
public class CollectionJobsTest extends AppTestBase {

    /**
     * Waits until the fragment's swipe list shows count rows, then returns the list.
     */
    static RecyclerView page(Fragment page, int count) {
        return rows(page.getView().findViewById(R.id.swipe_recycler_view), count);
    }

    /** Taps the row's swipe-menu button, as after swiping the row open. */
    static void swipeMenu(View row) {
        // A row may hold a swipe menu on either side. The first button of each non-empty menu is
        // clicked directly, with no swipe gesture.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof SwipeMenuView && ((ViewGroup) child).getChildCount() > 0) click(((ViewGroup) child).getChildAt(0));
        }
    }

    /** Opens the screen a row asked for, does something there, leaves by its back button and hands its result to the list. */
    static void openAndBack(Activity list, int loaded, int toggle) {
        Intent asked = nextStarted(list);
        Activity screen = open(asked);
        // loaded is the id of a text that fills in once the detail screen has its data. toggle is
        // the collect or follow control, which must also be visible before it is tapped.
        waitFor("loaded", () -> text(screen, loaded).length() > 0 && screen.findViewById(toggle).getVisibility() == View.VISIBLE);
        String before = text(screen, toggle);
        click(screen.findViewById(toggle));
        // A change in the toggle's text shows the server has answered before the screen is left.
        waitFor("toggled", () -> !text(screen, toggle).equals(before));
        click(screen.findViewById(R.id.iv_back));
        // The detail screen's own result code and intent go to the list's onActivityResult, which
        // updates the list.
        shadowOf(list).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void collectionsListCoursesAndLessonsPagedSwipeUncollectsAndUncollectedOnItsScreenLeaves() {
        signUp();
        CollegaDetailsViewModel model = new CollegaDetailsViewModel(RuntimeEnvironment.getApplication());
        // getCollection(id, type) collects an item. Type 1 is used for courses 1 and 4, and type 2
        // for eleven lessons, one more than a page.
        await(model.getCollection(1, 1));
        await(model.getCollection(4, 1));
        for (int id : new int[]{101, 102, 103, 104, 201, 202, 203, 301, 302, 303, 304}) await(model.getCollection(id, 2));
        CourseCollectionActivity screen = start(CourseCollectionActivity.class, null);
        assertEquals("Course collection", text(screen, R.id.tv_title));
        assertEquals("Courses | Lessons", texts(screen.findViewById(R.id.tab_layout)));
        RecyclerView courses = page(fragment(screen, CollectionCourseFragment.class), 2);
        assertTrue(texts(courses).matches("Calligraphy at home \\| Chen Yu .* \\| Meditation for beginners \\| Lin Qing .*"));
        RecyclerView lessons = page(fragment(screen, CollectionSectionFragment.class), 10);
        // loadAll pages the lessons list to its end; eleven lessons means a second page holding
        // one.
        assertEquals(11, loadAll(lessons));

        swipeMenu(row(courses, 0));
        // One course row left and only course 1 on the server show that the swipe removed course
        // 4, which was the first row.
        rows(courses, 1);
        assertEquals("[1]", collected(1).toString());

        click(row(lessons, 0));
        Bundle asked = shadowOf(screen).peekNextStartedActivity().getBundleExtra("data");
        // The first lesson row is lesson 304, the last one collected, so the list shows the newest
        // first. The started screen gets that id, type 2 and position 0.
        assertEquals("304 2 0", asked.getInt("course_node_id") + " " + asked.getInt("type") + " " + asked.getInt("position"));
        openAndBack(screen, R.id.tv_title, R.id.tv_collection1);
        // Uncollecting on the detail screen removes the lesson from the list once its result comes
        // back, leaving ten.
        rows(lessons, 10);
        assertEquals(10, collected(2).size());

        click(row(courses, 0));
        // A course opens a different detail screen, which has its own ids for the loaded text and
        // the toggle.
        openAndBack(screen, R.id.tv_content, R.id.tv_collection);
        rows(courses, 0);
        assertEquals("[]", collected(1).toString());
    }

    @Test
    public void loggedOutCollectionsShowTheServerMessageAndNoRows() {
        // With no signUp or logIn, the server refuses with its toast and the course page shows its
        // empty text.
        CourseCollectionActivity screen = start(CourseCollectionActivity.class, null);
        waitFor("refused", () -> "Please log in first".equals(latestToast()));
        assertTrue(texts(fragment(screen, CollectionCourseFragment.class).getView().findViewById(R.id.swipe_recycler_view)).startsWith("No data"));
    }

    @Test
    public void followedTutorsListedSwipeUnfollowsAndUnfollowedOnTheirScreenLeaves() {
        signUp();
        TutorDetailsViewModel model = new TutorDetailsViewModel(RuntimeEnvironment.getApplication());
        // The new account follows tutors 1 to 3.
        for (int id = 1; id <= 3; id++) await(model.getBefollow(id));
        Bundle type = new Bundle();
        type.putInt("type", 1);
        // type 1 makes TutorListActivity list the followed tutors.
        TutorListActivity screen = start(TutorListActivity.class, type);
        assertEquals("Followed tutors", text(screen, R.id.tv_title));
        RecyclerView tutors = rows(screen.findViewById(R.id.swipe_recycler_view), 3);
        swipeMenu(row(tutors, 0));
        rows(tutors, 2);
        // After the first row's tutor is unfollowed by swipe, the server still holds the other two
        // in this order.
        assertEquals("[Zhao Ming, Chen Yu]", followed().toString());
        click(row(tutors, 1));
        // Unfollowing the second row's tutor on their screen leaves only Zhao Ming, both in the
        // list and on the server.
        openAndBack(screen, R.id.tv_name, R.id.tv_attention);
        rows(tutors, 1);
        assertTrue(texts(tutors).startsWith("Zhao Ming"));
        assertEquals("[Zhao Ming]", followed().toString());
    }
}
