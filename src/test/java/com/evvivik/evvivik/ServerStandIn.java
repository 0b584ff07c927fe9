package com.evvivik.evvivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test run's host: starts the server stand-in once for the whole run (unless one already
 * listens on its port), waits for the app's requests, and follows the screens the app starts.
 */
public class ServerStandIn {
    public static final int PORT = 18080;

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "" + PORT)
                .redirectErrorStream(true).redirectOutput(new File("target/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("localhost", PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper, as the device would, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Lets the requests in flight end and their replies be handled. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Signs in through the sign-in screen, as a user past the tour would, and returns the home
     * screen it opens. Each e-mail is one user of the server stand-in.
     */
    public static HomeScreenActvityDrawable signIn(String name, String email) throws Exception {
        start();
        final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("forthefirsttime", true).commit();
        SignIn_Activity form = Robolectric.buildActivity(SignIn_Activity.class).setup().get();
        ((EditText) form.findViewById(R.id.signin_user_name)).setText(name);
        ((EditText) form.findViewById(R.id.signin_email)).setText(email);
        form.findViewById(R.id.signin_button).performClick();
        waitFor(() -> preferences.contains("userid"));
        return next(form, HomeScreenActvityDrawable.class);
    }

    /** Taps the home feed's label on the given row and returns the screen it opens. */
    public static <T extends Activity> T openLabel(HomeScreenActvityDrawable home, int row, Class<T> expected) throws InterruptedException {
        final ListView labels = (ListView) home.findViewById(R.id.listView1);
        waitFor(() -> labels.getAdapter() != null);
        labels.getAdapter().getView(row, null, labels).findViewById(R.id.home_screen).performClick();
        return next(home, expected);
    }

    /** Starts the activity the given one asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts that show on the screen, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
