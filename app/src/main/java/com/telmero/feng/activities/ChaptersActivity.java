package com.telmero.feng.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.SubjectsDS;
import com.telmero.feng.dataStructures.WebDataTest;
import com.telmero.feng.fragments.RecentScoreFragment;
import com.telmero.feng.fragments.TimerFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

/**
 * Lists subjects or chapters for one item chosen on the previous screen, lets the user tick some
 * or all of them, and starts a test or shows top scores. StaticData.TestsClick picks which list is
 * loaded: true loads chapters, false loads subjects.
 */
public class ChaptersActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    TextView tvHeader, tvWelcome;
    ListView lvChapters;
    ImageView ivHeader, ivRecentScore, ivUserComments;
    RadioButton allChaptersRadio, pickChaptersRadio;
    Button bStartTest, retry;
    ActionBar actionBar;

    private ArrayList<String> list;
    /* USED FOR SETTING UP THE ARRAY ADAPTER TO SHOW THE LIST DATA RECEIVED FROM THE SERVER */
    private ArrayAdapter<String> adapter;
    String selectedIds, image, title, classID;
    private String categoryIDs = "";
    Toolbar toolbar;

    String subjectID;

    boolean firsttime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chapters);

        // Inflated with a null parent because the list view takes ownership of these rows through
        // addHeaderView and addFooterView.
        View header = getLayoutInflater().inflate(R.layout.header, null);
        View footer = getLayoutInflater().inflate(R.layout.footer, null);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        progressDialog = new ProgressDialog(this);
        // Rows from an earlier visit are dropped at once; the chapter load refills the list.
        StaticData.ChaptersDetails.clear();

        ivHeader = findViewById(R.id.ivChaptersHeader);
        tvHeader = findViewById(R.id.tvChaptersHeader);
        tvWelcome = findViewById(R.id.tvChaptersWelcome);
        lvChapters = findViewById(R.id.lvChapters);
        retry = findViewById(R.id.errorbutton);
        allChaptersRadio = header.findViewById(R.id.radio1Chapters);
        pickChaptersRadio = header.findViewById(R.id.radio2Chapters);
        bStartTest = footer.findViewById(R.id.bStartTest);
        ivRecentScore = footer.findViewById(R.id.ivRecentScore);
        ivUserComments = footer.findViewById(R.id.ivUserComments);

        /* SETTING THE HEADER AND FOOTER OF THE LIST VIEW */
        // Not selectable, so a tap beside their buttons is no item click (it would read index -1 or size).
        lvChapters.addHeaderView(header, null, false);
        lvChapters.addFooterView(footer, null, false);

        /* RECEIVING VALUES SENT FROM THE ON ITEM CLICK LISTENER OF THE PREVIOUS PAGE */
        image = getIntent().getStringExtra("Image");
        title = getIntent().getStringExtra("Title");
        classID = getIntent().getStringExtra("ClassID");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(" Chapters");
        }

        /* SETTING THE RECEIVED TITLE TO THE HEADER TEXT */
        tvHeader.setText(title);

        list = new ArrayList<>();

        /* CHECKING IF THE IMAGE PASSED DOES CONTAIN THE IMAGE */
        if (image != null) {
            // Spaces are percent-encoded so a title-based image path still forms a valid URL, e.g.
            // "a b.png" becomes "a%20b.png".
            String s = image.replaceAll(" ", "%20");
            Glide.with(getApplication()).load(s).into(ivHeader);
        } else
            ivHeader.setImageResource(R.drawable.noimage);


        retry.setOnClickListener(v -> {
            // Retry repeats whichever load this screen started with, using the same TestsClick
            // flag.
            if (!StaticData.TestsClick)
                CallwebserviceTest();
            else
                CallwebserviceChapters();
        });

        /* LOADING SUBJECTS OR CHAPTERS DEPENDING ON HOW THIS PAGE WAS OPENED */
        if (!StaticData.TestsClick)
            CallwebserviceTest();
        else
            CallwebserviceChapters();


        // The selection string always starts empty and gains a leading comma per ID, e.g. ",4,9",
        // which CallwebserviceDetails strips before sending.
        categoryIDs = "";

        lvChapters.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping any row switches the user to the pick-individually option, so the Start
            // check sees a mode chosen.
            if (!pickChaptersRadio.isChecked())
                pickChaptersRadio.toggle();

            // The list is in multiple-choice mode, so the checked rows already reflect this tap.
            // The IDs are rebuilt from them, so an unchecked row drops out and none repeats; list
            // positions are shifted by one because of the header view.
            categoryIDs = "";
            SparseBooleanArray checked = lvChapters.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    if (!StaticData.TestsClick)
                        categoryIDs = categoryIDs + "," + StaticData.SubjectsDetails.get(checked.keyAt(i) - 1).getID();
                    else
                        categoryIDs = categoryIDs + "," + StaticData.ChaptersDetails.get(checked.keyAt(i) - 1).getID();
                }
            }
        });

        // Selecting all rebuilds the ID string from scratch, so repeated taps do not add the same
        // IDs twice.
        allChaptersRadio.setOnClickListener(v -> {
            categoryIDs = "";

            int i;
            ArrayList<SubjectsDS> tempList = new ArrayList<>();

            if (StaticData.TestsClick)
                tempList.addAll(StaticData.ChaptersDetails);
            else
                tempList.addAll(StaticData.SubjectsDetails);

            /* LIST POSITIONS ARE SHIFTED BY ONE BECAUSE OF THE HEADER VIEW */
            for (i = 0; i < tempList.size(); i++) {
                // Data index i sits at list position i + 1 because of the header row.
                lvChapters.setItemChecked(i + 1, true);
                if (lvChapters.isItemChecked(i + 1)) {
                    if (categoryIDs.equals(""))
                        categoryIDs = categoryIDs + "," + tempList.get(i).getID();
                    else {
                        categoryIDs = categoryIDs + "," + tempList.get(i).getID();
                    }
                }
            }

            // Scrolls toward the footer so the Start button comes into view after everything is
            // ticked.
            scrollMyListViewToBottom();
        });

        pickChaptersRadio.setOnClickListener(v -> {
            scrollMyListViewToStart();
        });

        /* FUNCTIONALITY OF START BUTTON */
        bStartTest.setOnClickListener(v -> {
            // A test can only start once one of the two selection modes is chosen. Picking
            // subjects individually needs one ticked, as the picked IDs are the SubjectID sent.
            if (allChaptersRadio.isChecked() || pickChaptersRadio.isChecked() && (StaticData.TestsClick || !categoryIDs.isEmpty())) {
                CallwebserviceDetails();
            } else {
                Toast.makeText(getApplicationContext(), "Select Tests to Continue", Toast.LENGTH_LONG).show();
            }
        });

        /* FUNCTION OF RECENT SCORE BUTTON */
        ivRecentScore.setOnClickListener(v -> CallwebserviceScores());

        /* FUNCTION OF USER COMMENTS BUTTON */
        ivUserComments.setOnClickListener(v -> {
            Intent intentUserComments = new Intent(ChaptersActivity.this, Activity_CommentList.class);
            intentUserComments.putExtra("url", StaticData.testurl);
            intentUserComments.putExtra("name", title);
            startActivity(intentUserComments);
        });
    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : CallwebserviceScores
     * DESCRIPTION : HTTP GET REQUEST FOR THE TOP SCORES, SHOWN IN A DIALOG
     *########################################################################################################
     *#######################################################################################################   */

    private void CallwebserviceScores() {
        // Not cancelable, so the dialog blocks input until the response handler dismisses it.
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        /* CLEARING OLDER DATA IF IT EXISTS */
        StaticData.RecentScoreQuizzesList.clear();

        /* INITIALISING THE REQUEST PARAMETERS FOR PASSING TO THE SERVER WHTE OPENING THE URL */
        RequestParams params = new RequestParams();
        // currentClassId is the static value set by ClassTestActivity.onCreate. This screen's classID,
        // which ClassTestActivity passes as the chosen subject's ID, goes out as SubjectID.
        params.put("ClassID", ClassTestActivity.currentClassId);
        params.put("SubjectID", classID);
        // Sent as the fixed value "-1" instead of the user's selection.
        params.put("ChapterIDs", "-1");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetTopScrores", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                // Successfully got a response
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                /* RETRIEVED VALUES FROM SERVER GO INTO GSON OBJECT OF CLASS WebDataTest */
                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);

                // The list was cleared before the request, so it holds only this response's scores
                // when the dialog reads it.
                StaticData.RecentScoreQuizzesList.addAll(StaticData.FrontPageData.TopScores);

                // A screen destroyed meanwhile (rotation) can show no dialog: its fragment
                // manager would throw.
                if (isDestroyed())
                    return;

                /* GETTING THE HANDLE / TOKEN OF THE SUPPORT FRAGMENT */
                FragmentManager fm = getSupportFragmentManager();
                /* CREATING A HANDLE TO AN INSTANCE OF THE RECENT SCORE FRAGMENT CLASS */
                RecentScoreFragment recentScoreDialog = new RecentScoreFragment();
                Bundle b = new Bundle();
                b.putString("Title", title);
                recentScoreDialog.setArguments(b);
                // The dialog is shown from the response callback, so it appears only after the
                // scores have arrived.
                recentScoreDialog.show(fm, "");
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // Response failed :(
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // 404 and 500 get specific messages. Every other status falls through to the
                // generic connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : CallwebserviceDetails
     * DESCRIPTION : HTTP GET REQUEST
     *########################################################################################################
     *#######################################################################################################   */

    private void CallwebserviceDetails() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Integer.parseInt throws NumberFormatException if the ClassID extra is missing or not
        // numeric.
        StaticData.subjectidd = Integer.parseInt(classID);

        StaticData.testtitle = title;

        /* STRIPPING THE LEADING COMMA FROM THE SELECTED IDS */
        // substring(1) drops the leading comma, e.g. ",4,9" becomes "4,9". When nothing is
        // picked, selectedIds is null, not the IDs of an earlier start.
        selectedIds = categoryIDs.isEmpty() ? null : categoryIDs.substring(1);


        RequestParams params = new RequestParams();
        // The subject list sends the picked IDs as SubjectID. The chapter list sends this screen's
        // own ID, and the picked chapters travel only in the Chapters argument and
        // StaticData.chapterids.
        if (!StaticData.TestsClick)
            params.put("SubjectID", selectedIds);
        else
            params.put("SubjectID", classID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetTestDetails", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                // Successfully got a response
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // A successful response hides the retry button in case an earlier failure showed
                // it.
                retry.setVisibility(View.GONE);

                /* RETRIEVED VALUES FROM SERVER GO INTO GSON OBJECT OF CLASS WebDataTest */
                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);

                // The test's duration, marks and question count are kept in StaticData so they
                // outlive this response.
                StaticData.testDuration = StaticData.FrontPageData.TestDetail.getDuration();
                StaticData.testmarks = StaticData.FrontPageData.TestDetail.getTotalMarks();
                StaticData.testQuestions = StaticData.FrontPageData.TestDetail.getTotalQuestions();

                // A screen destroyed meanwhile (rotation) can show no dialog: its fragment
                // manager would throw.
                if (isDestroyed())
                    return;

                /* GETTING THE HANDLE / TOKEN OF THE SUPPORT FRAGMENT */
                FragmentManager fm = getSupportFragmentManager();
                /* CREATING A HANDLE TO AN INSTANCE OF THE Timer FRAGMENT CLASS */
                TimerFragment timerDialog = new TimerFragment();
                Bundle b = new Bundle();
                b.putString("Image", image);
                b.putString("Title", title);
                b.putString("Chapters", selectedIds);
                StaticData.chapterids = selectedIds;
                // Not cancelable, so back or an outside tap cannot dismiss the timer dialog.
                timerDialog.setCancelable(false);
                timerDialog.setArguments(b);
                timerDialog.show(fm, "");
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // Response failed :(
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : CallwebserviceChapters
     * DESCRIPTION : HTTP GET REQUEST
     *########################################################################################################
     *#######################################################################################################   */

    private void CallwebserviceChapters() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        /* INITIALISING THE REQUEST PARAMETERS FOR PASSING TO THE SERVER WHTE OPENING THE URL */
        RequestParams params = new RequestParams();
        params.put("SubjectID", classID);
        params.put("IsFullBook", true);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetAllChaptersBySubjectID", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                // Successfully got a response
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                retry.setVisibility(View.GONE);

                /* RETRIEVED VALUES FROM SERVER GO INTO GSON OBJECT OF CLASS WebDataTest */
                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);

                // Emptied first, so a request of a screen destroyed meanwhile (rotation) does not
                // add the chapters twice.
                StaticData.ChaptersDetails.clear();
                StaticData.ChaptersDetails.addAll(StaticData.FrontPageData.Chapters);

                /* CLEARING OLDER DATA IF IT EXISTS */
                list.clear();

                /* ADDING NAME OF EVERY ITEM TO THE STRING ARRAY LIST */
                for (SubjectsDS information : StaticData.ChaptersDetails) {
                    // The display names are rebuilt from the whole shared list, so list indexes
                    // match ChaptersDetails indexes. The click handlers rely on this match.
                    list.add(information.getName());
                }

                /* CALLING THE LIST POPULATION METHOD */
                populatetest();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // Response failed :(
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Retry is shown only after a failed load, so the user can repeat the request
                // without leaving the screen.
                retry.setVisibility(View.VISIBLE);

                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : scrollMyListViewToBottom
     * DESCRIPTION : SCROLLS THE LIST TO ITS LAST ROW
     *########################################################################################################
     *#######################################################################################################   */

    private void scrollMyListViewToBottom() {
        // Posted so the selection runs after the list has laid out, not during the click that
        // changed it.
        lvChapters.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                lvChapters.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : scrollMyListViewToStart
     * DESCRIPTION : SCROLLS THE LIST BACK TO ITS FIRST ROW
     *########################################################################################################
     *#######################################################################################################   */

    private void scrollMyListViewToStart() {
        lvChapters.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to the first row below the header...
                if (adapter.getCount() > 1)
                    lvChapters.smoothScrollToPositionFromTop(1, 0);
            }
        });
    }


    /**
     * Loads the subjects of classID. Used when TestsClick is false.
     */
    private void CallwebserviceTest() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        /* INITIALISING THE REQUEST PARAMETERS FOR PASSING TO THE SERVER WHTE OPENING THE URL */
        RequestParams params = new RequestParams();
        params.put("ClassID", classID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetAllSubjectsByClassID", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Initiated the request
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString) {
                // Successfully got a response
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                retry.setVisibility(View.GONE);

                /* RETRIEVED VALUES FROM SERVER GO INTO GSON OBJECT OF CLASS WebDataTest */
                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);

                // Appends to SubjectsDetails, which this screen never clears. Its indexes must
                // line up with the rows, because the click handlers read it by position - 1.
                StaticData.SubjectsDetails.addAll(StaticData.FrontPageData.Subjects);

                /* CLEARING OLDER DATA IF IT EXISTS */
                list.clear();

                /* ADDING NAME OF EVERY ITEM TO THE STRING ARRAY LIST */
                for (SubjectsDS information : StaticData.SubjectsDetails) {
                    list.add(information.getName());
                }
                /* CALLING THE LIST POPULATION METHOD */
                populatetest();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                // Response failed :(
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                retry.setVisibility(View.VISIBLE);

                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /*########################################################################################################
     *########################################################################################################
     * NAME : populatetest
     * DESCRIPTION : THIS METHOD POPULATES THE LIST VIEW WITH DATA WHEN CALLED
     *########################################################################################################
     *#######################################################################################################   */

    private void populatetest() {
            /* SETTING THE ADAPTER WITH THE DATA RECEIVED FROM THE HTTP GET REQUEST */
        adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.multiplechecklist, list);
        // Multiple-choice mode is what lets isItemChecked and setItemChecked track the ticks in
        // the click handlers.
        lvChapters.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvChapters.setAdapter(adapter);
    }

    /* THE LOADING DIALOG GOES WITH ITS SCREEN; A LATE RESPONSE FINDS IT ALREADY DISMISSED */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    /* ANY OPTIONS MENU ITEM (THE HOME BUTTON) GOES BACK */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only Home, is treated as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /* GOES BACK TO THE PREVIOUS SCREEN */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
