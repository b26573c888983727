/*
 * Holds an id, a name, an image name and a URL for one past-paper list entry, each with a getter
 * and setter.
 */
package com.telmero.feng.db_model;

public class PastPapersListDS {

    int ID;
    String Name;
    String ImageName;

    String Url;

    /**
     * Fills everything except Url, which stays null until setUrl is called.
     */
    public PastPapersListDS(int ID, String name, String imageName) {
        this.ID = ID;
        Name = name;
        ImageName = imageName;
    }

    public PastPapersListDS() {
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
