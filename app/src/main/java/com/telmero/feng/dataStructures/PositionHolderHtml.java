/*
 * Read-only holder for a heading, detail text and a nullable Boolean result; its fields have no
 * setters, so only code in this package or reflection can fill them.
 */
package com.telmero.feng.dataStructures;

public class PositionHolderHtml
{
    String Heading;

    public String getHeading() {
        return Heading;
    }

    public String getDetail() {
        return Detail;
    }

    public Boolean getResult() {
        return Result;
    }

    String Detail;
    Boolean Result;
}
