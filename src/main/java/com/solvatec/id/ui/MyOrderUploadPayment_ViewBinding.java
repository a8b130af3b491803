/*
 * Connects MyOrderUploadPayment's @BindView fields and its payment button click to views in the
 * inflated layout, and releases them again. The constructor looks up each view by id, casts it to
 * the field's type and assigns it to the target. The payment button view also gets a click
 * listener that calls navToUploadPayment. unbind reverses this by nulling every field the
 * constructor set, then detaching that listener. unbind may run only once per instance.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class MyOrderUploadPayment_ViewBinding implements Unbinder {
  private MyOrderUploadPayment target;

  private View paymentProgressButtonView;

  @UiThread
  public MyOrderUploadPayment_ViewBinding(MyOrderUploadPayment target) {
    // With no explicit root, the lookups search the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderUploadPayment_ViewBinding(final MyOrderUploadPayment target, View source) {
    this.target = target;

    View view;
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderDetImage = Utils.findRequiredViewAsType(source, R.id.order_det_image, "field 'orderDetImage'", ImageView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderShipType = Utils.findRequiredViewAsType(source, R.id.order_ship_type, "field 'orderShipType'", TextView.class);
    target.orderShipAddress = Utils.findRequiredViewAsType(source, R.id.order_ship_address, "field 'orderShipAddress'", TextView.class);
    target.deliveryDetails = Utils.findRequiredViewAsType(source, R.id.delivery_details, "field 'deliveryDetails'", LinearLayout.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_MenuList, "field 'rvMenuList'", RecyclerView.class);
    target.orderDetails = Utils.findRequiredViewAsType(source, R.id.order_details, "field 'orderDetails'", LinearLayout.class);
    target.orderPaymentMethod = Utils.findRequiredViewAsType(source, R.id.order_payment_method, "field 'orderPaymentMethod'", TextView.class);
    target.orderCost = Utils.findRequiredViewAsType(source, R.id.order_cost, "field 'orderCost'", TextView.class);
    target.orderShipping = Utils.findRequiredViewAsType(source, R.id.order_shipping, "field 'orderShipping'", TextView.class);
    target.orderAdm = Utils.findRequiredViewAsType(source, R.id.order_adm, "field 'orderAdm'", TextView.class);
    target.paymentDetails = Utils.findRequiredViewAsType(source, R.id.payment_details, "field 'paymentDetails'", LinearLayout.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.orderShipTimes = Utils.findRequiredViewAsType(source, R.id.order_ship_times, "field 'orderShipTimes'", TextView.class);
    target.orderPaymentDate = Utils.findRequiredViewAsType(source, R.id.order_payment_date, "field 'orderPaymentDate'", TextView.class);
    target.detOrderShippingCost = Utils.findRequiredViewAsType(source, R.id.det_order_shipping_cost, "field 'detOrderShippingCost'", LinearLayout.class);
    target.paymentProgress = Utils.findRequiredViewAsType(source, R.id.payment_progress, "field 'paymentProgress'", TextView.class);
    target.paymentProgressTitle = Utils.findRequiredViewAsType(source, R.id.payment_progress_title, "field 'paymentProgressTitle'", LinearLayout.class);
    target.paymentProgressSuccessDate = Utils.findRequiredViewAsType(source, R.id.payment_progress_success_date, "field 'paymentProgressSuccessDate'", TextView.class);
    target.paymentProgressSuccess = Utils.findRequiredViewAsType(source, R.id.payment_progress_success, "field 'paymentProgressSuccess'", LinearLayout.class);
    target.paymentProgressExpireDate = Utils.findRequiredViewAsType(source, R.id.payment_progress_expire_date, "field 'paymentProgressExpireDate'", TextView.class);
    target.paymentProgressExpire = Utils.findRequiredViewAsType(source, R.id.payment_progress_expire, "field 'paymentProgressExpire'", LinearLayout.class);
    target.paymentProgressConfirm = Utils.findRequiredViewAsType(source, R.id.payment_progress_confirm, "field 'paymentProgressConfirm'", TextView.class);
    // The button is looked up as a plain View first, so the same object can serve both the field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.payment_progress_button, "field 'paymentProgressButton' and method 'navToUploadPayment'");
    target.paymentProgressButton = Utils.castView(view, R.id.payment_progress_button, "field 'paymentProgressButton'", LinearLayout.class);
    // The button view is kept here because unbind needs it to remove the listener after the
    // target's field is already null.
    paymentProgressButtonView = view;
    // The debouncing listener drops taps that come in rapid succession, so one fast double tap
    // calls navToUploadPayment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToUploadPayment();
      }
    });
    target.paymentInfo = Utils.findRequiredViewAsType(source, R.id.payment_info, "field 'paymentInfo'", LinearLayout.class);
    target.progressFinish = Utils.findRequiredViewAsType(source, R.id.progress_finish, "field 'progressFinish'", LinearLayout.class);
    target.timeHour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'timeHour'", TextView.class);
    target.timeMinutes = Utils.findRequiredViewAsType(source, R.id.time_minutes, "field 'timeMinutes'", TextView.class);
    target.timeSec = Utils.findRequiredViewAsType(source, R.id.time_sec, "field 'timeSec'", TextView.class);
    target.progressCountdown = Utils.findRequiredViewAsType(source, R.id.progress_countdown, "field 'progressCountdown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderUploadPayment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity once unbinding
    // is done.
    this.target = null;

    target.orderStatus = null;
    target.orderDetImage = null;
    target.orderNumber = null;
    target.orderShipType = null;
    target.orderShipAddress = null;
    target.deliveryDetails = null;
    target.orderDate = null;
    target.rvMenuList = null;
    target.orderDetails = null;
    target.orderPaymentMethod = null;
    target.orderCost = null;
    target.orderShipping = null;
    target.orderAdm = null;
    target.paymentDetails = null;
    target.orderTotal = null;
    target.orderShipTimes = null;
    target.orderPaymentDate = null;
    target.detOrderShippingCost = null;
    target.paymentProgress = null;
    target.paymentProgressTitle = null;
    target.paymentProgressSuccessDate = null;
    target.paymentProgressSuccess = null;
    target.paymentProgressExpireDate = null;
    target.paymentProgressExpire = null;
    target.paymentProgressConfirm = null;
    target.paymentProgressButton = null;
    target.paymentInfo = null;
    target.progressFinish = null;
    target.timeHour = null;
    target.timeMinutes = null;
    target.timeSec = null;
    target.progressCountdown = null;

    // Removing the listener breaks the view's reference to this binding and, through it, to the
    // activity.
    paymentProgressButtonView.setOnClickListener(null);
    paymentProgressButtonView = null;
  }
}
