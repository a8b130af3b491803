/*
 * Shows the success screen for the Midtrans payment path, using the activity_success_midtrans
 * layout, and then hands the user to MyOrderDetActivity. The order number is read from the
 * "MyORDERNumber" extra in onCreate and forwarded under that key by both the order button and
 * back. The two exits share one sequence: finish, build the intent, clear the task, start.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;

public class PaymentCompleteActivityMidtrans extends AppCompatActivity {
    /**
     * Stays null when the intent lacks the extra, and is passed on unchanged in that case.
     */
    String                  OrderNumber;

    @BindView(R.id.sucTitle)    TextView        sucTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_success_midtrans);
        ButterKnife.bind(PaymentCompleteActivityMidtrans.this);


        // Only the custom view is displayed; the default title and home button are switched off.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3);

        OrderNumber = getIntent().getStringExtra("MyORDERNumber");
    }

    @OnClick(R.id.btn_to_my_order)
    public void navToOrder(){
        PaymentCompleteActivityMidtrans.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteActivityMidtrans.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        // Clearing the whole task makes the order detail screen the only activity left, so the
        // payment screens cannot be reached again with back.
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }

    @Override
    public void onBackPressed() {
        // Overrides back without calling super, giving it the same result as the order button.
        PaymentCompleteActivityMidtrans.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteActivityMidtrans.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }
}
