/*
 * Lists readings, renders each string as HTML, and passes the raw string of the tapped reading to
 * a GetVerse callback supplied by the caller. The readings list is static, so a new instance
 * replaces the list seen by every existing one. The callback and context belong to each instance.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;

import java.util.ArrayList;

public class SpecialOcasionDetailsAdapter extends RecyclerView.Adapter<SpecialOcasionDetailsAdapter.ViewHolder> {

    Context context;
    ViewHolder vh;
    static ArrayList<String> readings = new ArrayList<>();
    GetVerse getVerse;




    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView Name_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            Ini(itemView);

            itemView.setOnClickListener(this);
        }

        private void Ini(View itemView) {

            Name_tv = itemView.findViewById(R.id.specialocationadapter_name_tv);


        }

        @Override
        public void onClick(View view) {
            // Passes the unrendered string, including any HTML tags, back to the caller.
            getVerse.GetVerse(readings.get(getAdapterPosition()));

        }
    }

    /**
     * Callback that the caller implements to receive the tapped reading.
     */
    public interface GetVerse
    {
        void GetVerse(String Verse);
    }


    public SpecialOcasionDetailsAdapter(Context context, ArrayList<String>readings, GetVerse getVerse) {
        this.context = context;
        // Assigned through the class name because the field is static, which replaces the list for
        // all instances.
        SpecialOcasionDetailsAdapter.readings=readings;
        this.getVerse= getVerse;


    }

    @NonNull
    @Override
    public SpecialOcasionDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.specialocationdetailsadapter, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final SpecialOcasionDetailsAdapter.ViewHolder holder, int position) {



        // Html.fromHtml turns the tags into styled text, and the position is read from the holder
        // rather than from the argument.
        holder.Name_tv.setText(Html.fromHtml(readings.get(holder.getAdapterPosition())));

    }




    @Override
    public int getItemCount() {
        return readings.size();
    }
}
