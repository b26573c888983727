/*
 * Tests the dashboard feed page under Robolectric. It covers loading and paging the feed,
 * pull-to-refresh, and posting an image, a document and a video. It also covers asking an MCQ with
 * a cropped image, being refused a duplicate, and opening the profile from the complete-profile
 * button. The feed is kept in StaticData statics, so each test resets them first and then finds
 * posts in StaticData.dashboardList by their exact text. Pickers, the camera and the cropper are
 * answered by feeding results to the activity through Robolectric shadows, and the main looper is
 * then idled so the page handles them.
 */
package com.telmero.feng.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.FacebookInitProvider;
import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.DashboardDs;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.profile.ProfileActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Each test opens the dashboard tab and waits for the first page of posts before acting.
 */
public class DashboardTest extends AppTest {

    /**
     * Resets the feed's static state before every test, because StaticData lives on across tests
     * in the same JVM. It also grants read access to external storage ahead of the picker tests.
     */
    @Before
    public void freshFeed() {
        // a new process: the feed's statics start afresh
        StaticData.firstTimeDashboardWebserviceCall = true;
        StaticData.dashboardList.clear();
        // The paging row counter goes back to 0, the value the refresh test expects again after a
        // reload.
        StaticData.doshboardRow = 0;
        StaticData.dashboardRefresh = false;
        StaticData.isReplyOnDashboard = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
    }

    @Test
    public void feedPagesAndRefreshes() throws Exception {
        Frag_Dashboard page = openDashboard();
        ListView list = page.requireView().findViewById(R.id.listView_dashBoard);
        // firstPage is the size after the first load; at least 19 posts must have come back.
        int firstPage = StaticData.dashboardList.size();
        assertTrue(firstPage >= 19);
        // Binds row 0 straight through the adapter, without laying out the list, and compares its
        // comment text with the first post.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(StaticData.dashboardList.get(0).getComments(), ((TextView) row.findViewById(R.id.commentsTv)).getText().toString());

        // Reaching the last row asks for the next page: the list grows and the row counter moves
        // from 0 to 1.
        scrollToEnd(list);
        idleUntil(() -> StaticData.dashboardList.size() > firstPage);
        assertEquals(1, StaticData.doshboardRow);
        // a member signed in on the account screen sees the seed posts of every app
        assertNotNull(find("Who has notes for chapter 2?"));
        assertNotNull(find("Joined the app"));

        SwipeRefreshLayout swipe = page.requireView().findViewById(R.id.swipeContainer);
        // The refreshing flag is set by hand, and the listener is read from SwipeRefreshLayout's
        // private mListener field and called, as a swipe gesture would do.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The page clears the flag when the reload ends. The list is then back to one page and the
        // counter to 0, so a refresh replaces the feed rather than appending to it.
        idleUntil(() -> !swipe.isRefreshing());
        assertEquals(firstPage, StaticData.dashboardList.size());
        assertEquals(0, StaticData.doshboardRow);
    }

    @Test
    public void postsWithImageFileAndVideoReachServerAndFeed() throws Exception {
        // on a device the manifest's FacebookInitProvider starts the SDK (its cache dir takes documents)
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Frag_Dashboard page = openDashboard();
        Activity activity = page.requireActivity();
        // nanoTime makes each post's text and file names unique across runs, so find() matches
        // only this run's posts.
        long n = System.nanoTime();

        File png = new File(activity.getCacheDir(), "board" + n + ".png");
        // A 40 by 20 PNG is written to the cache dir as the photo the SD card chooser returns.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Dialog post = openPostDialog(page);
        post.findViewById(R.id.camera).performClick();
        choose(1); // From SD Card
        answer(activity, new Intent().setData(Uri.fromFile(png)));
        DashboardDs image = submit(post, "image " + n);
        assertEquals(2, image.getFileType());
        // The stored attachment ends with a dash and the picked file's name, so the name is kept
        // after a prefix.
        assertTrue(image.getAttachment().endsWith("-" + png.getName()));

        // The shadow content resolver serves this document Uri from an in-memory stream, so no
        // real provider is needed.
        Uri doc = Uri.parse("content://com.example.documents/document/notes" + n + ".pdf");
        shadowOf(activity.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        post = openPostDialog(page);
        post.findViewById(R.id.attach).performClick();
        answer(activity, new Intent().setData(doc));
        DashboardDs file = submit(post, "file " + n);
        assertEquals(5, file.getFileType());
        assertTrue(file.getAttachment().endsWith("-notes" + n + ".pdf"));

        // Registers a camera activity for the video capture action so the page finds a handler and
        // starts it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        post = openPostDialog(page);
        post.findViewById(R.id.videos).performClick();
        choose(0); // From Camera
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The page hands the camera an output Uri from the app's file provider, read back here
        // from EXTRA_OUTPUT.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telmero.feng.fileprovider", output.getAuthority());
        // the camera app records into the file behind that Uri
        File recorded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCustomApp/" + output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(recorded)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // RESULT_OK with null data: the video has to come from the output file, not from a
        // returned intent.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        DashboardDs video = submit(post, "video " + n);
        assertEquals(4, video.getFileType());
        // The uploaded video name ends in -Video.mp4, whatever the recorded file was called.
        assertTrue(video.getAttachment().endsWith("-Video.mp4"));

        // after a post the next page is still added below, not swapped in
        int shown = StaticData.dashboardList.size();
        scrollToEnd(page.requireView().findViewById(R.id.listView_dashBoard));
        idleUntil(() -> StaticData.dashboardList.size() > shown);
        assertNotNull(find("video " + n));
    }

    @Test
    public void attachesAVideoFromTheGalleryAndADocumentInAFolder() throws Exception {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Frag_Dashboard page = openDashboard();
        Activity activity = page.requireActivity();
        long n = System.nanoTime();

        // a gallery app answers the video chooser with a media Uri, not a document Uri
        Uri media = Uri.parse("content://media/external/video/media/" + n);
        shadowOf(activity.getContentResolver()).registerInputStream(media, new ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        Dialog post = openPostDialog(page);
        post.findViewById(R.id.videos).performClick();
        choose(1); // From SD Card
        answer(activity, new Intent().setData(media));
        // A media Uri carries no file name, so the attachment ends with its numeric id, the Uri's
        // last path segment.
        assertTrue(submit(post, "gallery video " + n).getAttachment().endsWith("-" + n));

        // the storage provider's document ids name folders
        Uri doc = Uri.parse("content://com.example.documents/document/" + Uri.encode("primary:Download/notes" + n + ".pdf"));
        shadowOf(activity.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("%PDF-1.4".getBytes()));
        post = openPostDialog(page);
        post.findViewById(R.id.attach).performClick();
        answer(activity, new Intent().setData(doc));
        assertTrue(submit(post, "document " + n).getAttachment().endsWith("-notes" + n + ".pdf"));
    }

    @Test
    public void createsQuestionWithCroppedImageAndRefusesDuplicate() throws Exception {
        Frag_Dashboard page = openDashboard();
        AppCompatActivity activity = (AppCompatActivity) page.requireActivity();
        String question = "Unit of force? " + System.nanoTime();

        View ask = openQuestion(page);
        // Picks the MCQ form; clicking choice2 marks the second answer as correct before the image
        // is added.
        ask.findViewById(R.id.mcq).performClick();
        fill(ask, question);
        ask.findViewById(R.id.choice2).performClick();
        File png = new File(activity.getCacheDir(), "question.png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        ask.findViewById(R.id.upload).performClick();
        answer(activity, new Intent().setData(Uri.fromFile(png)));
        // Choosing the image starts the cropper for a result; the cropper is run and its result is
        // handed back to the activity.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Uri cropped = shadowOf(cropper).getResultIntent().getData();
        BufferedImage image = ImageIO.read(new File(cropped.getPath()));
        ShadowBitmapFactory.provideWidthAndHeightHints(cropped, image.getWidth(), image.getHeight()); // MediaStore's shadow reads no size
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ask.findViewById(R.id.questionImage).getVisibility());
        // The image that is sent is read from the cache file named after the member's id.
        BufferedImage sent = ImageIO.read(new File(activity.getCacheDir(), StaticData.idUser + ".png"));
        assertEquals(2 * sent.getHeight(), sent.getWidth()); // the 2:1 crop keeps its shape

        ask.findViewById(R.id.submit).performClick();
        // Submitting moves on to the acknowledgement fragment, and shown() is polled until that
        // fragment is in the manager.
        idleUntil(() -> shown(activity, frag_ask_que3.class) != null);
        View done = shown(activity, frag_ask_que3.class).requireView();
        assertEquals("Your MCQ is posted.", ((TextView) done.findViewById(R.id.acknow)).getText().toString());
        assertTrue(StaticData.FrontPageData1.ResultCard.endsWith("-1.png"));

        // The same statement is asked again. Without a ticked answer it is refused at once with a
        // toast; with choice1 ticked, the server refuses it as already existing.
        ask = openQuestion(page);
        ask.findViewById(R.id.mcq).performClick();
        fill(ask, question);
        ask.findViewById(R.id.submit).performClick();
        assertEquals("Assign a correct answer", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.choice1).performClick();
        ask.findViewById(R.id.submit).performClick();
        idleUntil(() -> "Question Already Exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void completeProfileOpensProfileActivity() {
        Frag_Dashboard page = openDashboard();
        View complete = page.requireView().findViewById(R.id.completeBt);
        // The complete-profile button is visible on a freshly opened dashboard.
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
        // ProfileActivity places its content fragment into profile_container during setup.
        assertNotNull(profile.getSupportFragmentManager().findFragmentById(R.id.profile_container));
    }

    private static Frag_Dashboard openDashboard() {
        // homeTab from the base class returns the dashboard fragment; the wait ends once the first
        // page fills StaticData.dashboardList.
        Frag_Dashboard page = homeTab(Frag_Dashboard.class);
        idleUntil(() -> !StaticData.dashboardList.isEmpty());
        return page;
    }

    private static void scrollToEnd(ListView list) {
        // Selects the last row and runs the looper 100 ms so the list settles. The idle scroll
        // state is then sent to the listener by hand, since no real scroll happens in the test.
        list.setSelection(list.getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static Dialog openPostDialog(Frag_Dashboard page) {
        page.requireView().findViewById(R.id.fab).performClick();
        // The fab shows the post dialog, which is the latest dialog once the looper has run.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View openQuestion(Frag_Dashboard page) {
        openPostDialog(page).findViewById(R.id.survey_icon).performClick();
        shadowOf(getMainLooper()).idle();
        // The question form is a fragment on the activity, not a view inside the post dialog.
        return shown((AppCompatActivity) page.requireActivity(), frag_ask_que2.class).requireView();
    }

    /**
     * Returns the first fragment of the type in the manager, with or without a view, or null when
     * there is none.
     */
    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Picks a row of the "From Camera / From SD Card" list. */
    private static void choose(int which) {
        // The chooser is an AndroidX AlertDialog, and its row is clicked by position.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, which, which);
        shadowOf(getMainLooper()).idle();
    }

    /** The picker the page started returns data. */
    private static void answer(Activity activity, Intent data) {
        // Answers the most recent started-for-result intent with RESULT_OK, so the page receives
        // it under the request code it used.
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(getMainLooper()).idle();
    }

    private static void fill(View ask, String question) {
        ((EditText) ask.findViewById(R.id.statement)).setText(question);
        // Fills the four answer fields with the texts answer 0 to answer 3; the ids are used as
        // the layout spells them.
        int[] ids = {R.id.firstchoice, R.id.secondchoice, R.id.thirdchoice, R.id.foourthchoice};
        for (int i = 0; i < ids.length; i++) ((EditText) ask.findViewById(ids[i])).setText("answer " + i);
    }

    private static DashboardDs submit(Dialog post, String text) {
        ((EditText) post.findViewById(R.id.ques)).setText(text);
        post.findViewById(R.id.submit).performClick();
        // A post counts as delivered once a feed entry with exactly this text appears in
        // StaticData.
        idleUntil(() -> find(text) != null);
        return find(text);
    }

    private static DashboardDs find(String text) {
        for (DashboardDs d : StaticData.dashboardList) {
            // Matches on exact comment text; with duplicates, the first in feed order wins.
            if (d.getComments().equals(text)) return d;
        }
        return null;
    }
}
