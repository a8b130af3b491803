/*
 * Shows the DOS location screen with the shared custom toolbar, titled Pilih Lokasi DOS. The
 * toolbar's back control closes this screen and starts a new DOSActivity. The btn_shopping button,
 * bound through ButterKnife, only closes it. Default fonts are overridden before the layout is
 * set.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatec.id.R;

public class DOSLocationActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");

        setContentView(R.layout.activity_doslocation);
        ButterKnife.bind(this);

        // setDisplayOptions replaces all display flags, so with only DISPLAY_SHOW_CUSTOM the bar
        // shows just the view_page_toolbar layout.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);
        getSupportActionBar().setElevation(3.0f);
        RelativeLayout btnBACKtoolbar = (RelativeLayout) findViewById(R.id.rl_back);
        btnBACKtoolbar.setVisibility(View.VISIBLE);
        btnBACKtoolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and opens a new DOSActivity.
                finish();
                Intent back = new Intent(DOSLocationActivity.this, DOSActivity.class);
                startActivity(back);
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title_toolbar);

        tvTitle.setText("Pilih Lokasi DOS");
    }

    /**
     * Bound to btn_shopping by ButterKnife. Finishing returns to whichever activity is below this
     * one in the back stack.
     */
    @OnClick(R.id.btn_shopping)
    public void nav_to_dos(){
        finish();
    }

}
