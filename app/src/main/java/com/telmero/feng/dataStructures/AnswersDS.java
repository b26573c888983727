/*
 * Holds one answer option for a question. It stores the question id, the answer id, a description,
 * an image, a sort order and whether the answer is correct.
 */
package com.telmero.feng.dataStructures;

public class AnswersDS {
    String QuestionID,ID;
    String Description;
    String Image;

    public String getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(String sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * The sort order is kept as a String, so sorting by it compares text, not numbers.
     */
    String SortOrder;
    /**
     * Boxed Boolean. The constructor takes a primitive, so it is non-null after construction and
     * can become null only through setCorrect(null).
     */
    Boolean Correct;
    public AnswersDS(String questionID, String ID, String description, String image, String sortOrder, boolean correct  ) {
        QuestionID = questionID;
        this.ID = ID;
        Description = description;
        Image = image;
        SortOrder = sortOrder;
        Correct = correct;
    }

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public Boolean getCorrect() {
        return Correct;
    }

    public void setCorrect(Boolean correct) {
        Correct = correct;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }



}
