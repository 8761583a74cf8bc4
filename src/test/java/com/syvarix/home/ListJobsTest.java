/*
 * Robolectric tests of the course, video and audio list screens that the home feed opens. fromHome
 * logs in, loads the feed, taps a chosen view in one feed row and returns the started Intent; open
 * checks that Intent's target and builds the activity from it. Paging works through scrollToEnd,
 * which scrolls to the last adapter position and so asks for the next page. pageToEnd repeats this
 * until the expected row count is reached and then checks for the "load end" footer. failNextPage
 * swaps the API property for a dead address after page 1 and returns the old address, which the
 * test puts back before it retries.
 */
package com.syvarix.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.bean.VideoNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.dialog.ShareDialog;
import com.syvarix.home.activity.AudioListActivity;
import com.syvarix.home.activity.CourseClassifiActivity;
import com.syvarix.home.activity.CourseListActivity;
import com.syvarix.home.activity.VideoListActivity;
import com.syvarix.home.model.CourseListViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course, video and audio lists that the home feed opens. */
public class ListJobsTest extends AppTestBase {

    @Test
    public void categoryListsItsCoursesPagedAndOpensOne() {
        // Row 1 is the category row; the second child of its nested list is the category that the
        // title then shows as "Body".
        Intent intent = fromHome(1, row -> ((RecyclerView) row.findViewById(R.id.recycler_view)).getChildAt(1));
        CourseClassifiActivity screen = open(intent, CourseClassifiActivity.class);
        assertEquals("Body", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A page holds ten rows, so 11 rows in all means a second page of one row.
        waitFor("page 1", () -> adapter.getData().size() == 10);
        assertTrue(texts(list), texts(list).contains("Breathing yoga | Zhao Ming"));
        // After paging, the first row must still be the first course, which opens course 3.
        pageToEnd(list, 11);
        openFirstRow(list);
        Intent course = nextStarted(screen);
        assertEquals(CourseDetailsActivty.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getBundleExtra("data").getInt("course_id"));
    }

    @Test
    public void moreOnPremiumCoursesListsAllCoursesPaged() {
        CourseListActivity screen = open(fromHome(4, row -> row.findViewById(R.id.tv_more)), CourseListActivity.class);
        assertEquals("Courses", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("page 1", () -> adapter.getData().size() == 10);
        assertTrue(texts(list), texts(list).contains("Meditation for beginners | Lin Qing"));
        // Fifteen courses arrive as a page of ten and a page of five.
        pageToEnd(list, 15);
        openFirstRow(list);
        assertEquals(1, nextStarted(screen).getBundleExtra("data").getInt("course_id"));
    }

    @Test
    public void failedPageShowsRetryFooterAndTapLoadsIt() throws Exception {
        // The list is started directly, without logging in or going through the feed.
        CourseListActivity screen = start(CourseListActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        String api = failNextPage(list);
        // The failed request adds nothing, so the ten rows of page 1 stay.
        assertEquals(10, adapter.getData().size());
        System.setProperty("syvarix.api", api);
        // Positions 0 to 9 are data rows, so position 10 is the footer that shows the failure;
        // tapping it asks for the page again, and the scroll keeps the footer in view until page 2
        // brings the total to 15.
        click(list.getLayoutManager().findViewByPosition(10));
        scrollToEnd(list);
        waitFor("page 2", () -> adapter.getData().size() == 15);
    }

    @Test
    public void hotVideosPlayInlineLikeShareAndOpen() {
        VideoListActivity screen = open(fromHome(5, row -> row.findViewById(R.id.tv_more)), VideoListActivity.class);
        assertEquals("Video college", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("page 1", () -> adapter.getData().size() == 10);
        // Each row carries its own inline video player view.
        assertTrue(list.getChildAt(0).findViewById(R.id.gsyv_list_video) != null);
        pageToEnd(list, 12);

        int at = 0;
        while (((VideoNodeBean) adapter.getData().get(at)).isIs_praise()) at++;
        assertTrue("a lesson on page 1 not liked yet", at < 10);
        VideoNodeBean node = (VideoNodeBean) adapter.getData().get(at);
        int likes = node.getPraise_count();
        View row = rowAt(list, at);
        click(row.findViewById(R.id.tv_like));
        // A tap updates the row at once: the count rises by one and the text takes the liked
        // colour.
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.tv_like)).getText().toString());
        assertEquals(screen.getResources().getColor(R.color.color57DBC7), ((TextView) row.findViewById(R.id.tv_like)).getCurrentTextColor());
        // reopened reads a freshly started list, so this wait confirms that the server stored both
        // the like and the new count, not just the row.
        waitFor("like stored", () -> {
            VideoNodeBean again = reopened(node.getCourse_node_id());
            return again.isIs_praise() && again.getPraise_count() == likes + 1;
        });

        click(row.findViewById(R.id.tv_share));
        // Share opens a ShareDialog under the fragment tag "share".
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareDialog);
        click(row);
        Intent lesson = nextStarted(screen);
        assertEquals(CollegaDetailsActivty.class.getName(), lesson.getComponent().getClassName());
        assertEquals(node.getCourse_node_id(), lesson.getBundleExtra("data").getInt("course_node_id"));
        // Besides the lesson id, the lesson screen gets the row's adapter index as "position".
        assertEquals(at, lesson.getBundleExtra("data").getInt("position"));
    }

    @Test
    public void hotAudioListsAudioLessonsAndOpensOne() {
        AudioListActivity screen = open(fromHome(7, row -> row.findViewById(R.id.tv_more)), AudioListActivity.class);
        assertEquals("Audio college", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The audio list has only five lessons, so pageToEnd's loop never runs and it only checks
        // the end footer.
        waitFor("page 1", () -> adapter.getData().size() == 5);
        assertTrue(texts(list), texts(list).contains("Counting breaths | Lin Qing"));
        pageToEnd(list, 5);
        openFirstRow(list);
        Intent lesson = nextStarted(screen);
        assertEquals(CollegaDetailsActivty.class.getName(), lesson.getComponent().getClassName());
        // The first audio row opens lesson 103.
        assertEquals(103, lesson.getBundleExtra("data").getInt("course_node_id"));
    }

    /** Logs in, shows the home feed and clicks the view that target picks in one feed row; the screen it starts. */
    private static Intent fromHome(int row, Function<View, View> target) {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        waitFor("feed", () -> feed.getAdapter().getItemCount() == 8);
        // The row may lie below the screen, so it is scrolled into view and the main looper idled
        // to lay it out before findViewByPosition looks it up.
        feed.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        click(target.apply(feed.getLayoutManager().findViewByPosition(row)));
        return nextStarted(main);
    }

    private static <A extends Activity> A open(Intent intent, Class<A> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs the work that setup posts, so the first page request has started before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Scrolls to the footer until the list holds all rows, then checks that the footer says there are no more. */
    private static void pageToEnd(RecyclerView list, int rows) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Each pass notes the size, scrolls to the footer and waits for it to grow. For 11 rows:
        // the first pass grows 10 to 11 and the loop ends.
        while (adapter.getData().size() < rows) {
            int had = adapter.getData().size();
            scrollToEnd(list);
            waitFor("next page", () -> adapter.getData().size() > had);
        }
        // One more scroll shows the footer, which must now be in its "no more" state, and the
        // total must match exactly, with no extra page.
        scrollToEnd(list);
        assertTrue(shown(list, R.id.load_more_load_end_view));
        assertEquals(rows, adapter.getData().size());
    }

    /** Once page 1 is in, the network goes and the next page fails; the API's address, to bring it back. */
    private static String failNextPage(RecyclerView list) throws Exception {
        // Waiting for page 1 first makes sure that only the next page's request hits the dead
        // address.
        waitFor("page 1", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        String api = System.getProperty("syvarix.api");
        System.setProperty("syvarix.api", HomeJobsTest.deadUrl());
        scrollToEnd(list);
        waitFor("fail footer", () -> shown(list, R.id.load_more_load_fail_view));
        return api;
    }

    static void scrollToEnd(RecyclerView list) {
        // The last adapter position lies past the data rows; scrolling there brings the load-more
        // footer into view, which asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(RecyclerView list, int footerViewId) {
        // The footer view is null until it is attached, so a missing view counts as not shown.
        View view = list.findViewById(footerViewId);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    static View rowAt(RecyclerView list, int position) {
        // Scrolling and idling lay the row out; without them findViewByPosition would return null
        // for an off-screen row.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void openFirstRow(RecyclerView list) {
        click(rowAt(list, 0));
    }

    /** The lesson as a newly opened video list shows it (its first page). */
    private static VideoNodeBean reopened(int courseNodeId) {
        // A new screen fetches from the server again, so what it shows is what the server stored.
        // get throws if the lesson is not on the first page of ten.
        VideoListActivity again = start(VideoListActivity.class, null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter();
        waitFor("list", () -> adapter.getData().size() == 10);
        return adapter.getData().stream().map(o -> (VideoNodeBean) o).filter(n -> n.getCourse_node_id() == courseNodeId).findFirst().get();
    }

    @Test
    public void overlappingPageRequestsEachAnswerTheirOwnCaller() {
        CourseListViewModel model = new CourseListViewModel(RuntimeEnvironment.getApplication());
        // All four requests are made before any answers, so two pages of the same list are in
        // flight at once; eachAnswered checks that each LiveData gets its own answer.
        eachAnswered(model.getCourseList(1), model.getCourseList(2), model.getCourseClassifiList(1, "1", null, null),
                model.getCourseClassifiList(2, "1", null, null));
    }

    /** A failed load ends the wait: the video list's next page offers a retry, the audio list's first closes its loading box. */
    @Test
    public void failedLoadsOfTheVideoAndAudioListsEndTheirWait() throws Exception {
        VideoListActivity videos = start(VideoListActivity.class, null);
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        String api = failNextPage(list);
        // After the failed page, pull to refresh on the video list is still enabled.
        assertTrue(videos.findViewById(R.id.swipe_refresh_layout).isEnabled());
        AudioListActivity audio = start(AudioListActivity.class, null);
        // The audio list opens against the dead address; its loading dialog, tagged "loda", must
        // be removed when the first load fails.
        waitFor("audio failed", () -> audio.getSupportFragmentManager().findFragmentByTag("loda") == null);
        System.setProperty("syvarix.api", api);
        // Position 10 is the retry footer again; the video list's second page holds two lessons,
        // making 12.
        click(list.getLayoutManager().findViewByPosition(10));
        waitFor("page 2", () -> adapter.getData().size() == 12);
    }
}
