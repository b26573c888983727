package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.newsData1; nothing reads a member of it.
 */
public class WebDataNew {

    public WebDataNew() {
    }
}
