/*
 * Shows household locations on a map around the device's position and lets the user open a map
 * app, dial a number or see family details from a marker's info window. onCreate starts the
 * fine-location permission flow, which leads to a settings check and then getLastLocation, while
 * getMapAsync delivers the map separately; whichever of the two arrives second draws the markers
 * within 10 km. Markers are tracked in mHashMap against member ids, with "0" marking the parish,
 * and a single inflated info window view is refilled for every marker that is tapped. Picking a
 * name in the search box replaces all markers with that one member, and emptying the box brings
 * back the distance view.
 */
package com.allelia.sharon_mtc.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.custom.MapWrapperLayout;
import com.allelia.sharon_mtc.database.Database;
import com.allelia.sharon_mtc.listener.OnInfoWindowElemTouchListener;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.allelia.sharon_mtc.util.Util;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for the map screen; it is its own OnMapReadyCallback, so onMapReady receives the map
 * requested in Ini.
 */
public class Locations extends BaseActivity implements OnMapReadyCallback {
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    MapWrapperLayout mapWrapperLayout;
    private OnInfoWindowElemTouchListener infoButtonListener;
    private OnInfoWindowElemTouchListener cDetailButtonListener;
    private OnInfoWindowElemTouchListener calloButtonListener;
    private ImageButton infoButton, callButton, detailButton;
    private LinearLayout menu_layout,main_content;
    private TextView infoTitle;
    private TextView infoSnippet;
    private TextView clergy_name;
    ViewGroup infoWindow;
    private String latitude;
    private String longitude;
    AppCompatImageView arrowicon;
    private FusedLocationProviderClient mFusedLocationClient;
    Toolbar toolbar;
    /**
     * Maps each marker on the map to the id of the member it stands for, or "0" for the parish
     * marker; the info window adapters and button listeners look ids up here, so it is cleared
     * whenever the map is cleared.
     */
    private HashMap<Marker, String> mHashMap = new HashMap<Marker, String>();
    /**
     * member_list and member_id are parallel lists filled together in SetupAutoCompletion, so
     * index i of one matches index i of the other.
     */
    ArrayList<String> member_list = new ArrayList<>();
    ArrayList<String> member_id = new ArrayList<>();
    AutoCompleteTextView searchName;
    RelativeLayout Map_Laoding_rl,Map_Root_ll ;
    /**
     * Colour strings indexed directly by a member's prayer_group_id, so every group id read from
     * the database must be a valid index into this array.
     */
    String[] allColors;
    int km = 10;

    /**
     * Request code that ties the location settings dialog's result to the REQUEST_CHECK_SETTINGS
     * branch of onActivityResult.
     */
    private int REQUEST_CHECK_SETTINGS = 110;
    /**
     * Request code that ties the return from the app details settings screen to the re-check
     * branch of onActivityResult.
     */
    private int LOCATION_PERMISSION_CODE = 119;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar("Home Location");
        // Loaded before anything else because every member marker and info window looks its colour
        // up in this array.
        allColors = getResources().getStringArray(R.array.textcolor);
        mFusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this);
        // The permission flow runs asynchronously, so the location and the map can arrive in
        // either order; getLastLocation and onMapReady each check for the other for that reason.
        checkPermission();
        // Ini must run before Listners, because Listners hands the info window buttons and the
        // search box, all looked up in Ini, to its listeners; in the other order those fields
        // would still be null.
        Ini();
        Listners();

    }

    /**
     * Asks the Play services settings client whether device location settings meet a
     * balanced-power request; if they do, the last location is read, and if they can be fixed, the
     * system dialog is shown to the user.
     */
    protected void createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        // An interval of 10000 ms is 10 seconds and the fastest is 5 seconds; the request is only
        // used to describe the needed settings, since no location updates are subscribed to in
        // this class.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.
                Builder()
                .addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Registered with the activity, so the listener is dropped when the activity stops.
        task.addOnSuccessListener(this,
                locationSettingsResponse -> getLastLocation());
        task.addOnFailureListener(this, e -> {
            // Only a resolvable failure leads to a dialog; any other failure does nothing further
            // here.
            if (e instanceof ResolvableApiException) {
                ResolvableApiException resolvable =
                        (ResolvableApiException) e;
                try {
                    // The user's answer comes back through onActivityResult with
                    // REQUEST_CHECK_SETTINGS.
                    resolvable.startResolutionForResult(Locations.this,
                            REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                    sendEx.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills latitude and longitude from the fused provider's last known location, or from shared
     * preferences when there is none, then moves the camera and draws nearby members if the map
     * already exists.
     */
    private void getLastLocation() {

        // Either fine or coarse permission is enough to continue; with neither, nothing is read.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            // The last known location can be null, for example when the device has not fixed a
            // position recently.
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                // Storing the fresh position lets a later run fall back to it when the provider
                // returns null.
                SharedPrefsUtils.set_latitude(Locations.this, latitude);
                SharedPrefsUtils.set_longitude(Locations.this, longitude);
            } else {
                latitude = SharedPrefsUtils.getStringLatitudePreference(Locations.this);
                longitude = SharedPrefsUtils.getStringLongitudePreference(Locations.this);
            }
            // Before the map is ready, onMapReady moves the camera to this position instead.
            if (mMap == null) {
                return;
            }
            // Coordinates round-trip through strings: 12.5 becomes "12.5" and parses back to 12.5.
            LatLng currentLocation = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 10));
            UpdateMapByDistance(10);
        });
        // The blue my-location layer needs fine permission and a ready map; this runs right after
        // the listener is registered, not after the location arrives.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Requests fine location through Dexter; a grant continues to the settings check, and a denial
     * offers to open the app's settings page.
     */
    private void checkPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        createLocationRequest();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // After a denial the system prompt may no longer show, so the dialog sends
                        // the user to the app details screen to grant it by hand.
                        new AlertDialog.Builder(Locations.this)
                                .setTitle("Permission Required")
                                .setMessage("Location permission is required to get user location. Click Yes to grant permission")
                                .setPositiveButton("Yes", (dialog, which) -> {
                                    Intent i = new Intent();
                                    i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    i.setData(Uri.fromParts("package", Locations.this.getPackageName(), null));
                                    // Started for a result so that returning from settings runs
                                    // checkPermission again through onActivityResult.
                                    startActivityForResult(i, LOCATION_PERMISSION_CODE);
                                })
                                .setNegativeButton("No", (dialog, which) -> {
                                    Toast.makeText(Locations.this, "Can't get location without granting permission", Toast.LENGTH_SHORT).show();
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                })

                .check();
    }

    /**
     * Wires the three info window buttons and the search box; it relies on the views that Ini has
     * already looked up.
     */
    private void Listners() {
        // The listener hears touches on the info window's first button and opens an external map
        // app at the tapped marker's place.
        infoButtonListener = new OnInfoWindowElemTouchListener(infoButton,
                getResources().getDrawable(R.drawable.addess),
                getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                // The id "0" marks the parish marker placed by addChurch, so the parish record is
                // read instead of a member.
                String hof_id = mHashMap.get(marker);
                if (hof_id.equals("0")) {
                    Database db = new Database(Locations.this);
                    db.openToRead();
                    Cursor cursor = db.get_Parish();
                    if (cursor.moveToFirst()) {
                        OpenMap(cursor.getDouble(cursor.getColumnIndex("parish_latitude")), cursor.getDouble(cursor.getColumnIndex("parish_longitude")), cursor.getString(cursor.getColumnIndex("parish_name")));
                    }
                    cursor.close();
                    db.close();
                } else {
                    Database db = new Database(Locations.this);
                    db.openToRead();
                    Cursor cursor = db.getMember(hof_id);
                    if (cursor.moveToFirst()) {
                        // Leading digits are cut off the stored name, so "12Name" becomes "Name"
                        // in the map label.
                        OpenMap(cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lon")), cursor.getString(cursor.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                    }
                    cursor.close();
                    db.close();
                }
            }
        };
        // Collects the non-empty phone numbers of the parish or member into a picker and dials the
        // one chosen.
        calloButtonListener = new OnInfoWindowElemTouchListener(callButton,
                getResources().getDrawable(R.drawable.addess),
                getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                String hof_id = mHashMap.get(marker);
                if (hof_id.equals("0")) {
                    Database db = new Database(Locations.this);
                    db.openToRead();
                    Cursor cursor = db.get_Parish();
                    // Only non-empty numbers are listed: a parish with an empty parish_phone and a
                    // filled parish_phone1 gives a one-item list.
                    ArrayList<String> allPhones = new ArrayList<String>();
                    if (cursor.moveToFirst()) {
                        if (!cursor.getString(cursor.getColumnIndex("parish_phone")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("parish_phone")));
                        }
                        if (!cursor.getString(cursor.getColumnIndex("parish_phone1")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("parish_phone1")));
                        }
                        if (!cursor.getString(cursor.getColumnIndex("parish_landline1")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("parish_landline1")));
                        }
                        if (!cursor.getString(cursor.getColumnIndex("parish_landline2")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("parish_landline2")));
                        }
                        final CharSequence[] phone = allPhones.toArray(new CharSequence[allPhones.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Locations.this);
                        builder.setTitle("Select Phone number");
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        builder.setItems(phone, (dialog, which) -> {
                            String selectedPhone = String.valueOf(phone[which]);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedPhone));
                            startActivity(intent);
                        });
                        builder.show();
                    }
                    cursor.close();
                    db.close();
                } else {
                    Database db = new Database(Locations.this);
                    db.openToRead();
                    Cursor cursor = db.getMember(hof_id);
                    ArrayList<String> allPhones = new ArrayList<String>();
                    // A member offers at most two numbers, mobile first and then telephone.
                    if (cursor.moveToFirst()) {
                        if (!cursor.getString(cursor.getColumnIndex("mobile")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("mobile")));
                        }
                        if (!cursor.getString(cursor.getColumnIndex("telephone")).equals("")) {
                            allPhones.add(cursor.getString(cursor.getColumnIndex("telephone")));
                        }
                        final CharSequence[] phone = allPhones.toArray(new CharSequence[allPhones.size()]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Locations.this);
                        builder.setTitle("Select Phone number");
                        builder.setItems(phone, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String selectedPhone = String.valueOf(phone[which]);
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedPhone));
                                startActivity(intent);
                            }
                        });
                        builder.show();
                    }
                    cursor.close();
                    db.close();
                }

            }
        };
        // Opens FamilyDetails for the member behind the marker, passing its id as hof_id.
        cDetailButtonListener = new OnInfoWindowElemTouchListener(detailButton,
                getResources().getDrawable(R.drawable.addess),
                getResources().getDrawable(R.drawable.bible)) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
                String hof_id = mHashMap.get(marker);
                // The parish marker has no family page, so a tap on it does nothing.
                if (!hof_id.equals("0")) {
                    Intent intent = new Intent(Locations.this, FamilyDetails.class);
                    intent.putExtra("hof_id", hof_id);
                    startActivity(intent);
                }
            }
        };
        infoButton.setOnTouchListener(infoButtonListener);
        callButton.setOnTouchListener(calloButtonListener);
        detailButton.setOnTouchListener(cDetailButtonListener);

        // Enter or the Done action only hides the keyboard; the search itself happens through the
        // dropdown selection.
        searchName.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                Util.hideSoftKeyboard(Locations.this);
            }
            // Returning false lets the text view go on with its default handling of the action.
            return false;
        });
        searchName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when an edit removes characters and leaves the box empty, so clearing
                // a search goes back to the 10 km view, while typing into an empty box does not.
                if (s.length() < 1 && before > 0) {
                    UpdateMapByDistance(10);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A chosen dropdown entry is turned back into a member id by searching member_list for the
        // same text.
        searchName.setOnItemClickListener((parent, view, position, id) -> {
            Util.hideSoftKeyboard(Locations.this);
            // The dropdown row is the simple_dropdown_item_1line layout set in
            // SetupAutoCompletion, so its view is a TextView.
            String selectedItem = ((TextView) view).getText().toString();
            for (int i = 0; i < member_list.size(); i++) {
                // Matching is by the whole stored name, and the first match wins.
                if (member_list.get(i).equals(selectedItem)) {
                    UpdateMapByMember(member_id.get(i));
                    break;
                }
            }
        });
    }

    /**
     * Puts the parish marker on the map, tags it "0" and installs an info window adapter that
     * shows the parish; UpdateMapByDistance calls it first and may then replace that adapter.
     */
    private void addChurch() {
        if (mMap != null) {
            // These locals shadow the fields of the same name, so the device position is left
            // untouched.
            String latitude = "", longitude = "";
            Database db = new Database(Locations.this);
            db.openToRead();
            Cursor cursor = db.get_Parish_Location();
            if (cursor.moveToFirst()) {
                latitude = cursor.getString(cursor.getColumnIndex("parish_latitude"));
                longitude = cursor.getString(cursor.getColumnIndex("parish_longitude"));
            }
            cursor.close();
            db.close();
            LatLng parish_location = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            Marker marker = mMap.addMarker(new MarkerOptions().position(parish_location).title("\n" + "Sharon Mar Thoma Church")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1)));
            // "0" is the id that every listener and adapter checks to tell the parish apart from
            // members.
            mHashMap.put(marker, "0");
            // This adapter ignores the id and always shows the parish; it stays in force only
            // while no member markers replace it.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {
                    String hof_id = mHashMap.get(marker);
                    Database db = new Database(Locations.this);
                    db.openToRead();
                    Cursor cursor = db.get_Parish();
                    if (cursor.moveToFirst()) {
                        infoTitle.setText(cursor.getString(cursor.getColumnIndex("parish_name")));
                        infoSnippet.setText(cursor.getString(cursor.getColumnIndex("parish_address")));
                        // The shared info window view keeps text from the last marker shown, so
                        // this line is cleared; its colours are not reset here and keep those last
                        // set.
                        clergy_name.setText("");
                    }
                    cursor.close();
                    db.close();
                    infoButtonListener.setMarker(marker);
                    calloButtonListener.setMarker(marker);
                    cDetailButtonListener.setMarker(marker);
                    mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        }
    }

    /**
     * Replaces every marker, the parish one included, with a single marker for the given member
     * and centres the camera on it at zoom 10.
     */
    private void UpdateMapByMember(String hof_id) {
        if (mMap != null) {
            // Clearing the map and mHashMap together keeps the marker-to-id lookups in step with
            // the markers on screen.
            mMap.clear();
            mHashMap.clear();
            Database db = new Database(this);
            db.openToRead();
            Cursor cursor = db.getMember(hof_id);
            if (cursor.moveToFirst()) {
                LatLng memberPosition = new LatLng(cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lon")));
                int group_id = cursor.getInt(cursor.getColumnIndex("prayer_group_id"));
                // The group id picks the marker colour from allColors, for example group 2 uses
                // the third colour string.
                int MarkerBackgroundColor = Color.parseColor(allColors[group_id]);
                Marker marker = mMap.addMarker(new MarkerOptions().position(memberPosition).title(cursor.getString(cursor.getColumnIndex("name"))).icon(Util.getHomeMarker(this, MarkerBackgroundColor)));
                mHashMap.put(marker, cursor.getString(cursor.getColumnIndex("id")));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(memberPosition, 10));
                // Installed only when the member row exists; otherwise the previous adapter
                // remains.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        String hof_id = mHashMap.get(marker);
                        Database db = new Database(Locations.this);
                        db.openToRead();
                        Cursor cursor = db.getMember(hof_id);
                        int MarkerBackgroundColor = 0;
                        if (cursor.moveToFirst()) {
                            String groups = "";
                            // A member can have one row per prayer group: with three rows whose
                            // groups are A, B and C, the loop sets the title and address from the
                            // first row and builds "A,B,C".
                            for (int i = 0; i < cursor.getCount(); i++) {
                                if (i == 0) {
                                    infoTitle.setText(cursor.getString(cursor.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                                    infoSnippet.setText(cursor.getString(cursor.getColumnIndex("address1")) + "," + cursor.getString(cursor.getColumnIndex("address2")) + "," + cursor.getString(cursor.getColumnIndex("city")) + "," + cursor.getString(cursor.getColumnIndex("pincode")));
                                    groups = cursor.getString(cursor.getColumnIndex("prayer_group"));
                                } else {
                                    cursor.moveToNext();
                                    groups = groups + "," + cursor.getString(cursor.getColumnIndex("prayer_group"));
                                }
                            }
                            // After the loop the cursor sits on the last row, so the border colour
                            // comes from the last group listed.
                            int group_id = cursor.getInt(cursor.getColumnIndex("prayer_group_id"));
                            MarkerBackgroundColor = Color.parseColor(allColors[group_id]);
                            clergy_name.setText(groups);
                        }
                        cursor.close();
                        db.close();
                        infoButtonListener.setMarker(marker);
                        calloButtonListener.setMarker(marker);
                        cDetailButtonListener.setMarker(marker);
                        // Zero stays when no row was found, and the colours of the shared view are
                        // then left as they were.
                        if (MarkerBackgroundColor != 0) {
                            setinfoLayoutBackground(MarkerBackgroundColor);
                        }
                        // Texts, button markers and colours are all set before the view is handed
                        // to the wrapper and returned to the map to draw.
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                        return infoWindow;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });
            }
            cursor.close();
            db.close();
        }
    }

    /**
     * Colours the shared info window for a group: a white box with a 3 pixel border in the marker
     * colour, a filled button strip and a tinted arrow.
     */
    private void setinfoLayoutBackground(int markerColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(getBaseContext(), R.color.colorWhite));
        gradientDrawable.setStroke(3, markerColor);
        // Below Jelly Bean only the older setBackgroundDrawable exists, so the branch picks the
        // call that the platform offers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            main_content.setBackgroundDrawable(gradientDrawable);
        } else {
            main_content.setBackground(gradientDrawable);
        }
        menu_layout.setBackgroundColor(markerColor);
        // The arrow drawable is recoloured to match, so the pointer under the window has the same
        // colour as the border.
        arrowicon.setBackgroundDrawable(Util.changeDrawableColor(getBaseContext(), R.drawable.info_arrow, markerColor));

    }

    /**
     * Redraws the parish and every member the database query returns for the current position and
     * km radius, fits the camera to the members and installs an adapter that handles both kinds of
     * marker; onMapReady and getLastLocation call it only once the map exists.
     */
    private void UpdateMapByDistance(int km) {
        mMap.clear();
        mHashMap.clear();
        // The parish marker is added first, so it is on the map even when no member lies within
        // the radius.
        addChurch();
        Database db = new Database(Locations.this);
        db.openToRead();
        // Without a position only the parish is drawn, and the loading overlay is still hidden at
        // the end.
        if (latitude != null) {
            // Angles go to radians through deg2rad; for km = 10 the threshold string is cos(10 /
            // 6380), about 0.9999988, the cosine of the angle that a 10 km arc spans on that
            // sphere, and the current position's four sine and cosine values are worked out here
            // for the query.
            double Latitude = Double.parseDouble(latitude);
            double Longitude = Double.parseDouble(longitude);
            // 6380 km approximates the Earth's radius
            Cursor cursor = db.queueHeadsWithinDistance(String.valueOf(Math.cos(km / 6380.0)),
                    Math.cos(deg2rad(Latitude)),
                    Math.sin(deg2rad(Latitude)),
                    Math.cos(deg2rad(Longitude)),
                    Math.sin(deg2rad(Longitude)));
            if (cursor.moveToFirst()) {
                // The bounds grow with each member position added, so the camera can later frame
                // every member drawn.
                LatLngBounds.Builder start_end = new LatLngBounds.Builder();
                do {
                    String memberId = cursor.getString(cursor.getColumnIndex("id"));
                    int group_id = cursor.getInt(cursor.getColumnIndex("prayer_group_id"));
                    int MarkerBackgroundColor = Color.parseColor(allColors[group_id]);
                    LatLng memberPosition = new LatLng(cursor.getDouble(cursor.getColumnIndex("lat")), cursor.getDouble(cursor.getColumnIndex("lon")));
                    Marker marker = mMap.addMarker(new MarkerOptions().position(memberPosition).title(cursor.getString(cursor.getColumnIndex("name")))
                            .icon(Util.getHomeMarker(this, MarkerBackgroundColor)));
                    mHashMap.put(marker, memberId);
                    start_end.include(memberPosition);
                } while (cursor.moveToNext());
                LatLngBounds curScreen = start_end.build();
                // The bounds are fitted into a box 60 pixels narrower and 250 pixels shorter than
                // the display, with 50 pixels of padding; if the move throws, the trace is printed
                // and the camera stays where it was.
                try {

                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(curScreen, getResources().getDisplayMetrics().widthPixels - 60, getResources().getDisplayMetrics().heightPixels - 250, 50));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Replaces the parish-only adapter from addChurch, so from here on the id decides
                // which record is shown.
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                    @Override
                    public View getInfoWindow(Marker marker) {
                        String hof_id = mHashMap.get(marker);
                        int MarkerBackgroundColor = 0;
                        // For the parish this window shows the parish email in the third line,
                        // where members show their groups.
                        if (hof_id.equals("0")) {
                            Database db = new Database(Locations.this);
                            db.openToRead();
                            Cursor cursor = db.get_Parish();
                            if (cursor.moveToFirst()) {
                                infoTitle.setText(cursor.getString(cursor.getColumnIndex("parish_name")));
                                infoSnippet.setText(cursor.getString(cursor.getColumnIndex("parish_address")));
                                clergy_name.setText(cursor.getString(cursor.getColumnIndex("parish_email")));
                            }
                            cursor.close();
                            db.close();
                        } else {
                            Database db = new Database(Locations.this);
                            db.openToRead();
                            Cursor cursor = db.getMember(hof_id);
                            if (cursor.moveToFirst()) {
                                String groups = "";
                                for (int i = 0; i < cursor.getCount(); i++) {
                                    if (i == 0) {
                                        infoTitle.setText(cursor.getString(cursor.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                                        infoSnippet.setText(cursor.getString(cursor.getColumnIndex("address1")) + "," + cursor.getString(cursor.getColumnIndex("address2")) + "," + cursor.getString(cursor.getColumnIndex("city")) + "," + cursor.getString(cursor.getColumnIndex("pincode")));
                                        groups = cursor.getString(cursor.getColumnIndex("prayer_group"));
                                    } else {
                                        cursor.moveToNext();
                                        groups = groups + "," + cursor.getString(cursor.getColumnIndex("prayer_group"));
                                    }
                                }
                                // As with a single member, the cursor is on the last row here, so
                                // the colour comes from the last group.
                                int group_id = cursor.getInt(cursor.getColumnIndex("prayer_group_id"));
                                MarkerBackgroundColor = Color.parseColor(allColors[group_id]);
                                clergy_name.setText(groups);
                            }
                            cursor.close();
                            db.close();
                        }
                        infoButtonListener.setMarker(marker);
                        calloButtonListener.setMarker(marker);
                        cDetailButtonListener.setMarker(marker);
                        if (MarkerBackgroundColor != 0) {
                            setinfoLayoutBackground(MarkerBackgroundColor);
                        }
                        mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                        return infoWindow;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });
            }
            cursor.close();
        }
        db.close();
        // The loading overlay is hidden whether or not a position or any member was found.
        Map_Laoding_rl.setVisibility(View.GONE);
    }


    /**
     * Looks up the screen's views, inflates the info window once, asks for the map and fills the
     * search suggestions.
     */
    private void Ini() {
        handler = new Handler();
        Map_Laoding_rl = findViewById(R.id.map_loading_rl);
        // The info window is inflated once with no parent and reused for every marker, so each
        // adapter must rewrite all of its fields before returning it.
        infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.info_window, null);
        infoTitle = (TextView) infoWindow.findViewById(R.id.title);
        infoSnippet = (TextView) infoWindow.findViewById(R.id.snippet);
        clergy_name = (TextView) infoWindow.findViewById(R.id.clergy_name);
        infoButton = (ImageButton) infoWindow.findViewById(R.id.button);
        callButton = (ImageButton) infoWindow.findViewById(R.id.button4);
        detailButton = (ImageButton) infoWindow.findViewById(R.id.button3);
        menu_layout = (LinearLayout) infoWindow.findViewById(R.id.menu_layout);
        main_content = (LinearLayout) infoWindow.findViewById(R.id.main_content);
        arrowicon = (AppCompatImageView) infoWindow.findViewById(R.id.ic_arrow);
        searchName = findViewById(R.id.search_et);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called later once the map is ready, so mMap stays null until then.
        mapFragment.getMapAsync(this);
        mapWrapperLayout = (MapWrapperLayout) findViewById(R.id.map_relative_layout);
        Map_Root_ll = findViewById(R.id.map_root);
        SetupAutoCompletion();
    }


    /**
     * Layout for this screen; Ini finds the map fragment, search box, wrapper layout and loading
     * overlay in it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.locations;
    }

    /**
     * Fills the search box's suggestions with every member that has a location, keeping their ids
     * in the same order.
     */
    private void SetupAutoCompletion() {
        Database db = new Database(Locations.this);
        db.openToRead();
        Cursor cursor = db.queueAllMembersHaveLocation();
        if (cursor.moveToFirst()) {
            do {
                // Digits at the start of the name are dropped, so the text shown and later matched
                // is the plain name.
                member_list.add(cursor.getString(cursor.getColumnIndex("name")).replaceAll("^[0-9]+", ""));
                member_id.add(cursor.getString(cursor.getColumnIndex("id")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // The adapter filters member_list as the user types, and a chosen entry is matched back to
        // its id by text.
        ArrayAdapter<String> areasAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, member_list);
        searchName.setAdapter(areasAdapter);
    }

    /**
     * Keeps the map, sets it up, hides the keyboard on camera moves and, if a position is already
     * known, draws the nearby members.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // 59 dp is turned into pixels first; on a density of 2.0 that gives 118.
        mapWrapperLayout.init(mMap, getPixelsFromDp(this, 59));
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        // Moving the camera closes the soft keyboard while it is taking text, so the map is not
        // covered during panning.
        mMap.setOnCameraMoveListener(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        });
        // A position that arrived before the map was ready is shown now.
        if (latitude != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 10));
            UpdateMapByDistance(10);
        }
    }


    /**
     * Builds and shows a cancelable DialogPlus with the given content holder, gravity and click
     * listener, at full width and content height.
     */
    private void showCompleteDialog(Holder holder, int gravity, OnClickListener listener) {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(gravity)
                .setOnClickListener(listener)
                .setExpanded(false)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.show();
    }

    /**
     * Builds a geo URI with a labelled query and zoom 16: for 9.5, 76.3 and "Home" it is
     * geo:9.5,76.3?q=9.5%2C76.3(Home)&z=16, which a map app opens at that point.
     */
    private void OpenMap(double destLatitude, double destLongitude, String title) {
        String query = Uri.encode(destLatitude + "," + destLongitude + "(" + title + ")");
        String geoUri = "geo:" + destLatitude + "," + destLongitude;
        Uri gmmIntentUri = Uri.parse(geoUri + "?q=" + query + "&z=16");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }


    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds: 59 dp at density
     * 1.5 is 88.5 + 0.5 = 89 pixels.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Routes the two results this screen starts: the location settings dialog and the app details
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // RESULT_CANCELED asks again and RESULT_OK reads the location, so declining the
            // settings dialog brings it back.
            if (resultCode == RESULT_CANCELED) {
                createLocationRequest();
            } else if (resultCode == RESULT_OK) {
                getLastLocation();
            }
        } else if (requestCode == LOCATION_PERMISSION_CODE) {
            // Coming back from the app settings page checks the permission again, whatever the
            // result code.
            checkPermission();
        }
    }

    /**
     * Converts degrees to radians: 180 gives π and 90 gives about 1.5708.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    static {
        // Runs once when the class loads, before any instance, so AppCompat views can load vector
        // drawables from resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
