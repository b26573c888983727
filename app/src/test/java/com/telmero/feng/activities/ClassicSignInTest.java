/*
 * Exercises the classic sign-in launcher under Robolectric: its tabs, the sign-up and sign-in
 * paths that lead either to the settings screen or to the classic home, a profile update with a
 * picked photo, wrong passwords, stored credentials, the Facebook path, password recovery and
 * saving settings. The tests reach the server through base class helpers and also through OkHttp
 * GETs made directly from the test. This lets them assert both on the intents the screens start
 * and on what the server then holds. E-mails built from System.nanoTime keep each sign-up distinct
 * from the seed members and from earlier runs.
 */
package com.telmero.feng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.fragments.Frag_Login;
import com.telmero.profile.ProfileActivity;
import com.telmero.utils.Constants;
import com.telmero.utils.MainActivity;
import com.telmero.utils.TinyDB;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

/** The classic sign-in from its launcher entry LogInActivity, and the settings screen after it. */
public class ClassicSignInTest extends AppTest {

    /**
     * nanoTime makes each run register a new address instead of colliding with an existing member.
     */
    private static String fresh() {
        return "classic" + System.nanoTime() + "@mail.example";
    }

    /**
     * Package-visible so ClassicHomeTest can restart the launcher entry after sign-out; setup runs
     * create, start and resume without idling the looper.
     */
    static LogInActivity start() {
        return Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    /**
     * The sign-up submit button sits inside a page of the tab pager and may not exist straight
     * after setup, so callers wait for it before reaching into the forms.
     */
    private static LogInActivity launch() {
        LogInActivity activity = start();
        idleUntil(() -> activity.findViewById(R.id.bSubmitSignup) != null);
        return activity;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A blocking HTTP GET from the test thread; the body is read in full inside
     * try-with-resources, before the response is closed.
     */
    private static String get(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void classicEntryShowsLogInAndSignUpTabs() {
        com.google.android.material.tabs.TabLayout tabs = start().findViewById(R.id.activity_InfoCollegesTab_layout);
        // The tab labels are compared by exact text, capitalisation included.
        assertEquals("LogIn", tabs.getTabAt(0).getText().toString());
        assertEquals("SignUp", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void signUpOpensSettings() {
        Intent intent = classicSignUp(fresh());
        assertEquals(Selection_Activity.class.getName(), intent.getComponent().getClassName());
        // An id above 3 shows that a new member row was created, rather than one of the first
        // three ids being handed back.
        assertTrue(Integer.parseInt(TinyDB.getInstance(RuntimeEnvironment.getApplication()).getString(Constants.idUser)) > 3);
    }

    @Test
    public void signInWithoutSettingsOpensSettings() {
        Intent intent = classicSignIn("bilal@mail.example", "secret2");
        assertEquals(Selection_Activity.class.getName(), intent.getComponent().getClassName());
        // The sign-in writes the e-mail to default shared preferences, the same store the launcher
        // later signs in from in savedCredentialsLogInAutomatically.
        assertEquals("bilal@mail.example", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("email", ""));
    }

    @Test
    public void signInWithSettingsOpensClassicHome() {
        // the first sign-in on this device asks for the medium; board, year and stream come with the login
        Intent first = classicSignIn("asha@mail.example", "secret1");
        assertEquals(Selection_Activity.class.getName(), first.getComponent().getClassName());
        // Saving a city and a medium completes the settings, so the following sign-in goes
        // straight to the classic home instead of the settings screen.
        chooseSettings(first, "Faisalabad", "English Medium");
        // Signs in again with null e-mail and password, relying on what the first sign-in and the
        // saved settings left behind.
        assertEquals(MainPage_Activity.class.getName(), classicSignIn(null, null).getComponent().getClassName());
        TinyDB db = TinyDB.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("8", db.getString(Constants.boardId));
        assertEquals("https://www.edu-portal.example/fsc-pre-medical/", db.getString(Constants.classurl));
    }

    @Test
    public void aMemberWhoSignedUpHereUpdatesTheProfileWithAPhotoFromTheClassicDrawer() throws Exception {
        // A freshly signed-up member who has settings, so the profile starts from the name the
        // sign-up helper registers.
        chooseSettings(classicSignUp(fresh()), "Lahore", "English Medium");
        MainPage_Activity home = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.profile, 0);
        // The drawer only starts the profile intent; the test builds ProfileActivity from that
        // intent itself.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next(home)).setup().get();
        TextView name = profile.findViewById(R.id.full_name);
        assertEquals("Classic Tester", name.getText().toString());

        profile.findViewById(R.id.member_image).performClick();
        // Tapping the photo starts the file picker for a result; the same request intent is used
        // later to route the picker's answer back to the profile.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker runs as a real activity. Its own request for a file is answered with a
        // temporary file's Uri, and whatever result code and intent it finishes with are handed
        // back to the profile.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        name.setText("Classic Renamed");
        profile.findViewById(R.id.update_profile).performClick();
        // The update completes asynchronously, and the toast marks its end.
        idleUntil(() -> "Profile Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The profile image saved in local preferences must now point into an uploads folder; the
        // assert message prints the actual path when it does not.
        String image = new PrefRepository(RuntimeEnvironment.getApplication()).getUser().getProfile().getProfileImage();
        assertTrue(image, image.contains("/uploads/"));

        // Opening the profile a second time from the same drawer proves the new name was stored,
        // not just left in the old screen's field.
        drawer.getMenu().performIdentifierAction(R.id.profile, 0);
        profile = Robolectric.buildActivity(ProfileActivity.class, next(home)).setup().get();
        assertEquals("Classic Renamed", ((TextView) profile.findViewById(R.id.full_name)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsMessage() {
        LogInActivity activity = launch();
        type(activity, R.id.etEmailSignin, "asha@mail.example");
        type(activity, R.id.etPassSignin, "not-her-password");
        activity.findViewById(R.id.bSubmitSignin).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The account exists but the password does not match it; the expected toast text ends with
        // a space, exactly as the app shows it.
        assertEquals("Wrong Email or Password ", ShadowToast.getTextOfLatestToast());
        // On failure no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedCredentialsLogInAutomatically() {
        // commit writes synchronously, so the credentials are in place before the launcher is
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("email", "bilal@mail.example").putString("password", "secret2").commit();
        LogInActivity activity = start();
        // The stored member has no settings yet, so the automatic sign-in lands on the settings
        // screen.
        assertEquals(Selection_Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void facebookLoginRegistersByEmail() throws Exception {
        LogInActivity activity = launch();
        // The Facebook button only starts the SDK's FacebookActivity here; the login is not
        // completed through that activity.
        activity.findViewById(R.id.facebook).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the SDK's /me answer, handed over as its GraphJSONObjectCallback does
        String email = fresh();
        JSONObject me = new JSONObject().put("id", "4242").put("first_name", "Faiz").put("last_name", "Book").put("email", email);
        // The login page is the pager's first page, found by the pager's generated tag ending in
        // :0.
        Frag_Login login = (Frag_Login) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_InfoCollegesPager + ":0");
        // getFacebookData is private, so it is called through reflection with a profile JSON
        // shaped like the SDK's answer.
        Method getFacebookData = Frag_Login.class.getDeclaredMethod("getFacebookData", JSONObject.class);
        getFacebookData.setAccessible(true);
        getFacebookData.invoke(login, me);

        assertEquals(Selection_Activity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(StaticData.isFbLogin);
        // The stored picture path is built from the Facebook id, 4242 here.
        assertTrue(TinyDB.getInstance(activity).getString(Constants.userImage).contains("/4242/picture"));
        assertEquals("Faiz Book", TinyDB.getInstance(activity).getString(Constants.nameOfUser));
        // Scans the server's request log for EmailCheck2 lines that carry this e-mail URL-encoded
        // (@ as %40). It keeps the second space-separated field of the last such line, which is
        // the request target.
        String sent = "";
        for (String line : get("https://m.edu-portal.example/__standin/log").split("\n"))
            if (line.contains("EmailCheck2") && line.contains(email.replace("@", "%40"))) sent = line.split(" ")[1];
        // The query after ? is split on & so the FacebookProfileUrl parameter has to match as a
        // whole pair, not as a substring.
        assertTrue(sent, Arrays.asList(sent.substring(sent.indexOf('?') + 1).split("&")).contains("FacebookProfileUrl=4242"));

        // a user who keeps the e-mail to himself is still asked for at the server, which answers
        getFacebookData.invoke(login, new JSONObject().put("id", "4343").put("first_name", "No").put("last_name", "Mail"));
        // With no e-mail in the JSON, the expected outcome is the same toast a wrong password
        // gives.
        idleUntil(() -> "Wrong Email or Password ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgotPasswordSendsRecoveryMail() throws Exception {
        // The member is registered directly on the server by a GET, so the recovery request has a
        // known existing address to target.
        String email = fresh();
        get("http://m.studyhub.example/API/Login/LoginUser.asmx/SignUpAll?name=Rec&email=" + email + "&password=p1");
        LogInActivity activity = launch();
        activity.findViewById(R.id.bForgotPass).performClick();
        // The recovery dialog is a platform DialogFragment, so the platform fragment manager is
        // flushed before the dialog is looked up by its tag.
        activity.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("Forget Password");
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.etEmailRecover)).setText(email);
        dialog.getDialog().findViewById(R.id.bRecoverPassword).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Password reset instructions have been sent to " + email, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAreSavedOnTheServer() throws Exception {
        Intent intent = classicSignUp(fresh());
        // The settings screen is built from the sign-up's intent, as the app itself would open it.
        Selection_Activity settings = Robolectric.buildActivity(Selection_Activity.class, intent).setup().get();
        Spinner boards = settings.findViewById(R.id.spinnerBoard);
        // Selects the spinner row whose item equals Lahore; if no row matches, the selection stays
        // as it was.
        for (int i = 0; i < boards.getCount(); i++)
            if (boards.getItemAtPosition(i).equals("Lahore")) boards.setSelection(i);
        // Each box is clicked only while unchecked, because a click on a checked box would clear
        // it again.
        for (int box : new int[]{R.id.part2, R.id.preMadical})
            if (!((CheckBox) settings.findViewById(box)).isChecked()) settings.findViewById(box).performClick();
        settings.findViewById(R.id.saveSettingBt).performClick();

        // Saving moves on to MainActivity from the utils package, not to the classic home.
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
        // Reads back the settings object the server stores for app id 71 and this member's id.
        JsonObject stored = JsonParser.parseString(get("https://apps.studyportal.example/api/appservice/GetAppSettings?appId=71&memberId="
                + StaticData.idUser)).getAsJsonObject().getAsJsonObject("settings");
        assertNotNull(stored);
        // getAsString reads each field as text whether the JSON holds it as a string or as a
        // number.
        assertEquals("1", stored.get("boardId").getAsString());
        assertEquals("10", stored.get("PastPaperClassID").getAsString());
        assertEquals("0", stored.get("StudyTypeID").getAsString());
        assertEquals(72, TinyDB.getInstance(settings).getInt(Constants.AppId));
    }
}
