/*
 * Tests the home locations map. open logs in, syncs, grants fine location, feeds an optional GPS
 * fix to the location manager, launches the screen and waits for markers, leaving the screen and
 * the map in fields. The tests read markers by title and open their info windows. They tap the
 * buttons by sending touches to the map's wrapper view at the point where the map draws the
 * window. Three tests give a fix, one gives none, and one follows the denial path through Dexter's
 * activity.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.activities.Locations;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The home locations map. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    /**
     * The parish marker's title starts with a newline; lookups compare titles exactly, so it must
     * stay.
     */
    private static final String PARISH = "\nSharon Mar Thoma Church";
    private final Application app = RuntimeEnvironment.getApplication();
    private ParishServer server;
    private Activity screen;
    private GoogleMap map;

    @After
    public void tearDown() {
        // server stays null when a test never calls open, so stop is guarded.
        if (server != null) server.stop();
    }

    @Test
    public void showsNearbyHomesAndFindsAMember() throws Exception {
        // A head far away whose name holds Samuel Koshy's and comes before it in the suggestions.
        Database db = new Database(app).openToWrite();
        // Inserted straight into the local database before open, with prayer-group id 2; titles()
        // must not list it, yet the search counts it as one of the two suggestions.
        db.Member_Insert("901", "9", "Koshy", "1 Samuel Koshy Jr", "Male", "1", "HEAD OF FAMILY", "1", "", "", "", "", "2", "Shalom",
                "", "", "", "", "", "", "", "", "", "", "", "10.5", "76.0", "1", "0");
        db.close();
        open(9.40, 76.58);
        // The fix is saved as strings, and 9.40 comes back as "9.4", as Double's toString gives
        // it.
        assertEquals("9.4", SharedPrefsUtils.getStringLatitudePreference(app));
        assertEquals("76.58", SharedPrefsUtils.getStringLongitudePreference(app));
        // A TreeSet ignores marker order, so only which titles appear is checked.
        assertEquals(new TreeSet<>(Arrays.asList(PARISH, "12 Thomas Mathew", "7 George Varghese", "3 Samuel Koshy",
                "Rev. Jacob Cherian")), titles());

        AutoCompleteTextView search = screen.findViewById(R.id.search_et);
        search.setText("Sam");
        // Two names contain "Sam"; waitFor allows for the adapter's filtering, which an
        // AutoCompleteTextView runs off the main thread.
        AppHost.waitFor(() -> search.getAdapter().getCount() == 2);
        // Position 1 is the member checked here; position 0 is the head inserted above.
        View suggestion = search.getAdapter().getView(1, null, new ListView(screen));
        assertEquals("Samuel Koshy", ((TextView) suggestion).getText().toString().trim());
        // The listener is called directly with a null parent and zero position and id, so the
        // selection rests on the clicked view.
        search.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        // Picking a suggestion leaves only that home's marker and centres the camera on its
        // coordinates.
        assertEquals(new TreeSet<>(Arrays.asList("3 Samuel Koshy")), titles());
        assertEquals(new LatLng(9.4310, 76.6035), map.getCameraPosition().target);
    }

    @Test
    public void markersWithinTenKmInPrayerGroupColour() throws Exception {
        // 9.3 km from the Puthenveettil home (Bethel), 5.3 km from Thekkedathu (Zion), 10.6 km from the parish.
        open(9.4626, 76.639);
        // The parish marker shows even at 10.6 km, so the ten-kilometre limit applies to homes
        // only.
        assertEquals(new TreeSet<>(Arrays.asList(PARISH, "12 Thomas Mathew", "3 Samuel Koshy")), titles());
        // Marker colours come from the textcolor array: entry 1 for the Bethel home and entry 4
        // for the Zion home.
        String[] colours = app.getResources().getStringArray(R.array.textcolor);
        assertEquals(Color.parseColor(colours[1]), colour(marker("12 Thomas Mathew")));
        assertEquals(Color.parseColor(colours[4]), colour(marker("3 Samuel Koshy")));
    }

    @Test
    public void withoutAFixTheSavedLocationIsUsed() throws Exception {
        // With no fix given, these saved preferences are the only location the screen can centre
        // on.
        SharedPrefsUtils.set_latitude(app, "10.0");
        SharedPrefsUtils.set_longitude(app, "76.0");
        open(null, null);
        // No home lies within ten kilometres of 10.0, 76.0, so only the parish marker appears.
        assertEquals(new TreeSet<>(Arrays.asList(PARISH)), titles());
        assertEquals(new LatLng(10.0, 76.0), map.getCameraPosition().target);
        // The zoom is compared exactly, with a delta of 0.
        assertEquals(10f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void infoWindowOfParishAndOfMember() throws Exception {
        open(9.40, 76.58);
        Marker parish = marker(PARISH);
        assertEquals(Arrays.asList("Sharon Mar Thoma Church",
                "Sharon Mar Thoma Church, Church Road, Kuttoor P.O., Tiruvalla, Kerala 689106",
                "office@sharonmtc.example.org"), window(parish));
        // The directions button opens a geo URI at the parish coordinates, followed by a query.
        assertTrue(tap(parish, R.id.button).getDataString().startsWith("geo:9.392,76.574?q="));
        tap(parish, R.id.button4);
        // The call button opens a chooser of the parish's three numbers; index 1 dials the second
        // one.
        assertEquals("tel:9400112201", dial(1, "9400112200", "9400112201", "0469 2600100").getDataString());
        // The parish has no details screen, so its third button starts nothing and tap returns
        // null.
        assertNull(tap(parish, R.id.button3));

        Marker home = marker("12 Thomas Mathew");
        // A member's window shows the head's name without the number in the marker title, then the
        // address and the prayer group.
        assertEquals(Arrays.asList("Thomas Mathew", "Puthenveettil House,Near Post Office,Tiruvalla,689106", "Bethel"),
                window(home));
        Intent geo = tap(home, R.id.button);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertTrue(geo.getDataString().startsWith("geo:9.4005,76.5822?q="));
        tap(home, R.id.button4);
        // This home offers two numbers, and index 0 dials the first.
        assertEquals("tel:9847012345", dial(0, "9847012345", "0469 2601234").getDataString());
        Intent details = tap(home, R.id.button3);
        assertEquals(FamilyDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("hof_id"));
    }

    @Test
    public void deniedPermissionOffersTheAppSettings() throws Exception {
        // No permission is granted here, so launching sends the request through Dexter's activity.
        Activity locations = AppHost.launch(new Intent(app, Locations.class));
        Intent ask = shadowOf(locations).getNextStartedActivity();
        // Dexter's activity is built from the queued intent, so its permission request is recorded
        // on its shadow.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // The results array holds one entry, matching the one permission requested.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button opens the app's details page in the system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(locations).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    /** Logs in, syncs the directory and opens Home locations with the permission granted and the fix given. */
    private void open(Double lat, Double lon) throws Exception {
        // The server is started here, not in @Before, so only tests that open the map start one.
        server = AppHost.startServer();
        AppHost.login(server, "9847012345");
        AppHost.sync();
        // Granting up front means Dexter does not need to ask, unlike in the denial test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (lat != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        screen = AppHost.launch(new Intent(app, Locations.class));
        // A one-element array lets the lambda hand the map back, since the locals a lambda
        // captures must be effectively final.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> ready[0] = m);
        // The wait also covers markers, which appear after the map is ready.
        AppHost.waitFor(() -> ready[0] != null && !ready[0].getMarkers().isEmpty());
        map = ready[0];
    }

    private TreeSet<String> titles() {
        TreeSet<String> titles = new TreeSet<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    private Marker marker(String title) {
        // Titles must match exactly; a missing one fails the test, with the title as its message.
        for (Marker m : map.getMarkers()) if (m.getTitle().equals(title)) return m;
        throw new AssertionError(title);
    }

    private int colour(Marker marker) {
        // The window's view is read only after showInfoWindow; its menu_layout background carries
        // the group colour.
        marker.showInfoWindow();
        return ((ColorDrawable) map.getInfoWindowView().findViewById(R.id.menu_layout).getBackground()).getColor();
    }

    private List<String> window(Marker marker) {
        marker.showInfoWindow();
        List<String> texts = new ArrayList<>();
        // Reads title, snippet and clergy_name in that order, each trimmed.
        for (int id : new int[]{R.id.title, R.id.snippet, R.id.clergy_name}) {
            texts.add(((TextView) map.getInfoWindowView().findViewById(id)).getText().toString().trim());
        }
        return texts;
    }

    /** Taps a button of the marker's info window where the map draws it, through the map's wrapper; returns the screen opened. */
    private Intent tap(Marker marker, int button) {
        marker.showInfoWindow();
        View window = map.getInfoWindowView();
        View view = window.findViewById(button);
        // Starts at the button's centre and adds each ancestor's offset up to the window's root,
        // giving the centre in window coordinates.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View v = view; v != window; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        Point at = map.getProjection().toScreenLocation(marker.getPosition());
        // The window is drawn centred over the marker's screen point, with its bottom a fixed dp
        // offset above that point; the screen's own helper converts the offset to pixels.
        x += at.x - window.getWidth() / 2f;
        y += at.y - window.getHeight() - Locations.getPixelsFromDp(screen, 59);
        // The touches go to the wrapper rather than the button, following the path of a real tap
        // on the drawn window.
        View wrapper = screen.findViewById(R.id.map_relative_layout);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events carry time 0; only the action and the position matter here.
            wrapper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Checks the numbers the dial chooser offers, picks one and returns the dial intent. */
    private Intent dial(int pick, String... numbers) {
        // The chooser is the latest dialog; its list holds the numbers in the order they are
        // offered.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter items = list.getAdapter();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) offered.add(items.getItem(i).toString());
        assertEquals(Arrays.asList(numbers), offered);
        // The item is clicked by position and id, both equal to pick, with a null view.
        list.performItemClick(null, pick, pick);
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }
}
