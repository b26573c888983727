/*
 * Walks the classic MCQ test flow from the classic home under Robolectric. The classes grid opens
 * a class dialog, a picked row starts the subjects screen, a subject starts the chapters screen,
 * and ticked chapters start a timed test. The test's result is posted and listed among top scores,
 * and comments are reachable from the chapters screen. The helpers chain in that order:
 * openChapters calls openSubjects, startTest needs an opened chapters screen, and each builds the
 * next activity from the intent the previous one started. Several tests destroy or recreate a
 * screen while its data loads, checking that the late answers leave no dialog open, no repeated
 * rows and no crash.
 */
package com.telmero.feng.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_CommentList;
import com.telmero.feng.activities.ChaptersActivity;
import com.telmero.feng.activities.ClassTestActivity;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.quiz.QuizHubTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Classic MCQ tests: classes grid → class dialog → subjects → chapters → timed test → result, top scores, comments. */
public class ClassicTestsTest extends AppTest {

    @Test
    public void classGridOpensTheSubjectsOfThePickedClass() {
        // Class row 0 lists exactly Physics and Chemistry and sets the test URL that later screens
        // and comments use.
        ClassTestActivity subjects = openSubjects(launchClassicHome(), 0);
        assertEquals(Arrays.asList("Physics", "Chemistry"), rows(subjects.findViewById(R.id.lvList)));
        assertEquals("https://www.studyportal.example/online-test/11th-class", StaticData.testurl);
    }

    @Test
    public void subjectsScreenRotatedWhileLoadingClosesItsDialogAndListsEachSubjectOnce() {
        // Only the intent is kept, so both activities below are rebuilt from what the grid
        // started.
        Intent intent = openSubjects(launchClassicHome(), 0).getIntent();
        // This first copy is created, started and resumed but not idled, so its subjects request
        // is still pending when it is torn down.
        ActivityController<ClassTestActivity> rotated = Robolectric.buildActivity(ClassTestActivity.class, intent).create().start().resume();
        // The loading dialog is captured right after resume, before the looper runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        ListView before = rotated.get().findViewById(R.id.lvList);
        rotated.pause().stop().destroy();
        // Whether the dialog has closed is read right after destroy, before the second copy can
        // show a dialog of its own.
        boolean closed = !loading.isShowing();
        ListView after = Robolectric.buildActivity(ClassTestActivity.class, intent).setup().get().findViewById(R.id.lvList);
        // Both adapters are awaited, so the destroyed copy's answer has also arrived before rows
        // are counted.
        idleUntil(() -> before.getAdapter() != null && after.getAdapter() != null);
        assertEquals(Arrays.asList("Physics", "Chemistry"), rows(after));
        // Two entries in StaticData means the late answer did not append a second copy of the
        // subjects.
        assertEquals(2, StaticData.SubjectsDetails.size());
        assertTrue("the loading dialog outlived its screen", closed);
    }

    @Test
    public void timedTestOverTwoChaptersScoresAndJoinsTopScores() throws Exception {
        // a new member, signed up and signed in through the classic entry
        chooseSettings(classicSignUp("tester" + System.nanoTime() + "@mail.example"), "Lahore", "English Medium");
        MainPage_Activity home = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        String name = "Classic Tester";
        ChaptersActivity chapters = openChapters(home, 1, 1); // 12th Class, Mathematics: a subject no other test scores in
        ListView list = chapters.findViewById(R.id.lvChapters);
        // Each click toggles a chapter row; rows 1 and 2 give the chapter ids 1041 and 1042
        // checked below.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);

        TimerFragment timer = startTest(chapters);
        // The ticked chapter ids reach the timer as one comma-joined string argument.
        assertEquals("1041,1042", timer.getArguments().getString("Chapters"));
        View v = timer.getView();
        // Waiting on the start button's enabled state covers the questions loading before the test
        // begins.
        idleUntil(() -> v.findViewById(R.id.bTimerStart).isEnabled());
        v.findViewById(R.id.bTimerStart).performClick();
        // One mark a question: one right, one wrong, the rest skipped.
        int count = Integer.parseInt(text(v, R.id.tvQuestionNo).replaceAll(".* of ", ""));
        ArrayList<String> asked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String question = text(v, R.id.tvQuestion);
            asked.add(question);
            // An empty choice matches no option, so only Next is pressed and the question is left
            // unanswered.
            answer(v, question.equals("2 + 2 x 2 = ?") ? "6" : question.equals("Derivative of x^2?") ? "x" : "");
        }
        assertTrue(asked.containsAll(Arrays.asList("2 + 2 x 2 = ?", "Derivative of x^2?")));
        // With one right answer and no marks lost for the rest, the result reads 1 out of the
        // question count.
        assertEquals("You scored 1 out of " + count, text(v, R.id.tvResult));

        // The score is posted asynchronously, so the top-scores service is polled until it lists
        // this member's name.
        idleUntil(() -> get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetTopScrores?ClassID=5&SubjectID=104&ChapterIDs=-1").contains(name));
        v.findViewById(R.id.bResultClose).performClick();
        chapters.findViewById(R.id.ivRecentScore).performClick();
        RecentScoreFragment scores = idleUntilShown(chapters, RecentScoreFragment.class);
        assertEquals("Mathematics", text(scores.getView(), R.id.tvRecentTitle));
        // A row matches when it starts with the name followed by a comma and shows 1 over the
        // count in marks.
        assertTrue(rows(scores.getView().findViewById(R.id.lvRecentScores)).stream()
                .anyMatch(row -> row.startsWith(name + ",") && row.contains("1 / " + count + " marks")));
    }

    @Test
    public void chaptersScreenRotatedWhileTheTestLoadsTakesTheLateAnswerWithoutCrashing() {
        ChaptersActivity chapters = openChapters(launchClassicHome(), 0, 0);
        ((ListView) chapters.findViewById(R.id.lvChapters)).performItemClick(null, 1, 1);
        chapters.findViewById(R.id.bStartTest).performClick();
        // recreate destroys the chapters screen while the test request started by the click is
        // still open.
        chapters.recreate();
        long settled = System.nanoTime() + 1_000_000_000L; // the destroyed screen's answer arrives meanwhile
        // The test passes as long as nothing throws while the looper runs for a second; it makes
        // no assertion.
        idleUntil(() -> System.nanoTime() > settled);
    }

    @Test
    public void commentsOfTheTestPageTakeTheMembersComment() {
        ChaptersActivity chapters = openChapters(launchClassicHome(), 0, 0);
        chapters.findViewById(R.id.ivUserComments).performClick();
        // The comment screen receives the class's test URL and the subject name as extras.
        Intent next = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Activity_CommentList.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.studyportal.example/online-test/11th-class", next.getStringExtra("url"));
        assertEquals("Physics", next.getStringExtra("name"));

        Activity_CommentList list = Robolectric.buildActivity(Activity_CommentList.class, next).setup().get();
        String text = "Test page comment " + System.nanoTime();
        ((EditText) list.findViewById(R.id.comment_msg)).setText(text);
        list.findViewById(R.id.img_comment_submit).performClick();
        RecyclerView comments = list.findViewById(R.id.subject_comment_rv);
        // The wait ends once the list holds at least two rows and row 1's body is the text just
        // submitted.
        idleUntil(() -> comments.getAdapter().getItemCount() >= 2 && text.equals(
                ((TextView) QuizHubTest.row(comments, 1).findViewById(R.id.comment_body)).getText().toString()));
    }

    @Test
    public void unticksDropChaptersAndReticksDoNotRepeatThem() {
        ChaptersActivity chapters = openChapters(launchClassicHome(), 0, 0);
        ListView list = chapters.findViewById(R.id.lvChapters);
        // Ticking 1 and 2, unticking 1, ticking 1 again and unticking 2 leaves only row 1 ticked,
        // once, which gives the single chapter id below.
        for (int position : new int[] {1, 2, 1, 1, 2}) list.performItemClick(null, position, position);
        assertEquals("1011", startTest(chapters).getArguments().getString("Chapters"));
    }

    @Test
    public void turningTheScreenWhileTheClassesLoadShowsEachClassOnce() {
        // asha's first classic sign-in asks for her settings; saving them empties the class list
        chooseSettings(classicSignIn("asha@mail.example", "secret1"), "Faisalabad", "English Medium");
        ActivityController<MainPage_Activity> home = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup();
        ((TabLayout) home.get().findViewById(R.id.tabLayout)).getTabAt(2).select(); // the classes start loading
        home.recreate(); // the screen turns before they arrive
        // After recreate, the grid page is looked up on the new activity, since the old activity's
        // views are gone.
        RecyclerView classes = page(home.get(), IntroSectionFragment.class).getView().findViewById(R.id.recyclerListView);
        idleUntil(() -> classes.getAdapter() != null);
        // Two items, the same count the grid shows without a rotation, so the late answer did not
        // add its rows a second time.
        assertEquals(2, classes.getAdapter().getItemCount());
    }

    /** The FSc class's entry at this row (0 = 11th Class, 1 = 12th Class), from the classes grid. */
    private static ClassTestActivity openSubjects(MainPage_Activity home, int classRow) {
        // classicHomeTab from the base class returns the grid fragment on the classic home.
        IntroSectionFragment grid = classicHomeTab(home, IntroSectionFragment.class);
        RecyclerView classes = grid.getView().findViewById(R.id.recyclerListView);
        // Waits for exactly two classes, the count every test in this class expects.
        idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out, so it is sized
        // to a 1080 by 1920 screen before position 0 is looked up.
        classes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        classes.layout(0, 0, 1080, 1920);
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The class dialog is a fragment; idleUntilShown waits until it has a view before its list
        // is read.
        ExtendClassFragment dialog = idleUntilShown(grid.getActivity(), ExtendClassFragment.class);
        ListView details = dialog.getView().findViewById(R.id.lvList);
        assertEquals(Arrays.asList("11th Class", "12th Class"), rows(details));
        // The picked row starts the subjects screen from the grid's activity, and that screen is
        // built here from the started intent.
        details.performItemClick(null, classRow, classRow);
        ClassTestActivity subjects = Robolectric.buildActivity(ClassTestActivity.class,
                shadowOf(grid.getActivity()).getNextStartedActivity()).setup().get();
        idleUntil(() -> subjects.<ListView>findViewById(R.id.lvList).getAdapter() != null);
        return subjects;
    }

    private static ChaptersActivity openChapters(MainPage_Activity home, int classRow, int subjectRow) {
        ClassTestActivity subjects = openSubjects(home, classRow);
        ListView list = subjects.findViewById(R.id.lvList);
        // Item clicks pass the same number as both position and id.
        list.performItemClick(null, subjectRow, subjectRow);
        ChaptersActivity chapters = Robolectric.buildActivity(ChaptersActivity.class,
                shadowOf(subjects).getNextStartedActivity()).setup().get();
        idleUntil(() -> chapters.<ListView>findViewById(R.id.lvChapters).getAdapter() != null);
        return chapters;
    }

    private static TimerFragment startTest(ChaptersActivity chapters) {
        chapters.findViewById(R.id.bStartTest).performClick();
        return idleUntilShown(chapters, TimerFragment.class);
    }

    /** Checks the answer with this text on the current question and moves on. */
    private static void answer(View test, String choice) {
        // Every option whose text equals the choice is clicked; with no match none is, and Next
        // then leaves the question unanswered.
        RadioGroup answers = test.findViewById(R.id.rgAnswers);
        for (int i = 0; i < answers.getChildCount(); i++) {
            RadioButton option = (RadioButton) answers.getChildAt(i);
            if (option.getText().toString().equals(choice)) option.performClick();
        }
        test.findViewById(R.id.bNext).performClick();
    }

    /**
     * Collects inside the polled condition and stops once at least one fragment of the type has a
     * view. When several match, the first the manager lists in that pass is returned.
     */
    private static <T extends Fragment> T idleUntilShown(FragmentActivity activity, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static ArrayList<String> rows(ListView list) {
        ArrayList<String> out = new ArrayList<>();
        // String.valueOf turns each adapter item into text through its toString, and a null item
        // into the text null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checked failures are rethrown as AssertionError, so this get can run inside idleUntil
     * lambdas, which declare no checked exceptions.
     */
    private static String get(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
