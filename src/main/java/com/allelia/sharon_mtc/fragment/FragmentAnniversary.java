/*
 * Shows a month calendar that marks members' wedding anniversaries, with a bottom-sheet list of
 * the people whose anniversary falls on the chosen day. onViewCreated runs Ini first, which sets
 * up the list, fills it for today, configures the calendar and marks every anniversary through
 * addEvents. It then runs Listners, which routes day taps to Update_List and month changes to the
 * header text. Both lookups query the local database by a "dd.MM" key. The prev and next buttons
 * page the calendar through onClick.
 */
package com.allelia.sharon_mtc.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.AnniversaryAdapter;
import com.allelia.sharon_mtc.calendar.CalendarDayEvent;
import com.allelia.sharon_mtc.calendar.CompactCalendarView;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.AnniversaryViewData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FragmentAnniversary extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Static, so it holds the adapter built by the most recent Update_List call of any instance,
     * and keeps it after this fragment's view is gone.
     */
    public static RecyclerView.Adapter mAdapter;
    /**
     * Gives keys such as "04.03" for the fourth of March, with no year. It must match the stored
     * "wedding" form that the queries compare against.
     */
    SimpleDateFormat dateFormatForDay = new SimpleDateFormat("dd.MM", Locale.getDefault());
    BottomSheetBehavior behavior;
    /**
     * Assigned by findViewById in Ini and used by the listener and both buttons.
     * compactcalendarView, filled by the binding, points to the same layout view.
     */
    CompactCalendarView compactCalendarView;
    @BindView(R.id.prev_button)
    AppCompatImageView prevButton;
    @BindView(R.id.dob_text)
    TextView dobText;
    @BindView(R.id.next_button)
    AppCompatImageView nextButton;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.compactcalendar_view)
    CompactCalendarView compactcalendarView;
    @BindView(R.id.view1)
    View view;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat(
            "MMMM yyyy", Locale.getDefault());
    private int height = 0;
    private int total_height = 0;

    public static FragmentAnniversary newInstance(int page) {
        Bundle args = new Bundle();
        // The page number travels in the argument bundle under ARG_PAGE, which the framework
        // restores when it re-creates the fragment.
        args.putInt(ARG_PAGE, page);
        FragmentAnniversary fragment = new FragmentAnniversary();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anniversary, container, false);
        // Fills the @BindView fields and the click wiring. onViewCreated relies on them, so this
        // must run before it returns the view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        total_height = displayMetrics.heightPixels;

        Ini(view);
        // Order matters: Listners uses compactCalendarView, which only Ini assigns.
        Listners();

    }

    private void Listners() {

        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                String date = dateFormatForDay.format(dateClicked);
                Update_List(date);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                dobText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }

        });
    }

    private void Ini(View rootView) {


        myRecyclerView.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        myRecyclerView.setLayoutManager(gridLayoutManager);


        // The RecyclerView itself is the bottom sheet. Its layout params must carry a
        // BottomSheetBehavior, or from() throws.
        behavior = BottomSheetBehavior.from(myRecyclerView);

        final View rootSheet = rootView.findViewById(R.id.view1);

        // Deferred until after layout, because getHeight returns 0 before the view is measured.
        // The collapsed sheet then peeks exactly view1's height.
        rootSheet.post(new Runnable() {
            @Override
            public void run() {
                height = rootSheet.getHeight();
                behavior.setPeekHeight(height);
            }
        });
        // Shows today's anniversaries as soon as the screen opens, before any tap.
        Update_List(dateFormatForDay.format(new Date()));

        compactCalendarView = (CompactCalendarView) rootView
                .findViewById(R.id.compactcalendar_view);

        compactCalendarView.drawSmallIndicatorForEvents(false);
        compactCalendarView.invalidate();
        compactCalendarView.setShouldShowMondayAsFirstDay(false);
        compactCalendarView.shouldScrollMonth(false);
        addEvents(compactCalendarView);

        // Sets the header to the month name and year of the page the calendar shows first. After
        // that, onMonthScroll keeps it current.
        dobText.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
    }

    @OnClick({R.id.next_button, R.id.prev_button})
    public void onClick(View view) {
        // Only the two ids in the @OnClick set reach here. Each press moves the calendar one
        // month, and onMonthScroll then updates the header.
        switch (view.getId()) {
            case R.id.next_button:
                compactCalendarView.showNextMonth();

                break;

            case R.id.prev_button:

                compactCalendarView.showPreviousMonth();

                break;
        }
    }

    /**
     * dayMonth must be "dd.MM". A day with no rows gives an empty list. Each call opens and closes
     * its own database connection.
     */
    private void Update_List(String dayMonth) {

        Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.queue_anniversary(dayMonth);
        ArrayList<AnniversaryViewData> arrayList = new ArrayList<>();

        // A cursor with no rows skips the loop and leaves the list empty.
        if (cursor.moveToFirst()) {

            do {

                String id_ = cursor.getString(cursor.getColumnIndex("id"));
                String familyID_ = cursor.getString(cursor.getColumnIndex("family_id"));
                String name_ = cursor.getString(cursor.getColumnIndex("name"));
                String image_ = cursor.getString(cursor.getColumnIndex("image"));
                String prayer_group_ = cursor.getString(cursor.getColumnIndex("prayer_group"));
                String mobile_ = cursor.getString(cursor.getColumnIndex("mobile"));
                String telephone_ = cursor.getString(cursor.getColumnIndex("telephone"));


                arrayList.add(new AnniversaryViewData(id_, familyID_, name_, image_, prayer_group_, mobile_, telephone_));

            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();

        // Each call builds a new adapter rather than updating the old one, so the list is rebuilt
        // in full for every tap.
        mAdapter = new AnniversaryAdapter(getContext(), arrayList);

        myRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Marks every member's wedding day (stored as "dd.MM") on the calendar for this year,
     * and also for next year once this year's date has passed.
     */
    private void addEvents(CompactCalendarView compactCalendarView) {

        Calendar currentCalender = Calendar.getInstance();
        long current = currentCalender.getTimeInMillis();

        // Captured once so every row can be reset to this year, because the else branch below
        // moves the shared calendar forward a year.
        int year = currentCalender.get(Calendar.YEAR);


        final Database database = new Database(getContext());
        database.openToRead();
        Cursor cursor = database.qet_mem_anniversary();


        if (cursor.moveToFirst()) {

            do {

                String anniversary_date = cursor.getString(cursor.getColumnIndex("wedding"));

                // "04.03" splits into "04" and "03", which parse to 4 and 3. A value without a
                // dot, or with non-digits, throws and stops the rest of the marking.
                String[] seperated = anniversary_date.split("\\.");

                Log.e("wedding", cursor.getString(cursor.getColumnIndex("wedding")) + " " + cursor.getString(cursor.getColumnIndex("name")));

                int day = Integer.parseInt(seperated[0]); // day = 04
                int month = Integer.parseInt(seperated[1]); // month = 03

                currentCalender.set(Calendar.YEAR, year);
                // Calendar months count from zero, so month 3 becomes 2, which is March.
                currentCalender.set(Calendar.MONTH, month - 1);
                currentCalender.set(Calendar.DAY_OF_MONTH, day);

                // Hour, minute and second still come from the current moment. An anniversary
                // falling today therefore equals current and takes the else branch.
                long eventMillis = currentCalender.getTimeInMillis();

                // Example with today on 10 March: "15.06" is still ahead and is marked once.
                // "04.03" has passed, so it is marked this year and again one year later, which
                // lets it show when paging forward past December.
                if (eventMillis > current) {
                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), getResources().getColor(R.color.colorOrange)), false);
                }
                else
                {
                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), getResources().getColor(R.color.colorOrange)), false);
                    currentCalender.add(Calendar.YEAR, 1);
                    compactCalendarView.addEvent(new CalendarDayEvent(currentCalender.getTimeInMillis(), getResources().getColor(R.color.colorOrange)), false);
                }


            } while (cursor.moveToNext());

        }

        cursor.close();
        database.close();

    }
}
