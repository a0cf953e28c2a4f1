/*
 * Builds the contact page. It inflates the layout, opens the local database for reading and fills
 * five text views from the first PARISH row. It closes the cursor and the database before
 * returning the view. With no row, the text views keep whatever the layout gives them.
 */
package com.allelia.sharon_mtc.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;

import java.util.ArrayList;

/**
 * The parish's contact details from PARISH: name, address, phones, email and website.
 */
public class FragmentContact extends Fragment {

    /**
     * Key under which newInstance stores the page number. onCreateView never reads it.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * The page goes into an arguments Bundle instead of a constructor, so the system can recreate
     * the fragment with it.
     */
    public static FragmentContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FragmentContact fragment = new FragmentContact();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.get_Parish();
        // Only the first row is used, and any further rows are ignored.
        if (cursor.moveToFirst()) {
            ((AppCompatTextView) rootView.findViewById(R.id.contact_name)).setText(cursor.getString(cursor.getColumnIndex("parish_name")));
            ((AppCompatTextView) rootView.findViewById(R.id.contact_address)).setText(cursor.getString(cursor.getColumnIndex("parish_address")));
            // Empty numbers are left out, one number a line.
            ArrayList<String> phones = new ArrayList<>();
            // Columns are joined in this order. Example: parish_phone "A" and parish_landline2
            // "B", with the middle two empty, gives "A\nB". TextUtils.isEmpty drops null values as
            // well.
            for (String column : new String[]{"parish_phone", "parish_phone1", "parish_landline1", "parish_landline2"}) {
                if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(column)))) {
                    phones.add(cursor.getString(cursor.getColumnIndex(column)));
                }
            }
            ((AppCompatTextView) rootView.findViewById(R.id.contact_phone)).setText(TextUtils.join("\n", phones));
            ((AppCompatTextView) rootView.findViewById(R.id.contact_email)).setText(cursor.getString(cursor.getColumnIndex("parish_email")));
            ((AppCompatTextView) rootView.findViewById(R.id.contact_website)).setText(cursor.getString(cursor.getColumnIndex("parish_website")));
        }
        // Closed whether or not a row was found, the cursor before the database.
        cursor.close();
        database.close();
        return rootView;
    }
}
