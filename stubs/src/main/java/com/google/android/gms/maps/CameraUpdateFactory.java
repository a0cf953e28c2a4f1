package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' camera moves (see GoogleMap). Zoom follows the Web Mercator scale of
 * the real map: the world is 256 dp wide at zoom 0 and doubles with each level, up to 21.
 */
public final class CameraUpdateFactory {
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    /** The highest zoom at which the bounds fit in width x height pixels less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        int w = width - 2 * padding, h = height - 2 * padding;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double world = 256 * Resources.getSystem().getDisplayMetrics().density;
        double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
        double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
        double zoom = Math.log(Math.min(w / (dx * world), h / (dy * world))) / Math.log(2);
        return newLatLngZoom(bounds.getCenter(), (float) Math.min(zoom, MAX_ZOOM));
    }
}
