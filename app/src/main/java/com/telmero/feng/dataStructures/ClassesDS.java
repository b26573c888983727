/*
 * Groups a titled section with an image and its list of class entries.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class ClassesDS
{

    String Image,Title;
    /**
     * The empty list is only the initial value. The constructor replaces it with the argument,
     * which may be null.
     */
    ArrayList<ClassDetailDS> ClassDetail= new ArrayList<>();

    public ClassesDS(String image, String title, ArrayList<ClassDetailDS> classDetail) {
        Image = image;
        Title = title;
        ClassDetail = classDetail;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public ArrayList<ClassDetailDS> getClassDetail() {
        return ClassDetail;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setClassDetail(ArrayList<ClassDetailDS> classDetail) {
        ClassDetail = classDetail;
    }


}
