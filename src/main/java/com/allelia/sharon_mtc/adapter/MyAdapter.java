/*
 * Shows head-of-family entries with name, family name, photo and a prayer group label. The label's
 * color comes from that group's position in the group list. The class implements
 * FastScrollRecyclerViewInterface by returning a map from index keys to positions, which callers
 * supply together with the data. A tap looks up the head member in the local Database by the
 * entry's internal id and opens FamilyDetails with the id it finds. The dataset and context are
 * static, so instances share them, and the latest constructor, setFilter or refresh call replaces
 * them.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.FastScrollRecycler.FastScrollRecyclerViewInterface;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.ParishMemberData;
import com.allelia.sharon_mtc.model.PrayerGroupData;
import com.allelia.sharon_mtc.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements FastScrollRecyclerViewInterface {

    private static ArrayList<ParishMemberData> mDataset;
    private ArrayList<PrayerGroupData> groupDatas;
    private static Context context;
    /**
     * Supplied by the caller with each dataset and passed back unchanged to the fast-scroll view.
     */
    private HashMap<String, Integer> mMapIndex;
    String[] allColors;


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView member_name;
        private AppCompatImageView member_photo;
        private AppCompatTextView prayer_group;
        private AppCompatTextView reg_id;
        private AppCompatTextView family_name;
        private LinearLayout view_layout;

        public ViewHolder(View v) {
            super(v);
            member_name = (AppCompatTextView) v.findViewById(R.id.hof_name);
            member_photo = (AppCompatImageView) v.findViewById(R.id.hof_photo);
            prayer_group = (AppCompatTextView) v.findViewById(R.id.prayer_group_name);
            reg_id = (AppCompatTextView) v.findViewById(R.id.member_reg_id);
            family_name = (AppCompatTextView) v.findViewById(R.id.family_name);
            view_layout = (LinearLayout) v.findViewById(R.id.hof_view_layout);

            view_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hof_view_layout:
                    Intent intent = new Intent(context, FamilyDetails.class);
                    Database db = new Database(context);
                    // The database is opened for reading just for this one lookup and is closed
                    // before the activity starts.
                    db.openToRead();
                    Cursor cursor = db.getHeadMember(mDataset.get(getAdapterPosition()).getInternalId());
                    // If no head member row is found, the activity still starts, just without the
                    // "hof_id" extra.
                    if (cursor.moveToFirst()) {
                        intent.putExtra("hof_id", cursor.getString(cursor.getColumnIndex("id")));
                    }

                    cursor.close();
                    db.close();
                    context.startActivity(intent);
                    break;

            }
        }
    }


    /**
     * groupDataArrayList fixes the color order: a group's index in this list picks its entry in
     * the textcolor array.
     */
    public MyAdapter(Context context, ArrayList<ParishMemberData> pData, HashMap<String, Integer> mapIndex, ArrayList<PrayerGroupData> groupDataArrayList) {
        mDataset = pData;
        this.context = context;
        groupDatas = groupDataArrayList;
        mMapIndex = mapIndex;
        allColors = context.getResources().getStringArray(R.array.textcolor);

    }


    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hof_view_list, parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, int position) {


        // Leading digits are removed from the name, so "3Thomas" becomes "Thomas".
        holder.member_name.setText(mDataset.get(position).getName().replaceAll("^[0-9]+", ""));
        // Example: with groups [A, B, C], an entry in group B gets index 1 and so uses the second
        // color string.
        String color = allColors[prayer_group(mDataset.get(position).getPrayer_group_id())];
        holder.prayer_group.setTextColor(Color.parseColor(color));
        holder.family_name.setText(mDataset.get(position).getFamily_name());
        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());
        // An empty URL loads the bundled person image directly. Otherwise the person image is only
        // a placeholder, shown until the download finishes.
        if (!mDataset.get(position).getPhoto_url().equals("")) {
            Picasso.get().load(mDataset.get(position).getPhoto_url())
                    .placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10, 4))
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.member_photo);
        } else {
            Picasso.get().load(R.drawable.person)
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.member_photo);
        }
    }

    /**
     * Searches the list in order and returns the index of the group whose id equals id. If no
     * group matches, the loop runs to the end and the result equals groupDatas.size().
     */
    private int prayer_group(String id) {
        int i;
        for (i = 0; i < groupDatas.size(); i++) {
            if (id.equals(groupDatas.get(i).getPrayer_group_id())) {
                break;
            }
        }

        return i;
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public HashMap<String, Integer> getMapIndex() {
        return mMapIndex;
    }


    /**
     * A null list is ignored, and the current data and index map stay in place.
     */
    public void setFilter(ArrayList<ParishMemberData> data, HashMap<String, Integer> mapIndex) {
        if (data != null) {
            mDataset = data;
            mMapIndex = mapIndex;
            notifyDataSetChanged();
        }
    }

    /**
     * Has the same effect as setFilter: it replaces the data and the index map together so that
     * fast scroll and the rows match.
     */
    public void refresh(ArrayList<ParishMemberData> data, HashMap<String, Integer> mapIndex) {
        if (data != null) {
            mDataset = data;
            mMapIndex = mapIndex;
            notifyDataSetChanged();
        }
    }
}
