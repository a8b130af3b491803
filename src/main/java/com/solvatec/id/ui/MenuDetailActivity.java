/*
 * Shows the menu detail screen: it applies fonts, inflates the layout, installs a custom action
 * bar view titled "Detail Menu", and wires two buttons and the back area to open MenuActivity or
 * CartActivity. All wiring happens once in onCreate, and the activity keeps no state of its own
 * between calls.
 */
package com.solvatec.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvatec.id.R;

public class MenuDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Four typeface names are mapped to three font files, with DEFAULT and MONOSPACE sharing
        // the same regular font.
        FontsOverride.setDefaultFont(this, "DEFAULT", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Helvetica-Roman.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Helvetica-Light.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Helvetica-Bold.otf");
        setContentView(R.layout.activity_menu_detail);

        ButterKnife.bind(this);

        // Requires the activity theme to provide an action bar, because getSupportActionBar()
        // returns null otherwise and these calls would throw. Passing only DISPLAY_SHOW_CUSTOM
        // replaces the standard title area with the custom view.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.view_page_toolbar);

        //Toolbar elevation
        getSupportActionBar().setElevation(3);

        TextView tvTitle    = (TextView) findViewById(R.id.tv_title_toolbar);

        final Button button_Menu = (Button) findViewById(R.id.button_menu);
        final Button button_Pesan = (Button) findViewById(R.id.button_pesan);
        button_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MenuActivity without finishing this one, so each tap adds a new entry on
                // the back stack; the back area below behaves the same way.
                Intent intent = new Intent(MenuDetailActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });
        button_Pesan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuDetailActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setVisibility(View.VISIBLE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MenuDetailActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });

        tvTitle.setText("Detail Menu");


    }
}
