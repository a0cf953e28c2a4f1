/*
 * Home screen: onCreate binds the views, wires the drawer toggle and tile listeners, fills the
 * header from SharedPrefsUtils, loads the photo with Picasso, shows the app version and starts
 * AutoUpdate. Each onResume compares the server's flash news date stored in prefs with the date of
 * the last applied sync; when they differ it requests the changes, applies them to the local
 * Database and saves the new date. Every path ends in showFlashNews, which reads the stored rows
 * into the marquee. onClick and onNavigationItemSelected map view and menu ids to activities.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.custom.SquareLayout;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.model.RequestData;
import com.allelia.sharon_mtc.model.flashnews.FlashNewsResponse;
import com.allelia.sharon_mtc.model.flashnews.Flashnews;
import com.allelia.sharon_mtc.service.AutoUpdate;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the user's details, the flash news, nine menu tiles and the drawer. Opening it
 * starts the background sync.
 */
public class Dashboard extends BaseActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Fields are filled by ButterKnife.bind in onCreate and must not be used before it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.flash_news)
    TextView flashNews;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.upload_profile)
    ImageView uploadProfile;
    @BindView(R.id.username)
    AppCompatTextView username;
    @BindView(R.id.usermobile)
    AppCompatTextView usermobile;
    @BindView(R.id.pg_name)
    AppCompatTextView pgName;
    @BindView(R.id.app_version)
    AppCompatTextView appVersion;
    @BindView(R.id.company_logo)
    RelativeLayout companyLogo;
    @BindView(R.id.menu1)
    SquareLayout menu1;
    @BindView(R.id.menu2)
    SquareLayout menu2;
    @BindView(R.id.menu3)
    SquareLayout menu3;
    @BindView(R.id.menu4)
    SquareLayout menu4;
    @BindView(R.id.menu5)
    SquareLayout menu5;
    @BindView(R.id.menu6)
    SquareLayout menu6;
    @BindView(R.id.menu7)
    SquareLayout menu7;
    @BindView(R.id.menu8)
    SquareLayout menu8;
    @BindView(R.id.menu9)
    SquareLayout menu9;
    @BindView(R.id.menus)
    LinearLayout menus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar(getString(R.string.app_name));
        // The toggle ties the drawer to the toolbar's navigation button; syncState sets the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);

        // All nine tiles and the logo share onClick, which tells them apart by view id.
        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        menu5.setOnClickListener(this);
        menu6.setOnClickListener(this);
        menu7.setOnClickListener(this);
        menu8.setOnClickListener(this);
        menu9.setOnClickListener(this);
        companyLogo.setOnClickListener(this);

        username.setText(SharedPrefsUtils.getUsername(context));
        usermobile.setText(SharedPrefsUtils.getUserphone(context));
        pgName.setText(SharedPrefsUtils.getPrayerGroup(context));
        // An empty photo URL shows the person drawable.
        if (!SharedPrefsUtils.getProfile_pic(context).equals("")) {
            // The person drawable is shown while the photo loads.
            Picasso.get().load(SharedPrefsUtils.getProfile_pic(context))
                    .placeholder(R.drawable.person)
                    .into(profileImage);
        } else {
            Picasso.get().load(R.drawable.person).into(profileImage);
        }
        try {
            // The catch only logs, leaving the version text as the layout set it.
            appVersion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs on each create; if AutoUpdate is already running, Android delivers the start to
        // that instance.
        startService(new Intent(context, AutoUpdate.class));
    }

    /**
     * The flash news date from the server is stored by AutoUpdate, which runs after this screen
     * opens, so the check is made each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchFlashNews();
    }

    /**
     * Applies the flash news changed since the last sync when the server's date differs from it,
     * then shows the stored items.
     */
    private void fetchFlashNews() {
        if (!SharedPrefsUtils.get_flashnews_server(context).equals(SharedPrefsUtils.get_flashnews_date(context))) {
            // Sends the date of the last applied sync, so the server can answer with what changed
            // since then.
            RequestData data = new RequestData("android", DeviceUtils.getUniqueDeviceId(),
                    CommonUtil.generateKey(context), SharedPrefsUtils.get_flashnews_date(context));
            RestManager.FlashNews(context, data).enqueue(new Callback<FlashNewsResponse>() {
                @Override
                public void onResponse(Call<FlashNewsResponse> call, Response<FlashNewsResponse> response) {
                    // Opened for writing whether or not the body is usable, and closed below in
                    // every case.
                    Database database = new Database(context);
                    database.openToWrite();
                    // With a missing body or another status nothing is written and the date stays
                    // unchanged, so the next resume asks again.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        for (Flashnews item : response.body().getFlashnews()) {
                            // A del_status of "1" removes the item; otherwise it is updated, or
                            // inserted when no row has its id yet.
                            if (item.getDel_status().equals("1")) {
                                database.delete_flashnews(item.getId());
                            } else if (database.update_flashnews(item.getId(), item.getNews(),
                                    item.getDisplay_status(), item.getLast_modified()) == 0) {
                                database.insert_flashnews(item.getId(), item.getNews(),
                                        item.getDisplay_status(), item.getLast_modified());
                            }
                        }
                        // The date is saved only after every item has been applied.
                        SharedPrefsUtils.set_flashnews_date(context, response.body().getModified_date());
                    }
                    database.close();
                    // Both callbacks and the else branch end here, so the bar shows the stored
                    // items even when the request fails.
                    showFlashNews();
                }

                @Override
                public void onFailure(Call<FlashNewsResponse> call, Throwable t) {
                    Toast.makeText(context, "No Response,Check internet connection", Toast.LENGTH_SHORT).show();
                    showFlashNews();
                }
            });
        } else {
            showFlashNews();
        }
    }

    /**
     * Shows the displayed flash news items one after another; the bar is hidden when there are
     * none.
     */
    private void showFlashNews() {
        StringBuilder builder = new StringBuilder();
        Database database = new Database(context);
        database.openToRead();
        Cursor cursor = database.get_flashnews();
        if (cursor.moveToFirst()) {
            do {
                // The separator goes only between items: two rows "A" and "B" give "A   |   B".
                if (builder.length() > 0) {
                    builder.append("   |   ");
                }
                builder.append(cursor.getString(cursor.getColumnIndex("flash_content")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        flashNews.setText(builder.toString());
        // GONE also frees the bar's space in the layout.
        flashNews.setVisibility(builder.length() > 0 ? View.VISIBLE : View.GONE);
        // A selected single-line view scrolls its text as a marquee.
        flashNews.setSelected(true);
    }

    /**
     * Opens the screen of the tapped menu tile, or About developer for the company logo.
     *
     * @param view View clicked
     */
    @Override
    public void onClick(View view) {
        // Ids not listed in the switch leave intent null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.menu1:
                intent = new Intent(context, Directory.class);
                break;
            case R.id.menu2:
                intent = new Intent(context, SpecialDays.class);
                break;
            case R.id.menu3:
                intent = new Intent(context, EventsActivity.class);
                break;
            case R.id.menu4:
                intent = new Intent(context, NewsActivity.class);
                break;
            case R.id.menu5:
                intent = new Intent(context, AchanMessage.class);
                break;
            case R.id.menu6:
                intent = new Intent(context, CommitteeMembers.class);
                break;
            case R.id.menu7:
                intent = new Intent(context, Lectionary.class);
                break;
            case R.id.menu8:
                intent = new Intent(context, Locations.class);
                break;
            case R.id.menu9:
                intent = new Intent(context, AboutChurch.class);
                break;
            case R.id.company_logo:
                intent = new Intent(context, AboutDeveloper.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Opens the screen of the chosen drawer item and closes the drawer.
     *
     * @param item Drawer item selected
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_members_near:
                startActivity(new Intent(context, Member_Location.class));
                break;
            case R.id.nav_ex_members:
                startActivity(new Intent(context, ExMembers.class));
                break;
            case R.id.nav_organisation:
                startActivity(new Intent(context, Organisation.class));
                break;
            case R.id.nav_change_password:
                startActivity(new Intent(context, ChangePassword.class));
                break;
            case R.id.nav_about_developer:
                startActivity(new Intent(context, AboutDeveloper.class));
                break;
        }
        // The drawer closes for every item, listed or not, and returning true marks the item as
        // selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.dashboard;
    }
}
