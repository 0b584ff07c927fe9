/*
 * Decides at launch which screen to open, and otherwise runs the sign-in form. onCreate picks the
 * push player id, then routes by two stored preferences: the tour flag first, then the saved user
 * id. A sign-in posts the form as JSON through AsyncoOperationPayload with this activity as the
 * callback, so the reply comes back to doPostExecute on the main thread. doPostExecute saves the
 * user and calls openHome, the same exit a returning user takes.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The launcher. The first run shows the tour; a signed-in user goes straight to the home screen;
 * anyone else signs in with a name and e-mail, which the server turns into a user whose id, name,
 * e-mail and picture are stored in the "Whatsup" preferences. The "id" and "contest_id" extras of
 * a push are handed on to the home screen.
 */
public class SignIn_Activity extends Activity implements ServerCallBack {
    SharedPreferences preferences;
    EditText userName, email;
    /**
     * Sent to the server as player_id; empty when neither the launching intent nor the preferences
     * hold one.
     */
    String playerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        playerId = getIntent().getStringExtra("idplayernotification");
        // The literal text "null" counts as no id, so the stored id is used instead.
        if (playerId == null || playerId.equalsIgnoreCase("null")) {
            playerId = preferences.getString("notificationPlayerId", "");
        }
        if (!preferences.getBoolean("forthefirsttime", false)) {
            // Sign-out clears the tour flag too, and the tour comes back with "null": keep the id.
            preferences.edit().putString("notificationPlayerId", playerId).commit();
            startActivity(new Intent(this, HelpScreens.class));
            finish();
            return;
        }
        // Any non-empty stored id means signed in; doPostExecute is what writes it.
        if (preferences.getString("userid", "").length() > 0) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_sign_in);
        userName = (EditText) findViewById(R.id.signin_user_name);
        email = (EditText) findViewById(R.id.signin_email);
        ButtonRectangle signIn = (ButtonRectangle) findViewById(R.id.signin_button);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        String name = userName.getText().toString().trim();
        String mail = email.getText().toString().trim();
        if (name.length() == 0 || mail.length() == 0) {
            WhatsUpBangaloreUtility.displaySnackBar(this, "Please enter your name and e-mail.");
            return;
        }
        if (!NetworkUtil.getConnectivityStatusBoolen(this)) {
            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
            return;
        }
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("user_name", name);
        body.put("email", mail);
        // May be empty when no id was found; the request still carries the key.
        body.put("player_id", playerId);
        WhatsUpBangaloreUtility.showProgress(this, "Signing in...");
        // The callback is this activity; doPostExecute closes the progress dialog opened just
        // above, on success and on failure.
        new AsyncoOperationPayload(this, new Gson().toJson(body), "POST").execute(getResources().getString(R.string.SignIn));
    }

    private void openHome() {
        Intent home = new Intent(this, HomeScreenActvityDrawable.class);
        // Only extras the launching intent carries are copied, so a plain launch opens the home
        // screen without them.
        for (String key : new String[]{"id", "contest_id"}) {
            if (getIntent().hasExtra(key)) {
                home.putExtra(key, getIntent().getStringExtra(key));
            }
        }
        startActivity(home);
        finish();
    }

    @Override
    public void doPreExecute() {

    }

    @Override
    public void doPostExecute(String response) throws JSONException {
        // Closed first so that every exit below, including a JSONException from unreadable text,
        // leaves no dialog up.
        WhatsUpBangaloreUtility.dismissProgressDialog();
        // A failed request arrives as null; text that isn't JSON throws, and AsyncOperation only
        // logs that, with no message shown.
        JSONObject reply = response == null ? null : new JSONObject(response);
        // The status is compared as text, so a reply of "200" passes; a missing status key throws
        // instead of showing the message.
        if (reply == null || !reply.getString("status").equals("200")) {
            WhatsUpBangaloreUtility.displaySnackBar(this, "Oops, something went wrong. Try again in a while.");
            return;
        }
        JSONObject user = reply.getJSONArray("user_info").getJSONObject(0);
        // commit finishes before openHome runs, so the next launch finds userid and skips this
        // form.
        preferences.edit()
                .putString("userid", user.getString("id"))
                .putString("username", user.getString("user_name"))
                .putString("emailid", user.getString("email"))
                .putString("profileimage", user.getString("profile_image"))
                .putString("notificationPlayerId", playerId)
                .commit();
        openHome();
    }
}
