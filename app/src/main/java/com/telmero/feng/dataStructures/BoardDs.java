/*
 * Holds a board record: id, name, image name and result URL. Only ResultUrl can be changed after
 * construction.
 */
package com.telmero.feng.dataStructures;

public class BoardDs {
    int ID;
    String Name;
    String ImageName;
    String ResultUrl;

    public String getResultUrl() {
        return ResultUrl;
    }

    public void setResultUrl(String resultUrl) {
        ResultUrl = resultUrl;
    }
    /**
     * The empty constructor leaves every field at its default, either 0 or null.
     */
    public BoardDs() {
    }
    /**
     * The three-argument form leaves ResultUrl null until setResultUrl is called.
     */
    public BoardDs(int id, String name, String imageName) {
        ID = id;
        Name = name;
        ImageName = imageName;
    }

    public BoardDs(int id, String name, String imageName,String resultUrl) {
        ID = id;
        Name = name;
        ImageName = imageName;
        ResultUrl=resultUrl;
    }


    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getImageName() {
        return ImageName;
    }




}
