/*
 * Connects LoginActivity's fields and click methods to the views in its window. The constructor
 * looks up each required view by id, assigns the four field views to the target, and attaches
 * debouncing click listeners that call the matching target method. It keeps every clicked view so
 * unbind can clear those listeners later. unbind then clears all fields and listeners and can
 * succeed only once per binding.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;
import com.firebase.ui.auth.util.ui.SupportVectorDrawablesButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View googleButtonView;

  private View facebookButtonView;

  private View btnLoginView;

  private View tvRegisterView;

  private View tvForgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in the resulting error.
    view = Utils.findRequiredView(source, R.id.google_button, "field 'googleButton' and method 'doLoginGoogle'");
    target.googleButton = Utils.castView(view, R.id.google_button, "field 'googleButton'", SupportVectorDrawablesButton.class);
    googleButtonView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap does not start two
    // sign-in attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button, "field 'facebookButton' and method 'doLoginFacebook'");
    target.facebookButton = Utils.castView(view, R.id.facebook_button, "field 'facebookButton'", SupportVectorDrawablesButton.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLoginFacebook();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // btn_login is bound only to a method, so no target field is assigned and only the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'navToRegister'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'navToForgotPassword'");
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleButton = null;
    target.facebookButton = null;
    target.etEmail = null;
    target.etPassword = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity.
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
