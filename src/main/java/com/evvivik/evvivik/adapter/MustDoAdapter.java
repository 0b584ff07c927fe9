/*
 * Binds a list of MustDoPojo entries to list rows, one row per entry, and reuses each row's
 * widgets through a holder stored as the view tag. For each row, getView loads the entry's HTML
 * detail into a WebView wrapped in a styled page. It then parses the entry's dynamic label JSON
 * into up to three label slots, sets fonts and the yellow label, and starts an image load for the
 * listing image. The share button checks for a stored user id: with one, a background thread
 * downloads the article image and sharefunction picks an image or text share; without one, a
 * dialog offers the sign-in screen. The data_ flags and data_store fields are instance state
 * overwritten on every getView call, so they describe only the row bound last.
 */
package com.evvivik.evvivik.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.pojo.MustDoPojo;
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

public class MustDoAdapter extends BaseAdapter implements View.OnClickListener {
    Activity _context;
    /**
     * Backing list; the constructor replaces this initial empty list with the caller's own list,
     * and getCount and every row lookup index into it by position.
     */
    ArrayList<MustDoPojo> _pojodata = new ArrayList<>();
    private LayoutInflater _inflInflater = null;
    /**
     * Set only by dateConvereter, as a side effect, to the HH:mm:ss part of the last parsed
     * timestamp.
     */
    String time;
    // "yes"/"no" flags telling which dynamic labels of the row being bound are shown
    String data_1,data_2,data_3,data_4,data_5 = "no",result;
    /**
     * Last usable label_key of the third and second JSON entries respectively, written during
     * getView; with several rows bound they hold whatever the last bound row set.
     */
    String data_store1,data_store2;
    /**
     * Rebuilt by setUpImageDownload on each getView call and passed to every displayImage call;
     * null until the first row is bound.
     */
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Keeps the caller's list itself rather than a copy. DispalyAlert is called only when the list
     * is empty at construction time; emptiness reached later triggers nothing here.
     */
    public MustDoAdapter(Activity context, ArrayList<MustDoPojo> _data) {
        _pojodata = _data;
        _context = context;
        _inflInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if(_pojodata.size()==0){DispalyAlert();}
    }

    @Override
    public int getCount() {
        return _pojodata.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the list entry; to get the MustDoPojo,
        // index the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The same placeholder shows while loading, for an empty URI and on failure. Images are cached
     * in memory and on disk, and each load waits 1000 ms before it starts. A
     * RoundedBitmapDisplayer with radius 0 leaves corners square.
     */
    private void setUpImageDownload() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loader_200)
                .showImageForEmptyUri(R.mipmap.image_loader_200)
                .showImageOnFail(R.mipmap.image_loader_200)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .delayBeforeLoading(1000)
                .resetViewBeforeLoading(false)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(0)).build();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder pattern: widgets are looked up once when a row is inflated and fetched
        // from the tag when the row is recycled.
        final pojoholder holder;
        if (convertView == null) {
            holder = new pojoholder();
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // resolved against the list.
            convertView = _inflInflater.inflate(R.layout.mustdo_rowlayout, null);
            holder.Title = (TextView) convertView.findViewById(R.id.title);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.data_call=(TextView)convertView.findViewById(R.id.call_data);
            holder.sub_title = (TextView) convertView.findViewById(R.id.subtitle);
            holder.detail = (WebView) convertView.findViewById(R.id.details);
            holder.image_mustdo = (ImageView) convertView.findViewById(R.id.imageView_mustdo);
            holder.yellow_label_layout = (RelativeLayout) convertView.findViewById(R.id.yellow_layout_label);
            holder.linear3=(LinearLayout)convertView.findViewById(R.id.linear3);
            holder.goto_textview=(TextView)convertView.findViewById(R.id.goto_textview);
            holder.callhere=(TextView)convertView.findViewById(R.id.callhere);
            holder.goto_textview01=(TextView)convertView.findViewById(R.id.goto_textview01);
            holder.goto_data01=(TextView)convertView.findViewById(R.id.goto_data01);
            holder.share3=(RelativeLayout)convertView.findViewById(R.id.share3);

            holder.linear_layout_v1=(LinearLayout)convertView.findViewById(R.id.linear_layout_v1);
            holder.linear_layout_v2=(LinearLayout)convertView.findViewById(R.id.linear_layout_v2);

            // Storing the holder as the tag lets recycled rows skip every findViewById lookup.
            convertView.setTag(holder);

        }
        else{
            holder =(pojoholder)convertView.getTag();
        }
        // Options and loader configuration are rebuilt on every bind. ImageLoader.getInstance
        // returns one shared singleton, so all the init calls below act on the same object.
        setUpImageDownload();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_context)
                .writeDebugLogs()
                .defaultDisplayImageOptions(options)
                .diskCacheExtraOptions(480, 320, null)
                .build();
        imageLoader.getInstance().init(config);
        imageLoader.init(ImageLoaderConfiguration.createDefault(_context));
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(_context));
        // Default client: a tapped link loads inside this same WebView. It is replaced below when
        // the entry has detail HTML.
        holder.detail.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
        });

        // JavaScript and plugins are enabled only for rows that have detail HTML; a recycled row
        // keeps whatever settings it last had.
        if(_pojodata.get(position).getDetail() != null){
            holder.detail.getSettings().setJavaScriptEnabled(true);
            holder.detail.getSettings().setPluginState(WebSettings.PluginState.ON);
            holder.detail.setWebChromeClient(new WebChromeClient() {
            });
            String html = _pojodata.get(position).getDetail();

            // The raw HTML is loaded first and then replaced by the wrapped page loaded just
            // after, which adds a font-face rule pointing at a font in the app's assets.
            holder.detail.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
            String head = "<head><style>"
                    + "@font-face {font-family: 'Didact Gothic';src: url('file:///android_asset/fonts/GOTHIC_5.TTF');}"
                    + "body {font-family: 'Didact Gothic';}"
                    + "</style></head>";
            String text = "<html>" + head + "<body style=\"font-family: Didact Gothic\">"
                    + html + "</body></html>";
            holder.detail.loadDataWithBaseURL("", text, "text/html", "utf-8", "");

            // Every tapped link is handed to another app through an ACTION_VIEW intent, and
            // returning true stops the WebView from loading it itself. Both branches start the
            // same intent, so web and non-web links behave alike.
            holder.detail.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent i;
                    if(url.contains("www.") || url.contains("https://")){
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        _context.startActivity(i);
                    }

                    else{
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        _context.startActivity(i);
                    }
                    return true;
                }
            });
        }
        else{
            // Clears any HTML left over from a recycled row.
            holder.detail.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
        }

        // Every label slot and flag is reset before parsing, since a recycled row may still show
        // the labels of an earlier entry.
        holder.linear_layout_v1.setVisibility(View.GONE);
        holder.linear_layout_v2.setVisibility(View.GONE);
        holder.goto_textview01.setText("");
        holder.goto_data01.setText("");
        holder.callhere.setText("");
        holder.data_call.setText("");
        data_1 = data_2 = data_3 = data_4 = data_5 = "no";

        try {
            // The dynamic label must be a JSON array string. A malformed value throws a
            // JSONException that is caught at the end, leaving every slot hidden and all flags at
            // no.
            JSONArray jsonArray= new JSONArray(_pojodata.get(position).getDynamic_label());
            if (jsonArray != null) {
                // Only indices 0, 1 and 2 are read; further elements are looped over but ignored.
                // Entry 0's key goes to the first layout, entry 1's key and value to
                // goto_textview01 and goto_data01, and entry 2's key and value to callhere and
                // data_call, the last two pairs both in the second layout.
                for (int i=0;i<jsonArray.length();i++){
                    try {
                        JSONObject  jsonObject = jsonArray.getJSONObject(i);

                        if(i==0) {
                            if(jsonObject.has("label_key")) {
                                // An empty string, the literal text null, or undefined all count
                                // as absent. Example: [{"label_key":"Visit"}] shows only the first
                                // layout, with Visit, and sets data_1 to yes. Entry 0's
                                // label_value is never read.
                                if(jsonObject.getString("label_key").equals("")||jsonObject.getString("label_key").equals("null")||jsonObject.getString("label_key").equals("undefined")){
                                    data_1="no";
                                }
                                else {
                                    holder.linear_layout_v1.setVisibility(View.VISIBLE);

                                    holder.goto_textview.setText(jsonObject.getString("label_key"));
                                    data_1="yes";
                                }
                            }
                        }
                        if(i==1) {
                            if(jsonObject.has("label_key")) {
                                // For entry 1 the key sets data_3 and the value sets data_2.
                                // Either one alone makes the second layout visible.
                                if(jsonObject.getString("label_key").equals("")||jsonObject.getString("label_key").equals("null")||jsonObject.getString("label_key").equals("undefined")){
                                    data_3="no";
                                }
                                else {
                                    data_store2=jsonObject.getString("label_key");
                                    holder.linear_layout_v2.setVisibility(View.VISIBLE);

                                    holder.goto_textview01.setText(jsonObject.getString("label_key"));
                                    data_3="yes";
                                }
                            }
                            if(jsonObject.has("label_value")) {
                                if(jsonObject.getString("label_value").equals("")||jsonObject.getString("label_value").equals("null")||jsonObject.getString("label_value").equals("undefined")){
                                    data_2="no";
                                }
                                else {
                                    holder.linear_layout_v2.setVisibility(View.VISIBLE);

                                    holder.goto_data01.setText(jsonObject.getString("label_value"));
                                    data_2="yes";
                                }
                            }
                        }
                        if(i==2){
                            // Entry 2's key is also kept in data_store1. Its text in callhere
                            // later decides whether tapping data_call dials.
                            if(jsonObject.has("label_key")) {
                                if(jsonObject.getString("label_key").equals("")||jsonObject.getString("label_key").equals("null")||jsonObject.getString("label_key").equals("undefined")){
                                    data_4="no";
                                }
                                else {
                                    holder.linear_layout_v2.setVisibility(View.VISIBLE);

                                    holder.callhere.setText(jsonObject.getString("label_key"));
                                    data_4="yes";
                                    data_store1=jsonObject.getString("label_key");

                                }
                            }
                            if(jsonObject.has("label_value")) {
                                if(jsonObject.getString("label_value").equals("")||jsonObject.getString("label_value").equals("null")||jsonObject.getString("label_value").equals("undefined")){
                                    data_5="no";
                                }
                                else {
                                    holder.linear_layout_v2.setVisibility(View.VISIBLE);

                                    holder.data_call.setText(jsonObject.getString("label_value"));
                                    data_5="yes";
                                }
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The label container is hidden only when no slot received text. Example: an array whose
        // entries hold only empty strings leaves all five flags at no, so linear3 becomes GONE.
        if(data_1 == "no"&& data_2=="no" && data_3=="no" && data_4=="no" && data_5=="no"){
            holder.linear3.setVisibility(View.GONE);
        }
        else{
            holder.linear3.setVisibility(View.VISIBLE);
        }
        // The listener is set anew on every bind. It captures this row's holder, so it reads the
        // current label text at tap time.
        holder.data_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dials only when entry 2's key text reads call, in any case. The number is the
                // tapped view's own text: key Call with value 12345 opens the dialer with
                // tel:12345. ACTION_DIAL only fills in the dialer and places no call.
                if ("call".equalsIgnoreCase(holder.callhere.getText().toString())) {

                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+((TextView) v).getText()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(callIntent);

                }
            }
        });
        holder.goto_data01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Same dial rule as above, keyed on entry 1's label text and using goto_data01's
                // text as the number.
                if ("call".equalsIgnoreCase(holder.goto_textview01.getText().toString())) {

                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:"+((TextView) v).getText()));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    _context.startActivity(callIntent);
                }
            }
        });



        // Typefaces are loaded from assets again on every bind. sub_title gets the bold face here
        // and again further down.
        Typeface boldTypeface = Typeface.createFromAsset(_context.getAssets(), "GOTHICB_0.TTF");
        holder.goto_textview.setTypeface(boldTypeface);
        holder.callhere.setTypeface(boldTypeface);
        holder.sub_title.setTypeface(boldTypeface);
        holder.goto_textview01.setTypeface(boldTypeface);
        Typeface regularTypeface = Typeface.createFromAsset(_context.getAssets(), "GOTHIC_5.TTF");
        holder.goto_data01.setTypeface(regularTypeface);

        holder.Title.setText(_pojodata.get(position).getTitle());
        Log.d("hhhahah",_pojodata.get(position).getTitle()+"");
        Typeface typeface = Typeface.createFromAsset(_context.getAssets(), "KeepCalm-Medium.ttf");
        holder.Title.setTypeface(typeface);

        // The yellow label container shows only when the entry has a yellow label. It is hidden
        // otherwise, so a recycled row does not keep the old one.
        if(_pojodata.get(position).getYellow_label()!=null) {
            holder.yellow_label_layout.setVisibility(View.VISIBLE);
            holder.date.setText(_pojodata.get(position).getYellow_label());
            Typeface t = Typeface.createFromAsset(_context.getAssets(), "GOTHICB_0.TTF");
            holder.date.setTypeface(t);
        }
        else{
            holder.yellow_label_layout.setVisibility(View.GONE);
        }
        Typeface tp = Typeface.createFromAsset(_context.getAssets(), "GOTHICB_0.TTF");
        holder.sub_title.setTypeface(tp);


        // The bitmap is cleared first so a recycled row does not briefly show its previous image.
        // A null URL makes the loader show the empty-URI placeholder from options.
        if (_pojodata.get(position).getArticle_listing_image_url() != null) {

            holder.image_mustdo.setImageBitmap(null);
            imageLoader.displayImage(_pojodata.get(position).getArticle_listing_image_url(), holder.image_mustdo, options, animateFirstListener);
        } else {

            holder.image_mustdo.setImageBitmap(null);
            imageLoader.displayImage(_pojodata.get(position).getArticle_listing_image_url(), holder.image_mustdo, options, animateFirstListener);
        }
        // Sharing needs a non-empty userid in the Whatsup preferences. The download runs on a new
        // thread because getBitmapFromURL does network I/O.
        holder.share3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedpreferences = _context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
                String id = sharedpreferences.getString("userid", "");
                if(!id.equalsIgnoreCase("")){


                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // position is captured as final, so the thread shares the entry
                                // this row showed when it was bound.
                                sharefunction(_pojodata.get(position).getArticle_image(),_pojodata.get(position).getTitle());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    t.start();
                }else{
                    DispalyAlerForLogin();
                }
            }
        });
        return convertView;
    }
    /**
     * Chooses the share type from the last three characters of the image URL. jpg or peg (as in
     * .jpeg) share the image file plus text, png shares text only, and any other ending shares
     * nothing. A failed download, giving a null bitmap, shares text only. imageUrl must be
     * non-null and at least three characters long, or substring throws.
     */
    private void sharefunction(String imageUrl, String title) throws IOException {
        Bitmap bitmapImage =getBitmapFromURL(imageUrl);
        String imageFormate = imageUrl.substring(imageUrl.length()-3);
        if(bitmapImage!=null){
            if (imageFormate.equalsIgnoreCase("jpg") || imageFormate.equalsIgnoreCase("peg")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Re-encodes the image as JPEG at quality 100 into memory, then writes it to
                // ShareImage.jpg at the external storage root. createNewFile returns false if the
                // file exists, but FileOutputStream truncates it anyway, so each share overwrites
                // the previous image.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile() + File.separator + "ShareImage.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                    // The same path is rebuilt here and passed as a file URI in both EXTRA_STREAM
                    // and MediaStore.EXTRA_OUTPUT, along with the share text and subject.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    String imagePath = Environment.getExternalStorageDirectory() + "/ShareImage.jpg";
                    File imageFileToShare = new File(imagePath);
                    Uri uri = Uri.fromFile(imageFileToShare);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    String sharedesc = " Check out ' " + title +" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
                    share.putExtra(Intent.EXTRA_TEXT, sharedesc);
                    share.putExtra(Intent.EXTRA_SUBJECT,"Whatsup Guides.");
                    share.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFileToShare));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lets the user pick the receiving app each time instead of any
                    // default.
                    _context.startActivity(Intent.createChooser(share, "Share this event!"));
                } catch (Exception e) {
                    Log.d("ShareLog", "exception" + e);
                    // The image could not be written or handed on: share the text alone.
                    WhatsUpBangaloreUtility.shareArticleText(_context, title);
                }
            }
            else if(imageFormate.equalsIgnoreCase("png")){
                // PNG images are not attached; the share is plain text whose message carries a
                // different link from the other two branches.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String sharedesc = " Check out ' " + title +" ' featured on WhatsUp Guides. Download the app here: https://app-blog.example/";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
                sendIntent.setType("text/plain");
                _context.startActivity(sendIntent);
            }
        }
        else{
            // Reached when the download or decode failed, so only the title text is shared.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String sharedesc = " Check out ' " + title +" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
            sendIntent.setType("text/plain");
            _context.startActivity(sendIntent);
        }
    }
    /**
     * Opens a connection to the URL and decodes the response stream. Returns null when connecting
     * or reading throws an IOException, or when BitmapFactory cannot decode the bytes. Must not
     * run on the main thread because it does network I/O.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmap  = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Parses a timestamp of the form year-month-day, T, time with milliseconds, and a trailing Z.
     * Returns the full month name and a two-digit day, and stores the time of day in the time
     * field. The Z is matched as a literal, so the value is read in the device's default time
     * zone, and the month name follows the default locale. On a parse failure it returns null and
     * leaves time unchanged.
     */
    public String dateConvereter(String dateTobeConvereted) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'");
        Date dateInDotNetFormate = null;
        String newFormat = null;
        Calendar c =Calendar.getInstance();
        try {

            dateInDotNetFormate = formatter.parse(dateTobeConvereted);
            c.setTime(dateInDotNetFormate);
            SimpleDateFormat inTimeformatter = new SimpleDateFormat("HH:mm:ss");
            time = inTimeformatter.format(c.getTime());
            SimpleDateFormat formatter1 = new SimpleDateFormat("MMMM dd");
            newFormat = formatter1.format(dateInDotNetFormate);

        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        return   newFormat;
    }
    @Override
    public void onClick(View v) {
        // Reacts only to the view whose id is whatapp3, with a short toast; clicks on any other
        // view do nothing.
        if(v.getId()==R.id.whatapp3){

              Toast.makeText(_context,"wait...",Toast.LENGTH_SHORT).show();

          }

    }

    /**
     * The positive button sets the home screen's selected tab index to 0 and then opens the
     * sign-in screen; Cancel only dismisses the dialog.
     */
    private void  DispalyAlerForLogin() {
        new AlertDialog.Builder(_context)
                .setMessage("Please Login")
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HomeScreenActvityDrawable._selectedTab=0;
                        Intent in = new Intent(_context, SignIn_Activity.class);
                        _context.startActivity(in);
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();

    }
    /**
     * Called only from the constructor when the list starts empty.
     */
    private void DispalyAlert() {
        WhatsUpBangaloreUtility.displaySnackBar(_context, "Relax, no events happening today.");

    }

    /**
     * Per-row cache of the widgets looked up in getView, created once for each inflated row and
     * reached again through the view tag.
     */
    class pojoholder{

        TextView Title,date,data_call;
        TextView sub_title,data_goto;
        WebView detail;
        LinearLayout linear3;
        ImageView image_mustdo;
        TextView price,goto_textview,callhere,goto_textview01;

        TextView goto_data01;

        LinearLayout linear_layout_v1,linear_layout_v2;

        TextView data_price;
        RelativeLayout share3;

        RelativeLayout yellow_label_layout;

    }


}
