/*
 * Exercises the contest screen: reaching it from the home feed's contest label, loading two
 * contests, keeping a copy for offline use, answering through each row's Send, and opening from a
 * push notification. openContests signs in, finds the feed row whose texts include the contest
 * label, clicks it and hands the launched activity to contestList, which waits until the list
 * holds two contests. Tests share the Whatsup preferences and the ConnectivityManager network
 * state; the first test switches the network off and on around its offline checks. Server replies
 * are detected through the latest toast or alert dialog.
 */
package com.evvivik.evvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.messagereceiver.ExampleNotificationOpenedHandler;
import com.onesignal.OSNotificationOpenResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Click_for_contest_Activity_fileTest {

    /** Opens the contest label of the home feed and waits for the contests. */
    private static ListView openContests(String email) throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Ravi", email);
        ListView labels = (ListView) home.findViewById(R.id.listView1);
        // Waits until the home feed's adapter exists and holds its four labels.
        ServerStandIn.waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            // getView with a null convertView builds a fresh row for position i.
            View row = labels.getAdapter().getView(i, null, labels);
            if (ServerStandIn.texts(row).contains("Click for contest")) {
                // Only the row carrying the contest label is clicked; the return line expects that
                // click to have started the contest activity.
                row.findViewById(R.id.home_screen).performClick();
            }
        }
        return contestList(ServerStandIn.next(home, Click_for_contest_Activity_file.class));
    }

    private static ListView contestList(Click_for_contest_Activity_file contests) throws Exception {
        ListView list = (ListView) contests.findViewById(R.id.listView1);
        // Checking the adapter before its count covers the time before the load completes.
        ServerStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private static void waitForToast(String text) throws Exception {
        ServerStandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contestLabelListsTheContestsAndKeepsAnOfflineCopy() throws Exception {
        ServerStandIn.start();
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", 0);
        // The user id "nobody" makes the contest request come back with the access-denied toast
        // checked below.
        preferences.edit().putString("userid", "nobody").commit();
        Robolectric.buildActivity(Click_for_contest_Activity_file.class).setup();
        waitForToast("Access Denied for the user..!!");
        preferences.edit().remove("userid").commit();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Click_for_contest_Activity_file offline = Robolectric.buildActivity(Click_for_contest_Activity_file.class).setup().get();
        // With no network and no saved copy yet, the screen shows only a toast and leaves the list
        // without an adapter.
        assertEquals("New contest coming soon.", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) offline.findViewById(R.id.listView1)).getAdapter());
        // Restores the real network so the signed-in load below can reach the server.
        shadowOf(network).setActiveNetworkInfo(online);

        ListView list = openContests("ravi.contests@example.com");
        // The header title sits in the list's parent layout, not in the list.
        assertEquals("Click for contest", ((TextView) ((View) list.getParent()).findViewById(R.id.tilte_textview)).getText().toString());
        List<String> row = ServerStandIn.texts(list.getAdapter().getView(1, null, list));
        // Row 1's texts in order: description, question, the four options, then the Send button.
        assertEquals("[Guess the dish and win vouchers for the street food festival., Which of these is a steamed rice cake?, Dosa, Vada, Idli, Bonda, Send]", row.toString());

        shadowOf(network).setActiveNetworkInfo(null);
        // Offline again, yet the list still fills with two contests from the copy saved by the
        // online load above.
        contestList(Robolectric.buildActivity(Click_for_contest_Activity_file.class).setup().get());
        preferences.edit().putString("contestwinneressage", "Asha won the food quiz!").commit();
        // Extras as a push passes them: the contest id and the winner message, which is also
        // written to preferences above.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), Click_for_contest_Activity_file.class)
                .putExtra("article_id", "573330017499f77f5b029402").putExtra("Message", "Asha won the food quiz!");
        ListView cached = contestList(Robolectric.buildActivity(Click_for_contest_Activity_file.class, push).setup().get());
        // The winner message appears on row 1 of the list built from the cached copy.
        assertTrue(ServerStandIn.texts(cached.getAdapter().getView(1, null, cached)).contains("Asha won the food quiz!"));
    }

    @Test
    public void sendPostsTheAnswerAndTellsTheOutcome() throws Exception {
        ListView list = openContests("ravi.answers@example.com");
        View city = list.getAdapter().getView(0, null, list);
        // Send with no option picked is refused at once with a toast, checked without waiting.
        city.findViewById(R.id.Send).performClick();
        assertEquals("Please select the answer and try again.", ShadowToast.getTextOfLatestToast());

        city.findViewById(R.id.anonymous_text2).performClick();
        city.findViewById(R.id.Send).performClick();
        // A right answer is reported in an alert dialog; the null check comes first because the
        // dialog appears only once the reply is in.
        ServerStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Right answer! You are in the draw for a dinner for two."
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        View food = list.getAdapter().getView(1, null, list);
        // Resetting toasts makes the next assertion prove the food row's own Send raised the same
        // message.
        ShadowToast.reset();
        food.findViewById(R.id.Send).performClick();
        assertEquals("Please select the answer and try again.", ShadowToast.getTextOfLatestToast());
        food.findViewById(R.id.anonymous_text1).performClick();
        food.findViewById(R.id.Send).performClick();
        // A wrong answer is reported by a toast that names the correct option.
        waitForToast("The correct answer is ' Idli ' . Try another contest.");

        city.findViewById(R.id.anonymous_text1).performClick();
        city.findViewById(R.id.Send).performClick();
        // Answering the city contest a second time is turned down in the reply.
        waitForToast("you have already answered.");
    }

    @Test
    public void sendTakesItsOwnRowsPickAndTheReplyIsJudgedForThatContest() throws Exception {
        ListView list = openContests("ravi.rows@example.com");
        View city = list.getAdapter().getView(0, null, list);
        View food = list.getAdapter().getView(1, null, list);
        // The pick is made on the food row only.
        food.findViewById(R.id.anonymous_text3).performClick();
        city.findViewById(R.id.Send).performClick();
        // The city row's Send ignores the food row's pick.
        assertEquals("Please select the answer and try again.", ShadowToast.getTextOfLatestToast());

        food.findViewById(R.id.Send).performClick();
        // Row 0 is rebuilt while the food reply is pending; the outcome must still be judged for
        // the food contest.
        list.getAdapter().getView(0, null, list);
        // Waits for either outcome, so a reply judged as wrong also ends the wait and then fails
        // below.
        ServerStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast().startsWith("The correct"));
        // No wrong-answer toast arrived: the latest toast is still the one from the city row.
        assertEquals("Please select the answer and try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("Well done! You are in the draw for festival vouchers.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void contestPushShowsTheWinnerOnItsRowAndBackGoesHome() throws Exception {
        HomeScreenActvityDrawable signedIn = ServerStandIn.signIn("Ravi", "ravi.push@example.com");
        OSNotificationOpenResult push = new OSNotificationOpenResult();
        // additionalData carries what the push handler reads: the contest id and the winner
        // message.
        push.notification.payload.additionalData = new JSONObject("{\"contest_id\":\"573330017499f77f5b029402\",\"extradata\":\"Asha won the food quiz!\"}");
        // The handler starts home, and home in turn starts the contest screen; the two next calls
        // take them in that order.
        new ExampleNotificationOpenedHandler().notificationOpened(push);
        HomeScreenActvityDrawable home = ServerStandIn.next(signedIn, HomeScreenActvityDrawable.class);
        Click_for_contest_Activity_file contests = ServerStandIn.next(home, Click_for_contest_Activity_file.class);
        ListView list = contestList(contests);

        assertTrue(ServerStandIn.texts(list.getAdapter().getView(1, null, list)).contains("Asha won the food quiz!"));
        // The winner block stays hidden on the other row.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.winnerlayout).getVisibility());

        // A non-zero tab makes the reset to zero on the way home observable.
        HomeScreenActvityDrawable._selectedTab = 9;
        contests.findViewById(R.id.menu_iamge).performClick();
        ServerStandIn.next(contests, HomeScreenActvityDrawable.class);
        assertEquals(0, HomeScreenActvityDrawable._selectedTab);
    }
}
