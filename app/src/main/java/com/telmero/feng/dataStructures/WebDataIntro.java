package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.introWebData; nothing reads a member of it.
 */
public class WebDataIntro {

    public WebDataIntro() {
    }
}
