/*
 * Wires the save button to saveAddress and the shipment row to pickLocation on AddAddressActivity
 * with debounced click listeners, keeps both views, and removes the listeners again in unbind.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View btnSaveAddressView;

    private View rlChangeShipmentView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Binding against the decor view lets the lookups find any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_save_address, "method 'saveAddress'");
        btnSaveAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_shipment, "method 'pickLocation'");
        rlChangeShipmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickLocation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target was cleared by the first, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnSaveAddressView.setOnClickListener(null);
        btnSaveAddressView = null;
        rlChangeShipmentView.setOnClickListener(null);
        rlChangeShipmentView = null;
    }
}
