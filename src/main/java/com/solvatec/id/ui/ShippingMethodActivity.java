/*
 * Builds a two-page ViewPager: drop-off station at index 0 and delivery at index 1. Both fragments
 * receive one argument Bundle that carries the "paymentChoose" int, and TabLayout takes its tab
 * titles from the adapter. When REQ_PAGE is "cart", the delivery page is selected once the pager
 * has laid out. Back always finishes this screen and restarts CartActivity.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvatec.id.R;
import com.solvatec.id.ui.fragment.ShipToDOSFragment;
import com.solvatec.id.ui.fragment.ShipToLocationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's choice of shipping: a drop-off station tab and a delivery address tab. Each tab gets
 * the cart's "paymentChoose"; coming back from an address screen (REQ_PAGE "cart") shows the
 * delivery tab.
 */
public class ShippingMethodActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    final String TagTopBar = "Shipping Method";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Swapped before setContentView so the inflated views already use the asset fonts.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_shipping_method);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_toolbar);
        tvTitle.setText(TagTopBar);

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter has to be set before setupWithViewPager, which builds the tabs from the
        // adapter's page count and titles.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Calling equals on the literal means a missing extra (null) simply leaves the first page
        // showing.
        if ("cart".equals(getIntent().getStringExtra("REQ_PAGE"))) {
            // Posted, so the location tab is attached before it is made the visible one: its
            // setUserVisibleHint opens a date picker, which needs the fragment's context.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // Index 1 is the Delivery fragment because of the add order in setupViewPager.
                    viewPager.setCurrentItem(1);
                }
            });
        }
    }

    /**
     * The cart closed itself when it opened this screen, so Back opens it again.
     */
    @Override
    public void onBackPressed() {
        // Finishing first keeps this screen off the back stack, so Back from the cart does not
        // come back here.
        finish();
        startActivity(new Intent(ShippingMethodActivity.this, CartActivity.class));
    }

    private void setupViewPager(ViewPager viewPager) {
        // The same Bundle object becomes the arguments of both fragments, so they read identical
        // values.
        Bundle args = new Bundle();
        // Falls back to 0 when the cart passed no choice.
        args.putInt("paymentChoose", getIntent().getIntExtra("paymentChoose", 0));

        Fragment dos = new ShipToDOSFragment();
        dos.setArguments(args);
        Fragment location = new ShipToLocationFragment();
        location.setArguments(args);

        // FragmentPagerAdapter first looks for a page's fragment already in the manager and calls
        // getItem only when none is found, so after recreation the restored fragments are reused
        // rather than the new ones added here.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(dos, "Drop Off Station");
        adapter.addFragment(location, "Delivery");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists: page i is mFragmentList's entry i, titled by mFragmentTitleList's
     * entry i, and addFragment appends to both so they stay the same length.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
