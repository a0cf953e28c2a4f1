package com.allelia.sharon_mtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.allelia.sharon_mtc.stubs.server.ParishServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as its users do, with Robolectric as the host: the server stand-in first, then
 * the launcher activity and every screen it opens. Prints the text of the screen reached and saves
 * a PNG of it (app/target/screen.png). Not a test: it asserts nothing (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        ParishServer server = AppHost.startServer();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = AppHost.follow(AppHost.launch(intent));
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println(AppHost.text(screen));
            System.out.println("Picture: " + AppHost.snap(screen, new File("target/screen.png")).getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
