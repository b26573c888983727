/*
 * Robolectric tests for the colleges and admissions list pages and the guidance request form, run
 * against a server reached over HTTP. Each test checks both the static StaticData lists that the
 * pages fill and the requests the server logged. Each test starts from reset static state. It then
 * drives the views through click and selection helpers, using the base class's idleUntil to wait
 * until the asynchronous loads land. Both list pages load 50 rows at a time, and the helpers rely
 * on that: a first page of 50, a scroll to the end, then 52 rows in all. Requests are checked by
 * reading the server's log over HTTP and splitting the last matching request line into its query
 * parameters.
 */
package com.telmero.feng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telmero.feng.activities.ActivityAdmissionDetails;
import com.telmero.feng.activities.ActivityDetailsPage;
import com.telmero.feng.activities.InquiryActivity;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.dataStructures.Data;
import com.telmero.feng.dataStructures.DataAdmission;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.feng.fragments.Frag_Admission;
import com.telmero.feng.fragments.Frag_Colleges;
import com.telmero.utils.MainActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Colleges, admissions and request guidance (inquiry). */
public class CollegesTest extends AppTest {

    /** StaticData outlives a test in Robolectric's sandbox: start each one as a fresh process would. */
    @Before
    public void freshProcess() {
        // The page lists are static and shared with the fragments, so rows left over from an
        // earlier test would break the 50 and 52 counts that the paging checks expect.
        StaticData.myMainDataList.clear();
        StaticData.myMainDataListCopyForOnResume.clear();
        // The chained assignment sets both first-call flags back to true. The save tests later
        // wait for these flags to read false again.
        StaticData.firstTimeCallCouchingCenter = StaticData.firstTimeAdmmisonWebserviceCall = true;
        // Both row offsets go back to 0, so the next load asks for the first page.
        StaticData.rowCounchingCenter = StaticData.AdmissionRow = 0;
        // -1 is the city id before any city has been picked; the colleges test expects 8 once
        // Lahore is chosen.
        StaticData.collegesCityId = StaticData.admissionCityId = -1;
        StaticData.admissionDataList.clear();
        // A new, empty User replaces whatever profile a previous sign-in left behind.
        StaticData.userProfile = new User();
    }

    /**
     * This is a blocking GET through a new OkHttpClient on the test thread. The body is returned
     * whatever the status code, and try-with-resources closes the response once the body has been
     * read into a string.
     */
    static String get(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs whatever became due then, such as
     * posted layout and adapter updates.
     */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the list to its last row and stops there, as a fling to the bottom does. */
    static void scrollToBottom(ListView list) {
        // getCount includes any footer, so on the colleges list after its first page (50 rows plus
        // the footer) position 50, the footer itself, is selected. setSelection reports no scroll
        // state, so after a frame the page's own scroll listener is called directly with
        // SCROLL_STATE_IDLE, as if a fling had just ended there.
        list.setSelection(list.getCount() - 1);
        frames();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Waits for the list's first page of 50, then scrolls to the bottom for the second page (52 in all). */
    static void firstTwoPages(ListView list, List<?> data) {
        // The data argument is the same static list the page fills, so its size follows the load
        // directly. Visibility alone could turn true before the full first page is in.
        idleUntil(() -> list.getVisibility() == View.VISIBLE && data.size() == 50);
        frames();
        scrollToBottom(list);
        // The second page brings only 2 more rows, 52 in all.
        idleUntil(() -> data.size() == 52);
        frames();
    }

    static void selectCity(Fragment page, String city) {
        // The city is given by its spinner label, and the base class's pick helper does the
        // selecting.
        pick(page.getView().findViewById(R.id.citySp), city);
    }

    static Intent clickRow(Fragment page, ListView list, int position) {
        // The row view comes straight from the adapter with no recycled view, and the position
        // doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The shadow hands over the intent the click started and removes it from its queue. Null
        // means the click started nothing.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    /** The page's course setting: ticks this course in the dialog and saves it. */
    static void saveCourse(Fragment page, int course) {
        // The click has to come first: getLatestDialog then picks up the dialog this click showed.
        page.getView().findViewById(R.id.setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // course is a view id inside that dialog, such as R.id.inter or R.id.bachelors.
        dialog.findViewById(course).performClick();
        dialog.findViewById(R.id.saveSetting).performClick();
    }

    /** The query of the last request the stand-in logged for this operation. */
    static List<String> lastSent(String operation) throws Exception {
        // This stays empty if no logged line names the operation. indexOf then gives -1,
        // substring(0) keeps the empty string, and the result is a one-item list holding "".
        String sent = "";
        // Each log line is read as space-separated fields, with the request target second. Every
        // match overwrites sent, so the last request wins.
        for (String line : get("https://www.educationportal.example/__standin/log").split("\n"))
            if (line.contains(operation)) sent = line.split(" ")[1];
        // Everything after the first ? is split on &, so each item is a raw name=value pair such
        // as Row=0, still URL-encoded.
        return Arrays.asList(sent.substring(sent.indexOf('?') + 1).split("&"));
    }

    @Test
    public void collegesPageFilterByCityAndShowTheChosenCollege() {
        Frag_Colleges page = homeTab(Frag_Colleges.class);
        ListView list = page.getView().findViewById(R.id.frag_AllInfoLv);
        firstTwoPages(list, StaticData.myMainDataList);
        // With a footer added, getAdapter returns the wrapping adapter, which counts the footer
        // too: 50 + 2 rows + 1 gives 53.
        assertEquals(52 + 1, list.getAdapter().getCount()); // + the footer

        selectCity(page, "Lahore");
        idleUntil(() -> !StaticData.myMainDataList.isEmpty());
        // Picking Lahore sets the static city id the page filters by to 8.
        assertEquals(8, StaticData.collegesCityId);
        // The filtered load replaces both pages: 7 colleges, each with the city Lahore.
        assertEquals(7, StaticData.myMainDataList.size());
        for (Data college : StaticData.myMainDataList) assertEquals("Lahore", college.getCity());

        // Robolectric only records started activities, so the detail screen is built here by hand
        // from the intent that row 2's click produced.
        Intent intent = clickRow(page, list, 2);
        Activity detail = Robolectric.buildActivity(ActivityDetailsPage.class, intent).setup().get();
        Data chosen = StaticData.myMainDataList.get(2);
        assertEquals(chosen.getTitle(), ((TextView) detail.findViewById(R.id.detailsTitle)).getText().toString());
        String contact = ((TextView) detail.findViewById(R.id.detailsContact)).getText().toString();
        // The contact view joins phone, e-mail and website with line breaks, in that order.
        assertEquals(chosen.getPhone() + "\n" + chosen.getEmail() + "\n" + chosen.getWebsite(), contact);
        // The join comparison above would also pass if all three fields were empty ("\n\n"), so
        // their shape is checked as well; the contact text serves as the failure message.
        assertTrue(contact, contact.startsWith("042-") && contact.contains("@college.example\nhttps://"));
    }

    @Test
    public void collegesReloadFromTheFirstPageWhenACourseIsSaved() {
        Frag_Colleges page = homeTab(Frag_Colleges.class);
        ListView list = page.getView().findViewById(R.id.frag_AllInfoLv);
        firstTwoPages(list, StaticData.myMainDataList);

        saveCourse(page, R.id.inter); // asha's own course, so her setting stays
        // The test waits for the save toast and for the first-call flag to read false, both
        // together.
        idleUntil(() -> "Successfully Saved!".equals(ShadowToast.getTextOfLatestToast()) && !StaticData.firstTimeCallCouchingCenter);
        frames();
        // After the save only a first page is left: 50 rows instead of 52, and 51 in the ListView
        // with its footer.
        assertEquals(50, StaticData.myMainDataList.size());
        assertEquals(50 + 1, list.getCount());
    }

    @Test
    public void admissionsPageFilterByCityAndShowTheChosenAdmission() {
        Frag_Admission page = homeTab(Frag_Admission.class);
        ListView list = page.getView().findViewById(R.id.frag_AdmissionLv);
        firstTwoPages(list, StaticData.admissionDataList);
        // This list has no footer: the adapter count equals the 52 rows.
        assertEquals(52, list.getAdapter().getCount());

        selectCity(page, "Karachi");
        idleUntil(() -> !StaticData.admissionDataList.isEmpty());
        assertEquals(7, StaticData.admissionDataList.size());
        // Karachi admissions are recognised by college names that start with the city.
        for (DataAdmission a : StaticData.admissionDataList) assertTrue(a.getCollegeName().startsWith("Karachi"));

        // The chosen row is held before the click, to be compared with what the detail screen
        // shows.
        DataAdmission chosen = StaticData.admissionDataList.get(1);
        Intent intent = clickRow(page, list, 1);
        // The click also records the row's position in StaticData: 1 here.
        assertEquals(1, StaticData.admissionDataPosition);
        Activity detail = Robolectric.buildActivity(ActivityAdmissionDetails.class, intent).setup().get();
        assertEquals(chosen.getName(), ((TextView) detail.findViewById(R.id.admissionName)).getText().toString());
        WebView web = detail.findViewById(R.id.admissionWebView);
        // The detail screen loads the admission's own URL into its WebView, and the shadow reports
        // the last URL passed to loadUrl.
        assertEquals(chosen.getAdmissiourl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bachelorsAdmissionsReloadFromTheFirstPageForThatCourse() throws Exception {
        // a member of its own, so the seed users' course settings stay as other tests expect them
        chooseSettings(classicSignUp("course" + System.nanoTime() + "@mail.example"), "Lahore", "English Medium");
        // The classic MainPage_Activity opens through classicSignIn, and the admissions tab is
        // taken from that activity.
        MainPage_Activity home = Robolectric.buildActivity(MainPage_Activity.class, classicSignIn(null, null)).setup().get();
        Frag_Admission page = classicHomeTab(home, Frag_Admission.class);
        ListView list = page.getView().findViewById(R.id.frag_AdmissionLv);
        firstTwoPages(list, StaticData.admissionDataList);

        // Ticking R.id.bachelors is expected to produce a search request with LevelID=6.
        saveCourse(page, R.id.bachelors);
        idleUntil(() -> "Successfully Saved!".equals(ShadowToast.getTextOfLatestToast()) && !StaticData.firstTimeAdmmisonWebserviceCall);
        frames();
        assertEquals(50, StaticData.admissionDataList.size());
        // The logged admissions search must carry the saved course level, an empty title and the
        // first row offset, 0.
        List<String> sent = lastSent("GetAdmissionsSearch");
        // containsAll ignores order and any other parameters; the list's own text is the failure
        // message.
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("LevelID=6", "Title=", "Row=0")));
    }

    @Test
    public void requestGuidanceRefusesAnEmptyFieldOrFractionalMarksThenReachesTheServer() throws Exception {
        // a member signed in through the classic entry
        Frag_Colleges page = classicHomeTab(Frag_Colleges.class);
        // The guidance button starts InquiryActivity, which is built here from the intent the
        // shadow caught.
        page.getView().findViewById(R.id.Requestguidance).performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        InquiryActivity form = Robolectric.buildActivity(InquiryActivity.class, intent).setup().get();
        // The form arrives already filled from the signed-in member's profile: name, e-mail and
        // contact.
        assertEquals("Asha Khan", ((TextView) form.findViewById(R.id.etInquiryScrName)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) form.findViewById(R.id.etInquiryScrEmail)).getText().toString());
        assertEquals("+923001234567", ((TextView) form.findViewById(R.id.etInquiryScrContact)).getText().toString());

        // The board text is unique to this run, so this inquiry can be found in the server log
        // among earlier ones.
        String board = "Board" + System.nanoTime();
        ((Spinner) form.findViewById(R.id.spCity)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spEdu)).setSelection(1);
        ((EditText) form.findViewById(R.id.edt_board)).setText(board);
        ((EditText) form.findViewById(R.id.edt_class_passed_year)).setText("2023");
        form.findViewById(R.id.cbInquiryScrCheck).performClick();
        // Marks are still empty, so submitting must do nothing but show the fillData toast.
        form.findViewById(R.id.bInquiryScrSubmit).performClick();
        assertEquals(form.getString(R.string.fillData), ShadowToast.getTextOfLatestToast());
        // No screen may start; the form stays open.
        assertNull(shadowOf(form).getNextStartedActivity());

        // marks that are no whole number are refused as well
        ((EditText) form.findViewById(R.id.edt_marks_last_class)).setText("88.5");
        // Clearing the toast history makes the next assertion see a toast from this submit, not
        // the one left by the first.
        ShadowToast.reset();
        form.findViewById(R.id.bInquiryScrSubmit).performClick();
        assertEquals(form.getString(R.string.fillData), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edt_marks_last_class)).setText("880");
        form.findViewById(R.id.bInquiryScrSubmit).performClick();
        // Success finishes the form; the wait covers the round trip to the server.
        idleUntil(form::isFinishing);
        // After success the form hands over to MainActivity in com.telmero.utils.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(form.getString(R.string.inquiredSuccessfully), ShadowToast.getTextOfLatestToast());
        // This is the same log scan as lastSent, except that a line must also contain this run's
        // board, so another run's inquiry cannot match.
        String sent = "";
        for (String line : get("https://www.educationportal.example/__standin/log").split("\n"))
            if (line.contains("SaveCSSInquiry") && line.contains(board)) sent = line.split(" ")[1];
        List<String> params = Arrays.asList(sent.substring(sent.indexOf('?') + 1).split("&"));
        // The city at spinner position 2 is expected as CityID=8. The typed marks, board and year
        // are looked for under the parameter names the request actually carries.
        assertTrue(sent, params.containsAll(Arrays.asList("CityID=8", "DivisionID=880", "DateofBirth=" + board, "Attempts=2023")));
    }
}
