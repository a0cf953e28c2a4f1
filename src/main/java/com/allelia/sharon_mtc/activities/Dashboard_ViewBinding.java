/*
 * Binds the Dashboard activity's view fields to views found by id, and later clears them. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument
 * constructor fills each field from that root, so the activity's content must already be in place
 * before construction. unbind releases every field and may run only once, because it nulls the
 * stored target and a second call then throws IllegalStateException.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.custom.SquareLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private Dashboard target;

  public Dashboard_ViewBinding(Dashboard target) {
    // getDecorView only holds the activity's views after its content has been set; if called
    // earlier, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public Dashboard_ViewBinding(Dashboard target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class. The quoted field name
    // goes into the error that Utils.findRequiredViewAsType raises when the id is missing or the
    // type does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flashNews = Utils.findRequiredViewAsType(source, R.id.flash_news, "field 'flashNews'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.uploadProfile = Utils.findRequiredViewAsType(source, R.id.upload_profile, "field 'uploadProfile'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatTextView.class);
    target.usermobile = Utils.findRequiredViewAsType(source, R.id.usermobile, "field 'usermobile'", AppCompatTextView.class);
    target.pgName = Utils.findRequiredViewAsType(source, R.id.pg_name, "field 'pgName'", AppCompatTextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", AppCompatTextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", RelativeLayout.class);
    // menu1 through menu9 are all cast to SquareLayout, so changing any of these views to another
    // class in the layout also requires a change here.
    target.menu1 = Utils.findRequiredViewAsType(source, R.id.menu1, "field 'menu1'", SquareLayout.class);
    target.menu2 = Utils.findRequiredViewAsType(source, R.id.menu2, "field 'menu2'", SquareLayout.class);
    target.menu3 = Utils.findRequiredViewAsType(source, R.id.menu3, "field 'menu3'", SquareLayout.class);
    target.menu4 = Utils.findRequiredViewAsType(source, R.id.menu4, "field 'menu4'", SquareLayout.class);
    target.menu5 = Utils.findRequiredViewAsType(source, R.id.menu5, "field 'menu5'", SquareLayout.class);
    target.menu6 = Utils.findRequiredViewAsType(source, R.id.menu6, "field 'menu6'", SquareLayout.class);
    target.menu7 = Utils.findRequiredViewAsType(source, R.id.menu7, "field 'menu7'", SquareLayout.class);
    target.menu8 = Utils.findRequiredViewAsType(source, R.id.menu8, "field 'menu8'", SquareLayout.class);
    target.menu9 = Utils.findRequiredViewAsType(source, R.id.menu9, "field 'menu9'", SquareLayout.class);
    target.menus = Utils.findRequiredViewAsType(source, R.id.menus, "field 'menus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local and cleared before the fields are nulled, so any later
    // call hits the null check and throws.
    Dashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its old view tree.
    target.toolbar = null;
    target.navView = null;
    target.drawerLayout = null;
    target.flashNews = null;
    target.profileImage = null;
    target.uploadProfile = null;
    target.username = null;
    target.usermobile = null;
    target.pgName = null;
    target.appVersion = null;
    target.companyLogo = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.menu4 = null;
    target.menu5 = null;
    target.menu6 = null;
    target.menu7 = null;
    target.menu8 = null;
    target.menu9 = null;
    target.menus = null;
  }
}
