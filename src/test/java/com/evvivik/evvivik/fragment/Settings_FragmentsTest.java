/*
 * Robolectric tests for the settings screen opened from a loaded profile. The push switch posts a
 * flag to the server and stores the answer under "pushnotify", and serverFlag reads the flag back
 * from the server's profile reply, so each toggle is checked on both sides. The in-app sounds
 * switch is stored as a boolean and restored when settings reopen. Sign-out asks first, then
 * clears the preferences and opens sign-in with the push player id. Tour opens the help screens,
 * which lead back to the home activity.
 */
package com.evvivik.evvivik.fragment;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.HelpScreens;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.network.WhatsUpNetworkCommunicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Settings_FragmentsTest {

    static HomeScreenActvityDrawable openSettings(String name, String email) throws Exception {
        // The profile helper is called with no actions, so settings open from a fully loaded
        // profile.
        HomeScreenActvityDrawable home = Profile_FragmentTest.open(name, email);
        home.findViewById(R.id.profileSettingsRelativeLayout).performClick();
        ServerStandIn.settle();
        return home;
    }

    private static String serverFlag(String uid) throws Exception {
        // The regex keeps only the word after "push_notification_flag". If the reply lacks that
        // key, replaceAll returns the whole reply and the comparison fails.
        return WhatsUpNetworkCommunicator.initiateRequest("http://localhost:18080/UserProfileInfo", "POST", "{\"user_id\":\"" + uid + "\"}")
                .replaceAll(".*\"push_notification_flag\": \"(\\w+)\".*", "$1");
    }

    @Test
    public void pushSwitchPostsTheFlagAndStoresTheAnswer() throws Exception {
        HomeScreenActvityDrawable home = openSettings("Kiran", "kiran.push@example.com");
        SharedPreferences preferences = home.getSharedPreferences("Whatsup", 0);
        String uid = preferences.getString("userid", "");
        CheckBox push = (CheckBox) home.findViewById(R.id.PushNotificationcheckBox);
        // A fresh user starts with push switched on.
        assertTrue(push.isChecked());

        push.performClick();
        // The first toggle is awaited by the key appearing. The later ones must wait on its value
        // instead, since the key then already exists.
        ServerStandIn.waitFor(() -> preferences.contains("pushnotify"));
        assertEquals("Notifications are disabled", ShadowToast.getTextOfLatestToast());
        assertEquals("false", preferences.getString("pushnotify", ""));
        assertEquals("disable", serverFlag(uid));

        push.performClick();
        ServerStandIn.waitFor(() -> preferences.getString("pushnotify", "").equals("true"));
        assertEquals("Notifications are Enabled", ShadowToast.getTextOfLatestToast());
        assertEquals("enable", serverFlag(uid));

        // Leaving before the answer arrives still stores it.
        push.performClick();
        // Back is clicked straight after the toggle, before the answer arrives. The stored value
        // must still turn to "false".
        home.findViewById(R.id.back_Btnrelativelayout).performClick();
        ServerStandIn.waitFor(() -> preferences.getString("pushnotify", "").equals("false"));
        assertEquals("disable", serverFlag(uid));
    }

    @Test
    public void inAppSoundsSwitchIsStored() throws Exception {
        HomeScreenActvityDrawable home = openSettings("Dev", "dev.sounds@example.com");
        home.findViewById(R.id.In_App_SoundscheckBox).performClick();
        // Because the default passed is true, the assertion passes only if false was actually
        // written.
        assertFalse(home.getSharedPreferences("Whatsup", 0).getBoolean("In_App_SoundscheckBox", true));

        // Leaving settings and opening them again checks that the box is set from the stored
        // value.
        home.findViewById(R.id.back_Btnrelativelayout).performClick();
        ServerStandIn.settle();
        home.findViewById(R.id.profileSettingsRelativeLayout).performClick();
        ServerStandIn.settle();
        assertFalse(((CheckBox) home.findViewById(R.id.In_App_SoundscheckBox)).isChecked());
    }

    @Test
    public void signOutAsksFirstThenClearsTheUserAndOpensSignInWithThePlayerId() throws Exception {
        HomeScreenActvityDrawable home = openSettings("Asha", "asha.signout@example.com");
        SharedPreferences preferences = home.getSharedPreferences("Whatsup", 0);
        // The player id is read before sign-out, because sign-out empties the preferences.
        String playerId = preferences.getString("notificationPlayerId", "");
        home.findViewById(R.id.SignOut).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to sign out ?", shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerStandIn.settle();
        assertTrue(home.isFinishing());
        // Every preference is removed, not only the user's.
        assertTrue(preferences.getAll().isEmpty());
        // The static drawer tab is reset to 0 as part of sign-out.
        assertEquals(0, HomeScreenActvityDrawable._selectedTab);
        // The player id is handed to sign-in as an intent extra.
        assertEquals(playerId, shadowOf(home).peekNextStartedActivity().getStringExtra("idplayernotification"));

        // Sign-in shows the tour first (its flag went too); the next sign-in still sends the player id.
        ServerStandIn.next(ServerStandIn.next(home, SignIn_Activity.class), HelpScreens.class);
        ServerStandIn.signIn("Vik", "vik.signout@example.com");
        // After the next sign-in, the same player id is back in the preferences.
        assertEquals(playerId, preferences.getString("notificationPlayerId", ""));
    }

    @Test
    public void tourFromSettingsReturnsToHome() throws Exception {
        HomeScreenActvityDrawable home = openSettings("Ben", "ben.tour@example.com");
        home.findViewById(R.id.Tour).performClick();
        HelpScreens tour = ServerStandIn.next(home, HelpScreens.class);
        ((ViewPager) tour.findViewById(R.id.pager)).setCurrentItem(2);
        ServerStandIn.settle();
        tour.findViewById(R.id.login_button_material).performClick();

        ServerStandIn.next(tour, HomeScreenActvityDrawable.class);
        // The help screens finish once they hand over to the home activity.
        assertTrue(tour.isFinishing());
    }
}
