package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.webdata; nothing reads a member of it.
 */
public class Webdata_Youtube {

    public Webdata_Youtube() {
    }
}
