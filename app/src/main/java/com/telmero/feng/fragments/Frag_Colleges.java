/*
 * Shows colleges from a web service as a paged list, filtered by a city spinner and by study
 * values read from TinyDB. The list contents, the page row and the reload flags live in
 * StaticData, so they outlast this view. onCreateView wires the widgets. callWebservice sends one
 * request built from the current row and city, and its handler appends the page to
 * StaticData.myMainDataList. Scrolling to the bottom advances the row and calls again, guarded by
 * FlagForStopWebserviceCallTwiceInScroll until the response arrives. A city change, ResetList and
 * setUserVisibleHint each clear the lists, zero the row and set firstTimeCallCouchingCenter before
 * reloading, so the next response installs a fresh adapter.
 */
package com.telmero.feng.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.activities.ActivityDetailsPage;
import com.telmero.feng.activities.InquiryActivity;
import com.telmero.feng.customAdaptor.CustomAdaptor;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.City;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebData;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own item-click listener, so taps on list rows arrive in onItemClick below.
 */
public class Frag_Colleges extends Fragment implements AdapterView.OnItemClickListener{

    ListView listView;
    CustomAdaptor customAdaptor;
    Context myContext;
    RelativeLayout retryButtonRL;
    Button retryButton;
    /**
     * The three list values are cached by onScroll so that isScrollCompleted, which runs from
     * onScrollStateChanged, can test them when scrolling stops.
     */
    int currentFirstVisibleItem;
    int currentVisibleItemCount;
    int currentTotalItemCount;
    int currentScrollState;
    ProgressBar progressBar;
    ProgressBar footerPb;
    View myViewProgress;
    /**
     * This is a boxed Boolean that is unboxed in isScrollCompleted. It is set to true in
     * onCreateView before the scroll listener is attached, so it is never null when read there.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    /**
     * Static, so every instance shares one field and the latest onCreateView decides which spinner
     * it points to.
     */
    static Spinner spinner;
    SharedPreferences preferences;
    ImageView setting;
    ProgressDialog progressDialog;
    Button Requestguidance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.frag_colleges, container, false);

        listView = rootView.findViewById(R.id.frag_AllInfoLv);
        progressBar = rootView.findViewById(R.id.frag_AllInfoProgress);
        retryButtonRL = rootView.findViewById(R.id.frag_AllInfoRelativeRetryButton);
        // Both guards start true. The spinner swallows its next selection event, and scroll paging
        // is allowed to start.
        StaticData.checkSpinner = FlagForStopWebserviceCallTwiceInScroll = true;

        myContext = getActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        retryButton = rootView.findViewById(R.id.frag_AllInfoRetryButton);
        setting = rootView.findViewById(R.id.setting);
        Requestguidance=rootView.findViewById(R.id.Requestguidance);
        LayoutInflater inflater2 = getActivity().getLayoutInflater();
        // The footer holds footerPb, the small progress bar shown while a further page loads.
        myViewProgress = inflater2.inflate(R.layout.myfooter, null);

        footerPb = myViewProgress.findViewById(R.id.progresBarFooter);
        // The footer is added before any setAdapter call in this method, which older ListView
        // versions require.
        listView.addFooterView(myViewProgress);

        spinner = rootView.findViewById(R.id.citySp);

        final List<String> tempCityList = new ArrayList<String>();
        // "All Cities" sits at index 0. onItemSelected matches it by text and maps it to city id
        // -1.
        tempCityList.add("All Cities");

        // The city list is loaded from PrefRepository only while the static list is empty, so
        // later views reuse it. Each stored city is copied into this package's City by id and
        // title.
        if(StaticData.CityListLogin.isEmpty())
            for(com.evreren.fa.model.City city: new PrefRepository(getActivity().getApplication()).getCities())
                StaticData.CityListLogin.add(new City(city.getId(), city.getTitle()));
        for(City city: StaticData.CityListLogin){
            tempCityList.add(city.getName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, tempCityList);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The first selection event fires on setup and is ignored
                if(StaticData.checkSpinner){
                    StaticData.checkSpinner = false;
                }else{

                    // A city change restarts paging. The lists are emptied, the row goes back to
                    // 0, and firstTimeCallCouchingCenter makes the response handler install a
                    // fresh adapter.
                    StaticData.myMainDataList.clear();
                    StaticData.myMainDataListCopy.clear();
                    StaticData.myMainDataListCopyForOnResume.clear();
                    StaticData.rowCounchingCenter = 0;
                    listView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    StaticData.firstTimeCallCouchingCenter = true;

                    if(tempCityList.get(position).equals("All Cities")){
                        StaticData.collegesCityId = -1;

                    }else{
                        // Every city is scanned with no break, so if two share a name the last
                        // match wins. If none matches, collegesCityId keeps its previous value.
                        for(City city : StaticData.CityListLogin){
                            if(city.getName().equals(tempCityList.get(position))){
                                StaticData.collegesCityId = city.getId();
                            }
                        }
                    }


                    callWebservice();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The first-call flag picks the path. When true, the lists are emptied and a page is
        // fetched. When false, the data already in StaticData is shown at once behind a new
        // adapter, with no network call.
        if(StaticData.firstTimeCallCouchingCenter){

            StaticData.myMainDataList.clear();
            StaticData.myMainDataListCopyForOnResume.clear();
            StaticData.myMainDataListCopy.clear();
            // rowCounchingCenter is not reset here, so this request uses whatever row StaticData
            // already holds.
            callWebservice();
        }
        else{
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customAdaptor = new CustomAdaptor(StaticData.myMainDataList, getActivity());
            listView.setAdapter(customAdaptor);
        }

        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;

                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            private void isScrollCompleted() {
                // Loading starts only when the last visible row reaches the total, which includes
                // the footer, the guard is set, rows are visible and scrolling has stopped. For
                // example, with first 40, visible 10 and total 50, 40 + 10 >= 50 triggers a load.
                if (((currentFirstVisibleItem + currentVisibleItemCount) >= currentTotalItemCount)
                        && FlagForStopWebserviceCallTwiceInScroll
                        && currentVisibleItemCount > 0
                        && currentScrollState == SCROLL_STATE_IDLE) {

                    // This is posted so it runs after the current layout pass. It asks the list to
                    // select its end so the footer stays in view.
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount());
                        }
                    });
                    // The row grows by one per load and is sent as the Row parameter.
                    StaticData.rowCounchingCenter = StaticData.rowCounchingCenter + 1;
                    /** To ensure that the entire block below is not executed twice in one scroll
                     * The value is switched back to true in the response handler
                     */
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    footerPb.setVisibility(View.VISIBLE);
                    callWebservice();
                }
            }
        });


        /** Retry button event is listened below
         *
         */
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry reuses the current row, which was already advanced before the failed
                // scroll load, so the same Row is requested again.
                retryButtonRL.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                callWebservice();
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new plain Dialog is built on each click. It uses the same layout as
                // Frag_DialogColg.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.fragdialog_progress);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView close = dialog.findViewById(R.id.close);
                Button saveSetting = dialog.findViewById(R.id.saveSetting);
                final RadioButton interRb = dialog.findViewById(R.id.inter);
                final RadioButton bachelorRb = dialog.findViewById(R.id.bachelors);
                // An admission type of 1 checks bachelors. Any other value checks inter.
                if(StaticData.userProfile.Profile.CollegeAdmissionType == 1){
                    bachelorRb.setChecked(true);
                }else{
                    interRb.setChecked(true);
                }

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // The two click handlers each uncheck the other button, so only one stays checked.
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
                        // The dialog closes before the request is made. Inter maps to option 0 and
                        // anything else to 1, the reverse of the mapping used to set the buttons.
                        dialog.dismiss();
                        if(interRb.isChecked()){
                            saveSetting(0);
                        }
                        else{
                            saveSetting(1);
                        }
                    }
                });

                dialog.show();

            }
        });

        Requestguidance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // InquiryActivity starts with no extras.
                Intent intent = new Intent(getActivity(), InquiryActivity.class);
                startActivity(intent);
            }
        });

        return rootView;
    }



    /**
     * Builds the query from TinyDB and StaticData and sends it as a GET with AsyncHttpClient. Its
     * callbacks update the views and the shared lists. Each call reads rowCounchingCenter and
     * collegesCityId at the moment it runs.
     */
    public void callWebservice(){

        try {
            StaticData.myMainDataListCopy.clear();
            final RequestParams params = new RequestParams();
            int LevelId;
            String CategoryID;
            String TitleKeyword;
            // StudyClass "44" selects LevelID 3, and any other class selects 13. StudyTypeID "0"
            // then picks the first category set and title of each branch. For example, class "44"
            // with type "1" gives LevelID 3, CategoryID "6,22,2" and Title "Pre Engineering".
            if (TinyDB.getInstance(getActivity()).getString(Constants.StudyClass).equals("44")) {
                if (TinyDB.getInstance(getActivity()).getString(Constants.StudyTypeID).equals("0")) {
                    LevelId = 3;
                    CategoryID = "2,5,8";
                    TitleKeyword="Pre Medical" ;
                }else{
                    CategoryID = "6,22,2";
                    LevelId = 3;
                    TitleKeyword="Pre Engineering" ;
                }
            }
            else{
                if (TinyDB.getInstance(getActivity()).getString(Constants.StudyTypeID).equals("0")) {
                    CategoryID = "11,14";
                    TitleKeyword="MDCAT" ;
                }else{
                    CategoryID = "10,11,14";
                    TitleKeyword="ECAT" ;
                }
                LevelId = 13;

            }

            params.put("LevelID",LevelId);
            params.put("CategoryID",CategoryID);
            // The city id is sent as text, and "-1" is sent when All Cities is chosen.
            params.put("CityID",StaticData.collegesCityId+"");
            params.put("Row",StaticData.rowCounchingCenter);
            params.put("Top",50);
            params.put("UserID","-1");
            params.put("Title",TitleKeyword);
            params.put("Rating",-1);
            params.put("Latitude",-1);
            params.put("Longitude",-1);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://api.studyportal.example/API/Colleges_Courses/CollegesAndServices.asmx/CollegesAdvancedSearch", params, new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String content) {

                            // Both spinners are hidden and the list is shown on every success,
                            // whether or not the page has rows.
                            progressBar.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            footerPb.setVisibility(View.GONE);
                            // The whole parsed response replaces StaticData.collegesData. Only its
                            // Colleges list is appended.
                            StaticData.collegesData = new Gson().fromJson(content, WebData.class);
                            // Both lists get the whole page appended; the course filter below
                            // then drops the same colleges from both.
                            StaticData.myMainDataList.addAll(StaticData.collegesData.Colleges);
                            StaticData.myMainDataListCopyForOnResume.addAll(StaticData.collegesData.Colleges);

                            // On an empty page, neither guard flag changes. After an empty
                            // scroll-triggered page, scrolling starts no further loads until
                            // onCreateView or a failure sets the guard true again.
                            if(!StaticData.collegesData.Colleges.isEmpty()){
                                    if(!StaticData.myMainDataList.isEmpty()){
                                    // Drop colleges without courses
                                    for(int i=StaticData.myMainDataList.size()-1;i>=0;i--){
                                        if(StaticData.myMainDataList.get(i).getCourseList().isEmpty()){
                                            StaticData.myMainDataList.remove(i);
                                        }
                                    }
                                    // The onResume copy drops them too, so a rebuilt list keeps
                                    // the same rows at the same positions.
                                    StaticData.myMainDataListCopyForOnResume.retainAll(StaticData.myMainDataList);

                                }

                                // Only the first page installs an adapter. Later pages add to the
                                // list that adapter already wraps, and notify it.
                                if(StaticData.firstTimeCallCouchingCenter) {
                                    // myContext was captured in onCreateView, which runs before
                                    // any response can arrive.
                                    customAdaptor = new CustomAdaptor(StaticData.myMainDataList, myContext);
                                    listView.setAdapter(customAdaptor);
                                    StaticData.firstTimeCallCouchingCenter = false;
                                }
                                else{
                                    customAdaptor.notifyDataSetChanged();
                                }

                                FlagForStopWebserviceCallTwiceInScroll = true;

                            }
                            else{
                                Toast.makeText(getActivity(), "No Colleges Found", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String content,
                                              Throwable error) {

                            // A failure re-arms the scroll guard so that a later scroll, or Retry,
                            // can fetch again. The main progress bar is left as it was.
                            FlagForStopWebserviceCallTwiceInScroll = true;
                            footerPb.setVisibility(View.GONE);
                            retryButtonRL.setVisibility(View.VISIBLE);
                            // 404 and the catch-all branch show a long toast, while 500 shows
                            // nothing.
                            if (statusCode == 404) {
                                Toast.makeText(myContext,
                                        "Requested resource not found",
                                        Toast.LENGTH_LONG).show();
                            }

                            else if (statusCode == 500) {
                                // No message for server errors
                            }
                            else {
                                Toast.makeText(
                                        myContext,
                                        "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                        Toast.LENGTH_LONG).show();
                            }

                        }
                    });


        }catch (Exception e) {
            // An exception raised while the request is built or sent is only printed, and the
            // loading views stay as they are.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked position is passed through StaticData.counchingCenterPosition, not as an intent
     * extra.
     */
    public void onItemClick(AdapterView<?> a, View v, int couchingCenterPosition, long id) {

        Intent intent = new Intent(getActivity(), ActivityDetailsPage.class);
        StaticData.counchingCenterPosition = couchingCenterPosition;
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a favourites call, the shared list is refilled in place from its onResume copy and
        // notified. The flag is then cleared so this runs once per call.
        if(StaticData.isFavCall){

            StaticData.myMainDataList.clear();
            StaticData.myMainDataList.addAll(StaticData.myMainDataListCopyForOnResume);
            customAdaptor.notifyDataSetChanged();
            StaticData.isFavCall=false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getView() is null before onCreateView, when progressBar and footerPb are not yet
        // assigned. The reload waits until the view exists and the page is visible.
        if(isVisibleToUser && getView() != null) {
            // Reload the list when the college setting has changed
            if(StaticData.isCollegesUpdate){
                // isCollegesUpdate is cleared first, so a second visibility change does not start
                // another reload.
                StaticData.isCollegesUpdate = false;
                StaticData.myMainDataList.clear();
                StaticData.myMainDataListCopyForOnResume.clear();
                StaticData.rowCounchingCenter = 0;
                StaticData.firstTimeCallCouchingCenter = true;
                progressBar.setVisibility(View.VISIBLE);
                footerPb.setVisibility(View.GONE);
                callWebservice();
            }
        }
    }

    /**
     * Reloads under the current setting from the first page. The two lists, the row and the
     * first-call flag are reset; the city keeps its value.
     */
    public void ResetList(){

        StaticData.myMainDataList.clear();
        StaticData.myMainDataListCopyForOnResume.clear();
        StaticData.rowCounchingCenter = 0;
        StaticData.firstTimeCallCouchingCenter = true;
        progressBar.setVisibility(View.VISIBLE);
        footerPb.setVisibility(View.GONE);
        callWebservice();
    }

    /**
     * Sends memberId and the chosen option. On success it updates the profile and the StaticData
     * college and admission values, then reloads through ResetList. The reload's query comes from
     * TinyDB, so the values set here do not change which colleges this fragment requests.
     */
    private void saveSetting(final int option) {

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            // The dialog cannot be cancelled, so it stays up until onSuccess or onFailure
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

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
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    StaticData.userProfile.Profile.CollegeAdmissionType = option;
                    StaticData.isAdmissionUpdate = true;

                    // With option 0, colgLevel becomes "14", colgCati "2", admissionLevel "3" and
                    // admissionKeyword "FSc". colgKeyword becomes "FSc" only when the study type
                    // is "0" and otherwise keeps its old value. With option 1, both keywords are
                    // emptied, colgLevel becomes "3", colgCati "-1" and admissionLevel "6".
                    if(option == 0){
                        StaticData.colgLevel = "14";
                        if(StaticData.userProfile.AppData.getStudyType().equals("0")){
                            StaticData.colgKeyword = "FSc";
                        }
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

                    // ResetList runs on the UI thread that delivered the response and starts a
                    // fresh first-page fetch.
                    ResetList();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                    // called when the request fails

                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    // The status codes map to the same three messages used by Frag_DialogColg.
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

        }catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
