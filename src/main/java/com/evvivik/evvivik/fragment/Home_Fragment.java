/*
 * Shows the home screen as a list of labels, each becoming one Home_page_pojo row in
 * HomeScreenImageListAdapter. onCreateView inflates the layout and wires the menu button. When a
 * network is available, it starts an AsyncOperation whose reply reaches doPostExecute, then
 * parseResponse, then parseEventsArray. When offline, it reads the copy of the labels array that
 * parseResponse last saved in shared preferences. The menu button and openHomeFragment forward to
 * callbacks that come from the constructors or, for the menu, from the host activity. The static
 * pageChange and currentPage fields are shared by every instance and by PageListener.
 */
package com.evvivik.evvivik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.PageIndicator;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.HomeScreenImageListAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.interfaces.IOpenHomeScreenFragment;
import com.evvivik.evvivik.interfaces.IPageChange;
import com.evvivik.evvivik.network.AsyncOperation;
import com.evvivik.evvivik.pojo.SubCategoryPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ServerCallBack, so the AsyncOperation started in sendDataToServer reports back
 * through doPreExecute and doPostExecute on this same fragment.
 */
public class Home_Fragment extends Fragment implements AdapterView.OnItemSelectedListener,IMenuProfile,ServerCallBack,IOpenHomeScreenFragment ,View.OnClickListener{

    /**
     * Static, so the last IPageChange passed to the one-argument constructor is the one every
     * PageListener reports to.
     */
    static IPageChange pageChange;
    /**
     * Index of the page last reported by PageListener, kept in a static field shared by all
     * instances.
     */
    public static int currentPage;
    PageListener pageListener;
    private DrawerLayout drawer;

    IMenuProfile iMenuProfile;

    IOpenHomeScreenFragment iOpenHomeScreenFragment;

    ArrayList<String> categoryNameList = new ArrayList<String>();

    TextView textView1;
    RelativeLayout menu_btnrelativelayout;
    ListView listView;
    ImageView menu_btn;

    //Home page image interspace
    TextView _abouthim;TextView _datetextview;
    TextView _daytext;
    TextView _month;
    TextView _place;

    public Home_Fragment(){

    }

    /**
     * The two callbacks are set here. menuClickListner, onClick and openHomeFragment call through
     * them; for an instance built with another constructor onActivityCreated sets iMenuProfile to
     * the host activity, and iOpenHomeScreenFragment stays null.
     */
    public Home_Fragment(IMenuProfile iMenuProfile, IOpenHomeScreenFragment iOpenHomeScreenFragment) {
        this.iMenuProfile = iMenuProfile;
        this.iOpenHomeScreenFragment = iOpenHomeScreenFragment;
    }

    /**
     * Sets only the static page listener, which leaves iMenuProfile to onActivityCreated and
     * leaves iOpenHomeScreenFragment null.
     */
    public Home_Fragment(IPageChange homeScreenActivity) {
        pageChange = homeScreenActivity;
    }

    PageIndicator mIndicator;
    private View rootView;
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view kept from an earlier call may still be attached to the old container, so it is
        // detached before a fresh view is inflated in its place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            this.inflater = inflater;
            rootView = inflater.inflate(R.layout.homescreenlistview, container, false);
            initWidgets();
            setListners();
            // The connectivity check chooses the data source: online goes to the server, offline
            // goes to the cached labels.
            if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
                getEventsFromServer();
            } else {
                // offline: show the labels cached from the last successful response
                SharedPreferences sharedPrefLabels = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                // With nothing cached, the default text "null" does not parse as a JSON array, so
                // the catch below runs and the list stays empty.
                String home_label_data = sharedPrefLabels.getString("Home_label_info", "null");
                try {
                    JSONArray homeinfo = new JSONArray(home_label_data);
                    parseEventsArray(homeinfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Looked up in the host activity's layout, not in this fragment's view; it is null if
            // the activity has no such view.
            drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        } catch (InflateException e) {
        }
        // If inflation threw, this returns the view kept from an earlier call, or null on the
        // first call.
        return rootView;

    }

    /**
     * Pages come from the single fragment field, and getCount reports zero.
     */
    class MyViewPagerAdapter extends FragmentStatePagerAdapter implements IMenuProfile, IOpenHomeScreenFragment {
        Fragment fragment;

        FragmentManager fragmentManager;

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Every position returns the same fragment field.
            return fragment;
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public void menuClickListner() {
        }

        @Override
        public void openHomeFragment() {
            // Requires the outer fragment to have been built with the two-callback constructor,
            // because the outer callback is null otherwise.
            Home_Fragment.this.iOpenHomeScreenFragment.openHomeFragment();
        }
    }

    private void initWidgets() {
        menu_btnrelativelayout = (RelativeLayout) rootView.findViewById(R.id.menu_btnrelativelayout);
        listView = (ListView) rootView.findViewById(R.id.listView1);
        textView1 = (TextView) rootView.findViewById(R.id.textView1);
        // Loads the font from the app's assets on each view creation; Typeface.createFromAsset
        // throws if the asset is missing.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "KeepCalm-Medium.ttf");
        textView1.setTypeface(tf);
    }

    private void setListners() {
        menu_btnrelativelayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast makes the host activity the menu callback, and it throws ClassCastException if
        // the activity does not implement IMenuProfile.
        if (iMenuProfile == null)
            iMenuProfile = (IMenuProfile) getActivity();
        // The category table is read again in onActivityCreated, onStart and onResume; the
        // returned list is not kept by any of these callers.
        fetchCategoryNameFromTable();
    }

    @Override
    public void onStart() {
        super.onStart();
        fetchCategoryNameFromTable();
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchCategoryNameFromTable();
    }

    /*
   get Upcoming  Events
    */
    public void getEventsFromServer() {
        try {
            // The endpoint is a string resource; if it is missing, the catch closes any progress
            // dialog so the screen is not left waiting.
            String getEventsURL = getResources().getString(R.string.UpComingEvents);
            sendDataToServer(getEventsURL, "GET");
        }catch (Resources.NotFoundException e){
            WhatsUpBangaloreUtility.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /*
    get category name table
     */
    public List<SubCategoryPojo> fetchCategoryNameFromTable() {
        userInfoAccess userInfoAccess = new userInfoAccess();
        // Returns the rows exactly as userInfoAccess.readCategoryName gives them for the current
        // activity.
        List<SubCategoryPojo> categoryPojos = userInfoAccess.readCategoryName(getActivity());

        for (SubCategoryPojo categoryPojo : categoryPojos) {
        }
        return categoryPojos;
    }

    /**
     * implemented for menu click in side menu
     */
    @Override
    public void menuClickListner() {
        // iMenuProfile comes from the two-callback constructor or, failing that, from the host
        // activity in onActivityCreated.
        iMenuProfile.menuClickListner();
    }

    /**
     * send Data to server using Async Call
     */
    public void sendDataToServer(String urlAPI, String requestMethod) {

        // Checked again here because sendDataToServer can be called on its own, not only from
        // onCreateView.
        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            // The request is always built with GET, whatever requestMethod was passed.
            AsyncOperation _asyncOperation = new AsyncOperation(this, "GET");
            _asyncOperation.execute(urlAPI);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getResources().getString(R.string.noInternetMessage));
        }

    }

    /**
     * Callback for sending data to server
     */
    @Override
    public void doPostExecute(String serverResponse) throws JSONException {

        Log.d("serverResponsehosad", "" + serverResponse);
        // The dialog is closed before the null test, so it is hidden whether or not a response
        // arrived.
        WhatsUpBangaloreUtility.dismissProgressDialog();
        if (serverResponse == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
        }
        if (serverResponse != null) parseResponse(serverResponse);

    }

    /**
     * call back for sending data to server before execution
     */
    @Override
    public void doPreExecute() {

    }

    /**
     * Parse the response
     *
     * @param serverResponse : Get response from server
     */
    public void parseResponse(String serverResponse) {
        // A reply that arrives after the screen was left is dropped.
        if (serverResponse != null && getActivity() != null) {
            try {
                JSONObject _jsonObject = new JSONObject(serverResponse);
                // The status is compared as text; a reply without a "status" key throws
                // JSONException, which is caught and printed below.
                String statuscode = _jsonObject.getString("status");
                if (statuscode.equals("200")) {
                    Log.d("ahahahha","jaja"+serverResponse);
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("Whatsup", getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // The labels are saved before they are parsed, so the offline path in
                    // onCreateView later reads this same array.
                    editor.putString("Home_label_info",_jsonObject.getJSONArray("home_labels_info").toString());
                    editor.commit();
                    parseEventsArray(_jsonObject.getJSONArray("home_labels_info"));
                } else if (statuscode.equals("260")) {
                    WhatsUpBangaloreUtility.toastMessage("No events found", getActivity());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /*
    Parse the events
    */
    public void parseEventsArray(JSONArray responseArray) {
        // An empty array shows an alert and keeps whatever adapter the list already had.
        if (responseArray.length() > 0) {
            ArrayList<Home_page_pojo> pojo_home_page = new ArrayList<>();
            for (int p = 0; p < responseArray.length(); p++) {
                // Each label has its own try, so a label missing a required key is skipped while
                // the others are still listed.
                try {
                    Home_page_pojo pojoObject = new Home_page_pojo();
                    JSONObject _eventsObject = responseArray.getJSONObject(p);
                    _eventsObject.getString("home_label_name");
                    pojoObject.setHome_Title(_eventsObject.getString("home_label_name"));
                    pojoObject.setId(_eventsObject.getString("id"));
                    pojoObject.setLabel_image_url(_eventsObject.getString("label_image_url"));

                    pojoObject.setServerresponse(_eventsObject.getJSONArray("articles").toString());
                    Log.d("labeldebug", "@responce : title : " + _eventsObject.getString("home_label_name"));
                    // The match is case-sensitive: the label name needs lowercase "trending now",
                    // while the article title test below needs "Trending now".
                    if (_eventsObject.getString("home_label_name").contains("trending now")
                            && _eventsObject.getJSONArray("articles").length() > 0) {

                        // The article read is the label's first one; a label without articles
                        // is listed without them.
                        JSONArray articleObject = responseArray.getJSONObject(p).getJSONArray("articles");

                        if (articleObject.getJSONObject(0).getString("title").contains("Trending now"))
                            pojoObject.setTitle(articleObject.getJSONObject(0).getString("title"));
                        ;
                        // getString throws when "html_content" is absent, so a trending label
                        // whose first article lacks it is dropped entirely instead of being listed
                        // without content.
                        if (articleObject.getJSONObject(0).getString("html_content") != null)
                            pojoObject.setHtml_content(articleObject.getJSONObject(0).getString("html_content"));
                        ;

                    }
                    pojo_home_page.add(pojoObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A new adapter replaces the old one, so the list shows only this response's labels.
            listView.setAdapter(new HomeScreenImageListAdapter(getActivity(), pojo_home_page));

        } else {
            WhatsUpBangaloreUtility.displayMessageAlert("no events found", getActivity());
        }
        // Runs after both branches, whether or not any labels were found.
        deletUpcommingEvents();
    }

    public void pareEvents(JSONObject _eventsObject) {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("Whatsup", getActivity().MODE_PRIVATE);
        // With no stored user id the default is the empty string, so only entries whose id is
        // empty would match.
        String userid = sharedpreferences.getString("userid", "");
        try {
            /*
            Notified user array list
             */
            if (_eventsObject.has("users")) {
                JSONArray eventnotifyUserNameJsonArray = _eventsObject.getJSONArray("users");
                for (int i = 0; i < eventnotifyUserNameJsonArray.length(); i++) {
                    if (eventnotifyUserNameJsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(userid)) {
                    }
                }
            }
            /*
            Like user array list
             */
            if (_eventsObject.has("event_liked_by")) {
                JSONArray eventLikedUserNameJsonArray = _eventsObject.getJSONArray("event_liked_by");
                for (int i = 0; i < eventLikedUserNameJsonArray.length(); i++) {
                    if (eventLikedUserNameJsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(userid)) {
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     Parse the Tag name from upcomming events
     */
    public String parseTagArray(JSONArray tagArray) {
        // Joins the tag names with ", ", for example [{tag_name:"a"},{tag_name:"b"}] gives "a, b".
        // If the first entry fails to parse, the result is ", b".
        String tag = "";
        for (int n = 0; n < tagArray.length(); n++) {
            JSONObject _tagObject = null;
            try {
                _tagObject = tagArray.getJSONObject(n);
                if (n == 0) {
                    tag = _tagObject.getString("tag_name");
                } else {
                    tag = tag + ", " + _tagObject.getString("tag_name");
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tag;
    }

    public void deletUpcommingEvents() {
        userInfoAccess access = new userInfoAccess();
        access.deleteUpcommingEvents(getActivity());

    }

    @Override
    public void openHomeFragment() {
        // Precondition: this fragment was built with the two-callback constructor, otherwise the
        // callback is null here.
        iOpenHomeScreenFragment.openHomeFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the menu area is registered with this listener in setListners, so other views never
        // reach this branch.
        if (v.getId() == menu_btnrelativelayout.getId()) {
            iMenuProfile.menuClickListner();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows the selected position as a long toast, for example "position : 2".
        Toast.makeText(getContext(), "position : " + position, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Static nested class, so it reaches only the static fields and not an instance of the
     * fragment.
     */
    private static class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Stores the page before notifying, so currentPage already holds the new index when
            // pagechangeposition runs.
            pageChange.pagechangeposition(position);
        }
    }

}
