/*
 * Stores the RecyclerView with id rview_committee from a CommitteeMembers screen into its
 * rviewCommittee field and clears that field on unbind. When only the activity is given, the view
 * is searched for under the window's decor view.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class CommitteeMembers_ViewBinding implements Unbinder {
  private CommitteeMembers target;

  @UiThread
  public CommitteeMembers_ViewBinding(CommitteeMembers target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitteeMembers_ViewBinding(CommitteeMembers target, View source) {
    this.target = target;

    target.rviewCommittee = Utils.findRequiredViewAsType(source, R.id.rview_committee, "field 'rviewCommittee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitteeMembers target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rviewCommittee = null;
  }
}
