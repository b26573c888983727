/*
 * Wraps a public list of Record items that starts empty rather than null.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class RecordsWebData
{

    public ArrayList<Record> records=new ArrayList<>();

}
