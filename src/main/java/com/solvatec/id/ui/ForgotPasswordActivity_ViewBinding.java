/*
 * Wires ForgotPasswordActivity's reset button to backToLogin with a debouncing click listener. It
 * keeps the button so unbind can detach the listener, and a second unbind call throws.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * No field on the activity receives this view; it is stored only so unbind can clear its
   * listener.
   */
  private View btnForgotPasswordView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the "method 'backToLogin'" description if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'backToLogin'");
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A null target means unbind already ran, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
  }
}
