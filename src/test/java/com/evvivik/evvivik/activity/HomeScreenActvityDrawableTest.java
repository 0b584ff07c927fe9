/*
 * Checks the drawer home screen: what it opens on start from ids left in preferences, the
 * categories it stores and lists, the drawer's open and close, navigation to each screen, and the
 * signed-out back and avatar dialogs. home starts the server, resets the static selected tab and
 * either builds a home screen directly or signs in, then waits for the drawer to fill. menu clicks
 * the menu button and draws frames so the drawer's slide can finish. The preferences field reads
 * the same Whatsup store the app writes.
 */
package com.evvivik.evvivik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.SubCategoryPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActvityDrawableTest {
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

    /** A home screen (signed in first when a name is given), once the server's categories are in its drawer. */
    private static HomeScreenActvityDrawable home(String name) throws Exception {
        ServerStandIn.start();
        // _selectedTab is static, so a value left by an earlier test would otherwise carry into
        // this one.
        HomeScreenActvityDrawable._selectedTab = 0;
        HomeScreenActvityDrawable home = name == null ? Robolectric.buildActivity(HomeScreenActvityDrawable.class).setup().get()
                : ServerStandIn.signIn(name, name + "@example.com");
        ServerStandIn.waitFor(() -> drawer(home).getAdapter().getCount() > 1);
        return home;
    }

    private static ListView drawer(HomeScreenActvityDrawable home) {
        return (ListView) home.findViewById(R.id.ExpListView);
    }

    /** Taps the menu button and draws frames for half a second, as a device does while the drawer slides. */
    public static boolean menu(HomeScreenActvityDrawable home) {
        home.findViewById(R.id.menu_btnrelativelayout).performClick();
        // 25 steps of 20 ms, each followed by a draw onto a 1x1 bitmap canvas so the window is
        // actually rendered between steps.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        // Reports whether the start-side drawer is visible after the slide, so two calls in a row
        // read open, then closed.
        return ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerVisible(Gravity.START);
    }

    private static String content(HomeScreenActvityDrawable home) {
        return ServerStandIn.texts(home.findViewById(R.id.content_frame)).toString();
    }

    private static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void pendingContestOrArticleFromPreferencesOpensOnStart() throws Exception {
        home("ravi.pending");
        preferences.edit().putString("store_contest_id", "573330017499f77f5b029401").commit();
        // A fresh home screen with a stored contest id starts the contest screen at once, passing
        // the id on as article_id.
        Intent contest = shadowOf(home(null)).getNextStartedActivity();
        assertEquals(Click_for_contest_Activity_file.class.getName(), contest.getComponent().getClassName());
        assertEquals("573330017499f77f5b029401", contest.getStringExtra("article_id"));

        preferences.edit().putString("store_article_id", "5733200a7499f77f5b029301").commit();
        HomeScreenActvityDrawable home = home(null);
        // The stored article has to be fetched before its screen starts, so this start is waited
        // for.
        ServerStandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals("The Dosa House: breakfast done right", ((ArticlesPojo) article.getSerializableExtra("newsdetails")).getNameofarticale());
        // After use both ids are stored as the text "null", so joined they read "nullnull".
        assertEquals("nullnull", preferences.getString("store_article_id", "") + preferences.getString("store_contest_id", ""));
    }

    @Test
    public void opensOnHomeWithTheStoredCategoriesAndTheDrawerOpensEachScreen() throws Exception {
        HomeScreenActvityDrawable home = home("ravi.drawer");
        ServerStandIn.waitFor(() -> content(home).contains("Must do this week"));
        // Categories are also kept in the local database: seven entries, HOME first and the
        // write-here entry last.
        List<SubCategoryPojo> stored = new userInfoAccess().readCategoryName(home);
        assertEquals(7, stored.size());
        assertEquals("HOME", stored.get(0).getSubCategory());
        assertEquals("YOU & BANGALORE : WRITE HERE!", stored.get(6).getSubCategory());
        assertEquals(7, drawer(home).getCount());
        // The first menu tap opens the drawer, the second closes it.
        assertTrue(menu(home));
        assertFalse(menu(home));

        // A null view is enough for the item listener; position 1 is EVENTS and is saved as the
        // selected category.
        drawer(home).performItemClick(null, 1, 1);
        assertEquals("EVENTS", preferences.getString("selectedCategoryName", ""));
        ServerStandIn.waitFor(() -> content(home).contains("Open mic night at the Courtyard"));
        drawer(home).performItemClick(null, 0, 0);
        ServerStandIn.waitFor(() -> content(home).contains("Must do this week"));
        // Position 6, the write-here entry, starts the feedback activity rather than swapping the
        // content.
        drawer(home).performItemClick(null, 6, 6);
        ServerStandIn.next(home, Feedback_Report_Activity.class);

        // When signed in, the avatar opens the profile, whose texts include the account's email.
        home.findViewById(R.id.MenuSliLayout_UserImage).performClick();
        ServerStandIn.waitFor(() -> content(home).contains("ravi.drawer@example.com"));
        // openHomeFragment swaps the home content back in.
        home.openHomeFragment();
        ServerStandIn.waitFor(() -> content(home).contains("Must do this week"));
    }

    @Test
    public void signedOutBackAsksToExitAndTheAvatarAsksToLogIn() throws Exception {
        HomeScreenActvityDrawable home = home(null);
        home.onBackPressed();
        assertEquals("Do you really want to exit?", dialog());
        // With two screens the first back is swallowed, unless the last request failed.
        drawer(home).performItemClick(null, 2, 2);
        // settle lets the second screen load before the failed request is set up.
        ServerStandIn.settle();
        // Clearing the old dialog means the next assertion needs a new one.
        ShadowAlertDialog.reset();
        // doPostExecute with null counts as the failed request the comment above refers to.
        home.doPostExecute(null);
        home.onBackPressed();
        assertEquals("Do you really want to exit?", dialog());

        home.findViewById(R.id.MenuSliLayout_UserImage).performClick();
        // Signed out, the avatar asks to log in; the message ends in a space.
        assertEquals("Please Login ", dialog());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerStandIn.settle();
        // Confirming resets the selected tab, finishes home and starts sign-in.
        assertEquals(0, HomeScreenActvityDrawable._selectedTab);
        assertTrue(home.isFinishing());
        assertEquals(SignIn_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
