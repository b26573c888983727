/*
 * Launches the app inside Robolectric as a single test. It optionally stores a signed-in user
 * first, picks a launcher activity by name, then follows each activity that finishes after
 * starting another until one stays open. Each step idles the main looper for a stretch of
 * wall-clock time, so network replies can land before the next check. The screen it ends on is
 * dumped twice: its visible texts and hints to standard output, and its decor view rendered into a
 * PNG file. System properties choose the entry, user, password, wait and output file.
 */
package com.telmero.feng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.evreren.fa.model.User;
import com.google.gson.Gson;
import com.telmero.feng.data.PrefRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the host does (not part of the test run; surefire's default includes skip
 * this name): the stand-in server (surefire's listener), the real Application, then a launcher
 * activity of the manifest, following the activities it starts. Prints the visible texts of the
 * screen it lands on and writes a PNG of its window.
 *
 * <p>mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dentry=Splash|LogIn]
 * [-Duser=e-mail -Dpassword=pw] [-Dwait=ms] [-Dpng=file]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = System.getProperty("user", "");
        // Sign-in happens before any activity is created, so the user is already stored when the
        // entry screen starts.
        if (!user.isEmpty()) signIn(app, user, System.getProperty("password", ""));

        // The query is limited to this package, so only the app's own launcher activities are
        // found.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launch, 0);
        // The entry is empty by default, and every name contains the empty string, so without
        // -Dentry the first listed activity is chosen. With -Dentry=LogIn, "login" must appear in
        // the lower-cased class name.
        String entry = System.getProperty("entry", "").toLowerCase();
        String chosen = null;
        for (ResolveInfo r : entries) {
            System.out.println("launcher entry: " + r.activityInfo.name);
            // Every entry is printed, even after a match; only the first match is kept.
            if (chosen == null && r.activityInfo.name.toLowerCase().contains(entry)) chosen = r.activityInfo.name;
        }
        if (chosen == null) throw new AssertionError("no launcher entry matches -Dentry=" + entry);

        Activity activity = open(new Intent(launch).setClassName(app, chosen));
        Intent next;
        // The chain is followed only while the current activity is finishing and has started
        // another, as an entry screen that hands over does. An activity that starts another but
        // stays open ends the loop where it is.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // The default is target/start- plus the activity's simple name plus .png, relative to the
        // working directory.
        File png = new File(System.getProperty("png", "target/start-" + activity.getClass().getSimpleName() + ".png"));
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window image: " + png.getAbsolutePath());
    }

    /** Stores the user as the app's own log-in does (PrefRepository.saveUser). */
    private static void signIn(Application app, String email, String password) throws Exception {
        // HttpUrl's builder encodes the e-mail and password as query values, so characters such as
        // @ or & are escaped.
        HttpUrl url = HttpUrl.parse("https://apps.studyportal.example/LogIntest").newBuilder()
                .addQueryParameter("userName", email).addQueryParameter("UserPassword", password).build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // Gson maps the reply onto the same User model that PrefRepository stores.
        User user = new Gson().fromJson(json, User.class);
        // A reply without a profile counts as a refused log-in, and the server's message is
        // reported.
        if (user.getProfile() == null) throw new AssertionError("log-in refused: " + user.getMessage());
        new PrefRepository(app).saveUser(user);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent must name a component. Its class is loaded by name and cast unchecked to an
        // Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("starting " + type.getName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Let HTTP answers arrive on the main looper.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        while (System.currentTimeMillis() < end) {
            // idle runs only what is already due; the 20 ms sleep leaves room for background
            // threads to post their replies before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private static void print(View v) {
        // isShown checks this view and all its ancestors for visibility, and getGlobalVisibleRect
        // is false when no part of the view is on screen. A hidden subtree is therefore skipped
        // whole at its root.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return; // hidden or off-screen (e.g. a pager's next page)
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Buttons and edit fields are TextViews too; an empty one prints its hint in brackets
            // instead, or nothing if it has none.
            if (t.getText().length() > 0) System.out.println("  " + t.getText());
            else if (t.getHint() != null) System.out.println("  [" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            // Children are visited in order, depth first, so the output follows the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
