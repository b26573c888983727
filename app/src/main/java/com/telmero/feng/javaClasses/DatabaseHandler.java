package com.telmero.feng.javaClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmero.feng.dataStructures.SubjectListDM;
import com.telmero.feng.db_model.DBPastPaperDM;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of downloaded past papers, so a subject's papers can be listed and opened offline.
 * One row per paper group of a subject for a board (institute), class and medium (language); the
 * row keeps the paper's image URL and the paths of its downloaded pages (joined by File.pathSeparator).
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Told after each stored paper: how many papers of the subject are stored so far, and how
     * many the download holds in all.
     */
    public interface DownloadPastPaperStatus {
        void paperStatus(int totalDownloadPaper, String subjectName, int totalPapers);
    }

    private static final String DATABASE_NAME = "past_papers.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_PAST_PAPER = "past_paper";
    private static final String KEY_ID = "id";
    private static final String KEY_SUBJECT_ID = "subject_id";
    private static final String KEY_SUBJECT_NAME = "subject_name";
    private static final String KEY_LANGUAGE_ID = "language_id";
    private static final String KEY_CLASS_ID = "class_id";
    private static final String KEY_INSTITUTE_ID = "institute_id";
    private static final String KEY_YEAR = "year";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_PAPER_ID = "paper_id";
    private static final String KEY_PAST_PAPER_TYPE = "past_paper_type";
    private static final String KEY_QUESTION_TYPE = "question_type";
    private static final String KEY_TYPE_NAME = "type_name";
    private static final String KEY_IMAGE_PATH = "image_path";

    private static final String SUBJECT_FILTER = KEY_SUBJECT_ID + "=? AND " + KEY_LANGUAGE_ID + "=? AND "
            + KEY_CLASS_ID + "=? AND " + KEY_INSTITUTE_ID + "=?";

    private static DatabaseHandler instance;

    private DownloadPastPaperStatus downloadPastPaperStatus;

    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The one handler of the process; the listener given last receives the download status.
     */
    public static synchronized DatabaseHandler getInstance(Context context, DownloadPastPaperStatus status) {
        if (instance == null) {
            instance = new DatabaseHandler(context.getApplicationContext());
        }
        instance.downloadPastPaperStatus = status;
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PAST_PAPER + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_SUBJECT_ID + " TEXT, "
                + KEY_SUBJECT_NAME + " TEXT, "
                + KEY_LANGUAGE_ID + " TEXT, "
                + KEY_CLASS_ID + " TEXT, "
                + KEY_INSTITUTE_ID + " TEXT, "
                + KEY_YEAR + " TEXT, "
                + KEY_IMAGE_URL + " TEXT, "
                + KEY_PAPER_ID + " INTEGER, "
                + KEY_PAST_PAPER_TYPE + " INTEGER, "
                + KEY_QUESTION_TYPE + " INTEGER, "
                + KEY_TYPE_NAME + " TEXT, "
                + KEY_IMAGE_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAST_PAPER);
        onCreate(db);
    }

    /**
     * Stores one downloaded paper of the subject (a paper stored before is replaced) and reports
     * the progress to the listener.
     */
    public void addPastPaper(SubjectListDM subject, DBPastPaperDM paper, String languageId, String classId,
                             String instituteId, int totalPapers) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_PAST_PAPER, SUBJECT_FILTER + " AND " + KEY_PAPER_ID + "=?",
                new String[]{subject.getID(), languageId, classId, instituteId, String.valueOf(paper.getPaper_id())});

        ContentValues values = new ContentValues();
        values.put(KEY_SUBJECT_ID, subject.getID());
        values.put(KEY_SUBJECT_NAME, subject.getName());
        values.put(KEY_LANGUAGE_ID, languageId);
        values.put(KEY_CLASS_ID, classId);
        values.put(KEY_INSTITUTE_ID, instituteId);
        values.put(KEY_YEAR, paper.getYear());
        values.put(KEY_IMAGE_URL, paper.getImage_url());
        values.put(KEY_PAPER_ID, paper.getPaper_id());
        values.put(KEY_PAST_PAPER_TYPE, paper.getPast_paper_type());
        values.put(KEY_QUESTION_TYPE, paper.getQuestion_type());
        values.put(KEY_TYPE_NAME, paper.getType_name());
        values.put(KEY_IMAGE_PATH, paper.getImage_path());
        db.insert(TABLE_PAST_PAPER, null, values);

        if (downloadPastPaperStatus != null) {
            downloadPastPaperStatus.paperStatus(getDownloadedPaperCount(subject, languageId, classId, instituteId),
                    subject.getName(), totalPapers);
        }
    }

    /** Number of stored papers of the subject for the board, class and medium. */
    public int getDownloadedPaperCount(SubjectListDM subject, String languageId, String classId, String instituteId) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_PAST_PAPER, SUBJECT_FILTER,
                new String[]{subject.getID(), languageId, classId, instituteId});
    }

    /** The subjects that have stored papers for the board, class and medium, marked as downloaded. */
    public List<SubjectListDM> getDownloadedSubjects(String languageId, String classId, String instituteId) {
        List<SubjectListDM> subjects = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(true, TABLE_PAST_PAPER, new String[]{KEY_SUBJECT_ID, KEY_SUBJECT_NAME},
                KEY_LANGUAGE_ID + "=? AND " + KEY_CLASS_ID + "=? AND " + KEY_INSTITUTE_ID + "=?",
                new String[]{languageId, classId, instituteId}, null, null, KEY_SUBJECT_NAME, null);
        try {
            while (cursor.moveToNext()) {
                SubjectListDM subject = new SubjectListDM();
                subject.setID(cursor.getString(0));
                subject.setName(cursor.getString(1));
                subject.setClassId(classId);
                subject.setBoardID(instituteId);
                subject.setMedium(languageId);
                subject.setBoolDownloadImage(true);
                subjects.add(subject);
            }
        } finally {
            cursor.close();
        }
        return subjects;
    }

    /** Every stored paper of the subject for the board, class and medium, newest year first. */
    public List<DBPastPaperDM> getDataListFromPastPaperOnSubjectId(SubjectListDM subject, String languageId,
                                                                  String classId, String instituteId) {
        return query(SUBJECT_FILTER, new String[]{subject.getID(), languageId, classId, instituteId});
    }

    /** The stored papers of the subject of one year, for the board, class and medium. */
    public List<DBPastPaperDM> getDataListFromPastPaperOnYear(SubjectListDM subject, String year, String languageId,
                                                             String classId, String instituteId) {
        return query(SUBJECT_FILTER + " AND " + KEY_YEAR + "=?",
                new String[]{subject.getID(), languageId, classId, instituteId, year});
    }

    private List<DBPastPaperDM> query(String selection, String[] args) {
        List<DBPastPaperDM> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_PAST_PAPER, null, selection, args, null, null,
                KEY_YEAR + " DESC, " + KEY_PAPER_ID);
        try {
            while (cursor.moveToNext()) {
                list.add(new DBPastPaperDM(
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_YEAR)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE_URL)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_PAPER_ID)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_PAST_PAPER_TYPE)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(KEY_QUESTION_TYPE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAGE_PATH))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
