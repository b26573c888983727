/*
 * Drives the MCQ area: the MCQS tab's class list opens a "subjects" sheet, and a subject row
 * starts TestActivity, which hosts the landing, chapter hub, test selection, prep, timed test,
 * result and answer screens. openSubject builds the activity into the activity field, and text,
 * click, count and topScores all read from it, so every test opens a subject first. row and holder
 * lay a RecyclerView out at a fixed size so its holders can be fetched. The waits use count, which
 * is -1 until a list has an adapter.
 */
package com.telmero.feng.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.KotlinClasses.ProcessingDialogFragment;
import com.telmero.feng.KotlinClasses.test.SubjectBottomDialogFragment;
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingFragment;
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingViewModel;
import com.telmero.feng.KotlinClasses.test.prep.TestActivity;
import com.telmero.feng.R;
import com.telmero.feng.fragments.ClassesFragment;
import com.telmero.feng.ui.test.ChapterDetailFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

/** MCQS tab → subject → TestActivity: landing, chapter hub, prep mode, timed test, discussion. */
public class QuizHubTest extends AppTest {

    /**
     * Set only by openSubject; the helpers below read from it and need it set first.
     */
    private TestActivity activity;

    /** MCQS tab → first class (11th) → its first subject (Physics) → the hub the subject opens. */
    private void openPhysics() {
        openSubject(0);
    }

    /** MCQS tab → first class (11th) → its subject at this row (0 Physics, 1 Chemistry) → the hub it opens. */
    private void openSubject(int subject) {
        ClassesFragment page = homeTab(ClassesFragment.class);
        // The classes list gets its adapter after data arrives, so it is waited for before its row
        // 0 is laid out.
        idleUntil(() -> ((RecyclerView) page.requireView().findViewById(R.id.classes_rv)).getAdapter() != null);
        row(page.requireView().findViewById(R.id.classes_rv), 0).performClick();
        // The subject sheet is added to the page's child fragment manager under the tag
        // "subjects".
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("subjects") != null);
        SubjectBottomDialogFragment sheet =
                (SubjectBottomDialogFragment) page.getChildFragmentManager().findFragmentByTag("subjects");
        // The sheet's view exists only after its transaction runs, and its subject list lives in
        // that view.
        idleUntil(() -> sheet.getView() != null);
        row(sheet.requireView().findViewById(R.id.subjects_rv), subject).performClick();
        // The subject tap records the TestActivity intent, and setup builds the activity from it.
        Intent started = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(TestActivity.class, started).setup().get();
    }

    public static View row(RecyclerView rv, int position) {
        // A 2000 px height gives long lists, such as the comment list with its header, room for
        // many rows.
        return holder(rv, 2000, position).itemView;
    }

    /** Lays the list out at the given height (px) and returns the holder of a row. */
    static RecyclerView.ViewHolder holder(RecyclerView rv, int height, int position) {
        // The list is measured at an exact 480 by height and laid out in that box. Only rows
        // inside it get holders, and the assertion names the position when one falls outside.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder;
    }

    public static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // -1 when no adapter is set yet, so a wait such as "== 2" or ">= 3" cannot pass on a list
        // that has not loaded, and "> 0" stays false too.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void openChapterOne() {
        openPhysics();
        // Physics has two chapters, and row 0 is chapter 1.
        idleUntil(() -> count(activity, R.id.chapters_rv) == 2);
        row(activity.findViewById(R.id.chapters_rv), 0).performClick();
        // The title switching to the chapter's name marks the chapter hub as shown.
        idleUntil(() -> text(R.id.txt_title).equals("Physics chapter 1 - MCQs"));
    }

    private RecyclerView topScores() {
        idleUntil(() -> count(activity, R.id.subject_comment_rv) > 0);
        // The top-scores list is nested inside row 0 of the comment list and is looked up anew on
        // each call.
        return (RecyclerView) row(activity.findViewById(R.id.subject_comment_rv), 0).findViewById(R.id.top_scores_rv);
    }

    @Test
    public void subjectLandingShowsChaptersTopScoresAndDiscussion() {
        openPhysics();
        // The expected title ends with a space, which is compared exactly.
        assertEquals("11th Class ", text(R.id.txt_title)); // the class of the member's settings names the landing
        idleUntil(() -> count(activity, R.id.chapters_rv) == 2);
        // Chapter numbers start at 1, so row 1 shows "2".
        assertEquals("2", ((TextView) row(activity.findViewById(R.id.chapters_rv), 1).findViewById(R.id.chapter_no)).getText());
        idleUntil(() -> count(activity, R.id.subject_comment_rv) >= 3); // header + the comments, newest first
        idleUntil(() -> topScores().getAdapter().getItemCount() == 2);
        TextView best = row(topScores(), 0).findViewById(R.id.txt_score);
        // Scores are shown with two decimals.
        assertEquals("80.00", best.getText().toString());
        // Comments are newest first, so the last index, count - 1, holds the oldest.
        int last = count(activity, R.id.subject_comment_rv) - 1;
        TextView oldest = row(activity.findViewById(R.id.subject_comment_rv), last).findViewById(R.id.comment_body);
        assertEquals("Which chapters come in the full book test?", oldest.getText().toString());
    }

    @Test
    public void chapterPrepModeShowsMcqsAndShortQuestionsWithAnswers() {
        openChapterOne();
        click(R.id.btn_prep_mode);
        // btn_mcq exists only once the test selection screen is shown.
        idleUntil(() -> activity.findViewById(R.id.btn_mcq) != null);
        assertEquals("Physics", text(R.id.quiz_title_test_selection));
        click(R.id.btn_mcq);
        idleUntil(() -> activity.findViewById(R.id.answers_rv) != null);
        assertEquals("Question 1 of 5", text(R.id.txt_questions_no)); // the subject's MCQs, by its URL
        assertEquals("Unit of force?", text(R.id.txt_question));
        RecyclerView answers = activity.findViewById(R.id.answers_rv);
        row(answers, 1).performClick(); // "Joule": wrong, so the right answer is shown too
        // Idling lets the answer list rebind after the tap before the backgrounds are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getCreatedFromResId gives the drawable resource behind each option: the tapped row 1 is
        // marked wrong and row 0 right.
        assertEquals(R.drawable.bg_wrong_answer, shadowOf(row(answers, 1).findViewById(R.id.option).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_correct_answer, shadowOf(row(answers, 0).findViewById(R.id.option).getBackground()).getCreatedFromResId());
        click(R.id.img_next_question);
        // The next arrow moves to question 2.
        idleUntil(() -> text(R.id.txt_question).equals("Speed of light is about?"));

        // image_cancel leaves prep mode for the test selection screen.
        click(R.id.image_cancel);
        idleUntil(() -> activity.findViewById(R.id.btn_short_question) != null);
        click(R.id.btn_short_question);
        // The short-question screen shows its answer with the question, so txt_answer_body marks
        // it as loaded.
        idleUntil(() -> activity.findViewById(R.id.txt_answer_body) != null);
        assertEquals("Question 1 of 2", text(R.id.txt_questions_no));
        assertEquals("Q: Define velocity.", text(R.id.txt_question_body));
        assertEquals("A: Rate of change of displacement.", text(R.id.txt_answer_body));

        click(R.id.image_cancel); // prep → test selection → chapter hub → (its back arrow) landing
        idleUntil(() -> activity.findViewById(R.id.btn_mcq) != null);
        // Back from test selection returns to the chapter hub.
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.btn_chapter_test) != null);
        click(R.id.image_back);
        // btn_full_book_test appears only on the landing.
        idleUntil(() -> activity.findViewById(R.id.btn_full_book_test) != null);
        assertEquals("11th Class ", text(R.id.txt_title));
    }

    @Test
    public void timedChapterTestIsScoredSavedAndShownInTopScores() {
        openChapterOne();
        // The two existing scores are waited for first, so the later count of 3 shows exactly one
        // new entry.
        idleUntil(() -> topScores().getAdapter().getItemCount() == 2);
        click(R.id.btn_chapter_test);
        // The timed test's intro states its 3 questions before it starts.
        idleUntil(() -> activity.findViewById(R.id.txt_total_questions) != null && text(R.id.txt_total_questions).equals("Questions: 3"));
        click(R.id.btn_start_test);
        idleUntil(() -> activity.findViewById(R.id.answers_rv) != null);
        assertEquals("Question 1 of 3", text(R.id.txt_questions_no));
        row(activity.findViewById(R.id.answers_rv), 0).performClick(); // Newton: right
        click(R.id.img_next_question);
        idleUntil(() -> text(R.id.txt_question).equals("SI unit of mass?"));
        row(activity.findViewById(R.id.answers_rv), 1).performClick(); // Gram: wrong
        click(R.id.img_next_question);
        idleUntil(() -> text(R.id.txt_question).startsWith("Acceleration")); // left unanswered
        click(R.id.btn_finish_test);
        idleUntil(() -> activity.findViewById(R.id.txt_correct) != null);
        assertEquals("Correct: 1", text(R.id.txt_correct));
        assertEquals("Wrong: 1", text(R.id.txt_wrong));
        assertEquals("Skipped: 1", text(R.id.txt_skipped));
        // 1 correct out of 3 gives 33.33%, so the skipped question counts in the total.
        assertEquals("33.33%", text(R.id.txt_percentage));

        click(R.id.btn_view_answers);
        idleUntil(() -> activity.findViewById(R.id.view_question_fl) != null && activity.findViewById(R.id.answers_rv) != null);
        assertEquals("Question 1 of 3", text(R.id.txt_questions_no));
        // From the answers, back returns to the result, and from the result back to the hub.
        activity.onBackPressed(); // answers → result
        idleUntil(() -> activity.findViewById(R.id.txt_correct) != null);
        activity.onBackPressed(); // result → chapter hub, whose top scores now hold the new result
        idleUntil(() -> activity.findViewById(R.id.btn_chapter_test) != null);
        // 2 earlier scores + this one = 3.
        idleUntil(() -> topScores().getAdapter().getItemCount() == 3);
        TextView last = row(topScores(), 2).findViewById(R.id.txt_score);
        // The new 33.33 is the third entry, at index 2.
        assertEquals("33.33", last.getText().toString());
    }

    @Test
    public void subjectDiscussionRefusesAnEmptyCommentAndPostsOne() {
        openPhysics();
        // The header must be in place with its two scores before the list is scrolled.
        idleUntil(() -> count(activity, R.id.subject_comment_rv) >= 3 && topScores().getAdapter().getItemCount() == 2);
        RecyclerView comments = activity.findViewById(R.id.subject_comment_rv);
        // Laying the list out only 300 px high lets the 400 px scroll move past the header.
        holder(comments, 300, 0);
        comments.scrollBy(0, 400); // past the top scores: the comment box slides up
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_submit_container_rl).getVisibility());

        EditText box = activity.findViewById(R.id.comment_msg);
        click(R.id.img_comment_submit);
        // An empty send sets this error on the box.
        assertEquals(activity.getString(R.string.msg_comment_empty_error), box.getError().toString());

        String text = "Hub comment " + UUID.randomUUID();
        box.setText(text);
        click(R.id.img_comment_submit);
        // The new comment lands at row 1, just under the header, because the newest comes first.
        idleUntil(() -> text.equals(((TextView) row(comments, 1).findViewById(R.id.comment_body)).getText().toString()));
        // The box is cleared after a post goes through.
        assertEquals("", box.getText().toString());
        // No ProcessingDialogFragment remains once the post has finished.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ProcessingDialogFragment));
    }

    @Test
    public void aSingleQuestionShowsNoPreviousArrowInPrepModeOrTheAnswers() {
        // Subject row 1 is Chemistry.
        openSubject(1);
        idleUntil(() -> count(activity, R.id.chapters_rv) == 2);
        row(activity.findViewById(R.id.chapters_rv), 1).performClick(); // chapter 2: one MCQ, one short question
        idleUntil(() -> text(R.id.txt_title).equals("Chemistry chapter 2 - MCQs"));
        click(R.id.btn_prep_mode);
        idleUntil(() -> activity.findViewById(R.id.btn_short_question) != null);
        click(R.id.btn_short_question);
        idleUntil(() -> activity.findViewById(R.id.txt_answer_body) != null);
        assertEquals("Question 1 of 1", text(R.id.txt_questions_no));
        // With one question there is no previous one, so the arrow is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.img_previous_question).getVisibility());

        click(R.id.image_cancel); // prep → test selection → chapter hub → its timed test
        idleUntil(() -> activity.findViewById(R.id.btn_mcq) != null);
        activity.onBackPressed();
        idleUntil(() -> activity.findViewById(R.id.btn_chapter_test) != null);
        click(R.id.btn_chapter_test);
        // Chapter 2's timed test has 1 question.
        idleUntil(() -> activity.findViewById(R.id.txt_total_questions) != null && text(R.id.txt_total_questions).equals("Questions: 1"));
        click(R.id.btn_start_test);
        idleUntil(() -> activity.findViewById(R.id.answers_rv) != null);
        // The only question is answered and the test finished at once.
        row(activity.findViewById(R.id.answers_rv), 0).performClick();
        click(R.id.btn_finish_test);
        idleUntil(() -> activity.findViewById(R.id.txt_correct) != null);
        click(R.id.btn_view_answers);
        idleUntil(() -> activity.findViewById(R.id.view_question_fl) != null && activity.findViewById(R.id.answers_rv) != null);
        assertEquals("Question 1 of 1", text(R.id.txt_questions_no));
        // The answer review keeps the previous arrow hidden for a single question too.
        assertEquals(View.GONE, activity.findViewById(R.id.img_previous_question).getVisibility());
    }

    @Test
    public void landingTopScoresAreRenumberedWhenABetterScoreGoesFirst() {
        openSubject(1); // Chemistry: one top score, 50.00
        // Chemistry's landing starts with 1 score.
        idleUntil(() -> topScores().getAdapter().getItemCount() == 1);
        click(R.id.btn_full_book_test);
        idleUntil(() -> activity.findViewById(R.id.txt_total_questions) != null && text(R.id.txt_total_questions).equals("Questions: 3"));
        click(R.id.btn_start_test);
        // Each pass waits for its own question text, so a tap never lands on the previous
        // question's answers.
        for (String question : new String[] {"Symbol of sodium?", "pH of pure water?", "Atomic number of carbon?"}) {
            idleUntil(() -> activity.findViewById(R.id.answers_rv) != null && text(R.id.txt_question).equals(question));
            row(activity.findViewById(R.id.answers_rv), 0).performClick(); // each first answer is right
            // The next arrow is pressed only while it is visible.
            if (activity.findViewById(R.id.img_next_question).getVisibility() == View.VISIBLE) click(R.id.img_next_question);
        }
        click(R.id.btn_finish_test);
        idleUntil(() -> activity.findViewById(R.id.txt_correct) != null);
        activity.onBackPressed(); // result → landing, which shows its scores, then asks for them again
        // One idle runs the return to the landing before its lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView scores = (RecyclerView) row(activity.findViewById(R.id.subject_comment_rv), 0).findViewById(R.id.top_scores_rv);
        // The nested scores list is laid out once before the wait, so its adapter has holders to
        // count.
        row(scores, 0);
        idleUntil(() -> scores.getAdapter().getItemCount() == 2);
        assertEquals("100.00", ((TextView) row(scores, 0).findViewById(R.id.txt_score)).getText().toString());
        // The new 100.00 goes above the old 50.00, so the older entry is renumbered "2".
        assertEquals("2", ((TextView) row(scores, 1).findViewById(R.id.serial_number)).getText().toString());
    }

    @Test
    public void landingAndChapterHubLetGoOfTheirListsWithTheirViews() {
        openChapterOne(); // the landing's view is gone behind the chapter hub
        // The landing's view model is held on its companion, so it outlives the landing's view.
        // After the chapter hub opens, its live data must have no observers left.
        QuizLandingViewModel landing = QuizLandingFragment.Companion.getMViewModel();
        assertFalse(landing.getChaptersLiveData().hasObservers());
        assertFalse(landing.getSubjectComments().hasObservers());
        click(R.id.btn_prep_mode); // and the chapter hub's behind its test selection
        idleUntil(() -> activity.findViewById(R.id.btn_mcq) != null);
        // The chapter hub's comment live data must also be released once its view is behind the
        // test selection.
        assertFalse(ChapterDetailFragment.Companion.getMViewModel().getSubjectComments().hasObservers());
    }
}
