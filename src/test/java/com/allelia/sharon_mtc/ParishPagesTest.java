/*
 * Robolectric tests for the vicar's message, the message reader, the committee list,
 * organisations, about church and the lectionary. Most tests call dashboard, which logs in to a
 * fresh ParishServer, syncs, and waits until six tables have rows. A test then opens a screen by
 * clicking a tile and launching the intent that the click started. launch keeps each
 * ActivityController in opened, so tearDown can pause and stop every screen. settle moves the main
 * looper clock on by 300 ms. The other helpers find views by exact text, climb from a view to its
 * list row, and read or tap the latest chooser dialog.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.activities.AboutChurch;
import com.allelia.sharon_mtc.activities.CommitteeMembers;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.activities.Lectionary;
import com.allelia.sharon_mtc.activities.LectionaryDetails;
import com.allelia.sharon_mtc.activities.MsgDetail;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog1;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.time.Duration;
import java.util.function.Function;
import java.util.function.Predicate;

/** The vicar's message, message reader, committee, organisations, about church, lectionary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen, so that lists lay out all their rows
public class ParishPagesTest {
    /**
     * A new ParishServer for each test, started in setUp and stopped in tearDown.
     */
    private ParishServer server;
    /**
     * Every screen that launch opens, kept so that tearDown can pause and stop each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Stopped as a user leaving them would: CommitteeMembers leaves the (static) EventBus.
        for (ActivityController<?> c : opened) c.pause().stop();
        // Stopped after the screens, so no screen is still running while the server shuts down.
        server.stop();
    }

    @Test
    public void vicarsMessageShowsClergyAndOpensEachMessage() throws Exception {
        // An 8x8 PNG in the cache directory gives the vicar a photo that Picasso can load from a
        // local file URI.
        File png = new File(app().getCacheDir(), "vicar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // member returns the server's own JSON object, so these edits change the data that the
        // login and sync below will download.
        member("501").addProperty("name", "5 Rev. Jacob Cherian");
        member("501").addProperty("image", Uri.fromFile(png).toString());
        // The menu5 tile opens the vicar's message screen.
        Activity screen = open(dashboard(), R.id.menu5);
        JsonObject parish = server.data().getAsJsonObject("parish");
        // The stored name "5 Rev. Jacob Cherian" is shown without its number prefix. The test
        // trims the spacing left around it.
        assertEquals("Rev. Jacob Cherian", text(screen, R.id.achans_name).trim());
        assertEquals("Rev. Biju Mathew", text(screen, R.id.asst_achans_name));
        assertEquals(parish.get("metropolitan").getAsString() + "|" + parish.get("diocesan_bishop").getAsString(),
                text(screen, R.id.metropolitan_name) + "|" + text(screen, R.id.diocesan_bishop_name));
        ImageView photo = screen.findViewById(R.id.achans_photo);
        // Polls up to 50 times. Each pass settles the looper and sleeps 20 ms until the image
        // holds a PicassoDrawable. This checks the class by its simple name.
        for (int i = 0; i < 50 && !photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            settle(); // Picasso hands its result over after a delay on its own clock
            Thread.sleep(20);
        }
        assertEquals("PicassoDrawable", photo.getDrawable().getClass().getSimpleName());

        JsonObject messages = server.data().getAsJsonObject("messages");
        // buttons[i] and keys[i] belong together. Each button must start MsgDetail with the
        // message under its key as msg_content.
        int[] buttons = {R.id.view_message_bt, R.id.asst_view_message_bt, R.id.metropolitan_message_bt, R.id.diocesan_bishop_message_bt};
        String[] keys = {"vicar", "assistant_vicar", "metropolitan_message", "diocesan_message"};
        Intent next = null;
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MsgDetail.class.getName(), next.getComponent().getClassName());
            assertEquals(messages.get(keys[i]).getAsString(), next.getStringExtra("msg_content"));
        }
        // Only the intent from the last button is launched, which is the diocesan message.
        Activity detail = launch(next);
        // A message opened from these buttons has an empty action-bar title.
        assertEquals("", ((AppCompatActivity) detail).getSupportActionBar().getTitle().toString());
        assertEquals(messages.get("diocesan_message").getAsString(), loaded(detail));
    }

    @Test
    public void msgDetailShowsTitleAndHtmlOfANewsItem() throws Exception {
        Activity news = open(dashboard(), R.id.menu4);
        // Waits until the news list has filled in the row titled "Christmas Carol".
        AppHost.waitFor(() -> find(decor(news), "Christmas Carol") != null);
        row(find(decor(news), "Christmas Carol")).performClick();
        Activity detail = next(news);
        assertTrue(detail instanceof MsgDetail);
        assertEquals("Christmas Carol", ((AppCompatActivity) detail).getSupportActionBar().getTitle().toString());
        // The third entry of the server's news array is the item that was opened, and its HTML is
        // what MsgDetail loads.
        JsonElement item = server.data().getAsJsonArray("news").get(2);
        assertEquals(item.getAsJsonObject().get("content").getAsString(), loaded(detail));
    }

    @Test
    public void committeeExpandsCategoriesAndOpensMembers() throws Exception {
        // The menu6 tile opens the committee screen, where each category starts collapsed.
        Activity screen = open(dashboard(), R.id.menu6);
        // The screen's text ends with the two category titles, so no members are shown yet.
        assertEnds(AppHost.text(screen), "Committee Members\nParish Committee\nSunday School\n");
        click(find(decor(screen), "Parish Committee"));
        // Once expanded, each member shows a name, a position, and Call and Message under it,
        // ending where the next category begins.
        assertHas(AppHost.text(screen), "Parish Committee\nSamuel Koshy\nVice President\nCall\nMessage\n"
                + "George Varghese\nSecretary\nCall\nMessage\nThomas Mathew\nTrustees\nCall\nMessage\n"
                + "Philip John\nTrustees\nCall\nMessage\nSunday School\n");
        click(find(decor(screen), "Sunday School"));

        // A member who is in the directory opens FamilyDetails with that member's hof_id, "201".
        click(row(find(decor(screen), "Susan George")));
        Intent family = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), family.getComponent().getClassName());
        assertEquals("201", family.getStringExtra("hof_id"));
        // A member who is not in the directory gets a toast, and nothing is started.
        click(row(find(decor(screen), "Prof. K. V. John")));
        assertEquals("No data found in database", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(row(find(decor(screen), "Thomas Mathew")).findViewById(R.id.committee_mem_call));
        // The call chooser lists the member's mobile first and then the landline.
        assertEquals("[9847012345, 0469 2601234]", numbers().toString());
        pick(0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // Picking a number starts ACTION_DIAL. It does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9847012345", dial.getDataString());
        click(row(find(decor(screen), "Samuel Koshy")).findViewById(R.id.committee_mem_message));
        // The message button's chooser is a DynamicProgressDialog1, and it offers only the mobile.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DynamicProgressDialog1);
        assertEquals("[9447345670]", numbers().toString());
        pick(0);
        assertEquals("https://api.whatsapp.com/send?phone=9447345670", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void organisationsShowEachCategoryWithAMessage() throws Exception {
        JsonObject sundaySchool = server.data().getAsJsonObject("committee").getAsJsonArray("categories").get(1).getAsJsonObject();
        // Clearing the second category's message leaves one category for the organisations page.
        sundaySchool.addProperty("message", "");
        Activity dashboard = dashboard();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_organisation, 0);
        Activity screen = next(dashboard);
        JsonObject parishCommittee = server.data().getAsJsonObject("committee").getAsJsonArray("categories").get(0).getAsJsonObject();
        // The page is one HTML string: an h3 heading with the category name and then its message.
        // The category with an empty message is left out completely.
        assertEquals("<h3>Parish Committee</h3>\n" + parishCommittee.get("message").getAsString(), loaded(screen));
    }

    @Test
    public void aboutChurchShowsContactHistoryAndWorshipTimes() throws Exception {
        // The menu9 tile opens About Church, which has three tabs.
        Activity screen = open(dashboard(), R.id.menu9);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("About Church\nHistory\nWorship Timings\n", texts(tabs));
        JsonObject parish = server.data().getAsJsonObject("parish");
        // The contact block shows the name and the address, then each phone number on its own
        // line, then the email and the website.
        assertHas(AppHost.text(screen), parish.get("name").getAsString() + "\n" + parish.get("address").getAsString()
                + "\n9400112200\n9400112201\n0469 2600100\n" + parish.get("email").getAsString() + "\n" + parish.get("website").getAsString() + "\n");
        // The content of a tab only appears after the looper is settled.
        tabs.getTabAt(1).select();
        settle();
        assertHas(text(screen, R.id.history_content), "began in 1962 as a prayer group");
        assertHas(text(screen, R.id.history_content), "families in four prayer groups");
        tabs.getTabAt(2).select();
        settle();
        // Worship times are listed in the order the screen holds them, each as name, day and time.
        assertEquals("Fasting Prayer\nFriday\n10:00 AM\nEvening Prayer\nWednesday\n07:00 PM\n"
                + "Sunday School\nSunday\n09:30 AM\nHoly Communion Service\nSunday\n07:30 AM\n", texts(screen.findViewById(R.id.worship_root)));
    }

    @Test
    public void lectionaryOpensMonthsTodayAndSpecialOccasions() throws Exception {
        // The menu7 tile opens the lectionary with one entry for each month of the current year.
        Activity screen = open(dashboard(), R.id.menu7);
        LocalDate today = LocalDate.now();
        DateTimeFormatter month = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
        LinearLayout months = screen.findViewById(R.id.lectionary_root);
        assertEquals(12, months.getChildCount());
        // Child 2 is March of the current year, in the "MMMM yyyy" format for the default locale.
        assertEquals(today.withMonth(3).format(month), text(months.getChildAt(2), R.id.textView));
        // Opening the lectionary also starts LectionaryDetails for today: the current month, click
        // "false" and today's day.
        Intent auto = shadowOf(screen).getNextStartedActivity();
        assertEquals(LectionaryDetails.class.getName(), auto.getComponent().getClassName());
        assertEquals(today.format(month), auto.getStringExtra("month"));
        assertEquals("false", auto.getStringExtra("click"));
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd")), auto.getStringExtra("day"));
        Activity todays = launch(auto);
        // The week marked is the Sunday on or before today. If that Sunday falls in the previous
        // month, for example when today is Tuesday the 2nd, the first Sunday of this month is
        // marked instead.
        LocalDate week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        if (week.getMonth() != today.getMonth()) week = today.with(TemporalAdjusters.firstInMonth(DayOfWeek.SUNDAY));
        LinearLayout weeks = todays.findViewById(R.id.lectionary_details_root);
        assertEquals(week.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), text(weeks.getChildAt(marked(todays)), R.id.week_date));

        // Tapping January opens its weeks. The first one is the first Sunday of the year, with its
        // lessons.
        months.getChildAt(0).performClick();
        Activity january = next(screen);
        LocalDate first = today.withDayOfYear(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        assertHas(AppHost.text(january), first.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "\nSunday 1\n"
                + "Lessons: Genesis 1:1-8; Psalm 1\nEpistle / Gospel: Romans 1:1-10; Matthew 1:1-12\n"
                + "Evening: Proverbs 1:1-9; John 1:1-11\n");

        // The special-occasion list opens in a dialog, and tapping an entry replaces the dialog's
        // content.
        screen.findViewById(R.id.specialocation_cv).performClick();
        settle();
        assertEquals("Funeral\nHoly Baptism\nHoly Matrimony\nHouse Warming\n", texts(dialog()));
        click(find(dialog(), "Holy Baptism"));
        assertEquals("Ezekiel 36:25-28\nRomans 6:3-11\nMatthew 28:16-20\n", texts(dialog()));
        // Tapping a reading shows it in the dialog, under the occasion's title.
        click(find(dialog(), "Romans 6:3-11")); // its GetVerse handler shows the reading
        assertHas(texts(dialog()), "Holy Baptism\nRomans 6:3-11\n");
    }

    @Test
    public void committeeGroupsRowsByCategoryInSortOrder() throws Exception {
        Database db = new Database(app()).openToWrite();
        // These rows are inserted out of order on purpose, to show that the screen sorts them
        // itself. Choir's rows go in before and after Council's.
        db.insertCommittee("0", "Beena", "", "", "", "", "2", "Choir", "", "9", "Singer", "10", "2", "1");
        db.insertCommittee("999", "Anil", "", "", "", "", "1", "Council", "", "8", "Secretary", "2", "1", "1");
        db.insertCommittee("0", "Cyril", "", "", "", "", "2", "Choir", "", "7", "Leader", "10", "1", "2");
        db.insertCommittee("0", "Dona", "", "", "", "", "2", "Choir", "", "7", "Leader", "10", "1", "1");
        db.close();
        Activity screen = launch(new Intent(app(), CommitteeMembers.class));
        // Council is listed before Choir, though a Choir row was inserted first.
        assertEnds(AppHost.text(screen), "Council\nChoir\n");
        click(find(decor(screen), "Choir"));
        click(find(decor(screen), "Council"));
        // Within Choir, Dona comes before Cyril, although the two rows differ only in their last
        // argument (1 against 2). Beena is last although she was inserted first.
        assertEnds(AppHost.text(screen), "Council\nAnil\nSecretary\nCall\nMessage\nChoir\nDona\nLeader\nCall\nMessage\n"
                + "Cyril\nLeader\nCall\nMessage\nBeena\nSinger\nCall\nMessage\n");
        // A member id that the directory does not hold is no member either.
        click(row(find(decor(screen), "Anil")));
        assertEquals("No data found in database", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        db = new Database(app()).openToWrite();
        // Clears the committee so that a single category is left.
        db.delete_Committee();
        db.insertCommittee("0", "Elsa", "", "", "", "", "3", "Choir", "", "9", "Singer", "1", "1", "1");
        db.close();
        Activity single = launch(new Intent(app(), CommitteeMembers.class));
        // With only one category, its members are shown without a tap to expand it.
        assertEnds(AppHost.text(single), "Choir\nElsa\nSinger\nCall\nMessage\n");
    }

    @Test
    public void lectionaryDetailsMarksTheWeekOfToday() throws Exception {
        Database db = new Database(app()).openToWrite();
        for (String day : new String[]{"02", "09", "16", "23", "30"}) {
            // Five weeks of a month outside the current year, so Lectionary does not open anything
            // by itself.
            db.insert_lectionary("June 2030", day + "/06/2030", "Week " + day, "L1", "", "G1", "G2", "R1", "");
        }
        db.close();
        Activity lectionary = launch(new Intent(app(), Lectionary.class));
        assertEquals("June 2030", text(lectionary, R.id.textView));
        // The message says why a started intent would be wrong here.
        assertNull("no auto-open outside the months held", shadowOf(lectionary).getNextStartedActivity());

        // Each case is the click flag, a day, and the index of the marked week. Day 01 comes
        // before every week and marks week 0. Day 16 matches week 2 exactly. Day 20 marks week 2,
        // the last week on or before it. Day 31 marks week 4. With click "true", no week is
        // marked, whatever the day.
        String[][] cases = {{"false", "01", "0"}, {"false", "16", "2"}, {"false", "20", "2"}, {"false", "31", "4"}, {"true", "32", "-1"}};
        for (String[] c : cases) {
            Intent intent = new Intent(app(), LectionaryDetails.class)
                    .putExtra("month", "June 2030").putExtra("click", c[0]).putExtra("day", c[1]);
            // The day is put in the message, so a failing case shows which day it was.
            assertEquals("day " + c[1], Integer.parseInt(c[2]), marked(launch(intent)));
        }
    }

    @Test
    public void phoneListsLeaveOutEmptyNumbers() throws Exception {
        Database db = new Database(app()).openToWrite();
        // Anil has only a telephone, and Beena has no numbers at all.
        db.insertCommittee("0", "Anil", "", "0469 2601234", "", "", "1", "Council", "", "1", "Secretary", "1", "1", "1");
        db.insertCommittee("0", "Beena", "", "", "", "", "1", "Council", "", "2", "Treasurer", "1", "2", "1");
        // The parish has one mobile and one landline, and every other phone field is empty.
        db.insert_parish("1", "Parish", "", "", "Road", "", "a@b.c", "", "", "9400112201", "", "0469 2600200",
                "", "", "", "", "9.3", "76.5", "1");
        db.close();
        Activity screen = launch(new Intent(app(), CommitteeMembers.class));
        click(row(find(decor(screen), "Anil")).findViewById(R.id.committee_mem_call));
        // Empty numbers are left out, so the chooser offers only the telephone.
        assertEquals("[0469 2601234]", numbers().toString());
        ShadowDialog.getLatestDialog().dismiss();
        click(row(find(decor(screen), "Beena")).findViewById(R.id.committee_mem_call));
        // With no numbers, a toast appears instead of a chooser. The latest dialog is still the
        // one dismissed above.
        assertEquals("No Phone number Found", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        Activity about = launch(new Intent(app(), AboutChurch.class));
        // About Church joins the parish's non-empty numbers with newlines.
        assertEquals("9400112201\n0469 2600200", text(about, R.id.contact_phone));
    }

    // --- helpers ---

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private Activity dashboard() throws Exception {
        Activity dashboard = AppHost.login(server, "9847012345");
        AppHost.sync();
        // The login and sync fill these six tables. The tests only start once each table has at
        // least one row.
        AppHost.waitFor(() -> rows(Database::get_specialoccasions) > 0 && rows(Database::getCommitteeMembers) > 0
                && rows(Database::get_history) > 0 && rows(Database::get_worship) > 0 && rows(Database::get_Parish) > 0
                && rows(Database::getachenMessage) > 0);
        return dashboard;
    }

    private static int rows(Function<Database, Cursor> query) {
        // A new read connection for each count, closed together with its cursor.
        Database db = new Database(app()).openToRead();
        Cursor cursor = query.apply(db);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Searches every family's members in the server data and returns that same JSON object, so
     * edits to it change what the server sends.
     */
    private JsonObject member(String id) {
        for (JsonElement family : server.data().getAsJsonArray("families")) {
            for (JsonElement m : family.getAsJsonObject().getAsJsonArray("members")) {
                if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject();
            }
        }
        // An unknown id fails the test rather than returning null.
        throw new AssertionError("no member " + id);
    }

    private Activity launch(Intent intent) throws Exception {
        // The screen class is taken from the intent's component, so the intent must name an
        // explicit activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, and visible attaches the window, so layouts and
        // dialogs can be read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Idles the looper so that the click's intent has been started. It throws if nothing was
     * started.
     */
    private Activity next(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return launch(shadowOf(from).getNextStartedActivity());
    }

    private Activity open(Activity dashboard, int tile) throws Exception {
        dashboard.findViewById(tile).performClick();
        return next(dashboard);
    }

    /** Runs the main looper with its clock moving on, so layouts, frames and delayed answers happen. */
    private static void settle() {
        // Unlike a plain idle, this also runs tasks posted with delays of up to 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static void assertHas(String text, String part) {
        // On failure, the message shows the whole text that was searched.
        assertTrue(text, text.contains(part));
    }

    private static void assertEnds(String text, String end) {
        assertTrue(text, text.endsWith(end));
    }

    private static String text(Activity activity, int id) {
        // Looks the view up from the window's decor view, so a dialog's views are not searched.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String loaded(Activity activity) {
        // Returns the HTML most recently passed to the message WebView through
        // loadDataWithBaseURL.
        return shadowOf((WebView) activity.findViewById(R.id.achans_message_content)).getLastLoadDataWithBaseURL().data;
    }

    private static View dialog() {
        // Needs a dialog to have been shown.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The index of the week that LectionaryDetails marks, -1 for none. */
    private static int marked(Activity details) {
        // The week rows are the direct children of lectionary_details_root.
        LinearLayout weeks = details.findViewById(R.id.lectionary_details_root);
        int marked = -1;
        for (int i = 0; i < weeks.getChildCount(); i++) {
            // A week counts as marked if its background is a plain colour equal to colorOrange. If
            // several are orange, the last one is returned.
            if (weeks.getChildAt(i).getBackground() instanceof ColorDrawable && ((ColorDrawable) weeks.getChildAt(i).getBackground()).getColor()
                    == ContextCompat.getColor(details, R.color.colorOrange)) marked = i;
        }
        return marked;
    }

    /** The visible texts under a view, one a line. */
    private static String texts(View view) {
        // A view that is not visible adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // Empty TextViews are skipped, so they add no blank lines. Children are read depth first,
        // in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The first view under the root that matches, depth first. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        // Depth first, children in order. A match in an earlier child wins over a match in a later
        // one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, String text) {
        // The text must match exactly. Returns null if no TextView matches.
        return first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Returns the direct child of the nearest RecyclerView above the view. It fails if the
        // view is not inside a RecyclerView.
        return view;
    }

    /** The list of numbers in the chooser dialog shown last. */
    private static ListView chooser() {
        // Takes the first ListView in the latest dialog, which is how the number choosers show
        // their entries.
        return (ListView) first(dialog(), v -> v instanceof ListView);
    }

    private static List<Object> numbers() {
        List<Object> numbers = new ArrayList<>();
        // The entries are the adapter's items, as they are.
        for (int i = 0; i < chooser().getAdapter().getCount(); i++) numbers.add(chooser().getAdapter().getItem(i));
        return numbers;
    }

    private static void pick(int position) {
        // Taps an entry by position with no view, then settles the looper so that the chosen
        // intent is started.
        chooser().performItemClick(null, position, position);
        settle();
    }
}
