/*
 * Runs a two-step phone login. On the first button press, a 10-character mobile number is sent for
 * verification, and a status "1" reply reveals the OTP field and relabels the button. On a later
 * press, with a 6-character OTP and the terms box ticked, a login request goes out carrying the
 * platform, a generated key, the number, the stored FCM token and the OTP. A successful login
 * saves the user's details to shared preferences and opens Dashboard in a fresh task, replacing
 * this screen. Whether the OTP field is visible is the shared state that decides which step a
 * button press runs.
 */
package com.allelia.sharon_mtc.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.app.App;
import com.allelia.sharon_mtc.model.login.LoginData;
import com.allelia.sharon_mtc.model.login.LoginRequestData;
import com.allelia.sharon_mtc.model.login.MobileVerificationReq;
import com.allelia.sharon_mtc.model.login.MobileVerificationRes;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * display login operation
 */
public class Login extends BaseActivity implements Callback<LoginData>, View.OnClickListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate through the generated
     * Login_ViewBinding, and they are null until that call.
     */
    @BindView(R.id.login_mobile)
    AppCompatEditText loginMobile;
    @BindView(R.id.login_bt)
    AppCompatButton loginBt;
    /**
     * While this is GONE, a button press runs mobile verification; once a successful verification
     * makes it VISIBLE, presses go on to the OTP login.
     */
    @BindView(R.id.otp_til)
    TextInputLayout otpTil;
    @BindView(R.id.login_otp)
    AppCompatEditText loginOtp;
    /**
     * Set by Authentication on each press; the login request reads the text field again rather
     * than this copy.
     */
    private String mobile_number;
    @BindView(R.id.accept_terms)
    AppCompatCheckBox acceptTerms;
    @BindView(R.id.terms)
    AppCompatTextView terms;

    /**
     * Analytics tracker taken from the App instance; it is used only in onCreate.
     */
    private Tracker mTracker;

    /**
     * Override methods call during an activitys lifecycle if we need to do
     * work when the activity is first created.
     *
     * @param savedInstanceState: Saved instance state of the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init and the underline step, because both use bound views.
        ButterKnife.bind(this);
        init();

        // The cast requires the manifest's application class to be App, or it throws
        // ClassCastException.
        App application = (App) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Activity").setAction("Login").build());

        // Adds the underline flag to the existing flags so the terms text looks like a link;
        // clicking it opens Disclaimer.
        terms.setPaintFlags(terms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Override methods call during an activitys lifecycle if we need to do
     * work when the activity is first started.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        loginBt.setOnClickListener(this);
        terms.setOnClickListener(this);
    }

    /**
     * Override methods Called when a response is received.
     *
     * @param call     The original request that was executed
     * @param response The response from the server
     */
    @Override
    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
        // Hides the progress dialog that Authentication showed after enqueueing the request.
        ShowDialog(false);

        // A null body (HTTP error), status or data makes the calls below throw; the catch turns
        // that into a toast instead of a crash.
        try {
            // Only status "1" counts as a login; any other status shows the server's msg in a
            // dialog, and the user stays on this screen.
            if (response.body().getStatus().equals("1")) {
                /*
                Save the details of logged in user and store in shared preference
                to further access in the entire app
                 */
                SharedPrefsUtils.setLogin(this, true);
                SharedPrefsUtils.setUser_id(context, response.body().getData().getId());
                SharedPrefsUtils.setUserHead_id(context, response.body().getData().getHeadid());
                SharedPrefsUtils.setUsername(context, response.body().getData().getName());
                SharedPrefsUtils.setUserphone(context, response.body().getData().getPhone());
                SharedPrefsUtils.setPrayerGroup(context, response.body().getData().getPrayer_group_name());
                SharedPrefsUtils.setPrayerGroupId(context, response.body().getData().getPrayer_group());
                SharedPrefsUtils.setProfile_pic(context, response.body().getData().getProfile_pic());
                SharedPrefsUtils.setFamily_pic(context, response.body().getData().getFamily_photo());
                SharedPrefsUtils.setSessionId(context, response.body().getData().getSession_id());
                // CLEAR_TASK together with NEW_TASK clears the back stack, so pressing back in
                // Dashboard does not return to Login.
                Intent dashboard = new Intent(Login.this, com.allelia.sharon_mtc.activities.Dashboard.class);
                dashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dashboard);
                finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                builder.setTitle("Alert");
                builder.setMessage(response.body().getMsg());
                // The OK listener is empty; pressing it only dismisses the dialog.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Exception" + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Override method Called when a request fails
     *
     * @param call The original request
     * @param t    The error that caused the failure
     */
    @Override
    public void onFailure(Call<LoginData> call, Throwable t) {
        // Hides the progress dialog and reports a network problem; the user can press the button
        // again to retry.
        ShowDialog(false);
        Toast.makeText(context, "No Response,Check internet connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Method uses to validate the user entered details and make a network call
     * to check user credentials.
     */
    private void Authentication() {
        mobile_number = loginMobile.getText().toString();
        // Checks run in order and the first failing one wins: empty number, wrong length, then the
        // step chosen by the OTP field's visibility.
        if (mobile_number.equals("")) {
            Toast.makeText(this, "Mobile number should not be empty", Toast.LENGTH_LONG).show();
        } else if (mobile_number.length() != 10) {
            Toast.makeText(this, "Enter a Valid Mobile Number", Toast.LENGTH_LONG).show();
        } else if (otpTil.getVisibility() == View.GONE) {
            if (CommonUtil.isNetworkAvailable(Login.this)) {
                mobileVerification();
            } else {
                Toast.makeText(Login.this, "No internet connection", Toast.LENGTH_LONG).show();
            }
        } else if (loginOtp.length() != 6) {
            Toast.makeText(this, "Enter a Valid OTP", Toast.LENGTH_LONG).show();
        } else if (!acceptTerms.isChecked()) {
            Toast.makeText(Login.this, "Please accept the terms & conditions.", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Login.this, Disclaimer.class));
        } else {
            if (CommonUtil.isNetworkAvailable(Login.this)) {
                // The number is read fresh from the field, and the FCM token comes from shared
                // preferences.
                LoginRequestData input = new LoginRequestData("android", CommonUtil.generateKey(Login.this), loginMobile.getText().toString(), SharedPrefsUtils.getFcm(context), loginOtp.getText().toString());
                RestManager.Loginrequest(context, input).enqueue(this);
                // The dialog stays up until onResponse or onFailure of this callback hides it.
                ShowDialog(true);
            } else {
                Toast.makeText(Login.this, "No internet connection", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Method called to verify mobile number of the user
     */
    private void mobileVerification() {
        // Hides the keyboard so the progress dialog and the reply toast are visible.
        KeyboardUtils.hideSoftInput(Login.this);
        MobileVerificationReq request = new MobileVerificationReq("android", CommonUtil.generateKey(Login.this), loginMobile.getText().toString());
        RestManager.mobileVerification(context, request).enqueue(new Callback<MobileVerificationRes>() {
            @Override
            public void onResponse(Call<MobileVerificationRes> call, Response<MobileVerificationRes> response) {
                ShowDialog(false);
                // An HTTP error brings no body, and is left as a failure is.
                if (response.body() == null) {
                    return;
                }
                // The server's message is shown whatever the status, so a refusal is explained
                // too.
                Toast.makeText(Login.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                if (response.body().getStatus().equals("1")) {
                    // Revealing the OTP field moves later button presses to the login step in
                    // Authentication.
                    otpTil.setVisibility(View.VISIBLE);
                    loginOtp.requestFocus();
                    loginBt.setText("Verify OTP");
                    KeyboardUtils.showSoftInput(loginOtp);
                }
            }

            @Override
            public void onFailure(Call<MobileVerificationRes> call, Throwable t) {
                // A failure only hides the dialog; the field stays hidden, so the next press
                // retries verification.
                ShowDialog(false);
            }
        });
        // Shown after enqueueing; either callback above hides it.
        ShowDialog(true);
    }

    /**
     * Override method check for the clicks on views.
     *
     * @param view View clicked
     */
    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through and do nothing.
        switch (view.getId()) {
            case R.id.login_bt:
                Authentication();
                break;
            case R.id.terms:
                startActivity(new Intent(Login.this, Disclaimer.class));
                break;
        }
    }

    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.login;
    }
}
