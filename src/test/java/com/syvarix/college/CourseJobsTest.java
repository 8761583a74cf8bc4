/*
 * Drives the course detail screen under Robolectric against the stub server: opening a course,
 * collecting and uncollecting it, buying it and cancelling a purchase. The static helpers here
 * open a course by id and wait until it is shown, fetch the catalog list from its fragment, and
 * feed a WeChat pay result into the app's pay entry screen; the other helpers come statically from
 * LessonJobsTest. A purchase needs a fixed order of steps: the pay screen's tap creates the order
 * in the stub store, the test marks that order paid, then the pay result is delivered and the pay
 * screen's result is handed back to the course screen.
 */
package com.syvarix.college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.college.activity.CoursePayActivity;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.college.fragmetn.CatalogFragment;
import com.syvarix.college.fragmetn.IntroductionFragment;
import com.syvarix.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.Store;

import static com.syvarix.college.LessonJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course screen.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class CourseJobsTest extends AppTestBase {

    /** A course screen opened as its callers open it, once the course is shown. */
    static CourseDetailsActivty course(int id) {
        // The id travels inside the "data" bundle under "course_id", the same shape
        // LessonJobsTest.intent builds for every screen.
        CourseDetailsActivty screen = open(intent(CourseDetailsActivty.class, "course_id", id));
        // The collect label becomes visible once the course has loaded, so its visibility is the
        // sign that the rest of the screen can be read.
        waitFor("course " + id, () -> screen.findViewById(R.id.tv_collection).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Hands WeChat's pay result to WXPayEntryActivity, as the SDK would. */
    static void payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // setup() takes the entry screen through its lifecycle before onResp, so the response
        // reaches a fully created screen.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    static RecyclerView catalog(CourseDetailsActivty screen, int rows) {
        RecyclerView catalog = list(fragment(screen, CatalogFragment.class));
        // The child count must equal the expected row count exactly; the tall screen qualifier
        // lets a whole four-lesson catalog be laid out at once.
        waitFor("catalog", () -> catalog.getChildCount() == rows);
        return catalog;
    }

    static boolean free(RecyclerView catalog, int row) {
        // True when the row shows its free badge; in course 1 only row 0 has it, and rows 1 and 3
        // do not.
        return row(catalog, row).findViewById(R.id.iv_free).getVisibility() == View.VISIBLE;
    }

    @Test
    public void courseOpensWithCountsPriceIntroductionAndCatalog() {
        signUp();
        CourseDetailsActivty screen = course(1);
        assertEquals("Meditation for beginners | 4 lessons", text(screen, R.id.tv_content) + " | " + text(screen, R.id.tv_total));
        assertTrue(text(screen, R.id.tv_times_watched).matches("\\d+ views"));
        assertEquals("Buy course ￥9.90", text(screen, R.id.tv_pay));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_pay).getVisibility());
        assertEquals("Introduction | Catalog", texts(screen.findViewById(R.id.tab_layout)));
        View intro = fragment(screen, IntroductionFragment.class).getView();
        assertEquals("Course guide | Seven short lessons to start sitting. | Course introduction | Posture, breath and attention. | Lin Qing | Meditation teacher"
                + " | Twenty years of meditation practice.", texts(intro).replace("\n", ""));
        click(intro.findViewById(R.id.constrain_tutor));
        assertEquals(TutorDetailsActivity.class.getName() + " 1", started(screen, "author_id"));
        RecyclerView catalog = catalog(screen, 4);
        assertTrue(free(catalog, 0) && !free(catalog, 1) && !free(catalog, 3));
        // Row 2 of course 1's catalog is lesson 103, which the lesson screen receives as
        // "course_node_id".
        click(row(catalog, 2));
        assertEquals(CollegaDetailsActivty.class.getName() + " 103", started(screen, "course_node_id"));

        // course(4) opens a new screen; that course shows no buy button at all.
        assertEquals(View.GONE, course(4).findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void collectingAndUncollectingACourseChangeItsLabelAndBackTellsTheListToDropIt() {
        signUp();
        CourseDetailsActivty screen = course(2);
        assertEquals("Collect", text(screen, R.id.tv_collection));
        click(screen.findViewById(R.id.tv_collection));
        waitFor("collected", () -> text(screen, R.id.tv_collection).equals("Uncollect"));
        assertEquals(R.drawable.ic_details_collection1, icon(screen, R.id.tv_collection));
        assertEquals("[2]", collected(1).toString());
        // A new screen for course 2 also reads "Uncollect", so the state comes from the server
        // rather than from the first screen.
        assertEquals("Uncollect", text(course(2), R.id.tv_collection));
        screen.onBackPressed();
        // While the course is still collected, back leaves the result cancelled; only after
        // uncollecting does the back arrow return RESULT_OK with position 0, telling the calling
        // list to drop the row.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        click(screen.findViewById(R.id.tv_collection));
        waitFor("uncollected", () -> text(screen, R.id.tv_collection).equals("Collect"));
        assertEquals("[]", collected(1).toString());
        click(screen.findViewById(R.id.iv_back));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void buyOpensPaymentAndAPaymentUnlocksTheCatalog() {
        signUp();
        CourseDetailsActivty screen = course(3);
        RecyclerView catalog = catalog(screen, 4);
        assertFalse(free(catalog, 1));
        click(screen.findViewById(R.id.tv_pay));
        Intent toPay = nextStarted(screen);
        Bundle data = toPay.getBundleExtra("data");
        // The pay bundle carries type 1 for a course, the course id as a string, and the money as
        // a string.
        assertEquals(CoursePayActivity.class.getName() + " 1 3 1990", toPay.getComponent().getClassName() + " " + data.getInt("type") + " " + data.getString("id") + " " + data.getString("money"));
        CoursePayActivity pay = open(toPay);
        // Orders are counted first, so the order made by the tap is the one found at index
        // `before`.
        int before = server.store().orders().size();
        click(pay.findViewById(R.id.tv_determine_pay));
        // With no WeChat app present, the SDK answers with this toast after the order has been
        // made; waiting for it makes sure the order exists.
        waitFor("WeChat answer", () -> "Please install WeChat first".equals(latestToast()));
        Store.Order order = server.store().orders().get(before);
        assertEquals("1 3 1", order.goods_type + " " + order.goods_id + " " + order.status);

        assertTrue(server.store().markPaid(order.order_no)); // the payment itself: the test's alone
        // errCode 0 is WeChat's success code.
        payResult(0);
        waitFor("paid", pay::isFinishing);
        // The pay screen's result code and intent are handed to the course screen through
        // receiveResult, as when it returns from the pay screen.
        shadowOf(screen).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pay).getVisibility());
        // The same catalog list now shows rows 1 and 3 unlocked, without reopening the screen.
        assertTrue(free(catalog, 1) && free(catalog, 3));
        assertEquals(View.GONE, course(3).findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void cancelledPaymentLeavesTheCourseLocked() {
        signUp();
        CourseDetailsActivty screen = course(5);
        click(screen.findViewById(R.id.tv_pay));
        CoursePayActivity pay = open(nextStarted(screen));
        click(pay.findViewById(R.id.tv_determine_pay));
        waitFor("WeChat answer", () -> "Please install WeChat first".equals(latestToast()));
        // -2 is WeChat's user-cancel code, and no order was marked paid.
        payResult(-2);
        waitFor("cancelled", () -> "Cancelled".equals(latestToast()));
        // The pay screen stays open, so the user can try again.
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, course(5).findViewById(R.id.tv_pay).getVisibility());
    }
}
