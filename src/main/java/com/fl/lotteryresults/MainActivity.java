/*
 * Inflates activity_main and gives each of five buttons a click listener that starts one game's
 * past-results activity with an explicit Intent from this activity. open() does the wiring, so the
 * screen amounts to a table of button ids and target classes.
 */
package com.fl.lotteryresults;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fl.lotteryresults.Past.Cash_4_lifeHitoriqueActivity;
import com.fl.lotteryresults.Past.Fantasy_5HitoriqueActivity;
import com.fl.lotteryresults.Past.Pick_4_eveningHistoriqueActivity;
import com.fl.lotteryresults.Past.Pick_4_middayHistoriqueActivity;
import com.fl.lotteryresults.Past.Pick_5_eveningHistoriqueActivity;

/**
 * Main screen: one button per game, each opening that game's past results.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.btn_cash_4_life, Cash_4_lifeHitoriqueActivity.class);
        open(R.id.btn_fantasy_5, Fantasy_5HitoriqueActivity.class);
        open(R.id.btn_pick_4_midday, Pick_4_middayHistoriqueActivity.class);
        open(R.id.btn_pick_4_evening, Pick_4_eveningHistoriqueActivity.class);
        open(R.id.btn_pick_5_evening, Pick_5_eveningHistoriqueActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it. Calling open() twice for one
     * buttonId keeps only the later listener, and an id missing from the layout makes findViewById
     * return null.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
