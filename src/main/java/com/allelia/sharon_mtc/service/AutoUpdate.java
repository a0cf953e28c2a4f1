/*
 * Keeps the app's local database in step with the server while running as a started service. Each
 * start enqueues a last-modified request whose callback is this class. On any outcome, that
 * callback spawns a thread for LoadData, and it also refreshes the lectionary tables when the
 * stored lectionary date differs. LoadData fetches one modified-date record and compares each
 * section's server date with the date saved in SharedPrefsUtils. It then requests only the
 * sections that differ, each with its own callback that writes rows and saves the new date. The
 * instance fields are shared scratch state for the lectionary parse, and Alpha fixes the letter
 * order of the directory index.
 */
package com.allelia.sharon_mtc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.allelia.sharon_mtc.activities.Splash;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.RequestData;
import com.allelia.sharon_mtc.model.achen_message.AchensMsgResponse;
import com.allelia.sharon_mtc.model.church_history.HistoryData;
import com.allelia.sharon_mtc.model.committee.CommitteeData;
import com.allelia.sharon_mtc.model.directory.DirectoryData;
import com.allelia.sharon_mtc.model.modified.ModifiedData;
import com.allelia.sharon_mtc.model.news_event.EventsRes;
import com.allelia.sharon_mtc.model.parish.ParishData;
import com.allelia.sharon_mtc.model.worshiptime.WorshipTimeResponse;
import com.allelia.sharon_mtc.receiver.Events;
import com.allelia.sharon_mtc.requestModel.InitLoadRequest;
import com.allelia.sharon_mtc.requestModel.ModifiedDateRequest;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoUpdate extends Service implements Callback<JsonObject> {

    /**
     * Set to the service itself in onStartCommand; every callback below reads it, so none of them
     * may run before a start command.
     */
    private Context context;
    /**
     * Scratch values for one lectionary reading; they live on the instance, not in the loop, so
     * each reading must reset them before parsing.
     */
    String Month = "",MDate="",Title="",Epistle_gospel1="",Epistle_gospel2="";
    String Lesson1="",Lesson2="",Evening_reading1="",Evening_reading2="";
    /**
     * The 26 uppercase Latin letters in order; calculateIndexesForName walks this array, and the
     * index rows pair Alpha[i] with the i-th computed position, so both depend on this order.
     */
    String [] Alpha ={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};



    /**
     * Each start enqueues one last-modified request on a background thread and returns
     * START_STICKY, so Android may recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context = this;

        AsyncTask.execute(() -> {
            try {
                // Passing this as the callback routes the result to onResponse or onFailure below;
                // if building or enqueuing the call throws, neither callback runs and LoadData is
                // skipped for this start.
                RestManager.LastModified(AutoUpdate.this).enqueue(AutoUpdate.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        return START_STICKY;
    }

    /**
     * Binding is not supported; the service is used only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Maps each letter A to Z to the list position where a jump to that letter should land, always
     * returning 26 entries, one per Alpha element. A letter with names gets its first name's
     * position, a letter without names gets the position of the next letter that has names, and
     * letters before the first found letter get 0. Example: names Anna, Abel, Cyril, 9x, Eve give
     * A 0, B 2, C 2, D 4, E 4, and 4 for F through Z. Every name must be non-null and non-empty,
     * or substring throws.
     */
    private ArrayList<Integer> calculateIndexesForName(ArrayList<String> names) {
        ArrayList<String> foundLetters = new ArrayList<>();
        ArrayList<Integer> firstPositions = new ArrayList<>();
        ArrayList<String> Indexes = new ArrayList<>();
        ArrayList<Integer> letterPositions = new ArrayList<>();
        int nextFound = 0;
        boolean foundAny = false;
        HashMap<String, Integer> mapIndex = new LinkedHashMap<String, Integer>();
        HashMap<String, Integer> mapIndex1 = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < names.size(); i++) {
            // toUpperCase lets "anna" count under A; initials outside A to Z, such as accented
            // letters, match no letter.
            String initial = names.get(i).substring(0, 1).toUpperCase();
            // Keeps only the first position at which each letter appears; a name led by a digit
            // belongs to no letter. firstPositions therefore lists those positions in order of
            // first appearance.
            if (!mapIndex.containsKey(initial) && initial.matches("[A-Z]")) {
                mapIndex.put(initial, i);
                foundLetters.add(initial);
                firstPositions.add(i);
            }
        }
        // Letters are visited alphabetically while firstPositions is in order of appearance, so
        // the k-th found letter takes the k-th first position; the two line up only when names
        // arrive sorted by initial.
        for (int i = 0; i < Alpha.length; i++) {
            if(foundLetters.contains(Alpha[i])){
                Indexes.add(Alpha[i]);
                // nextFound walks firstPositions in step with the letters found so far. Its value
                // is the position of the next letter that has names.
                letterPositions.add(firstPositions.get(nextFound));
                nextFound = nextFound+1;
                foundAny = true;
             // Clamped so that letters after the last found letter reuse its position instead of
             // reading past the end of firstPositions.
             if(nextFound>=firstPositions.size())
                 nextFound = firstPositions.size()-1;
            }
            else {
                // No letter has been found yet, so these leading letters point to the start of the
                // list.
                if(!foundAny){
                    Indexes.add(Alpha[i]);
                    letterPositions.add(0);
                }else {
                    Indexes.add(Alpha[i]);
                    // A missing letter borrows the position of the next letter that has names,
                    // which nextFound already points at.
                    letterPositions.add(firstPositions.get(nextFound));
                }
            }
        }
        // mapIndex1 is filled here, but the method returns only letterPositions.
        for (int i = 0; i < Indexes.size(); i++) {
            mapIndex1.put(Indexes.get(i), letterPositions.get(i));
        }
        return letterPositions;
    }

    /**
     * Runs for any HTTP reply to the last-modified request; the lectionary check runs only when
     * the body says allupdateddate, and LoadData runs afterwards in every case.
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        // A null body comes from an HTTP error status; the lectionary check is then skipped, but
        // the section sync still starts below.
        if(response.body()!=null) {

            // The body must carry a response field, or get returns null and getAsString throws
            // before LoadData is reached.
            if (response.body().get("response").getAsString().equals("allupdateddate")) {

                // A lectionary fetch happens only when the saved date differs from the server's
                // lectionary_date; it runs alongside LoadData, not before it.
                if (!SharedPrefsUtils.get_lectionary_date(context).equals(response.body().get("lectionary_date").getAsString())) {
                    RestManager.Lectionary(context).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (response.body().get("response").getAsString().equals("lectionary")) {
                                    Database database = new Database(context);
                                    database.openToWrite();
                                    // Both lectionary tables are emptied before any insert, so the
                                    // data after this response replaces everything stored before.
                                    database.delete_lectionary();
                                    database.Delete_SpecialOccasion();

                                    // Each element is a month with a title and a reading array;
                                    // each reading becomes one inserted row carrying that month
                                    // title.
                                    JsonArray lectionary_array = response.body().get("lectionary").getAsJsonArray();
                                    for (int lci = 0; lci < lectionary_array.size(); lci++) {
                                        JsonObject month = lectionary_array.get(lci).getAsJsonObject();
                                        Month = month.get("title").getAsString();
                                        JsonArray readings = month.get("reading").getAsJsonArray();
                                        for (int i = 0; i < readings.size(); i++) {
                                            JsonObject reading = readings.get(i).getAsJsonObject();
                                            MDate = reading.get("date").getAsString();
                                            Title = reading.get("title").getAsString();
                                            JsonArray lesson = reading.get("lesson").getAsJsonArray();
                                            // Resetting all six slots stops a reading with fewer
                                            // entries from keeping the previous reading's values
                                            // in the shared fields.
                                            Lesson1 ="";
                                            Lesson2 ="";
                                            Epistle_gospel1 ="";
                                            Epistle_gospel2="";
                                            Evening_reading1 ="";
                                            Evening_reading2 ="";
                                            // Element 0 fills the first slot and each later
                                            // element overwrites the second, so a three-item array
                                            // a, b, c stores a and c; an empty array leaves both
                                            // slots empty.
                                            for (int j = 0; j < lesson.size(); j++) {
                                                if (j == 0) {
                                                    Lesson1 = lesson.get(j).getAsString();
                                                } else {
                                                    Lesson2 = lesson.get(j).getAsString();
                                                }
                                            }
                                            JsonArray epistle = reading.get("epistle_gospel").getAsJsonArray();
                                            for (int j = 0; j < epistle.size(); j++) {
                                                if (j == 0) {
                                                    Epistle_gospel1 = epistle.get(j).getAsString();
                                                } else {
                                                    Epistle_gospel2 = epistle.get(j).getAsString();
                                                }
                                            }
                                            JsonArray evening = reading.get("evening_reading").getAsJsonArray();
                                            for (int j = 0; j < evening.size(); j++) {
                                                if (j == 0) {
                                                    Evening_reading1 = evening.get(j).getAsString();
                                                } else {
                                                    Evening_reading2 = evening.get(j).getAsString();
                                                }
                                            }
                                            database.insert_lectionary(Month, MDate, Title,
                                                    Lesson1, Lesson2
                                                    , Epistle_gospel1, Epistle_gospel2, Evening_reading1,
                                                    Evening_reading2);
                                        }

                                    }

                                    // Each special occasion holds a reading array, and every
                                    // reading becomes its own row pairing the occasion title with
                                    // that reading's word.
                                    JsonArray special_lectionary = response.body().get("special_lectionary").getAsJsonArray();
                                    for (int li = 0; li < special_lectionary.size(); li++) {
                                        JsonObject occasion = special_lectionary.get(li).getAsJsonObject();
                                        JsonArray occasionReadings = occasion.get("reading").getAsJsonArray();
                                        for (int i = 0; i < occasionReadings.size(); i++) {
                                            JsonObject reading = occasionReadings.get(i).getAsJsonObject();
                                            database.insert_speciloccasion(occasion.get("title").getAsString(), reading.get("word").getAsString());
                                        }
                                    }
                                    // The date is saved only after every row is written, so a
                                    // parse exception leaves the old date in place and the next
                                    // start fetches the lectionary again.
                                    database.close();
                                    // The saved value comes from this response's
                                    // last_updated_date; the next run compares it with the
                                    // lectionary_date of the last-modified response.
                                    SharedPrefsUtils.set_lectionary_date(context, response.body().get("last_updated_date").getAsString());
                                }
                            }
                        }

                        // A failed lectionary fetch only shows a toast; the saved date stays
                        // unchanged, so a later start retries.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(context, "No Response lectionary,Check internet connection", Toast.LENGTH_SHORT).show();
                        }


                    });
                }

            }

        }

        // LoadData runs on its own new thread; it only builds and enqueues a request, so the
        // thread ends once that call is queued.
        new Thread(this:: LoadData).start();
    }


    /**
     * A failed last-modified call still starts the section sync, so only the lectionary refresh is
     * skipped.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
        new Thread(this:: LoadData).start();
    }


    /**
     * Builds one modified-date request from the session id and a generated key. Its callback
     * either logs the user out on status 401 or, for each section whose server date differs from
     * the saved one, enqueues that section's fetch. Those fetches are independent and may finish
     * in any order.
     */
    private void LoadData() {

        ModifiedDateRequest modifiedDateRequest = new ModifiedDateRequest("android", SharedPrefsUtils.getSessionId(context),
                CommonUtil.generateKey(this));
        RestManager.ModifiedDate(context, modifiedDateRequest).enqueue(new Callback<ModifiedData>() {
            @Override
            public void onResponse(Call<ModifiedData> call, Response<ModifiedData> respon) {
                // An HTTP error brings no body, and is handled as a failed call.
                if (respon.body() == null) {
                    // Calls this callback's own onFailure, so an HTTP error shows the same toast
                    // as a network failure.
                    onFailure(call, new IOException("HTTP " + respon.code()));
                    return;
                }
                // A 401 status inside the body clears the stored preferences and restarts at
                // Splash in a fresh task, and no section is synced.
                if (respon.body().getStatus() == 401) {
                    SharedPrefsUtils.removePreference(context);
                    Toast.makeText(context, respon.body().getMessage(), Toast.LENGTH_LONG).show();
                    Intent restart_intent = new Intent(context, Splash.class);
                    // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK
                    // together with it removes any activities already on the stack.
                    restart_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(restart_intent);
                } else {
                    // The news, flash news and show-year values are only stored here; no fetch for
                    // them is made in this class.
                    SharedPrefsUtils.set_news_event_server(AutoUpdate.this.context, respon.body().getModified_date().getNews());
                    SharedPrefsUtils.set_flashnews_server(AutoUpdate.this.context, respon.body().getModified_date().getFlashnews());
                    SharedPrefsUtils.setShowYear(AutoUpdate.this.context, respon.body().getModified_date().getShow_year());

                    // directory_____________________
                    if (!respon.body().getModified_date().getMembers().equals(SharedPrefsUtils.getDirectory(context))) {
                        InitLoadRequest initLoadRequest = new InitLoadRequest("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.getDirectory(context));

                        // Posts a loading-started event for subscribers before the directory
                        // request is sent.
                        EventBus.getDefault().post(new Events.LoadingStatus(true));
                            RestManager.InitLoad(context,initLoadRequest).enqueue(new Callback<DirectoryData>() {
                                @Override
                                public void onResponse(Call<DirectoryData> call, Response<DirectoryData> response) {
                                    // The database opens even for a null body or a non-1 status,
                                    // so the index rebuild below runs on whatever members are
                                    // already stored.
                                    Database database = new Database(context);
                                    database.openToWrite();
                                    if (response.body() != null && response.body().getStatus() == 1) {
                                        for (int i = 0; i < response.body().getMembers().size(); i++) {

                                            Log.e("member",response.body().getMembers().get(i).getName());
                                            // A member marked with delete status "1" is removed by
                                            // id; any other member is upserted.
                                            if (response.body().getMembers().get(i).getDelStatus().equals("1")) {
                                                database.Delete_Members(response.body().getMembers().get(i).getId());
                                            } else {
                                                // Update is tried first, and a return of 0 counts as
                                                // no existing row, so the member is inserted; either
                                                // way there is one row per id.
                                                if (database.Member_Update(response.body().getMembers().get(i).getId(), response.body().getMembers().get(i).getFamily_id(),
                                                        response.body().getMembers().get(i).getFamily_name(), response.body().getMembers().get(i).getName(),
                                                        response.body().getMembers().get(i).getGender(), response.body().getMembers().get(i).getRelationid(),
                                                        response.body().getMembers().get(i).getRelationship(), response.body().getMembers().get(i).getSort_order(),
                                                        response.body().getMembers().get(i).getProfession(), response.body().getMembers().get(i).getMobile(), response.body().getMembers().get(i).getTelephone(),
                                                        response.body().getMembers().get(i).getEmail(), response.body().getMembers().get(i).getPrayerGroupId(),
                                                        response.body().getMembers().get(i).getPrayerGroup(), response.body().getMembers().get(i).getAddress1(),
                                                        response.body().getMembers().get(i).getAddress2(), response.body().getMembers().get(i).getCity(),
                                                        response.body().getMembers().get(i).getPost_office(), response.body().getMembers().get(i).getPincode(),
                                                        response.body().getMembers().get(i).getDob(), response.body().getMembers().get(i).getWedding(),
                                                        response.body().getMembers().get(i).getHome_parish(), response.body().getMembers().get(i).getBlood_group(),
                                                        response.body().getMembers().get(i).getImage(), response.body().getMembers().get(i).getFamilyPhoto(),
                                                        response.body().getMembers().get(i).getLatitude(), response.body().getMembers().get(i).getLongitude(),
                                                        response.body().getMembers().get(i).getLastModified(), response.body().getMembers().get(i).getDelStatus()) == 0) {
                                                    database.Member_Insert(response.body().getMembers().get(i).getId(), response.body().getMembers().get(i).getFamily_id(),
                                                            response.body().getMembers().get(i).getFamily_name(), response.body().getMembers().get(i).getName(),
                                                            response.body().getMembers().get(i).getGender(), response.body().getMembers().get(i).getRelationid(),
                                                            response.body().getMembers().get(i).getRelationship(), response.body().getMembers().get(i).getSort_order(),
                                                            response.body().getMembers().get(i).getProfession(), response.body().getMembers().get(i).getMobile(), response.body().getMembers().get(i).getTelephone(),
                                                            response.body().getMembers().get(i).getEmail(), response.body().getMembers().get(i).getPrayerGroupId(),
                                                            response.body().getMembers().get(i).getPrayerGroup(), response.body().getMembers().get(i).getAddress1(),
                                                            response.body().getMembers().get(i).getAddress2(), response.body().getMembers().get(i).getCity(),
                                                            response.body().getMembers().get(i).getPost_office(), response.body().getMembers().get(i).getPincode(),
                                                            response.body().getMembers().get(i).getDob(), response.body().getMembers().get(i).getWedding(),
                                                            response.body().getMembers().get(i).getHome_parish(), response.body().getMembers().get(i).getBlood_group(),
                                                            response.body().getMembers().get(i).getImage(), response.body().getMembers().get(i).getFamilyPhoto(),
                                                            response.body().getMembers().get(i).getLatitude(), response.body().getMembers().get(i).getLongitude(),
                                                            response.body().getMembers().get(i).getLastModified(), response.body().getMembers().get(i).getDelStatus());
                                                }
                                            }
                                        }
                                        // The directory date advances only after a status-1
                                        // response has been fully applied.
                                        SharedPrefsUtils.setDirectory(context, response.body().getModified_date());

                                    }
                                    // The letter index is dropped and rebuilt from the stored
                                    // member names, so it reflects deletions as well as inserts.
                                    database.Delete_DirectoryIndex();
                                    ArrayList<String> arrayListName = new ArrayList<>();
                                    Cursor main_cursor = database.getallMemberName();
                                    if (main_cursor.moveToFirst()) {
                                        do {
                                          // Names are collected in the order getallMemberName
                                          // returns them, and that order decides the positions
                                          // computed next.
                                          arrayListName.add(main_cursor.getString(main_cursor.getColumnIndex("name")));
                                        } while (main_cursor.moveToNext());
                                    }
                                    main_cursor.close();

                                    ArrayList<Integer> letterPositions = calculateIndexesForName(arrayListName);
                                    for (int i = 0; i < letterPositions.size(); i++) {
                                        // Exactly 26 positions come back, so Alpha[i] stays in
                                        // range and each letter gets one index row with its
                                        // position as text.
                                        database.insert_directory_mapindex(Alpha[i],String.valueOf(letterPositions.get(i)));
                                    }
                                    database.close();
                                }

                                @Override
                                public void onFailure(Call<DirectoryData> call, Throwable t) {
                                    Toast.makeText(context, "No Response directory,Check internet connection", Toast.LENGTH_SHORT).show();
                                }
                            });
                    }

                    // Messages______________________________________
                    if (!respon.body().getModified_date().getMessage().equals(SharedPrefsUtils.get_AchansMessage_date(context))) {
                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.get_AchansMessage_date(context));
                        RestManager.AchansMessage(context,requestData).enqueue(new Callback<AchensMsgResponse>() {
                            @Override
                            public void onResponse(Call<AchensMsgResponse> call, Response<AchensMsgResponse> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    database.delete_message();
                                    database.insert_message(response.body().getMessages().getId(), response.body().getMessages().getVicar(), response.body().getMessages().getAssistant_vicar(),
                                            response.body().getMessages().getMetropolitan_message(), response.body().getMessages().getDiocesan_message(), response.body().getMessages().getLast_modified());
                                    // The saved date is taken from the outer modified-date
                                    // response, not from this message response.
                                    SharedPrefsUtils.set_AchansMessage_date(context, respon.body().getModified_date().getMessage());
                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<AchensMsgResponse> call, Throwable t) {
                                Toast.makeText(context, "No Response messages,Check internet connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Parish_____________________________
                    if (!respon.body().getModified_date().getParish().equals(SharedPrefsUtils.getParish_date(context))) {
                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.getParish_date(context));

                        RestManager.ParishApi(context,requestData).enqueue(new Callback<ParishData>() {
                            @Override
                            public void onResponse(Call<ParishData> call, Response<ParishData> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    database.delete_parish();
                                    database.insert_parish(response.body().getParish().getId(), response.body().getParish().getName(), response.body().getParish().getVichar_id(),
                                            response.body().getParish().getAsst_vichar_id(), response.body().getParish().getAddress(), response.body().getParish().getParish_pic(), response.body().getParish().getEmail(),
                                            response.body().getParish().getWebsite(), response.body().getParish().getPhone1(), response.body().getParish().getPhone2(), response.body().getParish().getLandline1(), response.body().getParish().getLandline2(),
                                            response.body().getParish().getMetropolitan(), response.body().getParish().getDiocesan_bishop(), response.body().getParish().getMetropolitan_img(), response.body().getParish().getDiocesan_bishop_img(),
                                            response.body().getParish().getLatitude(), response.body().getParish().getLongitude(), response.body().getParish().getLast_modified());
                                    SharedPrefsUtils.setParish_date(context, respon.body().getModified_date().getParish());
                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<ParishData> call, Throwable t) {
                                Toast.makeText(context, "No Response parish,Check internet connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // Committee______________________________________
                    if (!respon.body().getModified_date().getCommitee().equals(SharedPrefsUtils.get_Committee_date(context))) {

                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.get_Committee_date(context));

                        RestManager.Committee_members(context, requestData).enqueue(new Callback<CommitteeData>() {
                            @Override
                            public void onResponse(Call<CommitteeData> call, Response<CommitteeData> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    // The whole committee table is cleared first, so committees
                                    // missing from this response disappear locally.
                                    database.delete_Committee();
                                    for (int i = 0; i < response.body().getCommitee().size(); i++) {
                                        // A committee with null positions adds no rows, but it is
                                        // still removed by the delete above.
                                        if (response.body().getCommitee().get(i).getPositions() != null) {
                                            for (int pos = 0; pos < response.body().getCommitee().get(i).getPositions().size(); pos++) {
                                                for (int mem = 0; mem < response.body().getCommitee().get(i).getPositions().get(pos).getMember().size(); mem++) {
                                                    database.insertCommittee(response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getId(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getName(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getPhone1(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getPhone2(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getEmail1(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getEmail2(),
                                                            response.body().getCommitee().get(i).getId(),
                                                            response.body().getCommitee().get(i).getName(),
                                                            response.body().getCommitee().get(i).getMessage(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getId(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getName(),
                                                            response.body().getCommitee().get(i).getCat_sort_order(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getPos_sort_order(),
                                                            response.body().getCommitee().get(i).getPositions().get(pos).getMember().get(mem).getSort_order());
                                                }
                                            }
                                        }
                                    }
                                    // Unlike messages and parish, this section saves the date
                                    // returned in the committee response itself.
                                    SharedPrefsUtils.set_Committee_date(context, response.body().getModified_date());
                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<CommitteeData> call, Throwable t) {
                                Toast.makeText(context, "No Response committee,Check internet connection", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // event_____________________________
                    if (!respon.body().getModified_date().getEvent().equals(SharedPrefsUtils.get_events_date(context))) {

                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.get_events_date(context));

                        RestManager.Events(context, requestData).enqueue(new Callback<EventsRes>() {
                            @Override
                            public void onResponse(Call<EventsRes> call, Response<EventsRes> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    for (int i = 0; i < response.body().getEvents().size(); i++) {
                                        if (response.body().getEvents().get(i).getDelStatus().equals("1")) {
                                            database.delete_event(response.body().getEvents().get(i).getId());
                                        } else {
                                            if (database.update_event(response.body().getEvents().get(i).getId(), response.body().getEvents().get(i).getTitle(),
                                                    response.body().getEvents().get(i).getDate(), response.body().getEvents().get(i).getLastModified()) == 0) {
                                                database.insert_event(response.body().getEvents().get(i).getId(), response.body().getEvents().get(i).getTitle(),
                                                        response.body().getEvents().get(i).getDate(), response.body().getEvents().get(i).getLastModified());

                                            }
                                        }
                                    }
                                    // The events date advances only after a status-1 response has
                                    // been fully applied.
                                    SharedPrefsUtils.set_events_date(context, response.body().getModifiedDate());

                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<EventsRes> call, Throwable t) {
                                // A Retrofit call can run only once, so a clone of it is enqueued
                                // with this same callback; each failure queues another attempt
                                // with no delay or count.
                                call.clone().enqueue(this);
                            }
                        });
                    }

                    // worship______________________________________________
                    if (!respon.body().getModified_date().getWorshiptime().equals(SharedPrefsUtils.get_worship_date(context))) {

                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.get_worship_date(context));

                        RestManager.WorshipTime(context, requestData).enqueue(new Callback<WorshipTimeResponse>() {
                            @Override
                            public void onResponse(Call<WorshipTimeResponse> call, Response<WorshipTimeResponse> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    for (int i = 0; i < response.body().getWorkshiptime().size(); i++) {
                                        if (response.body().getWorkshiptime().get(i).getDel_status().equals("1"))
                                            database.delete_worship(response.body().getWorkshiptime().get(i).getId());
                                        else {
                                            // An update returning 0 means no row had this id, so
                                            // the entry is inserted instead.
                                            if (database.update_worship(response.body().getWorkshiptime().get(i).getId(), response.body().getWorkshiptime().get(i).getTitle(),
                                                    response.body().getWorkshiptime().get(i).getDay(), response.body().getWorkshiptime().get(i).getTime(),
                                                    response.body().getWorkshiptime().get(i).getLast_modified()) == 0) {
                                                database.insert_worship(response.body().getWorkshiptime().get(i).getId(), response.body().getWorkshiptime().get(i).getTitle(),
                                                        response.body().getWorkshiptime().get(i).getDay(), response.body().getWorkshiptime().get(i).getTime(),
                                                        response.body().getWorkshiptime().get(i).getLast_modified());

                                            }
                                        }
                                    }
                                    SharedPrefsUtils.set_worship_date(context, response.body().getModified_date());
                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<WorshipTimeResponse> call, Throwable t) {
                                Toast.makeText(context, "No Response worship,Check internet connection", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    // Church History_____________________________________
                    if (!respon.body().getModified_date().getHistory().equals(SharedPrefsUtils.get_church_history_date(context))) {
                        RequestData requestData = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                                CommonUtil.generateKey(context),
                                SharedPrefsUtils.get_church_history_date(context));

                        RestManager.ChurchHistory(context, requestData).enqueue(new Callback<HistoryData>() {
                            @Override
                            public void onResponse(Call<HistoryData> call, Response<HistoryData> response) {
                                Database database = new Database(context);
                                database.openToWrite();
                                if (response.body() != null && response.body().getStatus() == 1) {
                                    database.DeleteHistory();
                                    database.insert_history(response.body().getHistory().getId(), response.body().getHistory().getHistory_text(),
                                            response.body().getHistory().getMessage(), response.body().getHistory().getLast_modified());
                                    // The server value is written out without exponent notation
                                    // and cut to its first ten characters; for example,
                                    // 1.2345678901E12 becomes 1234567890100 and then 1234567890. A
                                    // plain form shorter than ten characters makes substring
                                    // throw, and then no date is saved.
                                    SharedPrefsUtils.set_church_history_date(context, new BigDecimal(response.body().getModified_date()).toPlainString().substring(0, 10));
                                }
                                database.close();
                            }

                            @Override
                            public void onFailure(Call<HistoryData> call, Throwable t) {
                                Toast.makeText(context, "No Response history,Check internet connection", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }
            }

            // A failure of the modified-date call itself only shows a toast, and no section fetch
            // is attempted until the service starts again.
            @Override
            public void onFailure(Call<ModifiedData> call, Throwable t) {
                Toast.makeText(context, "No Response modified,Check internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
