/*
 * Shows the signed-in user's profile screen, with a header and two tabs: bookmarked articles and
 * notified events. On start it loads the category list from local storage. Online, it posts the
 * stored user id to the profile endpoint; offline, it parses the profile JSON cached in shared
 * preferences. A server reply goes through doPostExecute and parseResponse, which caches the
 * user_info array and passes it to parseJsonArray. That method fills the liked-id lists, then the
 * event and article lists, the header texts and the avatar, and saves the profile fields that
 * setfont later reads back. Tab clicks restyle the tab bar and swap a child fragment built from
 * the current list, while the settings row replaces the activity's content frame.
 */
package com.evvivik.evvivik.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.database.userInfoAccess;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.SubCategoryPojo;
import com.evvivik.evvivik.pojo.userInfoPojo;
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
 * Implementing ServerCallBack lets AsyncoOperationPayload report back through doPreExecute and
 * doPostExecute. Implementing IMenuProfile lets this screen take menu clicks and pass them on to
 * the iMenuProfile it was given.
 */
public class Profile_Fragment extends Fragment implements View.OnClickListener, ServerCallBack, IMenuProfile {
    TextView profiletextview,profileName;
/**
 * Approved mapped_articles for the bookmark tab; parseArticlesArray clears and refills this same
 * instance, which CallFrgments hands to Bookmark_Fragment both in its constructor and in its
 * arguments bundle.
 */
ArrayList<ArticlesPojo> articlesPojos=new ArrayList<>();
    /**
     * Approved notify_articles whose event_to is not in the past, shown in the notification tab;
     * parseEventsArray clears and refills it.
     */
    ArrayList<ArticlesPojo> eventsPojos=new ArrayList<>();
    TextView bookmarkText, notificationText;
    View notificationView, bookmarkView;
    RelativeLayout MenuButton;
    RelativeLayout RelativeLayoyBookMark, RelativeLayutNotification;
    View rootView;
    LayoutInflater layoutInflater;
    RelativeLayout profileSettings;
    private Fragment _fragment;
    private FragmentTransaction _fragmentTransaction;
    ImageView bookmarkimage, notificationimage;
    TextView profileProfession;
    TextView profileGmail;

    TextView profileCaptionDetail;
    RelativeLayout profilePreferencesRelativeLayout;

    /**
     * Reassigned to the same singleton and initialised again in the constructor and in
     * onActivityCreated.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    /**
     * Built by setUpImageDownload; with the no-argument constructor it stays null until
     * onActivityCreated runs.
     */
    private DisplayImageOptions options;

    /**
     * Read from the local database in onStart; categortIdList holds the same entries' ids at the
     * same indexes.
     */
    List<SubCategoryPojo> categoryPojos;
    List<String> categortIdList =new ArrayList<>();
    /**
     * Ids of articles and events the user liked, appended by parseUserLikedArticles and
     * parseUserLikedEvents and checked with contains while building each item.
     */
    List<String> user_liked_articleList =new ArrayList<>();
    List<String> user_liked_eventsList =new ArrayList<>();

    ImageView userImage;

    /**
     * Shared between parseEvents calls: date_of_event holds the last event_to read, and
     * catalog_outdated holds the comparison with now (-1 ended, 1 still to come, 0 exactly now).
     */
    String date_of_event;
int catalog_outdated;



    Context context;
    IMenuProfile iMenuProfile;

    /**
     * Keeps the context and menu callback, sets up the image loader with the default configuration
     * for that context and builds the avatar display options.
     */
    public Profile_Fragment(Context context, IMenuProfile iMenuProfile) {
        this.context = context;
        this.iMenuProfile = iMenuProfile;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        setUpImageDownload();
    }

    /**
     * With this constructor iMenuProfile stays null, so the menu button click in onClick does
     * nothing.
     */
    public Profile_Fragment() {
    }

    /**
     * Shows the dummy_round placeholder while loading, for an empty URI and on failure. It caches
     * in memory and on disk, honours EXIF orientation and draws the avatar with a 200-pixel corner
     * radius.
     */
    private void setUpImageDownload() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.dummy_round).showImageForEmptyUri(R.mipmap.dummy_round)
                .showImageOnFail(R.mipmap.dummy_round).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.profile_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initWidgets must run before setListners and setfont, because both use the views it looks
        // up.
        super.onActivityCreated(savedInstanceState);
        initWidgets();
        setListners();
        setfont();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        setUpImageDownload();

    }

    /**
     * Replaces the context with the host activity, so an instance made with the no-argument
     * constructor still has a context for the connectivity check in onStart.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onStart() {

        // Category ids are copied into categortIdList in the same order as categoryPojos, so
        // indexOf results line up with the name lookups. They are read before any profile is
        // parsed, and the list is rebuilt on each start.
        userInfoAccess userInfoAccess = new userInfoAccess();
        categoryPojos =userInfoAccess.readCategoryName(getActivity());
        categortIdList.clear();
        for (int i=0;i<categoryPojos.size();i++)
        {
            categortIdList.add(categoryPojos.get(i).getSubCategoryId());
        }
        SharedPreferences Preferences = getActivity()
                .getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        if (NetworkUtil.getConnectivityStatusBoolen(context)) {
            try {
                // A missing userid becomes an empty string and is still sent. The progress dialog
                // shown here is dismissed in doPostExecute, or in sendDataToServerWithPayload if
                // the connection drops before sending.
                String userId = Preferences.getString("userid", "");
                String payLaod = getJsonData(userId);
                WhatsUpBangaloreUtility.showProgress(getActivity(), "Please Wait");
                sendDataToServerWithPayload(getActivity().getString(R.string.UserProfileInfo), payLaod, "POST");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Offline: fall back to the last cached profile response
            SharedPreferences preferences = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
            // A missing key and a stored literal "null" both skip parsing, so the header keeps
            // what setfont set from preferences.
            if (preferences.contains("user_info") && !preferences.getString("user_info", "null").equalsIgnoreCase("null")) {
                String article_data = preferences.getString("user_info", "null");
                try
                {
                    JSONArray event_json_array=new JSONArray(article_data);
                    parseJsonArray(event_json_array);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Besides setting fonts, fills the header from preferences. For each of the four keys, a
     * stored value equal to "null" in any case (for example "NULL") shows as empty, a missing key
     * shows as empty through the "" default, and any other value is shown as stored.
     */
    public void setfont() {
        profileName.setTypeface(WhatsUpBangaloreUtility.getRobotoSlabBold(getActivity()));
        profileProfession.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(getActivity()));
        profileGmail.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(getActivity()));

        profileCaptionDetail.setTypeface(WhatsUpBangaloreUtility.getRegularSlab(getActivity()));

        bookmarkText.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(getActivity()));

        notificationText.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(getActivity()));

        profiletextview.setTypeface(WhatsUpBangaloreUtility.getRobotoMedium(getActivity()));
        SharedPreferences Preferences = getActivity()
                .getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

        if (Preferences.getString("username", "").equalsIgnoreCase("null")) {
            profileName.setText("");
        } else {
            profileName.setText(Preferences.getString("username", ""));
        }

        if (Preferences.getString("emailid", "").equalsIgnoreCase("null")) {
            profileGmail.setText("");
        } else {
            profileGmail.setText(Preferences.getString("emailid", ""));
        }

        if (Preferences.getString("profileCaptionDetail", "").equalsIgnoreCase("null")) {
            profileCaptionDetail.setText("");
        } else {
            profileCaptionDetail.setText(Preferences.getString("profileCaptionDetail", ""));
        }

          // parseJsonArray stores designation unchanged, so a server "null" lands here and is
          // blanked.
          if (Preferences.getString("profileProfession", "").equalsIgnoreCase("null")) {
            profileProfession.setText("");
        }
          else
          {
              profileProfession.setText(Preferences.getString("profileProfession", ""));
          }


    }

    /**
     * All lookups go through rootView, so this needs onCreateView to have run; a missing id would
     * leave the field null and fail later in setListners or setfont.
     */
    private void initWidgets() {
        profileSettings = (RelativeLayout) rootView.findViewById(R.id.profileSettingsRelativeLayout);
        profiletextview=(TextView)rootView.findViewById(R.id.Profile);



        MenuButton = (RelativeLayout) rootView
                .findViewById(R.id.menu_btnrelativelayout);
        profileName = (TextView) rootView.findViewById(R.id.profileName);
        profileProfession = (TextView) rootView.findViewById(R.id.profileProfession);

        profileGmail = (TextView) rootView.findViewById(R.id.profileGmail);
        profileCaptionDetail = (TextView) rootView.findViewById(R.id.profileCaptionDetail);

        bookmarkText = (TextView) rootView.findViewById(R.id.bookmarkText);
        notificationText = (TextView) rootView
                .findViewById(R.id.notificationText);
        notificationView = rootView.findViewById(R.id.NotificationView);
        bookmarkView = rootView.findViewById(R.id.bookmarkView);
        RelativeLayoyBookMark = (RelativeLayout) rootView
                .findViewById(R.id.RelativeLayoyBookMark);
        RelativeLayutNotification = (RelativeLayout) rootView
                .findViewById(R.id.RelativeLayutNotification);
        bookmarkimage = (ImageView) rootView.findViewById(R.id.bookmarkImage);
        notificationimage = (ImageView) rootView.findViewById(R.id.NotificationImage);

        userImage= (ImageView) rootView.findViewById(R.id.profileUserImageuserImage);

    }

    /**
     * Only these four views report to onClick, which tells them apart by view id.
     */
    private void setListners() {
        RelativeLayoyBookMark.setOnClickListener(this);
        RelativeLayutNotification.setOnClickListener(this);
        MenuButton.setOnClickListener(this);
        profileSettings.setOnClickListener(this);
    }

    /**
     * The two tab branches mirror each other. The chosen tab gets the bright text colour, an
     * orange underline and its active icon, the other tab is dimmed, and then CallFrgments shows
     * the matching list.
     */
    public void onClick(View v) {
        if (RelativeLayoyBookMark.getId() == v.getId()) {

            bookmarkText.setTextColor(getActivity().getResources().getColor(R.color.white87opacity));
            notificationText.setTextColor(getActivity().getResources().getColor(R.color.white26opacity));
            bookmarkView.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
            notificationView.setBackgroundColor(getActivity().getResources().getColor(R.color.white54opacity));
            bookmarkimage.setImageResource(R.mipmap.ic_wu_profile_bookmark_tab_active);
            notificationimage
                    .setImageResource(R.mipmap.ic_wu_profile_notification_tab_in_active);
            CallFrgments(0);

        } else if (RelativeLayutNotification.getId() == v.getId()) {

            notificationText.setTextColor(getActivity().getResources().getColor(R.color.white87opacity));
            bookmarkText.setTextColor(getActivity().getResources().getColor(R.color.white26opacity));
            notificationView.setBackgroundColor(getActivity().getResources().getColor(R.color.orange));
            bookmarkView.setBackgroundColor(getActivity().getResources().getColor(R.color.white54opacity));
            bookmarkimage.setImageResource(R.mipmap.bookmarknew);
            notificationimage
                    .setImageResource(R.mipmap.notificationnew);

            CallFrgments(1);

        }
        else if (MenuButton.getId() == v.getId())
        {
            if (iMenuProfile != null) {
                iMenuProfile.menuClickListner();
            }
        }
        else if(profileSettings.getId() == v.getId())
        {
            // Uses the activity's fragment manager, not the child one, so settings replaces the
            // whole content_frame; addToBackStack lets Back return to this profile.
            _fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            _fragment = new Settings_Fragments(this);
            _fragmentTransaction.replace(R.id.content_frame, _fragment);
            _fragmentTransaction.addToBackStack(null);
            _fragmentTransaction.commit();
        }

    }

    /**
     * Child fragments live in profileFrame inside this fragment's own layout.
     * commitAllowingStateLoss stops a commit from throwing after the state is saved, which can
     * happen when a reply is parsed late. Which must be 0 for bookmarks or 1 for notifications;
     * any other value does nothing.
     */
    private void CallFrgments(int Which) {
        FragmentManager childFragMan = getChildFragmentManager();
        FragmentTransaction fragTransaction = childFragMan
                .beginTransaction();
        switch (Which) {

            case 0: // bookmark tab selected
                _fragment = new Bookmark_Fragment(articlesPojos);
                Bundle bookmarks = new Bundle();
                bookmarks.putSerializable("bookmarkedarticles",articlesPojos);
                _fragment.setArguments(bookmarks);
                fragTransaction.replace(R.id.profileFrame, _fragment);
                fragTransaction
                        .commitAllowingStateLoss();
                break;

            case 1: // Notification tab selected
                // The events list goes in both through the constructor and under the
                // notificationevents argument key.
                _fragment = new Notification_Fragment(eventsPojos);
                Bundle notifications = new Bundle();
                notifications.putSerializable("notificationevents",eventsPojos);
                _fragment.setArguments(notifications);
                fragTransaction.replace(R.id.profileFrame, _fragment);
                fragTransaction
                        .commitAllowingStateLoss();
                break;

            default:
                break;
        }

    }

    /**
     * The body carries only user_id; Gson leaves out null fields by default, so any unset fields
     * of userInfoPojo are not sent.
     */
    public String getJsonData(String user_id) throws UnsupportedEncodingException {


        Gson gson = new Gson();
        userInfoPojo _userInfoPojo = new userInfoPojo();

        _userInfoPojo.setUser_id(user_id);

        return gson.toJson(_userInfoPojo);
    }

    /**
     * Checks connectivity again. Online, it runs AsyncoOperationPayload with this as callback, the
     * JSON body and the HTTP method against urlAPI. Offline, it closes the caller's progress
     * dialog and shows the no-internet snackbar.
     */
    public void sendDataToServerWithPayload(String urlAPI, String jsonData, String type) {
        if (NetworkUtil.getConnectivityStatusBoolen(getActivity())) {
            AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(this, jsonData, type);
            _asyncOperationWithPayLaod.execute(urlAPI);
        } else {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), getActivity().getResources().getString(R.string.noInternetMessage));
        }
    }

    /**
     * A null response counts as a failed call: the snackbar is shown and nothing is parsed, so the
     * header and tabs keep their last content.
     */
    public void doPostExecute(String serverResponse) throws JSONException {
        WhatsUpBangaloreUtility.dismissProgressDialog();
        if (serverResponse == null) {
            WhatsUpBangaloreUtility.displaySnackBar(getActivity(), "Oops, something went wrong. Try again in a while.");
        }
        if (serverResponse != null)
            parseResponse(serverResponse);
    }


    @Override
    public void doPreExecute() {
    }

    public void parseResponse(String responseString) {
        // A reply that arrives after the profile was left is dropped.
        if (responseString != null && getActivity() != null) {
            try {
                JSONObject responseObject = new JSONObject(responseString);
                // Anything else in status, or a missing status key (JSONException), leaves the
                // cache and the screen as they were.
                if (responseObject.getString("status").equalsIgnoreCase("80092")) {
                    SharedPreferences preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // The raw user_info array is cached here for the offline branch of onStart.
                    // commit writes it synchronously before parsing starts.
                    editor.putString("user_info", responseObject.getJSONArray("user_info").toString());
                    editor.commit();

                    parseJsonArray(responseObject.getJSONArray("user_info"));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses each user_info element in two separate try blocks, so a missing list key skips only
     * the list parsing and the profile fields below are still filled in. Within the first block
     * the liked lists must be parsed before notify_articles and mapped_articles, because
     * parseEvents and parseArticles read them to set the liked flag.
     */
    public void parseJsonArray(JSONArray jsonArray) {
        // One editor is shared by every element; its staged values are written only by the commit
        // near the end of the second block.
        SharedPreferences preferences = getActivity().getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Any of these four keys missing throws and skips the calls after it. For example,
                // a missing notify_articles also skips mapped_articles, so the bookmark tab is not
                // refreshed.
                parseUserLikedArticles(jsonObject.getJSONArray("user_liked_article"));
                parseUserLikedEvents(jsonObject.getJSONArray("user_liked_events"));
                parseEventsArray(jsonObject.getJSONArray("notify_articles"));
                parseArticlesArray(jsonObject.getJSONArray("mapped_articles"));

            } catch (JSONException e) {
                e.printStackTrace();
            }



            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // user_name and email must be present; if either is missing, the rest of this
                // block is skipped, including the preference writes and the avatar.
                profileName.setText(jsonObject.getString("user_name"));

                profileGmail.setText(jsonObject.getString("email"));

                if (jsonObject.has("designation"))
                {
                    if (jsonObject.getString("designation").equalsIgnoreCase("null"))
                    {
                        profileProfession.setText("");
                    }
                    else
                    {
                        profileProfession.setText(jsonObject.getString("designation"));
                    }
                }
                else
                {
                    profileProfession.setText("");
                }
                if (jsonObject.has("caption"))
                {
                    if (jsonObject.getString("caption").equalsIgnoreCase("null"))
                    {
                        profileCaptionDetail.setText("");
                    }
                    else
                    {
                        profileCaptionDetail.setText(jsonObject.getString("caption"));
                    }
                }
                else
                {
                    profileCaptionDetail.setText("");
                }

                // designation and caption are stored as received, even a literal "null", which
                // setfont blanks on the next start.
                editor.putString("username", jsonObject.getString("user_name"));

                if (jsonObject.has("designation")) {
                    editor.putString("profileProfession",jsonObject.getString("designation"));
                } else {
                    editor.putString("profileProfession","");
                }

                if (jsonObject.has("caption")) {
                    editor.putString("profileCaptionDetail", jsonObject.getString("caption"));
                } else {
                    editor.putString("profileCaptionDetail", "");
                }

                // profile_image is required. If it is missing, the exception comes before commit,
                // so the values staged above for this element are not saved. A literal "null" URL
                // is stored but not loaded.
                String userImageUrl = jsonObject.getString("profile_image");
                editor.putString("profileimage", userImageUrl);
                editor.commit();
                if (!userImageUrl.equalsIgnoreCase("null")) {
                    imageLoader.displayImage(userImageUrl, userImage, options, animateFirstListener);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

     public void parseEventsArray(JSONArray jsonArray)
    {

        // Clearing first means each profile load replaces the events rather than adding to them. A
        // bad element is skipped and the rest are still parsed.
        eventsPojos.clear();
        for (int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                parseEvents(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keeps an event only if approval_status is approved and the parsed event_to is now or later.
     * Any missing field read on the way throws, and since the add comes last, that event is
     * dropped.
     */
    public void parseEvents(JSONObject jsonObject)
    {
        ArticlesPojo articlesPojo=new ArticlesPojo();
        try {
            if (jsonObject.getString("approval_status").equalsIgnoreCase("approved"))
            {
                if (jsonObject.has("event_to"))
                {
                    // Read only when the key exists; otherwise date_of_event keeps the value from
                    // the previous event.
                    date_of_event =jsonObject.getString("event_to");
                    dateConvereter(jsonObject.getString("event_to"));
                }

                dateConvereter(jsonObject.getString("event_to"));
                String valid_until=date_of_event;
                if (valid_until.contentEquals("") || valid_until==null)
                {

                }
                else
                {
                    // Parsed in the device's default time zone; the pattern expects a T-separated
                    // date and time with no zone suffix.
                    SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
                    Date strDate = null;
                    try {strDate = sdf01.parse(valid_until);} catch (ParseException e) {e.printStackTrace();}

                    // Only events that have not ended yet are listed
                    if (new Date().after(strDate)) {
                        catalog_outdated=-1;
                    }
                    if (new Date().before(strDate)) {
                        catalog_outdated=1;
                    }

                    if (new Date().equals(strDate)) {
                        catalog_outdated=0;
                    }
                    // Ended events (-1) fall through here and are not added.
                    if (catalog_outdated==0 || catalog_outdated==1) {

                        articlesPojo.setNameofarticale(jsonObject.getString("title"));
                        articlesPojo.setCropedImagePath(jsonObject.getString("article_listing_image_url"));
                        articlesPojo.setArticleimage(jsonObject.getString("article_image"));
                        articlesPojo.setImagename(jsonObject.getString("article_listing_image_url"));
                        articlesPojo.setHtml_content(jsonObject.getString("html_content"));
                        articlesPojo.setArticaleId(jsonObject.getString("id"));
                        articlesPojo.setEventfrom(jsonObject.getString("event_from"));
                        articlesPojo.setNotified(true);
                        // The index into categortIdList also indexes categoryPojos because onStart
                        // builds them in step. An unknown category id leaves the name unset.
                        if (categortIdList.contains(jsonObject.getString("ref_category_id")))
                        {
                            int positionofCategoryName=categortIdList.indexOf(jsonObject.getString("ref_category_id"));
                            SubCategoryPojo subCategoryPojo=categoryPojos.get(positionofCategoryName);
                            articlesPojo.setCategoryName(subCategoryPojo.getSubCategory());
                        }

                        articlesPojo.setTagname("");

                        // The liked state of events is looked up in user_liked_eventsList.
                        if (user_liked_eventsList.contains(jsonObject.getString("id")))
                        { articlesPojo.setLikedOrNot(true);

                        }

                        // dynamic_labels must be a JSON array and yellowlabel must exist, or
                        // getJSONArray and getString throw and the event is dropped.
                        if (jsonObject.getJSONArray("dynamic_labels").toString()!=null)
                        {
                            articlesPojo.setResponce(jsonObject.getJSONArray("dynamic_labels").toString());

                        }

                        if (jsonObject.getString("yellowlabel")!=null)
                        { articlesPojo.setYellowlabel(jsonObject.getString("yellowlabel"));   }


                        eventsPojos.add(articlesPojo);
                    }

                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Takes the text before the first "T" and reformats it from yyyy-MM-dd to "dd MMM, yyyy" with
     * the default locale's month names. For example, a YYYY-MM-DDThh:mm:ss value becomes "DD Mon,
     * YYYY". A ParseException makes it return null.
     */
    public String dateConvereter(String dateTobeConvereted)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String subString = null;
        String newFormat = null;
        int iend = dateTobeConvereted.indexOf("T");
        if (iend != -1)
        {
            subString = dateTobeConvereted.substring(0, iend);
        }
        try {
            Date date = formatter.parse(subString);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMM, yyyy");
            newFormat = formatter1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newFormat;
    }

    /**
     * After rebuilding the list, it always shows the bookmark tab, so every profile load (online
     * or cached) ends with bookmarks in view.
     */
    public void parseArticlesArray(JSONArray jsonArray)
    {
        articlesPojos.clear();
        for (int i = 0; i < jsonArray.length(); i++) {

            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                parseArticles(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        CallFrgments(0);
    }

    /**
     * Every approved item here is marked bookmarked. It is liked if its id is in
     * user_liked_articleList, which parseJsonArray fills before this runs. The key rules of
     * parseEvents apply, minus the date check.
     */
    public void parseArticles(JSONObject jsonObject)
    {
        ArticlesPojo articlesPojo=new ArticlesPojo();
        try {
            if (jsonObject.getString("approval_status").equalsIgnoreCase("approved"))
            {
                articlesPojo.setNameofarticale(jsonObject.getString("title"));
                articlesPojo.setCropedImagePath(jsonObject.getString("article_listing_image_url"));
                articlesPojo.setArticleimage(jsonObject.getString("article_image"));
                articlesPojo.setImagename(jsonObject.getString("article_listing_image_url"));
                articlesPojo.setHtml_content(jsonObject.getString("html_content"));
                articlesPojo.setArticaleId(jsonObject.getString("id"));
                articlesPojo.setBookmarked(true);

                if (categortIdList.contains(jsonObject.getString("ref_category_id")))
                {
                    int positionofCategoryName=categortIdList.indexOf(jsonObject.getString("ref_category_id"));
                    SubCategoryPojo subCategoryPojo=categoryPojos.get(positionofCategoryName);
                    articlesPojo.setCategoryName(subCategoryPojo.getSubCategory());
                }

                articlesPojo.setTagname("");

                if (user_liked_articleList.contains(jsonObject.getString("id")))
                { articlesPojo.setLikedOrNot(true);

                }

                if (jsonObject.getJSONArray("dynamic_labels").toString()!=null)
                { articlesPojo.setResponce(jsonObject.getJSONArray("dynamic_labels").toString());   }

                if (jsonObject.getString("yellowlabel")!=null)
                { articlesPojo.setYellowlabel(jsonObject.getString("yellowlabel"));   }

                // Items missing any field read above never get here, so they are left out of the
                // tab.
                articlesPojos.add(articlesPojo);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Each element must be an object with an id; a bad element is skipped and the rest are still
     * read.
     */
    public void parseUserLikedArticles(JSONArray jsonArray)
    {
        for (int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                user_liked_articleList.add(jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Works like parseUserLikedArticles, but fills the list that parseEvents checks.
     */
    public void parseUserLikedEvents(JSONArray jsonArray)
    {
        for (int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                user_liked_eventsList.add(jsonObject.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Unlike the menu branch of onClick, this does not check iMenuProfile for null before
     * forwarding.
     */
    @Override
    public void menuClickListner() {
        iMenuProfile.menuClickListner();
    }
}
