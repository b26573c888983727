/*
 * Shows a password-recovery form: the button validates the bound fields, turns into a progress
 * button and asks LoginViewModel to recover the password for the entered email. The returned
 * LiveData is observed on the view lifecycle. Each response is shown as a toast with its note or
 * error, and the view model state is set back to DONE. The view model is attached to the layout
 * only in onActivityCreated, after onCreateView has built the binding.
 */
package com.evreren.fa.ui.account.recoverPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import br.com.ilhasoft.support.validation.Validator
import com.github.razir.progressbutton.bindProgressButton
import com.telmero.feng.R
import com.telmero.feng.api.ResponseBody
import com.telmero.feng.databinding.FragmentRecoverPasswordBinding
import com.telmero.model.RequestState
import com.telmero.ui.account.login.LoginViewModel
import com.telmero.utils.Helpers
import com.evreren.ilamkidunya.css.model.SubscribeResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverPasswordFragment : Fragment() {

  private lateinit var binding: FragmentRecoverPasswordBinding
  private val mViewModel: LoginViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentRecoverPasswordBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = this
    viewLifecycleOwner.bindProgressButton(binding.btnRecoverPassword)
    binding.btnRecoverPassword.apply {
      setOnClickListener {
        recoverPassword()
      }
    }
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    binding.viewModel = mViewModel
  }

  private fun recoverPassword() {
    // When validation fails nothing else happens: no request is sent and the button is not put
    // into progress.
    if (Validator(binding).validate()) {
      Helpers.makeProgressButton(binding.btnRecoverPassword, R.string.sending_email)
      mViewModel.setState(RequestState.LOADING)
      mViewModel.recoverPassword(
        binding.email.text.toString()
      )
        .observe(viewLifecycleOwner) { body: ResponseBody<SubscribeResponse> ->
          Toast.makeText(context, body.body?.note ?: body.error?.message, Toast.LENGTH_LONG).show()
          mViewModel.setState(RequestState.DONE)
        }
    }
  }
}
