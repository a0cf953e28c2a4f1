/*
 * Lists nearby members by name and distance and opens FamilyDetails for the member that is tapped.
 * mMemberModel holds what the list shows, while mOriginalMemberModel keeps the list passed to the
 * constructor so a caller can filter it and pass the result to setFilter. Clicks read the member
 * id from mMemberModel, so they follow whichever list was shown last.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.model.MemberLocationModel;

import java.util.ArrayList;
import java.util.List;

public class Member_Location_Adapter extends RecyclerView.Adapter<Member_Location_Adapter.ViewHolder> {

    private List<MemberLocationModel> mMemberModel;
    public List<MemberLocationModel> mOriginalMemberModel;
    /**
     * Static, so the context from the latest constructor is the one every holder uses to start
     * activities.
     */
    static Context context;


    /**
     * Both fields start as the same list object. setFilter later points mMemberModel at a new copy
     * and leaves the original unchanged.
     */
    public Member_Location_Adapter(Context context, List<MemberLocationModel> mMemberModel) {
        this.context = context;
        this.mMemberModel = mMemberModel;
        this.mOriginalMemberModel = mMemberModel;
    }

    @Override
    public Member_Location_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_location_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.bind(mMemberModel.get(position));

    }


    @Override
    public int getItemCount() {
        return mMemberModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView Name_tv, Address_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            Name_tv = (TextView) itemView.findViewById(R.id.parish_adapter_txt);
            Address_tv = (TextView) itemView.findViewById(R.id.parish_address_adapter_txt);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            String memberId = mMemberModel.get(getAdapterPosition()).getMember_id();
            Intent intent = new Intent(context, FamilyDetails.class);
            // FamilyDetails receives the member id under the key "hof_id".
            intent.putExtra("hof_id", memberId);
            context.startActivity(intent);
        }

        public void bind(MemberLocationModel member) {
            Name_tv.setText(member.getMember_name());
            // The distance is shown as given, with a " KM" suffix, for example "2.5 KM".
            Address_tv.setText(member.getMember_distance() + " KM");
        }

    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter, then
     * redraws every row.
     */
    public void setFilter(List<MemberLocationModel> memberLocationModel) {
        mMemberModel = new ArrayList<>();
        mMemberModel.addAll(memberLocationModel);
        notifyDataSetChanged();
    }

}
