package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.collegesReviews; nothing reads a member of it.
 */
public class WebDataReview {

    public WebDataReview() {
    }
}
