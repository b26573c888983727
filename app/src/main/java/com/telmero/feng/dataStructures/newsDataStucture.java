/*
 * A plain holder for one news item: the two counts read exactly as set, and each text getter
 * writes its field the first time it finds null, so the getters are not pure reads and later calls
 * return that same stored empty string.
 */
package com.telmero.feng.dataStructures;

/**
 * One item of the "News" array (News_Service GetLatestNews), same keys as the Kotlin
 * com.telmero.model.news.News. String getters replace null with "" and keep it.
 */
public class newsDataStucture {

    /**
     * An absent id or view count reads 0, the int default, so 0 cannot be told apart from a
     * missing value.
     */
    int NewsId, NewsViews;
    String Date, Heading, LargeImage, LongDescription, NewsUrl, ShortDescription, Thumbnail;

    public newsDataStucture() {
    }

    public int getNewsId() {
        return NewsId;
    }

    public int getNewsViews() {
        return NewsViews;
    }

    /**
     * The date stays as received text; nothing here parses or formats it.
     */
    public String getDate() {
        if (Date == null)
            Date = "";
        return Date;
    }

    public String getHeading() {
        if (Heading == null)
            Heading = "";
        return Heading;
    }

    public String getLargeImage() {
        if (LargeImage == null)
            LargeImage = "";
        return LargeImage;
    }

    public String getLongDescription() {
        if (LongDescription == null)
            LongDescription = "";
        return LongDescription;
    }

    public String getNewsUrl() {
        if (NewsUrl == null)
            NewsUrl = "";
        return NewsUrl;
    }

    public String getShortDescription() {
        if (ShortDescription == null)
            ShortDescription = "";
        return ShortDescription;
    }

    public String getThumbnail() {
        if (Thumbnail == null)
            Thumbnail = "";
        return Thumbnail;
    }
}
