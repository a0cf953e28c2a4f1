/*
 * Robolectric tests for NewsActivity, each run against a fresh ParishServer from AppHost. The
 * screen compares the stored news date with the server's news date, both kept in SharedPrefsUtils.
 * When they differ, it fetches the changes, applies them to the news table and stores the server
 * date as the new stored date. When they match, it lists the stored news without a request. The
 * tests wait on that stored date to know a fetch has finished. They then read the list through
 * rows, which lays the RecyclerView out first, and read the table through stored.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.activities.MsgDetail;
import com.allelia.sharon_mtc.activities.NewsActivity;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news screen: fetched when the server's news date differs, stored by del_status, listed, opened in MsgDetail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The news date that the server's data carries. Once the stored date equals it, the fetch is
     * done.
     */
    private static final String NEWS_DATE = "1796895000"; // the latest last_modified of the stand-in's news
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Started fresh for each test. One test stops it early and sets it to null, so tearDown checks
     * for null before stopping it.
     */
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void newsTileListsNewsNewestFirstAndOpensOneInMsgDetail() throws Exception {
        // Logs in and syncs, then opens the news screen from the dashboard's menu4 tile.
        Activity dashboard = AppHost.login(server, "9847012345");
        AppHost.sync();
        dashboard.findViewById(R.id.menu4).performClick();
        Activity news = AppHost.launch(shadowOf(dashboard).getNextStartedActivity());
        // The list is only read after the fetch has stored the server's date.
        AppHost.waitFor(() -> NEWS_DATE.equals(SharedPrefsUtils.get_news_event_date(ctx)));

        RecyclerView list = news.findViewById(R.id.rview_news_events);
        // Rows are newest first. Each row reads as day, month, year and title.
        assertEquals(Arrays.asList("01 Dec 2026 Christmas Carol", "10 Nov 2026 Medical Camp", "05 Oct 2026 Harvest Festival"), rows(list));
        // Tapping the first row, the newest item, starts MsgDetail for it.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(MsgDetail.class.getName(), open.getComponent().getClassName());
        Activity detail = AppHost.launch(open);
        assertTrue(AppHost.text(detail).contains("Christmas Carol"));
        WebView content = detail.findViewById(R.id.achans_message_content);
        // The item's HTML goes into the WebView through loadDataWithBaseURL, and the last data
        // passed that way is read here.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("The carol party visits the houses"));
    }

    @Test
    public void changesSinceTheStoredDateAreDeletedUpdatedOrInsertedByDelStatus() throws Exception {
        Database db = new Database(ctx);
        db.openToWrite();
        // Three stored items with ids 1, 3 and 4. Ids 3 and 4 are among the changes the server
        // sends, and id 1 is not.
        db.insert_news("1", "05/10/2026", "2026", "Harvest", "1791192600", "1791194460000", "<p>old</p>");
        db.insert_news("3", "01/12/2026", "2026", "Old carol", "1791192600", "1796117460000", "<p>old</p>");
        db.insert_news("4", "28/11/2026", "2026", "Medical Camp postponed", "1791192600", "1795867260000", "<p>old</p>");
        db.close();
        // The stored date and the server date differ, so opening the screen makes a request.
        SharedPrefsUtils.set_news_event_date(ctx, "1791192600");
        SharedPrefsUtils.set_news_event_server(ctx, NEWS_DATE);

        Activity news = AppHost.launch(new Intent(ctx, NewsActivity.class));
        AppHost.waitFor(() -> NEWS_DATE.equals(SharedPrefsUtils.get_news_event_date(ctx)));
        // 2 inserted, 3 updated, 4 deleted; 1 is older than the stored date, so not sent again
        assertEquals(Arrays.asList("3 Christmas Carol", "2 Medical Camp", "1 Harvest"), stored());
        // The screen shows the same three rows that are in the table.
        assertEquals(3, rows(news.findViewById(R.id.rview_news_events)).size());
    }

    @Test
    public void noNewsViewAndStoredNewsWhenServerIsDownOrDateUnchanged() throws Exception {
        // Empties the server's news. Setting the server date to "0" then makes the screen fetch
        // and store "0".
        server.data().add("news", new JsonArray());
        SharedPrefsUtils.set_news_event_server(ctx, "0");
        Activity news = AppHost.launch(new Intent(ctx, NewsActivity.class));
        AppHost.waitFor(() -> "0".equals(SharedPrefsUtils.get_news_event_date(ctx)));
        // With no news, the no_news view replaces the list.
        assertEquals(View.VISIBLE, news.findViewById(R.id.no_news).getVisibility());
        assertEquals(View.GONE, news.findViewById(R.id.rview_news_events).getVisibility());

        // An HTTP error: the stored news (none) is listed, and the date is kept for the next visit.
        AppHost.failWith(server, "news_events", 500);
        SharedPrefsUtils.set_news_event_server(ctx, NEWS_DATE);
        Activity failed = AppHost.launch(new Intent(ctx, NewsActivity.class));
        AppHost.waitFor(() -> failed.findViewById(R.id.no_news).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.no_news).getVisibility());
        // After the failure, the stored date is still "0" and not NEWS_DATE, so the next visit
        // fetches again.
        assertEquals("0", SharedPrefsUtils.get_news_event_date(ctx));

        // With no server, the next request gets no response. server is set to null so that
        // tearDown does not stop it a second time.
        server.stop();
        server = null;
        // Cleared so that the wait below only sees a toast from this launch.
        ShadowToast.reset();
        Database db = new Database(ctx);
        db.openToWrite();
        // Inserted straight into the table, so it is listed only if the screen falls back to the
        // stored news.
        db.insert_news("7", "15/12/2026", "2026", "Stored notice", "1", "1797850860000", "<p>stored</p>");
        db.close();
        SharedPrefsUtils.set_news_event_server(ctx, NEWS_DATE);
        news = AppHost.launch(new Intent(ctx, NewsActivity.class));
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // When there is no response, the screen shows this toast and still lists the stored item.
        assertEquals("No Response,Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("15 Dec 2026 Stored notice"), rows(news.findViewById(R.id.rview_news_events)));

        // equal dates: no request, so no toast even with the server down
        ShadowToast.reset();
        // Once the stored date equals the server date, the screen makes no request, so the stopped
        // server cannot cause a toast.
        SharedPrefsUtils.set_news_event_date(ctx, NEWS_DATE);
        news = AppHost.launch(new Intent(ctx, NewsActivity.class));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("15 Dec 2026 Stored notice"), rows(news.findViewById(R.id.rview_news_events)));
    }

    /** Each row's day, month, year and title as shown. */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at a fixed 1080x1920 size first. Only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Uses the text exactly as each TextView shows it, with single spaces between the
            // parts.
            rows.add(text(row, R.id.news_day) + " " + text(row, R.id.news_month) + " " + text(row, R.id.news_year) + " " + text(row, R.id.news_title));
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        // Returns the view's CharSequence, which the string concatenation in rows turns into text.
        return ((TextView) row.findViewById(id)).getText();
    }

    /** The stored news, newest first. */
    private List<String> stored() {
        Database db = new Database(ctx);
        db.openToRead();
        // get_news returns the stored news newest first, and the test compares that order.
        Cursor c = db.get_news();
        List<String> out = new ArrayList<>();
        while (c.moveToNext()) out.add(c.getString(c.getColumnIndex("news_id")) + " " + c.getString(c.getColumnIndex("news_title")));
        c.close();
        db.close();
        return out;
    }
}
