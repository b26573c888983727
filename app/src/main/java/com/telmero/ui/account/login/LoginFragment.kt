/*
 * Signs a user in through three routes: an email and password form sent through the view model, a
 * Facebook button that drives a hidden SDK login button, and Google sign-in started as an activity
 * for result. The check field records which social flow was started, so onActivityResult can pass
 * the result to Facebook's callback manager or to handleSignInResult. Successful logins fill
 * StaticData, persist values with TinyDB and SharedPreferences, and open MainActivity, or for the
 * form path may first ask checkSetting whether to open MainActivity or Selection_Activity.
 * initViewModel runs from onActivityCreated, after onCreateView has set binding, which it reads.
 */
package com.telmero.ui.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.ilhasoft.support.validation.Validator
import com.facebook.FacebookSdk
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telmero.feng.R
import com.telmero.feng.activities.Selection_Activity
import com.telmero.feng.data.APP_ID
import com.telmero.feng.data.MSG_LOGIN_SUCCESS
import com.telmero.feng.dataStructures.StaticData
import com.telmero.feng.databinding.FragmentLoginBinding
import com.telmero.model.RequestState
import com.telmero.utils.Constants
import com.telmero.utils.Helpers
import com.telmero.utils.MainActivity
import com.telmero.utils.TinyDB
import com.evreren.fa.model.User
import com.evreren.fa.ui.account.recoverPassword.RecoverPasswordFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment(), View.OnClickListener {

    /**
     * Koin supplies this view model; it provides form login, the settings check, saveUser,
     * socialLogin, the Facebook callback manager and the Facebook result LiveData.
     */
    private val mViewModel: LoginViewModel by viewModel()
    /**
     * Assigned in onCreateView; every method that reads it must run after that, or the lateinit
     * access throws.
     */
    private lateinit var binding: FragmentLoginBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // lifecycleOwner lets LiveData used in the layout update the views, and onViewClick routes
        // layout clicks to onClick below.
        binding.lifecycleOwner = this
        binding.onViewClick = this
        // Ties the login button's progress drawable to the view lifecycle so
        // Helpers.makeProgressButton can show loading on it.
        viewLifecycleOwner.bindProgressButton(binding.btnLogin)
        // The visible Facebook button only shows loading and sets check to 1, then configures the
        // SDK button btnFb and clicks it in code.
        binding.fbLogin.setOnClickListener {
            Helpers.makeProgressButton(binding.fbLogin, R.string.loading)
            check = 1
            // Giving btnFb this fragment makes the Facebook login result arrive in this fragment's
            // onActivityResult.
            binding.btnFb.fragment = this
            binding.btnFb.setReadPermissions("email", "public_profile")
            binding.btnFb.callOnClick()
        }

        // Sets check to 2 and builds options that ask for an ID token for webClientId and for the
        // email address.
        binding.btnGmailLogin.setOnClickListener {
            Helpers.makeProgressButton(binding.btnGmailLogin, R.string.loading)
            check = 2
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build()

            mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            val signInIntent = mGoogleSignInClient!!.signInIntent
            // The result comes back to onActivityResult with RC_SIGN_IN, which is 0.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
        return binding.root
    }

    @Deprecated(message = "Deprecated because of Social Login System")
    override fun onClick(v: View?) {
        // Only the login button and the forgot password view are handled; any other id does
        // nothing.
        when (v?.id) {
            R.id.btn_login -> {
                loginUser()
            }
            // Adds the recovery screen over the activity's content root and puts it on the back
            // stack, so Back removes it and shows this form again.
            R.id.forgot_password -> parentFragmentManager.beginTransaction()
                .add(android.R.id.content, RecoverPasswordFragment()).addToBackStack(null).commit()
        }
    }

    @Deprecated(message = "Deprecated Method, Because of Social Login system.")
    private fun loginUser() {
        // Validator checks the bound fields against rules declared in the layout; when validation
        // fails, no request is sent.
        val validation = Validator(binding)
        if (validation.validate()) {
            Helpers.makeProgressButton(binding.btnLogin, R.string.loading)
            mViewModel.setState(RequestState.LOADING)
            mViewModel.loginUser(binding.email.text.toString(), binding.password.text.toString())
                .observe(viewLifecycleOwner) {
                    // A null body is treated as failure and the error message is shown instead.
                    if (it.body != null) {
                        Toast.makeText(context, "" + it.body!!.message, Toast.LENGTH_SHORT).show()

                        // The server message is shown in every case, but only an exact match with
                        // MSG_LOGIN_SUCCESS goes on to save data and navigate.
                        if (it.body!!.message == MSG_LOGIN_SUCCESS) {

                            val editor = requireActivity().application
                                .getSharedPreferences("com.telmero.feng", Context.MODE_PRIVATE).edit()

                            val db = TinyDB(requireActivity().application)
                            db.putBoolean(Constants.loging, true)
                            with(editor) {
                                this.putString(
                                    "email",
                                    binding.email.text.toString()
                                )
                                this.putString(
                                    "password",
                                    binding.password.text.toString()
                                )
                                this.putString("userId",it.body!!.profile.memberID.toString())
                            }

                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            editor.apply()
                            StaticData.idUser = it.body!!.profile.memberID.toString()
                            db.putString(Constants.idUser, StaticData.idUser)
                            StaticData.nameOfUser = it.body!!.profile.fullName.toString()
                            db.putString(Constants.nameOfUser, StaticData.nameOfUser)

                            StaticData.userCity = it.body!!.profile.cityId.toString()
                            db.putInt(
                                Constants.cityID,
                                it.body!!.profile.cityId
                            )
                            StaticData.userEmail = binding.email.text.toString()
                            db.putString(Constants.userEmail, binding.email.text.toString())

                            // The branch reads StaticData.userProfile, not the response just
                            // received, so it depends on whatever profile StaticData already
                            // holds. Type 1 sets fixed values and goes straight to MainActivity
                            // with no settings check.
                            if (StaticData.userProfile.Profile.collegeAdmissionType == 1) {
                                StaticData.colgLevel = "3"
                                StaticData.colgKeyword = ""
                                StaticData.colgCati = "-1"
                                StaticData.admissionLevel = "6"
                                StaticData.admissionKeyword = "https://www.school.example/fa/"
                                saveLoginAndNext(it.body!!)
                            } else {
                                // Any other admission type checks studyType: "0" sets category "5"
                                // and one class url, and any other value sets category "2" and the
                                // other; AppId is 58 either way and the url is also saved to
                                // TinyDB.
                                StaticData.colgLevel = "14"
                                StaticData.colgKeyword = "FA"
                                if (StaticData.userProfile.AppData.studyType == "0") {
                                    StaticData.colgCati = "5"
                                    StaticData.AppId = 58
                                    StaticData.classurl = "https://www.school.example/ics/"
                                    db.putString(
                                        Constants.classurl,
                                        "https://www.school.example/ics/"
                                    )
                                } else {
                                    StaticData.colgCati = "2"
                                    StaticData.AppId = 58
                                    StaticData.classurl = "https://www.school.example/fa/"
                                    db.putString(
                                        Constants.classurl,
                                        "https://www.school.example/fa/"
                                    )
                                }

                                StaticData.admissionLevel = "3"
                                StaticData.admissionKeyword = "FA"

                                // The settings check picks the next screen.
                                mViewModel.saveUser(it.body!!)
                                // saveUser has already run, so the user is stored whichever screen
                                // the settings check later opens.
                                checkSetting(it.body!!.profile.memberID.toString())

                            }
                        }

                    } else {
                        Toast.makeText(
                            context,
                            "" + it.error?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Runs after every emission, success or failure, so the loading state is
                    // cleared on both paths.
                    mViewModel.setState(RequestState.DONE)
                }
        }
    }

    /**
     * Shared by the type 1 form path and the Facebook path: saves the user, starts MainActivity
     * and finishes the host activity, so Back does not return to the login screen.
     */
    private fun saveLoginAndNext(user: User) {
        mViewModel.saveUser(user)
        val intent = Intent(activity, MainActivity::class.java)
        context?.startActivity(intent)
        activity?.finish();
    }

    /**
     * Sends APP_ID and the member id. If the body is null, nothing is saved and no screen opens,
     * so the user stays on this form.
     */
    private fun checkSetting(memberID: String) {
        mViewModel.checkSetting(
            APP_ID.toString(),
            memberID
        ).observe(viewLifecycleOwner) {
            if (it.body != null) {
                // With settings, the class, past paper and board ids are copied into StaticData
                // and TinyDB together with the profile, then MainActivity opens; without settings,
                // Selection_Activity opens so they can be chosen.
                if (it.body!!.hasSettings) {
                    StaticData.StudyClass = it.body!!.settings.studyClassID.toString()
                    StaticData.pastpaperId =
                        it.body!!.settings.pastPaperClassID.toString()
                    StaticData.boardId = it.body!!.settings.boardId.toString()
                    val db = TinyDB(requireActivity().application)
                    db.putObject(Constants.profile, StaticData.userProfile)
                    db.putString(
                        Constants.StudyTypeID,
                        it.body!!.settings.studyTypeID
                    )
                    db.putString(
                        Constants.StudyClass,
                        it.body!!.settings.studyClassID
                    )
                    db.putString(Constants.pastpaperId, StaticData.pastpaperId)
                    db.putString("PREF_MEDIUM", it.body!!.settings.medium)
                    db.putString(Constants.boardId, StaticData.boardId)
                    // This second PREF_MEDIUM write replaces the one above, storing "1" when
                    // medium is empty; for example, "" becomes "1" and "2" stays "2".
                    db.putString(
                        "PREF_MEDIUM", if (it.body!!.settings.medium != "") {
                            it.body!!.settings.medium
                        } else {
                            "1"
                        }
                    )
                    val intent = Intent(activity, MainActivity::class.java)
                    startActivity(intent)
                    activity?.finish();
                } else {
                    val intent = Intent(activity, Selection_Activity::class.java)
                    startActivity(intent)
                    activity?.finish();
                }
            }
        }
    }

    /**
     * onActivityCreated follows onCreateView, so binding is set before initViewModel uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        binding.viewModel = mViewModel

        //Facebook
        mViewModel.facebookLoginLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                val profile = com.evreren.fa.model.Profile(
                    it.email,
                    0,
                    "",
                    it.photo,
                    "",
                    it.FirstName + " " + it.LastName,
                    it.UserId,
                    "",
                    it.photo,
                    "",
                    0,
                    0,
                    it.sourceID,
                    it.membertypeID
                );
                val user = User("", false, profile)
                saveLoginAndNext(user)
            } else {
                Toast.makeText(context, "Some Unknown Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    //Google
    private var RC_SIGN_IN = 0
    /**
     * A new client is built on every Google button click and replaces the one before.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private val webClientId =
        "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // check decides the handler: 1 passes the result to the Facebook callback manager and 2
        // handles Google sign-in.
        if (check == 1) {
            mViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
        if (check == 2) {
            // In the Google flow, any request code other than RC_SIGN_IN only shows a toast.
            if (requestCode == RC_SIGN_IN) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            } else {
                Toast.makeText(
                    FacebookSdk.getApplicationContext(),
                    "Something went wrong!!!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // 1 while a Facebook login is running, 2 while a Google login is running
    private var check = 1
    /**
     * These hold the last Google account's values as written by handleSignInResult.
     */
    private var firstName = ""
    private var lastName = ""
    private var email = ""
    private var gmailId = ""
    private var imgUrl = ""
    /**
     * getResult throws ApiException when sign-in failed, and the catch shows a toast instead. Each
     * field falls back when null or empty: for example, an empty givenName becomes "Name", and a
     * missing familyName or id becomes "". The values then go to socialLogin with the two fixed
     * arguments 1 and 1.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )!!
            firstName = account.givenName?.let {
                if (it.isEmpty()) "Name"
                else it
            } ?: "Name"
            lastName = account.familyName?.let {
                if (it.isEmpty()) ""
                else it
            } ?: ""
            email = account.email?.let {
                if (it.isEmpty()) "user@gmail.com"
                else it
            } ?: "user@gmail.com"
            gmailId = account.id?.let {
                if (it.isEmpty()) ""
                else it
            } ?: ""
            // photoUrl is a Uri, so it is turned into a string before the empty check and the
            // default.
            imgUrl = account.photoUrl?.toString()?.let {
                if (it.isEmpty()) "https://images.example/profilepic/default.png"
                else it
            } ?: "https://images.example/profilepic/default.png"
            mViewModel.socialLogin(
                firstName,lastName,
                email,imgUrl,1,1)
        } catch (e: ApiException) {
            Toast.makeText(requireContext(),"something went wrong",Toast.LENGTH_LONG).show()
        }
    }

}
