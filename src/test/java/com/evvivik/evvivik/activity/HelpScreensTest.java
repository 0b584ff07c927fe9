/*
 * Walks the three-page help tour and checks where its login button leads. tourToTheEnd builds a
 * new tour, moves the pager through each page while checking that the button shows only on the
 * last one, clicks it and returns the intent it started. The test calls it twice, before and after
 * setting the fromsettingsfragment preference, to see both destinations.
 */
package com.evvivik.evvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /** Pages through the tour to its last page and taps its login button. */
    private static Intent tourToTheEnd() throws Exception {
        HelpScreens tour = Robolectric.buildActivity(HelpScreens.class).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
        View login = tour.findViewById(R.id.login_button_material);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            // settle lets the page change reach the code that shows or hides the button.
            ServerStandIn.settle();
            // Index 2 is the last page; earlier pages keep the button INVISIBLE, not GONE.
            assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, login.getVisibility());
        }
        assertTrue(ServerStandIn.texts(pager).contains("lifestyle"));
        login.performClick();
        assertTrue(tour.isFinishing());
        return shadowOf(tour).getNextStartedActivity();
    }

    @Test
    public void tourShowsThreePagesAndItsLastLeadsToSignInOrFromSettingsHome() throws Exception {
        Intent next = tourToTheEnd();
        assertEquals(SignIn_Activity.class.getName(), next.getComponent().getClassName());
        // The extra holds the text "null" rather than being absent.
        assertEquals("null", next.getStringExtra("idplayernotification"));
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        // Finishing the tour records in preferences that it has been seen.
        assertTrue(preferences.getBoolean("forthefirsttime", false));

        // Coming from settings, the same button returns home instead of going to sign-in.
        preferences.edit().putBoolean("fromsettingsfragment", true).commit();
        assertEquals(HomeScreenActvityDrawable.class.getName(), tourToTheEnd().getComponent().getClassName());
    }
}
