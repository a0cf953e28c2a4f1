/*
 * Binds EventsActivity's eight view fields by id, from the decor view or a given root. It attaches
 * click listeners to the prev and next buttons that forward to the activity's onClick. The two
 * button views are kept in view7f0a0235 and view7f0a01fd so unbind can remove their listeners.
 * unbind clears the fields and listeners and throws if it is run twice.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;
import com.allelia.sharon_mtc.calendar.CompactCalendarView;

public class EventsActivity_ViewBinding implements Unbinder {
  private EventsActivity target;

  private View view7f0a0235;

  private View view7f0a01fd;

  public EventsActivity_ViewBinding(EventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call target.onClick.
   */
  public EventsActivity_ViewBinding(final EventsActivity target, View source) {
    this.target = target;

    View view;
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", AppCompatTextView.class);
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'root1'", LinearLayout.class);
    target.compactcalendarView1 = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view1, "field 'compactcalendarView1'", CompactCalendarView.class);
    // findRequiredView is used without a type, so any View class is accepted for this field.
    target.view = Utils.findRequiredView(source, R.id.view2, "field 'view'");
    target.rviewDevotion = Utils.findRequiredViewAsType(source, R.id.rview_devotion, "field 'rviewDevotion'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // The button is found once as a plain View, cast to AppCompatImageView for the field, and kept
    // as the listener host. The message names both the field and the method for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.prev_button2, "field 'prevButton2' and method 'onClick'");
    target.prevButton2 = Utils.castView(view, R.id.prev_button2, "field 'prevButton2'", AppCompatImageView.class);
    view7f0a0235 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing a click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button2, "field 'nextButton2' and method 'onClick'");
    target.nextButton2 = Utils.castView(view, R.id.next_button2, "field 'nextButton2'", AppCompatImageView.class);
    view7f0a01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthText = null;
    target.root1 = null;
    target.compactcalendarView1 = null;
    target.view = null;
    target.rviewDevotion = null;
    target.mainContent = null;
    target.prevButton2 = null;
    target.nextButton2 = null;

    // Removing the listeners stops the views from holding references that reach the activity.
    view7f0a0235.setOnClickListener(null);
    view7f0a0235 = null;
    view7f0a01fd.setOnClickListener(null);
    view7f0a01fd = null;
  }
}
