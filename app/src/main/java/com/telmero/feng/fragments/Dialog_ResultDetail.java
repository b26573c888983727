/*
 * Shows one result's details in a dialog, all read from the fragment's arguments: heading,
 * expected date, status text, class and board images, and an HTML note rendered in a WebView with
 * JavaScript off. One button opens the online result link in Activity_Webview. Another downloads
 * the position holders' image with DownloadImage; on API 23 and above it first requests any
 * missing network and storage permissions and resumes in onRequestPermissionsResult.
 * CallWebserviceHtml fetches position-holder HTML, stores it in StaticData and opens it in
 * Activity_HtmlWebview. onStart stretches the dialog to full width.
 */
package com.telmero.feng.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_HtmlWebview;
import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.dataStructures.PositionHolderHtml;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.javaClasses.DownloadImage;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_ResultDetail extends DialogFragment
{
    Button ResultBt, positionHolderBt;
    WebView webView;
    ProgressDialog progressDialog;
    ImageView cross, boardLogoIV, icon,classImageView;
    boolean successful;
    /**
     * positionHolderUrl is set once in onCreateView and read by every path that starts the
     * download.
     */
    String positionHolderUrl,error="";
    RelativeLayout statusRl;
    LinearLayout topLL;
    TextView textView1, textView2, textView4, headingTv;
    ProgressBar progressBar;


    public Dialog_ResultDetail() {
        // required empty constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_resultdetail, container, false);

        //========================================adjust dialog fragment window ===============================================//
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own background show; onStart sets
        // it again together with the size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //==================FIND VIEWS BY ID=========================================================================//
        cross= rootView.findViewById(R.id.cross);
        ResultBt = rootView.findViewById(R.id.ResultBt);
        positionHolderBt = rootView.findViewById(R.id.positionHolderBt);
        // The position holders' image the button downloads; spaces become %20, as in FragmentDateSheet.
        positionHolderUrl = getArguments().getString("positionHolder").replace(" ", "%20");
        boardLogoIV = rootView.findViewById(R.id.boardLogoIV);
        topLL = rootView.findViewById(R.id.topLL);
        statusRl = rootView.findViewById(R.id.statusRl);
        classImageView = rootView.findViewById(R.id.classImageView);
        progressBar = rootView.findViewById(R.id.progressBar);
        textView2 = rootView.findViewById(R.id.textView2);
        textView4 = rootView.findViewById(R.id.textView4);
        headingTv = rootView.findViewById(R.id.headingTv);
        icon = rootView.findViewById(R.id.icon);
        webView=rootView.findViewById(R.id.webviewDetail);
        textView1=rootView.findViewById(R.id.textView1);
        textView1.setText("Status");

        // setViews must run after every findViewById above, since it writes to those fields.
        setViews();

//============================================================================================================================//

        ResultBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {


                // The argument values are passed through unchanged as the extras "title" and
                // "url".
                Intent intent = new Intent(getActivity(), Activity_Webview.class);
                intent.putExtra("title", getArguments().getString("name"));
                intent.putExtra("url", getArguments().getString("onlineLink"));
                startActivity(intent);
                // Dismisses only after startActivity has been called, so the dialog is gone when
                // the user comes back.
                dismiss();
            }
        });

        positionHolderBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Below API 23 permissions are granted at install time, so the download starts at
                // once.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                {
                    checkPermissions();
                }
                else {
                    new DownloadImage(getActivity()).execute(positionHolderUrl);
                }
            }
        });


        //==========================================on cross button click dismiss the window
        cross.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dismiss();
            }
        });

        return rootView;
    }


//to set data in views
    void setViews()
    {
        // Each key read here must be present: Bundle.getString returns null for a missing key, and
        // the equals and replaceAll calls on it would then throw NullPointerException. Only status
        // id 1 changes the status row's colour and icon and the two buttons' visibility; other ids
        // keep them as inflated. For example, statusId 1 with an empty onlineLink leaves ResultBt
        // as inflated.
        if(getArguments().getInt("statusId")==1)//if status is Announced
        {
            statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            icon.setImageResource(R.drawable.annicon);
            if(!getArguments().getString("onlineLink").equals(""))//show result button
            {
                ResultBt.setVisibility(View.VISIBLE);
            }
            if(!getArguments().getString("positionHolder").equals(""))//hide position holder button if link found
            {
                positionHolderBt.setVisibility(View.GONE);
            }

        }

        // The top section is made visible for every status.
        topLL.setVisibility(View.VISIBLE);

        // replaceAll takes a regex, but a single space matches only itself, so "a b.png" becomes
        // "a%20b.png". Glide then loads the image into the view asynchronously.
        String image = getArguments().getString("classImage").replaceAll(" ","%20");
        Glide.with(getActivity()).load(image).into(classImageView);

        String image1 = getArguments().getString("imageName").replaceAll(" ","%20");
        Glide.with(getActivity()).load(image1).into(boardLogoIV);

        headingTv.setText(getArguments().getString("heading"));
        // The note is treated as HTML by webViewData, which also configures the WebView before
        // loading it.
        webViewData(getArguments().getString("note"));
        textView4.setText(getArguments().getString("expectedDate"));
        textView2.setText(getArguments().getString("status"));
    }


//dialog fragment setting to use its own size
    @Override
    public void onStart() {
        // The size is set after super.onStart, which shows the dialog, so it replaces the window's
        // starting size with full screen width and a height that fits the content.
        super.onStart();

        Dialog dialog = getDialog();
        if(dialog != null
                )
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }


//setting dynamic html with images in webview
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void webViewData(String Details) {
        // All settings are applied before loadData at the end, so the note renders under them.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // CookieManager.getInstance() is shared by every WebView in the app, so this turns cookie
        // acceptance on for all of them, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        // downloads and link clicks are handed to an external app
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });


        // Every link the page tries to follow opens in another app, when one handles it;
        // returning true keeps the WebView on the note.
        webView.setWebViewClient(new WebViewClient()
        {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) { // no app opens this kind of link
                    e.printStackTrace();
                }
                return true;

            }
        });
        webView.requestFocus();
        // loadData takes the string itself as the page body with no base URL, so relative links
        // and image paths in the note have nothing to resolve against.
        webView.loadData(Details, "text/html", "UTF-8");



    }


    /**
     * Requests only the permissions still missing, with request code 1. When anything is
     * requested, no download starts here; onRequestPermissionsResult starts it once they are granted.
     */
    private void checkPermissions()
    {
        // Repeats the caller's version check; on older versions this method does nothing.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {

            ArrayList<String> permissions = new ArrayList<>();
            // Check for Network permission
            if (getActivity().checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.INTERNET);
            }
            // Check for Read External storage permission
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {

                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Check for Write External storage permission
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {

                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Ask for non-granted permissions

            if (permissions.size() > 0)
            {
                // Copies the list into an array in the same order; for example, if only
                // WRITE_EXTERNAL_STORAGE is missing, the result is a one-element array.
                String arr[] = new String[permissions.size()];
                for (int i = 0; i < arr.length; i++)
                {
                    arr[i] = permissions.get(i);
                }
                // Requesting through the fragment rather than the activity routes the answer to
                // this fragment's onRequestPermissionsResult, which checks for this same code 1.
                requestPermissions(arr, 1);
            }

            // App already has permissions, proceed normally
            else
            {

                new DownloadImage(getActivity()).execute(positionHolderUrl);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request answers with no results, and starts nothing.
        boolean granted = grantResults.length > 0;
        // Every result must be granted: results of [GRANTED, DENIED] leave granted false and start
        // no download.
        for (int grant : grantResults)
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        // Acts only on request code 1, the code checkPermissions uses.
        if (requestCode == 1 && granted)
            new DownloadImage(getActivity()).execute(positionHolderUrl);
    }


//get detail of position holder
    public void CallWebserviceHtml()
    {
        // The progress dialog is local to this call and is dismissed in both onSuccess and
        // onFailure.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Page is loading..");

        if (progressDialog != null)
            progressDialog.show();


        //build url
        String url = "http://m.results-portal.example/api/result/resultservices.asmx/GetPositionHolderByUrl";
        RequestParams params = new RequestParams();

        // Sends the raw positionHolder argument, without the %20 replacement used for
        // positionHolderUrl; RequestParams adds it to the GET request's query string.
        params.put("Url", getArguments().getString("positionHolder"));

        //hit web service
        AsyncHttpClient client = new AsyncHttpClient();

        // onStart is overridden with an empty body, so nothing extra happens when the request
        // begins.
        client.get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {


                    // Expects a JSON object whose Data field is an object, as FragmentDateSheet
                    // reads it; a JSONException is only logged, and no page is opened.
                    JSONObject object = new JSONObject(responseString);

                    Gson gson = new Gson();
                    //======================================load position holder data into a pojo=====================================
                    Type holderType = new TypeToken<PositionHolderHtml>() {
                    }.getType();
                    // Gson maps the Data object's fields onto PositionHolderHtml by name. The
                    // result goes into the shared StaticData.positionHolderHtml, so it replaces
                    // any earlier one and stays after this dialog is gone.
                    StaticData.positionHolderHtml = gson.fromJson(object.getJSONObject("Data").toString(), holderType);

                    //===========================move user to html webview with position holder detail=========================================

                        Intent intent = new Intent(getActivity(), Activity_HtmlWebview.class);
                        // The title comes from this dialog's "name" argument; the heading and html
                        // come from the object just stored.
                        intent.putExtra("title",getArguments().getString("name"));
                        intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
                    intent.putExtra("html", StaticData.positionHolderHtml.getDetail());
                        startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The status code picks the message: 404 and 500 each get their own text, with 500
                // also showing the throwable, and any other code gets the general connection
                // message.
                if (statusCode == 404)
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();

                else if (statusCode == 500)

                    Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }

        });

    }
}
