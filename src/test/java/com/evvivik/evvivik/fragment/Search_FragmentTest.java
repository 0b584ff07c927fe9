/*
 * Robolectric tests for the tag search reached from a category's search icon. The search shows a
 * list of seven tags that the search box filters, a results list for a tapped tag, and buttons on
 * each result that bookmark, unbookmark and share it. Helpers read row texts by building each row
 * from the adapter and tap rows with performItemClick. Equality with TAGS is how every wait
 * detects that the tag view is back. Bookmark state is kept on the server, so repeated taps across
 * fresh searches toggle it. The last test sets the "searchfragment" preference before searching
 * and feeds a reply string straight to doPostExecute.
 */
package com.evvivik.evvivik.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Search_FragmentTest {
    /**
     * The full tag list in display order. Only the tag view showing with an empty filter can equal
     * it.
     */
    private static final List<String> TAGS = Arrays.asList("Food", "Cafe", "Nightlife", "Live Music", "Shopping", "Weekend", "Family");

    /** Signs in, opens RESTAURANTS from the drawer, then its search icon; waits for the tags. */
    private static HomeScreenActvityDrawable openSearch(String email) throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Ravi", email);
        // The search icon exists only once a category list is open, so RESTAURANTS is opened
        // first.
        ArticleNewListFragmentNewTest.openCategory(home, "RESTAURANTS");
        return searchAgain(home);
    }

    private static HomeScreenActvityDrawable searchAgain(HomeScreenActvityDrawable home) throws Exception {
        home.findViewById(R.id.searchRelativeLayout).performClick();
        // Returns only after the tag list shows all seven tags in order.
        ServerStandIn.waitFor(() -> rows(home, R.id.searchListView1).equals(TAGS));
        return home;
    }

    /** The texts of the rows of a list that shows, top to bottom. */
    private static List<String> rows(HomeScreenActvityDrawable home, int list) {
        ListView view = (ListView) home.findViewById(list);
        List<String> texts = new ArrayList<String>();
        // The loop guards turn a missing, hidden or adapter-less list into an empty result instead
        // of an exception, so callers may test a list before it appears.
        for (int i = 0; view != null && view.isShown() && view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            // Each row is inflated fresh and every text in it is added, so one row can add several
            // strings.
            texts.addAll(ServerStandIn.texts(view.getAdapter().getView(i, null, view)));
        }
        return texts;
    }

    private static View row(HomeScreenActvityDrawable home, int list, int p) {
        ListView view = (ListView) home.findViewById(list);
        // A new row view for position p is built each time instead of using an on-screen child.
        // Clicks on its buttons therefore run through that row's own listeners.
        return view.getAdapter().getView(p, null, view);
    }

    private static void tapTag(HomeScreenActvityDrawable home, String tag) throws Exception {
        ListView tags = (ListView) home.findViewById(R.id.searchListView1);
        // The tag is looked up by its text. indexOf gives -1 for a tag that is not shown, so
        // callers must pass a visible tag.
        int p = rows(home, R.id.searchListView1).indexOf(tag);
        // Position and row id are both passed as p.
        tags.performItemClick(row(home, R.id.searchListView1, p), p, p);
        // Returns once the results list shows at least one text.
        ServerStandIn.waitFor(() -> rows(home, R.id.dataforArticles).size() > 0);
    }

    private static String latestAlert() throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so a loading spinner could be taken for the
        // latest alert. The wait skips it until a message dialog appears.
        ServerStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void openingSearchListsAllTagsAndTypingFiltersThem() throws Exception {
        HomeScreenActvityDrawable home = openSearch("ravi.tags@example.com");
        EditText box = (EditText) home.findViewById(R.id.searchText);
        // Matching ignores case, since "CA" still finds Cafe, and no other tag contains those
        // letters.
        box.setText("CA");
        assertEquals(Arrays.asList("Cafe"), rows(home, R.id.searchListView1));
        box.setText("zz");
        // With no match, the list holds one placeholder row, trailing space included.
        assertEquals(Arrays.asList("No Tag Found "), rows(home, R.id.searchListView1));

        ((ListView) home.findViewById(R.id.searchListView1)).performItemClick(row(home, R.id.searchListView1, 0), 0, 0);
        ServerStandIn.settle();
        // Tapping the placeholder hides the tag name header and leaves the results empty instead
        // of running a search.
        assertEquals(View.GONE, home.findViewById(R.id.searchtagname).getVisibility());
        assertEquals(0, ((ListView) home.findViewById(R.id.dataforArticles)).getAdapter().getCount());
    }

    @Test
    public void aTagListsItsArticlesWhichOpenAndTheMenuGoesBackToTheTags() throws Exception {
        HomeScreenActvityDrawable home = openSearch("ravi.results@example.com");
        tapTag(home, "Cafe");
        assertEquals("Cafe", ((TextView) home.findViewById(R.id.searchtagname)).getText().toString());
        // The row texts are passed as the failure message, so a miss shows what the list did hold.
        assertTrue(rows(home, R.id.dataforArticles).toString(), rows(home, R.id.dataforArticles).contains("Garden Cafe: coffee under the trees"));
        // The menu button leaves the results and must bring back the full tag list.
        home.findViewById(R.id.menu_btnrelativelayout).performClick();
        ServerStandIn.waitFor(() -> rows(home, R.id.searchListView1).equals(TAGS));

        tapTag(home, "Live Music");
        ((ListView) home.findViewById(R.id.dataforArticles)).performItemClick(row(home, R.id.dataforArticles, 0), 0, 0);
        Article_detail_acivity_updated_one page = ServerStandIn.next(home, Article_detail_acivity_updated_one.class);
        assertTrue(ServerStandIn.texts(page.getWindow().getDecorView()).contains("The Hop Yard: six taps of local brew"));

        // Leaving the results by Back (the first press is swallowed), then searching again.
        home.onBackPressed();
        home.onBackPressed();
        ServerStandIn.settle();
        // After leaving by Back, the search icon must still show the full tag list.
        searchAgain(home);
    }

    @Test
    public void aResultIsBookmarkedUnbookmarkedAndShared() throws Exception {
        HomeScreenActvityDrawable home = openSearch("ravi.bookmarks@example.com");
        tapTag(home, "Cafe");
        // Earlier dialogs are cleared so that latestAlert waits for the one raised by this click.
        ShadowAlertDialog.reset();
        row(home, R.id.dataforArticles, 0).findViewById(R.id.bookMarkImageView).performClick();
        assertEquals("Article is bookmarked sucessfully", latestAlert());
        ShadowAlertDialog.reset();
        // The server's record makes the second tap an unbookmark.
        row(home, R.id.dataforArticles, 0).findViewById(R.id.bookMarkImageView).performClick();
        assertEquals("Article is unbookmarked sucessfully", latestAlert());
        // Each new search shows what the server holds now.
        for (String message : new String[]{"Article is bookmarked sucessfully", "Article is unbookmarked sucessfully", "Article is bookmarked sucessfully"}) {
            home.findViewById(R.id.menu_btnrelativelayout).performClick();
            ServerStandIn.waitFor(() -> rows(home, R.id.searchListView1).equals(TAGS));
            tapTag(home, "Cafe");
            ShadowAlertDialog.reset();
            row(home, R.id.dataforArticles, 0).findViewById(R.id.bookMarkImageView).performClick();
            assertEquals(message, latestAlert());
        }

        row(home, R.id.dataforArticles, 0).findViewById(R.id.shareImageView).performClick();
        // Share starts a chooser. The real ACTION_SEND intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the result's title.
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Garden Cafe: coffee under the trees"));
        // The menu button must still bring back the tag list after a share.
        home.findViewById(R.id.menu_btnrelativelayout).performClick();
        ServerStandIn.waitFor(() -> rows(home, R.id.searchListView1).equals(TAGS));
    }

    @Test
    public void searchLeftInResultsModeStillSearchesAndADateWithoutTimeIsRead() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Ravi", "ravi.again@example.com");
        ArticleNewListFragmentNewTest.openCategory(home, "RESTAURANTS");
        // As a visit that ended on an article of the results leaves it.
        home.getSharedPreferences("Whatsup", 0).edit().putString("searchfragment", "true").commit();
        // With the flag already set, the search icon must still show the tags, and a tag must
        // still list results.
        tapTag(searchAgain(home), "Cafe");

        ((Search_Fragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame)).doPostExecute(
                "{\"status\":\"1889\",\"user_mapped_article_ids\":[],\"article_info\":[{\"published_date\":\"2016-05-10\"}]}");
        // The reply has no mapped ids and one article whose published date has no time part.
        // Reading it must not throw, and the fragment then shows the no-articles toast.
        assertEquals("No articles in the list.", ShadowToast.getTextOfLatestToast());
    }
}
