/*
 * Lets the user edit their name, phone, city and profile image, then sends the changes through
 * UpdateProfileViewModel. A picked image arrives in onActivityResult, which keeps a local copy in
 * mImage so that updateProfile can upload it later. On a success response the user is saved, the
 * shared StaticData image fields are updated so other screens can see the change, and the fragment
 * goes back. The view model is bound to the layout only once the activity is created.
 */
package com.telmero.profile

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import br.com.ilhasoft.support.validation.Validator

import com.bumptech.glide.Glide
import com.github.razir.progressbutton.bindProgressButton
import com.telmero.feng.R
import com.telmero.feng.api.ResponseBody
import com.telmero.feng.data.MSG_UPDATE_SUCCESS
import com.telmero.feng.dataStructures.StaticData
import com.telmero.feng.databinding.FragmentUpdateProfileBinding
import com.telmero.model.RequestState
import com.telmero.utils.ImagePicker
import com.telmero.utils.REQUEST_IMAGE
import com.telmero.utils.Helpers.Companion.makeProgressButton
import com.telmero.utils.Helpers.FileHelper.createSelectedFileCopy
import com.jaiselrahman.filepicker.model.MediaFile
import com.evreren.fa.model.City
import com.evreren.fa.model.User

import java.io.File

import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateProfileFragment : Fragment() {
    val mViewModel: UpdateProfileViewModel by viewModel()
    private lateinit var binding: FragmentUpdateProfileBinding
    /**
     * Stays null when no image was picked or the picked one was too large, so the update then
     * sends no image.
     */
    private var mImage: File? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout, such as the view model's fields, refresh the views.
        binding.lifecycleOwner = this
        binding.memberImage.setOnClickListener {
            // request code checked again in onActivityResult
            ImagePicker(requireContext(), this).start()
        }
        // Needed before makeProgressButton is used on updateProfile, so the button's progress
        // drawing follows the view lifecycle.
        viewLifecycleOwner.bindProgressButton(binding.updateProfile)
        binding.updateProfile.setOnClickListener {
            updateProfile()
        }
        return binding.root
    }

    private fun updateProfile() {
        val validator = Validator(binding)
        val name = binding.fullName.text.toString()
        // Code and number are joined with no separator, e.g. "+90" and "5551234567" give
        // "+905551234567".
        val phone = binding.phoneCode.text.toString() + binding.phone.text.toString()
        // Assumes the spinner adapter holds City objects; the placeholder entry has id 0.
        val cityId = (binding.spCity.selectedItem as City).id
        // Fields are read before validation, but the request is sent only when every bound rule
        // passes.
        if (validator.validate()) {
            binding.updateProfile.makeProgressButton(R.string.updating)
            mViewModel.setState(RequestState.LOADING)
            mViewModel.updateProfile(
                fullName = name,
                phone = phone,
                cityId = cityId,
                profileImage = mImage
            ).observe(viewLifecycleOwner, Observer<ResponseBody<User>> {
                // A null body means the call failed, so the error message is shown instead.
                if (it.body != null) {
                    Toast.makeText(context, it.body?.message.toString(), Toast.LENGTH_SHORT)
                        .show()

                    // Only the exact success message saves the user and leaves the screen; any
                    // other message is only toasted.
                    if (it.body?.message == MSG_UPDATE_SUCCESS) {
                        mViewModel.saveUser(it.body!!)
                        StaticData.profileImgChanged = true
                        StaticData.userProfile.Profile.ImageName = it.body!!.profile.file
                        activity?.onBackPressed()
                    }
                } else
                    Toast.makeText(context, it.error?.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                // Runs on both success and failure, so the loading state always ends.
                mViewModel.setState(RequestState.DONE)
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves any earlier mImage unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            val mFiles = data?.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
            // Only the first picked file is used.
            if(!mFiles.isNullOrEmpty()){
                val selectedMediaFile: MediaFile = mFiles[0]
                // The limit is 4 * 1024 * 1024 = 4,194,304 bytes; a file of exactly that size is
                // also rejected, and the earlier mImage is kept.
                if (selectedMediaFile.size >= 4 * 1024 * 1024 /*4MB */) {
                    Toast.makeText(context, "File size must be less than 4 MB", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // The copy gives a File that can be uploaded, while the preview loads straight
                    // from the original uri.
                    mImage = selectedMediaFile.uri.createSelectedFileCopy(requireContext())
                    Glide.with(this).load(selectedMediaFile.uri).into(binding.memberImage)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so binding is already inflated here.
        initViewModel()
    }

    private fun initViewModel() {
        binding.viewModel = mViewModel
    }
}
