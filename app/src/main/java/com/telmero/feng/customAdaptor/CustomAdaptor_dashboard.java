/*
 * Adapts DashboardDs posts to ListView rows. Each getView inflates a fresh row and fills in the
 * poster's image, name, date, text and reply count. It then picks how to show the attachment by
 * comparing FileType with IMAGE_SELECT_VALUE.
 */
package com.telmero.feng.customAdaptor;

import static com.telmero.feng.data.ConstantsKt.IMAGE_SELECT_VALUE;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.DashboardDs;

import java.util.ArrayList;

/**
 * Rows of the dashboard feed: the poster's image and name, the date, the text, and the attachment
 * (FileType 2 an image, 3 a YouTube link, 4 a video, 5 a file) with the reply count.
 */
public class CustomAdaptor_dashboard extends BaseAdapter {

    /**
     * Held by reference; the adapter does not copy it.
     */
    private ArrayList<DashboardDs> myDataList;
    private Context context;
    private FragmentManager fragmentManager;

    public CustomAdaptor_dashboard(ArrayList<DashboardDs> myDataList, Context context, FragmentManager fragmentManager) {
        this.myDataList = myDataList;
        this.context = context;
        this.fragmentManager = fragmentManager;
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

        View rowView = View.inflate(context, R.layout.customadaptor_dashboard, null);
        ImageView memberImage = rowView.findViewById(R.id.memberImage);
        TextView name = rowView.findViewById(R.id.nameTv);
        TextView date = rowView.findViewById(R.id.dateTv);
        TextView comments = rowView.findViewById(R.id.commentsTv);
        ImageView attachmentImage = rowView.findViewById(R.id.attachmentIv);
        TextView attachment = rowView.findViewById(R.id.attachmentTv);
        TextView replies = rowView.findViewById(R.id.repliesTv);

        DashboardDs item = myDataList.get(i);
        // Spaces are encoded as %20 so Glide receives a loadable URL.
        Glide.with(context).load(item.getMemberImage().replaceAll(" ", "%20")).into(memberImage);
        name.setText(item.getMemberName());
        // The T between the date and the time in the timestamp is replaced by a space for display.
        date.setText(item.getDate().replace("T", " "));
        comments.setText(item.getComments());
        // The count is joined to the label as a number, so 3 becomes "3 Replies".
        replies.setText(item.getRepliesCount() + " Replies");

        // An empty attachment shows neither view. Because every row is freshly inflated, these
        // branches only set views to VISIBLE and never need to reset them for other rows.
        if (item.getFileType() == IMAGE_SELECT_VALUE && !item.getAttachment().equals("")) {
            attachmentImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getAttachment().replaceAll(" ", "%20")).into(attachmentImage);
        } else if (item.getFileType() > IMAGE_SELECT_VALUE && !item.getAttachment().equals("")) {
            attachment.setVisibility(View.VISIBLE);
            attachment.setText(item.getAttachment());
        }

        return rowView;
    }
}
