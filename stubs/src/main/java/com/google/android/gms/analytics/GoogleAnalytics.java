package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (its served artifact holds no classes): keeps every hit that a
 * tracker is sent, in memory.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /** Every hit sent by any tracker. */
    public List<Map<String, String>> sentHits() {
        return hits;
    }

    void record(Map<String, String> hit) {
        hits.add(hit);
    }
}
