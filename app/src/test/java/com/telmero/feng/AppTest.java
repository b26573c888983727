package com.telmero.feng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evreren.fa.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telmero.feng.activities.LogInActivity;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.activities.SplashActivity;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.utils.MainActivity;
import com.telmero.utils.TinyDB;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: each test gets a new Application (which starts Koin), so
 * Koin is stopped after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
        // the classic screens keep the signed-in profile in a static field, which outlives a test
        StaticData.userProfile = new com.telmero.feng.dataStructures.User();
    }

    /** Runs the main looper until done holds: HTTP answers arrive there from other threads. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.nanoTime() > deadline) throw new AssertionError("timed out waiting on the main looper");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A signed-in user of the stand-in server's data, as a log-in stores it. */
    public static final String SIGNED_IN_USER = "{\"Message\":\"login successful\",\"Profile\":{\"MemberID\":1,"
            + "\"FullName\":\"Asha Khan\",\"Email\":\"asha@mail.example\",\"CityId\":8,\"PhoneNumber\":\"+923001234567\"}}";

    /** Opens the app from its launcher with a signed-in user: the home (MainActivity). */
    public static MainActivity launchHome() {
        PrefRepository prefs = new PrefRepository(RuntimeEnvironment.getApplication());
        if (prefs.getUser() == null) {
            prefs.saveUser(new Gson().fromJson(SIGNED_IN_USER, User.class));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** The home's page of the given class, as the user reaches it: launcher, home, that tab. */
    public static <T extends Fragment> T homeTab(Class<T> page) {
        Fragment main = launchHome().getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments().get(0);
        return tab(main.getChildFragmentManager(), main.requireView().findViewById(R.id.pager),
                main.requireView().findViewById(R.id.tabLayout), page);
    }

    /** The classic launcher entry, a sign-in of a user with settings: the classic home. */
    public static MainPage_Activity launchClassicHome() {
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).putString("PREF_MEDIUM", "1");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        idleUntil(() -> login.findViewById(R.id.bSubmitSignin) != null);
        ((EditText) login.findViewById(R.id.etEmailSignin)).setText("asha@mail.example");
        ((EditText) login.findViewById(R.id.etPassSignin)).setText("secret1");
        login.findViewById(R.id.bSubmitSignin).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainPage_Activity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The classic home's page of the given class, as the user reaches it. */
    public static <T extends Fragment> T classicHomeTab(Class<T> page) {
        MainPage_Activity home = launchClassicHome();
        return tab(home.getSupportFragmentManager(), home.findViewById(R.id.mainpage_viewPager),
                home.findViewById(R.id.tabLayout), page);
    }

    private static <T extends Fragment> T tab(FragmentManager fm, ViewPager pager, TabLayout tabs, Class<T> page) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (page.isInstance(adapter.getItem(i))) {
                tabs.getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment f : fm.getFragments()) {
                    if (page.isInstance(f)) return page.cast(f);
                }
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page of this home");
    }
}
