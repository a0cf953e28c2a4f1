/*
 * Lists occasion titles. A tap reads that title's readings from the local Database on the main
 * thread and shows them in a new bottom sheet through SpecialOcasionDetailsAdapter. That adapter's
 * callback opens a dialog with the reading's HTML under the occasion title. Each tap opens and
 * closes its own database connection before the sheet appears.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Lists the special occasion titles. Tapping one opens a sheet with that occasion's readings;
 * tapping a reading shows it in a dialog.
 */
public class SpecialOcationAdapter extends RecyclerView.Adapter<SpecialOcationAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> titles;

    public SpecialOcationAdapter(Context context, ArrayList<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView Name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            Name_tv = itemView.findViewById(R.id.specialocationadapter_name_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The title is looked up at tap time from the holder's current position, so a recycled
            // holder opens the title it now shows.
            ShowReadings(titles.get(getAdapterPosition()));
        }
    }

    /**
     * Collects every readings value for the title in cursor order; an empty result still opens an
     * empty sheet.
     */
    private void ShowReadings(final String title) {
        ArrayList<String> readings = new ArrayList<>();
        Database database = new Database(context);
        database.openToRead();
        Cursor cursor = database.get_specialoccasions(title);
        if (cursor.moveToFirst()) {
            do {
                readings.add(cursor.getString(cursor.getColumnIndex("readings")));
            } while (cursor.moveToNext());
        }
        // Both are closed before any UI is built, since the readings are already held in the list.
        cursor.close();
        database.close();

        // Inflated with no parent because the sheet supplies its own container.
        View sheet = LayoutInflater.from(context).inflate(R.layout.specialocationsheet, null);
        RecyclerView recyclerView = sheet.findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A tapped reading's HTML is rendered with Html.fromHtml in a dialog titled with the
        // occasion.
        recyclerView.setAdapter(new SpecialOcasionDetailsAdapter(context, readings, verse ->
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(Html.fromHtml(verse))
                        .setPositiveButton("OK", null)
                        .show()));
        // Built on the adapter's context, which must be an activity context for a dialog window to
        // show.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(sheet);
        dialog.show();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.specialocationadapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.Name_tv.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
