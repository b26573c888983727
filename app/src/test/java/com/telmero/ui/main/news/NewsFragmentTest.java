package com.telmero.ui.main.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.model.news.News;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class NewsFragmentTest extends AppTest {

    private static List<News> items(NewsFragment page) {
        return page.getMViewModel().getItems().getValue();
    }

    private static void scrollToEnd(RecyclerView list) {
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
        assertEquals(26, list.getAdapter().getItemCount());
        assertTrue(page.hasLoadedAllItems());

        // the short page was the last one: the end of the list asks for nothing more
        scrollToEnd(list);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String log = standInLog();
        assertTrue(log.contains("GetLatestNews?Row=20&"));
        assertFalse(log.contains("GetLatestNews?Row=26&"));
    }

    @Test
    public void aRowOpensTheChosenArticle() {
        // setup: until the home (MainFragment) hosts the page, a NavController stand-in takes the
        // row's navigation, and the detail is hosted with the arguments it carries
        NewsFragment page = homeTab(NewsFragment.class);
        NavDirections[] went = new NavDirections[1];
        Navigation.setViewNavController(page.requireView(), new NavController(page.requireContext()) {
            @Override
            public void navigate(@NonNull NavDirections directions) {
                went[0] = directions;
            }
        });
        RecyclerView list = page.requireView().findViewById(R.id.rv_news);
        idleUntil(() -> items(page) != null && list.findViewHolderForAdapterPosition(2) != null);
        News chosen = items(page).get(2);

        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(R.id.action_mainFragment_to_newsDetailFragment, went[0].getActionId());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsDetailFragment detail = new NewsDetailFragment();
        detail.setArguments(went[0].getArguments());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(chosen, detail.news);
        WebView web = detail.requireView().findViewById(R.id.article_detail);
        assertEquals(chosen.getLnongDescription(), shadowOf(web).getLastLoadData().data);
    }
}
