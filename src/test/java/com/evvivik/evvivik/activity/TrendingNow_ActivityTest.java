/*
 * Robolectric tests for the trending now screen, opened as home label 1 after sign-in. The first
 * checks for three cards, the third card's title, and that its call view dials the venue. The
 * second adds a fourth item with a "null" label_key and binds it into a reused view to check that
 * its label layouts are hidden. It also checks that the card bound earlier still dials its own
 * number.
 */
package com.evvivik.evvivik.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.pojo.Trending_now;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendingNow_ActivityTest {
    @Test
    public void trendingNowListsTheLabelsArticlesAndCallsTheVenue() throws Exception {
        HomeScreenActvityDrawable._selectedTab = 0;
        TrendingNow_Activity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.trending@example.com"), 1, TrendingNow_Activity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        assertEquals(3, list.getAdapter().getCount());
        View card = list.getAdapter().getView(2, null, list);
        assertEquals("Craft Store: handmade gifts on MG Road", ((TextView) card.findViewById(R.id.title)).getText().toString());
        card.findViewById(R.id.call_data).performClick();
        assertEquals("tel:+918041110007", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCardCallsAndShowsLabelsFromItsOwnItemAfterOthersAreBound() throws Exception {
        HomeScreenActvityDrawable._selectedTab = 0;
        TrendingNow_Activity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.trending@example.com"), 1, TrendingNow_Activity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1);
        // Card 2 is bound before the extra item is added, so its later click must still use its
        // own item.
        View card = list.getAdapter().getView(2, null, list);
        Trending_now unnamed = new Trending_now();
        // The label_key is the string "null", not JSON null, and both label layouts are expected
        // to be GONE for it.
        unnamed.setDynamic_labels("[{\"label_key\":\"null\"}]");
        screen.trending_now_pojo.add(unnamed);
        // Row 0's view is reused as convertView for the new row 3, so any label layout that row 0
        // left visible must be hidden again.
        View recycled = list.getAdapter().getView(3, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.linear_layout_v1).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.linear3).getVisibility());
        card.findViewById(R.id.call_data).performClick();
        assertEquals("tel:+918041110007", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
