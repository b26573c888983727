/*
 * Drills down a four-level lecture list that reuses one ListView, opens the lecture that the last
 * tap starts and checks its points, video and share action. pick waits for each level's rows to
 * load before tapping the first row whose text contains the label. The test builds LectureActivity
 * from the intent recorded by that last pick. The same VIDEO value is expected both as the web
 * view's loaded URL and as the shared text.
 */
package com.telmero.feng.framentsModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.activities.LectureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LecturesTest extends AppTest {

    static final String VIDEO = "https://www.study-portal.example/embed/1";

    @Test
    public void lectureOpensWithItsPointsAndSharesTheVideoUrl() {
        LecturesFragment page = homeTab(LecturesFragment.class);
        ListView list = page.requireView().findViewById(R.id.lecturesLv);
        // Each level replaces the rows of the same ListView, so every pick waits again for its
        // label to appear.
        pick(list, "FSc Part 1");
        pick(list, "Physics");
        pick(list, "Measurements");
        pick(list, "SI units");

        // The intent is the one recorded by the last pick, on the topic row.
        Intent intent = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(LectureActivity.class.getName(), intent.getComponent().getClassName());
        // "Title2" carries the chapter-level label (the third pick), not the topic tapped last.
        assertEquals("Measurements", intent.getStringExtra("Title2"));
        LectureActivity lecture = Robolectric.buildActivity(LectureActivity.class, intent).setup().get();

        TextView points = lecture.findViewById(R.id.actStudyLecturePoints);
        idleUntil(() -> points.getText().length() > 0);
        // Every point ends with a newline, the last one included.
        assertEquals("Base and derived units\nPrefixes and scientific notation\n", points.getText().toString());
        WebView video = lecture.findViewById(R.id.actStudyLectureWebVideo);
        assertEquals(VIDEO, shadowOf(video).getLastLoadedUrl());

        lecture.findViewById(R.id.actStudyLectureShare).performClick();
        Intent chooser = shadowOf(lecture).getNextStartedActivity();
        // The share button starts a chooser, and the real ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(VIDEO, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Waits for the row that starts with label and taps it. */
    static void pick(ListView list, String label) {
        // A one-element array lets the lambda hand the found index back out.
        int[] row = {-1};
        idleUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // contains matches on a substring, and the first matching row wins. For example,
                // the label "Physics" would also match a row reading "Physics II" if it came
                // first.
                if (list.getAdapter().getItem(i).toString().contains(label)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The view is null, so the click is dispatched by position alone.
        list.performItemClick(null, row[0], row[0]);
    }
}
