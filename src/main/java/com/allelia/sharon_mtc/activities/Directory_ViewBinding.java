/*
 * Fills a Directory's three view fields from a root view and empties them on unbind. The binding
 * holds its target until unbind, which clears target first, so a second unbind throws.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.FastScrollRecycler.FastScrollRecyclerView;
import com.allelia.sharon_mtc.R;

/**
 * Binds the search field, the filter button and the member list of Directory.
 */
public class Directory_ViewBinding implements Unbinder {
  private Directory target;

  @UiThread
  public Directory_ViewBinding(Directory target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Directory_ViewBinding(Directory target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", AppCompatEditText.class);
    target.filterBt = Utils.findRequiredViewAsType(source, R.id.filter_bt, "field 'filterBt'", AppCompatButton.class);
    target.rviewDirectory = Utils.findRequiredViewAsType(source, R.id.rview_directory, "field 'rviewDirectory'", FastScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Directory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchName = null;
    target.filterBt = null;
    target.rviewDirectory = null;
  }
}
