/*
 * Lets the logged-in user set a new password: onViewClicked checks the two fields, then sends a
 * ChangePassRequest with the device id, a key from CommonUtil, the password and the stored user id
 * through RestManager. A progress dialog shows while the call runs; the server's message appears
 * as a toast, and the screen closes when the status is 1.
 */
package com.allelia.sharon_mtc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.model.ChangePassRequest;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.CommonUtil;
import com.allelia.sharon_mtc.util.RestManager;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * Sends a new password for the logged-in user once both fields are filled and match.
 */
public class ChangePassword extends BaseActivity {
    @BindView(R.id.newpass)
    AppCompatEditText newpass;
    @BindView(R.id.confirmpass)
    AppCompatEditText confirmpass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("Change Password");
    }

    void onViewClicked(View view) {
        String password = newpass.getText().toString();
        String confirm = confirmpass.getText().toString();
        // Emptiness is checked first, so two empty fields report that rather than a mismatch.
        if (password.equals("") || confirm.equals("")) {
            Toast.makeText(context, "Password should not be empty", Toast.LENGTH_LONG).show();
        } else if (!password.equals(confirm)) {
            Toast.makeText(context, "Passwords do not match", Toast.LENGTH_LONG).show();
        } else {
            ChangePassRequest request = new ChangePassRequest("android", DeviceUtils.getUniqueDeviceId(),
                    CommonUtil.generateKey(context), password, SharedPrefsUtils.getUser_id(context));
            // enqueue returns at once, and Retrofit on Android delivers the callbacks later on the
            // main thread.
            RestManager.ChangePassword(context, request).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    ShowDialog(false);
                    // An HTTP error brings no body, and is shown as a failure is.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    Toast.makeText(context, response.body().get("message").getAsString(), Toast.LENGTH_LONG).show();
                    // Status 1 means the server took the new password.
                    if (response.body().get("status").getAsInt() == 1) {
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    ShowDialog(false);
                    // Also shown for an HTTP error passed on from onResponse.
                    Toast.makeText(context, "No Response,Check internet connection", Toast.LENGTH_LONG).show();
                }
            });
            // Runs after enqueue but still on the main thread, so the dialog is up before either
            // callback can run and hide it.
            ShowDialog(true);
        }
    }

    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.change_password;
    }
}
