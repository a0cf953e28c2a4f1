package com.allelia.sharon_mtc.app;

import android.app.Application;

import com.allelia.sharon_mtc.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App extends Application {
    private Tracker mTracker;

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
