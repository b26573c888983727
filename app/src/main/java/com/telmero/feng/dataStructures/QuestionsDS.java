/*
 * Quiz question holding an ID, a chapter ID, a description, marks text, an image and its own list
 * of answers, with plain getters and setters.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class QuestionsDS
{

    int ID,ChapterID;
    /**
     * Marks is kept as text, not as a number, so any arithmetic on it needs a conversion first.
     */
    String Description,Marks,Image;
    /**
     * Starts as an empty list, so a question built with the no-argument constructor can take
     * answers without a null check. The six-argument constructor and setListofAnswers replace it
     * with the caller's reference, which may be null.
     */
    ArrayList<AnswersDS> ListofAnswers=new ArrayList<>();


    public QuestionsDS()
    {

    }

    public QuestionsDS(int ID, String description, String marks, String image, int chapterID, ArrayList<AnswersDS> listofAnswers) {
        this.ID = ID;
        Description = description;
        Marks = marks;
        Image = image;
        ChapterID = chapterID;
        ListofAnswers = listofAnswers;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public int getChapterID() {
        return ChapterID;
    }

    public void setChapterID(int chapterID) {
        ChapterID = chapterID;
    }

    /**
     * Returns the live list, so adding to it changes this question's answers.
     */
    public ArrayList<AnswersDS> getListofAnswers() {
        return ListofAnswers;
    }

    public void setListofAnswers(ArrayList<AnswersDS> listofAnswers) {
        ListofAnswers = listofAnswers;
    }
}
