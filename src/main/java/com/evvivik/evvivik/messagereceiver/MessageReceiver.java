/*
 * Receives a push broadcast whose "data" bundle carries a title, an alert text, an isActive flag
 * and a "custom" JSON string. onReceive reads contest_id and article_id from the "a" object inside
 * custom and sets the route code to 9 or 10. When isActive is true it posts a local notification
 * through DisplayNotificationMessageNew; otherwise it saves both ids in the "Whatsup" preferences
 * as store_article_id and store_contest_id. The article_id, contest_id and call_specific_class
 * fields pass the parsed result from onReceive to the display method. If pushnotify is stored,
 * parsing runs only when its value is true; with no stored setting, the else branch runs the same
 * steps.
 */
package com.evvivik.evvivik.messagereceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;

import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    private static final String TAG = "YourNotification";
    Intent resultIntent;
    TaskStackBuilder stackBuilder;
    /**
     * Route code: 9 for a contest, 10 for an article, and 0 after parsing finds neither; it is
     * 9999 before parsing.
     */
    int call_specific_class = 9999;
    public NotificationManager notificationManager;
    /**
     * Ids use the string "null" as their empty value.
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
    public void onReceive(final Context context, Intent intent) {


        Log.d("onesignal","onesignal 2 ");

        SharedPreferences pref = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);



        // A stored pushnotify other than true, in any case, drops the push.
        if(pref.contains("pushnotify")) {


            if (pref.getString("pushnotify", "").equalsIgnoreCase("true")) {

                // A broadcast without a data bundle is ignored.
                Bundle dataBundle = intent.getBundleExtra("data");
                Log.d("reciver", "data : " + dataBundle);


                if (dataBundle != null) {
                    try {
                        Log.d("WhatsUp", "Notificationid: " + dataBundle.getString("id"));
                        Log.d("WhatsUp", "Notification content: " + dataBundle.getString("alert"));
                        Log.d("WhatsUp", "Notification title: " + dataBundle.getString("title"));
                        Log.d("WhatsUp", "Is Your App Active: " + dataBundle.getBoolean("isActive"));
                        // custom must be a JSON object string. A missing or malformed one throws,
                        // and the catch below ends handling of this push.
                        JSONObject customJSON = new JSONObject(dataBundle.getString("custom"));

                        if (customJSON.has("a")) {
                            Log.d("Jordan", "customJSON :  " + customJSON.toString());
                            // Both ids can be present. article_id is read second, so the route
                            // code ends as 10 while contest_id keeps its value.
                            if (customJSON.getJSONObject("a").has("contest_id")) {
                                contest_id = customJSON.getJSONObject("a").getString("contest_id");


                                SharedPreferences pref_winner = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_winner = pref_winner.edit();
                                // The alert text is saved as the contest message before the
                                // app-state check, so it is stored whether or not a notification
                                // is posted.
                                editor_winner.putString("contestwinneressage", dataBundle.getString("alert"));
                                editor_winner.commit();


                                call_specific_class = 9;
                            }
                            if (customJSON.getJSONObject("a").has("article_id")) {
                                article_id = customJSON.getJSONObject("a").getString("article_id");
                                call_specific_class = 10;
                            }

                        }
                        // The i value is only logged.
                        if (customJSON.has("i")) {
                            Log.d("customjson", "customjson : " + customJSON.getString("i"));

                        }
                        // With neither id found, the route code becomes 0 and article_id is reset
                        // to "null". contest_id needs no reset, because finding it sets the code
                        // to 9.
                        if (call_specific_class != 9 && call_specific_class != 10) {
                            article_id = "null";
                            call_specific_class = 0;
                        }

                        Log.d("notifycheck", "app state :" + dataBundle.getBoolean("isActive"));
                        // isActive picks the path: true posts a notification now, and false only
                        // records the ids in preferences.
                        if (dataBundle.getBoolean("isActive")) {
                            // A signed-out user gets no notification whenever a contest id is set,
                            // even alongside an article id. This check is stricter than the one
                            // inside the display method.
                            if (pref.getString("username", "").equalsIgnoreCase("") && !contest_id.equalsIgnoreCase("null")) {

                                Log.d("notifycheck", " null  :");
                            } else {
                                Log.d("notifycheck", " display  :");
                                DisplayNotificationMessageNew(context, dataBundle.getString("title"),
                                        dataBundle.getString("alert"), call_specific_class);
                            }

                        } else {

                            SharedPreferences pref_set = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref_set.edit();
                            // Both ids are written, "null" ones included, so values stored by an
                            // earlier push are overwritten.
                            editor.putString("store_article_id", article_id);
                            editor.putString("store_contest_id", contest_id);
                            editor.commit();


                            Log.d("notifycheck", "artical reciver : " + article_id);
                            Log.d("notifycheck", "contest reciver : " + contest_id);

                        }


                    } catch (Throwable t) {
                        t.printStackTrace();
                    }


                }



            }
        }
        else {


            // These are the same steps as the branch above, run when no pushnotify setting has
            // been stored.
            Bundle dataBundle = intent.getBundleExtra("data");

            Log.d("reciver", "data : " + dataBundle);


            if (dataBundle != null) {
                try {


                    Log.d("WhatsUp", "Notificationid: " + dataBundle.getString("id"));

                    Log.d("WhatsUp", "Notification content: " + dataBundle.getString("alert"));

                    Log.d("WhatsUp", "Notification title: " + dataBundle.getString("title"));

                    Log.d("WhatsUp", "Is Your App Active: " + dataBundle.getBoolean("isActive"));
                    // As above, a missing custom string throws here and the catch at the end drops
                    // the push.
                    JSONObject customJSON = new JSONObject(dataBundle.getString("custom"));

                    if (customJSON.has("a")) {
                        Log.d("Jordan", "customJSON :  " + customJSON.toString());
                        if (customJSON.getJSONObject("a").has("contest_id")) {
                            contest_id = customJSON.getJSONObject("a").getString("contest_id");



                            SharedPreferences pref_winner = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor_winner = pref_winner.edit();
                            editor_winner.putString("contestwinneressage", dataBundle.getString("alert"));
                            editor_winner.commit();


                            call_specific_class = 9;
                        }
                        if (customJSON.getJSONObject("a").has("article_id")) {
                            article_id = customJSON.getJSONObject("a").getString("article_id");
                            call_specific_class = 10;
                        }

                    }
                    if (customJSON.has("i")) {
                        Log.d("customjson", "customjson : " + customJSON.getString("i"));

                    }
                    // This is the same fallback as above: route code 0 and article_id "null" when
                    // no id was found.
                    if (call_specific_class != 9 && call_specific_class != 10) {
                        article_id = "null";
                        call_specific_class = 0;
                    }

                    Log.d("notifycheck", "app state :" + dataBundle.getBoolean("isActive"));
                    if (dataBundle.getBoolean("isActive")) {
                        if (pref.getString("username", "").equalsIgnoreCase("") && !contest_id.equalsIgnoreCase("null")) {

                            Log.d("notifycheck", " null  :");
                        } else {
                            Log.d("notifycheck", " display  :");
                            DisplayNotificationMessageNew(context, dataBundle.getString("title"),
                                    dataBundle.getString("alert"), call_specific_class);
                        }

                    } else {

                        // When the app is not active, the ids are stored and nothing is posted.
                        SharedPreferences pref_set = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref_set.edit();
                        editor.putString("store_article_id", article_id);
                        editor.putString("store_contest_id", contest_id);
                        editor.commit();


                        Log.d("notifycheck", "artical reciver : " + article_id);
                        Log.d("notifycheck", "contest reciver : " + contest_id);

                    }


                } catch (Throwable t) {
                    t.printStackTrace();
                }


            }

        }
    }

    /**
     * With a username the tap opens the home screen with both ids and the message, otherwise the
     * sign-in screen. If signed in with both ids "null", the tap opens the home screen with no
     * extras.
     */
    private void DisplayNotificationMessageNew(Context context, String MessageName, String Message, int specific_class) {

        final SharedPreferences pref = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        String token = pref.getString("username", "");

        if (!token.equalsIgnoreCase("")) {
            if (!article_id.equalsIgnoreCase("null") || !contest_id.equalsIgnoreCase("null")) {


                // When both ids are set, the contest check runs second, so the tab and route code
                // end at 9 even though onReceive chose 10.
                if (!article_id.equalsIgnoreCase("null")) {
                    HomeScreenActvityDrawable._selectedTab = 10;
                    call_specific_class = 10;
                }
                if (!contest_id.equalsIgnoreCase("null")) {
                    HomeScreenActvityDrawable._selectedTab = 9;
                    call_specific_class = 9;
                }

                notificationIntent = new Intent(context, HomeScreenActvityDrawable.class);
                notificationIntent.putExtra("id", article_id);
                notificationIntent.putExtra("contest_id", contest_id);
                notificationIntent.putExtra("Message",Message);
                Log.d("winnermessage","in message reciver    : "+Message);
                // The route code sent is the field recomputed just above; for example, contest 7
                // alone gives specific_class 9 with id "null".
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
        // For a signed-out user a contest alone posts nothing. An article id, or both ids "null",
        // still posts a notification that opens sign-in.
        if (token.equalsIgnoreCase("") && (!contest_id.equalsIgnoreCase("null") && article_id.equalsIgnoreCase("null"))) {
            Log.d("notifycheck", "null reciver : " + contest_id + article_id);
        } else {
            // The request code notificationCount stays 0 in this class, so FLAG_CANCEL_CURRENT
            // cancels the previous tap intent while the fixed tag and id replace the previous
            // notification.
            PendingIntent pIntent = PendingIntent.getActivity(context, notificationCount, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notification = new Notification.Builder(context)
                    .setContentTitle(MessageName)
                    .setContentText(Message)
                    .setSmallIcon(R.mipmap.whatsup_icon_option_2)
                    .setContentIntent(pIntent).build();
            notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Auto-cancel clears the notification when it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(TAG, NOTIFICATION_ID, notification);
        }
    }
}
