package com.telmero.feng.dataStructures;

/**
 * Element type of StaticData.reviewdataList (sic); nothing reads a member of it.
 */
public class reviewDataStruture {

    public reviewDataStruture() {
    }
}
