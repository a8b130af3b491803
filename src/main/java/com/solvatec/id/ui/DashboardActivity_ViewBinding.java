/*
 * Connects DashboardActivity's layout to its tile fields and routes clicks on four tiles to the
 * activity's navigation methods. The constructor looks up each required view under the given root.
 * It writes the view into the target's field and keeps a private reference so unbind can later
 * detach the listener. unbind clears the target fields and listeners exactly once, and a second
 * call throws.
 */
package com.solvatec.id.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatec.id.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View rlShipToDosView;

  private View rlShipToLocationView;

  private View rlMyOrderView;

  private View rlMyAccountView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // With no explicit root, view lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // rlToMenu is looked up but gets no listener here; the activity attaches its own in
    // initToolbar.
    target.rlToMenu = Utils.findRequiredViewAsType(source, R.id.rl_to_menu, "field 'rlToMenu'", LinearLayout.class);
    // The description string is used only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_ship_to_dos, "field 'rlShipToDos' and method 'navToShipToDos'");
    target.rlShipToDos = Utils.castView(view, R.id.rl_ship_to_dos, "field 'rlShipToDos'", LinearLayout.class);
    rlShipToDosView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start the
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToShipToDos();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ship_to_location, "field 'rlShipToLocation' and method 'navToShip'");
    target.rlShipToLocation = Utils.castView(view, R.id.rl_ship_to_location, "field 'rlShipToLocation'", LinearLayout.class);
    rlShipToLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToShip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'rlMyOrder' and method 'navToMyOrder'");
    target.rlMyOrder = Utils.castView(view, R.id.rl_my_order, "field 'rlMyOrder'", LinearLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'navToMyAccount'");
    target.rlMyAccount = Utils.castView(view, R.id.rl_my_account, "field 'rlMyAccount'", LinearLayout.class);
    rlMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navToMyAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToMenu = null;
    target.rlShipToDos = null;
    target.rlShipToLocation = null;
    target.rlMyOrder = null;
    target.rlMyAccount = null;

    // Removing the listeners keeps a later click from calling navigation methods on an activity
    // whose bindings were cleared.
    rlShipToDosView.setOnClickListener(null);
    rlShipToDosView = null;
    rlShipToLocationView.setOnClickListener(null);
    rlShipToLocationView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlMyAccountView.setOnClickListener(null);
    rlMyAccountView = null;
  }
}
