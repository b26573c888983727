/*
 * Persists the signed-in user and settings as Gson JSON in private shared preferences and loads
 * the city list from a raw resource. Each save overwrites the single key it writes, and the
 * getters parse that JSON back, returning null when nothing is stored or parsing fails.
 */
package com.telmero.feng.data

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.telmero.feng.R
import com.telmero.utils.Helpers
import com.evreren.fa.model.City
import com.evreren.fa.model.Profile
import com.evreren.fa.model.SettingModel
import com.evreren.fa.model.User

class PrefRepository(private val app: Application) {

    private val prefs = app.getSharedPreferences("com.telmero.feng", Context.MODE_PRIVATE)

    fun saveUser(user: User){
        val userJson=Gson().toJson(user)
        prefs.edit().putString("onlinetestsquizzes_User",userJson).apply()
    }

    /**
     * The member a classic sign-in or sign-up answered with (the legacy account answer), stored
     * as the signed-in user the other screens read.
     */
    fun saveUser(legacyUser: com.telmero.feng.dataStructures.User, email: String) {
        val p = legacyUser.Profile
        // The full name joins first and last with one space, so "Sara" and "Khan" become "Sara
        // Khan"; fields the legacy profile lacks are filled with empty strings or 0.
        saveUser(User(p.message, true, Profile(email, p.cityID, "", "", "", p.firstName + " " + p.lastName,
            p.MemberID, p.mobileNumber, "", "", 0, 0, "", p.memberTypeID)))
    }

    fun saveSetting(settingModel: SettingModel){
        val settingJson=Gson().toJson(settingModel)
        prefs.edit().putString("setting_user",settingJson).apply()
    }

    /**
     * The resource is read and parsed again on every call.
     */
    fun getCities():List<City>{
        val citiesJson = Helpers.FileHelper.getTextFromResources(app, R.raw.cities)
        return Gson().fromJson(citiesJson, Array<City>::class.java).asList()
    }

    fun getUser(): User? {
        val userJson=prefs.getString("onlinetestsquizzes_User",null)
        // A missing key gives a null string, which Gson turns into null.
        return try{Gson().fromJson(userJson, User::class.java)}catch (e:Exception){null}
    }

    fun getSetting(): SettingModel? {
        val settingJson=prefs.getString("setting_user",null)
        return try{Gson().fromJson(settingJson, SettingModel::class.java)}catch (e:Exception){null}

    }

    /**
     * Only the user entry is removed; the saved settings remain.
     */
    fun deleteUserFromPref(){
        prefs.edit().remove("onlinetestsquizzes_User").apply()
    }

}
