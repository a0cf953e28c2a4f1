/*
 * Shows the developer's contact screen; onViewClicked turns the tapped view's id into an intent
 * built from string resources: the dialer, an email composer, or a browser for the store and
 * website links. Ids not listed do nothing.
 */
package com.allelia.sharon_mtc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.util.BaseActivity;

/**
 * The developer's contacts: call, email, the store pages and the website.
 */
public class AboutDeveloper extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolBar("About Developer");
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // ACTION_DIAL only fills in the number; the user places the call, so no call
                // permission is involved.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.developer_phone))));
                break;
            case R.id.email:
                // SENDTO with a mailto: URI is answered only by email apps.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email))));
                break;
            case R.id.playstore_bt:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.playstore_url))));
                break;
            case R.id.appstore_id:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appstore_url))));
                break;
            case R.id.open_website:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_website))));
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
        return R.layout.about_developer;
    }
}
