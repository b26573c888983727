package com.telmero.ui.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.model.news.News;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class NewsFragmentTest extends AppTest {

    private static List<News> items(NewsFragment page) {
        return page.getMViewModel().getItems().getValue();
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last adapter position is what asks the fragment for the next page.
        // Idling the main looper lets the scroll, the binding and any load it starts run before
        // the caller checks state.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String standInLog() throws Exception {
        try (InputStream in = new URL("http://m.studyportal.example/__standin/log").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pagesThroughTheArticlesUntilAShortPage() throws Exception {
        NewsFragment page = homeTab(NewsFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.rv_news);
        idleUntil(() -> items(page) != null && !page.isLoading());
        assertEquals(20, list.getAdapter().getItemCount());

        scrollToEnd(list);
        idleUntil(() -> items(page).size() > 20 && !page.isLoading());
        // The count is 26 because the first page gives 20 rows and the second page gives 6. That
        // page is shorter than 20, so the fragment reports that everything is loaded.
        assertEquals(26, list.getAdapter().getItemCount());
        assertTrue(page.hasLoadedAllItems());

        // the short page was the last one: the end of the list asks for nothing more
        scrollToEnd(list);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String log = standInLog();
        // Row=20 is the offset of the second-page request. Row=26 would be a third request after
        // the 26 loaded rows. The trailing & stops Row=20 from also matching a value such as
        // Row=200.
        assertTrue(log.contains("GetLatestNews?Row=20&"));
        assertFalse(log.contains("GetLatestNews?Row=26&"));
    }

    @Test
    public void aRowOpensTheChosenArticle() {
        NewsFragment page = homeTab(NewsFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.rv_news);
        // findViewHolderForAdapterPosition returns null until row 2 is laid out and bound, so the
        // test waits for both the items and that view holder.
        idleUntil(() -> items(page) != null && list.findViewHolderForAdapterPosition(2) != null);
        News chosen = items(page).get(2);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The article opens through the Navigation component in the activity's nav host. So the
        // test checks the current destination id, then takes the detail fragment from the host's
        // child fragment manager.
        NavHostFragment host = (NavHostFragment) page.requireActivity().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        assertEquals(R.id.newsDetailFragment, host.getNavController().getCurrentDestination().getId());
        NewsDetailFragment detail = (NewsDetailFragment) host.getChildFragmentManager().getFragments().get(0);
        assertEquals(chosen, detail.news);
        WebView web = detail.requireView().findViewById(R.id.article_detail);
        // The detail screen loads the article's long description into the WebView as data, and the
        // WebView shadow records the last string passed to loadData.
        assertEquals(chosen.getLongDescription(), shadowOf(web).getLastLoadData().data);
    }
}
