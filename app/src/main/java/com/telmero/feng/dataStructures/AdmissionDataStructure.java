/*
 * Holds an admission entry: an int id, a name and two URL strings. Only id and name have setters.
 */
package com.telmero.feng.dataStructures;

public class AdmissionDataStructure {
    int id;
    /**
     * urlC and urlA are set only by the constructor and have no setters.
     */
    String Name, urlC, urlA;

    public AdmissionDataStructure(int id, String name, String urlC, String urlA) {
        this.id = id;
        Name = name;
        this.urlC = urlC;
        this.urlA = urlA;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }


    public String getUrlC() {
        return urlC;
    }

    public String getUrlA() {
        return urlA;
    }


}
