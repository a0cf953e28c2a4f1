/*
 * Lists news items with a title and a date split into day, short month name and year. Tapping a
 * row opens MsgDetail with the item's title and content. The day and month come from fixed
 * character positions in the date string, and getFormattedMonth turns the month number into a
 * name. The dataset is static and shared by every instance.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.activities.MsgDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private static ArrayList<NewsDataAdapter> mDataset;
    private Context context;
    /**
     * Holds the most recently created holder, and each onCreateViewHolder call overwrites it.
     */
    private ViewHolder vh;


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView news_title;
        private AppCompatTextView news_day;
        private AppCompatTextView news_month;
        private AppCompatTextView news_year;
        private LinearLayout newsLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            news_title = itemView.findViewById(R.id.news_title);
            news_day = itemView.findViewById(R.id.news_day);
            news_month = itemView.findViewById(R.id.news_month);
            news_year = itemView.findViewById(R.id.news_year);
            newsLayout = itemView.findViewById(R.id.news_layout);

            newsLayout.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.news_layout:

                    Intent i = new Intent(context, MsgDetail.class);
                    // MsgDetail receives the body under "msg_content" and the heading under
                    // "title".
                    i.putExtra("msg_content",mDataset.get(getAdapterPosition()).getNews_content());
                    i.putExtra("title",mDataset.get(getAdapterPosition()).getNews_title());
                    context.startActivity(i);
                    break;
            }
        }
    }


    public NewsAdapter(Context cntxt, ArrayList<NewsDataAdapter> myDataset) {
        context = cntxt;
        mDataset = myDataset;
    }

    /**
     * Parses a two-digit month with the pattern "MM" and formats it as "MMM", so "03" becomes
     * "Mar" in an English default locale. Both formats use the device's default locale. If parsing
     * fails, the stack trace is printed and an empty string is returned.
     */
    private String getFormattedMonth(String date) {


        SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMM");
        SimpleDateFormat monthNumberFormat = new SimpleDateFormat("MM");

        String monthName = "";

        try {
            Date newDate = monthNumberFormat.parse(date);
            monthName = monthNameFormat.format(newDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthName;

    }


    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_adapter, parent, false);
        vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {

        holder.news_title.setText(mDataset.get(position).getNews_title());
        // The date string must have at least five characters, with characters 0-1 for the day and
        // 3-4 for the month, so "05-03" gives day "05" and month "03". A shorter string makes
        // substring throw StringIndexOutOfBoundsException.
        holder.news_day.setText(mDataset.get(position).getNews_date().substring(0, 2));
        holder.news_month.setText(getFormattedMonth(mDataset.get(position).getNews_date().substring(3, 5)));
        // The year comes from its own field, not from the date string.
        holder.news_year.setText(mDataset.get(position).getNews_year());
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
