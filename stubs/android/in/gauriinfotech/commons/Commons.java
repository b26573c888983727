// Stand-in for the library in.gauriinfotech.commons, written for this project; only the members the
// app calls.
package in.gauriinfotech.commons;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Commons {
    private Commons() {}

    /**
     * A filesystem path for uri: its path for file Uris; for content Uris the readable _data column,
     * else a copy of the content in the cache dir (named after the display name). Null on failure.
     */
    public static String getPath(Uri uri, Context context) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) return uri.getPath();
        if ("content".equalsIgnoreCase(scheme)) {
            String data = query(context, uri, MediaStore.MediaColumns.DATA);
            if (data != null && new File(data).canRead()) return data;
        }
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) name = "file_" + System.currentTimeMillis();
        File out = new File(context.getCacheDir(), name.replace('/', '_').replace('\\', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) != -1; ) os.write(buf, 0, r);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    private static String query(Context context, Uri uri, String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(column);
                if (i >= 0 && !c.isNull(i)) return c.getString(i);
            }
        } catch (Exception ignored) {
            // provider without that column
        }
        return null;
    }
}
