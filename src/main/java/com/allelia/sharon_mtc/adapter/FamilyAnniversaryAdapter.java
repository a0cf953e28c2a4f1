/*
 * Lists the family members who have a wedding date, writing the date as the day with an ordinal
 * suffix and the month name, and the year too when SharedPrefsUtils.getShowYear is set.
 * getItemCount builds the index list that maps row positions to dataset positions, and
 * onBindViewHolder reads through it. Binding therefore relies on RecyclerView asking for the count
 * first, as it does before binding rows. A date that fails to parse leaves the row's date text
 * empty instead of stopping the list.
 */
package com.allelia.sharon_mtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.FamilyViewData;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FamilyAnniversaryAdapter extends RecyclerView.Adapter<FamilyAnniversaryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FamilyViewData> mDataset;
    /**
     * Maps row position to dataset position. For example, weddings "", "1.2.1990", "", "3.4.2000"
     * give index [1, 3], so row 1 shows dataset entry 3.
     */
    private ArrayList<Integer> index;

    public FamilyAnniversaryAdapter(Context context, ArrayList<FamilyViewData> mDataset) {
        this.context = context;
        this.mDataset = mDataset;
        index = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_custom_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Leading digits are stripped from the name before display.
        holder.family_mem_name.setText(mDataset.get(index.get(position)).getFamily_mem_name().replaceAll("^[0-9]+", ""));
        try {
            if (!mDataset.get(index.get(position)).getWedding().equals("")) {
                // The wedding date is expected as "day.month.year". A missing part or an
                // unparsable number is caught below, leaving the date text empty.
                String[] dateParts = mDataset.get(index.get(position)).getWedding().split("\\.");
                // The "00" pattern pads to two digits, so a month part "3" becomes "03" and parses
                // back to 3 for CommonUtil.getMonth.
                DecimalFormat formatter = new DecimalFormat("00");
                int monthDigit = Integer.parseInt(formatter.format(Double.valueOf(dateParts[1])));
                String month = CommonUtil.getMonth(monthDigit);
                String suffix;
                // The suffix is chosen from the padded day: a last digit of 1, 2 or 3 gives st, nd
                // or rd unless the first digit is 1. So 21 gives "21st" and 3 ("03") gives "3rd",
                // while 11, 12 and 13 fall through to "th".
                if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("1") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "st";
                } else if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("2") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "nd";
                } else if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("3") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "rd";
                } else {
                    suffix = "th";
                }
                // When the year is off, dateParts[2] is never read, so a date with only a day and
                // a month still displays.
                if (SharedPrefsUtils.getShowYear(context)) {
                    // The day is printed as a number, so "05" shows as "5th".
                    holder.family_anniversary.setText(Integer.parseInt(dateParts[0]) + suffix + " " + month + " " + dateParts[2]);
                } else {
                    holder.family_anniversary.setText(Integer.parseInt(dateParts[0]) + suffix + " " + month);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the text stops a recycled row from keeping another member's date.
            holder.family_anniversary.setText("");
        }
    }

    /**
     * Counts entries with a wedding date and refills index with their indices in dataset order.
     */
    @Override
    public int getItemCount() {
        index.clear();
        // Starts from the full size and subtracts one per empty date, so the count always equals
        // index.size().
        int count = mDataset.size();
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getWedding().equals("")) {
                count--;
            } else {
                index.add(i);
            }
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView family_anniversary, family_mem_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The date goes into the view with id family_mem_name and the name into
            // family_relation. FamilyBirthdayAdapter and FamilyBloodAdapter use the same layout
            // with the same mapping.
            family_anniversary = itemView.findViewById(R.id.family_mem_name);
            family_mem_name = itemView.findViewById(R.id.family_relation);
        }
    }
}
