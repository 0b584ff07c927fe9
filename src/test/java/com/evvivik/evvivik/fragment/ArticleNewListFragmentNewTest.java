/*
 * Robolectric tests for the category article list in the home screen's content frame, plus shared
 * helpers other tests call. home starts ServerStandIn and builds the home screen on tab 0, and
 * pick clicks a drawer row found by its text. openCategory waits for the article list to fill,
 * while row, titles, tapped and open bind or click rows and read what they start. The tests check
 * the featured-first order, offline rereading, event dates, the article count, and a bookmark
 * change seen after pause and resume. They also check the menu of a remade fragment and the back
 * and search icons.
 */
package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawableTest;
import com.evvivik.evvivik.network.WhatsUpNetworkCommunicator;
import com.evvivik.evvivik.pojo.ArticlesPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleNewListFragmentNewTest {

    /** Picks the category in the drawer and returns its list once rows show. */
    public static ListView openCategory(HomeScreenActvityDrawable home, String name) throws Exception {
        pick(home, name);
        // The list adapter may not exist yet, so it is checked for null before its count is
        // polled.
        ServerStandIn.waitFor(() -> list(home).getAdapter() != null && list(home).getAdapter().getCount() > 0);
        return list(home);
    }

    /**
     * Every drawer row whose texts include name is clicked, not only the first match.
     */
    private static void pick(HomeScreenActvityDrawable home, String name) throws Exception {
        ListView drawer = (ListView) home.findViewById(R.id.ExpListView);
        // More than one drawer row is taken as the categories having loaded.
        ServerStandIn.waitFor(() -> drawer.getAdapter().getCount() > 1);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (ServerStandIn.texts(drawer.getAdapter().getView(i, null, drawer)).contains(name)) {
                // performItemClick gets a null view and uses the position as the id, so the
                // drawer's listener works from the position alone.
                drawer.performItemClick(null, i, i);
            }
        }
    }

    /** Taps a row and returns the article that the page it opens is handed. */
    private static ArticlesPojo tapped(HomeScreenActvityDrawable home, int position) {
        list(home).performItemClick(null, position, position);
        // getNextStartedActivity removes the intent from the queue, so each tap's article is read
        // only once.
        return (ArticlesPojo) shadowOf(home).getNextStartedActivity().getSerializableExtra("newsdetails");
    }

    /** Puts in a fragment made as the system re-makes one, with no callbacks, and taps its menu. */
    public static boolean menuOfRemade(Fragment fragment) throws Exception {
        HomeScreenActvityDrawable home = home();
        // The fragment receives an empty arguments bundle, set before the transaction that puts it
        // in the content frame.
        fragment.setArguments(new Bundle());
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        // settle lets the commit run before HomeScreenActvityDrawableTest.menu taps the menu and
        // reports the outcome.
        ServerStandIn.settle();
        return HomeScreenActvityDrawableTest.menu(home);
    }

    private static ListView list(HomeScreenActvityDrawable home) {
        return (ListView) home.findViewById(R.id.dataforArticles);
    }

    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row and returns the article page it opens. */
    public static Article_detail_acivity_updated_one open(HomeScreenActvityDrawable home, ListView list, int position) {
        // Unlike tapped, this passes a bound row view to the click and returns the started page as
        // an object.
        list.performItemClick(row(list, position), position, position);
        return ServerStandIn.next(home, Article_detail_acivity_updated_one.class);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Each row is bound fresh and its R.id.Article text read, so the titles follow adapter
        // order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.Article)).getText().toString());
        }
        return titles;
    }

    public static HomeScreenActvityDrawable home() throws Exception {
        ServerStandIn.start();
        // _selectedTab is static, so it is reset to make the home screen open on its first tab.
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
        // Row 0 carries the EDITOR'S PICK tag, so the featured article leads the list.
        assertTrue(ServerStandIn.texts(row(list, 0)).contains("EDITOR'S PICK"));

        // With no active network, reopening RESTAURANTS must show the same three titles, and
        // tapping row 1 passes an article whose is_stamped is false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(restaurants, titles(openCategory(home, "RESTAURANTS")));
        assertFalse(tapped(home, 1).isIs_stamped());
    }

    @Test
    public void eventsListsUpcomingEventsWithTheirDates() throws Exception {
        ListView list = openCategory(home(), "EVENTS");
        assertEquals(Arrays.asList("Open mic night at the Courtyard", "Street food festival at the grounds"), titles(list));
        String date = ((TextView) row(list, 1).findViewById(R.id.txt_date)).getText().toString();
        // The date reads as a capitalised three-letter month, a space, digits, a comma and more
        // text, such as "Mar 5, ...".
        assertTrue(date.matches("[A-Z][a-z]{2} \\d+, .+"));
        // Three days on: its day in the same month, else its year.
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        // The event in row 1 falls three days from now. From January 30 that is February 2, a
        // different month, so the text must end with the year; from January 10 it is January 13,
        // so it must end with 13.
        day.add(Calendar.DATE, 3);
        assertTrue(date, date.endsWith(", " + day.get(day.get(Calendar.MONTH) == month ? Calendar.DATE : Calendar.YEAR)));
        // The date block for row 1 must be visible.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.evnt_date_id).getVisibility());
    }

    @Test
    public void allArticlesListsEveryArticle() throws Exception {
        HomeScreenActvityDrawable home = home();
        // All Articles must list nine rows from the server.
        assertEquals(9, openCategory(home, "All Articles").getAdapter().getCount());
        // Offline, picking All Articles again must leave the latest alert dialog not showing once
        // things settle.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pick(home, "All Articles");
        ServerStandIn.settle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anArticleUnbookmarkedElsewhereShowsUnbookmarkedWhenTheListReloads() throws Exception {
        // Signing in stores a userid, which the bookmark requests carry in their JSON body.
        ServerStandIn.signIn("Lena", "lena.list@example.com");
        ActivityController<HomeScreenActvityDrawable> screen = Robolectric.buildActivity(HomeScreenActvityDrawable.class).setup();
        HomeScreenActvityDrawable home = screen.get();
        String article = "{\"article_id\":\"5733200a7499f77f5b029301\",\"user_id\":\"" + home.getSharedPreferences("Whatsup", 0).getString("userid", "") + "\"}";
        // The bookmark is set straight through WhatsUpNetworkCommunicator on port 18080, not from
        // the list, so the list can learn of it only from the server.
        WhatsUpNetworkCommunicator.initiateRequest("http://localhost:18080/BookMarkAritcle", "POST", article);
        openCategory(home, "RESTAURANTS");
        assertTrue(tapped(home, 0).getBookmarked());
        WhatsUpNetworkCommunicator.initiateRequest("http://localhost:18080/unBookMarkArticle", "POST", article);
        // The current adapter is kept so the wait can spot the new one set after resume.
        ListAdapter before = list(home).getAdapter();
        // pause then resume must reload the list; once a different adapter appears, row 0 must
        // come through unbookmarked.
        screen.pause().resume();
        ServerStandIn.waitFor(() -> list(home).getAdapter() != before);
        assertFalse(tapped(home, 0).getBookmarked());
    }

    @Test
    public void aListRemadeByTheSystemStillOpensTheDrawer() throws Exception {
        // The fragment comes from its no-argument constructor, as when the system remakes it.
        assertTrue(menuOfRemade(new ArticleNewListFragmentNew()));
    }

    @Test
    public void backIconOpensHomeAndSearchIconOpensTagSearch() throws Exception {
        HomeScreenActvityDrawable home = home();
        openCategory(home, "SHOPPING");
        // Back starts HomeScreenActvityDrawable again; search swaps Search_Fragment into the
        // content frame and stores "true" under fragmentsearch.
        home.findViewById(R.id.backRelativeLayout).performClick();
        ServerStandIn.next(home, HomeScreenActvityDrawable.class);
        home.findViewById(R.id.searchRelativeLayout).performClick();
        ServerStandIn.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Search_Fragment);
        assertEquals("true", home.getSharedPreferences("Whatsup", 0).getString("fragmentsearch", ""));
    }
}
