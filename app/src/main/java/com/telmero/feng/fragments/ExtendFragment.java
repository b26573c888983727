/*
 * Shows one class entry from the shared StaticData class list: its title and header image, and a
 * row for each of its class details. If the list is empty, it is first seeded with a single entry
 * chosen by the stored study class value, and StaticData.position is reset to 0. Tapping a row
 * starts ClassTestActivity with that detail's id, name and the entry image, and puts the detail's
 * url in StaticData.testurl. All of this state lives in static fields, so this screen shows
 * whatever other screens left in Classestype and position.
 */
package com.telmero.feng.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.activities.ClassTestActivity;
import com.telmero.feng.dataStructures.ClassDetailDS;
import com.telmero.feng.dataStructures.ClassesDS;
import com.telmero.feng.dataStructures.StaticData;
import com.telmero.utils.Constants;
import com.telmero.utils.TinyDB;

import java.util.ArrayList;

public class ExtendFragment extends Fragment {

    TextView tvHeader, tvWelcome;
    ImageView ivHeader, backed;
    Toolbar toolbar;
    ListView lvList;
    private ArrayList<String> list;
    private ArrayAdapter<String> adapter;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_list, container, false);
        ivHeader = view.findViewById(R.id.ivListHeader);
        tvHeader = view.findViewById(R.id.tvListHeader);
        tvWelcome = view.findViewById(R.id.tvListWelcome);
        lvList = view.findViewById(R.id.lvList);
        backed = view.findViewById(R.id.back);

        // Seeding happens only when the list is empty, so an entry list filled elsewhere is kept.
        // Both branches set position to 0, which is the index of the single entry they add.
        if (StaticData.Classestype.isEmpty()){
            // A stored value of "44" seeds the 11th class entry; any other stored value seeds the
            // 12th class entry.
            if (TinyDB.getInstance(getActivity()).getString(Constants.StudyClass).equals("44")) {
                StaticData.position=0;
                // Both lists are cleared before adding, so the seeded entry holds exactly one
                // class detail.
                StaticData.Classestype.clear();
                StaticData.innerClassestype.clear();
                StaticData.innerClassestype.add(new ClassDetailDS(4, "FSc Part 1", "https://www.learnhub.example/online-test/images/testsystem/11th.jpg", "http://www.learnhub.example/online-test/fsc-part1-mcqs-test.aspx", 7));
                StaticData.Classestype.add(new ClassesDS("https://www.learnhub.example/online-test/images/testsystem/11th.jpg", "11th Class", StaticData.innerClassestype));
            } else {
                StaticData.Classestype.clear();
                StaticData.innerClassestype.clear();
                StaticData.position=0;
                StaticData.innerClassestype.add(new ClassDetailDS(5, "FSc Part 2", "https://www.learnhub.example/online-test/images/testsystem/12th.jp", "http://www.learnhub.example/online-test/fsc-part2-mcqs-test.aspx", 8));
                StaticData.Classestype.add(new ClassesDS("https://www.learnhub.example/online-test/images/testsystem/12th.jpg", "12th Class", StaticData.innerClassestype));
            }
        }

        toolbar = view.findViewById(R.id.toolbar);


        // The index is copied into a field once, when the view is created. The click handler reads
        // this copy, so later changes to StaticData.position do not affect a list that is already
        // showing.
        position = StaticData.position;
        // position must index an existing entry; otherwise get throws IndexOutOfBoundsException
        // before anything is shown.
        tvHeader.setText(StaticData.Classestype.get(position).getTitle());

        list=new ArrayList<>();
        list.clear();
        if (StaticData.Classestype.get(position).getImage()!= null) {
            // Spaces are encoded so Glide receives a usable URL, e.g. "a b.jpg" becomes
            // "a%20b.jpg".
            String urlnew = StaticData.Classestype.get(position).getImage().replaceAll(" ", "%20");
            Glide.with(getActivity())
                    .load(urlnew)
                    .into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.noimage);
        }

        // Rows keep the order of getClassDetail, which lets the click handler use the tapped row
        // number to index the details.
        for (ClassDetailDS classesDS : StaticData.Classestype.get(position).getClassDetail()) {
            list.add(classesDS.getClassName());
        }
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.simplelist, list);
        lvList.setAdapter(adapter);

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent iClassDetail = new Intent(getActivity(), ClassTestActivity.class);
                // Here position is the tapped row, while ExtendFragment.this.position is the entry
                // index. Appending "" sends the id as a String extra.
                iClassDetail.putExtra("ClassID", StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getClassID() + "");
                iClassDetail.putExtra("Title", StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getClassName());
                iClassDetail.putExtra("Image", StaticData.Classestype.get(ExtendFragment.this.position).getImage());
                // The test url goes through a static field, not the intent, so the started
                // activity has to read it from StaticData.
                StaticData.testurl = StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getUrl();
                startActivity(iClassDetail);

            }
        });
        return view;
    }
}
