/*
 * Shows one family's details for the member id passed as the "hof_id" extra, read once from the
 * local Database in onCreate. The head row fills the particulars, address, contact and map views.
 * That row and the other family rows go into mDataset, which the member list and the birthday,
 * blood and anniversary lists all share. Menu items and view clicks turn the shown texts into a
 * numbers sheet, a new-contact screen, a share chooser, a map link or call dialogs. EventBus
 * delivers call and string events only between onResume and onStop, and a string event acts only
 * while the numbers sheet is open.
 */
package com.allelia.sharon_mtc.activities;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.adapter.FamilyAnniversaryAdapter;
import com.allelia.sharon_mtc.adapter.FamilyBirthdayAdapter;
import com.allelia.sharon_mtc.adapter.FamilyBloodAdapter;
import com.allelia.sharon_mtc.adapter.FamilyMemberAdapter;
import com.allelia.sharon_mtc.adapter.PhoneAdapter;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog;
import com.allelia.sharon_mtc.custom.DynamicProgressDialog1;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.FamilyViewData;
import com.allelia.sharon_mtc.receiver.Events;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FamilyDetails extends BaseActivity {
    /**
     * ButterKnife fills these bound views in onCreate, so each one is null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.family_name)
    AppCompatTextView family_name;

    @BindView(R.id.family_id)
    AppCompatTextView family_id;

    @BindView(R.id.famity_photo)
    PhotoView famityPhoto;


    @BindView(R.id.mem_map)
    AppCompatImageView memMap;

    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;

    @BindView(R.id.gender)
    AppCompatTextView gender;

    @BindView(R.id.address_tv)
    AppCompatTextView addressTv;

    @BindView(R.id.mobile1_tv)
    AppCompatTextView mobile1Tv;
    @BindView(R.id.mobile1_bt)
    AppCompatImageView mobile1Bt;
    @BindView(R.id.mobile1_call)
    AppCompatImageView mobile1Call;
    @BindView(R.id.mobile_lyt1)
    LinearLayout mobileLyt1;

    @BindView(R.id.telephone_tv)
    AppCompatTextView telephoneTv;
    @BindView(R.id.telephone_call)
    AppCompatImageView telephoneCall;
    @BindView(R.id.telephone_lyt)
    LinearLayout telephoneLyt;

    @BindView(R.id.email1_tv)
    AppCompatTextView email1Tv;
    @BindView(R.id.email_lyt1)
    LinearLayout emailLyt1;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.home_parish)
    AppCompatTextView home_parish;
    @BindView(R.id.prayer_group)
    AppCompatTextView prayerGroup;

    @BindView(R.id.profession)
    AppCompatTextView profession;

    @BindView(R.id.recycler_family)
    RecyclerView recyclerFamily;

    @BindView(R.id.family_details)
    LinearLayout familyDetails;

    @BindView(R.id.family_birthday)
    ImageButton familyBirthday;

    @BindView(R.id.family_blood)
    ImageButton familyBlood;

    @BindView(R.id.family_anniversary)
    ImageButton familyAnniversary;

    @BindView(R.id.rview_family)
    RecyclerView rviewFamily;

    @BindView(R.id.family_scroll)
    NestedScrollView familyScroll;


    /**
     * Holds whichever adapter was built last: the member adapter from onCreate, then each
     * birthday, blood or anniversary adapter a button press creates. Reassigning it does not
     * change the adapter recyclerFamily already holds.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Non-null only while a numbers sheet exists, because the dismiss listener sets it back to
     * null. onReceived uses this to decide whether to act.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Coordinates from the head row, kept as text and joined into the map link. They stay empty
     * when no head row is found.
     */
    private String lat = "", lon = "";
    /**
     * The launching intent, read once for hof_id.
     */
    private Intent intent;
    /**
     * Holds the head row first, then the other family rows in cursor order. It is filled only in
     * onCreate and passed to every list adapter.
     */
    private ArrayList<FamilyViewData> mDataset;

    private String hof_id, spouse_id;
    /**
     * At most one of these is true at a time, because each button press clears the other two. The
     * true one marks which adapter the shared rviewFamily list is showing.
     */
    private boolean flag_birthday = false, flag_blood = false, flag_anniversary = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.family_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setToolBar("");


        intent = getIntent();
        // The member id that selects the head row. The family id used by the later queries is read
        // from that row, not from the intent.
        hof_id = intent.getStringExtra("hof_id");

        mDataset = new ArrayList<>();

        // An exception thrown while reading leaves the views filled only up to that point. Control
        // still reaches the adapter setup below, with whatever rows mDataset holds by then.
        try {
            Database db = new Database(context);
            db.openToRead();

            Cursor cur = db.getMember(hof_id);
            // Everything below, including the member rows and the family photo, is read only when
            // the head row exists. The name view drops leading digits, so "12Name" shows as
            // "Name", while the row added to mDataset keeps the raw name.
            if (cur.moveToFirst()) {

                //PARTICULARS

                nameTv.setText(cur.getString(cur.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                family_id.setText(cur.getString(cur.getColumnIndex("family_id")));
                family_name.setText(cur.getString(cur.getColumnIndex("family_name")));
                gender.setText(cur.getString(cur.getColumnIndex("gender")));
                profession.setText(cur.getString(cur.getColumnIndex("profession")));
                home_parish.setText(cur.getString(cur.getColumnIndex("home_parish")));

                //ADDRESS

                addressTv.setText(cur.getString(cur.getColumnIndex("address1"))
                        + "\n" + cur.getString(cur.getColumnIndex("address2"))
                        + "\n" +
                        cur.getString(cur.getColumnIndex("post_office"))
                        + "\n" + cur.getString(cur.getColumnIndex("city")) + "\n" + cur.getString(cur.getColumnIndex("pincode")));


                // An empty mobile hides the whole mobile row, but the empty text is still set, so
                // later code that reads mobile1Tv sees "". The address above joins five columns
                // with newlines, so an empty part leaves a blank line.
                if (cur.getString(cur.getColumnIndex("mobile")).equals("")) {
                    mobileLyt1.setVisibility(View.GONE);
                }
                mobile1Tv.setText(cur.getString(cur.getColumnIndex("mobile")));

                // Same rule for the landline row: hidden when empty, text still set.
                if (cur.getString(cur.getColumnIndex("telephone")).equals("")) {
                    telephoneLyt.setVisibility(View.GONE);
                }
                telephoneTv.setText(cur.getString(cur.getColumnIndex("telephone")));

                // Same rule for the email row. Add_Contact still sends the empty email text.
                if (cur.getString(cur.getColumnIndex("email")).equals("")) {
                    emailLyt1.setVisibility(View.GONE);
                }
                email1Tv.setText(cur.getString(cur.getColumnIndex("email")));


                prayerGroup.setText(cur.getString(cur.getColumnIndex("prayer_group")));

                lat = cur.getString(cur.getColumnIndex("lat"));
                lon = cur.getString(cur.getColumnIndex("lon"));

                // Only lat is checked, so a row with an empty lat loses the map button even if lon
                // is set.
                if (lat.equals("")) {
                    memMap.setVisibility(View.GONE);
                }

                // The head row is added first, so it is the first row every list adapter receives.
                mDataset.add(new FamilyViewData(cur.getString(cur.getColumnIndex("relationship")),
                        cur.getString(cur.getColumnIndex("name")),
                        cur.getString(cur.getColumnIndex("mobile")),
                        cur.getString(cur.getColumnIndex("telephone")),
                        cur.getString(cur.getColumnIndex("dob")),
                        cur.getString(cur.getColumnIndex("blood_group")),
                        cur.getString(cur.getColumnIndex("wedding")),
                        cur.getString(cur.getColumnIndex("profession")),
                        cur.getString(cur.getColumnIndex("family_name")),
                        cur.getString(cur.getColumnIndex("home_parish")),
                        cur.getString(cur.getColumnIndex("relation_id"))));

        // The family id comes from the head row, and hof_id is passed as well. Each returned row
        // is appended after the head row, in cursor order.
        Cursor cur_mem = db.get_allFamily(cur.getString(cur.getColumnIndex("family_id")),hof_id);
        if (cur_mem.moveToFirst()) {
            do {
                mDataset.add(new FamilyViewData(cur_mem.getString(cur_mem.getColumnIndex("relationship")),
                        cur_mem.getString(cur_mem.getColumnIndex("name")),
                        cur_mem.getString(cur_mem.getColumnIndex("mobile")),
                        cur_mem.getString(cur_mem.getColumnIndex("telephone")),
                        cur_mem.getString(cur_mem.getColumnIndex("dob")),
                        cur_mem.getString(cur_mem.getColumnIndex("blood_group")),
                        cur_mem.getString(cur_mem.getColumnIndex("wedding")),
                        cur_mem.getString(cur_mem.getColumnIndex("profession")),
                        cur_mem.getString(cur_mem.getColumnIndex("family_name")),
                        cur_mem.getString(cur_mem.getColumnIndex("home_parish")),
                        cur_mem.getString(cur_mem.getColumnIndex("relation_id"))));
            } while (cur_mem.moveToNext());
        }

            cur_mem.close();


            // The family photo comes from a separate getHeadMember query on the family id, not
            // from the row read above.
            Cursor hof = db.getHeadMember(cur.getString(cur.getColumnIndex("family_id")));
            if (hof.moveToFirst()) {
                if (!hof.getString(hof.getColumnIndex("family_photo")).equals("")) {
                    // The spinner shows only when a photo link exists. Both Picasso callbacks hide
                    // it, so a failed load does not leave it spinning.
                    progressBar.setVisibility(View.VISIBLE);

                    Picasso.get()
                            .load(hof.getString(hof.getColumnIndex("family_photo")))
                            .placeholder(R.drawable.family)
                            .fit()
                            .into(famityPhoto, new com.squareup.picasso.Callback() {

                                @Override
                                public void onSuccess() {
                                    progressBar.setVisibility(View.GONE);

                                }

                                @Override
                                public void onError(Exception e) {
                                    progressBar.setVisibility(View.GONE);

                                }
                            });
                }
            }
            hof.close();
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a caught exception, so the member list always gets an adapter, possibly
        // over an empty mDataset.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
        recyclerFamily.setLayoutManager(mLayoutManager);
        mAdapter = new FamilyMemberAdapter(FamilyDetails.this, mDataset);
        recyclerFamily.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run again without onStop in between, and the subscriber would still be
        // registered then. The check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A string event is dropped when no sheet is open. With the sheet open, the event closes the
     * sheet and then the alert shows the text.
     */
    @Subscribe
    public void onReceived(String data) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.dismiss();
            Util.CustomAlert(context, data);
        }
    }

    @Subscribe
    public void onReceivedPhone(Events.CallClicked callClicked) {
        // Type 1 opens DynamicProgressDialog and any other type opens DynamicProgressDialog1. Each
        // matches one of the two mobile buttons in onViewClicked.
        if (callClicked.getType() == 1) {
            if (callClicked.getData().size() != 0) {
                DynamicProgressDialog dynamicProgressDialog = new DynamicProgressDialog(context, true, callClicked.getData(), null);
                dynamicProgressDialog.show();
            } else {
                Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (callClicked.getData().size() != 0) {
                DynamicProgressDialog1 dynamicProgressDialog1 = new DynamicProgressDialog1(context, true, callClicked.getData(), null);
                dynamicProgressDialog1.show();
            } else {
                Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onResume, so no event arrives after the screen stops.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.family_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_numbers:
                // The sheet lists each mobile line and the landline, leaving out empty ones.
                ArrayList<String> numbers = new ArrayList<>();
                // Example: an empty mobile and landline "333" join to "\n333". That splits to ""
                // and "333", and the empty entry is skipped, so the sheet lists one number.
                for (String number : (mobile1Tv.getText() + "\n" + telephoneTv.getText()).split("\\r?\\n")) {
                    if (!number.equals("")) {
                        numbers.add(number);
                    }
                }
                showBottomSheetDialog(numbers);
                return true;
            case R.id.action_add_contact:
                Add_Contact();
                return true;
            case R.id.action_share:
                onShareClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows only this list of numbers, not the family rows. An empty list gives a toast and no
     * sheet.
     */
    private void showBottomSheetDialog(ArrayList<String> phoneNumbers) {
        if (phoneNumbers.size() > 0) {
            mBottomSheetDialog = new BottomSheetDialog(FamilyDetails.this);
            View sheetView = getLayoutInflater().inflate(R.layout.phone_layout, null);

            RecyclerView rview = sheetView.findViewById(R.id.recycler_phone);
            rview.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            rview.setLayoutManager(mLayoutManager);
            PhoneAdapter phoneAdapter = new PhoneAdapter(context, phoneNumbers);
            rview.setAdapter(phoneAdapter);

            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();

            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBottomSheetDialog = null;
                }
            });
        } else {
            Toast.makeText(context, "No Phone number found", Toast.LENGTH_SHORT).show();
        }
    }

    public void Add_Contact() {
        // The toast shows only when both numbers are empty. Otherwise all four texts go to the
        // contacts insert screen, empty ones included, and a multi-line mobile text goes as a
        // single phone value.
        if (mobile1Tv.getText().toString().equals("") && telephoneTv.getText().toString().equals("")) {
            Toast.makeText(context, "No phone number found", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            intent.putExtra(ContactsContract.Intents.Insert.NAME, nameTv.getText().toString());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, mobile1Tv.getText().toString());
            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, telephoneTv.getText().toString());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email1Tv.getText().toString());
            startActivity(intent);
        }


    }

    public void onShareClick() {

        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Lists every activity that accepts a plain-text send. Only those whose package name
        // contains one of the fixed substrings below are kept, each with its own explicit intent
        // carrying the name, mobile and landline text.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.twitter.android") || packageName.contains("com.facebook.katana") || packageName.contains("com.whatsapp") || packageName.contains("com.facebook.orca") || packageName.contains("com.viber.voip")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "Name:" + nameTv.getText().toString() + "\nMobile:" + mobile1Tv.getText().toString() + "\nLandline:" + telephoneTv.getText().toString());
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            }
            if (!targetedShareIntents.isEmpty()) {
                System.out.println("Have Intent");
                // The chooser is built around the first kept intent. Removing that intent from the
                // list first means the rest are offered as extra initial choices without showing
                // it twice.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                intent.putExtra(Intent.EXTRA_TEXT, "Name:" + nameTv.getText().toString() + "\nMobile:" + mobile1Tv.getText().toString() + "\nLandline:" + telephoneTv.getText().toString());
                startActivity(chooserIntent);
            } else {
                // With no matching app, or no plain-text handler at all, nothing opens and the
                // user sees nothing.
                System.out.println("Do not Have Intent");
            }
        }
    }

    /**
     * Called after each list toggle so the scroll view returns to its start.
     */
    private void scrollToTop() {
        familyScroll.scrollTo(0, 0);
    }

    /**
     * One handler for all the bound buttons, chosen by view id.
     */
    @OnClick({R.id.family_blood, R.id.family_anniversary, R.id.family_birthday, R.id.mem_map, R.id.mobile1_call, R.id.mobile1_bt, R.id.telephone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mem_map:
                // The coordinates follow "loc:" and the shown name goes in parentheses. For
                // example, lat 9.9 and lon 76.2 give "...q=loc:9.9,76.2 (Name)".
                String map = "http://maps.google.com/maps?q=loc:" + lat + "," + lon + " (" + nameTv.getText().toString() + ")";
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(map)));
                break;
            case R.id.family_birthday:

                // rviewFamily is shared by the birthday, blood and anniversary buttons. A press
                // hides the list only when it is showing and this button's own flag is set.
                // Otherwise it fills the list with this button's adapter. A press clears the other
                // two flags, since their lists no longer show.
                flag_blood = flag_anniversary = false;
                if (rviewFamily.getVisibility() != View.GONE) {

                    if (flag_birthday) {
                        rviewFamily.setVisibility(View.GONE);
                        flag_birthday = false;

                    } else {
                        rviewFamily.setVisibility(View.VISIBLE);

                        rviewFamily.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                        rviewFamily.setLayoutManager(mLayoutManager);
                        mAdapter = new FamilyBirthdayAdapter(FamilyDetails.this, mDataset);

                        rviewFamily.setAdapter(mAdapter);

                        flag_birthday = true;

                    }

                } else {


                    rviewFamily.setVisibility(View.VISIBLE);

                    rviewFamily.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                    rviewFamily.setLayoutManager(mLayoutManager);
                    mAdapter = new FamilyBirthdayAdapter(FamilyDetails.this, mDataset);

                    rviewFamily.setAdapter(mAdapter);

                    flag_birthday = true;

                }
                scrollToTop();

                break;

            // Same toggle as birthday. Example: with the birthday list showing, a blood press
            // clears flag_birthday. The list is visible but flag_blood is false, so the blood
            // adapter replaces the birthday one, and a second blood press hides the list.
            case R.id.family_blood:
                flag_birthday = flag_anniversary = false;
                if (rviewFamily.getVisibility() != View.GONE) {

                    if (flag_blood) {
                        rviewFamily.setVisibility(View.GONE);
                        flag_blood = false;

                    } else {
                        rviewFamily.setVisibility(View.VISIBLE);

                        rviewFamily.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                        rviewFamily.setLayoutManager(mLayoutManager);
                        mAdapter = new FamilyBloodAdapter(FamilyDetails.this, mDataset);

                        rviewFamily.setAdapter(mAdapter);

                        flag_blood = true;
                    }
                } else {

                    rviewFamily.setVisibility(View.VISIBLE);

                    rviewFamily.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                    rviewFamily.setLayoutManager(mLayoutManager);
                    mAdapter = new FamilyBloodAdapter(FamilyDetails.this, mDataset);

                    rviewFamily.setAdapter(mAdapter);

                    flag_blood = true;
                }
                scrollToTop();

                break;
            // Same toggle again. Each press builds a new layout manager and a new adapter over the
            // shared mDataset instead of reusing the old ones.
            case R.id.family_anniversary:
                flag_birthday = flag_blood = false;
                if (rviewFamily.getVisibility() != View.GONE) {

                    if (flag_anniversary) {
                        rviewFamily.setVisibility(View.GONE);
                        flag_anniversary = false;

                    } else {
                        rviewFamily.setVisibility(View.VISIBLE);

                        rviewFamily.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                        rviewFamily.setLayoutManager(mLayoutManager);
                        mAdapter = new FamilyAnniversaryAdapter(FamilyDetails.this, mDataset);

                        rviewFamily.setAdapter(mAdapter);

                        flag_anniversary = true;

                    }

                } else {


                    rviewFamily.setVisibility(View.VISIBLE);

                    rviewFamily.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(FamilyDetails.this);
                    rviewFamily.setLayoutManager(mLayoutManager);
                    mAdapter = new FamilyAnniversaryAdapter(FamilyDetails.this, mDataset);

                    rviewFamily.setAdapter(mAdapter);

                    flag_anniversary = true;

                }
                scrollToTop();
                break;
            case R.id.mobile1_bt: {
                // Each line of the mobile text becomes one number, so "111\n222" gives two. The
                // list goes to DynamicProgressDialog1, the same dialog a call event of any type
                // other than 1 opens.
                String[] values = mobile1Tv.getText().toString().split("\\r?\\n");
                ArrayList<String> phoneNumbers = new ArrayList<>(Arrays.asList(values));

                if (phoneNumbers.size() != 0) {
                    DynamicProgressDialog1 dynamicProgressDialog = new DynamicProgressDialog1(context, true, phoneNumbers, null);
                    dynamicProgressDialog.show();
                } else {
                    Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.mobile1_call: {
                // Same line split, but the list goes to DynamicProgressDialog, the dialog a type 1
                // call event opens.
                String[] values = mobile1Tv.getText().toString().split("\\r?\\n");
                ArrayList<String> phoneNumbers = new ArrayList<>(Arrays.asList(values));


                if (phoneNumbers.size() != 0) {
                    DynamicProgressDialog dynamicProgressDialog = new DynamicProgressDialog(context, true, phoneNumbers, null);
                    dynamicProgressDialog.show();
                } else {
                    Toast.makeText(context, "No Phone number Found", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.telephone_call: {
                // The landline text is passed as one string, without the line split used for the
                // mobile buttons.
                Util.call(context, telephoneTv.getText().toString());
            }
            break;
        }
    }
}
