/*
 * Robolectric tests for the home fragment's label list. LABELS and SCREENS are parallel arrays:
 * the label at index i must open the activity at index i, passing a Home_page_pojo titled with
 * that label. The tests also feed doPostExecute a reply by hand and check the rows it yields. They
 * feed the same reply again after the fragment is popped, and check the drawer menu of a remade
 * fragment.
 */
package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Click_for_contest_Activity_file;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.MustDoActivity;
import com.evvivik.evvivik.activity.NewInYourCityActivity;
import com.evvivik.evvivik.activity.TrendingNow_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Home_FragmentTest {
    /**
     * Titles in the order the list shows them; SCREENS holds each title's target at the same
     * index.
     */
    private static final String[] LABELS = {"Must do this week", "What's trending now", "New in your city", "Click for contest"};
    private static final Class<?>[] SCREENS = {MustDoActivity.class, TrendingNow_Activity.class, NewInYourCityActivity.class, Click_for_contest_Activity_file.class};

    /**
     * Waits for exactly four rows, then binds the one at row and checks its title against LABELS,
     * so every caller also checks the order.
     */
    private static View label(HomeScreenActvityDrawable home, int row) throws InterruptedException {
        final ListView labels = (ListView) home.findViewById(R.id.listView1);
        ServerStandIn.waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 4);
        View view = labels.getAdapter().getView(row, null, labels);
        assertEquals(LABELS[row], ((TextView) view.findViewById(R.id.txt_name)).getText().toString());
        return view;
    }

    @Test
    public void homeListsTheServersLabelsEachOpeningItsScreenAndOfflineTheLastOnes() throws Exception {
        HomeScreenActvityDrawable._selectedTab = 0;
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Mira", "mira.home@example.com");
        for (int i = 0; i < LABELS.length; i++) {
            // The click goes to the home_screen view inside the row, not to the list item.
            label(home, i).findViewById(R.id.home_screen).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            assertEquals(LABELS[i], ((Home_page_pojo) next.getSerializableExtra("homepage_Newsdetails")).getHome_Title());
        }
        // With no network, a freshly built home screen must still show four labels, with Click for
        // contest fourth.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        label(Robolectric.buildActivity(HomeScreenActvityDrawable.class).setup().get(), 3);
    }

    @Test
    public void labelsReplyListsATrendingLabelWithFewArticlesAndIsDroppedOnceHomeIsLeft() throws Exception {
        HomeScreenActvityDrawable home = ArticleNewListFragmentNewTest.home();
        Home_Fragment fragment = (Home_Fragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Template for one label: its id, name and a comma-joined articles array.
        String label = "{\"id\":\"%s\",\"home_label_name\":\"%s\",\"label_image_url\":\"\",\"articles\":[%s]}";
        // Three labels: two with empty articles arrays and a trending one with a single article,
        // so the list must show three rows.
        String reply = "{\"status\":\"200\",\"home_labels_info\":[" + String.format(label, "a", "Must do", "") + ","
                + String.format(label, "b", "New in your city", "") + ","
                + String.format(label, "c", "What's trending now", "{\"title\":\"Jazz\",\"html_content\":\"\"}") + "]}";
        fragment.doPostExecute(reply);
        assertEquals(3, ((ListView) home.findViewById(R.id.listView1)).getAdapter().getCount());
        // The same reply is fed again after the fragment leaves the screen; the test passes only
        // if that call does not throw.
        home.getSupportFragmentManager().popBackStackImmediate();
        fragment.doPostExecute(reply);
    }

    @Test
    public void aHomeRemadeByTheSystemStillOpensTheDrawer() throws Exception {
        // Uses the shared helper with a fragment built by its no-argument constructor.
        assertTrue(ArticleNewListFragmentNewTest.menuOfRemade(new Home_Fragment()));
    }
}
