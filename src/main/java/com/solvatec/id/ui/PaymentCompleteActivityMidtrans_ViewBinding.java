/*
 * Wires PaymentCompleteActivityMidtrans to its inflated views: it fills sucTitle and sends clicks
 * on btn_to_my_order to navToOrder, and unbind() reverses both. It must be built after the layout
 * is set, because a missing id makes the required-view lookups throw.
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

public class PaymentCompleteActivityMidtrans_ViewBinding implements Unbinder {
  private PaymentCompleteActivityMidtrans target;

  private View btnToMyOrderView;

  @UiThread
  public PaymentCompleteActivityMidtrans_ViewBinding(PaymentCompleteActivityMidtrans target) {
    // The one-argument form searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCompleteActivityMidtrans_ViewBinding(final PaymentCompleteActivityMidtrans target,
      View source) {
    this.target = target;

    View view;
    target.sucTitle = Utils.findRequiredViewAsType(source, R.id.sucTitle, "field 'sucTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_my_order, "method 'navToOrder'");
    btnToMyOrderView = view;
    // Debouncing ignores repeat taps in quick succession, so navToOrder cannot run twice from one
    // double tap.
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
    PaymentCompleteActivityMidtrans target = this.target;
    // A second unbind() throws here, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sucTitle = null;

    // Removing the listener drops the view's hold on the activity captured by the anonymous class.
    btnToMyOrderView.setOnClickListener(null);
    btnToMyOrderView = null;
  }
}
