package com.telmero.feng.dataStructures;

import java.util.ArrayList;
import java.util.List;

/**
 * One admission notice of the "Addmission" array. String getters replace null with "" and keep
 * it; getLastDate is compared with "N/A" directly, so it never returns null.
 *
 * getCategories returns the field as it is: null and empty mean different things to the callers
 * (Frag_Admission drops an item only when the list is present but empty; the row adapter hides
 * the course line for both).
 */
public class DataAdmission {

    int ID;
    String Name, CollegeName, CollegeImage, AdmissionThumb, AdmissionLarge, AdmissionUrl,
            StartDate, LastDate;
    List<Category> Categories;

    public DataAdmission() {
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        if (Name == null)
            Name = "";
        return Name;
    }

    public String getCollegeName() {
        if (CollegeName == null)
            CollegeName = "";
        return CollegeName;
    }

    public String getCollegeImage() {
        if (CollegeImage == null)
            CollegeImage = "";
        return CollegeImage;
    }

    public String getAdmissionThumb() {
        if (AdmissionThumb == null)
            AdmissionThumb = "";
        return AdmissionThumb;
    }

    public String getAdmissionLarge() {
        if (AdmissionLarge == null)
            AdmissionLarge = "";
        return AdmissionLarge;
    }

    /**
     * Name as the callers spell it (sic); the JSON key is "AdmissionUrl".
     */
    public String getAdmissiourl() {
        if (AdmissionUrl == null)
            AdmissionUrl = "";
        return AdmissionUrl;
    }

    public String getStartDate() {
        if (StartDate == null)
            StartDate = "";
        return StartDate;
    }

    /**
     * A missing last date becomes "N/A", which the row adapter hides.
     */
    public String getLastDate() {
        if (LastDate == null)
            LastDate = "N/A";
        return LastDate;
    }

    public List<Category> getCategories() {
        return Categories;
    }

    /**
     * A course category of an admission, an item of "Categories"; its courses are under "lst2".
     */
    public static class Category {

        int ID;
        String CategoryName;
        List<Course> lst2 = new ArrayList<>();

        public Category() {
        }

        public int getID() {
            return ID;
        }

        public String getCategoryName() {
            if (CategoryName == null)
                CategoryName = "";
            return CategoryName;
        }

        /**
         * Never null: callers call isEmpty() on it directly.
         */
        public List<Course> getLst2() {
            if (lst2 == null)
                lst2 = new ArrayList<>();
            return lst2;
        }
    }

    /**
     * One course of a category, an item of "lst2".
     */
    public static class Course {

        int ID;
        String CourseName;

        public Course() {
        }

        public int getID() {
            return ID;
        }

        /**
         * Never null: callers compare it with "" directly.
         */
        public String getCourseName() {
            if (CourseName == null)
                CourseName = "";
            return CourseName;
        }
    }
}
