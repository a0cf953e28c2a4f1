/*
 * Binds a list of anniversary entries to rows that show name, photo and prayer group, with a call
 * button only when the entry has a phone number. Each row's holder sends taps on the row body, the
 * call button and the message button to one onClick. The row body opens FamilyDetails for the
 * entry's head of family. The call button shows a DynamicProgressDialog and the message button a
 * DynamicProgressDialog1, each given a list holding the entry's number. The list is held in a
 * static field, so every instance and all holders read the list passed to the most recent
 * constructor.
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
import com.allelia.sharon_mtc.model.AnniversaryViewData;
import com.allelia.sharon_mtc.util.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AnniversaryAdapter extends RecyclerView.Adapter<AnniversaryAdapter.ViewHolder> {

    /**
     * Static, so constructing a second adapter replaces the list for the first one too. The
     * holders read it when a tap happens, at the holder's current adapter position.
     */
    private static ArrayList<AnniversaryViewData> mDataset;
    Context context;
    /**
     * Holds the most recently created holder; each call to onCreateViewHolder overwrites it.
     */
    ViewHolder vh;

    public AnniversaryAdapter(final Context context, ArrayList<AnniversaryViewData> myDataset) {
        this.context = context;
        mDataset = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.anniversary_adapter, parent, false);
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Strips any run of leading digits, so "12ABC" displays as "ABC"; digits later in the name
        // are kept.
        String name = mDataset.get(position).getName().replaceAll("^[0-9]+", "");
        holder.Name_tv.setText(name);

        String image = mDataset.get(position).getImage();
        // An empty image string loads the bundled no_person drawable. Any other string is loaded
        // as the image source, with no_person shown while it loads. Both get the same rounding, a
        // square resize to list_detail_image_size and a crop that keeps the top of the picture.
        if (image.equals("")) {
            Picasso.get().load(R.drawable.no_person)
                    .transform(new RoundedTransformation(10, 4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop(Gravity.TOP)
                    .into(holder.Profile_iv);
        } else {
            Picasso.get().load(image)
                    .placeholder(R.drawable.no_person)
                    .transform(new RoundedTransformation(10, 4))
                    .resizeDimen(R.dimen.list_detail_image_size, R.dimen.list_detail_image_size)
                    .centerCrop(Gravity.TOP)
                    .into(holder.Profile_iv);
        }

        holder.prayer_group.setText(mDataset.get(position).getPrayer_group());

        // Only the call button is hidden for an empty phone. The message button stays visible, so
        // its tap can still reach the "No Phone number Found" toast.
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

    /**
     * Not static, because onClick needs the outer context to build intents, dialogs and toasts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView Name_tv;
        public LinearLayout Root_Ll;
        public TextView prayer_group;
        ImageView Profile_iv;
        ImageView phone_bt;
        ImageView message_bt;
        private ArrayList<String> phone;


        public ViewHolder(View itemView) {
            super(itemView);
            Ini(itemView);
            itemView.setOnClickListener(this);
        }

        private void Ini(View v) {
            Name_tv = (TextView) v.findViewById(R.id.member_adapter_txt);
            Root_Ll = (LinearLayout) v.findViewById(R.id.anniversary_layout);
            prayer_group = (TextView) v.findViewById(R.id.ann_day_prayer_group);
            Profile_iv = (ImageView) v.findViewById(R.id.member_profile_image);
            phone_bt = (ImageView) v.findViewById(R.id.anniversary_phone);
            message_bt = (ImageView) v.findViewById(R.id.anniversary_msg);

            // The item view and these three child views all report to the same onClick, which
            // tells them apart by view id; an id matching no case does nothing.
            message_bt.setOnClickListener(this);
            phone_bt.setOnClickListener(this);
            Root_Ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mDataset.get(getAdapterPosition()).getPhone();
            switch (v.getId()) {
                case R.id.anniversary_layout:
                    // Looks up the head member row by the entry's hof_id and passes that row's id
                    // column on as the hof_id extra. If the cursor has no row, FamilyDetails still
                    // starts, only without the extra.
                    Intent intent = new Intent(context, FamilyDetails.class);

                    Database db = new Database(context);
                    db.openToRead();
                    Cursor cursor = db.getHeadMember(mDataset.get(getAdapterPosition()).getHof_id());

                    if (cursor.moveToFirst()) {
                        intent.putExtra("hof_id", cursor.getString(cursor.getColumnIndex("id")));
                    }

                    // The cursor is closed before its database, and both are closed before the
                    // activity starts.
                    cursor.close();
                    db.close();
                    context.startActivity(intent);

                    break;
                case R.id.anniversary_phone:
                    // getPhoneList yields zero or one number, and the dialog is built only when
                    // there is one.
                    this.phone = getPhoneList(getAdapterPosition());
                    if (this.phone.size() != 0) {
                        DynamicProgressDialog dialog = new DynamicProgressDialog(context, true, this.phone, null);
                        dialog.show();
                    } else {
                        Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.anniversary_msg:
                    this.phone = getPhoneList(getAdapterPosition());
                    if (this.phone.size() != 0) {
                        DynamicProgressDialog1 dialog1 = new DynamicProgressDialog1(context, true, this.phone, null);
                        dialog1.show();
                    } else {
                        Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }


        /**
         * Returns a new list holding the entry's phone number, or an empty list when the number is
         * an empty string.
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
