/*
 * Lets the user pick a tag from a server-provided list that is filtered as they type, then shows
 * the articles returned for that tag, where each can be opened, bookmarked, unbookmarked or
 * shared. Tags are fetched with a GET through AsyncOperation, and searches and bookmark changes
 * are sent as POSTs through AsyncoOperationPayload with a Gson-built JSON body; both kinds of
 * reply come back to doPostExecute, which hands them to parseResponse to branch on the reply's
 * "status" string. A "searchfragment" flag in the "Whatsup" shared preferences picks the mode:
 * when it reads "true", the lifecycle callbacks keep the article results on screen, and otherwise
 * they reload the tag list. Bookmark replies update the row stored in bookmarkedartclePosition by
 * OnClickFromAdapter, so that index must still point into articlesPojos when the reply arrives.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Article_detail_acivity_updated_one;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.adapter.ArticleNewsListAdapter;
import com.evvivik.evvivik.adapter.SearchAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.interfaces.IOnClickFromAdapterToFragment;
import com.evvivik.evvivik.network.AsyncOperation;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.BookMarkArticlesPojo;
import com.evvivik.evvivik.pojo.TagPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own server callback, text watcher for the search box, click listener for the menu
 * button, and receiver of bookmark and share clicks coming from article rows.
 */
public class Search_Fragment extends Fragment implements ServerCallBack, TextWatcher, View.OnClickListener, IOnClickFromAdapterToFragment {

    public static String TAG = Search_Fragment.class.getSimpleName();
    private View rootView;
    /**
     * Backing list for every ArticleNewsListAdapter built here; it is cleared and refilled in
     * place, so stored row positions and article clicks index this same list.
     */
    List<ArticlesPojo> articlesPojos = new ArrayList<>();
    ListView dataforArticles;
    ListView searchListView;
    LayoutInflater layoutInflater;
    EditText searchText;
    TextView searchtagname;
    /**
     * Label of the tapped tag row: sent as tag_name, shown in searchtagname after a result, stored
     * on each parsed article and passed to the detail screen.
     */
    String serachName;
    SearchAdapter searchAdapter;
    /**
     * Tags from the last reply with status 184; SearchAdapter filters over this list, and
     * getJsonData looks up the tapped tag's id here by name.
     */
    ArrayList<TagPojo> tagPojos = new ArrayList<TagPojo>();
    ArrayList<String> categoryNameList = new ArrayList<>();
    ArticleNewsListAdapter articleNewsListAdapter;
    RelativeLayout menu_btnrelativelayout;
    private FragmentTransaction fragmentTransaction;
    /**
     * Read from preferences on each adapter click, defaulting to empty; stays null until the first
     * such click, and String.equalsIgnoreCase(null) is false, so no article is marked liked before
     * then.
     */
    String userid;
    /**
     * Row of the last bookmark or share click; the bookmark replies in parseResponse update the
     * article at this index.
     */
    private int bookmarkedartclePosition;
    /**
     * Read in onCreateView with default "null" and sent as user_id with each tag search.
     */
    String userId;
    /**
     * Article ids from the last status-1889 reply; parseArticalsArray marks an article bookmarked
     * when its id is in this list.
     */
    ArrayList<String> user_mapped_article_idsArrayList = new ArrayList<>();
    /**
     * While false, getJsonData resolves searchtagid from tagPojos by the tapped name.
     */
    Boolean checkedstate = false;
    String selectedCategoryName;
    String searchtagid;
    /**
     * Supplied by the two-argument constructor and used for preferences, progress dialogs, alerts,
     * adapters and intents.
     */
    Context context;
    int serachNamePosition;

    public Search_Fragment() {

    }

    /**
     * Builds a SearchAdapter over the still-empty tagPojos, so the text watcher and doPostExecute
     * have an adapter to filter before setData replaces it.
     */
    public Search_Fragment(String categoryName, Context mContext) {
        selectedCategoryName = categoryName;
        context = mContext;
        searchAdapter = new SearchAdapter(mContext, tagPojos);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A retained rootView from an earlier call is detached from its old parent before a new
        // view is inflated in its place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.search_fragment, container, false);

        // init must run before any view field is touched below.
        init();
        if (getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE).getString("searchfragment", "").equalsIgnoreCase("true")) {
            dataforArticles.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
        // Requires the fragment to have arguments; the stored value is cast to ArrayList<String>
        // without checking its element type.
        categoryNameList = (ArrayList<String>) getArguments().get("categoryNameList");

        articlesPojos.clear();


        // "true" is written once a tag's results arrive or an article is opened. In that mode the
        // stored results view is kept. The menu button, tag clicks and article clicks work in
        // both modes.
        SharedPreferences preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        if (preferences.getString("searchfragment", "").equalsIgnoreCase("true")) {
            dataforArticles.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
        setlistners();
        // The adapter wraps articlesPojos itself, so later in-place changes to that list appear
        // after notifyDataSetChanged.
        articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, getActivity(), true);
        dataforArticles.setAdapter(articleNewsListAdapter);
        // The default "null" is a four-letter string, so when no user is stored that text is what
        // getJsonData sends as user_id.
        userId = preferences.getString("userid", "null");

        return rootView;

    }

    @Override
    public void onStart() {
        // In results mode only the visibility is set; otherwise the header goes back to the search
        // box, the results are emptied and the tag list is fetched again.
        if (getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE).getString("searchfragment", "").equalsIgnoreCase("true")) {
            dataforArticles.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        } else {

            searchText.setVisibility(View.VISIBLE);
            searchtagname.setVisibility(View.GONE);
            articlesPojos.clear();
            articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
            dataforArticles.setAdapter(articleNewsListAdapter);
            // onResume, which follows onStart, also calls callServer when the flag is not "true".
            callServer();
        }
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, for instance on return from the detail activity; the
        // article click stored "true", so the results list is kept.
        if (getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE).getString("searchfragment", "").equalsIgnoreCase("true")) {
            dataforArticles.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        } else {

            callServer();
        }
    }

    /**
     * Looks up the view fields every other method relies on; needs rootView already inflated.
     */
    public void init() {
        searchtagname = (TextView) rootView.findViewById(R.id.searchtagname);
        dataforArticles = (ListView) rootView.findViewById(R.id.dataforArticles);
        searchListView = (ListView) rootView.findViewById(R.id.searchListView1);
        searchText = (EditText) rootView.findViewById(R.id.searchText);
        menu_btnrelativelayout = (RelativeLayout) rootView.findViewById(R.id.menu_btnrelativelayout);

    }

    public void setlistners() {
        searchListView.setTextFilterEnabled(true);
        searchText.addTextChangedListener(this);
        // The tag text is read from the tapped row's own TextView, so the searched name is exactly
        // what the row shows.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                TextView categoryName = (TextView) view.findViewById(R.id.searchTagName);
                serachName = categoryName.getText().toString();
                serachNamePosition = pos;
                // A row labelled "No Tag Found " (case-insensitive, trailing space included) sends
                // no request and keeps the keyboard open.
                if (!serachName.equalsIgnoreCase("No Tag Found ")) {
                    sendDataToServer();
                    searchListView.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // In both branches the tag list ends hidden, so the VISIBLE set just above does
                // not last.
                searchListView.setVisibility(View.INVISIBLE);
            }
        });
        menu_btnrelativelayout.setOnClickListener(this);
        dataforArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                // Destroys the shared ImageLoader instance before the detail screen is started.
                imageLoader.destroy();
                Bundle bundle = new Bundle();
                bundle.putString("selectCategorName", "Article");
                // position indexes articlesPojos directly, so that list must match what the
                // adapter currently shows.
                bundle.putSerializable("newsdetails", articlesPojos.get(position));
                bundle.putSerializable("selectedCategoryName", "Article");
                bundle.putSerializable("selectedTagName", serachName);
                bundle.putString("categoryname", serachName);
                SharedPreferences preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Stored before the detail activity starts, so onStart and onResume keep the
                // results when the user comes back.
                editor.putString("searchfragment", "true");
                editor.commit();

                Intent detailactivity = new Intent(context, Article_detail_acivity_updated_one.class);
                detailactivity.putExtras(bundle);
                startActivity(detailactivity);
            }
        });
    }

    /**
     * Builds a fresh SearchAdapter over the current tagPojos and shows the tag list; called after
     * each tag reply is parsed.
     */
    public void setData() {
        searchAdapter = new SearchAdapter(context, tagPojos);
        searchListView.setAdapter(searchAdapter);
        searchListView.setVisibility(View.VISIBLE);

    }

    public void callServer() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes "fragmentsearch", a separate key from the "searchfragment" mode flag read
        // elsewhere in this class.
        editor.putString("fragmentsearch", "true");
        editor.commit();
        // The dialog is closed by doPostExecute, by the offline branch of sendDataToServer, or
        // below when the URL resource is missing.
        WhatsUpBangaloreUtility.showProgress(context, "Please Wait");
        try {
            String urlTag = getResources().getString(R.string.GetAllTags);
            sendDataToServer(urlTag, "GET");
        } catch (Resources.NotFoundException e) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            e.printStackTrace();
        }


    }

    /**
     * Whatever header is passed, AsyncOperation is given "GET"; offline, the dialog closes and a
     * no-internet snackbar shows instead.
     */
    public void sendDataToServer(String url, String header) {
        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            AsyncOperation asyncOperation = new AsyncOperation(this, "GET");
            asyncOperation.execute(url);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getActivity().getResources().getString(R.string.noInternetMessage));
        }

    }

    @Override
    public void doPreExecute() {

    }

    /**
     * Called for both the tag GET and the payload POSTs. A null result shows a generic error
     * snackbar, the literal text "null" is skipped without parsing, and anything else is parsed;
     * in every case the tag adapter is filtered with empty text and the progress dialog is
     * dismissed.
     */
    @Override
    public void doPostExecute(String result) throws JSONException {

        if (result == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
        } else if (!result.equalsIgnoreCase("null")) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            parseResponse(result);
        }
        searchAdapter.filter("");
        WhatsUpBangaloreUtility.dismissProgressDialog();

    }

    /**
     * The if/else chain handles tag and search replies; the three separate checks after it handle
     * bookmark replies. Branches that clear articlesPojos also attach a new adapter so the empty
     * list is what shows.
     */
    public void parseResponse(String response) {
        Log.d("ammuresp", "" + response);
        try {
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String statuscode = jsonObject.getString("status");
                if (statuscode.equals("184")) {
                    // Status 184 carries the tag list under "article_related_tags";
                    // parseSearchTagArray replaces tagPojos and shows it.
                    parseSearchTagArray(jsonObject.getJSONArray("article_related_tags"));
                } else if (statuscode.equals("188")) {
                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    WhatsUpBangaloreUtility.toastMessage("No Tags  found", getActivity());
                } else if (statuscode.equals("18823")) {
                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "We'll update this shortly.");
                } else if (statuscode.equals("1883")) {
                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Unable to get responce,Please try later.");
                } else if (statuscode.equals("19874")) {
                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "No tag found..!!");
                } else if (statuscode.equals("1889")) {
                    Log.d("ammunew", "" + response);
                    // Swaps the search box for a label showing the searched tag, which the menu
                    // button later swaps back.
                    searchText.setVisibility(View.GONE);
                    searchtagname.setVisibility(View.VISIBLE);
                    searchtagname.setText(serachName);
                    // Must come before parseSearchedArticles, because each article's bookmark flag
                    // is looked up in this list. Each reply replaces the list.
                    JSONArray user_mapped_article_idsJsonArray = jsonObject.getJSONArray("user_mapped_article_ids");
                    user_mapped_article_idsArrayList.clear();
                    for (int i = 0; i < user_mapped_article_idsJsonArray.length(); i++) {
                        JSONObject user_mapped_article_idJsonObject = user_mapped_article_idsJsonArray.getJSONObject(i);
                        user_mapped_article_idsArrayList.add(user_mapped_article_idJsonObject.getString("article_id"));
                    }

                    parseSearchedArticles(jsonObject.getJSONArray("article_info"));
                    // After the results' adapter, which resets the mode when built.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("searchfragment", "true");
                    editor.commit();
                    // parseSearchedArticles has already set a new adapter, so this refresh reaches
                    // the list only through that adapter.
                    articleNewsListAdapter.notifyDataSetChanged();
                    if (articlesPojos.size() == 0) {
                        WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "No articles in the list.");
                    }
                } else if (statuscode.equals("1881")) {
                    WhatsUpBangaloreUtility.displayMessageAlert("No Articles found for this Tag", context);

                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                } else if (statuscode.equals("18889")) {
                    WhatsUpBangaloreUtility.displayMessageAlert("No tags found", context);
                    articlesPojos.clear();
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                }

                // The bookmark checks run independently of the chain above, reading "status" again
                // from a fresh parse of the same text.
                JSONObject statusObject = new JSONObject(response);
                if (statusObject.getString("status").equalsIgnoreCase("80085")) {
                    // Marks the clicked row bookmarked, rebuilds the adapter with this fragment
                    // passed in as parseSearchedArticles does, scrolls back to that row and stays
                    // in results mode.
                    ArticlesPojo pojo = articlesPojos.get(bookmarkedartclePosition);
                    pojo.setBookmarked(true);
                    articlesPojos.set(bookmarkedartclePosition, pojo);
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false, this);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    dataforArticles.setSelection(bookmarkedartclePosition);
                    context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).edit().putString("searchfragment", "true").commit();

                    WhatsUpBangaloreUtility.displayMessageAlert("Article is bookmarked sucessfully", context);

                }
                // Same steps as the block above, clearing the flag instead.
                if (statusObject.getString("status").equalsIgnoreCase("80072")) {
                    ArticlesPojo pojo = articlesPojos.get(bookmarkedartclePosition);
                    pojo.setBookmarked(false);
                    articlesPojos.set(bookmarkedartclePosition, pojo);
                    articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, false, this);
                    dataforArticles.setAdapter(articleNewsListAdapter);
                    dataforArticles.setSelection(bookmarkedartclePosition);
                    context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).edit().putString("searchfragment", "true").commit();
                    WhatsUpBangaloreUtility.displayMessageAlert("Article is unbookmarked sucessfully", context);

                }
                // Only an alert; the row's flag is not changed.
                if (statusObject.getString("status").equalsIgnoreCase("80081")) {
                    WhatsUpBangaloreUtility.displayMessageAlert("Article is already bookmarked", context);

                }

            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key ends parsing here; changes made before the failing
            // call stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds articlesPojos from article_info. A JSONException from getJSONObject stops the loop
     * at that entry, keeping the entries parsed before it; each article's own parse errors are
     * caught in parseArticalsArray.
     */
    public void parseSearchedArticles(JSONArray responseArray) {
        articlesPojos.clear();

        try {
            for (int i = 0; i < responseArray.length(); i++) {
                parseArticalsArray(responseArray.getJSONObject(i));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true, this);
        dataforArticles.setAdapter(articleNewsListAdapter);

    }


    /**
     * Maps one article to an ArticlesPojo and appends it only at the end, so a missing required
     * key (published_date, title, html_content, article_image, is_stamped, stamp_tiny_desc,
     * dynamic_labels, yellowlabel or id) throws a caught JSONException and that article is left
     * out. The event_* keys are optional.
     */
    public void parseArticalsArray(JSONObject articalObject) {
        try {
            ArticlesPojo listPojo = new ArticlesPojo();
            String dateTobeConvereted = articalObject.getString("published_date");
            // Returns null for an unparseable date, and that null is stored as the display date.
            String converetedDate = dateConvereter(dateTobeConvereted);
            listPojo.setDate(converetedDate);
            listPojo.setNameofarticale(articalObject.getString("title"));
            articalObject.getString("html_content");
            listPojo.setHtml_content(articalObject.getString("html_content"));
            listPojo.setCropedImagePath(articalObject.getString("article_image"));
            listPojo.setArticleimage(articalObject.getString("article_image"));
            // True when the text contains "true", so "true" gives true and "false" gives false;
            // the test is case-sensitive.
            listPojo.setIs_stamped(articalObject.getString("is_stamped").contains("true"));
            listPojo.setStamp_tiny_desc(articalObject.getString("stamp_tiny_desc"));
            // Category is left empty for articles found through a tag search.
            listPojo.setCategoryName("");
            if (articalObject.has("event_category_type")) {
                listPojo.setEvent_category_type(articalObject.getString("event_category_type"));
            }
            if (articalObject.has("event_address")) {
                listPojo.setEvent_address(articalObject.getString("event_address"));
            }
            if (articalObject.has("event_time")) {
                listPojo.setEvent_time(articalObject.getString("event_time"));
            }
            if (articalObject.has("event_cost")) {
                listPojo.setEvent_cost(articalObject.getString("event_cost"));
            }
            if (articalObject.has("event_contact_number")) {
                listPojo.setEvent_contact_number(articalObject.getString("event_contact_number"));
            }
            if (articalObject.getJSONArray("dynamic_labels").toString() != null) {
                listPojo.setResponce(articalObject.getJSONArray("dynamic_labels").toString());
            }
            if (articalObject.getString("yellowlabel") != null) {
                listPojo.setYellowlabel(articalObject.getString("yellowlabel"));
            }
            listPojo.setArticaleId(articalObject.getString("id"));
            listPojo.setSerachName(serachName);
            // Case-insensitive match on ids; for example, id "42" with the list ["7", "42"] gives
            // true and stops at the second entry.
            Boolean bookmarked = false;
            for (int j = 0; j < user_mapped_article_idsArrayList.size(); j++) {
                if (user_mapped_article_idsArrayList.get(j).equalsIgnoreCase(articalObject.getString("id"))) {
                    bookmarked = true;
                    break;
                }
            }
            if (bookmarked) {
                listPojo.setBookmarked(true);
            } else {
                listPojo.setBookmarked(false);
            }

            // Marked liked when any liker's id equals userid ignoring case; with no match
            // setLikedOrNot is not called, so the pojo keeps its default.
            if (articalObject.has("article_liked_by")) {

                JSONArray userLikedArrticleJsonArray = articalObject.getJSONArray("article_liked_by");
                for (int j = 0; j < userLikedArrticleJsonArray.length(); j++) {
                    if (userLikedArrticleJsonArray.getJSONObject(j).getString("id").equalsIgnoreCase(userid)) {
                        listPojo.setLikedOrNot(true);
                    }

                }

            }
            articlesPojos.add(listPojo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the part before the first "T" (the whole text when there is none) as yyyy-MM-dd and
     * rewrites it day first with a short month name, in the default locale. For example,
     * "2000-01-02T10:00" becomes "02 Jan, 2000". Returns null if that part cannot be parsed.
     */
    public String dateConvereter(String dateTobeConvereted) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String pdate = dateTobeConvereted;
        String date = null;
        int iend = dateTobeConvereted.indexOf("T");
        if (iend != -1) {
            pdate = dateTobeConvereted.substring(0, iend);
        }
        Date parsedDate = null;
        try {
            parsedDate = df.parse(pdate);
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy");
            date = formatter.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Replaces tagPojos with the new reply. An entry missing "id" or "tag_name" is skipped on its
     * own, the rest keep their order, and setData then shows the list.
     */
    public void parseSearchTagArray(JSONArray jsonArray) {
        tagPojos.clear();
        for (int index = 0; index < jsonArray.length(); index++) {

            try {
                JSONObject tagObject = jsonArray.getJSONObject(index);
                TagPojo tagPojo = new TagPojo();
                tagPojo.setTag_id(tagObject.getString("id"));
                tagPojo.setTag_name(tagObject.getString("tag_name"));
                tagPojos.add(tagPojo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setData();
    }


    /**
     * Filters with the text as it was before the edit; onTextChanged then filters again with the
     * new text, so its call decides what shows.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        searchAdapter.filter(s.toString());
        searchListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        searchAdapter.filter(s.toString());
        searchListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * In results mode the menu button returns to tag search: it restores the search box, empties
     * the results, fetches tags and sets the flag to "false". Otherwise it leaves the screen by
     * popping the back stack, or by a back press when the stack is empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == menu_btnrelativelayout.getId()) {
            SharedPreferences sp = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
            if (sp.getString("searchfragment", "").equalsIgnoreCase("true")) {
                searchText.setVisibility(View.VISIBLE);
                searchtagname.setVisibility(View.GONE);
                articlesPojos.clear();
                articleNewsListAdapter = new ArticleNewsListAdapter(articlesPojos, context, true);
                dataforArticles.setAdapter(articleNewsListAdapter);
                callServer();
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("searchfragment", "false");
                editor.commit();
            } else {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                // The count is read from getFragmentManager, while the transaction above comes
                // from the activity's support manager.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().onBackPressed();
                }
            }

        }

    }

    /**
     * POSTs the tapped tag to the tag-search URL; the reply comes back through doPostExecute,
     * where status 1889 carries the articles.
     */
    public void sendDataToServer() {
        try {
            String jString = getJsonData();
            String url = getResources().getString(R.string.searchcategoryByTag);
            sendDataToServerWithPayload(url, jString, "POST");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the mode flag to "false" before building the body, then serialises a TagPojo holding
     * the tapped name, userId and the resolved tag id.
     */
    public String getJsonData() throws UnsupportedEncodingException {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("searchfragment", "false");
        editor.commit();
        Gson gson = new Gson();
        TagPojo tagPojo = new TagPojo();
        tagPojo.setTag_name(serachName);
        if (tagPojo.getTag_id() == null) {
            tagPojo.setTag_id("");
        }
        tagPojo.setUser_id(userId);
        // Takes the last tag whose name matches serachName ignoring case; with no match, position
        // stays 0 and the first tag's id is sent. For example, tags [a, b, B] searched as "b" give
        // index 2. tagPojos must hold at least one tag, or get(0) throws
        // IndexOutOfBoundsException.
        if (!checkedstate) {
            int position = 0;
            for (int i = 0; i < tagPojos.size(); i++) {
                if (tagPojos.get(i).getTag_name().equalsIgnoreCase(serachName.toString())) {
                    position = i;
                }
            }
            searchtagid = tagPojos.get(position).getTag_id();
        }
        tagPojo.setTag_id(searchtagid);

        return gson.toJson(tagPojo);
    }

    /**
     * Opens the progress dialog before checking connectivity; offline, it closes it and shows the
     * no-internet snackbar instead of sending. The reply, if any, reaches doPostExecute.
     */
    public void sendDataToServerWithPayload(String url, String payLoad, String header) {
        WhatsUpBangaloreUtility.showProgress(context, "Please Wait");
        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            AsyncoOperationPayload asyncOperationWithPayload = new AsyncoOperationPayload(this, payLoad, header);
            asyncOperationWithPayload.execute(url);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getActivity().getResources().getString(R.string.noInternetMessage));
        }
    }

    /**
     * Reads the locally stored articles for one category through userInfoAccess, using the host
     * activity as context.
     */
    public List<ArticlesPojo> fetchFromDataBaseByCategoryName(String categoryName) {
        userInfoAccess userInfoAccess = new userInfoAccess();
        return userInfoAccess.readByCategoryName(getActivity(), categoryName);
    }

    /**
     * Acts on article-row clicks named by s ("bookmarkImage" or "shareImageView",
     * case-insensitive); any other value only refreshes userid and the stored position. Both
     * actions need a non-empty stored userid, else the login prompt is shown.
     */
    @Override
    public void OnClickFromAdapter(int position, String s) {
        SharedPreferences prefs = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        userid = prefs.getString("userid", "");
        bookmarkedartclePosition = position;
        if (s.equalsIgnoreCase("bookmarkImage")) {
            if (!userid.equalsIgnoreCase("")) {
                // Picks the endpoint from the row's current flag: bookmark when not yet
                // bookmarked, unbookmark otherwise; both send the same user and article id body.
                if (!articlesPojos.get(position).getBookmarked()){
                    try {
                        // sendDataToServerWithPayload also calls showProgress, so it runs twice on
                        // this path.
                        WhatsUpBangaloreUtility.showProgress(context, "Please Wait");
                        String jString = getJsonData(userid, articlesPojos.get(position).getArticaleId());
                        String url = context.getString(R.string.BookMarkAritcle);
                        sendDataToServerWithPayload(url, jString, "POST");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else {
                    WhatsUpBangaloreUtility.showProgress(context, "Please Wait");
                    try {
                        String jString = getJsonData(userid, articlesPojos.get(position).getArticaleId());
                        String url = context.getString(R.string.unBookMarkArticle);
                        sendDataToServerWithPayload(url, jString, "POST");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                DispalyAlerForLogin();
            }
        } else if (s.equalsIgnoreCase("shareImageView")) {
            if (!userid.equalsIgnoreCase("")) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/html");
                // Shares only the article title, wrapped in a paragraph and converted from HTML to
                // styled text, through a system chooser.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<p>"
                        + articlesPojos.get(position).getNameofarticale()
                        + "</p>"));
                context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
            } else {
                DispalyAlerForLogin();
            }

        }
    }

    /**
     * Serialises the user id and article id with Gson as the body for both the bookmark and the
     * unbookmark request.
     */
    public String getJsonData(String id, String aId) throws UnsupportedEncodingException {
        Gson gson = new Gson();
        BookMarkArticlesPojo bookMarkArticlesPojo = new BookMarkArticlesPojo();
        bookMarkArticlesPojo.setArticle_id(aId);
        bookMarkArticlesPojo.setUser_id(id);
        return gson.toJson(bookMarkArticlesPojo);
    }


    /**
     * Ok sets HomeScreenActvityDrawable._selectedTab to 0 and opens SignIn_Activity; Cancel only
     * closes the dialog.
     */
    private void DispalyAlerForLogin() {
        new AlertDialog.Builder(context).setMessage("Please Login").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                HomeScreenActvityDrawable._selectedTab = 0;
                Intent singIn = new Intent(context, SignIn_Activity.class);
                context.startActivity(singIn);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        }).show();
    }
}
