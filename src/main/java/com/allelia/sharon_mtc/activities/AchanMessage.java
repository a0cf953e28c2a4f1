/*
 * Shows the parish's metropolitan, diocesan bishop, vicar and assistant vicar with names and
 * photos, and opens their messages in MsgDetail. onCreate reads one parish row, uses its vicar ids
 * to fetch two member rows, and loads four message texts from a separate query into fields.
 * onClick later sends whichever text matches the pressed button. The texts start empty and stay
 * empty when the parish or message query returns no row, so a button then opens MsgDetail with an
 * empty message.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AchanMessage extends BaseActivity implements View.OnClickListener {
    /**
     * Read by onClick; the empty defaults are what gets sent when onCreate finds no message row.
     */
    private String vicar_msg = "", asst_vicar_msg = "";
    private String diocesan_msg = "", metropolitan_msg = "";
    @BindView(R.id.achans_photo)
    CircleImageView achansPhoto;
    @BindView(R.id.achans_name)
    AppCompatTextView achans_name;
    @BindView(R.id.achans_parish)
    AppCompatTextView achans_parish;
    @BindView(R.id.view_message_bt)
    AppCompatButton viewMessageBt;
    @BindView(R.id.asst_achans_photo)
    CircleImageView asst_achansPhoto;
    @BindView(R.id.asst_achans_name)
    AppCompatTextView asst_achans_name;
    @BindView(R.id.metropolitan_photo)
    CircleImageView metropolitan_photo;
    @BindView(R.id.metropolitan_name)
    AppCompatTextView metropolitan_name;
    @BindView(R.id.diocesan_bishop_photo)
    CircleImageView diocesan_bishop_photo;
    @BindView(R.id.diocesan_bishop_name)
    AppCompatTextView diocesan_bishop_name;
    @BindView(R.id.asst_achans_parish)
    AppCompatTextView asst_achans_parish;
    @BindView(R.id.asst_view_message_bt)
    AppCompatButton asst_viewMessageBt;
    @BindView(R.id.metropolitan_message_bt)
    AppCompatButton metropolitan_message_bt;
    @BindView(R.id.diocesan_bishop_message_bt)
    AppCompatButton diocesan_bishop_message_bt;

    @Override
    protected int getLayoutResource() {
        return R.layout.achan_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view, so each field below is null
        // until this call returns.
        ButterKnife.bind(this);
        setToolBar("Vicar's Message");
        // This activity is the single listener for all four buttons; onClick tells them apart by
        // view id.
        viewMessageBt.setOnClickListener(this);
        asst_viewMessageBt.setOnClickListener(this);
        metropolitan_message_bt.setOnClickListener(this);
        diocesan_bishop_message_bt.setOnClickListener(this);
        Database db = new Database(this);
        db.openToRead();
        Cursor cursor = db.get_Parish();


        // Only the first parish row is read. With no row, names and photos keep their layout
        // defaults and no member or message query runs.
        if (cursor.moveToFirst()) {

            metropolitan_name.setText(cursor.getString(cursor.getColumnIndex("metropolitan")));
            diocesan_bishop_name.setText(cursor.getString(cursor.getColumnIndex("diocesan_bishop")));
            // An empty URL skips Picasso, so the view keeps its layout image. Otherwise the
            // placeholder shows while loading, then the image is fitted and cropped anchored at
            // the top.
            if (!cursor.getString(cursor.getColumnIndex("metropolitan_img")).equals(""))
                Picasso.get()
                        .load(cursor.getString(cursor.getColumnIndex("metropolitan_img")))
                        .fit()
                        .centerCrop(Gravity.TOP)
                        .placeholder(R.drawable.ic_priest)
                        .into(metropolitan_photo);
            if (!cursor.getString(cursor.getColumnIndex("diocesan_bishop_img")).equals(""))
                Picasso.get()
                        .load(cursor.getString(cursor.getColumnIndex("diocesan_bishop_img")))
                        .fit()
                        .centerCrop(Gravity.TOP)
                        .placeholder(R.drawable.ic_priest)
                        .into(diocesan_bishop_photo);

            // A second Database instance serves the member and message queries while the first
            // still holds the parish cursor open.
            Database database = new Database(this);
            database.openToRead();

            // The vicar id in the parish row selects the member; with no matching member the name
            // and photo stay unchanged.
            Cursor cursor_vicar = database.getMember(cursor.getString(cursor.getColumnIndex("parish_vicar_id")));
            if (cursor_vicar.moveToFirst()) {
                // Strips a leading run of digits from the stored name, e.g. "12ABC" becomes "ABC";
                // digits later in the name are kept.
                achans_name.setText(cursor_vicar.getString(cursor_vicar.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                if (!cursor_vicar.getString(cursor_vicar.getColumnIndex("image")).equals(""))
                    Picasso.get()
                            .load(cursor_vicar.getString(cursor_vicar.getColumnIndex("image")))
                            .fit()
                            .centerCrop(Gravity.TOP)
                            .placeholder(R.drawable.ic_priest)
                            .into(achansPhoto);
            }

            // Closed before the variable is reused for the assistant vicar, so the first cursor is
            // not left open.
            cursor_vicar.close();

            cursor_vicar = database.getMember(cursor.getString(cursor.getColumnIndex("parish_asst_vicar_id")));

            if (cursor_vicar.moveToFirst()) {
                asst_achans_name.setText(cursor_vicar.getString(cursor_vicar.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                if (!cursor_vicar.getString(cursor_vicar.getColumnIndex("image")).equals(""))
                    Picasso.get()
                            .load(cursor_vicar.getString(cursor_vicar.getColumnIndex("image")))
                            .fit()
                            .centerCrop(Gravity.TOP)
                            .placeholder(R.drawable.ic_priest)
                            .into(asst_achansPhoto);
            }

            cursor_vicar.close();

            // Only the first message row is read, and all four texts come from that one row.
            Cursor c = database.getachenMessage();
            if(c.moveToFirst()){

                asst_vicar_msg = c.getString(c.getColumnIndex("asst_vicar_message"));
                vicar_msg = c.getString(c.getColumnIndex("vicar_message"));
                metropolitan_msg = c.getString(c.getColumnIndex("metropolitan_message"));
                diocesan_msg = c.getString(c.getColumnIndex("diocesan_message"));
            }

            c.close();



            // Closed inside the branch because this second connection is opened only when a parish
            // row exists.
            database.close();

        }

        // The parish cursor and first connection are closed whether or not a row was found.
        cursor.close();
        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like back; the call still falls through to super.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case sends the matching text with an empty title; any other id does nothing.
        switch (v.getId()) {
            case R.id.view_message_bt:
                intent = new Intent(this, MsgDetail.class);
                intent.putExtra("msg_content", vicar_msg);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.asst_view_message_bt:
                intent = new Intent(this, MsgDetail.class);
                intent.putExtra("msg_content", asst_vicar_msg);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.metropolitan_message_bt:
                intent = new Intent(this, MsgDetail.class);
                intent.putExtra("msg_content", metropolitan_msg);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
            case R.id.diocesan_bishop_message_bt:
                intent = new Intent(this, MsgDetail.class);
                intent.putExtra("msg_content", diocesan_msg);
                intent.putExtra("title", "");
                startActivity(intent);
                break;
        }

    }
}
