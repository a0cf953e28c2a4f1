/*
 * Robolectric tests of the birthday, anniversary and events screens and of CompactCalendarView
 * itself. Three tests edit the stub ParishServer's JSON before logging in, so the synced data puts
 * members or events on today and on a second day of this month. They then read list rows as joined
 * TextView text, read calendar marks by drawing the view onto a recording Canvas, and tap day
 * cells by computing touch coordinates. One test writes members straight into Database and
 * launches SpecialDays, and the last drives a bare CompactCalendarView. Every expected date comes
 * from the single instant held in now.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.activities.EventsActivity;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.activities.SpecialDays;
import com.allelia.sharon_mtc.calendar.CalendarDayEvent;
import com.allelia.sharon_mtc.calendar.CompactCalendarView;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.fragment.FragmentAnniversary;
import com.allelia.sharon_mtc.fragment.FragmentBirthday;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Special days and events, and the calendar view they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarsTest {
    /**
     * Read once per test instance; every date written into the data and every expected day or
     * header is derived from it, so data and assertions describe the same month.
     */
    private final Calendar now = Calendar.getInstance();
    private final int today = now.get(Calendar.DAY_OF_MONTH);
    /** Another day of the current month, for taps. */
    private final int other = today == 1 ? 2 : 1;
    /**
     * Only the three tests that go through the dashboard start a server; the others leave this
     * null.
     */
    private ParishServer server;

    @After
    public void tearDown() {
        // Guarded because specialDaysMarksAndCallButtons and calendarViewRules never start a
        // server.
        if (server != null) server.stop();
    }

    @Test
    public void birthdayTab() throws Exception {
        server = AppHost.startServer();
        // The live members array of the family at index 1, so edits here change what the app later
        // syncs.
        JsonArray george = family(1);
        // Copied deeply so that setting a dob on member 3 below does not also change the new
        // member.
        JsonObject ammu = george.get(3).getAsJsonObject().deepCopy();
        ammu.addProperty("id", "206");
        ammu.addProperty("name", "5 Ammu George");
        ammu.addProperty("mobile", "9946123459");
        // Birth dates are "dd.MM.yyyy": on the 7th of March this writes "07.03.2010", putting the
        // new member on today.
        ammu.addProperty("dob", day(today) + ".2010");
        george.add(ammu);
        george.get(3).getAsJsonObject().addProperty("dob", day(other) + ".2005");
        // Members of two families now share the day other, so that day's list holds rows from
        // both.
        family(3).get(0).getAsJsonObject().addProperty("dob", day(other) + ".1958");
        // The app logs in and syncs only here, after all edits, so the edited members reach it.
        FragmentActivity screen = openFromDashboard(R.id.menu2);
        View tab = page(screen, FragmentBirthday.class);
        RecyclerView list = tab.findViewById(R.id.my_recycler_view);

        // The row is found by the name without its "5 " prefix, and the next line requires that
        // the prefix is not shown.
        View row = row(list, "Ammu George");
        assertFalse(text(row).contains("5 Ammu"));
        // text() ends each TextView with a newline, so this requires the relation line and
        // "Shalom" to be adjacent text views.
        assertTrue(text(row).contains("DAUGHTER of 7 George Varghese\nShalom"));
        ImageView photo = row.findViewById(R.id.bishop_profile_image);
        // The photo is set later than the row, so the test polls until a drawable appears.
        AppHost.waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        assertTrue(marks(tab.findViewById(R.id.compactcalendar_view)).containsAll(Arrays.asList(today, other)));
        monthSteps(tab, R.id.dob_text, R.id.prev_button, R.id.next_button);

        // Tapping a day replaces the list with that day's rows, so today's member must disappear.
        tap(tab.findViewById(R.id.compactcalendar_view), other);
        assertNull(row(list, "Ammu George"));
        View head = row(list, "Samuel Koshy");
        assertTrue(text(head).contains("HEAD OF FAMILY"));
        // The call button is hidden on this row, unlike on the head's row used below.
        assertEquals(View.GONE, row(list, "Ann Mariya George").findViewById(R.id.dob_phone).getVisibility());
        // chooser picks the first number offered; the dial intent must carry exactly the head's
        // number.
        assertEquals("tel:9447345670", chooser(screen, head.findViewById(R.id.dob_phone)).getDataString());
        assertTrue(chooser(screen, head.findViewById(R.id.birthday_msg)).getDataString().endsWith("phone=9447345670"));
        head.performClick();
        // A row click must start FamilyDetails with the head-of-family id expected for this row.
        Intent family = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("401", family.getStringExtra("hof_id"));
    }

    @Test
    public void anniversaryTab() throws Exception {
        server = AppHost.startServer();
        // Two members of family 2 share today's wedding date, and the tab is expected to list
        // both, Mercy Philip and Philip John.
        family(2).get(0).getAsJsonObject().addProperty("wedding", day(today) + ".2003");
        family(2).get(1).getAsJsonObject().addProperty("wedding", day(today) + ".2003");
        family(4).get(1).getAsJsonObject().addProperty("wedding", day(other) + ".2006");
        FragmentActivity screen = openFromDashboard(R.id.menu2);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        // Runs the pending work of the tab change before page() searches the fragments.
        idle();
        View tab = page(screen, FragmentAnniversary.class);
        RecyclerView list = tab.findViewById(R.id.my_recycler_view);

        assertTrue(text(row(list, "Mercy Philip")).contains("Hebron"));
        assertNotNull(row(list, "Philip John"));
        assertTrue(marks(tab.findViewById(R.id.compactcalendar_view)).containsAll(Arrays.asList(today, other)));
        monthSteps(tab, R.id.dob_text, R.id.prev_button, R.id.next_button);

        tap(tab.findViewById(R.id.compactcalendar_view), other);
        // After tapping other, only family 4's anniversary remains, so today's rows are gone.
        assertNull(row(list, "Mercy Philip"));
        View liza = row(list, "Liza Jacob");
        assertEquals("tel:9400112234", chooser(screen, liza.findViewById(R.id.anniversary_phone)).getDataString());
        assertTrue(chooser(screen, liza.findViewById(R.id.anniversary_msg)).getDataString().endsWith("phone=9400112234"));
        liza.performClick();
        assertEquals("501", shadowOf(screen).getNextStartedActivity().getStringExtra("hof_id"));
    }

    @Test
    public void eventsScreen() throws Exception {
        server = AppHost.startServer();
        // The live events array; the two new events are appended before login so the sync carries
        // them.
        JsonArray events = server.data().getAsJsonArray("events");
        events.add(event("16", "Choir Practice Day", today));
        events.add(event("17", "Elders Meeting", other));
        Activity screen = openFromDashboard(R.id.menu3);
        assertTrue(screen instanceof EventsActivity);
        View root = screen.findViewById(R.id.main_content);
        RecyclerView list = screen.findViewById(R.id.rview_devotion);

        // The row must show today's full date as dd/MM/yyyy, although the event was stored as
        // dd/MM only.
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now.getTime());
        assertTrue(text(row(list, "Choir Practice Day")).contains(date));
        assertTrue(marks(screen.findViewById(R.id.compactcalendar_view1)).containsAll(Arrays.asList(today, other)));
        // The events screen uses its own header and button ids, so they are passed in.
        monthSteps(root, R.id.month_text, R.id.prev_button2, R.id.next_button2);

        tap(screen.findViewById(R.id.compactcalendar_view1), other);
        assertNull(row(list, "Choir Practice Day"));
        assertNotNull(row(list, "Elders Meeting"));
    }

    /**
     * Members inserted through Database: a date today or already passed is marked this year and next,
     * a later one this year only; in a day's long list the call button shows only for members with a phone.
     */
    @Test
    public void specialDaysMarksAndCallButtons() throws Exception {
        // Tomorrow may fall in the next month, such as the 1st after the 31st; the expected marks
        // below allow for that.
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.openToRead();
        db.close();
        db.openToWrite();
        // Twelve members with both dates today: ids "11" to "112", names "Member 01" to "Member
        // 12"; only the first six get a mobile, "984700001" for i = 1, the rest an empty string.
        for (int i = 1; i <= 12; i++) {
            member(db, "1" + i, String.format(Locale.ROOT, "Member %02d", i), day(today) + ".1980", i <= 6 ? "98470000" + i : "");
        }
        // Binu's date is tomorrow, which the rule above marks this year only.
        member(db, "2", "Binu", day(tomorrow.get(Calendar.DAY_OF_MONTH)) + ".1980", "");
        db.close();
        // Launched directly, with no login or server, so the tabs show only what was written to
        // Database.
        FragmentActivity screen = (FragmentActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialDays.class));
        // Each pair holds a tab's fragment class and the id of its call button.
        Object[][] tabs = {{FragmentBirthday.class, R.id.dob_phone}, {FragmentAnniversary.class, R.id.anniversary_phone}};
        for (Object[] t : tabs) {
            View tab = page(screen, (Class<? extends Fragment>) t[0]);
            RecyclerView list = tab.findViewById(R.id.my_recycler_view);
            // Scrolls far enough to bind the last rows, so Member 12 is among the attached
            // children the loop below checks.
            list.scrollBy(0, 10_000);
            idle();
            assertNotNull(row(list, "Member 12"));
            for (int i = 0; i < list.getChildCount(); i++) {
                // Pulls the member number out of the row text: "Member 07" gives "07", then 7,
                // which decides the expected visibility.
                int number = Integer.parseInt(text(list.getChildAt(i)).replaceAll("(?s).*Member (\\d+).*", "$1"));
                assertEquals(number <= 6 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById((int) t[1]).getVisibility());
            }
            CompactCalendarView calendar = tab.findViewById(R.id.compactcalendar_view);
            Set<Integer> expected = new HashSet<>(Arrays.asList(today));
            // Binu's mark is expected only when tomorrow is still in this month.
            if (tomorrow.get(Calendar.MONTH) == now.get(Calendar.MONTH)) expected.add(tomorrow.get(Calendar.DAY_OF_MONTH));
            assertEquals(expected, marks(calendar));
            // Twelve steps land on the same month next year.
            for (int i = 0; i < 12; i++) click(tab.findViewById(R.id.next_button));
            // Next year has no 29 February: that date moves on to 1 March.
            Calendar nextYear = (Calendar) now.clone();
            nextYear.add(Calendar.YEAR, 1);
            // Only today's members may stay marked next year, and only if the day survives adding
            // a year: on a leap day the day becomes 28, so an empty set is expected.
            assertEquals(nextYear.get(Calendar.DAY_OF_MONTH) == today ? new HashSet<>(Arrays.asList(today)) : new HashSet<>(), marks(calendar));
        }
    }

    /** The view itself: first day, month steps across a year's end, the date a tap reports, marks of the shown month only. */
    @Test
    public void calendarViewRules() {
        CompactCalendarView view = new CompactCalendarView(RuntimeEnvironment.getApplication(), null);
        List<Date> clicks = new ArrayList<>(), months = new ArrayList<>();
        view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                clicks.add(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                months.add(firstDayOfNewMonth);
            }
        });
        // Sunday first, matching the column arithmetic in tap().
        view.setShouldShowMondayAsFirstDay(false);
        // Exactly 700 pixels wide with free height, so tap() and marks() work from the measured
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 700, view.getMeasuredHeight());

        // date() clears the time fields, so this is midnight of the 1st, the form
        // getFirstDayOfCurrentMonth must match.
        Calendar first = date(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        assertEquals(first.getTime(), view.getFirstDayOfCurrentMonth());
        for (int i = 1; i <= 13; i++) {
            view.showNextMonth();
            // Months past 11 roll into the next year: from December, i = 1 gives month 12, which
            // Calendar reads as January of the following year.
            assertEquals(date(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + i, 1).getTime(), months.get(i - 1));
        }
        for (int i = 0; i < 13; i++) view.showPreviousMonth();
        // Thirteen steps forward and thirteen back give 26 scroll reports; the last, index 25, is
        // back at the starting month.
        assertEquals(first.getTime(), months.get(25));

        int last = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        tap(view, 1);
        tap(view, last);
        // A cell past the last day must report no click, so only two dates are expected.
        tap(view, last + 1);
        assertEquals(Arrays.asList(first.getTime(), date(first.get(Calendar.YEAR), first.get(Calendar.MONTH), last).getTime()), clicks);

        Calendar event = date(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 10);
        // A 15:00 time must still mark day 10, so marks go by day and ignore the hour.
        event.set(Calendar.HOUR_OF_DAY, 15);
        view.addEvent(new CalendarDayEvent(event.getTimeInMillis(), 0xFFFF8800), false);
        // The same month one year on must not show in this month.
        view.addEvent(new CalendarDayEvent(date(first.get(Calendar.YEAR) + 1, first.get(Calendar.MONTH), 12).getTimeInMillis(), 0xFFFF8800), false);
        // Next month's day 3 may show only after moving to that month.
        view.addEvent(new CalendarDayEvent(date(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, 3).getTimeInMillis(), 0xFFFF8800), true);
        assertEquals(new HashSet<>(Arrays.asList(10)), marks(view));
        view.showNextMonth();
        assertEquals(new HashSet<>(Arrays.asList(3)), marks(view));
    }

    // ---- helpers ----

    private FragmentActivity openFromDashboard(int tile) throws Exception {
        // Logs in with a member's mobile and syncs the server data before any screen opens.
        Activity dashboard = AppHost.login(server, "9847012345");
        AppHost.sync();
        dashboard.findViewById(tile).performClick();
        // follow returns the activity the tile click started.
        return (FragmentActivity) AppHost.follow(dashboard);
    }

    /** The header shows the month, and follows next and previous. */
    private void monthSteps(View root, int header, int prev, int next) {
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        TextView text = root.findViewById(header);
        Calendar shown = date(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        assertEquals(month.format(shown.getTime()), text.getText().toString());
        // The steps next, previous, previous, next move the expected month to +1, 0, -1 and back
        // to 0 from now.
        for (int step : new int[]{next, prev, prev, next}) {
            click(root.findViewById(step));
            shown.add(Calendar.MONTH, step == next ? 1 : -1);
            assertEquals(month.format(shown.getTime()), text.getText().toString());
        }
    }

    private JsonArray family(int index) {
        return server.data().getAsJsonArray("families").get(index).getAsJsonObject().getAsJsonArray("members");
    }

    private JsonObject event(String id, String title, int day) {
        // Copies the first stored event so the new one has every field, then overrides id, title
        // and date.
        JsonObject event = server.data().getAsJsonArray("events").get(0).getAsJsonObject().deepCopy();
        event.addProperty("id", id);
        event.addProperty("title", title);
        // Date "dd/MM" of this month: day 5 in March gives "05/03".
        event.addProperty("date", String.format(Locale.ROOT, "%02d/%02d", day, now.get(Calendar.MONTH) + 1));
        return event;
    }

    private static void member(Database db, String id, String name, String date, String mobile) {
        // The date string is passed at two positions, and the test expects each member on both the
        // birthday and the anniversary tab.
        db.Member_Insert(id, id, "", name, "", "1", "HEAD OF FAMILY", "1", "", mobile, "", "", "1", "Bethel",
                "", "", "", "", "", date, date, "", "", "", "", "", "", "1", "0");
    }

    /** "dd.MM" of the given day of the current month. */
    private String day(int day) {
        // Calendar.MONTH counts from 0, so one is added: day 9 in January gives "09.01".
        return String.format(Locale.ROOT, "%02d.%02d", day, now.get(Calendar.MONTH) + 1);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every time field, so two calls with the same arguments give equal dates;
        // an overflowing month or day rolls forward.
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /**
     * Returns the view of the first fragment of that type; fails the test if none is present.
     */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The list row whose text holds the name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only rows the RecyclerView currently holds as children are searched, so a row not laid
        // out counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the button, picks the one number in the chooser, returns the intent started. */
    private static Intent chooser(Activity screen, View button) {
        click(button);
        // The latest dialog is the chooser just opened; its first ListView holds the numbers.
        ListView numbers = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        numbers.performItemClick(numbers.getChildAt(0), 0, 0);
        idle();
        // The intent started by the pick, such as a tel: dial for a call button.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static ListView find(View view) {
        // Depth-first search returning the first ListView met, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Days of the shown month that carry a filled mark, read from what the view draws. */
    private static Set<Integer> marks(CompactCalendarView view) {
        List<float[]> dots = new ArrayList<>();
        Set<Integer> days = new HashSet<>();
        // Draws onto a Canvas that records instead of painting; only drawCircle and drawText are
        // overridden.
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                // Only filled circles count as marks, and a mark is seen only if its circle is
                // drawn before the day's number.
                if (paint.getStyle() == Paint.Style.FILL) dots.add(new float[]{x, y});
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                for (float[] dot : dots) {
                    // A number counts when drawn at a dot's x and within one seventh of the height
                    // vertically, about one grid row: for a view 700 high that is 100.
                    if (dot[0] == x && Math.abs(dot[1] - y) < view.getHeight() / 14f) days.add(Integer.parseInt(text));
                }
            }
        });
        return days;
    }

    /** Taps the cell of the day in a Sunday-first grid under the weekday row. */
    private static void tap(CompactCalendarView view, int day) {
        Calendar first = Calendar.getInstance();
        first.setTime(view.getFirstDayOfCurrentMonth());
        // Cells count from the grid's top left; DAY_OF_WEEK is 1 for Sunday, so a month starting
        // Wednesday (4) puts day 10 in cell 3 + 9 = 12.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Column is cell % 7 and row cell / 7, each centred by 0.5, with one more row skipping the
        // weekday header: cell 12 is column 5, y at 2.5 sevenths of the height.
        float x = (cell % 7 + 0.5f) * view.getWidth() / 7f, y = (cell / 7 + 1.5f) * view.getHeight() / 7f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point make a tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs pending main-looper work so clicks, taps and posted updates take effect before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
