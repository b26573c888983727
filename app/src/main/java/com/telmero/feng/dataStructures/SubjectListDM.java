/*
 * Serializable subject entry with string ids, a name, an image and image path, class, board,
 * medium, URL and institute, plus a download flag. It offers plain getters and setters.
 */
package com.telmero.feng.dataStructures;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be passed where Java serialization is required, such
 * as a Bundle's putSerializable. Every field is a String or a boolean, which serialize without
 * extra work. No serialVersionUID is declared, so the default computed one is used.
 */
public class SubjectListDM implements Serializable {
    /**
     * IDs are held as strings, so compare them with equals, not with ==.
     */
    private String ID;
    private String Name;
    private String Image;
    private String ClassId,boardID,medium;
    private String imagePath,Url,Institute;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    /**
     * Starts false and is changed only through setBoolDownloadImage, since the field is private.
     */
    private boolean boolDownloadImage=false;

    public boolean isBoolDownloadImage() {
        return boolDownloadImage;
    }

    public void setBoolDownloadImage(boolean boolDownloadImage) {
        this.boolDownloadImage = boolDownloadImage;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getInstitute() {
        return Institute;
    }

    public void setInstitute(String institute) {
        Institute = institute;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
