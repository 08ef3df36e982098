package com.fl.lotteryresults;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, with Robolectric as the app's host: the lottery API stand-in serves
 * the folder -Ddraws (stubs/draws unless given), the launcher leads to MainActivity, and each of
 * its buttons is tapped in turn. For each screen it prints the title, one line per card and the
 * message of any dialog left showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        HttpServer server = Screens.serve(new File(System.getProperty("draws", "stubs/draws")));
        try {
            Activity splash = Screens.launch();
            Screens.await(splash::isFinishing);
            Activity main = Screens.next(splash);
            ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                buttons.getChildAt(i).performClick();
                Activity screen = Screens.next(main);
                Dialog last = Screens.awaitAnswer();
                System.out.println(screen.getTitle());
                for (String card : Screens.cards(screen.findViewById(R.id.rv))) {
                    System.out.println("  " + card);
                }
                if (last.isShowing()) {
                    System.out.println("  " + shadowOf((AlertDialog) last).getMessage());
                }
            }
        } finally {
            server.stop(0);
        }
    }
}
