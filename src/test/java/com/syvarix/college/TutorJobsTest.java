/*
 * Drives the tutor screens: reaching the full tutor list from the home feed's ranking, a tutor
 * profile with its boutique courses, following and unfollowing, sharing, and an unknown tutor.
 * tutor() opens a profile by author_id and treats a visible follow button as the sign that it has
 * loaded, while followed() reads the followed tutors' names back through the app's follow-list
 * view model, page 1 only. The shared helpers come from LessonJobsTest; following needs a
 * signed-up user and sharing needs a logged-in one.
 */
package com.syvarix.college;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarix.AppTestBase;
import com.syvarix.R;
import com.syvarix.activity.MainActivity;
import com.syvarix.bean.AuthorBean;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.college.model.TutorListViewModel;
import com.syvarix.me.activity.TutorListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import static com.syvarix.college.LessonJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Tutors.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class TutorJobsTest extends AppTestBase {

    /** A tutor screen opened as its callers open it, once the tutor is shown. */
    public static TutorDetailsActivity tutor(int id) {
        TutorDetailsActivity screen = open(intent(TutorDetailsActivity.class, "author_id", id));
        // An unknown tutor keeps this button hidden, so that case opens the screen directly
        // instead of calling tutor().
        waitFor("tutor " + id, () -> screen.findViewById(R.id.tv_attention).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The names of the tutors I follow, as the followed-tutors screen gets them. */
    public static List<String> followed() {
        // Tutors are compared by real name.
        return await(new TutorListViewModel(RuntimeEnvironment.getApplication()).getFollowList(1)).getList().stream()
                .map(AuthorBean::getRealname).collect(Collectors.toList());
    }

    @Test
    public void allTutorsFromTheRankingFooter() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView home = main.findViewById(R.id.recycler_view);
        // The feed is read only once all eight of its items are there.
        waitFor("feed", () -> home.getAdapter() != null && home.getAdapter().getItemCount() == 8);
        View rank = null;
        // Scans the feed from the top until a row's text starts with "Top tutors"; row() scrolls
        // each row into place first.
        for (int i = 0; rank == null; i++) if (texts(row(home, i)).startsWith("Top tutors")) rank = row(home, i);
        RecyclerView pages = rank.findViewById(R.id.recycler_view);
        waitFor("ranking", () -> pages.getAdapter() != null);
        // The "all tutors" footer sits in the ranking's second item.
        click(row(pages, 1).findViewById(R.id.footer));
        Intent toList = nextStarted(main);
        // Type 2 opens the list as the tutors list, as its "Tutors" title confirms.
        assertEquals(2, toList.getBundleExtra("data").getInt("type"));
        TutorListActivity list = open(toList);
        assertEquals("Tutors", text(list, R.id.tv_title));
        RecyclerView rows = rows(list.findViewById(R.id.swipe_recycler_view), 3);
        assertTrue(texts(rows).matches("Lin Qing \\| Meditation teacher \\| \\d+ \\| Zhao Ming \\| .* \\| Chen Yu \\| Calligraphy and tea \\| \\d+ .*"));
        click(row(rows, 1));
        Intent toTutor = nextStarted(list);
        // The tapped row 1 opens tutor 2 and passes its row position as "position".
        assertEquals(TutorDetailsActivity.class.getName() + " 2 1", toTutor.getComponent().getClassName() + " "
                + toTutor.getBundleExtra("data").getInt("author_id") + " " + toTutor.getBundleExtra("data").getInt("position"));
    }

    @Test
    public void tutorScreenShowsProfileAndBoutiqueCourses() {
        TutorDetailsActivity screen = tutor(3);
        assertEquals("Chen Yu | Calligraphy and tea", text(screen, R.id.tv_name) + " | " + text(screen, R.id.tv_jobs));
        assertEquals("Calligrapher and tea master.", text(screen, R.id.tv_tutor_introduction));
        // Tutor 3 has exactly one boutique course, and its section header is shown.
        RecyclerView courses = rows(screen.findViewById(R.id.recycler_view), 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_quality_course).getVisibility());
        assertTrue(texts(courses).contains("The way of tea"));
        click(row(courses, 0));
        // That course is course 5.
        assertEquals(CourseDetailsActivty.class.getName() + " 5", started(screen, "course_id"));
    }

    @Test
    public void followAndUnfollowChangeLabelAndIcon() {
        signUp();
        TutorDetailsActivity screen = tutor(2);
        assertEquals("Follow", text(screen, R.id.tv_attention));
        click(screen.findViewById(R.id.tv_attention));
        waitFor("followed", () -> text(screen, R.id.tv_attention).equals("Unfollow"));
        assertEquals(R.drawable.ic_attention1, icon(screen, R.id.tv_attention));
        // Only tutor 2, Zhao Ming, is followed after the tap.
        assertEquals("[Zhao Ming]", followed().toString());
        click(screen.findViewById(R.id.tv_attention));
        waitFor("unfollowed", () -> text(screen, R.id.tv_attention).equals("Follow"));
        assertEquals(R.drawable.ic_attention, icon(screen, R.id.tv_attention));
        assertEquals("[]", followed().toString());
    }

    @Test
    public void shareATutor() {
        logIn();
        assertNotNull(shareToWeChat(tutor(1)));
    }

    @Test
    public void unknownTutorShowsTheServerMessageAndNoActions() {
        TutorDetailsActivity screen = open(intent(TutorDetailsActivity.class, "author_id", 99));
        waitFor("answer", () -> "The tutor does not exist".equals(latestToast()));
        // An unknown tutor shows no follow or share actions.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_share).getVisibility());
    }
}
