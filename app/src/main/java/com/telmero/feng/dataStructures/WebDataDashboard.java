package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Answer of ActivityForTestingPurposeOnly, JSON key "stream" (lower case). Starts empty.
 */
public class WebDataDashboard {

    public ArrayList<DashboardDs> stream = new ArrayList<>();

    public WebDataDashboard() {
    }
}
