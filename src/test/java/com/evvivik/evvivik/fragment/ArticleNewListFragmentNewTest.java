package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleNewListFragmentNewTest {

    /** Picks the category in the drawer and returns its list once rows show. */
    public static ListView openCategory(HomeScreenActvityDrawable home, String name) throws Exception {
        ListView drawer = (ListView) home.findViewById(R.id.ExpListView);
        ServerStandIn.waitFor(() -> drawer.getAdapter().getCount() > 1);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (ServerStandIn.texts(drawer.getAdapter().getView(i, null, drawer)).contains(name)) {
                drawer.performItemClick(null, i, i);
            }
        }
        ServerStandIn.waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getCount() > 0);
        return list(home);
    }

    private static ListView list(HomeScreenActvityDrawable home) {
        return (ListView) home.findViewById(R.id.dataforArticles);
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row and returns the article page it opens. */
    public static Article_detail_acivity_updated_one open(HomeScreenActvityDrawable home, ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        return ServerStandIn.next(home, Article_detail_acivity_updated_one.class);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.Article)).getText().toString());
        }
        return titles;
    }

    public static HomeScreenActvityDrawable home() throws Exception {
        ServerStandIn.start();
        HomeScreenActvityDrawable._selectedTab = 0;
        return Robolectric.buildActivity(HomeScreenActvityDrawable.class).setup().get();
    }

    @Test
    public void categoryListsFeaturedFirstAndKeepsAnOfflineCopy() throws Exception {
        HomeScreenActvityDrawable home = home();
        ListView list = openCategory(home, "RESTAURANTS");
        List<String> restaurants = Arrays.asList("The Dosa House: breakfast done right",
                "Biryani Corner opens its second kitchen", "Garden Cafe: coffee under the trees");
        assertEquals(restaurants, titles(list));
        assertTrue(ServerStandIn.texts(row(list, 0)).contains("EDITOR'S PICK"));

        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(restaurants, titles(openCategory(home, "RESTAURANTS")));
    }

    @Test
    public void eventsListsUpcomingEventsWithTheirDates() throws Exception {
        ListView list = openCategory(home(), "EVENTS");
        assertEquals(Arrays.asList("Open mic night at the Courtyard", "Street food festival at the grounds"), titles(list));
        assertTrue(((TextView) row(list, 1).findViewById(R.id.txt_date)).getText().toString().matches("[A-Z][a-z]{2} \\d+, .+"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.evnt_date_id).getVisibility());
    }

    @Test
    public void allArticlesListsEveryArticle() throws Exception {
        assertEquals(9, openCategory(home(), "All Articles").getAdapter().getCount());
    }

    @Test
    public void backIconOpensHomeAndSearchIconOpensTagSearch() throws Exception {
        HomeScreenActvityDrawable home = home();
        openCategory(home, "SHOPPING");
        home.findViewById(R.id.backRelativeLayout).performClick();
        ServerStandIn.next(home, HomeScreenActvityDrawable.class);
        home.findViewById(R.id.searchRelativeLayout).performClick();
        ServerStandIn.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Search_Fragment);
        assertEquals("true", home.getSharedPreferences("Whatsup", 0).getString("fragmentsearch", ""));
    }
}
