/*
 * Loads the date sheet for the board saved in TinyDB and a fixed class id, shows it in a list
 * header, and lists earlier date sheets below it. onCreateView wires the views and starts the
 * request. Its success handler parses the answer into the shared
 * StaticData.webData_DatesheetDetail and calls setViews, which fills the header and builds the
 * archive adapter. The click handlers read that same shared object, so they act on whatever
 * response was parsed last. The position holder button downloads an image through DownloadImage,
 * first going through the runtime permission request on Android 6.0 and newer.
 */
package com.telmero.feng.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telmero.feng.R;
import com.telmero.feng.activities.Activity_HtmlWebview;
import com.telmero.feng.activities.Activity_Webview;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.customAdaptor.CustomAdaptor_ResultsDetail;
import com.telmero.feng.dataStructures.PositionHolderHtml;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebData_ResultsDetail;
import com.telmero.feng.javaClasses.DownloadImage;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xdroid.toaster.Toaster;

/**
 * The view fields are filled once in onCreateView from the fragment layout and the list header;
 * the other methods assume they are already set.
 */
public class FragmentDateSheet extends Fragment {
    View myviewHeader;
    ListView LView;
    WebView webView, webViewDatesheet;
    TextView previousTextView, previousTv;
    String boardId;
    String positionHolderUrl;
    String result1;
    CustomAdaptor_ResultsDetail customAdaptor_resultsDetail;
    TextView textView1, textView3, textView2, textView4;
    Button ResultBt, positionHolderBt;
    ProgressBar progressBar;
    ImageView boardLogoIV, icon;
    ImageView classImageView;
    RelativeLayout statusRl;
    LinearLayout topLL;

    /**
     * Sent unchanged as the ClassID query parameter of both the date sheet and the result
     * requests; no code here changes it.
     */
    int ClassID = 148;

    TextView headingTv;
    static Activity activity;
    private String dbdata = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_date_sheed, container, false);
        boardId = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        progressBar = v.findViewById(R.id.progressBar);
        LView = v.findViewById(R.id.listView);
        // The header is inflated without a parent and added before any adapter is set, so it
        // scrolls with the list and takes row position 0.
        myviewHeader = getLayoutInflater().inflate(R.layout.activity_resultdetail_header, null);
        LView.addHeaderView(myviewHeader);
        ResultBt = myviewHeader.findViewById(R.id.ResultBt);
        ResultBt.setText("Click here to check this\nDateSheet live");
        positionHolderBt = myviewHeader.findViewById(R.id.positionHolderBt);
        webView = myviewHeader.findViewById(R.id.webviewDetail);
        webViewDatesheet = myviewHeader.findViewById(R.id.webviewresult);
        previousTv = myviewHeader.findViewById(R.id.previousTv);
        textView1 = myviewHeader.findViewById(R.id.textView1);
        textView1.setText("DateSheet Detail");
        boardLogoIV = myviewHeader.findViewById(R.id.boardLogoIV);
        topLL = myviewHeader.findViewById(R.id.topLL);
        statusRl = myviewHeader.findViewById(R.id.statusRl);
        classImageView = myviewHeader.findViewById(R.id.classImageView);
        textView2 = myviewHeader.findViewById(R.id.textView2);
        textView4 = myviewHeader.findViewById(R.id.textView4);
        textView3 = myviewHeader.findViewById(R.id.textView3);
        headingTv = myviewHeader.findViewById(R.id.headingTv);
        icon = myviewHeader.findViewById(R.id.icon);
        // A null, empty or "0" board id sends the user to board selection and no request is made.
        // The buttons below read StaticData.webData_DatesheetDetail, which only a successful
        // response fills; while it holds no current date sheet they do nothing.
        if (boardId == null || boardId.isEmpty() || boardId.equals("0")) {
            Intent myIntent = new Intent(getActivity(), Selection_Activity.class);
            Toaster.toast("You didn't select the Board.");
            startActivity(myIntent);
        } else {
            CallWebserviceForDateSheet();
        }

        ResultBt.setOnClickListener(v1 -> {
            if (StaticData.webData_DatesheetDetail.DateSheet == null)
                return;
            Intent intent1 = new Intent(getActivity(), Activity_Webview.class);
            intent1.putExtra("title", StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getName());
            intent1.putExtra("url", StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink());
            startActivity(intent1);
        });

        positionHolderBt.setOnClickListener(v12 -> {
            if (StaticData.webData_DatesheetDetail.DateSheet == null)
                return;
            // Spaces are escaped so the string parses as a URL, e.g. "a b.png" becomes
            // "a%20b.png". The value is kept in a field because, when permissions must be asked
            // first, onRequestPermissionsResult starts the download later from it.
            positionHolderUrl = StaticData.webData_DatesheetDetail.DateSheet.getPositionHolder().replace(" ", "%20");
            // From Android 6.0 storage permissions are granted at run time, so checkPermissions
            // may defer the download. On older versions they are granted at install and the
            // download starts at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermissions();
            } else {
                new DownloadImage(getActivity()).execute(positionHolderUrl);
            }
        });


        LView.setOnItemClickListener((parent, view, position, id) -> {
            // position 0 is the list header
            if (position != 0) {
                // Removes the header offset, so list row 3 maps to Archives index 2. The adapter
                // in setViews is built from the same Archives list, so rows and indices line up as
                // long as both read the same parsed response.
                int j = position - 1;
                Bundle args = new Bundle();
                args.putString("name", StaticData.webData_DatesheetDetail.Archives.get(j).getBoardInfo().getName());
                args.putString("onlineLink", StaticData.webData_DatesheetDetail.Archives.get(j).getOnlineLink());
                args.putString("positionHolder", StaticData.webData_DatesheetDetail.Archives.get(j).getPositionHolder());
                args.putString("classImage", StaticData.webData_DatesheetDetail.Archives.get(j).getClassImage());
                args.putString("imageName", StaticData.webData_DatesheetDetail.Archives.get(j).getBoardInfo().getImageName());
                args.putString("heading", StaticData.webData_DatesheetDetail.Archives.get(j).getHeading());
                args.putString("note", StaticData.webData_DatesheetDetail.Archives.get(j).getNote());
                args.putString("expectedDate", StaticData.webData_DatesheetDetail.Archives.get(j).getExpectedDate());
                args.putString("status", StaticData.webData_DatesheetDetail.Archives.get(j).getStatus());
                args.putInt("statusId", StaticData.webData_DatesheetDetail.Archives.get(j).getStatusID());
                // Every field of the tapped archive entry travels in the arguments bundle, so the
                // dialog gets its data from there and not from the shared static object.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Dialog_ResultDetail dialog_resultDetail = new Dialog_ResultDetail();
                dialog_resultDetail.setArguments(args);
                dialog_resultDetail.show(fragmentManager, "html");
            }
        });
        return v;

    }

    /**
     * Called only after a successful parse. DateSheet may still be null. In that case each block
     * skips itself, and the screen shows only the top layout, "N/A" as the expected date and the
     * archive list.
     */
    void setViews() {
        if (StaticData.webData_DatesheetDetail.DateSheet != null) {
            // Status id 1 switches the status row to the "Date" label, the primary colour and the
            // announcement icon, and shows ResultBt when there is an online link. Any other id
            // leaves the layout defaults.
            if (StaticData.webData_DatesheetDetail.DateSheet.getStatusID() == 1) {
                textView3.setText("Date");
                statusRl.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                icon.setImageResource(R.drawable.annicon);
                if (!StaticData.webData_DatesheetDetail.DateSheet.getOnlineLink().equals(""))
                    ResultBt.setVisibility(View.VISIBLE);
            }
        }

        topLL.setVisibility(View.VISIBLE);

        if (StaticData.webData_DatesheetDetail.DateSheet != null) {
            if (StaticData.webData_DatesheetDetail.DateSheet.getClassImage() != null) {
                // replaceAll takes a regex, but a single space matches only itself, so this acts
                // the same as replace(" ", "%20").
                String img = StaticData.webData_DatesheetDetail.DateSheet.getClassImage().replaceAll(" ", "%20");
                // Glide bound to the fragment pauses and clears this load with the fragment's
                // lifecycle; the board logo below is bound to the activity instead.
                Glide.with(FragmentDateSheet.this).load(img).into(classImageView);

            }
        }
        if (StaticData.webData_DatesheetDetail.DateSheet != null) {
            if (StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName() != null) {
                String img = StaticData.webData_DatesheetDetail.DateSheet.getBoardInfo().getImageName().replaceAll(" ", "%20");
                Glide.with(getActivity()).load(img).into(boardLogoIV);
            }
        }


        if (StaticData.webData_DatesheetDetail.DateSheet != null) {
            headingTv.setText(StaticData.webData_DatesheetDetail.DateSheet.getHeading());
            // The note goes to webView and the results HTML goes to webViewDatesheet, and each is
            // configured by its own method.
            webViewData(StaticData.webData_DatesheetDetail.DateSheet.getNote());
            setDatesheetData(StaticData.webData_DatesheetDetail.DateSheet.getResults());
            textView2.setText(StaticData.webData_DatesheetDetail.DateSheet.getStatus());
        }


        if (StaticData.webData_DatesheetDetail.DateSheet != null) {
            textView4.setText(StaticData.webData_DatesheetDetail.DateSheet.getExpectedDate());

        } else
            textView4.setText("N/A");
        previousTv.setText("Previous Datesheets");
        // A new adapter is built on every call, so a later response replaces the list rather than
        // adding to it.
        customAdaptor_resultsDetail = new CustomAdaptor_ResultsDetail(StaticData.webData_DatesheetDetail.Archives, getActivity());
        LView.setAdapter(customAdaptor_resultsDetail);

    }


    /**
     * Sends the board and class ids as query parameters and returns at once; the answer arrives
     * later in the handler. The handler's callbacks run on the thread that created it, here the
     * main thread from onCreateView, so they may touch views.
     */
    public void CallWebserviceForDateSheet() {
        // This try covers only building and queuing the request; exceptions thrown later inside
        // the callbacks do not reach these catch blocks.
        try {
            RequestParams params = new RequestParams();
            // A board id of "0" is sent as an empty BoardID. onCreateView never calls this with
            // "0", but other callers could.
            if ("0".equals(boardId)) {
                params.put("BoardID", "");
            } else {
                params.put("BoardID", boardId);
            }
            params.put("ClassID", ClassID);
            Log.e("boardID ", boardId + " classId" + ClassID);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://m.studyportal.example/api/Result/resultservices.asmx/GetDateSheetDetail", params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String res) {
                    // called when response HTTP status is "200 OK"
                    progressBar.setVisibility(View.GONE);
                    // A screen left before the answer came has nothing left to fill.
                    if (!isAdded())
                        return;
                    Gson gson = new Gson();
                    Log.e("Detail", res);
                    // The parsed response replaces the shared object as a whole, discarding the
                    // earlier data. setViews runs whenever Result is non-null, and it checks
                    // DateSheet separately.
                    StaticData.webData_DatesheetDetail = gson.fromJson(res, WebData_ResultsDetail.class);
                    if (StaticData.webData_DatesheetDetail.Result != null) {
                        setViews();
                    } else {
                        Toast.makeText(getActivity(), "okay", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // Hidden before the isAdded check, so the spinner stops whether or not the
                    // fragment is still attached.
                    progressBar.setVisibility(View.GONE);
                    if (!isAdded())
                        return;
                    // A 404 gets its own message, a 500 shows nothing, and every other code gets
                    // the generic message.
                    if (statusCode == 404) {
                        Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode != 500) {
                        Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }


            });
        } catch (Exception ignored) {
            ignored.printStackTrace();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Sends the same board and class parameters to the result detail endpoint and writes the
     * answer into the same shared webData_DatesheetDetail. Whichever of the two requests answers
     * last is what setViews and the click handlers show. A 500 here adds the throwable's text to
     * the toast.
     */
    public void CallWebserviceForResult() {
        RequestParams params = new RequestParams();
        if ("0".equals(boardId)) {
            params.put("BoardID", "");
        } else {
            params.put("BoardID", boardId);
        }
        params.put("ClassID", ClassID);
        Log.e("boardID ", boardId + " classId" + ClassID);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.studyportal.example/api/Result/resultservices.asmx/GetResultDetail", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                Log.e("Detail", res);
                StaticData.webData_DatesheetDetail = gson.fromJson(res, WebData_ResultsDetail.class);
                if (StaticData.webData_DatesheetDetail.Result != null) {
                    setViews();
                } else {
                    Toast.makeText(getActivity(), "Data not found", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });
    }

    public static void closeAct() {
        activity.finish();
    }

    /**
     * Reads StaticData.webData_DatesheetDetail.Result right away, so a response with a non-null
     * Result must already be parsed before this is called. The progress dialog stays up until one
     * of the callbacks dismisses it.
     */
    public void CallWebserviceHtml() {
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Page is loading..");
        pd.show();
        RequestParams params = new RequestParams();
        params.put("Url", StaticData.webData_DatesheetDetail.Result.getPositionHolder());
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.studyportal.example/api/result/resultservices.asmx/GetPositionHolderByUrl", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"

                if (pd != null) {
                    pd.dismiss();
                }
                try {
                    // The answer must be a JSON object holding a "Data" object. If that is missing
                    // or the text is not JSON, the JSONException is caught and no screen opens.
                    // The heading and detail HTML are stored in StaticData.positionHolderHtml
                    // before they are passed as extras.
                    JSONObject jsonObject = new JSONObject(res);
                    Gson gson = new Gson();
                    StaticData.positionHolderHtml = gson.fromJson(jsonObject.getJSONObject("Data").toString(), new TypeToken<PositionHolderHtml>() {
                    }.getType());
                    Intent intent = new Intent(getActivity(), Activity_HtmlWebview.class);
                    intent.putExtra("title", StaticData.webData_DatesheetDetail.Result.getBoardInfo().getName());
                    intent.putExtra("heading", StaticData.positionHolderHtml.getHeading());
                    intent.putExtra("html", StaticData.positionHolderHtml.getDetail());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (pd != null) {
                    pd.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + t, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }

            }


        });
    }

    /**
     * Configures webView for the note HTML and loads it. JavaScript, zoom and file access are
     * turned on, and links and downloads both leave the app through ACTION_VIEW. A later response
     * calls this again, which reapplies the settings and replaces the page.
     */
    public void webViewData(String description) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings();
        // CookieManager is process-wide, so this turns on cookie acceptance for every WebView in
        // the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download URL is passed to whatever app handles ACTION_VIEW for it; the
                // WebView itself stores nothing.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // open links in an external app, when one handles them
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true means the WebView never navigates away from the loaded HTML,
                // whether or not an app took the link.
                return true;
            }
        });
        webView.requestFocus();
        webView.loadData(description, "text/html", "UTF-8");


    }

    /**
     * Configures webViewDatesheet the same way webViewData configures webView, and shows the
     * results HTML. The content is loaded twice: first with loadData, then with
     * loadDataWithBaseURL after the clients are set. The second load replaces the first and is the
     * one that stays.
     */
    public void setDatesheetData(String description) {

        webViewDatesheet.getSettings().setJavaScriptEnabled(true);
        webViewDatesheet.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webViewDatesheet.loadData(description, "text/html", "UTF-8");

        webViewDatesheet.getSettings().setLoadWithOverviewMode(true);
        webViewDatesheet.getSettings().setSupportZoom(true);
        webViewDatesheet.getSettings();
        CookieManager.getInstance().setAcceptCookie(true);

        webViewDatesheet.setWebChromeClient(new WebChromeClient());
        webViewDatesheet.getSettings().setAllowFileAccess(true);

        webViewDatesheet.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        webViewDatesheet.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // open links in an external app, when one handles them
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // A null base URL loads the HTML with about:blank as its base, so relative links in it do
        // not resolve to any site.
        webViewDatesheet.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
    }

    /**
     * Collects the permissions not yet granted. If any are missing, they are requested with code 1
     * and the method returns without downloading; onRequestPermissionsResult starts the download
     * once the user grants them. The download starts here only when all three are already granted.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> listPermissionsNeeded = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.INTERNET);
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (listPermissionsNeeded.size() > 0) {
                // The list is copied into an array because requestPermissions takes a String
                // array.
                String[] array = new String[listPermissionsNeeded.size()];
                for (int a = 0; a < array.length; a++) {
                    array[a] = listPermissionsNeeded.get(a);
                }
                // Request code 1 is the value onRequestPermissionsResult matches, so the two must
                // change together.
                requestPermissions(array, 1);
                return;
            } else {
                new DownloadImage(getActivity()).execute(positionHolderUrl);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request answers with no results, and starts nothing.
        boolean granted = grantResults.length > 0;
        // Every result must be PERMISSION_GRANTED. For example, results [GRANTED, DENIED] give
        // true & true & false = false, so one refusal blocks the download. positionHolderUrl still
        // holds the value set by the click that led to the request.
        for (int grant : grantResults)
            granted &= grant == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1 && granted)
            new DownloadImage(getActivity()).execute(positionHolderUrl);
    }


}
