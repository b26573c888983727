/*
 * Survey response holder: a quiz object, result card, existence and status text, and a list of
 * per-answer results.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class Survey_WebData {
    public MCQAnswersDS UserDefineQuiz = new MCQAnswersDS();
    public String ResultCard;
    public String isExist;
    public String Status;
     public ArrayList<SurveyAnswersDS> SurveyResult = new ArrayList<>();

}
