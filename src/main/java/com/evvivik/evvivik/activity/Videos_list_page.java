/*
 * Shows a list of approved videos fetched from the server, under a title passed in by the starting
 * Intent. onCreate binds the views, applies the title and its font, then starts a GET request
 * through AsyncOperation, with this activity as its ServerCallBack, for the video-list address
 * held in string resources. The response comes back through doPostExecute, which hands non-null
 * text to parseResponce. That branches on the JSON "status" value, and for "200" parseEventarray
 * turns approved entries of "video_info" into Video_pojo items shown by VedioListAdapter. Tapping
 * the menu button closes the screen.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.VedioListAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.network.AsyncOperation;
import com.evvivik.evvivik.pojo.Video_pojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Videos_list_page extends Activity implements ServerCallBack, View.OnClickListener {
    public static String TAG = "Videos_list_page";

    ListView list_of_videos;
    RelativeLayout menu_btnrelativelayout;
    TextView textView_title;
    int selectedPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_of_videos);
        // init must run first, because intent_data writes into textView_title, which init looks
        // up.
        init();
        intent_data();
        getEventFromServer();
    }

    private void intent_data() {
        Intent intent = getIntent();
        // The starting Intent must carry an extras bundle; its "title" string becomes the header
        // text.
        String title = intent.getExtras().getString("title");
        textView_title.setText(title);
        Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
        textView_title.setTypeface(tf);
    }

    private void getEventFromServer() {
        Log.d(TAG, "getEventFromServer");
        SendDataToServer(getResources().getString(R.string.videolist), "GET");
    }

    /**
     * Starts the request only when NetworkUtil reports a connection. When offline, it clears any
     * progress dialog and shows the no-internet snackbar instead.
     */
    private void SendDataToServer(String APIUrl, String connectionGet) {
        Log.d(TAG, "SendDataToServer");
        if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())) {
            AsyncOperation _asyncOperation = new AsyncOperation(Videos_list_page.this, "GET");
            _asyncOperation.execute(APIUrl);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
        }
    }

    private void init() {
        list_of_videos = (ListView) findViewById(R.id.list_of_videos);
        menu_btnrelativelayout = (RelativeLayout) findViewById(R.id.menu_btnrelativelayout);
        textView_title = (TextView) findViewById(R.id.textView_title);
        menu_btnrelativelayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The menu button acts as back and closes this screen.
        if (v.getId() == menu_btnrelativelayout.getId()) {
            finish();
        }
    }

    @Override
    public void doPreExecute() {
    }

    @Override
    public void doPostExecute(String serverResponse) throws JSONException {
        Log.d("serverResponse", "serverResponse "+TAG+" : " + serverResponse);

        // A null response is treated as a failure: the progress dialog is dismissed, a generic
        // error is shown and nothing is parsed.
        if (serverResponse == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this, "Oops, something went wrong. Try again in a while.");
        }

        if (serverResponse != null) {
            parseResponce(serverResponse);
        }
    }

    private void parseResponce(String serverResponse) {
        if (serverResponse != null) {
            JSONObject jsonObject_events;
            try {
                jsonObject_events = new JSONObject(serverResponse);
                // A missing "status" key or malformed JSON throws JSONException, which is only
                // logged, so the list stays as it was. Only "500", "200" and "401" are acted on;
                // any other status is ignored.
                String status_code = jsonObject_events.getString("status");
                if (status_code.equals("500")) {
                    WhatsUpBangaloreUtility.displaySnackBar(this, "Server Error");
                } else if (status_code.equals("200")) {
                    parseEventarray(jsonObject_events.getJSONArray("video_info"));
                } else if(status_code.equals("401")) {
                    WhatsUpBangaloreUtility.displaySnackBar(Videos_list_page.this, getResources().getString(R.string.novideofound));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseEventarray(JSONArray jsonResponceArray) {

        // An empty array leaves the list as it was rather than clearing it.
        if (jsonResponceArray.length() > 0) {
            ArrayList<Video_pojo> video_list_page = new ArrayList<Video_pojo>();
            video_list_page.clear();
            for (int index = 0; index < jsonResponceArray.length(); index++) {
                try {
                    Video_pojo pojoObject = new Video_pojo();
                    JSONObject event_object = jsonResponceArray.getJSONObject(index);
                    // getString throws when "approval_status" is absent, and the catch below skips
                    // just that entry. The match ignores case, so "APPROVED" also passes. title,
                    // video_url and id are copied only when present.
                    String approved=event_object.getString("approval_status");
                    Log.d("approval_status","approval_status : "+event_object.getString("approval_status"));

                    // Only approved videos are listed
                    if(approved.equalsIgnoreCase("approved")) {


                        if (event_object.has("title")) {
                            pojoObject.setTitle(event_object.getString("title"));
                        }

                        if (event_object.has("video_url")) {
                            pojoObject.setVideo_url(event_object.getString("video_url"));
                        }
                        if (event_object.has("id")) {
                            pojoObject.setId(event_object.getString("id"));
                        }

                        video_list_page.add(pojoObject);


                        // A new adapter is set after every approved entry, so the view ends up
                        // showing all of them. For example, entries approved, pending and approved
                        // give a final list of two. If none is approved, no adapter is set.
                        list_of_videos.setAdapter(new VedioListAdapter(this, video_list_page));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
