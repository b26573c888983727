package com.evreren.telmero.ecat.custom_interfaces

import com.telmero.feng.dataStructures.Chapter

/**
 * Callbacks for moving a quiz between prep, test, chapter test and view modes.
 */
interface QuizStateListener {

    fun onPrepModeCreate(chapter: Chapter)
    /**
     * Chapter defaults to null, so a test may be created without one.
     */
    fun onTestCreate(chapter: Chapter? = null)
    fun onChapterTestCreate(chapter: Chapter)

    /**
     * Let user view quiz in any mode like Quiz mode Prep mode Chapter Test mode
     */
    fun onViewMode()
    /**
     * it is called when a quiz is going to be taken in prep mode
     */
    fun onPrepModeStart(chapter: Chapter, questionType: Int)
    /**
     * Once quiz is finished test mode will be changed to view mode.
     */
    fun onTestFinish(chapter: Chapter? = null)

    /**
     * it is called when a quiz is going to be taken
     */
    fun onTestStart(chapter: Chapter? = null)

    /**
     * it is called when quiz is quiz already taken
     * IMPORTANT:
     * @see [onViewMode] + user wants to quiz again
     * OR
     * it is called when quiz is still going on and user takes exit
     */
    fun onTestCancel()
}
