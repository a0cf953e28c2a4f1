/*
 * Lists ex-members read from the local Database and filters them as the user types. onCreate sets
 * up the RecyclerView and starts LongOperation. LongOperation shows a progress dialog, fills
 * mParishMember through FetchData in doInBackground, and creates the adapter in onPostExecute.
 * Each text change hands the adapter a filtered copy, while mParishMember stays the full list that
 * every search runs against.
 */
package com.allelia.sharon_mtc.activities;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.ExMembersAdapter;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.ParishMemberData;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.Util;

import java.util.ArrayList;

public class ExMembers extends BaseActivity {

    /**
     * Found with findViewById in onCreate and not through a binding annotation.
     */
    private RecyclerView mRecyclerView;
    private ExMembersAdapter mAdapter;
    private ArrayList<ParishMemberData> mParishMember;
    @BindView(R.id.search_name)
    AppCompatEditText searchName;


    @Override
    protected int getLayoutResource() {
        return R.layout.ex_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Ex-Members List");
        mParishMember = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.rview_members);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Listners();

        new LongOperation().execute();
    }

    private void Listners() {
        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters the list. When the text becomes empty because characters
                // were removed (before > 0), the full list is restored. An empty change with
                // nothing removed leaves the list as it is.
                if (s.length() > 0) {
                    mAdapter.setFilter(Searchfilter(s.toString()));
                } else if (before > 0) {
                    mAdapter.setFilter(mParishMember);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchName.setOnEditorActionListener((v, actionId, event) -> {
            // Either the Enter key or the Done action hides the keyboard. Returning false leaves
            // the event to the default handling.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                Util.hideSoftKeyboard(ExMembers.this);
            }
            return false;
        });
    }

    private void FetchData(){
        // The list is cleared first, so loading again does not duplicate rows.
        mParishMember.clear();

        Database db = new Database(this);
        db.openToRead();
        Cursor c = db.getallExMembers();
        if (c.moveToFirst()) {
            do {
                mParishMember.add(ParishMemberData.fromCursor(c));
            } while (c.moveToNext());

        }
        db.close();
        c.close();
    }

    /**
     * Case-insensitive. The name matches on any substring, but the internal id must equal the
     * whole text; typing "jo" matches the name "John" but only an id equal to "jo". Any exception
     * stops the scan, is printed, and the matches found up to that point are returned.
     */
    private ArrayList<ParishMemberData> Searchfilter(String text) {
        ArrayList<ParishMemberData> newList = new ArrayList<>();
        try {
            for (int i = 0; i < mParishMember.size(); i++) {
                if (mParishMember.get(i).getName().toLowerCase().contains(text.toLowerCase()) || mParishMember.get(i).getInternalId().toLowerCase().equals(text.toLowerCase())) {
                    newList.add(mParishMember.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newList;
    }

    private class LongOperation extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... params) {
            FetchData();

            return "executed";
        }

        @Override
        protected void onPostExecute(String result) {
            ShowDialog(false);

            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only here, after the data has loaded, and the same
            // mParishMember list is passed in.
            mAdapter = new ExMembersAdapter(context, mParishMember);
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the background work starts and hidden in onPostExecute.
            ShowDialog(true);
        }
    }
}
