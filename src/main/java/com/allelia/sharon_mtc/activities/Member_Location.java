/*
 * Lists members from the local database with their distance in km from the latitude and longitude
 * saved in preferences, and filters the list by name as the user types. onCreate reads the
 * coordinates, finds the views, attaches the search listeners and then loads the rows. FetchData
 * passes the sine and cosine of both coordinates to the query, turns each row's returned cosine
 * into whole km and gives the full list to the adapter. The text watcher swaps the adapter's
 * contents between a filtered list and mMemberModel, which is kept as the unfiltered source.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.Member_Location_Adapter;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.MemberLocationModel;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.allelia.sharon_mtc.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Member_Location extends BaseActivity {

    /**
     * The full, unfiltered member list; every search filters from this, never from a previous
     * result.
     */
    private List<MemberLocationModel> mMemberModel;
    private Member_Location_Adapter mAdapter;
    private RecyclerView mRecyclerView;
    SharedPreferences preferences;

    /**
     * Coordinates in degrees, parsed from the strings stored in preferences.
     */
    private double lat, lon;
    LinearLayout FilterRoot_ll;
    TextView Filter_Name_tv;
    ImageButton Filter_Close_Ib;
    EditText Search_et;

    static {
        // Runs once when the class loads, enabling vector drawables from resources through
        // AppCompat before any view is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Members");
        preferences = getSharedPreferences("login", Context.MODE_PRIVATE);

        // Double.parseDouble throws if the stored string is not a number, and throws
        // NullPointerException if it is null.
        lat = Double.parseDouble(SharedPrefsUtils.getStringLatitudePreference(this));
        lon = Double.parseDouble(SharedPrefsUtils.getStringLongitudePreference(this));
        // Ini must run first, because the listeners and FetchData use the views it finds.
        Ini();
        Listners();
        FetchData();


    }

    private void FetchData() {

        Database db = new Database(this);
        db.openToRead();
        // The query receives the cosine and sine of the stored latitude and longitude in radians;
        // its distance_acos column is read below as the cosine of an angle.
        Cursor cursor = db.queueAllMembers(Math.cos(deg2rad(lat)), Math.sin(deg2rad(lat)), Math.cos(deg2rad(lon)),
                Math.sin(deg2rad(lon)));

        // With an empty cursor, the list and its adapter are empty.
        mMemberModel = new ArrayList<MemberLocationModel>();
        if (cursor.moveToFirst()) {
            do {
                // The regex strips leading digits, so "12John" becomes "John".
                String member_name = cursor.getString(cursor.
                        getColumnIndex("name")).replaceAll("^[0-9]+", "");
                String member_id = cursor.getString(cursor.getColumnIndex("id"));
                // Example: a cosine of 0.99999 gives acos ≈ 0.004472 rad, times 6380 ≈ 28.53, and
                // the int cast truncates that to 28; a NaN from a cosine above 1 casts to 0.
                Double cosine = cursor.getDouble(cursor.getColumnIndex("distance_acos"));

                // distance in km from the angle, using an earth radius of 6380 km
                mMemberModel.add(new MemberLocationModel(member_name, member_id,
                        String.valueOf((int)
                                (Math.acos(cosine) * 6380))));
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed once every row has been copied into the list.
        cursor.close();
        db.close();

        mAdapter = new Member_Location_Adapter(this, mMemberModel);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void Listners() {

        Search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Hides the keyboard on Enter or the Done action; returning false leaves the
                // editor's default handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Util.hideSoftKeyboard(Member_Location.this);
                }
                return false;
            }
        });

        Search_et.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters the full list again, so typing and deleting both
                // narrow from the whole set.
                if (s.length() > 0) {

                    List<MemberLocationModel> filteredModelList = filter(mMemberModel, s.toString());
                    mAdapter.setFilter(filteredModelList);
                } else {
                    // before > 0 with empty text means the last characters were just deleted, so
                    // the full list is restored.
                    if (before > 0) {

                        mAdapter.setFilter(mMemberModel);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });


    }

    private void Ini() {
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        // One span in the vertical direction lays the items out as a single column.
        StaggeredGridLayoutManager mStaggeredLayoutManager
                = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mStaggeredLayoutManager);


        FilterRoot_ll = (LinearLayout) findViewById(R.id.all_filter_root);
        Filter_Name_tv = (TextView) findViewById(R.id.all_filter_tv);
        Filter_Close_Ib = (ImageButton) findViewById(R.id.all_filter_close_ib);
        Search_et = (EditText) findViewById(R.id.search_et);

    }


    /**
     * Matching is a case-insensitive substring test and keeps the list order: "jo" matches "John"
     * and "Mojo", and an empty query keeps every member.
     */
    private List<MemberLocationModel> filter(List<MemberLocationModel> models, String query) {
        query = query.toLowerCase();
        final List<MemberLocationModel> filteredModelList = new ArrayList<MemberLocationModel>();
        for (MemberLocationModel model : models) {
            final String text = model.getMember_name().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /*:: This function converts decimal degrees to radians :*/
    public static double deg2rad(double deg) {
        // Example: 180 degrees gives π, and 90 gives π/2.
        return (deg * Math.PI / 180.0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.member;
    }


}
