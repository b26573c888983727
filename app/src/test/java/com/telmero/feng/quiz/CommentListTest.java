package com.telmero.feng.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_CommentList;
import com.telmero.feng.activities.ProfilePhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** The comments of a page (as ChaptersActivity and NewsDetailPage open it): a like, a thread, a reply. */
public class CommentListTest extends AppTest {

    @Test
    public void pageCommentsLikeAThreadWithRepliesAndUserCards() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.telmero.feng", 0).edit()
                .putString("onlinetestsquizzes_User",
                        "{\"Profile\":{\"MemberID\":1,\"FullName\":\"Asha Khan\",\"Email\":\"asha@mail.example\"}}")
                .commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CommentList.class)
                .putExtra("url", "https://www.studyportal.example/online-test/physics-11th/chapter-1")
                .putExtra("name", "Physics chapter 1");
        Activity_CommentList list = Robolectric.buildActivity(Activity_CommentList.class, intent).setup().get();
        assertEquals("Physics chapter 1", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        idleUntil(() -> QuizHubTest.count(list, R.id.subject_comment_rv) >= 3);
        RecyclerView comments = list.findViewById(R.id.subject_comment_rv);
        int row = QuizHubTest.count(list, R.id.subject_comment_rv) - 1;
        while (QuizHubTest.row(comments, row).findViewById(R.id.comment_like_count) == null) row--; // past a footer row
        final int last = row; // the oldest: one like, one reply
        TextView likes = QuizHubTest.row(comments, last).findViewById(R.id.comment_like_count);
        assertEquals("1 Likes", likes.getText().toString());
        QuizHubTest.row(comments, last).findViewById(R.id.comment_like).performClick();
        idleUntil(() -> likes.getText().toString().equals("2 Likes"));

        QuizHubTest.row(comments, last).findViewById(R.id.comment_detail).performClick();
        idleUntil(() -> list.getSupportFragmentManager().findFragmentByTag("user_profile") != null);
        DialogFragment card = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("user_profile");
        assertEquals("Asha Khan", ((TextView) card.getDialog().findViewById(R.id.nameTv)).getText().toString());
        card.dismiss();

        QuizHubTest.row(comments, last).performClick();
        Intent threadIntent = shadowOf(list).getNextStartedActivity();
        Activity_CommentList thread = Robolectric.buildActivity(Activity_CommentList.class, threadIntent).setup().get();
        idleUntil(() -> QuizHubTest.count(thread, R.id.subject_comment_rv) == 2); // the comment, its reply
        RecyclerView rows = thread.findViewById(R.id.subject_comment_rv);
        assertEquals("Question 2 was tricky.",
                ((TextView) QuizHubTest.row(rows, 0).findViewById(R.id.comment_body)).getText().toString());
        assertEquals("Read the units table.",
                ((TextView) QuizHubTest.row(rows, 1).findViewById(R.id.comment_body)).getText().toString());

        String reply = "Reply " + UUID.randomUUID();
        ((EditText) thread.findViewById(R.id.comment_msg)).setText(reply);
        thread.findViewById(R.id.img_comment_submit).performClick();
        idleUntil(() -> QuizHubTest.count(thread, R.id.subject_comment_rv) == 3);
        assertEquals(reply, ((TextView) QuizHubTest.row(rows, 2).findViewById(R.id.comment_body)).getText().toString());

        QuizHubTest.row(rows, 1).findViewById(R.id.comment_user_image).performClick();
        Intent photo = shadowOf(thread).getNextStartedActivity();
        assertEquals(ProfilePhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("https://images.example/profilepic/bilal.png", photo.getStringExtra("image"));
        Robolectric.buildActivity(ProfilePhotoViewActivity.class, photo).setup();
    }
}
