/*
 * One survey answer, with its name and percentage held as text, plus a total-attempted count.
 */
package com.telmero.feng.dataStructures;

public class SurveyAnswersDS {

    String AnswerName, AnswerPercentage,TotalAttempted;

    /**
     * Sets only the name and percentage. TotalAttempted is never assigned in this class, so
     * getTotalAttempted returns null unless other code in this package, or reflection, sets it.
     */
    public SurveyAnswersDS(String AnswerName, String AnswerPercentage) {

        this.AnswerName = AnswerName;
        this.AnswerPercentage = AnswerPercentage;
    }

    public String getTotalAttempted() {
        return TotalAttempted;
    }


    public String getAnswerName() {
        return AnswerName;
    }

    public void setAnswerName(String answerName) {
        AnswerName = answerName;
    }

    public String getAnswerPercentage() {
        return AnswerPercentage;
    }

    public void setAnswerPercentage(String answerPercentage) {
        AnswerPercentage = answerPercentage;
    }
}
