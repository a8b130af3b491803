/*
 * Connects PaymentCompleteMidtrans to its layout: sucTitle is assigned and btn_to_my_order taps
 * call navToOrder, and unbind() reverses both once. Lookups throw when an id is missing, so this
 * must run after the layout is inflated.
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

public class PaymentCompleteMidtrans_ViewBinding implements Unbinder {
  private PaymentCompleteMidtrans target;

  private View btnToMyOrderView;

  @UiThread
  public PaymentCompleteMidtrans_ViewBinding(PaymentCompleteMidtrans target) {
    // Searches from the window's decor view, covering the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentCompleteMidtrans_ViewBinding(final PaymentCompleteMidtrans target, View source) {
    this.target = target;

    View view;
    target.sucTitle = Utils.findRequiredViewAsType(source, R.id.sucTitle, "field 'sucTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_my_order, "method 'navToOrder'");
    btnToMyOrderView = view;
    // Quick repeat taps are dropped, so a double tap starts one navigation.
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
    PaymentCompleteMidtrans target = this.target;
    // A second unbind() fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sucTitle = null;

    // Detaching the listener releases the activity reference held by the anonymous class.
    btnToMyOrderView.setOnClickListener(null);
    btnToMyOrderView = null;
  }
}
