/*
 * Shows a list of NewInUrCityPojo items, one row per item, and reuses each row's views through a
 * pojoholder stored as the row's tag. getView fills the title, an optional yellow label, the
 * subtitle, HTML detail in a WebView and an image loaded through the shared ImageLoader. It also
 * fills up to two label slots from a JSON array in the item's dynamic label. Tapping a phone value
 * opens the dialer. Tapping the share area checks the stored user id, then either asks the user to
 * log in or starts a background thread that downloads the article image and offers it to a share
 * chooser. The data_ fields are adapter-wide state rewritten on every getView call, so they only
 * ever describe the row bound most recently.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.activity.SignIn_Activity;
import com.evvivik.evvivik.pojo.NewInUrCityPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInUrCityAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list itself, not a copy, so
	 * getCount and every row read that same list.
	 */
	ArrayList<NewInUrCityPojo> _pojodata = new ArrayList<NewInUrCityPojo>();
	private LayoutInflater _inflInflater = null;
	Activity _context;
	/**
	 * The library's process-wide singleton; getView assigns getInstance() to it again, which gives
	 * back the same object.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
	/**
	 * data_1 to data_5 hold the literals "yes" or "no" and record which slot texts were filled for
	 * the current row; data_store1 and data_store2 keep the last accepted label keys.
	 */
	String data_store1,data_1,data_2,data_3,data_4;
	String data_5 = "no";
	String data_store2;

	/**
	 * The activity is kept because it is used to inflate rows, load font assets, start the dialer,
	 * browser and share intents, read preferences and build the login dialog.
	 */
	public NewInUrCityAdapter(Activity c, ArrayList<NewInUrCityPojo> _data) {

		this._pojodata = _data;
		this._context = c;
		_inflInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return _pojodata.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final pojoholder holder;
		// A new row is inflated and its views are looked up only when there is no recycled view to
		// reuse; otherwise the holder comes from the view's tag.
		if (convertView == null) {
			holder = new pojoholder();
			convertView = _inflInflater.inflate(
					R.layout.newinurcity_rowlayout, null);

			holder.dateofevent = (TextView) convertView
					.findViewById(R.id.date);
			holder.Title = (TextView) convertView
					.findViewById(R.id.title_city);
			holder.data_call = (TextView) convertView
					.findViewById(R.id.call_data);
			holder.sub_title = (TextView) convertView
					.findViewById(R.id.subtitle_city);
			holder.detail = (WebView) convertView
					.findViewById(R.id.details_city);
			holder.image_inurcity = (ImageView) convertView
					.findViewById(R.id.imageView_newinurcity);
			holder.yellow_label_layout = (RelativeLayout) convertView.findViewById(R.id.yellow_layout_label);
			holder.goto_textview = (TextView) convertView.findViewById(R.id.goto_textview);
			holder.callhere = (TextView) convertView.findViewById(R.id.callhere);
			holder.goto_textview01 = (TextView) convertView.findViewById(R.id.goto_textview01);

			holder.linear3 = (LinearLayout) convertView.findViewById(R.id.linear3);

			holder.goto_data01 = (TextView) convertView.findViewById(R.id.goto_data01);
			holder.share3 = (RelativeLayout) convertView.findViewById(R.id.share3);

			holder.linear_layout_v1 = (LinearLayout) convertView.findViewById(R.id.linear_layout_V1);
			holder.linear_layout_v2 = (LinearLayout) convertView.findViewById(R.id.linear_layout_V2);


			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					_context)
			.writeDebugLogs()
			.defaultDisplayImageOptions(options)
			.diskCacheExtraOptions(480, 320, null).build();

			// Init on the singleton only takes effect the first time; later calls here and below
			// leave the first configuration in place.
			ImageLoader.getInstance().init(config);

			imageLoader.init(
					ImageLoaderConfiguration.createDefault(_context));

			imageLoader = ImageLoader.getInstance();
			imageLoader.init(
					ImageLoaderConfiguration.createDefault(_context));

			convertView.setTag(holder);
		} else {
			holder = (pojoholder) convertView.getTag();
		}
		// A recycled row may still show slots, texts and flags from its last item, so both slots
		// start hidden, the second slot's texts empty and the flags "no". Each slot becomes visible
		// only when the JSON supplies a usable key or value.
		holder.linear_layout_v1.setVisibility(View.GONE);
		holder.linear_layout_v2.setVisibility(View.GONE);
		holder.goto_textview01.setText("");
		holder.goto_data01.setText("");
		holder.callhere.setText("");
		holder.data_call.setText("");
		data_1 = data_2 = data_3 = data_4 = data_5 = "no";
		try {
			// Text that is not a JSON array is caught by the outer handler, all flags stay "no",
			// and linear3 is hidden.
			JSONArray jsonArray = new JSONArray(_pojodata.get(position).getDynamic_label());
			if(jsonArray != null) {
				// Only indices 0, 1 and 2 are read and any further elements are ignored. Index 0
				// fills slot 1's key. Index 1 fills slot 2's key and value. Index 2 fills the call
				// key and value, which are also inside slot 2.
				for (int i=0;i<jsonArray.length();i++){
					// The inner try means an element that is not an object is logged and skipped
					// while the later elements are still read.
					try {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						if(i==0) {
							if (jsonObject.has("label_key")) {
								// Empty, "null" and "undefined" key strings count as missing, so
								// the slot stays hidden.
								if(!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null") && !jsonObject.getString("label_key").equals("undefined")) {
									data_store1= jsonObject.getString("label_key");
									Log.d("data_store1", ""+data_store1);
									holder.linear_layout_v1.setVisibility(View.VISIBLE);
									holder.goto_textview.setText(data_store1);
									data_1 = "yes";

								}
								else {
									data_1="no";
									// goto_textview is not cleared in the reset above, so this
									// branch clears it; if element 0 has no label_key at all, the
									// old text stays but slot 1 remains hidden.
									holder.goto_textview.setText("");
								}
							}

						}

						if(i==1){

							if(jsonObject.has("label_key"))
							{

								if(!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null") && !jsonObject.getString("label_key").equals("undefined")) {
									holder.linear_layout_v2.setVisibility(View.VISIBLE);
									data_store2 = jsonObject.getString("label_key");
									holder.goto_textview01.setText(jsonObject.getString("label_key"));
									data_3 = "yes";
								}
								else
									data_3 = "no";

							}
							if(jsonObject.has("label_value"))
							{

								if(!jsonObject.getString("label_value").equals("") && !jsonObject.getString("label_value").equals("null") && !jsonObject.getString("label_value").equals("undefined")){
									holder.linear_layout_v2.setVisibility(View.VISIBLE);
									holder.goto_data01.setText(jsonObject.getString("label_value"));
									data_2 ="yes";
								}
									else
									data_2 ="no";

							}

						}
						if(i==2){
							if(jsonObject.has("label_key"))
							{
								if(!jsonObject.getString("label_key").equals("") && !jsonObject.getString("label_key").equals("null") && !jsonObject.getString("label_key").equals("undefined")){
									holder.linear_layout_v2.setVisibility(View.VISIBLE);
									holder.callhere.setText(jsonObject.getString("label_key"));
									data_store1 = jsonObject.getString("label_key");
									data_4 = "yes";
								}
								else
									data_4 ="no";
                                }

							if(jsonObject.has("label_value")){
								if (!jsonObject.getString("label_value").equals("") && !jsonObject.getString("label_value").equals("null") &&  !jsonObject.getString("label_value").equals("undefined")) {
									holder.linear_layout_v2.setVisibility(View.VISIBLE);
									holder.data_call.setText(jsonObject.getString("label_value"));
									data_5="yes";
								}
								else
									data_5="no";

							}



						}
					} catch (JSONException e) {
						e.printStackTrace();
					}


				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Comparing with == works here only because each flag is assigned string literals, which
		// are interned. Example:
		// [{"label_key":"Visit"},{"label_key":"Call","label_value":"12345"}] sets data_1, data_3
		// and data_2 to "yes", shows both slots and makes linear3 visible.
		if(data_1 == "no" && data_2 == "no" && data_3 == "no" && data_4 == "no" && data_5 == "no"){
			holder.linear3.setVisibility(View.GONE);
		}
		else {
			holder.linear3.setVisibility(View.VISIBLE);
		}

		// The listener is set again on every bind so that it reads this row's holder. ACTION_DIAL
		// only opens the dialer with the number filled in; it is started only when the index-2 key
		// reads "call", ignoring case.
		holder.data_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(holder.callhere.getText().toString().equalsIgnoreCase("call"))
				{
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"+((TextView) v).getText()));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					_context.startActivity(callIntent);

				}

			}
		});


		// Dials the shown value only when the row's second label key reads "call" or "phone no",
		// ignoring case.
		holder.goto_data01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(holder.goto_textview01.getText().toString().equalsIgnoreCase("call") || holder.goto_textview01.getText().toString().equalsIgnoreCase("phone no"))
				{
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"+((TextView) v).getText()));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					_context.startActivity(callIntent);

				}
			}
		});
		// The fonts are loaded from assets again on every bind.
		Typeface boldFont = Typeface.createFromAsset(_context.getAssets(),"GOTHICB_0.TTF");
		holder.goto_textview.setTypeface(boldFont);
		holder.callhere.setTypeface(boldFont);
        holder.sub_title.setTypeface(boldFont);
		holder.goto_textview01.setTypeface(boldFont);
		holder.callhere.setTypeface(boldFont);


		Typeface regularFont = Typeface.createFromAsset(_context.getAssets(),"GOTHIC_5.TTF");
		holder.data_call.setTypeface(regularFont);
		holder.data_call.setTypeface(regularFont);
		holder.goto_data01.setTypeface(regularFont);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				_context)
				.writeDebugLogs()
				.defaultDisplayImageOptions(options)
				.diskCacheExtraOptions(480, 320, null).build();


		holder.Title.setText(_pojodata.get(position).getTitle());
		Typeface font = Typeface.createFromAsset(_context.getAssets(),"KeepCalm-Medium.ttf");
		holder.Title.setTypeface(font);
		// The label shows unless it is null or the text "null" in any case; otherwise its layout
		// is hidden so a recycled row drops the old label.
		if(_pojodata.get(position).getYellow_label() !=null && !_pojodata.get(position).getYellow_label().equalsIgnoreCase("null")) {
			holder.yellow_label_layout.setVisibility(View.VISIBLE);
			holder.dateofevent.setText(_pojodata.get(position).getYellow_label());
			holder.dateofevent.setTypeface(font);
		}
		else
			holder.yellow_label_layout.setVisibility(View.GONE);
		holder.sub_title.setText(_pojodata.get(position).getSub_title());
		// This client loads clicked links inside the same WebView; it is replaced below whenever
		// the detail is non-null.
		holder.detail.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		// Without detail the WebView is not reloaded, so a recycled row keeps whatever HTML it
		// last showed.
		if (_pojodata.get(position).getDetail() != null) {
			String detail = _pojodata.get(position).getDetail();
			holder.detail.getSettings().setJavaScriptEnabled(true);
			holder.detail.getSettings().setAllowFileAccess(false);
			holder.detail.getSettings().setPluginState(WebSettings.PluginState.ON);
			holder.detail.setWebChromeClient(new WebChromeClient() {

			});
			String mime_type = "text/html";
			String htmlData = _pojodata.get(position).getDetail();
			holder.detail.loadDataWithBaseURL("", htmlData, mime_type, "UTF-8", "");
			// The detail is wrapped in a page whose style declares a font-face read from the app's
			// assets, so the body text uses that font; this second load replaces the raw detail
			// loaded just above.
			String head = "<head><style>@font-face {font-family: 'Didact Gothic';"
					+ "src: url('file:///android_asset/fonts/GOTHIC_5.TTF');}" +
					"body {font-family: 'Didact Gothic';" + "}</style></head>";

			String html= "<html>"+ head+"<body style=\""+"font-family: Didact Gothic"+"\">"+detail+"</body></html>";

			final String mimeType = "text/html";
			final String encoding = "utf-8";
			holder.detail.loadDataWithBaseURL("", html, mimeType, encoding, "");
			// links inside the detail text open outside the app
			holder.detail.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)

				{
					// Either branch hands the link to an ACTION_VIEW intent; returning true keeps
					// the WebView from loading it itself.
					if(url.contains("www.") || url.contains("https://")) {
						final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);

						_context.startActivity(intent);

					}
					else
					{
						final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						_context.startActivity(intent);
					}
					return true;

				}
			});

		}
		// Clearing the bitmap first stops a recycled row from showing the previous item's picture
		// while the new one downloads.
		holder.image_inurcity.setImageBitmap(null);
		imageLoader.displayImage(_pojodata.get(position).getImage_newinurcity(), holder.image_inurcity,
				options, animateFirstListener);

		holder.share3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing userid reads as "", which is treated as not logged in.
				SharedPreferences prefs = _context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
				String user_id= prefs.getString("userid", "");

				if(user_id.equalsIgnoreCase("")) {
					DispalyAlerForLogin();
				}

				else
				{
					// sharefunction downloads over the network, which Android does not allow on
					// the main thread, so it runs on a new thread for each tap.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								sharefunction(_pojodata.get(position).getArticle_image(), _pojodata.get(position).getTitle());
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					});
					thread.start();
				}
			}
		}) ;

		return convertView;
	}

	/**
	 * The share format comes from the last three characters of imagePath, so "x.jpeg" yields "peg"
	 * and counts as JPEG. A shorter imagePath gives all of it. imagePath must be non-null.
	 */
	private void sharefunction(String imagePath, String articleTitle) throws IOException {
		// Blocks the calling thread until the download finishes or fails.
		Bitmap bitmapImage =   getBitmapFromURL( imagePath );
		String imageFormate = imagePath.substring(Math.max(0, imagePath.length() - 3));
		// If the download failed, or the extension is not jpg or peg, only the text is shared.
		if(bitmapImage != null) {
			if (imageFormate.equalsIgnoreCase("jpg") || imageFormate.equalsIgnoreCase("peg")) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				// The image is encoded again as JPEG at quality 100 and written to one fixed file
				// in external storage, so each share overwrites the last.
				File f = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "ShareImage" + ".jpg");
				try {
					f.createNewFile();
					FileOutputStream fo = new FileOutputStream(f);
					fo.write(bytes.toByteArray());
					fo.close();
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("image/*");
					String myPath = Environment.getExternalStorageDirectory() + "/" + "ShareImage" + ".jpg";
					File imageFileToShare = new File(myPath);
					// A file Uri to that same fixed path is handed to the receiving app as the
					// stream.
					Uri uri = Uri.fromFile(imageFileToShare);
					share.putExtra(Intent.EXTRA_STREAM, uri);
					String sharedesc = " Check out ' "+ articleTitle+" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
					share.putExtra(Intent.EXTRA_TEXT, sharedesc);
					share.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
					share.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFileToShare));
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					_context.startActivity(Intent.createChooser(share, "Share this event!"));
				} catch (Exception e) {
					Log.d("Dana", "exception" + e);
					// The image could not be stored or handed over, so only the text is shared.
					WhatsUpBangaloreUtility.shareArticleText(_context, articleTitle);
				}
			} else {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				String sharedesc = " Check out ' " + articleTitle + " ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
				sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
				sendIntent.setType("text/plain");
				_context.startActivity(sendIntent);
			}
		}
		else {
			//share simply article title and url
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			String sharedesc = " Check out ' "+ articleTitle+" ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik";
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
			sendIntent.putExtra(Intent.EXTRA_TEXT, sharedesc);
			sendIntent.setType("text/plain");
			_context.startActivity(sendIntent);
		}
	}
	/**
	 * Opens an HTTP connection and decodes the response into a bitmap. It returns null on any
	 * IOException, including a malformed URL, and decodeStream itself returns null when the bytes
	 * are not an image.
	 */
	public Bitmap getBitmapFromURL(String strURL) {
		try {
			URL url = new URL(strURL);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			return BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * OK sets HomeScreenActvityDrawable._selectedTab to 0 before opening SignIn_Activity; Cancel
	 * only closes the dialog.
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
			public void onClick(DialogInterface dialog, int which) {

			}

		}).show();
	}





	private void DispalyAlert() {
		WhatsUpBangaloreUtility.displaySnackBar(_context, "We'll update this shortly.");
	}

	/**
	 * Holds the views found once for each inflated row, so a recycled row is rebound without
	 * calling findViewById again.
	 */
	class pojoholder {
		TextView Title,dateofevent,price,sub_title,date,data_call,data_goto,data_price,callhere,goto_textview,goto_textview01,goto_textview_city,goto_data01;
		WebView detail;
		ImageView image_inurcity;
		RelativeLayout yellow_label_layout,share3;
		LinearLayout linear3,linear_layout_v1,linear_layout_v2;

	}
}
