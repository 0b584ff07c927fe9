/*
 * Robolectric tests for the profile screen of the home activity. A shared helper signs a user in
 * and posts bookmark or reminder actions for that user straight to the server. It then opens the
 * profile from the drawer avatar. The tests check the shown name, email and lists, and tap rows to
 * reach the article page. They also reopen the profile with no active network, and go from the
 * profile to settings and back. The checks read either the fragment in the content frame or the
 * texts under a window's decor view.
 */
package com.evvivik.evvivik.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.adapter.NotificationsListAdapter;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.network.WhatsUpNetworkCommunicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Profile_FragmentTest {

    /** Signs in, sends the user's (endpoint, article id) actions, opens My profile from the drawer avatar. */
    static HomeScreenActvityDrawable open(String name, String email, String... actions) throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn(name, email);
        // Each posted action is tied to the id that sign-in stored under "userid" in the "Whatsup"
        // preferences, so actions can only be sent after signIn returns.
        String uid = home.getSharedPreferences("Whatsup", 0).getString("userid", "");
        // Actions come in pairs, an endpoint then an article id, so the loop steps by two. An odd
        // count reads past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < actions.length; i += 2) {
            // Posting directly, not through the UI, puts the bookmarks and reminders on the server
            // before the profile is opened.
            WhatsUpNetworkCommunicator.initiateRequest("http://localhost:18080/" + actions[i], "POST",
                    "{\"article_id\":\"" + actions[i + 1] + "\",\"user_id\":\"" + uid + "\"}");
        }
        // The drawer list must hold more than one entry before the avatar is clicked, so the click
        // reaches a loaded drawer.
        ServerStandIn.waitFor(() -> ((ListView) home.findViewById(R.id.ExpListView)).getAdapter().getCount() > 1);
        home.findViewById(R.id.MenuSliLayout_UserImage).performClick();
        // A non-empty email field marks the profile as filled in. The helper settles once more so
        // callers can read its lists straight away.
        ServerStandIn.waitFor(() -> ((TextView) home.findViewById(R.id.profileGmail)).getText().length() > 0);
        ServerStandIn.settle();
        return home;
    }

    static String current(HomeScreenActvityDrawable home) {
        // Tests compare the result with plain names such as "Profile_Fragment". An empty content
        // frame makes getClass throw NullPointerException.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName();
    }

    static void shows(Activity screen, String... texts) {
        // Passes when every given text appears somewhere in the collected texts. Order and any
        // extra texts are ignored.
        assertTrue(ServerStandIn.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    @Test
    public void profileShowsTheSignedInUserAndItsOfflineCopy() throws Exception {
        HomeScreenActvityDrawable home = open("Ravi", "ravi.profile@example.com", "BookMarkAritcle", "5733200a7499f77f5b029303");
        shows(home, "Ravi", "ravi.profile@example.com", "Garden Cafe: coffee under the trees");

        // Clearing the active network makes the device look offline. The reopened profile below
        // must still show the same name, email and bookmarked title.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Popping the back stack leaves the profile, so the next avatar click builds it again with
        // no network.
        home.getSupportFragmentManager().popBackStackImmediate();
        home.findViewById(R.id.MenuSliLayout_UserImage).performClick();
        ServerStandIn.settle();
        assertEquals("Profile_Fragment", current(home));
        shows(home, "Ravi", "ravi.profile@example.com", "Garden Cafe: coffee under the trees");
    }

    @Test
    public void bookmarksTabListsTheBookmarkedArticlesAndOneOpensTheArticlePage() throws Exception {
        HomeScreenActvityDrawable home = open("Lena", "lena.bookmarks@example.com",
                "BookMarkAritcle", "5733200a7499f77f5b029301", "BookMarkAritcle", "5733200a7499f77f5b029306");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.ProfileRecylicerView);
        // open posted exactly two bookmarks, so the list must hold exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the second row opens the article page. Its extras are checked below: one marks
        // that the bookmark adapter opened it, and one names the category.
        list.getChildAt(1).performClick();

        Article_detail_acivity_updated_one page = ServerStandIn.next(home, Article_detail_acivity_updated_one.class);
        assertEquals("true", page.getIntent().getStringExtra("frombookmarkadapter"));
        assertEquals("SHOPPING", page.getIntent().getStringExtra("categoryname"));
        shows(page, "The weekend flea market in Jayanagar", "Bookmark");
    }

    @Test
    public void notificationsTabListsTheRemindedEventsAndOneOpensTheEventPage() throws Exception {
        HomeScreenActvityDrawable home = open("Omar", "omar.notifications@example.com", "NotifyEvents", "5733200a7499f77f5b029309");
        // Switches the profile to its notifications tab. Its header counts the reminded events,
        // here one.
        home.findViewById(R.id.RelativeLayutNotification).performClick();
        ServerStandIn.settle();
        shows(home, "1 Notifications", "Street food festival at the grounds");
        ListView notes = (ListView) home.findViewById(R.id.notificationlistview);
        // The first row is built from the adapter so that its image view can be watched directly.
        View row = notes.getAdapter().getView(0, null, notes);
        ImageView image = (ImageView) row.findViewById(R.id.userImage);
        // Waits until the row's image is something other than a BitmapDrawable.
        ServerStandIn.waitFor(() -> !(image.getDrawable() instanceof BitmapDrawable));
        ArticlesPojo imageless = new ArticlesPojo();
        // A cropped image path holding the text "null" selects the no-image branch. Binding this
        // item into the same row must put a BitmapDrawable back into its image view.
        imageless.setCropedImagePath("null");
        imageless.setEventfrom("2016-05-10T09:00:00.000Z");
        new NotificationsListAdapter(home, new ArrayList<ArticlesPojo>(Arrays.asList(imageless))).getView(0, row, notes);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The shadow's item click runs the list's click listener for position 0, which opens the
        // event page checked below.
        shadowOf((ListView) home.findViewById(R.id.notificationlistview)).performItemClick(0);

        Article_detail_acivity_updated_one page = ServerStandIn.next(home, Article_detail_acivity_updated_one.class);
        assertEquals("true", page.getIntent().getStringExtra("fromnotify"));
        assertEquals("EVENTS", page.getIntent().getStringExtra("categoryname"));
        shows(page, "Street food festival at the grounds", "Notify");
    }

    @Test
    public void settingsOpenFromTheProfileAndBackReturnsToIt() throws Exception {
        HomeScreenActvityDrawable home = open("Tara", "tara.settings@example.com");
        // Settings replace the profile in the content frame. Back must restore Profile_Fragment as
        // the current fragment.
        home.findViewById(R.id.profileSettingsRelativeLayout).performClick();
        ServerStandIn.settle();
        assertEquals("Settings_Fragments", current(home));
        home.findViewById(R.id.back_Btnrelativelayout).performClick();
        ServerStandIn.settle();
        assertEquals("Profile_Fragment", current(home));
    }
}
