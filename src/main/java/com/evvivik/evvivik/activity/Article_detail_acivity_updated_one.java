/*
 * Shows one article or event full-screen from the ArticlesPojo and extras in its launching intent.
 * A signed-in user can like it, bookmark it or set a reminder for it, write a review, share it, or
 * dial a number listed in its label rows. onCreate binds the views, wires the clicks, fills the
 * page from the intent, picks the bookmark and like icons, then sets fonts, and each step uses
 * fields the earlier ones set. Server actions post a Gson-built JSON body through
 * sendDataToServerWithPayload. The reply comes back to doPostExecute, which reads its status,
 * updates the flags on the shared newsdetails object and the icons, and shows a snackbar.
 */
package com.evvivik.evvivik.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.customviews.CustomImageView;
import com.evvivik.evvivik.interfaces.IMenuProfile;
import com.evvivik.evvivik.interfaces.IOnClickFromAdapterToFragment;
import com.evvivik.evvivik.interfaces.IOpenHomeScreenFragment;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.pojo.BookMarkArticlesPojo;
import com.evvivik.evvivik.pojo.NotifyEventsPojo;
import com.evvivik.evvivik.pojo.WriteAReviewForEvents;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the top menu button and the five bottom-bar actions, and as the
 * ServerCallBack for every request it sends. One doPostExecute therefore handles the replies to
 * like, bookmark, reminder and review posts. OnClickFromAdapter is implemented with an empty body.
 */
@SuppressWarnings("deprecation")
public class Article_detail_acivity_updated_one extends Activity implements
        View.OnClickListener, ServerCallBack, IOnClickFromAdapterToFragment {
    /**
     * Header image; Detail_function hands it to the shared ImageLoader together with the
     * placeholder options built in setUpImageDownload.
     */
    CustomImageView imageView;
    RelativeLayout star_btnrelativelayout2, yellw_backg, dateofarticles_layout, relativeLayout3,
            menu_btnrelativelayout, shareRelativelayout, relative2, relative3;
    /**
     * Bottom-bar actions. setListners routes all five to onClick, which tells them apart by view
     * id; moveup only scrolls the page back to the top.
     */
    LinearLayout moveup, Like, Review, Bookmark, Share;
    TextView Article, category, text, textView1, text2, text3, textView9, Call_Here;
    ScrollView scroolview;
    public Fragment _fragment;
    TextView text6;
    int i;
    TextView text7, event_notify;
    /**
     * The article or event being shown, read from the "newsdetails" intent extra. Its notified,
     * bookmarked and liked flags choose which request a tap sends and which icon is drawn.
     * doPostExecute flips them after a reply, so the next tap sends the opposite request.
     */
    ArticlesPojo newsdetails;
    String categoryName;
    public ArrayList<String> categoryList;
    public ArrayList<String> categoryName1;
    public String selectedCategoryName;
    IOnClickFromAdapterToFragment iOnClickFromAdapterToFragment;
    List<ArticlesPojo> articlesPojos = new ArrayList<ArticlesPojo>();
    Context context;
    Animation animFadein; // variable for the animation
    ImageView likeImageForEvent, ReviewImageView, bookmarkbtn, WhatsUpImageView, ShareImageView, notifyAndUnotifyImage;

    TextView text1, date, timeofarticles, dateofarticles, textView41;

    /**
     * Display options for the header image, built by setUpImageDownload; the field stays null
     * until that method runs.
     */
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    /**
     * The process-wide Universal Image Loader singleton, used both for the header image and for
     * the blocking image fetch in the share thread.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    IMenuProfile iMenuProfile;
    Bitmap bitmap;
    WebView html_content_web_view;
    /**
     * Last HTML content returned by getHTML, kept between calls.
     */
    String html;
    /**
     * The "Whatsup" preferences, first assigned in Detail_function during onCreate and again in
     * onStart. onClick and the review dialog read "userid" and "username" from it, and an empty
     * "userid" counts as signed out.
     */
    SharedPreferences preferences;
    LinearLayout relativeLayout2;
    /**
     * Holds the text "true" or "false". When it is "true", the star layout is shown and
     * onBackPressed opens the home screen instead of finishing.
     */
    String frommessagereciver = "false";
    String Current_Article_ID;

    String titleofarticle = null;
    String selectedCategoryNameFromIntent = null;
    String searchtagname;
    /**
     * Taken from the "position" extra. Bundle.getInt returns 0 when the key is missing, so an
     * absent extra behaves like position 0 and can show the tiny label.
     */
    int position_opend;
    int notifyEventPosition;
    String notifydateofevent;
    // interface
    IOpenHomeScreenFragment iOpenHomeScreenFragment;

    /**
     * Defaults to the text "null" rather than to null, so the contains and equalsIgnoreCase calls
     * below still run when the extra is absent. An absent extra then reads the same as one whose
     * value contains "null".
     */
    String categoryname = "null";
    /**
     * True when the "frombookmarkadapter" extra contains "true". The Bookmark tap then always uses
     * the bookmark endpoints, even for events, the action label reads "Bookmark", and set_function
     * draws the orange icon.
     */
    boolean frombookmarkadapter = false;

    ImageView bagroundImage;
    ImageView menu_btn;
    /**
     * Each holds "yes" or "no" once ParseArticlesArray sees the matching field. 1 is row 0's key,
     * 4 and 5 are row 1's key and value, and 3 and 2 are row 2's key and value. Only data_store5
     * starts as "yes"; the others start null.
     */
    String data_store1, data_store2, data_store3, data_store4, data_store5 = "yes";
    String onback;
    String phoneno1text;
    String phoneno2text;
    /**
     * Row 1's label text and value. When the text equals "call" ignoring case, tapping
     * label_value_3 opens the dialer with this value.
     */
    String phoneno1;
    /**
     * Row 2's value. It is dialled the same way from label_value_4 when phoneno2text equals
     * "call".
     */
    String phoneno2;
    TextView label_key_2;
    TextView label_key_4;
    RelativeLayout layout_justopened;
    RelativeLayout layout_is_stamped;
    TextView label_value_1;
    TextView label_value_2;
    TextView label_value_3;
    TextView textView_is_stamped;
    TextView label_value_4;
    LayoutInflater layoutInflater;
    /**
     * Number of rows in the parsed response array, including rows past index 2. It stays 0 when
     * the article carries no response or its text fails to parse.
     */
    int dynamic_label_count;
    View rootView;
    String sharedesc;

    TextView label_keys_3;
    RelativeLayout bookmarkfirst;
    public static int _selectedTab = 0;

    /**
     * Written into HomeScreenActvityDrawable._selectedTab before the sign-in screen opens.
     */
    public static final int USER_MOBILE = 0;

    /**
     * The call order matters. initwidgets binds the views that every later step uses,
     * Detail_function reads the intent into newsdetails and categoryname, and set_function needs
     * both to pick the bookmark and like icons. The launching intent must carry extras with a
     * serializable "newsdetails" entry, since Detail_function uses both without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Window features must be requested before setContentView; Android rejects a feature
        // request once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.article_detail_page);
        initwidgets();
        setListners();
        Detail_function();
        set_function();
        set_font();
    }

    /**
     * Runs each time the screen becomes visible, so a returning user lands back at the top with
     * the title focused. It also reloads the preferences handle that onClick reads.
     */
    @Override
    protected void onStart() {
        Article.requestFocus();
        scroolview.fullScroll(ScrollView.FOCUS_UP);

        getApplicationContext();
        preferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

        super.onStart();
    }

    /**
     * Focus returns to the title on every resume, including when the dialer, the sign-in screen or
     * the share chooser hands control back.
     */
    @Override
    protected void onResume() {
        Article.requestFocus();
        super.onResume();
    }

    /**
     * Loads two font files from the app's assets: bold for the three label keys and regular for
     * the two values that can be tapped to dial. createFromAsset throws if a file is missing.
     */
    private void set_font() {


        Typeface gothicBold = Typeface.createFromAsset(getAssets(),
                "GOTHICB_0.TTF");

        textView1.setTypeface(gothicBold);
        label_keys_3.setTypeface(gothicBold);
        label_key_4.setTypeface(gothicBold);

        Typeface gothic = Typeface.createFromAsset(getAssets(),
                "GOTHIC_5.TTF");
        label_value_3.setTypeface(gothic);
        label_value_4.setTypeface(gothic);


    }

    /**
     * Fills the page from the intent. It reads the extras into fields, decides which header blocks
     * are visible, parses the label rows, wires the dial taps, renders the HTML body in the
     * WebView and loads the header image. It must run after initwidgets and before set_function,
     * which reads newsdetails and categoryname.
     */
    private void Detail_function() {

        // displaying the image using the universal image loader
        ImageLoaderConfiguration imageLoaderconfig = new ImageLoaderConfiguration.Builder(
                Article_detail_acivity_updated_one.this).writeDebugLogs().defaultDisplayImageOptions(options).diskCacheExtraOptions(480, 320, null).build();
        // ImageLoader keeps the configuration from its first init in the process and ignores later
        // init calls. This debug-logging setup therefore takes effect only if nothing initialised
        // the singleton before.
        ImageLoader.getInstance().init(imageLoaderconfig);
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // reading the article details passed with the intent
        Bundle bundle = getIntent().getExtras();
        newsdetails = (ArticlesPojo) bundle
                .getSerializable("newsdetails"); // getting bundle data

        // Matching uses contains, so any value holding "true" turns this on; a missing key or any
        // other value leaves the field at "false".
        if (bundle.containsKey("frommessagereciver")) {
            if (bundle.getString("frommessagereciver", "").contains("true")) {
                frommessagereciver = "true";
                star_btnrelativelayout2.setVisibility(View.VISIBLE);
            }
        }

        // The raw value is stored only when it contains "true", and onClick later compares it with
        // equalsIgnoreCase. For example, "TRUE" is kept and later matches. "untrue" is kept but
        // does not match, so the menu button just finishes.
        if (bundle.containsKey("onback")) {
            if (bundle.getString("onback", "").contains("true")) {
                onback = bundle.getString("onback");
            } else {
                onback = "false";
            }
        } else {
            onback = "false";
        }

        // Current_Article_ID is set only from this extra.
        if (bundle.containsKey("articleid")) {
            if (!bundle.getString("articleid").contains("null")) {
                Current_Article_ID = bundle.getString("articleid", "");
            }

        }

        if (bundle.containsKey("frombookmarkadapter")) {
            if (bundle.getString("frombookmarkadapter").contains("true")) {
                frombookmarkadapter = true;
            }
        }

        // The category is copied only when it does not contain "null"; otherwise categoryname
        // keeps its "null" default.
        if (bundle.containsKey("categoryname")) {
            if (!bundle.getString("categoryname", "").contains("null")) {
                categoryname = bundle.getString("categoryname", "");
            }
        }

        /** Hide article's date and time **/

        if (categoryname.contains("EVENTS")) {
            // Only the upper-case "EVENTS" marker fills the date and time here. The date is
            // skipped only when it equals "null" in any case, while the time is skipped when it
            // contains "null" anywhere.
            if (bundle.containsKey("dateofarticles")) {
                Log.d("dateofarticles", "dateofarticles @class: " + bundle.getString("dateofarticles", ""));
                if (!bundle.getString("dateofarticles", "").equalsIgnoreCase("null")) {

                    dateofarticles_layout.setVisibility(View.INVISIBLE);

                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "KeepCalm-Medium.ttf");
                    dateofarticles.setTypeface(tf);
                    dateofarticles.setText(bundle.getString("dateofarticles", ""));
                }
            }
            if (bundle.containsKey("timeofarticles")) {
                if (!bundle.getString("timeofarticles", "").contains("null")) {

                    timeofarticles.setVisibility(View.INVISIBLE);
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "KeepCalm-Medium.ttf");
                    timeofarticles.setTypeface(tf);
                    timeofarticles.setText(bundle.getString("timeofarticles", ""));
                }
            }
        }

        titleofarticle = categoryname;
        selectedCategoryNameFromIntent = bundle.getString("selectedCategoryName");
        position_opend = bundle.getInt("position");
        // The article must have a non-null name; the same title is shown later in both title
        // views.
        String articleTitle = newsdetails.getNameofarticale().toString();

        // The action label is set in three passes and the last match wins. Events spelled "EVENTS"
        // or "Events" get "Notify" and others get "Bookmark". The bookmark-adapter flag then
        // forces "Bookmark", and a "fromnotify" value containing "true" forces "Notify". For
        // example, an event opened from the bookmark adapter with fromnotify "true" ends as
        // "Notify".
        if (categoryname != null) {
            if (categoryname.contains("EVENTS") || categoryname.contains("Events")) {
                event_notify.setText("Notify");

            } else {
                event_notify.setText("Bookmark");
            }
        }

        if (frombookmarkadapter) {
            event_notify.setText("Bookmark");
        }

        if (bundle.containsKey("fromnotify")) {
            if (bundle.getString("fromnotify", "").contains("true")) {
                event_notify.setText("Notify");
            }
        }

        // The yellow badge shows only for a non-empty label that does not contain "null";
        // getYellowlabel must not return null here.
        if (!newsdetails.getYellowlabel().contains("null") && newsdetails.getYellowlabel().length() > 0) {
            yellw_backg.setVisibility(View.VISIBLE);
            date.setText(newsdetails.getYellowlabel());
            Typeface keepCalm = Typeface.createFromAsset(getAssets(),
                    "KeepCalm-Medium.ttf");
            date.setTypeface(keepCalm);
        }

        JSONArray jsonArray = null;

        // The response is the text of a JSON array of label rows. A parse failure is printed and
        // the page continues without labels, so dynamic_label_count stays 0 and the branch below
        // moves the title.
        try {
            if (newsdetails.getResponce() != null) {
                jsonArray = new JSONArray(newsdetails.getResponce());

                ParseArticlesArray(jsonArray);
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // && binds tighter than ||, so this reads as either all five flags being "no" or there
        // being no label rows at all. In that case the title view is pinned to the bottom right of
        // its parent with margins of 60, 0, 40 and 30 pixels (left, top, right, bottom). Otherwise
        // the label block is made visible.
        if (data_store1 == "no" && data_store2 == "no" && data_store3 == "no" && data_store4 == "no" && data_store5 == "no" || dynamic_label_count == 0) {
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            llp.setMargins(60, 0, 40, 30);
            llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.text.setLayoutParams(llp);
        } else {
            relativeLayout2.setVisibility(View.VISIBLE);
        }

        // Tapping row 2's value opens the dialer only when row 2's key is "call" in any case. For
        // example, key "Call" with value "12345" opens the dialer filled with "tel:12345".
        // ACTION_DIAL only prefills the number and does not place the call.
        label_value_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("call".equalsIgnoreCase(Article_detail_acivity_updated_one.this.phoneno2text)) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Article_detail_acivity_updated_one.this.phoneno2));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }

            }
        });

        // Same dialer behaviour for row 1, using phoneno1text as the key test and phoneno1 as the
        // number.
        label_value_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("call".equalsIgnoreCase(Article_detail_acivity_updated_one.this.phoneno1text)) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Article_detail_acivity_updated_one.this.phoneno1));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }

            }
        });


        // The tiny label appears only for the item opened at position 0, and only when that item
        // has a tiny label.
        if (position_opend == 0) {
            if (newsdetails.getTiny_label_name() != null) {
                layout_justopened.setVisibility(View.VISIBLE);
                textView41.setText(newsdetails.getTiny_label_name());
                Typeface keepCalm = Typeface.createFromAsset(getAssets(),
                        "KeepCalm-Medium.ttf");
                textView41.setTypeface(keepCalm);
            }
        }


        getApplicationContext();
        preferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
        String selectedCategoryNameIneventsdetails = preferences.getString(
                "selectedCategoryName", "null");
        if (selectedCategoryNameIneventsdetails != null) {
            category.setText(selectedCategoryNameIneventsdetails);
        } else {
            category.setText("");
        }

        Typeface tp = Typeface.createFromAsset(getAssets(),
                "KeepCalm-Medium.ttf");

        if (titleofarticle.equalsIgnoreCase("null")) {
            category.setText(titleofarticle);
        } else {
            category.setText("");
        }

        if (newsdetails.getSerachName() != null) {
            category.setText(newsdetails.getSerachName());
        }

        category.setTypeface(tp);

        // The body is rendered only when the article has HTML content. JavaScript and plugins are
        // turned on for that content, and a plain WebChromeClient is attached.
        if (newsdetails.getHtml_content() != null) {

            html_content_web_view.getSettings().setJavaScriptEnabled(true);
            html_content_web_view.getSettings().setPluginState(WebSettings.PluginState.ON);


            // Construct the WebView
            html_content_web_view.setWebChromeClient(new WebChromeClient() {
            });

            String html = getHTML();

            //Adding the HTML to WebView
            html_content_web_view.loadDataWithBaseURL("", html, "text/html",
                    "UTF-8", "");

            String head1 = "<head><style>"
                    + "@font-face {"
                    + "font-family: 'Didact Gothic';"
                    + "src: url('file:///android_asset/fonts/GOTHIC_5.TTF');"
                    + "}"

                    + "body {" + "font-family: 'Didact Gothic';" + "}"
                    + "</style></head>";

            // Wraps the content in a full document whose style declares the Gothic font from the
            // app's asset folder and applies it to the body. Loading this document replaces the
            // page loaded just above.
            String text = "<html>" + head1
                    + "<body style=\"font-family: Didact Gothic\">"
                    + html + "</body></html>";

            //Adding the HTML to WebView
            html_content_web_view.loadDataWithBaseURL("", text,
                    "text/html", "utf-8", "");

            // Open clicked links in an external viewer
            html_content_web_view.setWebViewClient(new WebViewClient() {

                // Returning true stops the WebView from following any link itself. Every tapped
                // URL is passed to another app through an ACTION_VIEW intent, whichever branch it
                // takes.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String html_content) {

                    if (html_content.contains("www.") || html_content.contains("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(html_content));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(html_content));
                        startActivity(intent);
                    }

                    return true;
                }

            });

            html_content_web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


            html_content_web_view.clearView();
            // clearCache(true) deletes the WebView's disk cache files as well as its in-memory
            // cache.
            html_content_web_view.clearCache(true);
            html_content_web_view.getSettings().setBuiltInZoomControls(true);
            html_content_web_view.getSettings().setSupportZoom(false);


        }

        // The stamp badge needs the stamped flag and a description that is not "undefined", "null"
        // or empty, compared ignoring case.
        if (newsdetails.isIs_stamped() && newsdetails.getStamp_tiny_desc() != null) {
            if (!newsdetails.getStamp_tiny_desc().equalsIgnoreCase("undefined") && !newsdetails.getStamp_tiny_desc().equalsIgnoreCase("null") && !newsdetails.getStamp_tiny_desc().equalsIgnoreCase("")) {
                layout_is_stamped.setVisibility(View.VISIBLE);
                textView_is_stamped.setText(newsdetails.getStamp_tiny_desc());
                Typeface gothicBold = Typeface.createFromAsset(getAssets(),
                        "GOTHICB_0.TTF");
                textView_is_stamped.setTypeface(gothicBold);
            }
        }

        if (frombookmarkadapter) {
            if (categoryname.contains("EVENTS")) {
                category.setText("");
            } else if (categoryname.equalsIgnoreCase("null")) {
                category.setText("");
            } else {
                category.setText(categoryname);
            }
        }

        category.setText(categoryname);
        // The title goes into two views: text, which the label check above may have moved, and
        // Article, which onStart and onResume focus.
        this.text.setText(articleTitle);
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "KeepCalm-Medium.ttf");
        this.text.setTypeface(tf);
        Article.setText(articleTitle);
        Article.setTypeface(tf);

        // setUpImageDownload must run before displayImage, so the placeholder options exist when
        // the load starts.
        setUpImageDownload();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(getApplicationContext()));

        // A null URL still goes to displayImage; the options then show the placeholder set for an
        // empty URI.
        if (newsdetails.getArticleimage() != null) {

            imageLoader.displayImage(newsdetails.getArticleimage(),
                    imageView, options, animateFirstListener);

        } else {
            imageLoader.displayImage(newsdetails.getArticleimage(),
                    imageView, options, animateFirstListener);
        }

    }

    /**
     * Reads at most three label rows from the article's response array by position. Row 0 fills
     * textView1. Row 1 fills label_keys_3 and label_value_3, and sets phoneno1text and phoneno1.
     * Row 2 fills label_key_4 and label_value_4, and sets phoneno2text and phoneno2. Rows past
     * index 2 are ignored, but they still count toward dynamic_label_count.
     */
    private void ParseArticlesArray(JSONArray jsonArray) {

        JSONObject jsonObject = null;
        if (jsonArray != null) {

            // The count covers every row, including rows past index 2 that are not displayed.
            dynamic_label_count = jsonArray.length();

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);

                    if (i == 0) {
                        if (jsonObject.has("label_key")) {
                            // A key of "null" or "undefined" in any case leaves the view's text
                            // unchanged. The flag test below is case-sensitive and does not check
                            // "undefined". So "undefined" leaves the view untouched yet sets
                            // data_store1 to "yes", while "" sets the view to empty text and
                            // data_store1 to "no".
                            if (jsonObject.getString("label_key").equalsIgnoreCase("null") ||
                                    jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {
                            } else {
                                textView1.setText(jsonObject.getString("label_key"));
                            }

                            if (!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null")) {
                                data_store1 = "yes";
                            } else {
                                data_store1 = "no";
                            }
                        }
                    }

                    // Row 2 feeds the second dialable line. The key becomes phoneno2text and the
                    // value becomes phoneno2, which label_value_4's click handler dials.
                    if (i == 2) {
                        if (jsonObject.has("label_key")) {
                            if (jsonObject.getString("label_key").equalsIgnoreCase("null") ||
                                    jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {
                            } else {
                                label_key_4.setText(jsonObject.getString("label_key"));
                                phoneno2text = jsonObject.getString("label_key");
                            }

                            if (!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null")) {
                                data_store3 = "yes";
                            } else {
                                data_store3 = "no";
                            }
                        }

                        if (jsonObject.has("label_value") && jsonObject.has("label_value")) {

                            if (jsonObject.getString("label_value").equalsIgnoreCase("null") ||
                                    jsonObject.getString("label_value").equalsIgnoreCase("undefined")) {
                            } else {
                                phoneno2 = jsonObject.getString("label_value");
                                label_value_4.setText(jsonObject.getString("label_value"));
                            }

                            if (!jsonObject.getString("label_value").equals("") && !jsonObject.getString("label_value").equals("null")) {
                                data_store2 = "yes";
                            } else {
                                data_store2 = "no";
                            }
                        }
                    }

                    // Row 1 feeds the first dialable line, which label_value_3's click handler
                    // reads. Each row is matched by its index, so the order of these blocks does
                    // not change the result.
                    if (i == 1) {
                        if (jsonObject.has("label_key")) {
                            if (jsonObject.has("label_key")) {
                                if (jsonObject.getString("label_key").equalsIgnoreCase("null") ||
                                        jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {
                                } else {
                                    label_keys_3.setText(jsonObject.getString("label_key"));
                                    phoneno1text = jsonObject.getString("label_key");
                                }

                                if (!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null")) {
                                    data_store4 = "yes";
                                } else {
                                    data_store4 = "no";
                                }
                            }


                            if (jsonObject.has("label_value") && jsonObject.has("label_value")) {

                                if (jsonObject.getString("label_value").equalsIgnoreCase("null") ||
                                        jsonObject.getString("label_value").equalsIgnoreCase("undefined")) {
                                } else {
                                    phoneno1 = jsonObject.getString("label_value");
                                    label_value_3.setText(jsonObject.getString("label_value"));
                                }

                                if (!jsonObject.getString("label_value").equals("") && !jsonObject.getString("label_value").equals("null")) {
                                    data_store5 = "yes";
                                } else {
                                    data_store5 = "no";
                                }

                            }
                        }
                    }
                } catch (JSONException e) {
                    // The catch sits inside the loop, so a row that is not a JSON object is
                    // printed and skipped while later rows are still read.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the article's HTML content and keeps a copy in the html field. When the content is
     * null it returns the previously stored copy, which is null until a first successful call.
     * Detail_function calls it only after checking that the content is non-null.
     */
    private String getHTML() {

        if (newsdetails.getHtml_content() != null) {
            String html = newsdetails.getHtml_content();
            this.html = html;
        }
        return html;
    }

    /**
     * One placeholder covers loading, an empty URL and a failed load. Images are cached in memory
     * and on disk, and each load waits 1000 ms before starting. EXIF orientation is honoured, and
     * a RoundedBitmapDisplayer with radius 0 draws square corners.
     */
    private void setUpImageDownload() {
        int defaultImage = R.mipmap.image_loader_200;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
                .cacheInMemory(true).cacheOnDisk(true).delayBeforeLoading(1000)
                .resetViewBeforeLoading(false).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

    }

    /**
     * Registers the activity as the listener for the menu button and the five bottom-bar actions;
     * onClick tells them apart by comparing view ids.
     */
    private void setListners() {
        menu_btnrelativelayout.setOnClickListener(this);


        Share.setOnClickListener(this);
        moveup.setOnClickListener(this);
        Review.setOnClickListener(this);
        Like.setOnClickListener(this);
        Bookmark.setOnClickListener(this);
    }

    /**
     * Binds every view field from article_detail_page, so it must run after setContentView. Until
     * it runs the fields are null, and every later setup method dereferences them.
     */
    private void initwidgets() {

        scroolview = (ScrollView) findViewById(R.id.scroolview);

        {


            imageView = (CustomImageView) this
                    .findViewById(R.id.eventsCategoriesListRow);
            text = (TextView) this.findViewById(R.id.Article4);

            timeofarticles = (TextView) findViewById(R.id.timeofarticles);
            textView41 = (TextView) findViewById(R.id.textView41);

            date = (TextView) findViewById(R.id.date);
            dateofarticles = (TextView) findViewById(R.id.dateofarticles);

            Article = (TextView) this.findViewById(R.id.Article5);
            menu_btnrelativelayout = (RelativeLayout) this
                    .findViewById(R.id.menu_btnrelativelayout1);
            category = (TextView) this.findViewById(R.id.category_textview2);

            moveup = (LinearLayout) findViewById(R.id.whatapp3);
            Like = (LinearLayout) findViewById(R.id.Like3);
            Review = (LinearLayout) findViewById(R.id.Review3);
            Bookmark = (LinearLayout) findViewById(R.id.Bookmark3);
            Share = (LinearLayout) findViewById(R.id.share3);


            html_content_web_view = (WebView) findViewById(R.id.detail_html_content);

            likeImageForEvent = (ImageView) findViewById(R.id.like);
            ReviewImageView = (ImageView) findViewById(R.id.review);
            bookmarkbtn = (ImageView) findViewById(R.id.bookmark);

            WhatsUpImageView = (ImageView) findViewById(R.id.whatsup);
            ShareImageView = (ImageView) findViewById(R.id.share);
            event_notify = (TextView) findViewById(R.id.ic_wu_detail_sub_menu_stroke_bookmark);

            textView_is_stamped = (TextView) findViewById(R.id.textView_is_stamped);
            layout_is_stamped = (RelativeLayout) findViewById(R.id.layout_is_stamped);
            layout_justopened = (RelativeLayout) findViewById(R.id.layout_justopened);
            yellw_backg = (RelativeLayout) findViewById(R.id.yellw_backg);
            dateofarticles_layout = (RelativeLayout) findViewById(R.id.dateofarticles_layout);
            relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
            relativeLayout2 = (LinearLayout) findViewById(R.id.relativeLayout_articlepage);
            star_btnrelativelayout2 = (RelativeLayout) findViewById(R.id.star_btnrelativelayout2);

            label_value_3 = (TextView) findViewById(R.id.text1_layout2);
            label_value_4 = (TextView) findViewById(R.id.text1_layout3);
            textView1 = (TextView) findViewById(R.id.text_layout1);
            label_keys_3 = (TextView) findViewById(R.id.text0_layout2_);
            label_key_4 = (TextView) findViewById(R.id.text0_layout3);
        }
    }

    /**
     * Chooses the bookmark icon from newsdetails. Events in either spelling show the notified
     * state, other categories show the bookmarked state, and nothing is chosen when categoryname
     * is "null". The like icon follows the liked flag. A bookmark-adapter launch then forces the
     * orange bookmark icon, whatever the flags say.
     */
    private void set_function() {

        if (!categoryname.equalsIgnoreCase("null")) {
            if (categoryname.contains("EVENTS") || categoryname.contains("Events")) {


                if (newsdetails.isNotified()) {
                    bookmarkbtn.setImageResource(R.mipmap.bookmark_orange);
                } else {
                    bookmarkbtn.setImageResource(R.mipmap.bookmark);
                }
            } else {
                if (newsdetails.getBookmarked()) {
                    bookmarkbtn.setImageResource(R.mipmap.bookmark_orange);
                } else {
                    bookmarkbtn.setImageResource(R.mipmap.bookmark);
                }
            }
        }

        // like functionality
        if (newsdetails.getLikedOrNot()) {
            likeImageForEvent.setImageResource(R.mipmap.heart_orenge);
        } else {
            likeImageForEvent.setImageResource(R.mipmap.heart);
        }


        if (frombookmarkadapter) {
            bookmarkbtn.setImageResource(R.mipmap.bookmark_orange);
        }

    }

    @Override
    public void OnClickFromAdapter(int i, String subview) {
    }

    /**
     * Handles the reply to every request this screen posts, after first dismissing the progress
     * dialog shown before sending. A non-null reply must be a JSON object with a "status" string;
     * a parse failure or a missing status is thrown to the caller. Each test compares the status
     * with a different fixed code, so at most one branch matches.
     */
    @Override
    public void doPostExecute(String ServerResponce) throws JSONException {
        Log.d("Server_responce", "responce : " + ServerResponce);

        WhatsUpBangaloreUtility.dismissProgressDialog();
        Activity activityReference = (Activity) context;

        if (ServerResponce == null) {
            WhatsUpBangaloreUtility.dismissProgressDialog();
            WhatsUpBangaloreUtility.displaySnackBar(this, "Oops, something went wrong. Try again in a while.");

        }

        if (ServerResponce != null) {

            JSONObject jsonObj = null;
            jsonObj = new JSONObject(ServerResponce);


            // The reminder codes set or clear newsdetails' notified flag together with the
            // bookmark icon, so the next Bookmark tap on an event sends the opposite request.
            // Setting a reminder also stores the event's getEventfrom value in notifydateofevent.
            if (jsonObj.getString("status").equalsIgnoreCase("200")) {

                WhatsUpBangaloreUtility.displaySnackBar(this, "We've set a reminder for this event.");

                bookmarkbtn.setImageResource(R.mipmap.bookmark_orange);
                newsdetails.setNotified(true);

                notifydateofevent = newsdetails.getEventfrom();

            }

            if (jsonObj.getString("status").equalsIgnoreCase("202")) {

                WhatsUpBangaloreUtility.displaySnackBar(this, "We've turned off the reminder for this event.");

                bookmarkbtn.setImageResource(R.mipmap.bookmark);
                newsdetails.setNotified(false);
            }


            if (jsonObj.getString("status").equalsIgnoreCase("410")) {
            }

            if (jsonObj.getString("status").equalsIgnoreCase("500")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "Please try again.");
            }

            // These two codes set or clear the bookmarked flag and redraw the icon in the same way
            // for non-event items.
            if (jsonObj.getString("status").equalsIgnoreCase("80085")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "This Article is now added to your bookmarks.");
                newsdetails.setBookmarked(true);
                bookmarkbtn.setImageResource(R.mipmap.bookmark_orange);
            }

            if (jsonObj.getString("status").equalsIgnoreCase("80072")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "This Article is now removed from your bookmarks.");
                newsdetails.setBookmarked(false);
                bookmarkbtn.setImageResource(R.mipmap.bookmark);
            }

            if (jsonObj.getString("status").equalsIgnoreCase("80081")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "Please try later");
            }

            // This code marks the article liked and turns the heart orange; after that, a Like tap
            // sends nothing.
            if (jsonObj.getString("status").equalsIgnoreCase("1478")) {
                newsdetails.setLikedOrNot(true);
                likeImageForEvent.setImageResource(R.mipmap.heart_orenge);
                WhatsUpBangaloreUtility.displaySnackBar(this, "Thank You for liking the Article");
            }

            if (jsonObj.getString("status").equalsIgnoreCase("1477")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "Please try later");
            }

            // The review codes only show a message; the review text is not kept on this screen.
            if (jsonObj.getString("status").equalsIgnoreCase("199992")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "Thank you for writing a review !");
            }

            if (jsonObj.getString("status").equalsIgnoreCase("199991")) {
                WhatsUpBangaloreUtility.displaySnackBar(this, "Please try later");
            }

            if (jsonObj.getString("status").equalsIgnoreCase("80071")) {
                WhatsUpBangaloreUtility.displaySnackBar(activityReference, "Please try Later");
            }

        } else {
            WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
        }

    }

    /**
     * Does nothing; every caller in onClick and in the review dialog shows the progress dialog
     * itself before sending.
     */
    @Override
    public void doPreExecute() {
    }

    /**
     * Dispatches by view id. userid is read from preferences at the start, and an empty value
     * means signed out. Bookmark, Like, Review and Share then show the sign-in prompt instead of
     * acting. preferences must already be set, which Detail_function does during onCreate.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {

        String userid = preferences
                .getString("userid", "");

        if (menu_btnrelativelayout.getId() == v.getId()) {
            // With onback "true", the menu button resets the home tab to 0, opens the home screen,
            // then finishes; otherwise it only finishes.
            if (onback.equalsIgnoreCase("true")) {
                HomeScreenActvityDrawable._selectedTab = 0;
                onback = "false";
                Intent resultIntent = new Intent(
                        Article_detail_acivity_updated_one.this,
                        HomeScreenActvityDrawable.class);
                startActivity(resultIntent);
                finish();
            } else {
                finish();
            }

        }

        // Outside a bookmark-adapter launch, events send the un-notify or notify request depending
        // on isNotified. Other items send the un-bookmark or bookmark request depending on
        // getBookmarked. A bookmark-adapter launch always uses the bookmark pair. All four post
        // the same article-and-user JSON from getJsonData to an endpoint taken from string
        // resources.
        if (v.getId() == Bookmark.getId()) {

            boolean isConnected = NetworkUtil
                    .getConnectivityStatusBoolen(this);
            if (isConnected) {
                {
                    userid = preferences
                            .getString("userid", "");
                    if (!userid.equalsIgnoreCase("")) {

                        if (!(frombookmarkadapter)) {
                            if (categoryname.contains("EVENTS") || categoryname.contains("Events")) {

                                if (newsdetails.isNotified()) {


                                    // The progress dialog opens before the send. doPostExecute
                                    // closes it on a reply, and sendDataToServerWithPayload closes
                                    // it if the device went offline in between.
                                    WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                            "Please Wait");
                                    if (categoryname != null) {
                                        try {
                                            String payLaod = getJsonData(
                                                    userid,
                                                    newsdetails.getArticaleId());
                                            sendDataToServerWithPayload(
                                                    getString(R.string.unNotifyEvent), payLaod,
                                                    "POST");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                            "Please Wait");
                                    if (categoryname != null) {
                                        try {
                                            String payLaod = getJsonData(
                                                    userid,
                                                    newsdetails.getArticaleId());
                                            sendDataToServerWithPayload(
                                                    getString(R.string.NotifyEvents), payLaod,
                                                    "POST");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {

                                if (newsdetails.getBookmarked()) {

                                    WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                            "Please Wait");
                                    if (categoryname != null) {
                                        try {
                                            String payLaod = getJsonData(
                                                    userid,
                                                    newsdetails.getArticaleId());
                                            sendDataToServerWithPayload(
                                                    getString(R.string.unBookMarkArticle), payLaod,
                                                    "POST");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                            "Please Wait");
                                    if (categoryname != null) {
                                        try {
                                            String payLaod = getJsonData(
                                                    userid,
                                                    newsdetails.getArticaleId());
                                            sendDataToServerWithPayload(
                                                    getString(R.string.BookMarkAritcle), payLaod,
                                                    "POST");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                            }

                        } else if ((frombookmarkadapter)) {

                            if (newsdetails.getBookmarked()) {

                                WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                        "Please Wait");
                                if (categoryname != null) {
                                    try {
                                        String payLaod = getJsonData(
                                                userid,
                                                newsdetails.getArticaleId());
                                        sendDataToServerWithPayload(
                                                getString(R.string.unBookMarkArticle), payLaod,
                                                "POST");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                        "Please Wait");
                                if (categoryname != null) {
                                    try {
                                        String payLaod = getJsonData(
                                                userid,
                                                newsdetails.getArticaleId());
                                        sendDataToServerWithPayload(
                                                getString(R.string.BookMarkAritcle), payLaod,
                                                "POST");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    } else {
                        DispalyAlerForLogin();
                    }
                }
            } else {
                WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
            }
        }

        if (v.getId() == Like.getId()) {

            boolean isConnected = NetworkUtil.getConnectivityStatusBoolen(this);
            if (isConnected) {
                if (!userid.equalsIgnoreCase("")) {

                    WhatsUpBangaloreUtility.logMessage(newsdetails.getLikedOrNot().toString(), this);

                    // Only an unliked article sends a like request; when the article is already
                    // liked, the tap just redraws the orange heart and sends nothing.
                    if (!newsdetails.getLikedOrNot()) {
                        try {
                            WhatsUpBangaloreUtility.showProgress(Article_detail_acivity_updated_one.this,
                                    "Please Wait");

                            String payLaod = getJsonData(
                                    userid,
                                    newsdetails.getArticaleId());
                            sendDataToServerWithPayload(
                                    getString(R.string.LikeAritcle), payLaod,
                                    "POST");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        likeImageForEvent.setImageResource(R.mipmap.heart_orenge);
                    }
                } else {
                    DispalyAlerForLogin();
                }
            } else {
                WhatsUpBangaloreUtility.displaySnackBar(this, getResources().getString(R.string.noInternetMessage));
            }
        }
        // Review checks sign-in only; connectivity is checked later by
        // sendDataToServerWithPayload, when the review is sent.
        if (v.getId() == Review.getId()) {
            if (!userid.equalsIgnoreCase("")) {
                Log.d("review", "insidereview");
                reviewWriteDialoge(this);
            } else {
                DispalyAlerForLogin();
            }
        }
        if (v.getId() == moveup.getId()) {
            scroolview.fullScroll(ScrollView.FOCUS_UP);
        }


        if (v.getId() == Share.getId()) {
            if (!userid.equalsIgnoreCase("")) {
                // The image is fetched on a worker thread, so the screen does not wait for a download.
                new Thread(new Runnable() {
                    public void run() {
                        String stringWithImage = String.valueOf(newsdetails.getArticleimage());
                        stringWithImage.length();
                        // Takes the last three characters of the image URL as its format. For example,
                        // "x/photo.jpeg" gives "peg" and "x/pic.png" gives "png". This assumes the article
                        // image URL is at least three characters long. A missing URL reads as "null"
                        // and loads no bitmap, so the text alone is shared.
                        String imageFormate = stringWithImage.substring(stringWithImage
                                .length() - 3);
                        // loadImageSync blocks this worker thread until the image is read from
                        // cache or downloaded. It returns null on failure, which leads to the
                        // text-only share below.
                        Bitmap bitmap = imageLoader.loadImageSync(newsdetails
                                .getArticleimage());


                        if (bitmap != null) {
                            // A "jpg" or "peg" ending shares the picture. The bitmap is re-encoded
                            // as JPEG at quality 100 into memory, written to ShareImage.jpg at the
                            // root of external storage, and attached as a file URI next to the
                            // message text.
                            if (imageFormate.equalsIgnoreCase("jpg")
                                    || imageFormate.equalsIgnoreCase("peg")) {

                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                                File f = new File(Environment
                                        .getExternalStorageDirectory().getAbsoluteFile()
                                        + File.separator + "ShareImage.jpg");

                                try {
                                    // createNewFile leaves an existing file in place, but
                                    // FileOutputStream truncates it, so each share replaces the
                                    // previous picture.
                                    f.createNewFile();
                                    FileOutputStream fo = new FileOutputStream(f);
                                    fo.write(bytes.toByteArray());
                                    fo.close();

                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("image/*");

                                    String imagePath = Environment
                                            .getExternalStorageDirectory()
                                            + "/ShareImage.jpg";
                                    File imageFileToShare = new File(imagePath);
                                    Uri uri = Uri.fromFile(imageFileToShare);
                                    share.putExtra(Intent.EXTRA_STREAM, uri);

                                    String sharedesc = " Check out ' "
                                            + newsdetails.getNameofarticale()
                                            + " ' featured on WhatsUp Guides."
                                            + " Download the app here: "
                                            + "https://play.google.com/store/apps/details?id=com.evvivik.evvivik";

                                    share.putExtra(Intent.EXTRA_TEXT, sharedesc);
                                    share.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                                    share.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(imageFileToShare));
                                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(share,
                                            "Share this event!"));

                                } catch (Exception e) {
                                    // Any failure while writing the file or starting the chooser
                                    // is only logged, and no share sheet appears.
                                    Log.d("ShareImage", "exception" + e);
                                }
                            } else if (imageFormate.equalsIgnoreCase("png")) {
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                String sharedesc = " Check out ' "
                                        + newsdetails.getNameofarticale()
                                        + " ' featured on WhatsUp Guides."
                                        + " Download the app here: "
                                        + "https://play.google.com/store/apps/details?id=com.evvivik.evvivik";

                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
                                sendIntent.setType("text/plain");
                                startActivity(sendIntent);
                            }

                        } else {

                            // With no bitmap, for example from a missing URL or a failed download,
                            // only the text message is shared.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            String sharedesc = " Check out ' "
                                    + newsdetails.getNameofarticale()
                                    + " ' featured on WhatsUp Guides."
                                    + " Download the app here: "
                                    + "https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                    }
                }).start();
            } else {
                DispalyAlerForLogin();
            }
        }
    }

    /**
     * Shows the review dialog. Send hides the keyboard and, for non-empty text, dismisses the
     * dialog, shows progress and posts the review. The post carries the text, the article id and
     * the signed-in user's id and name from preferences, and its reply arrives in doPostExecute.
     * Empty text keeps the dialog open.
     */
    public void reviewWriteDialoge(Context context) {
        final Dialog dialogRating = new Dialog(context);
        dialogRating.setContentView(R.layout.write_a_review_dialogbox);
        // Replaces the dialog's default window background with a transparent one, so only the
        // layout's own drawing shows.
        dialogRating.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButtonRectangle send = (ButtonRectangle) dialogRating
                .findViewById(R.id.Riview);
        ButtonRectangle cancle = (ButtonRectangle) dialogRating.findViewById(R.id.cancle);
        final EditText userinput = (EditText) dialogRating
                .findViewById(R.id.userInput_edittextfiled);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhatsUpBangaloreUtility.HideSoftkeyPad(userinput, context);

                if ((userinput.getText().toString().length()) > 0) {
                    String userid = preferences
                            .getString("userid", "");
                    String username = preferences
                            .getString("username", "");

                    try {
                        dialogRating.dismiss();
                        WhatsUpBangaloreUtility.showProgress(context,
                                "Please Wait");
                        String payload = getJsonForReview(userinput.getText()
                                        .toString(), newsdetails.getArticaleId(), userid,
                                username);
                        sendDataToServerWithPayload(
                                context.getString(R.string.WriteAReviewForArticles),
                                payload, "POST");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                } else {

                    // For empty text, the warning appears only when emailValidator returns false
                    // for that text.
                    if (WhatsUpBangaloreUtility.emailValidator(userinput
                            .getText().toString()) == false) {
                        WhatsUpBangaloreUtility.displayMessageAlert(
                                "Review cannot be empty ", context);

                    }
                }

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogRating.dismiss();
            }
        });

        // Taps outside the dialog do not close it; Cancel, or Send with text, does.
        dialogRating.setCanceledOnTouchOutside(false);
        dialogRating.show();
    }


    /**
     * Back from a screen opened by the message receiver opens the home screen on tab 0; otherwise
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (frommessagereciver.equalsIgnoreCase("true")) {
            HomeScreenActvityDrawable._selectedTab = 0;
            Intent resultIntent = new Intent(
                    Article_detail_acivity_updated_one.this,
                    HomeScreenActvityDrawable.class);
            startActivity(resultIntent);
        } else {
            finish();
        }

    }

    /**
     * Asks the user to sign in. Ok sets the home screen's tab to USER_MOBILE and opens
     * SignIn_Activity on top of this screen; Cancel only closes the dialog.
     */
    private void DispalyAlerForLogin() {
        new AlertDialog.Builder(context)
                .setMessage("Please Login")
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                HomeScreenActvityDrawable._selectedTab = USER_MOBILE;
                                Intent intent = new Intent(
                                        context, SignIn_Activity.class);
                                context.startActivity(intent);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();

    }

    /**
     * Posts jsonData to urlAPI with the given HTTP method through an AsyncoOperationPayload, which
     * gets this activity as the callback that receives doPostExecute. When offline, it shows the
     * no-internet snackbar and closes the progress dialog the caller opened.
     */
    public void sendDataToServerWithPayload(String urlAPI, String jsonData,
                                            String type) {

        if (NetworkUtil.getConnectivityStatusBoolen(this)) {
            AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(
                    this, jsonData, type);
            _asyncOperationWithPayLaod.execute(urlAPI);
        } else {
            WhatsUpBangaloreUtility
                    .displaySnackBar(this, getApplicationContext().getResources().getString(R.string.noInternetMessage));
            WhatsUpBangaloreUtility.dismissProgressDialog();
        }
    }

    /**
     * Serialises a BookMarkArticlesPojo holding the article and user ids with Gson. The bookmark,
     * un-bookmark, notify, un-notify and like requests in onClick all send this body.
     */
    public String getJsonData(String userid, String articaleid)
            throws UnsupportedEncodingException {

        Gson gson = new Gson();
        // Creating DataObject
        BookMarkArticlesPojo bookMarkPojo = new BookMarkArticlesPojo();
        bookMarkPojo.setArticle_id(articaleid);
        bookMarkPojo.setUser_id(userid);

        return gson.toJson(bookMarkPojo);
    }


    /**
     * Serialises the review text, article id, user id and user name into a WriteAReviewForEvents
     * body with Gson.
     */
    public String getJsonForReview(String review, String articaleid,
                                   String userid, String userName) throws UnsupportedEncodingException {
        Gson gson = new Gson();
        // Creating DataObject
        WriteAReviewForEvents reviewPojo = new WriteAReviewForEvents();
        reviewPojo.setArticle_id(articaleid);
        reviewPojo.setUser_id(userid);
        reviewPojo.setReview_by(userName);
        reviewPojo.setReview_text(review);
        return gson.toJson(reviewPojo);
    }

    /**
     * Serialises a NotifyEventsPojo that carries the given article id as its event id, along with
     * the user id.
     */
    public String getJsonDatafornotification(String userid, String articaleid)
            throws UnsupportedEncodingException {
        Gson gson = new Gson();
        // Creating DataObject
        NotifyEventsPojo notifyEventsPojo = new NotifyEventsPojo();
        notifyEventsPojo.setEvent_id(articaleid);
        notifyEventsPojo.setUser_id(userid);
        return gson.toJson(notifyEventsPojo);
    }


}
