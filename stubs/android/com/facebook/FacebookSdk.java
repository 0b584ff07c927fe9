// Stand-in for the Facebook SDK, not the real one: sign-in services are not rebuilt here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context;
	}
}
