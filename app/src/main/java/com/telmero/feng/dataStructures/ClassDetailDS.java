/*
 * Holds one class entry for display: an int id, a name, an image name, a URL and an int sort
 * order. Every field has a getter and setter.
 */
package com.telmero.feng.dataStructures;

public class ClassDetailDS {
    int ClassID;
    String ClassName, ImageName, Url;
    /**
     * The sort order is an int, so ordering by it is numeric. For example, 2 sorts before 10.
     */
    int SortOrder;

    public ClassDetailDS(int classID, String className, String imageName, String url, int sortOrder) {
        ClassID = classID;
        ClassName = className;
        ImageName = imageName;
        Url = url;
        SortOrder = sortOrder;
    }

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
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

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
