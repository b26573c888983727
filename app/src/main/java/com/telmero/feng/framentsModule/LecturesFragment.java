/*
 * Browses study content as a four-level drill-down in one ListView: classes, a class's subjects, a
 * subject's chapters, and a chapter's topics with one row per lecture. Tapping a row remembers the
 * selection, load fetches the next level from the study service into the matching StaticData list,
 * and showLevel rebuilds the row strings from that list. Going up through the path label only
 * redraws the cached StaticData list, with no request. The selected class, subject and chapter
 * feed both the path label and the extras of the lecture screen.
 */
package com.telmero.feng.framentsModule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.telmero.feng.R;
import com.telmero.feng.activities.LectureActivity;
import com.telmero.feng.custom_interfaces.WebViewUrlTopicActivity;
import com.telmero.feng.dataStructures.ClassStudyDs;
import com.telmero.feng.dataStructures.RecordStudy;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.feng.dataStructures.Topic;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * STUDY page: classes, then a class's subjects, a subject's chapters, and a chapter's topics with
 * their video lectures. A lecture opens LectureActivity. The header row goes one level up.
 */
public class LecturesFragment extends Fragment implements WebViewUrlTopicActivity {

    private static final String STUDY_URL = "http://old.tutorservice.example/appservices.asmx/";
    /**
     * Levels run in drill-down order, so level - 1 is always the parent shown by the path label.
     */
    private static final int LEVEL_CLASSES = 0, LEVEL_SUBJECTS = 1, LEVEL_CHAPTERS = 2, LEVEL_TOPICS = 3;

    Context context;
    ListView lecturesLv;
    TextView pathTv;
    ProgressBar progressBar;
    ArrayAdapter<String> rowsAdapter;
    /**
     * The adapter holds this same list, so rows is refilled in place and the adapter is then
     * notified.
     */
    List<String> rows = new ArrayList<>();
    int level = LEVEL_CLASSES;
    /**
     * Set on tap and kept while drilling down; showLevel reads them for the path label and
     * getEmbedCodeLecture for the titles.
     */
    ClassStudyDs selectedClass, selectedSubject, selectedChapter;
    // Topic and lecture of each row of the topics level.
    List<Topic> rowTopics = new ArrayList<>();
    List<RecordStudy> rowLectures = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for the adapter, the lecture Intent and the toasts.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lectures, container, false);
        lecturesLv = view.findViewById(R.id.lecturesLv);
        pathTv = view.findViewById(R.id.lecturesPathTv);
        progressBar = view.findViewById(R.id.lecturesProgress);

        rowsAdapter = new ArrayAdapter<>(context, R.layout.simplelist, rows);
        lecturesLv.setAdapter(rowsAdapter);
        lecturesLv.setOnItemClickListener((parent, v, position, id) -> onRowClick(position));
        pathTv.setOnClickListener(v -> {
            // Classes have no parent; any other level redraws its parent from the StaticData list
            // already loaded.
            if (level > LEVEL_CLASSES)
                showLevel(level - 1);
        });

        // The classes list lives in StaticData beyond this fragment, so it is fetched only while
        // still empty.
        if (StaticData.ClassesStudy.isEmpty())
            load(LEVEL_CLASSES, "GetStudyClasses", null, null);
        else
            showLevel(LEVEL_CLASSES);
        return view;
    }

    private void onRowClick(int position) {
        // position indexes the StaticData list of the current level, which works because showLevel
        // added the rows in that list's order.
        switch (level) {
            case LEVEL_CLASSES:
                selectedClass = StaticData.ClassesStudy.get(position);
                load(LEVEL_SUBJECTS, "GetStudySubjectsByClass", "ClassID", selectedClass.getId());
                break;
            case LEVEL_SUBJECTS:
                selectedSubject = StaticData.SubjectsStudy.get(position);
                load(LEVEL_CHAPTERS, "GetStudyChaptersBySubject", "SubjectID", selectedSubject.getId());
                break;
            case LEVEL_CHAPTERS:
                selectedChapter = StaticData.ChapterssStudy.get(position);
                load(LEVEL_TOPICS, "GetStudyTopicsByChapter", "ChapterID", selectedChapter.getId());
                break;
            default:
                // On the topics level, rowTopics and rowLectures run parallel to rows, so one
                // position gives both the topic and its lecture.
                Topic topic = rowTopics.get(position);
                RecordStudy lecture = rowLectures.get(position);
                getEmbedCodeLecture(lecture.getEmbedCode(), lecture.getName(), lecture.getUrl(), topic.TopicNumber);
        }
    }

    /** Starts the lecture's screen with the subject and chapter above it. */
    @Override
    public void getEmbedCodeLecture(String embedCode, String topicName, String lectureurl, String lectureDetails) {
        Intent intent = new Intent(context, LectureActivity.class);
        // The topic number passed in as lectureDetails goes into the "Number" extra.
        intent.putExtra("Number", lectureDetails);
        intent.putExtra("Title1", selectedSubject.getName());
        intent.putExtra("Title2", selectedChapter.getName());
        intent.putExtra("Title3", topicName);
        intent.putExtra("EmbedCode", embedCode);
        intent.putExtra("Lecture", lectureurl);
        startActivity(intent);
    }

    private void load(int newLevel, String operation, String key, Object id) {
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // The classes request passes no key and so sends no parameters; the other levels send the
        // parent's id as text.
        if (key != null)
            params.put(key, String.valueOf(id));

        new AsyncHttpClient().get(STUDY_URL + operation, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject obj = new JSONObject(responseString);
                    Gson gson = new Gson();
                    // Classes, subjects and chapters all parse as ClassStudyDs lists with this one
                    // type; topics need their own Topic type.
                    Type studyList = new TypeToken<ArrayList<ClassStudyDs>>() {}.getType();
                    // Each level's reply carries its array under its own key, and that key fills
                    // that level's StaticData list.
                    switch (newLevel) {
                        case LEVEL_CLASSES:
                            StaticData.ClassesStudy = gson.fromJson(obj.getJSONArray("Classes").toString(), studyList);
                            break;
                        case LEVEL_SUBJECTS:
                            StaticData.SubjectsStudy = gson.fromJson(obj.getJSONArray("Subjects").toString(), studyList);
                            break;
                        case LEVEL_CHAPTERS:
                            StaticData.ChapterssStudy = gson.fromJson(obj.getJSONArray("Chapters").toString(), studyList);
                            break;
                        default:
                            StaticData.TopicsStudy = gson.fromJson(obj.getJSONArray("Topics").toString(),
                                    new TypeToken<ArrayList<Topic>>() {}.getType());
                    }
                    // StaticData is updated even after detaching, but the list is redrawn only
                    // while attached.
                    if (isAdded())
                        showLevel(newLevel);
                } catch (JSONException e) {
                    // A malformed reply only prints the trace; level and rows stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                if (isAdded())
                    Toast.makeText(context, "Unexpected Error occurred! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Fills the list from the StaticData list of the level. */
    private void showLevel(int newLevel) {
        // level is set first, so the click handler and the path label agree with the rows built
        // below.
        level = newLevel;
        rows.clear();
        switch (level) {
            case LEVEL_CLASSES:
                for (ClassStudyDs c : StaticData.ClassesStudy)
                    rows.add(c.getName());
                pathTv.setText("Classes");
                break;
            case LEVEL_SUBJECTS:
                for (ClassStudyDs s : StaticData.SubjectsStudy)
                    rows.add(s.getName() + " (" + s.getVideoCount() + " lectures)");
                pathTv.setText("\u2039 " + selectedClass.getName());
                break;
            case LEVEL_CHAPTERS:
                for (ClassStudyDs c : StaticData.ChapterssStudy)
                    rows.add(c.getName() + " (" + c.getVideoCount() + " lectures)");
                pathTv.setText("\u2039 " + selectedClass.getName() + " / " + selectedSubject.getName());
                break;
            default:
                // The parallel lists are rebuilt along with rows. A topic with two lectures gives
                // two rows, each pointing at the same topic and a different lecture.
                rowTopics.clear();
                rowLectures.clear();
                for (Topic topic : StaticData.TopicsStudy) {
                    for (RecordStudy lecture : topic.Lecture) {
                        rowTopics.add(topic);
                        rowLectures.add(lecture);
                        // Each row shows the topic number and name on one line and the lecture
                        // name on the next.
                        rows.add(topic.TopicNumber + "  " + topic.getName() + "\n" + lecture.getName());
                    }
                }
                pathTv.setText("\u2039 " + selectedSubject.getName() + " / " + selectedChapter.getName());
        }
        rowsAdapter.notifyDataSetChanged();
    }
}
