// Stand-in for the library com.jaiselrahman.filepicker, written for this project; only the members the
// app calls.
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a Uri and size, unlike the library's MediaFile, which also carries name and MIME
 * type.
 */
public class MediaFile implements Parcelable {
    private final Uri uri;
    private final long size;

    public MediaFile(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getUri() { return uri; }

    /** Size in bytes. */
    public long getSize() { return size; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), in.readLong());
        }
        @Override public MediaFile[] newArray(int size) { return new MediaFile[size]; }
    };
}
