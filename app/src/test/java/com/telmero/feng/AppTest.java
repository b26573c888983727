package com.telmero.feng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.activities.AccountActivity;
import com.telmero.feng.activities.LogInActivity;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.activities.SplashActivity;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.javaClasses.DatabaseHandler;
import com.telmero.ui.account.login.LoginFragment;
import com.telmero.utils.MainActivity;
import com.telmero.utils.TinyDB;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's Robolectric tests: each test gets a new Application (which starts Koin), so
 * Koin is stopped after each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void stopKoin() throws ReflectiveOperationException {
        GlobalContextExtKt.stopKoin();
        // the classic screens keep the signed-in profile in a static field, which outlives a test
        StaticData.userProfile = new com.telmero.feng.dataStructures.User();
        // as in a new process, the next test's TinyDB and past-paper store are its own Application's
        for (Class<?> single : new Class<?>[] {TinyDB.class, DatabaseHandler.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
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

    /** The next activity the given one starts, once it has started one. */
    public static Intent next(Activity activity) {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The shown fragment of this type in the activity. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the spinner's entry with this label; the selection event comes from layout, as on a device. */
    public static void pick(Spinner spinner, String label) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        for (int i = 0; i < spinner.getCount(); i++)
            if (spinner.getItemAtPosition(i).equals(label)) spinner.setSelection(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The launcher, then the account screen's log-in as asha (a member with settings): the home (MainActivity). */
    public static MainActivity launchHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, next(splash)).setup().get();
        View login = page(account, LoginFragment.class).requireView();
        ((EditText) login.findViewById(R.id.email)).setText("asha@mail.example");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, next(account)).setup().get();
    }

    /** The home's page of the given class, as the user reaches it: launcher, log-in, home, that tab. */
    public static <T extends Fragment> T homeTab(Class<T> page) {
        return homeTab(launchHome(), page);
    }

    /** The page of the given class in this home, as its tab shows it. */
    public static <T extends Fragment> T homeTab(MainActivity home, Class<T> page) {
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getFragments().get(0);
        return tab(main.getChildFragmentManager(), main.requireView().findViewById(R.id.pager),
                main.requireView().findViewById(R.id.tabLayout), page);
    }

    /** The classic launcher entry: a sign-in on its LogIn tab, or with no e-mail the saved one's; the screen it opens. */
    public static Intent classicSignIn(String email, String password) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        if (email != null) {
            idleUntil(() -> login.findViewById(R.id.bSubmitSignin) != null);
            ((EditText) login.findViewById(R.id.etEmailSignin)).setText(email);
            ((EditText) login.findViewById(R.id.etPassSignin)).setText(password);
            login.findViewById(R.id.bSubmitSignin).performClick();
        }
        return next(login);
    }

    /** The classic launcher entry's SignUp tab: a new member "Classic Tester" (password pass1); the screen it opens. */
    public static Intent classicSignUp(String email) {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.bSubmitSignup) != null);
        ((TabLayout) activity.findViewById(R.id.activity_InfoCollegesTab_layout)).getTabAt(1).select();
        ((EditText) activity.findViewById(R.id.etNameSignup)).setText("Classic Tester");
        ((EditText) activity.findViewById(R.id.etEmailSignup)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassSignup)).setText("pass1");
        ((EditText) activity.findViewById(R.id.etNumberSignup)).setText("1234567");
        ((Spinner) activity.findViewById(R.id.sCitySignup)).setSelection(2);
        activity.findViewById(R.id.bSubmitSignup).performClick();
        return next(activity);
    }

    /** Selection_Activity: picks the board and the medium, keeps the year and stream it shows, saves; the home it opens. */
    public static Intent chooseSettings(Intent selection, String board, String medium) {
        Selection_Activity settings = Robolectric.buildActivity(Selection_Activity.class, selection).setup().get();
        pick(settings.findViewById(R.id.spinnerBoard), board);
        pick(settings.findViewById(R.id.spinner_medium), medium);
        settings.findViewById(R.id.saveSettingBt).performClick();
        return next(settings);
    }

    /**
     * The classic launcher entry as asha: her first sign-in on this device asks for the settings, which she keeps as
     * they are (her own); the next start signs her in by itself and opens the classic home.
     */
    public static MainPage_Activity launchClassicHome() {
        chooseSettings(classicSignIn("asha@mail.example", "secret1"), "Faisalabad", "English Medium");
        return Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
    }

    /** The classic home's page of the given class, as the user reaches it. */
    public static <T extends Fragment> T classicHomeTab(Class<T> page) {
        return classicHomeTab(launchClassicHome(), page);
    }

    /** The page of the given class in this classic home, as its tab shows it. */
    public static <T extends Fragment> T classicHomeTab(MainPage_Activity home, Class<T> page) {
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
