/*
 * Holds a chosen answer: the question id, the answer id and the answer's text.
 */
package com.telmero.feng.dataStructures;

public class CustomAnswersDS {
    String  QuestionId,AnswerId;

    public String getAnswerDescription() {
        return AnswerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        AnswerDescription = answerDescription;
    }

    String AnswerDescription;
    public CustomAnswersDS(String questionID, String ID, String answerDescription  ) {
        this.QuestionId = questionID;
        this.AnswerId = ID;
        AnswerDescription = answerDescription;


    }

    public String getQuestionID() {
        return QuestionId;
    }

    public void setQuestionID(String questionID) {
        QuestionId = questionID;
    }

    /**
     * getID and setID read and write AnswerId, not QuestionId.
     */
    public String getID() {
        return AnswerId;
    }

    public void setID(String ID) {
        this.AnswerId = ID;
    }


}
