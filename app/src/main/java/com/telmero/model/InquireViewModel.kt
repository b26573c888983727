/*
 * Reads the stored cities and user from PrefRepository, puts a placeholder at the front of the
 * city list, and exposes request state and the user's city position as read-only LiveData.
 */
package com.telmero.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telmero.feng.data.PrefRepository
import com.evreren.fa.model.City
import com.evreren.fa.model.User

class InquireViewModel(app: Application) : AndroidViewModel(app) {

    val prefRepository: PrefRepository = PrefRepository(app)
    val cities: List<City>
    /**
     * Read from prefRepository on every access rather than cached.
     */
    val user: User?
        get() = prefRepository.getUser()


    private val _cities = MutableLiveData<List<City>>()
    private val _state = MutableLiveData<RequestState>()
    private val _cityPos = MutableLiveData<Int>()
    val state: LiveData<RequestState>
        get() = _state
    val cityPos: LiveData<Int>
        get() = _cityPos

    /**
     * Scans cities, placeholder included, for a matching id, then publishes and returns its index;
     * no match yields 0, the placeholder. If the first stored city has id 7, passing 7 gives 1.
     */
    private fun getUserCityPos(cityId: Int): Int {
        cities.forEachIndexed { idx, city ->
            if (city.id == cityId) {
                _cityPos.value = idx
                return idx
            }
        }
        _cityPos.value = 0
        return 0
    }

    init {
        val mCities: MutableList<City> = arrayListOf()
        // Placeholder at index 0, so each stored city sits one position later than in
        // prefRepository.getCities().
        mCities.add(City(0, "", "Select A City"))
        mCities.addAll(prefRepository.getCities())
        cities = mCities
    }

}
