/*
 * Builds one Retrofit client on first use and exposes each server endpoint as a static wrapper
 * taking a Context and, for most endpoints, a request body. A wrapper only creates a Call: nothing
 * is sent until the caller runs execute() or enqueue(). Each Call runs once, so a retry needs a
 * fresh wrapper call. Gson converts bodies both ways by matching JSON keys to field names, so
 * request models use keys such as modified_date and session_id as their field names.
 */
package com.allelia.sharon_mtc.util;

import android.content.Context;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.ChangePassRequest;
import com.allelia.sharon_mtc.model.RequestData;
import com.allelia.sharon_mtc.model.achen_message.AchensMsgResponse;
import com.allelia.sharon_mtc.model.church_history.HistoryData;
import com.allelia.sharon_mtc.model.committee.CommitteeData;
import com.allelia.sharon_mtc.model.directory.DirectoryData;
import com.allelia.sharon_mtc.model.flashnews.FlashNewsResponse;
import com.allelia.sharon_mtc.model.login.LoginData;
import com.allelia.sharon_mtc.model.login.LoginRequestData;
import com.allelia.sharon_mtc.model.login.MobileVerificationReq;
import com.allelia.sharon_mtc.model.login.MobileVerificationRes;
import com.allelia.sharon_mtc.model.modified.ModifiedData;
import com.allelia.sharon_mtc.model.news_event.EventsRes;
import com.allelia.sharon_mtc.model.news_event.NewsEventResponse;
import com.allelia.sharon_mtc.model.parish.ParishData;
import com.allelia.sharon_mtc.model.worshiptime.WorshipTimeResponse;
import com.allelia.sharon_mtc.requestModel.InitLoadRequest;
import com.allelia.sharon_mtc.requestModel.ModifiedDateRequest;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Every call to the parish's server. The base URL is the string resource base_url.
 */
public class RestManager {

    /**
     * One client is shared by every caller for the life of the process, and it is written only
     * inside the synchronized api(Context).
     */
    private static Api api;

    interface Api {
        @POST("terms") Call<JsonObject> disclaimer(@Body RequestData data);
        @POST("login") Call<LoginData> login(@Body LoginRequestData data);
        @POST("mobile_verification") Call<MobileVerificationRes> mobileVerification(@Body MobileVerificationReq data);
        @POST("news_events") Call<NewsEventResponse> newsEvents(@Body RequestData data);
        @POST("flash_news") Call<FlashNewsResponse> flashNews(@Body RequestData data);
        /**
         * The two GET endpoints send no body. Their answers, like those of terms and
         * change_password, come back as a raw JsonObject, so callers pick fields by key.
         */
        @GET("last_modified") Call<JsonObject> lastModified();
        @GET("lectionary") Call<JsonObject> lectionary();
        @POST("modified_date") Call<ModifiedData> modifiedDate(@Body ModifiedDateRequest data);
        /**
         * The members path is reached through the name initLoad, and unlike most endpoints its
         * body is InitLoadRequest rather than RequestData.
         */
        @POST("members") Call<DirectoryData> initLoad(@Body InitLoadRequest data);
        @POST("achans_message") Call<AchensMsgResponse> achansMessage(@Body RequestData data);
        @POST("parish") Call<ParishData> parish(@Body RequestData data);
        @POST("committee") Call<CommitteeData> committee(@Body RequestData data);
        @POST("events") Call<EventsRes> events(@Body RequestData data);
        @POST("worship_time") Call<WorshipTimeResponse> worshipTime(@Body RequestData data);
        @POST("church_history") Call<HistoryData> churchHistory(@Body RequestData data);
        @POST("change_password") Call<JsonObject> changePassword(@Body ChangePassRequest data);
    }

    /**
     * Being synchronized stops two threads that arrive at once from both seeing null and building
     * two clients. Only the first caller's Context is used to read base_url; once the client
     * exists, later contexts are ignored.
     */
    private static synchronized Api api(Context context) {
        if (api == null) {
            // Retrofit rejects a base URL that does not end in '/', throwing
            // IllegalArgumentException here on the first call.
            api = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Every wrapper below follows this pattern: fetch the shared client, then return an unstarted
     * Call for one endpoint.
     */
    public static Call<JsonObject> Disclaimer(Context context, RequestData data) {
        return api(context).disclaimer(data);
    }

    public static Call<LoginData> Loginrequest(Context context, LoginRequestData data) {
        return api(context).login(data);
    }

    public static Call<MobileVerificationRes> mobileVerification(Context context, MobileVerificationReq data) {
        return api(context).mobileVerification(data);
    }

    public static Call<NewsEventResponse> NewsEvents(Context context, RequestData data) {
        return api(context).newsEvents(data);
    }

    public static Call<FlashNewsResponse> FlashNews(Context context, RequestData data) {
        return api(context).flashNews(data);
    }

    public static Call<JsonObject> LastModified(Context context) {
        return api(context).lastModified();
    }

    public static Call<JsonObject> Lectionary(Context context) {
        return api(context).lectionary();
    }

    public static Call<ModifiedData> ModifiedDate(Context context, ModifiedDateRequest data) {
        return api(context).modifiedDate(data);
    }

    public static Call<DirectoryData> InitLoad(Context context, InitLoadRequest data) {
        return api(context).initLoad(data);
    }

    public static Call<AchensMsgResponse> AchansMessage(Context context, RequestData data) {
        return api(context).achansMessage(data);
    }

    public static Call<ParishData> ParishApi(Context context, RequestData data) {
        return api(context).parish(data);
    }

    public static Call<CommitteeData> Committee_members(Context context, RequestData data) {
        return api(context).committee(data);
    }

    public static Call<EventsRes> Events(Context context, RequestData data) {
        return api(context).events(data);
    }

    public static Call<WorshipTimeResponse> WorshipTime(Context context, RequestData data) {
        return api(context).worshipTime(data);
    }

    public static Call<HistoryData> ChurchHistory(Context context, RequestData data) {
        return api(context).churchHistory(data);
    }

    public static Call<JsonObject> ChangePassword(Context context, ChangePassRequest data) {
        return api(context).changePassword(data);
    }
}
