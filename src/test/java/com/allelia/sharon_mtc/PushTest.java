/*
 * Drives the Firebase messaging service directly under Robolectric, with no real push involved.
 * Each message is handed to onMessageReceived as a data Bundle holding title and body. The posted
 * notification is read back from the shadow NotificationManager, and its content intent is fired
 * to see which activity and screen extra it opens. The first test gives the service its token
 * before logging in against the stub parish server, and that order is what lets the server record
 * the token for the mobile number.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.allelia.sharon_mtc.activities.Splash;
import com.allelia.sharon_mtc.fcm.MyFirebaseMessagingService;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages become notifications; a new token reaches the server at the next login. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application, used both to reach the NotificationManager and to read the
     * activities that tapped notifications start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsSentAtLoginAndMessageBecomesNotification() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-42");
        ParishServer server = AppHost.startServer();
        try {
            AppHost.login(server, "9847012345");
            assertEquals("token-42", server.fcmToken("9847012345"));
        } finally {
            // Stopped in finally so that a failed login or token assertion does not leave the
            // server listening for later tests.
            server.stop();
        }
        Notification n = notify(service, "Announcement: Carol service", "On 20 December at 6 PM");
        assertEquals("default", n.getChannelId());
        assertEquals("Announcement: Carol service", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("On 20 December at 6 PM", n.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = tap(n);
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertEquals("announcement", opened.getStringExtra("screen"));
    }

    @Test
    public void notificationTargetFollowsTitle() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The notifications share one PendingIntent (FLAG_UPDATE_CURRENT): Android replaces its
        // extras, Robolectric merges them, so the title without a screen comes first.
        String[][] cases = {{"Parish dues", null}, {"New ANNOUNCEMENT", "announcement"}, {"Obituary", "obituary"},
                {"Announcement of an obituary", "announcement"}};
        // Each row pairs a title with the screen extra expected, or null for none. The rows show
        // that the match ignores case and that a title naming both announcement and obituary opens
        // announcement. The title is passed as the assertion message, so a failure names its row.
        for (String[] c : cases) {
            Intent opened = tap(notify(service, c[0], "text"));
            assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
            assertEquals(c[0], c[1], opened.getStringExtra("screen"));
        }
    }

    private Notification notify(MyFirebaseMessagingService service, String title, String body) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        service.onMessageReceived(new RemoteMessage(data));
        // Only the notification posted under id 0 is read. The loop therefore sees each new
        // message only if the service reuses that id and replaces the previous notification.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        // Draining the main looper makes any work posted by send() run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes and removes a started intent from the application's record; it is null if nothing
        // was started.
        return shadowOf(app).getNextStartedActivity();
    }
}
