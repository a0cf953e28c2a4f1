/*
 * Robolectric tests of the change-password screen against a stub ParishServer started before and
 * stopped after each test. submit fills both fields, taps submit and idles the main looper; the
 * tests then read the latest toast, whether the screen is finishing, and the password the server
 * holds for member "202".
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allelia.sharon_mtc.activities.ChangePassword;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The logged-in member sets a new password from the drawer's Change password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs pending main-looper work after the click, so validation toasts exist before the caller
     * checks them.
     */
    private static void submit(Activity screen, String password, String confirm) {
        ((TextView) screen.findViewById(R.id.newpass)).setText(password);
        ((TextView) screen.findViewById(R.id.confirmpass)).setText(confirm);
        screen.findViewById(R.id.submit_pass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void memberChangesPassword() throws Exception {
        // The password is later read from the server under user id "202".
        Activity dashboard = AppHost.login(server, "9946123451");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        // follow returns the activity the drawer item started.
        Activity screen = AppHost.follow(dashboard);
        assertTrue(screen instanceof ChangePassword);
        submit(screen, "grace2024", "grace2024");
        // The request completes off the main flow; the screen finishes once it succeeds.
        AppHost.waitFor(screen::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("grace2024", server.password("202"));
    }

    @Test
    public void emptyOrDifferentFieldsSendNothingAndAnHttpErrorKeepsTheScreen() throws Exception {
        // The user id is set directly, so the screen is launched without logging in.
        SharedPrefsUtils.setUser_id(RuntimeEnvironment.getApplication(), "202");
        Activity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class));
        submit(screen, "", "");
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "grace2024", "");
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast());
        submit(screen, "grace2024", "grace2025");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        // No dialog and no stored password show that none of the invalid submits reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.password("202"));

        // An HTTP error shows as a failed call, and the screen stays.
        AppHost.failWith(server, "change_password", 500);
        // Both fields match, so this one reaches the server, which now answers with status 500.
        submit(screen, "grace2024", "grace2024");
        // Waits for the dialog to close before reading the toast.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No Response,Check internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
