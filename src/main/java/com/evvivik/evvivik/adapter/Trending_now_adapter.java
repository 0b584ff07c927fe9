/*
 * Builds the rows of an article list. Each row shows a title, a sub-title, an optional yellow
 * label, a listing image, an HTML detail body in a WebView, and up to three label/value pairs
 * parsed from a JSON array. getView recycles row views through a holder, resets the label area,
 * parses the labels again, then sets up dial, link and share handlers. Sharing checks storage
 * permission and a saved user id, then downloads the article image on a worker thread. A JPEG is
 * written to external storage and sent with a caption; anything else is shared as text only. Label
 * parsing writes into shared adapter fields, so those values only mean something during the
 * getView call that set them.
 */
package com.evvivik.evvivik.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.pojo.Trending_now;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trending_now_adapter extends BaseAdapter {


    /**
     * Replaced by the caller's own list in the constructor, so changes the caller makes to that
     * list show up here once the view is redrawn.
     */
    ArrayList<Trending_now> _pojodata = new ArrayList<Trending_now>();
    private LayoutInflater _inflInflater = null;
    Activity _context;
    /**
     * Points at the library singleton; getView initialises it and assigns it again on every bind.
     */
    ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
    /**
     * Used both as the loader's default display options and as the per-call options for every
     * image; nothing in this class assigns it.
     */
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
 /**
  * data_store1 and data_store2 hold the most recently parsed label text; they are overwritten on
  * each bind and read nowhere else.
  */
 String data_store1,data_store2,data_store3;
    String result;
    /**
     * Yes/no flags, one per label part: data_1 is the key of entry 0, data_3 and data_2 are the
     * key and value of entry 1, and data_4 and data_5 are the key and value of entry 2.
     */
    String data_1,data_2,data_3,data_4;
    String data_5 = "no";
    /**
     * time receives the HH:mm:ss part of the most recent date passed to dateConvereter.
     */
    String time,imagepath1;
    Bitmap bitmap;

    /**
     * Keeps the caller's list and the activity, which later serves as context for inflating rows,
     * loading fonts and starting intents; an empty list shows a snackbar right away.
     */
    public Trending_now_adapter(Activity c, ArrayList<Trending_now> _data) {
        _pojodata = _data;
        _context = c;
        _inflInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (_pojodata.size() == 0) {
            DispalyAlert();
        }
    }


    @Override
    public int getCount() {
        return _pojodata.size();
    }

    /**
     * Returns the position itself, boxed, rather than the list element, so callers must index the
     * list to get the article.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final pojoholder holder;
        // View lookups run only when a row view is first inflated; recycled views get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new pojoholder();
            convertView = _inflInflater.inflate(R.layout.mustdo_rowlayout, null);

            holder.Title = (TextView) convertView.findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.data_call = (TextView) convertView.findViewById(R.id.call_data);
            holder.sub_title = (TextView) convertView.findViewById(R.id.subtitle);
            holder.detail = (WebView) convertView.findViewById(R.id.details);
            holder.image_trendingNow = (ImageView) convertView.findViewById(R.id.imageView_mustdo);
            holder.yellow_layout_label = (RelativeLayout) convertView.findViewById(R.id.yellow_layout_label);
            holder.goto_textview = (TextView) convertView.findViewById(R.id.goto_textview);
            holder.callhere = (TextView) convertView.findViewById(R.id.callhere);
            holder.goto_textview01 = (TextView) convertView.findViewById(R.id.goto_textview01);
            holder.linear3 = (LinearLayout)convertView.findViewById(R.id.linear3);
            holder.goto_data01 = (TextView) convertView.findViewById(R.id.goto_data01);
            holder.share3 = (RelativeLayout) convertView.findViewById(R.id.share3);

            holder.linear_layout_v1 = (LinearLayout) convertView.findViewById(R.id.linear_layout_v1);
            holder.linear_layout_v2 = (LinearLayout) convertView.findViewById(R.id.linear_layout_v2);

            convertView.setTag(holder);
        } else {
            holder = (pojoholder) convertView.getTag();
        }

        // A recycled view may still show another row's labels, so both label lines and their texts
        // are cleared before parsing; without this a row with fewer labels would keep stale text.
        holder.linear_layout_v1.setVisibility(LinearLayout.GONE);
        holder.linear_layout_v2.setVisibility(LinearLayout.GONE);
        holder.goto_textview01.setText("");
        holder.goto_data01.setText("");
        holder.callhere.setText("");
        holder.data_call.setText("");
        data_1 = data_2 = data_3 = data_4 = data_5 = "no";
        try {

            // Malformed label text throws JSONException, which the outer catch handles; the row
            // then keeps every label hidden and every flag at "no".
            JSONArray jsonArray = new JSONArray(_pojodata.get(position).getDynamic_labels());
            if (jsonArray != null) {
                // Only entries 0, 1 and 2 are read; any further entries are looped over but
                // ignored.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // A non-object entry throws here, and the inner catch skips just that
                        // entry, so later entries are still applied.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Entry 0 contributes only its key, shown in goto_textview. Display and
                        // flag use different tests: display rejects "null"/"undefined" ignoring
                        // case, while the flag rejects "" and the exact "null". For example, key
                        // "" shows an empty line with data_1 "no", and key "undefined" stays
                        // hidden with data_1 "yes".
                        if (i==0 && jsonObject.has("label_key")) {
                            if (!jsonObject.getString("label_key").equalsIgnoreCase("null") && !jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {
                                data_store2 = jsonObject.getString("label_key");
                                holder.linear_layout_v1.setVisibility(LinearLayout.VISIBLE);
                                holder.goto_textview.setText(data_store2);

                            }
                            if (!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null")) {
                                data_1="yes";
                            }
                            else{
                                data_1="no";
                            }

                        }

                        // Entry 1 fills the second line: its key goes to goto_textview01 and its
                        // value to goto_data01, and either one being present makes
                        // linear_layout_v2 visible.
                        if(i==1) {

                            if (jsonObject.has("label_key")) {

                                if (!jsonObject.getString("label_key").equalsIgnoreCase("null") && !jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {

                                data_store1 = jsonObject.getString("label_key");
                                   holder.goto_textview01.setText(data_store1);
                                holder.linear_layout_v2.setVisibility(LinearLayout.VISIBLE);
                                   }
                                if (!jsonObject.getString("label_key").equals("") &&  !jsonObject.getString("label_key").equals("null")) {
                                    data_3="yes";
                                }else{
                                    data_3="no";
                                }


                            }
                            if (jsonObject.has("label_value")) {
                                if (!jsonObject.getString("label_value").equalsIgnoreCase("null") && !jsonObject.getString("label_value").equalsIgnoreCase("undefined")) {
                                    holder.goto_data01.setText(jsonObject.getString("label_value"));
                                   holder.linear_layout_v2.setVisibility(LinearLayout.VISIBLE);
                                }
                                if (!jsonObject.getString("label_value").equals("") && !jsonObject.getString("label_value").equals("null")) {
                                    data_2="yes";
                                }else{
                                    data_2="no";
                                }

                            }

                        }
                        // Entry 2 puts its key in callhere and its value in data_call, and it also
                        // reveals linear_layout_v2.
                        if(i==2)
                        {

                            if (jsonObject.has("label_key")) {

                                if (!jsonObject.getString("label_key").equalsIgnoreCase("null") && !jsonObject.getString("label_key").equalsIgnoreCase("undefined")) {

                                    data_store1 = jsonObject.getString("label_key");
                                    holder.callhere.setText(jsonObject.getString("label_key"));
                                    holder.linear_layout_v2.setVisibility(LinearLayout.VISIBLE);
                                }
                                if (!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null"))
                                    data_4="yes";
                                else{
                                    data_4="no";
                                }

                        }
                            if (jsonObject.has("label_value")) {
                                if (!jsonObject.getString("label_value").equalsIgnoreCase("null") && !jsonObject.getString("label_value").equalsIgnoreCase("undefined")) {
                                    data_store2 = jsonObject.getString("label_value");
                                    holder.data_call.setText(jsonObject.getString("label_value"));
                                     holder.linear_layout_v2.setVisibility(LinearLayout.VISIBLE);
                                  }
                                if (!jsonObject.getString("label_value").equals("") &&  !jsonObject.getString("label_value").equals("null")) {
                                    data_5="yes";

                                }else{
                                    data_5="no";
                                }

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole label block is hidden only when all five flags are still "no". The test
        // compares references, so flags must only ever be assigned the literals "yes" and "no".
        if (data_1 == "no" && data_2 == "no" && data_3 == "no" && data_4 == "no" && data_5 == "no") {
            Log.d("adapterdebug", "disable visible : ");
            holder.linear3.setVisibility(LinearLayout.GONE);
        }else{
            Log.d("adapterdebug", "enable visible : "   );
            holder.linear3.setVisibility(LinearLayout.VISIBLE);
        }





        // Tapping the value of entry 2 opens the dialer with that value as the number, but only
        // when entry 2's key reads "call" in any case. ACTION_DIAL only prefills the number, so no
        // call is placed without the user.
        holder.data_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.callhere.getText().toString().equalsIgnoreCase("call")) {

                Intent callIntent = new Intent(Intent.ACTION_DIAL);

                    callIntent.setData(Uri.parse("tel:" + ((TextView) v).getText()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(callIntent);
            }

            }


        });

        // Same dial behaviour for entry 1: the value in goto_data01 is dialled when
        // goto_textview01 reads "call".
        holder.goto_data01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.goto_textview01.getText().toString().equalsIgnoreCase("call")) {

                 Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + ((TextView) v).getText()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _context.startActivity(callIntent);
            }

            }


        });

        // Typefaces are created from assets on every bind; a missing asset file makes
        // createFromAsset throw.
        Typeface boldTypeface = Typeface.createFromAsset(_context.getAssets(), "GOTHICB_0.TTF");
        holder.goto_textview.setTypeface(boldTypeface);
        holder.callhere.setTypeface(boldTypeface);
        holder.goto_textview01.setTypeface(boldTypeface);

        Typeface regularTypeface = Typeface.createFromAsset(_context.getAssets(), "DidactGothic.ttf");
        holder.data_call.setTypeface(regularTypeface);


        /** UNIVERSAL IMAGE LOADER SETUP!!*/
         ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_context)
                .writeDebugLogs() // Remove for release app
                .defaultDisplayImageOptions(options)
                .diskCacheExtraOptions(480, 320, null).build();
        imageLoader.getInstance().init(config);

        imageLoader.init(ImageLoaderConfiguration.createDefault(_context));
        imageLoader = ImageLoader.getInstance();
        /** UNIVERSAL IMAGE LOADER SETUP OVER!!*/

        holder.Title.setText(_pojodata.get(position).getTitle());

        Typeface typeface = Typeface.createFromAsset(_context.getAssets(), "KeepCalm-Medium.ttf");
        holder.Title.setTypeface(typeface);


        // The returned text is discarded; the only effect is that the time field is updated.
        dateConvereter(_pojodata.get(position).getDate());

        // A non-null label is shown in bold, and the next check hides it again for the text
        // "null". For example, null or "null" hides the label, while "Today" shows it.
        if (_pojodata.get(position).getYellowlabel() != null){
            holder.yellow_layout_label.setVisibility(RelativeLayout.VISIBLE);
                holder.date.setText(_pojodata.get(position).getYellowlabel());
            holder.date.setTypeface(boldTypeface);

            }
        if (_pojodata.get(position).getYellowlabel() == null || _pojodata.get(position).getYellowlabel().equalsIgnoreCase("null")){
               holder.yellow_layout_label.setVisibility(RelativeLayout.GONE);
            }

        holder.sub_title.setText(_pojodata.get(position).getSub_title());

        typeface = Typeface.createFromAsset(_context.getAssets(), "DidactGothic.ttf");
        holder.sub_title.setTypeface(typeface);



        // Keeps link navigation inside the WebView; when the row has detail HTML, the client set
        // further down replaces this one.
        holder.detail.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }
        });


        if(_pojodata.get(position).getDetail() != null) {


            // JavaScript and plugins are turned on only for rows that have detail HTML.
            holder.detail.getSettings().setJavaScriptEnabled(true);
            holder.detail.getSettings().setPluginState(WebSettings.PluginState.ON);


            holder.detail.setWebChromeClient(new WebChromeClient() {
            });

            String html = _pojodata.get(position).getDetail();

            holder.detail.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

            // The asset folder URL lets the WebView load a font bundled with the app; the empty
            // base URL is passed for both the base and history URLs.
            String fontUrl = "file:///android_asset/fonts/GOTHIC_5.TTF";


            String head = "<head><style>@font-face {font-family: 'Didact Gothic';" +
                    "src: url('" + fontUrl + "');}body {font-family: 'Didact Gothic';}</style></head>";

            // Wrap the detail HTML so it renders with the bundled font
            String page = "<html>" + head + "<body style=\"font-family: Didact Gothic\">" + html + "</body></html>";
            // This wrapped page replaces the raw HTML loaded just above, so the bundled font style
            // is what ends up rendered.
            holder.detail.loadDataWithBaseURL("", page, "text/html", "utf-8", "");

            // Both branches build the same intent, so every tapped URL, whatever its form, is
            // handed to an outside app through ACTION_VIEW. Clearing the component and selector
            // leaves the choice of app to the system, and returning true stops the WebView from
            // loading the URL itself.
            holder.detail.setWebViewClient(new WebViewClient() {
                                               @Override
                                               public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                                   if (url.contains("www.") || url.contains("https://")) {

                                                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                       intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                       intent.setComponent(null);
                                                       intent.setSelector(null);
                                                       _context.startActivity(intent);
                                                   } else {

                                                       Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                       intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                       intent.setComponent(null);
                                                       intent.setSelector(null);
                                                       _context.startActivity(intent);
                                                   }

                                                   return true;
                                               }
                                           }
            );
        }
        // Clears the image first so a recycled row does not show the previous article's picture
        // while the new one loads.
        holder.image_trendingNow.setImageBitmap(null);
        imageLoader.displayImage(_pojodata.get(position)
                .getArticle_listing_image_url(), holder.image_trendingNow, options, animateFirstListener);


        // Share flow: request storage permission, check that a user is logged in, then download
        // and share on a background thread, since network access is not allowed on the main
        // thread.
        holder.share3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous and the share does not wait for it; if
                // the file cannot be written, the exception handler in sharefunction falls back to
                // a text share.
                verifyStoragePermissions(_context);

                Log.d("share3inside", "onclickbutton");


                // An empty or missing user id counts as logged out, and the user is sent to the
                // login dialog instead of sharing.
                SharedPreferences prefs = _context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                String userId = prefs.getString("userid", "");

                if (!userId.equalsIgnoreCase("")) {

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.d("share3inside", "insidetry");
                                // Shares the full article image URL, not the listing image shown
                                // in the row.
                                sharefunction(_pojodata.get(position).getArticleimage(),_pojodata.get(position).getTitle());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    thread.start();

                } else {
                    DispalyAlerForLogin();
                }

            }
        });



        return convertView;
    }

    /**
     * Runs on the worker thread. It downloads the image, and for JPEGs writes it to a fixed file
     * and starts a chooser with the image and a caption; for other formats, or when the download
     * fails, it sends the caption as plain text.
     */
    private void sharefunction(String imageUrl,String title) throws IOException
    {
        Bitmap bitmapImage = getBitmapFromURL(imageUrl);
        // Takes the last three characters as the format. For example, ".../a.jpeg" gives "peg",
        // ".../b.png" gives "png", and a two-character URL "ab" gives "ab" because Math.max keeps
        // the start at 0.
        String imageFormate = imageUrl.substring(Math.max(0, imageUrl.length() - 3));
        Log.d("shareimage", "@bitmapImage " + bitmapImage);
        if (bitmapImage != null) {

                if (imageFormate.equalsIgnoreCase("jpg") || imageFormate.equalsIgnoreCase("peg")) {
                    Log.d("shareimage", "@ jpg formate " + imageUrl);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Re-encodes the downloaded bitmap at full quality, holding the whole JPEG in
                    // memory before writing.
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    // Every share reuses the same file name at the storage root, so the previous
                    // image is overwritten; createNewFile returns false if the file exists, and
                    // the stream then truncates it.
                    File f = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                            + File.separator + "ShareImage.jpg");
                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(bytes.toByteArray());
                        fo.close();


                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        String path = Environment.getExternalStorageDirectory() + "/ShareImage.jpg";
                        File imageFileToShare = new File(path);
                        Uri uri = Uri.fromFile(imageFileToShare);
                        share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                        String sharedesc = " Check out ' "+title+" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
                        share.putExtra(android.content.Intent.EXTRA_TEXT, sharedesc);
                        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                        share.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFileToShare));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Log.d("beforeintent", "lalal");
                        // The chooser lets the user pick the target app; the read-permission flag
                        // applies to the attached file Uri.
                        _context.startActivity(Intent.createChooser(share, "Share this event!"));
                        Log.d("afterintent", "lalalaa");

                    } catch (Exception e) {

                        Log.d("sharedebug", "exception" + e);
                        // The image could not be stored or handed over, so only the text is shared.
                        WhatsUpBangaloreUtility.shareArticleText(_context, title);


                    }


                }else {
                    // Non-JPEG images are not attached; only the caption text is shared.
                    Log.d("shareimage", "@ png formate " + imageUrl);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    String sharedesc = " Check out ' "+title+" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
                    sendIntent.setType("text/plain");
                    _context.startActivity(sendIntent);


                }
        } else {
            // Reached when the download or decode gave no bitmap, so the share falls back to
            // caption text.
            Log.d("shareimage", "@ else formate " + imageUrl);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String sharedesc = " Check out ' "+title+" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
            sendIntent.setType("text/plain");
            _context.startActivity(sendIntent);



        }
            }

    /**
     * Opens an HTTP(S) connection and decodes the response body. It returns null when the URL is
     * malformed, the connection fails or the bytes are not an image. It must be called off the
     * main thread.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        URL url;
        Bitmap bitmap=null;
        try {
            url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }



    /**
     * Parses a timestamp whose trailing Z is a literal, so it is read in the device's default time
     * zone. It stores the clock part in time and returns a "MMMM dd" text. For example, a value
     * ending T14:05:09.000Z sets time to "14:05:09". On a parse failure it returns null and leaves
     * time as it was.
     */
    public String dateConvereter(String dateTobeConvereted) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'");

        String newFormat = null;
        Calendar now = Calendar.getInstance();
        try {
            Date date = formatter.parse(dateTobeConvereted);
            now.setTime(date);
            SimpleDateFormat formatter1 = new SimpleDateFormat("HH:mm:ss");
            time = formatter1.format(now.getTime());

            formatter1 = new SimpleDateFormat("MMMM dd");
            newFormat = formatter1.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newFormat;
    }

    /**
     * Caches a row's views in the row view's tag so getView avoids repeated findViewById calls;
     * several fields are never assigned.
     */
    class pojoholder {
        TextView Title, sub_title, data_price, data_goto, data_call,date;
        ImageView image_trendingNow;
        WebView detail;
        RelativeLayout yellow_layout_label;
        RelativeLayout share3;

        public TextView goto_textview;
        public TextView goto_textview01;
        public TextView price;
        public TextView goto_data01;
        public TextView callhere;
        LinearLayout linear_layout_v1;
        LinearLayout linear_layout_v2;

   LinearLayout layoutnew,linear3;}

    /**
     * Asks the user to log in; OK resets the home screen's selected tab to 0 and opens the sign-in
     * screen, while Cancel only closes the dialog.
     */
    private void DispalyAlerForLogin() {

        new AlertDialog.Builder(_context).setMessage("Please Login")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HomeScreenActvityDrawable._selectedTab = 0;
                        Intent intent = new Intent(_context, SignIn_Activity.class);
                        _context.startActivity(intent);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Called from the constructor when the list is empty, to show a short snackbar message.
     */
    public void DispalyAlert() {
        WhatsUpBangaloreUtility.displaySnackBar(_context, "We'll update this shortly.");
    }

    /**
     * Request code for the storage permission prompt; the result goes to the activity's permission
     * callback, which this adapter does not handle.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission but asks for both read and write; it returns at once
     * without waiting for the user's answer.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
                      }
    }


}
