/*
 * Robolectric tests for the date sheet tab. A new member signs up and picks a board and medium on
 * the settings screen. The home that screen hands over to then shows that board's sheet, an
 * archive list of older sheets, and buttons that open result pages or save position holder images.
 * The helpers chain the screens: each builds the next activity from the intent the previous one
 * started. They then wait for the tab's progress bar to go away before reading headings, URLs or
 * toasts. Every test signs up at least one member with a fresh address, so a board chosen in one
 * test cannot carry into another.
 */
package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.fragments.Dialog_ResultDetail;
import com.telmero.feng.fragments.FragmentDateSheet;
import com.telmero.utils.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Date sheet of the board a member chooses in Selection_Activity, its archive dialog and the result pages. */
public class DateSheetTest extends AppTest {

    /**
     * System.nanoTime makes each address differ within a run, so every sign-up creates a separate
     * member.
     */
    private static String fresh() {
        return "sheet" + System.nanoTime() + "@mail.example";
    }

    /** The date sheet tab of the home this intent opens, once its sheets have loaded. */
    static FragmentDateSheet dateSheet(Intent home) {
        // The home built here is MainActivity, not the classic page; homeTab finds the date sheet
        // fragment in it.
        FragmentDateSheet page = homeTab(Robolectric.buildActivity(MainActivity.class, home).setup().get(), FragmentDateSheet.class);
        // The bar going GONE marks the load as over whether or not any sheets came back. The board
        // without sheets relies on that.
        idleUntil(() -> page.getView().findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return page;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The web page an intent for Activity_Webview shows. */
    static String shownUrl(Intent intent) {
        // Fails early if the button opened some other screen, before any URL is read.
        assertEquals(Activity_Webview.class.getName(), intent.getComponent().getClassName());
        Activity_Webview web = Robolectric.buildActivity(Activity_Webview.class, intent).setup().get();
        // The shadow reports the last URL passed to the WebView by the screen's own setup.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The classic home's drawer opens the settings: the new home they save to. */
    static Intent classicSettings(String board) {
        // The drawer item is fired through the menu directly, without opening the drawer, and
        // next(classic) supplies the settings screen it started.
        MainPage_Activity classic = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        ((NavigationView) classic.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        return chooseSettings(next(classic), board, "English Medium");
    }

    /** The user allows, in the system's dialog, what the app last asked for. */
    static void grantAsked(Activity activity) {
        // The activity must have asked for something; otherwise asked is null and reading its
        // fields throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so each
        // requested permission comes back granted, one result per permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so endsWith and startsWith
        // checks can poll before any toast exists.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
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
        // The second board is chosen through the classic home's drawer, and the new home's tab
        // shows Karachi.
        FragmentDateSheet karachi = dateSheet(chooseSettings(next(classic), "Karachi", "English Medium"));
        View header = karachi.getView();
        assertEquals("Karachi Board Date Sheet 2024", text(header, R.id.headingTv));
        header.findViewById(R.id.ResultBt).performClick();
        // The intent is read before the web screen is built, so its title extra can be checked as
        // well.
        Intent live = shadowOf(karachi.getActivity()).getNextStartedActivity();
        assertEquals("Karachi Board", live.getStringExtra("title"));
        assertEquals("https://www.study-portal.example/results/karachi/2024", shownUrl(live));

        ListView list = header.findViewById(R.id.listView);
        // The adapter counts the heading row first, so the two archived sheets sit at positions 1
        // and 2.
        assertEquals(1 + 2, list.getAdapter().getCount()); // header + the 2023 and 2022 sheets
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // An archived sheet opens a Dialog_ResultDetail tagged html. The wait has two steps: first
        // until the fragment is added, then until its view exists.
        idleUntil(() -> karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html") != null);
        Dialog_ResultDetail dialog = (Dialog_ResultDetail) karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html");
        idleUntil(() -> dialog.getView() != null);
        // The dialog's view answers to the same ids as the page header, headingTv and ResultBt.
        assertEquals("Karachi Board Date Sheet 2023", text(dialog.getView(), R.id.headingTv));
        dialog.getView().findViewById(R.id.ResultBt).performClick();
        assertEquals("https://www.study-portal.example/results/karachi/2023",
                shownUrl(shadowOf(karachi.getActivity()).getNextStartedActivity()));
    }

    @Test
    public void positionHoldersDownloadOnceTheStoragePermissionIsGranted() {
        FragmentDateSheet karachi = dateSheet(chooseSettings(classicSignUp(fresh()), "Karachi", "English Medium"));
        View header = karachi.getView();
        // The position holder button first asks for a permission, and the download only runs once
        // grantAsked has answered it.
        header.findViewById(R.id.positionHolderBt).performClick();
        grantAsked(karachi.getActivity());
        // The toast reports where the image was saved; polling ends once the file name for the
        // current Karachi sheet appears.
        idleUntil(() -> toast().endsWith("_karachi-2024.png"));
        assertTrue(toast(), toast().startsWith("Image saved to "));

        // the archive's 2022 sheet, not yet announced, offers its own position holders
        ListView list = header.findViewById(R.id.listView);
        // Position 2 is the older archived sheet, and its dialog offers its own download. The test
        // grants nothing more here and only waits for the matching file name.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        idleUntil(() -> karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html") != null);
        Dialog_ResultDetail dialog = (Dialog_ResultDetail) karachi.getActivity().getSupportFragmentManager().findFragmentByTag("html");
        idleUntil(() -> dialog.getView() != null);
        assertEquals("Karachi Board Date Sheet 2022", text(dialog.getView(), R.id.headingTv));
        dialog.getView().findViewById(R.id.positionHolderBt).performClick();
        idleUntil(() -> toast().endsWith("_karachi-2022.png"));
    }

    @Test
    public void aBoardWithoutSheetsLeavesTheButtonsNothingToOpen() {
        // The Lahore page is kept so it can be clicked again after another board has loaded.
        FragmentDateSheet lahore = dateSheet(chooseSettings(classicSignUp(fresh()), "Lahore", "English Medium"));
        // the server has no sheets for the board chosen next
        FragmentDateSheet multan = dateSheet(classicSettings("Multan"));
        multan.getView().findViewById(R.id.positionHolderBt).performClick();
        // With no sheet loaded, the button asks for no permission at all.
        assertNull(shadowOf(multan.getActivity()).getLastRequestedPermission());
        // back on the first screen, its live button has no sheet left to open
        lahore.getView().findViewById(R.id.ResultBt).performClick();
        // The test expects the earlier page to follow the later, empty load: its result button now
        // starts nothing.
        assertNull(shadowOf(lahore.getActivity()).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheDateSheetArrivesIsQuiet() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                chooseSettings(classicSignUp(fresh()), "Lahore", "English Medium")).setup();
        // The date sheet fragment lives in the child manager of the nav host's first fragment, and
        // selecting tab index 6 brings it up.
        Fragment main = home.get().getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments().get(0);
        ((TabLayout) main.requireView().findViewById(R.id.tabLayout)).getTabAt(6).select();
        // A one-slot array lets the loop store the bar while the lambda below still captures an
        // effectively final variable.
        View[] progress = new View[1];
        for (Fragment page : main.getChildFragmentManager().getFragments())
            if (page instanceof FragmentDateSheet) progress[0] = page.requireView().findViewById(R.id.progressBar);
        // the user goes back before the sheet arrives
        home.get().finish();
        // The screen is finished and run down to destroy before the load answers. The wait then
        // requires the late reply to still hide the bar, with nothing thrown on the destroyed
        // screen.
        home.pause().stop().destroy();
        idleUntil(() -> progress[0].getVisibility() == View.GONE);
    }

    @Test
    public void withoutABoardTheUserIsSentToChooseOne() {
        // a new member leaves the settings screen without choosing
        Selection_Activity settings = Robolectric.buildActivity(Selection_Activity.class, classicSignUp(fresh())).setup().get();
        // The member goes back without choosing a board; next then gives the home that settings
        // moved to.
        settings.findViewById(R.id.backArrow).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(settings)).setup().get();
        FragmentDateSheet page = homeTab(home, FragmentDateSheet.class);
        // The wait is for any toast; the next line checks that it is the missing board message.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You didn't select the Board.", ShadowToast.getTextOfLatestToast());
        // The page sends the user back to Selection_Activity to choose a board.
        assertEquals(Selection_Activity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
