package com.telmero.feng.dataStructures;

/**
 * A subject or a chapter row of the OTS lists. ID reads 0 when unset; Name never returns null.
 */
public class SubjectsDS {

    int ID;
    String Name;

    public SubjectsDS() {
    }

    public SubjectsDS(int ID, String name) {
        this.ID = ID;
        Name = name;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        if (Name == null)
            Name = "";
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
