/*
 * Every view is looked up in the given source view and written straight into CartActivity's
 * fields, so those fields must be visible from this package. Each lookup is required and throws if
 * the layout lacks that id. The two clickable views are also kept here so unbind can remove their
 * listeners after nulling every field.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

/**
 * ButterKnife binding for CartActivity. It fills the activity's view fields and routes
 * iv_change_shipment to changeShipment and btn_pay to checkout.
 */
public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    private View ivChangeShipmentView;

    private View btnPayView;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        // Binding against the decor view covers every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(final CartActivity target, View source) {
        this.target = target;

        View view;
        target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_MenuList, "field 'rvMenuList'", RecyclerView.class);
        target.cartItems = Utils.findRequiredViewAsType(source, R.id.cart_items, "field 'cartItems'", LinearLayout.class);
        // One lookup serves both the field and the click method; the view is then checked and cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.iv_change_shipment, "field 'ivChangeShipment' and method 'changeShipment'");
        target.ivChangeShipment = Utils.castView(view, R.id.iv_change_shipment, "field 'ivChangeShipment'", TextView.class);
        ivChangeShipmentView = view;
        // The debouncing listener ignores a tap that comes too soon after another, so
        // changeShipment is not run twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeShipment();
            }
        });
        target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
        target.cartDropoff = Utils.findRequiredViewAsType(source, R.id.cart_dropoff, "field 'cartDropoff'", LinearLayout.class);
        // The pay button calls checkout() on the activity.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'checkout'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkout();
            }
        });
        target.priceTag = Utils.findRequiredViewAsType(source, R.id.priceTag, "field 'priceTag'", TextView.class);
        target.tvShippingDesk = Utils.findRequiredViewAsType(source, R.id.tv_shipping_desk, "field 'tvShippingDesk'", TextView.class);
        target.tvShippingImage = Utils.findRequiredViewAsType(source, R.id.tv_shipping_image, "field 'tvShippingImage'", ImageView.class);
        target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tv_shipping_type, "field 'tvShippingType'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
        // The three radio buttons and their RadioGroup are bound as separate fields, so the
        // activity can read or set each button directly.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", RadioButton.class);
        target.deliveryCostLayout = Utils.findRequiredViewAsType(source, R.id.delivery_cost_layout, "field 'deliveryCostLayout'", RadioGroup.class);
        target.priceTagDelivery = Utils.findRequiredViewAsType(source, R.id.priceTag_delivery, "field 'priceTagDelivery'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared.
        CartActivity target = this.target;
        // A second call throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenuList = null;
        target.cartItems = null;
        target.ivChangeShipment = null;
        target.tvShipping = null;
        target.cartDropoff = null;
        target.btnPay = null;
        target.priceTag = null;
        target.tvShippingDesk = null;
        target.tvShippingImage = null;
        target.tvShippingType = null;
        target.tvDateTime = null;
        target.radioButton = null;
        target.radioButton3 = null;
        target.radioButton2 = null;
        target.deliveryCostLayout = null;
        target.priceTagDelivery = null;

        // The listeners are removed after the fields are cleared, so the held views no longer
        // refer back to the activity.
        ivChangeShipmentView.setOnClickListener(null);
        ivChangeShipmentView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
