/*
 * Application start-up: sets up Crashlytics crash reporting through Fabric, then OneSignal push
 * notifications, then keeps a static reference to itself in mInstance. The OneSignal project
 * number and key come from string resources, and opened notifications go to
 * ExampleNotificationOpenedHandler.
 */
package com.evvivik.evvivik.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.messagereceiver.ExampleNotificationOpenedHandler;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import io.fabric.sdk.android.Fabric;

public class Whatsupapp extends Application {

    public static Whatsupapp mInstance;
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        //one signal

        OneSignal.init(this, getResources().getString(R.string.googleproj_num), getResources().getString(R.string.onesignal_key), new ExampleNotificationOpenedHandler());
        mInstance = this;

        // Notifications arriving while the app is in front go to the notification tray, with sound
        // and vibration.
        OneSignal.setInFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        OneSignal.enableSound(true);
        OneSignal.enableVibrate(true);

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                Log.d("userid", userId);
                // The OneSignal user id is saved as "notificationPlayerId" in the private
                // "Whatsup" preferences.
                SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("notificationPlayerId", userId);
                editor.commit();

                // Only the literal text "null" as the registration id triggers the alert asking
                // the user to restart the app; an actual null does not.
                if (registrationId != null && registrationId.equalsIgnoreCase("null")) {
                    WhatsUpBangaloreUtility.displayMessageAlert("Please close the application and open again.", getApplicationContext());
                }
            }
        });

    }

}
