/*
 * ViewModel exposing a Clas list from SampleDataOne as LiveData, loaded once when the ViewModel is
 * created.
 */
package com.telmero.feng.KotlinClasses.test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmero.feng.dataStructures.Clas
import com.telmero.utils.SampleDataOne

class ClassesViewModel : ViewModel() {

    val mClassesList = MutableLiveData<List<Clas>>()

    init {
        // postValue hands the list to the main thread, so it is set later rather than at once.
        mClassesList.postValue(SampleDataOne.getClassesList())
    }

}
