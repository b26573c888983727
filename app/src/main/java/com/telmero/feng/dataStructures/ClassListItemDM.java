/*
 * Holds a class list item as four private strings: an id, a name, an image and a URL.
 */
package com.telmero.feng.dataStructures;

public class ClassListItemDM {
    private String ID;
    private String Name;
    private String Image;
    private String Url;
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

    public void setUrl(String url) {
        Url = url;
    }


}
