package com.allelia.sharon_mtc.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the parish's server, which cannot be had here. It serves every endpoint that
 * util.RestManager calls, under /api/, and computes each answer on every request from the data
 * file parish-data.json (on the class path): members (nested in families, which give their members
 * address, prayer group and home location), parish, messages, committee, events, worship times,
 * history, news, flash news, lectionary and terms. Modified dates are epoch seconds. Events dated
 * "dd/MM" are yearly and are held in the current year; the lectionary's Sunday readings fall on
 * the Sundays of the current year, in order. The OTP "SMS" is printed on the console.
 */
public class ParishServer {

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    // OTPs not used yet, the last OTP sent, FCM tokens (all by mobile), sessions (to member id),
    // passwords (by member id)
    private final Map<String, String> otps = new HashMap<>(), sms = new HashMap<>(), fcmTokens = new HashMap<>(),
            sessions = new HashMap<>(), passwords = new HashMap<>();

    private ParishServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static ParishServer start(int port) throws IOException {
        try (Reader reader = new InputStreamReader(ParishServer.class.getResourceAsStream("/parish-data.json"), StandardCharsets.UTF_8)) {
            return start(port, reader);
        }
    }

    public static ParishServer start(int port, Reader data) throws IOException {
        return new ParishServer(port, JsonParser.parseReader(data).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Parish server on http://localhost:" + port + "/api/");
    }

    public void stop() {
        server.stop(0);
    }

    /** The loaded data; changes to it show in the next answers. */
    public JsonObject data() {
        return data;
    }

    public synchronized String lastOtp(String mobile) {
        return sms.get(mobile);
    }

    public synchronized String fcmToken(String mobile) {
        return fcmTokens.get(mobile);
    }

    public synchronized String password(String userid) {
        return passwords.get(userid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject answer = answer(exchange.getRequestURI().getPath().substring("/api/".length()),
                body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        byte[] bytes = (answer == null ? "Not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized JsonObject answer(String endpoint, JsonObject request) {
        String since = string(request, "modified_date");
        switch (endpoint) {
            case "mobile_verification": return mobileVerification(string(request, "mobile_no"));
            case "login": return login(string(request, "mobile_no"), string(request, "otp_code"), string(request, "fcm_id"));
            case "modified_date": return modifiedDate(string(request, "session_id"));
            case "members": return section("members", "members", changed(members(), since));
            case "events": return section("event", "events", changed(events(), since));
            case "worship_time": return section("worshiptime", "workshiptime", changed(data.getAsJsonArray("worship_times"), since));
            case "news_events": return section("news", "news_event", changed(data.getAsJsonArray("news"), since));
            case "flash_news": return section("flashnews", "flashnews", changed(data.getAsJsonArray("flash_news"), since));
            case "achans_message": return section("message", "messages", data.get("messages"));
            case "parish": return section("parish", "parish", data.get("parish"));
            case "committee": return section("commitee", "commitee", data.getAsJsonObject("committee").get("categories"));
            case "church_history": return section("history", "history", data.get("history"));
            case "last_modified": return lastModified();
            case "lectionary": return lectionary();
            case "terms": return terms();
            case "change_password": return changePassword(string(request, "userid"), string(request, "password"));
            default: return null;
        }
    }

    private JsonObject mobileVerification(String mobile) {
        JsonObject answer = new JsonObject();
        if (memberByMobile(mobile) == null) {
            answer.addProperty("status", "0");
            answer.addProperty("message", "This mobile number is not registered with the parish");
        } else {
            String otp = String.format("%06d", random.nextInt(1000000));
            otps.put(mobile, otp);
            sms.put(mobile, otp);
            System.out.println("SMS to " + mobile + ": " + otp + " is your OTP to login to the parish app");
            answer.addProperty("status", "1");
            answer.addProperty("message", "OTP sent to your mobile number");
        }
        return answer;
    }

    private JsonObject login(String mobile, String otp, String fcm) {
        JsonObject answer = new JsonObject();
        JsonObject member = memberByMobile(mobile);
        if (member == null || !otp.equals(otps.get(mobile))) {
            answer.addProperty("status", "0");
            answer.addProperty("msg", "Invalid OTP");
            return answer;
        }
        otps.remove(mobile);
        fcmTokens.put(mobile, fcm);
        String session = UUID.randomUUID().toString();
        sessions.put(session, string(member, "id"));
        JsonObject user = new JsonObject();
        user.addProperty("id", string(member, "id"));
        user.addProperty("headid", "");
        for (JsonElement e : members()) {
            JsonObject m = e.getAsJsonObject();
            if (string(m, "family_id").equals(string(member, "family_id")) && string(m, "relationid").equals("1"))
                user.addProperty("headid", string(m, "id"));
        }
        user.addProperty("name", string(member, "name"));
        user.addProperty("phone", mobile);
        user.addProperty("prayer_group_name", string(member, "prayer_group"));
        user.addProperty("prayer_group", string(member, "prayer_group_id"));
        user.addProperty("profile_pic", string(member, "image"));
        user.addProperty("family_photo", string(member, "family_photo"));
        user.addProperty("session_id", session);
        answer.addProperty("status", "1");
        answer.addProperty("msg", "Login successful");
        answer.add("data", user);
        return answer;
    }

    private JsonObject modifiedDate(String session) {
        JsonObject answer = new JsonObject();
        if (!sessions.containsKey(session)) {
            answer.addProperty("status", 401);
            answer.addProperty("message", "Session expired, please login again");
        } else {
            answer.addProperty("status", 1);
            answer.addProperty("message", "success");
            answer.add("modified_date", modifiedDates());
        }
        return answer;
    }

    /** Each section's date, by its name in the modified_date answer. */
    private JsonObject modifiedDates() {
        JsonObject dates = new JsonObject();
        dates.addProperty("news", latest(data.getAsJsonArray("news")));
        dates.addProperty("flashnews", latest(data.getAsJsonArray("flash_news")));
        dates.addProperty("show_year", string(data, "show_year"));
        dates.addProperty("members", latest(members()));
        dates.addProperty("message", string(data.getAsJsonObject("messages"), "last_modified"));
        dates.addProperty("parish", string(data.getAsJsonObject("parish"), "last_modified"));
        dates.addProperty("commitee", string(data.getAsJsonObject("committee"), "last_modified"));
        dates.addProperty("event", latest(events()));
        dates.addProperty("worshiptime", latest(data.getAsJsonArray("worship_times")));
        dates.addProperty("history", string(data.getAsJsonObject("history"), "last_modified"));
        return dates;
    }

    private JsonObject section(String dateName, String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("modified_date", string(modifiedDates(), dateName));
        answer.add(key, value);
        return answer;
    }

    /** The members of every family, each with its family's fields and prayer group name. */
    private JsonArray members() {
        JsonArray members = new JsonArray();
        for (JsonElement f : data.getAsJsonArray("families")) {
            JsonObject family = f.getAsJsonObject();
            for (JsonElement m : family.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> field : family.entrySet())
                    if (!field.getKey().equals("members") && !member.has(field.getKey())) member.add(field.getKey(), field.getValue());
                member.add("prayer_group", data.getAsJsonObject("prayer_groups").get(string(member, "prayer_group_id")));
                members.add(member);
            }
        }
        return members;
    }

    /** Events with a yearly date ("dd/MM") fall in the current year, and count as changed when it began. */
    private JsonArray events() {
        JsonArray events = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            if (string(event, "date").length() == 5) {
                event.addProperty("date", string(event, "date") + "/" + LocalDate.now().getYear());
                event.addProperty("last_modified", String.valueOf(Math.max(yearStart(), Long.parseLong(string(event, "last_modified")))));
            }
            events.add(event);
        }
        return events;
    }

    private JsonObject member(String id) {
        for (JsonElement e : members())
            if (string(e.getAsJsonObject(), "id").equals(id) && string(e.getAsJsonObject(), "del_status").equals("0")) return e.getAsJsonObject();
        return null;
    }

    private JsonObject memberByMobile(String mobile) {
        for (JsonElement e : members()) {
            JsonObject member = e.getAsJsonObject();
            if (!mobile.isEmpty() && string(member, "del_status").equals("0")
                    && Arrays.asList(string(member, "mobile").split("\\s+")).contains(mobile)) return member;
        }
        return null;
    }

    private JsonObject lastModified() {
        JsonObject answer = new JsonObject();
        answer.addProperty("response", "allupdateddate");
        answer.addProperty("lectionary_date", lectionaryDate());
        return answer;
    }

    /** The year's Sundays, each with the next reading of the data, grouped by month. */
    private JsonObject lectionary() {
        JsonObject lectionary = data.getAsJsonObject("lectionary");
        JsonArray sundays = lectionary.getAsJsonArray("sundays");
        JsonArray months = new JsonArray();
        JsonObject month = null;
        LocalDate sunday = LocalDate.now().withDayOfYear(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        for (int i = 0; i < sundays.size() && sunday.getYear() == LocalDate.now().getYear(); i++, sunday = sunday.plusWeeks(1)) {
            if (month == null || !string(month, "title").equals(sunday.format(MONTH))) {
                month = new JsonObject();
                month.addProperty("title", sunday.format(MONTH));
                month.add("reading", new JsonArray());
                months.add(month);
            }
            JsonObject reading = sundays.get(i).getAsJsonObject().deepCopy();
            reading.addProperty("date", sunday.format(DATE));
            month.getAsJsonArray("reading").add(reading);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("response", "lectionary");
        answer.add("lectionary", months);
        answer.add("special_lectionary", lectionary.get("special"));
        answer.addProperty("last_updated_date", lectionaryDate());
        return answer;
    }

    /** The lectionary changes with its data and at the start of every year. */
    private String lectionaryDate() {
        return String.valueOf(Math.max(yearStart(), Long.parseLong(string(data.getAsJsonObject("lectionary"), "last_modified"))));
    }

    private JsonObject terms() {
        JsonObject terms = new JsonObject();
        terms.add("term_condition", data.get("terms"));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("terms", terms);
        return answer;
    }

    private JsonObject changePassword(String userid, String password) {
        JsonObject answer = new JsonObject();
        if (member(userid) == null) {
            answer.addProperty("status", 0);
            answer.addProperty("message", "User not found");
        } else {
            passwords.put(userid, password);
            answer.addProperty("status", 1);
            answer.addProperty("message", "Password changed successfully");
        }
        return answer;
    }

    /** The items changed after the given date; an empty or non-numeric date asks for all. */
    private static JsonArray changed(JsonArray items, String since) {
        long after = since.matches("\\d+") ? Long.parseLong(since) : Long.MIN_VALUE;
        JsonArray changed = new JsonArray();
        for (JsonElement item : items)
            if (Long.parseLong(string(item.getAsJsonObject(), "last_modified")) > after) changed.add(item);
        return changed;
    }

    private static String latest(JsonArray items) {
        long latest = 0;
        for (JsonElement item : items) latest = Math.max(latest, Long.parseLong(string(item.getAsJsonObject(), "last_modified")));
        return String.valueOf(latest);
    }

    private static long yearStart() {
        return LocalDate.now().withDayOfYear(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
