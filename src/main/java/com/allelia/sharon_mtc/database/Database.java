/*
 * Holds a local SQLite store: it defines column names and create scripts for twelve tables, then
 * offers insert, update, delete and query methods that return a row id, a row count or a Cursor. A
 * caller builds it with a Context, which sets the shared static DB_PATH, then calls openToRead or
 * openToWrite. Either one assigns sqLiteHelper and sqLiteDatabase, which every data method uses,
 * and close releases them. openToRead first copies a bundled asset database into place when no
 * readable file exists. Member rows keep precomputed sines and cosines of latitude and longitude
 * so the proximity queries can rank rows inside SQL.
 */
package com.allelia.sharon_mtc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Each column constant below must match the spelling in the create scripts exactly. ContentValues
 * keys and query column lists go to SQLite as given, so a mismatch only fails at run time.
 */
public class Database {
    /**
     * Passed to every SQLiteHelper built here. SQLiteOpenHelper runs onCreate when the stored
     * version of the opened file is 0.
     */
    public static final int MYDATABASE_VERSION = 1;
    /**
     * Used both as the database file name, resolved into DB_PATH by the constructor, and as the
     * asset name that copyDataBase reads. The bundled asset must therefore carry this exact name.
     */
    public static final String MYDATABASE_NAME = "CHURCH.sqlite";
    public static final String MYDATABASE_TABLE_MEMBERS = "MEMBERS";
    public static final String MYDATABASE_TABLE_DirectorymapIndex = "directory_map_index";

    public static final String MYDATABASE_TABLE_LECTIONARY = "LECTIONARY";

    public static final String MYDATABASE_TABLE_SPECIALOCCASION = "SPECIALOCCASION";
    public static final String MYDATABASE_TABLE_ACHANS_MESSAGES = "MESSAGES";
    public static final String MYDATABASE_TABLE_COMMITTEE = "COMMITTEE";
    public static final String MYDATABASE_TABLE_CHURCH_HISTORY = "CHURCH_HISTORY";
    public static final String MYDATABASE_TABLE_PARISH = "PARISH";
    public static final String MYDATABASE_TABLE_NEWS_EVENTS = "NEWS_EVENTS";
    public static final String MYDATABASE_TABLE_FLASHNEWS = "FLASHNEWS";
    public static final String MYDATABASE_TABLE_WORSHIPTIME = "WORSHIPTIME";
    public static final String MYDATABASE_TABLE_EVENT = "EVENTS";

    /**
     * In MEMBERS this column holds the id the caller supplies. In LECTIONARY, SPECIALOCCASION and
     * directory_map_index the same name is an autoincrement key, which the lectionary queries sort
     * on.
     */
    public static final String ID = "id";
    public static final String MONTH = "month";
    /**
     * KEY and VALUE are the two data columns of directory_map_index, and update_directory_mapindex
     * matches rows on KEY.
     */
    public static final String KEY = "parishmap_key";
    public static final String VALUE = "parishmap_value";
    public static final String DATE = "date";
    /**
     * Shared by LECTIONARY and SPECIALOCCASION, and spelled exactly as in both create scripts.
     */
    public static final String TITTLE = "tittle";



    /**
     * Columns of the MESSAGES table. That table has no key, so each insert_message call adds
     * another row.
     */
    public static final String ACHANS_MESSAGE_ID = "message_id";
    public static final String VICAR_MESSAGE = "vicar_message";
    public static final String ASST_VICAR_MESSAGE = "asst_vicar_message";
    public static final String METROPOLITAN_MESSAGE = "metropolitan_message";
    public static final String DIOCESAN_MESSAGE = "diocesan_message";
    public static final String ACHANS_MESSAGE_MODIFIED = "message_last_modified";

    public static final String COMMITTEE_MEM_ID = "committee_mem_id";
    public static final String COMMITTEE_MEM_NAME = "committee_mem_name";
    public static final String COMMITTEE_MEM_PHONE = "committee_mem_phone";
    public static final String COMMITTEE_MEM_PHONE1 = "committee_mem_phone1";
    public static final String COMMITTEE_MEM_EMAIL1 = "committee_mem_email1";
    public static final String COMMITTEE_MEM_EMAIL2 = "committee_mem_email2";
    public static final String COMMITTEE_CAT_ID = "committee_cat_id";
    public static final String COMMITTEE_CAT_NAME = "committee_cat_name";
    public static final String COMMITTEE_CAT_MESSAGE = "committee_cat_message";
    public static final String COMMITTEE_CAT_POS_ID = "committee_cat_pos_id";
    public static final String COMMITTEE_CAT_POS_NAME = "committee_cat_pos_name";
    /**
     * These three sort columns are combined by getCommitteeMembers in the order category,
     * position, member.
     */
    public static final String COMMITTEE_MEM_SORT_ORDER = "committee_mem_sort";
    public static final String COMMITTEE_CAT_SORT_ORDER = "committee_cat_sort_order";
    public static final String COMMITTEE_CAT_POS_SORT_ORDER = "committee_cat_pos_sort_order";

    public static final String CHURCH_HIST_ID = "church_hist_id";
    public static final String CHURCH_HIST_CONTENT = "church_hist_content";
    public static final String CHURCH_MESSAGE = "church_message";
    public static final String CHURCH_HIST_LAST_MODIFIED = "church_hist_last_modified";


    public static final String PARISH_ID = "parish_id";
    public static final String PARISH_NAME = "parish_name";
    public static final String PARISH_VICAR_ID = "parish_vicar_id";
    public static final String PARISH_ASST_VICAR_ID = "parish_asst_vicar_id";
    public static final String PARISH_ADDRESS = "parish_address";
    public static final String PARISH_IMAGE = "parish_image";
    public static final String PARISH_METROPOLITAN_IMG = "metropolitan_img";
    public static final String PARISH_DIOCESAN_BISHOP_IMG = "diocesan_bishop_img";
    public static final String PARISH_WEBSITE = "parish_website";
    public static final String PARISH_EMAIL = "parish_email";
    public static final String PARISH_PHONE = "parish_phone";
    public static final String PARISH_PHONE1 = "parish_phone1";
    public static final String PARISH_LANDLINE1 = "parish_landline1";
    public static final String PARISH_LANDLINE2 = "parish_landline2";
    /**
     * Parish coordinates are kept only as plain values. Unlike MEMBERS, there are no trigonometric
     * columns here; get_Parish_Location returns the two values as they were stored.
     */
    public static final String PARISH_LATITUDE = "parish_latitude";
    public static final String PARISH_LONGITUDE = "parish_longitude";
    public static final String PARISH_MODIFIED = "parish_last_modified";
    public static final String PARISH_METROPOLITAN = "metropolitan";
    public static final String PARISH_DIOCESAN_BISHOP = "diocesan_bishop";

    public static final String LESSON1 = "lesson1";
    public static final String GOSPEL1 = "gospel1";
    public static final String READING1 = "reading1";
    public static final String LESSON2 = "lesson2";
    public static final String GOSPEL2 = "gospel2";
    public static final String READING2 = "reading2";
    /**
     * Used only by the SPECIALOCCASION table, which pairs a title with its readings text.
     */
    public static final String READINGS = "readings";

    public static final String NEWS_ID="news_id";
    public static final String NEWS_DATE="news_date";
    public static final String NEWS_YEAR="news_year";
    public static final String NEWS_TITLE="news_title";
    public static final String NEWS_CONTENT="news_content";
    /**
     * get_news sorts on this column in descending order.
     */
    public static final String NEWS_TIME_STAMP="news_time_stamp";
    public static final String NEWS_LAST_UPDATED="news_last_updated";

    public static final String FLASH_ID="flash_id";
    public static final String FLASH_CONTENT="flash_content";
    /**
     * get_flashnews returns only the rows whose status equals '1'.
     */
    public static final String FLASH_STATUS="flash_status";
    public static final String FLASH_LAST_UPDATED="flash_last_updated";

    public static final String WORSHIP_ID="worship_id";
    public static final String WORSHIP_TITLE="worship_title";
    public static final String WORSHIP_DAY="worship_day";
    public static final String WORSHIP_TIME="worship_time";
    /**
     * The value matches the column named in SCRIPT_CREATE_WORSHIP, so renaming one means renaming
     * the other.
     */
    public static final String WORSHIP_LAST_MODIFIED="worship_last_";

    /**
     * These names repeat the values of ID and DATE but refer to columns of the EVENTS table, which
     * has its own create script.
     */
    public static final String EVENT_ID="id";
    public static final String EVENT_TITLE="title";
    public static final String EVENT_DATE="date";
    public static final String EVENT_LAST_UPDATED="last_updated";

    public static final String FAMILY_ID="family_id";
    public static final String FAMILY_NAME="family_name";
    public static final String NAME="name";
    public static final String GENDER="gender";
    /**
     * The value '1' is what getHeadMember, getallHofMembers, queueAllMembersHaveLocation and both
     * distance queries select. The value '2' is what getSpouseMember selects.
     */
    public static final String RELATION_ID="relation_id";
    public static final String RELATIONSHIP="relationship";
    /**
     * get_allFamily orders the members of a family on this column.
     */
    public static final String SORT_ORDER="sort_order";
    public static final String MOBILE="mobile";
    public static final String TELEPHONE="telephone";
    public static final String EMAIL="email";
    public static final String PROFESSION="profession";
    public static final String PRAYER_GROUP_ID="prayer_group_id";
    public static final String PRAYER_GROUP="prayer_group";
    public static final String ADDRESS1="address1";
    public static final String ADDRESS2="address2";
    public static final String CITY="city";
    public static final String POST_OFFICE="post_office";
    public static final String PINCODE="pincode";
    public static final String DOB="dob";
    public static final String WEDDING="wedding";
    public static final String BLOOD_GROUP="blood_group";
    public static final String HOME_PARISH="home_parish";
    public static final String IMAGE="image";
    public static final String FAMILY_PHOTO="family_photo";
    public static final String LAT="lat";
    public static final String LON="lon";
    /**
     * Member_Insert and Member_Update fill these four columns from lat and lon, and
     * queueAllMembers and queueHeadsWithinDistance read them back. They hold empty strings when
     * lat is empty.
     */
    public static final String SIN_LAT_RAD="sin_lat_rad";
    public static final String SIN_LON_RAD="sin_lon_rad";
    public static final String COS_LAT_RAD="cos_lat_rad";
    public static final String COS_LON_RAD="cos_lon_rad";
    /**
     * getallMembers and getallMemberName select rows with '0', and getallExMembers selects rows
     * with '2'. The other member queries ignore this column.
     */
    public static final String DELSTATUS="del_status";
    public static final String LAST_MODIFIED="last_modified";
    /**
     * Static, so each new Database overwrites it. The helper reads it in checkDataBase and
     * copyDataBase.
     */
    public static String DB_PATH;


    /**
     * "string" is not a SQLite type keyword, so under SQLite's affinity rules these columns get
     * NUMERIC affinity. Number-like text such as "3" is stored as a number, and comparisons
     * against quoted literals like '1' still match it. Only this table, SPECIALOCCASION and
     * directory_map_index have an autoincrement key.
     */
    private static final String SCRIPT_CREATE_LECTIONARY =
            "create table "
                    + MYDATABASE_TABLE_LECTIONARY +
                    " (id integer primary key autoincrement, month string, date string, tittle string, lesson1 string, gospel1 string, reading1 string, " +
                    "lesson2 string, gospel2 string, reading2 string);";

    /**
     * Key/value pairs with an autoincrement id. Nothing makes parishmap_key unique, so repeated
     * inserts of one key coexist, and update_directory_mapindex then rewrites all of them.
     */
    private static final String SCRIPT_CREATE_DIRECTORYMAPINDEX =
            "create table "
                    + MYDATABASE_TABLE_DirectorymapIndex +
                    " (id integer primary key autoincrement, parishmap_key string, parishmap_value string);";

    /**
     * Titles may repeat here; get_specialoccasions() collapses them with GROUP BY.
     */
    private static final String SCRIPT_CREATE_SPECIALOCCASION =
            "create table "
                    + MYDATABASE_TABLE_SPECIALOCCASION +
                    " (id integer primary key autoincrement, tittle string, readings string);";

    /**
     * No key, so delete_parish followed by insert_parish is how this table is replaced; a second
     * insert without the delete gives two parish rows.
     */
    private static final String SCRIPT_CREATE_PARISH =
            "create table "
                    + MYDATABASE_TABLE_PARISH +
                    " (parish_id string, parish_name string, parish_vicar_id string, parish_asst_vicar_id string, parish_address string, " +
                    "parish_image string, parish_website string, parish_email string, parish_phone varchar, parish_phone1 varchar, parish_landline1 varchar, " +
                    "parish_landline2 varchar, metropolitan varchar, diocesan_bishop varchar, metropolitan_img varchar, diocesan_bishop_img varchar, " +
                    "parish_latitude string, parish_longitude string, parish_last_modified string);";

    /**
     * No key. getachenMessage returns every row present.
     */
    private static final String SCRIPT_CREATE_MESSAGES =
            "create table "
                    + MYDATABASE_TABLE_ACHANS_MESSAGES +
                    " (message_id string, vicar_message string, asst_vicar_message string, " +
                    "metropolitan_message string, diocesan_message string, message_last_modified string);";

    /**
     * Category, position and member details are flattened into one row per member.
     * getDistinctCommittee therefore has to group to list the categories.
     */
    private static final String SCRIPT_CREATE_COMMITTEE =
            "create table "
                    + MYDATABASE_TABLE_COMMITTEE +
                    " (committee_mem_id string, committee_mem_name string, committee_mem_phone text, committee_mem_phone1 text, " +
                    "committee_mem_email1 string, committee_mem_email2 string, committee_mem_sort string, committee_cat_id string, committee_cat_name string, " +
                    "committee_cat_message text, committee_cat_pos_id string, committee_cat_sort_order string, committee_cat_pos_sort_order string, " +
                    "committee_cat_pos_name string);";

    /**
     * Member ids are plain columns with no uniqueness rule. Member_Update, Delete_Members and
     * getMember act on every row that carries the given id.
     */
    private static final String SCRIPT_CREATE_DIRECTORY =
            "create table "
                    + MYDATABASE_TABLE_MEMBERS +
                    " (id string,family_id string,family_name string,name string,gender string,relation_id string, relationship string, " +
                    "sort_order string,mobile text,telephone text,email string,profession string," +
                    "prayer_group_id string,prayer_group string,address1 string, address2 string," +
                    "city string,post_office string,pincode string,dob string,wedding string," +
                    "blood_group string,home_parish string,image string,family_photo string," +
                    "lat string, lon string, sin_lat_rad string, sin_lon_rad string, cos_lat_rad string, cos_lon_rad string, " +
                    "del_status string, last_modified string);";

    /**
     * No key. DeleteHistory clears every row.
     */
    private static final String SCRIPT_CREATE_CHURCH_HISTORY =
            "create table "
                    + MYDATABASE_TABLE_CHURCH_HISTORY +
                    " (church_hist_id string, church_hist_content text, church_message text, church_hist_last_modified string);";

    /**
     * news_id is not unique in the schema, so update_news and delete_news affect all rows with
     * that id.
     */
    private static final String SCRIPT_CREATE_NEWSEVENT =
            "create table "
                    + MYDATABASE_TABLE_NEWS_EVENTS +
                    " (news_id string, news_date string, news_year string, news_title string, " +
                    "news_content string, news_time_stamp string, news_last_updated string);";

    /**
     * flash_status decides visibility through get_flashnews.
     */
    private static final String SCRIPT_CREATE_FLASHNEWS =
            "create table "
                    + MYDATABASE_TABLE_FLASHNEWS +
                    " (flash_id string,flash_content string, flash_status string, flash_last_updated string);";

    /**
     * The last column name ends in an underscore and matches WORSHIP_LAST_MODIFIED.
     */
    private static final String SCRIPT_CREATE_WORSHIP =
            "create table "
                    + MYDATABASE_TABLE_WORSHIPTIME +
                    " (worship_id string,worship_title string, worship_day string, worship_time string, worship_last_ string);";

    /**
     * Shares the column names id and date with other tables, but this is a separate EVENTS table.
     */
    private static final String SCRIPT_CREATE_EVENTS =
            "create table "
                    + MYDATABASE_TABLE_EVENT +
                    " (id string,title string, date string, last_updated string);";


    /**
     * Stores the Context for the helper and asset access, and resolves the absolute path of the
     * database file into the static DB_PATH. It does not open anything.
     */
    public Database(Context ctx) {
        this.context = ctx;
        DB_PATH=ctx.getDatabasePath(MYDATABASE_NAME).toString();
    }
    /**
     * Assigned by openToRead or openToWrite. close dereferences it, so close must come after one
     * of those calls.
     */
    private SQLiteHelper sqLiteHelper;
    /**
     * The open connection used by every insert, update, delete and query method below.
     */
    private SQLiteDatabase sqLiteDatabase;
    private Context context;


    /**
     * Inner, non-static class, so it reaches the outer context field that copyDataBase uses for
     * assets.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {


        public SQLiteHelper(Context context, String databaseName,
                            SQLiteDatabase.CursorFactory factory, int version) {
            super(context, databaseName, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SCRIPT_CREATE_DIRECTORY);
            db.execSQL(SCRIPT_CREATE_DIRECTORYMAPINDEX);
            db.execSQL(SCRIPT_CREATE_LECTIONARY);
            db.execSQL(SCRIPT_CREATE_SPECIALOCCASION);
            db.execSQL(SCRIPT_CREATE_MESSAGES);
            db.execSQL(SCRIPT_CREATE_PARISH);
            db.execSQL(SCRIPT_CREATE_COMMITTEE);
            db.execSQL(SCRIPT_CREATE_NEWSEVENT);
            db.execSQL(SCRIPT_CREATE_CHURCH_HISTORY);
            db.execSQL(SCRIPT_CREATE_FLASHNEWS);
            db.execSQL(SCRIPT_CREATE_WORSHIP);
            db.execSQL(SCRIPT_CREATE_EVENTS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Probes for an existing, openable database file at DB_PATH without creating one.
         */
        private boolean checkDataBase()
        {
            SQLiteDatabase checkDB =null;

            try
            {
                // A read-only open fails when no file exists at DB_PATH. The exception is dropped
                // and checkDB stays null, which the return turns into false.
                checkDB = SQLiteDatabase.openDatabase(DB_PATH, null,SQLiteDatabase.OPEN_READONLY);

            }catch (Exception e){

            }
            // The probe connection is closed at once; only the boolean result is kept.
            if (checkDB != null)
            {
                checkDB.close();
            }

            // Evaluates to true exactly when the read-only open returned a database.
            return checkDB != null ? true:false;

        }

        // Copies the bundled database from the assets when none exists yet.
        public void createDataBase() throws IOException
        {
            // When the probe finds a file, whatever that file holds is kept and the asset is not
            // copied again.
            boolean dbExist = this.checkDataBase();

            if (!dbExist)
            {
                // Makes the helper create the file, and with it the database directory, so
                // FileOutputStream in copyDataBase has an existing folder to write into. onCreate
                // also runs here, but the copy replaces the result.
                this.getReadableDatabase();

                try
                {
                    // A copy failure is rethrown below as an Error. Error is not an IOException,
                    // so the IOException handler in openToRead does not catch it and it reaches
                    // the caller.
                    copyDataBase( );


                }
                catch (IOException e)
                {
                    // The original IOException is not attached as a cause, so only this message
                    // survives.
                    throw new Error("Error copying database");

                }
            }
        }

        private void copyDataBase( ) throws IOException
        {
            // Closes the helper's connection before the file is overwritten, so the overwrite does
            // not happen under an open connection. openToRead reopens the file afterwards with
            // getReadableDatabase.
            SQLiteDatabase sDb = this.getReadableDatabase();
            sDb.close();
            // Reads the bundled asset whose name equals the database file name.
            InputStream myInput = context.getAssets().open( MYDATABASE_NAME );
            // Opening the stream truncates the file at DB_PATH, so every byte of the new file
            // comes from the asset.
            OutputStream myOutput = new FileOutputStream(DB_PATH);
            // The copy moves 1024 bytes at a time; a 2500-byte asset is written as 1024, 1024,
            // then 452 bytes.
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the asset, which stops the loop. Only the first length
            // bytes of the buffer are written, so the short last chunk carries no stale bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            // The output is flushed and closed before the input. If write or read throws, neither
            // close runs and the exception goes up to createDataBase.
            myOutput.close();
            myInput.close();

        }

    }

    /**
     * Builds a fresh helper on each call and opens a writable connection. It never copies the
     * asset. On a device with no file, this creates empty tables through onCreate, and a later
     * openToRead then finds the file and skips the copy.
     */
    public Database openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        // Throws if the file cannot be opened for writing, and sqLiteDatabase keeps its previous
        // value in that case.
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Like openToWrite, but first makes sure the bundled asset has been copied into place when no
     * openable file exists.
     */
    public Database openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
                MYDATABASE_VERSION);
        try {
            // The asset copy has to finish before the open below, so the connection sees the
            // copied file rather than the empty schema onCreate would make.
            sqLiteHelper.createDataBase();
        } catch (IOException e) {
        }

        // getReadableDatabase normally returns a writable connection and falls back to read-only
        // only when writing is impossible, so the write methods usually still work after
        // openToRead.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    /**
     * Closes the connection held by the current helper; sqLiteDatabase must not be used afterwards
     * until another open call.
     */
    public void close() {
        sqLiteHelper.close();
    }

    /**
     * Inserts one member row and returns SQLiteDatabase.insert's row id, or -1 when the insert
     * fails. Arguments are positional, and their order (profession before mobile, home_parish
     * before blood_group, last_modified before del_status) differs from the column order in the
     * create script. There is no key, so inserting an id twice gives two rows.
     */
    public long Member_Insert(String id, String familyid,String familyName,String name,String gender, String relation_id
            ,String relationship,String sort_order,String profession
            ,String mobile,String telephone,String email,String prayer_group_id,String prayer_group
            ,String address1,String address2,String city,String post_office,String pincode,String dob
            ,String wedding,String home_parish,String blood_group,String image,String family_photo,String lat,String lon,String last_modified,String del_status) {
        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(FAMILY_ID, familyid);
        values.put(FAMILY_NAME, familyName);
        values.put(NAME, name);
        values.put(GENDER, gender);
        values.put(RELATION_ID, relation_id);
        values.put(RELATIONSHIP, relationship);
        values.put(SORT_ORDER, sort_order);
        values.put(MOBILE, mobile);
        values.put(TELEPHONE, telephone);
        values.put(EMAIL, email);
        values.put(PROFESSION, profession);
        values.put(PRAYER_GROUP_ID, prayer_group_id);
        values.put(PRAYER_GROUP, prayer_group);
        values.put(ADDRESS1, address1);
        values.put(ADDRESS2, address2);
        values.put(CITY, city);
        values.put(POST_OFFICE, post_office);
        values.put(PINCODE, pincode);
        values.put(DOB, dob);
        values.put(WEDDING, wedding);
        values.put(HOME_PARISH, home_parish);
        values.put(BLOOD_GROUP, blood_group);
        values.put(IMAGE, image);
        values.put(FAMILY_PHOTO, family_photo);
        values.put(LAT,lat);
        values.put(LON,lon);
        // Precomputed trigonometric terms used by the distance queries
        if(lat.equals("")){
            // lat must not be null, since equals is called on it. When lat is empty, the four
            // trigonometric columns get empty strings; queueAllMembers skips such rows through its
            // lat != '' filter.
            values.put(COS_LAT_RAD,"");
            values.put(SIN_LAT_RAD,"");
            values.put(COS_LON_RAD,"");
            values.put(SIN_LON_RAD,"");
        }else {
            // Whenever lat is non-empty, both lat and lon must parse as doubles, or
            // NumberFormatException escapes before anything is written. For lat "9.5", deg2rad
            // gives about 0.16581, so cos_lat_rad is about 0.98629 and sin_lat_rad about 0.16505.
            values.put(COS_LAT_RAD, Math.cos(deg2rad(Double.parseDouble(lat))));
            values.put(SIN_LAT_RAD, Math.sin(deg2rad(Double.parseDouble(lat))));
            values.put(COS_LON_RAD, Math.cos(deg2rad(Double.parseDouble(lon))));
            values.put(SIN_LON_RAD, Math.sin(deg2rad(Double.parseDouble(lon))));
        }
        values.put(LAST_MODIFIED,last_modified);
        values.put(DELSTATUS,del_status);
        // Uses the connection opened by openToRead or openToWrite.
        return sqLiteDatabase.insert(MYDATABASE_TABLE_MEMBERS, null, values);
    }
    /**
     * Converts degrees to radians by multiplying by pi over 180. For example, 180 gives pi and 90
     * gives about 1.5708.
     */
    public static double deg2rad(double degrees) {
        return degrees * Math.PI / 180.0;
    }
    /**
     * Rewrites every column of the rows whose id equals the given id, including id itself with the
     * same value. It returns the number of rows changed, widened from int to long, which is 0 when
     * no row has that id. It recomputes the trigonometric columns exactly as Member_Insert does
     * and has the same precondition on lat and lon.
     */
    public long Member_Update(String id, String familyid,String familyName,String name,String gender, String relation_id
            ,String relationship,String sort_order,String profession
            ,String mobile,String telephone,String email,String prayer_group_id,String prayer_group
            ,String address1,String address2,String city,String post_office,String pincode,String dob
            ,String wedding,String home_parish,String blood_group,String image,String family_photo,String lat,String lon,String last_modified,String del_status) {
        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(FAMILY_ID, familyid);
        values.put(FAMILY_NAME, familyName);
        values.put(NAME, name);
        values.put(GENDER, gender);
        values.put(RELATION_ID, relation_id);
        values.put(RELATIONSHIP, relationship);
        values.put(SORT_ORDER, sort_order);
        values.put(MOBILE, mobile);
        values.put(TELEPHONE, telephone);
        values.put(EMAIL, email);
        values.put(PROFESSION, profession);
        values.put(PRAYER_GROUP_ID, prayer_group_id);
        values.put(PRAYER_GROUP, prayer_group);
        values.put(ADDRESS1, address1);
        values.put(ADDRESS2, address2);
        values.put(CITY, city);
        values.put(POST_OFFICE, post_office);
        values.put(PINCODE, pincode);
        values.put(DOB, dob);
        values.put(WEDDING, wedding);
        values.put(HOME_PARISH, home_parish);
        values.put(BLOOD_GROUP, blood_group);
        values.put(IMAGE, image);
        values.put(FAMILY_PHOTO, family_photo);
        values.put(LAT,lat);
        values.put(LON,lon);
        if(lat.equals("")){
            values.put(COS_LAT_RAD,"");
            values.put(SIN_LAT_RAD,"");
            values.put(COS_LON_RAD,"");
            values.put(SIN_LON_RAD,"");
        }else {
            values.put(COS_LAT_RAD, Math.cos(deg2rad(Double.parseDouble(lat))));
            values.put(SIN_LAT_RAD, Math.sin(deg2rad(Double.parseDouble(lat))));
            values.put(COS_LON_RAD, Math.cos(deg2rad(Double.parseDouble(lon))));
            values.put(SIN_LON_RAD, Math.sin(deg2rad(Double.parseDouble(lon))));
        }
        values.put(LAST_MODIFIED,last_modified);
        values.put(DELSTATUS,del_status);
        // The id is passed as a bound argument, so its text is never parsed as SQL.
        return sqLiteDatabase.update(MYDATABASE_TABLE_MEMBERS, values,ID+" = ?", new String[]{String.valueOf(id)});
    }



    /**
     * Returns the other members of the same family: rows with the given family id but a different
     * member id, sorted by sort_order ascending. Rows of every del_status are included.
     */
    public Cursor get_allFamily(String familyID, String id) {

        String[] columns = {ID, FAMILY_ID, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON, PROFESSION, FAMILY_NAME, HOME_PARISH};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, FAMILY_ID+" = ?" + " AND " + ID + " != ?", new String[]{String.valueOf(familyID), String.valueOf(id)}, null, null, SORT_ORDER+" ASC");

    }


    /**
     * Returns every row with relation_id '1', whatever its del_status, sorted by name.
     */
    public Cursor getallHofMembers() {

        String[] columns = {ID, FAMILY_ID, FAMILY_NAME, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,RELATION_ID +"='1'" , null, null, null, NAME+" ASC");

    }
    /**
     * Same columns and order as getallHofMembers, but filtered on del_status '0' instead of
     * relation.
     */
    public Cursor getallMembers() {

        String[] columns = {ID, FAMILY_ID, FAMILY_NAME, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,DELSTATUS+"='0'" , null, null, null, NAME+" ASC");

    }
    /**
     * Same as getallMembers but for rows with del_status '2'.
     */
    public Cursor getallExMembers() {

        String[] columns = {ID, FAMILY_ID, FAMILY_NAME, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,DELSTATUS+"='2'" , null, null, null, NAME+" ASC");

    }




    // distance_acos is the cosine of the angular distance, so larger values are closer
    public Cursor queueAllMembers(double cosLatitudeRad, double sinLatitudeRad, double cosLongitudeRad, double sinLongitudeRad) {
        // Computes sin(a1)sin(a2) + cos(a1)cos(a2)(sin(b1)sin(b2) + cos(b1)cos(b2)), where a is
        // latitude and b is longitude. The bracket equals cos(b1 - b2), so the whole expression is
        // the spherical law of cosines. For the point itself it gives sin² + cos² = 1. The four
        // doubles are joined into the SQL text in Java's decimal form.
        String query = "SELECT * ," +
                "(" + sinLatitudeRad + "*\"sin_lat_rad\"" +
                "+" + cosLatitudeRad + "*\"cos_lat_rad\"*" +
                "(" + sinLongitudeRad + "*\"sin_lon_rad\"+" +
                cosLongitudeRad + "*\"cos_lon_rad\")) AS \"distance_acos\"" +
                " FROM MEMBERS " +
                "where relation_id = '1' " + "AND" + " lat != '' " +
                "ORDER BY \"distance_acos\" DESC ";
        // Returns every stored column plus distance_acos, for rows with relation_id '1' and a
        // non-empty lat. No del_status filter applies.
        return sqLiteDatabase.rawQuery(query, null);
    }

    /**
     * Looks a member up by exact id. Several rows can come back because ids are not unique in the
     * schema.
     */
    public Cursor getMember(String id) {
        String[] columns = {ID, FAMILY_ID, FAMILY_NAME, PROFESSION, GENDER, HOME_PARISH, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, POST_OFFICE, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,ID+" = ?" , new String[]{String.valueOf(id)}, null, null, null);

    }



  /**
   * Rows of the given family with relation_id '1', in storage order.
   */
  public Cursor getHeadMember(String familyID) {

        String[] columns = {ID, FAMILY_ID, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, FAMILY_ID+" = ?" + " AND " + RELATION_ID + " = '1'", new String[]{String.valueOf(familyID)}, null, null, null);

    }

    /**
     * Rows of the given family with relation_id '2', in storage order.
     */
    public Cursor getSpouseMember(String familyID) {

        String[] columns = {ID, FAMILY_ID, NAME, RELATION_ID, RELATIONSHIP, SORT_ORDER, MOBILE, TELEPHONE, EMAIL, PRAYER_GROUP_ID, PRAYER_GROUP, ADDRESS1, ADDRESS2, CITY, PINCODE, DOB, WEDDING, BLOOD_GROUP, IMAGE, FAMILY_PHOTO, LAT, LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, FAMILY_ID+" = ?" + " AND " + RELATION_ID + " = '2'", new String[]{String.valueOf(familyID)}, null, null, null);

    }

    /**
     * Returns one row per distinct prayer_group name, taken from all members whatever their
     * del_status. Within each group, prayer_group_id comes from one of the group's rows.
     */
    public Cursor getDistinctPrayerGroup(){
        String[] columns = {PRAYER_GROUP_ID,PRAYER_GROUP};
        return sqLiteDatabase.query(true,MYDATABASE_TABLE_MEMBERS, columns, null, null, PRAYER_GROUP, null, null, null);
    }

    // Heads of family whose distance_acos exceeds the given threshold
    public Cursor queueHeadsWithinDistance(String distance, double cosLatitudeRad, double sinLatitudeRad, double cosLongitudeRad, double sinLongitudeRad) {
        // distance is a cosine threshold compared with the same expression as queueAllMembers, not
        // a length. For a radius r on a sphere of radius R, a caller would pass cos(r/R). It goes
        // into the SQL text unquoted, so it must be a numeric literal. The "(+" in the WHERE
        // clause is a unary plus with no effect.
        String query = "SELECT * ," +
                "(" + sinLatitudeRad + "*\"sin_lat_rad\"" +
                "+" + cosLatitudeRad + "*\"cos_lat_rad\"*" +
                "(" + sinLongitudeRad + "*\"sin_lon_rad\"+" +
                cosLongitudeRad + "*\"cos_lon_rad\")) AS \"distance_acos\"" +
                " FROM MEMBERS " +
                "WHERE (" + sinLatitudeRad + " * \"sin_lat_rad\" +" +
                cosLatitudeRad + "* \"cos_lat_rad\" * (+" +
                sinLongitudeRad + "* \"sin_lon_rad\" + " +
                cosLongitudeRad + "* \"cos_lon_rad\")) >" + distance + " AND relation_id = '1' " +
                "ORDER BY \"distance_acos\" DESC ";

        // No lat != '' filter is applied here. SQLite turns the empty trigonometric strings into 0
        // in arithmetic, so rows without coordinates score 0 and pass only when distance is below
        // 0.
        return sqLiteDatabase.rawQuery(query, null);
    }


    /**
     * Names, prayer groups and images of rows with del_status '0', sorted by name.
     */
    public Cursor getallMemberName(){
        String[] columns = {NAME,PRAYER_GROUP,IMAGE};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, DELSTATUS+"='0'", null, null, null, NAME+" ASC");
    }
    /**
     * Deletes every member row with the given id and returns how many were removed, which is 0
     * when none matched.
     */
    public int Delete_Members(String id) {
        return sqLiteDatabase.delete(MYDATABASE_TABLE_MEMBERS, ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Rows with relation_id '1' and a non-empty lat, grouped by id so that a duplicated id yields
     * a single row, sorted by name.
     */
    public Cursor queueAllMembersHaveLocation(){
        String[] columns = {ID,FAMILY_ID,NAME,RELATION_ID,RELATIONSHIP,SORT_ORDER,MOBILE,TELEPHONE,EMAIL,PRAYER_GROUP_ID,PRAYER_GROUP,ADDRESS1,ADDRESS2,CITY,PINCODE,DOB,WEDDING,BLOOD_GROUP,IMAGE,FAMILY_PHOTO,LAT,LON};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,LAT+" <> ''"+" AND "+RELATION_ID+"='1'",null,ID,null,NAME+" ASC");
    }

    /**
     * Matches date anywhere inside dob using LIKE '%date%'. A '%' or '_' inside date also acts as
     * a wildcard, and SQLite's LIKE ignores ASCII case. Rows of every del_status are included.
     */
    public Cursor queue_by_date(String date) {

        String[] columns = {ID,FAMILY_ID,NAME,PRAYER_GROUP,IMAGE,ADDRESS1,ADDRESS2,CITY,PINCODE,FAMILY_PHOTO,
                MOBILE,TELEPHONE,EMAIL,DOB,BLOOD_GROUP,WEDDING,
                LAT,LON,RELATIONSHIP,RELATION_ID,SORT_ORDER};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, DOB + " LIKE ?", new String[]{"%" + date + "%"}, null, null, NAME+" ASC");

    }
    /**
     * Rows whose dob is non-empty; rows with a NULL dob are excluded too, because NULL <> '' is
     * not true.
     */
    public Cursor qet_mem_dob() {
        String[] columns = {ID,DOB,NAME};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,DOB+"<>''",null,null,null,NAME+" ASC");
    }






    /**
     * Same substring LIKE match as queue_by_date, applied to wedding.
     */
    public Cursor queue_anniversary(String anniversary) {

        String[] columns = {ID,FAMILY_ID,NAME,PRAYER_GROUP,IMAGE,ADDRESS1,ADDRESS2,CITY,FAMILY_PHOTO, MOBILE,TELEPHONE,PINCODE,EMAIL,DOB,BLOOD_GROUP,WEDDING, LAT,LON,RELATIONSHIP,RELATION_ID,SORT_ORDER};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns, WEDDING+" LIKE ?", new String[]{"%" + anniversary + "%"}, null, null, NAME+" ASC");

    }

    /**
     * Rows whose wedding is non-empty, with NULLs excluded as in qet_mem_dob.
     */
    public Cursor qet_mem_anniversary() {
        String[] columns = {ID,WEDDING,NAME};
        return sqLiteDatabase.query(MYDATABASE_TABLE_MEMBERS, columns,WEDDING+"<>''",null,null,null,NAME+" ASC");
    }

    /**
     * Appends one messages row and returns its row id, or -1 on failure. Earlier rows stay unless
     * delete_message runs first.
     */
    public long insert_message(String Id, String vicar_message, String asst_vicar_message,String metropolitan,String diocesan_mesage,String last_modified) {
        ContentValues values = new ContentValues();
        values.put(ACHANS_MESSAGE_ID,Id);
        values.put(VICAR_MESSAGE,vicar_message);
        values.put(ASST_VICAR_MESSAGE,asst_vicar_message);
        values.put(METROPOLITAN_MESSAGE,metropolitan);
        values.put(DIOCESAN_MESSAGE,diocesan_mesage);
        values.put(ACHANS_MESSAGE_MODIFIED,last_modified);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_ACHANS_MESSAGES, null, values);
    }

    /**
     * Deletes every messages row and returns how many were removed.
     */
    public int delete_message() {

        return sqLiteDatabase.delete(MYDATABASE_TABLE_ACHANS_MESSAGES, null, null);
    }

    /**
     * All message rows in storage order; this is empty until insert_message has run.
     */
    public Cursor getachenMessage() {
        String[] columns = {ACHANS_MESSAGE_ID,VICAR_MESSAGE,ASST_VICAR_MESSAGE,METROPOLITAN_MESSAGE,DIOCESAN_MESSAGE,ACHANS_MESSAGE_MODIFIED};
        return sqLiteDatabase.query(MYDATABASE_TABLE_ACHANS_MESSAGES, columns, null, null, null, null, null);
    }

    /**
     * Arguments are positional, with content last, after last_updated and time_stamp, which
     * differs from the column order.
     */
    public long insert_news(String newsid,String newsdate,String newsyear, String newstittle, String last_updated,String time_stamp, String newscontent) {
        ContentValues values = new ContentValues();
        values.put(NEWS_ID,newsid);
        values.put(NEWS_DATE,newsdate);
        values.put(NEWS_YEAR,newsyear);
        values.put(NEWS_TITLE,newstittle);
        values.put(NEWS_CONTENT,newscontent);
        values.put(NEWS_TIME_STAMP,time_stamp);
        values.put(NEWS_LAST_UPDATED,last_updated);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_NEWS_EVENTS, null, values);
    }

    /**
     * Rewrites the rows matching news_id, including news_id itself. It returns the count of rows
     * changed, 0 when the id is unknown.
     */
    public long update_news(String newsid,String newsdate,String newsyear, String newstittle, String last_updated,String time_stamp, String newscontent) {
        ContentValues values = new ContentValues();
        values.put(NEWS_ID,newsid);
        values.put(NEWS_DATE,newsdate);
        values.put(NEWS_YEAR,newsyear);
        values.put(NEWS_TITLE,newstittle);
        values.put(NEWS_CONTENT,newscontent);
        values.put(NEWS_TIME_STAMP,time_stamp);
        values.put(NEWS_LAST_UPDATED,last_updated);
        return sqLiteDatabase.update(MYDATABASE_TABLE_NEWS_EVENTS, values,NEWS_ID+" = ?",new String[]{String.valueOf(newsid)});
    }
    /**
     * Removes all rows with that news_id and returns the count.
     */
    public int delete_news(String newsid) {

        return sqLiteDatabase.delete(MYDATABASE_TABLE_NEWS_EVENTS, NEWS_ID + " = ?", new String[]{String.valueOf(newsid)});

    }
    /**
     * Newest first by news_time_stamp.
     */
    public Cursor get_news() {
        String[] columns = {NEWS_ID,NEWS_DATE,NEWS_YEAR,NEWS_TITLE,NEWS_TIME_STAMP,NEWS_LAST_UPDATED,NEWS_CONTENT};
        return sqLiteDatabase.query(MYDATABASE_TABLE_NEWS_EVENTS, columns, null, null, null, null,NEWS_TIME_STAMP+" DESC");
    }



    /**
     * Appends a flash row. Its status decides whether get_flashnews shows it.
     */
    public long insert_flashnews(String flash_id,String flashcontent,String status,String lastupdated) {
        ContentValues values = new ContentValues();
        values.put(FLASH_ID,flash_id);
        values.put(FLASH_CONTENT,flashcontent);
        values.put(FLASH_STATUS,status);
        values.put(FLASH_LAST_UPDATED,lastupdated);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_FLASHNEWS, null, values);
    }

    /**
     * Rewrites all rows with the given flash_id and returns how many changed.
     */
    public long update_flashnews(String flash_id,String flashcontent,String status,String lastupdated) {
        ContentValues values = new ContentValues();
        values.put(FLASH_ID,flash_id);
        values.put(FLASH_CONTENT,flashcontent);
        values.put(FLASH_STATUS,status);
        values.put(FLASH_LAST_UPDATED,lastupdated);
        return sqLiteDatabase.update(MYDATABASE_TABLE_FLASHNEWS, values,FLASH_ID+" = ?",new String[]{String.valueOf(flash_id)});
    }
    /**
     * Removes all rows with that flash_id and returns the count.
     */
    public int delete_flashnews(String flash_id) {

        return sqLiteDatabase.delete(MYDATABASE_TABLE_FLASHNEWS, FLASH_ID + " = ?", new String[]{String.valueOf(flash_id)});

    }

    /**
     * Only rows whose status is '1'; flash_id is not among the returned columns.
     */
    public Cursor get_flashnews() {
        String[] columns = {FLASH_CONTENT,FLASH_STATUS,FLASH_LAST_UPDATED};
        return sqLiteDatabase.query(MYDATABASE_TABLE_FLASHNEWS, columns,FLASH_STATUS+"='1'", null, null, null,null);
    }


    /**
     * Appends one worship time row and returns its row id, or -1 on failure.
     */
    public long insert_worship(String worship_id,String worship_title,String worship_day,String worship_time,String last_modified) {
        ContentValues values = new ContentValues();
        values.put(WORSHIP_ID,worship_id);
        values.put(WORSHIP_TITLE,worship_title);
        values.put(WORSHIP_DAY,worship_day);
        values.put(WORSHIP_TIME,worship_time);
        values.put(WORSHIP_LAST_MODIFIED,last_modified);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_WORSHIPTIME, null, values);
    }
    /**
     * Rewrites the rows matching worship_id and returns how many changed.
     */
    public long update_worship(String worship_id,String worship_title,String worship_day,String worship_time,String last_modified) {
        ContentValues values = new ContentValues();
        values.put(WORSHIP_ID,worship_id);
        values.put(WORSHIP_TITLE,worship_title);
        values.put(WORSHIP_DAY,worship_day);
        values.put(WORSHIP_TIME,worship_time);
        values.put(WORSHIP_LAST_MODIFIED,last_modified);

        return sqLiteDatabase.update(MYDATABASE_TABLE_WORSHIPTIME, values,WORSHIP_ID+" = ?",new String[]{String.valueOf(worship_id)});
    }
    /**
     * Removes all rows with that worship_id and returns the count.
     */
    public int delete_worship(String worship_id) {

        return sqLiteDatabase.delete(MYDATABASE_TABLE_WORSHIPTIME, WORSHIP_ID + " = ?", new String[]{String.valueOf(worship_id)});

    }
    /**
     * Sorted by worship_id descending; the last-modified column is not returned.
     */
    public Cursor get_worship() {
        String[] columns = {WORSHIP_ID,WORSHIP_TITLE,WORSHIP_DAY,WORSHIP_TIME};
        return sqLiteDatabase.query(MYDATABASE_TABLE_WORSHIPTIME, columns, null, null, null, null,WORSHIP_ID+" DESC");
    }


    /**
     * Appends one event row; EVENT_ID and EVENT_DATE write the EVENTS table's own id and date
     * columns.
     */
    public long insert_event(String event_id,String event_title,String event_date,String event_last_updated) {
        ContentValues values = new ContentValues();
        values.put(EVENT_ID,event_id);
        values.put(EVENT_DATE,event_date);
        values.put(EVENT_TITLE,event_title);
        values.put(EVENT_LAST_UPDATED,event_last_updated);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_EVENT, null, values);

    }

    /**
     * Rewrites the event rows whose id matches and returns the count changed.
     */
    public long update_event(String event_id,String event_title,String event_date,String event_last_updated) {
        ContentValues values = new ContentValues();
        values.put(EVENT_ID,event_id);
        values.put(EVENT_DATE,event_date);
        values.put(EVENT_TITLE,event_title);
        values.put(EVENT_LAST_UPDATED,event_last_updated);
        return sqLiteDatabase.update(MYDATABASE_TABLE_EVENT, values,EVENT_ID+" = ?",new String[]{String.valueOf(event_id)});
    }

    /**
     * Removes all event rows with that id and returns the count.
     */
    public int delete_event(String event_id) {

        return sqLiteDatabase.delete(MYDATABASE_TABLE_EVENT, EVENT_ID + " = ?", new String[]{String.valueOf(event_id)});
    }

    /**
     * Every event, sorted by title.
     */
    public Cursor get_events() {
        String[] columns = {EVENT_ID,EVENT_TITLE,EVENT_DATE,EVENT_LAST_UPDATED};
        return sqLiteDatabase.query(MYDATABASE_TABLE_EVENT, columns, null, null, null, null,EVENT_TITLE+" ASC");
    }

    /**
     * Prefix match on the event date with LIKE 'date%'; passing "2" would match every date
     * beginning with 2.
     */
    public Cursor get_event(String date) {
        String[] columns = {EVENT_ID,EVENT_TITLE,EVENT_DATE,EVENT_LAST_UPDATED};
        return sqLiteDatabase.query(MYDATABASE_TABLE_EVENT, columns, EVENT_DATE+" LIKE ?", new String[]{date + "%"}, null, null,EVENT_TITLE+" ASC");
    }


    /**
     * Appends one history row and returns its row id, or -1 on failure.
     */
    public long insert_history(String church_hist_id,String church_hist_content,String church_message,String church_hist_last_modified) {
        ContentValues values = new ContentValues();
        values.put(CHURCH_HIST_ID,church_hist_id);
        values.put(CHURCH_HIST_CONTENT,church_hist_content);
        values.put(CHURCH_MESSAGE,church_message);
        values.put(CHURCH_HIST_LAST_MODIFIED,church_hist_last_modified);

        return sqLiteDatabase.insert(MYDATABASE_TABLE_CHURCH_HISTORY, null, values);
    }

    /**
     * Clears every history row and returns how many were removed.
     */
    public int DeleteHistory(){
        return sqLiteDatabase.delete(MYDATABASE_TABLE_CHURCH_HISTORY, null , null);
    }
    /**
     * All history rows in storage order.
     */
    public Cursor get_history() {
        String[] columns = {CHURCH_HIST_ID,CHURCH_HIST_CONTENT,CHURCH_MESSAGE,CHURCH_HIST_LAST_MODIFIED};
        return sqLiteDatabase.query(MYDATABASE_TABLE_CHURCH_HISTORY, columns, null, null, null, null,null);
    }





    /**
     * Appends a title and its readings. The autoincrement id is assigned by SQLite.
     */
    public long insert_speciloccasion(String tittle,String readings) {
        ContentValues values = new ContentValues();
        values.put(TITTLE,tittle);
        values.put(READINGS,readings);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_SPECIALOCCASION, null, values);
    }

    /**
     * Clears every special occasion row and returns the count.
     */
    public int Delete_SpecialOccasion(){
        return sqLiteDatabase.delete(MYDATABASE_TABLE_SPECIALOCCASION, null , null);
    }
    /**
     * Groups on the title, so a title inserted twice is listed once, in ascending order.
     */
    public Cursor get_specialoccasions() {
        String[] columns = {TITTLE};
        return sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, columns, null, null,TITTLE, null,TITTLE+" ASC");
    }

    /**
     * Exact title match. A repeated title returns one row per stored copy.
     */
    public Cursor get_specialoccasions(String tittle) {
        String[] columns = {TITTLE,READINGS};
        return sqLiteDatabase.query(MYDATABASE_TABLE_SPECIALOCCASION, columns, TITTLE+" = ?", new String[]{String.valueOf(tittle)}, null, null,null);
    }

    /**
     * Arguments are positional, and member_sort_order comes last even though it is stored among
     * the member columns.
     */
    public long insertCommittee(String mem_id,String mem_name,String mem_phone,String mem_phone1,String mem_email1
            ,String mem_email2,String cat_id,String cat_name,String cat_message,String cat_pos_id,String cat_pos_name,
                                String cat_sort_order,String cat_pos_sort_order,String member_sort_order) {
        ContentValues values = new ContentValues();
        values.put(COMMITTEE_MEM_ID,mem_id);
        values.put(COMMITTEE_MEM_NAME,mem_name);
        values.put(COMMITTEE_MEM_PHONE,mem_phone);
        values.put(COMMITTEE_MEM_PHONE1,mem_phone1);
        values.put(COMMITTEE_MEM_EMAIL1,mem_email1);
        values.put(COMMITTEE_MEM_EMAIL2,mem_email2);
        values.put(COMMITTEE_MEM_SORT_ORDER,member_sort_order);
        values.put(COMMITTEE_CAT_ID,cat_id);
        values.put(COMMITTEE_CAT_NAME,cat_name);
        values.put(COMMITTEE_CAT_MESSAGE,cat_message);
        values.put(COMMITTEE_CAT_POS_ID,cat_pos_id);
        values.put(COMMITTEE_CAT_POS_NAME,cat_pos_name);
        values.put(COMMITTEE_CAT_SORT_ORDER,cat_sort_order);
        values.put(COMMITTEE_CAT_POS_SORT_ORDER,cat_pos_sort_order);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_COMMITTEE, null, values);
    }

    /**
     * Clears every committee row and returns the count.
     */
    public int delete_Committee(){
        return sqLiteDatabase.delete(MYDATABASE_TABLE_COMMITTEE, null,null);

    }


    /**
     * One row per category name, because of DISTINCT plus GROUP BY. The message comes from one of
     * that category's rows.
     */
    public Cursor getDistinctCommittee(){
        String[] columns = {COMMITTEE_CAT_NAME,COMMITTEE_CAT_MESSAGE};
        return sqLiteDatabase.query(true,MYDATABASE_TABLE_COMMITTEE, columns, null, null, COMMITTEE_CAT_NAME, null, null, null);
    }

    /**
     * Sorted by category sort order, then position sort order, then member sort order. Values
     * stored as numbers compare numerically; values stored as text compare as text.
     */
    public Cursor getCommitteeMembers() {
        String[] columns = {COMMITTEE_MEM_ID,COMMITTEE_MEM_NAME,COMMITTEE_MEM_PHONE,COMMITTEE_MEM_PHONE1,
                COMMITTEE_MEM_EMAIL1,COMMITTEE_MEM_EMAIL2,COMMITTEE_CAT_ID,COMMITTEE_CAT_NAME,COMMITTEE_CAT_MESSAGE,
                COMMITTEE_CAT_POS_ID,COMMITTEE_CAT_POS_NAME,COMMITTEE_MEM_SORT_ORDER};
        return sqLiteDatabase.query(MYDATABASE_TABLE_COMMITTEE, columns, null, null, null, null,COMMITTEE_CAT_SORT_ORDER+" ASC,"+COMMITTEE_CAT_POS_SORT_ORDER+" ASC,"+COMMITTEE_MEM_SORT_ORDER+" ASC");
    }



    /**
     * Arguments are positional: both lessons come first, then both gospels, then both readings.
     * The autoincrement id keeps the insertion order that the lectionary queries sort on.
     */
    public long insert_lectionary(String month,String date,String tittle, String lesson1, String lesson2,String gospel1, String gospel2,String reading1, String reading2) {
        ContentValues values = new ContentValues();
        values.put(MONTH,month);
        values.put(DATE,date);
        values.put(TITTLE,tittle);
        values.put(LESSON1,lesson1);
        values.put(LESSON2,lesson2);
        values.put(GOSPEL1,gospel1);
        values.put(GOSPEL2,gospel2);
        values.put(READING1,reading1);
        values.put(READING2,reading2);

        return sqLiteDatabase.insert(MYDATABASE_TABLE_LECTIONARY, null, values);

    }

    /**
     * Clears the whole lectionary and returns the number of rows removed.
     */
    public int delete_lectionary() {
        return sqLiteDatabase.delete(MYDATABASE_TABLE_LECTIONARY, null,null);
    }

    /**
     * One row per month via GROUP BY, sorted by the id taken from one row of each month group.
     */
    public Cursor Get_Lectionary_Month() {
        String[] columns = {MONTH};
        return sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, columns,null, null, MONTH, null,ID+" ASC");

    }
    /**
     * Entries for the exact month in id order, which is insertion order because the id
     * autoincrements.
     */
    public Cursor Get_Lectionary_Weeks(String Month) {
        String[] columns = {DATE,TITTLE,LESSON1,LESSON2,GOSPEL1,GOSPEL2,READING1,READING2};
        return sqLiteDatabase.query(MYDATABASE_TABLE_LECTIONARY, columns, MONTH + " = ?", new String[]{String.valueOf(Month)}, null, null,ID+" ASC");

    }



    /**
     * Arguments are positional, with email before website. The values are stored as given, and
     * latitude and longitude stay plain values.
     */
    public long insert_parish(String parish_id, String parish_name, String parish_vicar_id, String parish_asst_vicar_id,
                              String parish_address, String parish_image, String parish_email, String parish_website,
                              String parish_phone, String parish_phone1, String parish_landline1, String parish_landline2,
                              String metropolitan, String diocesan, String metropolitan_img, String diocesan_img , String latitude, String longitude, String modified) {
        ContentValues values = new ContentValues();
        values.put(PARISH_ID,parish_id);
        values.put(PARISH_NAME,parish_name);
        values.put(PARISH_VICAR_ID,parish_vicar_id);
        values.put(PARISH_ASST_VICAR_ID,parish_asst_vicar_id);
        values.put(PARISH_ADDRESS,parish_address);
        values.put(PARISH_IMAGE,parish_image);
        values.put(PARISH_EMAIL,parish_email);
        values.put(PARISH_WEBSITE,parish_website);
        values.put(PARISH_PHONE,parish_phone);
        values.put(PARISH_PHONE1,parish_phone1);
        values.put(PARISH_LANDLINE1,parish_landline1);
        values.put(PARISH_LANDLINE2,parish_landline2);
        values.put(PARISH_METROPOLITAN,metropolitan);
        values.put(PARISH_DIOCESAN_BISHOP,diocesan);
        values.put(PARISH_METROPOLITAN_IMG,metropolitan_img);
        values.put(PARISH_DIOCESAN_BISHOP_IMG,diocesan_img);
        values.put(PARISH_LATITUDE,latitude);
        values.put(PARISH_LONGITUDE,longitude);
        values.put(PARISH_MODIFIED,modified);

        return sqLiteDatabase.insert(MYDATABASE_TABLE_PARISH, null, values);

    }

    /**
     * Clears the parish table and returns the count.
     */
    public int delete_parish(){
        return sqLiteDatabase.delete(MYDATABASE_TABLE_PARISH, null,null);
    }

    /**
     * All parish rows; normally one, when delete_parish precedes each insert_parish.
     */
    public Cursor get_Parish(){
        String[] columns = {PARISH_ID, PARISH_NAME, PARISH_VICAR_ID, PARISH_ASST_VICAR_ID,
                PARISH_ADDRESS, PARISH_IMAGE, PARISH_EMAIL, PARISH_WEBSITE,
                PARISH_PHONE, PARISH_PHONE1, PARISH_LANDLINE1, PARISH_LANDLINE2,
                PARISH_LATITUDE, PARISH_LONGITUDE, PARISH_MODIFIED,PARISH_METROPOLITAN,PARISH_DIOCESAN_BISHOP,PARISH_DIOCESAN_BISHOP_IMG,PARISH_METROPOLITAN_IMG};
        return  sqLiteDatabase.query(MYDATABASE_TABLE_PARISH, columns,  null, null, null, null,null);

    }
    /**
     * Just the stored coordinates of each parish row.
     */
    public Cursor get_Parish_Location(){
        String[] columns = {  PARISH_LATITUDE, PARISH_LONGITUDE};
        return  sqLiteDatabase.query(MYDATABASE_TABLE_PARISH, columns, null, null, null, null,null);

    }


    /**
     * Adds a key/value pair. Nothing stops duplicate keys, which update_directory_mapindex would
     * later rewrite together.
     */
    public long insert_directory_mapindex(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY,key);
        values.put(VALUE,value);

        return sqLiteDatabase.insert(MYDATABASE_TABLE_DirectorymapIndex, null, values);

    }


    /**
     * Rewrites every row with the given key and returns how many changed, which is 0 when the key
     * is absent.
     */
    public long update_directory_mapindex(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY,key);
        values.put(VALUE,value);
        return sqLiteDatabase.update(MYDATABASE_TABLE_DirectorymapIndex, values ,KEY+" = ?",new String[]{String.valueOf(key)});
    }

    /**
     * All key/value pairs in storage order.
     */
    public Cursor get_DirectoryMapIndex() {
        String[] columns = {KEY,VALUE};
        return sqLiteDatabase.query(MYDATABASE_TABLE_DirectorymapIndex, columns, null, null, null, null,null);
    }

    /**
     * Clears the map index and returns the number of rows removed.
     */
    public int Delete_DirectoryIndex() {
        return sqLiteDatabase.delete(MYDATABASE_TABLE_DirectorymapIndex, null, null);
    }
}
