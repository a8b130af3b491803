/*
 * Connects PaymentCompleteActivity to its views: it assigns sucTitle and routes taps on
 * btn_to_my_order to navToOrder, and unbind() undoes both. Construction must follow
 * setContentView, because each lookup throws when its id is absent.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class PaymentCompleteActivity_ViewBinding implements Unbinder {
  private PaymentCompleteActivity target;

  private View btnToMyOrderView;

  @UiThread
  public PaymentCompleteActivity_ViewBinding(PaymentCompleteActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCompleteActivity_ViewBinding(final PaymentCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.sucTitle = Utils.findRequiredViewAsType(source, R.id.sucTitle, "field 'sucTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_my_order, "method 'navToOrder'");
    btnToMyOrderView = view;
    // Repeat taps in quick succession are ignored, so only one navigation starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCompleteActivity target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sucTitle = null;

    // The listener is cleared so the view no longer references the activity.
    btnToMyOrderView.setOnClickListener(null);
    btnToMyOrderView = null;
  }
}
