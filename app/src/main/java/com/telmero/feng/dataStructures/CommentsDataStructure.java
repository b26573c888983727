/*
 * Holds one top-level comment: the author, text, date, media links and city. It also holds a list
 * of child comments and a total record count.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class CommentsDataStructure {

    String  name, Comments,
            email, Date, MemberImage,
            VideoThumb, Attachment,
            LargeImage, ThumbImage,
            CityName;
    /**
     * Nested replies. The getter returns this list itself and may return null if the list was
     * never set.
     */
    ArrayList<ChildCommentsDataStructure> ChildComments;
    /**
     * TotalRecords is kept on each comment, alongside its own id and CommentType.
     */
    int TotalRecords, id, CommentType;

    public String getCityName() {
        return CityName;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    /**
     * Unlike the child-comment class, this getter returns MemberImage as stored, with no
     * guest-image fallback.
     */
    public String getMemberImage() {
        return MemberImage;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public ArrayList<ChildCommentsDataStructure> getChildComments() {
        return ChildComments;
    }

    public String getComments() {
        return Comments;
    }

    public String getDate() {
        return Date;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public int getTotalRecords() {
        return TotalRecords;
    }

    public int getId() {
        return id;
    }
}
