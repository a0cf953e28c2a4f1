/*
 * Finds each view Login uses by its id under a root view and assigns it to Login's matching field,
 * so those views must exist in the layout. unbind sets the same fields back to null and can run
 * only once per binding.
 */
package com.allelia.sharon_mtc.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.allelia.sharon_mtc.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  @UiThread
  public Login_ViewBinding(Login target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when a view is missing or has the
    // wrong type.
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", AppCompatEditText.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", AppCompatButton.class);
    target.otpTil = Utils.findRequiredViewAsType(source, R.id.otp_til, "field 'otpTil'", TextInputLayout.class);
    target.loginOtp = Utils.findRequiredViewAsType(source, R.id.login_otp, "field 'loginOtp'", AppCompatEditText.class);
    target.acceptTerms = Utils.findRequiredViewAsType(source, R.id.accept_terms, "field 'acceptTerms'", AppCompatCheckBox.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginMobile = null;
    target.loginBt = null;
    target.otpTil = null;
    target.loginOtp = null;
    target.acceptTerms = null;
    target.terms = null;
  }
}
