package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.fragments.Dialog_ResultDetail;
import com.telmero.feng.fragments.FragmentDateSheet;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Date sheet of the chosen board, its archive dialog and the result pages. */
public class DateSheetTest extends AppTest {

    static FragmentDateSheet dateSheetOf(String boardId) {
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.boardId, boardId);
        FragmentDateSheet page = homeTab(FragmentDateSheet.class);
        idleUntil(() -> page.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return page;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The web page an intent for Activity_Webview shows. */
    static String shownUrl(Intent intent) {
        assertEquals(Activity_Webview.class.getName(), intent.getComponent().getClassName());
        Activity_Webview web = Robolectric.buildActivity(Activity_Webview.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachBoardShowsItsDateSheetArchiveDetailAndResultPage() {
        FragmentDateSheet lahore = dateSheetOf("8");
        assertEquals("Lahore Board Date Sheet 2024", text(lahore.getView(), R.id.headingTv));

        FragmentDateSheet karachi = dateSheetOf("9");
        View header = karachi.getView();
        assertEquals("Karachi Board Date Sheet 2024", text(header, R.id.headingTv));
        header.findViewById(R.id.ResultBt).performClick();
        Intent live = shadowOf(karachi.getActivity()).getNextStartedActivity();
        assertEquals("Karachi Board", live.getStringExtra("title"));
        assertEquals("https://www.study-portal.example/results/karachi/2024", shownUrl(live));

        ListView list = header.findViewById(R.id.listView);
        assertEquals(1 + 2, list.getAdapter().getCount()); // header + the 2023 and 2022 sheets
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idleUntil(() -> karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html") != null);
        Dialog_ResultDetail dialog = (Dialog_ResultDetail) karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html");
        idleUntil(() -> dialog.getView() != null);
        assertEquals("Karachi Board Date Sheet 2023", text(dialog.getView(), R.id.headingTv));
        dialog.getView().findViewById(R.id.ResultBt).performClick();
        assertEquals("https://www.study-portal.example/results/karachi/2023",
                shownUrl(shadowOf(karachi.getActivity()).getNextStartedActivity()));
    }

    @Test
    public void withoutABoardTheUserIsSentToChooseOne() {
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).putString(Constants.boardId, "");
        FragmentDateSheet page = homeTab(FragmentDateSheet.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You didn't select the Board.", ShadowToast.getTextOfLatestToast());
        assertEquals(Selection_Activity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
