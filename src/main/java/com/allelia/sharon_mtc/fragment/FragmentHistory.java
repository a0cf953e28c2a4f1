/*
 * Shows one text view built from the first CHURCH_HISTORY row. The two columns are joined by two
 * HTML line breaks and parsed with Html.fromHtml, so their markup renders as styled text.
 */
package com.allelia.sharon_mtc.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;

/**
 * The church history and its message from CHURCH_HISTORY, both HTML.
 */
public class FragmentHistory extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * The page number is only stored in the arguments, and nothing here reads it.
     */
    public static FragmentHistory newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentHistory fragment = new FragmentHistory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.get_history();
        // With no row, the text view stays as inflated. A null column would be concatenated as the
        // text null.
        if (cursor.moveToFirst()) {
            ((AppCompatTextView) rootView.findViewById(R.id.history_content)).setText(Html.fromHtml(
                    cursor.getString(cursor.getColumnIndex("church_hist_content")) + "<br><br>"
                            + cursor.getString(cursor.getColumnIndex("church_message"))));
        }
        // Closed once the text is set, whether or not a row was found.
        cursor.close();
        database.close();
        return rootView;
    }
}
