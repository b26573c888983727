/*
 * Binds a comment thread: the parent comment appears in a header row through the shared CommentVH,
 * and each reply appears through ChildCommentVH. The header hides its reply, like and registered
 * controls and ignores container taps, so only its avatar responds. Avatar taps on either kind of
 * row go to ProfilePhotoClickListener with an empty name.
 */
package com.telmero.feng.KotlinClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telmero.feng.KotlinClasses.dashboard.CommentVH
import com.telmero.feng.KotlinClasses.dashboard.ViewBinder
import com.telmero.feng.R
import com.telmero.feng.data.HEADER_VIEW_TYPE
import com.telmero.feng.data.ITEM_COMMENT
import com.telmero.feng.dataStructures.ChildComment
import com.telmero.feng.dataStructures.Comment
import com.telmero.utils.Helpers

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows a comment thread. Row 0 shows parentComment, and row n shows the reply commentsList[n - 1].
 */
class CommentsAdapter(
    private val commentsList: List<ChildComment>,
    private val parentComment: Comment,
    private val photolistener: ProfilePhotoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)

        // Row 0 has HEADER_VIEW_TYPE (see getItemViewType). Both types inflate the same
        // item_comment layout.
        return if (viewType == HEADER_VIEW_TYPE) {
            CommentVH(view)
        } else
            ChildCommentVH(view)
    }

    override fun getItemCount(): Int {
        // The extra row is the header, so an empty reply list still shows one row, the parent
        // comment.
        return commentsList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            val vh = holder as CommentVH
            val parentImage = parentComment.memberImage
            vh.bindSubjectComment(parentComment)
            vh.mReply.visibility = View.GONE
            vh.mLike.visibility = View.GONE
            vh.mReplyTop.visibility = View.GONE
            vh.registeredMark.visibility = View.GONE
            vh.mLikeTop.visibility = View.GONE
            vh.makeReplyViewGone()
            // An empty listener replaces any listener a recycled holder still has on the
            // container, so tapping the header body does nothing.
            vh.mCommentContainer.setOnClickListener {}
            vh.mCommentUserImage.setOnClickListener {
                // If the parent has no image, the listener still fires with the literal string
                // "null", unlike reply rows, which skip the call.
                parentImage?.let { image ->
                    photolistener.onProfilePhotoClicked(
                        image, ""
                    )
                }
                    ?: photolistener.onProfilePhotoClicked(
                        "null", ""
                    )
            }
        } else {
            val vh = holder as ChildCommentVH
            // Replies are offset by one because row 0 is the header, e.g. position 3 shows
            // commentsList[2].
            val childImage = commentsList[position - 1].memberImage
            vh.bind(commentsList[position - 1])
            vh.mCommentUserImage.setOnClickListener {
                // A reply with a null image ignores avatar taps, but an empty string is still
                // forwarded.
                childImage?.let { image ->
                    photolistener.onProfilePhotoClicked(
                        image, ""
                    )
                }
            }
        }
    }

    // The first row shows the parent comment, the rest are its replies
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER_VIEW_TYPE else ITEM_COMMENT
    }

    /**
     * Nested rather than inner, so it keeps no adapter reference and works only from the bound
     * ChildComment.
     */
    class ChildCommentVH(private val view: View) : RecyclerView.ViewHolder(view),
        ViewBinder<ChildComment> {

        val mCommentUserImage = view.findViewById<CircleImageView>(R.id.comment_user_image)
        private val mCommentDetails = view.findViewById<TextView>(R.id.comment_detail)
        private val mCommentBody = view.findViewById<TextView>(R.id.comment_body)
        private val mBottomCommentLikeContainer =
            view.findViewById<LinearLayout>(R.id.comment_like_container)
        private val registedMark = view.findViewById<ImageView>(R.id.ic_registered)

        private val mRegisteredMark = view.findViewById<ImageView>(R.id.ic_mregistered)

        override fun bind(item: ChildComment) {
            // Reply rows never show the bottom like container.
            mBottomCommentLikeContainer.visibility = View.GONE
            // A null or empty image URL shows the default avatar directly; otherwise Glide loads
            // the image, with the same drawable as placeholder.
            if (!item.memberImage.isNullOrEmpty()) {
                setUserImage(mCommentUserImage, item.memberImage)
            } else {
                mCommentUserImage.setImageResource(R.drawable.member_default)
            }

            setCommentDetails(
                mCommentDetails,
                item.name,
                item.memberDetails,
                item.dateStr
            )
            mCommentBody.text = item.comments
        }

        private fun setCommentDetails(
            mTextView: TextView,
            name: String?,
            city: String?,
            date: String?
        ) {
            // registedMark is always hidden for replies, and only mRegisteredMark varies: it is
            // shown when the name is exactly "Admin".
            registedMark.visibility = View.GONE
            // Example: city "Lima" and date "today" give the result of
            // Helpers.getFirstWordOfString(name) followed by " - Lima - today"; an empty city
            // drops the middle part, and a null date prints as "null".
            mTextView.text = Helpers.getFirstWordOfString(name) +
                    (if (!city.isNullOrEmpty()) " - $city" else "") + " - " + date

            if (name == "Admin") {
                mRegisteredMark.visibility = View.VISIBLE
            } else {
                mRegisteredMark.visibility = View.GONE
            }

        }


        private fun setUserImage(imageView: CircleImageView, uri: String?) {

            // This check repeats the caller's check, so an empty URI leaves the current image
            // untouched.
            if (!uri.isNullOrEmpty()) {
                Glide.with(view.context).load(uri)
                    .placeholder(R.drawable.member_default)
                    .into(imageView)
            }
        }
    }

    /**
     * Every call from this adapter passes an empty name.
     */
    interface ProfilePhotoClickListener {
        fun onProfilePhotoClicked(image: String, name: String)
    }
}
