// Stand-in for the library com.jaiselrahman.filepicker, written for this project; only the members the
// app calls.
// No gallery UI of its own: it hands the choice to the system picker (ACTION_GET_CONTENT, openable
// documents of the configured types) and returns what was picked as MediaFile items with real sizes.
// Camera capture and runtime-permission checks are not done (the system picker needs no permission).
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import java.io.InputStream;
import java.util.ArrayList;

public class FilePickerActivity extends Activity {
    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";
    private static final int REQUEST_PICK = 1;

    private Configurations configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) configs = new Configurations.Builder().build();
        if (savedInstanceState != null) return; // the system picker is already showing
        ArrayList<String> types = new ArrayList<>();
        if (configs.showImages) types.add("image/*");
        if (configs.showVideos) types.add("video/*");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (configs.showFiles || types.isEmpty()) {
            pick.setType("*/*");
        } else if (types.size() == 1) {
            pick.setType(types.get(0));
        } else {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        if (!configs.singleChoiceMode) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        int max = configs.singleChoiceMode ? 1 : configs.maxSelection;
        ArrayList<MediaFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            if (max > 0 && files.size() >= max) break;
            long size = sizeOf(uri);
            if (size < 0 || (size == 0 && configs.skipZeroSizeFiles)) continue;
            files.add(new MediaFile(uri, size));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, files));
        finish();
    }

    /** Bytes in the file behind uri, or -1 if it cannot be read. */
    private long sizeOf(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getLong(0);
        } catch (Exception ignored) {
            // fall back to counting the stream
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) return -1;
            byte[] buf = new byte[8192];
            long n = 0;
            for (int r; (r = in.read(buf)) != -1; ) n += r;
            return n;
        } catch (Exception e) {
            return -1;
        }
    }
}
