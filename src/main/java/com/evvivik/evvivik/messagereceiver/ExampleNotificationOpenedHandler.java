/*
 * Handles a tap on a OneSignal push and sends the user into the app. notificationOpened reads the
 * payload's additional data, where an article_id is checked before a contest_id. The chosen id is
 * saved in the "Whatsup" preferences as store_article_id or store_contest_id, with the other saved
 * as "null". The home screen is then started through the context in Whatsupapp.mInstance.
 * DisplayNotificationMessageNew builds and posts a local notification from the article_id and
 * contest_id fields, which notificationOpened may set, so those fields carry state between the two
 * methods.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.activity.Whatsupapp;

import org.json.JSONException;
import org.json.JSONObject;

public class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private static final String TAG = "YourNotification";
    Intent resultIntent;
    TaskStackBuilder stackBuilder;
    /**
     * Route code: 10 for an article, 9 for a contest, 0 when the article id is "null"; it stays
     * 9999 until one is chosen.
     */
    int call_specific_class = 9999;
    public NotificationManager notificationManager;
    /**
     * Ids use the string "null", not Java null, as their empty value, and every check compares
     * against it ignoring case.
     */
    String article_id = "null";
    String contest_id = "null";
    int position_get = 0;
    private Notification notification;
    private static final int NOTIFICATION_ID = 101;
    static int notificationCount = 0;
    GoogleCloudMessaging gcm;
    Context context;

    String Notificationid;
    Intent notificationIntent;


    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        JSONObject dataBundle = result.notification.payload.additionalData;
        // A push without additional data is read as one without ids, so it routes nowhere.
        if (dataBundle == null) {
            dataBundle = new JSONObject();
        }
        Log.d("dataBundleyay", "" + dataBundle);

        try {

            // getString throws when contest_id is absent, as it is for every article push. The
            // catch keeps this log line from stopping the routing below.
            Log.d("dataBundle", "contest id : " + dataBundle.getString("contest_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The title and sound are only logged.
        String title = result.notification.payload.title;
        String sound = result.notification.payload.sound;
        Log.d("dataBundlenew", "" + title);
        Log.d("dataBundlenew", "sound : " + sound);

        try {
            // article_id is checked first, so a payload with both keys goes to the article and
            // never stores its contest id.
            if (dataBundle.has("article_id")) {
                if (!dataBundle.getString("article_id").equalsIgnoreCase("null")) {
                    Log.d("jordan", "@ condition article");
                    article_id = dataBundle.getString("article_id");

                    SharedPreferences pref = Whatsupapp.mInstance.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // Writing "null" for the contest clears one stored by an earlier push, so only
                    // this article remains stored.
                    editor.putString("store_article_id", article_id);
                    editor.putString("store_contest_id", "null");
                    editor.commit();

                    call_specific_class = 10;
                    Intent notificationIntent = new Intent(Whatsupapp.mInstance, HomeScreenActvityDrawable.class);
                    // Android requires NEW_TASK to start an activity from a non-activity context.
                    // CLEAR_TOP finishes the activities above an existing home screen instead of
                    // stacking a new one.
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The home screen opens the stored id; an id extra as well would open it twice.
                    notificationIntent.putExtra("contest_id", "null");

                    Whatsupapp.mInstance.startActivity(notificationIntent);
                } else {
                    // A literal "null" article id opens the home screen with no extras and stores
                    // nothing.
                    Log.d("ahah", "dhdhh");

                    call_specific_class = 0;
                    Intent notificationIntent = new Intent(Whatsupapp.mInstance, HomeScreenActvityDrawable.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Whatsupapp.mInstance.startActivity(notificationIntent);

                }
            } else if (dataBundle.has("contest_id")) {
                // A literal "null" contest id ends here with no screen opened.
                if (!dataBundle.getString("contest_id").equalsIgnoreCase("null")) {
                    Log.d("jordan", "@ condition contest");
                    Log.d("jordan", "after condition contest_id" + dataBundle.getString("contest_id"));

                    contest_id = dataBundle.getString("contest_id");

                    SharedPreferences pref = Whatsupapp.mInstance.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // getString throws if extradata is absent, so the JSONException skips both the
                    // commit and the screen start below.
                    editor.putString("contestwinneressage", dataBundle.getString("extradata"));
                    editor.putString("store_article_id", "null");
                    editor.putString("store_contest_id", contest_id);
                    editor.commit();


                    call_specific_class = 9;

                    Intent notificationIntent = new Intent(Whatsupapp.mInstance, HomeScreenActvityDrawable.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationIntent.putExtra("id", "null");
                    Whatsupapp.mInstance.startActivity(notificationIntent);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tap target and posts the notification. With a username it targets the home
     * screen, otherwise the sign-in screen. If signed in with both ids "null", it targets the
     * home screen without extras.
     */
    private void DisplayNotificationMessageNew(Context context, String MessageName, String Message, int specific_class) {

        final SharedPreferences pref = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        String token = pref.getString("username", "");

        if (!token.equalsIgnoreCase("")) {
            if (!article_id.equalsIgnoreCase("null") || !contest_id.equalsIgnoreCase("null")) {


                // With both ids set, the contest check runs second and wins, leaving both the tab
                // and the route code at 9.
                if (!article_id.equalsIgnoreCase("null")) {
                    HomeScreenActvityDrawable._selectedTab = 10;
                    call_specific_class = 10;
                }
                if (!contest_id.equalsIgnoreCase("null")) {
                    HomeScreenActvityDrawable._selectedTab = 9;
                    call_specific_class = 9;
                }

                notificationIntent = new Intent(context, HomeScreenActvityDrawable.class);
                // For article 42 alone the extras are id 42, contest_id null and specific_class
                // 10.
                notificationIntent.putExtra("id", article_id);
                notificationIntent.putExtra("contest_id", contest_id);
                notificationIntent.putExtra("Message", Message);
                Log.d("winnermessage", "in message reciver    : " + Message);
                notificationIntent.putExtra("specific_class", call_specific_class);

            } else {
                notificationIntent = new Intent(context, HomeScreenActvityDrawable.class);
            }

        } else {
            notificationIntent = new Intent(context, SignIn_Activity.class);
            notificationIntent.putExtra("id", article_id);
            notificationIntent.putExtra("contest_id", contest_id);
        }

        Log.d("notifycheck", "null reciver : " + contest_id + article_id);
        // A signed-out user gets nothing for a contest alone. That user is still notified, with a
        // tap that opens sign-in, when an article id is set or both ids are "null".
        if (token.equalsIgnoreCase("") && (!contest_id.equalsIgnoreCase("null") && article_id.equalsIgnoreCase("null"))) {
            Log.d("notifycheck", "null reciver : " + contest_id + article_id);
        } else {
            // The request code stays 0 in this class, so FLAG_CANCEL_CURRENT cancels the previous
            // tap intent. The fixed NOTIFICATION_ID replaces the previous notification at the same
            // time.
            PendingIntent pIntent = PendingIntent.getActivity(context, notificationCount, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification = new Notification.Builder(context)
                    .setContentTitle(MessageName)
                    .setContentText(Message)
                    .setSmallIcon(R.mipmap.whatsup_icon_option_2)
                    .setContentIntent(pIntent).build();
            notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Auto-cancel removes the notification once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(TAG, NOTIFICATION_ID, notification);
        }
    }
}
