/*
 * Result detail record: a heading, dates, notes, a type, a year, an online link, a class image,
 * status and position-holder text, and board info. All of it is exposed through plain getters.
 */
package com.telmero.feng.dataStructures;

public class ResultDetailDs {



    public boolean isLatest;
    public  int ClassID,StatusID;
    public String Heading,ExpectedDate,Note,Desc,TypeName,Year,OnlineLink,ClassImage,Status,PositionHolder;




    /**
     * BoardInfo starts as a new BoardDs, so getBoardInfo returns non-null unless the public field
     * is reassigned.
     */
    public  BoardDs BoardInfo = new BoardDs();
    /**
     * ShortNote is private with no setter, so only code in this class or reflection can set it.
     */
    private String ShortNote;

    public boolean getIsLatest() {
        return isLatest;
    }

    public String getHeading() {
        return Heading;
    }


    public String getExpectedDate() {
        return ExpectedDate;
    }

    public String getNote() {
        return Note;
    }

    /**
     * getResults returns the Desc field; there is no getter named for Desc itself.
     */
    public String getResults() {
        return Desc;
    }

    public String getShortNote() {
        return ShortNote;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getYear() {
        return Year;
    }

    public String getOnlineLink() {
        return OnlineLink;
    }

    public String getClassImage() {
        return ClassImage;
    }

    public String getStatus() {
        return Status;
    }

    public BoardDs getBoardInfo() {
        return BoardInfo;
    }

    public int getStatusID() {
        return StatusID;
    }

    public int getClassID() {
        return ClassID;
    }

    public String getPositionHolder() {
        return PositionHolder;
    }
}
