/*
 * Board entry holding an id, a board name and a URL, all set in the constructor; there are no
 * setters.
 */
package com.telmero.feng.dataStructures;

public class ResultsDS
{
    String boardName;
    String url;
    int id;

    public ResultsDS(int id , String boardName, String url)
    {
        this.boardName = boardName;
        this.url = url;
        this.id=id;
    }

    public int getId() {
        return id;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getUrl() {
        return url;
    }
}
