/*
 * Follows a news article's comments from the classic entry. FragNewsTest.article(24) reaches an
 * article with no comments, and its comment button starts Activity_CommentList. The test then
 * posts a comment, likes and unlikes it, and opens the member card shown as a "user_profile"
 * dialog fragment. It opens the comment's thread as a second Activity_CommentList, replies there
 * and opens the replier's photo. Rows are laid out and counted with QuizHubTest.row and
 * QuizHubTest.count, so they are read at that helper's fixed size.
 */
package com.telmero.feng.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_CommentList;
import com.telmero.feng.activities.NewsDetailPage;
import com.telmero.feng.activities.ProfilePhotoViewActivity;
import com.telmero.feng.fragments.FragNewsTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

/**
 * The comments of a classic news article, for a member signed in through the classic entry: a post, a like and its
 * undo, the member's card, the thread with a reply.
 */
public class CommentListTest extends AppTest {

    /**
     * Returns the comment_body text of a row, laid out through QuizHubTest.row.
     */
    private static String body(RecyclerView rows, int row) {
        return ((TextView) QuizHubTest.row(rows, row).findViewById(R.id.comment_body)).getText().toString();
    }

    /** Types the text into the box and sends it. */
    private static void post(Activity_CommentList list, String text) {
        ((EditText) list.findViewById(R.id.comment_msg)).setText(text);
        // The send button posts whatever text the box holds at that moment, so the text is set
        // first.
        list.findViewById(R.id.img_comment_submit).performClick();
    }

    @Test
    public void articleCommentsTakeAPostALikeAndAReplyInTheThread() {
        NewsDetailPage article = FragNewsTest.article(24); // news/2: no comments yet
        article.findViewById(R.id.pastPapersDetailComment).performClick();
        Activity_CommentList list = Robolectric.buildActivity(Activity_CommentList.class, next(article)).setup().get();
        RecyclerView comments = list.findViewById(R.id.subject_comment_rv);

        // A random suffix lets the wait tell this post apart from any other row's text.
        String text = "Article comment " + UUID.randomUUID();
        post(list, text);
        // The new post is expected at row 1, so the list must have at least 2 rows before that row
        // is read.
        idleUntil(() -> QuizHubTest.count(list, R.id.subject_comment_rv) >= 2 && text.equals(body(comments, 1)));
        View posted = QuizHubTest.row(comments, 1);
        TextView likes = posted.findViewById(R.id.comment_like_count);
        assertEquals("0 Likes", likes.getText().toString());
        posted.findViewById(R.id.comment_like).performClick();
        // The like toggles: the first tap goes 0 → 1, and the second brings it back to 0.
        idleUntil(() -> likes.getText().toString().equals("1 Likes"));
        posted.findViewById(R.id.comment_like).performClick();
        idleUntil(() -> likes.getText().toString().equals("0 Likes"));

        posted.findViewById(R.id.comment_detail).performClick();
        // The card is added asynchronously as a fragment tagged "user_profile".
        idleUntil(() -> list.getSupportFragmentManager().findFragmentByTag("user_profile") != null);
        DialogFragment card = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("user_profile");
        assertEquals("Asha Khan", ((TextView) card.getDialog().findViewById(R.id.nameTv)).getText().toString());
        card.dismiss();

        // Tapping the comment row starts a thread screen, recorded as the next intent.
        posted.performClick();
        Activity_CommentList thread = Robolectric.buildActivity(Activity_CommentList.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The thread opens with 1 row, the parent comment.
        idleUntil(() -> QuizHubTest.count(thread, R.id.subject_comment_rv) == 1);
        String reply = "Reply " + UUID.randomUUID();
        post(thread, reply);
        idleUntil(() -> QuizHubTest.count(thread, R.id.subject_comment_rv) == 2);
        RecyclerView rows = thread.findViewById(R.id.subject_comment_rv);
        // In the thread the parent sits at row 0 and the reply under it at row 1.
        assertEquals(text, body(rows, 0));
        assertEquals(reply, body(rows, 1));

        QuizHubTest.row(rows, 1).findViewById(R.id.comment_user_image).performClick();
        Intent photo = shadowOf(thread).getNextStartedActivity();
        assertEquals(ProfilePhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The tapped avatar's image URL is passed under the "image" extra.
        assertEquals("https://images.example/profilepic/asha.png", photo.getStringExtra("image"));
        // This only checks that the photo screen builds from that intent.
        Robolectric.buildActivity(ProfilePhotoViewActivity.class, photo).setup();
    }
}
