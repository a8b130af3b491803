/*
 * Shows the user's orders in a tabbed pager with a single "In Progress" tab, under a custom action
 * bar. onCreate sets the fonts and the layout, then initToolsBar builds the toolbar, fills the
 * ViewPager through the inner adapter and links the TabLayout to it. Both the toolbar back area
 * and the system back button close this screen and open DashboardActivity instead of returning to
 * the previous screen.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvatec.id.R;
import com.solvatec.id.ui.fragment.InProgressFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Final toolbar title; it overwrites the "My Order" text set earlier in initToolsBar.
     */
    final String TagTopBar ="My Orders";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        initToolsBar();

    }

    private void initToolsBar(){
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3);

        TextView tvTitle    = (TextView) findViewById(R.id.tv_title_toolbar);

        tvTitle.setText("My Order");

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity and starts a new DashboardActivity, the same as
                // onBackPressed does.
                finish();
                Intent i = new Intent(MyOrderActivity.this, DashboardActivity.class);
                startActivity(i);
            }
        });

        // tab
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached before setupWithViewPager so that the tab labels can be read
        // from getPageTitle when the tabs are built.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tvTitle.setText(TagTopBar);


    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so the default back navigation is replaced by going
        // to DashboardActivity.
        finish();
        Intent i = new Intent(MyOrderActivity.this, DashboardActivity.class);
        startActivity(i);

    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new InProgressFragment(), "In Progress");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two parallel lists indexed by page position. addFragment
     * is the only writer and appends to both, so the lists stay the same length. Pages should be
     * added before the adapter is set on the pager.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter asks for it only when the fragment
            // for that position is not already in the FragmentManager.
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
