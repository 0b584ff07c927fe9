/*
 * Opens the must-do screen from the first label of a signed-in home feed and checks its list: the
 * label's articles followed by today's events, four rows in all. From the first card it checks the
 * dial intent, that a link in the detail WebView starts an activity with the link as data, and
 * sharing. It then shares an event card, signs out through preferences to see the login prompt,
 * and feeds today's events in again to see the list view follow its adapter.
 */
package com.evvivik.evvivik.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MustDoActivityTest {

    @Test
    public void mustDoListsTheLabelsArticlesThenTodaysEventsWhoseCardsCallLinkAndShare() throws Exception {
        // Resets the static selected tab so a value left by another test does not carry over.
        HomeScreenActvityDrawable._selectedTab = 0;
        final MustDoActivity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.mustdo@example.com"), 0, MustDoActivity.class);
        final ListView list = (ListView) screen.findViewById(R.id.listView1);
        // Waits for the asynchronous load to fill all four rows.
        ServerStandIn.waitFor(() -> list.getAdapter().getCount() == 4);
        String titles = "";
        for (int i = 0; i < 4; i++) {
            // Titles are joined with "|" so one assertion checks every title and their order.
            titles += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText() + "|";
        }
        assertEquals("The Dosa House: breakfast done right|The weekend flea market in Jayanagar|"
                + "Blue Note Lounge: jazz on Thursdays|Open mic night at the Courtyard|", titles);

        View card = list.getAdapter().getView(0, null, list);
        card.findViewById(R.id.call_data).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+918041110001", dial.getDataString());

        WebView detail = (WebView) card.findViewById(R.id.details);
        // Calls the WebView's client directly, as a tapped link would; the assertion below expects
        // the link handed on as an intent's data.
        shadowOf(detail).getWebViewClient().shouldOverrideUrlLoading(detail, "http://example.com/dosa-house/menu");
        assertEquals("http://example.com/dosa-house/menu", shadowOf(screen).getNextStartedActivity().getDataString());

        card.findViewById(R.id.share3).performClick();
        // Sharing starts its activity after asynchronous work; peek leaves the intent queued for
        // the read below.
        ServerStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Check out ' The Dosa House: breakfast done right '"));

        // Row 3 is an event, and its share text uses the same wording.
        list.getAdapter().getView(3, null, list).findViewById(R.id.share3).performClick();
        ServerStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Check out ' Open mic night at the Courtyard '"));

        // Removing the user id signs the screen out, so sharing asks to log in.
        screen.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).edit().remove("userid").commit();
        card.findViewById(R.id.share3).performClick();
        assertEquals("Please Login", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Today's events that come after the list is shown reach the list view, not just its adapter.
        String today = screen.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).getString("MustDo_infoToady_info", "");
        // Wraps the saved events in a reply shaped like the server's and hands it straight to
        // doPostExecute.
        screen.doPostExecute("{\"status\":\"479\",\"article_info\":" + today + "}");
        // Equal counts mean the ListView was told of the adapter's change.
        assertEquals(list.getAdapter().getCount(), list.getCount());
    }
}
