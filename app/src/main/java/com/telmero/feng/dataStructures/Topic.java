/*
 * Topic with an id, a number, a name, an image and its lectures held as RecordStudy items.
 */
package com.telmero.feng.dataStructures;

import java.util.ArrayList;

public class Topic {


    public String TopicNumber;


    public String Name,img;


    /**
     * The constructor replaces this empty list with the caller's list reference. getName and
     * getImg swap a null field for an empty string and store it.
     */
    public ArrayList<RecordStudy>Lecture = new ArrayList<>();
    public int id;

    public Topic(int id, String name,String TopicNumber,ArrayList<RecordStudy>Lecture )
    {
        this.id = id;
        this.Name=name;
        this.TopicNumber=TopicNumber;
        this.Lecture=Lecture;

    }
    public String getName() {
        if(Name==null)
            Name="";
        return Name;
    }

    public String getImg() {
        if(img==null)
            img="";
        return img;
    }

}
