/*
 * Binds one Comment into item_comment views that are looked up once, when the holder is built.
 * bindSubjectComment fills the texts and sets every click handler with c captured, so a recycled
 * holder must be bound again before its handlers point at the new comment. A Like tap goes through
 * the activity's PostViewModel and writes the server's like count back into c as well as into the
 * label. makeReplyViewGone lets a caller hide the latest-reply line after binding.
 */
package com.telmero.feng.KotlinClasses.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.feng.R
import com.telmero.feng.activities.Activity_CommentList
import com.telmero.feng.activities.ProfilePhotoViewActivity
import com.telmero.feng.data.KEY_COMMENT_ID
import com.telmero.feng.dataStructures.Comment
import com.telmero.feng.dataStructures.PostViewModel
import com.telmero.feng.fragments.FragDialog_UserProfile
import com.telmero.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

/**
 * One top-level comment (layout item_comment): avatar (opens the photo), details (open the user
 * card), body, like and reply counts, the latest reply, and Like / Reply actions. A tap on the
 * comment or on Reply opens its thread.
 */
class CommentVH(private val view: View) : RecyclerView.ViewHolder(view) {

    val mCommentContainer: LinearLayout = view.findViewById(R.id.comment_container)
    val mCommentUserImage: CircleImageView = view.findViewById(R.id.comment_user_image)
    val registeredMark: ImageView = view.findViewById(R.id.ic_mregistered)
    val mLikeTop: TextView = view.findViewById(R.id.comment_like_count)
    val mReplyTop: TextView = view.findViewById(R.id.comment_reply_count)
    val mLike: TextView = view.findViewById(R.id.comment_like)
    val mReply: TextView = view.findViewById(R.id.comment_reply)
    private val mCommentDetails: TextView = view.findViewById(R.id.comment_detail)
    private val mCommentBody: TextView = view.findViewById(R.id.comment_body)
    private val mReplyView: TextView = view.findViewById(R.id.comment_last_reply)

    fun bindSubjectComment(c: Comment) {
        view.findViewById<View>(R.id.comment_like_container).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ic_registered).visibility = View.GONE
        // A null or empty image shows the default avatar with no Glide load. Otherwise the default
        // avatar shows until the load finishes.
        if (!c.memberImage.isNullOrEmpty()) {
            Glide.with(view.context).load(c.memberImage).placeholder(R.drawable.member_default).into(mCommentUserImage)
        } else {
            mCommentUserImage.setImageResource(R.drawable.member_default)
        }
        // The details line reads getFirstWordOfString(name), then " - city" only when city is
        // non-empty, then " - " and the date string.
        mCommentDetails.text = Helpers.getFirstWordOfString(c.name) +
                (if (!c.city.isNullOrEmpty()) " - ${c.city}" else "") + " - " + Helpers.getDateString(c.date)
        // Only the exact, case-sensitive name "Admin" shows the mark.
        registeredMark.visibility = if (c.name == "Admin") View.VISIBLE else View.GONE
        mCommentBody.text = c.comments
        mLikeTop.text = view.context.getString(R.string.label_likes, c.likeCount)
        mReplyTop.text = view.context.getString(R.string.label_replies, c.childComments.size)
        // The newest reply is the last child. With no children the line is hidden and its text set
        // to null.
        val last = c.childComments.lastOrNull()
        mReplyView.visibility = if (last == null) View.GONE else View.VISIBLE
        mReplyView.text = last?.let { Helpers.getFirstWordOfString(it.name) + ": " + it.comments }

        val context = view.context
        mCommentUserImage.setOnClickListener {
            context.startActivity(Intent(context, ProfilePhotoViewActivity::class.java).putExtra("image", c.memberImage))
        }
        mCommentDetails.setOnClickListener {
            val card = FragDialog_UserProfile()
            card.arguments = Bundle().apply {
                putString("name", c.name); putString("city", c.city); putString("image", c.memberImage)
                putString("colg", ""); putString("course", "")
            }
            // The cast requires the holder's context to be a FragmentActivity, or it throws
            // ClassCastException.
            card.show((context as FragmentActivity).supportFragmentManager, "user_profile")
        }
        // One listener is shared by the comment container and Reply, and both open the thread for
        // c.id.
        val openThread = View.OnClickListener {
            context.startActivity(Intent(context, Activity_CommentList::class.java)
                .putExtra(KEY_COMMENT_ID, c.id).putExtra("name", c.name))
        }
        mCommentContainer.setOnClickListener(openThread)
        mReply.setOnClickListener(openThread)
        mLike.setOnClickListener {
            val activity = context as FragmentActivity
            // Each tap starts a new request and adds an observer on the activity's lifecycle.
            // Saving the count into c makes a later rebind show the server's number.
            ViewModelProviders.of(activity).get(PostViewModel::class.java).postLike(c).observe(activity, Observer {
                it.body?.let { body ->
                    c.likeCount = body.likeCount
                    mLikeTop.text = context.getString(R.string.label_likes, c.likeCount)
                }
            })
        }
    }

    /**
     * Call this after bindSubjectComment, which makes this line visible whenever a reply exists.
     */
    fun makeReplyViewGone() {
        mReplyView.visibility = View.GONE
    }
}
