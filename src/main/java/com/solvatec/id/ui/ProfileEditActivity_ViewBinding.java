/*
 * Connects the activity's annotated view fields to views found under a root view and routes the
 * save button's clicks to saveProfile; unbind reverses all of it. The one-argument constructor
 * uses the window's decor view as that root. Each lookup is required, so a missing id or a wrong
 * view type throws during construction instead of leaving a field null.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  /**
   * Kept separately so that unbind can remove the click listener after the target's fields are
   * cleared.
   */
  private View viewBtnSaveProfile;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TextInputEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextInputEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_profile, "field 'btnSaveProfile' and method 'saveProfile'");
    target.btnSaveProfile = Utils.castView(view, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    viewBtnSaveProfile = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one saveProfile call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveProfile();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.socialMediaInfo = Utils.findRequiredViewAsType(source, R.id.social_media_info, "field 'socialMediaInfo'", LinearLayout.class);
    target.socialMediaIcon = Utils.findRequiredViewAsType(source, R.id.socialMediaIcon, "field 'socialMediaIcon'", ImageButton.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.btnSaveProfile = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.socialMediaInfo = null;
    target.socialMediaIcon = null;
    target.tilEmail = null;

    viewBtnSaveProfile.setOnClickListener(null);
    viewBtnSaveProfile = null;
  }
}
