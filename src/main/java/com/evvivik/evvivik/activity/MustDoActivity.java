/*
 * Builds a list of approved articles from a JSON array passed in the launching intent, then adds
 * the events dated today that come back from a POST search request. When online, the intent data
 * is cached in the "Whatsup" preferences. When offline, the cached intent data and the last cached
 * server result are parsed instead. Both sources append to mustDoPojos, which backs the
 * MustDoAdapter set in setUpListData. doPostExecute later appends the server's articles and calls
 * notifyDataSetChanged, so the adapter must already be on the list when the response arrives.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.MustDoAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.fragment.Home_page_pojo;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ArticleCategoryNamePojo;
import com.evvivik.evvivik.pojo.MustDoPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MustDoActivity extends Activity implements View.OnClickListener,ServerCallBack {

	public static  String TAG = MustDoActivity.class.getSimpleName();
	ListView list;

	ImageView backarrow;
	ImageView article_image;
	String userId;
	String user_id;
	Date date;

	TextView event_address;
	TextView event_contact_num;
	TextView event_cost;
	View view;
	TextView title;
	TextView actionbartitle;
	Home_page_pojo home_page_pojo;
	int catalog_outdated;

	/**
	 * Shared list that backs the adapter; ParseArticlesArray and parseArticalsArray both append to
	 * it, and onStart clears it first so a restart does not duplicate entries.
	 */
	ArrayList<MustDoPojo> mustDoPojos = new ArrayList<MustDoPojo>();
	private ArrayList<MustDoPojo> _pojo;
	/**
	 * Set by dateConvereter to the date part of an event_from value and read right after by
	 * parseArticalsArray to compare with today.
	 */
	String mustdotodayEvents;
	String dateofevent;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fullscreen flag is set before setContentView so the layout is inflated into a window
		// that already has no status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar();
		setContentView(R.layout.mustdo_mainlayout); 
		actionbartitle = (TextView) findViewById(R.id.actionbar_title);
		String title = getIntent().getStringExtra("home_title");
		actionbartitle.setText(title);
		actionbartitle.setAllCaps(true);
		Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
		actionbartitle.setTypeface(tf);

		backarrow = (ImageView) findViewById(R.id.back_image);
		backarrow.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs again each time the activity returns to the foreground, so the list is
		// emptied before it is rebuilt.
		mustDoPojos.clear();
		// The intent must carry a serialized Home_page_pojo under this key whose server response
		// is a JSON array string.
		home_page_pojo = (Home_page_pojo) getIntent().getExtras().getSerializable("homepage_Newsdetails");

		if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())) {
			try {
				// If the string is not a JSON array, the catch below skips both the caching and
				// the parsing, and the list gets only the server's events.
				JSONArray jsonArray = new JSONArray(home_page_pojo.getServerresponse());
				SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Caching the raw array lets the offline branch rebuild the same list on a later
				// start without a connection.
				editor.putString("MustDo_info",jsonArray.toString());
				editor.commit();																																							

				ParseArticlesArray(jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{

			SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
			// getString falls back to the text "null", so a missing key and a stored "null" string
			// are both treated as no cache.
			if (sharedPreferences.contains("MustDo_info")&&!sharedPreferences.getString("MustDo_info","null").equalsIgnoreCase("null")) {


				String MustDo_data = sharedPreferences.getString("MustDo_info", "null");

				try {
					JSONArray MustDoinfo = new JSONArray(MustDo_data);
					ParseArticlesArray(MustDoinfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// Offline, today's events come from the copy that parseResponse saved on the last
			// successful "479" response, not from a new request.
			if (sharedPreferences.contains("MustDo_infoToady_info")&&!sharedPreferences.getString("MustDo_infoToady_info","null").equalsIgnoreCase("null")) {


				String MustDo_Toadydata = sharedPreferences.getString("MustDo_infoToady_info", "null");

				try {
					JSONArray MustDoinfoToady = new JSONArray(MustDo_Toadydata);
					parseArticles(MustDoinfoToady);


				} catch (JSONException e) {
					e.printStackTrace();
				}

			}


					}

		// The ListView is looked up only here, after parsing, so parsing must not touch list.
		inItWidgets();

		try {
			// Called in both branches; when offline, sendDataToServerWithPayload only shows the
			// no-internet snackbar.
			getEventFromServer();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Sets the adapter after the request has been started; doPostExecute casts
		// list.getAdapter() to MustDoAdapter and relies on this call having run.
		setUpListData();
	}


	private void getEventFromServer() throws UnsupportedEncodingException {

		// The body is the Gson form of a category "EVENTS" request with the stored user id.
		String payLaod = getJsonData();

		sendDataToServerWithPayload(getResources().getString(R.string.SearchByCategory), payLaod, "POST");

	}

	public void sendDataToServerWithPayload(String urlAPI, String jsonData, String type) {


		// The network is checked again here because this method is public and can be called
		// outside onStart.
		if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())) {
			AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(this, jsonData, type);
			_asyncOperationWithPayLaod.execute(urlAPI);
		} else {
			// No request is made, so any open progress dialog is closed and the user sees the
			// no-internet message.
			WhatsUpBangaloreUtility.dismissProgressDialog();
			WhatsUpBangaloreUtility.displaySnackBar(this,getResources().getString(R.string.noInternetMessage));
		}
	}


	public String getJsonData() throws UnsupportedEncodingException {


		Gson gson = new Gson();
		ArticleCategoryNamePojo categoryNamePojo = new ArticleCategoryNamePojo();
		// A missing userid gives the literal text "null", which is sent to the server as the user
		// id.
		user_id = this.getApplicationContext().getSharedPreferences("Whatsup",
				MODE_PRIVATE).getString("userid", "null");

		categoryNamePojo.setCategory_name("EVENTS");
		categoryNamePojo.setUser_id(user_id);

		return gson.toJson(categoryNamePojo);
	}


	/**
	 * Each element must be an object with all the listed keys; a missing key or a non-object
	 * element throws JSONException, and only that element is skipped by the catch.
	 */
	public void ParseArticlesArray(JSONArray jsonArray){


		for (int i = 0; i < jsonArray.length(); i++) {
			MustDoPojo mustDoPojo = new MustDoPojo();
			JSONObject jsonObject;
			try {
				jsonObject = jsonArray.getJSONObject(i);

				// Only items whose approval_status equals "approved", ignoring case, are added;
				// the rest are silently dropped.
				if(jsonObject.getString("approval_status").equalsIgnoreCase("approved")){
					mustDoPojo.setTitle((jsonObject.getString("title")));
					mustDoPojo.setData_goto(jsonObject.getString("event_address"));
					mustDoPojo.setData_call(jsonObject.getString("event_contact_number"));
					mustDoPojo.setData_price(jsonObject.getString("event_cost"));
					mustDoPojo.setDetail(jsonObject.getString("html_content"));
					mustDoPojo.setDate(jsonObject.getString("updatedAt"));
					mustDoPojo.setArticle_listing_image_url(jsonObject.getString("article_listing_image_url"));
					mustDoPojo.setYellow_label(jsonObject.getString("yellowlabel"));
					mustDoPojo.setArticle_image(jsonObject.getString("article_image"));
					jsonObject.getJSONArray("dynamic_labels");
					mustDoPojo.setDynamic_label(jsonObject.getJSONArray("dynamic_labels").toString());
					// The item is added only after every field has been read, so an element
					// missing a later key is never half-filled in the list.
					mustDoPojos.add(mustDoPojo);

				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}



	}

	private void inItWidgets() {
		list = (ListView) findViewById(R.id.listView1);
	}


	private void setUpListData() {
		_pojo = new ArrayList<MustDoPojo>();
		// The adapter gets the same list instance that later parsing appends to, which is why
		// notifyDataSetChanged is enough to show new rows.
		list.setAdapter(new MustDoAdapter(this, mustDoPojos));
	}

	@Override
	public void onClick(View v) {
		if (backarrow.getId() == v.getId()) {
			finish(); 
		}
	}

	@Override
	public void doPreExecute() {
	}

	@Override
	public void doPostExecute(String serverResponse) throws JSONException {
		// On a null response both snackbars are requested in turn, and the progress dialog is
		// dismissed in either case.
		if(serverResponse==null){
			WhatsUpBangaloreUtility.dismissProgressDialog();
			WhatsUpBangaloreUtility.displaySnackBar(this,"Oops, something went wrong. Try again in a while.");

		}
		// A non-null response is parsed into mustDoPojos before the adapter is told to refresh.
		if (serverResponse != null) {
			parseResponse(serverResponse);
			((MustDoAdapter) list.getAdapter()).notifyDataSetChanged();
		}else{
			WhatsUpBangaloreUtility.displaySnackBar(this,"Please check your internet connection");

		}

		WhatsUpBangaloreUtility.dismissProgressDialog();

	}

	private void parseResponse(String serverResponse) {

		if (serverResponse != null) {
			JSONObject serverResposeObject;

			try {

				serverResposeObject = new JSONObject(serverResponse);			

				// The status is compared as a string; any other value, or a missing "status" key
				// that throws and is caught, adds nothing.
				if (serverResposeObject.getString("status").equalsIgnoreCase("479")) {
					
					SharedPreferences  sharedPreferences = getSharedPreferences("Whatsup",Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Saved so the offline branch of onStart can rebuild today's events.
					editor.putString("MustDo_infoToady_info",	serverResposeObject.getJSONArray("article_info").toString());
					editor.commit();

                    parseArticles(serverResposeObject.getJSONArray("article_info"));
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * article_info is an array of arrays; each inner array is handed to parseArticalsArray, and
	 * one bad element stops the loop over the remaining inner arrays.
	 */
	private void parseArticles(JSONArray responseArray) {
		try {
			for (int index = 0; index < responseArray.length(); index++) {
					// getJSONArray throws if an element is not an array, which ends this loop in
					// the catch below.
					parseArticalsArray(responseArray.getJSONArray(index));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}
	/**
	 * Adds only events whose event_from date equals today's date in the device time zone,
	 * formatted as yyyy-MM-dd. mustdotodayEvents is cleared for each article and set only when its
	 * event_from is present, is not "null" and contains a 'T', so an article without such a date
	 * is not listed.
	 */
	private void parseArticalsArray(JSONArray responseArray) {
		
		for (int index = 0; index < responseArray.length(); index++) {
			MustDoPojo todaypojo = new MustDoPojo();
			JSONObject _articalObject;
			try {
				_articalObject = responseArray.getJSONObject(index);


				if(_articalObject.has("event_from")){
					String ActivityDate = _articalObject.getString("event_from");
				}
				// Today's date is rebuilt for each article with the default calendar, locale and
				// time zone.
				Calendar cal = Calendar.getInstance();
				String weekday = cal.getDisplayName(Calendar.DAY_OF_WEEK,
						Calendar.LONG, Locale.getDefault());
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd");
				String current_dateevent = dateFormat.format(cal.getTime());


				// Reset so a date left over from the previous article cannot match when this one
				// has no usable event_from.
				mustdotodayEvents = null;
				if(_articalObject.has("event_from")&&!_articalObject.getString("event_from").equalsIgnoreCase("null")){
					dateConvereter(_articalObject.getString("event_from"));

				}
				
				// equals returns false when mustdotodayEvents is null, so undated articles are
				// skipped.
				if(current_dateevent.equals(mustdotodayEvents)){

					if(_articalObject.has("title")){
						todaypojo.setTitle(_articalObject.getString("title"));
					}

					if(_articalObject.has("yellowlabel")){
						todaypojo.setYellow_label(_articalObject.getString("yellowlabel"));
					}

					if(_articalObject.has("article_listing_image_url")){
						todaypojo.setArticle_listing_image_url(_articalObject.getString("article_listing_image_url"));
					}

					if(_articalObject.has("article_image")){
						todaypojo.setArticle_image(_articalObject.getString("article_image"));
					}

					if(_articalObject.has("html_content")){

						if(_articalObject.getString("html_content")!=null)
						todaypojo.setDetail(_articalObject.getString("html_content"));
					}

                  if(_articalObject.getJSONArray("dynamic_labels").toString()!=null)
					_articalObject.getJSONArray("dynamic_labels").toString();

					// Unlike the other fields, dynamic_labels is read without a has() check; if it
					// is missing, getJSONArray throws and the article is skipped.
					todaypojo.setDynamic_label(_articalObject.getJSONArray("dynamic_labels").toString());
					mustDoPojos.add(todaypojo);

				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
		}

	}

	/**
	 * Returns the text before the first 'T' and stores it in mustdotodayEvents; a value shaped
	 * like yyyy-MM-ddTHH:mm:ss yields yyyy-MM-dd.
	 */
	public String dateConvereter(String dateTobeConvereted){
		String dateFormatString = "yyyy-MM-dd";
		SimpleDateFormat formater = new SimpleDateFormat(dateFormatString);
		String subString = null;
//---date part before the 'T'---
		int iend = dateTobeConvereted.indexOf("T");
		// With no 'T' the method returns null and leaves mustdotodayEvents as it was.
		if (iend != -1) 
		{
			subString= dateTobeConvereted.substring(0 , iend); 
			mustdotodayEvents = subString;
		}
		return subString;

	}

}
