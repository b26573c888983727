/*
 * Collects the sign-up form, validates it and, when both passwords match, registers the user
 * through SignUpViewModel and observes the returned LiveData. A response that carries a profile is
 * written to PrefRepository, a private SharedPreferences file, TinyDB and StaticData fields. The
 * fragment then opens Selection_Activity and finishes its host; any other response only shows a
 * toast. The binding is created in onCreateView and handed the view model in onActivityCreated, so
 * that order is required.
 */
package com.telmero.ui.account.signup

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import br.com.ilhasoft.support.validation.Validator
import com.telmero.feng.R
import com.telmero.feng.activities.Selection_Activity
import com.telmero.feng.activities.SplashActivity
import com.telmero.feng.data.APP_ID
import com.telmero.feng.data.MSG_SIGN_UP_SUCCESS
import com.telmero.feng.data.PrefRepository
import com.telmero.feng.dataStructures.StaticData
import com.telmero.feng.databinding.FragmentSignUpBinding
import com.telmero.model.RequestState
import com.telmero.utils.Constants
import com.telmero.utils.Helpers
import com.telmero.utils.TinyDB
import com.evreren.fa.model.City
import com.evreren.fa.model.SignUpModel
import com.evreren.fa.model.User
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(
    message = "Deprecated because of social login system. Use LoginFragment only. "
)
class SignUpFragment : Fragment() {

    private val mViewModel: SignUpViewModel by viewModel()
    /**
     * Holds the id of the City chosen in the spinner, reset on each registerUser call; 0 is also
     * the id of the placeholder city that SignUpViewModel puts first.
     */
    var cityId: Int = 0
    private lateinit var binding: FragmentSignUpBinding

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefRepository: PrefRepository



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The !! throws if the fragment has no host activity at this point.
        prefRepository = PrefRepository(activity?.application!!)

        binding.signUp.setOnClickListener {
            registerUser()
        }
        return binding.root
    }

    private fun registerUser() {
        // Validator runs the validation rules declared on the bound views and marks failing fields
        // itself.
        val validator = Validator(binding)
        val username: String = binding.fullName.text.toString()
        val email: String = binding.email.text.toString()
        val phone: String = binding.phone.text.toString()
        val phoneCode: String = binding.phoneCode.text.toString()
        // Plain concatenation with no separator, so code "+90" and phone "5551234" give
        // "+905551234".
        val finalPhone: String = phoneCode + phone
        val password: String = binding.password.text.toString()
        val confirm: String = binding.confirmPassword.text.toString()
        // The cast fails if nothing is selected or the selected item is not a City.
        val city = binding.spCity.selectedItem as City
        cityId = city.id

        // Built before validation, so it exists even when no request is sent.
        val userOptions = SignUpModel(username, email,
            0 , password,
            finalPhone, cityId, "",
            APP_ID ,
            "")

        // Validation is checked first and password equality second; a mismatch only flags the
        // confirm field and sends nothing.
        if (validator.validate()) {
            if (password == confirm) {
                Helpers.makeProgressButton(binding.signUp, R.string.loading)
                mViewModel.setState(RequestState.LOADING)
                // Each tap starts a new request and adds a new observer, tied to the view
                // lifecycle so it stops when the view is destroyed.
                mViewModel.registerNewUser(userOptions).observe(viewLifecycleOwner, Observer {
                    // DONE is posted for every emission, whether or not sign-up succeeded.
                    mViewModel.setState(RequestState.DONE)

                    // Success is judged only by a non-null profile; a null response or a missing
                    // profile both lead to the "User already exist" toast.
                    if (it?.body?.profile != null) {
                        prefRepository.saveUser(it.body!!)

                        Toast.makeText(context, ""+ it.body!!.message, Toast.LENGTH_SHORT).show()

                        if (it.body!!.message == MSG_SIGN_UP_SUCCESS){
                            Toast.makeText(context, ""+ it.body!!.message, Toast.LENGTH_SHORT).show()
                        }

                        val editor: SharedPreferences.Editor =
                            requireActivity().application.getSharedPreferences("evreren.com.css", Context.MODE_PRIVATE).edit()

                        val db = TinyDB(requireActivity().application)

                        editor.putString("email", binding.email.text.toString())
                        editor.putString("password", binding.password.text.toString())
                        editor.putString("userId",it.body!!.profile.memberID.toString())
                        editor.apply()

                        // StaticData keeps these values in memory, and TinyDB gets a copy under
                        // the Constants keys.
                        StaticData.idUser = it.body!!.profile.memberID.toString()


                        db.putString(Constants.idUser, StaticData.idUser)
                        StaticData.nameOfUser = it.body!!.profile.fullName.toString()
                        db.putString(Constants.nameOfUser, StaticData.nameOfUser)

                        StaticData.userCity = ""+ it.body!!.profile.cityId.toString()

                        db.putInt(Constants.cityID, StaticData.userProfile.Profile.cityID)

                        StaticData.userEmail = binding.email.text.toString()
                        db.putString(Constants.userEmail,binding.email.text.toString())


                        StaticData.userCity = "" +cityId
                        TinyDB.getInstance(getActivity()).putInt(Constants.cityID, cityId)

                        // The host activity is finished after the start, so Back does not return
                        // to the form.
                        val selectionIntent = Intent(getActivity(), Selection_Activity::class.java)
                        startActivity(selectionIntent)
                        requireActivity().finish()
                    }else {
                        Toast.makeText(context, "User already exist", Toast.LENGTH_SHORT).show()
                    }
                })
            } else {
                binding.confirmPassword.error = "Passwords must match"
            }
        }
    }

    private fun saveLoginAndNext(user: User) {
        // User logged in or Signed up, redirect to home.
        saveLogin(user)
        startActivity(Intent(activity, SplashActivity::class.java))
        // Just finish there activity.
        activity?.finish()
    }

    private fun saveLogin(user: User) {
        mViewModel.saveUser(user)
    }

    /**
     * The binding exists by now because onCreateView has run, so the layout can read the view
     * model's cities and state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = mViewModel
    }
}
