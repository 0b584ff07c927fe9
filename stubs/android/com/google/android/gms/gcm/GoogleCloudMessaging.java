// Stand-in for Google Cloud Messaging, not the real library: the app only declares fields of
// this type.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
}
