/*
 * Study item with an id, a name, image links, a URL and other optional text. Three constructors
 * set different subsets of the fields, and each string getter turns a null field into an empty
 * string and stores it back.
 */
package com.telmero.feng.dataStructures;

public class RecordStudy {


    /**
     * id has no fallback; it is 0 when the no-argument constructor is used.
     */
    public int id;
    public String Url;



    public String Name,Img,imgBig,date,extra,FilePath,EmbedCode;

    /**
     * Leaves imgBig, Url, date, extra, FilePath and EmbedCode null; their getters still return
     * empty strings.
     */
    public RecordStudy(int id, String Name,String img)
    {
        this.id = id;
        this.Name=Name;
        this.Img=img;

    }

    public RecordStudy()
    {

    }
    /**
     * Also sets imgBig and Url, leaving date, extra, FilePath and EmbedCode null until read.
     */
    public RecordStudy(int id, String Name,String img,String imgBig,String url)
    {

        this.id = id;
        this.Name=Name;
        this.Img=img;
        this.imgBig=imgBig;
        this.Url=url;

    }

    public String getName() {
        if(Name==null)
            Name="";
        return Name;
    }

    public String getImg() {
        if(Img==null)
            Img="";
        return Img;
    }

    public String getImgBig() {
        if(imgBig==null)
            imgBig="";
        return imgBig;
    }

    public String getUrl() {
        if(Url==null)
            Url="";
        return Url;
    }

    public String getDate() {
        if(date==null)
            date="";
        return date;
    }

    public String getExtra() {
        if(extra==null)
            extra="";
        return extra;
    }

    public int getId() {
        return id;
    }

    public String getFilePath() {
        if(FilePath==null)
            FilePath="";
        return FilePath;
    }

    public String getEmbedCode() {
        if(EmbedCode==null)
            EmbedCode="";
        return EmbedCode;
    }
}
