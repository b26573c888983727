/*
 * Shows a paged feed of dashboard posts and a full-screen dialog for posting a comment with an
 * optional attachment. onCreateView copies stored settings from TinyDB into StaticData statics,
 * then either fetches the first page or rebinds the list already held in StaticData.dashboardList.
 * Reaching the list end increments StaticData.doshboardRow and fetches the next page of 20, while
 * swipe-to-refresh resets the row to 0 and sets a flag so the response clears the list first. The
 * field selectValues records which attachment kind is in play and steers the permission checks,
 * pickers, camera intents, the icon shown and the FileType that postComment uploads. After a
 * successful post the feed is reloaded from row 0.
 */
package com.telmero.feng.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.Intent.EXTRA_TEXT;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.facebook.FacebookSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.telmero.feng.R;
import com.telmero.feng.customAdaptor.CustomAdaptor_dashboard;
import com.telmero.feng.dataStructures.DashboardDs;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.User;
import com.telmero.feng.dataStructures.WebDataDashboard;
import com.telmero.profile.ProfileActivity;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import cz.msebera.android.httpclient.Header;

import in.gauriinfotech.commons.Commons;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import xdroid.toaster.Toaster;

/**
 * Most fields are shared between the post dialog's click handlers and later callbacks such as
 * onActivityResult, so the dialog views must already exist, through a fab tap, before a picker or
 * camera result arrives.
 */
public class Frag_Dashboard extends Fragment {

    /**
     * Footer row appended to the list; its spinner footerPb is shown while a next page loads and
     * hidden when any response or failure arrives.
     */
    View myViewProgress;
    ProgressBar footerPb;
    CustomAdaptor_dashboard customAdaptor_dashboard;
    private SwipeRefreshLayout swipeContainer;
    ListView listView;
    LinearLayout open_layout, icon_layout;
    FloatingActionButton fab;
    /**
     * Static so that dismisser() can close it without an instance; every fab tap replaces it with
     * a new dialog.
     */
    static Dialog dialog;

    /**
     * Belongs to the current post dialog and is reassigned on each fab tap, together with uploadRl
     * and upload_icon; showFileName and the result handlers write the chosen file's name here.
     */
    TextView fileNameTV;

    /**
     * Latest values reported by the scroll listener; isScrollCompleted compares them to decide
     * whether the list end has been reached.
     */
    int currentFirstVisibleItem;
    int currentVisibleItemCount;
    int currentScrollState;
    int currentTotalItemCount;

    /**
     * Attachment for the next post; cleared on each fab tap and on a text share, set by the
     * picker, camera and share handlers, then passed to postComment.
     */
    File file;

    RelativeLayout uploadRl;
    /**
     * Set false when a next-page request starts and back to true after a failure or a non-empty
     * page, so one arrival at the list end starts at most one request.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll = true;
    /**
     * Attachment kind: 1 after a fab tap, 2 image, 3 shared text, 4 video, 5 document; postComment
     * sends it as FileType.
     */
    int selectValues = 1;
    Button completeBt;

    ImageView upload_icon;

    /**
     * Top progress bar animated by callWebservice and hidden on failure or on a refresh response.
     */
    AnimateHorizontalProgressBar progressBar;
    /**
     * Shared text from another app, uploaded as YouTubeLink when selectValues is 3.
     */
    String youtubelink = "";
    /**
     * Set by showFileName when a video is shown; postComment keeps the video type only while this
     * is true and then clears it.
     */
    boolean cameraVideoAdd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dashboard, container, false);

        completeBt = view.findViewById(R.id.completeBt);

        progressBar = view.findViewById(R.id.animate_progress_bar);

        // Each view creation reloads these preferences into StaticData, which the adapter,
        // callWebservice and postComment read later.
        StaticData.StudyClass = TinyDB.getInstance(getActivity()).getString(Constants.StudyClass);
        StaticData.pastpaperId = TinyDB.getInstance(getActivity()).getString(Constants.pastpaperId);
        StaticData.boardId = TinyDB.getInstance(getActivity()).getString(Constants.boardId);
        StaticData.colgLevel = TinyDB.getInstance(getActivity()).getString(Constants.colgLevel);
        StaticData.colgKeyword = TinyDB.getInstance(getActivity()).getString(Constants.colgKeyword);
        StaticData.colgCati = TinyDB.getInstance(getActivity()).getString(Constants.colgCati);
        StaticData.admissionLevel = TinyDB.getInstance(getActivity()).getString(Constants.admissionLevel);
        StaticData.admissionKeyword = TinyDB.getInstance(getActivity()).getString(Constants.admissionKeyword);
        StaticData.AppId = TinyDB.getInstance(getActivity()).getInt(Constants.AppId);
        StaticData.classurl = TinyDB.getInstance(getActivity()).getString(Constants.classurl);
        StaticData.admissionLevel = TinyDB.getInstance(getActivity()).getString(Constants.admissionLevel);
        StaticData.admissionKeyword = TinyDB.getInstance(getActivity()).getString(Constants.admissionKeyword);

        StaticData.idUser = TinyDB.getInstance(getActivity()).getString(Constants.idUser);
        StaticData.userCity = TinyDB.getInstance(getActivity()).getString(Constants.cityID);
        StaticData.nameOfUser = TinyDB.getInstance(getActivity()).getString(Constants.nameOfUser);

        StaticData.userImage = TinyDB.getInstance(getActivity()).getString(Constants.userImage);
        // The stored profile is deserialized into a User through TinyDB's getObject.
        StaticData.userProfile = (User) TinyDB.getInstance(getActivity()).getObject(Constants.profile, User.class);
        Log.d("UserImage", "onCreateView: "+StaticData.userImage);

        StaticData.boardName = TinyDB.getInstance(getActivity()).getString(Constants.boardName);
        StaticData.boardURl = TinyDB.getInstance(getActivity()).getString(Constants.boardURl);

        StaticData.userEmail = TinyDB.getInstance(getActivity()).getString(Constants.userEmail);

        Log.d("cheking_values", "" + StaticData.classurl);

        // The profile-completion button hides once a user image is stored; onResume repeats this
        // so it also hides after returning from ProfileActivity.
        if (!TinyDB.getInstance(getActivity()).getString(Constants.userImage).equals("")) {
            completeBt.setVisibility(View.GONE);
        }

        swipeContainer = view.findViewById(R.id.swipeContainer);
        listView = view.findViewById(R.id.listView_dashBoard);


        // The footer is added before any adapter is set, since ListView on older platform versions
        // only accepts footers before setAdapter.
        myViewProgress = getActivity().getLayoutInflater().inflate(R.layout.myfooter, null);
        footerPb = myViewProgress.findViewById(R.id.progresBarFooter);
        listView.addFooterView(myViewProgress);

        fab = view.findViewById(R.id.fab);


        // Only the first creation fetches; later creations rebind the list kept in
        // StaticData.dashboardList without a network call, so the footer spinner is hidden at
        // once.
        if (StaticData.firstTimeDashboardWebserviceCall) {

            try {
                callWebservice();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            SetAdap();
            footerPb.setVisibility(View.GONE);
        }

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // The state is stored before the check because loading starts only when scrolling
                // has settled into SCROLL_STATE_IDLE.
                currentScrollState = scrollState;
                try {
                    this.isScrollCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Only records positions; loading is triggered from onScrollStateChanged, not on
                // every scroll frame.
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;

            }

            private void isScrollCompleted() throws IOException {
                // The footer counts in the total: with 20 posts plus the footer the total is 21,
                // so a first visible item of 16 with 5 visible gives 21 >= 21 and the end is
                // reached.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount) {

                    if (FlagForStopWebserviceCallTwiceInScroll) {
                        // A zero visible count happens before layout; requiring idle avoids
                        // starting a load in the middle of a fling.
                        if (currentVisibleItemCount > 0
                                && currentScrollState == SCROLL_STATE_IDLE) {

                            footerPb.setVisibility(View.VISIBLE);
                            // Posted so the selection runs after the footer spinner becomes
                            // visible, scrolling the list down to show it.
                            listView.post(new Runnable() {

                                @Override
                                public void run() {
                                    listView.setSelection(listView.getCount());
                                }
                            });

                            // Incremented before the call because callWebservice sends it as Row;
                            // the failure handler subtracts it again so the same page is retried.
                            StaticData.doshboardRow++;
                            FlagForStopWebserviceCallTwiceInScroll = false;
                            callWebservice();
                        }
                    }
                } else if (currentVisibleItemCount + currentScrollState == 20) {
                    Log.e("sum", currentFirstVisibleItem + " = " + currentTotalItemCount);
                    Toast.makeText(getActivity(), "Jordan", Toast.LENGTH_SHORT).show();
                }

                Log.e("sum", "" + currentFirstVisibleItem + currentVisibleItemCount);
                Log.e("sumInner", (currentVisibleItemCount + "hi" + currentScrollState + "hh0"));

            }
        });

        // Row 0 plus dashboardRefresh makes the response handler clear the list before appending,
        // so the first page replaces everything.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                StaticData.doshboardRow = 0;
                StaticData.dashboardRefresh = true;

                try {
                    callWebservice();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        completeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                startActivity(intent);
            }
        });

        // Builds a new full-screen post dialog with a transparent window background on each tap.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous attachment so a file picked in an earlier dialog is not
                // posted again.
                file = null;
                selectValues = 1;

                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.post_anything);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final EditText commenty = dialog.findViewById(R.id.ques);
                final Button button = dialog.findViewById(R.id.submit);
                ImageView attachIcon = dialog.findViewById(R.id.attach);
                ImageView cameraIcon = dialog.findViewById(R.id.camera);
                ImageView videosIcon = dialog.findViewById(R.id.videos);
                ImageView surveyIcon = dialog.findViewById(R.id.survey_icon);
                uploadRl = dialog.findViewById(R.id.upload_rl);
                upload_icon = dialog.findViewById(R.id.upload_icon);
                fileNameTV = dialog.findViewById(R.id.fileNameTV);

                ImageView close = dialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Shown before the remaining listeners are attached; they are only read on a tap,
                // so the order makes no difference.
                dialog.show();

                // Survey closes the post dialog and opens frag_ask_que2 as a dialog fragment under
                // the tag "html".
                surveyIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        frag_ask_que2 dialogFragment1 = new frag_ask_que2();
                        dialogFragment1.show(fm, "html");

                    }
                });

                // Text is required; an attachment alone cannot be posted. The dialog closes before
                // upload, but its views stay readable, and postComment still checks uploadRl's
                // visibility.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!commenty.getText().toString().equals("")) {
                            String comment = commenty.getText().toString();
                            dialog.dismiss();

                            postComment(file, comment);
                        } else {
                            Toast.makeText(getActivity(), "Field is Empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                cameraIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 opens the camera and 1 the gallery; selectValues is set first
                        // because both permission methods route on it.
                        final String[] sources = {"From Camera", "From SD Card"};
                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, sources);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Select Image");
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    selectValues = 2;
                                    checkPermissionsForCamera();

                                } else if (which == 1) {
                                    selectValues = 2;
                                    checkPermissions();
                                }
                            }
                        });
                        builder.show();
                    }
                });

                attachIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 5 routes checkPermissions to the document chooser and showFileName to
                        // the attachment icon.
                        selectValues = 5;
                        checkPermissions();
                    }
                });

                videosIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same two-way choice as the image picker, but with selectValues 4 so the
                        // camera path records video and the chooser filters for video.
                        final String[] sources = {"From Camera", "From SD Card"};
                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, sources);
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Select Video");
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    selectValues = 4;
                                    checkPermissionsForCamera();

                                } else if (which == 1) {
                                    selectValues = 4;
                                    checkPermissions();
                                }
                            }
                        });
                        builder.show();

                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the onCreateView check so that a profile image set in ProfileActivity hides the
        // button on return.
        if (!TinyDB.getInstance(getActivity()).getString(Constants.userImage).equals("")) {
            completeBt.setVisibility(View.GONE);
        }
    }

    /**
     * Closes whichever post dialog the most recent fab tap created.
     */
    static void dismisser() {
        dialog.dismiss();
    }

    /**
     * The adapter wraps StaticData.dashboardList itself, so items that callWebservice later adds
     * appear after notifyDataSetChanged.
     */
    public void SetAdap() {
        customAdaptor_dashboard = new CustomAdaptor_dashboard(StaticData.dashboardList, getActivity(), getFragmentManager());
        listView.setAdapter(customAdaptor_dashboard);
    }


    /**
     * Used for content shared from other apps: reads EXTRA_STREAM and, when present, shows the
     * URI's last segment and resolves a file path; with no stream, the dialog state is left as it
     * was.
     */
    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        String path;
        if (imageUri != null) {
            uploadRl.setVisibility(View.VISIBLE);

            String lastPathSegment = imageUri.getLastPathSegment();
            fileNameTV.setText(lastPathSegment);
            // Prefixing "" turns a null path into the text "null", which showFileName treats as no
            // file.
            path = "" + Commons.getPath(imageUri, getActivity());
            file = new File("" + path);
        }
    }


    private void
    showFileChooserFile() {
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = new String[]{
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/pdf",
                "application/x-rar-compressed"};

        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        try {
            startActivityForResult(Intent.createChooser(intent,
                    "Select a File to Upload"), 0);
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(getActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shares request code 0 with the document chooser, so a picked video also takes the cache-copy
     * branch of onActivityResult.
     */
    private void showFileChooserVideo() {


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent,
                    "Select a Video to Upload"), 0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void showFileChooserImage() {

        // Tells onActivityResult to resolve this result straight to a path through Commons.getPath
        // instead of copying it; the flag is cleared there.
        StaticData.gallery = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent,
                    "Select a Image to Upload"), 0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The returned path depends only on fileName, so each capture writes to, and overwrites, the
     * same file.
     */
    public File getPhotoFileUri(String fileName) {
        // Get safe storage directory for photos
        // Use `getExternalFilesDir` on Context to access package-specific directories.
        // This way, we don't need to request external read/write runtime permissions.
        File mediaStorageDir = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), APP_TAG);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("TAG", "failed to create directory");
        }

        // Return the file target for the photo based on filename
        File file = new File(mediaStorageDir.getPath() + File.separator + fileName);

        return file;
    }

    /**
     * Request codes 1 and 3 keep camera results apart from the pickers, which all use 0.
     */
    private File photoFile;
    private final int REQUEST_IMAGE_CAPTURE = 1;
    private final int REQUEST_VIDEO_CAPTURE = 3;
    /**
     * Fixed names used by both the camera intents and onActivityResult to find the captured media
     * again.
     */
    public String photoFileName = "photo.jpg";
    public String VideoFileName = "Video.mp4";
    private static final String APP_TAG = "MyCustomApp";

    private MediaMetadataRetriever mmr;

    /**
     * Only RESULT_OK is handled, so a cancelled picker or camera keeps the previous attachment;
     * the branch is chosen by the request code given to startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The path is rebuilt from the fixed name because the camera was told through
                // EXTRA_OUTPUT to write to that file, so the result intent is not read.
                Uri takenPhotoUri = Uri.fromFile(getPhotoFileUri(photoFileName));
                file = getPhotoFileUri(photoFileName);
                // Replaced right away by showFileName, which shows only the last path segment.
                fileNameTV.setText("" + takenPhotoUri.toString());
                showFileName(file.getPath());
                fileNameTV.setVisibility(View.VISIBLE);


            } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
                Uri takenvideoPhotoUri = Uri.fromFile(getPhotoFileUri(VideoFileName));
                file = getPhotoFileUri(VideoFileName);
                fileNameTV.setText("" + takenvideoPhotoUri.toString());
                showFileName(file.getPath());

                fileNameTV.setVisibility(View.VISIBLE);


            } else if (requestCode == 0) {
                //for data reciving from the file manager
                Uri selectedVideoUri = intent.getData();


                if (StaticData.gallery == true) {

                    // A null path becomes "null", which showFileName ignores, while file still
                    // points at a file named "null".
                    String path = "" + Commons.getPath(selectedVideoUri, getActivity());

                    StaticData.gallery = false;
                    file = new File("" + path);
                    Log.e("File Paths: ", "" + path);
                    showFileName(path);

                } else {
                    // The document ID, or the URI's last segment for other URIs, becomes the
                    // copy's name; a docId of "x/y.pdf" gives cacheDir/x/y.pdf.
                    final String docId = DocumentsContract.isDocumentUri(getActivity(), selectedVideoUri)
                            ? DocumentsContract.getDocumentId(selectedVideoUri) : selectedVideoUri.getLastPathSegment();

                    InputStream is = null;
                    try {
                        File cacheDir = FacebookSdk.getCacheDir();
                        File target = new File(cacheDir.getAbsolutePath() + "/" + docId);
                        // A docId whose ".." segments or links resolve outside the cache directory
                        // is refused as FileNotFoundException, which the IOException handler below
                        // turns into a toast.
                        if (!isInsideDirectory(cacheDir, target)) {
                            throw new FileNotFoundException(docId);
                        }
                        // Needed because a docId containing slashes names subdirectories that may
                        // not exist yet.
                        target.getParentFile().mkdirs();
                        is = getActivity().getContentResolver().openInputStream(selectedVideoUri);
                        // writeFile closes the input stream as well, so it is not used afterwards.
                        writeFile(is, target);
                        file = target;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Could not read the selected file", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String path1 = file.getAbsolutePath();

                    file = new File("" + path1);
                    Log.e("File Paths: ", "" + path1);

                    showFileName(path1);


                }
            }
        }
    }

    /**
     * Skips the text "null" produced by string-concatenating a null path. The path is split on "/"
     * and the last piece shown: "/a/b/c.pdf" splits into "", "a", "b", "c.pdf" and shows c.pdf,
     * while "/" alone splits into an empty array, which the length check catches.
     */
    void showFileName(String pathSegments) {
        if (!pathSegments.equals("null")) {

            String[] fileupload = pathSegments.split("/");

            Log.e("fileN", "" + fileupload.length);
            if (fileupload.length > 0) {

                int value = fileupload.length;

                fileNameTV.setText("" + fileupload[value - 1]);
                uploadRl.setVisibility(View.VISIBLE);

                // The icon follows selectValues; for video it also sets cameraVideoAdd, which
                // postComment needs in order to keep the video type.
                if (selectValues == 5) {
                    upload_icon.setImageResource(R.drawable.attachment_icon);
                } else if (selectValues == 2) {
                    upload_icon.setImageResource(R.drawable.camera_icon);
                } else if (selectValues == 4) {

                    cameraVideoAdd = true;
                    upload_icon.setImageResource(R.drawable.cam_icon);
                }

            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * keeps a sibling such as /cache2 from matching /cache, and an IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Both streams are closed in finally,
     * including the caller's input stream, and a copy error is logged and rethrown.
     */
    void writeFile(InputStream in, File file) throws IOException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Ensure that both streams are closed even if there's an exception.
            try {
                // out stays null when opening the FileOutputStream itself failed.
                if (out != null) {
                    out.close();
                }

                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * From Android M on, only READ_EXTERNAL_STORAGE is checked. If it is missing, it is requested
     * with code 1 and onRequestPermissionsResult opens the chooser later; otherwise the chooser
     * picked by selectValues opens now. Before M the permission is granted at install time.
     */
    private void checkPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            ArrayList permissionsList = new ArrayList();

            if (getActivity().checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(READ_EXTERNAL_STORAGE);
            }

            if (permissionsList.size() > 0) {
                String[] permissionsNeeded = new String[permissionsList.size()];
                for (int i = 0; i < permissionsList.size(); i++) {
                    permissionsNeeded[i] = (String) permissionsList.get(i);
                }
                requestPermissions(permissionsNeeded, 1);
            } else {
                Log.e("a", "c");
                if (selectValues == 5) {
                    showFileChooserFile();
                } else if (selectValues == 2) {
                    showFileChooserImage();
                } else if (selectValues == 4) {
                    showFileChooserVideo();
                }
            }
        } else {
            if (selectValues == 5) {
                showFileChooserFile();
            } else if (selectValues == 2) {
                showFileChooserImage();
            } else if (selectValues == 4) {
                showFileChooserVideo();
            }
        }

    }

    /**
     * Same check as checkPermissions, but it requests with code 2 so the grant resumes at the
     * camera methods rather than the choosers.
     */
    private void checkPermissionsForCamera() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            ArrayList permissionsList = new ArrayList();

            if (getActivity().checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(READ_EXTERNAL_STORAGE);
            }

            if (permissionsList.size() > 0) {
                String[] permissionsNeeded = new String[permissionsList.size()];
                for (int i = 0; i < permissionsList.size(); i++) {
                    permissionsNeeded[i] = (String) permissionsList.get(i);
                }
                requestPermissions(permissionsNeeded, 2);
            } else {
                if (selectValues == 2) {
                    cameraImageMethod();
                } else if (selectValues == 4) {
                    cameraVideoMethod();
                }
            }
        } else {
            if (selectValues == 2) {
                cameraImageMethod();
            } else if (selectValues == 4) {
                cameraVideoMethod();
            }
        }

    }

    /**
     * grantResults can be empty when the request is interrupted; a denial does nothing, and the
     * user must tap the icon again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);

                if (selectValues == 5) {
                    showFileChooserFile();
                } else if (selectValues == 2) {
                    showFileChooserImage();
                } else if (selectValues == 4) {
                    showFileChooserVideo();
                }
            }
        } else if (requestCode == 2) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);

                if (selectValues == 2) {
                    cameraImageMethod();
                } else if (selectValues == 4) {
                    cameraVideoMethod();
                }

            }

        }
    }

    /**
     * Decodes the image at the URI, re-encodes it as JPEG at quality 90 into external storage
     * under the current epoch milliseconds, then makes that file the attachment with the camera
     * icon.
     */
    private void onCaptureImageResult(Uri takenPhotoUri) {

        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), takenPhotoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();

            file = destination;
            fileNameTV.setText("" + file.getAbsolutePath());
            uploadRl.setVisibility(View.VISIBLE);
            upload_icon.setImageResource(R.drawable.camera_icon);
            selectValues = 2;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Only REQUEST_VIDEO_CAPTURE yields a file, named VID_ plus the time as yyyyMMdd_HHmmss and
     * .mp4 under the public Pictures/MyCameraVideo directory; it also becomes the attachment. Any
     * other type, or a directory that cannot be created, gives null.
     */
    private File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraVideo");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Toast.makeText(getActivity(), "Failed to create directory MyCameraVideo.", Toast.LENGTH_LONG).show();
                Log.d("MyCameraVideo", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }

        Date date = new Date();
        String modifiedDate = new SimpleDateFormat("yyyyMMdd_HHmmss").format(date.getTime());

        File mediaFile;

        if (type == REQUEST_VIDEO_CAPTURE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + modifiedDate + ".mp4");
            file = mediaFile;
            uploadRl.setVisibility(View.VISIBLE);
            fileNameTV.setText("" + file.getAbsolutePath());
            upload_icon.setImageResource(R.drawable.cam_icon);
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * From Android N on, calls StrictMode's disableDeathOnFileUriExposure by reflection, logging
     * any failure. The output URI comes from the app's FileProvider authority, which must match
     * the provider declared for the app, and nothing happens when no app handles the capture
     * intent.
     */
    public void cameraVideoMethod() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allow file:// URIs to be handed to other apps
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();


            }
        }
        // Set again here so showFileName shows the video icon and marks cameraVideoAdd when the
        // result arrives.
        selectValues = 4;
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        photoFile = getPhotoFileUri(VideoFileName);
        Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.telmero.feng.fileprovider", photoFile);
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }

    }

    /**
     * Like cameraVideoMethod but for a still photo written to photo.jpg, with the result handled
     * under REQUEST_IMAGE_CAPTURE.
     */
    public void cameraImageMethod() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = getPhotoFileUri(photoFileName);
        Uri photoUri = FileProvider.getUriForFile(getActivity(), "com.telmero.feng.fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * Runs once per incoming share, guarded by StaticData.isExternalShare. fab.callOnClick comes
     * first because it creates the dialog views and resets file and selectValues, which the
     * branches then overwrite. Share types 1, 2 and 3 map to selectValues 2, 5 and 4; type 0 is
     * plain text.
     */
    public void shareData() {
        Log.e("YOUTUBE2", "" + StaticData.isExternalShare);
        if (StaticData.isExternalShare) {

            fab.callOnClick();

            Log.e("YOUTUBE3", "" + StaticData.isExternalShare);

            if (StaticData.externalShareType == 1) {
                selectValues = 2;
                handleSendImage(StaticData.externalIntent);
            } else if (StaticData.externalShareType == 2) {
                selectValues = 5;
                handleSendImage(StaticData.externalIntent);
            } else if (StaticData.externalShareType == 3) {
                selectValues = 4;
                handleSendImage(StaticData.externalIntent);
            } else if (StaticData.externalShareType == 0) {
                // Text shares carry no file; the text is shown in the dialog and kept in
                // youtubelink for postComment.
                selectValues = 3;
                uploadRl.setVisibility(View.VISIBLE);
                String shareBody = StaticData.externalIntent.getStringExtra(EXTRA_TEXT);

                fileNameTV.setText(shareBody);

                youtubelink = shareBody;

                file = null;

            }

            StaticData.isExternalShare = false;
        }
    }

    /**
     * Builds a GET with Row from StaticData.doshboardRow, a fixed Top of 20 and AppID, and
     * enqueues it on OkHttp. The callbacks run off the main thread, so every view change is moved
     * onto the UI thread through the activity.
     */
    public void callWebservice() throws IOException {

        // Starts the top bar's animated fill, which stays until a failure or a refresh response
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMinimumWidth(2);
        progressBar.setMax(1000);
        progressBar.setProgress(0);
        progressBar.setProgressWithAnim(1000);
        progressBar.setMaxWithAnim(200);
        progressBar.setAnimDuration(12000);


        OkHttpClient okHttpClient = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://m.learnportal.example/api/sectionactivity/sectionactivity.asmx/ActivityForTestingPurposeOnly").newBuilder();
        urlBuilder.addQueryParameter("Row", String.valueOf(StaticData.doshboardRow));
        urlBuilder.addQueryParameter("Top", "20");
        urlBuilder.addQueryParameter("AppID", "" + StaticData.AppId);

        String url = urlBuilder.build().toString();


        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
                                                  @Override
                                                  public void onFailure(Request request, IOException e) {
                                                      // A null activity means the fragment has detached,
                                                      // so no views are touched.
                                                      final Activity activity = getActivity();
                                                      if (activity == null) return; // the screen was left
                                                      activity.runOnUiThread(new Runnable() {
                                                          public void run() {

                                                              progressBar.invalidate();
                                                              progressBar.setVisibility(View.GONE);

                                                              // Undoes the scroll increment so the next attempt
                                                              // asks for the same page; row 0 is never taken below
                                                              // zero.
                                                              if (StaticData.doshboardRow != 0) {
                                                                  StaticData.doshboardRow -= 1;
                                                              }
                                                              // Reopens the scroll guard so reaching the end can
                                                              // try again.
                                                              FlagForStopWebserviceCallTwiceInScroll = true;
                                                              footerPb.setVisibility(View.GONE);
                                                              swipeContainer.setRefreshing(false);

                                                              Toaster.toast("Error While Connecting Server!");
                                                              Log.e("Netwo", "run: " + e.getMessage());
                                                          }
                                                      });
                                                  }

                                                  @Override
                                                  public void onResponse(Response response) throws IOException {

                                                      // The body is read before the status check; a
                                                      // non-2xx status is handed to onFailure, which rolls
                                                      // the row back like a network error.
                                                      final String myResponse = response.body().string();
                                                      if (!response.isSuccessful()) {
                                                          onFailure(response.request(), new IOException("HTTP " + response.code()));
                                                          return;
                                                      }
                                                      final Activity activity = getActivity();
                                                      if (activity == null) return; // the screen was left
                                                      activity.runOnUiThread(new Runnable() {
                                                          public void run() {

                                                              // A refresh or a fresh post clears the list so the
                                                              // new first page replaces it; the top bar is hidden
                                                              // only on this path.
                                                              if (StaticData.dashboardRefresh||StaticData.isReplyOnDashboard) {
                                                                  StaticData.dashboardList.clear();
                                                                  StaticData.dashboardRefresh = false;
                                                                  StaticData.isReplyOnDashboard = false;

                                                                  progressBar.invalidate();
                                                                  progressBar.setVisibility(View.GONE);
                                                              }
                                                              footerPb.setVisibility(View.GONE);
                                                              swipeContainer.setRefreshing(false);

                                                              // The parsed page replaces
                                                              // StaticData.webDataDashboard, and its stream items
                                                              // are appended to the shared list the adapter
                                                              // displays.
                                                              StaticData.webDataDashboard = new Gson().fromJson(myResponse, WebDataDashboard.class);
                                                              if (!StaticData.webDataDashboard.stream.isEmpty()) {

                                                                  for (DashboardDs bean : StaticData.webDataDashboard.stream) {

                                                                      // Section 67 posts by guest users are skipped
                                                                      if (bean.getSectionID() == 67) {
                                                                          if (!bean.getMemberImage().equals("https://www.learnportal.example/images/guestuser.jpg")) {
                                                                              StaticData.dashboardList.add(bean);
                                                                          }
                                                                      } else {
                                                                          StaticData.dashboardList.add(bean);
                                                                      }
                                                                  }

                                                                  // Can happen even with a non-empty stream when every
                                                                  // item was filtered out.
                                                                  if(StaticData.dashboardList.isEmpty()){
                                                                      Toaster.toast("No data found, Please swipe to load new");
                                                                  }

                                                                  // The static flag means only the first successful
                                                                  // load creates the adapter; later loads notify the
                                                                  // existing one.
                                                                  if (StaticData.firstTimeDashboardWebserviceCall) {

                                                                      StaticData.firstTimeDashboardWebserviceCall = false;
                                                                      SetAdap();
                                                                  } else {
                                                                      customAdaptor_dashboard.notifyDataSetChanged();
                                                                  }

                                                                  FlagForStopWebserviceCallTwiceInScroll = true;
                                                              } else {
                                                                  // An empty page leaves the scroll guard false, so
                                                                  // reaching the end asks for no more pages until a
                                                                  // later call returns data or fails.
                                                                  Toast.makeText(getActivity(), "No More Data Found", Toast.LENGTH_SHORT).show();
                                                              }
                                                          }
                                                      });
                                                  }
                                              }

        );
    }




    /**
     * Normalizes selectValues before upload: a hidden upload row means no attachment, so it
     * becomes 1. A video is kept only when showFileName set cameraVideoAdd; otherwise the type
     * falls back to 1 and the row hides. When kept, the flag is cleared for the next post.
     */
    private void postComment(File file, String comment) {

        if (uploadRl.getVisibility() == View.GONE) {
            selectValues = 1;
        }

        if (selectValues == 4) {
            if (cameraVideoAdd == false) {
                selectValues = 1;
                uploadRl.setVisibility(View.GONE);
            } else {
                cameraVideoAdd = false;
            }
        }

        // Non-cancelable, so the screen stays blocked until the upload handler dismisses it.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        RequestParams params = new RequestParams();

        if (selectValues == 3) {
            // Rewrites the short share-link prefix into the full watch-page form before sending;
            // other text is sent unchanged.
            String youttubelink = ("" + youtubelink).replaceAll("https://youtu.be/", "https://www.youtube.com/watch?v=");
            params.put("YouTubeLink", "" + youttubelink);
            Log.e("youtubelink", "" + youttubelink);

        }
        // The normalized selectValues goes out as the attachment type number.
        params.put("FileType", selectValues);
        params.put("AppID", StaticData.AppId);
        params.put("comments", comment);
        params.put("txtName", StaticData.nameOfUser);
        params.put("txtEmail", StaticData.userEmail);
        params.put("url", StaticData.classurl);
        params.put("SectionName", "");
        // Notification text built by joining fixed parts and the class URL with "--".
        params.put("NotificationMessage", "FSC" + "--" + "Received new comment on your related discussion" + "--" + "discussion1" + "--" + "" + StaticData.classurl + "--" + "App User Content");

        // When putting the File throws, FileName is sent as the text "null" and FileNameSend is
        // left out, since it comes after the failing put.
        try {
            params.put("FileName", file);
            params.put("FileNameSend", "" + file);
        } catch (Exception e) {
            Log.e("Not", "Not");
            params.put("FileName", "null");
        }

        Log.e("YouTubeLink", "" + youtubelink);
        Log.e("selectValues", "" + selectValues);

        AsyncHttpClient client = new AsyncHttpClient();
        // 1500 * 1000 ms is 1,500,000 ms, or 25 minutes, leaving room for large attachments.
        client.setResponseTimeout(1500 * 1000);
        client.post(getActivity(), "http://m.learnportal.example/API/Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String errorResponse, Throwable t) {
                        if (pd != null) {
                            pd.dismiss();
                        }
                        // Only 404 and 500 get specific messages; every other failure status shows
                        // the general connectivity message.
                        if (statusCode == 404) {
                            Toast.makeText(getActivity(),
                                    "Requested resource not found", Toast.LENGTH_LONG).show();
                        } else if (statusCode == 500) {
                            Toast.makeText(getActivity(),
                                    "Something went wrong at server end",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(
                                    getActivity(),
                                    "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseBody) {
                        if (pd != null) {
                            pd.dismiss();
                            Log.e("yesx", "yesx");

                        }
                        Log.e("yesy", "yesy");
                        // Row 0 with isReplyOnDashboard makes callWebservice clear the list and
                        // reload the first page, so the new post can appear.
                        StaticData.doshboardRow=0;
                        StaticData.isReplyOnDashboard=true;
                        try {
                            callWebservice();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.e("yesz", "yesz");

                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        super.onProgress(bytesWritten, totalSize);
                        // Whole-number percentage: 512000 of 2048000 bytes gives 51200000 /
                        // 2048000 = 25; 0 percent is skipped so the message changes only once
                        // bytes are counted.
                        long percent = (bytesWritten * 100) / totalSize;
                        if (percent != 0) {
                            pd.setMessage("" + percent + " % Please wait...");
                            pd.setProgress((int) percent);
                        }
                    }

                });
    }
}
