package com.allelia.sharon_mtc.activities;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.util.BaseActivity;

public class Organisation extends BaseActivity {
    public static final String ARG_PAGE = "ARG_PAGE";
    @BindView(R.id.achans_message_content)
    WebView organisationContent;

    /**
     * Override methods call during an activitys lifecycle if we need to do
     * work when the activity is first created.
     *
     * @param savedInstanceState: Saved instance state of the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before organisationContent is used below.
        ButterKnife.bind(this);
        setToolBar("Parish Organisations");

        StringBuilder builder = new StringBuilder();
        Database database = new Database(context);
        database.openToRead();
        Cursor cursor = database.getDistinctCommittee();
        if (cursor.moveToFirst()) {
            do {
                // Categories with an empty message are skipped entirely, heading included.
                if (!cursor.getString(cursor
                        .getColumnIndex("committee_cat_message")).equals("")) {
                    // The name and message are appended as raw HTML, so markup in the message is
                    // rendered.
                    builder.append("<h3>" + cursor.getString(cursor
                            .getColumnIndex("committee_cat_name")) + "</h3>");
                    builder.append("\n");
                    builder.append((cursor.getString(cursor
                            .getColumnIndex("committee_cat_message"))));
                }
            } while (cursor.moveToNext());
        }
        // A transparent background lets the activity's own background show through the page.
        organisationContent.setBackgroundColor(Color.TRANSPARENT);
        // With no matching rows, the builder is empty and a blank page is loaded.
        organisationContent.loadDataWithBaseURL(null, builder.toString(), "text/html; charset=utf-8", "UTF-8", null);
        cursor.close();
        database.close();
    }


    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.achen_msg_detail;
    }
}
