/*
 * Holds one study item's display data: images, URLs, a title, a name, a colour, an int id and two
 * int counters. There is no constructor, so every field starts as null or 0 until its setter runs.
 */
package com.telmero.feng.dataStructures;

public class ClassStudyDs {
    private String AppImage;
    /**
     * ChapterTest and VideoCount are ints, so an unset value reads as 0, not null.
     */
    private int ChapterTest, VideoCount;
    private String ChatperUrl;
    /**
     * LectureVideos is a String, separate from the int VideoCount.
     */
    private String LectureVideos;
    private String Url;
    private String Img;

    public String getAppImage() {
        return AppImage;
    }

    public void setAppImage(String appImage) {
        AppImage = appImage;
    }

    public int getChapterTest() {
        return ChapterTest;
    }

    public void setChapterTest(int chapterTest) {
        ChapterTest = chapterTest;
    }

    public String getChatperUrl() {
        return ChatperUrl;
    }

    public void setChatperUrl(String chatperUrl) {
        ChatperUrl = chatperUrl;
    }

    public String getLectureVideos() {
        return LectureVideos;
    }

    public void setLectureVideos(String lectureVideos) {
        LectureVideos = lectureVideos;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    /**
     * id, Name and Title are declared after their setters but behave like the other private
     * fields.
     */
    private int id;
    private String Name;


    private String Title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public String getColour() {
        return Colour;
    }

    public void setColour(String colour) {
        Colour = colour;
    }

    /**
     * The colour is kept as a String. This class does not parse or check it.
     */
    private String Colour;
}
