/*
 * Drives the home screen end to end under Robolectric, with a fresh ParishServer started through
 * AppHost before each test and stopped after it. The test logs in as a member and checks the
 * header text and the default photo. It checks that the auto-update service starts, then syncs and
 * opens the screen again so the flash-news banner is filled. It ends by clicking every menu tile
 * and drawer item and checking which activity each one asks to start.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelia.sharon_mtc.activities.AboutChurch;
import com.allelia.sharon_mtc.activities.AboutDeveloper;
import com.allelia.sharon_mtc.activities.AchanMessage;
import com.allelia.sharon_mtc.activities.ChangePassword;
import com.allelia.sharon_mtc.activities.CommitteeMembers;
import com.allelia.sharon_mtc.activities.Dashboard;
import com.allelia.sharon_mtc.activities.Directory;
import com.allelia.sharon_mtc.activities.EventsActivity;
import com.allelia.sharon_mtc.activities.ExMembers;
import com.allelia.sharon_mtc.activities.Lectionary;
import com.allelia.sharon_mtc.activities.Locations;
import com.allelia.sharon_mtc.activities.Member_Location;
import com.allelia.sharon_mtc.activities.NewsActivity;
import com.allelia.sharon_mtc.activities.Organisation;
import com.allelia.sharon_mtc.activities.SpecialDays;
import com.allelia.sharon_mtc.service.AutoUpdate;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen after login. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Created before each test and passed to AppHost.login, so every test talks to its own server.
     */
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Stopping in @After frees the server even when an assertion fails partway through a test.
        server.stop();
    }

    @Test
    public void showsMemberAndFlashNewsAndOpensEveryScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mobile number picks which member's name, number and prayer group the header shows.
        Activity home = AppHost.login(server, "9847012345");
        String text = AppHost.text(home);
        // Each string is searched in the whole screen's text, and that text is the failure
        // message, so a miss shows what was rendered.
        for (String s : new String[]{"12 Thomas Mathew", "9847012345", "Bethel", "Version 1.0"}) {
            assertTrue(text, text.contains(s));
        }
        ImageView photo = home.findViewById(R.id.profile_image);
        // The photo arrives asynchronously, so the test polls until a bitmap is set; casting
        // earlier could throw ClassCastException.
        AppHost.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        // Robolectric records the resource a bitmap was decoded from, which shows the photo came
        // from the person drawable.
        assertEquals(R.drawable.person,
                shadowOf(((BitmapDrawable) photo.getDrawable()).getBitmap()).getCreatedFromResId());
        // Only the next unread started service is checked, so the auto-update service must be the
        // first one started since login.
        assertEquals(AutoUpdate.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The sync stores the server's flash-news date; the screen, opened again, fetches the news.
        AppHost.sync();
        // The assertions below use this new instance's shadow, so its started-activity queue holds
        // only the clicks made in the loops.
        Activity again = AppHost.launch(new Intent(app, Dashboard.class));
        TextView flash = again.findViewById(R.id.flash_news);
        // waitFor polls until the banner is shown, as the news arrives asynchronously.
        AppHost.waitFor(() -> flash.isShown());
        // The two news items are joined into one line by three spaces, a bar and three spaces.
        assertEquals("Christmas Carol Service on 20 December at 6 PM   |   Parish dues for 2026 may be paid at the office",
                flash.getText().toString());

        // views and screens are parallel arrays: entry i of one must match entry i of the other,
        // so a new tile needs both entries at the same index.
        int[] views = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5, R.id.menu6, R.id.menu7,
                R.id.menu8, R.id.menu9, R.id.company_logo};
        Class<?>[] screens = {Directory.class, SpecialDays.class, EventsActivity.class, NewsActivity.class,
                AchanMessage.class, CommitteeMembers.class, Lectionary.class, Locations.class, AboutChurch.class,
                AboutDeveloper.class};
        // Each click queues one started activity and getNextStartedActivity removes it, so each
        // pass sees only its own click.
        for (int i = 0; i < views.length; i++) {
            again.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
        NavigationView nav = again.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_members_near, R.id.nav_ex_members, R.id.nav_organisation, R.id.nav_change_password,
                R.id.nav_about_developer};
        Class<?>[] drawerScreens = {Member_Location.class, ExMembers.class, Organisation.class, ChangePassword.class,
                AboutDeveloper.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction fires the drawer item's selection as a tap would, without
            // opening the drawer.
            nav.getMenu().performIdentifierAction(items[i], 0);
            // Idling the main looper runs any work the selection posted before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(drawerScreens[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
