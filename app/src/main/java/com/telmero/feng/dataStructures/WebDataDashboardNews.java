package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.webDataDashboardNews; nothing reads a member of it.
 */
public class WebDataDashboardNews {

    public WebDataDashboardNews() {
    }
}
