/*
 * Binds ClassesDS entries to grid cells showing a title and an image. Click handling is optional:
 * a listener set through setOnListItemClickedListener receives the tapped position and its
 * ClassesDS. Taps made before a listener is set are ignored.
 */
package com.telmero.feng.customAdaptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telmero.feng.R;
import com.telmero.feng.dataStructures.ClassesDS;

import java.util.ArrayList;

/**
 * Grid cells of the test classes (image and title); a tap reports the cell's position and class.
 */
public class RecycleAdapter_ForClasses extends RecyclerView.Adapter<RecycleAdapter_ForClasses.ClassHolder> {

    public interface OnListItemClickedListener {
        void OnReply(int position, ClassesDS classesDS);
    }

    /**
     * Held by reference, so changes only show after a notify call.
     */
    private ArrayList<ClassesDS> classesList;
    /**
     * Null until set, and checked on every tap.
     */
    private OnListItemClickedListener listener;

    public RecycleAdapter_ForClasses(ArrayList<ClassesDS> classesList) {
        this.classesList = classesList;
    }

    public void setOnListItemClickedListener(OnListItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClassHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_classes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassHolder holder, int position) {
        ClassesDS classesDS = classesList.get(position);
        holder.title.setText(classesDS.getTitle());
        // A null image shows the noimage drawable. Setting it in the else branch also replaces any
        // image left from the holder's previous binding.
        if (classesDS.getImage() != null)
            Glide.with(holder.image.getContext()).load(classesDS.getImage().replaceAll(" ", "%20")).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.noimage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it matches the item after moves; taps that
                // return NO_POSITION are dropped.
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION)
                    listener.OnReply(at, classesList.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return classesList.size();
    }

    /**
     * Caches the two views, found once per inflated cell.
     */
    static class ClassHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ClassHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivClassImage);
            title = itemView.findViewById(R.id.tvClassTitle);
        }
    }
}
