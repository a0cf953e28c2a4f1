/*
 * Binds birthday entries to rows showing name, photo, prayer group and the member's relation to
 * the head of family, plus a call button only when a phone number exists. Taps on the row body,
 * the call button and the message button all reach one onClick in the holder, which compares the
 * view id. The body opens FamilyDetails with the head member's id looked up in Database. The call
 * button shows a DynamicProgressDialog and the message button a DynamicProgressDialog1, each given
 * the entry's number. An entry with no number gets a toast instead of a dialog.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog1;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.BirthdayViewData;
import com.allelia.sharon_mtc.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Dob_Adapter extends RecyclerView.Adapter<Dob_Adapter.ViewHolder> {

    Context context;
    /**
     * Holds the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    ViewHolder vh;
    /**
     * Per instance, unlike AnniversaryAdapter's static list, so two adapters of this type keep
     * separate data.
     */
    private ArrayList<BirthdayViewData> mDataset;

    public Dob_Adapter(final Context context, ArrayList<BirthdayViewData> myDataset) {
        this.context = context;
        mDataset = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dob_layout, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Drops leading digits only, so "12ABC" shows as "ABC".
        String name = mDataset.get(position).getName().replaceAll("^[0-9]+", "");
        holder.Name_tv.setText(name);

        String image = mDataset.get(position).getImage();

        holder.prayer_group.setText(mDataset.get(position).getPrayerGroup());

        // fit() sizes the image to the ImageView's measured bounds, so the load waits until the
        // view is laid out. The crop keeps the top of the picture. An empty image string gets the
        // no_person drawable; any other string is loaded with no_person as its placeholder.
        if (image.equals("")) {
            Picasso.get().load(R.drawable.no_person)
                    .transform(new RoundedTransformation(10, 4))
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.Profile_iv);
        } else {
            Picasso.get().load(image)
                    .placeholder(R.drawable.no_person)
                    .transform(new RoundedTransformation(10, 4))
                    .fit()
                    .centerCrop(Gravity.TOP)
                    .into(holder.Profile_iv);
        }
        // Any relation containing "HEAD OF FAMILY", even with other words around it, is shown as
        // just that phrase. Any other relation, such as "SON", is shown as "SON of " followed by
        // the head's name.
        if (mDataset.get(position).getRelation().contains("HEAD OF FAMILY")) {
            holder.relation.setText("HEAD OF FAMILY");
        } else {
            holder.relation.setText(mDataset.get(position).getRelation() + " of " + mDataset.get(position).getHof_name());
        }

        // Only the call button depends on the phone. The message button is always visible, so its
        // tap can lead to the toast below.
        if (!mDataset.get(position).getPhone().equals("")) {
            holder.phone_bt.setVisibility(View.VISIBLE);
        } else {
            holder.phone_bt.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView Name_tv;
        public TextView relation;
        public LinearLayout Root_Ll;
        public TextView prayer_group;
        ImageView Profile_iv;
        ImageView phone_bt;
        ImageView message_bt;
        private ArrayList<String> phone;

        public ViewHolder(View itemView) {
            super(itemView);
            Ini(itemView);
            // The item view shares this listener with the three child views set in Ini.
            itemView.setOnClickListener(this);
        }

        private void Ini(View v) {
            Name_tv = (TextView) v.findViewById(R.id.bishop_adapter_txt);
            Root_Ll = (LinearLayout) v.findViewById(R.id.bishop_root);
            relation = (TextView) v.findViewById(R.id.bday_relation);
            prayer_group = (TextView) v.findViewById(R.id.prayer_group);
            Profile_iv = (ImageView) v.findViewById(R.id.bishop_profile_image);
            message_bt = (ImageView) v.findViewById(R.id.birthday_msg);

            message_bt.setOnClickListener(this);
            phone_bt = (ImageView) v.findViewById(R.id.dob_phone);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Cursor cursor;
            int i = v.getId();
            mDataset.get(getAdapterPosition()).getPhone();
            // Branches on the clicked view's id; an id matching none of the three does nothing.
            if (i == R.id.bishop_root) {
                Intent intent = new Intent(context, FamilyDetails.class);

                Database db = new Database(context);
                db.openToRead();
                // The head member is fetched by the entry's hof_id. Its id column becomes the
                // hof_id extra only when the cursor has a row, and the activity starts either way.
                cursor = db.getHeadMember(mDataset.get(getAdapterPosition()).getHof_id());

                if (cursor.moveToFirst()) {
                    intent.putExtra("hof_id", cursor.getString(cursor.getColumnIndex("id")));
                }

                // Cursor and database are both closed before the new activity starts.
                cursor.close();
                db.close();
                context.startActivity(intent);
            } else if (i == R.id.dob_phone) {
                // The list holds at most one number, so a size of zero means the entry's phone is
                // empty.
                this.phone = getPhoneList(getAdapterPosition());
                if (this.phone.size() != 0) {
                    DynamicProgressDialog dialog = new DynamicProgressDialog(context, true, this.phone, null);
                    dialog.show();
                } else {
                    Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                }
            } else if (i == R.id.birthday_msg) {
                this.phone = getPhoneList(getAdapterPosition());
                if (this.phone.size() != 0) {
                    DynamicProgressDialog1 dialog1 = new DynamicProgressDialog1(context, true, this.phone, null);
                    dialog1.show();
                } else {
                    Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Builds a new list with the entry's phone, or an empty list when the phone is an empty
         * string.
         */
        private ArrayList<String> getPhoneList(int i) {
            ArrayList<String> member_phone = new ArrayList<>();
            if (!mDataset.get(i).getPhone().equals("")) {
                member_phone.add(mDataset.get(i).getPhone());
            }
            return member_phone;
        }
    }
}
