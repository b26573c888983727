/*
 * Runs a sign-in screen with two paths: email and password checked by a remote web service, or
 * Facebook login whose Graph profile is then sent to the service. Both paths parse the JSON reply
 * with Gson into a User, copy profile and app-data fields into static StaticData fields and into
 * TinyDB, then open Selection_Activity or MainPage_Activity and finish the host activity.
 * onCreateView wires the views, refills saved credentials, and fires the password login at once
 * when a password was saved. If a Facebook token already exists, it also starts a Graph request.
 * Facebook results reach this fragment only through onActivityResult, which hands them to
 * callbackManager.
 */
package com.telmero.feng.fragments;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.activities.MainPage_Activity;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Login extends Fragment {
    Button buttonSignUp;
    Button buttonLogin;
    EditText email;
    EditText password;
    TextView forget;
    /**
     * Default SharedPreferences holding the "email", "password" and "userId" keys. It is read in
     * onCreateView, written after a successful password login, and cleared by the Exit button of
     * the registration error dialog.
     */
    SharedPreferences preferences;
    /**
     * Filled by the registration failure handler just before it builds the alert dialog, so it
     * always holds the text for the latest failure.
     */
    String errorMessage;
    /**
     * Shared by both web calls: each call creates a new dialog here, and each success or failure
     * handler dismisses whichever dialog the field holds at that moment.
     */
    ProgressDialog progressBar;
    AccessTokenTracker accessTokenTracker;

    /**
     * Values from preferences, or empty strings when nothing was saved. A non-empty savedPass
     * triggers the automatic login at the end of onCreateView.
     */
    String savedEmail, savedPass;
    Boolean firstTime;
    LoginButton loginButton;

    AccessToken accessToken;
    /**
     * Set from the Graph "id" by getFacebookData and sent by callWebserviceRegister as
     * FacebookProfileUrl, so getFacebookData must run before the registration call.
     */
    String idFacebook;
    /**
     * Created in onCreateView before registerCallback; onActivityResult passes login results
     * through it to the registered FacebookCallback.
     */
    CallbackManager callbackManager;
    /**
     * Custom-styled button that starts Facebook login by clicking the SDK LoginButton for it.
     */
    Button fb;
    public Frag_Login() {

    }


    /**
     * Creates the login screen and restores saved credentials.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.frag_login, viewGroup, false);

        callbackManager = CallbackManager.Factory.create();

        loginButton = view.findViewById(R.id.login_button);
        fb = view.findViewById(R.id.facebook);


        // Asks for the email permission so the Graph "email" field can come back in the profile
        // request.
        loginButton.setReadPermissions("email");

        buttonSignUp = view.findViewById(R.id.activityLoginButtonSignUp);
        buttonLogin = view.findViewById(R.id.bSubmitSignin);
        email = view.findViewById(R.id.etEmailSignin);
        password = view.findViewById(R.id.etPassSignin);
        forget = view.findViewById(R.id.bForgotPass);
        // A password input type can change the field's font, so the default typeface is set to
        // keep it in line with the email field.
        password.setTypeface(Typeface.DEFAULT);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Binds the SDK button to this fragment so the login result arrives in this fragment's
        // onActivityResult and not only the activity's.
        loginButton.setFragment(this);


        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the LoginButton's own click handling, which starts the SDK login flow.
                loginButton.callOnClick();
            }
        });

        savedEmail = preferences.getString("email", "");
        savedPass = preferences.getString("password", "");

        firstTime = preferences.getBoolean("firstTime", true);

        email.setText(savedEmail);
        password.setText(savedPass);

        // Seeds the shared email with the saved one before any login; getFacebookData overwrites
        // it on the Facebook path.
        StaticData.userEmail=savedEmail;

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Frag_RecoverPassword is a framework DialogFragment, so it is shown through the
                // activity's framework FragmentManager, not the support one this fragment uses.
                DialogFragment dialogFragment = new Frag_RecoverPassword();
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                dialogFragment.show(getActivity().getFragmentManager(), "Forget Password");
            }
        });
        buttonSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty field is rejected; a field holding spaces passes and is
                // sent to the service as typed.
                if (email.getText().toString().equals("") || password.getText().toString().equals("")) {

                    Toast.makeText(getActivity(), "Please fill Out Empty Fields", Toast.LENGTH_SHORT).show();

                } else {

                        callWebservice();
                }

            }
        });

        // The automatic login goes through the same click handler and empty check. For example, a
        // saved password with no saved email shows the toast and sends no request.
        if (!savedPass.equals("")) {


            buttonLogin.callOnClick();//logs in automatically when a password was saved
        }

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginResult.getAccessToken().getToken();

                // newMeRequest fetches the logged-in user's profile. Its callback runs after the
                // asynchronous call completes and passes the JSON to getFacebookData, which in
                // turn starts the registration call.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {

                                //here we parse the facebook JSON

                                getFacebookData(object);

                            }
                        });
                Bundle parameters = new Bundle();
                // Fields the Graph request returns. getFacebookData reads these keys, and any
                // field the user did not grant is simply absent from the JSON.
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), "Request Cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                Log.e("dddddgfgfgf", exception.getMessage());
            }

        });

        accessTokenTracker = new AccessTokenTracker() {

            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

            }
        };

        // A token left from an earlier session starts the same profile fetch and registration
        // without pressing any button, on every creation of this view.
        if(AccessToken.getCurrentAccessToken()!=null){

            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {

                            Log.i("LogInActivity",response.toString());

                            // Get facebook data from login

                            getFacebookData(object);
                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields","id, first_name, last_name, email,gender, birthday, location");
            request.setParameters(parameters);
            request.executeAsync();

        }
        return view;
    }
  /*
        Method to get Facebook profile data
   */
    private Bundle getFacebookData(JSONObject object) {
        try {
            if (object!=null) {
                Bundle bundle = new Bundle();
                String id = object.getString("id");

                try {
                    // The picture address is the Graph id followed by a fixed 200 by 150 size
                    // query. For id "42" the path ends in "/42/picture?width=200&height=150".
                    URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?width=200&height=150");
                    bundle.putString("profile_pic", profile_pic.toString());
                    StaticData.userImage=profile_pic.toString();
                    // Stored both in StaticData, for the registration parameters, and in TinyDB,
                    // so it persists across launches.
                    TinyDB.getInstance(getActivity()).putString(Constants.userImage, StaticData.userImage);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return null;
                }

                bundle.putString("idFacebook", id);
                idFacebook = id;
                if (object.has("first_name"))
                    bundle.putString("first_name", object.getString("first_name"));
                // Unlike the optional keys, last_name is read without a has check.
                bundle.putString("last_name", object.getString("last_name"));

                // Name is stored as first and last name joined by one space, for example "Ana
                // Diaz".
                StaticData.nameOfUser=object.getString("first_name") + " " + object.getString("last_name");
                TinyDB.getInstance(getActivity()).putString(Constants.nameOfUser, StaticData.nameOfUser);
                if (object.has("email"))
                    bundle.putString("email", object.getString("email"));
                // optString yields "" when email is absent, so registration then sends an empty
                // email.
                StaticData.userEmail=object.optString("email");
                if (object.has("gender"))
                    bundle.putString("gender", object.getString("gender"));
                if (object.has("birthday"))
                    bundle.putString("birthday", object.getString("birthday"));
                if (object.has("location"))
                    bundle.putString("location", object.getJSONObject("location").getString("name"));

                // Starts the asynchronous registration before the bundle is returned; the bundle's
                // contents are not passed to it.
                callWebserviceRegister();
                return bundle;

            }
            else {
                Toast.makeText(getActivity(),"Connection error please restart app!",Toast.LENGTH_LONG).show();
            }
        }
        catch (JSONException e) {
            Log.d("Error", "Error parsing JSON");
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every result to the SDK; without this the FacebookCallback registered in
        // onCreateView never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Sends the Facebook profile held in StaticData to the service, then follows the same parse,
     * store and navigate steps as the password login. Retry in the failure dialog calls it again
     * with the same values.
     */
    public void callWebserviceRegister(){

        // Marks the session as a Facebook login, which the Exit button of the failure dialog
        // checks to choose between SDK logout and clearing saved credentials.
        StaticData.isFbLogin=true;
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        // Not cancelable, so the screen stays blocked until a response handler dismisses it.
        progressBar.setCancelable(false);
        progressBar.show();


        RequestParams params = new RequestParams();
        params.put("email",StaticData.userEmail);
        // The "" + prefix turns a null value into the text "null", so an unset name, id or image
        // is sent as that word rather than dropping the parameter.
        params.put("name","" + StaticData.nameOfUser);
        params.put("DateOfBirth", "1992-12-01");
        params.put("FacebookProfileUrl", "" + idFacebook);
        params.put("FacebookImage", "" + StaticData.userImage);
        params.put("APPID", "71");
        params.put("MemberTypeID", "13");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.edu-portal.example/API/Login/LoginUser.asmx/EmailCheck2", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {}
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                if (progressBar != null) progressBar.dismiss();

                StaticData.isFbLogin=true;
                Gson gson = new Gson();
                // Gson maps the reply into User, whose Profile and AppData sections are read
                // below.
                User user=gson.fromJson(responseString, User.class);
                StaticData.userProfile = user;
                // On this path the profile is stored before the success check, so a failed reply
                // is still saved under Constants.profile.
                TinyDB.getInstance(getActivity()).putObject(Constants.profile,user);

                // Only the exact message "Successfull" counts as success; any other text shows the
                // wrong-credentials toast.
                if (StaticData.userProfile.Profile.getMessage().equals("Successfull")) {

                    StaticData.idUser = "" + StaticData.userProfile.Profile.MemberID;
                    // PrefRepository keeps the parsed user with the email it was fetched for.
                    new PrefRepository(getActivity().getApplication()).saveUser(user, StaticData.userEmail);
                    TinyDB.getInstance(getActivity()).putString(Constants.idUser, StaticData.idUser);
                    StaticData.nameOfUser = StaticData.userProfile.Profile.getFirstName() + " " + StaticData.userProfile.Profile.getLastName();

                    StaticData.userCity = "" + StaticData.userProfile.Profile.getCityID();

                    TinyDB.getInstance(getActivity()).putString(Constants.cityID, StaticData.userCity);
                    TinyDB.getInstance(getActivity()).putString(Constants.nameOfUser, StaticData.nameOfUser);

                    // With no stored app record the user goes to Selection_Activity to choose;
                    // finish keeps back navigation from returning to login.
                    if (!StaticData.userProfile.AppData.getRecordExist()) {

                        Intent ii = new Intent(getActivity(), Selection_Activity.class);
                        startActivity(ii);
                        getActivity().finish();

                    } else {

                        TinyDB.getInstance(getActivity()).putString(Constants.StudyClass, StaticData.userProfile.AppData.getStudyClassID());
                        TinyDB.getInstance(getActivity()).putString(Constants.pastpaperId, StaticData.userProfile.AppData.getPastPaperClassID());
                        TinyDB.getInstance(getActivity()).putString(Constants.boardId, StaticData.userProfile.AppData.getBoardID());

                        StaticData.StudyClass = StaticData.userProfile.AppData.getStudyClassID();
                        StaticData.pastpaperId = StaticData.userProfile.AppData.getPastPaperClassID();
                        StaticData.boardId = StaticData.userProfile.AppData.getBoardID();

                        // Linear scan matching the board id against each board's id as text. If
                        // several match, the last one wins; with no match, boardName and boardURl
                        // keep their earlier values. This path does not write them to TinyDB.
                        for (int i = 0; i < StaticData.resultsBoardsList.size(); i++) {

                            if (StaticData.boardId.equals("" + StaticData.resultsBoardsList.get(i).getId())) {

                                StaticData.boardName = StaticData.resultsBoardsList.get(i).getBoardName();
                                StaticData.boardURl = StaticData.resultsBoardsList.get(i).getUrl();

                            }
                        }

                        // The admission type chooses the college and admission settings. Each
                        // value is set both in StaticData and in TinyDB, so both must be changed
                        // together.
                        if(StaticData.userProfile.Profile.getCollegeAdmissionType()==1){

                            StaticData.colgLevel = "3";
                            StaticData.colgKeyword = "";
                            StaticData.colgCati = "-1";
                            StaticData.admissionLevel = "6";
                            StaticData.admissionKeyword = "";

                            TinyDB.getInstance(getActivity()).putString(Constants.colgLevel,"3");
                            TinyDB.getInstance(getActivity()).putString(Constants.colgKeyword,"");
                            TinyDB.getInstance(getActivity()).putString(Constants.colgCati,"-1");
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionLevel,"6");
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionKeyword,"");

                        }
                        else {
                            StaticData.colgLevel="14";
                            StaticData.colgKeyword="FSc";
                            TinyDB.getInstance(getActivity()).putString(Constants.colgLevel,"14");
                            TinyDB.getInstance(getActivity()).putString(Constants.colgKeyword,"FSc");
                            // Study type "0" chooses the first set of category, app id and class
                            // page; any other value, including an unexpected one, chooses the
                            // second.
                            if (StaticData.userProfile.AppData.getStudyType().equals("0")) {
                                StaticData.colgCati="5";
                                StaticData.AppId=72;
                                StaticData.classurl="https://www.edu-portal.example/fsc-pre-medical/";
                                TinyDB.getInstance(getActivity()).putString(Constants.colgCati,"5");
                                TinyDB.getInstance(getActivity()).putInt(Constants.AppId,72);
                                TinyDB.getInstance(getActivity()).putString(Constants.classurl,"https://www.edu-portal.example/fsc-pre-medical/");
                            }
                            else{
                                StaticData.colgCati="2";
                                StaticData.AppId=71;
                                StaticData.classurl="https://www.edu-portal.example/fsc-pre-engineering/";
                                TinyDB.getInstance(getActivity()).putString(Constants.colgCati,"2");
                                TinyDB.getInstance(getActivity()).putInt(Constants.AppId,71);
                                TinyDB.getInstance(getActivity()).putString(Constants.classurl,"https://www.edu-portal.example/fsc-pre-engineering/");
                            }

                            StaticData.admissionLevel="3";
                            StaticData.admissionKeyword="FSc";
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionLevel,"3");
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionKeyword, "FSc");
                        }


                        Intent ii = new Intent(getActivity(), MainPage_Activity.class);
                        startActivity(ii);
                        getActivity().finish();

                    }
                } else {
                    Toast.makeText(getActivity(), "Wrong Email or Password ", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressBar != null) progressBar.dismiss();

                // When Http response code is '404'
                if (statusCode == 404) {
                    errorMessage = "Something went wrong at server end";
                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    errorMessage = "Something went wrong at server end";
                }
                // When Http response code other than 404, 500
                else {
                    errorMessage = "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]";
                }


                // Show Alert Dialog
                new AlertDialog.Builder(getActivity())
                        .setTitle("Attentions!")
                        .setMessage("" + errorMessage)
                        .setCancelable(false)



                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callWebserviceRegister();

                            }
                        }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // isFbLogin was set true when this method started, so unless other code
                        // resets it, Exit takes the Facebook logout branch.
                        if (StaticData.isFbLogin) {

                            LoginManager.getInstance().logOut();
                        }

                        else{

                            // Clearing both saved values stops the automatic login in the next
                            // onCreateView.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("email", "");
                            editor.putString("password", "");
                            editor.apply();
                        }
                        dialog.dismiss();



                    }
                }).create().show();

            }
        });
    }

    /**
     * Logs in with the entered email and password.
     */
    public void callWebservice() {

        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();

        // Preparing RequestParams
        RequestParams params = new RequestParams();
        params.put("email",email.getText().toString() );
        params.put("password",password.getText().toString());
        params.put("APPID", "71");
        // Invoke RESTful Web Service with Http parameters
        AsyncHttpClient client = new AsyncHttpClient();

        client.get("https://m.edu-portal.example/api/login/loginUser.asmx/UserLoginAppData", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String res) {




                // Dismissed first so the dialog closes whatever the reply contains.
                if (progressBar != null) progressBar.dismiss();

                Gson gson = new Gson();
                User user=gson.fromJson(res, User.class);
                StaticData.userProfile = user;


                // Same success test as registration: only the exact text "Successfull" proceeds.
                if (StaticData.userProfile.Profile.getMessage().equals("Successfull")) {

                    // On this path the profile is stored only after a successful reply.
                    TinyDB.getInstance(getActivity()).putObject(Constants.profile,user);


                    TinyDB.getInstance(getActivity()).putString(Constants.StudyTypeID, StaticData.userProfile.AppData.getStudyType());
                    // The stored user id comes from AppData.getMemberID, while StaticData.idUser
                    // below comes from Profile.MemberID, so the two sources can differ.
                    TinyDB.getInstance(getActivity()).putString(Constants.idUser,StaticData.userProfile.AppData.getMemberID());
                    SharedPreferences.Editor editor = preferences.edit();

                    StaticData.userProfile = user;

                    // Saving the typed credentials lets onCreateView refill the fields and log in
                    // automatically next time.
                    editor.putString("email", email.getText().toString()     );
                    editor.putString("password", password.getText().toString());
                    editor.putString("userId", "" + StaticData.userProfile.Profile.MemberID);
                    editor.apply();

                    StaticData.idUser = "" + StaticData.userProfile.Profile.MemberID;
                    StaticData.nameOfUser = StaticData.userProfile.Profile.getFirstName() + " " + StaticData.userProfile.Profile.getLastName();
                    StaticData.userCity = "" + StaticData.userProfile.Profile.getCityID();

                    // The email comes from the typed field, not from the reply.
                    StaticData.userEmail = email.getText().toString();
                    new PrefRepository(getActivity().getApplication()).saveUser(user, StaticData.userEmail);
                    TinyDB.getInstance(getActivity()).putString(Constants.userEmail, StaticData.userEmail);
                    TinyDB.getInstance(getActivity()).putString(Constants.cityID, StaticData.userCity);
                    TinyDB.getInstance(getActivity()).putString(Constants.nameOfUser, StaticData.nameOfUser);

                    // Stores the profile's image name under the same key the Facebook path uses
                    // for its picture address.
                    TinyDB.getInstance(getActivity()).putString(Constants.userImage, StaticData.userProfile.Profile.ImageName);

                    if (!StaticData.userProfile.AppData.getRecordExist()) {

                        Intent ii = new Intent(getActivity(), Selection_Activity.class);
                        startActivity(ii);
                        getActivity().finish();

                    } else {

                        StaticData.StudyClass=StaticData.userProfile.AppData.getStudyClassID();
                        StaticData.pastpaperId=StaticData.userProfile.AppData.getPastPaperClassID();
                        StaticData.boardId=StaticData.userProfile.AppData.getBoardID();

                        TinyDB.getInstance(getActivity()).putString(Constants.StudyClass, StaticData.userProfile.AppData.getStudyClassID());
                        TinyDB.getInstance(getActivity()).putString(Constants.pastpaperId, StaticData.userProfile.AppData.getPastPaperClassID());
                        TinyDB.getInstance(getActivity()).putString(Constants.boardId, StaticData.userProfile.AppData.getBoardID());

                        // Same board lookup as registration, but here a match is also persisted to
                        // TinyDB.
                        for (int i = 0; i < StaticData.resultsBoardsList.size(); i++) {

                            if (StaticData.boardId.equals("" + StaticData.resultsBoardsList.get(i).getId())) {

                                StaticData.boardName = StaticData.resultsBoardsList.get(i).getBoardName();
                                StaticData.boardURl = StaticData.resultsBoardsList.get(i).getUrl();
                                TinyDB.getInstance(getActivity()).putString(Constants.boardName, StaticData.boardName);
                                TinyDB.getInstance(getActivity()).putString(Constants.boardURl, StaticData.boardURl);
                            }
                        }

                        if(StaticData.userProfile.Profile.getCollegeAdmissionType()==1){

                            StaticData.colgLevel="3";
                            StaticData.colgKeyword="";
                            StaticData.colgCati="-1";
                            StaticData.admissionLevel="6";
                            StaticData.admissionKeyword="";


                            TinyDB.getInstance(getActivity()).putString(Constants.colgLevel,StaticData.colgLevel);
                            TinyDB.getInstance(getActivity()).putString(Constants.colgKeyword,StaticData.colgKeyword);
                            TinyDB.getInstance(getActivity()).putString(Constants.colgCati,StaticData.colgCati);
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionLevel,StaticData.admissionLevel);
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionKeyword, StaticData.admissionKeyword);
                        }
                        else {
                            StaticData.colgLevel="14";
                            StaticData.colgKeyword="FSc";
                            TinyDB.getInstance(getActivity()).putString(Constants.colgLevel, StaticData.colgLevel);
                            TinyDB.getInstance(getActivity()).putString(Constants.colgKeyword, "FSc");

                            if (StaticData.userProfile.AppData.getStudyType().equals("0")) {

                                StaticData.colgCati="5";
                                StaticData.AppId=72;
                                StaticData.classurl="https://www.edu-portal.example/fsc-pre-medical/";

                                TinyDB.getInstance(getActivity()).putString(Constants.colgCati, StaticData.colgCati);
                                TinyDB.getInstance(getActivity()).putInt(Constants.AppId, 72);
                                TinyDB.getInstance(getActivity()).putString(Constants.classurl,"https://www.edu-portal.example/fsc-pre-medical/");
                            }

                            else{
                                StaticData.colgCati="2";
                                StaticData.AppId=71;
                                StaticData.classurl="https://www.edu-portal.example/fsc-pre-engineering/";
                                TinyDB.getInstance(getActivity()).putString(Constants.colgCati, StaticData.colgCati);
                                TinyDB.getInstance(getActivity()).putInt(Constants.AppId, 71);
                                TinyDB.getInstance(getActivity()).putString(Constants.classurl,"https://www.edu-portal.example/fsc-pre-engineering/");
                            }

                            StaticData.admissionLevel = "3";
                            StaticData.admissionKeyword = "FSc";
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionLevel, StaticData.admissionLevel);
                            TinyDB.getInstance(getActivity()).putString(Constants.admissionKeyword, StaticData.admissionKeyword);

                        }

                        // Read back from TinyDB after the writes above. PREF_MEDIUM is not set by
                        // this fragment, so this stored choice decides the destination. All three
                        // values non-empty opens the main page; otherwise the user goes to
                        // Selection_Activity.
                        String selectedStudyClass = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);
                        String selectedBoardClass = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
                        String selectedMedium = TinyDB.getInstance(getActivity()).getString("PREF_MEDIUM");

                        if (!selectedStudyClass.isEmpty() && !selectedBoardClass.isEmpty() && !selectedMedium.isEmpty())

                        {

                            Intent ii = new Intent(getActivity(), MainPage_Activity.class);
                            startActivity(ii);
                            getActivity().finish();

                        }
                        else {

                            Intent ii = new Intent(getActivity(), Selection_Activity.class);
                            startActivity(ii);
                            getActivity().finish();

                        }

                    }
                } else {
                    Toast.makeText(getActivity(), "Wrong Email or Password ", Toast.LENGTH_SHORT).show();

                }
            }

            // Reports the failure with a toast chosen by HTTP status. 404 and 500 get their own
            // texts, and every other status, including a failed connection, gets the general one.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable error) {


                if (progressBar != null) progressBar.dismiss();

                // When Http response code is '404'
                 if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    // Appends the throwable's string form to the toast so the server error is
                    // visible on screen.
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + error, Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
