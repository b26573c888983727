package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Answer of GetAdmissionsSearch, JSON key "Addmission" (sic). Starts empty.
 */
public class WebDataAdmission {

    public ArrayList<DataAdmission> Addmission = new ArrayList<>();

    public WebDataAdmission() {
    }
}
