/*
 * Connects ShippingAddressAdd's annotated fields and click handlers to views in a layout. The
 * constructor looks up each required view by ID, casts it to the field's type and stores it on the
 * target. It also installs debouncing click listeners that call pickLocation, pickLocationET or
 * saveAddress. unbind reverses this by clearing the fields and the listeners, and may be called
 * only once.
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

public class ShippingAddressAdd_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private ShippingAddressAdd target;

  /**
   * Kept so unbind can remove the listeners from exactly the views they were set on.
   */
  private View rlChangeShipmentView;
  private View tvChosenLocationView;
  private View btnSaveAddressView;

  @UiThread
  public ShippingAddressAdd_ViewBinding(ShippingAddressAdd target) {
    // For an activity the window's decor view is searched, so the content view must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressAdd_ViewBinding(final ShippingAddressAdd target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the ID is absent, so a layout lacking
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_change_shipment, "field 'rlChangeShipment' and method 'pickLocation'");
    target.rlChangeShipment = Utils.castView(view, R.id.rl_change_shipment, "field 'rlChangeShipment'", RelativeLayout.class);
    rlChangeShipmentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not start two pickers or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickLocation();
      }
    });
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
    ShippingAddressAdd target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChangeShipment = null;
    target.etLocationName = null;
    target.etLocationNotes = null;
    target.tvChosenLocation = null;
    target.tvShipLocation = null;
    target.btnSaveAddress = null;

    // Listeners are removed so the views no longer reach the activity through them.
    rlChangeShipmentView.setOnClickListener(null);
    rlChangeShipmentView = null;
    tvChosenLocationView.setOnClickListener(null);
    tvChosenLocationView = null;
    btnSaveAddressView.setOnClickListener(null);
    btnSaveAddressView = null;
  }
}
