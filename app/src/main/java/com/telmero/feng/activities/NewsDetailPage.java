/*
 * Shows one news item taken from StaticData.newsDataList at the index passed in the "position"
 * extra: its large image through Glide, its short description as title, its date, and its HTML
 * body in a WebView. Links tapped in the body open in Activity_Webview, and downloads go to
 * whatever app handles an ACTION_VIEW of the URL. The item's news URL is the key both for the
 * comment-count request and for the comment list screen. Leaving the screen passes through
 * onBackPressed, which shows an interstitial ad on every third back press across the app.
 */
package com.telmero.feng.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataCommentCounts;
import com.telmero.utils.FSCApp;
import com.telmero.utils.Helpers;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class NewsDetailPage extends AppCompatActivity {

    Toolbar toolbar;
    ActionBar actionBar;
    ImageView img;
    TextView title, date;
    WebView details;
    int position;
    ImageView shareIv;
    LinearLayout jobsdetailProgressbar;
    ProgressDialog progressBar;
    TextView commentsCounter;
    ImageView comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newsdetailspage);

        // With no extra the first item is shown; the list must already hold an entry at this
        // index, or the get calls below throw.
        position = getIntent().getIntExtra("position", 0);

        MobileAds.initialize(getApplicationContext(), "2131951657");

        AdView mAdView = findViewById(R.id.ad_view1);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);

        toolbar = findViewById(R.id.activity_articlePageToolbar);

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar !=null){
            actionBar.setTitle(" News Article");
            actionBar.setHomeButtonEnabled(true);
            // The up arrow it shows is handled by onOptionsItemSelected, which treats it as back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        img = findViewById(R.id.articleImage);
        title = findViewById(R.id.articleTitle);
        date = findViewById(R.id.articleDate);

        details = findViewById(R.id.articleDetail);
        jobsdetailProgressbar = findViewById(R.id.jobsdetailProgressbar);

        details.getSettings().setJavaScriptEnabled(true);
        details.getSettings().setLoadWithOverviewMode(true);
        details.getSettings().setSupportZoom(true);
        details.getSettings().setBuiltInZoomControls(true);

        // Cookies are accepted process-wide so pages loaded in the WebView can keep session
        // cookies.
        CookieManager.getInstance().setAcceptCookie(true);

        details.setWebChromeClient(new WebChromeClient());
        details.getSettings().setAllowFileAccess(true);

        details.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download is not done here; the URL goes to whatever app handles viewing it,
                // such as a browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });



        // Every link tapped inside the article opens in Activity_Webview. Returning true stops
        // this WebView from loading it itself.
        details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(NewsDetailPage.this, Activity_Webview.class);
                intent.putExtra("url", url);
                startActivity(intent);

                return true;
            }
        });

        Glide.with(this).
                load(StaticData.newsDataList.get(position).getLargeImage()).
                        into(img);

        // The content is already in memory, so the progress bar is hidden at once rather than
        // after a load.
        jobsdetailProgressbar.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);

        title.setText(StaticData.newsDataList.get(position).getShortDescription());
        date.setText(StaticData.newsDataList.get(position).getDate());
        // loadDataWithBaseURL takes the HTML as it is, so '#' and '%' in it are not read as data-URL
        // syntax.
        details.loadDataWithBaseURL(null, StaticData.newsDataList.get(position).getLongDescription(), "text/html", "UTF-8", null);


        commentsCounter=findViewById(R.id.commentCounterTv);
        comment = findViewById(R.id.pastPapersDetailComment);


         comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i = new Intent(getApplicationContext(), Activity_CommentList.class);
                i.putExtra("url", StaticData.newsDataList.get(position).getNewsUrl());
                i.putExtra("name", StaticData.newsDataList.get(position).getHeading());
                startActivity(i);
            }
        });

        // Fired once on creation; the counter only appears when this request succeeds.
        callWebserviceForCommentsCount(StaticData.newsDataList.get(position).getNewsUrl());


        shareIv = findViewById(R.id.shareIv);
        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                String shareSub = "FSC";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);

                // The URL follows "detail" after a space, so it stays a link of its own.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, StaticData.newsDataList.get(position).getHeading()+"\n"+"Poster date " + StaticData.newsDataList.get(position).getDate() + "\n Visit website for more detail " +
                                                               StaticData.newsDataList.get(position).getNewsUrl());

                startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
          // Every menu item, including the up arrow, runs the back logic, so it counts toward the
          // ad rule below.
          onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sends the url as a query parameter and shows the returned count; on failure a toast reports
     * the HTTP status.
     */
    public void callWebserviceForCommentsCount( String url) {
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.put("url", url);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://m.edu-portal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl", requestParams, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Gson gson = new Gson();
                    // The parsed result is kept in a static field, so each article's request
                    // overwrites the one before it.
                    StaticData.webDataCommentCounts = gson.fromJson(responseString, WebDataCommentCounts.class);

                    // Visibility is set only on success, so after a failure the counter keeps
                    // whatever visibility the layout gave it.
                    commentsCounter.setVisibility(View.VISIBLE);
                    // Appending "" turns the int into a string; setText(int) would instead look
                    // the number up as a string resource id.
                    commentsCounter.setText(StaticData.webDataCommentCounts.CommentsCount + "");

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (statusCode == 404) {
                        Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                Toast.LENGTH_LONG).show();
                    }
                }

            });

        } catch (Exception e) {
            // Only exceptions thrown while building and sending the request are caught here; the
            // response callbacks run later, outside this block.
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Post-increment hands back the value before the increment, so with the shared count
        // starting at 0, presses 1, 4, 7… show the ad (old values 0, 3, 6).
        int adscount = FSCApp.count++;
        if (adscount % 3 == 0) {
            Helpers.showInterstitialAd(getApplicationContext());
        }
        super.onBackPressed();
    }

}
