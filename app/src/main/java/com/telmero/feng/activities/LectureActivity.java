/*
 * Shows one lecture: its number and titles, an embedded video in a WebView and the lecture's
 * points loaded from a web service. onCreate reads everything from the launching Intent, cuts a
 * plain URL out of the embed code, sets up the WebView and the share button, then starts
 * GetResourcesByLecture, whose response Gson turns into a Lecture that populateData renders.
 * MyWebChromeClient swaps the whole content view for a black fullscreen container when the video
 * asks for fullscreen and swaps it back on exit, sharing that state with onBackPressed through the
 * mCustom fields. callWebserviceForCommentsCount fetches a comment count into a static holder and
 * shows it.
 */
package com.telmero.feng.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Lecture;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataCommentCounts;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LectureActivity extends AppCompatActivity {

	Toolbar toolbar;
	ActionBar actionBar;
	/**
	 * Set only by a successful GetResourcesByLecture response and null until then.
	 */
	Lecture lectureData;
	TextView commentsCounter;
	ImageView download, commnetsIv, share;
	/**
	 * Holds the URL cut from the EmbedCode extra; it is both loaded into the WebView and sent as
	 * the shared text.
	 */
	String videoUrl;
	WebView webVideo;
	ProgressDialog progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_study_lecture);

		toolbar = findViewById(R.id.toolbarStudyLecAct);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();

		commentsCounter = findViewById(R.id.commentCounterTv);

		if (actionBar != null) {
			actionBar.setTitle("Lecture");

			actionBar.setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		TextView number = findViewById(R.id.actStudyLectureNumber);
		TextView title1 = findViewById(R.id.actStudyLectureTitle1);
		TextView title2 = findViewById(R.id.actStudyLectureTitle2);
		TextView title3 = findViewById(R.id.actStudyLectureTitle3);
		number.setText(getIntent().getStringExtra("Number"));
		title1.setText(getIntent().getStringExtra("Title1"));
		title2.setText(getIntent().getStringExtra("Title2"));
		title3.setText(getIntent().getStringExtra("Title3"));
		videoUrl = getIntent().getStringExtra("EmbedCode");
		// Cut the video URL out of the embed code
		if(videoUrl != null){
			videoUrl = videoUrl.substring(videoUrl.indexOf("https:"));
			videoUrl = videoUrl.substring(0, videoUrl.indexOf("frame")-2);
		}

		webVideo = findViewById(R.id.actStudyLectureWebVideo);

		// Kept in a field so that onBackPressed can call onHideCustomView on the same client that
		// entered fullscreen.
		mWebChromeClient = new MyWebChromeClient(LectureActivity.this);
		webVideo.setWebChromeClient(mWebChromeClient);
		webVideo.setWebViewClient(new WebViewClient() );

		// JavaScript is switched on for the embedded player page; playback without a tap is
		// allowed only from API 17, where that setting exists.
		webVideo.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webVideo.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		webVideo.requestFocus();
		webVideo.loadUrl(videoUrl);

		download = findViewById(R.id.actStudyLectureDownload);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		share = findViewById(R.id.actStudyLectureShare);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
				iShare.setType("text/plain");
				iShare.putExtra(android.content.Intent.EXTRA_SUBJECT,
						                getIntent().getStringExtra("Title3"));
				// Shares the cut video URL as text with the third title as subject, so the shared
				// link is the same one the WebView loads.
				iShare.putExtra(android.content.Intent.EXTRA_TEXT, videoUrl);
				startActivity(Intent.createChooser(iShare, "Share Lecture"));
			}
		});

		GetResourcesByLecture(getIntent().getStringExtra("Lecture"));

	}

	/**
	 * Fullscreen state: mCustomView and mCustomViewContainer are non-null only while a video is
	 * shown fullscreen. onBackPressed tests the container to choose between leaving fullscreen and
	 * leaving the screen.
	 */
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	private View mCustomView;
	private FrameLayout mCustomViewContainer;
	private MyWebChromeClient mWebChromeClient = null;
	/**
	 * Kept because once setContentView has put in the fullscreen container, findViewById can no
	 * longer reach the lecture layout to restore it.
	 */
	private RelativeLayout mContentView;

	@Override
	public void onBackPressed() {
		if (mCustomViewContainer != null)
			mWebChromeClient.onHideCustomView();
		else
			super.onBackPressed();
	}

	private class MyWebChromeClient extends WebChromeClient
	{
		Activity hostActivity;

		public MyWebChromeClient(Activity act)
		{   hostActivity = act;  }

		FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second request while a view is already fullscreen is refused at once by telling
			// its callback the view is hidden.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}

			mContentView = findViewById(R.id.actStudyLectureLayout);
			mContentView.setVisibility(View.GONE);
			// The container fills the screen on a black background and replaces the whole content
			// view, then the screen is locked to landscape.
			mCustomViewContainer = new FrameLayout(LectureActivity.this);
			mCustomViewContainer.setLayoutParams(LayoutParameters);
			mCustomViewContainer.setBackgroundResource(android.R.color.black);
			view.setLayoutParams(LayoutParameters);
			mCustomViewContainer.addView(view);
			mCustomView = view;
			mCustomViewCallback = callback;
			mCustomViewContainer.setVisibility(View.VISIBLE);
			setContentView(mCustomViewContainer);
			hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			if (mCustomView == null)
				return;
			else
			{
				// Hide the custom view.
				mCustomView.setVisibility(View.GONE);

				// Remove the custom view from its container.
				mCustomViewContainer.removeView(mCustomView);
				// Nulling the view and container ends fullscreen as far as onBackPressed can tell
				// and lets the next onShowCustomView proceed. The callback is told before the
				// lecture layout is put back and the screen is locked to portrait.
				mCustomView = null;
				mCustomViewContainer.setVisibility(View.GONE);
				mCustomViewContainer = null;
				mCustomViewCallback.onCustomViewHidden();

				mContentView.setVisibility(View.VISIBLE);
				setContentView(mContentView);
				hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	private void populateData() {
		TextView points = findViewById(R.id.actStudyLecturePoints);
		// Appends one line per point, so a second call would add the points again after the first
		// set rather than replace them.
		for(Lecture.PointDS pointDS : lectureData.Points){
			points.append(pointDS.Name+"\n");
		}
	}

	void GetResourcesByLecture(String lecture){
		progressBar = new ProgressDialog(LectureActivity.this);
		progressBar.setMessage("Please wait...");
		progressBar.setCancelable(false);
		progressBar.show();

		RequestParams params = new RequestParams();
		params.put("Lecture",  lecture);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://old.tutorservice.example/appservices.asmx/GetAllLectureResourcesandPointsByLecture", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
			                      String responseString) {
				// called when response HTTP status is "200 OK"
				if (progressBar != null)
					progressBar.dismiss();

				// The dialog is dismissed before parsing, so it closes even when the body cannot
				// be read.
				JSONObject obj;
				try {
					// Parsing into a JSONObject first means a body that is not a JSON object
					// raises JSONException, which the catch turns into a toast; Gson then reads
					// the text produced by toString.
					obj = new JSONObject(responseString);
					Gson gson = new Gson();
					lectureData = gson.fromJson(obj.toString(), Lecture.class);
					populateData();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + e, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
			                      String responseString, Throwable throwable) {
				if (progressBar != null)
					progressBar.dismiss();
				// When Http response code is '404'
				if (statusCode == 404) {
					Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
				}// When Http response code is '500'
				else if (statusCode == 500) {
					Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable + " " + responseString, Toast.LENGTH_LONG).show();
				}// When Http response code other than 404, 500
				else {
					Toast.makeText(getApplicationContext(), "Unexpected Error occurred! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
				}


			}


		});

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// onBackPressed here may only leave fullscreen, but the finish call then closes the screen
		// anyway, so any menu item exits the lecture.
		onBackPressed();
		LectureActivity.this.finish();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks the comment service how many comments are stored for url and shows the count in
	 * commentsCounter, which becomes visible only after a successful response.
	 */
	public void callWebserviceForCommentsCount(String url){
		RequestParams params = new RequestParams();
		params.put("url", url);

		AsyncHttpClient client = new AsyncHttpClient();
		client.get("http://m.educationportal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl",
				params, new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						// called before request is started
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
					                      String responseString) {
						// called when response HTTP status is "200 OK"

						StaticData.webDataCommentCounts = new Gson().fromJson(responseString,
								                                                     WebDataCommentCounts.class);

					    commentsCounter.setVisibility(View.VISIBLE);
					    commentsCounter.setText(""+StaticData.webDataCommentCounts.CommentsCount);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
					                      String responseString, Throwable throwable) {

						// No progress dialog is used here, so a failure only shows a message.
						if(statusCode == 404){
							Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
						}// When Http response code is '500'
						else if(statusCode == 500){
							Toast.makeText(getApplicationContext(), "Something went wrong at server end   "+throwable, Toast.LENGTH_LONG).show();
						}// When Http response code other than 404, 500
						else{
							Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
						}


					}


				});
	}

}
