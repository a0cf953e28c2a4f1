package com.allelia.sharon_mtc.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a button inside a map info window. The map draws the window as a picture,
 * so the button gets its touches from MapWrapperLayout: a press swaps in the pressed background,
 * and a release inside the button confirms the click for the marker whose window is open. After
 * each swap the window is shown again so the map redraws it.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
    private final View view;
    private final Drawable normalBg;
    private final Drawable pressedBg;
    private Marker marker;
    private boolean pressed = false;

    public OnInfoWindowElemTouchListener(View view, Drawable normalBg, Drawable pressedBg) {
        this.view = view;
        this.normalBg = normalBg;
        this.pressedBg = pressedBg;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean inside = event.getX() >= 0 && event.getX() <= view.getWidth()
                && event.getY() >= 0 && event.getY() <= view.getHeight();
        if (inside && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setPressed(true);
        } else if (inside && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (setPressed(false)) {
                onClickConfirmed(view, marker);
            }
        } else if (!inside || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
        }
        return false;
    }

    /**
     * Returns whether the state changed.
     */
    private boolean setPressed(boolean press) {
        if (pressed == press) {
            return false;
        }
        pressed = press;
        view.setBackground(press ? pressedBg : normalBg);
        if (marker != null) {
            marker.showInfoWindow();
        }
        return true;
    }

    protected abstract void onClickConfirmed(View v, Marker marker);
}
