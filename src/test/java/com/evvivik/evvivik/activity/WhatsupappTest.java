/*
 * One Robolectric test that the application object created by the runner sets up crash reporting
 * and push. It checks that the object stored itself in Whatsupapp.mInstance and registered
 * Crashlytics as Fabric's first kit. It also checks OneSignal's opened handler and in-focus
 * display option, and that OneSignal's player_id was copied into the "Whatsup" preferences as
 * notificationPlayerId.
 */
package com.evvivik.evvivik.activity;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.evvivik.evvivik.messagereceiver.ExampleNotificationOpenedHandler;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WhatsupappTest {
    @Test
    public void appStartSetsUpCrashReportingAndPushAndStoresThePlayerId() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, Whatsupapp.mInstance);
        // Fabric's kits array and OneSignal's settings are static fields read through
        // ReflectionHelpers.
        assertTrue(((Object[]) ReflectionHelpers.getStaticField(Fabric.class, "kits"))[0] instanceof Crashlytics);
        assertTrue(ReflectionHelpers.getStaticField(OneSignal.class, "notificationOpenedHandler") instanceof ExampleNotificationOpenedHandler);
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, ReflectionHelpers.getStaticField(OneSignal.class, "inFocusDisplaying"));
        String playerId = app.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).getString("player_id", null);
        // player_id must exist before the comparison, so a missing id cannot match an empty stored
        // value.
        assertNotNull(playerId);
        assertEquals(playerId, app.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).getString("notificationPlayerId", ""));
    }
}
