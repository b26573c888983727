package com.telmero.feng.dataStructures;

/**
 * One post of the dashboard "stream". String getters replace null with "" and keep it (the feed
 * compares getMemberImage() directly); ints read 0 when unset.
 *
 * FileType follows the posting form: 1 text, 2 image, 3 YouTube link, 4 video, 5 file. Attachment is
 * the attachment URL (the link itself for a type 3 post).
 */
public class DashboardDs {

    int ID, SectionID, FileType, RepliesCount;
    String MemberName, MemberImage, Comments, Date, Attachment, Url;

    public DashboardDs() {
    }

    public int getID() {
        return ID;
    }

    public int getSectionID() {
        return SectionID;
    }

    public int getFileType() {
        return FileType;
    }

    public int getRepliesCount() {
        return RepliesCount;
    }

    public String getMemberName() {
        if (MemberName == null)
            MemberName = "";
        return MemberName;
    }

    public String getMemberImage() {
        if (MemberImage == null)
            MemberImage = "";
        return MemberImage;
    }

    public String getComments() {
        if (Comments == null)
            Comments = "";
        return Comments;
    }

    public String getDate() {
        if (Date == null)
            Date = "";
        return Date;
    }

    public String getAttachment() {
        if (Attachment == null)
            Attachment = "";
        return Attachment;
    }

    /**
     * The discussion page URL the post belongs to (the "url" the post form sends).
     */
    public String getUrl() {
        if (Url == null)
            Url = "";
        return Url;
    }
}
