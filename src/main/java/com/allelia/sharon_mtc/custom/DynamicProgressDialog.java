package com.allelia.sharon_mtc.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Lists the given phone numbers; tapping one opens the dialer with it. An entry may hold several
 * numbers, one per line, and empty entries are left out.
 */
public class DynamicProgressDialog extends AlertDialog {
    private final ArrayList<String> numbers = new ArrayList<>();

    public DynamicProgressDialog(Context context, boolean cancelable, ArrayList<String> phones, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        for (String phone : phones) {
            for (String number : phone.split("\\r?\\n")) {
                if (!number.trim().equals("")) {
                    numbers.add(number.trim());
                }
            }
        }
        setTitle("Select Phone number");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, numbers));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            context.startActivity(intentFor(numbers.get(position)));
        });
        setView(list);
    }

    /**
     * ACTION_DIAL only fills in the dialer, so no call permission is needed.
     */
    protected Intent intentFor(String number) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    @Override
    public void show() {
        if (numbers.isEmpty()) {
            Toast.makeText(getContext(), "No Phone number Found", Toast.LENGTH_SHORT).show();
        } else {
            super.show();
        }
    }
}
