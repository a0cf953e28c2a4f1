package com.allelia.sharon_mtc.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allelia.sharon_mtc.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A one-month calendar: a row of weekday names over a six-week grid of days. Days with events
 * are marked in the event's colour and today is ringed. A tap on a day reports that day at 00:00;
 * the month changes only through showNextMonth and showPreviousMonth.
 */
public class CompactCalendarView extends View {

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    /** First day of the shown month, at 00:00. */
    private final Calendar month = Calendar.getInstance();
    private final ArrayList<CalendarDayEvent> events = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
    private final float density;
    private final float rowHeight;
    private CompactCalendarViewListener listener;
    private boolean smallIndicator = true;
    private boolean mondayFirst;

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    /** true: a small dot under the day; false: the whole day is filled with the event colour. */
    public void drawSmallIndicatorForEvents(boolean small) {
        smallIndicator = small;
    }

    public void setShouldShowMondayAsFirstDay(boolean mondayFirst) {
        this.mondayFirst = mondayFirst;
        invalidate();
    }

    /**
     * Every caller passes false: this view has no swipe, the month moves only by
     * showNextMonth/showPreviousMonth, and horizontal swipes are left to the parent (a ViewPager).
     */
    public void shouldScrollMonth(boolean shouldScroll) {
    }

    public Date getFirstDayOfCurrentMonth() {
        return month.getTime();
    }

    public void addEvent(CalendarDayEvent event, boolean shouldInvalidate) {
        events.add(event);
        if (shouldInvalidate) {
            invalidate();
        }
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    private void moveMonth(int by) {
        month.add(Calendar.MONTH, by);
        invalidate();
        listener.onMonthScroll(getFirstDayOfCurrentMonth());
    }

    /** Column (0-6) of a Calendar.DAY_OF_WEEK value. */
    private int column(int dayOfWeek) {
        return mondayFirst ? (dayOfWeek + 5) % 7 : dayOfWeek - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Weekday row plus six weeks, so every month fits and the height never changes.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (7 * rowHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float textOffset = -(paint.ascent() + paint.descent()) / 2;
        int primary = ContextCompat.getColor(getContext(), R.color.colorPrimary);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(primary);
        for (int dayOfWeek = Calendar.SUNDAY; dayOfWeek <= Calendar.SATURDAY; dayOfWeek++) {
            canvas.drawText(weekdays[dayOfWeek], (column(dayOfWeek) + 0.5f) * cellWidth, rowHeight / 2 + textOffset, paint);
        }

        // Marker colour of each day of the shown month that has an event (0 = none).
        int[] marks = new int[32];
        Calendar day = Calendar.getInstance();
        for (CalendarDayEvent event : events) {
            day.setTimeInMillis(event.getTimeInMillis());
            if (day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                marks[day.get(Calendar.DAY_OF_MONTH)] = event.getColor();
            }
        }
        Calendar today = Calendar.getInstance();
        boolean todayShown = today.get(Calendar.YEAR) == month.get(Calendar.YEAR) && today.get(Calendar.MONTH) == month.get(Calendar.MONTH);

        int offset = column(month.get(Calendar.DAY_OF_WEEK));
        float radius = Math.min(cellWidth, rowHeight) / 2 - 2 * density;
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            int index = offset + d - 1;
            float x = (index % 7 + 0.5f) * cellWidth;
            float y = (index / 7 + 1.5f) * rowHeight;
            if (marks[d] != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(marks[d]);
                if (smallIndicator) {
                    canvas.drawCircle(x, y + radius - 2 * density, 2.5f * density, paint);
                } else {
                    canvas.drawCircle(x, y, radius, paint);
                }
            }
            if (todayShown && d == today.get(Calendar.DAY_OF_MONTH)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(primary);
                canvas.drawCircle(x, y, radius, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / rowHeight);
            int col = (int) (event.getX() / (getWidth() / 7f));
            int d = (row - 1) * 7 + col - column(month.get(Calendar.DAY_OF_WEEK)) + 1;
            if (row >= 1 && col < 7 && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                Calendar clicked = (Calendar) month.clone();
                clicked.set(Calendar.DAY_OF_MONTH, d);
                listener.onDayClick(clicked.getTime());
            }
        }
        return true;
    }
}
