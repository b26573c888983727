/*
 * Shows, in a full-screen dialog without a title, the class names of one entry of
 * StaticData.Classestype, chosen by StaticData.position when the view is created. The header shows
 * the entry's title and its image through Glide, or a placeholder when the image is null. Tapping
 * a row opens ClassTestActivity for that class and stores the class URL in the shared
 * StaticData.testurl.
 */
package com.telmero.feng.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.activities.ClassTestActivity;
import com.telmero.feng.dataStructures.ClassDetailDS;
import com.telmero.feng.dataStructures.StaticData;

import java.util.ArrayList;

public class ExtendClassFragment extends DialogFragment {
    private ArrayList<String> list;
    private ArrayAdapter<String> adapter;
    ImageView ivHeader;
    TextView tvHeader;
    TextView tvWelcome;
    ListView lvList;
    Toolbar toolbar;
    /**
     * Index into StaticData.Classestype, copied once in onCreateView; later changes to
     * StaticData.position do not affect this dialog.
     */
    int position;
    ImageView backed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_list, container, false);

        ivHeader = v.findViewById(R.id.ivListHeader);
        tvHeader = v.findViewById(R.id.tvListHeader);
        tvWelcome = v.findViewById(R.id.tvListWelcome);
        lvList = v.findViewById(R.id.lvList);
        backed = v.findViewById(R.id.back);
        toolbar = v.findViewById(R.id.toolbar);
        // StaticData.position must be a valid index, or the get calls below throw
        // IndexOutOfBoundsException.
        position=StaticData.position;

        backed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ExtendClassFragment.this.dismiss();
            }
        });
        tvHeader.setText(StaticData.Classestype.get(position).getTitle());
        list = new ArrayList<>();
        list.clear();
        if(StaticData.Classestype.get(position).getImage()!=null)
        {

            String image= StaticData.Classestype.get(position).getImage().replaceAll(" ","%20");
            Glide.with(getActivity()).load(image).into(ivHeader);



        }else {
            ivHeader.setImageResource(R.drawable.noimage);
        }



        // Rows are added in getClassDetail order, so a row's position is also its index in that
        // list, which the click handler relies on.
        for (ClassDetailDS classDetailDS : StaticData.Classestype.get(position).getClassDetail()) {
            list.add(classDetailDS.getClassName());
        }
        adapter = new ArrayAdapter<>(getActivity(), R.layout.simplelist, list);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The parameter position shadows the field: inside, position is the tapped row and
            // ExtendClassFragment.this.position is the entry index. For example, entry 2 and row 0
            // read Classestype.get(2).getClassDetail().get(0).
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), ClassTestActivity.class);

                // The class id is sent as a string, made by concatenating it with "".
                intent.putExtra("ClassID",""+ StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getClassID());
                intent.putExtra("Title",StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getClassName());
                intent.putExtra("Image",StaticData.Classestype.get(ExtendClassFragment.this.position).getImage());
                StaticData.testurl=StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getUrl();

                startActivity(intent);
            }
        });
        return v;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature is called here, on the new dialog before the fragment gives it any
        // content, which that call requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if(dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both dimensions match the parent, so the dialog covers the full screen width and
            // height; the transparent background leaves only the layout visible.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

}
