package com.telmero.feng.dataStructures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One year of the past-paper groups answer (PastPaperGroupsDM.years). That answer uses camelCase
 * keys ("years"), so the keys here are "year" and "groups"; the PascalCase spellings are accepted
 * too.
 *
 * Natural order is ascending by year: numeric when both years are whole numbers, otherwise by
 * text, with a null year first. CustomPastPaperBottomSheetFrag sorts and then reverses, which puts
 * the newest year first. equals/hashCode use the year alone, so the object can key a HashMap.
 */
public class YearsDM implements Comparable<YearsDM> {

    @SerializedName(value = "year", alternate = {"Year"})
    private String year;

    @SerializedName(value = "groups", alternate = {"Groups"})
    private List<GroupsDM> groups;

    public YearsDM() {
    }

    public YearsDM(String year, List<GroupsDM> groups) {
        this.year = year;
        this.groups = groups;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns the stored list itself, or null when none was given.
     */
    public List<GroupsDM> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsDM> groups) {
        this.groups = groups;
    }

    @Override
    public int compareTo(YearsDM other) {
        String a = year;
        String b = other == null ? null : other.year;
        if (a == null || b == null) {
            if (a == null && b == null)
                return 0;
            return a == null ? -1 : 1;
        }
        String ta = a.trim();
        String tb = b.trim();
        try {
            int byNumber = Long.compare(Long.parseLong(ta), Long.parseLong(tb));
            if (byNumber != 0)
                return byNumber;
        } catch (NumberFormatException ignored) {
            // not both whole numbers: fall back to text order
        }
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof YearsDM))
            return false;
        YearsDM other = (YearsDM) o;
        return year == null ? other.year == null : year.equals(other.year);
    }

    @Override
    public int hashCode() {
        return year == null ? 0 : year.hashCode();
    }

    @Override
    public String toString() {
        return "YearsDM{year=" + year + ", groups=" + (groups == null ? 0 : groups.size()) + "}";
    }
}
