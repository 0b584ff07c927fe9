/*
 * One Robolectric test follows an event reminder through its whole cycle. Setting the reminder
 * from the event page schedules a single alarm for ten in the morning, three days from today. The
 * alarm's broadcast is checked to resolve to AlarmReceiver and is then delivered to it directly.
 * The notification it posts opens the home activity, which in turn opens the event page, where the
 * test writes a review and turns the reminder off. The @After hook resets the static selected tab.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.ServerStandIn;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.evvivik.evvivik.activity.Article_detail_acivity_updated_oneTest.tap;
import static com.evvivik.evvivik.fragment.ArticleNewListFragmentNewTest.open;
import static com.evvivik.evvivik.fragment.ArticleNewListFragmentNewTest.openCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @After
    public void backToTheHomeTab() {
        // _selectedTab is static, so without this reset a tab chosen here would carry into the
        // next test in the same process.
        HomeScreenActvityDrawable._selectedTab = 0;
    }

    @Test
    public void reminderComesAnHourBeforeTheEventAndOpensItsPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HomeScreenActvityDrawable home = ServerStandIn.signIn("Zubin Alarm", "zubin.alarm@example.com");
        // Opens the item at position 1 of the EVENTS list, whose page offers Notify.
        Article_detail_acivity_updated_one page = open(home, openCategory(home, "EVENTS"), 1);
        assertTrue(ServerStandIn.texts(page.getWindow().getDecorView()).contains("Notify"));
        tap(page, R.id.Bookmark3, "We've set a reminder for this event.");
        page.onBackPressed();

        openCategory(home, "EVENTS");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must be scheduled for the one reminder.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The expected trigger is ten in the morning three days from today, in the device's time
        // zone, in epoch milliseconds. The 2000 ms delta allows for time passing while the test
        // runs.
        long tenOClock = LocalDate.now().plusDays(3).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(tenOClock, alarm.getTriggerAtMs(), 2000);

        // Android hands the alarm's broadcast to the receiver its filter resolves to; Robolectric's
        // manifest receivers drop filter categories, so the test delivers it there.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // This checks that the manifest does route the saved intent to AlarmReceiver before
        // onReceive is called by hand.
        assertEquals(AlarmReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name);
        new AlarmReceiver().onReceive(app, fired);
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification text wraps the event title in quotes with spaces inside them.
        assertEquals("Event ' Street food festival at the grounds ' happening in one hour.", reminder.extras.getString(Notification.EXTRA_TEXT));
        reminder.contentIntent.send();
        HomeScreenActvityDrawable landing = ServerStandIn.next(home, HomeScreenActvityDrawable.class);
        // The landing home activity starts the event page by itself, so the test waits for that
        // start before taking it.
        ServerStandIn.waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        page = ServerStandIn.next(landing, Article_detail_acivity_updated_one.class);
        assertTrue(ServerStandIn.texts(page.getWindow().getDecorView()).contains("Street food festival at the grounds"));

        page.findViewById(R.id.Review3).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.userInput_edittextfiled)).setText("Great stalls");
        ShadowDialog.getLatestDialog().findViewById(R.id.Riview).performClick();
        // The wait ends on either a success toast or one mentioning "later", and the assertion
        // then tells the two apart.
        ServerStandIn.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("review") || ShadowToast.getTextOfLatestToast().contains("later"));
        assertEquals("Thank you for writing a review !", ShadowToast.getTextOfLatestToast());
        // A second tap on the reminder button turns the reminder off.
        tap(page, R.id.Bookmark3, "We've turned off the reminder for this event.");
        page.onBackPressed();
        ServerStandIn.next(page, HomeScreenActvityDrawable.class);
    }
}
