package com.telmero.feng.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * One college of the "Colleges" array. String getters replace null with "" and keep it;
 * getCourseList never returns null, so an absent "CourseList" reads as an empty list (such
 * colleges are dropped by Frag_Colleges).
 */
public class Data {

    int ID;
    String Title, City, Address, Phone, Email, Website, Image, Description;
    double Rating;
    List<Course> CourseList = new ArrayList<>();

    public Data() {
    }

    public int getID() {
        return ID;
    }

    public String getTitle() {
        if (Title == null)
            Title = "";
        return Title;
    }

    /**
     * Same value as getTitle(); the college name travels under the key "Title".
     */
    public String getName() {
        return getTitle();
    }

    public String getCity() {
        if (City == null)
            City = "";
        return City;
    }

    public String getAddress() {
        if (Address == null)
            Address = "";
        return Address;
    }

    public String getPhone() {
        if (Phone == null)
            Phone = "";
        return Phone;
    }

    public String getEmail() {
        if (Email == null)
            Email = "";
        return Email;
    }

    public String getWebsite() {
        if (Website == null)
            Website = "";
        return Website;
    }

    public String getImage() {
        if (Image == null)
            Image = "";
        return Image;
    }

    public String getDescription() {
        if (Description == null)
            Description = "";
        return Description;
    }

    public double getRating() {
        return Rating;
    }

    public List<Course> getCourseList() {
        if (CourseList == null)
            CourseList = new ArrayList<>();
        return CourseList;
    }

    /**
     * One course a college offers, an item of "CourseList".
     */
    public static class Course {

        int ID;
        String CourseName, Duration, Fee;

        public Course() {
        }

        public int getID() {
            return ID;
        }

        public String getCourseName() {
            if (CourseName == null)
                CourseName = "";
            return CourseName;
        }

        public String getDuration() {
            if (Duration == null)
                Duration = "";
            return Duration;
        }

        public String getFee() {
            if (Fee == null)
                Fee = "";
            return Fee;
        }
    }
}
