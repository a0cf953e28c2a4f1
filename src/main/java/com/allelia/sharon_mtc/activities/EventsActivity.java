/*
 * Shows a month calendar with its event days marked, and a bottom-sheet list of the events on one
 * chosen day, all read from the local Database. onCreate binds the views, then Init sets up the
 * list and calendar and loads today's events, and then Listners wires up day taps and month
 * changes. Update_List rebuilds the list from nothing for one dd/MM/yyyy date string. addEvents
 * marks every stored event date on the calendar once. The prev and next buttons move the calendar
 * by a month, and onMonthScroll updates the month label.
 */
package com.allelia.sharon_mtc.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.EventsAdapter;
import com.allelia.sharon_mtc.calendar.CalendarDayEvent;
import com.allelia.sharon_mtc.calendar.CompactCalendarView;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.news_event.Events;
import com.allelia.sharon_mtc.util.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EventsActivity extends BaseActivity {
    @BindView(R.id.month_text)
    AppCompatTextView monthText;
    @BindView(R.id.root1)
    LinearLayout root1;
    @BindView(R.id.compactcalendar_view1)
    CompactCalendarView compactcalendarView1;

    public static final String ARG_PAGE = "ARG_PAGE1";
    private ArrayList<Events> mdataset;
    private LinearLayoutManager mLayoutManager;
    private EventsAdapter adapter;
    @BindView(R.id.view2)
    View view;
    @BindView(R.id.rview_devotion)
    RecyclerView rviewDevotion;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.prev_button2)
    AppCompatImageView prevButton2;
    @BindView(R.id.next_button2)
    AppCompatImageView nextButton2;
    BottomSheetBehavior behavior;
    /**
     * Set once, after layout, to the measured height of view, and used as the bottom sheet's peek
     * height.
     */
    private int height = 0;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    /**
     * Fixed to Locale.ENGLISH so the day string passed to get_event does not change with the
     * device locale.
     */
    SimpleDateFormat dateFormatForDay = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    @Override
    protected int getLayoutResource() {
        return R.layout.events;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Upcoming Events");
        Init();
        Listners();
    }

    private void Init() {
        rviewDevotion.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        rviewDevotion.setLayoutManager(mLayoutManager);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the RecyclerView is a
        // child of a CoordinatorLayout that has a bottom sheet behavior set in the layout.
        behavior = BottomSheetBehavior.from(rviewDevotion);


        // The view has no height until it has been laid out, so the height is read in a posted
        // runnable instead of here; reading it directly in onCreate would give 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                height = view.getHeight();
                behavior.setPeekHeight(height);
            }
        });

        // Today's events load first, so the list is filled before any day is tapped.
        Update_List(dateFormatForDay.format(new Date()));
        compactcalendarView1.drawSmallIndicatorForEvents(false);
        compactcalendarView1.invalidate();
        compactcalendarView1.setShouldShowMondayAsFirstDay(false);
        compactcalendarView1.shouldScrollMonth(false);
        // Event days are added before the month label is set; the label shows the calendar's first
        // day of the current month.
        addEvents(compactcalendarView1);
        monthText.setText(dateFormatForMonth.format(compactcalendarView1.getFirstDayOfCurrentMonth()));
    }

    private void Listners() {
        compactcalendarView1.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                Update_List(dateFormatForDay.format(dateClicked));
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                monthText.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });
    }

    /**
     * Each call opens its own Database, reads every row for the given date into a new list, closes
     * the cursor and the database, and then swaps in a new adapter. A date with no rows gives an
     * empty list, which clears what was shown.
     */
    private void Update_List(String date) {
        Database db = new Database(context);
        db.openToRead();

        Cursor c = db.get_event(date);
        mdataset = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                // The cursor must provide id, title and date columns, found by name.
                Events event = new Events(c.getString(c.getColumnIndex("id")), c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("date")));

                mdataset.add(event);

            } while (c.moveToNext());

        }
        c.close();
        db.close();

        adapter = new EventsAdapter(context, mdataset);
        rviewDevotion.setAdapter(adapter);
    }


    /**
     * Each stored date is split on "/". A value shaped dd/MM/yyyy plus any trailing text gives dd,
     * MM and a third part whose first four characters are the year. A date with fewer than three
     * parts, or a year part shorter than four characters, makes the indexing, substring or
     * parseInt throw.
     */
    private void addEvents(CompactCalendarView compactCalendarView1) {
        // One Calendar is reused for every row. Only year, month and day are set, so each marker
        // keeps the current time of day.
        Calendar eventDay = Calendar.getInstance();
        int current_year = eventDay.get(Calendar.YEAR);
        Database db = new Database(context);
        db.openToRead();
        Cursor c = db.get_events();
        if (c.moveToFirst()) {
            do {
                String[] event_date = c.getString(c.getColumnIndex("date")).split("/");
                eventDay.set(Calendar.YEAR, Integer.parseInt(event_date[2].substring(0, 4)));
                // Calendar months are zero-based, so a stored month of 1 becomes 0.
                eventDay.set(Calendar.MONTH, Integer.parseInt(event_date[1]) - 1);
                eventDay.set(Calendar.DAY_OF_MONTH, Integer.parseInt(event_date[0]));

                if (Integer.parseInt(event_date[2].substring(0, 4)) == current_year) {
                    CalendarDayEvent ev1 = new CalendarDayEvent(eventDay.getTimeInMillis(), getResources().getColor(R.color.colorOrange));
                    compactCalendarView1.addEvent(ev1, false);
                } else {
                    CalendarDayEvent ev1 = new CalendarDayEvent(eventDay.getTimeInMillis(), getResources().getColor(R.color.colorOrange));
                    compactCalendarView1.addEvent(ev1, false);
                }
            } while (c.moveToNext());

        }
        c.close();
        db.close();

    }

    /**
     * Both arrow buttons share this handler, and the clicked view's id picks the direction.
     */
    @OnClick({R.id.next_button2, R.id.prev_button2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button2:
                compactcalendarView1.showNextMonth();
                break;
            case R.id.prev_button2:
                compactcalendarView1.showPreviousMonth();
                break;
        }
    }

}
