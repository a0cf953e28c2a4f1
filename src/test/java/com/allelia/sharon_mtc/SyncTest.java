/*
 * Runs the stub parish server around each test, logs in a registered mobile number, then calls
 * AppHost.sync and opens the app's Database to count the stored member rows. The check is a lower
 * bound of more than five members, not an exact count, so it holds for any server data with enough
 * members.
 */
package com.allelia.sharon_mtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.allelia.sharon_mtc.activities.Dashboard;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.stubs.server.ParishServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private ParishServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenSyncFillsTables() throws Exception {
        Activity screen = AppHost.login(server, "9847012345");
        assertTrue(screen instanceof Dashboard);
        AppHost.sync();
        Database db = new Database(RuntimeEnvironment.getApplication());
        // The database is opened before querying, and the cursor is closed before the database
        // that produced it.
        db.openToRead();
        Cursor c = db.getallMembers();
        System.out.println("members " + c.getCount());
        assertTrue(c.getCount() > 5);
        c.close();
        db.close();
    }
}
