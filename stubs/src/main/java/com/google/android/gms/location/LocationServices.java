package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for the fused location provider's entry point: the real one needs Google Play
 * services on a phone. These clients read Android's own LocationManager instead.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
