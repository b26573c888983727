/*
 * Carries a past-paper record as seven plain fields. These are filled either all at once by the
 * full constructor, or one at a time through setters after the empty one. Getters return the
 * stored values unchanged, and toString prints a short summary.
 */
package com.telmero.feng.db_model;

/**
 * One row of the local (downloaded) past-paper table. Field names follow the column names.
 * Strings stay null and ints 0 when never set; nothing is validated.
 */
public class DBPastPaperDM {

    private String year;
    private String image_url;
    private int paper_id;
    private int past_paper_type;
    private int question_type;
    private String type_name;
    private String image_path;

    /**
     * Leaves every field at its default so setters can fill them in any order.
     */
    public DBPastPaperDM() {
    }

    /**
     * Arguments map one to one onto the fields in declaration order; paper_id, past_paper_type and
     * question_type are the three ints.
     */
    public DBPastPaperDM(String year, String image_url, int paper_id, int past_paper_type,
                         int question_type, String type_name, String image_path) {
        this.year = year;
        this.image_url = image_url;
        this.paper_id = paper_id;
        this.past_paper_type = past_paper_type;
        this.question_type = question_type;
        this.type_name = type_name;
        this.image_path = image_path;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public int getPast_paper_type() {
        return past_paper_type;
    }

    public void setPast_paper_type(int past_paper_type) {
        this.past_paper_type = past_paper_type;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    @Override
    public String toString() {
        // Prints only year, paper_id and type_name, leaving out the URL, the path and the other
        // two ints. An empty instance prints DBPastPaperDM{year=null, paper_id=0, type_name=null}.
        return "DBPastPaperDM{year=" + year + ", paper_id=" + paper_id + ", type_name=" + type_name + "}";
    }
}
