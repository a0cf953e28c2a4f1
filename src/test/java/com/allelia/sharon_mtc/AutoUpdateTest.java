/*
 * Robolectric tests that log in against ParishServer, run the AutoUpdate service, then inspect the
 * preferences and the app's SQLite file directly. Each test gets a fresh server in setUp and stops
 * it in tearDown. Between runs, tests edit server.data() so the next run sees new answers. run,
 * serverDates and member drive the service and the server; query, snapshot, index, storedDates and
 * assertIndexFitsDirectory read back what the app stored. Every comparison is made on strings,
 * with SQL NULL read as the text null.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.allelia.sharon_mtc.activities.Dashboard;
import com.allelia.sharon_mtc.activities.Login;
import com.allelia.sharon_mtc.activities.Splash;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.modified.ModifiedData;
import com.allelia.sharon_mtc.requestModel.ModifiedDateRequest;
import com.allelia.sharon_mtc.service.AutoUpdate;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The sync (AutoUpdate) against the server stand-in: tables, section dates, changes, the A–Z index, 401. */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateTest {
    /**
     * These are the tables the sync is expected to fill. The first test checks each one has rows
     * and snapshot() reads them all, so a newly synced table belongs in this list.
     */
    private static final String[] TABLES = {"MEMBERS", "directory_map_index", "LECTIONARY", "SPECIALOCCASION", "MESSAGES",
            "PARISH", "COMMITTEE", "EVENTS", "WORSHIPTIME", "CHURCH_HISTORY"};
    /**
     * This is the same application the app code runs in, so the preferences and database file read
     * here are the app's own.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, listening on the port of base_url, keeps one test's data edits
        // from reaching the next.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port for the next test's server.
        server.stop();
    }

    @Test
    public void syncFillsEveryTableWithTheServersDates() throws Exception {
        // Login must land on Dashboard so that a session exists for the sync to send.
        assertTrue(AppHost.login(server, "9847012345") instanceof Dashboard);
        AppHost.sync();
        String[] dates = serverDates();
        // Dates are written as answers arrive, so the test waits until every stored date matches
        // before asserting.
        AppHost.waitFor(() -> Arrays.equals(dates, storedDates()));
        assertArrayEquals(dates, storedDates());

        for (String table : TABLES) assertNotEquals(table, "0", query("SELECT count(*) FROM " + table).get(0));
        // 26 index rows means one per letter A to Z. The single-row tables hold one record each,
        // and EVENTS holds 14 from the server data.
        assertEquals(Arrays.asList("26", "1", "1", "1", "14"), query("SELECT count(*) FROM directory_map_index UNION ALL SELECT count(*) FROM MESSAGES"
                + " UNION ALL SELECT count(*) FROM PARISH UNION ALL SELECT count(*) FROM CHURCH_HISTORY UNION ALL SELECT count(*) FROM EVENTS"));
        // ids 205 (deleted on the server) absent, 701 kept as an ex-member
        assertEquals(Arrays.asList("0", "2"), query("SELECT del_status FROM MEMBERS WHERE id IN (205, 701) OR id = 101 ORDER BY id"));
        // These are member 101's coordinates in the server data. The app is expected to store the
        // cosine and sine of each in radians, checked here to within 1e-6.
        double lat = Math.toRadians(9.4005), lon = Math.toRadians(76.5822);
        assertEquals(Math.cos(lat), Double.parseDouble(query("SELECT cos_lat_rad FROM MEMBERS WHERE id = ?", "101").get(0)), 1e-6);
        assertEquals(Math.sin(lon), Double.parseDouble(query("SELECT sin_lon_rad FROM MEMBERS WHERE id = ?", "101").get(0)), 1e-6);
        // In SQLite, concatenating NULL gives NULL, so "|||" proves all four trig columns of
        // member 301 are empty strings rather than NULL.
        assertEquals("|||", query("SELECT cos_lat_rad||'|'||sin_lat_rad||'|'||cos_lon_rad||'|'||sin_lon_rad FROM MEMBERS WHERE id = ?", "301").get(0));
        assertIndexFitsDirectory();
    }

    @Test
    public void nextRunSkipsSectionsWithEqualDatesAndAppliesChangesByDelStatus() throws Exception {
        AppHost.login(server, "9847012345");
        AppHost.sync();
        String[] dates = serverDates();
        AppHost.waitFor(() -> Arrays.equals(dates, storedDates()));
        // before holds the full content of every synced table; it is compared after a run that
        // must change nothing.
        List<String> before = snapshot();

        // new content under the same dates: a run must fetch no section
        JsonObject data = server.data();
        data.getAsJsonObject("messages").addProperty("vicar", "<p>New message</p>");
        data.getAsJsonObject("parish").addProperty("name", "New parish name");
        data.getAsJsonObject("history").addProperty("history_text", "<p>New history</p>");
        data.getAsJsonObject("committee").getAsJsonArray("categories").get(0).getAsJsonObject().addProperty("name", "New committee");
        data.getAsJsonObject("lectionary").getAsJsonArray("special").get(0).getAsJsonObject().addProperty("title", "New occasion");
        member(0, 1).addProperty("name", "Annamma Changed");
        data.getAsJsonArray("events").get(0).getAsJsonObject().addProperty("title", "Changed event");
        data.getAsJsonArray("worship_times").get(0).getAsJsonObject().addProperty("title", "Changed worship");
        // Blanking this date gives the run an observable signal to wait for: the date turns
        // non-empty again once the run has read the server's dates.
        SharedPrefsUtils.set_news_event_server(ctx, "");
        run(() -> !SharedPrefsUtils.get_news_event_server(ctx).isEmpty());
        // Equal rows prove that no section with an unchanged date was fetched, even though its
        // content on the server changed.
        assertEquals(before, snapshot());

        // changed, new and deleted items with newer dates arrive at the next run
        member(0, 1).addProperty("name", "Annamma Varghese");
        // A change counts only when it comes with a new last_modified. Here the member at
        // families[0].members[1], asserted below as id 102, is renamed with a bumped date.
        member(0, 1).addProperty("last_modified", "1797000000");
        // A copy of member(1, 2) becomes new member 206. The original, asserted below as id 203,
        // is then marked del_status 1 and must vanish from MEMBERS.
        JsonObject zach = member(1, 2).deepCopy();
        zach.addProperty("id", "206");
        zach.addProperty("name", "Zacharias George");
        zach.addProperty("last_modified", "1797000000");
        data.getAsJsonArray("families").get(1).getAsJsonObject().getAsJsonArray("members").add(zach);
        member(1, 2).addProperty("del_status", "1");
        member(1, 2).addProperty("last_modified", "1797000000");
        // Event id 2 is deleted and a copy of it becomes new event 16, so the EVENTS count stays
        // at 14.
        JsonObject event = data.getAsJsonArray("events").get(1).getAsJsonObject();
        event.addProperty("del_status", "1");
        event.addProperty("last_modified", "1797000000");
        JsonObject watch = event.deepCopy();
        watch.addProperty("id", "16");
        watch.addProperty("title", "Watch Night Service");
        watch.addProperty("date", "31/12/2026");
        watch.addProperty("del_status", "0");
        data.getAsJsonArray("events").add(watch);
        // The wait needs both the directory and events dates to reach the new value, which proves
        // both sections were refetched.
        run(() -> SharedPrefsUtils.getDirectory(ctx).equals("1797000000") && SharedPrefsUtils.get_events_date(ctx).equals("1797000000"));

        assertEquals(Arrays.asList("102 Annamma Varghese", "206 Zacharias George"),
                query("SELECT id||' '||name FROM MEMBERS WHERE id IN (102, 203, 206) ORDER BY id"));
        assertEquals(Arrays.asList("16 Watch Night Service"), query("SELECT id||' '||title FROM EVENTS WHERE id IN (2, 16)"));
        assertEquals("14", query("SELECT count(*) FROM EVENTS").get(0));
        // Event 1 was retitled earlier without a new last_modified, and the test expects its
        // stored title unchanged even though the section was refetched.
        assertEquals("New Year Service", query("SELECT title FROM EVENTS WHERE id = 1").get(0));
        assertIndexFitsDirectory();
    }

    @Test
    public void indexGivesEachLetterItsFirstRowThroughTheSync() throws Exception {
        AppHost.login(server, "9847012345");
        // The whole directory is replaced by one family of six members, each built from a copy of
        // that family's first member.
        JsonObject family = server.data().getAsJsonArray("families").get(0).getAsJsonObject();
        JsonArray members = new JsonArray();
        String[] names = {"Mary", "Ben", "4 Mathew", "Dan", "Bina", "Abel"};
        for (int i = 0; i < names.length; i++) {
            JsonObject m = family.getAsJsonArray("members").get(0).getAsJsonObject().deepCopy();
            m.addProperty("id", String.valueOf(900 + i));
            m.addProperty("name", names[i]);
            m.addProperty("last_modified", "1797000000");
            // The last name gets del_status 2, which keeps it out of the Directory list that the
            // index follows.
            m.addProperty("del_status", names[i].equals("Abel") ? "2" : "0");
            members.add(m);
        }
        family.add("members", members);
        JsonArray families = new JsonArray();
        families.add(family);
        server.data().add("families", families);

        // listed: 4 Mathew, Ben, Bina, Dan, Mary (the ex-member Abel is not)
        AppHost.sync();
        // The listed order puts the digit-led name at row 0, then names starting B, B, D and M at
        // rows 1 to 4. A has no listed name and points at row 0, C has none and takes D's row 3,
        // and E to Z all take 4, the row of the M name.
        StringBuilder want = new StringBuilder("A=0,B=1,C=3,D=3,");
        for (char l = 'E'; l <= 'Z'; l++) want.append(l).append("=4,");
        assertEquals(want.toString(), index());
        assertIndexFitsDirectory();

        // an empty directory: every letter at 0
        for (int i = 0; i < members.size(); i++) {
            // Marking every member deleted under a new date empties the directory on the next run.
            members.get(i).getAsJsonObject().addProperty("del_status", "1");
            members.get(i).getAsJsonObject().addProperty("last_modified", "1797000100");
        }
        run(() -> SharedPrefsUtils.getDirectory(ctx).equals("1797000100"));
        assertEquals("0", query("SELECT count(*) FROM MEMBERS").get(0));
        // With no rows left, every letter of the index falls back to 0.
        assertEquals("A=0,B=0,C=0,D=0,E=0,F=0,G=0,H=0,I=0,J=0,K=0,L=0,M=0,N=0,O=0,P=0,Q=0,R=0,S=0,T=0,U=0,V=0,W=0,X=0,Y=0,Z=0,", index());
    }

    @Test
    public void unknownSessionClearsPrefsShowsServersMessageAndReturnsToLogin() throws Exception {
        // Fakes a logged-in state with a session id the server never issued, without going through
        // login.
        SharedPrefsUtils.setLogin(ctx, true);
        SharedPrefsUtils.setUsername(ctx, "Thomas Mathew");
        SharedPrefsUtils.setSessionId(ctx, "expired-session");
        // Runs until the service clears the login flag after the server rejects the session.
        AutoUpdate service = run(() -> !SharedPrefsUtils.getLogin(ctx));

        assertEquals(Arrays.asList("", ""), Arrays.asList(SharedPrefsUtils.getUsername(ctx), SharedPrefsUtils.getSessionId(ctx)));
        assertEquals("Session expired, please login again", ShadowToast.getTextOfLatestToast());
        // The directory date is cleared along with the rest, so that section reads as never
        // synced.
        assertEquals("", SharedPrefsUtils.getDirectory(ctx));
        Intent restart = shadowOf(service).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK removes the screens already open, so the restart begins a new task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Following the chain from Splash must end on Login, because the preferences no longer say
        // logged in.
        assertTrue(AppHost.follow(AppHost.launch(restart)) instanceof Login);
    }

    @Test
    public void anHttpErrorLeavesItsSectionsForTheNextRunAndKeepsTheLogin() throws Exception {
        AppHost.login(server, "9847012345");
        // Every modified_date request now gets an empty 500. The returned context is kept so it
        // can be removed later.
        HttpContext dates = AppHost.failWith(server, "modified_date", 500);
        // Resetting here makes the wait below react only to a toast from this run.
        ShadowToast.reset();
        run(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Response modified,Check internet connection", ShadowToast.getTextOfLatestToast());
        // Unlike the rejected session, an HTTP error leaves the user logged in.
        assertTrue(SharedPrefsUtils.getLogin(ctx));

        // Removing the context restores the normal modified_date answer, while members and
        // achans_message now fail instead.
        dates.getServer().removeContext(dates);
        AppHost.failWith(server, "members", 500);
        AppHost.failWith(server, "achans_message", 500);
        // The parish date being set shows the run carried on with the other sections while two of
        // them failed.
        run(() -> !SharedPrefsUtils.getParish_date(ctx).isEmpty());
        // Failed sections keep an empty date and empty tables, so the next run fetches them again.
        assertEquals(Arrays.asList("", ""), Arrays.asList(SharedPrefsUtils.getDirectory(ctx), SharedPrefsUtils.get_AchansMessage_date(ctx)));
        assertEquals(Arrays.asList("0", "0"), query("SELECT count(*) FROM MEMBERS UNION ALL SELECT count(*) FROM MESSAGES"));
    }

    /** Runs AutoUpdate as Dashboard starts it, until done holds and the answers still on their way are handled. */
    private AutoUpdate run(BooleanSupplier done) throws Exception {
        // create() runs onCreate. onStartCommand is then called directly with start id 1, the way
        // Dashboard starting the service would reach it.
        AutoUpdate service = Robolectric.buildService(AutoUpdate.class).create().get();
        service.onStartCommand(new Intent(ctx, AutoUpdate.class), 0, 1);
        AppHost.waitFor(done);
        // Ten short idles let answers still in flight after done holds be delivered and handled on
        // the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    private String[] serverDates() throws Exception {
        // Asks the server synchronously with the same session and daily key the app sends, so
        // these are the dates the app itself would receive.
        ModifiedData.ModifiedDate d = RestManager.ModifiedDate(ctx, new ModifiedDateRequest("android",
                SharedPrefsUtils.getSessionId(ctx), CommonUtil.generateKey(ctx))).execute().body().getModified_date();
        // The lectionary date comes from the separate last_modified GET, not from modified_date.
        String lectionary = RestManager.LastModified(ctx).execute().body().get("lectionary_date").getAsString();
        // The order here must match storedDates element by element, since the two arrays are
        // compared with equals.
        return new String[]{d.getNews(), d.getMembers(), d.getMessage(), d.getParish(), d.getCommitee(), d.getEvent(),
                d.getWorshiptime(), d.getHistory(), lectionary};
    }

    private String[] storedDates() {
        // News is compared through its _server key, and the members date through directory_date.
        return new String[]{SharedPrefsUtils.get_news_event_server(ctx), SharedPrefsUtils.getDirectory(ctx),
                SharedPrefsUtils.get_AchansMessage_date(ctx), SharedPrefsUtils.getParish_date(ctx),
                SharedPrefsUtils.get_Committee_date(ctx), SharedPrefsUtils.get_events_date(ctx),
                SharedPrefsUtils.get_worship_date(ctx), SharedPrefsUtils.get_church_history_date(ctx),
                SharedPrefsUtils.get_lectionary_date(ctx)};
    }

    private JsonObject member(int family, int member) {
        // Returns the live object inside server.data(), so edits made through it change the
        // server's next answers.
        return server.data().getAsJsonArray("families").get(family).getAsJsonObject()
                .getAsJsonArray("members").get(member).getAsJsonObject();
    }

    /** Every letter of the index points at the first row of that letter in the list the Directory shows. */
    private void assertIndexFitsDirectory() {
        Database db = new Database(ctx);
        db.openToRead();
        List<String> names = new ArrayList<>();
        Cursor c = db.getallMembers();
        while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("name")));
        c.close();
        db.close();
        String index = index();
        for (char l = 'A'; l <= 'Z'; l++) {
            for (int i = 0; i < names.size(); i++) {
                // Only the first name with each initial is checked, and letters with no name are
                // skipped here. The trailing comma in the search keeps A=1 from matching inside
                // A=10.
                if (names.get(i).toUpperCase().charAt(0) == l) {
                    assertTrue(l + "=" + i + " in " + index + " for " + names, index.contains(l + "=" + i + ","));
                    break;
                }
            }
        }
    }

    /** The stored A–Z index as "A=0,B=1,…". */
    private String index() {
        StringBuilder out = new StringBuilder();
        // Rows are read in id order, which the expected strings take to run from A to Z.
        for (String row : query("SELECT parishmap_key||'='||parishmap_value FROM directory_map_index ORDER BY id")) out.append(row).append(',');
        return out.toString();
    }

    /** The rows of every synced table. */
    private List<String> snapshot() {
        List<String> rows = new ArrayList<>();
        // There is no ORDER BY, so equal snapshots rely on unchanged tables reading back in the
        // same order.
        for (String table : TABLES) rows.addAll(query("SELECT * FROM " + table));
        return rows;
    }

    /** Each row's columns, joined by '|'. */
    private List<String> query(String sql, String... args) {
        // Opens the file read-only and separately from the app's Database helper, binding args to
        // the ? placeholders.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath(Database.MYDATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery(sql, args);
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // String.valueOf turns a NULL first column into "null", and append does the same for
            // later columns, so NULL and an empty string stay distinct.
            StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
            for (int i = 1; i < c.getColumnCount(); i++) row.append('|').append(c.getString(i));
            rows.add(row.toString());
        }
        c.close();
        db.close();
        return rows;
    }
}
