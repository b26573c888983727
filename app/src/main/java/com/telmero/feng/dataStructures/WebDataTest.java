package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Shared wrapper for the OTS answers (GetOTSQuizesAndIntro, GetAllSubjectsByClassID,
 * GetAllChaptersBySubjectID, GetTestDetails, GetTopScrores, GetQuestionsByChapterIDs). Each answer fills only its own key;
 * the others keep their empty defaults, so callers can addAll or read TestDetail without a null
 * check unless the JSON sends an explicit null.
 */
public class WebDataTest {

    public ArrayList<RecentScoresDS> TopScores = new ArrayList<>();
    public ArrayList<SubjectsDS> Chapters = new ArrayList<>();
    public ArrayList<SubjectsDS> Subjects = new ArrayList<>();
    public ArrayList<ClassesDS> Class = new ArrayList<>();
    public TestDetailsDS TestDetail = new TestDetailsDS();
    public ArrayList<QuestionsDS> Questions = new ArrayList<>();

    public WebDataTest() {
    }
}
