/*
 * A Robolectric test that opens the AboutDeveloper screen once and clicks its five contact buttons
 * in turn. For each click it checks the started intent's action and data against values built from
 * the same string resources the screen reads.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.allelia.sharon_mtc.activities.AboutDeveloper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each contact button opens its intent with the value from the string resources. */
@RunWith(RobolectricTestRunner.class)
public class AboutDeveloperTest {

    @Test
    public void eachButtonOpensItsIntent() throws Exception {
        Activity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AboutDeveloper.class));
        // Each row holds a view id, the expected action and the expected data string, so covering
        // another button means adding a row.
        Object[][] cases = {
                {R.id.call, Intent.ACTION_DIAL, "tel:" + screen.getString(R.string.developer_phone)},
                {R.id.email, Intent.ACTION_SENDTO, "mailto:" + screen.getString(R.string.developer_email)},
                {R.id.playstore_bt, Intent.ACTION_VIEW, screen.getString(R.string.playstore_url)},
                {R.id.appstore_id, Intent.ACTION_VIEW, screen.getString(R.string.appstore_url)},
                {R.id.open_website, Intent.ACTION_VIEW, screen.getString(R.string.developer_website)}};
        for (Object[] c : cases) {
            screen.findViewById((Integer) c[0]).performClick();
            // Runs whatever the click posted to the main thread before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's intent. A click that starts nothing gives null and fails at the next line.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(c[1], opened.getAction());
            assertEquals(c[2], opened.getDataString());
        }
    }
}
