/*
 * Robolectric tests for the New in your city screen, which each test reaches by signing in and
 * opening home label 2. They check the number of cards, one card's title, and that tapping its
 * call view starts an activity with a tel: URI. The second test also binds cards out of order into
 * a reused view to check that each card keeps its own item's data. It then builds a separate
 * adapter over one item to check the phone, directions and share views.
 */
package com.evvivik.evvivik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.adapter.NewInUrCityAdapter;
import com.evvivik.evvivik.pojo.NewInUrCityPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewInYourCityActivityTest {
    @Test
    public void newInYourCityListsTheLabelsArticlesAndCallsTheVenue() throws Exception {
        // _selectedTab is a static field, so it is set to 0 here rather than relying on whatever
        // value an earlier test left.
        HomeScreenActvityDrawable._selectedTab = 0;
        NewInYourCityActivity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.newin@example.com"), 2, NewInYourCityActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1_city);
        assertEquals(2, list.getAdapter().getCount());
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("Craft Store: handmade gifts on MG Road", ((TextView) card.findViewById(R.id.title_city)).getText().toString());
        card.findViewById(R.id.call_data).performClick();
        assertEquals("tel:+918041110007", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /**
     * Builds an item whose only data is a dynamic_label JSON string and an empty article_image;
     * the tests hand such items to the adapter to bind cards from them.
     */
    private static NewInUrCityPojo item(String labels) {
        NewInUrCityPojo item = new NewInUrCityPojo();
        item.setDynamic_label(labels);
        item.setArticle_image("");
        return item;
    }

    @Test
    public void aCardDialsSharesAndShowsItsYellowLabelFromItsOwnItem() throws Exception {
        HomeScreenActvityDrawable._selectedTab = 0;
        NewInYourCityActivity screen = ServerStandIn.openLabel(ServerStandIn.signIn("Asha", "asha.newin@example.com"), 2, NewInYourCityActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listView1_city);
        View card = list.getAdapter().getView(1, null, list);
        // Appending to the activity's own list after card 1 is bound gives the adapter a third
        // position, whose label has a label_key but no label_value.
        screen.inUrCityPojos.add(item("[{\"label_key\":\"MG Road\"}]"));
        // Row 0's view is passed as convertView for row 2, so the yellow label must be set again
        // from the new item and not carried over from row 0.
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
        assertEquals(View.GONE, recycled.findViewById(R.id.yellow_layout_label).getVisibility());
        // Card 1 was bound before the other two views, yet it must still dial its own venue's
        // number.
        card.findViewById(R.id.call_data).performClick();
        assertEquals("tel:+918041110007", shadowOf(screen).getNextStartedActivity().getDataString());

        // The label array starts with an empty object, so the Phone no entry sits at index 1.
        View phone = new NewInUrCityAdapter(screen, new ArrayList<NewInUrCityPojo>(Arrays.asList(
                item("[{},{\"label_key\":\"Phone no\",\"label_value\":\"+918041110010\"}]")))).getView(0, null, list);
        // Both the call view and goto_data01 are tapped, and the first intent taken from the queue
        // must dial this item's Phone no value.
        phone.findViewById(R.id.call_data).performClick();
        phone.findViewById(R.id.goto_data01).performClick();
        assertEquals("tel:+918041110010", shadowOf(screen).getNextStartedActivity().getDataString());
        phone.findViewById(R.id.share3).performClick();
        // The share intent is awaited with waitFor before its action is checked as ACTION_SEND.
        ServerStandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
