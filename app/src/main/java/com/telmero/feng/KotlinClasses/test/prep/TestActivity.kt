/*
 * Hosts the quiz and prep-mode screens in a navigation host and turns each QuizStateListener
 * callback into a move to another destination, passing the chapter along as a navigation argument
 * where there is one. onCreate copies the subject, class and quiz objects from the launching
 * intent into companion fields, so other code can read them without a reference to this activity.
 * navController is also set in onCreate, so every callback must run after it. Back presses go
 * first to the shown child fragment if it implements FragmentsOnBackPressed; otherwise the nav
 * stack is popped, and the activity finishes once there is nothing left to pop.
 */
package com.telmero.feng.KotlinClasses.test.prep

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.telmero.feng.KotlinClasses.test.QuizResultFragmentDirections
import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.KotlinClasses.test.landing.QuizLandingFragmentDirections
import com.telmero.feng.R
import com.telmero.feng.custom_interfaces.FragmentsOnBackPressed
import com.telmero.feng.dataStructures.Chapter
import com.telmero.feng.dataStructures.Clas
import com.telmero.feng.dataStructures.quiz.Quiz
import com.telmero.feng.dataStructures.quiz.Subject
import com.telmero.feng.ui.test.QuizSummaryFragmentDirections
import com.telmero.feng.ui.test.prep.TestSelectionFragmentDirections

class TestActivity : AppCompatActivity(), QuizStateListener {
    private lateinit var navController: NavController

    //quiz
    companion object {
        /**
         * Companion fields are shared by all instances and are overwritten by each onCreate; each
         * is null when its intent extra is absent.
         */
        var subject: Subject? = null
        var clasObj: Clas? = null
        var quiz: Quiz? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        this.supportActionBar?.hide()

        //quiz
        subject = intent.getSerializableExtra("subjectObj") as Subject?
        clasObj = intent.getSerializableExtra("clasObj") as Clas?
        quiz = intent.getSerializableExtra("quizObj") as Quiz?
        navController = this.findNavController(R.id.nav_host)
    }

    override fun onBackPressed() {
        val nav_fragment = supportFragmentManager.findFragmentById(R.id.nav_host)
        // Takes the first fragment in the nav host's child manager, so that a fragment with its
        // own back handling can intercept the press.
        val child = nav_fragment!!.childFragmentManager.fragments[0]
        if (child is FragmentsOnBackPressed)
            child.onBackPressed()
        else {
            // popBackStack returns false when the stack has no entry to pop, and then the activity
            // is closed instead.
            if (!navController.popBackStack()) finish()
        }
    }

    override fun onViewMode() {
        navController.navigate(QuizResultFragmentDirections.actionDestQuizResultToViewModeFragment())
    }

    //Quiz
    override fun onTestCreate(chapter: Chapter?) {
        // A null chapter goes to the quiz summary; a non-null chapter goes to chapter detail with
        // the chapter as argument.
        if (chapter==null)
            navController.navigate(
                QuizLandingFragmentDirections.actionDestQuizLandingToDestQuizSummary()
            )
        else
            navController.navigate(
                QuizLandingFragmentDirections.actionDestQuizLandingToChapterDetailFragment(chapter)
            )
    }

    override fun onTestStart(chapter: Chapter?) {
        // chapterObj is set as a property on the action rather than passed to its factory, so a
        // null chapter still navigates.
        val action  = QuizSummaryFragmentDirections.actionDestQuizSummaryToDestMcqsTest()
        action.chapterObj = chapter
        navController.navigate(action)
    }

    override fun onTestCancel() {

        // YES dismisses the dialog and then pops back, finishing the activity if the stack is
        // empty; NO only dismisses.
        val builder =  AlertDialog.Builder(this)
        builder.setTitle("Confirm")
            .setMessage("Are you sure to cancel test?")
            .setCancelable(true)
            .setPositiveButton("YES") { dialogInterface, it ->
                dialogInterface.dismiss()
                popBack()
            }
            .setNegativeButton("NO") { dialogInterface, it ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    override fun onTestFinish(chapter: Chapter?) {
        val action = McqsTestFragmentDirections.actionDestMcqsTestToDestQuizResult()
        action.chapterObj = chapter
        navController.navigate(action)
    }

    /**
     * Uses the same pop-or-finish rule as the back-press fallback.
     */
    private fun popBack(){

        if(!navController.popBackStack()) {
            finish()
        }
    }

    //Prep
    override fun onPrepModeCreate(chapter: Chapter) {
        navController.navigate(
            ChapterDetailFragmentDirections.actionDestChapterDetailToDestTestSelection(chapter)
        )
    }

    override fun onPrepModeStart(chapter: Chapter, questionType: Int) {
        // questionType is set on the action after construction, in the same way as chapterObj.
        val action = TestSelectionFragmentDirections.actionDestTestSelectionToPrepModeFragment(chapter)
        action.questionType = questionType
        navController.navigate(action)
    }

    override fun onChapterTestCreate(chapter: Chapter) {
        val action = ChapterDetailFragmentDirections.actionChapterDetailFragmentToDestQuizSummary()
        action.chapterObj = chapter
        navController.navigate(action)
    }
}
