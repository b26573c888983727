/*
 * ViewModel holding a dark-mode flag as LiveData, set to false at creation so observers get a
 * value.
 */
package com.telmero.feng.KotlinClasses.imagezoom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageZoomViewModel : ViewModel() {

    internal val darkMode = MutableLiveData<Boolean>()

    init {
        darkMode.value = false
    }

}
