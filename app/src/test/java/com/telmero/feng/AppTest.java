package com.telmero.feng;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /**
     * The home's page of the given class, shown as the user reaches it. Until the home shell
     * compiles, the page is hosted in an activity of its own.
     */
    public static <T extends Fragment> T homeTab(Class<T> page) {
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
