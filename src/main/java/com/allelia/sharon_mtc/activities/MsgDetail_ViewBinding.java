/*
 * Finds the web view and the relative layout that MsgDetail uses by their ids and stores them in
 * its fields, failing on a missing or wrongly typed view. unbind clears both fields and refuses a
 * second call.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

public class MsgDetail_ViewBinding implements Unbinder {
  private MsgDetail target;

  @UiThread
  public MsgDetail_ViewBinding(MsgDetail target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetail_ViewBinding(MsgDetail target, View source) {
    this.target = target;

    target.achansMessageContent = Utils.findRequiredViewAsType(source, R.id.achans_message_content, "field 'achansMessageContent'", WebView.class);
    target.achenMsgDetail = Utils.findRequiredViewAsType(source, R.id.achen_msg_detail, "field 'achenMsgDetail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetail target = this.target;
    // Nulling target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achansMessageContent = null;
    target.achenMsgDetail = null;
  }
}
