/*
 * Shows a list of phone numbers and, when one is tapped, posts that number's string on the default
 * EventBus. The list is static, so every instance shows and posts from the list passed to the most
 * recent constructor.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.ViewHolder> {
    private static ArrayList<String> mDataset;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView phone_no;


        public ViewHolder(View v) {
            super(v);
            phone_no = (TextView) v.findViewById(R.id.phone_no);

            phone_no.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.phone_no:
                    // The posted event is the plain String itself, so a subscriber must accept
                    // String events to receive it.
                    EventBus.getDefault().post(mDataset.get(getAdapterPosition()));

            }


        }
    }



    public PhoneAdapter(Context context, ArrayList<String> mData) {
        this.context = context;
        // The list is stored without copying, so later changes by the caller show up on the next
        // bind.
        mDataset = mData;
    }

    @Override
    public PhoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                           .inflate(R.layout.phone_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhoneAdapter.ViewHolder holder, int position) {

            holder.phone_no.setText(mDataset.get(position));

    }


    @Override
    public int getItemCount() {
            return mDataset.size();

    }
}
