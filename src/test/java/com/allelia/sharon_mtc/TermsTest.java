/*
 * Exercises the Disclaimer screen against the stub parish server, once reached through the Login
 * screen and once with the server gone. The success case waits until the content view fills and
 * compares it with the server's own terms rendered by Html.fromHtml. It also checks that the
 * latest dialog is closed. The failure case stops the server before launching Disclaimer and
 * checks that the progress dialog closes while the content stays empty.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.allelia.sharon_mtc.activities.Disclaimer;
import com.allelia.sharon_mtc.activities.Login;
import com.allelia.sharon_mtc.stubs.server.ParishServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The terms link opens Disclaimer, which shows the server's terms rendered from HTML. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The failure test stops the server itself and clears the field, so the null check keeps
        // it from being stopped twice.
        if (server != null) server.stop();
    }

    @Test
    public void termsLinkShowsTheServersTerms() throws Exception {
        Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Login.class));
        login.findViewById(R.id.terms).performClick();
        Activity terms = AppHost.follow(login);
        assertTrue(terms instanceof Disclaimer);
        TextView content = terms.findViewById(R.id.content);
        // The text arrives after the launch returns, so the test waits on the condition rather
        // than reading the view at once.
        AppHost.waitFor(() -> content.length() > 0);
        // The expected text is read from the server's loaded data, so the test follows whatever
        // terms that data holds instead of a fixed string.
        String html = server.data().get("terms").getAsString();
        assertEquals(Html.fromHtml(html).toString(), content.getText().toString());
        assertTrue(content.getText().toString().startsWith("Terms & Conditions"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedRequestDismissesTheProgressDialog() throws Exception {
        server.stop();
        server = null;
        Activity terms = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), Disclaimer.class));
        // The progress dialog is already showing when the launch returns, before any answer could
        // have come back.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        AppHost.waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // A failed request leaves the content view with no text at all.
        assertEquals(0, ((TextView) terms.findViewById(R.id.content)).length());
    }
}
