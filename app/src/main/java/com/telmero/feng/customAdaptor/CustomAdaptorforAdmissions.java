/*
 * Supplies list rows from an ArrayList of DataAdmission. Each row loads the college image with
 * Glide and shows the college name, a "Dated:" start date and, unless it is "N/A", a "Last Date:"
 * line. Below these it previews up to three course names from the first category, plus a "+More"
 * tag when there are more. The whole course strip is hidden when categories are null or empty, and
 * the row ID is its position.
 */
package com.telmero.feng.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.DataAdmission;

import java.util.ArrayList;

public class CustomAdaptorforAdmissions extends BaseAdapter {

    private ArrayList<DataAdmission> myDataList;
    private Context context;
    /**
     * These fields are reassigned on every getView call, so they only ever refer to views of the
     * row built most recently.
     */
    LinearLayout linearLayout;
    ImageView addImage;
    LinearLayout progressbar;



    public CustomAdaptorforAdmissions(ArrayList<DataAdmission> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }


    @Override
    public int getCount() {
        return myDataList.size() ;
    }

    @Override
    public Object getItem(int i) {
        return myDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        // Each call inflates a fresh row rather than reusing the recycled view, so the course
        // labels always start from the layout's own visibility.
        View rowView = View.inflate(context, R.layout.customadaptor_foradmission, null);
        linearLayout = rowView.findViewById(R.id.layout);
        ImageView Mimage = rowView.findViewById(R.id.custom_listviewIV);
        TextView main = rowView.findViewById(R.id.custom_listviewMainTv);
        addImage = rowView.findViewById(R.id.CustomAdaptorForAdmission_IVAdd);
        TextView startDate = rowView.findViewById(R.id.CustomAdaptorForAdmission_TVStartDate);
        progressbar = rowView.findViewById(R.id.progressbar);
        String Mimg = "" + myDataList.get(i).getCollegeImage();
        String Mimgurl = Mimg.replaceAll(" ", "%20");
        Glide.with(context).load(Mimgurl).into(Mimage);

        String img = "" + myDataList.get(i).getAdmissionThumb();
        String thumb = img.replaceAll(" ", "%20");
        main.setText(myDataList.get(i).getCollegeName());
        String Startdate = "Dated: "+myDataList.get(i).getStartDate();
        startDate.setText(Startdate);

        TextView lastDateTv = rowView.findViewById(R.id.CustomAdaptorForAdmission_TVLastDate);
        // The literal "N/A" marks a missing last date; in that case the label is removed from the
        // layout rather than left blank.
        if(!myDataList.get(i).getLastDate().equals("N/A"))
        {
            String lastDate = "Last Date: "+myDataList.get(i).getLastDate();
            lastDateTv.setText(lastDate);
        }
        else {
            lastDateTv.setVisibility(View.GONE);
        }


        TextView firstTv = rowView.findViewById(R.id.custom_listviewFirstTv);
        TextView secondTv = rowView.findViewById(R.id.custom_listviewSecondTv);
        TextView thirdTv = rowView.findViewById(R.id.custom_listviewThirdTv);
        TextView fourthTv = rowView.findViewById(R.id.custom_listviewFourthTv);
        // Labels are filled in order from the first category's course list, each one only when its
        // name is not the empty string. A list of two names, for example, makes the first and
        // second labels visible and leaves the third and fourth as the layout defines them.
        if (myDataList.get(i).getCategories() != null) {
            if (!myDataList.get(i).getCategories().isEmpty()) {

                if (!myDataList.get(i).getCategories().get(0).getLst2().isEmpty()) {

                    if (!(myDataList.get(i).getCategories().get(0).getLst2().get(0).getCourseName()).equals("")) {
                        firstTv.setVisibility(View.VISIBLE);

                        firstTv.setText(myDataList.get(i).getCategories().get(0).getLst2().get(0).getCourseName());
                    }
                    if (myDataList.get(i).getCategories().get(0).getLst2().size() > 1) {

                        if (!(myDataList.get(i).getCategories().get(0).getLst2().get(1).getCourseName()).equals("")) {
                            secondTv.setVisibility(View.VISIBLE);

                            secondTv.setText(myDataList.get(i).getCategories().get(0).getLst2().get(1).getCourseName());
                        }
                    }
                    if (myDataList.get(i).getCategories().get(0).getLst2().size() > 2) {

                        if (!(myDataList.get(i).getCategories().get(0).getLst2().get(2).getCourseName()).equals("")) {
                            thirdTv.setVisibility(View.VISIBLE);

                            thirdTv.setText(myDataList.get(i).getCategories().get(0).getLst2().get(2).getCourseName());
                        }
                    }
                    // +More appears when the first category holds more than three courses or when
                    // a second category exists; e.g. two courses spread over two categories show
                    // two names plus +More.
                    if (myDataList.get(i).getCategories().get(0).getLst2().size() > 3 || myDataList.get(i).getCategories().size() > 1) {
                        fourthTv.setVisibility(View.VISIBLE);

                        fourthTv.setText("+More");
                    }
                }
            } else linearLayout.setVisibility(View.GONE);
        } else linearLayout.setVisibility(View.GONE);

        return rowView;
    }

}
