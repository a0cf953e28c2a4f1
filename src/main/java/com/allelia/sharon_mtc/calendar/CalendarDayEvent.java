package com.allelia.sharon_mtc.calendar;

/**
 * One marked day on the CompactCalendarView: the moment it falls on and the colour of its marker.
 */
public class CalendarDayEvent {
    private final long timeInMillis;
    private final int color;

    public CalendarDayEvent(long timeInMillis, int color) {
        this.timeInMillis = timeInMillis;
        this.color = color;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public int getColor() {
        return color;
    }
}
