/*
 * Robolectric tests of MainActivity's home tab, driven against the test base's server. Most tests
 * log in, start the activity and wait until the feed adapter holds eight rows; they then read row
 * texts, the banner's ViewPager and the nested lists inside single rows. Refreshes go through
 * pull, which calls the SwipeRefreshLayout's own listener. Failures come from pointing the
 * "syvarix.api" property at deadUrl, and a test that does so restores the saved value before it
 * expects data again. Taps are checked through the next started Intent and its "data" Bundle.
 */
package com.syvarix.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.activity.WebViewActivity;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.me.activity.TutorListActivity;
import com.syvarix.utlis.SharedPreferencesUtlis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of MainActivity. A tall screen lays out every feed row at once. */
@Config(qualifiers = "w411dp-h4000dp")
public class HomeJobsTest extends AppTestBase {

    @Test
    public void feedShowsServerRowsAndPullReloads() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        // The feed loads asynchronously, so every test waits for the full eight rows before
        // touching them; the tall screen qualifier keeps all eight laid out, so findViewByPosition
        // finds any of them.
        waitFor("feed", () -> feed.getAdapter().getItemCount() == 8);
        String shown = texts(feed);
        assertTrue(shown, shown.startsWith("Mind | Body | Arts | VIP | Boutique | You may like | "));
        assertTrue(shown, shown.contains("Premium courses | All courses | Lin Qing  Meditation for beginners | Zhao Ming  Breathing yoga | Chen Yu  The way of tea | Popular videos | Video college"));
        assertTrue(shown, shown.contains("Top tutors | 1.Lin Qing | 2.Zhao Ming | 3.Chen Yu | All tutors | Popular audio | Audio college"));
        // The banner's first child is its ViewPager, and two pages means the server sent two
        // banner entries.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Rows 5 and 7 each hold a nested list of four lessons.
        assertEquals(4, inner(feed, 5).getAdapter().getItemCount());
        assertEquals(4, inner(feed, 7).getAdapter().getItemCount());

        // The reference to the current data list is kept because a reload brings back the same
        // eight rows; only a new list object shows that the reload has landed.
        List<?> before = ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData();
        pull(main.findViewById(R.id.swipe_refresh_layout));
        waitFor("reload", () -> ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData() != before);
        assertEquals(8, feed.getAdapter().getItemCount());
        // Once the reload is in, the spinner that pull turned on must be off again.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void nothingFromServerShowsEmptyViewAndRefreshFailureKeepsRows() throws Exception {
        // The property is saved so it can be put back after the dead address has been used.
        String api = System.getProperty("syvarix.api");
        System.setProperty("syvarix.api", deadUrl());
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        // With nothing reachable on the first load, the feed holds only the empty view, whose text
        // is "No data".
        waitFor("empty view", () -> texts(feed).equals("No data"));

        // With the address restored, a pull alone must replace the empty view with the eight rows.
        System.setProperty("syvarix.api", api);
        pull(main.findViewById(R.id.swipe_refresh_layout));
        waitFor("feed", () -> feed.getAdapter().getItemCount() == 8);
        // A second failing pull must only stop the spinner; the eight rows loaded before stay,
        // including the tutor row.
        System.setProperty("syvarix.api", deadUrl());
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        waitFor("refresh ends", () -> !swipe.isRefreshing());
        assertEquals(8, feed.getAdapter().getItemCount());
        assertTrue(texts(feed).contains("Top tutors"));
    }

    @Test
    public void hintBubbleOnFirstStartOnly() {
        logIn();
        MainActivity first = start(MainActivity.class, null);
        View bubble = first.findViewById(R.id.iv_xiaoputi_bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // The bubble hides 3000 ms after start: at 2900 ms it is still visible, and after 100 ms
        // more it is gone; hiding it also stores the "bubble" flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, bubble.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, bubble.getVisibility());
        assertTrue(SharedPreferencesUtlis.getInstance().getBoolean("bubble"));

        // Because the flag is now stored, a second start keeps the bubble hidden from the outset.
        MainActivity next = start(MainActivity.class, null);
        assertEquals(View.GONE, next.findViewById(R.id.iv_xiaoputi_bubble).getVisibility());
    }

    @Test
    public void bannerUrlOpensInWebView() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        waitFor("feed", () -> feed.getAdapter().getItemCount() == 8);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The pager is on page 0, so its first child view is taken as that page.
        assertEquals(0, pager.getCurrentItem());
        click(pager.getChildAt(0));
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/spring", web.getStringExtra("url"));
        // Building WebViewActivity from the same Intent checks that the page loads the "url" extra
        // it was handed.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://www.example.com/spring", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedRowsOpenLessonCourseAndTutorList() {
        logIn();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView feed = feed(main);
        waitFor("feed", () -> feed.getAdapter().getItemCount() == 8);
        // Rows 2, 3, 5 and 7 list lessons; their first item is either a MyLikeAudioBean or a
        // HotAudioBean, and both carry the course_node_id that the lesson screen must receive.
        int[] lessonRows = {2, 3, 5, 7};
        for (int row : lessonRows) {
            RecyclerView items = inner(feed, row);
            Object first = ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().get(0);
            int id = first instanceof HomeBean.MyLikeAudioBean ? ((HomeBean.MyLikeAudioBean) first).getCourse_node_id()
                    : ((HomeBean.HotAudioBean) first).getCourse_node_id();
            click(items.getChildAt(0));
            Intent lesson = nextStarted(main);
            assertEquals(CollegaDetailsActivty.class.getName(), lesson.getComponent().getClassName());
            assertEquals("row " + row, id, lesson.getBundleExtra("data").getInt("course_node_id"));
        }
        // Row 4's first item opens course details for course 1, and row 6's footer opens the tutor
        // list with type 2.
        click(inner(feed, 4).getChildAt(0));
        Intent course = nextStarted(main);
        assertEquals(CourseDetailsActivty.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getBundleExtra("data").getInt("course_id"));
        click(inner(feed, 6).findViewById(R.id.footer));
        Intent tutors = nextStarted(main);
        assertEquals(TutorListActivity.class.getName(), tutors.getComponent().getClassName());
        assertEquals(2, tutors.getBundleExtra("data").getInt("type"));
    }

    private static RecyclerView feed(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The list inside one feed row. */
    private static RecyclerView inner(RecyclerView feed, int row) {
        // findViewByPosition returns null for a row that is not laid out, so callers rely on the
        // tall screen or on scrolling first.
        return feed.getLayoutManager().findViewByPosition(row).findViewById(R.id.recycler_view);
    }

    /** A pull to refresh: the spinner shows and its listener runs (Robolectric draws no spinner animation, whose end would call it). */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The refresh listener is private, so it is read by reflection. The spinner is set on
        // before onRefresh runs, as in a real pull, so tests can watch isRefreshing turn false
        // when loading ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A local address where nothing listens. */
    static String deadUrl() throws Exception {
        // Port 0 lets the system pick a free port; the socket closes at the end of the try block,
        // so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }
}
