/*
 * Subclasses supply only a layout id. onCreate installs that layout, and the other helpers then
 * act on the installed view tree and on one progress dialog kept per screen. setToolBar works only
 * after onCreate, because it looks up the toolbar in the layout set there.
 */
package com.allelia.sharon_mtc.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allelia.sharon_mtc.R;

/**
 * Base of every screen: sets the layout from getLayoutResource(), keeps the Context, puts the
 * toolbar with its up arrow in place and shows or hides the progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutResource());
    }

    protected void setToolBar(String title) {
        // The layout must contain a view with id toolbar, or there is no action bar to title here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void ShowDialog(boolean show) {
        if (show) {
            // The dialog is built once and then reused, so repeated show calls do not stack
            // several dialogs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                // Because it is not cancelable, back presses and outside taps leave it up until
                // ShowDialog(false) is called.
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled exactly like the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
