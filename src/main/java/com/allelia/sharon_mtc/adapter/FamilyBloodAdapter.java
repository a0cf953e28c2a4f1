/*
 * Binds each FamilyViewData entry to a family_custom_view row, placing the blood group and the
 * name, with leading digits stripped, in the row's two text views. The row position is used
 * directly as the dataset index, and nothing here responds to taps.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.FamilyViewData;

import java.util.ArrayList;

/**
 * Lists every family member with their blood group. Unlike the date adapters, no entry is filtered
 * out.
 */
public class FamilyBloodAdapter extends RecyclerView.Adapter<FamilyBloodAdapter.ViewHolder> {

    private ArrayList<FamilyViewData> mDataset;
    /**
     * Static, so constructing another adapter replaces the context seen by every instance.
     */
    private static Context context;

    public FamilyBloodAdapter(Context context, ArrayList<FamilyViewData> mDataset) {
        FamilyBloodAdapter.context = context;
        this.mDataset = mDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_custom_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The blood group goes into the view with id family_mem_name and the name into
        // family_relation, the slots the date adapters use for date and name.
        holder.blood_group.setText(mDataset.get(position).getBloodgroup());
        // Leading digits are stripped, so "5ABC" shows as "ABC".
        holder.family_mem_name.setText(mDataset.get(position).getFamily_mem_name().replaceAll("^[0-9]+", ""));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView blood_group, family_mem_name;

        public ViewHolder(View itemView) {
            super(itemView);
            family_mem_name = itemView.findViewById(R.id.family_relation);
            blood_group = itemView.findViewById(R.id.family_mem_name);
        }
    }
}
