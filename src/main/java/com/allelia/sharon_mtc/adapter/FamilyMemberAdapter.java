/*
 * Lists family members in a RecyclerView and skips the first entry of the backing list: row p
 * always reads element p + 1, and the count is one less than the list size. Each row shows the
 * relation, names and profession, and shows a home parish only for relation id "2". Tapping the
 * phone or WhatsApp icon collects that member's non-empty numbers and posts them on the default
 * EventBus as Events.CallClicked, tagged 1 for a call and 2 for WhatsApp. The list, the context
 * and the last collected numbers are static fields, so every instance shares them and the latest
 * constructor call replaces them.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.FamilyViewData;
import com.allelia.sharon_mtc.receiver.Events;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.ViewHolder> {
    private static ArrayList<FamilyViewData> mDataset;
    private static Context context;
    /**
     * Rebuilt on each icon tap and holds the numbers that were last posted.
     */
    private static ArrayList<String> data;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView relation;
        private AppCompatTextView family_mem_name;
        private AppCompatTextView family_name;
        private AppCompatTextView home_parish;
        private AppCompatTextView profession;
        private LinearLayout layout;
        private AppCompatImageView whatsapp_bt;
        private AppCompatImageView telephone_bt;

        public ViewHolder(View v) {
            super(v);
            relation = (AppCompatTextView) v.findViewById(R.id.family_relation);
            family_mem_name = (AppCompatTextView) v.findViewById(R.id.family_mem_name);
            family_name = (AppCompatTextView) v.findViewById(R.id.family_name);
            home_parish = (AppCompatTextView) v.findViewById(R.id.home_parish);
            profession = (AppCompatTextView) v.findViewById(R.id.profession);
            layout = (LinearLayout) v.findViewById(R.id.member_layout);
            whatsapp_bt = (AppCompatImageView) v.findViewById(R.id.whatsapp_bt);
            telephone_bt = (AppCompatImageView) v.findViewById(R.id.telephone_bt);

            whatsapp_bt.setOnClickListener(this);
            telephone_bt.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both branches build the same list, and only the code passed to CallClicked differs.
            switch (v.getId()) {
                case R.id.telephone_bt:
                    // The mobile number goes first, then the landline, and blank values are
                    // skipped, so the posted list can hold zero, one or two entries. The + 1
                    // matches the offset used in onBindViewHolder.
                    data = new ArrayList<>();
                    if (!mDataset.get(getAdapterPosition() + 1).getMobile1().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getMobile1());
                    }

                    if (!mDataset.get(getAdapterPosition() + 1).getTelephone().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getTelephone());
                    }

                    EventBus.getDefault().post(new Events.CallClicked(data, 1));

                    break;
                case R.id.whatsapp_bt:
                    data = new ArrayList<>();
                    if (!mDataset.get(getAdapterPosition() + 1).getMobile1().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getMobile1());
                    }

                    if (!mDataset.get(getAdapterPosition() + 1).getTelephone().equals("")) {
                        data.add(mDataset.get(getAdapterPosition() + 1).getTelephone());
                    }
                    EventBus.getDefault().post(new Events.CallClicked(data, 2));
                    break;
            }

        }

    }

    /**
     * The given list is stored without copying and becomes the static dataset for every instance.
     */
    public FamilyMemberAdapter(Context context, ArrayList<FamilyViewData> mData) {
        this.context = context;
        mDataset = mData;
    }

    @Override
    public FamilyMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.family_members_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FamilyMemberAdapter.ViewHolder holder, int position) {

        // Example: with four entries, rows 0 to 2 show entries 1 to 3, and entry 0 is never
        // displayed.
        holder.relation.setText(mDataset.get(position + 1).getRelation());
        holder.family_name.setText(mDataset.get(position + 1).getFamily_name());
        // Visibility is set in both branches because holders are recycled, so a holder last used
        // for relation "2" would otherwise keep showing a stale parish.
        if (mDataset.get(position + 1).getRelation_id().equals("2")) {
            holder.home_parish.setVisibility(View.VISIBLE);
            holder.home_parish.setText(mDataset.get(position + 1).getHome_parish());
        } else {
            holder.home_parish.setVisibility(View.GONE);
        }

        // The regex removes a leading run of digits, so "07Mary" becomes "Mary".
        holder.family_mem_name.setText(mDataset.get(position + 1).getFamily_mem_name().replaceAll("^[0-9]+", ""));
        holder.profession.setText(mDataset.get(position + 1).getProfession());
    }

    @Override
    public int getItemCount() {
        // Clamped so that an empty list gives 0 rather than -1. A list with one entry also gives
        // 0.
        return Math.max(mDataset.size() - 1, 0);
    }
}
