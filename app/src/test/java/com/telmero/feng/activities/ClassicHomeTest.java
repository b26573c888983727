/*
 * Drives the classic home screen under Robolectric after a classic sign-in. The tests select a
 * tab, fire drawer and toolbar menu items, sign out, and save a course preference through the
 * settings dialog. After each action they check the intents the home started, the fragments it
 * shows, and the values left in preferences, TinyDB and StaticData. Each test builds its own home,
 * either through home() or through a fresh sign-up followed by a sign-in.
 */
package com.telmero.feng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.fragments.Frag_Colleges;
import com.telmero.feng.fragments.Frag_DialogColg;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The classic home (MainPage_Activity) as the classic sign-in reaches it. */
public class ClassicHomeTest extends AppTest {

    /**
     * Short alias so each test reads as opening the home; the work is done by launchClassicHome in
     * the base class.
     */
    private static MainPage_Activity home() {
        return launchClassicHome();
    }

    /**
     * Fires a drawer item as if it were tapped: performIdentifierAction runs the menu's selection
     * handling for that id with no flags (0), without opening the drawer view.
     */
    private static void drawer(MainPage_Activity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void tabsShowTheirPages() {
        MainPage_Activity home = home();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(4).select();
        ViewPager pager = home.findViewById(R.id.mainpage_viewPager);
        // The tag follows the pager adapter's naming of android:switcher, then the pager id, then
        // the position, so selecting tab 4 gives a tag ending in :4. Waiting on the tag covers the
        // page being created some time after the tab is selected.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mainpage_viewPager + ":4") != null);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mainpage_viewPager + ":4") instanceof Frag_Colleges);
    }

    @Test
    public void drawerAndMenuOpenTheirScreens() {
        MainPage_Activity home = home();
        // Settings opens the selection screen and also raises StaticData.comeFromSetting, which
        // the next assert reads, so the two checks belong together after this call.
        drawer(home, R.id.settings);
        assertEquals(Selection_Activity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(StaticData.comeFromSetting);
        drawer(home, R.id.profile);
        assertEquals(com.telmero.profile.ProfileActivity.class.getName(), next(home).getComponent().getClassName());
        // Each item is checked right after it fires because next(home) takes started intents in
        // order. Rating is checked by its data URI and share by the chooser action, since neither
        // names a component.
        drawer(home, R.id.rating);
        assertEquals("https://play.google.com/store/apps/details?id=com.telmero.feng", next(home).getDataString());
        drawer(home, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, next(home).getAction());
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.fav, 0);
        // The toolbar's fav item leads to the same selection screen as the drawer's settings item.
        assertEquals(Selection_Activity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void signOutLeavesNoStoredLogin() {
        MainPage_Activity home = home();
        // Only the synchronous click is timed: a sign-out that blocks the main thread for a second
        // or more fails here, before the looper is allowed to run.
        long start = System.nanoTime();
        drawer(home, R.id.signOut);
        assertTrue("the home froze on sign-out", System.nanoTime() - start < 1_000_000_000L);
        // Advances the paused main looper by two seconds of clock so that posts delayed by
        // sign-out run before its started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(AccountActivity.class.getName(), next(home).getComponent().getClassName());
        // Both stores are checked: the saved password in default shared preferences and the board
        // id in TinyDB must each read back as empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(home).getString("password", ""));
        assertEquals("", TinyDB.getInstance(home).getString(Constants.boardId));
        // the classic launcher entry no longer signs in by itself
        LogInActivity login = ClassicSignInTest.start();
        // Draining the looper lets any automatic sign-in run its posted work first, so an empty
        // next-started activity means nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void toolbarSettingsSavesTheCoursePreference() {
        // a member of its own, so the seed users' course settings stay as other tests expect them
        chooseSettings(classicSignUp("pref" + System.nanoTime() + "@mail.example"), "Lahore", "English Medium");
        // The home is built from the intent the sign-in returns, so it starts exactly as the
        // sign-in would open it.
        MainPage_Activity home = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        // The toolbar's settings image shows the course dialog under the fragment tag course,
        // which is looked up only after the looper has run.
        home.findViewById(R.id.mainpage_asTool_go_to_setting_imageview).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Frag_DialogColg dialog = (Frag_DialogColg) home.getSupportFragmentManager().findFragmentByTag("course");
        // Bachelors is picked before saving; the wait below is on the toast text because the save
        // finishes asynchronously.
        dialog.getDialog().findViewById(R.id.bachelors).performClick();
        dialog.getDialog().findViewById(R.id.saveSetting).performClick();
        idleUntil(() -> "Successfully Saved!".equals(ShadowToast.getTextOfLatestToast()));
        // With bachelors picked, the admission type stored in the profile is 1, and the college
        // and admission update flags are both raised.
        assertEquals(1, StaticData.userProfile.Profile.CollegeAdmissionType);
        assertTrue(StaticData.isCollegesUpdate && StaticData.isAdmissionUpdate);
    }
}
