// Stand-in for Fabric's crash-reporting setup, not the real SDK: it keeps the kits it is given
// and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	private static Object[] kits;

	public static Fabric with(Context context, Object... kits) {
		Fabric.kits = kits;
		return new Fabric();
	}
}
