package com.google.android.gms.location;

/** Stand-in for the location settings result (see SettingsClient): the request that was met. */
public final class LocationSettingsResponse {
    private final LocationSettingsRequest request;

    LocationSettingsResponse(LocationSettingsRequest request) {
        this.request = request;
    }

    public LocationSettingsRequest getRequest() {
        return request;
    }
}
