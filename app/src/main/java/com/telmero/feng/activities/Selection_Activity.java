/*
 * Lets the user pick a board, a year (part 1 or 2), a stream (pre-medical or pre-engineering) and
 * a medium, and pre-selects earlier choices from TinyDB keys when the screen opens. onCreate fills
 * the shared static board list if it is empty, builds both spinners and wires each pair of
 * checkboxes so that checking one unchecks its partner. The save button checks that a board and a
 * year are chosen, maps the choices to id strings and passes them to SaveData, which posts them as
 * JSON. Board, year and stream reach StaticData and TinyDB only in the success callback, which
 * also clears cached lists and restarts MainActivity; a failure only shows a toast.
 */
package com.telmero.feng.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.ResultsDS;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.feng.javaClasses.DatabaseHandler;
import com.telmero.utils.Constants;
import com.telmero.utils.MainActivity;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.fa.model.SettingModel;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Selection_Activity extends AppCompatActivity implements DatabaseHandler.DownloadPastPaperStatus {
    /**
     * Created anew by each SaveData call; dismissed by either response callback or by onDestroy.
     */
    ProgressDialog progressBar;
    private Spinner spinner_medium;
    Spinner boardSp;
    Button saveSettingBt;
    SharedPreferences preferences;
    CheckBox part1, part2, preMedical, preEng;
    /**
     * Spinner index of the stored board, with index 0 meaning the placeholder entry.
     */
    int boardPosition = 0;
    ArrayAdapter<String> stringMediumArrayAdapter;
    private String prefMediumName;
    private String selected_medium;
    /**
     * Medium code sent inside the settings JSON: "1" for English and "2" for Urdu, set by the
     * medium spinner listener.
     */
    private String selected_medium_constant = "1";
    User user;
    DatabaseHandler databaseHandler;
    /**
     * The order matters, because a stored PREF_MEDIUM value is this array's index plus one.
     */
    private String[] mediumStringList = new String[]{"English Medium", "Urdu Medium"};
    ImageView backArrow;
    PrefRepository prefRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_activity);
        prefRepository = new PrefRepository(getApplication());
        prefMediumName = TinyDB.getInstance(this).getString(Constants.prefMediumName);
        spinner_medium = findViewById(R.id.spinner_medium);
        preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        backArrow = findViewById(R.id.backArrow);
        selected_medium_constant = "1";
        // Leaving by the back arrow starts MainActivity and finishes this screen, so nothing
        // chosen here is sent.
        backArrow.setOnClickListener(view -> {
            startActivity(new Intent(Selection_Activity.this,MainActivity.class));
            finish();
        });
        user = new User();
        part1 = findViewById(R.id.part1);
        part2 = findViewById(R.id.part2);

        preMedical = findViewById(R.id.preMadical);
        preEng = findViewById(R.id.preEng);

        saveSettingBt = findViewById(R.id.saveSettingBt);
        boardSp = findViewById(R.id.spinnerBoard);
        // Registers this activity's paperStatus as the handler's download callback.
        databaseHandler = DatabaseHandler.getInstance(Selection_Activity.this, this::paperStatus);

        // The board list is static and lives past this screen, so the guard keeps a second visit
        // from adding every board again.
        if (StaticData.resultsBoardsList.isEmpty()) {
            setBoardsResults();
        }

        // A stored "0" is what a pre-medical save writes, so it checks preMedical; any other
        // stored value checks preEng.
        if (TinyDB.getInstance(this).getString(Constants.StudyTypeID).equals("0")) {
            preMedical.setChecked(true);
        } else {
            preEng.setChecked(true);
        }
        Log.d("studyid",TinyDB.getInstance(this).getString(Constants.StudyTypeID));


        // A part 2 save stores "10" as pastpaperId, so the stored value restores the year; any
        // other value checks part1.
        if (TinyDB.getInstance(this).getString(Constants.pastpaperId).equals("10")) {
            part2.setChecked(true);
        } else {
            part1.setChecked(true);
        }
        ArrayList<String> boardList = new ArrayList<String>();
        boardList.add("Select your board");
        // Counting starts at 1 because position 0 is the "Select your board" placeholder. For
        // example, Lahore is the 13th board, so a stored boardId of "1" selects position 13. If no
        // id matches, boardPosition stays 0 and the placeholder is shown.
        int count = 1;
        for (ResultsDS model : StaticData.resultsBoardsList) {
            boardList.add(model.getBoardName());

            // Stored ids are strings, so the int id is turned into a string before comparing.
            if (TinyDB.getInstance(this).getString(Constants.boardId).equals(model.getId() + "")) {
                boardPosition = count;
            }
            count++;
        }
        ArrayAdapter<String> boardAdapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.spinner_item, boardList);
        boardAdapter.setDropDownViewResource(R.layout.spinner_item1);
        boardSp.setAdapter(boardAdapter);
        boardSp.setSelection(boardPosition);

        // Together with the part2 listener this pair acts like radio buttons, but clicking the box
        // that is already checked unchecks it and leaves both empty, which the save button rejects
        // with a toast.
        part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                part2.setChecked(false);
            }
        });

        part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                part1.setChecked(false);
            }
        });

        if (stringMediumArrayAdapter != null) {
            String value = TinyDB.getInstance(this).getString("PREF_MEDIUM");
            int pos = Integer.parseInt(value.equals("") ? "1" : value);
            spinner_medium.setSelection(pos);
        }

        // Builds the medium adapter and selects the stored medium; the listener is attached after
        // this.
        setSpinner_medium(mediumStringList);
        spinner_medium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The medium is written to TinyDB as soon as it is picked, without waiting for a
                // successful save.
                selected_medium = spinner_medium.getItemAtPosition(i).toString();
                TinyDB.getInstance(Selection_Activity.this).putString(Constants.prefMediumName, selected_medium);
                // Only these two labels are handled; any other label would leave
                // selected_medium_constant and PREF_MEDIUM unchanged.
                if (selected_medium.equalsIgnoreCase("English Medium")) {
                    selected_medium_constant = "1";
                    TinyDB.getInstance(Selection_Activity.this).putString("PREF_MEDIUM", "1");
                } else if (selected_medium.equalsIgnoreCase("Urdu Medium")) {
                    selected_medium_constant = "2";
                    TinyDB.getInstance(Selection_Activity.this).putString("PREF_MEDIUM", "2");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The stream pair can also end with both boxes unchecked; the save button then treats the
        // stream as pre-engineering.
        preMedical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preEng.setChecked(false);
            }
        });

        preEng.setOnClickListener(view -> preMedical.setChecked(false));
        saveSettingBt.setOnClickListener(view -> {

            // The placeholder is detected by its text, so it must match the first entry added to
            // boardList.
            if (!boardSp.getSelectedItem().toString().equals("Select your board")) {
                // board id stays 0 when the selected name is not in the list
                String board = "0";

                // The board id is found by name; names in the list are unique, so the first match
                // is the only one.
                for (ResultsDS model : StaticData.resultsBoardsList) {
                    if (boardSp.getSelectedItem().toString().equals(model.getBoardName())) {
                        board = model.getId() + "";
                        break;
                    }
                }
                String studyCategoryID = "";
                String studyClassID = "";
                // At least one year box must be checked; if both are somehow checked, part1 wins.
                if (part1.isChecked() || part2.isChecked()) {

                    // Part 1 maps to category "2" and class "44", part 2 to "10" and "46"; the
                    // category becomes pastpaperId, which onCreate reads back to restore the year.
                    if (part1.isChecked()) {
                        studyCategoryID = "2";
                        studyClassID = "44";
                    } else {
                        studyCategoryID = "10";
                        studyClassID = "46";
                    }
                    String studyTypeID = "";
                    // Only preMedical is tested, so an unchecked preMedical means engineering
                    // ("1", AppId 71) even when preEng is also unchecked. StaticData.AppId is set
                    // here, before the request is sent.
                    if (preMedical.isChecked()) {
                        StaticData.AppId = 72;
                        studyTypeID = "0";
                    } else {
                        StaticData.AppId = 71;
                        studyTypeID = "1";
                    }
                    SaveData(board, studyCategoryID, studyClassID, studyTypeID);
                } else {
                    Toast.makeText(Selection_Activity.this, "Please select your study year!", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(Selection_Activity.this, "Please select your board!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The order of these calls sets the board spinner positions that the count loop in onCreate
     * relies on, and the ids are the values saved as boardId.
     */
    public void setBoardsResults() {
        StaticData.resultsBoardsList.add(new ResultsDS(30, "Abbottabad", "https://www.study-portal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(35, "AJK", "https://www.study-portal.example/results/bise-ajk-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(31, "Banu", "https://www.study-portal.example/results/bise-bannu-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(16, "Bahawalpur", "https://www.study-portal.example/results/bise-bahawalpur-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(33, "Dera Ismail Kahn", "https://www.study-portal.example/results/bise-di-khan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(14, "DG Khan", "https://www.study-portal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(10, "Fedreal", "https://www.study-portal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(8, "Faisalabad", "https://www.study-portal.example/results/bise-faisalabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(6, "Gujranwala", "https://www.study-portal.example/results/bise-gujranwala-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(23, "Hyderabad", "https://www.study-portal.example/results/bise-hyderabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(12, "Karachi", "https://www.study-portal.example/results/biek-karachi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(28, "Kohat", "https://www.study-portal.example/results/bise-kohat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(1, "Lahore", "https://www.study-portal.example/results/bise-lahore-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(20, "Larkana", "https://www.study-portal.example/results/bise-larkana-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(13, "Multan", "https://www.study-portal.example/results/bise-multan-fa-fsc-part-1-2-result.aspx"));

        StaticData.resultsBoardsList.add(new ResultsDS(29, "Malakand", "http://www.study-portal.example/results/bise-malakand-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(52, "Mirpurkhas", "https://www.study-portal.example/results/bise-mirpurkhas-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(32, "Mardan", "https://www.study-portal.example/results/bise-mardan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(26, "Peshawar", "https://www.study-portal.example/results/bise-peshawar-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(18, "Quetta", "https://www.study-portal.example/results/bise-quetta-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(7, "Rawalpindi", "https://www.study-portal.example/results/bise-rawalpindi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(9, "Sargodha", "https://www.study-portal.example/results/bise-sargodha-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(45, "Sahiwal", "https://www.study-portal.example/results/bise-sahiwal-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(27, "Swat", "https://www.study-portal.example/results/bise-swat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(21, "Sukkar", "https://www.study-portal.example/results/bise-sukkur-fa-fsc-part-1-2-result.aspx"));
    }

    /**
     * PastPaperClassIDVal receives the category id ("2" or "10"), StudyClassIDVal the class id
     * ("44" or "46") and StudyTypeID "0" or "1".
     */
    void SaveData(String boardVal, String PastPaperClassIDVal, String StudyClassIDVal, String StudyTypeID) {
        try {
            // The medium comes from the field set by the spinner listener, not from a parameter.
            SettingModel settingModel = new SettingModel(boardVal, PastPaperClassIDVal, StudyClassIDVal, StudyTypeID, selected_medium_constant);

            String settingsJson = new Gson().toJson(settingModel);
            progressBar = new ProgressDialog(Selection_Activity.this);
            progressBar.setMessage("Please wait...");
            // A dialog that cannot be cancelled blocks input until one of the callbacks dismisses
            // it.
            progressBar.setCancelable(false);
            progressBar.show();
            // The member id comes from the user profile held by PrefRepository.
            String memberId = String.valueOf(prefRepository.getUser().getProfile().getMemberID());
            RequestParams params = new RequestParams();
            // The appId form field is always "71"; the chosen stream travels only inside
            // settingsObject as StudyTypeID.
            params.add("appId", "71");
            params.add("memberId", memberId);
            params.add("settingsObject", settingsJson);
            Log.e("DAta", boardVal + " " + PastPaperClassIDVal + " " + StudyClassIDVal + " " + StaticData.idUser);
            AsyncHttpClient client = new AsyncHttpClient();
            // The post is asynchronous, so SaveData returns at once and all further work happens
            // in the two callbacks below.
            client.post("https://apps.study-portal.example/api/appservice/AddUpdateAppSettings", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                    Toast.makeText(Selection_Activity.this, "Setting Updated", Toast.LENGTH_SHORT).show();
                    // Each value is set in StaticData for the running app and then written to
                    // TinyDB under the keys onCreate reads on the next visit.
                    StaticData.StudyClass = StudyClassIDVal;
                    StaticData.pastpaperId = PastPaperClassIDVal;
                    StaticData.boardId = boardVal;
                    // The profile saved back is the cached StaticData.userProfile with the new
                    // stream. The other settings are stored as separate keys.
                    StaticData.userProfile.AppData.setStudyType(StudyTypeID);
                    TinyDB.getInstance(Selection_Activity.this).putObject(Constants.profile, StaticData.userProfile);
                    TinyDB.getInstance(Selection_Activity.this).putString(Constants.StudyTypeID, StudyTypeID);
                    TinyDB.getInstance(Selection_Activity.this).putString(Constants.StudyClass, StaticData.StudyClass);
                    TinyDB.getInstance(Selection_Activity.this).putString(Constants.pastpaperId, StaticData.pastpaperId);
                    TinyDB.getInstance(Selection_Activity.this).putString(Constants.boardId, StaticData.boardId);
                    // This branch depends on the cached profile. When the type is not 1, the
                    // college category and AppId come from StaticData.userProfile.AppData, which
                    // now holds the StudyTypeID that was just sent.
                    if (StaticData.userProfile.Profile.getCollegeAdmissionType() == 1) {
                        // For admission type 1 these fixed values are used; colgCati is set only
                        // in memory, and AppId keeps the value set by the save button and is not
                        // written to TinyDB here.
                        StaticData.colgLevel = "3";
                        StaticData.colgKeyword = "";
                        StaticData.colgCati = "-1";
                        StaticData.admissionLevel = "6";
                        StaticData.admissionKeyword = "";
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.colgLevel, StaticData.colgLevel);
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.colgKeyword, StaticData.colgKeyword);
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.admissionLevel, StaticData.admissionLevel);
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.admissionKeyword, StaticData.admissionKeyword);
                    } else {
                        StaticData.colgLevel = "14";
                        StaticData.colgKeyword = "FSc";
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.colgLevel, StaticData.colgLevel);
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.colgKeyword, StaticData.colgKeyword);

                        // Reads the study type set a few lines above, so this choice follows the
                        // stream just saved: "0" gives category "5" and AppId 72, anything else
                        // category "2" and AppId 71.
                        if (StaticData.userProfile.AppData.getStudyType().equals("0")) {
                            StaticData.colgCati = "5";
                            StaticData.AppId = 72;
                            StaticData.classurl = "https://www.study-portal.example/fsc-pre-medical/";
                            TinyDB.getInstance(Selection_Activity.this).putInt(Constants.AppId, 72);
                            TinyDB.getInstance(Selection_Activity.this).putString(Constants.classurl, "https://www.study-portal.example/fsc-pre-medical/");


                        } else {
                            StaticData.AppId = 71;
                            StaticData.colgCati = "2";
                            StaticData.classurl = "https://www.study-portal.example/fsc-pre-engineering/";
                            TinyDB.getInstance(Selection_Activity.this).putInt(Constants.AppId, 71);
                            TinyDB.getInstance(Selection_Activity.this).putString(Constants.classurl, "https://www.study-portal.example/fsc-pre-engineering/");

                        }
                        StaticData.admissionLevel = "3";
                        StaticData.admissionKeyword = "FSc";
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.admissionLevel, StaticData.admissionLevel);
                        TinyDB.getInstance(Selection_Activity.this).putString(Constants.admissionKeyword, StaticData.admissionKeyword);
                    }
                    // Sets the board name and result URL for the saved id; with the id "0" that a
                    // missing name yields, nothing matches and the previous name and URL stay.
                    for (ResultsDS boardResult : StaticData.resultsBoardsList) {
                        if (StaticData.boardId.equals(boardResult.getId() + "")) {
                            StaticData.boardName = boardResult.getBoardName();
                            StaticData.boardURl = boardResult.getUrl();
                            TinyDB.getInstance(Selection_Activity.this).putString(Constants.boardName, StaticData.boardName);
                            TinyDB.getInstance(Selection_Activity.this).putString(Constants.boardURl, StaticData.boardURl);
                        }
                    }
                    // Clearing these caches and resetting the first-time flags makes the restarted
                    // MainActivity load its content again for the new settings.
                    StaticData.subjectsList.clear();
                    StaticData.Classestype.clear();
                    StaticData.introList.clear();
                    StaticData.firstTimeAdmmisonWebserviceCall = true;
                    StaticData.firstTimeCallCouchingCenter = true;
                    StaticData.myMainDataList.clear();
                    StaticData.myMainDataListCopyForOnResume.clear();
                    StaticData.admissionDataList.clear();
                    // MainActivity is started before this screen finishes, so the user returns to
                    // a fresh main screen rather than an older one on the back stack.
                    Intent intent = new Intent(Selection_Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // A save that began from settings flips comeFromSetting into isSettingChange,
                    // so the flag is used once.
                    if (StaticData.comeFromSetting) {
                        StaticData.comeFromSetting = false;
                        StaticData.isSettingChange = true;
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (progressBar != null) {
                        progressBar.dismiss();
                    }
                    // Every other status besides 404 and 500, including failures with no HTTP
                    // response, shows the generic connectivity message.
                    if (statusCode == 404) {
                        // For a 404 the toast shows a fixed message without the throwable.
                        Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                    } else if (statusCode == 500) {
                        // For a 500 the throwable's text is added to the toast.
                        Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                    }
                }
            });


        } catch (Exception e) {
            // Any exception thrown while the request is being built, such as from the profile
            // lookup, is printed and nothing else happens.
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the medium adapter and selects the stored medium: the stored code minus one gives
     * the index, so "2" selects Urdu at 1 and an empty value defaults to "1", which selects
     * English at 0.
     */
    public void setSpinner_medium(String[] listMedium) {
        stringMediumArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, listMedium);
        spinner_medium.setAdapter(stringMediumArrayAdapter);
        String value = TinyDB.getInstance(this).getString("PREF_MEDIUM");
        int pos = Integer.parseInt(value.equals("") ? "1" : value) - 1;
        spinner_medium.setSelection(pos);
    }


    @Override
    protected void onDestroy() {
        // The saving dialog goes with its screen; a late response finds it already dismissed.
        if (progressBar != null) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Like the back arrow, the system back action opens MainActivity and finishes this screen.
        super.onBackPressed();
        startActivity(new Intent(Selection_Activity.this,MainActivity.class));
        finish();
    }

    @Override
    public void paperStatus(int totalDownloadPaper, String subjectName, int totalPapers) {

    }
}
