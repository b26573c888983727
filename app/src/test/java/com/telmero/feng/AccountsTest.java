package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.evreren.fa.model.User;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.telmero.feng.data.PrefRepository;
import com.telmero.profile.ProfileActivity;
import com.telmero.utils.MainActivity;
import com.telmero.utils.notification.FcmService;
import com.telmero.utils.notification.NotificationHelper;
import com.telmero.utils.notification.NotificationPayload;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Profile update and push. */
public class AccountsTest extends AppTest {

    private static PrefRepository prefs() {
        return new PrefRepository(RuntimeEnvironment.getApplication());
    }

    private static void idleUntilToast(String text) {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(text));
    }

    private static String freshEmail(String who) {
        return who + System.nanoTime() + "@mail.example";
    }

    @Test
    public void profileUpdateUploadsPickedPhoto() throws Exception {
        String email = freshEmail("omar");
        String json = new OkHttpClient().newCall(new Request.Builder().url("https://apps.studyportal.example/SignUptest?FullName=Omar&Password=pw&CityId=2&Email=" + email).build())
                .execute().body().string();
        prefs().saveUser(new Gson().fromJson(json, User.class));

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.findViewById(R.id.member_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((TextView) activity.findViewById(R.id.full_name)).setText("Omar Farooq");
        activity.findViewById(R.id.update_profile).performClick();
        idleUntilToast("Profile Updated");
        User saved = prefs().getUser();
        assertEquals("Omar Farooq", saved.getProfile().getFullName());
        assertTrue(saved.getProfile().getProfileImage(), saved.getProfile().getProfileImage().contains("/uploads/"));
    }

    @Test
    public void pushNotificationOpensHomeWithPayload() {
        Bundle data = new Bundle();
        data.putString("title", "Results");
        data.putString("body", "Board results are out");
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(new NotificationPayload("Board results are out", "Results"), tap.getSerializableExtra(NotificationHelper.EXTRA_PAYLOAD));
    }
}
