// Stand-in for the library com.jaiselrahman.filepicker, written for this project; only the members the
// app calls. setCheckPermission and enableImageCapture are accepted but have no effect (see FilePickerActivity).
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {
    public final boolean showImages, showVideos, showFiles, singleChoiceMode, skipZeroSizeFiles;
    /** At most this many files are returned; <= 0 means no limit. */
    public final int maxSelection;

    private Configurations(boolean[] f, int max) {
        showImages = f[0]; showVideos = f[1]; showFiles = f[2]; singleChoiceMode = f[3]; skipZeroSizeFiles = f[4];
        maxSelection = max;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[] {showImages, showVideos, showFiles, singleChoiceMode, skipZeroSizeFiles});
        dest.writeInt(maxSelection);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override public Configurations createFromParcel(Parcel in) {
            boolean[] f = new boolean[5];
            in.readBooleanArray(f);
            return new Configurations(f, in.readInt());
        }
        @Override public Configurations[] newArray(int size) { return new Configurations[size]; }
    };

    /**
     * Unlike the library's builder, there are no setters for audio files or file suffixes.
     */
    public static class Builder {
        private final boolean[] f = {true, true, false, false, false};
        private int maxSelection = -1;

        public Builder setCheckPermission(boolean v) { return this; }
        public Builder setShowImages(boolean v) { f[0] = v; return this; }
        public Builder setShowVideos(boolean v) { f[1] = v; return this; }
        public Builder setShowFiles(boolean v) { f[2] = v; return this; }
        public Builder setSingleChoiceMode(boolean v) { f[3] = v; return this; }
        public Builder setSkipZeroSizeFiles(boolean v) { f[4] = v; return this; }
        public Builder enableImageCapture(boolean v) { return this; }
        public Builder setMaxSelection(int v) { maxSelection = v; return this; }

        public Configurations build() { return new Configurations(f.clone(), maxSelection); }
    }
}
