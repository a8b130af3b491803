/*
 * Displays the Midtrans success screen with the same layout and toolbar as
 * PaymentCompleteActivityMidtrans, then sends the user to MyOrderDetActivity. The order number is
 * taken from the "MyORDERNumber" extra in onCreate and passed on under that key when the order
 * button is tapped or back is pressed. Both exits finish this screen and start the detail screen
 * in a cleared task.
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

public class PaymentCompleteMidtrans extends AppCompatActivity {
    /**
     * Null if the extra was missing; forwarded without a check either way.
     */
    String                  OrderNumber;

    @BindView(R.id.sucTitle)TextView        sucTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_success_midtrans);
        ButterKnife.bind(PaymentCompleteMidtrans.this);


        // The custom popup toolbar replaces the default title and home views.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3);

        OrderNumber = getIntent().getStringExtra("MyORDERNumber");
    }

    @OnClick(R.id.btn_to_my_order)
    public void navToOrder(){
        PaymentCompleteMidtrans.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteMidtrans.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        // NEW_TASK plus CLEAR_TASK leaves the order detail screen as the task's only activity, so
        // back from it does not reach this flow.
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }

    @Override
    public void onBackPressed() {
        // Back deliberately skips super and navigates onward like the order button.
        PaymentCompleteMidtrans.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteMidtrans.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }
}
