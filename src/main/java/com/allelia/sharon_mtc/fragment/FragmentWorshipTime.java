/*
 * Builds the worship page by hand rather than with a list adapter. Each WORSHIPTIME row inflates
 * one worship_time_item, which is appended to worship_root in cursor order. The database stays
 * open for reading only until the rows are built and is closed before the view is returned.
 */
package com.allelia.sharon_mtc.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;

/**
 * The worship timings from WORSHIPTIME, one row each with its title, day and time.
 */
public class FragmentWorshipTime extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    public static FragmentWorshipTime newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentWorshipTime fragment = new FragmentWorshipTime();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_worship_time, container, false);
        // Rows are added to this layout, so it gains one child per cursor row.
        LinearLayout root = rootView.findViewById(R.id.worship_root);
        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.get_worship();
        // moveToFirst guards the do-while. With an empty cursor the loop body never runs and no
        // row is added.
        if (cursor.moveToFirst()) {
            do {
                // root is passed so the item's layout params are resolved, but attachToRoot is
                // false because addView below attaches it.
                View row = inflater.inflate(R.layout.worship_time_item, root, false);
                ((AppCompatTextView) row.findViewById(R.id.worship_title)).setText(cursor.getString(cursor.getColumnIndex("worship_title")));
                ((AppCompatTextView) row.findViewById(R.id.worship_day)).setText(cursor.getString(cursor.getColumnIndex("worship_day")));
                ((AppCompatTextView) row.findViewById(R.id.worship_time)).setText(cursor.getString(cursor.getColumnIndex("worship_time")));
                root.addView(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return rootView;
    }
}
