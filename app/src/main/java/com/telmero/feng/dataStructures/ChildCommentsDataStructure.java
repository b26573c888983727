/*
 * Holds one child comment: the author, the date, the text, an email, media links, the comment ids
 * and a comment type.
 */
package com.telmero.feng.dataStructures;

public class ChildCommentsDataStructure {
   public String VideoThumb,LargeImage,ThumbImage,Attachment;
   public String name,DateStr,MemberImage;
   public String  comments, email;
  /**
   * ChildCmt_Id identifies this child comment, and C_Id is a second int id that the getters expose
   * unchanged.
   */
  public   int  ChildCmt_Id, C_Id;
  public int   CommentType;

    public String getMemberImage() {
        // A null or empty member image is replaced with a fixed guest-user image URL. That URL is
        // stored back, so later reads return it directly.
        if (MemberImage != null && !MemberImage.equals("")) {
        } else {
            MemberImage = "https://www.studyportal.example/images/guestuser.jpg";
        }
        return MemberImage;
    }

    public String getVideoThumb() {
        return VideoThumb;
    }

    public int getChildCmt_Id() {
        return ChildCmt_Id;
    }

    public int getCommentType() {
        return CommentType;
    }

    public String getThumbImage() {
        return ThumbImage;
    }

    public String getLargeImage() {
        return LargeImage;
    }

    public String getAttachment() {
        return Attachment;
    }

    public int getC_Id() {
        return C_Id;
    }

    public String getName() {
        return name;
    }

    public String getDateStr() {
        return DateStr;
    }

    public String getComments() {
        return comments;
    }


    public String getEmail() {
        return email;
    }
}
