/*
 * Holds an article's detail fields as public strings, plus an int id that has no getter.
 */
package com.telmero.feng.dataStructures;

public class ArticleDetailDS {
    public int id;
    public String title;
    public String img;
    public String date;
    public String details,url;
    public String member;
    public String memImg;
    public String category;

    public String getUrl() {
        // Each getter here replaces a null field with an empty string and stores it. Reading the
        // public fields directly skips this and can still yield null.
        if (url==null){
            url="";
        }
        return url;
    }

    public String getTitle() {
        if (title==null){
            title="";
        }
        return title;
    }

    public String getImg() {
        if (img==null){
            img="";
        }
        return img;
    }

    public String getDate() {
        if (date==null){
            date="";
        }
        return date;
    }

    public String getDetails() {
        if (details==null){
            details="";
        }
        return details;
    }

    public String getMember() {
        if (member==null){
            member="";
        }
        return member;
    }

    public String getMemImg() {
        if (memImg==null){
            memImg="";
        }
        return memImg;
    }

    public String getCategory() {
        if (category==null){
            category="";
        }
        return category;
    }
}
