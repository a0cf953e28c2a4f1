/*
 * Launches Splash and follows it to the next screen, expecting Login. Nothing here stores a login,
 * so the test relies on each Robolectric test starting with empty shared preferences.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.allelia.sharon_mtc.activities.Login;
import com.allelia.sharon_mtc.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshLaunchArrivesAtLogin() throws Exception {
        Activity screen = AppHost.follow(AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), Splash.class)));
        assertTrue(screen instanceof Login);
    }
}
