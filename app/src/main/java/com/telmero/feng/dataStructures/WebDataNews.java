package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Wrapper of the news page answer, JSON key "News". Starts empty.
 */
public class WebDataNews {

    public ArrayList<newsDataStucture> News = new ArrayList<>();

    public WebDataNews() {
    }
}
