package com.telmero.feng.dataStructures;

/**
 * Answer of CommentsCounterByUrl, JSON key "CommentsCount". Callers only concatenate it into
 * text; an absent key reads 0 (Gson also accepts a quoted number such as "5").
 */
public class WebDataCommentCounts {

    public int CommentsCount;

    public WebDataCommentCounts() {
    }

    public int getCommentsCount() {
        return CommentsCount;
    }
}
