/*
 * Connects the rl_pick_datetime view to DOSActivity.pickDateTime and removes that link on unbind.
 * The one-argument constructor searches the activity's decor view, and findRequiredView fails if
 * the id is missing. Clicks are forwarded through a DebouncingOnClickListener. unbind clears the
 * target, the listener and the view reference, and throws if called a second time.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class DOSActivity_ViewBinding implements Unbinder {
  private DOSActivity target;

  private View rlPickDateTimeView;

  @UiThread
  public DOSActivity_ViewBinding(DOSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DOSActivity_ViewBinding(final DOSActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_pick_datetime, "method 'pickDateTime'");
    rlPickDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDateTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DOSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlPickDateTimeView.setOnClickListener(null);
    rlPickDateTimeView = null;

  }
}
