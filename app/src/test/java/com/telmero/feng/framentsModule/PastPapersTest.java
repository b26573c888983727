/*
 * Exercises the past-paper flow from the subject list. Tapping a subject adds a bottom sheet
 * tagged "PastPaperSheet" whose year list, once picked, fills a papers list. Picking a paper
 * starts PaperDetailsActivity with online image URLs under "MULIMG" or, after a download with the
 * network off, local file paths under "IMAGE_PATH". openSubject, openPaper and row chain the taps
 * and waits. holder and texts force a layout of a RecyclerView so its view holders exist before
 * they are read.
 */
package com.telmero.feng.framentsModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.AppTest;
import com.telmero.feng.R;
import com.telmero.feng.customAdaptor.CustomPastPaperBottomSheetFrag;
import com.telmero.feng.dataStructures.SubjectListDM;
import com.telmero.feng.newActivites.PaperDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PastPapersTest extends AppTest {

    /** Asha signed in on the account screen: her board, class and medium find the papers of two subjects. */
    @Test
    public void subjectPapersListByYearAndOpenOnline() {
        SubjectListFrag page = homeTab(SubjectListFrag.class);
        Dialog chemistry = openSubject(page, "Chemistry");
        // Chemistry has papers for a single year.
        assertEquals(Arrays.asList("2023"), texts(chemistry.findViewById(R.id.rv_year), R.id.tv_year));
        // The first sheet is dismissed so that only the Physics sheet is open when it is looked up
        // by tag.
        chemistry.dismiss();
        Dialog sheet = openSubject(page, "Physics");

        RecyclerView years = sheet.findViewById(R.id.rv_year);
        // Years are listed newest first, so row 1 below is "2022".
        assertEquals(Arrays.asList("2023", "2022", "2021"), texts(years, R.id.tv_year));
        Intent intent = openPaper(page, sheet, 1);

        assertEquals(PaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen paper has two pages, so two image URLs are passed.
        assertEquals(Arrays.asList("https://images.example/pastpapers/3-1.png", "https://images.example/pastpapers/3-2.png"),
                intent.getStringArrayListExtra("MULIMG"));
        PaperDetailsActivity paper = Robolectric.buildActivity(PaperDetailsActivity.class, intent).setup().get();
        // One child view is added per page, 2 here.
        assertEquals(2, ((LinearLayout) paper.findViewById(R.id.paperPagesLl)).getChildCount());
        assertEquals(View.VISIBLE, paper.findViewById(R.id.paperPdfBt).getVisibility());
    }

    @Test
    public void downloadedSubjectListsAndOpensWithTheNetworkOff() {
        SubjectListFrag page = homeTab(SubjectListFrag.class);
        ListView subjects = page.requireView().findViewById(R.id.subjectListLv);
        int physics = row(subjects, "Physics");
        SubjectListDM subject = (SubjectListDM) subjects.getAdapter().getItem(physics);
        // The click goes to a row view built by getView outside the list, which works because the
        // row's listener is set when the view is built.
        subjects.getAdapter().getView(physics, null, subjects).findViewById(R.id.subjectDownloadIv).performClick();
        // The wait ends once the subject's model reports its images downloaded.
        idleUntil(subject::isBoolDownloadImage);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline, so the page must fall back to
        // stored papers.
        shadowOf(cm).setActiveNetworkInfo(null);

        // away from the tab and back: the pager detaches the page and attaches it again, which makes its list anew
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        // commitNow runs each transaction at once, so the view is recreated before the list is
        // read again.
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        // The list is looked up again because the old ListView belonged to the destroyed view.
        ListView downloaded = page.requireView().findViewById(R.id.subjectListLv);
        // Only Physics was downloaded, so the offline list holds 1 subject.
        assertEquals(1, downloaded.getAdapter().getCount());
        // Offline, the sheet still lists all three years, taken from the stored papers.
        Dialog sheet = openSubject(page, "Physics");
        assertEquals(Arrays.asList("2023", "2022", "2021"), texts(sheet.findViewById(R.id.rv_year), R.id.tv_year));
        // Row 2 is "2021", the oldest year.
        Intent intent = openPaper(page, sheet, 2);

        // The local paths arrive as one string joined with File.pathSeparator.
        String[] files = intent.getStringExtra("IMAGE_PATH").split(File.pathSeparator);
        assertEquals(2, files.length); // both pages the paper shows online
        // Each stored page must be a non-empty file, and the path is the assertion message.
        for (String file : files) assertTrue(file, new File(file).length() > 0);
        PaperDetailsActivity paper = Robolectric.buildActivity(PaperDetailsActivity.class, intent).setup().get();
        LinearLayout pages = paper.findViewById(R.id.paperPagesLl);
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) assertNotNull(((ImageView) pages.getChildAt(i)).getDrawable());
    }

    /** Taps the subject's row and returns the past-paper sheet's dialog once its years are listed. */
    static Dialog openSubject(SubjectListFrag page, String name) {
        ListView subjects = page.requireView().findViewById(R.id.subjectListLv);
        int row = row(subjects, name);
        subjects.performItemClick(null, row, row);
        // Idling the main looper lets the sheet's fragment transaction run before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        CustomPastPaperBottomSheetFrag sheet = (CustomPastPaperBottomSheetFrag) page.getChildFragmentManager()
                .findFragmentByTag("PastPaperSheet");
        Dialog dialog = sheet.getDialog();
        RecyclerView years = dialog.findViewById(R.id.rv_year);
        // The year list's adapter is set and filled later, so the dialog is returned only once it
        // has rows.
        idleUntil(() -> years.getAdapter() != null && years.getAdapter().getItemCount() > 0);
        return dialog;
    }

    /** Picks the year at yearRow, then the first paper of that year; returns the started intent. */
    static Intent openPaper(SubjectListFrag page, Dialog sheet, int yearRow) {
        holder(sheet.findViewById(R.id.rv_year), yearRow).performClick();
        RecyclerView papers = sheet.findViewById(R.id.rv_papers);
        // Every year these tests pick holds two papers.
        assertEquals(2, papers.getAdapter().getItemCount());
        holder(papers, 0).performClick();
        return shadowOf(page.requireActivity()).getNextStartedActivity();
    }

    /**
     * Finds a subject row by exact name match, unlike the substring match in LecturesTest.pick,
     * and waits until it appears.
     */
    static int row(ListView list, String label) {
        int[] row = {-1};
        idleUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((SubjectListDM) list.getAdapter().getItem(i)).getName().equals(label)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static View holder(RecyclerView list, int position) {
        // The list gets an exact width of 1080 and at most 1920 in height, then is laid out at its
        // measured height. A RecyclerView only has holders for rows it has laid out, so a position
        // outside that area has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) holder(list, i).findViewById(textId)).getText().toString());
        return texts;
    }
}
