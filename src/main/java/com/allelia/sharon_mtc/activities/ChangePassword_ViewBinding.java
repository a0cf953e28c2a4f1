/*
 * Binds the two password inputs of a ChangePassword screen into its fields and routes clicks on
 * the submit button to onViewClicked, then undoes both on unbind. Only the button view is kept
 * here, since unbind needs it to remove the listener.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  private View view7f0a02aa;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    target.newpass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newpass'", AppCompatEditText.class);
    target.confirmpass = Utils.findRequiredViewAsType(source, R.id.confirmpass, "field 'confirmpass'", AppCompatEditText.class);
    // A debounced listener forwards the click along with the view, filtering rapid repeats so one
    // quick double tap does not submit twice.
    view = Utils.findRequiredView(source, R.id.submit_pass, "method 'onViewClicked'");
    view7f0a02aa = view;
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
    ChangePassword target = this.target;
    // A null target means the bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpass = null;
    target.confirmpass = null;

    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;
  }
}
