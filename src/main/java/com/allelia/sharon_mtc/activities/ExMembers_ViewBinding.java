/*
 * Fills ExMembers' searchName field from the view with id search_name, using the window's decor
 * view as root unless another root is given. unbind nulls the field and throws if it is repeated.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class ExMembers_ViewBinding implements Unbinder {
  private ExMembers target;

  public ExMembers_ViewBinding(ExMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExMembers_ViewBinding(ExMembers target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an AppCompatEditText.
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ExMembers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
  }
}
