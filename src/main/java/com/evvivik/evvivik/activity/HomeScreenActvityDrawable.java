/*
 * Runs the app's main screen: a full-width side drawer lists content categories, and a content
 * frame swaps fragments by a numeric tab id. On create, the screen asks the server for all
 * categories. The reply reaches doPostExecute, which parses it into subCategoryList and
 * drawableIconses, rewrites the local category table through userInfoAccess and refreshes the
 * drawer adapter. CallFrgments is the one route for navigation: drawer clicks, the profile image,
 * openHomeFragment, and pending article or contest ids from intent extras or the "Whatsup"
 * preferences all go through it. A status "200" reply to the article POST opens the article detail
 * screen. The instance state that these paths share includes responcedata, which back presses
 * read; _selectedTab is static and so is shared across instances.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.ArticlesCategoryAdapter;
import com.evvivik.evvivik.adapter.ArticlesCategoryListAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.fragment.ArticleNewListFragmentNew;
import com.evvivik.evvivik.fragment.Home_Fragment;
import com.evvivik.evvivik.fragment.Profile_Fragment;
import com.evvivik.evvivik.imagedownload.CirculeImageLoader;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.interfaces.IOpenHomeScreenFragment;
import com.evvivik.evvivik.network.AsyncOperation;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.MainCategoryPojo;
import com.evvivik.evvivik.pojo.Notificationreciver_for_getting_article_detail;
import com.evvivik.evvivik.pojo.SubCategoryPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own ServerCallBack for both the GET for categories and the POST for an article.
 * doPostExecute therefore gets both kinds of reply and tells them apart only by the "status"
 * value.
 */
public class HomeScreenActvityDrawable extends FragmentActivity implements View.OnClickListener,  IMenuProfile,  ServerCallBack, IOpenHomeScreenFragment,AdapterView.OnItemClickListener {

    /**
     * Static, so a value set by one instance carries over to the next one; onCreate opens this
     * tab. The login dialog resets it to 0 before going to sign-in.
     */
    public static int _selectedTab = 0;
    RelativeLayout MenuSlideLayout_Settings2;
    SharedPreferences preferences;
    String contest_id;
    ImageButton closebtn;
    /**
     * Starts at 0 and goes up by one each time the drawer's highlight bookkeeping takes its second
     * branch; while it is 0, the -1 branch changes nothing.
     */
    int firsttime;
    /**
     * Both start at 0, so the highlight logic reads group 0 and treats child 0 as the current
     * position.
     */
    int  previousgroupposition, childPosition;
    ListView expListView;
    ImageButton searchbtn;
    IOpenHomeScreenFragment iOpenHomeScreenFragment;
    RelativeLayout relativeLayout;
    EditText searchcontct;
    List<SubCategoryPojo> categoryPojos;
    String selectedCategoryName;
    RelativeLayout menuRelativeLayout;
    private DrawerLayout drawer;
    private RelativeLayout relativeLayout3;
    private TextView whatsup;
    private String MenuName;
    String article_id;
    String TAG = "HomeScreenActvityNew";
    /**
     * Keeps the title of the most recently parsed article; each article parsed overwrites it.
     */
    String article_title1 = "null";
    private ImageView SlideMenuUserImage;
    Context context;
    String tagname;
    private FragmentTransaction _fragmentTransaction;
    public Fragment _fragment;
    /**
     * Null until the first onResume, then true between onResume and onPause and false after it.
     */
    Boolean isInFront;
    Boolean tableforcategoryName;
    /**
     * Library singleton; onCreate initialises it with the default configuration before any drawer
     * toggle can call displayImage on it.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    ArrayList<SubCategoryPojo> subCategoryPojos = new ArrayList<SubCategoryPojo>();
    /**
     * -1 means no earlier drawer entry has been recorded for highlight bookkeeping.
     */
    int previouschildposition = -1;
    ArticlesCategoryAdapter adapter = null;
    ArticlesCategoryListAdapter newadapter = null;
    /**
     * Names read back from the local category table; passed to the home and list fragments under
     * "categoryNameList".
     */
    ArrayList<String> categoryNameList = new ArrayList<>();
    /**
     * Holds the single placeholder group created in onCreate; subcategory maps it to
     * subCategoryList.
     */
    final List<MainCategoryPojo> mainCategory = new ArrayList<MainCategoryPojo>();
    final List<SubCategoryPojo> subCategoryList = new ArrayList<SubCategoryPojo>();
    final HashMap<MainCategoryPojo, List<SubCategoryPojo>> subcategory = new HashMap<MainCategoryPojo, List<SubCategoryPojo>>();
    ArrayList<String> menuicons = new ArrayList<String>();
    /**
     * The first back press with more than one back stack entry only clears this flag; nothing sets
     * it back to true.
     */
    private Boolean backPressedFirstTime = true;
    public static String event_id;
    /**
     * Set by drawer clicks. When true, case 4 of CallFrgments keeps the category it already has
     * instead of reading intent extras.
     */
    Boolean fromNavigationDrawer = false;

    /**
     * Text flag "false" or "true", passed to the article detail screen; parseJsonArray sets it to
     * "true".
     */
    String frommessagereciver = "false";
    ArrayList<ArticlesPojo> articlesPojos = new ArrayList<ArticlesPojo>();
    /**
     * Category ids that parseJsonArray matches against; an id's index here is used as an index
     * into categoryPojos.
     */
    List<String> categortIdList = new ArrayList<String>();
    List<String> user_liked_articleList = new ArrayList<String>();
    /**
     * Starts as "data", so back presses before any reply use the back stack path. doPostExecute
     * sets it to "null" after a failed request, and then every back press shows the exit dialog.
     */
    String responcedata = "data";

    /**
     * Backs the drawer list adapter. Entry 0 is HOME and the server categories follow, in the
     * order parseCategorise appends them.
     */
    ArrayList<DrawableIcons> drawableIconses = new ArrayList<DrawableIcons>();

    /**
     * Twelve drawer icon resources; the home icon appears both first and last.
     */
    Integer[] image_list_catagory = {
            R.mipmap.home_orange,
            R.mipmap.rest_orange,
            R.mipmap.beer_orange,
            R.mipmap.mask_orange,
            R.mipmap.shopping_orange,
            R.mipmap.sight_orange,
            R.mipmap.tree_orange,
            R.mipmap.event_orange,
            R.mipmap.citysecret_orange,
            R.mipmap.wellness_orange,
            R.mipmap.kids_orange,
            R.mipmap.home_orange
    };
    /**
     * Text taken from a "Message" intent extra and forwarded to the contest screen. It stays set
     * for later calls until another extra replaces it.
     */
    String Message="null";


    /**
     * Builds the display options DrawerMenuStatus uses for the profile image. The same placeholder
     * is shown while loading, for an empty URI and on failure. Images are cached in memory and on
     * disk, loading waits 1000 ms, and the bitmap is drawn with a 100 px corner radius.
     */
    private void setUpImageDownload() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.dummy_round)
                .showImageForEmptyUri(R.mipmap.dummy_round)
                .showImageOnFail(R.mipmap.dummy_round)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .delayBeforeLoading(1000)
                .resetViewBeforeLoading(false)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .build();
    }

    /**
     * Order matters: window features must be requested before setContentView. Init and
     * SetUpSlideMenu must run before the server request and before newadapter is notified. Image
     * options and the loader are built at the end, because only later drawer toggles use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same preference file that later calls open by name.
        preferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        // The application context, used later to reopen the "Whatsup" preferences in CallFrgments
        // and in the drawer click handler.
        context = getApplicationContext();
       /*
        * Full screen without a title bar so that
        * user wouldn't be able to see the status bar
        */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen flag hides the status bar for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.home_screen_activity);

        Log.d("devlog", "@ homepage  oncreate");
        Init();
        SetUpSlideMenu();

        // Loads the font from the app assets each time the activity is created.
        Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
        whatsup.setText("GET GOING...ENJOY!");
        whatsup.setTypeface(tf);
        // The request runs asynchronously, so its reply is handled in doPostExecute after onCreate
        // has returned.
        getAdataFromServer();
        // Intent extras inside CallFrgments may switch this to the contest or article path instead
        // of the stored tab.
        CallFrgments(_selectedTab);
        SetEventLiseners();
        // This local list shadows the categoryPojos field; only subCategoryList receives the
        // stored rows here. On a first run the table may be empty, which leaves subCategoryList
        // empty until the server reply arrives.
        List<SubCategoryPojo> categoryPojos = fetchCategoryNameFromTable();
        subCategoryList.clear();
        if (categoryPojos != null) {
            for (SubCategoryPojo subCategoryPojo : categoryPojos) {
                subCategoryList.add(subCategoryPojo);
            }
        }
        // Refreshes the drawer list, which is backed by drawableIconses, not by subCategoryList.
        newadapter.notifyDataSetChanged();
        // A single placeholder group, used only as the key that maps to subCategoryList.
        MainCategoryPojo mainCategoryPojo = new MainCategoryPojo();
        mainCategory.add(mainCategoryPojo);
        // The map holds the same list object as subCategoryList, so later changes to
        // subCategoryList show through subcategory without a new put.
        subcategory.put(mainCategory.get(0), subCategoryList);
        // Hides the soft keyboard only when some view already has focus, because a focused view
        // supplies the window token.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        setUpImageDownload();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(HomeScreenActvityDrawable.this));
        getApplicationContext();
        // Pending ids left in preferences are handled here. An article id wins over a contest id,
        // and every path writes "null" to both keys, so each stored id is acted on once. Example:
        // store_article_id "55" and store_contest_id "7" open article 55, and the contest id is
        // discarded.
        SharedPreferences preference_store_article_id = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        if (preference_store_article_id.contains("store_article_id")) {
            Log.d("devlog", "@homepage articel id " + preference_store_article_id.contains("store_article_id"));
            // The text "null" marks that no id is pending; contains() already covers a missing
            // key.
            if (!preference_store_article_id.getString("store_article_id", "").equalsIgnoreCase("null")) {
                Log.d("devlog", "@home page article id ");
                article_id = preference_store_article_id.getString("store_article_id", "");
                CallFrgments(10);
                SharedPreferences.Editor edit = preference_store_article_id.edit();
                edit.putString("store_article_id", "null");
                edit.putString("store_contest_id", "null");
                edit.commit();
                // Returning here skips the contest check, since both keys have just been reset.
                return;
            }
        }
        if (preference_store_article_id.contains("store_contest_id") && !preference_store_article_id.getString("store_contest_id", "")
                .equalsIgnoreCase("null")) {
            Log.d("devlog", "@homepage contest id " + preference_store_article_id.contains("store_contest_id"));
            contest_id = preference_store_article_id.getString("store_contest_id", "");
            CallFrgments(9);
            SharedPreferences.Editor edit = preference_store_article_id.edit();
            edit.putString("store_article_id", "null");
            edit.putString("store_contest_id", "null");
            edit.commit();
        }else{
            SharedPreferences.Editor edit = preference_store_article_id.edit();
            edit.putString("store_article_id", "null");
            edit.putString("store_contest_id", "null");
            edit.commit();
        }
    }

    /**
     * Fetches all categories with a GET to the URL in the AllCategories string resource. If that
     * resource cannot be found, the progress dialog is dismissed and nothing is sent.
     */
    public void getAdataFromServer() {
        try {
            sendDataToServer(getResources().getString(R.string.AllCategories), "GET");
        } catch (Resources.NotFoundException e) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Runs on every start, not just on creation: it marks login and home-screen flags in
     * preferences and reloads the drawer header image. The default "null" is passed on to the
     * loader when no profile image has been stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("loginSucess", true);
        editor.putBoolean("homescreenshown", true);
        editor.commit();
        String profileImage = preferences.getString("profileimage", "null");

        CirculeImageLoader circuleImageLoader = new CirculeImageLoader(this);
        circuleImageLoader.DisplayImage(profileImage, SlideMenuUserImage);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Marks the screen as in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        isInFront = true;
    }

    /**
     * Marks the screen as no longer in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        isInFront = false;
    }

    /**
     * Trace with responcedata not "null" and three back stack entries: the first press only closes
     * the drawer if open and clears backPressedFirstTime, the next two pop to one entry, and the
     * following press asks to exit. Each drawer visit to case 0 or 4 adds an entry, so the count
     * grows with navigation.
     */
    @Override
    public void onBackPressed() {
        if (!responcedata.equalsIgnoreCase("null")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 1) {
                if (drawer.isDrawerVisible(Gravity.START))
                    drawer.closeDrawer(Gravity.START);
                if (backPressedFirstTime) {
                    backPressedFirstTime = false;
                } else {
                    super.onBackPressed();
                }

            } else {
                DispalyAlerForExit();
            }
        } else {
            DispalyAlerForExit();
        }
    }

    /**
     * On "Yes", the task moves to the background, this app's own process is killed and the VM
     * exits with status 1. "No" has an empty handler, so the dialog just dismisses.
     */
    private void DispalyAlerForExit() {
        new AlertDialog.Builder(this)
                .setMessage("Do you really want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HomeScreenActvityDrawable.this.moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * On "Ok", the next home screen is set to open on tab 0, then sign-in starts and this activity
     * finishes; "Cancel" only dismisses.
     */
    private void DispalyAlerForLogin() {
        new AlertDialog.Builder(this)
                .setMessage("Please Login ")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _selectedTab = 0;
                        Intent i = new Intent(HomeScreenActvityDrawable.this, SignIn_Activity.class);
                        startActivity(i);
                        finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Extras on the launching intent override the id passed in, in a fixed order: contest_id gives
     * 9, id gives 10, and specific_class replaces either. The intent is then replaced by a plain
     * one, so the overrides apply to the first call only, not to later drawer clicks. Ids outside
     * the switch begin a transaction and commit nothing.
     */
    private void CallFrgments(int id) {
        // A transaction is begun for every id, but only cases 0, 4 and a logged-in 6 commit one.
        _fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle data = new Bundle();
        Intent getFormNotification = getIntent();


        if (getFormNotification.hasExtra("contest_id") && !getFormNotification.getStringExtra("contest_id").equalsIgnoreCase("null")) {

            contest_id = getFormNotification.getStringExtra("contest_id");
            id = 9;
        }

        if (getFormNotification.hasExtra("id") && !getFormNotification.getStringExtra("id").equalsIgnoreCase("null")) {
            article_id = getFormNotification.getStringExtra("id");
            id = 10;
        }

        if (getFormNotification.hasExtra("specific_class")) {
            id = getFormNotification.getIntExtra("specific_class", 0);// if key is not present default value will be zero.
        }
        // Kept in a field, so a later contest launch without a Message extra forwards the earlier
        // text.
        if (getFormNotification.hasExtra("Message") && !getFormNotification.getStringExtra("Message").equalsIgnoreCase("null")) {
            Message = getFormNotification.getStringExtra("Message");
        }
        setIntent(new Intent(this, HomeScreenActvityDrawable.class));

        switch (id) {
            // Home tab: writes "fragmentsearch" as "false" and shows Home_Fragment with the
            // current category names. When called from onCreate this runs before
            // fetchCategoryNameFromTable fills categoryNameList.
            case 0:
                MenuName = "My Cast";
                SetMeuTtile(MenuName);
                Context context = HomeScreenActvityDrawable.this.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Whatsup", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("fragmentsearch", "false");
                editor.commit();
                _fragment = new Home_Fragment(this, this);
                data.putSerializable("categoryNameList", categoryNameList);
                _fragmentTransaction.addToBackStack(null);
                _fragment.setArguments(data);
                _fragmentTransaction.replace(R.id.content_frame, _fragment);
                _fragmentTransaction.commit();
                break;

            // Category list tab: the selected category name is saved under "selectedCategoryName"
            // in preferences and also passed as a fragment argument, next to the full name list.
            case 4:
                MenuName = "ArticleNews_List_Fragment";
                if (!fromNavigationDrawer) {
                    if (getIntent() != null) {
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            if (bundle.getSerializable("categoryNameList") != null) {
                                categoryNameList = (ArrayList<String>) bundle.getSerializable("categoryNameList");
                            }
                            if (bundle.getString("selectedCategoryName") != null) {
                                selectedCategoryName = bundle.getString("selectedCategoryName");
                            }
                        }
                    }
                }
                _fragment = new ArticleNewListFragmentNew(this);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("selectedCategoryName", selectedCategoryName);
                edit.commit();
                data.putSerializable("categoryNameList", categoryNameList);
                data.putSerializable("selectedCategoryName", selectedCategoryName);
                _fragment.setArguments(data);
                _fragmentTransaction.replace(R.id.content_frame, _fragment);
                _fragmentTransaction.addToBackStack(null);
                _fragmentTransaction.commit();
                break;

            // Sets only the menu name; no fragment is shown.
            case 5:
                MenuName = "EventsNews_List_Fragment";
                break;

            // An empty or missing "username" counts as logged out, which brings up the login
            // prompt instead of the profile.
            case 6:
                if (!preferences.getString("username", "").equalsIgnoreCase("")) {

                    MenuName = "Profile_Fragment";
                    _fragment = new Profile_Fragment(this, this);
                    _fragmentTransaction.addToBackStack(null);
                    _fragmentTransaction.replace(R.id.content_frame, _fragment);
                    _fragmentTransaction.commit();
                } else {
                    DispalyAlerForLogin();
                }
                break;
            case 7:
                MenuName = "Profile_Fragment";
                break;
            // Logged-in users see no change here; logged-out users get the login prompt.
            case 8:
                if (preferences.getString("username", "").equalsIgnoreCase("")) {
                    DispalyAlerForLogin();
                }
                break;
            // Opens the contest screen for a logged-in user, passing contest_id under the
            // "article_id" extra, "onback" as "true" and the stored Message.
            case 9:
                if (!preferences.getString("username", "").equalsIgnoreCase("")) {
                    Intent intent = new Intent(HomeScreenActvityDrawable.this, Click_for_contest_Activity_file.class);
                    intent.putExtra("article_id", contest_id);
                    intent.putExtra("onback", "true");
                    intent.putExtra("Message",Message);
                    startActivity(intent);

                } else {
                    DispalyAlerForLogin();
                }
                break;
            // Posts the article id to the server; the reply comes back through doPostExecute as
            // status "200" with "article_info".
            case 10:
                call_notify_function();
                break;


        }

    }

    /**
     * Builds the JSON payload and posts it to the URL in the articleLandingfromnotification string
     * resource. An encoding exception is printed, and nothing is sent.
     */
    private void call_notify_function() {
        try {
            String payload = getgsondata();
            Senddatatoserver(getResources().getString(R.string.articleLandingfromnotification), payload, "POST");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * With no connectivity, the progress dialog is dismissed and a snackbar asks the user to try
     * later; otherwise AsyncoOperationPayload runs the request with the given body and method.
     */
    private void Senddatatoserver(String API, String jsondata, String type) {
        if (NetworkUtil.getConnectivityStatusBoolen(HomeScreenActvityDrawable.this)) {
            AsyncoOperationPayload _asyncOperation = new AsyncoOperationPayload(this, jsondata, type);
            _asyncOperation.execute(API);

        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(HomeScreenActvityDrawable.this, "Please try later.");
        }
    }

    /**
     * Serialises the user id from preferences (empty text if absent) and the current article_id
     * with Gson. With Gson's default settings, a null article_id is left out of the JSON.
     */
    private String getgsondata() throws UnsupportedEncodingException {
        Gson gson = new Gson();
        Notificationreciver_for_getting_article_detail object_pojo = new Notificationreciver_for_getting_article_detail();
        object_pojo.setUser_id(preferences.getString("userid", ""));
        object_pojo.setArticle_id(article_id);
        return gson.toJson(object_pojo);
    }

    /**
     * Each match first toggles the drawer and then navigates. The profile image leads to tab 6,
     * which needs a login, and relativeLayout3 leads to home.
     */
    @Override
    public void onClick(View v) {

        if (SlideMenuUserImage.getId() == v.getId()) {
            DrawerMenuStatus();
            _selectedTab = 6;
            CallFrgments(_selectedTab);
        }

        if (relativeLayout3.getId() == v.getId()) {
            DrawerMenuStatus();
            _selectedTab = 0;
            CallFrgments(_selectedTab);
        }

    }

    /**
     * Looks up the views used elsewhere; SetUpSlideMenu looks up the list view again before
     * attaching its adapter.
     */
    private void Init() {
        SlideMenuUserImage = (ImageView) findViewById(R.id.MenuSliLayout_UserImage);

        whatsup = (TextView) findViewById(R.id.whatsup);
        expListView = (ListView) findViewById(R.id.ExpListView);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
    }

    private void SetEventLiseners() {
        SlideMenuUserImage.setOnClickListener(this);
    }

    private void SetMeuTtile(String title) {
    }

    /**
     * Makes the drawer layout as wide as the display in pixels. Example: a display 1080 px wide
     * gives a layout width of 1080. It also binds the drawer list to drawableIconses, which stays
     * empty until categories arrive.
     */
    private void SetUpSlideMenu() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

       /*
        * Setting up the Drawer Width to Complete Screen Width
        */

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        ViewGroup.LayoutParams params = drawer.getLayoutParams();
        params.width = width;
        drawer.setLayoutParams(params);

        // setting list adapter
        expListView = (ListView) findViewById(R.id.ExpListView);
        newadapter = new ArticlesCategoryListAdapter(this, drawableIconses);
        expListView.setAdapter(newadapter);
        // Every click first writes "fragmentsearch" as "false", then decides by position and name:
        // HOME, the feedback entry or a category.
        expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Context context = HomeScreenActvityDrawable.this.context;
                SharedPreferences sharedPreferences = context.getSharedPreferences("Whatsup", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("fragmentsearch", "false");
                editor.commit();
                Log.d("dataclicked", " position : " + drawableIconses.get(position).getSubCategory());


                // Position 0 is the HOME entry that parseCategorise always adds first, so it leads
                // to tab 0 rather than a category list.
                if (position == 0) {
                    Intent i = new Intent();
                    i.putExtra("categoryName", drawableIconses.get(position).getSubCategory());
                    selectedCategoryName = drawableIconses.get(position).getSubCategory();

                    // childPosition is still 0 here, so after a HOME click the next category click
                    // finds the two positions equal and skips the highlight updates.
                    previouschildposition = childPosition;

                    newadapter.notifyDataSetChanged();
                    fromNavigationDrawer = true;
                    DrawerMenuStatus();
                    _selectedTab = 0;
                    CallFrgments(_selectedTab);
                    newadapter.notifyDataSetChanged();
                } else {

                    // Matched by substring on the display name; this entry opens the feedback
                    // screen, and the drawer is left as it is.
                    if (drawableIconses.get(position).getSubCategory().contains("YOU & BANGALORE : WRITE HERE!")) {
                        Intent feedback = new Intent(HomeScreenActvityDrawable.this, Feedback_Report_Activity.class);
                        startActivity(feedback);
                        newadapter.notifyDataSetChanged();
                    } else {

                        Intent i = new Intent();
                        i.putExtra("categoryName", drawableIconses.get(position).getSubCategory());
                        selectedCategoryName = drawableIconses.get(position).getSubCategory();
                        // Highlight bookkeeping: when the clicked position differs from the
                        // previous one, the earlier entry is unmarked. previousgroupposition
                        // starts at 0, so the map lookup returns subCategoryList itself, and both
                        // updates act on the same list.
                        if (previouschildposition != childPosition) {

                            // Example: on a first category click, previouschildposition is -1 and
                            // firsttime is 0, so nothing is unmarked. Once firsttime is above 0,
                            // this branch moves the mark to entry 0.
                            if (previouschildposition == -1) {
                                if (firsttime == 0) {

                                } else {
                                    subcategory.get(mainCategory.get(previousgroupposition)).get(0).setCliked(false);
                                    subCategoryList.get(0).setCliked(true);

                                }

                            } else {
                                // Counts passes through this branch, which later lets the -1
                                // branch move the mark.
                                firsttime = firsttime + 1;
                                subcategory.get(mainCategory.get(previousgroupposition)).get(previouschildposition).setCliked(false);
                                subCategoryList.get(previouschildposition).setCliked(false);

                            }
                        }
                        newadapter.notifyDataSetChanged();
                        newadapter.notifyDataSetChanged();
                        fromNavigationDrawer = true;
                        // fromNavigationDrawer must be set first, so case 4 keeps the
                        // selectedCategoryName set above instead of reading intent extras. The
                        // drawer is toggled closed only after the fragment swap.
                        CallFrgments(4);
                        DrawerMenuStatus();
                    }
                }
            }
        });
    }


    /**
     * Reloads the profile image on every toggle with the options built in setUpImageDownload, then
     * closes the drawer if visible and opens it otherwise.
     */
    private void DrawerMenuStatus() {
        String profileImage = preferences.getString("profileimage", "null");
        imageLoader.displayImage(profileImage, SlideMenuUserImage, options, animateFirstListener);

        if (drawer.isDrawerVisible(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            SetMeuTtile(MenuName);
        } else {
            SetMeuTtile("Chat Cast");
            drawer.openDrawer(Gravity.START);
        }
    }

    /**
     * Called through IMenuProfile, so a fragment's menu button toggles the same drawer.
     */
    @Override
    public void menuClickListner() {
        DrawerMenuStatus();
    }


    /**
     * With no connectivity, the progress dialog is dismissed and the noInternetMessage string is
     * shown; otherwise AsyncOperation sends a GET to urlAPI.
     */
    public void sendDataToServer(String urlAPI, String type) {
        if (NetworkUtil.getConnectivityStatusBoolen(this)) {
            AsyncOperation _asyncOperation = new AsyncOperation(this, "GET");
            _asyncOperation.execute(urlAPI);

        } else {

            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
        }
    }

    @Override
    public void doPreExecute() {

    }

    /**
     * A null response means the request failed, and only a non-null body is parsed. responcedata
     * is assigned first, as the text "null" for a failed one, so onBackPressed sees even a failed
     * result.
     */
    @Override
    public void doPostExecute(String serverResponse) throws JSONException {
        WhatsUpBangaloreUtility.dismissProgressDialog();
        responcedata = String.valueOf(serverResponse);
        if (serverResponse == null) {
            // For a null response the user gets a generic error snackbar here and, in the else
            // branch below, the no-internet message as well.
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this,"Oops, something went wrong. Try again in a while.");
        }
        if (serverResponse != null) {

            parseResponse(serverResponse);
        } else {

            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
        }
    }

    /**
     * Sorts replies by the "status" text. "473" carries "categories_info" for the drawer and "200"
     * carries "article_info" for the detail screen. "471" and "475" only show a snackbar, and the
     * other listed codes and any unknown one do nothing. A body that is not JSON, or one without
     * "status", is printed and dropped.
     */
    public void parseResponse(String serverResponse) {
        if (serverResponse != null) {

            JSONObject _jsonObject = null;
            try {

                _jsonObject = new JSONObject(serverResponse);
                Log.d("HomeScreen", "ParseResponse: response: " + serverResponse);
                String statuscode = _jsonObject.getString("status");
                if (statuscode.equals("473")) {
                    JSONArray responseArray = _jsonObject.getJSONArray("categories_info");
                    parseCategorise(responseArray);
                }
                else if (statuscode.equals("471")) {
                    WhatsUpBangaloreUtility.displaySnackBar(this, "Oops, something went wrong. Try again in a while.");
                } else if (statuscode.equals("475")) {
                    WhatsUpBangaloreUtility.displaySnackBar(this, "We will update this shortly.");
                }
                else if (statuscode.equalsIgnoreCase("200")) {
                    JSONArray each_Article_list = _jsonObject.getJSONArray("article_info");
                    parseJsonArray(each_Article_list);
                }
                else if (statuscode.equalsIgnoreCase("401")) {

                }
                else if (statuscode.equalsIgnoreCase("1066")) {

                }
                else if (statuscode.equalsIgnoreCase("403")) {

                }
                else if (statuscode.equalsIgnoreCase("500")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each article in the array builds its own ArticlesPojo and starts a detail activity, so n
     * articles start n activities. An article missing any required key (title, image URLs,
     * html_content, id, dynamic_labels, yellowlabel or the ref_category_id object) throws. It is
     * then skipped and the rest still go through.
     */
    private void parseJsonArray(JSONArray responseArray) {

        articlesPojos.clear();
        for (int i = 0; i < responseArray.length(); i++) {
            try {
                JSONObject _articalObject = responseArray.getJSONObject(i);

                JSONObject _categoryObject = _articalObject.getJSONObject("ref_category_id");

                Log.d("cat_name", "name :  " + _categoryObject.getString("category_name"));


                ArticlesPojo articlesPojo = new ArticlesPojo();


                articlesPojo.setNameofarticale(_articalObject.getString("title"));
                article_title1 = _articalObject.getString("title");
                Log.d("article_title1", "test name " + article_title1);
                articlesPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                articlesPojo.setArticleimage(_articalObject.getString("article_image"));
                articlesPojo.setImagename(_articalObject.getString("article_listing_image_url"));

                articlesPojo.setHtml_content(_articalObject.getString("html_content"));

                articlesPojo.setArticaleId(_articalObject.getString("id"));

                articlesPojo.setBookmarked(false);
                articlesPojo.setNotified(true);
                // "stamp_tiny_desc" is optional; the other keys read with getString throw when
                // absent.
                if (_articalObject.has("stamp_tiny_desc")) {
                    articlesPojo.setStamp_tiny_desc(_articalObject.getString("stamp_tiny_desc"));
                }
                // A category name set by this lookup is replaced further down by the name inside
                // the ref_category_id object.
                if (categortIdList.contains(_articalObject.getString("ref_category_id"))) {
                    int positionofCategoryName = categortIdList.indexOf(_articalObject.getString("ref_category_id"));
                    SubCategoryPojo subCategoryPojo = categoryPojos.get(positionofCategoryName);
                    articlesPojo.setCategoryName(subCategoryPojo.getSubCategory());


                }
                articlesPojo.setTagname("");

                // Marks the article as liked when its id appears in user_liked_articleList.
                if (user_liked_articleList.contains(_articalObject.getString("id"))) {
                    articlesPojo.setLikedOrNot(true);
                }
                if (_articalObject.getJSONArray("dynamic_labels").toString() != null) {
                    articlesPojo.setResponce((_articalObject.getJSONArray("dynamic_labels").toString()));
                }
                if (_articalObject.getString("yellowlabel") != null) {
                    articlesPojo.setYellowlabel((_articalObject.getString("yellowlabel")));
                }
                JSONObject categoryJsonObject = _articalObject.getJSONObject("ref_category_id");

                articlesPojo.setCategoryName(categoryJsonObject.getString("category_name"));

                // Once set, this stays "true" for the rest of this activity's life.
                frommessagereciver = "true";
                Bundle bundle = new Bundle();
                bundle.putSerializable("newsdetails", articlesPojo);
                bundle.putString("onback", frommessagereciver);
                bundle.putString("categoryname", _categoryObject.getString("category_name"));
                Log.d("category_name01", "" + _categoryObject.getString("category_name"));


                bundle.putString("frommessagereciver", frommessagereciver);
                Intent intent = new Intent(this, Article_detail_acivity_updated_one.class);
                intent.putExtras(bundle);
                startActivity(intent);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * subCategoryList is rebuilt with HOME at index 0, then one entry per server category. A
     * category whose object cannot be read is skipped and the rest still load.
     */
    public void parseCategorise(JSONArray responseArray){
        subCategoryList.clear();
        SubCategoryPojo home_fragment_pojo = new SubCategoryPojo();

        // drawableIconses is appended to without being cleared, unlike subCategoryList. The HOME
        // entry uses the text "null" as its image URL.
        DrawableIcons drawableIcons_home=new DrawableIcons();
        home_fragment_pojo.setSubCategory("HOME");
        home_fragment_pojo.setCategoy_image_url("//cartodb-basemaps-c.global.ssl.fastly.net/dark_nolabels/2/0/2.png");
        subCategoryList.add(home_fragment_pojo);
        drawableIcons_home.setSubCategory("HOME");
        drawableIcons_home.setCategoy_image_url("null");
        drawableIconses.add(drawableIcons_home);


        for(int i=0;i<responseArray.length();i++){
            try {

                JSONObject _categoryObject=responseArray.getJSONObject(i);
                Log.d("_categoryObject","an"+_categoryObject);
                SubCategoryPojo subCategoryPojo= new SubCategoryPojo();
                DrawableIcons drawableIcon=new DrawableIcons();
                subCategoryPojo.setSubCategory(_categoryObject.getString("category_name"));
                subCategoryPojo.setSubCategoryId(_categoryObject.getString("id"));

                drawableIcon.setSubCategory(_categoryObject.getString("category_name"));
                drawableIcon.setSubCategoryId(_categoryObject.getString("id"));




                // The key is read exactly as spelled. When it is present, the drawer icon takes
                // the server's URL while the sub category gets a fixed URL. When it is absent,
                // both get the same fixed URL.
                if (_categoryObject.has("categoy_image_url")) {

                    drawableIcon.setCategoy_image_url(_categoryObject.getString("categoy_image_url"));
                    subCategoryPojo.setCategoy_image_url("https://images.example/2b627ea6-dbb6-44e1-a942-cf96532f0d16.png");

                }
                else {
                    drawableIcon.setCategoy_image_url("https://cartodb-basemaps-c.global.ssl.fastly.net/dark_nolabels/2/0/2.png");
                    subCategoryPojo.setCategoy_image_url("https://cartodb-basemaps-c.global.ssl.fastly.net/dark_nolabels/2/0/2.png");

                }



                subCategoryList.add(subCategoryPojo);

                drawableIconses.add(drawableIcon);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } deletecategory();
        insertCategoryName();
        fetchCategoryNameFromTable();
        // Puts the same list object back under the placeholder group, then redraws the drawer from
        // drawableIconses.
        subcategory.put(mainCategory.get(0),subCategoryList);
        newadapter.notifyDataSetChanged();
    }

    /**
     * Writes the whole list, HOME entry included, to the local category table.
     */
    public void insertCategoryName() {
        userInfoAccess userInfoAccess = new userInfoAccess();
        userInfoAccess.insertCategoryName(subCategoryList, this);
    }

    /**
     * Rebuilds categoryNameList in table order and returns the rows. Example: rows HOME and Food
     * give ["HOME", "Food"]. Returns null, and leaves the names as they are, only when
     * categoryNameList is null.
     */
    public List<SubCategoryPojo> fetchCategoryNameFromTable() {
        List<SubCategoryPojo> subCategoryPojoArray = null;
        if (categoryNameList != null) {
            categoryNameList.clear();
            userInfoAccess userInfoAccess = new userInfoAccess();
            subCategoryPojoArray = userInfoAccess.readCategoryName(getApplicationContext());
            for (SubCategoryPojo pojo : subCategoryPojoArray) {
                categoryNameList.add(pojo.getSubCategory());
            }
        }
        return subCategoryPojoArray;
    }

    /**
     * Empties the local category table; parseCategorise refills it right after.
     */
    public void deletecategory() {
        userInfoAccess userInfoAccess = new userInfoAccess();
        userInfoAccess.deletedTable(getApplicationContext());

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void openHomeFragment() {
        // Shows the home tab; intent extras still take precedence if any remain.
        CallFrgments(0);
        // No listener is set on this screen (the home fragment cannot be it: its callback leads
        // back here), so one is told only when it has been set.
        if (iOpenHomeScreenFragment != null)
            iOpenHomeScreenFragment.openHomeFragment();
    }

    /**
     * Masks the screen layout bits down to the size class and toasts its name. Extra-large and
     * undefined sizes fall to the default message.
     */
    public void getScreenSize() {
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                Toast.makeText(this, "Large screen", Toast
                        .LENGTH_LONG).show();
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                Toast.makeText(this, "Normal screen", Toast
                        .LENGTH_LONG).show();
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                Toast.makeText(this, "Small screen", Toast
                        .LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this, "Screen size is" +
                        " neither large, normal or small", Toast
                        .LENGTH_LONG).show();
        }
    }

    /**
     * Toasts only on an exact match with one of the six named densities. In-between values such as
     * 420 dpi match none and show nothing.
     */
    public void getScreenDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        if (density == DisplayMetrics.DENSITY_HIGH) {
            Toast.makeText(this, "DENSITY_HIGH... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            Toast.makeText(this, "DENSITY_MEDIUM... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        } else if (density == DisplayMetrics.DENSITY_LOW) {
            Toast.makeText(this, "DENSITY_LOW... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            Toast.makeText(this, "DENSITY_XHIGH... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
            Toast.makeText(this, "DENSITY_XXHIGH... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        } else if (density == DisplayMetrics.DENSITY_XXXHIGH) {
            Toast.makeText(this, "DENSITY_XXXHIGH... Density is " + String.valueOf(density), Toast
                    .LENGTH_LONG).show();
        }
    }

    /**
     * The item at the clicked position is cast to View, so an adapter using this listener must
     * return views from getItem, or the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){

        View v = (View) parent.getItemAtPosition(position);
        v.findViewById(R.id.verticalline).setVisibility(View.VISIBLE);


    }
}
