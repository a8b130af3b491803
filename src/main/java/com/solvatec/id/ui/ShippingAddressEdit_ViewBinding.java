/*
 * Connects ShippingAddressEdit's annotated fields and click methods to the views in its layout.
 * The constructor looks up each required view and casts it into the activity's field. For the four
 * clickable views, it also keeps a reference and sets a debouncing listener that calls the
 * matching activity method. unbind reverses all of this, can run only once, and leaves the
 * activity's bound fields null.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class ShippingAddressEdit_ViewBinding implements Unbinder {
  private ShippingAddressEdit target;

  private View btnDeleteAddressView;

  private View btnSaveAddressView;

  private View rlChangeShipmentView;

  private View tvChosenLocationView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set;
   * ShippingAddressEdit binds right after setContentView.
   */
  @UiThread
  public ShippingAddressEdit_ViewBinding(ShippingAddressEdit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressEdit_ViewBinding(final ShippingAddressEdit target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description passed
    // here names the field and the method in its message.
    view = Utils.findRequiredView(source, R.id.btn_delete_address, "field 'btnDeleteAddress' and method 'DeleteAddress'");
    target.btnDeleteAddress = Utils.castView(view, R.id.btn_delete_address, "field 'btnDeleteAddress'", Button.class);
    btnDeleteAddressView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so one quick double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DeleteAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_shipment, "field 'rlChangeShipment' and method 'pickLocation'");
    target.rlChangeShipment = Utils.castView(view, R.id.rl_change_shipment, "field 'rlChangeShipment'", RelativeLayout.class);
    rlChangeShipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLocation();
      }
    });
    // These fields have no click handler, so only the typed view is stored.
    target.etLocationName = Utils.findRequiredViewAsType(source, R.id.et_LocationName, "field 'etLocationName'", TextInputEditText.class);
    target.etLocationNotes = Utils.findRequiredViewAsType(source, R.id.et_LocationNotes, "field 'etLocationNotes'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chosen_location, "field 'tvChosenLocation' and method 'pickLocationET'");
    target.tvChosenLocation = Utils.castView(view, R.id.tv_chosen_location, "field 'tvChosenLocation'", TextInputEditText.class);
    tvChosenLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLocationET();
      }
    });
    target.tvShipLocation = Utils.findRequiredViewAsType(source, R.id.tv_ship_location, "field 'tvShipLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress' and method 'saveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btn_save_address, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressEdit target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDeleteAddress = null;
    target.rlChangeShipment = null;
    target.etLocationName = null;
    target.etLocationNotes = null;
    target.tvChosenLocation = null;
    target.tvShipLocation = null;
    target.btnSaveAddress = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    btnDeleteAddressView.setOnClickListener(null);
    btnDeleteAddressView = null;
    rlChangeShipmentView.setOnClickListener(null);
    rlChangeShipmentView = null;
    tvChosenLocationView.setOnClickListener(null);
    tvChosenLocationView = null;
    btnSaveAddressView.setOnClickListener(null);
    btnSaveAddressView = null;
  }
}
