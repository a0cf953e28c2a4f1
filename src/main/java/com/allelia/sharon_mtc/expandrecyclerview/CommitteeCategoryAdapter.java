/*
 * Turns a list of CommitteeCategory objects into an expandable RecyclerView. The library asks for
 * one header holder per category and one member holder per child, and this class inflates the two
 * item layouts and binds the name, position and photo. Clicks are not acted on here. They go to
 * the default EventBus with the parent and child positions, so a subscriber can look the member up
 * in the same category list.
 */
package com.allelia.sharon_mtc.expandrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.CommitteeClicked;
import com.allelia.sharon_mtc.util.RoundedTransformation;
import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Committee categories that expand into their members. A member row posts CommitteeClicked with
 * flag 0 for the row, 1 for the call button and 2 for the message button.
 */
public class CommitteeCategoryAdapter extends ExpandableRecyclerAdapter<CommitteeCategory, CommitteeMemberData,
        CommitteeCategoryAdapter.CategoryViewHolder, CommitteeCategoryAdapter.MemberViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public CommitteeCategoryAdapter(Context context, ArrayList<CommitteeCategory> categories) {
        // The base adapter is given the categories here and builds the header and member rows from
        // them, so parentPosition and childPosition index into this list.
        super(categories);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CategoryViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new CategoryViewHolder(inflater.inflate(R.layout.committee_category_item, parent, false));
    }

    @Override
    public MemberViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.committee_member_item, parent, false));
    }

    @Override
    public void onBindParentViewHolder(CategoryViewHolder holder, int parentPosition, CommitteeCategory category) {
        holder.category_name.setText(category.getCategoryName());
    }

    @Override
    public void onBindChildViewHolder(MemberViewHolder holder, int parentPosition, int childPosition, CommitteeMemberData member) {
        holder.mem_name.setText(member.getCommittee_mem_name());
        holder.mem_position.setText(member.getCommittee_mem_position());
        // An empty image string loads the bundled person drawable without rounding. A non-empty
        // one is loaded as a URL, with that drawable shown until it arrives. getImage must not be
        // null here, or equals throws.
        if (!member.getImage().equals("")) {
            // fit with centerCrop(Gravity.TOP) scales the picture to the view's size and keeps its
            // top part when cropping.
            Picasso.get().load(member.getImage())
                    .placeholder(R.drawable.person)
                    .transform(new RoundedTransformation(10, 4))
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.mem_photo);
        } else {
            // The same fit and top crop as above, so rows with and without a photo line up.
            Picasso.get().load(R.drawable.person)
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.mem_photo);
        }
    }

    /**
     * Header row, holding only the category name text.
     */
    public static class CategoryViewHolder extends ParentViewHolder<CommitteeCategory, CommitteeMemberData> {
        private AppCompatTextView category_name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            category_name = itemView.findViewById(R.id.committee_category_name);
        }
    }

    public static class MemberViewHolder extends ChildViewHolder<CommitteeMemberData> implements View.OnClickListener {
        private AppCompatTextView mem_name, mem_position;
        private AppCompatImageView mem_photo;

        public MemberViewHolder(View itemView) {
            super(itemView);
            mem_name = itemView.findViewById(R.id.committee_mem_name);
            mem_position = itemView.findViewById(R.id.committee_mem_position);
            mem_photo = itemView.findViewById(R.id.committee_mem_photo);
            // call and message stay local, since the only thing they need is this holder as their
            // listener.
            AppCompatButton call = itemView.findViewById(R.id.committee_mem_call);
            AppCompatButton message = itemView.findViewById(R.id.committee_mem_message);
            // The row and both buttons share one listener, and onClick tells them apart by view
            // id.
            itemView.setOnClickListener(this);
            call.setOnClickListener(this);
            message.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Example: a tap on committee_mem_message gives 2, and a tap anywhere else on the row
            // gives 0.
            int flag = v.getId() == R.id.committee_mem_call ? 1 : v.getId() == R.id.committee_mem_message ? 2 : 0;
            // Positions are read at click time, so they follow the row's current place after a
            // group expands or collapses.
            EventBus.getDefault().post(new CommitteeClicked(getParentAdapterPosition(), getChildAdapterPosition(), flag));
        }
    }
}
