/*
 * Shows a title-less dialog with a user's name, college, course, city and picture, all taken from
 * the arguments bundle, and closes it when the button is pressed.
 */
package com.telmero.feng.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;

public class FragDialog_UserProfile extends DialogFragment {

    Button gotItBt;
    TextView name,colg,course,city,email;
    ImageView iView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        
        View view=inflater.inflate(R.layout.fragdialog_userprofile, container, false);
        // The title feature is removed here because requestFeature has to be called before the
        // dialog window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        gotItBt=view.findViewById(R.id.thanksBt);

        iView=view.findViewById(R.id.iView);

        name=view.findViewById(R.id.nameTv);
        colg=view.findViewById(R.id.colgTv);
        course=view.findViewById(R.id.courseTv);
        city=view.findViewById(R.id.cityTv);

        //Passing Values
        Bundle bundle = this.getArguments();
        // Arguments must be set before the dialog is shown, or getArguments() returns null here.
        // Appending "" turns a missing key into the text "null" instead of passing null to
        // setText.
        name.setText(bundle.getString("name")+"");
        colg.setText(bundle.getString("colg")+"");
        course.setText(bundle.getString("course")+"");
        city.setText(bundle.getString("city")+"");

        // A missing image key becomes the string "null" before the spaces are encoded as %20 for
        // Glide.
        String urlnew = (bundle.getString("image")+"").replaceAll(" ", "%20");
        Glide.with(getActivity())
                .load(urlnew)
                .into(iView);

        //Buttons
        gotItBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this dialog only; nothing is returned to the caller.
                FragDialog_UserProfile.this.dismiss();
            }
        });

        return view;
    }
}
