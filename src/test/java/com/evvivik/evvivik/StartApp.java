package com.evvivik.evvivik;

import android.app.Activity;
import android.content.Intent;

import com.evvivik.evvivik.activity.SignIn_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the application, then the launcher activity, following each
 * screen it opens. Prints the activity in front and the texts on its screen. Run the server
 * stand-in first, then: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ServerStandIn.start();
        Activity front = Robolectric.buildActivity(SignIn_Activity.class).setup().get();
        Intent next;
        while ((next = shadowOf(front).getNextStartedActivity()) != null) {
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        ServerStandIn.settle();
        System.out.println("In front: " + front.getClass().getSimpleName());
        for (String text : ServerStandIn.texts(front.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
