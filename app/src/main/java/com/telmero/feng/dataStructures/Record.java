package com.telmero.feng.dataStructures;

/**
 * Element type of RecordsWebData.records and StaticData.pastpapers; nothing reads a member of it.
 */
public class Record {

    public Record() {
    }
}
