package com.allelia.sharon_mtc.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.FastScrollRecycler.FastScrollRecyclerView;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.FilterAdapter;
import com.allelia.sharon_mtc.adapter.MyAdapter;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.ParishMemberData;
import com.allelia.sharon_mtc.model.PrayerGroupData;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.Singleton;
import com.allelia.sharon_mtc.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The member directory: active members with an A-Z fast scroller, narrowed by the search box and
 * by the prayer groups ticked in the filter sheet.
 */
public class Directory extends BaseActivity {

    @BindView(R.id.search_name)
    AppCompatEditText searchName;
    @BindView(R.id.filter_bt)
    AppCompatButton filterBt;
    @BindView(R.id.rview_directory)
    FastScrollRecyclerView rviewDirectory;

    private MyAdapter mAdapter;
    private ArrayList<ParishMemberData> mParishMember = new ArrayList<>();
    private ArrayList<PrayerGroupData> groupDatas = new ArrayList<>();
    private HashMap<String, Integer> mapIndex = new HashMap<>();
    private BottomSheetDialog filterDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.directory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Directory");
        // The filter sheet starts with every box clear, so the shared selection starts empty too.
        Singleton.getInstance().filterData.clear();
        FetchData();
        mAdapter = new MyAdapter(context, mParishMember, mapIndex, groupDatas);
        rviewDirectory.setLayoutManager(new LinearLayoutManager(this));
        rviewDirectory.setAdapter(mAdapter);

        // One sheet for the whole visit, so its rows keep their ticks between openings.
        RecyclerView filterList = new RecyclerView(this);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterList.setAdapter(new FilterAdapter(context, groupDatas));
        filterDialog = new BottomSheetDialog(this);
        filterDialog.setContentView(filterList);

        Listners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * FilterAdapter posts the ticked prayer-group ids after every change.
     */
    @Subscribe
    public void onFilterChanged(ArrayList<String> filterData) {
        applyFilter();
    }

    private void Listners() {
        filterBt.setOnClickListener(v -> filterDialog.show());

        searchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchName.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                Util.hideSoftKeyboard(Directory.this);
            }
            return false;
        });
    }

    /**
     * Reads the members in the order of getallMemberName, which the stored letter index was
     * computed over, the letter index itself and the prayer groups.
     */
    private void FetchData() {
        Database db = new Database(this);
        db.openToRead();
        Cursor c = db.getallMembers();
        if (c.moveToFirst()) {
            do {
                mParishMember.add(ParishMemberData.fromCursor(c));
            } while (c.moveToNext());
        }
        c.close();

        c = db.get_DirectoryMapIndex();
        if (c.moveToFirst()) {
            do {
                mapIndex.put(c.getString(c.getColumnIndex("parishmap_key")), Integer.parseInt(c.getString(c.getColumnIndex("parishmap_value"))));
            } while (c.moveToNext());
        }
        c.close();

        c = db.getDistinctPrayerGroup();
        if (c.moveToFirst()) {
            do {
                groupDatas.add(new PrayerGroupData(c.getString(c.getColumnIndex("prayer_group_id")), c.getString(c.getColumnIndex("prayer_group"))));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
    }

    /**
     * Keeps the members of the ticked groups (all when none is ticked) whose name contains the
     * search text in any case, or whose id equals it. The letter index of a narrowed list points
     * at each letter's first row in it.
     */
    private void applyFilter() {
        String text = searchName.getText().toString().toLowerCase();
        ArrayList<String> groups = Singleton.getInstance().filterData;
        if (text.isEmpty() && groups.isEmpty()) {
            mAdapter.setFilter(mParishMember, mapIndex);
            return;
        }
        ArrayList<ParishMemberData> newList = new ArrayList<>();
        HashMap<String, Integer> newIndex = new HashMap<>();
        for (ParishMemberData member : mParishMember) {
            if ((groups.isEmpty() || groups.contains(member.getPrayer_group_id()))
                    && (member.getName().toLowerCase().contains(text) || member.getInternalId().toLowerCase().equals(text))) {
                String letter = member.getName().substring(0, 1).toUpperCase();
                if (letter.matches("[A-Z]") && !newIndex.containsKey(letter)) {
                    newIndex.put(letter, newList.size());
                }
                newList.add(member);
            }
        }
        mAdapter.setFilter(newList, newIndex);
    }
}
