/*
 * Recent quiz score entry: who scored, their image and city, obtained and total marks, and a date.
 * All of these are strings apart from the int ID.
 */
package com.telmero.feng.dataStructures;

public class RecentScoresDS
{
    int ID;
    /**
     * Marks and date are plain strings with no parsing or validation, so any arithmetic on scores
     * must convert them first. The getters return null for fields that were never set.
     */
    String Name,Image,City,ObtainMarks,TotalMarks,Date;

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

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getObtainMarks() {
        return ObtainMarks;
    }

    public void setObtainMarks(String obtainMarks) {
        ObtainMarks = obtainMarks;
    }

    public String getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
