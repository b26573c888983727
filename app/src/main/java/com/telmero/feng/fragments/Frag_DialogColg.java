/*
 * A dialog fragment that offers the same two college-setting choices as the inline dialog in
 * Frag_Colleges. It preselects the choice from the stored profile and sends SaveUserCourseSetting
 * with memberId and the option. On success it updates the profile and the StaticData college and
 * admission values, sets isCollegesUpdate so Frag_Colleges reloads when it is next shown, and
 * closes. On failure it shows a toast and stays open.
 */
package com.telmero.feng.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.StaticData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class Frag_DialogColg extends DialogFragment {

    Button saveSetting;
    RadioButton interRb, bachelorRb;
    ProgressDialog progressBar;
    ImageView close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragdialog_progress, container, false);
        // A window feature must be requested before content is attached. Here the view returned
        // from onCreateView has not yet been set on the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        saveSetting = rootView.findViewById(R.id.saveSetting);
        interRb = rootView.findViewById(R.id.inter);
        bachelorRb = rootView.findViewById(R.id.bachelors);
        close = rootView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Frag_DialogColg.this.dismiss();
            }
        });

        // An admission type of 1 checks bachelors. Any other value checks inter.
        if(StaticData.userProfile.Profile.getCollegeAdmissionType() == 1){
            bachelorRb.setChecked(true);
        }else{
            interRb.setChecked(true);
        }

        // Each click unchecks the other button, so only one stays checked.
        interRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bachelorRb.setChecked(false);
            }
        });

        bachelorRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interRb.setChecked(false);
            }
        });

        saveSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog stays open during the request. Inter sends 0 and bachelors sends 1.
                if(interRb.isChecked()){
                    saveSetting(0);
                }
                else{
                    saveSetting(1);
                }

            }
        });


        return rootView;
    }

    private void saveSetting(final int option) {
        // A new non-cancelable progress dialog is created on each save, and a response callback
        // dismisses it.
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("memberId",StaticData.idUser+"");
        params.put("Option", option + "");

        client.get("https://api.studyportal.example/api/login/loginUser.asmx/SaveUserCourseSetting", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // called when the request succeeds

                Toast.makeText(getActivity(), "Successfully Saved!", Toast.LENGTH_SHORT).show();
                if(progressBar!=null){
                    progressBar.dismiss();
                }

                StaticData.userProfile.Profile.CollegeAdmissionType = option;
                // isCollegesUpdate is read by Frag_Colleges.setUserVisibleHint. When that fragment
                // becomes visible, it triggers a full reload from the first row.
                StaticData.isCollegesUpdate = true;
                StaticData.isAdmissionUpdate = true;

                // Branches on the radio state rather than on option. The two agree because the
                // non-cancelable progress dialog blocks input until the response arrives.
                if(interRb.isChecked()){
                    // Unlike Frag_Colleges.saveSetting, colgKeyword is set to "FSc" here whatever
                    // the study type.
                    StaticData.colgLevel = "14";
                    StaticData.colgKeyword = "FSc";
                    StaticData.colgCati = "2";
                    StaticData.admissionLevel = "3";
                    StaticData.admissionKeyword = "FSc";
                }
                else{

                    StaticData.colgLevel = "3";
                    StaticData.colgKeyword = "";
                    StaticData.colgCati = "-1";
                    StaticData.admissionLevel = "6";
                    StaticData.admissionKeyword = "";

                }
                // The dialog is dismissed only on success. After a failure it stays open so the
                // user can save again.
                Frag_DialogColg.this.dismiss();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                // called when the request fails

                if(progressBar!=null){
                    progressBar.dismiss();
                }

                // 404 and 500 each have their own toast, and any other code shows the generic
                // message.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found",
                            Toast.LENGTH_LONG).show();
                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(getActivity(),
                            "Something went wrong at server end",
                            Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(
                            getActivity(),
                            "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
    }

}
