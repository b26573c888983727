/*
 * Holds state for the profile edit screen: the cached user, a city list with a placeholder at
 * index 0, and the list position of the user's city. Updates go to the repository under the cached
 * user's member id. The state LiveData tracks the request progress that the fragment sets.
 */
package com.telmero.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.data.FSCRepositry
import com.telmero.feng.data.PrefRepository
import com.telmero.model.RequestState
import com.evreren.fa.model.City
import com.evreren.fa.model.User

import java.io.File

class UpdateProfileViewModel(
    private val prefRepository: PrefRepository,
    private val repository: FSCRepositry
) : ViewModel() {
    private val _user = MutableLiveData<User>()
    private val _cities = MutableLiveData<List<City>>()
    private val _cityPos = MutableLiveData<Int>()

    val user: LiveData<User>
        get() = _user
    private val _state = MutableLiveData<RequestState>()

    val cities: LiveData<List<City>>
        get() = _cities
    val cityPos: LiveData<Int>
        get() = _cityPos
    val state : LiveData<RequestState>
        get() = _state

    /**
     * Order matters: _cities must be filled before getUserCityPos, which reads cities.value with
     * !!.
     */
    init {
        _user.value = currentUser()
        val cityList = mutableListOf<City>()
        // Id 0 means an unset city falls back to this placeholder.
        cityList.add(City( 0,"", "Select A City"))
        cityList.addAll(prefRepository.getCities())
        _cities.value = cityList
        // A missing user, profile or city id falls back to 0, which matches the placeholder.
        getUserCityPos(user.value?.profile?.cityId ?: 0)
    }

    fun currentUser(): User? = prefRepository.getUser()

    fun saveUser(user: User) {
       prefRepository.saveUser(user)
    }

    fun updateProfile(fullName: String, phone: String, cityId: Int, profileImage : File?): RetrofitLiveData<User> {
        // Falls back to member id 0 when no user is cached.
        val memberId = user.value?.profile?.memberID ?: 0

        return repository.updateProfile(memberId, fullName, phone, cityId,  profileImage)
    }


    /**
     * Scans linearly and takes the first match; e.g. cityId 7 stored at index 3 sets 3, and no
     * match sets 0, the placeholder.
     */
    private fun getUserCityPos(cityId: Int): Int {

        cities.value!!.forEachIndexed { index, it ->
            if (it.id == cityId) {
                _cityPos.value = index
                return index
            }
        }

        _cityPos.value = 0
        return 0
    }

    fun setState(state: RequestState){
        // postValue allows calls from any thread, but delivery is asynchronous, so rapid LOADING
        // then DONE may surface only DONE.
        _state.postValue(state)
    }

}
