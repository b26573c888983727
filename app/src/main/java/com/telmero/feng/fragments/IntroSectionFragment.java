/*
 * Shows the classes from the shared StaticData.Classestype in a three-column grid and opens
 * ExtendClassFragment for a tapped class. When the shared list is empty, onCreateView fetches the
 * front page data first. The success handler stores it in StaticData.FrontPageData, refills
 * Classestype from its Class list and calls populate. On failure, a retry button sends the same
 * request again.
 */
package com.telmero.feng.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.customAdaptor.RecycleAdapter_ForClasses;
import com.telmero.feng.dataStructures.ClassesDS;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataTest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class IntroSectionFragment extends Fragment {
    RecyclerView listView;
    ProgressDialog progressDialog;
    RecycleAdapter_ForClasses recycleAdapterForClasses;
    Button retry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.intro_section, container, false);
        listView = rootView.findViewById(R.id.recyclerListView);
        retry = rootView.findViewById(R.id.errorbutton);
        // One dialog is created per view and reused by every retry.
        progressDialog = new ProgressDialog(getActivity());
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callwebservice();
            }
        });



        // A list filled by an earlier fetch is reused, so a recreated fragment shows the grid
        // without a new request.
        if (StaticData.Classestype.isEmpty()) {
            Callwebservice();
        } else {
            populate();
        }

        return rootView;
    }

    /**
     * Builds a new adapter over the shared list on each call, so a second successful answer
     * replaces the grid instead of stacking on it.
     */
    private void populate() {
        recycleAdapterForClasses = new RecycleAdapter_ForClasses(StaticData.Classestype);
        listView.setAdapter(recycleAdapterForClasses);
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        recycleAdapterForClasses.setOnListItemClickedListener(new RecycleAdapter_ForClasses.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, ClassesDS ClassesDS) {
                // The dialog gets no arguments. The tapped index reaches it only through the
                // shared StaticData.position, which is set before the dialog is shown.
                StaticData.position = position;
                ExtendClassFragment extendClass = new ExtendClassFragment();
                FragmentManager fm = getFragmentManager();
                // The dialog is shown with an empty tag, so it cannot be looked up by a distinct
                // tag later.
                extendClass.show(fm,"");
            }
        });
    }


    private void Callwebservice() {
        // The dialog cannot be cancelled, so the user waits until a callback dismisses it or the
        // screen goes away.
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.studyportal.example/api/ots/otsfunctions.asmx/GetOTSQuizesAndIntro", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {
                // called when response HTTP status is "200 OK"
                // A screen gone before the answer came took its dialog with it; its successor
                // asks again.
                if (!isAdded())
                    return;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                retry.setVisibility(View.GONE);
                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(res, WebDataTest.class);
                // The received classes replace the shared list, so a second answer adds none twice.
                StaticData.Classestype.clear();
                StaticData.Classestype.addAll(StaticData.FrontPageData.Class);
                populate();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if (!isAdded())
                    return;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The retry button appears only after a failure, and the next success hides it
                // again.
                retry.setVisibility(View.VISIBLE);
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
}
