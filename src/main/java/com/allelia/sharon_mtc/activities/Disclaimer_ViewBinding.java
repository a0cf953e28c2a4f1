/*
 * Fills Disclaimer's content field from the view with id content, using the window's decor view as
 * root unless another root is given. unbind nulls the field and throws if it is called a second
 * time.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class Disclaimer_ViewBinding implements Unbinder {
  private Disclaimer target;

  public Disclaimer_ViewBinding(Disclaimer target) {
    this(target, target.getWindow().getDecorView());
  }

  public Disclaimer_ViewBinding(Disclaimer target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an AppCompatTextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    Disclaimer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
