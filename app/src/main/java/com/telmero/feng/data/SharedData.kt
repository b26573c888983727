/*
 * Process-wide mutable holder that lets screens share the chosen quiz category, test details,
 * questions, result image url and saved result until overwritten.
 */
package com.telmero.feng.data

import com.telmero.feng.dataStructures.TestCategory
import com.telmero.feng.dataStructures.TestDetail
import com.telmero.feng.dataStructures.quiz.Question
import com.telmero.feng.dataStructures.quiz.ResultSaveResponse

object SharedData {
    var selectedQuizCategory: TestCategory? = null
    var testDetail: TestDetail? = null
    var questionList = ArrayList<Question>()
    var resultCardImageUrl = ""
    var testResult = ResultSaveResponse()
}
