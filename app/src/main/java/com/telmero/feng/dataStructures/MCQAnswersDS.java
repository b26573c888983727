package com.telmero.feng.dataStructures;

/**
 * The "UserDefineQuiz" object of Survey_WebData (SaveUserDefineQuiz answer). Nothing reads a member of it, so Gson skips whatever keys it carries.
 */
public class MCQAnswersDS {

    public MCQAnswersDS() {
    }
}
