/*
 * Shows the payment success screen and, whether the user taps the order button or presses back,
 * closes it and opens MyOrderDetActivity in a fresh task. The order number comes in through the
 * "MyORDERNumber" extra in onCreate and is forwarded under the same key. onCreate must run before
 * either exit path, since both read OrderNumber.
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

public class PaymentCompleteActivity extends AppCompatActivity {
    /**
     * Null when the launching intent had no "MyORDERNumber" extra; it is then forwarded as null.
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
        setContentView(R.layout.activity_success);
        ButterKnife.bind(PaymentCompleteActivity.this);


        // DISPLAY_SHOW_CUSTOM alone hides the title and home parts, so only the inflated popup
        // toolbar shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_popup_toolbar);
        getSupportActionBar().setElevation(3);

        OrderNumber = getIntent().getStringExtra("MyORDERNumber");
    }

    @OnClick(R.id.btn_to_my_order)
    public void navToOrder(){
        PaymentCompleteActivity.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteActivity.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        // NEW_TASK with CLEAR_TASK empties the task, so the order detail screen becomes its root
        // and back from it cannot reach the payment flow.
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }

    @Override
    public void onBackPressed() {
        // Back repeats navToOrder instead of calling super, so this screen never returns to the
        // screen that opened it.
        PaymentCompleteActivity.this.finish();
        Intent navToMyOrder = new Intent(PaymentCompleteActivity.this, MyOrderDetActivity.class);
        navToMyOrder.putExtra("MyORDERNumber",OrderNumber);
        navToMyOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(navToMyOrder);
    }
}
