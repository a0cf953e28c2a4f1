/*
 * Wires five clickable views of an AboutDeveloper screen so that a click on any of them reaches
 * target.onViewClicked, and later undoes that wiring. The constructor finds each view by id under
 * a root view, keeps it in its own field and attaches a DebouncingOnClickListener. unbind relies
 * on those fields to remove the listeners, so it must follow the constructor and may run only
 * once.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class AboutDeveloper_ViewBinding implements Unbinder {
  private AboutDeveloper target;

  private View view7f0a0099;

  private View view7f0a010e;

  private View view7f0a022e;

  private View view7f0a006a;

  private View view7f0a0209;

  @UiThread
  public AboutDeveloper_ViewBinding(AboutDeveloper target) {
    // Uses the window's decor view as the root, so the five ids are searched for across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDeveloper_ViewBinding(final AboutDeveloper target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error instead of returning null when the id is missing; the
    // string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    view7f0a0099 = view;
    // Every listener forwards the clicked view to the same onViewClicked, so the target must tell
    // the five views apart by the view it gets; the debouncing listener filters rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    view7f0a010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playstore_bt, "method 'onViewClicked'");
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appstore_id, "method 'onViewClicked'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_website, "method 'onViewClicked'");
    view7f0a0209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind throws instead of reaching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener first drops the anonymous listener that holds the activity, and
    // nulling the field then releases the view.
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
    view7f0a010e.setOnClickListener(null);
    view7f0a010e = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
    view7f0a0209.setOnClickListener(null);
    view7f0a0209 = null;
  }
}
