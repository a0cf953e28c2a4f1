/*
 * Checks where Splash sends a logged-in user, depending on the screen extra that a tapped
 * notification would carry. The helper launches Splash, requires that it finished itself, and
 * collects every activity it started. The test then launches the collected intents to prove they
 * resolve to the expected activity classes. The login flag is written once, before the first
 * launch, and holds for all three launches.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.allelia.sharon_mtc.activities.Dashboard;
import com.allelia.sharon_mtc.activities.NewsActivity;
import com.allelia.sharon_mtc.activities.Splash;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** When logged in, Splash opens Dashboard, and the news on top of it for an announcement. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Launches Splash with the notification's screen extra (or none); returns the activities it started, oldest first. */
    private static List<Intent> splash(String screen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Splash.class);
        if (screen != null) intent.putExtra("screen", screen);
        Activity splash = AppHost.launch(intent);
        assertTrue(splash.isFinishing());
        List<Intent> started = new ArrayList<>();
        // The loop inserts each intent at index 0 to turn the shadow's newest-first order into
        // start order, and it ends when getNextStartedActivity returns null.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) started.add(0, next);
        return started;
    }

    private static String names(List<Intent> intents) {
        StringBuilder out = new StringBuilder();
        // The short class name is relative to the package, for example ".activities.Dashboard",
        // which is the form the assertions compare.
        for (Intent i : intents) out.append(i.getComponent().getShortClassName()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void loggedInLaunchOpensDashboardAndAnnouncementOpensNews() throws Exception {
        SharedPrefsUtils.setLogin(RuntimeEnvironment.getApplication(), true);
        List<Intent> plain = splash(null);
        assertEquals(".activities.Dashboard", names(plain));
        assertTrue(AppHost.launch(plain.get(0)) instanceof Dashboard);
        assertEquals(".activities.Dashboard", names(splash("obituary")));

        List<Intent> announcement = splash("announcement");
        // Dashboard is started before NewsActivity, so the news screen sits on top and is at index
        // 1.
        assertEquals(".activities.Dashboard .activities.NewsActivity", names(announcement));
        assertTrue(AppHost.launch(announcement.get(1)) instanceof NewsActivity);
    }
}
