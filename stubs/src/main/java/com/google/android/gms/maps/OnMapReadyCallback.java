package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' callback (the real map is drawn by Google Play services on a phone):
 * SupportMapFragment hands its map to it once the map can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
