/*
 * Shows a bottom sheet listing the subjects of one class and opens the test screen for the subject
 * picked. onCreateView binds every view, then initData fills in the title, the class colour and
 * the subject list, and a tap on the blank area closes the sheet. Picking a subject with a nonzero
 * englishMediumId slides in a medium chooser whose two buttons start TestActivity with different
 * ids. Any other subject starts it at once with its own id. onActivityCreated then clears the
 * background of the sheet's container.
 */
package com.telmero.feng.KotlinClasses.test

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telmero.feng.KotlinClasses.SubjectsAdapter
import com.telmero.feng.KotlinClasses.interfaces.OnListItemClickListener
import com.telmero.feng.KotlinClasses.test.prep.TestActivity
import com.telmero.feng.R
import com.telmero.feng.dataStructures.Clas
import com.telmero.feng.dataStructures.quiz.Subject

class SubjectBottomDialogFragment(private val subjects: List<Subject>, private val mClas: Clas) : BottomSheetDialogFragment() {

    /**
     * All of these lateinit views are assigned in onCreateView before initData or any click
     * listener reads them.
     */
    private lateinit var mDialogTitle: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLineView: View
    private lateinit var mClassContainer: LinearLayout
    private lateinit var mBlankArea: View
    private lateinit var mMediumContainer: LinearLayout
    private lateinit var mEnglishMedium: Button
    private lateinit var mUrduMedium: Button
    private lateinit var mDialogTitleSec: LinearLayout
    private lateinit var mSubjectContainer: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_subject, container, false)
        mDialogTitle = view.findViewById(R.id.class_name)
        mRecyclerView = view.findViewById(R.id.subjects_rv)
        mLineView = view.findViewById(R.id.view)
        mClassContainer = view.findViewById(R.id.class_container)
        mMediumContainer = view.findViewById(R.id.medium_container_ll)
        mEnglishMedium = view.findViewById(R.id.btn_english_medium)
        mUrduMedium = view.findViewById(R.id.btn_urdu_medium)
        mBlankArea = view.findViewById(R.id.blank_area_subject_container)
        mDialogTitleSec = view.findViewById(R.id.dialog_tag)
        mSubjectContainer = view.findViewById(R.id.subjects_container)

        // Must run after the findViewById calls above, because initData reads the lateinit views
        // and would throw if any were still unassigned.
        initData()

        mBlankArea.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clear the background of the bottom sheet container holding this view
        val parentView = view!!.parent as View
        parentView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initData() {
        mDialogTitle.text = mClas.title
        // colorIndex is passed to ContextCompat.getColor as a colour resource id, so it has to
        // name a colour resource rather than a raw colour value.
        mClassContainer.setBackgroundColor(ContextCompat.getColor(context!!, mClas.colorIndex))
        mLineView.setBackgroundColor(ContextCompat.getColor(context!!, mClas.colorIndex))

        val subjectsAdapter = SubjectsAdapter(subjects)
        subjectsAdapter.setOnListItemClickListener(object : OnListItemClickListener<Subject> {
            override fun onItemClick(item: Subject, pos: Int) {
                if (item.englishMediumId != 0) {
                    // Animates only when the chooser is hidden, so tapping a second medium-capable
                    // subject while it is shown does not replay the slide-up.
                    if (mMediumContainer.visibility == View.GONE) {
                        val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
                        mMediumContainer.visibility = View.VISIBLE
                        mMediumContainer.startAnimation(slideUp)
                    }
                } else {
                    mMediumContainer.visibility = View.GONE
                    // For example, a subject with id 5 and englishMediumId 0 hides the chooser and
                    // starts the test with id 5.
                    gotoTestActivity(item, item.id)
                }
                // Both button listeners are replaced on every tap, so the buttons always act on
                // the most recently tapped subject.
                mEnglishMedium.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // For example, with id 5 and englishMediumId 12, the English button sends
                        // 12 while the Urdu button below sends 5.
                        gotoTestActivity(item, item.englishMediumId)
                    }
                })

                mUrduMedium.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        gotoTestActivity(item, item.id)
                    }
                })
            }
        })

        mRecyclerView.adapter = subjectsAdapter
        // Tells the RecyclerView that changes to its items do not change its own size.
        mRecyclerView.setHasFixedSize(true)
    }

    /**
     * Passes the class, the subject and the chosen id as extras under the keys clasObj, subjectObj
     * and subjectId, which TestActivity must read with the same keys.
     */
    fun gotoTestActivity(item: Subject, subjectId: Int) {
        val intent = Intent(context, TestActivity::class.java)
        intent.putExtra("clasObj", mClas)
        intent.putExtra("subjectObj", item)
        intent.putExtra("subjectId", subjectId)
        startActivity(intent)
    }
}
