/*
 * Looks up fourteen views of an AchanMessage screen by id and stores them directly in its fields,
 * then clears those fields on unbind. No listeners are attached here; AchanMessage sets its own
 * click listeners after binding. The constructor must run before the activity touches any of these
 * fields, and unbind may run only once.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelia.sharon_mtc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AchanMessage_ViewBinding implements Unbinder {
  private AchanMessage target;

  @UiThread
  public AchanMessage_ViewBinding(AchanMessage target) {
    // The decor view root means the ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchanMessage_ViewBinding(AchanMessage target, View source) {
    this.target = target;

    // Raises an error, rather than leaving the field null, when the id is missing or the view is
    // not of the given class; the string names the field in that error.
    target.achansPhoto = Utils.findRequiredViewAsType(source, R.id.achans_photo, "field 'achansPhoto'", CircleImageView.class);
    target.achans_name = Utils.findRequiredViewAsType(source, R.id.achans_name, "field 'achans_name'", AppCompatTextView.class);
    target.achans_parish = Utils.findRequiredViewAsType(source, R.id.achans_parish, "field 'achans_parish'", AppCompatTextView.class);
    target.viewMessageBt = Utils.findRequiredViewAsType(source, R.id.view_message_bt, "field 'viewMessageBt'", AppCompatButton.class);
    target.asst_achansPhoto = Utils.findRequiredViewAsType(source, R.id.asst_achans_photo, "field 'asst_achansPhoto'", CircleImageView.class);
    target.asst_achans_name = Utils.findRequiredViewAsType(source, R.id.asst_achans_name, "field 'asst_achans_name'", AppCompatTextView.class);
    target.metropolitan_photo = Utils.findRequiredViewAsType(source, R.id.metropolitan_photo, "field 'metropolitan_photo'", CircleImageView.class);
    target.metropolitan_name = Utils.findRequiredViewAsType(source, R.id.metropolitan_name, "field 'metropolitan_name'", AppCompatTextView.class);
    target.diocesan_bishop_photo = Utils.findRequiredViewAsType(source, R.id.diocesan_bishop_photo, "field 'diocesan_bishop_photo'", CircleImageView.class);
    target.diocesan_bishop_name = Utils.findRequiredViewAsType(source, R.id.diocesan_bishop_name, "field 'diocesan_bishop_name'", AppCompatTextView.class);
    target.asst_achans_parish = Utils.findRequiredViewAsType(source, R.id.asst_achans_parish, "field 'asst_achans_parish'", AppCompatTextView.class);
    target.asst_viewMessageBt = Utils.findRequiredViewAsType(source, R.id.asst_view_message_bt, "field 'asst_viewMessageBt'", AppCompatButton.class);
    target.metropolitan_message_bt = Utils.findRequiredViewAsType(source, R.id.metropolitan_message_bt, "field 'metropolitan_message_bt'", AppCompatButton.class);
    target.diocesan_bishop_message_bt = Utils.findRequiredViewAsType(source, R.id.diocesan_bishop_message_bt, "field 'diocesan_bishop_message_bt'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled, and the nulling makes a second unbind throw.
    AchanMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the views be released while the activity object still exists.
    target.achansPhoto = null;
    target.achans_name = null;
    target.achans_parish = null;
    target.viewMessageBt = null;
    target.asst_achansPhoto = null;
    target.asst_achans_name = null;
    target.metropolitan_photo = null;
    target.metropolitan_name = null;
    target.diocesan_bishop_photo = null;
    target.diocesan_bishop_name = null;
    target.asst_achans_parish = null;
    target.asst_viewMessageBt = null;
    target.metropolitan_message_bt = null;
    target.diocesan_bishop_message_bt = null;
  }
}
