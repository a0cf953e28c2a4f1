/*
 * Looks up each view of FragmentBirthday in the inflated layout and stores it in the fragment's
 * fields. It then wires the previous and next image buttons to the fragment's onClick through a
 * debouncing listener. unbind reverses this by clearing every field and detaching both listeners.
 * It may be called only once, because a second call finds target already null and throws.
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

/**
 * Binds FragmentBirthday's views by id. A missing or wrongly typed view throws at bind time.
 * Button references are kept so unbind can detach their listeners.
 */
public class FragmentBirthday_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where null marks the bindings as cleared.
   */
  private FragmentBirthday target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View prevButtonView;
  private View nextButtonView;

  public FragmentBirthday_ViewBinding(final FragmentBirthday target, View source) {
    this.target = target;

    // Reused for the two button lookups, which need the raw View to attach a listener after the
    // cast.
    View view;
    target.compactcalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactcalendarView'", CompactCalendarView.class);
    // Bound to R.id.view, the same view Ini looks up to size the bottom sheet's peek height.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.prev_button, "field 'prevButton' and method 'onClick'");
    target.prevButton = Utils.castView(view, R.id.prev_button, "field 'prevButton'", AppCompatImageView.class);
    prevButtonView = view;
    // Both buttons route to target.onClick, which tells them apart by view id.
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
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so a
    // double tap on next fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentBirthday target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    target.compactcalendarView = null;
    target.view = null;
    target.myRecyclerView = null;
    target.mainContent = null;
    target.root = null;
    target.prevButton = null;
    target.dobText = null;
    target.nextButton = null;

    // The anonymous listeners capture target, so removing them stops the buttons from holding the
    // fragment.
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
