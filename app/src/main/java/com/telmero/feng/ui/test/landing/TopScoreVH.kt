/*
 * Binds one top-score row, setting every field it shows on each call because a RecyclerView reuses
 * the same holder for different scores. The user picture is loaded with Glide. A single detail
 * line joins the first word of the name, an optional city and a formatted date, and the percent
 * and quiz title are copied as they are. The rank number is not set here. mSerialNumber stays
 * public so the adapter can write it from the row position.
 */
package com.telmero.feng.ui.test.landing

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.feng.KotlinClasses.dashboard.ViewBinder
import com.telmero.feng.R
import com.telmero.feng.dataStructures.Quiz.TopScore
import com.telmero.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

class TopScoreVH(private val view: View) : RecyclerView.ViewHolder(view), ViewBinder<TopScore> {

    val mSerialNumber: TextView = view.findViewById(R.id.serial_number)
    private val mUserImage: CircleImageView = view.findViewById(R.id.user_image)
    private val mUserDetail: TextView = view.findViewById(R.id.score_user_detail)
    private val mQuizTitle: TextView = view.findViewById(R.id.quiz_title)
    private val mQuizScore: TextView = view.findViewById(R.id.txt_score)

    override fun bind(item: TopScore) {
        setUserImage(mUserImage, item.image)
        setUserDetail(mUserDetail, item.name, item.city, item.date)
        // Logs the whole item under the "DateString" tag on every bind, including when a row is
        // recycled.
        Log.d("DateString", item.toString())
        mQuizScore.text = item.percentMarks
        mQuizTitle.text = item.testTitle
    }

    private fun setUserImage(imageView: CircleImageView, uri: String?) {
        // With a null or empty uri the default picture replaces the one an earlier score's load left.
        if (!uri.isNullOrEmpty()) {
            // waitForLayout makes Glide wait until the image view has been laid out before it
            // reads the target size.
            Glide.with(view)
                .load(uri)
                .placeholder(R.drawable.member_default)
                .into(imageView)
                .waitForLayout()
        } else {
            Glide.with(view).clear(imageView)
            imageView.setImageResource(R.drawable.member_default)
        }
    }

    private fun setUserDetail(mTextView: TextView, name: String?, city: String?, date: String?) {

        // The " - city" part is added only for a non-empty city, so a missing city gives two
        // dash-separated parts instead of three.
        mTextView.text = "${Helpers.getFirstWordOfString(name)}${if (!city.isNullOrEmpty()) " - $city" else ""} - ${Helpers.getDateString(date)}"
    }

}
