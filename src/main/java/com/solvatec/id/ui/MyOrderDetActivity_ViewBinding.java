/*
 * Binds the view fields of MyOrderDetActivity to views found by id in a source view, and routes
 * clicks on three of them to activity methods. The constructor looks up each field in turn. For
 * the upload, download and cancel views it also stores the view and sets a
 * DebouncingOnClickListener, and unbind later reverses this. The binding holds the activity in
 * target from construction until unbind, and unbind may run only once.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class MyOrderDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MyOrderDetActivity target;

  /**
   * Clickable views are kept separately so that unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View paymentProgressButtonView;
  private View paymentProgressButtonDownloadView;
  private View btnCancelView;

  @UiThread
  public MyOrderDetActivity_ViewBinding(MyOrderDetActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetActivity_ViewBinding(final MyOrderDetActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need both the raw view for the listener
    // and a cast copy for the field.
    View view;
    // Each lookup throws IllegalStateException if the id is not found under source or the view is
    // not of the given class; the quoted text names the field in that message.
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
    // Split into a find and a cast so the uncast view can be saved for unbind; the description
    // names both the field and the method it triggers.
    view = Utils.findRequiredView(source, R.id.payment_progress_button, "field 'paymentProgressButton' and method 'navToUploadPayment'");
    target.paymentProgressButton = Utils.castView(view, R.id.payment_progress_button, "field 'paymentProgressButton'", LinearLayout.class);
    paymentProgressButtonView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind clears
    // it. Debouncing drops repeat clicks that arrive before the listener re-enables itself on the
    // main thread.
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
    // Same pattern as above: the download view calls navToDownload on click.
    view = Utils.findRequiredView(source, R.id.payment_progress_button_download, "field 'paymentProgressButtonDownload' and method 'navToDownload'");
    target.paymentProgressButtonDownload = Utils.castView(view, R.id.payment_progress_button_download, "field 'paymentProgressButtonDownload'", LinearLayout.class);
    paymentProgressButtonDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToDownload();
      }
    });
    // The cancel button calls CancelOrder, with the same debouncing.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'CancelOrder'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CancelOrder();
      }
    });
    target.btnCancelContainer = Utils.findRequiredViewAsType(source, R.id.btn_cancel_container, "field 'btnCancelContainer'", LinearLayout.class);
    target.grandtotal = Utils.findRequiredViewAsType(source, R.id.grandtotal, "field 'grandtotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared first, so a second unbind sees null and throws instead of
    // clearing twice.
    MyOrderDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view bound in the constructor.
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
    target.paymentProgressButtonDownload = null;
    target.btnCancel = null;
    target.btnCancelContainer = null;
    target.grandtotal = null;

    // Removing the three listeners breaks the path from each view back to the activity captured in
    // its listener; the saved views are then dropped as well.
    paymentProgressButtonView.setOnClickListener(null);
    paymentProgressButtonView = null;
    paymentProgressButtonDownloadView.setOnClickListener(null);
    paymentProgressButtonDownloadView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
