// Stand-in for the OneSignal push service SDK, not the real one: it keeps the handler the app
// passes to init, hands idsAvailable a player id made once per install, and records the display,
// sound and vibrate settings. No push service is reached.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

	public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

	public interface NotificationOpenedHandler {
		void notificationOpened(OSNotificationOpenResult result);
	}

	public interface IdsAvailableHandler {
		void idsAvailable(String userId, String registrationId);
	}

	static Context appContext;
	static NotificationOpenedHandler notificationOpenedHandler;
	static OSInFocusDisplayOption inFocusDisplaying = OSInFocusDisplayOption.InAppAlert;
	static boolean sound = true;
	static boolean vibrate = true;

	public static void init(Context context, String googleProjectNumber, String appId, NotificationOpenedHandler handler) {
		appContext = context.getApplicationContext();
		notificationOpenedHandler = handler;
	}

	public static void setInFocusDisplaying(OSInFocusDisplayOption option) {
		inFocusDisplaying = option;
	}

	public static void enableSound(boolean enable) {
		sound = enable;
	}

	public static void enableVibrate(boolean enable) {
		vibrate = enable;
	}

	public static void idsAvailable(IdsAvailableHandler handler) {
		SharedPreferences preferences = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
		String playerId = preferences.getString("player_id", null);
		if (playerId == null) {
			playerId = UUID.randomUUID().toString();
			preferences.edit().putString("player_id", playerId).commit();
		}
		handler.idsAvailable(playerId, "local-" + playerId);
	}
}
