/*
 * Robolectric tests for sign-in: the first-run tour leading to the sign-in form, a form refused
 * for a blank field, and a full sign-in that opens home. setUp starts ServerStandIn and opens the
 * app's "Whatsup" shared preferences, which the tests seed and then read for the first-run flag
 * and the stored user fields.
 */
package com.evvivik.evvivik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignIn_ActivityTest {
    /**
     * The "Whatsup" preferences file that the tests seed and inspect.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        ServerStandIn.start();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunShowsTheTourThenTheSignInForm() {
        SignIn_Activity launcher = Robolectric.buildActivity(SignIn_Activity.class).setup().get();
        // With no first-run flag stored, launching SignIn_Activity starts HelpScreens next.
        HelpScreens tour = ServerStandIn.next(launcher, HelpScreens.class);
        tour.findViewById(R.id.login_button_material).performClick();

        // Leaving the tour through its login button stores forthefirsttime as true and starts
        // SignIn_Activity again; its idplayernotification extra is the string "null", not a null
        // reference.
        SignIn_Activity form = ServerStandIn.next(tour, SignIn_Activity.class);
        assertTrue(preferences.getBoolean("forthefirsttime", false));
        assertEquals("null", form.getIntent().getStringExtra("idplayernotification"));
        assertTrue(ServerStandIn.texts(form.getWindow().getDecorView()).contains("Sign in"));
    }

    @Test
    public void signInWithAnEmptyFieldSendsNothing() throws Exception {
        // Seeding forthefirsttime skips the tour, so the form shows at once; commit writes the
        // value synchronously before the activity reads it.
        preferences.edit().putBoolean("forthefirsttime", true).commit();
        SignIn_Activity form = Robolectric.buildActivity(SignIn_Activity.class).setup().get();
        ((EditText) form.findViewById(R.id.signin_user_name)).setText("Asha");
        // Only the name is filled and the e-mail is left empty, so the click must be refused with
        // a toast, start no activity and store no userid.
        form.findViewById(R.id.signin_button).performClick();
        ServerStandIn.settle();

        assertEquals("Please enter your name and e-mail.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", preferences.getString("userid", ""));
    }

    @Test
    public void signInStoresTheUserAndOpensHomeWithTheServersCategories() throws Exception {
        // signIn returns the home screen; the stored userid, username, emailid and a profileimage
        // URL on localhost show what sign-in wrote.
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Asha", "asha.start@example.com");

        assertTrue(preferences.getString("userid", "").length() > 0);
        assertEquals("Asha", preferences.getString("username", ""));
        assertEquals("asha.start@example.com", preferences.getString("emailid", ""));
        assertTrue(preferences.getString("profileimage", "").startsWith("http://localhost:"));

        ListView drawer = (ListView) home.findViewById(R.id.ExpListView);
        // waitFor polls until the drawer holds more than one row, which the test takes as the
        // server's categories having arrived.
        ServerStandIn.waitFor(() -> drawer.getAdapter().getCount() > 1);
    }
}
