/*
 * Wraps a list of SubjectListDM items; the list stays null until setSubjects assigns one.
 */
package com.telmero.feng.dataStructures;

import java.util.List;

public class SubjectsDM {
    private List<SubjectListDM> subjects;

    public List<SubjectListDM> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectListDM> subjects) {
        this.subjects = subjects;
    }
}
