package com.telmero.feng.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.SubjectsDS;
import com.telmero.feng.dataStructures.WebDataTest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

/**
 * Lists the subjects of one class. Tapping a subject opens ChaptersActivity in chapter mode for
 * that subject.
 */
public class ClassTestActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    TextView tvHeader, tvWelcome;
    ListView lvList;
    ImageView ivHeader;
    Button retry;
    ActionBar actionBar;

    private ArrayList<String> list;
    /* USED FOR SETTING UP THE ARRAY ADAPTER TO SHOW THE LIST DATA RECEIVED FROM THE SERVER */
    private ArrayAdapter<String> adapter;
    String image, title, classID;
    Toolbar toolbar;

    /**
     * Static so ChaptersActivity can send it as ClassID when fetching top scores. It holds the
     * class of the most recently opened ClassTestActivity.
     */
    public static int currentClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        progressDialog = new ProgressDialog(this);
        // Rows from an earlier class are dropped at once; the success handler refills the list.
        StaticData.SubjectsDetails.clear();

        ivHeader = findViewById(R.id.ivListHeader);
        tvHeader = findViewById(R.id.tvListHeader);
        tvWelcome = findViewById(R.id.tvListWelcome);
        lvList = findViewById(R.id.lvList);
        retry = findViewById(R.id.errorbutton);

        /* RECEIVING VALUES SENT FROM THE ON ITEM CLICK LISTENER OF THE PREVIOUS PAGE */
        image = getIntent().getStringExtra("Image");
        title = getIntent().getStringExtra("Title");
        classID = getIntent().getStringExtra("ClassID");

        // Integer.parseInt throws NumberFormatException if the ClassID extra is missing or not
        // numeric, which ends onCreate.
        currentClassId = Integer.parseInt(classID);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(" FSc");
        }

        retry.setOnClickListener(v -> {
            Callwebservice();
        });

        /* SETTING THE RECEIVED TITLE TO THE HEADER TEXT */
        tvHeader.setText(title);

        list = new ArrayList<>();

        /* CHECKING IF THE IMAGE PASSED DOES CONTAIN THE IMAGE */
        if (image != null) {
            String s = image.replaceAll(" ", "%20");
            Glide.with(getApplication()).load(s).into(ivHeader);
        } else
            ivHeader.setImageResource(R.drawable.noimage);


        /* LOADING THE SUBJECTS OF THE CLASS */
        Callwebservice();
    }

    /*########################################################################################################
     *########################################################################################################
     * NAME : Callwebservice
     * DESCRIPTION : HTTP GET REQUEST
     *########################################################################################################
     *#######################################################################################################   */

    private void Callwebservice() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The class ID is kept in StaticData before the request, so it is set even when the
        // request fails.
        StaticData.classidd = Integer.parseInt(classID);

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

                // The row names below are built from the whole shared list, so list index i
                // matches SubjectsDetails index i. It is emptied first, so a request of a screen
                // destroyed meanwhile (rotation) does not add the subjects twice.
                StaticData.SubjectsDetails.clear();
                StaticData.SubjectsDetails.addAll(StaticData.FrontPageData.Subjects);

                /* CLEARING OLDER DATA IF IT EXISTS */
                list.clear();

                /* ADDING NAME OF EVERY ITEM TO THE STRING ARRAY LIST */
                for (SubjectsDS information : StaticData.SubjectsDetails) {
                    list.add(information.getName());
                }
                populate();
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
     * NAME : populate
     * DESCRIPTION : THIS METHOD POPULATES THE LIST VIEW WITH DATA WHEN CALLED
     *########################################################################################################
     *#######################################################################################################   */

    private void populate() {
            /* SETTING THE ADAPTER WITH THE DATA RECEIVED FROM THE HTTP GET REQUEST */
        adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simplelist, list);
        lvList.setAdapter(adapter);
        // This list has no header view, so the clicked position i is used directly as the data
        // index.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before starting ChaptersActivity so it loads chapters instead of subjects.
                StaticData.TestsClick = true;
                Intent intentList = new Intent(ClassTestActivity.this, ChaptersActivity.class);
                // The subject's ID is passed under the "ClassID" key, and ChaptersActivity sends
                // it to the server as SubjectID.
                intentList.putExtra("ClassID", StaticData.SubjectsDetails.get(i).getID() + "");
                intentList.putExtra("Title", StaticData.SubjectsDetails.get(i).getName());
                // The same header image is forwarded, so the next screen shows it too.
                intentList.putExtra("Image", image);
                startActivity(intentList);
            }
        });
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
