/*
 * Robolectric tests that follow the user from SplashActivity through the account screens and home
 * to a push notification. They rely on AppTest's next, page and idleUntil to wait on the main
 * looper for server answers. launchHome provides a stored login, and each check reads
 * PrefRepository to see what the app saved.
 */
package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evreren.fa.model.User;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telmero.feng.activities.AccountActivity;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.activities.SplashActivity;
import com.telmero.feng.data.PrefRepository;
import com.telmero.ui.account.login.LoginFragment;
import com.telmero.ui.account.signup.SignUpFragment;
import com.telmero.utils.MainActivity;
import com.telmero.utils.notification.FcmService;
import com.telmero.utils.notification.NotificationHelper;
import com.telmero.utils.notification.NotificationPayload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, account screens, profile update and push, from the launcher on. */
public class AccountsTest extends AppTest {

    /**
     * Each call wraps the current test's Application, so it sees whatever the app stored during
     * that test.
     */
    private static PrefRepository prefs() {
        return new PrefRepository(RuntimeEnvironment.getApplication());
    }

    /** Launcher → AccountActivity (no stored user). */
    private static AccountActivity accountScreen() {
        // setup runs the activity up to resumed, so Splash has already chosen its next screen. The
        // assert holds only while no user is stored.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity removes that intent, so later next() calls see only later starts.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AccountActivity.class, next).setup().get();
    }

    /**
     * The fragment's view must already exist.
     */
    private static void type(Fragment f, int id, String text) {
        ((EditText) f.requireView().findViewById(id)).setText(text);
    }

    /**
     * Waits on contains rather than equals, and on a non-null toast, because the toast comes after
     * an asynchronous server answer.
     */
    private static void idleUntilToast(String text) {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(text));
    }

    private static String freshEmail(String who) {
        return who + System.nanoTime() + "@mail.example";
    }

    @Test
    public void startWithoutUserShowsLogin() {
        LoginFragment login = page(accountScreen(), LoginFragment.class);
        assertTrue(login.requireView().findViewById(R.id.email).isShown());
        assertTrue(login.requireView().findViewById(R.id.password).isShown());
    }

    @Test
    public void startWithStoredUserOpensHome() {
        // launchHome leaves asha stored, so this second Splash goes straight to MainActivity.
        launchHome();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Eight tabs, with DASHBOARD first and NEWS at index 7, match MainFragment's news position
        // and its home_tabs titles.
        assertEquals(8, tabs.getTabCount());
        assertEquals("DASHBOARD", tabs.getTabAt(0).getText().toString());
        assertEquals("NEWS", tabs.getTabAt(7).getText().toString());
    }

    @Test
    public void signOutFromTheHomeDrawerOpensTheAccountScreenFromThenOn() {
        MainActivity home = launchHome();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Only the sign-out item added by MainFragment is expected in the menu.
        assertEquals(1, drawer.size());
        // performIdentifierAction triggers that item's click listener.
        drawer.performIdentifierAction(drawer.getItem(0).getItemId(), 0);
        assertEquals(AccountActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(prefs().getUser());
        // accountScreen asserts that a new Splash now leads to AccountActivity, proving the
        // sign-out persisted.
        accountScreen();
    }

    @Test
    public void logInWithSettingsOpensHome() {
        AccountActivity activity = accountScreen();
        LoginFragment login = page(activity, LoginFragment.class);
        type(login, R.id.email, "asha@mail.example");
        type(login, R.id.password, "secret1");
        login.requireView().findViewById(R.id.btn_login).performClick();
        // next waits until the login answer has started an activity.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(1, prefs().getUser().getProfile().getMemberID());
        // After that start is consumed, nothing else must be started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logInWithoutSettingsOpensSelection() {
        AccountActivity activity = accountScreen();
        LoginFragment login = page(activity, LoginFragment.class);
        type(login, R.id.email, "bilal@mail.example");
        type(login, R.id.password, "secret2");
        login.requireView().findViewById(R.id.btn_login).performClick();
        // The same login with an account that has no settings leads to settings selection instead
        // of home.
        assertEquals(Selection_Activity.class.getName(), next(activity).getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logInRefusesEmptyFieldsAndShowsWrongPassword() {
        AccountActivity activity = accountScreen();
        LoginFragment login = page(activity, LoginFragment.class);
        // With empty fields, the email error is set before any request, so no toast appears.
        login.requireView().findViewById(R.id.btn_login).performClick();
        assertNotNull(((EditText) login.requireView().findViewById(R.id.email)).getError());
        assertNull(ShadowToast.getLatestToast());

        type(login, R.id.email, "bilal@mail.example");
        type(login, R.id.password, "wrong");
        login.requireView().findViewById(R.id.btn_login).performClick();
        // A wrong password is refused by the server, which shows the message as a toast.
        idleUntilToast("Invalid email or password");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login stores no user.
        assertNull(prefs().getUser());
    }

    @Test
    public void googleSignInSavesUserAndOpensHome() throws Exception {
        AccountActivity activity = accountScreen();
        LoginFragment login = page(activity, LoginFragment.class);
        login.requireView().findViewById(R.id.btn_gmail_login).performClick();
        // The intent the Google button started is captured to send a result back to it.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // What the Google SDK hands back after the user picked an account.
        String email = freshEmail("gina");
        // The account carries the email, given and family names, and an expiration time of 0.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"email\":\"" + email + "\",\"givenName\":\"Gina\","
                + "\"familyName\":\"Raza\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}");
        // receiveResult delivers the result to the activity as an OK result carrying the account
        // and a success status.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        User user = prefs().getUser();
        assertEquals(email, user.getProfile().getEmail());
        // The full name is built from the given name, a space and the family name.
        assertEquals("Gina Raza", user.getProfile().getFullName());
    }

    @Test
    public void signUpSavesNewUser() {
        AccountActivity activity = accountScreen();
        // page returns the SignUpFragment as the account screen shows it.
        SignUpFragment signUp = page(activity, SignUpFragment.class);
        String email = freshEmail("nadia");
        type(signUp, R.id.full_name, "Nadia Noor");
        type(signUp, R.id.email, email);
        // Both the phone code and the phone number are filled in.
        type(signUp, R.id.phone_code, "+92");
        type(signUp, R.id.phone, "3007654321");
        type(signUp, R.id.password, "pw123");
        type(signUp, R.id.confirm_password, "pw123");
        signUp.requireView().findViewById(R.id.sign_up).performClick();
        // A new member has no settings yet, so settings selection opens rather than home.
        assertEquals(Selection_Activity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(email, prefs().getUser().getProfile().getEmail());
    }

    @Test
    public void signUpRefusesMismatchAndTakenEmail() {
        AccountActivity activity = accountScreen();
        SignUpFragment signUp = page(activity, SignUpFragment.class);
        type(signUp, R.id.full_name, "Asha Again");
        type(signUp, R.id.email, "asha@mail.example");
        type(signUp, R.id.password, "pw123");
        // Different passwords are caught on the form, and the error goes on the confirm field.
        type(signUp, R.id.confirm_password, "pw124");
        signUp.requireView().findViewById(R.id.sign_up).performClick();
        assertEquals("Passwords must match", ((EditText) signUp.requireView().findViewById(R.id.confirm_password)).getError().toString());

        // With matching passwords the form passes, and the server refuses asha's address as taken.
        type(signUp, R.id.confirm_password, "pw123");
        signUp.requireView().findViewById(R.id.sign_up).performClick();
        idleUntilToast("User already exist");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused sign-up stores no user.
        assertNull(prefs().getUser());
    }

    @Test
    public void recoverPasswordShowsServerNote() {
        AccountActivity activity = accountScreen();
        // Forgot password moves the account screen to the recovery page.
        page(activity, LoginFragment.class).requireView().findViewById(R.id.forgot_password).performClick();
        // Idling runs the pending fragment change, so page() can find the new fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment recover = page(activity, com.evreren.fa.ui.account.recoverPassword.RecoverPasswordFragment.class);
        type(recover, R.id.email, "sara@mail.example");
        recover.requireView().findViewById(R.id.btn_recover_password).performClick();
        // The toast must include the address that was typed.
        idleUntilToast("Password reset instructions have been sent to sara@mail.example");
    }

    @Test
    public void pushNotificationOpensHomeWithPayload() {
        Bundle data = new Bundle();
        data.putString("title", "Results");
        data.putString("body", "Board results are out");
        // onMessageReceived is called directly with a RemoteMessage built from the bundle.
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the intent saved in the first notification's PendingIntent, which is what a tap
        // would open.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The expected payload takes the body first and the title second.
        assertEquals(new NotificationPayload("Board results are out", "Results"), tap.getSerializableExtra(NotificationHelper.EXTRA_PAYLOAD));

        // the next push replaces the shown notification, and a tap on it carries its own payload
        data.putString("body", "Date sheet is out");
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage(data));
        // Index 0 is read again, and its payload must be the second message's.
        tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(new NotificationPayload("Date sheet is out", "Results"), tap.getSerializableExtra(NotificationHelper.EXTRA_PAYLOAD));
    }
}
