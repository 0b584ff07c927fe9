/*
 * Drives the article detail screen under Robolectric, reaching it through the home feed's category
 * list and checking its text, web content, image, dial, share, review, like, bookmark and back
 * actions. The helpers chain together: page opens a category and then an article through the feed
 * test's static helpers, tap clicks an action and waits for its toast, and share clicks Share and
 * waits for the send intent. Tests that sign in get working actions. The signed-out test expects
 * each of the four actions to raise a login dialog that leads to SignIn_Activity.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.evvivik.evvivik.fragment.ArticleNewListFragmentNewTest.home;
import static com.evvivik.evvivik.fragment.ArticleNewListFragmentNewTest.open;
import static com.evvivik.evvivik.fragment.ArticleNewListFragmentNewTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Article_detail_acivity_updated_oneTest {

    /**
     * Opens the category on the home screen, then the article at the given zero-based position in
     * that category's list.
     */
    private static Article_detail_acivity_updated_one page(HomeScreenActvityDrawable home, String category, int position) throws Exception {
        return open(home, openCategory(home, category), position);
    }

    /**
     * Returns the drawable resource id the ImageView's drawable was created from, read from
     * Robolectric's drawable shadow, so tests can compare it with R.mipmap constants.
     */
    private static int icon(Activity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps an action and waits for the server's answer to show. */
    public static void tap(Activity page, int id, String message) throws Exception {
        page.findViewById(id).performClick();
        // Waits until the latest toast equals the expected text, which is how the reply to the
        // action is detected.
        ServerStandIn.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageShowsTheArticleCallsSharesAndLeaves() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Anil", "anil.page@example.com");
        Article_detail_acivity_updated_one page = page(home, "RESTAURANTS", 0);
        List<String> texts = ServerStandIn.texts(page.getWindow().getDecorView());
        // containsAll ignores order and extra texts; passing the whole list as the failure message
        // shows everything on screen when one text is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("RESTAURANTS", "The Dosa House: breakfast done right",
                "MUST TRY", "EDITOR'S PICK", "Recommended", "12th Main, Indiranagar", "Timings", "7 AM - 11 AM", "call", "+918041110001", "Bookmark")));
        // The article body goes into the WebView through loadDataWithBaseURL, so its HTML is read
        // back from the shadow.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.detail_html_content)).getLastLoadDataWithBaseURL().data.contains("Crisp ghee dosas"));
        // Image loading is asynchronous; the view holds a RoundedDrawable only once the loader has
        // displayed the bitmap through RoundedBitmapDisplayer.
        ServerStandIn.waitFor(() -> ((ImageView) page.findViewById(R.id.eventsCategoriesListRow)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        page.findViewById(R.id.text1_layout3).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // Action and data are joined so that one assertion reports both on failure.
        assertEquals(Intent.ACTION_DIAL + " tel:+918041110001", dial.getAction() + " " + dial.getDataString());
        assertTrue(share(page).contains("' The Dosa House: breakfast done right '"));

        page.findViewById(R.id.Review3).performClick();
        // Submitting the review dialog with nothing typed must raise an alert instead of posting.
        ShadowDialog.getLatestDialog().findViewById(R.id.Riview).performClick();
        // The expected message ends with a space and must match exactly.
        assertEquals("Review cannot be empty ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The back control in the header finishes the activity.
        page.findViewById(R.id.menu_btnrelativelayout1).performClick();
        assertTrue(page.isFinishing());
    }

    /** Taps Share and returns the text it hands on. */
    private static String share(Activity page) throws Exception {
        page.findViewById(R.id.share3).performClick();
        // The share intent starts after asynchronous work; peek leaves it queued so
        // getNextStartedActivity below still returns it.
        ServerStandIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareOfAnArticleWithoutAnImageSharesItsTitle() throws Exception {
        ServerStandIn.signIn("Dev", "dev.page@example.com");
        ArticlesPojo article = new ArticlesPojo();
        article.setNameofarticale("Sunrise at Nandi Hills");
        // No image is set on this article, so the shared text has only the title to go on.
        article.setYellowlabel("");
        // Built straight from an intent rather than through the feed, so the screen sees only what
        // these extras carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article_detail_acivity_updated_one.class)
                .putExtra("newsdetails", article).putExtra("categoryname", "SIGHTSEEING");
        assertTrue(share(Robolectric.buildActivity(Article_detail_acivity_updated_one.class, intent).setup().get())
                .contains("' Sunrise at Nandi Hills '"));
    }

    @Test
    public void likeAndBookmarkStayForTheNextVisitAndBookmarkTurnsOff() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Bela", "bela.page@example.com");
        Article_detail_acivity_updated_one page = page(home, "PUBS & NIGHTLIFE", 1);
        // Before liking, the heart icon is the plain one.
        assertEquals(R.mipmap.heart, icon(page, R.id.like));
        tap(page, R.id.Like3, "Thank You for liking the Article");
        tap(page, R.id.Bookmark3, "This Article is now added to your bookmarks.");
        // Leaving and reopening the same article checks that like and bookmark state carry over to
        // a new screen instance.
        page.onBackPressed();

        page = page(home, "PUBS & NIGHTLIFE", 1);
        assertEquals(R.mipmap.heart_orenge, icon(page, R.id.like));
        assertEquals(R.mipmap.bookmark_orange, icon(page, R.id.bookmark));
        // A second bookmark tap removes the bookmark and resets the icon.
        tap(page, R.id.Bookmark3, "This Article is now removed from your bookmarks.");
        assertEquals(R.mipmap.bookmark, icon(page, R.id.bookmark));
    }

    @Test
    public void everyActionAsksASignedOutUserToSignIn() throws Exception {
        // A home screen with no sign-in, so every action below meets the login prompt.
        HomeScreenActvityDrawable home = home();
        Article_detail_acivity_updated_one page = page(home, "SHOPPING", 0);
        for (int id : new int[]{R.id.Like3, R.id.Bookmark3, R.id.Review3, R.id.share3}) {
            page.findViewById(id).performClick();
            AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please Login", shadowOf(login).getMessage());
            // The positive button leads to sign-in; the main looper must idle so its click work
            // runs before the started intent is read.
            login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so the next loop pass sees only the one
            // its own action started.
            assertEquals(SignIn_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
