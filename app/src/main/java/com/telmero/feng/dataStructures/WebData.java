package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Answer of CollegesAdvancedSearch, JSON key "Colleges". Starts empty.
 */
public class WebData {

    public ArrayList<Data> Colleges = new ArrayList<>();

    public WebData() {
    }
}
