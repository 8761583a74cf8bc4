/*
 * Robolectric tests for the college tab's video and audio pages, using the row, list, loadAll,
 * text, comment and dialog helpers imported from LessonJobsTest. The page tests open the main
 * screen, select the college tab and move its pager, as a user would. They cover paging, a failed
 * page and its retry, and the row actions whose counts carry into the lesson screen and back. The
 * last test starts many requests at once and checks that each is answered to its own caller.
 */
package com.syvarix.college;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.fragmetn.CollegaFragment;
import com.syvarix.college.fragmetn.CollegaVideoFragment;
import com.syvarix.college.fragmetn.CollegaAudioFragment;
import com.syvarix.college.model.CollegaAudioViewModel;
import com.syvarix.college.model.CollegaDetailsViewModel;
import com.syvarix.college.model.CollegaVideoViewModel;
import com.syvarix.college.model.CommentViewModel;
import com.syvarix.college.model.TutorListViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.syvarix.college.LessonJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The college tab's video and audio pages.
 */
public class CollegeListJobsTest extends AppTestBase {

    /** Opens the college tab of the main screen and its page of that class, as a user would. */
    private static Fragment collegePage(Class<? extends Fragment> page) {
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.bottom_tablayout)).getTabAt(1).select();
        // The tab is selected in code, so this waits until its fragment has been added before
        // using it.
        String tag = CollegaFragment.class.getName();
        waitFor("college tab", () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment college = main.getSupportFragmentManager().findFragmentByTag(tag);
        ((ViewPager) college.getView().findViewById(R.id.view_pager)).setCurrentItem(page == CollegaVideoFragment.class ? 0 : 1);
        // Searches the college fragment's child fragments by type; a class not found there fails
        // the test.
        for (Fragment f : college.getChildFragmentManager().getFragments()) if (page.isInstance(f)) return f;
        throw new AssertionError(page);
    }

    private static int count(RecyclerView list, int row, int id) {
        // Parses the row's counter text as an int, so a label that is not a number fails the test.
        return Integer.parseInt(text(row(list, row).findViewById(id)));
    }

    private static int rowsLoaded(RecyclerView list) {
        return data(list).size();
    }

    @Test
    public void videoPageListsPagedPlaysAndRowsLikeShareCommentAndTakeTheLessonsCounts() {
        // A fresh account, so the like below is this user's first and raises the count by exactly
        // one.
        signUp();
        Fragment videos = collegePage(CollegaVideoFragment.class);
        RecyclerView list = list(videos);
        // The first page gives 10 rows; loadAll keeps loading to the end and returns 12, so the
        // second page holds 2.
        assertEquals(10, rowsLoaded(list));
        assertEquals(12, loadAll(list));
        assertTrue(texts(row(list, 0)).contains("Why meditate"));
        StandardGSYVideoPlayer player = row(list, 0).findViewById(R.id.gsyv_list_video);
        // Tapping the thumbnail starts that row's inline player.
        click(player.findViewById(R.id.thumb));
        assertEquals(PLAYING, player.getCurrentState());

        // Counts are read before tapping, so each check is relative: the server's counts carry
        // over between tests.
        int likes = count(list, 0, R.id.tv_like), shares = count(list, 0, R.id.tv_share), comments = count(list, 0, R.id.tv_comment);
        click(row(list, 0).findViewById(R.id.tv_like));
        assertEquals(likes + 1, count(list, 0, R.id.tv_like));
        click(row(list, 0).findViewById(R.id.tv_share));
        click(dialog(videos.getFragmentManager(), "share").getView().findViewById(R.id.tv_wechat_share));
        // The share attempt ends in the install-WeChat toast, the last step of the share path that
        // the test can see.
        waitFor("SDK answer", () -> "Please install WeChat first".equals(latestToast()));

        // the row opens its lesson, which has the row's like and share; a comment there shows on the row
        click(row(list, 0));
        Intent intent = nextStarted(videos.getActivity());
        // The intent carries lesson 101 and row position 0 in its data bundle.
        assertEquals(CollegaDetailsActivty.class.getName() + " 101 0", intent.getComponent().getClassName() + " "
                + intent.getBundleExtra("data").getInt("course_node_id") + " " + intent.getBundleExtra("data").getInt("position"));
        CollegaDetailsActivty lesson = open(intent);
        waitFor("lesson", () -> text(lesson, R.id.tv_title).length() > 0);
        // Like and share each went up by one on the row, and the lesson shows the same counts.
        assertEquals((likes + 1) + " " + (shares + 1), text(lesson, R.id.tv_like) + " " + text(lesson, R.id.tv_share));
        comment(lesson, "Seen from the list");
        // The list is still alive behind the lesson, and the comment posted there updates the
        // row's count.
        waitFor("comment count on the row", () -> count(list, 0, R.id.tv_comment) == comments + 1);

        click(row(list, 0).findViewById(R.id.tv_comment));
        // The comment list dialog is on the video fragment's child manager, tagged "comment".
        DialogFragment commentList = (DialogFragment) videos.getChildFragmentManager().findFragmentByTag("comment");
        RecyclerView commentRows = commentList.getView().findViewById(R.id.recycler_view);
        // The new comment is expected to be the first row.
        waitFor("comment list", () -> commentRows.getChildCount() > 0 && texts(row(commentRows, 0)).endsWith("Seen from the list"));
    }

    @Test
    public void aFailedNextPageOffersARetryThatLoadsIt() {
        RecyclerView list = list(collegePage(CollegaVideoFragment.class));
        // Points the API property at a local address where the request fails, so the next page
        // fails while the first page stays loaded.
        System.setProperty("syvarix.api", "http://127.0.0.1:9/");
        list.scrollToPosition(10);
        // Row 10, just past the 10 loaded rows, is the load-more footer, whose fail view turns
        // visible.
        waitFor("failed page", () -> row(list, 10).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        assertEquals(10, rowsLoaded(list));
        System.setProperty("syvarix.api", server.url());
        // With the address restored, tapping the footer retries the page, and its 2 rows bring the
        // total to 12.
        click(row(list, 10));
        waitFor("page 2", () -> rowsLoaded(list) == 12);
    }

    @Test
    public void audioPageListsAudioLessonsAndARowOpensTheLesson() {
        Fragment audios = collegePage(CollegaAudioFragment.class);
        RecyclerView list = list(audios);
        // All the audio pages together hold 5 rows.
        assertEquals(5, loadAll(list));
        // The regexes drop the first and the last " | " part of the row's texts, so only the
        // title, tutor and lesson count are compared.
        assertEquals("Counting breaths | Lin Qing Meditation teacher | 4 lessons", texts(row(list, 0)).replaceAll("^[^|]*\\| ", "").replaceAll(" \\| [^|]*$", ""));
        click(row(list, 1));
        Intent intent = nextStarted(audios.getActivity());
        // The second row opens lesson 104.
        assertEquals(CollegaDetailsActivty.class.getName() + " 104", intent.getComponent().getClassName() + " " + intent.getBundleExtra("data").getInt("course_node_id"));
    }

    /** Pages, lists, a like and a collect asked for at once, as fast scrolling or taps do. */
    @Test
    public void overlappingRequestsEachAnswerTheirOwnCaller() {
        // A new account, so the praise and collection calls act on a user no other test has
        // touched.
        signUp();
        android.app.Application app = RuntimeEnvironment.getApplication();
        CollegaAudioViewModel audio = new CollegaAudioViewModel(app);
        CollegaVideoViewModel video = new CollegaVideoViewModel(app);
        TutorListViewModel tutors = new TutorListViewModel(app);
        CommentViewModel comments = new CommentViewModel(app);
        CollegaDetailsViewModel lesson = new CollegaDetailsViewModel(app);
        // Eleven requests are started before any answers; eachAnswered waits until every returned
        // LiveData holds a value, so an answer sent to the wrong caller would leave one empty and
        // the wait would time out.
        eachAnswered(audio.getAudioList(1), audio.getAudioList(2), video.getVideoList(1), video.getVideoList(2),
                tutors.getFollowList(1), tutors.getTutopList(1), tutors.getTutopList(2), comments.getCommentList(401, 1),
                comments.getCourseCommentList(1, 1), lesson.getPraise(401), lesson.getCollection(401, 2));
    }
}
