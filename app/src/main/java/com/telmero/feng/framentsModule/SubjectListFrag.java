/*
 * Lists past-paper subjects for a board, class and medium read from TinyDB, and lets each subject
 * be opened or stored for offline use. With a network, loadSubjects fetches the subjects through
 * Retrofit and flags those that already have stored papers; without one, the list comes from the
 * DatabaseHandler singleton. downloadSubject fetches a subject's paper groups, downloads each
 * group's pages with DownloadImage and stores each paper through DatabaseHandler, which reports
 * progress back through paperStatus. Progress text is kept per subject name in downloadStatus and
 * drawn by SubjectAdapter.
 */
package com.telmero.feng.framentsModule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telmero.feng.R;
import com.telmero.feng.customAdaptor.CustomPastPaperBottomSheetFrag;
import com.telmero.feng.dataStructures.GroupsDM;
import com.telmero.feng.dataStructures.SubjectListDM;
import com.telmero.feng.dataStructures.SubjectsDM;
import com.telmero.feng.dataStructures.YearsDM;
import com.telmero.feng.db_model.DBPastPaperDM;
import com.telmero.feng.db_model.PastPaperGroupsDM;
import com.telmero.feng.javaClasses.DatabaseHandler;
import com.telmero.feng.javaClasses.DownloadImage;
import com.telmero.feng.retrofit.ApiClient;
import com.telmero.feng.retrofit.ApiInterface;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PAST PAPERS page: the subjects of the chosen board, class and medium. A subject opens its past
 * papers in CustomPastPaperBottomSheetFrag; its download icon stores its papers for offline use.
 * Without a network the downloaded subjects are listed from the local database.
 */
public class SubjectListFrag extends Fragment implements DatabaseHandler.DownloadPastPaperStatus {

    Context context;
    ListView subjectsLv;
    ProgressBar progressBar;
    TextView emptyTv;
    SubjectAdapter subjectAdapter;
    List<SubjectListDM> subjectList = new ArrayList<>();
    /**
     * Keyed by subject name. A value here is shown in the status column in place of "Available
     * offline".
     */
    HashMap<String, String> downloadStatus = new HashMap<>();
    DatabaseHandler databaseHandler;
    ApiInterface apiInterface;
    String classId, instituteId, languageId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_list, container, false);
        subjectsLv = view.findViewById(R.id.subjectListLv);
        progressBar = view.findViewById(R.id.subjectListProgress);
        emptyTv = view.findViewById(R.id.subjectListEmptyTv);
        subjectsLv.setEmptyView(emptyTv);

        // The same board, class and medium as the past-paper sheet, so stored papers match its queries.
        String studyClass = TinyDB.getInstance(context).getString(Constants.StudyClass);
        // A stored study class of "46" gives class id "10"; any other value, empty included, gives
        // "2".
        classId = studyClass.equals("46") ? "10" : "2";
        instituteId = TinyDB.getInstance(context).getString(Constants.boardId);
        // An empty board id falls back to "8"; an empty medium falls back to "2" below.
        if (instituteId.equals("")) {
            instituteId = "8";
        }
        languageId = TinyDB.getInstance(context).getString("PREF_MEDIUM");
        if (languageId.equals("")) {
            languageId = "2";
        }

        // This registers the fragment as the singleton's progress listener.
        databaseHandler = DatabaseHandler.getInstance(context, this);
        apiInterface = ApiClient.getApiClient().create(ApiInterface.class);

        subjectAdapter = new SubjectAdapter();
        subjectsLv.setAdapter(subjectAdapter);
        // Tapping a row opens its papers; the download icon has its own listener, set in getView.
        subjectsLv.setOnItemClickListener((parent, v, position, id) -> openPastPapers(subjectList.get(position)));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is treated as offline: only stored subjects are listed, and no
        // request is made.
        if (cm.getActiveNetworkInfo() != null) {
            loadSubjects();
        } else {
            subjectList.clear();
            subjectList.addAll(databaseHandler.getDownloadedSubjects(languageId, classId, instituteId));
            subjectAdapter.notifyDataSetChanged();
            Toast.makeText(context, "No internet: showing downloaded past papers", Toast.LENGTH_LONG).show();
        }
        return view;
    }

    private void loadSubjects() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.getPastPaperSubjects(instituteId, classId, languageId).enqueue(new Callback<SubjectsDM>() {
            @Override
            public void onResponse(Call<SubjectsDM> call, Response<SubjectsDM> response) {
                progressBar.setVisibility(View.GONE);
                if (!isAdded())
                    return;
                // The list is replaced only when the call succeeded with a body and a subject
                // list; otherwise a toast shows and the old list stays.
                if (response.isSuccessful() && response.body() != null && response.body().getSubjects() != null) {
                    subjectList.clear();
                    for (SubjectListDM subject : response.body().getSubjects()) {
                        // Each subject is flagged as downloaded when the database holds at least
                        // one paper for it under the current board, class and medium.
                        subject.setBoolDownloadImage(databaseHandler.getDownloadedPaperCount(subject, languageId, classId, instituteId) > 0);
                        subjectList.add(subject);
                    }
                    subjectAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "No Content Available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SubjectsDM> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (isAdded())
                    Toast.makeText(context, "Network Problem", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openPastPapers(SubjectListDM subject) {
        Bundle bundle = new Bundle();
        // The subject is passed serialized under SUBJECT_DATA_OBJECT to the bottom sheet, which is
        // shown as a child fragment.
        bundle.putSerializable("SUBJECT_DATA_OBJECT", subject);
        CustomPastPaperBottomSheetFrag sheet = new CustomPastPaperBottomSheetFrag();
        sheet.setArguments(bundle);
        sheet.show(getChildFragmentManager(), "PastPaperSheet");
    }

    /** Downloads every page image of the subject's papers and stores each paper with its local pages. */
    private void downloadSubject(SubjectListDM subject) {
        // The status shows at once, before any network reply.
        downloadStatus.put(subject.getName(), "Downloading...");
        subjectAdapter.notifyDataSetChanged();
        apiInterface.getPastPaperGroups(instituteId, classId, subject.getID(), languageId).enqueue(new Callback<PastPaperGroupsDM>() {
            @Override
            public void onResponse(Call<PastPaperGroupsDM> call, Response<PastPaperGroupsDM> response) {
                // years is null when the call was unsuccessful or returned no body, and the total
                // then stays 0.
                List<YearsDM> years = response.isSuccessful() && response.body() != null ? response.body().getYears() : null;
                int total = 0;
                if (years != null) {
                    for (YearsDM year : years) {
                        // The total counts groups across all years; for example years with 3 and 2
                        // groups give 5. It travels to the database so paperStatus can compare
                        // progress with it.
                        total += year.getGroups() == null ? 0 : year.getGroups().size();
                    }
                }
                // With nothing to download, the subject's status is cleared instead of being left
                // at "Downloading...".
                if (total == 0) {
                    downloadStatus.remove(subject.getName());
                    subjectAdapter.notifyDataSetChanged();
                    Toast.makeText(context, "No Content Available", Toast.LENGTH_LONG).show();
                    return;
                }
                final int totalPapers = total;
                for (YearsDM year : years) {
                    if (year.getGroups() == null)
                        continue;
                    for (GroupsDM group : year.getGroups()) {
                        // A group with no page list is downloaded as its single image name.
                        List<String> pages = group.getPastPaperImagesUrl() == null || group.getPastPaperImagesUrl().isEmpty()
                                ? Collections.singletonList(group.getImageName()) : group.getPastPaperImagesUrl();
                        new DownloadImage(context, (url, filePath) -> {
                            // A null path marks the subject as failed, and this paper is not
                            // stored.
                            if (filePath == null) {
                                downloadStatus.put(subject.getName(), "Download failed");
                                subjectAdapter.notifyDataSetChanged();
                                return;
                            }
                            DBPastPaperDM paper = new DBPastPaperDM(year.getYear(), group.getImageName(), group.getPastPaperId(),
                                    group.getPastPaperType(), group.getQuestionType(), group.getTypeName(), filePath);
                            // Fetching the singleton with this fragment again makes it the current
                            // listener, since the handler reports only to the last listener given.
                            DatabaseHandler.getInstance(context, SubjectListFrag.this)
                                    .addPastPaper(subject, paper, languageId, classId, instituteId, totalPapers);
                        }).execute(pages.toArray(new String[0]));
                    }
                }
            }

            @Override
            public void onFailure(Call<PastPaperGroupsDM> call, Throwable t) {
                downloadStatus.put(subject.getName(), "Download failed");
                subjectAdapter.notifyDataSetChanged();
                Toast.makeText(context, "Network Problem", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void paperStatus(int totalDownloadPaper, String subjectName, int totalPaperName) {
        downloadStatus.put(subjectName, "Downloaded " + totalDownloadPaper + "/" + totalPaperName);
        // Example with 5 papers: 4 stored shows "Downloaded 4/5"; at 5 the subject is flagged and
        // a toast shows. The status text stays in the map afterwards.
        if (totalDownloadPaper >= totalPaperName) {
            for (SubjectListDM subject : subjectList) {
                if (subject.getName().equals(subjectName))
                    subject.setBoolDownloadImage(true);
            }
            Toast.makeText(context, subjectName + " past papers downloaded", Toast.LENGTH_SHORT).show();
        }
        // The redraw is skipped when no adapter exists.
        if (subjectAdapter != null)
            subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Draws subjectList; every row reads its status from downloadStatus or from the subject's
     * downloaded flag.
     */
    class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return subjectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every field and listener is set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_past_paper_subject, parent, false);
            }
            SubjectListDM subject = subjectList.get(position);
            TextView nameTv = convertView.findViewById(R.id.subjectNameTv);
            TextView statusTv = convertView.findViewById(R.id.subjectStatusTv);
            ImageView downloadIv = convertView.findViewById(R.id.subjectDownloadIv);
            nameTv.setText(subject.getName());
            String status = downloadStatus.get(subject.getName());
            // A status in downloadStatus takes precedence; otherwise a flagged subject reads
            // "Available offline", and any other subject shows blank.
            if (status == null && subject.isBoolDownloadImage())
                status = "Available offline";
            statusTv.setText(status == null ? "" : status);
            // The listener is replaced on each bind, so a recycled row downloads the subject it
            // now shows.
            downloadIv.setOnClickListener(v -> downloadSubject(subject));
            return convertView;
        }
    }
}
