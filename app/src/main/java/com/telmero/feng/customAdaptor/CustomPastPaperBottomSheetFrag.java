/*
 * Shows a bottom sheet of one subject's past papers: a horizontal strip of years and, once a year
 * is tapped, a vertical list of that year's paper groups whose items open PaperDetailsActivity.
 * setupDialog reads the subject from the arguments and settings from TinyDB. When the subject is
 * downloaded or no active network exists, it fills the strip from the local database through
 * prepareDBListData; otherwise it uses the server through callGetPastPaper and prepareListData.
 * Both paths rebuild selectedYearHash, which onYearClick reads, so year taps rely on one of them
 * having run. A pending server call is cancelled on teardown.
 */
package com.telmero.feng.customAdaptor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.GroupsDM;
import com.telmero.feng.dataStructures.SubjectListDM;
import com.telmero.feng.dataStructures.YearsDM;
import com.telmero.feng.db_model.DBPastPaperDM;
import com.telmero.feng.db_model.PastPaperGroupsDM;
import com.telmero.feng.javaClasses.DatabaseHandler;
import com.telmero.feng.newActivites.PaperDetailsActivity;
import com.telmero.feng.retrofit.ApiClient;
import com.telmero.feng.retrofit.ApiInterface;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPastPaperBottomSheetFrag extends BottomSheetDialogFragment implements DatabaseHandler.DownloadPastPaperStatus, YearListAdapter.SelectedYearInterface, PastPaperGroupAdap.SelectedPaperGroupInterface {
    private static final String TAG = "CustomPastPaperBottomSh";
    public static int selectedYear = -1;

    Context context;

    SharedPreferences sharedPreferences;
    String classid;
    private String intituteId;
    private String languageId;
    private SubjectListDM subjectsDM;
    private String prefClassId;
    private boolean permissionGranted;

    private String subjectId;
    private String subjectName;
    private Intent intentSubject;
    DatabaseHandler databaseHandler;
    SQLiteDatabase sqLiteDatabase;
    List<GroupsDM> dbGroupListChild;
    List<DBPastPaperDM> listDbPastPaperDMS;
    String yearDB;


    /**
     * Filled during the first database pass, and only its keys matter later, as the set of
     * distinct years. Every key is given the same growing list of all papers.
     */
    HashMap<String, List<GroupsDM>> stringYearGroupsHashMap = new HashMap<>();
    ApiInterface apiInterface;
    Call<PastPaperGroupsDM> pastPaperGroupsDMCall;
    ProgressDialog progressDialog;
    int count = 0;
    /**
     * Maps each year to the groups returned by the per-year database query; unlike the first pass,
     * these groups also carry the local image path.
     */
    HashMap<String, List<GroupsDM>> yearBaseHashMap = new HashMap<>();

    public boolean downloadedSubject = false;

    TextView tv_pastP_name;

    RecyclerView recyViewYear;
    RecyclerView recyViewGroup;
    RecyclerView.LayoutManager layoutManager;

    PastPaperGroupAdap pastPaperGroupAdap;
    /**
     * Maps a year string to its paper groups. Both prepare methods rebuild it and onYearClick
     * reads it; a later duplicate year overwrites an earlier one.
     */
    Map<String, List<GroupsDM>> selectedYearHash;

    private TextView tv_year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attached context is kept for setupDialog, the request callbacks and the adapters,
        // all of which run after attachment.
        this.context = context;
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_custom_past_paper_bottom_sheet, null);
        dialog.setContentView(contentView);

        MobileAds.initialize(requireActivity().getApplicationContext(), getString(R.string.admob_id));
        AdView mAdView = contentView.findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        recyViewYear = contentView.findViewById(R.id.rv_year);
        recyViewGroup = contentView.findViewById(R.id.rv_papers);
        tv_pastP_name = contentView.findViewById(R.id.tv_pastP_name);

        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);


        // The handler is obtained with paperStatus as its download-status callback, and that
        // callback has an empty body here.
        databaseHandler = DatabaseHandler.getInstance(context, this::paperStatus);
        sqLiteDatabase = databaseHandler.getReadableDatabase();


        // Only whether an active network entry exists is checked; the entry's connected state is
        // not read.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;


        Bundle bundle = getArguments();

        // The arguments must carry a serialized SubjectListDM under "SUBJECT_DATA_OBJECT"; its ID
        // and name drive the queries and the sheet title.
        subjectsDM = (SubjectListDM) bundle.getSerializable("SUBJECT_DATA_OBJECT");
        subjectId = subjectsDM.getID();
        subjectName = subjectsDM.getName();

        classid = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);
        intituteId = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        languageId = TinyDB.getInstance(getContext()).getString("PREF_MEDIUM");


        // The stored class ID is mapped to the value the past-paper queries take: "44" gives "2",
        // "46" gives "10", and any other class falls back to "2".
        if (classid.equals("44")){
            prefClassId = "2";
        } else if (classid.equals("46")){
            prefClassId = "10";
        } else {
            prefClassId = "2";
        }


        // An empty board ID falls back to "8" and an empty medium to "2" before any query is
        // built.
        if (intituteId.equals("") || intituteId == null) {
            intituteId = "8";
        }
        if (languageId.equals("") || languageId == null || languageId.equals(0)) {
            languageId = "2";
        }

        // A downloaded subject both sets downloadedSubject and forces the database path below,
        // even while a network is available.
        if (subjectsDM.isBoolDownloadImage()) {
            downloadedSubject = true;
        }

        tv_pastP_name.setText(subjectName + " Past Papers");

        // Downloaded subject or no connection: build the year list from the local database
        if (subjectsDM.isBoolDownloadImage() || isConnected == false) {
            // First pass: every stored paper for the subject, used here only to learn which years
            // exist.
            listDbPastPaperDMS = databaseHandler.getDataListFromPastPaperOnSubjectId(subjectsDM, languageId, prefClassId, intituteId);

            dbGroupListChild = new ArrayList<>();


            for(int i =0;i<listDbPastPaperDMS.size();i++){

                yearDB = listDbPastPaperDMS.get(i).getYear();

                GroupsDM groupsDM = new GroupsDM();
                groupsDM.setImageName(listDbPastPaperDMS.get(i).getImage_url());
                groupsDM.setPastPaperId(listDbPastPaperDMS.get(i).getPaper_id());
                groupsDM.setPastPaperType(listDbPastPaperDMS.get(i).getPast_paper_type());
                groupsDM.setQuestionType(listDbPastPaperDMS.get(i).getQuestion_type());
                groupsDM.setTypeName(listDbPastPaperDMS.get(i).getType_name());

                dbGroupListChild.add(groupsDM);
                stringYearGroupsHashMap.put(yearDB, dbGroupListChild);
            }

            List<String> stringList = new ArrayList<>();

            // The keys are collected, then sorted and reversed, giving descending string order,
            // e.g. "2019", "2021", "2020" become "2021", "2020", "2019".
            for (Map.Entry<String, List<GroupsDM>> entry : stringYearGroupsHashMap.entrySet()) {
                System.out.println(entry.getKey());
                stringList.add(entry.getKey().toString());
                Log.d(TAG, "onActivityCreated: ");

            }

            Log.d(TAG, "onActivityCreated: "+stringList.size());

            List<YearsDM> dmList = new ArrayList<>();
            Collections.sort(stringList);
            Collections.reverse(stringList);


            Log.d(TAG, "onActivityCreated: "+ stringYearGroupsHashMap);

            // Second pass: one query per year, turning each stored row into a GroupsDM that also
            // records the local image path.
            for(int i =0;i<stringList.size();i++){
                List<GroupsDM> dbGroupListChild = new ArrayList<>();
                List<DBPastPaperDM> dbPastPaperDMS = new ArrayList<>();
                dbPastPaperDMS = databaseHandler.getDataListFromPastPaperOnYear(subjectsDM,stringList.get(i),languageId,prefClassId,intituteId);
                for(int j = 0;j<dbPastPaperDMS.size();j++){
                    GroupsDM groupsDM = new GroupsDM();
                    groupsDM.setImageName(dbPastPaperDMS.get(j).getImage_url());
                    groupsDM.setPastPaperId(dbPastPaperDMS.get(j).getPaper_id());
                    groupsDM.setPastPaperType(dbPastPaperDMS.get(j).getPast_paper_type());
                    groupsDM.setQuestionType(dbPastPaperDMS.get(j).getQuestion_type());
                    groupsDM.setTypeName(dbPastPaperDMS.get(j).getType_name());
                    groupsDM.setImagePath(dbPastPaperDMS.get(j).getImage_path());

                    dbGroupListChild.add(groupsDM);

                    // The key is the row's own year, so repeated puts for one year keep storing
                    // the same list object as it grows.
                    yearBaseHashMap.put(dbPastPaperDMS.get(j).getYear(),dbGroupListChild);
                }

            }

            // The TreeMap orders years ascending by string; prepareDBListData then sorts and
            // reverses its own list, so the final strip order is set there.
            TreeMap<String,List<GroupsDM>> sortedYearBaseHashMap = new TreeMap<>(yearBaseHashMap);

            prepareDBListData(sortedYearBaseHashMap);

            Log.d(TAG, "onActivityCreated: "+ yearBaseHashMap);

        } else {

            // Online path: the strip is filled only when the server answers.
            callGetPastPaper(intituteId, prefClassId, subjectId, languageId);
        }

    }

    private void callGetPastPaper(String instituteId, String classID, String subjectId, String languageId) {
        try {
            // A non-cancelable spinner blocks the sheet until the callback dismisses it, which the
            // success, error and failure branches each do.
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Fetching PastPaper");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            pastPaperGroupsDMCall = apiInterface.getPastPaperGroups(instituteId, classID, subjectId, languageId);

            pastPaperGroupsDMCall.enqueue(new Callback<PastPaperGroupsDM>() {
                @Override
                public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                    if (response.isSuccessful()) {

                        PastPaperGroupsDM pastPaperGroupsDM = response.body();

                        // The response's years replace yearsDMArrayList, which the error branch
                        // reuses. On a first error that list is still empty, so the strip shows no
                        // years.
                        yearsDMArrayList = pastPaperGroupsDM.getYears();
                        prepareListData(yearsDMArrayList);
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(context, "No Content Available", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        prepareListData(yearsDMArrayList);

                    }

                }

                @Override
                public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                    Toast.makeText(context, "Network Problem", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private List<YearsDM> yearsDMArrayList = new ArrayList<>();

    private List<YearsDM> listDataHeader;
    private HashMap<YearsDM, List<GroupsDM>> listDataChild;

    /**
     * Builds year lookups in the order the server returned them and installs a fresh horizontal
     * YearListAdapter with one label per year. Duplicate years both get labels, while
     * selectedYearHash keeps the last one.
     */
    private void prepareListData(List<YearsDM> Years) {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        listDataHeader.addAll(Years);

        for (YearsDM group : listDataHeader) {

            listDataChild.put(group, group.getGroups());
        }

        List<String> stringlist = new ArrayList<>();
        selectedYearHash = new HashMap<>();

        for(int i =0;i<Years.size();i++){
            stringlist.add(Years.get(i).getYear());
            selectedYearHash.put(Years.get(i).getYear(),Years.get(i).getGroups());
        }

        // A new adapter is created on each fill, so years from an earlier fill are not kept.
        yearListAdapter = new YearListAdapter(context,this::onYearClick);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);
        yearListAdapter.LoadNewData(stringlist);
        yearListAdapter.notifyDataSetChanged();

    }

    private List<YearsDM> listDataHeaderDB;
    private HashMap<YearsDM, List<GroupsDM>> listDataChildDB;

    /**
     * Turns the year map into YearsDM objects and orders them, then builds the same lookups and
     * year strip that prepareListData does.
     */
    private void prepareDBListData(Map<String,List<GroupsDM>> listDataHeader) {

        List<YearsDM> yearsDMList = new ArrayList<>();

        for (Map.Entry<String, List<GroupsDM>> entry : listDataHeader.entrySet()) {
            System.out.println(entry.getKey());
            YearsDM yearsDM1 = new YearsDM();
            yearsDM1.setYear(entry.getKey().toString());
            yearsDM1.setGroups(entry.getValue());
            yearsDMList.add(yearsDM1);

            Log.d(TAG, ": ");

        }

        Log.d(TAG, "prepareDBListData: "+yearsDMList);

        // Sorting by YearsDM's own ordering and then reversing puts the list in descending order
        // of that ordering, and the strip follows it.
        Collections.sort(yearsDMList);
        Collections.reverse(yearsDMList);




        listDataHeaderDB = new ArrayList<>();
        listDataChildDB = new HashMap<>();

        listDataHeaderDB.addAll(yearsDMList);

        for (YearsDM group : listDataHeaderDB) {

            listDataChildDB.put(group, group.getGroups());
        }

        List<String> stringlist = new ArrayList<>();
        selectedYearHash = new HashMap<>();

        for(int i =0;i<yearsDMList.size();i++){
            stringlist.add(yearsDMList.get(i).getYear());
            selectedYearHash.put(yearsDMList.get(i).getYear(),yearsDMList.get(i).getGroups());
        }

        yearListAdapter = new YearListAdapter(context,this::onYearClick);
        recyViewYear.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyViewYear.setAdapter(yearListAdapter);
        yearListAdapter.LoadNewData(stringlist);
        yearListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled here and in onDestroyView, so it is stopped on
        // whichever teardown runs. A null call means only the database path ran.
        if (pastPaperGroupsDMCall != null){
            pastPaperGroupsDMCall.cancel();
        }
    }

    @Override
    public void paperStatus(int TotalDownloadPaper, String SubjectName, int TotalPaperName) {

    }


    public static final int PERMISSIONS_REQUEST_CODE = 1;
    public ExpandableListView expandable_pastPaper;

    /**
     * Dismisses the sheet once it is swiped to hidden; every other state change is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:

                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:

                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    YearListAdapter yearListAdapter;

    /**
     * Looks up the tapped year in selectedYearHash and shows its groups through a new vertical
     * PastPaperGroupAdap that reports taps back to onGroupClick.
     */
    @Override
    public void onYearClick(String year, int position) {

        List<GroupsDM> groupsDMS = selectedYearHash.get(year);
        pastPaperGroupAdap = new PastPaperGroupAdap(groupsDMS,context,this::onGroupClick,year);
        recyViewGroup.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        recyViewGroup.setAdapter(pastPaperGroupAdap);
        pastPaperGroupAdap.LoadNewData(groupsDMS);
        pastPaperGroupAdap.notifyDataSetChanged();

    }

    /**
     * Passes the group's image name, local image path, PDF and image URL list to
     * PaperDetailsActivity under the extras "URL", "IMAGE_PATH", "PDF" and "MULIMG". The image
     * list must be an ArrayList for the cast to hold.
     */
    @Override
    public void onGroupClick(GroupsDM groupsDM, int position) {
        String imageName = groupsDM.getImageName();
        String imagePath = groupsDM.getImagePath();
        String PDF= groupsDM.getPDF();
        Intent intent = new Intent(context, PaperDetailsActivity.class);
        intent.putExtra("URL", imageName);
        intent.putExtra("IMAGE_PATH", imagePath);
        intent.putExtra("PDF", PDF);
        intent.putStringArrayListExtra("MULIMG", (ArrayList<String>) groupsDM.getPastPaperImagesUrl());
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pastPaperGroupsDMCall != null){
            pastPaperGroupsDMCall.cancel();
        }
    }

}
