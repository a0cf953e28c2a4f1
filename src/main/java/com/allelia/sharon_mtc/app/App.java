package com.allelia.sharon_mtc.app;

import android.app.Application;

import com.allelia.sharon_mtc.R;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App extends Application {
    private Tracker mTracker;

    /**
     * utilcodex is set up on the main thread, as its own manifest provider would do (library
     * manifests are not merged here); DeviceUtils is otherwise first reached from AutoUpdate's
     * worker thread, where its setup fails.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }

    /**
     * The app's Analytics tracker, made on first use with the tracking id resource.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
