/*
 * Adapts a list of Data entries to ListView rows. getView inflates the row layout and loads the
 * logo with Glide. It then sets the name and city and joins the course names into one line.
 */
package com.telmero.feng.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.Data;

import java.util.ArrayList;

/**
 * Adapter for college rows: logo, name, city and the names of the courses offered.
 */
public class CustomAdaptor extends BaseAdapter {

    /**
     * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
     */
    private ArrayList<Data> myDataList;
    private Context context;

    public CustomAdaptor(ArrayList<Data> myDataList, Context context) {
        this.myDataList = myDataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return myDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        // A new row is inflated on every call, so no view state carries over between rows.
        View rowView = View.inflate(context, R.layout.customadaptor, null);
        ImageView Mimage = rowView.findViewById(R.id.custom_listviewIV);
        TextView main = rowView.findViewById(R.id.custom_listviewMainTv);
        TextView city = rowView.findViewById(R.id.custom_listviewCityTv);
        TextView courses = rowView.findViewById(R.id.custom_listviewCoursesTv);

        // Spaces are encoded as %20 so Glide receives a loadable URL.
        String Mimgurl = myDataList.get(i).getImage().replaceAll(" ", "%20");
        Glide.with(context).load(Mimgurl).into(Mimage);

        main.setText(myDataList.get(i).getTitle());
        city.setText(myDataList.get(i).getCity());

        StringBuilder names = new StringBuilder();
        for (Data.Course course : myDataList.get(i).getCourseList()) {
            // The separator goes before every name but the first, so courses A, B and C give "A,
            // B, C"; an empty course list leaves the text empty.
            if (names.length() > 0)
                names.append(", ");
            names.append(course.getCourseName());
        }
        courses.setText(names);

        return rowView;
    }

}
