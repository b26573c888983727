/*
 * Process-wide shared state for the app. Public static fields hold current selections, cached
 * web-service responses, lists shown by screens and flags that screens read and write to
 * coordinate. Nothing here synchronises or resets values. They last as long as the class is
 * loaded, so a screen must set a field before another reads it, and data from an earlier visit
 * stays until it is overwritten. Every list and response holder starts as a new instance, so
 * readers find empty containers rather than null.
 */
package com.telmero.feng.dataStructures;

import android.content.Intent;

import com.telmero.feng.retrofit.AppSettings;

import java.util.ArrayList;

public class StaticData
{
    /**
     * These ints default to 0 until assigned, so a read before any selection returns 0.
     */
    public static int position,subjectidd,classidd,setTitleImageinDiscuss,testmarks,testQuestions,testDuration;
    /**
     * Only userImage gets an initial empty string; the other strings in this declaration start as
     * null.
     */
    public static String testtitle,testurl,classurl,titleDiscussion,userEmail,nameOfUser,idUser,userCity,userReviews,chapterids,userImage="";
    /**
     * These boxed Doubles start as null, so unboxing them before they are set throws
     * NullPointerException.
     */
    public static Double setGainedMarks,setTotalMarks;
    public static float testtiming;

    public static boolean   isComeFromResultCard,isSettingChange,isUpdated;

    public static int cityIdforSelection;

    public static int customtestidd;

    public static int reviewCommentId;

    /**
     * Only isFavCall is initialised to false. profileImgChanged starts null, so using it as a
     * plain boolean before assignment throws NullPointerException.
     */
    public static Boolean profileImgChanged,isFavCall=false;


    public static String notificationOption="";
    public static String extraUrl="",childCommentId="";
    public static Boolean isCollegesUpdate=false,isAdmissionUpdate=false,isFbLogin=false;
    public static int AppId;

    /**
     * FrontPageData, FrontPageData1 and FrontPageData2 share a name but hold different response
     * types, so pick them by type, not by the number suffix.
     */
    public static WebDataTest FrontPageData=new WebDataTest();
    public static Survey_WebData FrontPageData1=new Survey_WebData();
    public static int externalShareType;
    public static Boolean firstTimeNewsWebserviceCall=true;
    public static ArrayList<newsDataStucture> newsDataList=new ArrayList<>();
    /**
     * newsData and newsData1 are also different types, WebDataNews and WebDataNew, despite the
     * similar names.
     */
    public static WebDataNews newsData=new WebDataNews();
    public static WebDataNew newsData1=new WebDataNew();
    /**
     * Has no initial value and stays null until a screen stores an Intent here.
     */
    public static Intent externalIntent;
    public static int newsRow=0;

    public static WebDataCommentCounts webDataCommentCounts = new WebDataCommentCounts();
    public static ArrayList<CommentsDataStructure> commentsDataList=new ArrayList<>();
    public static ArrayList<ChildCommentsDataStructure> childCommentPass=new ArrayList<>();
    public static WebDataComments commentsData=new WebDataComments();
    public static Boolean CheckForUserReplayAComment=false;

    public static WebData collegesData=new WebData();


    /**
     * Three distinct list objects: filling one does not fill the others, though they may hold the
     * same Data objects.
     */
    public static ArrayList<Data> myMainDataList=new ArrayList<>();
    public static ArrayList<Data> myMainDataListCopy=new ArrayList<>();
    public static ArrayList<Data> myMainDataListCopyForOnResume=new ArrayList<>();


    public static int rowCounchingCenter=0;
    public static Boolean firstTimeCallCouchingCenter=true;


    public static int admissionCityId=-1;
    public static int collegesCityId=-1;
    public static Boolean checkSpinner=true;
    public static WebDataAdmission admissionData=new WebDataAdmission();
    public static Boolean firstTimeAdmmisonWebserviceCall=true;
    public static ArrayList<DataAdmission> admissionDataList=new ArrayList<>();
    public static ArrayList<DataAdmission> admissionRelatedUniversityDataList=new ArrayList<>();
    public static ArrayList<DataAdmission> admissionDataListForDetails=new ArrayList<>();
    public static int AdmissionRow=0,ActivityAdmissionDetailsCommentsRow=0;
    public static Boolean admissionCheckSpinner=true;
    public static ArrayList<Record> pastpapers=new ArrayList<>();
    public static int counchingCenterPosition;
    public static int admissionDataPosition;

    public static Boolean changeInTutorRegistration=false;

    public static User userProfile=new User();

    /**
     * CityList and the three login lists are all City lists, but each is a separate object.
     */
    public static ArrayList<City> CityList=new ArrayList<City>();
    public static ArrayList<String> codeList=new ArrayList<String>();

    public static ArrayList<City> CityListLogin=new ArrayList<City>();
    public static ArrayList<City> CategoryListLogin=new ArrayList<City>();
    public static ArrayList<City> LevelListLogin=new ArrayList<City>();



    public static  WebDataReview collegesReviews=new WebDataReview();
    public static  ArrayList<reviewDataStruture> reviewdataList=new ArrayList<>();
    public static  Boolean recallReviewWebservice=false;

    public static WebDataIntro introWebData=new WebDataIntro();
    public static ArrayList<IntroDs> introList=new ArrayList<>();

    public static Boolean isLoad=true;

    public static int doshboardRow=0;
    public static Boolean dashboardRefresh=false;
    public static WebDataDashboard webDataDashboard=new WebDataDashboard();
    public static ArrayList<DashboardDs> dashboardList=new ArrayList<>();
    public static Boolean firstTimeDashboardWebserviceCall = true;
    public static WebDataDashboardNews webDataDashboardNews=new WebDataDashboardNews();
    public static ArrayList<Data> dashboardCollegesList=new ArrayList<>();
    public static ArrayList<CommentsDataStructure> dashboardCommentsDataList=new ArrayList<>();
    public static ArrayList<ResultsDS> resultsBoardsList=new ArrayList<>();
    public static String StudyType="1";
    public static String StudyClass="";
    public static String pastpaperId="";
    public static String boardId="";
    public static String boardURl="";
    public static String boardName="";
    public static Boolean isSelected=false;
    public static Boolean comeFromSetting=false;
    public static String colgLevel="14",colgKeyword="FSc",colgCati="-1";
    public static String admissionLevel="3",admissionKeyword="FSc";



    /**
     * Subjects are held as RecordStudy items, whose getters never return null strings.
     */
    public static ArrayList<RecordStudy> subjectsList=new ArrayList<>();
    public static ArrayList<ClassesDS> Classestype=new ArrayList<>();
    public static ArrayList<ClassDetailDS> innerClassestype=new ArrayList<>();
    public static ArrayList<RecentScoresDS> RecentScoreQuizzesList=new ArrayList<>();

    public static boolean isReplyOnDashboard=false;

    public static boolean fragClassesCheckForData=true;
    public static boolean TestsClick=true;

    public static ArrayList<SubjectsDS> SubjectsDetails=new ArrayList<>();
    public static ArrayList<SubjectsDS> ChaptersDetails=new ArrayList<>();
    /**
     * Questions and answers are kept in separate pairs of lists for general and quiz use. Each
     * QuestionsDS also carries its own answer list, which is independent of AnswersList and
     * QuizAnswersList.
     */
    public static ArrayList<QuestionsDS> QuestionsList=new ArrayList<>();
    public static ArrayList<AnswersDS> AnswersList=new ArrayList<>();
    public static ArrayList<QuestionsDS> QuizQuestionsList=new ArrayList<>();
    public static ArrayList<AnswersDS> QuizAnswersList=new ArrayList<>();

    public static RecordsWebData colleges=new RecordsWebData();
    public static RecordsWebData courses=new RecordsWebData();

    public static boolean isExternalShare=false;




    public static Webdata_Youtube webdata=new Webdata_Youtube();

    public static boolean gallery=false;

    public static WebDataBoards boardsData=new WebDataBoards();

    public static AppSettings appSettings=new AppSettings();

    public static ArrayList<BoardDs> boardsList=new ArrayList<>();

    public static WebData_ResultsDetail webData_resultsDetail=new WebData_ResultsDetail();

    public static PositionHolderHtml positionHolderHtml=new PositionHolderHtml();

    public static  String tempClass="";

    /**
     * A separate list from boardsList, so changes to one do not appear in the other.
     */
    public static  ArrayList<BoardDs> boardsList1=new ArrayList<>();


    public static boolean offlinemode=false;

    /**
     * Two more WebData_ResultsDetail holders, separate from webData_resultsDetail, so each keeps
     * its own response.
     */
    public static WebData_ResultsDetail webData_resultsDetailnew = new WebData_ResultsDetail();
    public static WebData_ResultsDetail webData_DatesheetDetail = new WebData_ResultsDetail();

    public static WebDataNews FrontPageData2=new WebDataNews();

    /**
     * The study hierarchy: classes, subjects and chapters share the ClassStudyDs type, while each
     * Topic carries its own RecordStudy lecture list.
     */
    public static   ArrayList<ClassStudyDs> ClassesStudy=new ArrayList<>();
    public static   ArrayList<ClassStudyDs> SubjectsStudy=new ArrayList<>();
    public static   ArrayList<ClassStudyDs> ChapterssStudy=new ArrayList<>();
    public static   ArrayList<Topic> TopicsStudy=new ArrayList<>();


}
