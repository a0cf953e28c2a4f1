/*
 * Shows a list of Events in a RecyclerView, one events_adapter row per item holding its title and
 * date strings. The adapter keeps the list it is given, not a copy, so later changes to it appear
 * only after the owner calls a RecyclerView notify method.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.news_event.Events;

import java.util.ArrayList;

/**
 * The events of the chosen day: title and the stored date text.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {
    /**
     * Shared with the caller; its size is the row count.
     */
    private ArrayList<Events> mDataset;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView event_title;
        private AppCompatTextView event_date;

        public ViewHolder(View itemView) {
            super(itemView);
            event_title = itemView.findViewById(R.id.event_title);
            event_date = itemView.findViewById(R.id.event_date);
        }
    }

    public EventsAdapter(Context cntxt, ArrayList<Events> myDataset) {
        context = cntxt;
        mDataset = myDataset;
    }

    @NonNull
    @Override
    public EventsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(context).inflate(R.layout.events_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EventsAdapter.ViewHolder holder, int position) {
        // The date is shown as its stored text, with no formatting.
        holder.event_title.setText(mDataset.get(position).getTitle());
        holder.event_date.setText(mDataset.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
