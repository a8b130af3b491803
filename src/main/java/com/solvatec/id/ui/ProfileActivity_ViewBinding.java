/*
 * Holds the view references and click listeners ProfileActivity depends on, from construction
 * after the layout is set until unbind(). Each lookup throws when its id is missing from the view
 * tree, naming the field or method in the message, so a renamed layout id breaks construction
 * instead of leaving a null field. Every listener captures the activity, which is why unbind()
 * detaches them as well as clearing fields.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

/**
 * Binds the three text fields and the profile bar. It wires the profile bar to navToEditProfile
 * and rl_logout to doLogout, and unbind() undoes this once.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Kept so unbind() can detach its listener; the same view also fills target.profileBar.
   */
  private View profileBarView;

  /**
   * rl_logout has no field in the activity, so this is its only reference.
   */
  private View logoutView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Lookups start at the window's decor view, covering the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // profile_bar is found once and used twice: cast into the profileBar field and given the
    // edit-profile listener.
    view = Utils.findRequiredView(source, R.id.profile_bar, "field 'profileBar' and method 'navToEditProfile'");
    target.profileBar = Utils.castView(view, R.id.profile_bar, "field 'profileBar'", RelativeLayout.class);
    profileBarView = view;
    // Repeat taps in quick succession are ignored, so the editor is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'doLogout'");
    logoutView = view;
    // Debounced as well, so a double tap sends one logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind() throws here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.profileBar = null;

    // Clearing the listeners drops the views' hold on the activity through the anonymous classes.
    profileBarView.setOnClickListener(null);
    profileBarView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
