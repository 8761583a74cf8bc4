/*
 * Drives the lesson screen, which plays a video or audio lesson under introduction, catalog and
 * comment tabs, and holds the static helpers that the course, collection and tutor tests import.
 * Each screen is started with a "data" bundle holding one int id, and each opener waits for a sign
 * that the server's answer is on screen before a test reads it. Lists are read through their
 * BaseQuickAdapter data and scrolled to a position before a row is tapped, so that its holder
 * exists. Checks of state go through the app's own view models against the stub server, so a test
 * sees what another screen would load, not what the open screen remembers.
 */
package com.syvarix.college;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.college.fragmetn.CatalogFragment;
import com.syvarix.college.fragmetn.CommentFragment;
import com.syvarix.college.fragmetn.IntroductionFragment;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.college.model.CoursePayViewMoldel;
import com.syvarix.me.activity.VIPActivity;
import com.syvarix.me.bean.CollectionCourseBean;
import com.syvarix.me.model.CourseCollectionViewModel;
import com.syvarix.me.model.LearningRecordViewModel;
import com.syvarix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson screen. Its helpers serve the other college, collection and tutor tests too.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class LessonJobsTest extends AppTestBase {
    /**
     * The player state that a playable lesson reaches on opening; the tests compare states against
     * it.
     */
    static final int PLAYING = StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;

    public static Intent intent(Class<?> cls, String key, int id) {
        Bundle data = new Bundle();
        data.putInt(key, id);
        // The id sits in a Bundle under the "data" extra, not as a plain extra; started() reads it
        // back from the same bundle.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", data);
    }

    /** A lesson screen opened as the lists open it, once its details are shown. */
    static ActivityController<CollegaDetailsActivty> opened(int nodeId) {
        // The controller is returned so that tests can pause, stop and destroy the screen
        // themselves; a non-empty title marks the lesson as loaded.
        ActivityController<CollegaDetailsActivty> c = controller(intent(CollegaDetailsActivty.class, "course_node_id", nodeId));
        waitFor("lesson " + nodeId, () -> text(c.get(), R.id.tv_title).length() > 0);
        return c;
    }

    static CollegaDetailsActivty lesson(int nodeId) {
        return opened(nodeId).get();
    }

    /** The screen asked for next and the int given to it under the key. */
    public static String started(Activity a, String key) {
        Intent next = nextStarted(a);
        // The result is "class id", so one assertEquals checks both the target screen and the id;
        // Bundle.getInt gives 0 for a missing key.
        return next.getComponent().getClassName() + " " + next.getBundleExtra("data").getInt(key);
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static int number(Activity a, int id) {
        // Counters are parsed as plain integers; text such as "1.2k" would throw
        // NumberFormatException.
        return Integer.parseInt(text(a, id));
    }

    public static int icon(Activity a, int id) {
        // Index 1 of the compound drawables is the top one (the order is left, top, right,
        // bottom); the shadow reports the drawable resource it was created from, so tests compare
        // it with R.drawable ids.
        return shadowOf(((TextView) a.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        // The first fragment of the class in the activity's own fragment manager; child fragments
        // are not searched, and null means none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (F) f;
        return null;
    }

    public static DialogFragment dialog(FragmentActivity a, String tag) {
        return dialog(a.getSupportFragmentManager(), tag);
    }

    static DialogFragment dialog(FragmentManager fm, String tag) {
        waitFor("dialog " + tag, () -> fm.findFragmentByTag(tag) != null);
        // The lookup is repeated because the lambda only tests for presence and does not keep the
        // fragment.
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /** The list once it holds that many rows (the load-more footer aside) and is laid out. */
    public static RecyclerView rows(RecyclerView list, int count) {
        // Counts the adapter's data rather than getItemCount, so a footer row does not count; the
        // child count check makes sure at least one row is laid out.
        waitFor(count + " rows", () -> list.getAdapter() != null && data(list).size() == count && list.getChildCount() > 0);
        return list;
    }

    public static List<?> data(RecyclerView list) {
        // SwipeRecyclerView wraps the app's adapter, and getOriginAdapter returns the wrapped
        // BaseQuickAdapter, whose data is wanted.
        RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        return ((BaseQuickAdapter<?, ?>) adapter).getData();
    }

    public static View row(RecyclerView list, int position) {
        // Holders exist only for positions that have been laid out, so the list is scrolled first
        // and then the wait runs until the holder appears.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end until no more rows come; the rows loaded. */
    public static int loadAll(RecyclerView list) {
        int count;
        do {
            // Example: 10 items; scroll to position 9; the next page brings the count to 20, so
            // the loop runs again; at 20 nothing arrives within 1.5 s, the count is unchanged and
            // the loop stops.
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            int before = count;
            // The wait ends either when the count changes or when the 1.5 s deadline passes; an
            // unchanged count is read as the last page.
            long end = System.currentTimeMillis() + 1500;
            waitFor("next page", () -> list.getAdapter().getItemCount() != before || System.currentTimeMillis() > end);
        } while (list.getAdapter().getItemCount() != count);
        // The data size is returned rather than the item count, so a footer row is not counted.
        return data(list).size();
    }

    static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        // Waits until the list has an adapter and at least one laid-out row.
        waitFor("rows", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static int state(Activity a, int player) {
        return ((StandardGSYVideoPlayer) a.findViewById(player)).getCurrentState();
    }

    static boolean lit(RecyclerView catalog, int row) {
        // The current lesson is marked by the colour of its name; row() scrolls it into view
        // before the colour is read.
        int color = ((TextView) row(catalog, row).findViewById(R.id.tv_lesson_name)).getCurrentTextColor();
        return color == catalog.getContext().getColor(R.color.color57DBC7);
    }

    /** An order made as the pay screen makes it, marked paid by the test alone. */
    static void paid(String goodsId, int type) {
        // Orders are counted first, so the order made by getWeChatPay is the one at index
        // `before`; markPaid must return true for that order.
        int before = server.store().orders().size();
        await(new CoursePayViewMoldel(RuntimeEnvironment.getApplication()).getWeChatPay(goodsId, type));
        assertTrue(server.store().markPaid(server.store().orders().get(before).order_no));
    }

    @Test
    public void lessonOpensWithPlayerTitleCountsAndTabsAndPromptsWhenLocked() {
        signUp();
        // Lesson 101 is free, so its video is playing as soon as it opens.
        CollegaDetailsActivty free = lesson(101);
        assertEquals("Video details | Why meditate", text(free, R.id.tv_title) + " | " + text(free, R.id.tv_video_title));
        assertEquals(PLAYING, state(free, R.id.gsyv_video));
        // Four numeric counters, whatever their values.
        assertTrue(texts(free.findViewById(R.id.root_video_tool)).matches("\\d+ \\| \\d+ \\| \\d+ \\| \\d+"));
        assertEquals("Introduction | Catalog | Comments", texts(free.findViewById(R.id.tab_layout)));

        // Lesson 103 belongs to course 1 and is locked: its audio stays idle and the buy prompt
        // appears.
        CollegaDetailsActivty boutique = lesson(103);
        assertEquals("Audio details", text(boutique, R.id.tv_title));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, state(boutique, R.id.gsya_audio));
        DialogFragment prompt = dialog(boutique, "prompt");
        assertEquals(boutique.getString(R.string.boutique_course_buy), text(prompt.getView().findViewById(R.id.tv_content)));
        click(prompt.getView().findViewById(R.id.tv_cancel));
        waitFor("prompt closed", () -> boutique.getSupportFragmentManager().findFragmentByTag("prompt") == null);
        // Pressing start again while the lesson is locked brings the prompt back instead of
        // playing.
        click(((StandardGSYVideoPlayer) boutique.findViewById(R.id.gsya_audio)).getStartButton());
        click(dialog(boutique, "prompt").getView().findViewById(R.id.tv_determine));
        // Confirming opens course 1's screen so the course can be bought there.
        assertEquals(CourseDetailsActivty.class.getName() + " 1", started(boutique, "course_id"));

        // Lesson 202 is locked behind VIP, so its prompt leads to the VIP screen instead.
        CollegaDetailsActivty vip = lesson(202);
        DialogFragment vipPrompt = dialog(vip, "prompt");
        assertEquals(vip.getString(R.string.vip_course_buy), text(vipPrompt.getView().findViewById(R.id.tv_content)));
        click(vipPrompt.getView().findViewById(R.id.tv_determine));
        assertEquals(VIPActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
    }

    @Test
    public void boutiqueLessonPlaysOnceBoughtAndVipLessonOnceVip() {
        signUp();
        // A type 1 order for id "1" buys course 1; the type 3 order for id "2" is what lets VIP
        // lesson 202 play below.
        paid("1", 1);
        paid("2", 3);
        CollegaDetailsActivty boutique = lesson(103);
        assertEquals(PLAYING, state(boutique, R.id.gsya_audio));
        CollegaDetailsActivty vip = lesson(202);
        assertEquals(PLAYING, state(vip, R.id.gsya_audio));
        assertNull(vip.getSupportFragmentManager().findFragmentByTag("prompt"));
    }

    @Test
    public void missingLessonShowsTheServerMessageAndNoTabs() {
        // No user is signed in; the server's error reaches the user only as a toast.
        Activity none = open(intent(CollegaDetailsActivty.class, "course_node_id", 9999));
        waitFor("answer", () -> "The lesson does not exist".equals(latestToast()));
        assertEquals("", texts(none.findViewById(R.id.tab_layout)));
    }

    @Test
    public void catalogRowSwitchesTheLessonAndMovesTheHighlight() {
        // No sign-up is needed, because all three lessons of this course are free.
        CollegaDetailsActivty screen = lesson(401);
        RecyclerView rows = list(fragment(screen, CatalogFragment.class));
        waitFor("catalog", () -> rows.getChildCount() == 3);
        assertEquals("01 | Holding the brush | Free | 02 | The horizontal stroke | Free | 03 | The vertical stroke | Free", texts(rows));
        // On opening, the lesson's own row (row 0) is highlighted.
        assertTrue(lit(rows, 0));
        click(row(rows, 1));
        waitFor("switched", () -> text(screen, R.id.tv_video_title).equals("The horizontal stroke"));
        assertEquals(PLAYING, state(screen, R.id.gsyv_video));
        assertTrue(lit(rows, 1) && !lit(rows, 0));
    }

    @Test
    public void audioNextAndPreviousChapterSwitchTheLessonAndRecordTheOneLeft() {
        signUp();
        CollegaDetailsActivty screen = lesson(103);
        View audio = screen.findViewById(R.id.gsya_audio);
        RecyclerView rows = list(fragment(screen, CatalogFragment.class));
        // From lesson 103 (catalog row 2), the next chapter is lesson 104 at row 3.
        click(screen.findViewById(R.id.ll_audio_next_chapter));
        waitFor("next", () -> text(audio.findViewById(R.id.title)).equals("Ten minutes of stillness"));
        assertTrue(lit(rows, 3) && !lit(rows, 2));
        click(screen.findViewById(R.id.ll_audio_previous_chapter));
        waitFor("previous", () -> text(audio.findViewById(R.id.title)).equals("Counting breaths"));
        assertTrue(lit(rows, 2) && !lit(rows, 3));
        waitFor("records", () -> records(false).size() == 2);
        // Each lesson left gets a record, newest first: 104, left second, comes before 103.
        assertEquals("104 103", records(false).get(0).getCourse_node_id() + " " + records(false).get(1).getCourse_node_id());
    }

    @Test
    public void switchingAndLeavingRecordTheTimeLearned() {
        signUp();
        ActivityController<CollegaDetailsActivty> c = opened(401);
        // Seven seconds on lesson 401 before switching; records hold cur_time in milliseconds.
        SystemClock.sleep(7000);
        click(row(list(fragment(c.get(), CatalogFragment.class)), 1));
        waitFor("switched", () -> text(c.get(), R.id.tv_video_title).equals("The horizontal stroke"));
        SystemClock.sleep(3000);
        // Leaving through the full lifecycle records lesson 402; switching away from 401 had
        // already recorded it.
        c.pause().stop().destroy();
        waitFor("records", () -> records(true).size() == 2);
        List<AodioNodeBean> records = records(true);
        assertEquals("402 401", records.get(0).getCourse_node_id() + " " + records.get(1).getCourse_node_id());
        // The thresholds match the waits: at least 3000 for 402 and at least 7000 for 401.
        assertTrue(records.get(0).getCur_time() >= 3000 && records.get(1).getCur_time() >= 7000);
    }

    /** My learning records of videos or audio, newest first. */
    private static List<AodioNodeBean> records(boolean video) {
        LearningRecordViewModel model = new LearningRecordViewModel(RuntimeEnvironment.getApplication());
        // Page 1 only.
        return await(video ? model.getLearningRecordVideo(1) : model.getLearningRecordAudio(1)).getList();
    }

    @Test
    public void likeAddsOneOnce() {
        signUp();
        CollegaDetailsActivty screen = lesson(402);
        int likes = number(screen, R.id.tv_like);
        click(screen.findViewById(R.id.tv_like));
        assertEquals(likes + 1, number(screen, R.id.tv_like));
        assertEquals(R.drawable.ic_details_like1, icon(screen, R.id.tv_like));
        // The confirmation toast has its own view, so its text is read from that view.
        assertEquals("Like", texts(ShadowToast.getLatestToast().getView()));
        click(screen.findViewById(R.id.tv_like));
        assertEquals(likes + 1, number(screen, R.id.tv_like));
        // A second tap leaves the count alone, and a newly opened screen shows that the server
        // also counted only one like.
        assertEquals(likes + 1, number(lesson(402), R.id.tv_like));
    }

    @Test
    public void collectingAndUncollectingALessonChangeItsIconAndCount() {
        signUp();
        CollegaDetailsActivty screen = lesson(403);
        int count = number(screen, R.id.tv_collection1);
        click(screen.findViewById(R.id.tv_collection1));
        waitFor("collected", () -> number(screen, R.id.tv_collection1) == count + 1);
        assertEquals(R.drawable.ic_details_collection1, icon(screen, R.id.tv_collection1));
        // Template 2 lists collected lessons by node id.
        assertEquals("[403]", collected(2).toString());
        click(screen.findViewById(R.id.tv_collection1));
        waitFor("uncollected", () -> number(screen, R.id.tv_collection1) == count);
        assertEquals(R.drawable.ic_details_collection, icon(screen, R.id.tv_collection1));
        assertEquals("[]", collected(2).toString());
    }

    /** The ids in my collections (courses 1, lessons 2), as the collection screen gets them. */
    public static List<Integer> collected(int template) {
        CollectionCourseBean page = await(new CourseCollectionViewModel(RuntimeEnvironment.getApplication()).getCollectionList(template, 1));
        // Only the first page is fetched, so ids on later pages would not appear.
        return page.getList().stream().map(CollectionCourseBean.ListBean::getCollection_obj_id).collect(Collectors.toList());
    }

    @Test
    public void loggedOutCollectAndCommentAreRefused() {
        // No user is signed in for this test.
        CollegaDetailsActivty screen = lesson(403);
        String counts = texts(screen.findViewById(R.id.root_video_tool));
        click(screen.findViewById(R.id.tv_collection1));
        waitFor("refused", () -> "Please log in first".equals(latestToast()));
        // The reset makes the second wait need a new toast instead of matching the first one
        // again.
        ShadowToast.reset();
        comment(screen, "Not sent");
        waitFor("refused", () -> "Please log in first".equals(latestToast()));
        // Neither refused action changed any counter.
        assertEquals(counts, texts(screen.findViewById(R.id.root_video_tool)));
    }

    static void comment(CollegaDetailsActivty screen, String content) {
        click(screen.findViewById(R.id.tv_comment));
        // The comment box is a dialog tagged "comment", opened by the comment counter.
        DialogFragment box = dialog(screen, "comment");
        ((EditText) box.getView().findViewById(R.id.et_comment)).setText(content);
        click(box.getView().findViewById(R.id.tv_send));
    }

    @Test
    public void commentIsSentAndListed() {
        logIn();
        CollegaDetailsActivty screen = lesson(403);
        int count = number(screen, R.id.tv_comment);
        // nanoTime makes the text unique, so the row matched below is this test's comment even
        // when older comments exist.
        String content = "Fine strokes " + System.nanoTime();
        comment(screen, content);
        // Item 2 is the Comments tab, the third tab.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor("count", () -> number(screen, R.id.tv_comment) == count + 1);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("comment"));
        assertEquals(R.drawable.ic_details_comment1, icon(screen, R.id.tv_comment));
        RecyclerView comments = list(fragment(screen, CommentFragment.class));
        // A new comment is listed first, beginning with the commenter's name and ending with its
        // text.
        waitFor("listed", () -> texts(row(comments, 0)).startsWith("Demo learner | ") && texts(row(comments, 0)).endsWith(content));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // the first page fills the screen: the next comes on scrolling
    public void commentTabListsTheLessonsCommentsPaged() {
        logIn();
        CollegaDetailsViewModel model = new CollegaDetailsViewModel(RuntimeEnvironment.getApplication());
        // Eleven comments are posted so they cannot all fit into one page of ten.
        for (int i = 0; i < 11; i++) await(model.releaseComment(503, "Tea note " + i));
        CollegaDetailsActivty screen = lesson(503);
        RecyclerView comments = list(fragment(screen, CommentFragment.class));
        assertEquals(10, data(comments).size());
        // Newest first: the last comment posted, "Tea note 10", is row 0.
        assertTrue(texts(row(comments, 0)).endsWith("Tea note 10"));
        // After every page is loaded, the number of rows equals the comment counter shown on the
        // screen.
        assertEquals(number(screen, R.id.tv_comment), loadAll(comments));
    }

    @Test
    public void introductionShowsTheTextAndOpensCourseAndTutor() {
        CollegaDetailsActivty screen = lesson(101);
        View intro = fragment(screen, IntroductionFragment.class).getView();
        assertEquals("Course introduction | Posture, breath and attention. | Lin Qing | Meditation teacher | Twenty years of meditation practice.",
                texts(intro).trim().replace("\n", ""));
        click(intro.findViewById(R.id.constrain_course));
        assertEquals(CourseDetailsActivty.class.getName() + " 1", started(screen, "course_id"));
        click(intro.findViewById(R.id.constrain_tutor));
        assertEquals(TutorDetailsActivity.class.getName() + " 1", started(screen, "author_id"));
    }

    /** Taps WeChat in the share dialog: the server makes the share, the SDK answers that WeChat is missing. */
    public static DialogFragment shareToWeChat(FragmentActivity screen) {
        click(screen.findViewById(R.id.tv_share));
        DialogFragment share = dialog(screen, "share");
        click(share.getView().findViewById(R.id.tv_wechat_share));
        // The toast appears after the share request has gone to the server.
        waitFor("SDK answer", () -> "Please install WeChat first".equals(latestToast()));
        return share;
    }

    @Test
    public void shareAsksTheServerAndHandsItToWeChat() {
        logIn();
        CollegaDetailsActivty screen = lesson(301);
        int shares = number(screen, R.id.tv_share);
        DialogFragment share = shareToWeChat(screen);
        // The server counted the share at the request, before WeChat answered, as a newly opened
        // screen shows.
        assertEquals(shares + 1, number(lesson(301), R.id.tv_share));
        // WeChat's answer, as the SDK would hand it
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // A success response dismisses the share dialog and leaves the count on the open screen at
        // one more.
        waitFor("shared", () -> !share.isAdded());
        assertEquals(shares + 1, number(screen, R.id.tv_share));

        // The screen turns while a course's share dialog is up: it comes back and still shares that course.
        ActivityController<CourseDetailsActivty> course = controller(intent(CourseDetailsActivty.class, "course_id", 3));
        click(course.get().findViewById(R.id.tv_share));
        dialog(course.get(), "share");
        // After recreate() the dialog is a new instance, so it is looked up again by its tag; the
        // toast reset makes the wait need a new toast.
        course.recreate();
        ShadowToast.reset();
        click(dialog(course.get(), "share").getView().findViewById(R.id.tv_wechat_share));
        waitFor("SDK answer", () -> "Please install WeChat first".equals(latestToast()));
    }
}
