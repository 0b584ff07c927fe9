package com.evvivik.evvivik.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;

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
}
