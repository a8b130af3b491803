/*
 * Wires btn_shopping to DOSLocationActivity.nav_to_dos with a debouncing click listener. When only
 * the activity is given, it looks for the button in the activity's decor view. unbind removes the
 * listener and drops both references; a second call throws IllegalStateException because target is
 * already null.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class DOSLocationActivity_ViewBinding implements Unbinder {
  private DOSLocationActivity target;

  private View btnShoppingView;

  @UiThread
  public DOSLocationActivity_ViewBinding(DOSLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DOSLocationActivity_ViewBinding(final DOSLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_shopping is missing from the layout, and the message names
    // the bound method.
    view = Utils.findRequiredView(source, R.id.btn_shopping, "method 'nav_to_dos'");
    btnShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nav_to_dos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DOSLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnShoppingView.setOnClickListener(null);
    btnShoppingView = null;

  }
}
