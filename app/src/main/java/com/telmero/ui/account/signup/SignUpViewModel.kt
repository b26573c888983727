/*
 * Provides the sign-up screen with a city list and a request state, and passes registration and
 * user saving to the two repositories given to its constructor. The city list is built once in
 * init: a placeholder with id 0, then the cities stored in PrefRepository. registerNewUser hands
 * back the repository's RetrofitLiveData without keeping it.
 */
package com.telmero.ui.account.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.data.FSCRepositry
import com.telmero.feng.data.PrefRepository
import com.telmero.model.RequestState
import com.evreren.fa.model.City
import com.evreren.fa.model.SignUpModel
import com.evreren.fa.model.User

@Deprecated(
    message = "Deprecated because of social login system. Use LoginViewModel only for login "
)
class SignUpViewModel(
    private val prefRepository: PrefRepository,
    private val repository: FSCRepositry
) : ViewModel() {

    private val _cities = MutableLiveData<List<City>>()
    private val _state = MutableLiveData<RequestState>()
    val cities: LiveData<List<City>> get() = _cities
    val state: LiveData<RequestState> get() = _state

    init {
        // The placeholder keeps the list non-empty; two stored cities give three entries.
        with (ArrayList<City>()) {
            add(City(0, "", "Select A City"))
            addAll(prefRepository.getCities())
            _cities.value = this
        }
    }

    /**
     * Every call starts a new request, and nothing is cached between calls.
     */
    fun registerNewUser(signUpOptions: SignUpModel): RetrofitLiveData<User> = repository.signUp(signUpOptions)

     fun saveUser(user: User) {
         prefRepository.saveUser(user)
     }
     /**
      * postValue works from any thread, but if several values are posted before the main thread
      * runs, only the last one is delivered.
      */
     fun setState(state: RequestState) { _state.postValue(state) }


}
