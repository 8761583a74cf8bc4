/*
 * Drives the learning-record and order-management screens through Robolectric against the test
 * server, seeding data the way the app's own view models send it. learn and order call those view
 * models directly and wait for their LiveData to be set, so records and orders exist before any
 * screen is opened. page finds each view-pager tab's list by the tag the pager gives its fragment,
 * and rows counts adapter data rather than views. Tabs after the first are clicked before their
 * page is looked up, since page waits for that page's fragment view to exist.
 */
package com.syvarix.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.college.model.CoursePayViewMoldel;
import com.syvarix.me.activity.LearningRecordActivity;
import com.syvarix.me.activity.OrderManageActivity;
import com.syvarix.me.model.LearningRecordViewModel;
import com.syvarix.pay.bean.WeChatBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;

import static com.syvarix.me.MeJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Learning records and orders. */
public class RecordJobsTest extends AppTestBase {

    @Test
    public void learningRecordsListLessonsWithProgressAndOpenThem() {
        signUp();
        // The position is in milliseconds: 210000 of the lesson's 420000 ms gives the 50% checked
        // below, and 1500000 of 1500000 ms gives 100%.
        learn(402, 210000); // "The horizontal stroke", 420 s: half of it
        learn(503, 1500000); // "Tea talk", 1500 s: all of it
        MainActivity main = start(MainActivity.class, null);
        click(rowOf(openMeTab(main), main.getString(R.string.learning_record)));
        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class, nextStarted(main)).setup().get();
        RecyclerView video = page(records, 0);
        // The list fills only after the server answers, so the first row's title is waited for
        // before its texts are read.
        waitFor("video records", () -> video.getChildCount() > 0 && text(video.getChildAt(0), R.id.tv_title).equals("The horizontal stroke"));
        assertEquals("The horizontal stroke | Chen Yu | Played 50%", texts(video.getChildAt(0)));
        assertEquals(1, rows(video));
        // The bar holds the same percentage as the text, 210000 / 420000 = 50.
        assertEquals(50, ((ProgressBar) video.getChildAt(0).findViewById(R.id.progress)).getProgress());
        click(video.getChildAt(0));
        Intent lesson = nextStarted(records);
        assertEquals(CollegaDetailsActivty.class.getName(), lesson.getComponent().getClassName());
        // The node id passed to learn comes back as the lesson screen's key.
        assertEquals(402, lesson.getBundleExtra("data").getInt("course_node_id"));

        // Selecting the second tab makes the pager build the audio page, which page then waits
        // for.
        click(((SmartTabLayout) records.findViewById(R.id.tab_layout)).getTabAt(1));
        RecyclerView audio = page(records, 1);
        waitFor("audio records", () -> audio.getChildCount() > 0 && text(audio.getChildAt(0), R.id.tv_title).equals("Tea talk"));
        assertEquals("Tea talk | Chen Yu | Played 100%", texts(audio.getChildAt(0)));
        assertEquals(1, rows(audio));
    }

    @Test
    public void ordersAreListedByStatusAndACourseOrderOpensTheCourse() {
        signUp();
        order(3);
        // markPaid returns true only when it finds the order number that order returned; the
        // course 3 order stays unpaid.
        assertTrue(server.store().markPaid(order(5))); // the payment itself: the test's alone
        MainActivity main = start(MainActivity.class, null);
        click(rowOf(openMeTab(main), main.getString(R.string.order_management)));
        OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class, nextStarted(main)).setup().get();
        RecyclerView all = page(orders, 0);
        // Two rows are waited for, with the later, paid order on top.
        waitFor("all orders", () -> all.getChildCount() > 1 && text(all.getChildAt(0), R.id.tv_content).equals("The way of tea"));
        // Only the all-orders tab puts a status icon left of the status text; the filtered tabs
        // below expect none, which assertRow reads as 0.
        assertRow(all.getChildAt(0), "Purchased", "The way of tea", "￥29.90", R.drawable.ic_paid);
        assertRow(all.getChildAt(1), "Awaiting payment", "Breathing yoga", "￥19.90", R.drawable.ic_wait_pay);
        assertEquals(2, rows(all));

        click(((SmartTabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1));
        RecyclerView waiting = page(orders, 1);
        waitFor("unpaid orders", () -> waiting.getChildCount() > 0 && text(waiting.getChildAt(0), R.id.tv_content).equals("Breathing yoga"));
        assertRow(waiting.getChildAt(0), "Awaiting payment", "Breathing yoga", "￥19.90", 0);
        assertEquals(1, rows(waiting));

        click(((SmartTabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2));
        RecyclerView bought = page(orders, 2);
        waitFor("paid orders", () -> bought.getChildCount() > 0 && text(bought.getChildAt(0), R.id.tv_content).equals("The way of tea"));
        assertRow(bought.getChildAt(0), "Purchased", "The way of tea", "￥29.90", 0);
        assertEquals(1, rows(bought));
        // A paid order opens the course itself rather than a lesson, keyed by course_id.
        click(bought.getChildAt(0));
        Intent course = nextStarted(orders);
        assertEquals(CourseDetailsActivty.class.getName(), course.getComponent().getClassName());
        assertEquals(5, course.getBundleExtra("data").getInt("course_id"));
    }

    @Test
    public void ordersLoadPageByPageToTheEnd() {
        signUp();
        // Twelve orders need two pages, since the first answer holds ten.
        for (int i = 0; i < 12; i++) {
            order(1);
        }
        OrderManageActivity orders = start(OrderManageActivity.class, null);
        RecyclerView all = page(orders, 0);
        // The adapter counts the load-more footer as an item, so ten orders give 11.
        waitFor("first page", () -> all.getAdapter().getItemCount() == 11); // ten rows and the load-more footer
        waitFor("all pages", () -> {
            // Scrolling to the last item on every check brings the footer into view, which asks
            // for the next page; 12 orders plus the footer give 13, and the visible load-end view
            // shows nothing more is left.
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            View end = orders.findViewById(R.id.load_more_load_end_view);
            return all.getAdapter().getItemCount() == 13 && end != null && end.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void withoutLoginRecordsAndOrdersShowNoDataAndTheServersMessage() {
        // No signUp here, so the requests go out without a user and the server's refusal message
        // is shown as a toast.
        LearningRecordActivity records = start(LearningRecordActivity.class, null);
        waitFor("no video records", () -> "No data".equals(texts(page(records, 0))));
        assertEquals("Please log in first", latestToast());
        OrderManageActivity orders = start(OrderManageActivity.class, null);
        waitFor("no orders", () -> "No data".equals(texts(page(orders, 0))));
    }

    /** The list on the view pager's page at this position. */
    private static RecyclerView page(FragmentActivity activity, int position) {
        // The support library's pager adapter tags each page's fragment with android:switcher, the
        // pager's view id and the position.
        String tag = "android:switcher:" + R.id.view_pager + ":" + position;
        waitFor("page " + position, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        // The list is looked up inside the fragment's own view, since every page holds a list
        // under the same id.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
    }

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, which leaves out the load-more footer and rows not laid out,
        // unlike getChildCount.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void assertRow(View row, String status, String name, String money, int icon) {
        // Status, name and amount are joined with " | " so one failure shows all three.
        assertEquals(status + " | " + name + " | " + money, text(row, R.id.tv_status) + " | " + text(row, R.id.tv_content) + " | " + text(row, R.id.tv_money));
        // Index 0 of getCompoundDrawables is the left drawable; a missing one is compared as 0,
        // meaning no icon.
        Drawable left = ((TextView) row.findViewById(R.id.tv_status)).getCompoundDrawables()[0];
        assertEquals(icon, left == null ? 0 : shadowOf(left).getCreatedFromResId());
    }

    /** A lesson seen or heard up to this point (ms), sent as the lesson screen sends it (no time spent). */
    private static void learn(int node, int position) {
        // Start and end times are equal, so no time is spent and only the position is recorded.
        LiveData<Integer> sent = new CollegaDetailsViewModel(RuntimeEnvironment.getApplication())
                .getLearningRecordTime(node, "2026-01-01 10:00:00", "2026-01-01 10:00:00", position);
        // The value is set once the server answers, so the record exists before any screen asks
        // for it.
        waitFor("learning record", () -> sent.getValue() != null);
    }

    /** An unpaid WeChat order for this course, made as the pay screen makes it; its number. */
    private static String order(int course) {
        LiveData<WeChatBean> made = new CoursePayViewMoldel(RuntimeEnvironment.getApplication()).getWeChatPay(String.valueOf(course), 1);
        waitFor("order", () -> made.getValue() != null);
        // The last order in the store's list is taken as the one just made, so the store must keep
        // orders in the order they were made.
        List<Store.Order> all = server.store().orders();
        return all.get(all.size() - 1).order_no;
    }

    /** Video records, then audio records, asked for before the first answer: each list gets its own. */
    @Test
    public void videoAndAudioRecordsAskedAtOnceEachAnswerTheirCaller() {
        signUp();
        // One view model instance serves both lists, so both requests come from the same object.
        LearningRecordViewModel model = new LearningRecordViewModel(RuntimeEnvironment.getApplication());
        eachAnswered(model.getLearningRecordVideo(1), model.getLearningRecordAudio(1));
    }
}
