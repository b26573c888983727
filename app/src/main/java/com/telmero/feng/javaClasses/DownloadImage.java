/*
 * Fetches each URL over HTTP into a pictures directory off the main thread, stops at the first
 * failure, and reports the outcome on the main thread, either to a listener or as a toast.
 * doInBackground calls download once per URL, in argument order, and builds the result string.
 * onPostExecute reads the url field that doInBackground set, so the listener sees only the first
 * URL even when several pages were fetched.
 */
package com.telmero.feng.javaClasses;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the images at the given URLs into the app's pictures folder on the device storage and
 * tells the user where they went. The optional listener gets the saved files' paths in the order
 * of the URLs, joined by File.pathSeparator (null when a download failed).
 */
public class DownloadImage extends AsyncTask<String, Void, String> {

    public interface DownloadListener {
        void onImageDownloaded(String url, String filePath);
    }

    private final Context context;
    private final DownloadListener listener;
    /**
     * Holds only the first URL of the batch, set in doInBackground; it is the url handed to the
     * listener.
     */
    private String url;

    public DownloadImage(Context context) {
        this(context, null);
    }

    public DownloadImage(Context context, DownloadListener listener) {
        // Keeps the application context, so a task that outlives a screen holds no Activity; the
        // storage lookups and the toasts both use it.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        // The first URL is kept for the listener, although the loop below downloads every URL.
        url = urls[0];
        StringBuilder paths = new StringBuilder();
        for (String page : urls) {
            String path = download(page);
            // One failed page makes the whole result null, so the caller never gets a partial
            // list; files saved for earlier pages stay on disk.
            if (path == null)
                return null;
            // The separator goes only between entries: for saved paths a and b, on Android, whose
            // separator is ":", the result is "a:b".
            paths.append(paths.length() == 0 ? "" : File.pathSeparator).append(path);
        }
        return paths.toString();
    }

    private String download(String url) {
        if (url == null || url.isEmpty())
            return null;
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when external storage is unavailable; the same
            // subfolder under internal files is used instead.
            if (dir == null)
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null || name.isEmpty())
                name = "image.png";
            // The millisecond prefix keeps two downloads with the same last segment from
            // overwriting each other.
            File file = new File(dir, System.currentTimeMillis() + "_" + name);

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Any status other than 200 yields null before the output file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String filePath) {
        // When a listener is present no toast is shown; the listener also receives null on
        // failure.
        if (listener != null) {
            listener.onImageDownloaded(url, filePath);
        } else if (filePath != null) {
            Toast.makeText(context, "Image saved to " + filePath, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show();
        }
    }
}
