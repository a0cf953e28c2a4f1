/*
 * Finds Organisation's web view by id under a root view and stores it in its field, so the id must
 * exist in the layout. unbind clears the field and throws if the binding has already been cleared.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class Organisation_ViewBinding implements Unbinder {
  private Organisation target;

  @UiThread
  public Organisation_ViewBinding(Organisation target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Organisation_ViewBinding(Organisation target, View source) {
    this.target = target;

    target.organisationContent = Utils.findRequiredViewAsType(source, R.id.achans_message_content, "field 'organisationContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Organisation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.organisationContent = null;
  }
}
