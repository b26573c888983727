package com.telmero.feng.dataStructures.quiz;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer option of a Question. Kept in Java so callers can use both the getter methods
 * (getAnswerDescription()) and Kotlin property syntax (answerDescription, isCorrect, isSelected).
 * isSelected is client-side state; the server normally does not send it, so it starts false.
 */
public class Answers implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("ID")
    private int id = 0;

    @SerializedName("AnswerDescription")
    private String answerDescription = "";

    @SerializedName("AnswerImage")
    private String answerImage = "";

    @SerializedName("IsCorrect")
    private boolean isCorrect = false;

    @SerializedName("IsSelected")
    private boolean isSelected = false;

    public Answers() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnswerDescription() {
        return answerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        this.answerDescription = answerDescription;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "Answers{id=" + id
                + ", answerDescription='" + answerDescription + '\''
                + ", answerImage='" + answerImage + '\''
                + ", isCorrect=" + isCorrect
                + ", isSelected=" + isSelected + '}';
    }
}
