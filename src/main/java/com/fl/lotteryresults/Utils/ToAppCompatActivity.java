package com.fl.lotteryresults.Utils;

import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Opens an activity full screen: its window hides the status bar.
 */
public class ToAppCompatActivity {

    public static void Open(AppCompatActivity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
