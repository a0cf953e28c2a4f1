/*
 * Wraps one private SharedPreferences file, with a typed setter and getter per key; the private
 * put and get helpers carry every plain string value. Writes use apply(), so a later read in the
 * same process sees the value at once while the disk write happens in the background. Missing
 * strings read back as "" (coordinates as "0.0") and missing booleans as false, so callers test
 * for empty rather than null.
 */
package com.allelia.sharon_mtc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in the "login" file: the logged-in user, the session, the FCM token,
 * the last location and the modified date of each synced section.
 */
public class SharedPrefsUtils {

    /**
     * The file name is also the key of the logged-in flag inside it; the two do not clash, since
     * keys live inside the file.
     */
    private static final String PREFS_NAME = "login";

    /**
     * getSharedPreferences returns the same cached instance for a name within a process, so
     * calling it on every access is a lookup, not a reload.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // Each call opens and applies its own edit, so setting several fields in a row makes one
        // background write per field.
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // A key that was never written and a key written as "" look the same to callers.
        return prefs(context).getString(key, "");
    }

    // user______________________________________
    public static void setLogin(Context context, boolean login) {
        prefs(context).edit().putBoolean("login", login).apply();
    }

    public static boolean getLogin(Context context) {
        // Defaults to false, so a fresh install reads as logged out.
        return prefs(context).getBoolean("login", false);
    }

    public static void setUser_id(Context context, String id) {
        put(context, "user_id", id);
    }

    public static String getUser_id(Context context) {
        return get(context, "user_id");
    }

    public static void setUserHead_id(Context context, String headId) {
        put(context, "user_head_id", headId);
    }

    public static void setUsername(Context context, String name) {
        put(context, "username", name);
    }

    public static String getUsername(Context context) {
        return get(context, "username");
    }

    public static void setUserphone(Context context, String phone) {
        put(context, "userphone", phone);
    }

    public static String getUserphone(Context context) {
        return get(context, "userphone");
    }

    public static void setPrayerGroup(Context context, String prayerGroup) {
        put(context, "prayer_group", prayerGroup);
    }

    public static String getPrayerGroup(Context context) {
        return get(context, "prayer_group");
    }

    public static void setPrayerGroupId(Context context, String prayerGroupId) {
        put(context, "prayer_group_id", prayerGroupId);
    }

    public static void setProfile_pic(Context context, String profilePic) {
        put(context, "profile_pic", profilePic);
    }

    public static String getProfile_pic(Context context) {
        return get(context, "profile_pic");
    }

    public static void setFamily_pic(Context context, String familyPic) {
        put(context, "family_pic", familyPic);
    }

    public static void setSessionId(Context context, String sessionId) {
        put(context, "session_id", sessionId);
    }

    public static String getSessionId(Context context) {
        return get(context, "session_id");
    }

    public static void setFcm(Context context, String token) {
        put(context, "fcm", token);
    }

    public static String getFcm(Context context) {
        return get(context, "fcm");
    }

    // location: the set_ and get...Preference names share one key each_____________
    public static void set_latitude(Context context, String latitude) {
        put(context, "latitude", latitude);
    }

    public static void set_longitude(Context context, String longitude) {
        put(context, "longitude", longitude);
    }

    public static String getStringLatitudePreference(Context context) {
        // The fallback is the text "0.0" rather than "", so it still parses with
        // Double.parseDouble when nothing was saved.
        return prefs(context).getString("latitude", "0.0");
    }

    public static String getStringLongitudePreference(Context context) {
        return prefs(context).getString("longitude", "0.0");
    }

    // show_year arrives as "1" (show the year of birthdays and anniversaries) or "0"
    public static void setShowYear(Context context, String showYear) {
        // Only the exact string "1" stores true; "0", any other text and null all store false.
        prefs(context).edit().putBoolean("show_year", "1".equals(showYear)).apply();
    }

    public static boolean getShowYear(Context context) {
        return prefs(context).getBoolean("show_year", false);
    }

    // section dates______________________________
    public static void set_news_event_server(Context context, String date) {
        // News and flash news each keep two dates under separate keys, a _server one and a _date
        // one, while every other section keeps a single date.
        put(context, "news_event_server", date);
    }

    public static String get_news_event_server(Context context) {
        return get(context, "news_event_server");
    }

    public static void set_news_event_date(Context context, String date) {
        put(context, "news_event_date", date);
    }

    public static String get_news_event_date(Context context) {
        return get(context, "news_event_date");
    }

    public static void set_flashnews_server(Context context, String date) {
        put(context, "flashnews_server", date);
    }

    public static String get_flashnews_server(Context context) {
        return get(context, "flashnews_server");
    }

    public static void set_flashnews_date(Context context, String date) {
        put(context, "flashnews_date", date);
    }

    public static String get_flashnews_date(Context context) {
        return get(context, "flashnews_date");
    }

    public static void set_lectionary_date(Context context, String date) {
        put(context, "lectionary_date", date);
    }

    public static String get_lectionary_date(Context context) {
        return get(context, "lectionary_date");
    }

    /**
     * The directory's date lives under directory_date although the methods are named setDirectory
     * and getDirectory. AutoUpdateTest compares it with the server's members date.
     */
    public static void setDirectory(Context context, String date) {
        put(context, "directory_date", date);
    }

    public static String getDirectory(Context context) {
        return get(context, "directory_date");
    }

    public static void set_AchansMessage_date(Context context, String date) {
        put(context, "achans_message_date", date);
    }

    public static String get_AchansMessage_date(Context context) {
        return get(context, "achans_message_date");
    }

    public static void setParish_date(Context context, String date) {
        put(context, "parish_date", date);
    }

    public static String getParish_date(Context context) {
        return get(context, "parish_date");
    }

    public static void set_Committee_date(Context context, String date) {
        put(context, "committee_date", date);
    }

    public static String get_Committee_date(Context context) {
        return get(context, "committee_date");
    }

    public static void set_events_date(Context context, String date) {
        put(context, "events_date", date);
    }

    public static String get_events_date(Context context) {
        return get(context, "events_date");
    }

    public static void set_worship_date(Context context, String date) {
        put(context, "worship_date", date);
    }

    public static String get_worship_date(Context context) {
        return get(context, "worship_date");
    }

    public static void set_church_history_date(Context context, String date) {
        put(context, "church_history_date", date);
    }

    public static String get_church_history_date(Context context) {
        return get(context, "church_history_date");
    }

    /**
     * Clears every preference: the session has ended and the user must log in again.
     */
    public static void removePreference(Context context) {
        // This also wipes every section date and the FCM token, so each section reads as never
        // synced afterwards. The sync test expects the directory date to read "" right after a
        // rejected session.
        prefs(context).edit().clear().apply();
    }
}
