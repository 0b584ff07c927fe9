/*
 * An Activity that reuses fragment-style setup: onCreate passes its own inflater to onCreateView
 * with no container, which inflates the article detail layout and starts a background GET for the
 * URL held in the videolist string resource. The reply reaches doPostExecute, which only logs it.
 * Menu and home-screen calls are forwarded to the callbacks given to the two-argument constructor,
 * while initWidgets, setListners and onClick have empty bodies.
 */
package com.evvivik.evvivik.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.interfaces.IOpenHomeScreenFragment;
import com.evvivik.evvivik.network.AsyncOperation;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import org.json.JSONException;

public class Video_list_fragment extends Activity implements IMenuProfile, ServerCallBack, IOpenHomeScreenFragment,View.OnClickListener {
    /**
     * LayoutInflater instance var
     */
    LayoutInflater inflater;
    /**
     * root view instance
     */
    private View rootView;
    /**
     * Menu callback instance
     */
    IMenuProfile iMenuProfile;
    /**
     * Callback instance to go to home screen
     */
    IOpenHomeScreenFragment iOpenHomeScreenFragment;

    /**
     * Empty Constructor
     */
    public Video_list_fragment() {
    }

    /**
     * Constructor paramters for passing iMenuProfle instance var
     *
     * @param iMenuProfile
     * @param iOpenHomeScreenFragment
     */
    public Video_list_fragment(IMenuProfile iMenuProfile, IOpenHomeScreenFragment iOpenHomeScreenFragment) {
        // Set only by this constructor; with the empty constructor both callbacks stay null.
        this.iMenuProfile = iMenuProfile;
        this.iOpenHomeScreenFragment = iOpenHomeScreenFragment;

    }

    /**
     * Started as an Activity, the screen shows the view that onCreateView builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null container, inflate has no parent, so the view comes back unattached and
        // setContentView can take it.
        setContentView(onCreateView(getLayoutInflater(), null, savedInstanceState));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call, the earlier view is removed from its parent first, because a view can
        // belong to only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // If inflation throws InflateException, the request is skipped and rootView keeps its
        // previous value, which is null on the first call.
        try {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.article_detail_page, container, false);
            getEventsFromServer();
        } catch (InflateException e) {
        }

        initWidgets();
        setListners();
        return rootView;
    }

    /**
     * request video list from server
     */
    private void getEventsFromServer() {
        try {
            // A missing URL resource dismisses any progress dialog and prints the trace; no
            // request is made.
            sendDataToServer(getResources().getString(R.string.videolist), "GET");
        } catch (Resources.NotFoundException e) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    private void sendDataToServer(String urlAPI, String connectionGet) {

        // The task starts only when the network is reachable, with this activity receiving the
        // reply; otherwise any dialog is dismissed and a no-internet snackbar is shown.
        if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())) {
            AsyncOperation _asyncOperation = new AsyncOperation(this, "GET");
            _asyncOperation.execute(new String[]{urlAPI});
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
        }
    }


    private void setListners() {


    }

    /**
     * initilize var
     */
    private void initWidgets() {
    }


    @Override
    public void onClick(View v) {
    }

    //open home fragment
    @Override
    public void openHomeFragment() {
        // Forwards to the callback given to the two-argument constructor.
        iOpenHomeScreenFragment.openHomeFragment();
    }

    //log server response
    @Override
    public void doPostExecute(String serverResponse) throws JSONException {
        Log.d("serverResponse", "serverResponse : " + serverResponse);
    }

    @Override
    public void doPreExecute() {
    }

    //forward menu click to callback
    @Override
    public void menuClickListner() {
        // Forwards to the menu callback given to the two-argument constructor.
        iMenuProfile.menuClickListner();
    }


}
