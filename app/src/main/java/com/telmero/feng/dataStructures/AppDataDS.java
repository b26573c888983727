/*
 * Holds a member's app settings: member, class, board and study-type ids plus a record-exists
 * flag. The only setter is setStudyType.
 */
package com.telmero.feng.dataStructures;

public class AppDataDS {
    String MemberID;
    String PastPaperClassID;
    String StudyClassID;
    String BoardID;
    String StudyType;
    Boolean RecordExist;

    public Boolean getRecordExist() {
        return RecordExist;
    }

    public String getMemberID() {
        return MemberID;
    }

    public String getPastPaperClassID() {
        return PastPaperClassID;
    }

    public String getStudyClassID() {

        return StudyClassID;
    }

    public String getBoardID() {
        return BoardID;
    }

    public String getStudyType() {
        // Replaces a null study type with an empty string and keeps that value, so callers never
        // receive null.
        if (StudyType==null) {
            StudyType = "";
        }

        return StudyType;
    }

    public void setStudyType(String studyType) {
        StudyType = studyType;
    }
}
