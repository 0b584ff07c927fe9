/*
 * Covers the feedback screen: opened from the home drawer's write-here entry and sent
 * successfully, then refused for an empty field, refused by the server for the user id "nobody",
 * and closed by cancel. Sending needs both subject and report text; a missing field is reported by
 * a toast, the server's answer by an alert dialog.
 */
package com.evvivik.evvivik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Feedback_Report_ActivityTest {

    @Test
    public void writeHereFromTheDrawerPostsTheFeedback() throws Exception {
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Meera", "meera.feedback@example.com");
        ListView drawer = (ListView) home.findViewById(R.id.ExpListView);
        // Waits until the drawer holds more than one entry, meaning the categories have loaded.
        ServerStandIn.waitFor(() -> drawer.getAdapter().getCount() > 1);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (ServerStandIn.texts(drawer.getAdapter().getView(i, null, drawer)).contains("YOU & BANGALORE : WRITE HERE!")) {
                // performItemClick runs the drawer's item listener as a tap would, which starts
                // the feedback activity.
                drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
            }
        }
        Feedback_Report_Activity feedback = ServerStandIn.next(home, Feedback_Report_Activity.class);
        ((EditText) feedback.findViewById(R.id.feedback_subject)).setText("Parking");
        ((EditText) feedback.findViewById(R.id.feedbackreport)).setText("Please list parking near each venue.");
        feedback.findViewById(R.id.Sendfeedback).performClick();
        ServerStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Thank you for your feedback."
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The thank-you dialog keeps the screen open until its button is pressed.
        assertFalse(feedback.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing follows the button press, so the test waits for it.
        ServerStandIn.waitFor(feedback::isFinishing);
    }

    @Test
    public void anEmptyFieldOrARefusalShowsAMessageAndCancelCloses() throws Exception {
        // Starts the server without signing in; the user id is set by hand below.
        ServerStandIn.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", 0).edit().putString("userid", "nobody").commit();
        Feedback_Report_Activity feedback = Robolectric.buildActivity(Feedback_Report_Activity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_subject)).setText("Parking");
        feedback.findViewById(R.id.Sendfeedback).performClick();
        // settle lets pending work run, so the missing dialog below is not just a reply still on
        // its way.
        ServerStandIn.settle();
        assertEquals("Please fill the fields and try again.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) feedback.findViewById(R.id.feedbackreport)).setText("More parking, please.");
        feedback.findViewById(R.id.Sendfeedback).performClick();
        ServerStandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With this user id the send is refused, and the screen asks to try again.
        assertEquals("Please try again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        feedback.findViewById(R.id.Sendfeedback_cancel).performClick();
        // Cancel finishes the screen at once, with no waiting.
        assertTrue(feedback.isFinishing());
    }
}
