/*
 * Shows the home screen: a five-banner carousel plus tiles that open the menu, shipping, order and
 * account screens. Fonts are set first, then the layout is inflated and ButterKnife fills the tile
 * fields. Only after that do the toolbar and slider setup run, because the toolbar setup reads one
 * of those fields. The shipping-address, order and account tiles check the Firebase user and send
 * signed-out users to LoginActivity instead. Every tile except the menu tile finishes this
 * activity before starting its target, so pressing back from there does not return here.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;
import com.solvatec.id.data.AccUser;
import com.solvatec.id.database.DatabaseHelper;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class DashboardActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private static final String TAG = "DashboardActivity";

    /**
     * These layout tiles are null until ButterKnife.bind runs in onCreate; the binding class fills
     * them and attaches click listeners to every tile but rlToMenu.
     */
    @BindView(R.id.rl_to_menu)
    LinearLayout rlToMenu;
    @BindView(R.id.rl_ship_to_dos)
    LinearLayout rlShipToDos;
    @BindView(R.id.rl_ship_to_location)
    LinearLayout rlShipToLocation;
    @BindView(R.id.rl_my_order)
    LinearLayout rlMyOrder;
    @BindView(R.id.rl_my_account)
    LinearLayout rlMyAccount;

    private DatabaseHelper db;
    AccUser Account;
    FirebaseAuth auth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the font mappings are in place before the layout is
        // inflated.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_dashboard);
        // Must come before initToolbar, which dereferences rlToMenu and would fail on a null
        // field.
        ButterKnife.bind(this);
        // The shared FirebaseAuth instance is read again on each tile click, so sign-in state is
        // current at click time rather than at creation.
        auth = FirebaseAuth.getInstance();
        db = new DatabaseHelper(this);

        initToolbar();
        initSlider();
    }

    private void initToolbar() {
        // DISPLAY_SHOW_CUSTOM alone hides the default title and shows only the inflated custom
        // toolbar layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_default_toolbar);
        getSupportActionBar().setElevation(3);

        // rlToMenu has no @OnClick binding, so this listener is its only handler; unlike the other
        // tiles it does not finish the dashboard, so back from the menu returns here.
        rlToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initSlider() {
        SliderLayout mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        // The same build pattern runs once per banner, reusing one variable; the slides appear in
        // the order addSlider is called, banner1 through banner5.
        TextCustomSliderView textSliderView = new TextCustomSliderView(this);
        textSliderView.image(R.drawable.banner1)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        mDemoSlider.addSlider(textSliderView);

        textSliderView = new TextCustomSliderView(this);
        textSliderView.image(R.drawable.banner2)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        mDemoSlider.addSlider(textSliderView);

        textSliderView = new TextCustomSliderView(this);
        textSliderView.image(R.drawable.banner3)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        mDemoSlider.addSlider(textSliderView);

        textSliderView = new TextCustomSliderView(this);
        textSliderView.image(R.drawable.banner4)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        mDemoSlider.addSlider(textSliderView);

        textSliderView = new TextCustomSliderView(this);
        textSliderView.image(R.drawable.banner5)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(this);
        mDemoSlider.addSlider(textSliderView);

        // The indicator comes from the activity layout rather than the slider's own, and the
        // carousel advances on its own every 4000 ms, that is every 4 seconds.
        mDemoSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        mDemoSlider.setDuration(4000);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Closes the dashboard directly instead of going through the default back handling.
        finish();
    }

    @OnClick(R.id.rl_ship_to_dos)
    public void navToShipToDos(){
        finish();
        Intent intent = new Intent(DashboardActivity.this, DOSActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_ship_to_location)
    public void navToShip() {
        finish();
        FirebaseUser user = auth.getCurrentUser();
        if (user != null){
            Intent intent = new Intent(DashboardActivity.this, ShippingAddressActivity.class);
            intent.putExtra("REQ_PAGE", "shop");
            startActivity(intent);
        } else {
            Toast.makeText(DashboardActivity.this, "Please Login First.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_my_order)
    public void navToMyOrder(){
        if (auth.getCurrentUser() != null){
            finish();
            Intent intent = new Intent(DashboardActivity.this, MyOrderActivity.class);
            startActivity(intent);
        } else {
            finish();
            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
            startActivity(intent);
        }

    }

    @OnClick(R.id.rl_my_account)
    public void navToMyAccount() {
        finish();
        if (auth.getCurrentUser() != null){
            Intent intent = new Intent(DashboardActivity.this, ProfileActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finish();
    }
}
