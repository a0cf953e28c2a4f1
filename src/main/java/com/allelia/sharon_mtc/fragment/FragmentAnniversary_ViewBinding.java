/*
 * Connects FragmentAnniversary's annotated fields to views in its inflated layout, and sends prev
 * and next clicks to its onClick through a debouncing listener. ButterKnife.bind runs this
 * constructor. unbind later clears the fields and listeners, and may run only once.
 */
package com.allelia.sharon_mtc.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.calendar.CompactCalendarView;

public class FragmentAnniversary_ViewBinding implements Unbinder {
  private FragmentAnniversary target;

  private View prevButtonView;
  private View nextButtonView;

  public FragmentAnniversary_ViewBinding(FragmentAnniversary target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type. The description
    // string names the field in that error.
    view = Utils.findRequiredView(source, R.id.prev_button, "field 'prevButton' and method 'onClick'");
    target.prevButton = Utils.castView(view, R.id.prev_button, "field 'prevButton'", AppCompatImageView.class);
    // Kept so unbind can still reach the button to detach its listener after the target's fields
    // are cleared.
    prevButtonView = view;
    // The debouncing listener ignores further clicks until the reset posted by the first click has
    // run on the main thread, so a fast double tap pages the calendar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dobText = Utils.findRequiredViewAsType(source, R.id.dob_text, "field 'dobText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", AppCompatImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.compactcalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactcalendarView'", CompactCalendarView.class);
    // view1 is bound as a plain View, so no type check or cast applies.
    target.view = Utils.findRequiredView(source, R.id.view1, "field 'view'");
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAnniversary target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prevButton = null;
    target.dobText = null;
    target.nextButton = null;
    target.root = null;
    target.compactcalendarView = null;
    target.view = null;
    target.myRecyclerView = null;
    target.mainContent = null;

    // Detaching the listeners drops the references to the fragment held by the anonymous click
    // classes.
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
