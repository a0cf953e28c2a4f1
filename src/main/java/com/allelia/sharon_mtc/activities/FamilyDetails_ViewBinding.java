/*
 * Binds the FamilyDetails activity's view fields to the views in its layout and sends clicks on
 * seven of those views to the single target.onViewClicked method, which tells them apart by the
 * View it receives. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches any given root view. Each clickable view is also kept in a view7f0a…
 * field of this binding, so that unbind can detach its listener later. unbind must be called at
 * most once; it nulls every bound field on the target and every listener set here.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.allelia.sharon_mtc.R;

public class FamilyDetails_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and nulled first in unbind, so a null here means the bindings are
   * already cleared.
   */
  private FamilyDetails target;

  /**
   * Holds the mem_map view so unbind can remove its click listener; the six fields below do the
   * same for mobile1_bt, mobile1_call, telephone_call, family_birthday, family_anniversary and
   * family_blood.
   */
  private View view7f0a01aa;

  private View view7f0a01c5;

  private View view7f0a01c6;

  private View view7f0a02bf;

  private View view7f0a011c;

  private View view7f0a011b;

  private View view7f0a011d;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  public FamilyDetails_ViewBinding(FamilyDetails target)
  {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is missing from source, and the
   * quoted description names the field in that error. Binding therefore stops at the first missing
   * view.
   */
  public FamilyDetails_ViewBinding(final FamilyDetails target, View source)
  {
    this.target = target;

    View view;
    target.rviewFamily = Utils.findRequiredViewAsType(source, R.id.rview_family, "field 'rviewFamily'", RecyclerView.class);
    target.famityPhoto = Utils.findRequiredViewAsType(source, R.id.famity_photo, "field 'famityPhoto'", PhotoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.family_id = Utils.findRequiredViewAsType(source, R.id.family_id, "field 'family_id'", AppCompatTextView.class);
    target.family_name = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'family_name'", AppCompatTextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", AppCompatTextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", AppCompatTextView.class);
    target.home_parish = Utils.findRequiredViewAsType(source, R.id.home_parish, "field 'home_parish'", AppCompatTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", AppCompatTextView.class);
    // Clickable views take two steps: findRequiredView gets the plain View to attach the listener
    // to, and castView then checks the type for the field. Their description names both the field
    // and onViewClicked, so a failure mentions both.
    view = Utils.findRequiredView(source, R.id.mem_map, "field 'memMap' and method 'onViewClicked'");
    target.memMap = Utils.castView(view, R.id.mem_map, "field 'memMap'", AppCompatImageView.class);
    view7f0a01aa = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap normally reaches onViewClicked once. All seven handlers call the same method, and p0 is
    // the tapped view, so the target must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.mobile1Tv = Utils.findRequiredViewAsType(source, R.id.mobile1_tv, "field 'mobile1Tv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.mobile1_bt, "field 'mobile1Bt' and method 'onViewClicked'");
    target.mobile1Bt = Utils.castView(view, R.id.mobile1_bt, "field 'mobile1Bt'", AppCompatImageView.class);
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile1_call, "field 'mobile1Call' and method 'onViewClicked'");
    target.mobile1Call = Utils.castView(view, R.id.mobile1_call, "field 'mobile1Call'", AppCompatImageView.class);
    view7f0a01c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.telephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone_tv, "field 'telephoneTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.telephone_call, "field 'telephoneCall' and method 'onViewClicked'");
    target.telephoneCall = Utils.castView(view, R.id.telephone_call, "field 'telephoneCall'", AppCompatImageView.class);
    view7f0a02bf = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    target.email1Tv = Utils.findRequiredViewAsType(source, R.id.email1_tv, "field 'email1Tv'", AppCompatTextView.class);
    target.prayerGroup = Utils.findRequiredViewAsType(source, R.id.prayer_group, "field 'prayerGroup'", AppCompatTextView.class);
    target.recyclerFamily = Utils.findRequiredViewAsType(source, R.id.recycler_family, "field 'recyclerFamily'", RecyclerView.class);
    target.familyScroll = Utils.findRequiredViewAsType(source, R.id.family_scroll, "field 'familyScroll'", NestedScrollView.class);
    target.familyDetails = Utils.findRequiredViewAsType(source, R.id.family_details, "field 'familyDetails'", LinearLayout.class);
    target.mobileLyt1 = Utils.findRequiredViewAsType(source, R.id.mobile_lyt1, "field 'mobileLyt1'", LinearLayout.class);
    target.telephoneLyt = Utils.findRequiredViewAsType(source, R.id.telephone_lyt, "field 'telephoneLyt'", LinearLayout.class);
    target.emailLyt1 = Utils.findRequiredViewAsType(source, R.id.email_lyt1, "field 'emailLyt1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.family_birthday, "field 'familyBirthday' and method 'onViewClicked'");
    // These three views are cast to ImageButton, unlike the AppCompatImageView click targets
    // above; castView throws if the layout declares another type.
    target.familyBirthday = Utils.castView(view, R.id.family_birthday, "field 'familyBirthday'", ImageButton.class);
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_anniversary, "field 'familyAnniversary' and method 'onViewClicked'");
    target.familyAnniversary = Utils.castView(view, R.id.family_anniversary, "field 'familyAnniversary'", ImageButton.class);
    view7f0a011b = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_blood, "field 'familyBlood' and method 'onViewClicked'");
    target.familyBlood = Utils.castView(view, R.id.family_blood, "field 'familyBlood'", ImageButton.class);
    view7f0a011d = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes the target into a local and nulls the field before any other work, so a second call
   * fails at the null check instead of clearing things twice.
   */
  @Override
  public void unbind()
  {
    FamilyDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including those without listeners, so the activity keeps no
    // view references after unbinding.
    target.rviewFamily = null;
    target.famityPhoto = null;
    target.progressBar = null;
    target.toolbar = null;
    target.family_id = null;
    target.family_name = null;
    target.profession = null;
    target.gender = null;
    target.home_parish = null;
    target.nameTv = null;
    target.addressTv = null;
    target.memMap = null;
    target.mobile1Tv = null;
    target.mobile1Bt = null;
    target.mobile1Call = null;
    target.telephoneTv = null;
    target.telephoneCall = null;
    target.email1Tv = null;
    target.prayerGroup = null;
    target.recyclerFamily = null;
    target.familyScroll = null;
    target.familyDetails = null;
    target.mobileLyt1 = null;
    target.telephoneLyt = null;
    target.emailLyt1 = null;
    target.familyBirthday = null;
    target.familyAnniversary = null;
    target.familyBlood = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable. Nulling each field then lets this binding release the views too.
    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
    view7f0a01c6.setOnClickListener(null);
    view7f0a01c6 = null;
    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
    view7f0a011b.setOnClickListener(null);
    view7f0a011b = null;
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
  }
}
