/*
 * Tests the member directory reached from the dashboard's first tile after a login and a sync, so
 * its rows come from the data the sync stored. setUp leaves the directory activity and its list in
 * fields. Each test then types in the search box, ticks groups in the filter sheet or touches the
 * letter bar, and reads the rows back. The static helpers lay the list out at a fixed size before
 * reading rows or positions, because a RecyclerView binds rows only during layout.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.activities.Directory;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.stubs.server.ParishServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The directory of the members the sync stored, its search, prayer-group filter and letter bar. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    /**
     * The full list in the order shown: three names first, then the rest alphabetically. Tests use
     * indexOf on it to find a row's position.
     */
    private static final List<String> ALL = Arrays.asList("Thomas Mathew", "Samuel Koshy", "George Varghese",
            "Aaron Philip", "Abel George", "Ann Mariya George", "Annamma Thomas", "Ethan Jacob", "Jincy Thomas",
            "Jobin Thomas", "Leela Samuel", "Liza Jacob", "Mercy Philip", "Nisha Reji", "Philip John", "Reji Samuel",
            "Rev. Biju Mathew", "Rev. Jacob Cherian", "Ryan Reji", "Susan George");
    private ParishServer server;
    private Activity directory;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        Activity dashboard = AppHost.login(server, "9847012345");
        AppHost.sync();
        // menu1 is the directory tile; follow launches the activity that click queued.
        dashboard.findViewById(R.id.menu1).performClick();
        directory = AppHost.follow(dashboard);
        list = directory.findViewById(R.id.rview_directory);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void directoryListsActiveMembersAndOpensTheFamilyHead() throws Exception {
        assertTrue(directory instanceof Directory);
        // Compares the head-of-family name of every row, in adapter order.
        assertEquals(ALL, texts(list, R.id.hof_name));
        View susan = row(list, ALL.indexOf("Susan George"));
        TextView group = susan.findViewById(R.id.prayer_group_name);
        assertEquals("Shalom", group.getText().toString());
        assertEquals("Kizhakkethil", ((TextView) susan.findViewById(R.id.family_name)).getText().toString());

        susan.performClick();
        // peek leaves the intent queued, so follow can still launch it below.
        Intent next = shadowOf(directory).peekNextStartedActivity();
        assertEquals(FamilyDetails.class.getName(), next.getComponent().getClassName());
        // The family head's id goes to FamilyDetails as a string extra.
        assertEquals("201", next.getStringExtra("hof_id"));
        assertTrue(AppHost.text(AppHost.follow(directory)).contains("George Varghese"));
    }

    @Test
    public void searchMatchesNamePartInAnyCaseOrFamilyIdAndClearingRestores() {
        TextView search = directory.findViewById(R.id.search_name);
        // Mixed case shows the search ignores case; a name part matches anywhere, so surnames
        // match too.
        search.setText("tHoMaS");
        assertEquals(Arrays.asList("Thomas Mathew", "Annamma Thomas", "Jincy Thomas", "Jobin Thomas"), texts(list, R.id.hof_name));
        // No name holds a digit, so these rows match on their family id.
        search.setText("4");
        assertEquals(Arrays.asList("Samuel Koshy", "Leela Samuel", "Nisha Reji", "Reji Samuel", "Ryan Reji"), texts(list, R.id.hof_name));
        search.setText("nobody");
        // A search with no match empties the adapter.
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        // Clearing restores the full list in its original order, not the last filtered one.
        assertEquals(ALL, texts(list, R.id.hof_name));
    }

    @Test
    public void filterNarrowsToTickedGroupsInTheirColoursAndUntickingRestores() {
        // Idling the looper lets the filter sheet show before getLatestDialog reads it.
        directory.findViewById(R.id.filter_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // find returns the first RecyclerView in the dialog's view tree, the list of groups.
        RecyclerView groups = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        List<String> names = texts(groups, R.id.prayer_group_name);
        // The order of the groups is not fixed, so rows are looked up by name through indexOf.
        assertEquals(4, names.size());
        assertTrue(names.containsAll(Arrays.asList("Bethel", "Shalom", "Hebron", "Zion")));

        // Each group keeps one colour, the same in the filter rows and in the directory rows.
        int shalom = colour(row(groups, names.indexOf("Shalom")));
        assertNotEquals(shalom, colour(row(groups, names.indexOf("Bethel"))));
        assertEquals(shalom, colour(row(list, ALL.indexOf("Susan George"))));

        // tick toggles a group's checkbox; the directory then shows the members of every ticked
        // group.
        tick(groups, names.indexOf("Shalom"));
        assertEquals(Arrays.asList("George Varghese", "Abel George", "Ann Mariya George", "Rev. Biju Mathew", "Susan George"),
                texts(list, R.id.hof_name));
        tick(groups, names.indexOf("Hebron"));
        // A second ticked group widens the list to the union: five rows plus three rows make
        // eight.
        assertEquals(8, list.getAdapter().getItemCount());
        // Unticking the first group leaves only the second group's three rows.
        tick(groups, names.indexOf("Shalom"));
        assertEquals(Arrays.asList("Aaron Philip", "Mercy Philip", "Philip John"), texts(list, R.id.hof_name));
        tick(groups, names.indexOf("Hebron"));
        // With no group ticked the filter is off and every member returns.
        assertEquals(ALL, texts(list, R.id.hof_name));
    }

    @Test
    public void letterBarScrollsToTheFirstMemberOfTheLetter() {
        // The stored index holds all 26 letters; a letter without names leads to the next one's first.
        assertEquals(0, touchLetter(list, 'A' - 'A', 26));
        assertEquals(ALL.indexOf("Aaron Philip"), first(list));
        touchLetter(list, 'J' - 'A', 26);
        assertEquals(ALL.indexOf("Jincy Thomas"), first(list));
        touchLetter(list, 'C' - 'A', 26);
        // Neither C nor D has a name, so the touch lands on the first E name.
        assertEquals(ALL.indexOf("Ethan Jacob"), first(list));

        // A narrowed list brings its own index, of the letters it holds: A E J N P R S.
        ((TextView) directory.findViewById(R.id.search_name)).setText("N");
        assertEquals(Arrays.asList("Aaron Philip", "Ann Mariya George", "Annamma Thomas", "Ethan Jacob", "Jincy Thomas",
                "Jobin Thomas", "Nisha Reji", "Philip John", "Rev. Jacob Cherian", "Ryan Reji", "Susan George"), texts(list, R.id.hof_name));
        // Slot 2 of the seven letters A E J N P R S is J, whose first name sits at position 4 of
        // the narrowed list.
        touchLetter(list, 2, 7);
        assertEquals(4, first(list));
    }

    /** Touches the bar at the middle of the letter's slot (of `letters` slots) and lays the list out again; returns the first row before. */
    private static int touchLetter(RecyclerView rv, int letter, int letters) {
        // A 400-pixel height, well below the 20000 pixels row uses, keeps the list scrollable, so
        // a touch can change the first visible row.
        lay(rv, 400);
        int before = first(rv);
        // x is 5 px inside the right edge; y is the slot's centre, e.g. letter 9 (J) of 26 at 400
        // px gives 9.5 * 400 / 26, about 146 px.
        float x = rv.getWidth() - 5, y = (letter + 0.5f) * rv.getHeight() / letters;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Laying out again applies the scroll the touch asked for before the caller reads first.
        lay(rv, 400);
        return before;
    }

    private static int first(RecyclerView rv) {
        // Only completely visible rows count, so a row partly scrolled off the top is skipped.
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private static int colour(View row) {
        // A group's colour is read as the text colour of its name in either list's row.
        return ((TextView) row.findViewById(R.id.prayer_group_name)).getCurrentTextColor();
    }

    private static void tick(RecyclerView groups, int position) {
        row(groups, position).findViewById(R.id.prayer_group_check).performClick();
        // Idling lets any update the checkbox posted reach the directory before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lists are laid out by hand (tall enough for every row); these helpers serve MembersTest too.
    static void lay(RecyclerView rv, int height) {
        // EXACTLY forces a width of 480 px and the given height, whatever the layout asks.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    static View row(RecyclerView rv, int position) {
        // Laying out tall before each lookup matters after touchLetter leaves the list at 400 px,
        // where an off-screen position has no holder and itemView would throw
        // NullPointerException.
        lay(rv, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Text is trimmed, so padding around a label does not affect the comparisons.
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString().trim());
        }
        return out;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth first, a parent before its children: the first match wins, and null means the
        // subtree holds none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
