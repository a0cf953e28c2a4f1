package com.allelia.sharon_mtc.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The message chooser: lists the given phone numbers like DynamicProgressDialog, and tapping one
 * opens a WhatsApp chat with it.
 */
public class DynamicProgressDialog1 extends DynamicProgressDialog {

    public DynamicProgressDialog1(Context context, boolean cancelable, ArrayList<String> phones, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, phones, cancelListener);
    }

    /**
     * WhatsApp takes the number as digits only.
     */
    @Override
    protected Intent intentFor(String number) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", "")));
    }
}
