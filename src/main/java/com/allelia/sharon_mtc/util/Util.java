/*
 * Stateless static helpers called from screens. getHomeMarker builds on changeDrawableColor: it
 * tints a copy of the marker drawable and rasterises it into a bitmap the Maps library can place.
 * The dialling pair works in sequence, with CustomAlert asking first and then handing the number
 * to call.
 */
package com.allelia.sharon_mtc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.allelia.sharon_mtc.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Screen helpers: keyboard, dialling, and the tinted marker and arrow of the home-location map.
 */
public class Util {

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard from, so the call
        // does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Asks before dialling the chosen number.
     */
    public static void CustomAlert(Context context, String phone) {
        // The No button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Call")
                .setMessage("Do you want to call " + phone + "?")
                .setPositiveButton("Yes", (dialog, which) -> call(context, phone))
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed.
     */
    public static void call(Context context, String number) {
        // The number is appended after tel: as given, so the dialer receives it without any
        // reformatting.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * The map marker of a home, tinted in its prayer group's color.
     */
    public static BitmapDescriptor getHomeMarker(Context context, int color) {
        Drawable drawable = changeDrawableColor(context, R.drawable.marker1, color);
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static Drawable changeDrawableColor(Context context, int drawableRes, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)).mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
