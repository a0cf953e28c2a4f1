package com.allelia.sharon_mtc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allelia.sharon_mtc.activities.Login;
import com.allelia.sharon_mtc.service.AutoUpdate;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part of a run: the server stand-in, activities started one after another, the screen's text and picture. */
public final class AppHost {

    private AppHost() {
    }

    /** Makes the stand-in answer the endpoint with this HTTP status and no body, as a failing server does, until the context returned is removed. */
    public static HttpContext failWith(ParishServer server, String endpoint, int status) throws Exception {
        Field field = ParishServer.class.getDeclaredField("server");
        field.setAccessible(true);
        return ((HttpServer) field.get(server)).createContext("/api/" + endpoint, exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
    }

    /** Starts the server stand-in on the port of the app's base-URL setting. */
    public static ParishServer startServer() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return ParishServer.start(Uri.parse(url).getPort());
    }

    /**
     * Runs the main looper, its clock going on with real time as on a phone (Picasso's batches wait
     * on it), until the condition holds (network answers arrive on it), at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) return;
            Thread.sleep(20);
        }
    }

    /** Creates, starts and shows the activity that the intent names. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Follows every activity that the given one starts, as the system would, and returns the last. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = launch(next);
        }
        return activity;
    }

    /** The text of every visible TextView (buttons and fields included), one a line. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (t != null && t.length() > 0) out.append(t).append('\n');
            else if (hint != null && hint.length() > 0) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Logs the member with this mobile number in through the Login screen, with the OTP the server sent; returns the screen reached. */
    public static Activity login(ParishServer server, String mobile) throws Exception {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        ((TextView) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_bt).performClick();
        waitFor(() -> login.findViewById(R.id.otp_til).getVisibility() == View.VISIBLE);
        ((TextView) login.findViewById(R.id.login_otp)).setText(server.lastOtp(mobile));
        ((CheckBox) login.findViewById(R.id.accept_terms)).setChecked(true);
        login.findViewById(R.id.login_bt).performClick();
        waitFor(login::isFinishing);
        return follow(login);
    }

    /** Runs the sync service as Dashboard starts it, until the directory has arrived and the answers are handled. */
    public static AutoUpdate sync() throws Exception {
        AutoUpdate service = Robolectric.buildService(AutoUpdate.class).create().get();
        String before = SharedPrefsUtils.getDirectory(service);
        service.onStartCommand(new Intent(service, AutoUpdate.class), 0, 1);
        waitFor(() -> !SharedPrefsUtils.getDirectory(service).equals(before));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    /** Draws the activity's window into a PNG file. */
    public static File snap(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
