/*
 * Lists admissions fetched page by page into the shared StaticData.admissionDataList. The list can
 * be filtered by a city spinner, grows by endless scrolling, and has a settings dialog that
 * switches the course between inter and bachelors. callWebservice builds each request from the
 * stored college category, the profile's course type, admissionCityId and AdmissionRow. Its
 * success handler appends the rows, drops entries whose category list is empty, and either
 * attaches a new adapter when firstTimeAdmmisonWebserviceCall is true or refreshes the existing
 * one. Changing the city, saving a course setting, or becoming visible with isAdmissionUpdate set
 * all clear the list, reset the row to 0 and set the first-time flag before fetching again.
 */
package com.telmero.feng.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.activities.ActivityAdmissionDetails;
import com.telmero.feng.customAdaptor.CustomAdaptorforAdmissions;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.City;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.WebDataAdmission;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Frag_Admission extends Fragment implements AdapterView.OnItemClickListener {

    ListView listView;
    CustomAdaptorforAdmissions customAdaptorforAdmissions;
    ProgressBar ProgressBarRl, progressBar;
    Spinner spinner;
    ProgressDialog progressDialog;
    ImageView setting;

    /**
     * Latest values from onScroll, read by isScrollCompleted once scrolling stops.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentTotalItemCount, currentScrollState;
    /**
     * Set to false when a scroll-triggered request starts, so another page is not requested
     * meanwhile. It becomes true again after a success that returns rows, and after any failure.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;

    public Frag_Admission() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        //As we want our UI elements (TextViews,Buttons,etc) from frag_admission layout hence we are getting its reference from view(i.e Frag_admission.xml)

        View view = inflater.inflate(R.layout.frag_admission, container, false);

        ProgressBarRl = view.findViewById(R.id.frag_AdmissionProgressBar);
        listView = view.findViewById(R.id.frag_AdmissionLv);
        progressBar = view.findViewById(R.id.frag_AdmissionProgressBarLv);

        // Spinner reports its initial selection once its adapter is set. This flag makes the
        // listener ignore that first callback instead of clearing the list and fetching again.
        StaticData.admissionCheckSpinner = true;
        FlagForStopWebserviceCallTwiceInScroll = true;

        setting = view.findViewById(R.id.setting);

        // When the first-time flag is false, the rows already in the static list are reused with a
        // new adapter and no request is made.
        if (StaticData.firstTimeAdmmisonWebserviceCall) {
            // Cleared so the first page is not appended to rows left over from an earlier fetch.
            StaticData.admissionDataList.clear();
            callWebservice();
            Log.e("FirstTime", StaticData.firstTimeAdmmisonWebserviceCall + "");
        } else {

            ProgressBarRl.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customAdaptorforAdmissions=new CustomAdaptorforAdmissions(StaticData.admissionDataList, getActivity());
            listView.setAdapter(customAdaptorforAdmissions);
            Log.e("SecondTime", StaticData.firstTimeAdmmisonWebserviceCall + "");
        }

        listView.setOnItemClickListener(this);

        //Endless Scrolling
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            /**
             * Its your logic to call when last item comes.
             */
            private void isScrollCompleted() {
                // Fetches the next page only when scrolling has stopped with the last row visible.
                // For example, first 40 plus 10 visible is at least 50 total. A visible count of 0
                // skips an empty list, and the flag skips scrolls while a request is pending.
                if (((currentFirstVisibleItem + currentVisibleItemCount) >= currentTotalItemCount
                        && FlagForStopWebserviceCallTwiceInScroll)
                        && currentVisibleItemCount > 0
                        && currentScrollState == SCROLL_STATE_IDLE) {

                    progressBar.setVisibility(View.VISIBLE);
                    // AdmissionRow goes up by one for each page request and is sent as the Row
                    // parameter.
                    StaticData.AdmissionRow++;
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    callWebservice();
                }
            }
        });



        spinner = view.findViewById(R.id.citySp);
        //City Spinner
        final ArrayList<String> tempCityList = new ArrayList<>();
        tempCityList.add("All Cities");

        // Cities are loaded from the repository only when the shared city list is empty. They are
        // added after "All Cities", which always sits at spinner index 0.
        if (StaticData.CityListLogin.isEmpty())
            for (com.evreren.fa.model.City city : new PrefRepository(getActivity().getApplication()).getCities())
                StaticData.CityListLogin.add(new City(city.getId(), city.getTitle()));
        for (City cl : StaticData.CityListLogin) {
            tempCityList.add(cl.getName());
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_item, tempCityList);

        // dropdown layout for the spinner

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // displaying spinner
        spinner.setAdapter(adapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("yes", StaticData.admissionCheckSpinner + "");
                // Swallows only the first selection after the view is created, because
                // onCreateView sets the flag back to true.
                if (StaticData.admissionCheckSpinner) {
                    StaticData.admissionCheckSpinner = false;
                    Log.e("CAll", "NOTCALL");
                } else {
                    // Any later selection resets paging and shows the full-screen progress bar.
                    // Setting the first-time flag makes the success handler attach a new adapter.
                    StaticData.admissionDataList.clear();
                    StaticData.AdmissionRow=0;
                    listView.setVisibility(View.GONE);
                    ProgressBarRl.setVisibility(View.VISIBLE);
                    StaticData.firstTimeAdmmisonWebserviceCall = true;


                    // The city is found by name. With duplicate names the last match wins, because
                    // the loop does not stop at the first one.
                    if (tempCityList.get(position).equals("All Cities")) {
                        // -1 is the CityID sent when all cities are wanted.
                        StaticData.admissionCityId = -1;
                    } else {
                        for (City cl : StaticData.CityListLogin) {
                            if (cl.getName().equals(tempCityList.get(position))) {
                                StaticData.admissionCityId = cl.getId();
                            }
                        }
                    }


                    Log.e("CAll", "CALL");
                    callWebservice();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog modalDialog = new Dialog(getActivity());
                modalDialog.setContentView(R.layout.fragdialog_progress);
                modalDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                ImageView close = modalDialog.findViewById(R.id.close);
                Button Save = modalDialog.findViewById(R.id.saveSetting);

                final RadioButton inter = modalDialog.findViewById(R.id.inter);
                final RadioButton bac = modalDialog.findViewById(R.id.bachelors);

                // A CollegeAdmissionType of 1 pre-checks bachelors; any other value pre-checks
                // inter.
                if (StaticData.userProfile.Profile.CollegeAdmissionType == 1) {
                    bac.setChecked(true);
                } else {
                    inter.setChecked(true);
                }

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        modalDialog.dismiss();
                    }
                });

                // Each radio button clears the other when clicked, so only one stays checked.
                inter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bac.setChecked(false);
                    }
                });

                bac.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inter.setChecked(false);
                    }
                });


                Save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Save sends option 0 when inter is checked and option 1 otherwise.
                        modalDialog.dismiss();

                        if (inter.isChecked()) {
                            saveSetting(0);
                        } else {
                            saveSetting(1);
                        }
                    }
                });

                modalDialog.show();


            }
        });



        return view;
    }


    public void callWebservice() {

        try {

            RequestParams params = new RequestParams();
            // A stored college category of "0" sends CategoryID 5; any other value sends 2.
            if (TinyDB.getInstance(getActivity()).getString(Constants.colgCati).equals("0")) {
                params.put("CategoryID", "5");
            } else {
                params.put("CategoryID", "2");
            }

            // The saved course picks level and title: bachelors (1) asks for level 6 with no
            // title, inter for level 3 and FSc, as saveSetting sets admissionLevel and keyword.
            boolean bachelors = StaticData.userProfile.Profile.CollegeAdmissionType == 1;
            params.put("LevelID", bachelors ? "6" : "3");

            // Sends -1 unless a city was chosen in the spinner.
            params.put("CityID", StaticData.admissionCityId);

            params.put("Row", StaticData.AdmissionRow);
            // Each request asks for 50 items; Row chooses which page comes back.
            params.put("Top", 50);

            params.put("CollegeID", "-1");
            params.put("Title", bachelors ? "" : "FSc");
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("https://m.learnhub.example/API/admission/admissionservices.asmx/GetAdmissionsSearch", params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    progressBar.setVisibility(View.GONE);
                    ProgressBarRl.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // The parsed response replaces StaticData.admissionData, and its rows are
                    // appended to the shared list.
                    StaticData.admissionData = new Gson().fromJson(responseString, WebDataAdmission.class);

                    if (!StaticData.admissionData.Addmission.isEmpty()) {
                        StaticData.admissionDataList.addAll(StaticData.admissionData.Addmission);

                        if (!StaticData.admissionDataList.isEmpty()) {
                            // Removes entries whose category list is non-null but empty. The i--
                            // makes the loop check the element that shifts into the removed slot.
                            // For [A, B(empty), C], B is removed at i=1, i drops to 0, and C is
                            // then checked at i=1. The whole list is scanned on every page,
                            // earlier pages included.
                            for (int i = 0; StaticData.admissionDataList.size() > i; i++) {
                                if (StaticData.admissionDataList.get(i).getCategories() != null) {
                                    if (StaticData.admissionDataList.get(i).getCategories().isEmpty()) {

                                        StaticData.admissionDataList.remove(i);
                                        i--;
                                    }
                                }
                            }
                        }


                        // A first or reset fetch needs a new adapter over the shared list. Later
                        // pages only refresh the adapter already attached.
                        if (StaticData.firstTimeAdmmisonWebserviceCall) {
                            customAdaptorforAdmissions = new CustomAdaptorforAdmissions(StaticData.admissionDataList, getActivity());
                            listView.setAdapter(customAdaptorforAdmissions);
                            FlagForStopWebserviceCallTwiceInScroll = true;
                            StaticData.firstTimeAdmmisonWebserviceCall = false;
                        } else {
                            FlagForStopWebserviceCallTwiceInScroll = true;
                            customAdaptorforAdmissions.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Data Not found", Toast.LENGTH_LONG).show();
                        // After an empty page, Row is moved back by one so the next scroll asks
                        // for the same page again. It never goes below 0.
                        if (StaticData.AdmissionRow != 0) {
                            StaticData.AdmissionRow--;
                        }


                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    progressBar.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    ProgressBarRl.setVisibility(View.GONE);
                    // Re-enables scroll fetching so the user can retry by scrolling again.
                    FlagForStopWebserviceCallTwiceInScroll = true;
                    // A 500 status shows no toast here; every other status apart from 404 shows
                    // the generic error.
                    if (statusCode == 404) {
                        Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode != 500) {
                        Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The row position indexes the shared list directly, which works because the adapter is built
     * over that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getActivity(), ActivityAdmissionDetails.class);
        intent.putExtra("Name", StaticData.admissionDataList.get(position).getName());
        intent.putExtra("Date", StaticData.admissionDataList.get(position).getStartDate());
        intent.putExtra("Ldate", StaticData.admissionDataList.get(position).getLastDate());
        intent.putExtra("LImage", StaticData.admissionDataList.get(position).getAdmissionLarge());
        intent.putExtra("Url", StaticData.admissionDataList.get(position).getAdmissiourl());



        // Stores the opened row's index in StaticData for the details screen to use.
        StaticData.admissionDataPosition = position;
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getView() != null) {
            if (StaticData.isAdmissionUpdate) {
                ProgressBarRl.setVisibility(View.VISIBLE);
                StaticData.admissionDataList.clear();
                StaticData.AdmissionRow = 0;
                StaticData.isAdmissionUpdate = false;
                StaticData.firstTimeAdmmisonWebserviceCall = true;
                callWebservice();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the member id and the chosen option (0 for inter, 1 for bachelors) to the server. The
     * local profile and the shared college and admission filters change only after the server
     * reports success.
     */
    private void saveSetting(final int option) {

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("memberId", StaticData.idUser + "");
            params.put("Option", option + "");
            client.get("https://m.learnhub.example/api/login/loginUser.asmx/SaveUserCourseSetting", params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Toast.makeText(getActivity(), "Successfully Saved!", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The profile must be updated before ResetList, because callWebservice reads
                    // CollegeAdmissionType to choose LevelID and Title.
                    StaticData.userProfile.Profile.CollegeAdmissionType = option;
                    // Flags the colleges screen to reload with the new colgLevel, colgKeyword and
                    // colgCati values set below.
                    StaticData.isCollegesUpdate = true;
                    if (option == 0) {
                        StaticData.colgLevel = "14";
                        StaticData.colgKeyword = "FSc";
                        StaticData.colgCati = "2";
                        StaticData.admissionLevel = "3";
                        StaticData.admissionKeyword = "FSc";
                    } else {
                        StaticData.colgLevel = "3";
                        StaticData.colgKeyword = "";
                        StaticData.colgCati = "-1";
                        StaticData.admissionLevel = "6";
                        StaticData.admissionKeyword = "";
                    }

                    ResetList();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The progress dialog is closed on failure too, since it was made
                    // non-cancelable.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (statusCode == 404) {
                        Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        Toast.makeText(getActivity(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Empties the shared list and fetches again from the first page, with firstTime set so a new
     * adapter is attached.
     */
    public void ResetList() {
        ProgressBarRl.setVisibility(View.VISIBLE);
        StaticData.admissionDataList.clear();
        StaticData.AdmissionRow = 0;
        StaticData.firstTimeAdmmisonWebserviceCall = true;
        callWebservice();
    }
}
