/*
 * Lists the paper groups of one year in a RecyclerView. The adapter keeps its own copy of the
 * groups and binds each row with the group's type name and the shared year. Taps are reported
 * through SelectedPaperGroupInterface with the group and its current position.
 */
package com.telmero.feng.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.R;
import com.telmero.feng.dataStructures.GroupsDM;

import java.util.ArrayList;
import java.util.List;

/**
 * The paper groups of one year; a tap reports the group.
 */
public class PastPaperGroupAdap extends RecyclerView.Adapter<PastPaperGroupAdap.GroupViewHolder> {

    public interface SelectedPaperGroupInterface {
        void onGroupClick(GroupsDM groupsDM, int position);
    }

    private final Context context;
    private final SelectedPaperGroupInterface selectedPaperGroupInterface;
    private final String year;
    /**
     * An owned copy, so later changes to the caller's list do not reach the adapter.
     */
    private List<GroupsDM> groups = new ArrayList<>();

    public PastPaperGroupAdap(List<GroupsDM> groups, Context context, SelectedPaperGroupInterface selectedPaperGroupInterface, String year) {
        this.context = context;
        this.selectedPaperGroupInterface = selectedPaperGroupInterface;
        this.year = year;
        LoadNewData(groups);
    }

    public void LoadNewData(List<GroupsDM> groups) {
        // A null list becomes empty. This call does not notify the RecyclerView, so callers that
        // reload data must call notifyDataSetChanged themselves.
        this.groups = groups == null ? new ArrayList<>() : new ArrayList<>(groups);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_past_paper_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupsDM groupsDM = groups.get(position);
        holder.tvGroupName.setText(groupsDM.getTypeName());
        // Every row shows the same year passed to the constructor.
        holder.tvGroupYear.setText(year);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it stays
            // correct after items move. A tap that returns NO_POSITION, during removal or a
            // pending layout, is ignored.
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION)
                selectedPaperGroupInterface.onGroupClick(groups.get(current), current);
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView tvGroupName;
        final TextView tvGroupYear;

        GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvGroupYear = itemView.findViewById(R.id.tv_group_year);
        }
    }
}
