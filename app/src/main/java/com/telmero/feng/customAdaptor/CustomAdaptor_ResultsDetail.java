/*
 * Supplies list rows from an ArrayList of ResultDetailDs. Each row shows the item's expected date
 * and heading, loads its class image with Glide, and shows a clock icon when the status ID is 2;
 * the item ID is simply the position.
 */
package com.telmero.feng.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.ResultDetailDs;

import java.util.ArrayList;

public class CustomAdaptor_ResultsDetail extends BaseAdapter {

    private ArrayList<ResultDetailDs> myDataList;
    private Context context;

    public CustomAdaptor_ResultsDetail(ArrayList<ResultDetailDs> myDataList, Context context) {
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

        // A new row is inflated on every call and the recycled view passed in is ignored, so
        // nothing from an earlier row carries over.
        View rowView = View.inflate(context, R.layout.custom_resultdashboard, null);
        RelativeLayout rl = rowView.findViewById(R.id.rl);
        TextView date = rowView.findViewById(R.id.dateTv);
        TextView title = rowView.findViewById(R.id.titleTv);
        ImageView classImage = rowView.findViewById(R.id.classImageView);

        ImageView statusImage = rowView.findViewById(R.id.statusImageView);

        // Only status 2 changes the icon; for any other value the status image keeps whatever the
        // layout defines.
        if(myDataList.get(i).getStatusID() == 2)
        {
            statusImage.setImageResource(R.drawable.clock_icon);

        }


        // Spaces become %20 so the string loads as a URL, e.g. "class 9.png" becomes
        // "class%209.png".
        String Mimgurl = myDataList.get(i).getClassImage().replaceAll(" ", "%20");
        Glide.with(context).load(Mimgurl).into(classImage);

        date.setText(myDataList.get(i).getExpectedDate());
        title.setText(myDataList.get(i).getHeading());


        return rowView;
    }

}
