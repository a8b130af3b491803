/*
 * Binds MenuActivity's annotated fields to their views. Clicks on the cart bar go to navToCart, on
 * the search field to getFocusSearch, and on the cancel button to getFocusSearchFalse. The
 * constructor looks up each view by id, failing when a required view is absent, and keeps the
 * three clickable views so unbind can detach their listeners. unbind clears every bound field and
 * may run only once.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View etSearchView;

  private View rlFloatingCartView;

  private View btnCancelSearchView;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches the whole window's view tree, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has the wrong type; the message
    // names the field.
    target.priceTag = Utils.findRequiredViewAsType(source, R.id.price_tag, "field 'priceTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_floating_cart, "field 'rlFloatingCart' and method 'navToCart'");
    target.rlFloatingCart = Utils.castView(view, R.id.rl_floating_cart, "field 'rlFloatingCart'", RelativeLayout.class);
    rlFloatingCartView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // navToCart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToCart();
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", LinearLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.customIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'customIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'getFocusSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextInputEditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFocusSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancelSearch, "field 'btnCancelSearch' and method 'getFocusSearchFalse'");
    target.btnCancelSearch = Utils.castView(view, R.id.btnCancelSearch, "field 'btnCancelSearch'", ImageButton.class);
    btnCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFocusSearchFalse();
      }
    });
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_MenuList, "field 'rvMenuList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTag = null;
    target.rlFloatingCart = null;
    target.searchBar = null;
    target.slider = null;
    target.customIndicator = null;
    target.etSearch = null;
    target.btnCancelSearch = null;
    target.rvMenuList = null;

    // Detaching the listeners stops the views from calling back into the released target.
    rlFloatingCartView.setOnClickListener(null);
    rlFloatingCartView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    btnCancelSearchView.setOnClickListener(null);
    btnCancelSearchView = null;
  }
}
