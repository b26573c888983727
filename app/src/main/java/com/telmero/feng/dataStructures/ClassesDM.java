/*
 * Wraps a list of class items held in the field Classes.
 */
package com.telmero.feng.dataStructures;

import java.util.List;

public class ClassesDM {
    private List<ClassListItemDM> Classes;

    /**
     * Returns the stored list itself, so edits to it change this object's data.
     */
    public List<ClassListItemDM> getClassListItemDMS() {

        return Classes;
    }

    public void setClassListItemDMS(List<ClassListItemDM> classes) {
        Classes = classes;
    }
}
