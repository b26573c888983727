package com.telmero.feng.dataStructures;

/**
 * Held by StaticData.boardsData; nothing reads a member of it (the board lists live in StaticData.boardsList).
 */
public class WebDataBoards {

    public WebDataBoards() {
    }
}
