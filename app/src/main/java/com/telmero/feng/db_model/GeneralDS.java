/*
 * Plain holder for one row of board, class, subject and past-paper details, with a getter and
 * setter for each field. The fields are package-private, so code in this package can also read and
 * write them directly. Ints start at 0 and strings at null until set. Two constructors fill most
 * fields at once; neither sets id, SortOrder or PastPaperPath, which only their setters fill.
 */
package com.telmero.feng.db_model;

public class GeneralDS {
    String ClassName;
    String BoardName;
    String BoardLogo;
    String SubjectName;
    String SubjectLogo;
    String Year;
    String PastPaperName;
    String PastPaperUrl;
    String Thumb;
    String Large;
    /**
     * Set only through setId; both filling constructors leave it at 0.
     */
    int id;
    int BoardID;
    int ClassID;
    int SubjectID;
    int PastPaperID;
    /**
     * Only setSortOrder writes it; this class orders nothing by it.
     */
    int SortOrder;
    /**
     * Written only by setPastPaperPath; it is separate from PastPaperUrl, which the 14-argument
     * constructor fills.
     */
    String PastPaperPath;





    public String getPastPaperPath() {
        return PastPaperPath;
    }

    public void setPastPaperPath(String pastPaperPath) {
        PastPaperPath = pastPaperPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBoardID() {
        return BoardID;
    }

    public void setBoardID(int boardID) {
        BoardID = boardID;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public int getSubjectID() {
        return SubjectID;
    }

    public void setSubjectID(int subjectID) {
        SubjectID = subjectID;
    }

    public int getPastPaperID() {
        return PastPaperID;
    }

    public void setPastPaperID(int pastPaperID) {
        PastPaperID = pastPaperID;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getBoardName() {
        return BoardName;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public String getBoardLogo() {
        return BoardLogo;
    }

    public void setBoardLogo(String boardLogo) {
        BoardLogo = boardLogo;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }




    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getSubjectLogo() {
        return SubjectLogo;
    }

    public void setSubjectLogo(String subjectLogo) {
        SubjectLogo = subjectLogo;
    }

    public String getPastPaperName() {
        return PastPaperName;
    }

    public void setPastPaperName(String pastPaperName) {
        PastPaperName = pastPaperName;
    }

    public String getPastPaperUrl() {
        return PastPaperUrl;
    }

    public void setPastPaperUrl(String pastPaperUrl) {
        PastPaperUrl = pastPaperUrl;
    }




    public String getLarge() {
        return Large;
    }

    public void setLarge(String large) {
        Large = large;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    /**
     * Leaves every field at its default, for code that fills the object through the setters.
     */
    public GeneralDS() {
    }
    /**
     * Parameter order differs from field order: className comes after classID and before
     * boardName, so arguments must follow this list, not the field declarations.
     */
    public GeneralDS(int boardID, int classID, String className, String boardName, String boardLogo, int subjectID, String subjectName, String subjectLogo, String year, int pastPaperID, String pastPaperName, String pastPaperUrl, String thumb, String large) {
        BoardID = boardID;
        ClassID = classID;
        ClassName=className;
        BoardName = boardName;
        BoardLogo = boardLogo;
        SubjectID = subjectID;
        SubjectName = subjectName;
        SubjectLogo = subjectLogo;
        Year = year;
        PastPaperID = pastPaperID;
        PastPaperName = pastPaperName;
        PastPaperUrl = pastPaperUrl;
        Thumb = thumb;
        Large = large;
    }

    /**
     * Same as the 14-argument constructor minus pastPaperUrl and thumb, which stay null; here
     * large is the last argument.
     */
    public GeneralDS(int boardID, int classID, String className, String boardName, String boardLogo, int subjectID, String subjectName, String subjectLogo, String year, int pastPaperID, String pastPaperName, String large) {
        BoardID = boardID;
        ClassID = classID;
        ClassName=className;
        BoardName = boardName;
        BoardLogo = boardLogo;
        SubjectID = subjectID;
        SubjectName = subjectName;
        SubjectLogo = subjectLogo;
        Year = year;
        PastPaperID = pastPaperID;
        PastPaperName = pastPaperName;
        Large = large;
    }
}
