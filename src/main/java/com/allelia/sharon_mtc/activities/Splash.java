package com.allelia.sharon_mtc.activities;

import android.content.Intent;
import android.os.Bundle;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.util.BaseActivity;
import com.allelia.sharon_mtc.util.SharedPrefsUtils;

/**
 * Entry screen: sends the user to Login, or to Dashboard when logged in. A notification's
 * "screen" extra of "announcement" opens the news on top of Dashboard.
 */
public class Splash extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SharedPrefsUtils.getLogin(context)) {
            startActivity(new Intent(Splash.this, Login.class));
        } else {
            startActivity(new Intent(Splash.this, Dashboard.class));
            // "obituary" has no screen of its own, so it stops at Dashboard.
            if ("announcement".equals(getIntent().getStringExtra("screen"))) {
                startActivity(new Intent(Splash.this, NewsActivity.class));
            }
        }
        finish();
    }

    /**
     * Returns the layout resource
     *
     * @return layout resource
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.splash;
    }
}
