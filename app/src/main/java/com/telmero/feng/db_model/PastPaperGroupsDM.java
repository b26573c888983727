/*
 * Wraps a list of YearsDM; the setter stores the given reference and the getter returns it, or
 * null before any set.
 */
package com.telmero.feng.db_model;

import com.telmero.feng.dataStructures.YearsDM;

import java.util.List;

public class PastPaperGroupsDM {
    private List<YearsDM> years;

    public List<YearsDM> getYears() {
        return years;
    }

    public void setYears(List<YearsDM> years) {
        this.years = years;
    }
}
