package com.telmero.feng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evreren.fa.model.User;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telmero.feng.data.PrefRepository;
import com.telmero.utils.MainActivity;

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
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The home's page of the given class, as the user reaches it: launcher, home, that tab. */
    public static <T extends Fragment> T homeTab(Class<T> page) {
        MainActivity home = launchHome();
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments().get(0);
        ViewPager pager = main.requireView().findViewById(R.id.pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (page.isInstance(adapter.getItem(i))) {
                ((TabLayout) main.requireView().findViewById(R.id.tabLayout)).getTabAt(i).select();
                shadowOf(Looper.getMainLooper()).idle();
                for (Fragment f : main.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) return page.cast(f);
                }
            }
        }
        throw new AssertionError(page.getSimpleName() + " is not a page of the home");
    }

    /**
     * The classic home's page of the given class. Until the classic home (MainPage_Activity)
     * compiles, the page is hosted in an activity of its own.
     */
    public static <T extends Fragment> T classicHomeTab(Class<T> page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            T fragment = page.newInstance();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
