/*
 * Shows a scrolling list of articles for the category stored under "selectedCategoryName" in the
 * "Whatsup" preferences, or for every category when that value is "All Articles". onResume opens a
 * progress dialog and then takes one of two routes. Online, it posts a JSON request through
 * AsyncoOperationPayload, and the reply comes back through doPostExecute to parseResponse.
 * Offline, it rebuilds the list from a JSON array cached in preferences under a per-category key.
 * Every parser fills the single articlesPojos list, which a newly built ArticleNewsListAdapter
 * then shows, and parseResponse also flags the articles whose ids appear among the bookmark ids in
 * a reply. The event parsers pass date parts between ArticledateConvereter, article_eventdate and
 * their callers through instance fields, and they schedule a reminder alarm for events the stored
 * user is listed to be notified about.
 */
package com.evvivik.evvivik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.adapter.ArticleNewsListAdapter;
import com.evvivik.evvivik.adapter.MustDoAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticleCategoryNamePojo;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.BookMarkArticlesPojo;
import com.evvivik.evvivik.pojo.TagPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own server callback, click listener, selection listener and row listener.
 * Every reply and every user action therefore lands in the methods below and works on the same
 * shared fields.
 */
public class ArticleNewListFragmentNew extends Fragment implements ServerCallBack, View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    View footerView;
    ListView dataforArticles;
    ImageLoader imageLoader = ImageLoader.getInstance();
    RelativeLayout backRelativeLayout, searchRelativeLayout, relativeLayout, menu_btnrelativelayout;
    ArticleNewsListAdapter newsListAdapter;
    Context context;
    public ArrayList<String> categoryNameArrayList;
    /**
     * categoryname picks the offline cache key and the parsing branch, while selectedCategoryName
     * goes into the request body and names the database rows. Both come from the
     * "selectedCategoryName" preference, read in onStart and onResume, and hold the text "null"
     * when that preference is absent.
     */
    String categoryname, serachName, selectedCategoryName, the_article_id, the_article_title, event_Date, date_of_event, article_category_name, stringmonth, title, TITLE_TXT;
    /**
     * cat_name_save is copied from the preference in onResume and stamped as the category name on
     * every article built by parseArticalsArray. The pojos therefore carry the name the user
     * picked, not the one in the JSON.
     */
    String time, time_of_article, user_id, year_of_event, date_formate, cat_name_save, cat_name_data;
    /**
     * date_of_articels and month_of_event, together with year_of_event on the line above, are
     * written by ArticledateConvereter and read right after by article_eventdate. month_of_event
     * is zero-based, as Date.getMonth returns it. catalog_outdated holds -1, 0 or 1 for the
     * event_to comparison in parseArticalsArray.
     */
    int unique_id, month_of_event, date_of_articels, year_of_event_int, catalog_outdated, temp, temp1;
    LayoutInflater layoutInflater;
    Spinner categoryNameSpinner;

    TextView category_name;
    private Fragment _fragment;
    private FragmentTransaction _fragmentTransaction;
    String username;
    RelativeLayout mainLayout;
    /**
     * This is the one list behind the adapter. onStart, parseArticles, pareseAllArticles and
     * onItemSelected empty or replace it, and the parsers append to it, so what is on screen is
     * whatever the last parse left here.
     */
    List<ArticlesPojo> articlesPojos = new ArrayList<ArticlesPojo>();
    /**
     * Holds the article ids the server reports as bookmarked by the user. It is cleared and
     * refilled on each 630 or 479 reply, and its entries are matched against article ids
     * case-insensitively.
     */
    ArrayList<String> bookmarkedid = new ArrayList<String>();
    ArrayList<TagPojo> tagPojos = new ArrayList<TagPojo>();
    ArrayList<String> categoryName1 = new ArrayList<String>();
    MustDoAdapter mustdotodayadapter;
    /**
     * current_date, current_month, current_year and current_time are set from the device clock by
     * article_eventdate. valid_until holds the event_to text during the first EVENTS parsing pass.
     */
    String mustdotodayEvents, current_year, current_date, current_month, current_time, currenttime, valid_until;
    Date date;
    /**
     * selectedPostion is the row the list scrolls back to after a reply. It takes the bookmarked
     * row index on bookmark replies and otherwise keeps its last value, which starts at 0.
     */
    int currentFirstVisibleItem = 0, currentVisibleItemCount = 0, totalItemCount = 0, currentScrollState = 0, selectedPostion;
    boolean loadingMore = false;
    Long startIndex = 0L, offset = 10L;
    private ImageView mainLayoutimage;
    private View rootView;
    /**
     * difference_inseconds is the signed number of seconds from now to an event's start.
     * date_comparison sets it, and the reminder code reads it right afterwards.
     */
    long difference_inseconds, seconds;
    /**
     * Receives the menu button tap. It comes from the one-argument constructor or, if that was not
     * used, from the host activity in onAttach.
     */
    IMenuProfile iMenuProfile;
    String userId;
    /**
     * Index into articlesPojos of the article a bookmark reply refers to. parseResponse reads it
     * for statuses 80085 and 80072, so it must be a valid index when such a reply arrives.
     * List.get throws IndexOutOfBoundsException otherwise, and the JSONException handler there
     * does not catch that.
     */
    private int bookmarkedartclePosition;


    /**
     * Needed so the framework can re-create the fragment. iMenuProfile stays null here until
     * onAttach falls back to the host activity.
     */
    public ArticleNewListFragmentNew() {

    }

    /**
     * Takes the menu callback directly. Because the field is then non-null, onAttach keeps it and
     * does not cast the activity.
     */
    public ArticleNewListFragmentNew(IMenuProfile iMenuProfile) {
        this.iMenuProfile = iMenuProfile;
    }

    /**
     * Stores the activity as the context used later for preference, database, dialog and intent
     * calls. When no callback was passed in, the activity is cast to IMenuProfile, so a host that
     * does not implement that interface fails here with ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        if (iMenuProfile == null)
            iMenuProfile = (IMenuProfile) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If a view from an earlier onCreateView is still inside a parent, it is detached first. A
        // fresh layout is then inflated and replaces rootView, which is where init looks up its
        // views.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.article_news_list_fragment_new, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init must run before setlistners, because setlistners uses the views init finds.
        // getArguments must be non-null and is read for "categoryNameList"; if the fragment has no
        // arguments bundle, a NullPointerException is thrown here.
        init();
        categoryName1 = (ArrayList<String>) getArguments().get("categoryNameList");

        setlistners();
        // The text "null" stands in for a user who has not signed in, since it is the default
        // returned when "userid" is absent.
        userId = getActivity().getSharedPreferences("Whatsup", context.MODE_PRIVATE).getString("userid", "null");

    }

    /**
     * Looks every view up inside rootView, so it works only after onCreateView has inflated the
     * layout.
     */
    public void init() {
        mainLayoutimage = (ImageView) rootView.findViewById(R.id.mainLayoutimage);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainLayout);
        dataforArticles = (ListView) rootView.findViewById(R.id.dataforArticles);
        menu_btnrelativelayout = (RelativeLayout) rootView.findViewById(R.id.menu_btnrelativelayout);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.icon_layout);
        searchRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.searchRelativeLayout);
        backRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.backRelativeLayout);
        category_name = (TextView) rootView.findViewById(R.id.category_name);

    }

    /**
     * Routes taps on the menu, icon, search and back areas to onClick, and taps on list rows to
     * onItemClick.
     */
    public void setlistners() {

        relativeLayout.setOnClickListener(this);
        menu_btnrelativelayout.setOnClickListener(this);
        backRelativeLayout.setOnClickListener(this);
        searchRelativeLayout.setOnClickListener(this);
        dataforArticles.setOnItemClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is emptied on every start, so rows from a previous category are not shown while
        // onResume loads the current one.
        articlesPojos.clear();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle bundle = getArguments();
        // onStart runs before onResume, so categoryname is already set from this preference when
        // onResume uses it to choose the offline cache key.
        selectedCategoryName = context.getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE).getString("selectedCategoryName",
                "null");

        categoryname = selectedCategoryName;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The dialog opened here must be closed on every path. doPostExecute closes it for network
        // replies; offline, parseArticles and the calls further down close it.
        WhatsUpBangaloreUtility.showProgress(getContext(), "Loading...");

        selectedCategoryName = context.getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE).getString("selectedCategoryName",
                "null");
        // Read again on resume so the category stamped on parsed articles matches the preference
        // as it stands at this resume.
        cat_name_save = selectedCategoryName;
        super.onResume();
        if (!selectedCategoryName.equalsIgnoreCase("All Articles")) {

            try {
                // Online, the request is posted and the list is built later in parseResponse;
                // nothing is drawn from the cache on this path.
                if (NetworkUtil.getConnectivityStatusBoolen(context)) {
                    getArticlesByNameCategory();
                } else {
                    // Offline: show the article list cached for this category
                    SharedPreferences _pref = getActivity()
                            .getSharedPreferences("Whatsup", getActivity().MODE_PRIVATE);
                    // Each display name maps to its own preference key, with spaces and " & "
                    // turned into underscores. For example, "PUBS & NIGHTLIFE" is cached under
                    // "PUBS_NIGHTLIFE". parseResponse writes these keys for status 479, and
                    // UpdateListView reads them.
                    if (categoryname.equalsIgnoreCase("RESTAURANTS")) {
                        // The literal "null" serves both as the default and as a stored value that
                        // means no cache. In either case articlesPojos stays as onStart emptied
                        // it.
                        if (_pref.contains("RESTAURANTS")
                                && !_pref.getString("RESTAURANTS", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("RESTAURANTS", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                // A cached string that is not a JSON array throws JSONException,
                                // which is only printed; the list then stays empty.
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("PUBS & NIGHTLIFE")) {
                        if (_pref.contains("PUBS_NIGHTLIFE")
                                && !_pref.getString("PUBS_NIGHTLIFE", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("PUBS_NIGHTLIFE", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("THEATRE & FILM")) {
                        if (_pref.contains("THEATRE_FILM")
                                && !_pref.getString("THEATRE_FILM", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("THEATRE_FILM", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("SHOPPING")) {
                        if (_pref.contains("SHOPPING")
                                && !_pref.getString("SHOPPING", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("SHOPPING", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("SIGHTSEEING")) {
                        if (_pref.contains("SIGHTSEEING")
                                && !_pref.getString("SIGHTSEEING", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("SIGHTSEEING", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("GETAWAYS")) {
                        if (_pref.contains("GETAWAYS")
                                && !_pref.getString("GETAWAYS", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("GETAWAYS", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("EVENTS")) {
                        // Cached events go through the same parseArticles call, so the event_to
                        // filter runs against the current time when the cache is read. Events that
                        // ended after caching therefore drop out.
                        if (_pref.contains("EVENTS")
                                && !_pref.getString("EVENTS", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("EVENTS", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("CITY SECRETS")) {
                        if (_pref.contains("CITY_SECRETS")
                                && !_pref.getString("CITY_SECRETS", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("CITY_SECRETS", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("WELLNESS & BEAUTY")) {
                        if (_pref.contains("WELLNESS_BEAUTY")
                                && !_pref.getString("WELLNESS_BEAUTY", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("WELLNESS_BEAUTY", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (categoryname.equalsIgnoreCase("KIDS CORNER")) {
                        if (_pref.contains("KIDS_CORNER")
                                && !_pref.getString("KIDS_CORNER", "null").equalsIgnoreCase("null")) {
                            String ArticelList_infodata = _pref.getString("KIDS_CORNER", "null");
                            try {
                                JSONArray ArticelList_infoarray = new JSONArray(ArticelList_infodata);
                                parseArticles(ArticelList_infoarray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else
                        WhatsUpBangaloreUtility.dismissProgressDialog();


                    // Runs for every offline category, matched or not. parseArticles has already
                    // closed the dialog when a cache was parsed, so this call covers the case
                    // where no cache was found.
                    WhatsUpBangaloreUtility.dismissProgressDialog();

                    // The stored database rows for this category are removed, and the list parsed
                    // from the preference cache is shown without being written back to the
                    // database.
                    deleteFromDataBaseByCategoryName(selectedCategoryName);
                    // A new adapter is built over articlesPojos each time instead of reusing the
                    // old one, so an empty list shows an empty screen.
                    newsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false);
                    dataforArticles.setAdapter(newsListAdapter);
                    newsListAdapter.notifyDataSetChanged();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            // "All Articles" loads only when online. Offline, nothing is fetched or shown, and the
            // dialog opened above is dismissed.
            if (NetworkUtil.getConnectivityStatusBoolen(context))
                getAllArticles();
            else
                WhatsUpBangaloreUtility.dismissProgressDialog();

        }

    }

    /**
     * Left empty, because the callers open the progress dialog themselves before posting.
     */
    @Override
    public void doPreExecute() {


    }

    /**
     * Receives the raw reply text, or null when the request produced none. A null reply shows an
     * error snackbar and leaves the list unchanged.
     */
    @Override
    public void doPostExecute(String serverResponse) throws JSONException {
        if (serverResponse == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
        }

        // A reply that arrives after the list was left is dropped.
        if (serverResponse != null && getActivity() != null) {
            parseResponse(serverResponse);
            Log.d("hahahaha", "servresp" + serverResponse);
        }

        // Closes the dialog again whatever the reply was. This also closes the "Please Wait"
        // dialog that parseResponse may open for an empty 630 list.
        WhatsUpBangaloreUtility.dismissProgressDialog();
        // Restores the scroll position. For example, after a bookmark reply for row 3 in a list of
        // 10, the list jumps back to row 3; a position past the list size is skipped.
        if (selectedPostion <= articlesPojos.size())
            dataforArticles.setSelection(selectedPostion);
    }

    /**
     * Parses the reply and acts on its "status" string. Each case is a separate if, so more than
     * one block can run for one reply. Bookmark statuses flip one row's flag and redraw the list,
     * 630 and 479 rebuild the whole list and set bookmark flags, and 481 and 80081 only show a
     * message. A reply without "status" throws JSONException at the first getString, and nothing
     * else runs.
     */
    public void parseResponse(String serverResponse) {

        final JSONObject _jsonObject, jsonObject;
        JSONArray bookmarkIdArray;
        Activity activity = getActivity();
        if (serverResponse != null) {
            try {
                _jsonObject = new JSONObject(serverResponse);
                String statuscode = _jsonObject.getString("status");

                // The same text is parsed a second time into its own object. _jsonObject supplies
                // the numeric list statuses, and jsonObject supplies the bookmark statuses and the
                // text that gets cached.
                jsonObject = new JSONObject(serverResponse);
                // 80085 means the bookmark was added. The row at bookmarkedartclePosition is
                // flagged, the adapter is rebuilt, and the list scrolls back to that row.
                if (jsonObject.getString("status").equalsIgnoreCase("80085")) {
                    selectedPostion = bookmarkedartclePosition;
                    ArticlesPojo articlesPojo = articlesPojos.get(bookmarkedartclePosition);
                    articlesPojo.setBookmarked(true);
                    articlesPojos.set(bookmarkedartclePosition, articlesPojo);
                    newsListAdapter = new ArticleNewsListAdapter(articlesPojos, getActivity(), false);
                    dataforArticles.setAdapter(newsListAdapter);
                    dataforArticles.setSelection(bookmarkedartclePosition);
                    newsListAdapter.notifyDataSetChanged();
                    WhatsUpBangaloreUtility.displaySnackBar(activity, "This Article is now added to your bookmarks.");
                }
                // 80072 is the mirror case: the row's flag is cleared after the bookmark was
                // removed, and the list is redrawn at the same row.
                if (jsonObject.getString("status").equalsIgnoreCase("80072")) {
                    selectedPostion = bookmarkedartclePosition;
                    ArticlesPojo articlesPojo = articlesPojos.get(bookmarkedartclePosition);
                    articlesPojo.setBookmarked(false);
                    articlesPojos.set(bookmarkedartclePosition, articlesPojo);
                    newsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false);
                    dataforArticles.setAdapter(newsListAdapter);
                    newsListAdapter.notifyDataSetChanged();
                    dataforArticles.setSelection(bookmarkedartclePosition);
                    WhatsUpBangaloreUtility.displaySnackBar(activity, "This Article is now removed from your bookmarks.");
                }
                // 80081 only shows a retry message; neither the list nor the bookmark flags
                // change.
                if (jsonObject.getString("status").equalsIgnoreCase("80081")) {
                    WhatsUpBangaloreUtility.displaySnackBar(activity, "Please try later");
                }

                //all Articles
                if (statuscode.equals("630")) {
                    // The reply for all articles is an array whose entries may each hold
                    // user_mapped_article_ids and article_info. pareseAllArticles empties the list
                    // before filling it, so after the loop the list holds only the articles of the
                    // last entry that had article_info. Bookmark ids, by contrast, are collected
                    // from every entry.
                    JSONArray jsonArray = _jsonObject.getJSONArray("articles_info");
                    bookmarkedid.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject AllArticleObject = jsonArray.getJSONObject(i);
                        if (AllArticleObject.has("user_mapped_article_ids")) {
                            JSONArray bookmarkarray = AllArticleObject.getJSONArray("user_mapped_article_ids");

                            for (int jj = 0; jj < bookmarkarray.length(); jj++) {
                                JSONObject object = bookmarkarray.getJSONObject(jj);
                                bookmarkedid.add(object.getString("article_id"));
                            }
                        }
                        if (AllArticleObject.has("article_info")) {
                            pareseAllArticles(AllArticleObject.getJSONArray("article_info"));
                            // An empty result opens a "Please Wait" dialog. doPostExecute closes
                            // dialogs right after this method returns.
                            if (articlesPojos.size() <= 0) {
                                WhatsUpBangaloreUtility.showProgress(context, "Please Wait");

                            }

                        }

                    }
                    // Flags each article against the bookmark ids. flag starts true. A matching id
                    // marks the article bookmarked and sets flag to false, so later non-matches
                    // cannot clear the mark. Until a match is seen, each non-match marks the
                    // article not bookmarked. For ids ["7","3"] and article "3", step k=0 marks it
                    // false and k=1 marks it true. With no ids the inner loop never runs, and the
                    // flag stays as parsed.
                    for (int j = 0; j < articlesPojos.size(); j++) {
                        boolean flag = true;
                        for (int k = 0; k < bookmarkedid.size(); k++) {
                            if (bookmarkedid.get(k).equalsIgnoreCase(articlesPojos.get(j).getArticaleId())) {
                                flag = false;
                                articlesPojos.get(j).setBookmarked(true);
                            } else {
                                if (flag) {
                                    articlesPojos.get(j).setBookmarked(false);
                                }
                            }
                        }
                    }

                    // The database rows for the current category are replaced with the new list.
                    // onItemSelected can then show this list at once next time, before the server
                    // replies.
                    deleteFromDataBaseByCategoryName(selectedCategoryName);
                    insertTODataBase(articlesPojos);
                    newsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false);
                    dataforArticles.setAdapter(newsListAdapter);
                }
                // Status 481 leaves the list as it was and only reports that the category has no
                // articles.
                if (statuscode.equals("481")) {
                    WhatsUpBangaloreUtility.displaySnackBar(activity, "No Articles found for this Category");
                }


                if (statuscode.equals("479")) {

                    // In a category reply the bookmark ids sit at the top level as objects with an
                    // article_id, not inside each entry as in the 630 case.
                    bookmarkIdArray = _jsonObject.getJSONArray("user_mapped_article_ids");
                    bookmarkedid.clear();
                    for (int i = 0; i < bookmarkIdArray.length(); i++) {
                        JSONObject bookmarkObject = bookmarkIdArray
                                .getJSONObject(i);

                        bookmarkedid.add(bookmarkObject.getString("article_id"));
                    }
                    // Cache the raw article list per category for offline use
                    SharedPreferences _pref = getActivity()
                            .getSharedPreferences("Whatsup", getActivity().MODE_PRIVATE);
                    // The raw article_info array text is stored before parsing, so the offline
                    // branch of onResume and UpdateListView can rebuild the same list from it
                    // later. Only the key matching categoryname is written, and an unknown name
                    // stores nothing.
                    SharedPreferences.Editor editor = _pref.edit();
                    if (categoryname.equalsIgnoreCase("RESTAURANTS")) {
                        editor.putString("RESTAURANTS", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("PUBS & NIGHTLIFE")) {
                        editor.putString("PUBS_NIGHTLIFE", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("THEATRE & FILM")) {
                        editor.putString("THEATRE_FILM", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("SHOPPING")) {
                        editor.putString("SHOPPING", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("SIGHTSEEING")) {
                        editor.putString("SIGHTSEEING", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("GETAWAYS")) {
                        editor.putString("GETAWAYS", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("EVENTS")) {
                        editor.putString("EVENTS", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("CITY SECRETS")) {
                        editor.putString("CITY_SECRETS", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("WELLNESS & BEAUTY")) {
                        editor.putString("WELLNESS_BEAUTY", jsonObject.getJSONArray("article_info").toString());
                    }
                    if (categoryname.equalsIgnoreCase("KIDS CORNER")) {
                        editor.putString("KIDS_CORNER", jsonObject.getJSONArray("article_info").toString());
                    }
                    // commit writes synchronously, so the cache is on disk before parsing starts.
                    editor.commit();
                    // parseArticles closes the dialog, empties the list and rebuilds it from the
                    // same array that was just cached.
                    parseArticles(_jsonObject.getJSONArray("article_info"));
                    Log.d("responce", "arraylistsize : " + articlesPojos.size());
                    // With exactly one article the mainLayoutimage view is hidden. parseArticles
                    // makes the same check, but on the array length rather than the list size.
                    if (articlesPojos.size() == 1) {
                        mainLayoutimage.setVisibility(View.INVISIBLE);
                    }
                    // Uses the same matching as the 630 branch: once any id matches an article, it
                    // stays bookmarked.
                    for (int j = 0; j < articlesPojos.size(); j++) {
                        boolean flag = true;
                        for (int k = 0; k < bookmarkedid.size(); k++) {
                            if (bookmarkedid.get(k).equalsIgnoreCase(articlesPojos.get(j).getArticaleId())) {
                                flag = false;
                                articlesPojos.get(j).setBookmarked(true);
                            } else {
                                if (flag) {
                                    articlesPojos.get(j).setBookmarked(false);
                                }
                            }
                        }
                    }
                    // A fresh adapter over the rebuilt list replaces the old one, so the rows
                    // reflect the new bookmark flags.
                    newsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false);
                    dataforArticles.setAdapter(newsListAdapter);
                    newsListAdapter.notifyDataSetChanged();

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds articlesPojos from a cached or received article_info array. It closes the progress
     * dialog first, empties the list, parses the whole array once, and then passes each element
     * back to parseArticalsArray as an array of its own. In that second step, entries that are not
     * arrays fail getJSONArray and are skipped by the per-entry catch there. An element that is
     * itself not an array ends this loop through the catch below.
     */
    public void parseArticles(JSONArray jsonArray) {
        WhatsUpBangaloreUtility.dismissProgressDialog();
        articlesPojos.clear();


        parseArticalsArray(jsonArray);
        try {
            // A one-element array hides the mainLayoutimage view, whatever the parsing that
            // follows produces.
            if (jsonArray.length() == 1) {
                mainLayoutimage.setVisibility(View.INVISIBLE);
            }
            for (int j = 0; j < jsonArray.length(); j++) {
                parseArticalsArray(jsonArray.getJSONArray(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Articles flagged "is_first" are added before all others
    public void parseArticalsArray(JSONArray jsonArray) {


        // Expects jsonArray to hold arrays whose first entry is the article object. Each branch
        // reads the array in two passes, the first taking entries with is_first true and the
        // second the rest. An entry is added only when approval_status is "approved", and in the
        // EVENTS branch only when its event_to is not before now. Any JSONException, such as one
        // from a missing required key, drops just that entry.
        String tag = "";

        // userid defaults to an empty string here, unlike the "null" text used elsewhere. It is
        // compared with each liker's id to set the liked flag.
        SharedPreferences pref = context.getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE);
        String userid = pref.getString("userid", "");
        // Only the EVENTS category gets date filtering and date captions; every other name goes to
        // the plain passes in the else branch.
        if (categoryname.equalsIgnoreCase("EVENTS")) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray articleJsonArray = jsonArray.getJSONArray(i);
                    // Only the first object of each inner array is read; any further objects in it
                    // are ignored.
                    JSONObject _articalObject = articleJsonArray.getJSONObject(0);
                    String articletile = _articalObject.getString("title");
                    ArticlesPojo listPojo = new ArticlesPojo();
                    // getBoolean throws when is_first is missing or not true or false in any
                    // letter case, which drops the entry from both passes.
                    if (_articalObject.getBoolean("is_first")) {
                        // The liked flag is set when any entry of article_liked_by has an id equal
                        // to the stored user id, ignoring case; with no such array it stays at the
                        // pojo's default.
                        if (_articalObject.has("article_liked_by")) {
                            JSONArray userLikedArrticleJsonArray = _articalObject.getJSONArray("article_liked_by");
                            for (int k = 0; k < userLikedArrticleJsonArray.length(); k++) {
                                JSONObject Userobj = userLikedArrticleJsonArray.getJSONObject(k);
                                if (Userobj.getString("id").equalsIgnoreCase(userid)) {
                                    listPojo.setLikedOrNot(true);
                                }
                            }
                        }
                        String approved = _articalObject.getString("approval_status");
                        if (approved.equalsIgnoreCase("approved")) {
                            JSONObject category_Object = null;
                            category_Object = _articalObject.getJSONObject("ref_category_id");
                            // The header text and article_category_name take the category of each
                            // approved article in turn, so after the loop they show the last
                            // one's. The font is loaded from the assets once for every article.
                            article_category_name = category_Object.getString("category_name");
                            category_name.setText(category_Object.getString("category_name"));
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "KeepCalm-Medium.ttf");
                            category_name.setTypeface(typeface);
                            // In this pass the article also needs a category name containing
                            // "EVENTS" or "Events"; the second pass has no such check.
                            if ((category_Object.getString("category_name").contains("EVENTS") || category_Object.getString("category_name").contains("Events"))) {
                                // An absent event_to, or the text "null", leaves the article out,
                                // since the date filter below needs it.
                                if ((_articalObject.has("event_to")) && (!_articalObject.getString("event_to").equalsIgnoreCase("null"))) {
                                    date_of_event = _articalObject.getString("event_to");
                                    dateConvereter(_articalObject.getString("event_to"));
                                    // setEventfrom receives the event_to text, not event_from.
                                    listPojo.setEventfrom(_articalObject.getString("event_to"));
                                    dateConvereter(_articalObject.getString("event_to"));
                                    valid_until = date_of_event;

                                    if (!(valid_until.contentEquals("")) && (valid_until != null)) {
                                        // The pattern has no zone, so the time is read in the
                                        // device's default zone. DateFormat.parse ignores trailing
                                        // text, so a value with milliseconds and a Z after the
                                        // seconds still parses.
                                        SimpleDateFormat eventToFormat = new SimpleDateFormat(
                                                "yyyy'-'MM'-'dd'T'HH':'mm':'ss");
                                        Date eventToDate = null;
                                        try {
                                            eventToDate = eventToFormat.parse(valid_until);

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // For a parsed date exactly one of after, before and
                                        // equals holds. catalog_outdated therefore ends at -1 when
                                        // event_to has passed and 1 when it is ahead, and 0 only
                                        // on an exact millisecond match.
                                        if (new Date().after(eventToDate)) {
                                            catalog_outdated = -1;
                                        }

                                        if (new Date().before(eventToDate)) {
                                            catalog_outdated = 1;
                                        }
                                        if (new Date().equals(eventToDate)) {
                                            catalog_outdated = 0;
                                        }


                                        // Only events that have not ended yet are listed
                                        if ((catalog_outdated == 0) || (catalog_outdated == 1)) {
                                            // The caption comes from event_from, not event_to.
                                            // article_eventdate fills stringmonth, event_Date,
                                            // TITLE_TXT and time, which the next lines read, so it
                                            // must run first. For example, an event on March 5
                                            // viewed on March 4 gives "Mar 5, TOMORROW,", and one
                                            // on March 20 gives "Mar 20, 20".
                                            date_of_event = _articalObject.getString("event_from");
                                            article_eventdate(date_of_event);
                                            String articlesdate = stringmonth + " " + event_Date + ", " + TITLE_TXT;
                                            // The same caption goes into both the event date and
                                            // the article date field.
                                            listPojo.setEvent_date(articlesdate);
                                            listPojo.setDate_of_articles(articlesdate);
                                            // time holds the 12-hour clock text with seconds that
                                            // ArticledateConvereter produced from event_from.
                                            listPojo.setTime_of_article(time);
                                            if (_articalObject.has("article_listing_image_url"))
                                                listPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                                            if (_articalObject.has("html_content"))
                                                listPojo.setHtml_content(_articalObject.getString("html_content"));
                                            // In this pass is_first is already true, so the tiny
                                            // labels are always read. tiny_label must be an array
                                            // or the entry is dropped, and when there are several
                                            // labels the last name is kept.
                                            if (_articalObject.getString("is_first").contains("true")) {
                                                if (_articalObject.getJSONArray("tiny_label").toString() != null) {
                                                    JSONArray tiny_label = new JSONArray(_articalObject.getJSONArray("tiny_label").toString());
                                                    for (int k = 0; k < tiny_label.length(); k++) {
                                                        JSONObject tiny_Object = tiny_label.getJSONObject(k);
                                                        if (tiny_Object.getString("tiny_label_name") != null)
                                                            listPojo.setTiny_label_name(tiny_Object.getString("tiny_label_name"));
                                                    }
                                                }
                                            }
                                            if (_articalObject.has("article_image")) {
                                                listPojo.setArticleimage(_articalObject.getString("article_image"));
                                            }
                                            // is_stamped is tested as text, so only a value whose
                                            // text contains lowercase "true" sets the flag.
                                            if (_articalObject.has("is_stamped")) {
                                                listPojo.setIs_stamped(_articalObject.getString("is_stamped").contains("true"));
                                            }

                                            if (_articalObject.has("stamp_tiny_desc")) {
                                                listPojo.setStamp_tiny_desc(_articalObject.getString("stamp_tiny_desc"));
                                            }
                                            if (_articalObject.has("event_category_type")) {
                                                listPojo.setEvent_category_type(_articalObject.getString("event_category_type"));
                                            }
                                            if (_articalObject.has("event_address")) {
                                                listPojo.setEvent_address(_articalObject.getString("event_address"));
                                            }
                                            if (_articalObject.has("event_time")) {
                                                listPojo.setEvent_time(_articalObject.getString("event_time"));
                                            }
                                            if (_articalObject.has("event_cost")) {
                                                listPojo.setEvent_cost(_articalObject.getString("event_cost"));
                                            }
                                            if (_articalObject.has("event_contact_number")) {
                                                listPojo.setEvent_contact_number(_articalObject.getString("event_contact_number"));
                                            }
                                            // dynamic_labels is required: getJSONArray throws when
                                            // it is missing, which drops the entry. The array is
                                            // stored as JSON text.
                                            if ((_articalObject.getJSONArray("dynamic_labels").toString()) != null) {
                                                listPojo.setResponce(_articalObject.getJSONArray("dynamic_labels").toString());
                                            }
                                            // yellowlabel is required in the same way, because
                                            // getString throws instead of returning null.
                                            if ((_articalObject.getString("yellowlabel")) != null)
                                                listPojo.setYellowlabel(_articalObject.getString("yellowlabel"));
                                            // dateConvereter keeps the part before the T, so a
                                            // value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd.
                                            // published_date is required here.
                                            listPojo.setDisplaydateofevent(dateConvereter(date_of_event));
                                            listPojo.setDate(dateConvereter(_articalObject.getString("published_date")));
                                            articletile = _articalObject.getString("title");
                                            the_article_title = _articalObject.getString("title");
                                            listPojo.setNameofarticale(_articalObject
                                                    .getString("title"));
                                            listPojo.setImagename(_articalObject
                                                    .getString("article_image"));
                                            listPojo.setArticaleId(_articalObject.getString("id"));
                                            // Only the first two tags are joined. For example,
                                            // tags A, B and C give "A, B", because the break stops
                                            // the loop at the third.
                                            JSONArray _tagsArray = _articalObject.getJSONArray("tags");
                                            for (int k = 0; k < _tagsArray.length(); k++) {
                                                if (k > 1) {
                                                    break;
                                                }
                                                JSONObject _tagObject = _tagsArray.getJSONObject(k);
                                                if (k == 0) {
                                                    tag = _tagObject.getString("tag_name");
                                                } else {
                                                    tag = tag + ", " + _tagObject.getString("tag_name");

                                                }

                                            }
                                            listPojo.setTagname(tag);
                                            // The area is optional, but ref_city_id with a
                                            // city_name inside it is required.
                                            if (_articalObject.has("ref_area_id")) {
                                                JSONObject _areaObject = _articalObject.getJSONObject("ref_area_id");
                                                listPojo.setPlace(_areaObject.getString("area_name"));
                                            }
                                            JSONObject _cityObject = _articalObject.getJSONObject("ref_city_id");
                                            listPojo.setCityName(_cityObject.getString("city_name"));
                                            // The category comes from the user's choice in
                                            // cat_name_save, not from the JSON, so it matches the
                                            // name used for this category's database rows.
                                            listPojo.setCategoryName(cat_name_save);
                                            listPojo.setArticaleId(_articalObject.getString("id"));
                                            if (_articalObject.getJSONArray("notify_users").toString() != null) {
                                                // Each user_name is checked with contains, a
                                                // substring match, against the stored username,
                                                // whose default is the text "null". The preferences
                                                // are read again for every notify entry.
                                                JSONArray notify_users = new JSONArray(_articalObject.getJSONArray("notify_users").toString());
                                                for (int k = 0; k < notify_users.length(); k++) {


                                                    JSONObject notify_users_Object = notify_users.getJSONObject(k);
                                                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                                                    username = sharedPreferences.getString("username", "null");
                                                    if (notify_users_Object.getString("user_name").contains(sharedPreferences.getString("username", "null"))) {
                                                        listPojo.setNotified(true);
                                                        // After this call difference_inseconds holds the
                                                        // seconds until event_from.
                                                        date_comparison(_articalObject.getString("event_from"));
                                                        // Remind one hour before the event starts
                                                        long time_in_sec = difference_inseconds - 60 * 60;
                                                        // For example, an event three hours away gives 10800
                                                        // - 3600 = 7200 seconds. An event less than an hour
                                                        // away gives zero or less, and no alarm is set.
                                                        int delay_in_sec = (int) time_in_sec;
                                                        if (delay_in_sec > 0) {
                                                            if (_articalObject.has("id")) {
                                                                the_article_id = _articalObject.getString("id");
                                                            }
                                                            // The title passed here was set from this article a
                                                            // few lines above; the id comes from its "id" key.
                                                            alarmmanager(delay_in_sec, the_article_id, the_article_title);
                                                        }
                                                    }
                                                }
                                            }

                                            // Reached only for approved events whose event_to is
                                            // not before now.
                                            articlesPojos.add(listPojo);


                                        }
                                    }

                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Second pass over the same array, taking the entries with is_first false, so they
            // follow every first-pass entry in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray articleJsonArray = jsonArray.getJSONArray(i);
                    JSONObject _articalObject = articleJsonArray.getJSONObject(0);
                    String articletile = _articalObject.getString("title");
                    ArticlesPojo listPojo = new ArticlesPojo();
                    // Apart from the is_first test, this pass differs from the first in two ways:
                    // it does not check the category name, and it reads time_of_article, which
                    // holds the same text as time.
                    if (_articalObject.getBoolean("is_first") == false) {
                        if (_articalObject.has("article_liked_by")) {
                            JSONArray userLikedArrticleJsonArray = _articalObject.getJSONArray("article_liked_by");
                            for (int k = 0; k < userLikedArrticleJsonArray.length(); k++) {
                                JSONObject Userobj = userLikedArrticleJsonArray.getJSONObject(k);
                                if (Userobj.getString("id").equalsIgnoreCase(userid)) {
                                    listPojo.setLikedOrNot(true);
                                }
                            }
                        }
                        String approved = _articalObject.getString("approval_status");
                        if (approved.equalsIgnoreCase("approved")) {
                            JSONObject category_Object = null;
                            category_Object = _articalObject.getJSONObject("ref_category_id");
                            article_category_name = category_Object.getString("category_name");
                            category_name.setText(category_Object.getString("category_name"));
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "KeepCalm-Medium.ttf");
                            category_name.setTypeface(typeface);
                            if ((_articalObject.has("event_to")) && (!_articalObject.getString("event_to").equalsIgnoreCase("null"))) {
                                date_of_event = _articalObject.getString("event_to");
                                dateConvereter(_articalObject.getString("event_to"));
                                listPojo.setEventfrom(_articalObject.getString("event_to"));
                                dateConvereter(_articalObject.getString("event_to"));
                                // This local valid_until hides the field of the same name for the
                                // rest of the block.
                                String valid_until = date_of_event;

                                if (!(valid_until.contentEquals("")) && (valid_until != null)) {
                                    SimpleDateFormat eventToFormat = new SimpleDateFormat(
                                            "yyyy'-'MM'-'dd'T'HH':'mm':'ss");
                                    Date eventToDate = null;
                                    try {
                                        eventToDate = eventToFormat.parse(valid_until);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    if (new Date().after(eventToDate)) {
                                        catalog_outdated = -1;
                                    }

                                    if (new Date().before(eventToDate)) {
                                        catalog_outdated = 1;
                                    }
                                    if (new Date().equals(eventToDate)) {
                                        catalog_outdated = 0;
                                    }


                                    if ((catalog_outdated == 0) || (catalog_outdated == 1)) {
                                        // As in the first pass, the caption is built from
                                        // event_from after article_eventdate has refreshed the
                                        // shared date fields.
                                        date_of_event = _articalObject.getString("event_from");
                                        article_eventdate(date_of_event);
                                        String articlesdate = stringmonth + " " + event_Date + ", " + TITLE_TXT;
                                        listPojo.setDate_of_articles(articlesdate);
                                        listPojo.setTime_of_article(time_of_article);
                                        listPojo.setEvent_date(articlesdate);
                                        if (_articalObject.has("article_listing_image_url"))
                                            listPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                                        if (_articalObject.has("html_content"))
                                            listPojo.setHtml_content(_articalObject.getString("html_content"));
                                        if (_articalObject.getString("is_first").contains("true")) {
                                            if (_articalObject.getJSONArray("tiny_label").toString() != null) {
                                                JSONArray tiny_label = new JSONArray(_articalObject.getJSONArray("tiny_label").toString());
                                                for (int k = 0; k < tiny_label.length(); k++) {
                                                    JSONObject tiny_Object = tiny_label.getJSONObject(k);
                                                    if (tiny_Object.getString("tiny_label_name") != null)
                                                        listPojo.setTiny_label_name(tiny_Object.getString("tiny_label_name"));
                                                }
                                            }
                                        }
                                        if (_articalObject.has("article_image")) {
                                            listPojo.setArticleimage(_articalObject.getString("article_image"));
                                        }
                                        if (_articalObject.has("is_stamped")) {
                                            listPojo.setIs_stamped(_articalObject.getString("is_stamped").contains("true"));
                                        }

                                        if (_articalObject.has("stamp_tiny_desc")) {
                                            listPojo.setStamp_tiny_desc(_articalObject.getString("stamp_tiny_desc"));
                                        }
                                        if (_articalObject.has("event_category_type")) {
                                            listPojo.setEvent_category_type(_articalObject.getString("event_category_type"));
                                        }
                                        if (_articalObject.has("event_address")) {
                                            listPojo.setEvent_address(_articalObject.getString("event_address"));
                                        }
                                        if (_articalObject.has("event_time")) {
                                            listPojo.setEvent_time(_articalObject.getString("event_time"));
                                        }
                                        if (_articalObject.has("event_cost")) {
                                            listPojo.setEvent_cost(_articalObject.getString("event_cost"));
                                        }
                                        if (_articalObject.has("event_contact_number")) {
                                            listPojo.setEvent_contact_number(_articalObject.getString("event_contact_number"));
                                        }
                                        if ((_articalObject.getJSONArray("dynamic_labels").toString()) != null) {
                                            listPojo.setResponce(_articalObject.getJSONArray("dynamic_labels").toString());
                                        }
                                        if ((_articalObject.getString("yellowlabel")) != null)
                                            listPojo.setYellowlabel(_articalObject.getString("yellowlabel"));
                                        listPojo.setDisplaydateofevent(dateConvereter(date_of_event));
                                        listPojo.setDate(dateConvereter(_articalObject.getString("published_date")));
                                        articletile = _articalObject.getString("title");
                                        the_article_title = _articalObject.getString("title");
                                        listPojo.setNameofarticale(_articalObject.getString("title"));
                                        listPojo.setImagename(_articalObject.getString("article_image"));
                                        listPojo.setArticaleId(_articalObject.getString("id"));
                                        JSONArray _tagsArray = _articalObject.getJSONArray("tags");
                                        for (int k = 0; k < _tagsArray.length(); k++) {
                                            if (k > 1) {
                                                break;
                                            }
                                            JSONObject _tagObject = _tagsArray.getJSONObject(k);
                                            if (k == 0) {
                                                tag = _tagObject.getString("tag_name");
                                            } else {
                                                tag = tag + ", " + _tagObject.getString("tag_name");

                                            }

                                        }
                                        listPojo.setTagname(tag);
                                        if (_articalObject.has("ref_area_id")) {
                                            JSONObject _areaObject = _articalObject.getJSONObject("ref_area_id");
                                            listPojo.setPlace(_areaObject.getString("area_name"));
                                        }
                                        JSONObject _cityObject = _articalObject.getJSONObject("ref_city_id");
                                        listPojo.setCityName(_cityObject.getString("city_name"));
                                        listPojo.setCategoryName(cat_name_save);
                                        listPojo.setArticaleId(_articalObject.getString("id"));
                                        if (_articalObject.getJSONArray("notify_users").toString() != null) {
                                            JSONArray notify_users = new JSONArray(_articalObject.getJSONArray("notify_users").toString());
                                            for (int k = 0; k < notify_users.length(); k++) {


                                                JSONObject notify_users_Object = notify_users.getJSONObject(k);
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                                                username = sharedPreferences.getString("username", "null");
                                                if (notify_users_Object.getString("user_name").contains(sharedPreferences.getString("username", "null"))) {
                                                    listPojo.setNotified(true);
                                                    date_comparison(_articalObject.getString("event_from"));
                                                    // Uses the same one-hour-before rule as the first
                                                    // pass. This outer check only skips the subtraction
                                                    // when the start is already past.
                                                    if ((difference_inseconds > 0)) {
                                                        long time_in_sec = difference_inseconds - 60 * 60;
                                                        int delay_in_sec = (int) time_in_sec;
                                                        if (delay_in_sec > 0) {
                                                            if (_articalObject.has("id"))
                                                                the_article_id = _articalObject.getString("id");
                                                            alarmmanager(delay_in_sec, the_article_id, the_article_title);

                                                        }
                                                    }

                                                }
                                            }
                                        }

                                        articlesPojos.add(listPojo);


                                    }
                                }

                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {

            // Plain two-pass parsing for every category other than EVENTS: there is no date
            // filter, and the date and time captions are set to the text "null".
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray articleJsonArray = jsonArray.getJSONArray(i);
                    JSONObject _articalObject = articleJsonArray.getJSONObject(0);

                    ArticlesPojo listPojo = new ArticlesPojo();
                    if (_articalObject.getBoolean("is_first")) {
                        if (_articalObject.has("article_liked_by")) {
                            JSONArray userLikedArrticleJsonArray = _articalObject.getJSONArray("article_liked_by");
                            for (int k = 0; k < userLikedArrticleJsonArray.length(); k++) {
                                JSONObject Userobj = userLikedArrticleJsonArray.getJSONObject(k);
                                if (Userobj.getString("id").equalsIgnoreCase(userid)) {
                                    listPojo.setLikedOrNot(true);
                                }
                            }
                        }
                        String approved = _articalObject.getString("approval_status");
                        if (approved.equalsIgnoreCase("approved")) {
                            JSONObject category_Object = null;
                            category_Object = _articalObject.getJSONObject("ref_category_id");
                            article_category_name = category_Object.getString("category_name");
                            category_name.setText(category_Object.getString("category_name"));
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "KeepCalm-Medium.ttf");
                            category_name.setTypeface(typeface);
                            // The text "null" here is what the detail screen later receives as the
                            // date and time extras for such articles.
                            listPojo.setDate_of_articles("null");
                            listPojo.setTime_of_article("null");
                            if (_articalObject.has("title"))
                                _articalObject.getString("title");
                            if (_articalObject.has("article_listing_image_url"))
                                listPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                            if (_articalObject.has("html_content"))
                                listPojo.setHtml_content(_articalObject.getString("html_content"));
                            if (_articalObject.getString("is_first").contains("true")) {
                                if (_articalObject.getJSONArray("tiny_label").toString() != null) {
                                    JSONArray tiny_label = new JSONArray(_articalObject.getJSONArray("tiny_label").toString());
                                    for (int k = 0; k < tiny_label.length(); k++) {
                                        JSONObject tiny_Object = tiny_label.getJSONObject(k);
                                        if (tiny_Object.getString("tiny_label_name") != null)
                                            listPojo.setTiny_label_name(tiny_Object.getString("tiny_label_name"));
                                    }
                                }
                            }
                            if (_articalObject.has("article_image")) {
                                listPojo.setArticleimage(_articalObject.getString("article_image"));
                            }
                            if (_articalObject.has("is_stamped")) {
                                listPojo.setIs_stamped(_articalObject.getString("is_stamped").contains("true"));
                            }

                            if (_articalObject.has("stamp_tiny_desc")) {
                                listPojo.setStamp_tiny_desc(_articalObject.getString("stamp_tiny_desc"));
                            }
                            if (_articalObject.has("event_category_type")) {
                                listPojo.setEvent_category_type(_articalObject.getString("event_category_type"));
                            }
                            if (_articalObject.has("event_address")) {
                                listPojo.setEvent_address(_articalObject.getString("event_address"));
                            }
                            if (_articalObject.has("event_time")) {
                                listPojo.setEvent_time(_articalObject.getString("event_time"));
                            }
                            if (_articalObject.has("event_cost")) {
                                listPojo.setEvent_cost(_articalObject.getString("event_cost"));
                            }
                            if (_articalObject.has("event_contact_number")) {
                                listPojo.setEvent_contact_number(_articalObject.getString("event_contact_number"));
                            }
                            // published_date is optional here, unlike in the EVENTS branch.
                            if (_articalObject.has("published_date")) {
                                listPojo.setDate(dateConvereter(_articalObject.getString("published_date")));
                            }
                            if (_articalObject.has("title"))
                                _articalObject.getString("title");
                            // title is still required, because getString throws if it is missing
                            // and the entry is dropped.
                            listPojo.setNameofarticale(_articalObject.getString("title"));
                            if (_articalObject.has("article_image"))
                                listPojo.setImagename(_articalObject
                                        .getString("article_image"));
                            if (_articalObject.has("id"))
                                listPojo.setArticaleId(_articalObject.getString("id"));
                            if (_articalObject.has("blurb"))
                                listPojo.setBlurb("blurb");
                            if ((_articalObject.getJSONArray("dynamic_labels").toString()) != null) {
                                listPojo.setResponce(_articalObject.getJSONArray("dynamic_labels").toString());
                            }
                            if ((_articalObject.getString("yellowlabel")) != null)
                                listPojo.setYellowlabel(_articalObject.getString("yellowlabel"));
                            JSONArray _tagsArray = _articalObject.getJSONArray("tags");
                            for (int k = 0; k < _tagsArray.length(); k++) {
                                if (k > 1) {
                                    break;
                                }
                                JSONObject _tagObject = _tagsArray.getJSONObject(k);
                                if (k == 0) {
                                    tag = _tagObject.getString("tag_name");
                                } else {
                                    tag = tag + ", " + _tagObject.getString("tag_name");

                                }

                            }
                            listPojo.setTagname(tag);
                            if (_articalObject.has("ref_area_id")) {
                                JSONObject _areaObject = _articalObject.getJSONObject("ref_area_id");
                                listPojo.setPlace(_areaObject.getString("area_name"));
                            }
                            // ref_city_id must be present, but the city_name inside it is
                            // optional.
                            JSONObject _cityObject = _articalObject.getJSONObject("ref_city_id");
                            if (_cityObject.has("city_name"))
                                listPojo.setCityName(_cityObject.getString("city_name"));
                            listPojo.setCategoryName(cat_name_save);
                            // The id is read again without the has check, so an entry without an
                            // id is dropped at this point.
                            listPojo.setArticaleId(_articalObject.getString("id"));

                            articlesPojos.add(listPojo);
                            Log.d("tryone", "" + articlesPojos.size());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Second pass for entries with is_first false, repeating the field mapping of the
            // first pass.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONArray articleJsonArray = jsonArray.getJSONArray(i);
                    JSONObject _articalObject = articleJsonArray.getJSONObject(0);
                    String articletile = _articalObject.getString("title");
                    ArticlesPojo listPojo = new ArticlesPojo();
                    if (_articalObject.getBoolean("is_first") == false) {
                        if (_articalObject.has("article_liked_by")) {
                            JSONArray userLikedArrticleJsonArray = _articalObject.getJSONArray("article_liked_by");
                            for (int k = 0; k < userLikedArrticleJsonArray.length(); k++) {
                                JSONObject Userobj = userLikedArrticleJsonArray.getJSONObject(k);
                                if (Userobj.getString("id").equalsIgnoreCase(userid)) {
                                    listPojo.setLikedOrNot(true);
                                }
                            }
                        }
                        String approved = _articalObject.getString("approval_status");
                        if (approved.equalsIgnoreCase("approved")) {
                            JSONObject category_Object = _articalObject.getJSONObject("ref_category_id");
                            article_category_name = category_Object.getString("category_name");
                            category_name.setText(category_Object.getString("category_name"));
                            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "KeepCalm-Medium.ttf");
                            category_name.setTypeface(typeface);
                            if (_articalObject.has("title"))
                                articletile = _articalObject.getString("title");
                            listPojo.setDate_of_articles("null");
                            listPojo.setTime_of_article("null");
                            if (_articalObject.has("article_listing_image_url"))
                                listPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                            if (_articalObject.has("html_content"))
                                listPojo.setHtml_content(_articalObject.getString("html_content"));
                            if (_articalObject.getString("is_first").contains("true")) {
                                if (_articalObject.getJSONArray("tiny_label").toString() != null) {
                                    JSONArray tiny_label = new JSONArray(_articalObject.getJSONArray("tiny_label").toString());
                                    for (int k = 0; k < tiny_label.length(); k++) {
                                        JSONObject tiny_Object = tiny_label.getJSONObject(k);
                                        if (tiny_Object.getString("tiny_label_name") != null)
                                            listPojo.setTiny_label_name(tiny_Object.getString("tiny_label_name"));
                                    }
                                }
                            }
                            if (_articalObject.has("article_image")) {
                                listPojo.setArticleimage(_articalObject.getString("article_image"));
                            }
                            if (_articalObject.has("is_stamped")) {
                                listPojo.setIs_stamped(_articalObject.getString("is_stamped").contains("true"));
                            }

                            if (_articalObject.has("stamp_tiny_desc")) {
                                listPojo.setStamp_tiny_desc(_articalObject.getString("stamp_tiny_desc"));
                            }
                            if (_articalObject.has("event_category_type")) {
                                listPojo.setEvent_category_type(_articalObject.getString("event_category_type"));
                            }
                            if (_articalObject.has("event_address")) {
                                listPojo.setEvent_address(_articalObject.getString("event_address"));
                            }
                            if (_articalObject.has("event_time")) {
                                listPojo.setEvent_time(_articalObject.getString("event_time"));
                            }
                            if (_articalObject.has("event_cost")) {
                                listPojo.setEvent_cost(_articalObject.getString("event_cost"));
                            }
                            if (_articalObject.has("event_contact_number")) {
                                listPojo.setEvent_contact_number(_articalObject.getString("event_contact_number"));
                            }
                            if (_articalObject.has("published_date")) {
                                listPojo.setDate(dateConvereter(_articalObject.getString("published_date")));
                            }
                            if (_articalObject.has("title"))
                                articletile = _articalObject.getString("title");
                            listPojo.setNameofarticale(_articalObject.getString("title"));
                            if (_articalObject.has("article_image"))
                                listPojo.setImagename(_articalObject.getString("article_image"));
                            if (_articalObject.has("id"))
                                listPojo.setArticaleId(_articalObject.getString("id"));
                            if (_articalObject.has("blurb"))
                                listPojo.setBlurb("blurb");
                            if ((_articalObject.getJSONArray("dynamic_labels").toString()) != null) {
                                listPojo.setResponce(_articalObject.getJSONArray("dynamic_labels").toString());
                            }
                            if ((_articalObject.getString("yellowlabel")) != null)
                                listPojo.setYellowlabel(_articalObject.getString("yellowlabel"));
                            JSONArray _tagsArray = _articalObject.getJSONArray("tags");
                            for (int k = 0; k < _tagsArray.length(); k++) {
                                if (k > 1) {
                                    break;
                                }
                                JSONObject _tagObject = _tagsArray.getJSONObject(k);
                                if (k == 0) {
                                    tag = _tagObject.getString("tag_name");
                                } else {
                                    tag = tag + ", " + _tagObject.getString("tag_name");

                                }

                            }
                            listPojo.setTagname(tag);
                            if (_articalObject.has("ref_area_id")) {
                                JSONObject _areaObject = _articalObject.getJSONObject("ref_area_id");
                                listPojo.setPlace(_areaObject.getString("area_name"));
                            }
                            JSONObject _cityObject = _articalObject.getJSONObject("ref_city_id");
                            if (_cityObject.has("city_name"))
                                listPojo.setCityName(_cityObject.getString("city_name"));
                            listPojo.setCategoryName(cat_name_save);
                            listPojo.setArticaleId(_articalObject.getString("id"));

                            articlesPojos.add(listPojo);
                            Log.d("artnew", "" + articlesPojos.size());
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Builds the display parts for event_from. Relies on ArticledateConvereter having set
     * year_of_event, which is parsed as an int. TITLE_TXT becomes "TOMORROW," for the next day,
     * the day for a later day of this month, and the year in other cases.
     */
    private void article_eventdate(String date_event) {

        date_formate = date_event;

        if (date_formate != null) {
            // Must run first, because it sets date_of_articels, month_of_event, year_of_event,
            // stringmonth and time, which the rest of this method reads.
            ArticledateConvereter(date_formate);
            Calendar cal = Calendar.getInstance();
            String dayName = cal.getDisplayName(
                    Calendar.DAY_OF_WEEK, Calendar.LONG,
                    Locale.getDefault());

            // The current day, month and year are formatted as text and then parsed back to ints
            // for the comparisons below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            current_date = dateFormat.format(cal.getTime());

            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            current_month = monthFormat.format(cal.getTime());

            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            current_year = yearFormat.format(cal.getTime());

            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            current_time = timeFormat.format(cal.getTime());
            int current_date_int = Integer.parseInt(current_date);
            int current_month_int = Integer.parseInt(current_month);
            int current_year_int = Integer.parseInt(current_year);

            // year_of_event is the four-digit year text written by ArticledateConvereter.
            year_of_event_int = Integer.parseInt(year_of_event);


            // event_Date is the day of month without padding, so day 7 gives "7".
            event_Date = Integer.toString(date_of_articels);
            TITLE_TXT = year_of_event;
            // Within the current year and month, a later day gives "TOMORROW," when it is exactly
            // one day ahead and the day number otherwise. For example, with today the 10th, the
            // 11th gives "TOMORROW," and the 25th gives "25". The same day or an earlier one keeps
            // the year.
            if (year_of_event_int == current_year_int) {
                // month_of_event is zero-based, so March, stored as 2, matches a current_month_int
                // of 3.
                if (month_of_event + 1 == current_month_int) {
                    if (date_of_articels > current_date_int) {
                        if (date_of_articels - current_date_int == 1) {
                            TITLE_TXT = ("TOMORROW,");

                        } else {
                            TITLE_TXT = event_Date;
                        }

                    }

                } else if (year_of_event_int == current_year_int) {
                    TITLE_TXT = year_of_event;

                }
            } else if (year_of_event_int > current_year_int) {
                TITLE_TXT = year_of_event;
            }
        }
    }

    /**
     * Sets difference_inseconds to the event start minus now, in whole seconds, negative when the
     * start is past. On a ParseException the field keeps its earlier value.
     */
    private void date_comparison(String dateofevent) {
        // DateFormat.parse reads from the start and ignores trailing text, so a value with
        // milliseconds after the seconds still parses. The time is read in the default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date eventStart = dateFormat.parse(dateofevent);

            Date currentDate = new Date();

            difference_inseconds = eventStart.getTime() - currentDate.getTime();

            // Long division truncates toward zero, so 7200500 ms becomes 7200 s.
            difference_inseconds = difference_inseconds / 1000;

            long days = (difference_inseconds / (1000 * 60 * 60 * 24));
            long hours = (difference_inseconds / (60 * 60 * 1000) % 24);
            long minutes = (difference_inseconds / (60 * 1000) % 60);
            long seconds = (difference_inseconds / 1000) % 60;

        } catch (ParseException e) {

            e.printStackTrace();
        }
    }


    /**
     * Maps Date.getDay numbering, from 0 for Sunday to 6 for Saturday; any other value gives an
     * empty string.
     */
    private String getDayInString(int day) {
        String stringday = "";
        switch (day) {
            case (0):
                stringday = "Sunday";
                break;
            case (1):
                stringday = "Monday";
                break;
            case (2):
                stringday = "Tuesday";
                break;
            case (3):
                stringday = "Wednesday";
                break;
            case (4):
                stringday = "Thursday";
                break;
            case (5):
                stringday = "Friday";
                break;
            case (6):
                stringday = "Saturday";
                break;

        }

        return stringday;

    }

    /**
     * Maps zero-based Date.getMonth numbering to three-letter names, 0 to "Jan" and 11 to "Dec";
     * any other value gives an empty string.
     */
    private String getMontInString(int month) {

        String stringmonth = "";

        switch (month) {

            case (0):
                stringmonth = "Jan";
                break;
            case (1):
                stringmonth = "Feb";
                break;
            case (2):
                stringmonth = "Mar";
                break;
            case (3):
                stringmonth = "Apr";
                break;
            case (4):
                stringmonth = "May";
                break;
            case (5):
                stringmonth = "Jun";
                break;
            case (6):
                stringmonth = "Jul";
                break;
            case (7):
                stringmonth = "Aug";
                break;

            case (8):
                stringmonth = "Sep";
                break;
            case (9):
                stringmonth = "Oct";
                break;
            case (10):
                stringmonth = "Nov";
                break;
            case (11):
                stringmonth = "Dec";
                break;

        }

        return stringmonth;

    }

    /**
     * Schedules a broadcast time_in_sec seconds from now, carrying the article id and title. The
     * delay also serves as the PendingIntent request code, so two articles with the same delay
     * share one PendingIntent. In that case FLAG_UPDATE_CURRENT swaps in the later extras, and the
     * later alarm replaces the earlier one.
     */
    @SuppressLint("NewApi")
    private void alarmmanager(int time_in_sec, String the_article_id, String the_article_title) {
        if ((time_in_sec) > 0) {
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            // The broadcast uses this action plus the default category; the article id and title
            // travel as the "article_id" and "article_name" extras.
            Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            notificationIntent.addCategory("android.intent.category.DEFAULT");
            notificationIntent.putExtra("article_id", the_article_id);
            notificationIntent.putExtra("article_name", the_article_title);
            PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), time_in_sec, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar cal = Calendar.getInstance();
            // The trigger time is the current wall clock plus the delay, so a 7200-second delay
            // fires two hours from this call.
            cal.add(Calendar.SECOND, time_in_sec);
            // From KitKat on, plain set may be delivered late, so setExact keeps the reminder on
            // time. RTC_WAKEUP wakes the device at that wall-clock time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), broadcast);
            }
        }
    }


    /**
     * Returns the text before the first T, so a value shaped yyyy-MM-ddTHH:mm:ss becomes
     * yyyy-MM-dd; without a T it returns null. A null argument throws NullPointerException at
     * indexOf.
     */
    public String dateConvereter(String tobeConvereted_date) {

        String subString = null;

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        int iend = tobeConvereted_date.indexOf("T");

        if (iend != -1) {
            subString = tobeConvereted_date.substring(0, iend);


        }
        return subString;
    }

    /**
     * Parses a timestamp with milliseconds and a trailing Z. It stores the day of month, the
     * zero-based month, the year, the 12-hour time and the month name in fields for
     * article_eventdate. The Z is matched as a literal, so the value is read in the device's
     * default zone rather than UTC. On a ParseException every field keeps whatever the last
     * successful call left.
     */
    private void ArticledateConvereter(String date_formate) {

        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'");


        if (formatter != null) {
            Calendar c = Calendar.getInstance();

            Date date = null;
            try {
                date = formatter.parse(date_formate);
                c.setTime(date);

                // Date.getDate returns the day of month, from 1 to 31.
                date_of_articels = date.getDate();
                month_of_event = date.getMonth();
                SimpleDateFormat inTimeformatter = new SimpleDateFormat(
                        "hh:mm:ss a");
                // The time is 12-hour with seconds, so 18:30:00 becomes "06:30:00 PM" in an
                // English locale.
                time = inTimeformatter.format(c.getTime());
                time_of_article = time;
                SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
                year_of_event = yearFormatter.format(c.getTime());

                stringmonth = getMontInString(date.getMonth());
                String stringday = getDayInString(date.getDay());


            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Empties tagPojos and then fills it with the id and tag_name of each object. An entry missing
     * either key is skipped.
     */
    public void parseSearchTagArray(JSONArray jsonArray) {

        tagPojos.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject _tagObject = jsonArray.getJSONObject(i);
                TagPojo tagPojo = new TagPojo();
                tagPojo.setTag_id(_tagObject.getString("id"));
                tagPojo.setTag_name(_tagObject.getString("tag_name"));
                tagPojos.add(tagPojo);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        }
    }


    @Override
    public void onClick(View v) {

        // The menu button needs iMenuProfile, set by the one-argument constructor or by onAttach.
        if (menu_btnrelativelayout.getId() == v.getId()) {
            iMenuProfile.menuClickListner();
        }
        if (relativeLayout.getId() == v.getId()) {

        }
        // The "fragmentsearch" flag is written with commit before the switch, so it is saved at
        // once. The search fragment then replaces this one in content_frame and goes on the back
        // stack, so Back returns here.
        if (searchRelativeLayout.getId() == v.getId()) {

            SharedPreferences _pref = context.getSharedPreferences(
                    "Whatsup", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = _pref.edit();
            editor.putString("fragmentsearch", "true");
            editor.commit();
            _fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            _fragment = new Search_Fragment(selectedCategoryName, context);
            Bundle _bundleforArticleFragment = new Bundle();
            _fragment.setArguments(_bundleforArticleFragment);
            _fragmentTransaction.addToBackStack(null);
            _fragmentTransaction.replace(R.id.content_frame, _fragment);
            _fragmentTransaction.commit();

        }
        // Resets HomeScreenActvityDrawable._selectedTab to 0 before starting that activity from
        // this fragment's context.
        if (backRelativeLayout.getId() == v.getId()) {

            HomeScreenActvityDrawable._selectedTab = 0;
            Intent _adminhome = new Intent(context,
                    HomeScreenActvityDrawable.class);
            context.startActivity(_adminhome);
        }
    }

    /**
     * Uses Gson to build the category request body from the current selectedCategoryName and the
     * stored user id. The id is the text "null" when no user is stored.
     */
    public String getJsonData() throws UnsupportedEncodingException {
        Gson gson = new Gson();
        ArticleCategoryNamePojo categoryNamePojo = new ArticleCategoryNamePojo();

        user_id = context.getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE).getString("userid",
                "null");

        categoryNamePojo.setCategory_name(selectedCategoryName);

        categoryNamePojo.setUser_id(user_id);


        return gson.toJson(categoryNamePojo);
    }

    /**
     * Online, the request runs in AsyncoOperationPayload with this fragment as its callback, so
     * the reply arrives in doPostExecute. Offline, the progress dialog is closed and a
     * no-connection snackbar is shown. The cast of context to Activity holds because onAttach
     * stores the activity there.
     */
    public void sendDataToServerWithPayload(String urlAPI, String JsonData,
                                            String requestType) {

        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(
                    this, JsonData, requestType);
            _asyncOperationWithPayLaod.execute(urlAPI);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            Activity _activity = (Activity) context;

            String message =
                    _activity.getResources().getString(
                            R.string.noInternetMessage);
            WhatsUpBangaloreUtility.displaySnackBar(_activity, message);

        }
    }

    /**
     * Reads the articles stored for a category through userInfoAccess; an empty list means nothing
     * is stored for that name.
     */
    public List<ArticlesPojo> fetchFromDataBaseByCategoryName(
            String CategoryName) {
        List<ArticlesPojo> _list = new ArrayList<ArticlesPojo>();
        userInfoAccess _userInfoAccess = new userInfoAccess();
        _list = _userInfoAccess.readByCategoryName(getActivity(),
                CategoryName);
        for (ArticlesPojo listPojo : _list) {

            CategoryName = listPojo.getCategoryName();
        }
        return _list;
    }


    /**
     * Builds a bookmark request body that pairs a user id with an article id.
     */
    public String getJsonData(String userID, String ArticelId) throws UnsupportedEncodingException {
        Gson gson = new Gson();
        BookMarkArticlesPojo bookMarkPojo = new BookMarkArticlesPojo();

        bookMarkPojo.setArticle_id(ArticelId);
        bookMarkPojo.setUser_id(userID);


        return gson.toJson(bookMarkPojo);
    }

    /**
     * Asks the user to log in. OK resets the home tab index to 0 and opens SignIn_Activity; Cancel
     * only closes the dialog.
     */
    private void DispalyAlerForLogin() {
        new AlertDialog.Builder(context)
                .setMessage("Please Login")
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                                HomeScreenActvityDrawable._selectedTab = 0;
                                Intent signin = new Intent(context,
                                        SignIn_Activity.class);

                                context.startActivity(signin);

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).show();

    }

    /**
     * Posts the user id to the all-articles endpoint; parseResponse handles the 630 status of the
     * reply.
     */
    public void getAllArticles() {

        try {
            String jsonData = getJsonDataforAllArticle();
            sendDataToServerWithPayload(getResources().getString(R.string.AllArticles), jsonData, "POST");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is {"user_id": id}, with the text "null" when no user is stored.
     */
    public String getJsonDataforAllArticle() throws UnsupportedEncodingException {
        Gson gson = new Gson();

        user_id = getActivity().getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE).getString("userid",
                "null");

        HashMap<String, String> mainPayLoad = new HashMap<String, String>();
        mainPayLoad.put("user_id", user_id);


        return gson.toJson(mainPayLoad);
    }

    /**
     * Rebuilds articlesPojos from plain article objects, not from the nested arrays that
     * parseArticalsArray reads, and applies no approval or is_first filtering. The keys title,
     * article_image, article_listing_image_url, id, ref_category_id, tags and
     * ref_city_id.city_name are required, and a missing one drops that entry. Every article is
     * labelled "All Articles".
     */
    public void pareseAllArticles(JSONArray jsonArray) {
        articlesPojos.clear();
        String tag = "";
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject _articalObject = jsonArray.getJSONObject(i);

                ArticlesPojo listPojo = new ArticlesPojo();
                listPojo.setNameofarticale(_articalObject
                        .getString("title"));
                listPojo.setImagename(_articalObject
                        .getString("article_image"));
                listPojo.setCropedImagePath(_articalObject.getString("article_listing_image_url"));
                listPojo.setArticaleId(_articalObject.getString("id"));

                JSONObject category_Object = _articalObject.getJSONObject("ref_category_id");
                listPojo.setCategoryName("All Articles");
                JSONArray _tagsArray = _articalObject.getJSONArray("tags");
                // Uses the same two-tag join as parseArticalsArray: tags A, B and C give "A, B".
                for (int j = 0; j < _tagsArray.length(); j++) {
                    if (j > 1) {
                        break;
                    }
                    JSONObject _tagObject = _tagsArray.getJSONObject(j);
                    if (j == 0) {
                        tag = _tagObject.getString("tag_name");
                    } else {
                        tag = tag + ", " + _tagObject.getString("tag_name");

                    }

                }
                listPojo.setTagname(tag);
                // An area needs latitude, area_name and longitude together; if any one is missing
                // the entry is dropped.
                if (_articalObject.has("ref_area_id")) {
                    JSONObject _areaObject = _articalObject.getJSONObject("ref_area_id");
                    listPojo.setLatitude(_areaObject.getString("latitude"));
                    listPojo.setPlace(_areaObject.getString("area_name"));
                    listPojo.setLongitude(_areaObject.getString("longitude"));
                }

                if (_articalObject.
                        has("article_listing_image_url")) {
                    listPojo.setCropedImagePath(_articalObject
                            .getString("article_listing_image_url"));
                }
                listPojo.setCityName(_articalObject.getJSONObject("ref_city_id").getString("city_name"));

                articlesPojos.add(listPojo);


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }
    /**
     * Saves the current selectedCategoryName as the chosen category. It then shows at once
     * whatever the database holds for that category and requests fresh data, and the reply
     * rebuilds the list in parseResponse.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {
        boolean animation = false;
        articlesPojos.clear();
        SharedPreferences _pref = context.getSharedPreferences(
                "Whatsup", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("selectedCategoryName", selectedCategoryName);

        editor.commit();

        // articlesPojos now refers to the list returned from the database, and later parses clear
        // and fill that list.
        articlesPojos = fetchFromDataBaseByCategoryName(selectedCategoryName);
        // When nothing is stored, a dialog covers the wait; doPostExecute closes it when the reply
        // arrives.
        if (articlesPojos.size() <= 0) {
            WhatsUpBangaloreUtility.showProgress(context, "Please Wait");

        } else {
            newsListAdapter = new ArticleNewsListAdapter(articlesPojos,
                    context, animation);
            dataforArticles.setAdapter(newsListAdapter);
        }
        // Refresh the list from the server
        if (!selectedCategoryName.equalsIgnoreCase("All Articles")) {
            try {
                getArticlesByNameCategory();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            getAllArticles();
        }
        // Restores the saved row when it is within the list.
        if (selectedPostion <= articlesPojos.size())
            dataforArticles.setSelection(selectedPostion);

    }

    /**
     * Posts the category request; parseResponse handles the 479 and 481 statuses of the reply.
     */
    private void getArticlesByNameCategory() throws UnsupportedEncodingException {
        String jsonData = getJsonData();
        sendDataToServerWithPayload(getResources().getString(R.string.SearchByCategory), jsonData, "POST");
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Writes every article in the list through userInfoAccess. parseResponse calls it right after
     * deleteFromDataBaseByCategoryName, so the category's old rows are removed before the new ones
     * go in.
     */
    public void insertTODataBase(List<ArticlesPojo> _list) {
        userInfoAccess _userInfoAccess = new userInfoAccess();
        _userInfoAccess.insertUserInfo(_list, context);
    }

    /**
     * Removes the stored rows whose category matches the given name.
     */
    public void deleteFromDataBaseByCategoryName(String CategoryName) {
        userInfoAccess _userInfoAccess = new userInfoAccess();
        _userInfoAccess.deleteUserInfoCategoryName(context,
                CategoryName);
    }


    /**
     * Opens the detail screen for the tapped row. The category extras come from the first article,
     * so the list must hold at least one item, and position indexes articlesPojos directly. The
     * ImageLoader singleton is destroyed before the screen is left.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long arg3) {


        ImageLoader.getInstance().destroy();
        Bundle _bundle = new Bundle();
        _bundle.putString("selectedCategoryName", articlesPojos.get(0)
                .getCategoryName());
        // The whole pojo travels as a Serializable extra, so ArticlesPojo must implement
        // Serializable for this call to compile.
        _bundle.putSerializable("newsdetails", articlesPojos.get(position));
        _bundle.putInt("position", position);
        _bundle.putString("onback", "false");
        _bundle.putString("categoryname", articlesPojos.get(0)
                .getCategoryName());
        _bundle.putString("articleid",articlesPojos.get(position).getArticaleId());
        // For categories other than EVENTS, the time extra carries the text "null" set during
        // parsing.
        _bundle.putSerializable("dateofarticles",articlesPojos.get(position).getEvent_date());
        _bundle.putSerializable("timeofarticles",articlesPojos.get(position).getTime_of_article());
        Intent _intentArticleNews = new Intent(context,
                Article_detail_acivity_updated_one.class);

        _intentArticleNews.putExtras(_bundle);
        startActivity(_intentArticleNews);

    }

    /**
     * Rebuilds the list from the preference cache for categoryname, as the offline branch of
     * onResume does. It then replaces the category's database rows with that list and redraws it.
     */
    void UpdateListView()
    {
        SharedPreferences _pref = getActivity().getSharedPreferences("Whatsup",
                getActivity().MODE_PRIVATE);
        // Each key is tested with its own if rather than an else-if chain; the names differ, so at
        // most one branch runs.
        if(categoryname.equalsIgnoreCase("RESTAURANTS")){
            if (_pref.contains("RESTAURANTS")
                    && !_pref.getString("RESTAURANTS", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("RESTAURANTS",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("PUBS & NIGHTLIFE")){
            if (_pref.contains("PUBS_NIGHTLIFE")
                    && !_pref.getString("PUBS_NIGHTLIFE", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("PUBS_NIGHTLIFE",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("THEATRE & FILM")){
            if (_pref.contains("THEATRE_FILM")
                    && !_pref.getString("THEATRE_FILM", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("THEATRE_FILM",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("SHOPPING")){
            if (_pref.contains("SHOPPING")
                    && !_pref.getString("SHOPPING", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("SHOPPING",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("SIGHTSEEING")){
            if (_pref.contains("SIGHTSEEING")
                    && !_pref.getString("SIGHTSEEING", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("SIGHTSEEING",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("GETAWAYS")){
            if (_pref.contains("GETAWAYS")
                    && !_pref.getString("GETAWAYS", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("GETAWAYS",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("EVENTS")){
            if (_pref.contains("EVENTS")
                    && !_pref.getString("EVENTS", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("EVENTS",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("CITY SECRETS")){
            if (_pref.contains("CITY_SECRETS")
                    && !_pref.getString("CITY_SECRETS", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("CITY_SECRETS",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("WELLNESS & BEAUTY")){
            if (_pref.contains("WELLNESS_BEAUTY")
                    && !_pref.getString("WELLNESS_BEAUTY", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("WELLNESS_BEAUTY",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if(categoryname.equalsIgnoreCase("KIDS CORNER")){
            if (_pref.contains("KIDS_CORNER")
                    && !_pref.getString("KIDS_CORNER", "null").equalsIgnoreCase("null")) {
                String ArticelList_infodata = _pref.getString("KIDS_CORNER",
                        "null");
                try {
                    JSONArray ArticelList_infoarray = new JSONArray(
                            ArticelList_infodata);
                    parseArticles(ArticelList_infoarray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs even when no cache matched. In that case the list as it stands, possibly empty, is
        // stored in the database and shown.
        deleteFromDataBaseByCategoryName(selectedCategoryName);
        insertTODataBase(articlesPojos);
        newsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false);
        dataforArticles.setAdapter(newsListAdapter);
        newsListAdapter.notifyDataSetChanged();
    }
}
