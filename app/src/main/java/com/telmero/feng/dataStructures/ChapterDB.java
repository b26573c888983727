/*
 * Holds a chapter as a string id, a name and the int id of its subject, each with a getter and
 * setter.
 */
package com.telmero.feng.dataStructures;

public class ChapterDB {
    String ChapterId;
    String ChapterName;

  int SubjectID;

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }
    public String getChapterId() {
        return ChapterId;
    }

    public void setChapterId(String chapterId) {
        ChapterId = chapterId;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

}
