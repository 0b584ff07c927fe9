// Stand-in for the OneSignal SDK's opened-notification result, not the real one: the tapped
// notification's payload as the app reads it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
	public OSNotification notification = new OSNotification();

	public static class OSNotification {
		public OSNotificationPayload payload = new OSNotificationPayload();
	}

	public static class OSNotificationPayload {
		public JSONObject additionalData;
		public String title;
		public String sound;
	}
}
