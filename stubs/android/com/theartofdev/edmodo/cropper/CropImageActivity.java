// Stand-in for the library android-image-cropper (com.theartofdev.edmodo.cropper), written for this
// project; only the members the app calls. No interactive UI: it crops the largest centred rectangle
// of the requested aspect ratio (the whole image if none), writes a PNG to the cache dir and returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        CharSequence title = in.getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) setTitle(title);
        Intent result = new Intent();
        try {
            Uri out = crop((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            result.setData(out);
            result.putExtra(CropImage.EXTRA_RESULT_URI, out);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        // The activity finishes at once with either RESULT_OK or the error code, so the caller
        // never gets RESULT_CANCELED, which the library returns when the user backs out of its
        // crop screen.
        finish();
    }

    private Uri crop(Uri source, int ax, int ay) throws IOException {
        if (source == null) throw new IOException("No source image Uri");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream s = open(source)) { BitmapFactory.decodeStream(s, null, o); }
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
        Bitmap src;
        try (InputStream s = open(source)) { src = BitmapFactory.decodeStream(s, null, o); }
        if (src == null) throw new IOException("Cannot decode image " + source);

        int w = src.getWidth(), h = src.getHeight(), cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) cw = (int) ((long) h * ax / ay);
            else ch = (int) ((long) w * ay / ax);
            cw = Math.max(1, cw);
            ch = Math.max(1, ch);
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // The output is always a full-quality PNG in the cache dir, whereas the library defaults
        // to JPEG and lets the caller choose the output format and target Uri.
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream os = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("PNG encoding failed");
        } finally {
            if (cropped != src) cropped.recycle();
            src.recycle();
        }
        return Uri.fromFile(file);
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream s = getContentResolver().openInputStream(uri);
        if (s == null) throw new IOException("Cannot open " + uri);
        return s;
    }
}
