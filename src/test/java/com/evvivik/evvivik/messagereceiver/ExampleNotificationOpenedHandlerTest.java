/*
 * Robolectric tests for what happens when a push is tapped. tap builds an OSNotificationOpenResult
 * with the given extra data and calls the handler stored in OneSignal's static
 * notificationOpenedHandler field. An article id leads to the home activity and then to the
 * article page, opened once. No data starts nothing and throws nothing. A contest id first asks a
 * signed-out user to log in; once signed in, it opens the contest list with the push's extra text
 * on one entry.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.Click_for_contest_Activity_file;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExampleNotificationOpenedHandlerTest {

    /** The push service's part: it calls the handler the app gave to init with the tapped push. */
    static void tap(String additionalData) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        // A null argument leaves the payload data null rather than an empty object, which covers a
        // push with no data.
        result.notification.payload.additionalData = additionalData == null ? null : new JSONObject(additionalData);
        ((OneSignal.NotificationOpenedHandler) ReflectionHelpers.getStaticField(OneSignal.class, "notificationOpenedHandler")).notificationOpened(result);
    }

    @After
    public void tearDown() {
        // Resets the static drawer tab, which would otherwise carry into later tests.
        HomeScreenActvityDrawable._selectedTab = 0;
    }

    @Test
    public void tappedArticlePushOpensThatArticleOnce() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Pia", "pia.tap@example.com");
        tap("{\"article_id\":\"5733200a7499f77f5b029305\"}");
        HomeScreenActvityDrawable shell = ServerStandIn.next(home, HomeScreenActvityDrawable.class);
        // The home activity started by the handler goes on to start the article page, so the test
        // waits for that start.
        ServerStandIn.waitFor(() -> shadowOf(shell).peekNextStartedActivity() != null);
        Activity page = ServerStandIn.next(shell, Article_detail_acivity_updated_one.class);
        assertTrue(ServerStandIn.texts(page.getWindow().getDecorView()).contains("Blue Note Lounge: jazz on Thursdays"));
        ServerStandIn.settle();
        // After settling, no further start is pending, so the article was opened only once.
        assertNull(shadowOf(shell).getNextStartedActivity());
    }

    @Test
    public void tappedPushWithoutDataOpensNothingAndDoesNotCrash() throws Exception {
        ServerStandIn.start();
        tap(null);
        // The application must record no started activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tappedContestPushAsksSignedOutUsersToSignInThenOpensTheContestWithTheWinnerMessage() throws Exception {
        ServerStandIn.start();
        String push = "{\"contest_id\":\"573330017499f77f5b029402\",\"extradata\":\"You won vouchers!\"}";
        tap(push);
        // The handler's start intent is taken from the application and used to build the home
        // activity by hand.
        HomeScreenActvityDrawable shell = Robolectric.buildActivity(HomeScreenActvityDrawable.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Only the login prompt may be shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Please Login ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerStandIn.settle();
        // Accepting the prompt must start SignIn_Activity.
        assertEquals(SignIn_Activity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        HomeScreenActvityDrawable home = ServerStandIn.signIn("Pia", "pia.contest@example.com");
        tap(push);
        // Once the user is signed in, the same push goes through the home activity to the contests
        // screen, with nothing more started after it.
        shell = ServerStandIn.next(home, HomeScreenActvityDrawable.class);
        Click_for_contest_Activity_file contests = ServerStandIn.next(shell, Click_for_contest_Activity_file.class);
        assertNull(shadowOf(shell).getNextStartedActivity());
        ListView list = (ListView) contests.findViewById(R.id.listView1);
        // The contest list fills in later, so the test waits for its two entries.
        ServerStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(ServerStandIn.texts(list.getAdapter().getView(1, null, list)).contains("You won vouchers!"));
        // The extra text is on the entry at position 1 and not on position 0.
        assertFalse(ServerStandIn.texts(list.getAdapter().getView(0, null, list)).contains("You won vouchers!"));
    }
}
