/*
 * Checks, under Robolectric, that each of MainActivity's five buttons starts the activity it is
 * meant to, by clicking each one and reading the intent the shadow activity recorded.
 */
package com.fl.lotteryresults;

import com.fl.lotteryresults.Past.Cash_4_lifeHitoriqueActivity;
import com.fl.lotteryresults.Past.Fantasy_5HitoriqueActivity;
import com.fl.lotteryresults.Past.Pick_4_eveningHistoriqueActivity;
import com.fl.lotteryresults.Past.Pick_4_middayHistoriqueActivity;
import com.fl.lotteryresults.Past.Pick_5_eveningHistoriqueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsGame() {
        // setup() runs create, start and resume, so onCreate has attached the listeners before any
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_cash_4_life, R.id.btn_fantasy_5, R.id.btn_pick_4_midday,
                R.id.btn_pick_4_evening, R.id.btn_pick_5_evening};
        Class<?>[] screens = {Cash_4_lifeHitoriqueActivity.class, Fantasy_5HitoriqueActivity.class,
                Pick_4_middayHistoriqueActivity.class, Pick_4_eveningHistoriqueActivity.class,
                Pick_5_eveningHistoriqueActivity.class};
        // buttons[i] pairs with screens[i]; getNextStartedActivity removes the intent it returns,
        // so each check sees only the intent from that iteration's click.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
