/*
 * Robolectric tests of SearchActivity, which shows popular tags first and, after a search, three
 * result sections. The screen's single RecyclerView holds the tag block and, after a search, the
 * sections; "More" on a section swaps in a paged adapter of that section's results. When an answer
 * arrives, the search header root_title_search replaces root_title. searchFor types a keyword,
 * taps search and waits for the three sections. Failures come from HomeJobsTest.deadUrl, and
 * server.url() brings the address back.
 */
package com.syvarix.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.home.activity.SearchActivity;
import com.syvarix.home.model.SearchViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen that the home tab's search opens. */
public class SearchJobsTest extends AppTestBase {

    @Test
    public void hotTagsShowAndATagSearchesIt() {
        MainActivity main = start(MainActivity.class, null);
        // The home tab's iv_xiaoputi view opens the search screen.
        click(main.findViewById(R.id.iv_xiaoputi));
        Intent intent = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("hot tags", () -> texts(list).startsWith("Popular searches"));
        // The list's first child is the popular-tags block, and its nested list holds one TextView
        // per tag; the loop picks the one reading "meditation".
        RecyclerView tags = list.getChildAt(0).findViewById(R.id.recycler_view);
        View meditation = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals("meditation")) meditation = tags.getChildAt(i);
        }
        assertTrue(texts(list), meditation != null);
        click(meditation);
        // Tapping a tag runs the search on its own: the search header appears and its field holds
        // the tag.
        waitFor("results", () -> search.findViewById(R.id.root_title_search).getVisibility() == View.VISIBLE);
        assertEquals("meditation", text(search, R.id.et_title_search));
        // The answer is shown as three sections, video first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).startsWith("Video results | More | Video   Why meditate | Lin Qing | Video   Sitting posture | Lin Qing | Audio results"));
    }

    @Test
    public void keywordShowsSectionsAndRowsOpen() {
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // One child means only the tag block is shown, so the screen is ready for a keyword.
        waitFor("hot tags", () -> list.getChildCount() == 1);
        searchFor(search, "breath");
        assertTrue(texts(list), texts(list).startsWith("Video results | More | Video   Breathing basics | Zhao Ming | Video   Morning flow | Zhao Ming"
                + " | Video   Neck and shoulders | Zhao Ming | Audio results | More | Audio   Counting breaths | Lin Qing"));
        // The first row of the video section opens lesson 301.
        click(((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(0));
        Intent lesson = nextStarted(search);
        assertEquals(CollegaDetailsActivty.class.getName(), lesson.getComponent().getClassName());
        assertEquals(301, lesson.getBundleExtra("data").getInt("course_node_id"));
        // The tutor section is row 2 and may be off screen, so rowAt scrolls it into view first.
        View tutors = ListJobsTest.rowAt(list, 2);
        assertTrue(texts(tutors), texts(tutors).startsWith("Tutor results | More | Zhao Ming | Yoga and breathing"));
        click(((RecyclerView) tutors.findViewById(R.id.recycler_view)).getChildAt(0));
        Intent tutor = nextStarted(search);
        assertEquals(TutorDetailsActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals(2, tutor.getBundleExtra("data").getInt("author_id"));
    }

    @Test
    public void emptyKeywordIsNotSearchedAndAFailedSearchKeepsTheList() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("hot tags", () -> texts(list).startsWith("Popular searches"));
        click(search.findViewById(R.id.ic_search));
        // An empty keyword sends no request; the pause and idle give one time to appear, and the
        // plain header must still be shown afterwards.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.root_title).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.root_title_search).getVisibility());

        // A search against the dead address still switches to the search header, but the list
        // keeps the popular tags instead of emptying.
        System.setProperty("syvarix.api", HomeJobsTest.deadUrl());
        ((EditText) search.findViewById(R.id.et_search)).setText("tea");
        click(search.findViewById(R.id.ic_search));
        waitFor("answer", () -> search.findViewById(R.id.root_title_search).getVisibility() == View.VISIBLE);
        assertTrue(texts(list), texts(list).startsWith("Popular searches"));
    }

    @Test
    public void moreListsAllResultsPagedAndRowsOpen() {
        SearchActivity search = start(SearchActivity.class, null);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("hot tags", () -> list.getChildCount() == 1);
        searchFor(search, "e");
        // "More" on the video section replaces the adapter with a paged list of all video results:
        // ten, then two more, then the end footer.
        click(list.getChildAt(0).findViewById(R.id.tv_more));
        assertEquals("Video results", text(search, R.id.tv_search_title));
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor("page 1", () -> videos.getData().size() == 10);
        ListJobsTest.scrollToEnd(list);
        waitFor("page 2", () -> videos.getData().size() == 12);
        ListJobsTest.scrollToEnd(list);
        assertTrue(ListJobsTest.shown(list, R.id.load_more_load_end_view));
        click(ListJobsTest.rowAt(list, 0));
        assertEquals(101, nextStarted(search).getBundleExtra("data").getInt("course_node_id"));

        ((EditText) search.findViewById(R.id.et_title_search)).setText("Zhao");
        click(search.findViewById(R.id.ic_title_search));
        // A search from the header field builds a new adapter, and "Zhao" gives two sections, so
        // row 1's "More" opens the tutor results.
        waitFor("sections", () -> list.getAdapter() != videos && list.getAdapter().getItemCount() == 2);
        click(ListJobsTest.rowAt(list, 1).findViewById(R.id.tv_more));
        assertEquals("Tutor results", text(search, R.id.tv_search_title));
        waitFor("tutors", () -> texts(list).startsWith("Zhao Ming | Yoga and breathing"));
        // The tutor results fit on one page, so the end footer shows at once.
        assertTrue(ListJobsTest.shown(list, R.id.load_more_load_end_view));
        click(ListJobsTest.rowAt(list, 0));
        Intent tutor = nextStarted(search);
        assertEquals(TutorDetailsActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals(2, tutor.getBundleExtra("data").getInt("author_id"));
    }

    private static String text(SearchActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    @Test
    public void hotTagsThatFailLeaveTheScreenToSearch() throws Exception {
        System.setProperty("syvarix.api", HomeJobsTest.deadUrl());
        SearchActivity search = start(SearchActivity.class, null);
        boolean[] failed = {false};
        // A separate SearchViewModel observer learns when the popular-tags request has answered;
        // any value, even from a failure, sets the flag.
        new SearchViewModel(search.getApplication()).getSearchHotTag().observeForever(tags -> failed[0] = true);
        waitFor("failed hot tags", () -> failed[0]);
        // With the address restored, a search must still work on a screen whose tags never loaded.
        System.setProperty("syvarix.api", server.url());
        searchFor(search, "e");
    }

    /** Types the keyword and taps search; waits for the three result sections. */
    private static void searchFor(SearchActivity search, String keyword) {
        RecyclerView list = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        click(search.findViewById(R.id.ic_search));
        waitFor("results", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }
}
