/*
 * One run per game screen: each test writes the game's CSV to a temporary folder and serves it
 * through the local lottery API server. It then taps the game's button on MainActivity and starts
 * the activity that button asked for. Checks cover the listed cards, the error alert, the banner
 * fallback, queue shutdown and the up arrow.
 */
package com.fl.lotteryresults.Past;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.fl.lotteryresults.MainActivity;
import com.fl.lotteryresults.R;
import com.fl.lotteryresults.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each past-results screen, opened from MainActivity's button, against the API stand-in. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PastResultsTest {

    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        // Each entry is the button id, the name served at getAll<name>, the CSV header and two
        // rows; the header order is also the order the card texts are expected in.
        return Arrays.asList(
                new Object[]{R.id.btn_cash_4_life, "Cash_4_life", "tirage_du,n1,n2,n3,n4,n5,n6",
                        new String[]{"2019-01-03,5,18,26,37,59,3", "2019-01-07,1,2,33,40,60,4"}},
                new Object[]{R.id.btn_fantasy_5, "Florida_fantasy_5", "tirage_du,n1,n2,n3,n4,n5",
                        new String[]{"2019-02-01,3,14,15,22,36", "2019-02-02,8,9,10,27,31"}},
                new Object[]{R.id.btn_pick_4_midday, "Florida_pick_4_midday", "tirage_du,n1,n2,n3,n4",
                        new String[]{"2019-03-01,0,4,4,9", "2019-03-02,6,1,7,2"}},
                new Object[]{R.id.btn_pick_4_evening, "Florida_pick_4_evening", "tirage_du,n1,n2,n3,n4",
                        new String[]{"2019-04-01,8,3,5,0", "2019-04-02,2,2,9,6"}},
                new Object[]{R.id.btn_pick_5_evening, "Florida_pick_5_evening", "tirage_du,n1,n2,n3,n4,n5",
                        new String[]{"2019-05-01,7,0,1,5,3", "2019-05-02,4,6,6,8,2"}});
    }

    @Rule
    public TemporaryFolder draws = new TemporaryFolder();

    private final int button;
    private final String name;
    private final String header;
    private final String[] rows;
    private HttpServer server;
    private ActivityController<? extends Activity> controller;

    public PastResultsTest(int button, String name, String header, String[] rows) {
        this.button = button;
        this.name = name;
        this.header = header;
        this.rows = rows;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Writes the game's CSV (none when rows is null), and opens its screen as MainActivity does. */
    private Activity open(String... rows) throws Exception {
        // With rows null no file is written, so the server answers 404; open((String[]) null)
        // passes a null array rather than an array holding one null.
        if (rows != null) {
            Files.write(new File(draws.getRoot(), name + ".csv").toPath(),
                    (header + "\n" + String.join("\n", rows) + "\n").getBytes());
        }
        // serve also sets the JVM's HTTP proxy properties, which is how the screen's requests
        // reach this server.
        server = Screens.serve(draws.getRoot());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        controller = Screens.start(shadowOf(main).getNextStartedActivity());
        return controller.get();
    }

    @Test
    public void listsOneCardPerDraw() throws Exception {
        Activity screen = open(rows);
        // The first dialog shown must be the loading dialog, so loading starts as the screen
        // opens.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        // awaitAnswer returns the latest dialog. When no error alert was added, that is the closed
        // loading dialog, so not showing means success.
        assertFalse(Screens.awaitAnswer().isShowing());
        List<String> cards = Screens.cards(screen.findViewById(R.id.rv));
        // Card text is each CSV row with commas turned into spaces: the date then the numbers, one
        // card per row, in row order.
        assertEquals(Arrays.asList(rows[0].replace(',', ' '), rows[1].replace(',', ' ')), cards);
    }

    @Test
    public void rowMissingAKeyShowsInternetError() throws Exception {
        // The second row loses its last field: for Pick 4 midday ",6,1,7,2" becomes ",6,1,7", and
        // that object lacks n4. The valid first row must not be listed either.
        assertInternetError(open(rows[0], rows[1].substring(0, rows[1].lastIndexOf(','))));
    }

    @Test
    public void apiNotFoundShowsInternetError() throws Exception {
        assertInternetError(open((String[]) null));
    }

    private void assertInternetError(Activity screen) throws Exception {
        Dialog error = Screens.awaitAnswer();
        assertTrue(error.isShowing());
        assertEquals(screen.getString(R.string.internet_error),
                shadowOf((AlertDialog) error).getMessage().toString());
        assertNull(((RecyclerView) screen.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void adMobFailureGivesWayToFacebookBanner() throws Exception {
        Activity screen = open(rows);
        Screens.awaitAnswer();
        // The AdMob banner in these ad libraries always fails with no fill, so the screen must
        // hide it and add the Facebook banner as the last child of adViewLayout.
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        ViewGroup slot = screen.findViewById(R.id.adViewLayout);
        assertTrue(slot.getChildAt(slot.getChildCount() - 1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void closingTheScreenStopsItsRequestQueue() throws Exception {
        // Volley's dispatchers run as NetworkDispatcher and CacheDispatcher threads. Counting them
        // before and after shows that the screen's queue started and, once the screen is
        // destroyed, stopped within await's limit of about five seconds.
        int before = volleyThreads();
        open(rows);
        Screens.awaitAnswer();
        assertTrue(volleyThreads() > before);
        controller.pause().stop().destroy();
        Screens.await(() -> volleyThreads() == before);
    }

    private static int volleyThreads() {
        int threads = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            threads += thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher ? 1 : 0;
        }
        return threads;
    }

    @Test
    public void upArrowFinishes() throws Exception {
        Activity screen = open(rows);
        // android.R.id.home is the up arrow's item id, so this click goes through the screen's
        // menu handling.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
