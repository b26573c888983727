/*
 * Gathers the app's data access behind one object. The signed-in user is stored as Gson JSON in
 * private SharedPreferences or read back from TinyDB keys, and the city list is parsed from a
 * bundled raw JSON resource. Every server method wraps a BrainUpApis call, obtained from
 * WebService, in a RetrofitLiveData that it returns instead of a finished result. Callers reach
 * the object through getInstance, which creates one Repository on first use and returns that same
 * one afterwards.
 */
package com.telmero.feng.data

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.telmero.feng.KotlinClasses.interfaces.ChaptersResponse
import com.telmero.feng.R
import com.telmero.feng.api.BrainUpApis
import com.telmero.feng.api.RetrofitLiveData
import com.telmero.feng.api.WebService
import com.telmero.feng.dataStructures.QuestionsListResponse
import com.telmero.feng.dataStructures.Quiz.TopScoresResponse
import com.telmero.feng.dataStructures.SubjectCommentsResponse
import com.telmero.feng.dataStructures.TestCategoriesResponse
import com.telmero.feng.dataStructures.posting.ComentLikeResponse
import com.telmero.feng.dataStructures.quiz.ResultSaveResponse
import com.telmero.utils.Constants
import com.telmero.utils.Helpers
import com.telmero.utils.TinyDB
import com.evreren.fa.model.City
import com.evreren.fa.model.User

class Repository(val context: Context) {

    /**
     * Created once per Repository; because getInstance keeps a single Repository, all network
     * methods share this service.
     */
    private val apiService: BrainUpApis = WebService.getBrainUpApi()

    /**
     * saveUser, getUsers and deleteUserFromPref use the same preferences file and key, so a saved
     * user stays readable until it is overwritten or deleted; apply() writes to disk
     * asynchronously.
     */
    fun saveUser(user: User) {
        val prefs: SharedPreferences = context.getSharedPreferences("com.telmero.feng", Context.MODE_PRIVATE);
        val json: String = Gson().toJson(user)
        prefs.edit().putString("onlinetestsquizzes_User", json).apply()
    }

    /**
     * Builds the profile from TinyDB, not from the preferences entry that saveUser writes. It
     * loads the stored profile object, then replaces its email, name and member id with the values
     * kept under their own separate keys.
     */
    fun getUser(): com.telmero.feng.dataStructures.User {

        val  user = TinyDB.getInstance(context).getObject(Constants.profile, com.telmero.feng.dataStructures.User::class.java) as com.telmero.feng.dataStructures.User
        user.email = TinyDB.getInstance(context).getString(Constants.userEmail)
        user.name = TinyDB.getInstance(context).getString(Constants.nameOfUser)
        user.memberId = TinyDB.getInstance(context).getString(Constants.idUser)
        return user
    }

    /**
     * Returns null when nothing has been saved, because Gson gives null for a null string, and
     * also when the stored JSON fails to parse, because the exception is swallowed.
     */
    fun getUsers(): User? {
        val prefs = context.getSharedPreferences("com.telmero.feng", Context.MODE_PRIVATE)
        var usersModel: User? = null
        val gson = Gson()
        val userData = prefs.getString("onlinetestsquizzes_User", null)
        try {
            usersModel = gson.fromJson<User>(userData, User::class.java)
        } catch (e: Exception) {

        }

        return usersModel
    }

    fun deleteUserFromPref() {
        context.getSharedPreferences("com.telmero.feng", Context.MODE_PRIVATE).edit().remove("onlinetestsquizzes_User").apply()
    }

    /**
     * Reads the raw cities resource as text and parses it as a JSON array of City on every call;
     * nothing is cached.
     */
    fun getCities(): List<City> {
        val json = Helpers.FileHelper.getTextFromResources(context, R.raw.cities)
        return Gson().fromJson(json, Array<City>::class.java).asList()
    }

    fun getQuizCategories(): RetrofitLiveData<TestCategoriesResponse> {
        return RetrofitLiveData(apiService.getTestCategories())
    }

    fun getChaptersBySubjectId(subId: Int): RetrofitLiveData<ChaptersResponse> {
        return RetrofitLiveData(apiService.getChaptersBySubId(subId))
    }

    fun postLike(memberId:Int,commentId:Int,isChild:Int): RetrofitLiveData<ComentLikeResponse> {
        return RetrofitLiveData(apiService.postLike(memberId,commentId,isChild))
    }
    fun getCommentDetailsById(commentId:Int): RetrofitLiveData<SubjectCommentsResponse> {
        return RetrofitLiveData(apiService.getCommentDetailById(commentId))
    }

    /**
     * The request always sends -1 for its first three arguments, so only the test url varies
     * between calls.
     */
    fun getTopScores(testUrl: String): RetrofitLiveData<TopScoresResponse> {
        return RetrofitLiveData(apiService.getTopScores(-1,-1,-1,testUrl))
    }

    fun getQuizDetails(testUrl: String): RetrofitLiveData<QuizDetailsResponse> {
        return RetrofitLiveData(apiService.getQuizDetails(testUrl))
    }

    /**
     * getQuestionsBySubjectId, getShortQuestions and getLongQuestions take the same subject,
     * chapter and count arguments and differ only in the endpoint they call.
     */
    fun getQuestionsBySubjectId(subjectId: Int, chapterId: String, totalQuestions: Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(
            apiService.getQuestionsBySubjectId(
                subjectId,
                chapterId,
                totalQuestions
            )
        )
    }

    fun getQuestionsByUrl(testUrl: String, top: Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(
            apiService.getQuestionsByCategoryUrl(
                testUrl, top
            )
        )
    }

    fun getShortQuestions(subjectId: Int, chapterId: String, totalQuestions: Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(
            apiService.getShortQuestions(
                subjectId,
                chapterId,
                totalQuestions
            )
        )
    }

    fun getLongQuestions(subjectId: Int, chapterId: String, totalQuestions: Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(
            apiService.getLongQuestions(
                subjectId,
                chapterId,
                totalQuestions
            )
        )
    }

    /**
     * Sends the finished test together with APP_ID; question ids and answers arrive already joined
     * into strings, so the caller decides their format.
     */
    fun saveResultOnline(memberId:Int, testTitle:String,
                         questionsIds:String, answersAttempted:String, answersIds:String,
                         min:Long, sec:Long, testUrl:String) : RetrofitLiveData<ResultSaveResponse>{
        return RetrofitLiveData(
            apiService.saveTest(
                memberId,
                testTitle,
                questionsIds,
                answersAttempted,
                answersIds,
                min,
                sec,
                testUrl,
                APP_ID
            )
        )
    }

    companion object {

        private lateinit var sInstance: Repository

        @JvmStatic
        fun getInstance(context: Context): Repository {
            // The lateinit check serves as the "not yet created" test. The context from the first
            // call is kept, and any context passed on later calls is ignored.
            if (!Companion::sInstance.isInitialized) {
                sInstance = Repository(context)
            }
            return sInstance
        }
    }
}
