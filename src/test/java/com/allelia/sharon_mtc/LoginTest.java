/*
 * Tests the two-step login. A press with a mobile number asks the server for an OTP, then shows
 * the OTP field and relabels the button; a second press with the OTP and the ticked terms verifies
 * it. press clears toasts, clicks the button and waits for a new toast, so each assertion sees
 * only that press's message. The first test checks the preferences saved and the task-clearing
 * move to the dashboard. The others walk through validation, connectivity, wrong-OTP and server
 * failures in order, each step building on the state the last one left.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allelia.sharon_mtc.activities.Dashboard;
import com.allelia.sharon_mtc.activities.Disclaimer;
import com.allelia.sharon_mtc.activities.Login;
import com.allelia.sharon_mtc.stubs.server.ParishServer;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A member logs in with the OTP the server sent; then the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Not a family head, so user_id and user_head_id differ after login.
     */
    private static final String MOBILE = "9847012346"; // Annamma Thomas, id 102, in the family headed by 101
    private ParishServer server;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Login.class));
    }

    @After
    public void tearDown() {
        // checksBeforeAndAfterTheOtp stops the server itself and nulls the field, so stop is
        // guarded.
        if (server != null) server.stop();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private String press() throws Exception {
        // Without the reset, waitFor would see the previous press's toast at once.
        ShadowToast.reset();
        login.findViewById(R.id.login_bt).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void memberLogsInWithTheOtp() throws Exception {
        // The push token is saved before login; the server must hold it once verification is done.
        SharedPrefsUtils.setFcm(login, "push-token-1");
        type(R.id.login_mobile, MOBILE);
        assertEquals("OTP sent to your mobile number", press());
        assertEquals(View.VISIBLE, login.findViewById(R.id.otp_til).getVisibility());
        assertEquals("Verify OTP", ((TextView) login.findViewById(R.id.login_bt)).getText().toString());

        // lastOtp returns the code the server generated for this number.
        type(R.id.login_otp, server.lastOtp(MOBILE));
        ((CheckBox) login.findViewById(R.id.accept_terms)).setChecked(true);
        login.findViewById(R.id.login_bt).performClick();
        // A successful login finishes the activity, so isFinishing marks completion.
        AppHost.waitFor(login::isFinishing);

        SharedPreferences prefs = login.getSharedPreferences("login", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("login", false));
        assertEquals("102", prefs.getString("user_id", null));
        assertEquals("101", prefs.getString("user_head_id", null));
        assertEquals("Annamma Thomas", prefs.getString("username", null));
        assertEquals(MOBILE, prefs.getString("userphone", null));
        assertEquals("Bethel", prefs.getString("prayer_group", null));
        assertEquals("1", prefs.getString("prayer_group_id", null));
        // Empty strings, not null, are expected for a member with no pictures; a missing key would
        // read as null and fail.
        assertEquals("", prefs.getString("profile_pic", null));
        assertEquals("", prefs.getString("family_pic", null));
        // 36 characters, the length of a canonical UUID string.
        assertEquals(36, prefs.getString("session_id", "").length());
        assertEquals("push-token-1", server.fcmToken(MOBILE));

        Intent next = shadowOf(login).peekNextStartedActivity();
        int clear = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Both flags must be set, so the dashboard starts on a cleared task and back does not
        // return to login.
        assertEquals(clear, next.getFlags() & clear);
        assertTrue(AppHost.follow(login) instanceof Dashboard);
    }

    @Test
    public void checksBeforeAndAfterTheOtp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);

        assertEquals("Mobile number should not be empty", press());
        // Nine digits fail the number's format check.
        type(R.id.login_mobile, "984701234");
        assertEquals("Enter a Valid Mobile Number", press());
        type(R.id.login_mobile, "9000000000");
        // A well-formed number unknown to the parish gets the server's refusal, and the OTP field
        // stays hidden.
        assertEquals("This mobile number is not registered with the parish", press());
        assertEquals(View.GONE, login.findViewById(R.id.otp_til).getVisibility());
        type(R.id.login_mobile, MOBILE);
        // Going offline is caught before the OTP request and, below, again before verification.
        shadowOf(cm).setActiveNetworkInfo(offline);
        assertEquals("No internet connection", press());
        assertEquals(View.GONE, login.findViewById(R.id.otp_til).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals("OTP sent to your mobile number", press());

        String otp = server.lastOtp(MOBILE);
        // Five digits fail the OTP format check before the terms are looked at.
        type(R.id.login_otp, "12345");
        assertEquals("Enter a Valid OTP", press());
        type(R.id.login_otp, otp);
        assertEquals("Please accept the terms & conditions.", press());
        // Unticked terms also open the Disclaimer screen.
        assertEquals(Disclaimer.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) login.findViewById(R.id.accept_terms)).setChecked(true);
        shadowOf(cm).setActiveNetworkInfo(offline);
        assertEquals("No internet connection", press());
        shadowOf(cm).setActiveNetworkInfo(online);

        // Moves the last digit to the next one and wraps 9 to 0, e.g. 123459 becomes 123450, so
        // the code keeps its form but is wrong.
        String wrong = otp.substring(0, 5) + (char) ('0' + (otp.charAt(5) - '0' + 1) % 10);
        type(R.id.login_otp, wrong);
        login.findViewById(R.id.login_bt).performClick();
        // A wrong OTP shows an alert dialog, not a toast, so the wait is on the dialog.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        View message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid OTP", ((TextView) message).getText().toString());
        // After the refusal no login flag is saved and the screen stays open.
        assertFalse(SharedPrefsUtils.getLogin(login));
        assertFalse(login.isFinishing());

        // With the server stopped, the request gets no response at all.
        server.stop();
        server = null;
        assertEquals("No Response,Check internet connection", press());
    }

    @Test
    public void anHttpErrorOnVerificationLeavesTheOtpStepClosed() throws Exception {
        // failWith makes this endpoint answer with HTTP 500.
        AppHost.failWith(server, "mobile_verification", 500);
        type(R.id.login_mobile, MOBILE);
        login.findViewById(R.id.login_bt).performClick();
        // Waits until the dialog shown during the request is dismissed.
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After an HTTP error the OTP field stays hidden.
        assertEquals(View.GONE, login.findViewById(R.id.otp_til).getVisibility());
    }
}
