/*
 * Test summary with a duration, total marks, a subject name and a question count, each with a
 * getter and a setter.
 */
package com.telmero.feng.dataStructures;

public class TestDetailsDS
{
    /**
     * These ints default to 0 when never set. The unit of Duration is not fixed by this class, so
     * callers must agree on it.
     */
    private int Duration;
    private int TotalMarks;
    private String SubjectName;
    private int TotalQuestions;

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getTotalMarks() {
        return TotalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        TotalMarks = totalMarks;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public int getTotalQuestions() {
        return TotalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        TotalQuestions = totalQuestions;
    }
}
