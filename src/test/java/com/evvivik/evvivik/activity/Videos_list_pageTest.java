/*
 * Robolectric tests for the video list page and for Video_list_fragment when started as an
 * activity. The tests wait for two rows and check a title and its YouTube thumbnail URL. They feed
 * doPostExecute a 401 status and a null reply to check the toasts. They also check that the
 * fragment's screen has a scroolview and logs a server reply that names a video.
 */
package com.evvivik.evvivik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.fragment.Video_list_fragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Videos_list_pageTest {

    /**
     * Starts ServerStandIn first, then builds the page with a "title" extra and runs it through
     * setup to the resumed state.
     */
    private static Videos_list_page open() throws Exception {
        ServerStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Videos_list_page.class).putExtra("title", "Videos");
        return Robolectric.buildActivity(Videos_list_page.class, intent).setup().get();
    }

    @Test
    public void listsTheApprovedVideosWithTheirThumbnails() throws Exception {
        Videos_list_page videos = open();
        ListView list = (ListView) videos.findViewById(R.id.list_of_videos);
        // The adapter is set only once the reply arrives, so both its presence and its count are
        // polled.
        ServerStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // The row's texts must be exactly the title, so the row shows no other text.
        assertEquals("[Ten cafes in ten minutes]", ServerStandIn.texts(row).toString());
        // The thumbnail goes through Universal Image Loader, and its pending URI must start with
        // the img.youtube.com path for the video.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.image_video))
                .startsWith("http://img.youtube.com/vi/Zr8kT1wN5cY/0.jpg"));
        assertTrue(ServerStandIn.texts(list.getAdapter().getView(0, null, list)).contains("A morning walk through the flower market"));
    }

    @Test
    public void noVideosAndFailuresShowAMessage() throws Exception {
        Videos_list_page videos = open();
        // doPostExecute is called directly: a 401 status gives "No videos found." and a null reply
        // gives the general error toast.
        videos.doPostExecute("{\"status\":\"401\"}");
        assertEquals("No videos found.", ShadowToast.getTextOfLatestToast());
        videos.doPostExecute(null);
        assertEquals("Oops, something went wrong. Try again in a while.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoScreenStartedAsAnActivityShowsItsLayoutAndAsksForTheList() throws Exception {
        ServerStandIn.start();
        Video_list_fragment screen = Robolectric.buildActivity(Video_list_fragment.class).setup().get();
        assertTrue(screen.findViewById(R.id.scroolview) != null);
        // The request is seen here only as a log entry under the serverResponse tag that contains
        // a known video title.
        ServerStandIn.waitFor(() -> ShadowLog.getLogsForTag("serverResponse").stream().anyMatch(l -> l.msg.contains("Ten cafes")));
    }
}
