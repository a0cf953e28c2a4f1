/*
 * Robolectric tests for the ex-members list, the family details screen and the members-near-me
 * list, all reading members that setUp writes through Database before each test. Each test opens a
 * screen through launch, which passes an "hof_id" extra to AppHost.launch, and then reads views or
 * the intents the screen starts. click and menu run the main looper after acting, so any work the
 * screen posts has run before the next assertion. Saved settings such as show-year and the user's
 * latitude and longitude go through SharedPrefsUtils on the same application context. Row and text
 * lookups in lists come from DirectoryTest.
 */
package com.allelia.sharon_mtc;

import static com.allelia.sharon_mtc.DirectoryTest.find;
import static com.allelia.sharon_mtc.DirectoryTest.row;
import static com.allelia.sharon_mtc.DirectoryTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.allelia.sharon_mtc.activities.ExMembers;
import com.allelia.sharon_mtc.activities.FamilyDetails;
import com.allelia.sharon_mtc.activities.Member_Location;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Members inserted through Database: ex-members, family details, members near me. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    // id, family, name, relation_id, relationship, mobile, telephone, email, dob, wedding, blood, lat, lon, del_status
    private static final String[][] ROWS = {
            {"901", "9", "05 Ninan Mathew", "1", "HEAD", "9800000001\n9800000002", "0469 2700000", "n@x.com", "01.01.1970", "02.02.1995", "B+", "9.5", "76.5", "0"},
            {"902", "9", "Sara Ninan", "2", "WIFE", "9800000003", "", "", "02.03.1972", "02.02.1995", "O+", "9.5", "76.5", "0"},
            {"903", "9", "Tom Ninan", "3", "SON", "", "", "", "03.04.1996", "", "A+", "", "", "0"},
            {"904", "9", "Tessa Ninan", "4", "DAUGHTER", "", "", "", "11.05.1998", "21.12.2020", "AB-", "9.5", "76.5", "0"},
            {"905", "9", "Tia Ninan", "4", "DAUGHTER", "", "", "", "12.06.2000", "13.07.2022", "A+", "9.5", "76.5", "0"},
            {"908", "9", "Baby Ninan", "4", "DAUGHTER", "", "", "", "", "", "", "9.5", "76.5", "0"},
            {"1001", "10", "Anil Kumar", "1", "HEAD", "", "", "", "", "", "", "9.6", "76.5", "0"},
            {"1101", "11", "Biju Paul", "1", "HEAD", "", "", "", "", "", "", "9.3", "76.5", "0"},
            {"1201", "12", "Cyril Jose", "1", "HEAD", "", "", "", "", "", "", "", "", "0"},
            {"701", "7", "Kuriakose Chacko", "1", "HEAD", "", "", "", "", "", "", "", "", "2"},
            {"801", "8", "Mary Paul", "1", "HEAD", "", "", "", "", "", "", "", "", "2"},
    };
    /**
     * Views that FamilyDetails shows for member 901 and hides as GONE for member 903. Member 901
     * has a mobile, a telephone, an email and a location. Member 903 has none of these, and its
     * latitude and longitude are blank.
     */
    private static final int[] ROWS_HIDDEN_WHEN_EMPTY = {R.id.mobile_lyt1, R.id.telephone_lyt, R.id.email_lyt1, R.id.mem_map};
    /**
     * The one context behind the Database, SharedPrefsUtils and every launch intent, so all of
     * them see the same stored data.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // openToWrite returns the opened Database, so the connection can be kept and closed after
        // the loop.
        Database db = new Database(app).openToWrite();
        for (String[] r : ROWS) {
            // The ROWS columns go in at fixed argument positions, and the other fields are the
            // same for every member. r[0] is passed a second time further on. Only member 901 gets
            // a photo URL, which the family-details test uses to check the loading state. The last
            // argument is del_status: the ex-members list shows the rows with 2 (701, 801), and
            // the other screens use the rows with 0.
            db.Member_Insert(r[0], r[1], "Mathews", r[2], "Male", r[3], r[4], r[0], "Engineer", r[5], r[6], r[7], "1", "Bethel",
                    "Mathews House", "Hill Road", "Tiruvalla", "Kuttoor", "689106", r[8], r[9], "St. Marys", r[10], "",
                    r[0].equals("901") ? "http://localhost:1/family.jpg" : "", r[11], r[12], "1", r[13]);
        }
        // Closed before any screen opens, so the screens read the rows through their own
        // connections.
        db.close();
    }

    @Test
    public void exMembersListSearchAndOpenFamilyDetails() throws Exception {
        // No hof_id is needed here, so the extra goes in as null.
        Activity ex = launch(ExMembers.class, null);
        RecyclerView list = ex.findViewById(R.id.rview_members);
        // Waits until the screen has attached an adapter, since rows can only be read after that.
        AppHost.waitFor(() -> list.getAdapter() != null);
        // Only the two rows inserted with del_status 2 are listed here.
        assertEquals(Arrays.asList("Kuriakose Chacko", "Mary Paul"), texts(list, R.id.hof_name));
        TextView search = ex.findViewById(R.id.search_name);
        // The search ignores case. Biju Paul also contains "paul" but is not an ex-member, so Mary
        // Paul is the only match.
        search.setText("pAUL");
        assertEquals(Arrays.asList("Mary Paul"), texts(list, R.id.hof_name));
        // A digit matches by number rather than by name: "7" finds member 701 of family 7 and not
        // member 801.
        search.setText("7");
        assertEquals(Arrays.asList("Kuriakose Chacko"), texts(list, R.id.hof_name));
        // Clearing the search brings back the full list of two rows.
        search.setText("");
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the second ex-member. AppHost.follow opens the activity that the tap started,
        // which must be the family details of that member.
        click(row(list, 1));
        assertEquals("Mary Paul", text(AppHost.follow(ex), R.id.name_tv));
    }

    @Test
    public void familyDetailsShowParticularsPhotoAndTheOtherMembers() throws Exception {
        // Opens the head of family 9, the only member with a mobile, a telephone, an email and a
        // photo URL.
        Activity fd = launch(FamilyDetails.class, "901");
        // The stored name "05 Ninan Mathew" is shown without its leading number, and the test
        // trims any spacing left around it. The mobile keeps its embedded newline. The address is
        // joined with newlines and puts "Kuttoor" before "Tiruvalla", the reverse of their
        // argument order in Member_Insert.
        assertEquals(Arrays.asList("Ninan Mathew", "9", "Mathews", "Male", "Engineer", "St. Marys", "Bethel", "9800000001\n9800000002",
                        "0469 2700000", "n@x.com", "Mathews House\nHill Road\nKuttoor\nTiruvalla\n689106"),
                Arrays.asList(text(fd, R.id.name_tv).trim(), text(fd, R.id.family_id), text(fd, R.id.family_name), text(fd, R.id.gender),
                        text(fd, R.id.profession), text(fd, R.id.home_parish), text(fd, R.id.prayer_group), text(fd, R.id.mobile1_tv),
                        text(fd, R.id.telephone_tv), text(fd, R.id.email1_tv), text(fd, R.id.address_tv)));
        // Member 901 has all four contact details, so every row that would otherwise be hidden is
        // shown.
        for (int id : ROWS_HIDDEN_WHEN_EMPTY) assertEquals(View.VISIBLE, fd.findViewById(id).getVisibility());
        // The photo shows its placeholder and the progress bar while it loads.
        assertEquals(View.VISIBLE, fd.findViewById(R.id.progressBar).getVisibility());
        // Before the photo loads, the image view already holds a placeholder drawable.
        assertTrue(((android.widget.ImageView) fd.findViewById(R.id.famity_photo)).getDrawable() != null);

        RecyclerView members = fd.findViewById(R.id.recycler_family);
        // The other members of family 9 are listed in insertion order without the head. Member 908
        // is listed even though it has no dates.
        assertEquals(Arrays.asList("Sara Ninan", "Tom Ninan", "Tessa Ninan", "Tia Ninan", "Baby Ninan"), texts(members, R.id.family_mem_name));
        assertEquals("WIFE", ((TextView) row(members, 0).findViewById(R.id.family_relation)).getText().toString());

        // The map button starts a VIEW intent that carries the member's stored coordinates as
        // "loc:lat,lon".
        click(fd.findViewById(R.id.mem_map));
        Intent map = shadowOf(fd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().contains("loc:9.5,76.5"));

        // Member 903 has no contact details or coordinates, so each of the four views is GONE.
        Activity tom = launch(FamilyDetails.class, "903");
        for (int id : ROWS_HIDDEN_WHEN_EMPTY) assertEquals(View.GONE, tom.findViewById(id).getVisibility());
    }

    @Test
    public void familyDatesListLeavesOutUndatedWithOrdinalsAndShowYear() throws Exception {
        // With show-year set to "1", each date in the lists includes its year.
        SharedPrefsUtils.setShowYear(app, "1");
        Activity fd = launch(FamilyDetails.class, "901");
        RecyclerView list = fd.findViewById(R.id.rview_family);
        // Birthdays, anniversaries and blood groups share the one list, rview_family. Each button
        // fills that list with its own data.
        click(fd.findViewById(R.id.family_birthday));
        // Member 908 has no date of birth, so it is left out of the birthdays. The suffixes follow
        // English ordinals: 1st, 2nd, 3rd, then 11th and 12th rather than 11st and 12nd.
        List<String> birthdays = Arrays.asList("Ninan Mathew 1st January 1970", "Sara Ninan 2nd March 1972", "Tom Ninan 3rd April 1996",
                "Tessa Ninan 11th May 1998", "Tia Ninan 12th June 2000");
        assertEquals(birthdays, pairs(list));
        // From another list, a button shows its own list again.
        click(fd.findViewById(R.id.family_blood));
        // Pressing birthday after blood shows the birthdays again instead of hiding the list.
        click(fd.findViewById(R.id.family_birthday));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(birthdays, pairs(list));
        // Pressing the same button twice hides the list, so each button toggles it.
        click(fd.findViewById(R.id.family_birthday));
        assertEquals(View.GONE, list.getVisibility());
        click(fd.findViewById(R.id.family_anniversary));
        // Members 903 and 908 have no wedding date, so the anniversaries list four members. 21
        // takes "st".
        assertEquals(Arrays.asList("Ninan Mathew 2nd February 1995", "Sara Ninan 2nd February 1995", "Tessa Ninan 21st December 2020",
                "Tia Ninan 13th July 2022"), pairs(list));
        click(fd.findViewById(R.id.family_blood));
        // The blood list keeps member 908 even though it has no group. pairs trims the row down to
        // the name alone.
        assertEquals(Arrays.asList("Ninan Mathew B+", "Sara Ninan O+", "Tom Ninan A+", "Tessa Ninan AB-", "Tia Ninan A+", "Baby Ninan"),
                pairs(list));

        // Changed without reopening the screen. The next press already drops the year, so the
        // setting is read each time a list is filled.
        SharedPrefsUtils.setShowYear(app, "0");
        click(fd.findViewById(R.id.family_birthday));
        assertEquals(Arrays.asList("Ninan Mathew 1st January", "Sara Ninan 2nd March", "Tom Ninan 3rd April", "Tessa Ninan 11th May",
                "Tia Ninan 12th June"), pairs(list));
    }

    @Test
    public void familyPhonesAndMenuOpenTheirChoosers() throws Exception {
        Activity fd = launch(FamilyDetails.class, "901");
        // The stored mobile "9800000001\n9800000002" is split at the newline into two choices.
        List<String> mobiles = Arrays.asList("9800000001", "9800000002");
        click(fd.findViewById(R.id.mobile1_call));
        // When there are two mobiles, a chooser appears, and tapping entry 1 dials the second
        // number.
        assertEquals("tel:9800000002", choose(fd, mobiles, 1).getDataString());
        click(fd.findViewById(R.id.mobile1_bt));
        // The message button offers the same two numbers and opens the WhatsApp send URL for the
        // number chosen.
        assertEquals("https://api.whatsapp.com/send?phone=9800000001", choose(fd, mobiles, 0).getDataString());
        click(fd.findViewById(R.id.telephone_call));
        // There is one telephone number, so it is dialled directly without a chooser.
        assertEquals("tel:0469 2700000", shadowOf(fd).getNextStartedActivity().getDataString());
        // Row 0 of the other members is member 902. Its button opens a chooser even though member
        // 902 has only one mobile.
        click(row(fd.findViewById(R.id.recycler_family), 0).findViewById(R.id.telephone_bt));
        assertEquals("tel:9800000003", choose(fd, Arrays.asList("9800000003"), 0).getDataString());

        // Menu: the family's numbers in a sheet; a number tapped asks before calling it.
        menu(fd, R.id.action_numbers);
        // The numbers menu item shows its sheet as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView numbers = sheet.findViewById(R.id.recycler_phone);
        // The sheet lists the head's two mobiles first and then the telephone.
        assertEquals(Arrays.asList("9800000001", "9800000002", "0469 2700000"), texts(numbers, R.id.phone_no));
        click(row(numbers, 2));
        // Tapping a number closes the sheet before the confirmation dialog appears.
        assertFalse(sheet.isShowing());
        assertEquals("Do you want to call 0469 2700000?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Dismissed so that this dialog is not mistaken for one opened later.
        ShadowDialog.getLatestDialog().dismiss();

        menu(fd, R.id.action_add_contact);
        // Add-contact starts an INSERT intent that is filled from the head's own fields.
        Intent contact = shadowOf(fd).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        // The name is trimmed because the extra may keep spacing left from the removed number
        // prefix. PHONE carries the whole mobile field with its newline, and SECONDARY_PHONE
        // carries the telephone.
        assertEquals(Arrays.asList("Ninan Mathew", "9800000001\n9800000002", "0469 2700000", "n@x.com"),
                Arrays.asList(contact.getStringExtra(Insert.NAME).trim(), contact.getStringExtra(Insert.PHONE),
                        contact.getStringExtra(Insert.SECONDARY_PHONE), contact.getStringExtra(Insert.EMAIL)));

        // Share: nothing opens without one of the named apps; with WhatsApp, a chooser offering only it.
        menu(fd, R.id.action_share);
        // No installed app can handle the share, so nothing is started.
        assertNull(shadowOf(fd).getNextStartedActivity());
        // Registers two apps that accept plain-text ACTION_SEND. Only the com.whatsapp one is
        // expected to be offered.
        for (String pkg : new String[]{"com.whatsapp", "com.example.notes"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("text/plain");
            shadowOf(fd.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Share"));
            shadowOf(fd.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Share"), filter);
        }
        menu(fd, R.id.action_share);
        // The share is wrapped in a chooser. EXTRA_INTENT holds the share intent, which is aimed
        // at the com.whatsapp package.
        Intent chooser = shadowOf(fd).getNextStartedActivity();
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("com.whatsapp", target.getPackage());
        // The shared text lists the mobiles after "Mobile:" and the telephone after "Landline:".
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).contains("Mobile:9800000001\n9800000002\nLandline:0469 2700000"));
        // The other registered app is not added as an extra choice.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void membersNearMeListsHeadsByDistanceSearchAndOpenDetails() throws Exception {
        // The saved location is the same point as family 9's coordinates, so its head is at 0 KM.
        SharedPrefsUtils.set_latitude(app, "9.5");
        SharedPrefsUtils.set_longitude(app, "76.5");
        Activity near = launch(Member_Location.class, null);
        RecyclerView list = near.findViewById(R.id.my_recycler_view);
        // Only heads with coordinates are listed, nearest first. Head 1201 has no latitude or
        // longitude and is left out. Heads 1001 and 1101 are 0.1 and 0.2 degrees of latitude away.
        assertEquals(Arrays.asList("Ninan Mathew", "Anil Kumar", "Biju Paul"), texts(list, R.id.parish_adapter_txt));
        // One degree of latitude is about 111 km. So 0.1 degrees is about 11.1 km, shown as "11
        // KM", and 0.2 degrees is about 22.2 km, shown as "22 KM". The distances are whole
        // kilometres.
        assertEquals(Arrays.asList("0 KM", "11 KM", "22 KM"), texts(list, R.id.parish_address_adapter_txt));
        TextView search = near.findViewById(R.id.search_et);
        // The search ignores case: "BI" matches only Biju Paul.
        search.setText("BI");
        assertEquals(Arrays.asList("Biju Paul"), texts(list, R.id.parish_adapter_txt));
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 is head 1001, and tapping it opens that member's details.
        click(row(list, 1));
        assertEquals("Anil Kumar", text(AppHost.follow(near), R.id.name_tv));
    }

    @Test
    public void distanceOrderFollowsTheSavedLocationAndOpensWithoutOne() throws Exception {
        Database db = new Database(app).openToWrite();
        // Removes the three heads that have coordinates, leaving head 1201, which has none.
        for (String id : new String[]{"901", "1001", "1101"}) db.Delete_Members(id);
        // With no located heads the list is empty, and a search finds nothing.
        Activity none = launch(Member_Location.class, null);
        ((TextView) none.findViewById(R.id.search_et)).setText("a");
        // The search runs on an empty list without error and still finds nothing.
        assertEquals(0, none.<RecyclerView>findViewById(R.id.my_recycler_view).getAdapter().getItemCount());
        // Around 10.0N 76.0E: 1 deg west, 0.3 deg south, 0.05 deg north, 0.1 deg east.
        String[][] heads = {{"West", "10.0", "75.0"}, {"South", "9.7", "76.0"}, {"North", "10.05", "76.0"}, {"East", "10.0", "76.1"}};
        for (String[] h : heads) {
            // The sixth argument, relation_id, is "1", so each of the four inserted rows is a head
            // with del_status "0". The name is used as the id, the family and the name.
            db.Member_Insert(h[0], h[0], h[0], h[0], "", "1", "", "1", "", "", "", "", "1", "", "", "", "", "", "", "", "", "", "", "", "", h[1], h[2], "1", "0");
        }
        db.close();
        // No saved location yet: the screen still opens, with the distances from 0,0.
        assertEquals(4, launch(Member_Location.class, null).<RecyclerView>findViewById(R.id.my_recycler_view).getAdapter().getItemCount());

        SharedPrefsUtils.set_latitude(app, "10.0");
        SharedPrefsUtils.set_longitude(app, "76.0");
        // Distances are measured from 10.0N, 76.0E.
        RecyclerView list = launch(Member_Location.class, null).findViewById(R.id.my_recycler_view);
        // A degree of longitude shrinks by cos(latitude). At 10N, 0.1 degrees east is about 10.9
        // km, while 0.3 degrees south is about 33.4 km and 0.05 degrees north is about 5.6 km.
        assertEquals(Arrays.asList("North", "East", "South", "West"), texts(list, R.id.parish_adapter_txt));
        // The fraction is dropped: 5.6 becomes "5", 10.9 becomes "10", 33.4 becomes "33", and 1
        // degree west, about 109.5 km, becomes "109".
        assertEquals(Arrays.asList("5 KM", "10 KM", "33 KM", "109 KM"), texts(list, R.id.parish_address_adapter_txt));
    }

    private Activity launch(Class<? extends Activity> screen, String hofId) throws Exception {
        // Screens that are not opened for one member get a null hof_id.
        return AppHost.launch(new Intent(app, screen).putExtra("hof_id", hofId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Runs the tasks on the main looper after the click, so any handler or dialog the click
        // posts is in place before the caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // The menu item is run through the toolbar's menu by its id, the same way a tap on the
        // item would run it. The looper is then idled so that dialogs and started intents are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the entries of the chooser dialog just shown, taps one and returns the intent it started. */
    private static Intent choose(Activity activity, List<String> entries, int tap) {
        // Needs a dialog shown just before, and takes the first ListView in that dialog's window.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        List<String> shown = new ArrayList<>();
        // Each entry is compared as its string value, so the entries must render as the plain
        // numbers.
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add(String.valueOf(list.getAdapter().getItem(i)));
        assertEquals(entries, shown);
        // Taps the entry at position tap, passing that position as the row id too. No row view is
        // given.
        list.performItemClick(null, tap, tap);
        // Returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows of the shared birthday / anniversary / blood list as "name date-or-group". */
    private static List<String> pairs(RecyclerView rv) {
        // In this list, family_relation holds the member's name and family_mem_name holds the date
        // or group. Trimming removes the trailing space when the value is empty, as it is for
        // member 908's blood group.
        List<String> names = texts(rv, R.id.family_relation), values = texts(rv, R.id.family_mem_name), out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add((names.get(i) + " " + values.get(i)).trim());
        return out;
    }
}
