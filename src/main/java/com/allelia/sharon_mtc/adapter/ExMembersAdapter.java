/*
 * Shows former members as rows with a name and photo, and opens FamilyDetails for a tapped row's
 * family. The list can be swapped through setFilter, which redraws every row. The click handler
 * reads the list at tap time, so it uses whichever list is current. Unlike the birthday and
 * anniversary adapters, the hof_id extra is taken straight from the entry, without a database
 * lookup.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.model.ParishMemberData;
import com.allelia.sharon_mtc.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExMembersAdapter extends RecyclerView.Adapter<ExMembersAdapter.ViewHolder> {

    private ArrayList<ParishMemberData> mDataset;
    private Context context;

    public ExMembersAdapter(Context context, ArrayList<ParishMemberData> mDataset) {
        this.mDataset = mDataset;
        this.context = context;
    }

    @Override
    public ExMembersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ex_member_adapter, parent, false);
        return new ExMembersAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExMembersAdapter.ViewHolder holder, int position) {
        // Leading digits are removed before display, so "7ABC" shows as "ABC".
        holder.member_name.setText(mDataset.get(position).getName().replaceAll("^[0-9]+", ""));
        // A non-empty photo URL is loaded rounded, with the person drawable as its placeholder. An
        // empty URL gets the person drawable without the rounding transformation.
        if (!mDataset.get(position).getPhoto_url().equals("")) {
            Picasso.get().load(mDataset.get(position).getPhoto_url())
                    .placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10, 4))
                    .fit()
                    .centerCrop()
                    .into(holder.member_photo);
        } else {
            Picasso.get().load(R.drawable.person)
                    .fit()
                    .centerCrop()
                    .into(holder.member_photo);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * A null list is ignored and the old one stays. A non-null list is kept by reference, not
     * copied, so the caller's later changes to it show on the next bind.
     */
    public void setFilter(ArrayList<ParishMemberData> newList) {
        if (newList != null) {
            mDataset = newList;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView member_name, prayer_group,reg_id,pet_name_tv;
        private AppCompatImageView member_photo;
        private LinearLayout view_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            member_name = itemView.findViewById(R.id.hof_name);
            member_photo = itemView.findViewById(R.id.hof_photo3);
            prayer_group = itemView.findViewById(R.id.prayer_group_name);
            reg_id = itemView.findViewById(R.id.member_reg_id);
            pet_name_tv = itemView.findViewById(R.id.pet_name_tv);
            view_layout = itemView.findViewById(R.id.hof_view_layout);
            // Only hof_view_layout gets a listener, so the switch in onClick handles just that id.
            view_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hof_view_layout:
                    Intent intent = new Intent(context, FamilyDetails.class);
                    // getAdapterPosition is read at tap time, so the entry matches the row's
                    // current place in mDataset.
                    intent.putExtra("hof_id", mDataset.get(getAdapterPosition()).getHof_id());
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
