/*
 * Shows committee members grouped by committee category in an expandable list and reacts to taps
 * on them. onCreate builds the categories from the database once and hands them to
 * CommitteeCategoryAdapter. Taps arrive as CommitteeClicked events over EventBus, which this
 * activity receives only between onStart and onStop. Each event carries parent and child positions
 * that index into the same categories list, so that list must stay in step with the adapter. Flag
 * 0 opens the member's family, while flags 1 and 2 open one of two dialogs listing the member's
 * phone numbers.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog1;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.expandrecyclerview.CommitteeCategory;
import com.allelia.sharon_mtc.expandrecyclerview.CommitteeCategoryAdapter;
import com.allelia.sharon_mtc.expandrecyclerview.CommitteeMemberData;
import com.allelia.sharon_mtc.model.CommitteeClicked;
import com.allelia.sharon_mtc.util.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommitteeMembers extends BaseActivity {

    @BindView(R.id.rview_committee)
    RecyclerView rviewCommittee;

    private CommitteeCategoryAdapter mAdapter;
    /**
     * Kept as a field because event handling indexes it with the positions the adapter reports.
     */
    private ArrayList<CommitteeCategory> categories;
    private RecyclerView.Adapter adapter;
    private Intent intent;

    @Override
    protected int getLayoutResource() {
        return R.layout.committee_members;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Committee Members");
        categories = getArrayList();
        mAdapter = new CommitteeCategoryAdapter(this, categories);
        mAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int position) {

            }

            @Override
            public void onParentCollapsed(int position) {

            }
        });
        rviewCommittee.setAdapter(mAdapter);
        rviewCommittee.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this, events posted while the activity is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void clicked(CommitteeClicked committeeClicked) {
        // Flag 0 is a tap on the member row; flags 1 and 2 differ only in which dialog class shows
        // the phone list.
        if (committeeClicked.getFlag() == 0) {// setOnClickView
            // A member id of "0" or an empty family id means no member record exists.
            if (categories.get(committeeClicked.getParent())
                    .getChildList().get(committeeClicked.getChild()).getMem_id().equals("0") ||
                    categories.get(committeeClicked.getParent())
                            .getChildList().get(committeeClicked.getChild()).getHof_id().equals("")) {
                Toast.makeText(context, "No data found in database", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("CommitteeMembers","called FamilyDetails");
                // The activity is started even when the head-member query finds no row, and
                // FamilyDetails then gets no hof_id extra.
                intent = new Intent(context, FamilyDetails.class);
                Database db = new Database(context);
                db.openToRead();
                // The member's family id is used to find the family head, whose own id is what
                // FamilyDetails receives.
                Cursor cur = db.getHeadMember(categories.get(committeeClicked.getParent())
                        .getChildList().get(committeeClicked.getChild()).getHof_id());
                if (cur.moveToFirst()) {
                    intent.putExtra("hof_id", cur.getString(cur.getColumnIndex("id")));
                }
                cur.close();
                db.close();
                context.startActivity(intent);
            }
        } else if (committeeClicked.getFlag() == 1) {// setOnPhoneView
            // The phone list can be empty when both numbers are blank; the dialog is shown anyway.
            DynamicProgressDialog dialog = new DynamicProgressDialog(context, true, getPhoneList(committeeClicked.getParent(), committeeClicked.getChild()), null);
            dialog.show();
        } else if (committeeClicked.getFlag() == 2) {// setOnPhoneView
            DynamicProgressDialog1 dialog1 = new DynamicProgressDialog1(context, true, getPhoneList(committeeClicked.getParent(), committeeClicked.getChild()), null);
            dialog1.show();
        }
    }

    /**
     * Groups rows into categories by watching committee_cat_name change from one row to the next,
     * so the query must return each category's rows together; a name that reappears later forms a
     * second category with the same name. Example: rows named A, A, B give category A with two
     * members and category B with one.
     */
    private ArrayList<CommitteeCategory> getArrayList() {
        ArrayList<CommitteeCategory> categoryList = new ArrayList<>();
        Database db = new Database(context);
        db.openToRead();
        // A second connection runs one member lookup per committee row while the first keeps the
        // committee cursor open.
        Database db_m = new Database(context);
        db_m.openToRead();
        Cursor cursor = db.getCommitteeMembers();
        if (cursor.moveToFirst()) {
            ArrayList<CommitteeMemberData> members = new ArrayList<>();
            String category_name = cursor.getString(cursor.getColumnIndex("committee_cat_name"));
            do {
                // On a name change the finished group is stored and a fresh member list is started
                // for the new name.
                if (!category_name.equals(cursor.getString(cursor.getColumnIndex("committee_cat_name")))) {
                    categoryList.add(new CommitteeCategory(category_name, members, false));
                    category_name = cursor.getString(cursor.getColumnIndex("committee_cat_name"));
                    members = new ArrayList<>();
                }
                // These stay empty when the committee member id has no member row, which later
                // makes a tap show the no-data toast.
                String hof_id = "", image = "", ph_no = "";
                Cursor c_m = db_m.getMember(cursor.getString(cursor.getColumnIndex("committee_mem_id")));
                if (c_m.moveToFirst()) {
                    hof_id = c_m.getString(c_m.getColumnIndex("family_id"));
                    image = c_m.getString(c_m.getColumnIndex("image"));
                    ph_no = c_m.getString(c_m.getColumnIndex("telephone"));
                }
                c_m.close();
                members.add(new CommitteeMemberData(cursor.getString(cursor.getColumnIndex("committee_mem_name")),
                        cursor.getString(cursor.getColumnIndex("committee_mem_phone")),
                        "", cursor.getString(cursor.getColumnIndex("committee_mem_email1")),
                        cursor.getString(cursor.getColumnIndex("committee_mem_email2")),
                        cursor.getString(cursor.getColumnIndex("committee_cat_pos_name")),
                        cursor.getString(cursor.getColumnIndex("committee_mem_id")), hof_id, image, cursor.getString(cursor.getColumnIndex("committee_mem_phone1")), ph_no));
            } while (cursor.moveToNext());
            // The last group is added only after the loop ends. It is built with true only when it
            // is the only category; every other category gets false.
            if (categoryList.size() == 0) {
                categoryList.add(new CommitteeCategory(category_name, members, true));
            } else {
                categoryList.add(new CommitteeCategory(category_name, members, false));
            }
        }
        // With no rows the result is an empty list; the cursor and both connections are closed
        // either way.
        cursor.close();
        db_m.close();
        db.close();
        return categoryList;
    }

    /**
     * Collects the member's non-empty phone numbers, the first one before the second, so the
     * result holds zero, one or two entries.
     */
    private ArrayList<String> getPhoneList(int parent_position, int child_position) {
        ArrayList<String> phone_list = new ArrayList<>();
        if (!categories.get(parent_position).
                getChildList().get(child_position).
                getCommittee_mem_phone1().equals("")) {
            phone_list.add(categories.get(parent_position).
                    getChildList().get(child_position).
                    getCommittee_mem_phone1());
        }
        if (!categories.get(parent_position).
                getChildList().get(child_position).
                getCommittee_mem_phone2().equals("")) {
            phone_list.add(categories.get(parent_position).
                    getChildList().get(child_position).
                    getCommittee_mem_phone2());
        }
        return phone_list;
    }

}
