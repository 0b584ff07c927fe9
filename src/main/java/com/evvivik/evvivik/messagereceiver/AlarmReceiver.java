/*
 * Turns an alarm broadcast about an upcoming event into a reminder notification saying the event
 * starts in one hour. onReceive reads the article id and event name from the intent extras, checks
 * the "Whatsup" preferences for a signed-in user and the push setting, and then calls
 * DisplayNotificationMessageNew01 with the finished text. That method builds the notification, and
 * a tap on it opens the home screen on top of its parent stack with the article id as the "id"
 * extra.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The fields carry state between the two methods. article_id keeps its earlier value, null on
     * a new instance, when the intent has no "article_id" extra.
     */
    String article_id;
    String title_of_event;
    Intent resultIntent;
    TaskStackBuilder stackBuilder;
    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent.hasExtra("article_id")) {
            article_id = intent.getStringExtra("article_id");
        }
        if(intent.hasExtra("article_name"))
        {
            // A name equal to "null", in any case, counts as no name.
            if(!intent.getStringExtra("article_name").equalsIgnoreCase("null"))
            {
                // The name is quoted with padding, so the name Jazz Night gives the text Event '
                // Jazz Night ' happening in one hour.
                title_of_event="\' "+intent.getStringExtra("article_name")+" \'";
            }
            else {
                // With no name the text reads Event  happening in one hour., with two spaces.
                title_of_event="";
            }

        }

        else {
            title_of_event="";
        }

        Log.d("check_data", "article_id : " + article_id + "title "+title_of_event);

        SharedPreferences pref = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        // Only a signed-in user, seen as a non-empty stored username, gets a reminder.
        if (!pref.getString("username", "").equalsIgnoreCase("")) {
            // No stored pushnotify setting counts as on. Once the setting is stored, only the
            // value true, in any case, shows the reminder.
            if (pref.contains("pushnotify")) {
                Log.d("pushnotify", "notification : " + pref.getString("pushnotify", " "));
                if (pref.getString("pushnotify", " ").equalsIgnoreCase("true")) {

                    DisplayNotificationMessageNew01(context, "Whatsup-Guides",
                            "Event "+title_of_event+" happening in one hour.");
                }
            } else {

                DisplayNotificationMessageNew01(context, "Whatsup-Guides",
                        "Event "+title_of_event+" happening in one hour.");
                }
        }
    }


    private void DisplayNotificationMessageNew01(Context context, String MessageName, String Message)
    {
        Log.d("Notification", "Notification");
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        int color = context.getResources().getColor(R.color.lightGreen);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setColor(color);




        mBuilder.setContentTitle(MessageName);
        mBuilder.setContentText(Message);
        mBuilder.setTicker("New Message");


        mBuilder.setSmallIcon(R.mipmap.notification);
        mBuilder.setColor(color);

        SharedPreferences pref = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

        // Sound plays unless this setting has been stored as false.
        if (pref.getBoolean("In_App_SoundscheckBox", true)) {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(alarmSound);
        }

        mBuilder.setAutoCancel(true);

        // The home screen's static tab selector is set to 10 when the reminder is posted, not when
        // it is tapped.
        HomeScreenActvityDrawable._selectedTab = 10;
        String token = pref.getString("username", "");


        resultIntent = new Intent(context, HomeScreenActvityDrawable.class);

        resultIntent.putExtra("id", article_id);

        stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeScreenActvityDrawable.class);

        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder and
        // overwrites its extras, so a tap opens the most recent article id.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager_alarm =
                (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);


        Calendar calendarForNotifications = Calendar.getInstance();

        int NOTIFICATION_ID = calendarForNotifications.get(Calendar.MILLISECOND);

        // The fixed id 1 makes each reminder replace the previous one still shown.
        mNotificationManager_alarm.notify(1, mBuilder.build());
        Log.d("Notification", "Notification last line");
    }


}
