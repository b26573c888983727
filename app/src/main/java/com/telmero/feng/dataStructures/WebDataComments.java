package com.telmero.feng.dataStructures;

import java.util.ArrayList;

/**
 * Wrapper of a comments page, JSON key "Comments". Starts empty.
 */
public class WebDataComments {

    public ArrayList<CommentsDataStructure> Comments = new ArrayList<>();

    public WebDataComments() {
    }
}
