/*
 * Backs the login screen. Email/password login, the settings check and password recovery go
 * straight to the repository, and saving the user and logout go to preferences. Facebook login is
 * handled here: init registers a callback with the Facebook LoginManager against callbackManager.
 * On success, a Graph "me" request fetches profile fields, and getFacebookData builds a Bundle and
 * calls socialLogin. socialLogin posts LOADING and then DONE or ERROR to state, and posts a
 * successful response body to facebookLoginLiveData. Cancel and error show a toast and post DONE.
 */
package com.telmero.ui.account.login

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.api.WebService
import com.telmero.feng.data.APP_ID
import com.telmero.feng.data.FSCRepositry
import com.telmero.feng.data.PrefRepository
import com.telmero.model.RequestState
import com.telmero.model.SocialResponse
import com.evreren.fa.model.CheckSetting
import com.evreren.fa.model.User
import com.evreren.ilamkidunya.css.model.SubscribeResponse
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(
    val app: Application,
    private val prefRepository: PrefRepository,
    private val repository: FSCRepositry
) : ViewModel() {
    /**
     * Written only through setState, so the coroutines and network callbacks in this class can
     * update it from any thread.
     */
    private val _state = MutableLiveData<RequestState>()
    val state: LiveData<RequestState> = _state
    /**
     * Facebook results reach this class only through this instance, because init registers the
     * callback against it.
     */
    val callbackManager = CallbackManager.Factory.create()
    /**
     * Receives the body of a successful social login response, which may be null because the body
     * type is nullable.
     */
    private val _facebookLoginLiveData = MutableLiveData<SocialResponse>()
    val facebookLoginLiveData: LiveData<SocialResponse> = _facebookLoginLiveData

    init {
        loginManager()
    }

    private fun loginManager() {
        viewModelScope.launch(Dispatchers.IO) {
            LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val request =
                            GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                                getFacebookData(`object`)
                            }
                        // The Graph API returns only the requested fields, so this list limits
                        // which keys getFacebookData can find.
                        val parameters = Bundle()
                        parameters.putString(
                            "fields",
                            "id, first_name, last_name, email,gender, birthday, location"
                        )
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        Toast.makeText(
                            app, "Request Canceled",
                            Toast.LENGTH_SHORT
                        ).show()
                        setState(RequestState.DONE)
                    }

                    override fun onError(exception: FacebookException) {
                        Log.d("TAG", "error is $exception")
                        Toast.makeText(app, "Something went wrong", Toast.LENGTH_SHORT).show()
                        setState(RequestState.DONE)
                    }
                }
            )
        }
    }

    /**
     * Returns a Bundle with profile_pic, idFacebook and, when present, first_name (first and last
     * name joined by a space) and email. It returns null when object is null, a JSON read fails or
     * the URL is malformed. If parsing gets past the URL and name reads, it also starts
     * socialLogin.
     */
    fun getFacebookData(`object`: JSONObject?): Bundle? {
        try {
            return if (`object` != null) {
                val bundle = Bundle()
                // A missing id makes getString throw JSONException, which is caught by the outer
                // catch, so no login is attempted.
                val id = `object`.getString("id")
                try {
                    val profile_pic = URL("https://graph.facebook.com/$id/picture?type=large")
                    bundle.putString("profile_pic", profile_pic.toString())
                    bundle.putString("idFacebook", id)
                    var email = ""
                    var name = ""
                    var last_name = ""
                    // last_name is read with getString whenever first_name exists, so a response
                    // without last_name ends in the outer JSONException catch with no login.
                    if (`object`.has("first_name")) {
                        name = `object`.getString("first_name")
                        last_name = `object`.getString("last_name")
                        bundle.putString(
                            "first_name",
                            `object`.getString("first_name") + " " + `object`.getString("last_name")
                        )
                    }
                    if (`object`.has("email")) {
                        email = `object`.getString("email").also {
                            bundle.putString("email",  it)
                        }
                    }
                    if (email.isEmpty()) {
                        socialLogin(
                            name,
                            last_name,
                            "$id@facebook.com",
                            profile_pic.toString(),
                            2,
                            1
                        )
                    } else {
                        socialLogin(name, last_name, email, profile_pic.toString(), 2, 1)
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }
                bundle
            } else {
                Log.d("Error", "Error parsing JSON")
                null
            }
        } catch (e: JSONException) {
            Log.d("Error", "Error parsing JSON")
        }
        // Reached only after a JSONException, since every other path returns earlier.
        return null
    }

    /**
     * Sends the profile to the social login endpoint with APP_ID. It reports progress only through
     * state and facebookLoginLiveData and returns nothing.
     */
    fun socialLogin(
        firstName: String,
        lastName: String,
        email: String,
        url: String,
        sourceId: Int,
        memberId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            setState(RequestState.LOADING)
            val call = WebService.loginFB().socialLogin(
                firstName,
                lastName,
                email,
                url,
                sourceId,
                memberId,
               APP_ID
            )
            call.enqueue(object : Callback<SocialResponse?> {
                override fun onFailure(call: Call<SocialResponse?>, t: Throwable) {
                    Toast.makeText(app, t.message, Toast.LENGTH_SHORT).show()
                    setState(RequestState.ERROR)
                }

                override fun onResponse(
                    call: Call<SocialResponse?>,
                    response: Response<SocialResponse?>
                ) {
                    // DONE is posted for any HTTP response, including non-2xx. ERROR is posted
                    // only when the call itself fails.
                    setState(RequestState.DONE)
                    if (response.isSuccessful) {
                        // postValue: safe from whichever thread Retrofit calls back on.
                        _facebookLoginLiveData.postValue(response.body())
                    } else {
                        // On a non-2xx response, the HTTP status message is shown and
                        // facebookLoginLiveData keeps its previous value.
                        Toast.makeText(app, response.message(), Toast.LENGTH_SHORT).show()
                    }
                }

            })

        }
    }

    /**
     * postValue keeps only the latest value until the main thread runs, so LOADING followed
     * quickly by DONE may reach observers as DONE alone.
     */
    fun setState(state: RequestState) {
        _state.postValue(state)
    }

    /**
     * Returns the repository's LiveData without touching state, so the caller must observe it for
     * the result.
     */
    fun loginUser(email: String, password: String): RetrofitLiveData<User> {
        return repository.login(email, password)
    }

    fun checkSetting(appId: String, memberId: String): RetrofitLiveData<CheckSetting> {
        return repository.checkSetting(appId, memberId)
    }

    /**
     * Stores the user through prefRepository; logout removes it again.
     */
    fun saveUser(user: User) {
        prefRepository.saveUser(user)
    }

    fun recoverPassword(email: String): RetrofitLiveData<SubscribeResponse> {
        return repository.recoverPassword(email)
    }

    fun logout() {
        prefRepository.deleteUserFromPref()
    }
}
