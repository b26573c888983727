package com.telmero.feng.dataStructures;

/**
 * Element type of StaticData.introList, which is only cleared; nothing reads a member of it.
 */
public class IntroDs {

    public IntroDs() {
    }
}
