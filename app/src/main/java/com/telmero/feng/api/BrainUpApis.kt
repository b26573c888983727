/*
 * Declares the Retrofit endpoints used for the dashboard, quizzes, tests, comments, chapters,
 * questions, auth, settings and the feed. Each method returns a Call that callers run themselves,
 * and each path resolves against the base URL of the Retrofit instance that creates this
 * interface. Query parameters are added to the URL, and a null value is left out. postComment
 * sends each text field as a named multipart part, plus an optional file part that carries its own
 * name and is skipped when null. getFeed is the only method that sends a request body; it is
 * converted by the Retrofit instance's converter.
 */
package com.telmero.feng.api

import com.telmero.feng.KotlinClasses.interfaces.ChaptersResponse
import com.telmero.feng.KotlinClasses.interfaces.QuizResponse
import com.telmero.feng.KotlinClasses.interfaces.RecoverPwdResponse
import com.telmero.feng.data.QuizDetailsResponse
import com.telmero.feng.dataStructures.DashboardItemsResponse
import com.telmero.feng.dataStructures.PageOption
import com.telmero.feng.dataStructures.QuestionsListResponse
import com.telmero.feng.dataStructures.Quiz.TopScoresResponse
import com.telmero.feng.dataStructures.SubjectCommentsResponse
import com.telmero.feng.dataStructures.TestCategoriesResponse
import com.telmero.feng.dataStructures.User
import com.telmero.feng.dataStructures.posting.ComentLikeResponse
import com.telmero.feng.dataStructures.posting.CommentPostResponse
import com.telmero.feng.dataStructures.quiz.ResultSaveResponse
import com.telmero.feng.retrofit.AppSettings
import com.telmero.model.FbResponse
import com.telmero.model.SocialResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface BrainUpApis {

    /**
     * Row and Top are sent as given, the same pair used by getPopularQuiz and getCommentsByUrl.
     */
    @GET("sectionactivity/sectionactivity.asmx/DashboardForOTSNew")
    fun getLatestNews(
        @Query("Row") row: Int,
        @Query("Top") top: Int,
        @Query("AppID") appId: Int,
    ):
            Call<DashboardItemsResponse>

    @GET("BrainUp_App/BrainUpFunctions.asmx/BrainUpAppPopularQuizes")
    fun getPopularQuiz(@Query("Row") row: Int, @Query("Top") top: Int): Call<QuizResponse>

    @GET("ots/OTSFunctions.asmx/GetTestDetailByTestUrl")
    fun getQuizDetails(
        @Query("Url") testUrl: String

    )
            : Call<QuizDetailsResponse>

    /**
     * isNATOrGat defaults to true for Kotlin callers, and it is still sent each time as the text
     * "true" or "false". Here ChapterIDs is a single Int, while the question endpoints take a
     * String.
     */
    @GET("ots/OTSFunctions.asmx/GetTopScrores")
    fun getTopScores(
        @Query("ClassID") classId: Int,
        @Query("SubjectID") subjectId: Int,
        @Query("ChapterIDs") chapterIDs: Int,
        @Query("Url") url: String,
        @Query("isNATOrGat") isNATOrGat: Boolean = true
    )
            : Call<TopScoresResponse>

    @GET("otsnew/OTSNEW.asmx/GetCustomTests")
    fun getTestCategories(

    )
            : Call<TestCategoriesResponse>

    @GET("otsnew/OTSNEW.asmx/GetSpecialTestQuestionsByCategoryUrl")
    fun getQuestionsByCategoryUrl(
        @Query("CategoryUrl") categoryUrl: String,
        @Query("Top") top: Int,
    )
            : Call<QuestionsListResponse>

    @GET("otsnew/OTSNEW.asmx/GetQuestionsBySubjectID")
    fun getQuestionsBySubjectId(
        @Query("SubjectID") subjectId: Int,
        @Query("chapterId") chapterId: String,
        @Query("Top") top: Int,

        )
            : Call<QuestionsListResponse>

    /**
     * QuestionsIDs, AnswersAttempted and AnswersIds are single strings, so callers must join their
     * lists in the format the server expects before the call. Elapsed time is split into minutes
     * and seconds as Long.
     */
    @GET("ots/OTSFunctions.asmx/SaveTest_N")
    fun saveTest(
        @Query("MemberID") memberId: Int,
        @Query("TestTitle") title: String,
        @Query("QuestionsIDs") questIDs: String,
        @Query("AnswersAttempted") ansAttempt: String,
        @Query("AnswersIds") ansIDs: String,
        @Query("minutes") minutes: Long,
        @Query("seconds") seconds: Long,
        @Query("TestUrl") url: String,
        @Query("APPID") appId: Int,
    )
            : Call<ResultSaveResponse>

    //Commenting Apis
    @GET("Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl")
    fun getCommentsByUrl(
        @Query("Row") row: Int,
        @Query("Url") url: String,
    ):
            Call<SubjectCommentsResponse>

    //posting Comment
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments")
    fun postComment(
        @Part("AppID") appId: RequestBody,
        @Part("comments") comment: RequestBody,
        @Part("txtName") name: RequestBody,
        @Part("txtEmail") email: RequestBody,
        @Part("YouTubeLink") ytLink: RequestBody,
        @Part("SectionName") sectionName: RequestBody,
        @Part fileName: MultipartBody.Part?,
        @Part("FileType") fileType: RequestBody,
        @Part("url") url: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * This endpoint is a GET under the BA-App service path, unlike the other comment calls;
     * isChild is sent as an Int, not a Boolean.
     */
    @GET("BA-App/BAServices.asmx/AddDeleteLikedOption")
    fun postLike(
        @Query("MemberID") memberId: Int,
        @Query("CommentID") commentId: Int,
        @Query("isChild") isChild: Int,
    ): Call<ComentLikeResponse>

    @GET("Comments_Notification/Comments_Notification.asmx/CommentByCommentID")
    fun getCommentDetailById(
        @Query("CommentID") commentId: Int
    ): Call<SubjectCommentsResponse>

    /**
     * Unlike postComment, this call has no file part: the attachment is described only by the
     * FileType and FileName text parts.
     */
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/AddChildCommentWithAttachments")
    fun postReply(
        @Part("AppID") appId: RequestBody,
        @Part("Comments") comments: RequestBody,
        @Part("CommentID") commentId: RequestBody,
        @Part("Name") name: RequestBody,
        @Part("Email") email: RequestBody,
        @Part("AccessToken") accessToken: RequestBody,
        @Part("AppTitle") appTitle: RequestBody,
        @Part("NotificationMessage") message: RequestBody,
        @Part("FileType") type: RequestBody,
        @Part("FileName") imageName: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * isFullBook defaults to false for Kotlin callers and is always sent.
     */
    @GET("ots/OTSFunctions.asmx/GetAllChaptersBySubjectID")
    fun getChaptersBySubId(
        @Query("SubjectID") subjectId: Int,
        @Query("isFullBook") isFullBook: Boolean = false
    ): Call<ChaptersResponse>

    /**
     * ChapterIDs is a String here and for getLongQuestions, so it is passed to the server exactly
     * as the caller builds it.
     */
    @GET("BrainUp_App/BrainUpFunctions.asmx/GetShortQuestionsBySubjectID")
    fun getShortQuestions(
        @Query("SubjectID") subjectId: Int,
        @Query("ChapterIDs") chapterID: String,
        @Query("Top") top: Int
    ):
            Call<QuestionsListResponse>

    @GET("BrainUp_App/BrainUpFunctions.asmx/GetLongQuestionsBySubjectID")
    fun getLongQuestions(
        @Query("SubjectID") subjectId: Int,
        @Query("ChapterIDs") chapterID: String,
        @Query("Top") top: Int
    ):
            Call<QuestionsListResponse>


    //Auth
    @GET("Login/LoginUser.asmx/SignUp")
    fun registerUser(
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("cityId") cityId: Int,
        @Query("email") email: String,
        @Query("password") password: String,
    ): Call<User>

    @GET("Login/LoginUser.asmx/UserLogin")
    fun signInUser(
        @Query("email") email: String,
        @Query("password") password: String,
    ): Call<User>

    /**
     * appId and memberType are nullable, and Retrofit leaves a query parameter out when its value
     * is null; with appId = null, no appId appears in the URL.
     */
    @GET("appservice/LoginUsingFacebook")
    fun loginWithFacebook(
        @Query("email") email: String,
        @Query("name") name: String,
        @Query("FacebookProfileUrl") fbProUri:String,
        @Query("FacebookImage") fbImage:String,
        @Query("appId") appId: Int?,
        @Query("memberTypeID") memberType: Int?



    ): Call<FbResponse>
    //API for social login
    @POST("CheckuserName")
    fun socialLogin(
        @Query("firstname") name: String,
        @Query("lastname") lastName:String,
        @Query("email") email:String,
        @Query("photo") photo:String,
        @Query("sourceID")
        sourceId: Int?,
        @Query("membertypeID")
        memberType: Int?,
        @Query("appID")
        appId: Int?,
    ): Call<SocialResponse>

    //App Settings
    @GET("results-app-settings.json")
    fun getAppSettings(): Call<AppSettings>

    //recover password
    @GET("User_Register.asmx/SendForgetPassword")
    fun recoverPassword(
        @Query("email") email: String
    ): Call<RecoverPwdResponse>

    /**
     * The caller supplies the Content-Type header, which must match how the converter serializes
     * PageOption.
     */
    @POST("Feed/GetFeed")
    fun getFeed(
        @Header("Content-Type") type:String,
        @Body options: PageOption
    ): Call<DashboardItemsResponse>

}
