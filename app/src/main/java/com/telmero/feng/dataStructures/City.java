/*
 * Holds a city as an id, a name and two URL strings named urlC and urlA.
 */
package com.telmero.feng.dataStructures;

public class City {
    int id;
    String Name,urlC,urlA;

    public City(int id, String name, String urlC, String urlA) {
        this.id = id;
        Name = name;
        this.urlC = urlC;
        this.urlA = urlA;
    }
    /**
     * The assignments to urlC and urlA here copy each field onto itself, so with this form getUrlC
     * and getUrlA return null.
     */
    public City(int id, String name) {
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
