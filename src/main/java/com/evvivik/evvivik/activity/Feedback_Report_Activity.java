/*
 * Collects a feedback subject and description, checks that both are non-empty and that the device
 * is online, then turns them into JSON together with the saved user id and sends them with POST to
 * the endpoint named by a string resource. The activity implements ServerCallBack and passes
 * itself to AsyncoOperationPayload. doPostExecute reads the reply's "status" field and shows
 * either a thank-you dialog that closes the screen or a retry alert. Cancel simply finishes the
 * activity.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.Feedbackpojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback_Report_Activity extends Activity implements View.OnClickListener, ServerCallBack {
    RelativeLayout menu_btnrelativelayout1;
    EditText feedback_subject, feedbackreport;
    ButtonRectangle Sendfeedback, Sendfeedback_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //For Hiding the Status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActionBar();
        setContentView(R.layout.feedbacklayout);

        // init must run before onclick, because onclick sets listeners on the button fields that
        // init fills; in the other order it would throw a NullPointerException.
        init();
        onclick();
    }

    private void onclick() {
        Sendfeedback.setOnClickListener(this);
        Sendfeedback_cancel.setOnClickListener(this);
    }

    private void init() {
        menu_btnrelativelayout1 = (RelativeLayout) findViewById(R.id.menu_btnrelativelayout1);
        feedback_subject = (EditText) findViewById(R.id.feedback_subject);
        feedbackreport = (EditText) findViewById(R.id.feedbackreport);
        Sendfeedback = (ButtonRectangle) findViewById(R.id.Sendfeedback);
        Sendfeedback_cancel = (ButtonRectangle) findViewById(R.id.Sendfeedback_cancel);
    }

    @Override
    public void onClick(View v) {
        // The two id checks are separate ifs, so each click is tested against both buttons.
        if (v.getId() == Sendfeedback.getId()) {
            // Only length is checked, so a field holding just spaces still counts as filled and is
            // sent.
            if (feedback_subject.getText().toString().length() > 0 && feedbackreport.getText().toString().length() > 0) {
                call_feedback_function();
            } else {
                WhatsUpBangaloreUtility.displaySnackBar(Feedback_Report_Activity.this, "Please fill the fields and try again.");
            }
        }
        if (v.getId() == Sendfeedback_cancel.getId()) {
            finish();
        }
    }

    private void call_feedback_function() {
        String payload = getgsondata();
        // Request order is fixed here: build the JSON body first, then send it with POST to the
        // endpoint stored in R.string.Feedback.
        SenddatatoAdmin(getResources().getString(R.string.Feedback), payload, "POST");
    }

    private void SenddatatoAdmin(String API, String JSONDATA, String type) {
        // When offline, no task is created and only a snackbar is shown, so doPostExecute is never
        // called for that tap.
        if (NetworkUtil.getConnectivityStatusBoolen(Feedback_Report_Activity.this)) {
            AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(Feedback_Report_Activity.this, JSONDATA, type);
            _asyncOperationWithPayLaod.execute(API);

        } else {
            WhatsUpBangaloreUtility.displaySnackBar(this, "Please check the internet connection.");
        }
    }

    private String getgsondata() {
        Feedbackpojo Feedbackpojo1 = new Feedbackpojo();
        Gson gson = new Gson();
        SharedPreferences sharedprefereces = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        // The user id comes from the private "Whatsup" preferences; if none was saved, an empty id
        // is sent.
        String userId = sharedprefereces.getString("userid", "");
        Feedbackpojo1.setUser_id(userId);
        Feedbackpojo1.setSubject(feedback_subject.getText().toString());
        Feedbackpojo1.setDescription(feedbackreport.getText().toString());
        return gson.toJson(Feedbackpojo1);
    }

    @Override
    public void doPreExecute() {


    }

    @Override
    public void doPostExecute(String serverResponce) throws JSONException {
        Log.d("feedbackresponce", "responce : " + serverResponce);
        // A null reply closes the progress dialog and shows a generic error snackbar. The null
        // guard below stops it from being parsed.
        if (serverResponce == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(Feedback_Report_Activity.this, "Oops, something went wrong. Try again in a while.");
        }
        if (serverResponce != null) {
            JSONObject jsonObjStatus = new JSONObject(serverResponce);
            // getString throws JSONException when "status" is missing, and doPostExecute passes
            // that exception on to its caller.
            String status = jsonObjStatus.getString("status");
            // Status is compared as text, ignoring case, so only a value that reads "200" counts
            // as success.
            if (status.equalsIgnoreCase("200")) {
                displayFeedbackMessageAlert(Feedback_Report_Activity.this);
            } else {
                WhatsUpBangaloreUtility.displayMessageAlert("Please try again.", Feedback_Report_Activity.this);
            }
        }
    }

    /**
     * Its OK button starts HomeScreenActvityDrawable but does not finish this activity, so the
     * feedback screen stays on the back stack.
     */
    private void displayMessageAlert(String alertMessage, final Context context) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage(alertMessage).setCancelable(
                true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Feedback_Report_Activity.this, HomeScreenActvityDrawable.class);
                        startActivity(intent);
                    }
                }
        );
        final AlertDialog alert = alertBuilder.create();
        alert.show();

    }

    /**
     * The dialog is cancelable, so Back closes it without calling finish; only OK closes the
     * feedback screen.
     */
    private void displayFeedbackMessageAlert(Context context) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setMessage("Thank you for your feedback.").setCancelable(
                true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }
        );
        final AlertDialog alert = alertBuilder.create();
        alert.show();

    }
}
