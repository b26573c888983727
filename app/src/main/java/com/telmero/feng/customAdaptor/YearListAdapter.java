/*
 * Shows past-paper years in a RecyclerView and highlights the last one tapped. selectedPosition is
 * the only selection state: LoadNewData clears it, and binding colors the matching row colorAccent
 * and the others colorPrimary. A tap stores the new position, rebinds all rows and then calls
 * SelectedYearInterface.
 */
package com.telmero.feng.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telmero.feng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal list of past-paper years; a tap marks the year and reports it.
 */
public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.YearViewHolder> {

    public interface SelectedYearInterface {
        void onYearClick(String year, int position);
    }

    private final Context context;
    private final SelectedYearInterface selectedYearInterface;
    private List<String> years = new ArrayList<>();
    /**
     * -1 means no year is selected, so no row matches.
     */
    private int selectedPosition = -1;

    public YearListAdapter(Context context, SelectedYearInterface selectedYearInterface) {
        this.context = context;
        this.selectedYearInterface = selectedYearInterface;
    }

    public void LoadNewData(List<String> years) {
        // Copies the list and clears the selection. A null list throws, and the RecyclerView is
        // not notified here.
        this.years = new ArrayList<>(years);
        selectedPosition = -1;
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new YearViewHolder(LayoutInflater.from(context).inflate(R.layout.item_past_paper_year, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
        String year = years.get(position);
        holder.tvYear.setText(year);
        holder.tvYear.setTextColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.colorAccent : R.color.colorPrimary));
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION)
                return;
            // Tapping index 2 after index 0 stores 2 and rebinds all rows, so row 0 returns to
            // colorPrimary and row 2 turns colorAccent before the callback runs.
            selectedPosition = current;
            notifyDataSetChanged();
            selectedYearInterface.onYearClick(years.get(current), current);
        });
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    static class YearViewHolder extends RecyclerView.ViewHolder {
        final TextView tvYear;

        YearViewHolder(@NonNull View itemView) {
            super(itemView);
            tvYear = itemView.findViewById(R.id.tv_year);
        }
    }
}
