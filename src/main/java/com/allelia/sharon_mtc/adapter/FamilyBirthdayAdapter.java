/*
 * Lists the family members who have a date of birth, each with that date written as the day with
 * its ordinal suffix and the month name, adding the year when SharedPrefsUtils.getShowYear is
 * true. Row positions map to dataset positions through index, which getItemCount rebuilds and
 * onBindViewHolder reads. Binding depends on the count having been taken first, which RecyclerView
 * does before it binds. Any parse failure empties the row's date text.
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

public class FamilyBirthdayAdapter extends RecyclerView.Adapter<FamilyBirthdayAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FamilyViewData> mDataset;
    /**
     * Row-to-dataset map. With dobs "4.5.1980", "" and "9.1.2001", index is [0, 2], and row 1
     * shows dataset entry 2.
     */
    private ArrayList<Integer> index;

    public FamilyBirthdayAdapter(Context context, ArrayList<FamilyViewData> mDataset) {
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
        // Removes leading digits from the member name, so "3ABC" shows as "ABC".
        holder.family_mem_name.setText(mDataset.get(index.get(position)).getFamily_mem_name().replaceAll("^[0-9]+", ""));
        try {
            if (!mDataset.get(index.get(position)).getDob().equals("")) {
                // The dob is expected as "day.month.year". A missing part or a bad number is
                // caught below, and the date text is left empty.
                String[] dateParts = mDataset.get(index.get(position)).getDob().split("\\.");
                // Pads each number to two digits; a month part "12" stays "12" and is passed to
                // CommonUtil.getMonth as 12.
                DecimalFormat formatter = new DecimalFormat("00");
                int monthDigit = Integer.parseInt(formatter.format(Double.valueOf(dateParts[1])));
                String month = CommonUtil.getMonth(monthDigit);
                String suffix;
                // Works on the padded day: 2 ("02") gives "2nd", 31 gives "31st" and 12 gives
                // "12th", because a first digit of 1 always selects "th".
                if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("1") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "st";
                } else if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("2") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "nd";
                } else if (formatter.format(Double.valueOf(dateParts[0])).substring(1, 2).equals("3") && !formatter.format(Double.valueOf(dateParts[0])).substring(0, 1).equals("1")) {
                    suffix = "rd";
                } else {
                    suffix = "th";
                }
                // The year part dateParts[2] is read only on this branch, so a dob without a year
                // fails only when the year is shown.
                if (SharedPrefsUtils.getShowYear(context)) {
                    // The day is printed as a number, so "05" shows as "5th".
                    holder.family_birthday.setText(Integer.parseInt(dateParts[0]) + suffix + " " + month + " " + dateParts[2]);
                } else {
                    holder.family_birthday.setText(Integer.parseInt(dateParts[0]) + suffix + " " + month);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the text keeps a recycled row from showing the previous member's birthday.
            holder.family_birthday.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Counts entries with a dob and refills index with their indices in dataset order.
        index.clear();
        // Each empty dob lowers the count by one, so the count and index.size() always agree.
        int count = mDataset.size();
        for (int i = 0; i < mDataset.size(); i++) {
            if (mDataset.get(i).getDob().equals("")) {
                count--;
            } else {
                index.add(i);
            }
        }
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView family_birthday, family_mem_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The birthday goes into the family_mem_name view and the name into family_relation,
            // the same slots the other family adapters use.
            family_birthday = itemView.findViewById(R.id.family_mem_name);
            family_mem_name = itemView.findViewById(R.id.family_relation);
        }
    }
}
