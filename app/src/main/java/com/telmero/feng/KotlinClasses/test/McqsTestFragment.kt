/*
 * Runs a timed test. onCreateView loads questions by subject id and chapter id when
 * TestActivity.subject is set, otherwise by the quiz URL. When data arrives it shows question 0
 * and starts the countdown. setQuestion swaps a McqQuestionFragment into mcq_question_fl and
 * updates the arrows and the counter. finishTest gathers the picks, saves them through
 * Repository.saveResultOnline behind the processing dialog, stores the answer in SharedData and
 * tells the host through QuizStateListener. questionsList lives in the companion, so it outlives
 * this fragment and is replaced on each load.
 */
package com.telmero.feng.KotlinClasses.test

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.evreren.telmero.ecat.custom_interfaces.QuizStateListener
import com.telmero.feng.KotlinClasses.ProcessingDialogFragment
import com.telmero.feng.KotlinClasses.test.prep.TestActivity
import com.telmero.feng.R
import com.telmero.feng.custom_interfaces.FragmentsOnBackPressed
import com.telmero.feng.data.PrefRepository
import com.telmero.feng.data.Repository
import com.telmero.feng.data.SharedData
import com.telmero.feng.dataStructures.Chapter
import com.telmero.feng.dataStructures.quiz.Question
import com.telmero.feng.ui.test.McqQuestionFragment
import com.telmero.utils.Helpers

/**
 * Timed MCQ test of a chapter, the full book (no chapter) or a quiz. One question a page; Finish
 * or the end of the time saves the answers with SaveTest_N (the server scores them) and opens the
 * result. questionsList keeps the questions with the user's picks for the answers view.
 */
class McqsTestFragment : Fragment(), FragmentsOnBackPressed {

    private var listener: QuizStateListener? = null
    private var chapter: Chapter? = null
    private var position = 0
    private var totalSeconds = 0L
    private var secondsLeft = 0L
    private var timer: CountDownTimer? = null
    private val mProcessingDialog = ProcessingDialogFragment()

    private lateinit var mQuestionNo: TextView
    private lateinit var mTimer: TextView
    private lateinit var mPrevious: View
    private lateinit var mNext: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null chapterObj sends testUrl and testTitle to their subject or quiz fallback.
        chapter = McqsTestFragmentArgs.fromBundle(requireArguments()).chapterObj
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mcqs_test, container, false)
        view.findViewById<TextView>(R.id.txt_title).text = testTitle(chapter)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mTimer = view.findViewById(R.id.txt_timer)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)
        // setQuestion hides Previous at the first question and Next at the last, so position stays
        // between 0 and size - 1.
        mPrevious.setOnClickListener { setQuestion(position - 1) }
        mNext.setOnClickListener { setQuestion(position + 1) }
        view.findViewById<View>(R.id.image_cancel).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.btn_finish_test).setOnClickListener { finishTest() }

        val repository = Repository.getInstance(requireContext())
        val subject = TestActivity.subject
        // A set subject takes precedence over the quiz. Both sources are asked for TOTAL_QUESTIONS
        // (30) questions.
        val questions = if (subject != null) repository.getQuestionsBySubjectId(subject.id, chapter?.id?.toString() ?: "", TOTAL_QUESTIONS)
        else repository.getQuestionsByUrl(TestActivity.quiz?.testUrl.toString(), TOTAL_QUESTIONS)
        questions.observe(viewLifecycleOwner, Observer { response ->
            val body = response.body
            // A null body shows the error and leaves questionsList as it was.
            if (body == null) {
                Helpers.showInfoDialog("Error", response.error?.message.toString(), requireContext())
                return@Observer
            }
            questionsList.clear()
            questionsList.addAll(body.questions)
            // With no questions no timer starts, and finishTest returns at once.
            if (questionsList.isEmpty()) {
                view.findViewById<View>(R.id.no_data_found).visibility = View.VISIBLE
            } else {
                setQuestion(0)
                startTimer()
            }
        })
        return view
    }

    private fun setQuestion(position: Int) {
        this.position = position
        mPrevious.visibility = if (position > 0) View.VISIBLE else View.GONE
        // Example: with 30 questions, position 29 hides Next and position 0 hides Previous.
        mNext.visibility = if (position < questionsList.size - 1) View.VISIBLE else View.GONE
        mQuestionNo.text = "Question ${position + 1} of ${questionsList.size}"
        // finishTest reads the picks from the Question objects in questionsList, not from these
        // child fragments.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
            .replace(R.id.mcq_question_fl, McqQuestionFragment.newInstance(questionsList[position]))
            .commit()
    }

    /** The summary's duration (minutes), else a minute a question. */
    private fun startTimer() {
        // Example: a duration of 20 gives 1200 s. A missing or zero duration with 25 questions
        // gives 1500 s.
        totalSeconds = 60L * (SharedData.testDetail?.duration?.takeIf { it > 0 } ?: questionsList.size)
        secondsLeft = totalSeconds
        timer = object : CountDownTimer(totalSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The last tick is kept so finishTest can work out the time used.
                secondsLeft = millisUntilFinished / 1000
                // Example: 125 seconds left shows "02:05".
                mTimer.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
            }

            override fun onFinish() {
                // Zero makes elapsed equal totalSeconds in finishTest.
                secondsLeft = 0
                finishTest()
            }
        }.start()
    }

    /** Sends each question's picked answer id (-1 = skipped) in the order of QuestionsIDs. */
    private fun finishTest() {
        // There is nothing to save before questions arrive or when none came.
        if (questionsList.isEmpty()) return
        // Cancelling first keeps onFinish from calling finishTest a second time while the save is
        // running.
        timer?.cancel()
        // Each question gives the id of its first selected answer, or -1. Example: picks 12, none
        // and 40 give "12,-1,40", and the attempted count is "2".
        val answerIds = questionsList.map { q -> q.answersList.firstOrNull { it.isSelected }?.id ?: -1 }
        // Example: 1200 s total with 845 s left gives 355 s used, sent as 5 minutes and 55
        // seconds.
        val elapsed = totalSeconds - secondsLeft
        // Without a stored user the member id sent is 0.
        val user = PrefRepository(requireActivity().application).getUser()
        mProcessingDialog.show(requireActivity().supportFragmentManager, "")
        Repository.getInstance(requireContext()).saveResultOnline(
            user?.profile?.memberID ?: 0, testTitle(chapter),
            questionsList.joinToString(",") { it.id.toString() }, answerIds.count { it != -1 }.toString(),
            answerIds.joinToString(","), elapsed / 60, elapsed % 60, testUrl(chapter)
        ).observe(viewLifecycleOwner, Observer { response ->
            mProcessingDialog.dismiss()
            val body = response.body
            if (body == null) {
                Helpers.showInfoDialog("Error", response.error?.message.toString(), requireContext())
            } else {
                // QuizResultFragment reads these SharedData fields, so they are set before the
                // listener is told.
                SharedData.testResult = body
                SharedData.resultCardImageUrl = body.resultCard ?: ""
                listener?.onTestFinish(chapter)
            }
        })
    }

    override fun onBackPressed() {
        listener?.onTestCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown together with the view, because onTick writes to mTimer.
        timer?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizStateListener, or this cast throws.
        listener = context as QuizStateListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val TOTAL_QUESTIONS = 30

        /** The questions of the last test, with the user's picks (read by the answers view). */
        val questionsList = ArrayList<Question>()

        /** The test's URL: the chapter's, else the subject's (full book), else the quiz's. */
        fun testUrl(chapter: Chapter?): String =
            chapter?.testUrl ?: TestActivity.subject?.url ?: TestActivity.quiz?.testUrl.toString()

        /**
         * The title falls back in the same order as testUrl: chapter name, else "<subject title>
         * full book", else the quiz name.
         */
        fun testTitle(chapter: Chapter?): String = chapter?.name
            ?: TestActivity.subject?.let { "${it.title} full book" } ?: TestActivity.quiz?.testName.toString()
    }
}
