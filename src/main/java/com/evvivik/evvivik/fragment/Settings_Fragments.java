/*
 * Shows the settings screen and keeps its two toggles in the private "Whatsup" SharedPreferences.
 * onCreateView inflates the layout, looks up the rows, queues two runnables that restore the
 * checkboxes, wires listeners, and only then stores the preferences field those runnables read.
 * Toggling push notifications writes the "pushnotification" flag, getJsonData builds the request
 * body from that stored flag, sendDataToServerWithPayload posts it, and doPostExecute hands the
 * reply to parseReponse, which reports the outcome and mirrors it as a "pushnotify" string. Row
 * clicks open profile editing, start the help tour, go back, or ask to confirm sign-out.
 */
package com.evvivik.evvivik.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.gc.materialdesign.views.CheckBox;
import com.google.gson.Gson;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HelpScreens;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.PushNotificationPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings screen fragment
 */
public class Settings_Fragments extends Fragment implements View.OnClickListener,ServerCallBack {
    /**
     * LayoutInflater instance var
     * */
    LayoutInflater layoutInflater;

    /**
     * root view instance var
     * */
    View rootView;

    /**
     * back button layout instance
     * */
    RelativeLayout back_Btnrelativelayout;
    /**
     * Sign-out row; a click opens the confirmation dialog built in DispalyAlerForExit.
     */
    RelativeLayout SignOut;
    /**
     * Tour row; a click sets "fromsettingsfragment" to true and starts HelpScreens.
     */
    RelativeLayout Tour;

    /**
     * Reused by each navigation click, so it holds only the transaction begun most recently.
     */
    private FragmentTransaction _fragmentTransaction;
    /**
     * Holds the Edit_Profile_Fragment made on the latest edit-profile click.
     */
    private Fragment _fragment;

    /**
     * Edit profile layout instance
     * */
    RelativeLayout EditProfile;

    /**
     *  Push NotificationcheckBox  instance
     * */
    CheckBox PushNotificationcheckBox;
    /**
     *  In_App_SoundscheckBox  instance
     * */

    CheckBox In_App_SoundscheckBox;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            layoutInflater = inflater;
            // Inflated with attachToRoot false, because the fragment manager adds the returned
            // view to container itself.
            rootView = inflater.inflate(R.layout.settings_fragment, container, false);
            initWidgets();
            setListners();
        // Assigned after initWidgets has queued the restore runnables; View.post defers them to
        // the UI thread's message queue, which runs them only after onCreateView returns, so they
        // see this field set. The check listeners read it too, but only when the user taps.
        preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        return rootView;
    }

    /**
     * initialise instances
     * */
    public void initWidgets() {
        EditProfile = (RelativeLayout) rootView.findViewById(R.id.EditProfile);
        back_Btnrelativelayout = (RelativeLayout) rootView.findViewById(R.id.back_Btnrelativelayout);
        PushNotificationcheckBox = (CheckBox) rootView.findViewById(R.id.PushNotificationcheckBox);
        In_App_SoundscheckBox = (CheckBox) rootView.findViewById(R.id.In_App_SoundscheckBox);
        SignOut = (RelativeLayout) rootView.findViewById(R.id.SignOut);
        Tour = (RelativeLayout) rootView.findViewById(R.id.Tour);
        // Posting defers setChecked until the checkbox views are attached; a key that was never
        // stored restores as checked.
        PushNotificationcheckBox.post(runnablePushNotificationcheckBox);
        In_App_SoundscheckBox.post(runnableIn_App_SoundscheckBox);
    }

    /**
     * set setOnClickListener listener
     * */
    public void setListners() {
        Tour.setOnClickListener(this);
        EditProfile.setOnClickListener(this);
        back_Btnrelativelayout.setOnClickListener(this);
        SignOut.setOnClickListener(this);
        // The state is read from isCheck rather than from the b argument. Each branch commits the
        // flag before getJsonData runs, because getJsonData reads the flag back from preferences;
        // for example, unchecking stores false, so the request body carries "disable".
        PushNotificationcheckBox.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox checkBox, boolean b) {
                if (PushNotificationcheckBox.isCheck()) {
                    SharedPreferences.Editor  editor = preferences.edit();
                    editor.putBoolean("pushnotification",true);
                    editor.commit();
                    // If the URL resource is missing or encoding fails, the trace is only printed;
                    // the checkbox and the stored flag keep their new value while no request is
                    // sent.
                    try {
                        sendDataToServerWithPayload(getResources().getString(R.string.PushNotificationEnableOrDisable), getJsonData(),"POST");
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("Push","PushNotificationcheckBox"+PushNotificationcheckBox.isCheck());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("pushnotification",false);
                    editor.commit();
                    try {
                        sendDataToServerWithPayload(getResources().getString(R.string.PushNotificationEnableOrDisable), getJsonData(),"POST");
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The sound toggle is stored only on the device under "In_App_SoundscheckBox"; no request
        // goes to the server.
        In_App_SoundscheckBox.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox checkBox, boolean b) {
                if (In_App_SoundscheckBox.isCheck()){
                    Log.d("In_App_SoundscheckBox","In_App_SoundscheckBox"+In_App_SoundscheckBox.isCheck());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("In_App_SoundscheckBox", true);
                    editor.commit();
                }else {
                    Log.d("In_App_SoundscheckBox","In_App_SoundscheckBox"+In_App_SoundscheckBox.isCheck());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("In_App_SoundscheckBox", false);
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // These are separate ifs rather than else-if, so the clicked id is compared against every
        // row in turn.
        if(EditProfile.getId()==view.getId()){

            _fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Log.d("CallFrgments","CallFrgmentsCallFrgments");
            // Passes on the iMenuProfile from the constructor, which stays null when the empty
            // constructor built this fragment. The replace is added to the back stack so that Back
            // returns to settings.
            _fragment = new Edit_Profile_Fragment(getActivity(),iMenuProfile);
            _fragmentTransaction.addToBackStack("tag");
            _fragmentTransaction.replace(R.id.content_frame, _fragment);
            _fragmentTransaction.commit();

        }if(view.getId() == back_Btnrelativelayout.getId()){
            _fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            _fragmentTransaction.addToBackStack(null);

            // Pops the top back-stack entry when one exists; otherwise the activity's own back
            // handling runs.
            if (getFragmentManager()
                    .getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }

        }
        if(view.getId()==PushNotificationcheckBox.getId()){
            Log.d("Push","PushNotificationcheckBox");

        }
        if (view.getId()==SignOut.getId()){
            DispalyAlerForExit();
        }
        if (view.getId() ==Tour.getId()){
            // Opens its own handle to the same "Whatsup" file and commits the flag before
            // HelpScreens starts.
            SharedPreferences   preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
            SharedPreferences.Editor  editor = preferences.edit();
            editor.putBoolean("fromsettingsfragment", true);
            editor.commit();
            _fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Log.d("CallFrgments","CallFrgmentsCallFrgments");
            _fragmentTransaction.addToBackStack(null);
            _fragmentTransaction.commit();
            Intent intent=new Intent(getActivity(), HelpScreens.class);
            startActivity(intent);
        }
    }

    /**
     * On Yes, this deletes locally stored articles and events, logs out of Facebook, clears all
     * preferences and opens SignIn_Activity; No only closes the dialog.
     */
    private void DispalyAlerForExit() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Do you really want to sign out ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // finish only requests that the activity close; getActivity still returns
                        // it for the calls that follow inside this handler.
                        getActivity().finish();
                        userInfoAccess _userInfoAccess = new userInfoAccess();
                        _userInfoAccess.deleteArticles(getActivity());
                        _userInfoAccess.deleteEvents(getActivity());
                        _userInfoAccess.deleteUpcomingEvents(getActivity());
                        // Resets the home screen's static tab index to 0 for the next session.
                        HomeScreenActvityDrawable._selectedTab = 0;
                        // LoginManager needs an initialized Facebook SDK, so this runs before
                        // logOut.
                        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
                        LoginManager.getInstance().logOut();
                        SharedPreferences   preferences =getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                        // The player id is read before clear() wipes every key, then passed to
                        // SignIn_Activity as the "idplayernotification" extra; it is "" if it was
                        // never stored.
                        playernotificationid = preferences.getString("notificationPlayerId","");
                        preferences.edit().clear().commit();
                        Intent intent =new Intent(getActivity(), SignIn_Activity.class);
                        intent.putExtra("idplayernotification",playernotificationid);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).show();
        }



    /**
     * Runs the request on a background task with this fragment as the callback, so the reply
     * reaches doPostExecute. When offline it shows a snackbar and opens no progress dialog.
     */
    public void sendDataToServerWithPayload(String urlAPI,String jsonData,String type){
        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            // The dialog opened here is closed in doPostExecute.
            WhatsUpBangaloreUtility.showProgress(getActivity(),"Please Wait");
            Log.d("Rak", "Url: " + urlAPI + " JsonData: " + jsonData + "  Type:" + type);
            AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(this,jsonData,type);
            _asyncOperationWithPayLaod.execute(new String [] {urlAPI});
        }else {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(),getResources().getString(R.string.noInternetMessage));
        }
    }


    @Override
    public void doPostExecute(String serverResponse) throws JSONException {
        Log.d("PushNoti","serverResponse"+serverResponse);
        // The dialog is dismissed before the null check, so a null reply still closes it but is
        // never parsed.
        WhatsUpBangaloreUtility.dismissProgressDialog();
        if(serverResponse!=null){
            parseReponse(serverResponse);
        }
    }

    @Override
    public void doPreExecute() {

    }

    /**
     * Each status string is compared on its own, and an unknown status shows nothing. A reply that
     * is not JSON or has no "status" key is only printed.
     */
    public void parseReponse(String serverResponse) {
        try {
            JSONObject _jsonObject = new JSONObject(serverResponse);
            if (_jsonObject.getString("status").equalsIgnoreCase("1521")) {
                // The default of true matches getJsonData and the checkbox restore, so a missing
                // key means notifications are enabled everywhere. The preferences kept from
                // onCreateView serve a reply that arrives after the screen was left.
                boolean  value = preferences.getBoolean("pushnotification",true);

                   // The message comes from the locally stored flag, not from a field of the
                   // reply, and it is mirrored as the string "true" or "false" under "pushnotify".
                   if (value){
                       WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Notifications are Enabled");
                       SharedPreferences.Editor  editor = preferences.edit();
                       editor.putString("pushnotify","true");
                       editor.commit();
                   }else {
                       WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Notifications are disabled");
                       SharedPreferences.Editor  editor = preferences.edit();
                       editor.putString("pushnotify","false");
                       editor.commit();
                   }
            }
            if (_jsonObject.getString("status").equalsIgnoreCase("1596666")) {
                WhatsUpBangaloreUtility.displaySnackBar(getActivity(),"Please try later.");
            }
            if (_jsonObject.getString("status").equalsIgnoreCase("1597666")) {
                WhatsUpBangaloreUtility.displaySnackBar(getActivity(),"User detail is invalid, Please try again.");
            }

          } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body from stored values rather than the checkbox. user_id falls back to the
     * literal string "null" when "userid" is missing, and a missing "pushnotification" key gives
     * "enable".
     */
    public String  getJsonData() throws UnsupportedEncodingException {
        Gson gson = new Gson();
        SharedPreferences   preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        PushNotificationPojo pushNotificationPojo=new PushNotificationPojo();
        pushNotificationPojo.setUser_id(preferences    .getString("userid","null"));
        if (preferences.getBoolean("pushnotification",true)) {
            pushNotificationPojo.setPush_notification_flag("enable");
        }else {
            pushNotificationPojo.setPush_notification_flag("disable");
        }
        String UserJson = gson.toJson(pushNotificationPojo);
        Log.d("Rak", "Normal Login Gson Data: " + UserJson);
        return UserJson;
    }
    /**
     * Set in onCreateView and read by the check listeners, parseReponse and the restore runnables.
     */
    SharedPreferences preferences;
    /**
     * Filled only during sign-out, just before the preferences are cleared.
     */
    String playernotificationid;

    /**
     * Pass  instance from Activity
     */
    IMenuProfile iMenuProfile;
    /**
     * Empty Constructor
     */
    public Settings_Fragments() {
    }
    /**
     * Keeps the callback that is passed on to Edit_Profile_Fragment.
     */
    public Settings_Fragments(IMenuProfile iMenuProfile) {
        this.iMenuProfile = iMenuProfile;
    }
    /**
     * Posted from initWidgets; it restores the push box and defaults to checked, matching
     * getJsonData.
     */
    Runnable runnablePushNotificationcheckBox = new Runnable(){
        public void run() {
            Log.d("pushnot","runnablePushNotificationcheckBox"+preferences.getBoolean("pushnotification",true));
            PushNotificationcheckBox.setChecked(preferences.getBoolean("pushnotification",true));

        }
    };
    /**
     * Restores the in-app sounds box in the same way; a missing key also shows as checked.
     */
    Runnable runnableIn_App_SoundscheckBox = new Runnable(){
        public void run() {
            Log.d("appsound","runnableIn_App_SoundscheckBox"+preferences.getBoolean("In_App_SoundscheckBox",true));
          In_App_SoundscheckBox.setChecked(preferences.getBoolean("In_App_SoundscheckBox",true));

        }
    };

}
