/*
 * Turns each entry of the shared score list into one text row and shows the rows in a plain
 * ArrayAdapter. Each row is formatted from the tests_score_row string with the name, city,
 * obtained marks, total marks and date.
 */
package com.telmero.feng.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.RecentScoresDS;
import com.telmero.feng.dataStructures.StaticData;

import java.util.ArrayList;

/**
 * Dialog listing the top scores that ChaptersActivity put in StaticData.RecentScoreQuizzesList,
 * under the title passed as "Title".
 */
public class RecentScoreFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent_score, container, false);
        TextView tvTitle = v.findViewById(R.id.tvRecentTitle);
        ListView lvScores = v.findViewById(R.id.lvRecentScores);
        ImageView close = v.findViewById(R.id.ivRecentClose);

        // Without arguments the title is left empty.
        tvTitle.setText(getArguments() != null ? getArguments().getString("Title") : "");
        ArrayList<String> rows = new ArrayList<>();
        // The shared list is read once here; later changes appear only when the view is created
        // again.
        for (RecentScoresDS score : StaticData.RecentScoreQuizzesList) {
            rows.add(getString(R.string.tests_score_row, score.getName(), score.getCity(),
                    score.getObtainMarks(), score.getTotalMarks(), score.getDate()));
        }
        lvScores.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simplelist, rows));
        // tvRecentEmpty is shown in place of the list when there are no rows.
        lvScores.setEmptyView(v.findViewById(R.id.tvRecentEmpty));
        // The close icon dismisses the dialog.
        close.setOnClickListener(view -> dismiss());
        return v;
    }
}
