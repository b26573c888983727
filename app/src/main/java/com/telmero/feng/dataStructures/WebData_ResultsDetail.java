package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Answer of GetDateSheetDetail / GetResultDetail, JSON keys "Result", "DateSheet", "Archives".
 * Result and DateSheet start null on purpose: FragmentDateSheet tests them for null to tell
 * whether the answer carried them. Archives starts empty so the list adapter can count it.
 */
public class WebData_ResultsDetail {

    public ResultDetailDs Result;
    public ResultDetailDs DateSheet;
    public ArrayList<ResultDetailDs> Archives = new ArrayList<>();

    public WebData_ResultsDetail() {
    }
}
