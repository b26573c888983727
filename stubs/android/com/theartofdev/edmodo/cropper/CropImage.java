// Stand-in for the library android-image-cropper (com.theartofdev.edmodo.cropper), written for this
// project; only the members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_TITLE = "CROP_IMAGE_EXTRA_TITLE";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {}

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** Never null: a missing Intent gives a result with no Uri and no error. */
    public static ActivityResult getActivityResult(Intent data) {
        // A null Intent gives an empty result in this stub, whereas the library returns null.
        if (data == null) return new ActivityResult(null, null);
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        if (uri == null) uri = data.getData();
        return new ActivityResult(uri, (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX, aspectY;
        private CharSequence title;

        ActivityBuilder(Uri source) { this.source = source; }

        /** Accepted for compatibility; there is no crop overlay to draw guidelines on. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines g) { return this; }

        public ActivityBuilder setAspectRatio(int x, int y) {
            if (x <= 0 || y <= 0) throw new IllegalArgumentException("Aspect ratio values must be > 0");
            aspectX = x;
            aspectY = y;
            return this;
        }

        /** Accepted for compatibility; without an interactive UI the requested ratio is always kept. */
        public ActivityBuilder setFixAspectRatio(boolean fix) { return this; }

        public ActivityBuilder setActivityTitle(CharSequence t) { title = t; return this; }

        public void start(Context context, Fragment fragment) {
            Intent i = new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY)
                    .putExtra(EXTRA_TITLE, title);
            fragment.startActivityForResult(i, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
