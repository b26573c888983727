/*
 * Walks the classic home's news tab from its first page to its second, opens one article and
 * checks what the detail screen shows and starts. The static article(row) helper is shared, and
 * CommentListTest uses it to reach an article. The helper resets the shared StaticData flag and
 * fills the list in two waits: first 20 rows, then 26 after the last row is selected. It then
 * clicks a row and builds NewsDetailPage from the intent that the click recorded. The test reads
 * StaticData.newsDataList at the clicked index and compares the detail screen with that entry.
 */
package com.telmero.feng.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_CommentList;
import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.activities.NewsDetailPage;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.newsDataStucture;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FragNewsTest extends AppTest {

    /** The classic home's news tab, paged through to its 26 articles; the one in this row (25: news/1), opened. */
    public static NewsDetailPage article(int row) {
        StaticData.firstTimeNewsWebserviceCall = true; // as on a fresh start (StaticData outlives a test)
        Frag_News page = classicHomeTab(Frag_News.class);
        ListView list = page.requireView().findViewById(R.id.frag_NewsLv);
        // The first page must be fully in before selecting its last row, or setSelection(19) would
        // point past the end of a shorter list.
        idleUntil(() -> list.getCount() == 20);
        // Row 19 is the last row of the 20-row first page, and selecting it is what the next wait
        // relies on to bring in the remaining 6 rows (20 + 6 = 26).
        list.setSelection(19);
        // The wait also requires page.loading to be false, not only the row count, before a row is
        // clicked.
        idleUntil(() -> list.getCount() == 26 && !page.loading);
        // getView builds a fresh row view for the click, and the row index doubles as position and
        // id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Under Robolectric the click only records the intent. The activity is built from that
        // same intent below, so it receives the extras the list put in it.
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(NewsDetailPage.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailPage.class, next).setup().get();
    }

    @Test
    public void pagesThroughTheNewsAndOpensAnArticleWithItsCommentCount() {
        // the oldest article (news/1) carries one comment with one reply
        NewsDetailPage detail = article(25);
        // This reads the static list at the clicked index, so it assumes the adapter shows
        // StaticData.newsDataList in the same order.
        newsDataStucture chosen = StaticData.newsDataList.get(25);
        assertEquals(chosen.getShortDescription(), ((TextView) detail.findViewById(R.id.articleTitle)).getText().toString());
        WebView article = detail.findViewById(R.id.articleDetail);
        // The article body is checked as the data string last passed to loadDataWithBaseURL, not
        // as a loaded URL.
        assertEquals(chosen.getLongDescription(), shadowOf(article).getLastLoadDataWithBaseURL().data);
        TextView count = detail.findViewById(R.id.commentCounterTv);
        // The counter only becomes visible once the comment count has arrived, so its text is read
        // after that.
        idleUntil(() -> count.getVisibility() == View.VISIBLE);
        // One comment plus its one reply gives 1 + 1 = "2".
        assertEquals("2", count.getText().toString());
        detail.findViewById(R.id.pastPapersDetailComment).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_CommentList.class.getName(), comments.getComponent().getClassName());
        // The comment list receives the article's news URL under the "url" extra.
        assertEquals(chosen.getNewsUrl(), comments.getStringExtra("url"));

        // a link in the article opens in the app's web page screen
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, chosen.getNewsUrl());
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Webview.class.getName(), link.getComponent().getClassName());
        assertEquals(chosen.getNewsUrl(), link.getStringExtra("url"));
    }
}
