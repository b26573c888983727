/*
 * Shows a sign-up form, checks what the user typed, and sends it to a remote sign-up service.
 * onCreateView fills the shared city and mobile-prefix lists in StaticData through setCityList
 * when the city list is empty, binds the views and spinner adapters, and sets the submit button to
 * call callWebservice. callWebservice turns the chosen city name into its id, builds the request
 * and starts an asynchronous GET whose handler parses the JSON reply into StaticData.userProfile.
 * On a "Successfull" message the handler saves the user's details to several stores and opens
 * Selection_Activity; on "Exist" it shows a dialog instead. Views and the city id live in fields,
 * so onCreateView must run before callWebservice.
 */
package com.telmero.feng.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.activities.Selection_Activity;
import com.telmero.feng.data.PrefRepository;
import com.telmero.feng.dataStructures.City;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with the registration form; the result of a sign-up is kept in StaticData and in
 * preferences rather than returned to the host activity.
 */
public class frag_SignUp extends Fragment {
    /**
     * Created in callWebservice just before the request and dismissed by both response callbacks,
     * so only one request's dialog is tracked at a time.
     */
    ProgressDialog progressBar;
    Button buttonSignup;
    /**
     * Typed as TextView although they are read as form inputs; only getText is used on them here.
     */
    TextView name, password, email, mobile;
    /**
     * CitySp lists city names built from StaticData.CityList; codeSp lists the mobile prefixes
     * from StaticData.codeList.
     */
    Spinner CitySp, codeSp;
    SharedPreferences preferences;
    /**
     * Set by the name lookup in callWebservice and read both when building the request and in the
     * success handler, so it has to outlive the method call.
     */
    int tempCityId;

    public frag_SignUp() {
        // Required empty public constructor
    }


    /**
     * Inflates the form, makes sure the shared lists exist before the adapters read them, and
     * attaches the submit handler; the returned view is the fragment's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_signup, container, false);
        CitySp = v.findViewById(R.id.sCitySignup);
        codeSp = v.findViewById(R.id.sCodesSignup);
        buttonSignup = v.findViewById(R.id.bSubmitSignup);
        // Guard keeps the static lists from being filled twice when the fragment is created again;
        // only CityList is checked, and codeList is filled in the same call.
        if (StaticData.CityList.isEmpty())
            setCityList();
        name = v.findViewById(R.id.etNameSignup);
        password = v.findViewById(R.id.etPassSignup);
        email = v.findViewById(R.id.etEmailSignup);
        mobile = v.findViewById(R.id.etNumberSignup);
        // Password input types can switch the font to monospace, so the default typeface is set
        // back to match the other fields.
        this.password.setTypeface(Typeface.DEFAULT);
        // Held in a field so the success callback, which runs later, can write the login details
        // through it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The city spinner needs plain strings, so each City's name is copied out in list order;
        // index 0 is therefore the prompt entry.
        List<String> tempCity = new ArrayList<String>();
        for (City ob : StaticData.CityList) {
            tempCity.add(ob.getName());
        }
        // Both adapters use the app's own layout for the closed spinner and the platform dropdown
        // layout for the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, tempCity);
        // Backed directly by the shared codeList, unlike the city adapter, which uses a copied
        // list of names.
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, StaticData.codeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CitySp.setAdapter(dataAdapter);
        codeSp.setAdapter(dataAdapter2);
        // Validation runs in two stages: all four text fields must be non-empty, then a real city
        // must be chosen; only then is the request sent.
        buttonSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field holding only spaces passes this test, because the text is compared with
                // the empty string and not trimmed.
                if (!name.getText().toString().equals("") && !password.getText().toString().equals("") && !email.getText().toString().equals("") && !mobile.getText().toString().equals("")) {
                    // The prompt entry added first in setCityList is selected by default, so a
                    // user who never touches the spinner is stopped here with the city message.
                    if (!CitySp.getSelectedItem().toString().equals("Which City You Live Now ?")) {
                        callWebservice();
                    } else {
                        Toast.makeText(getActivity(), "Please select City !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Fill Out Fields ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;

    }

    /**
     * Sends the sign-up request and handles the reply; it relies on the views bound in
     * onCreateView and on StaticData.CityList being filled.
     */
    public void callWebservice() {
        progressBar = new ProgressDialog(getActivity());
        progressBar.setMessage("Please wait...");
        // Non-cancelable so the user cannot go back to the form while the request is running; only
        // the response callbacks close it.
        progressBar.setCancelable(false);
        progressBar.show();
        // Maps the selected city name back to its id by a linear scan; the spinner's items come
        // from these same names, so a match is found, and break keeps the first one.
        for (City ob : StaticData.CityList) {
            if (CitySp.getSelectedItem().toString().equals(ob.getName())) {
                tempCityId = ob.getId();
                break;
            }
        }
        // All values are sent as query parameters because the request below is a GET.
        RequestParams params = new RequestParams();
        String code = codeSp.getSelectedItem().toString();
        String num = mobile.getText().toString();
        params.put("name", name.getText().toString());
        // The prefix and number are joined with nothing between them, for example "0300" and
        // "1234567" give "03001234567".
        params.put("phone", code + num);
        // The numeric id from the lookup above is sent, not the city name.
        params.put("cityId", tempCityId);
        params.put("email", email.getText().toString());
        params.put("password", password.getText().toString());
        // Fixed values sent with every sign-up, whatever the user entered.
        params.put("MemberType", "12");
        params.put("AppID", "YOUR_APP_ID");
        params.put("AccessToken", "YOUR_ACCESS_TOKEN");
        // A new client is created on each call, so no connection settings carry over between
        // sign-ups.
        AsyncHttpClient client = new AsyncHttpClient();
        // The library takes this timeout in milliseconds, so 1500000 lets the server take up to 25
        // minutes before onFailure runs.
        client.setResponseTimeout(1500000);

        // The handler receives the raw body as text; the callbacks run after this method has
        // already returned.
        client.get("http://m.studyhub.example/API/Login/LoginUser.asmx/SignUpAll", params, new TextHttpResponseHandler() {

            // Closes the progress dialog first, then chooses the message by HTTP status: 404 and
            // 500 get their own text, and any other code, including the zero seen when no response
            // arrives, gets the general connectivity message.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                if (progressBar != null)
                    progressBar.dismiss();
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    // The throwable's string form is added to the toast, so its message is shown
                    // to the user.
                    Toast.makeText(getActivity(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }

            // Left empty; the dialog is already shown before the request starts, so nothing more
            // is needed here.
            @Override
            public void onStart() {


            }

            // Only a 2xx reply reaches this method; the JSON body decides whether the account was
            // created, already existed, or neither.
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressBar != null)
                    progressBar.dismiss();
                // Gson maps the body onto User, and the parsed object replaces any earlier
                // StaticData.userProfile even if the sign-up is then refused.
                Gson gson = new Gson();
                StaticData.userProfile = gson.fromJson(responseString, User.class);

                // The message is compared as an exact, case-sensitive string; any reply other than
                // "Successfull" or "Exist" only closes the dialog and leaves the form on screen.
                if (StaticData.userProfile.Profile.getMessage().equals("Successfull")) {
                    // These three keys in default SharedPreferences keep the login details; apply
                    // writes them in the background, so the activity switch below does not wait
                    // for the disk.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("email", email.getText().toString());
                    editor.putString("password", password.getText().toString());
                    // Concatenating with "" turns MemberID into a string whatever its numeric
                    // type.
                    editor.putString("userId", "" + StaticData.userProfile.Profile.MemberID);
                    editor.apply();
                    // The city id comes from the local lookup, not from the server reply.
                    StaticData.userCity = "" + tempCityId;
                    StaticData.idUser = "" + StaticData.userProfile.Profile.MemberID;
                    // The display name is first and last name joined by one space.
                    StaticData.nameOfUser = StaticData.userProfile.Profile.getFirstName() + " " + StaticData.userProfile.Profile.getLastName();
                    StaticData.userEmail = email.getText().toString();
                    // The same user is also saved through PrefRepository, keyed by the email typed
                    // in the form, so the user's details end up in default preferences,
                    // PrefRepository, TinyDB and StaticData.
                    new PrefRepository(getActivity().getApplication()).saveUser(StaticData.userProfile, StaticData.userEmail);
                    // TinyDB receives the four values just set on StaticData, under keys from
                    // Constants.
                    TinyDB.getInstance(getActivity()).putString(Constants.userEmail, StaticData.userEmail);

                    TinyDB.getInstance(getActivity()).putString(Constants.nameOfUser, StaticData.nameOfUser);
                    TinyDB.getInstance(getActivity()).putString(Constants.idUser, StaticData.idUser);
                    TinyDB.getInstance(getActivity()).putString(Constants.cityID, StaticData.userCity);

                    // Greets the user with the name built above before leaving the screen.
                    Toast.makeText(getActivity(), "Welcome " + StaticData.nameOfUser, Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getActivity(), Selection_Activity.class);
                    startActivity(i);
                    // Finishing the host activity takes the sign-up screen off the back stack, so
                    // Back from Selection_Activity does not return to it.
                    getActivity().finish();
                }
                // Checked separately from the success branch; a message cannot match both strings,
                // so at most one of the two branches runs.
                if (StaticData.userProfile.Profile.getMessage().equals("Exist")) {
                    // Non-cancelable, so the dialog can only be closed with its single button.
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("User Email Already Registered!")
                            .setMessage("Please login or use forgot password option in 'Log In' tab.")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                // No action is needed; pressing the button closes the dialog and
                                // leaves the form as it was.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .create();

                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Appends the city and mobile-prefix entries to the shared static lists without clearing them
     * first, so calling it twice would add duplicates; onCreateView calls it only when CityList is
     * empty.
     */
    public static void setCityList() {
        // The first entry is the prompt shown until a city is chosen
        StaticData.CityList.add(new City(-1, "Which City You Live Now ?"));
        // Each City pairs the id sent to the server with the name shown in the spinner; the order
        // of the calls below is the order the spinner shows.
        StaticData.CityList.add(new City(7, "Karachi"));
        StaticData.CityList.add(new City(8, "Lahore"));
        StaticData.CityList.add(new City(11, "Islamabad"));
        StaticData.CityList.add(new City(10, "Peshawar"));
        StaticData.CityList.add(new City(9, "Quetta"));
        StaticData.CityList.add(new City(17, "Faisalabad"));
        StaticData.CityList.add(new City(26, "Rawalpindi"));
        StaticData.CityList.add(new City(16, "Multan"));
        StaticData.CityList.add(new City(13, "Hyderabad"));
        StaticData.CityList.add(new City(28, "Gujrat"));
        StaticData.CityList.add(new City(27, "Sialkot"));
        StaticData.CityList.add(new City(15, "Gujranwala"));
        StaticData.CityList.add(new City(38, "Abbottabad"));
        StaticData.CityList.add(new City(91, "Ahmadabad"));
        StaticData.CityList.add(new City(92, "Ali Pur Chattha"));
        StaticData.CityList.add(new City(93, "Allahabad"));
        StaticData.CityList.add(new City(185, "Arifwala"));
        StaticData.CityList.add(new City(77, "Askoley"));
        StaticData.CityList.add(new City(94, "Attock"));
        StaticData.CityList.add(new City(23, "Azad Kashmir"));
        StaticData.CityList.add(new City(95, "Badin"));
        StaticData.CityList.add(new City(48, "Bagh"));
        StaticData.CityList.add(new City(152, "Bahadurabad"));
        StaticData.CityList.add(new City(96, "Bahawalnagar"));
        StaticData.CityList.add(new City(14, "Bahawalpur"));
        StaticData.CityList.add(new City(97, "Balakot"));
        StaticData.CityList.add(new City(98, "Balochabad"));
        StaticData.CityList.add(new City(162, "Bannu"));
        StaticData.CityList.add(new City(60, "Battagram"));
        StaticData.CityList.add(new City(156, "Bhakkar"));
        StaticData.CityList.add(new City(159, "Bhalwal"));
        StaticData.CityList.add(new City(201, "Bhera"));
        StaticData.CityList.add(new City(183, "Bhimber"));
        StaticData.CityList.add(new City(99, "Burewala"));
        StaticData.CityList.add(new City(207, "Chaklala"));
        StaticData.CityList.add(new City(161, "Chakwal"));
        StaticData.CityList.add(new City(71, "Charsadda"));
        StaticData.CityList.add(new City(194, "Chawinda"));
        StaticData.CityList.add(new City(83, "Chicha Watni"));
        StaticData.CityList.add(new City(74, "Chilas"));
        StaticData.CityList.add(new City(101, "Chiniot"));
        StaticData.CityList.add(new City(160, "Chishtian"));
        StaticData.CityList.add(new City(62, "Chitral"));
        StaticData.CityList.add(new City(102, "Dadu"));
        StaticData.CityList.add(new City(104, "Daska"));
        StaticData.CityList.add(new City(195, "Depalpur"));
        StaticData.CityList.add(new City(105, "Dera Bughti"));
        StaticData.CityList.add(new City(79, "Dera Ghazi Khan"));
        StaticData.CityList.add(new City(65, "Dera Ismail Khan"));
        StaticData.CityList.add(new City(187, "Fateh Jang"));
        StaticData.CityList.add(new City(75, "Ghizer"));
        StaticData.CityList.add(new City(106, "Ghotki"));
        StaticData.CityList.add(new City(72, "Gilgit"));
        StaticData.CityList.add(new City(158, "Gojra"));
        StaticData.CityList.add(new City(188, "Gujar Khan"));
        StaticData.CityList.add(new City(80, "Hafizabad"));
        StaticData.CityList.add(new City(202, "Hala"));
        StaticData.CityList.add(new City(107, "Harappa"));
        StaticData.CityList.add(new City(59, "Haripur"));
        StaticData.CityList.add(new City(108, "Haroonabad"));
        StaticData.CityList.add(new City(109, "Hasilpur"));
        StaticData.CityList.add(new City(149, "Hattar"));
        StaticData.CityList.add(new City(110, "Hayatabad"));
        StaticData.CityList.add(new City(165, "Hazara"));
        StaticData.CityList.add(new City(111, "Jaccobabad"));
        StaticData.CityList.add(new City(196, "Jalalpur Jattan"));
        StaticData.CityList.add(new City(50, "Jamrud"));
        StaticData.CityList.add(new City(41, "Jamshoro"));
        StaticData.CityList.add(new City(51, "Jandola"));
        StaticData.CityList.add(new City(112, "Jaranwala"));
        StaticData.CityList.add(new City(113, "Jauharabad"));
        StaticData.CityList.add(new City(81, "Jhang"));
        StaticData.CityList.add(new City(82, "Jhelum"));
        StaticData.CityList.add(new City(115, "Kahuta"));
        StaticData.CityList.add(new City(203, "Kala Shah Kaku"));
        StaticData.CityList.add(new City(197, "Kalat"));
        StaticData.CityList.add(new City(91, "Kallar Syedan"));
        StaticData.CityList.add(new City(117, "Kamalia"));
        StaticData.CityList.add(new City(174, "Kamoke"));
        StaticData.CityList.add(new City(154, "Kamra Kalan"));
        StaticData.CityList.add(new City(52, "Kandhura"));
        StaticData.CityList.add(new City(67, "Karak"));
        StaticData.CityList.add(new City(169, "Kashmore"));
        StaticData.CityList.add(new City(31, "Kasur"));
        StaticData.CityList.add(new City(89, "Khairpur"));
        StaticData.CityList.add(new City(118, "Khanewal"));
        StaticData.CityList.add(new City(119, "Khanpur"));
        StaticData.CityList.add(new City(204, "Khanspur"));
        StaticData.CityList.add(new City(78, "Khaplu"));
        StaticData.CityList.add(new City(120, "Kharian"));
        StaticData.CityList.add(new City(29, "Khushab"));
        StaticData.CityList.add(new City(40, "Khuzdar"));
        StaticData.CityList.add(new City(121, "Khyber"));
        StaticData.CityList.add(new City(151, "Killa Saifullah"));
        StaticData.CityList.add(new City(66, "Kohat"));
        StaticData.CityList.add(new City(191, "Kot Addu"));
        StaticData.CityList.add(new City(47, "Kotlie"));
        StaticData.CityList.add(new City(163, "Lakki Marwat"));
        StaticData.CityList.add(new City(122, "Lala Musa"));
        StaticData.CityList.add(new City(53, "Landi Kotal"));
        StaticData.CityList.add(new City(36, "Larkana"));
        StaticData.CityList.add(new City(164, "Lasbela"));
        StaticData.CityList.add(new City(123, "Layyah"));
        StaticData.CityList.add(new City(124, "Liaqatabad"));
        StaticData.CityList.add(new City(175, "Liaqatpur"));
        StaticData.CityList.add(new City(125, "Lodhran"));
        StaticData.CityList.add(new City(86, "M.Bahauddin"));
        StaticData.CityList.add(new City(192, "Mailsi"));
        StaticData.CityList.add(new City(64, "Malakand"));
        StaticData.CityList.add(new City(126, "Manga Mandi"));
        StaticData.CityList.add(new City(58, "Manshera"));
        StaticData.CityList.add(new City(68, "Mardan"));
        StaticData.CityList.add(new City(127, "Margalla"));
        StaticData.CityList.add(new City(153, "Mastung"));
        StaticData.CityList.add(new City(35, "Mian Channon"));
        StaticData.CityList.add(new City(84, "Mianwali"));
        StaticData.CityList.add(new City(54, "Miran Shah"));
        StaticData.CityList.add(new City(45, "Mirpur"));
        StaticData.CityList.add(new City(128, "Muridke"));
        StaticData.CityList.add(new City(85, "Murree"));
        StaticData.CityList.add(new City(129, "Musa Khail"));
        StaticData.CityList.add(new City(44, "Muzaffarabad"));
        StaticData.CityList.add(new City(150, "Muzaffargarh"));
        StaticData.CityList.add(new City(130, "Nankana Sahib"));
        StaticData.CityList.add(new City(131, "Narag Mandi"));
        StaticData.CityList.add(new City(132, "Narowal"));
        StaticData.CityList.add(new City(200, "Naushahro Feroze"));
        StaticData.CityList.add(new City(37, "Nawabshah"));
        StaticData.CityList.add(new City(209, "New Heading Check"));
        StaticData.CityList.add(new City(134, "Noshki"));
        StaticData.CityList.add(new City(70, "Nowshera"));
        StaticData.CityList.add(new City(30, "Okara"));
        StaticData.CityList.add(new City(33, "Others"));
        StaticData.CityList.add(new City(12, "Outside Pakistan"));
        StaticData.CityList.add(new City(135, "Pak Pattan"));
        StaticData.CityList.add(new City(206, "Pano Aqil"));
        StaticData.CityList.add(new City(55, "Parachinar"));
        StaticData.CityList.add(new City(199, "Pasrur"));
        StaticData.CityList.add(new City(173, "Pattoki"));
        StaticData.CityList.add(new City(189, "Phalia"));
        StaticData.CityList.add(new City(179, "Pind Dadan Khan"));
        StaticData.CityList.add(new City(87, "Pirmahal"));
        StaticData.CityList.add(new City(136, "Quaidabad"));
        StaticData.CityList.add(new City(32, "Rahim Yar Khan"));
        StaticData.CityList.add(new City(137, "Raiwind"));
        StaticData.CityList.add(new City(46, "Rawalakot"));
        StaticData.CityList.add(new City(170, "Sadiqabad"));
        StaticData.CityList.add(new City(34, "Sahiwal"));
        StaticData.CityList.add(new City(186, "Sakrand"));
        StaticData.CityList.add(new City(198, "Sambrial"));
        StaticData.CityList.add(new City(171, "Samundri"));
        StaticData.CityList.add(new City(18, "Sargodha"));
        StaticData.CityList.add(new City(193, "Shahkot"));
        StaticData.CityList.add(new City(176, "Shakargarh"));
        StaticData.CityList.add(new City(138, "Sharaqpur"));
        StaticData.CityList.add(new City(25, "Sheikhupura"));
        StaticData.CityList.add(new City(208, "Sheringal"));
        StaticData.CityList.add(new City(139, "Shikarpur"));
        StaticData.CityList.add(new City(177, "Shorkot"));
        StaticData.CityList.add(new City(140, "Sibi"));
        StaticData.CityList.add(new City(73, "Skardu"));
        StaticData.CityList.add(new City(43, "Sudhnuti"));
        StaticData.CityList.add(new City(90, "Sukkur"));
        StaticData.CityList.add(new City(69, "Swabi"));
        StaticData.CityList.add(new City(63, "Swat"));
        StaticData.CityList.add(new City(155, "Tandlianwala"));
        StaticData.CityList.add(new City(141, "Tando Jam"));
        StaticData.CityList.add(new City(205, "Tarnab Farm"));
        StaticData.CityList.add(new City(42, "Taxila"));
        StaticData.CityList.add(new City(142, "Thatta"));
        StaticData.CityList.add(new City(88, "Toba Tek Singh"));
        StaticData.CityList.add(new City(39, "Topi"));
        StaticData.CityList.add(new City(56, "Torkam"));
        StaticData.CityList.add(new City(157, "Turbat"));
        StaticData.CityList.add(new City(148, "Uthal"));
        StaticData.CityList.add(new City(143, "Vehari"));
        StaticData.CityList.add(new City(24, "Wah Cantt"));
        StaticData.CityList.add(new City(57, "Wana"));
        StaticData.CityList.add(new City(144, "Wazirabad"));
        StaticData.CityList.add(new City(178, "Yazman"));
        StaticData.CityList.add(new City(145, "Zafarabad"));
        StaticData.CityList.add(new City(184, "Zafarwal"));
        StaticData.CityList.add(new City(146, "Zhob"));
        StaticData.CityList.add(new City(147, "Ziarat"));


        // Mobile prefixes for codeSp, kept as strings so their leading zero is sent as part of the
        // phone parameter.
        StaticData.codeList.add("0300");
        StaticData.codeList.add("0301");
        StaticData.codeList.add("0302");
        StaticData.codeList.add("0303");
        StaticData.codeList.add("0304");
        StaticData.codeList.add("0305");
        StaticData.codeList.add("0306");
        StaticData.codeList.add("0307");
        StaticData.codeList.add("0308");
        StaticData.codeList.add("0310");
        StaticData.codeList.add("0311");
        StaticData.codeList.add("0312");
        StaticData.codeList.add("0313");
        StaticData.codeList.add("0314");
        StaticData.codeList.add("0315");
        StaticData.codeList.add("0316");
        StaticData.codeList.add("0317");
        StaticData.codeList.add("0318");
        StaticData.codeList.add("0320");
        StaticData.codeList.add("0321");
        StaticData.codeList.add("0322");
        StaticData.codeList.add("0323");
        StaticData.codeList.add("0324");
        StaticData.codeList.add("0325");
        StaticData.codeList.add("0326");
        StaticData.codeList.add("0327");
        StaticData.codeList.add("0328");
        StaticData.codeList.add("0330");
        StaticData.codeList.add("0331");
        StaticData.codeList.add("0332");
        StaticData.codeList.add("0333");
        StaticData.codeList.add("0334");
        StaticData.codeList.add("0335");
        StaticData.codeList.add("0336");
        StaticData.codeList.add("0337");
        StaticData.codeList.add("0338");
        StaticData.codeList.add("0340");
        StaticData.codeList.add("0341");
        StaticData.codeList.add("0342");
        StaticData.codeList.add("0343");
        StaticData.codeList.add("0344");
        StaticData.codeList.add("0345");
        StaticData.codeList.add("0346");
        StaticData.codeList.add("0347");
        StaticData.codeList.add("0348");
    }
}
