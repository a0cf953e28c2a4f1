package com.allelia.sharon_mtc.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.util.BaseActivity;

/**
 * The readings of each week of one lectionary month. Opened by Lectionary on its own ("click"
 * "false", "day" today's "dd"), it marks the week in progress, the last one dated on or before
 * today, and scrolls to it.
 */
public class LectionaryDetails extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.lectionary_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String month = getIntent().getStringExtra("month");
        setToolBar(month);
        boolean auto = "false".equals(getIntent().getStringExtra("click"));
        int day = Integer.parseInt(getIntent().getStringExtra("day"));
        final ScrollView scroll = findViewById(R.id.lectionary_details_scroll);
        LinearLayout root = findViewById(R.id.lectionary_details_root);
        View current = null;

        Database database = new Database(this);
        database.openToRead();
        Cursor cursor = database.Get_Lectionary_Weeks(month);
        if (cursor.moveToFirst()) {
            do {
                View row = getLayoutInflater().inflate(R.layout.lectionary_details_item, root, false);
                String date = cursor.getString(cursor.getColumnIndex("date"));
                ((AppCompatTextView) row.findViewById(R.id.week_date)).setText(date);
                ((AppCompatTextView) row.findViewById(R.id.week_title)).setText(cursor.getString(cursor.getColumnIndex("tittle")));
                ((AppCompatTextView) row.findViewById(R.id.week_readings)).setText(
                        "Lessons: " + join(cursor, "lesson1", "lesson2")
                                + "\nEpistle / Gospel: " + join(cursor, "gospel1", "gospel2")
                                + "\nEvening: " + join(cursor, "reading1", "reading2"));
                // Dates are "dd/MM/yyyy". The first week stands in when today comes before all.
                if (auto && (current == null || Integer.parseInt(date.substring(0, 2)) <= day)) {
                    current = row;
                }
                root.addView(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        if (current != null) {
            final View week = current;
            week.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange));
            scroll.post(() -> scroll.scrollTo(0, week.getTop()));
        }
    }

    /**
     * The two readings of a kind, the second left out when empty.
     */
    private String join(Cursor cursor, String first, String second) {
        String two = cursor.getString(cursor.getColumnIndex(second));
        return cursor.getString(cursor.getColumnIndex(first)) + (two.equals("") ? "" : "; " + two);
    }
}
