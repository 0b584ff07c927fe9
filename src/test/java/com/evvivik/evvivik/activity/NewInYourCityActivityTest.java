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
public class NewInYourCityActivityTest {
    @Test
    public void newInYourCityListsTheLabelsArticlesAndCallsTheVenue() throws Exception {
        HomeScreenActvityDrawable._selectedTab = 0;
        NewInYourCityActivity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.newin@example.com"), 2, NewInYourCityActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1_city);
        assertEquals(2, list.getAdapter().getCount());
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("Craft Store: handmade gifts on MG Road", ((TextView) card.findViewById(R.id.title_city)).getText().toString());
        card.findViewById(R.id.call_data).performClick();
        assertEquals("tel:+918041110007", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
