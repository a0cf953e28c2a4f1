package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' map fragment: the real one renders the map through Google Play
 * services on a phone. Its view is a plain FrameLayout; its GoogleMap keeps markers and camera
 * and is handed to each getMapAsync callback on the main looper once the view exists.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        deliver();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        deliver();
    }

    private void deliver() {
        if (map == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (OnMapReadyCallback callback : callbacks) {
            handler.post(() -> callback.onMapReady(map));
        }
        callbacks.clear();
    }
}
