package com.telmero.ui.main

import androidx.lifecycle.ViewModel
import com.evreren.fa.model.User
import com.telmero.feng.data.PrefRepository

/**
 * The home screen's state: the signed-in user.
 */
class MainViewModel(private val prefRepository: PrefRepository) : ViewModel() {

    val user: User? get() = prefRepository.getUser()
}
