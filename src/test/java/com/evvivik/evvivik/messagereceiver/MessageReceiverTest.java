/*
 * Robolectric tests for how incoming pushes are shown and opened. push builds the bundle that the
 * push service broadcasts: article or contest ids go inside the "a" object of the custom JSON, and
 * isActive says whether the app is in front. It sends the bundle to this app's package and runs
 * the main looper so the receiver has finished. A shown push is tapped through its content intent,
 * and the started intent is used to build the next activity by hand. The cases are a signed-out
 * user routed through sign-in, a contest push, a push with no id, a push stored while the app is
 * away, and pushes and reminders that stop once push is switched off.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.Click_for_contest_Activity_file;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.fragment.Home_Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    /**
     * A JSON member placed inside the custom payload's "a" object, naming the article that each
     * test expects to open.
     */
    private static final String ARTICLE = "\"article_id\":\"5733200a7499f77f5b029305\"";
    private Application app;
    private SharedPreferences preferences;
    /**
     * Shadow of the system notification manager, used to count and read the posted notifications.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test reads its own preferences and notifications.
        ServerStandIn.start();
        app = RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        HomeScreenActvityDrawable._selectedTab = 0;
    }

    /** Android's part: it delivers the push service's broadcast to the receiver the manifest names. */
    private void push(String ids, boolean appActive) {
        Bundle data = new Bundle();
        data.putString("id", "n1");
        data.putString("alert", "You have won!");
        data.putString("title", "Whatsup");
        data.putBoolean("isActive", appActive);
        // ids is spliced into the JSON as it is, so an empty string gives an empty "a" object and
        // a push with no id.
        data.putString("custom", "{\"i\":\"n1\",\"a\":{" + ids + "}}");
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.onesignal.BackgroundBroadcast.RECEIVE").setPackage(app.getPackageName()).putExtra("data", data));
        // Idling the main looper runs the queued broadcast, so the receiver has finished before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapOnlyNotification() throws Exception {
        List<Notification> shown = notifications.getAllNotifications();
        // Fails unless exactly one notification is shown, then checks that its text is the push
        // alert.
        assertEquals(1, shown.size());
        assertEquals("You have won!", shadowOf(shown.get(0)).getContentText());
        shown.get(0).contentIntent.send();
        // Returns the intent started by the tap, which the caller builds its next activity from.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertArticleOpens(HomeScreenActvityDrawable shell) throws Exception {
        // The home activity opens the article on its own, so the test waits for that start before
        // taking the page.
        ServerStandIn.waitFor(() -> shadowOf(shell).peekNextStartedActivity() != null);
        Activity page = ServerStandIn.next(shell, Article_detail_acivity_updated_one.class);
        assertTrue(ServerStandIn.texts(page.getWindow().getDecorView()).contains("Blue Note Lounge: jazz on Thursdays"));
    }

    @Test
    public void pushInFrontWhenSignedOutOpensSignInWhichHandsTheArticleOn() throws Exception {
        preferences.edit().putBoolean("forthefirsttime", true).commit();
        push(ARTICLE, true);
        // With no user signed in, the tap's intent is used to build SignIn_Activity.
        SignIn_Activity form = Robolectric.buildActivity(SignIn_Activity.class, tapOnlyNotification()).setup().get();
        ((EditText) form.findViewById(R.id.signin_user_name)).setText("Ravi");
        ((EditText) form.findViewById(R.id.signin_email)).setText("ravi.push@example.com");
        form.findViewById(R.id.signin_button).performClick();
        // The user id must be stored before the home activity is expected to open the article.
        ServerStandIn.waitFor(() -> preferences.contains("userid"));
        assertArticleOpens(ServerStandIn.next(form, HomeScreenActvityDrawable.class));
    }

    @Test
    public void contestPushInFrontOpensTheContestWithItsMessageAndTheDrawersHomeStaysHome() throws Exception {
        ServerStandIn.signIn("Ravi", "ravi.contest@example.com");
        push("\"contest_id\":\"573330017499f77f5b029401\"", true);
        // A signed-in user's tap builds the home activity, which goes on to the contest screen.
        HomeScreenActvityDrawable shell = Robolectric.buildActivity(HomeScreenActvityDrawable.class, tapOnlyNotification()).setup().get();
        Click_for_contest_Activity_file contests = ServerStandIn.next(shell, Click_for_contest_Activity_file.class);
        ListView list = (ListView) contests.findViewById(R.id.listView1);
        ServerStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The push alert shows on the first contest entry.
        assertTrue(ServerStandIn.texts(list.getAdapter().getView(0, null, list)).contains("You have won!"));

        contests.onBackPressed();
        ListView drawer = (ListView) shell.findViewById(R.id.ExpListView);
        ServerStandIn.waitFor(() -> drawer.getAdapter().getCount() > 1);
        // After the contests screen closes, choosing the drawer's first entry must start no
        // activity and leave Home_Fragment in the content frame.
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        ServerStandIn.settle();
        assertNull(shadowOf(shell).getNextStartedActivity());
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Home_Fragment);
    }

    @Test
    public void pushWithNoIdInFrontWhenSignedInIsShownAndOpensHome() throws Exception {
        ServerStandIn.signIn("Ravi", "ravi.plain@example.com");
        // An empty id list still shows a notification, and its tap opens the home tab.
        push("", true);
        HomeScreenActvityDrawable shell = Robolectric.buildActivity(HomeScreenActvityDrawable.class, tapOnlyNotification()).setup().get();
        ServerStandIn.settle();
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Home_Fragment);
    }

    @Test
    public void pushWithTheAppAwayIsStoredAndTheHomeShellOpensIt() throws Exception {
        ServerStandIn.signIn("Ravi", "ravi.away@example.com");
        push(ARTICLE, false);
        // With isActive false, nothing is shown. The article id is kept under store_article_id
        // instead.
        assertEquals(0, notifications.size());
        assertEquals("5733200a7499f77f5b029305", preferences.getString("store_article_id", ""));

        // A freshly launched SignIn_Activity for a signed-in user moves on to home, which opens
        // the stored article.
        SignIn_Activity launcher = Robolectric.buildActivity(SignIn_Activity.class).setup().get();
        assertArticleOpens(ServerStandIn.next(launcher, HomeScreenActvityDrawable.class));
        // Once used, the stored id is replaced by the text "null" rather than removed.
        assertEquals("null", preferences.getString("store_article_id", ""));
    }

    @Test
    public void withPushSwitchedOffInSettingsNoPushOrReminderIsShown() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Ravi", "ravi.off@example.com");
        // A reminder broadcast like the one an alarm sends, with the default category, an article
        // id and a name.
        Intent reminder = new Intent("android.media.action.DISPLAY_NOTIFICATION").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("article_id", "5733200a7499f77f5b029309").putExtra("article_name", "Street food festival");
        app.sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        // With push still on, the reminder posts one notification, and cancelAll clears it so the
        // count below starts from zero.
        assertEquals(1, notifications.size());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        home.findViewById(R.id.MenuSliLayout_UserImage).performClick();
        ServerStandIn.settle();
        home.findViewById(R.id.profileSettingsRelativeLayout).performClick();
        ServerStandIn.settle();
        home.findViewById(R.id.PushNotificationcheckBox).performClick();
        // Waits until the switch's answer has been stored as "false".
        ServerStandIn.waitFor(() -> "false".equals(preferences.getString("pushnotify", "")));

        push(ARTICLE, true);
        app.sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the push nor the reminder may post anything once push is switched off.
        assertEquals(0, notifications.size());
    }
}
