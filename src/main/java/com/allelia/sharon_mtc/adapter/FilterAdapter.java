/*
 * Shows prayer groups as colored checkbox rows and keeps the shared filter selection in
 * Singleton.filterData in step with the checkboxes. Row i takes its text color from entry i of the
 * textcolor string array and its label from entry i of the dataset. Each checkbox tap adds or
 * removes that group's id, then posts the whole filterData list on the default EventBus, so
 * subscribers receive the full current selection rather than only the change.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.PrayerGroupData;
import com.allelia.sharon_mtc.util.Singleton;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * Static, so every instance shares it and the latest constructor replaces it.
     */
    private static ArrayList<PrayerGroupData> mDataset;
    private Context context;
    String[] allColors;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView prayer_group;
        private CheckBox checkbox;


        public ViewHolder(View v) {
            super(v);
            prayer_group = (TextView) v.findViewById(R.id.prayer_group_name);
            checkbox = (CheckBox) v.findViewById(R.id.prayer_group_check);

            checkbox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.prayer_group_check) {
                // A CheckBox toggles itself before the click listener runs, so isChecked here is
                // the new state, and unchecked means the group was just deselected.
                if (!checkbox.isChecked()) {
                    // Only the first matching id is removed. The break also ends the loop right
                    // after the removal shifts the remaining elements.
                    for (int i = 0; i < Singleton.getInstance().filterData.size(); i++) {
                        if (Singleton.getInstance().filterData.get(i).equals(mDataset.get(getAdapterPosition()).getPrayer_group_id())) {
                            Singleton.getInstance().filterData.remove(i);
                            break;
                        }
                    }
                } else {
                    Singleton.getInstance().filterData.add(mDataset.get(getAdapterPosition()).getPrayer_group_id());
                }
                EventBus.getDefault().post(Singleton.getInstance().filterData);
            }


        }
    }

    public FilterAdapter(Context cntxt, ArrayList<PrayerGroupData> myDataset) {
        mDataset = myDataset;
        context = cntxt;
        // Loaded once here, and onBindViewHolder indexes it by row position.
        allColors = cntxt.getResources().getStringArray(R.array.textcolor);
    }

    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_prayer_view, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final FilterAdapter.ViewHolder holder, int position) {
        String color = allColors[position];
        // Each array entry must be a color string that Color.parseColor accepts, such as
        // "#FF0000"; any other string makes it throw IllegalArgumentException.
        holder.prayer_group.setTextColor(Color.parseColor(color));
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only at the same position, so a checkbox's state stays with its row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows move.
        return position;
    }
}
