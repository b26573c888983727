package com.telmero.feng.dataStructures;

import java.util.List;

/**
 * One year of the past-paper groups answer (PastPaperGroupsDM.years). Years compare as text,
 * which CustomPastPaperBottomSheetFrag sorts and then reverses to list the newest first.
 */
public class YearsDM implements Comparable<YearsDM> {
    private String Year;
    private List<GroupsDM> Groups;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public List<GroupsDM> getGroups() {
        return Groups;
    }

    public void setGroups(List<GroupsDM> groups) {
        Groups = groups;
    }

    @Override
    public int compareTo(YearsDM other) {
        return Year.compareTo(other.Year);
    }
}
