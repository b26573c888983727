package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.fragments.Dialog_ResultDetail;
import com.telmero.feng.fragments.FragmentDateSheet;
import com.telmero.utils.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Date sheet of the board a member chooses in Selection_Activity, its archive dialog and the result pages. */
public class DateSheetTest extends AppTest {

    private static String fresh() {
        return "sheet" + System.nanoTime() + "@mail.example";
    }

    /** The date sheet tab of the home this intent opens, once its sheets have loaded. */
    static FragmentDateSheet dateSheet(Intent home) {
        FragmentDateSheet page = homeTab(Robolectric.buildActivity(MainActivity.class, home).setup().get(), FragmentDateSheet.class);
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
    public void theChosenBoardShowsItsDateSheetArchiveDetailAndResultPage() {
        // a new member picks Lahore on the settings screen after signing up ...
        FragmentDateSheet lahore = dateSheet(chooseSettings(classicSignUp(fresh()), "Lahore", "English Medium"));
        assertEquals("Lahore Board Date Sheet 2024", text(lahore.getView(), R.id.headingTv));
        lahore.getView().findViewById(R.id.ResultBt).performClick();
        assertEquals("https://www.study-portal.example/results/lahore/2024",
                shownUrl(shadowOf(lahore.getActivity()).getNextStartedActivity()));

        // ... then Karachi, from the classic home's drawer
        MainPage_Activity classic = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        ((NavigationView) classic.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        FragmentDateSheet karachi = dateSheet(chooseSettings(next(classic), "Karachi", "English Medium"));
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
        // a new member leaves the settings screen without choosing
        Selection_Activity settings = Robolectric.buildActivity(Selection_Activity.class, classicSignUp(fresh())).setup().get();
        settings.findViewById(R.id.backArrow).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(settings)).setup().get();
        FragmentDateSheet page = homeTab(home, FragmentDateSheet.class);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You didn't select the Board.", ShadowToast.getTextOfLatestToast());
        assertEquals(Selection_Activity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
