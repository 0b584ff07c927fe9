/*
 * Shows a list of contests, fetched from the server when online and read from a local cache when
 * offline. onCreate sets up the image loader and views, then either posts the user id as JSON to
 * the contest endpoint or parses the cached array. The network task is given this activity as its
 * callback, so the reply arrives in doPostExecute, and a status of 200 both refreshes the cache
 * and rebuilds the list. parseEventarray keeps only approved contests and marks the one whose id
 * matches the contest_id extra, attaching the notification message to it. The menu image either
 * opens the home screen or closes this screen, depending on the onback extra.
 */
package com.evvivik.evvivik.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.ClickForContestAdapter;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ClickForContestSendPojo;
import com.evvivik.evvivik.pojo.ClickForContextPojo;
import com.evvivik.evvivik.pojo.userInfoPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Click_for_contest_Activity_file extends Activity implements ServerCallBack{
	ListView clickforcontest_listview;
	/**
	 * Reassigned in onCreate to the same singleton before init is called on it.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
	ArrayList<ClickForContestSendPojo> clickforcontestpojo = new ArrayList<ClickForContestSendPojo>();
	ArrayList<ClickForContextPojo> contestpojo = new ArrayList<ClickForContextPojo>();
	TextView question_textview,action_heading , question;
	ButtonRectangle send;
	/**
	 * contest_id and Notofication_Message hold the text "null" as a sentinel for "no value", and
	 * every check against them compares with that text. onback is only ever tested with
	 * contains("true").
	 */
	String contest_id = "null",onback = "flase" , Notofication_Message = "null";
	public String title , radiovalue_text;
	RadioButton anonymous_text1,anonymous_text2,anonymous_text3,anonymous_text4;
	RadioGroup radioGroup1;
	ImageView menu_iamge , imageView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.click_for_contest_listview);
		title = getIntent().getStringExtra("home_title");
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Builds options only; this must run before any image is requested with them.
		setUpImageDownload();
		// Views must be looked up before the offline branch below, which sets the adapter on the
		// list, and before action_heading is set at the end.
		init();
		// The offline branch parses the cache before onStart runs, so the contest and its message
		// are read from the extras here too; an absent extra reads as "null".
		contest_id = String.valueOf(getIntent().getStringExtra("article_id"));
		Notofication_Message = String.valueOf(getIntent().getStringExtra("Message"));

		// Online, the list stays empty until the server replies in doPostExecute. Offline, it is
		// filled at once from the array saved by the last successful reply.
		if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext()))
			

			getEventFromServer();
		else {
			SharedPreferences sharedPreferences = getSharedPreferences("Whatsup",  MODE_PRIVATE);
			 if(sharedPreferences.contains("ClickForContest_info")){
				 // A stored value of "null" counts as no cache, and in that case nothing is shown
				 // and no alert appears.
				 if(!sharedPreferences.getString("ClickForContest_info", "null").equalsIgnoreCase("null")) {
					String ClickForContest = sharedPreferences.getString("ClickForContest_info","null");
					try {
						JSONArray ClickForContestinfo = new JSONArray(ClickForContest);
						parseEventarray(ClickForContestinfo);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
			else
				DispalyAlert();

		}
		action_heading.setText(title);
		Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
		action_heading.setTypeface(tf);
		action_heading.setAllCaps(true);
	}
	
	
	/**
	 * Runs after onCreate and again each time the activity returns to the foreground, so the
	 * fields below are restored from the launching intent every time. An absent article_id or
	 * onback resets the field. An absent or "null" Message keeps whatever onCreate read.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		if (intent.hasExtra("article_id")) {
			contest_id = intent.getStringExtra("article_id");
		} else {
			contest_id = "null";
		}
		if (intent.hasExtra("onback")) {
			onback = intent.getStringExtra("onback");
		} else {
			onback = "false";
		}
		if(intent.hasExtra("Message")){
			if (!intent.getStringExtra("Message").equalsIgnoreCase("null")){
				 Notofication_Message = intent.getStringExtra("Message");
			}

		}

	}

	/**
	 * Uses the same placeholder for loading, empty URIs and failures, and caches images in memory
	 * and on disk. A corner radius of 0 gives square corners.
	 */
	private void setUpImageDownload() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.image_loader_200)
				.showImageForEmptyUri(R.mipmap.image_loader_200)
				.showImageOnFail(R.mipmap.image_loader_200).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(false)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}
	
	private void init() {
		clickforcontest_listview = (ListView) findViewById(R.id.listView1);
		action_heading = (TextView)findViewById(R.id.tilte_textview);
		menu_iamge = (ImageView)findViewById(R.id.menu_iamge);
		menu_iamge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With onback "true", the static tab index is set to 0 before the home screen
				// starts, and this screen stays on the stack. onback is reset to "false", so a
				// second tap finishes instead, until onStart reads the extra again.
				if (onback.contains("true")) {
					HomeScreenActvityDrawable._selectedTab = 0;
					onback = "false";
					Intent resultIntent = new Intent(Click_for_contest_Activity_file.this,HomeScreenActvityDrawable.class);
					startActivity(resultIntent);
				}
				else {
					finish();
				}

			}
		});
	}

	private void getEventFromServer(){
		SharedPreferences sharedPreferences = getSharedPreferences("Whatsup",  MODE_PRIVATE);
		try {
			// An absent user id is sent as an empty string.
			String userId = sharedPreferences.getString("userid", "");
			String jsonData = getJsonData(userId);
			sendDataToServerWithPayload(getString(R.string.clickfor_contest), jsonData,"POST");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serializes a userInfoPojo holding only the given user id. Gson decides the JSON field names
	 * from that class.
	 */
	public String getJsonData(String user_id) throws UnsupportedEncodingException {
		Gson gson = new Gson();
		userInfoPojo userInfoPojo1 = new userInfoPojo();
		userInfoPojo1.setUser_id(user_id);
		return gson.toJson(userInfoPojo1);
	}
	/**
	 * Connectivity is checked again here, because the state can change between onCreate and this
	 * call. Offline, the progress dialog is dismissed and a snackbar is shown instead of a
	 * request.
	 */
	public void sendDataToServerWithPayload(String urlAPI,String jsonData, String type)  {
		if(NetworkUtil.getConnectivityStatusBoolen(this)) {
			AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(this, jsonData,type);
			_asyncOperationWithPayLaod.execute(urlAPI);
		}else{
			WhatsUpBangaloreUtility.dismissProgressDialog();
			WhatsUpBangaloreUtility.displaySnackBar(this,getResources().getString(R.string.noInternetMessage));
		}
	}

	@Override
	public void doPostExecute(String serverResponse) throws JSONException {
		// A null response means the request failed. Only this path dismisses the progress dialog
		// here.
		if(serverResponse == null){
			WhatsUpBangaloreUtility.dismissProgressDialog();
			WhatsUpBangaloreUtility.displaySnackBar(this, "Oops, something went wrong. Try again in a while.");
		}
		if (serverResponse != null) {
			parseresponce(serverResponse);
		}
	}

	@Override
	public void doPreExecute() {
	}

	private void parseresponce(String serverResponse) {
		if (serverResponse != null) {
			JSONObject responce_object = null;
			try {
				responce_object = new JSONObject(serverResponse);
				// A missing "status" key throws, and the exception is caught below, so nothing is
				// shown.
				String status_code = responce_object.getString("status");
				// The status is compared as text. 200 saves the contest_info array before parsing
				// it, so the cache is updated even if some entries later fail to parse. 210 and
				// 403 only show a snackbar, and any other code does nothing.
				if (status_code.equalsIgnoreCase("200")) {
					SharedPreferences sharedPreferences = getSharedPreferences("Whatsup",  MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("ClickForContest_info", responce_object.getJSONArray("contest_info").toString());
					editor.commit();
					parseEventarray(responce_object.getJSONArray("contest_info"));
				}
				if (status_code.equalsIgnoreCase("210"))
					WhatsUpBangaloreUtility.displaySnackBar(this, "New contest coming soon.");
				if (status_code.equalsIgnoreCase("403"))
					WhatsUpBangaloreUtility.displaySnackBar(this, "Access Denied for the user..!!");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private void parseEventarray(JSONArray jsonArray) {
		// An empty array leaves any adapter already on the list in place.
		if (jsonArray.length() > 0) {
			ArrayList<ClickForContextPojo> pojo_home_page = new ArrayList<ClickForContextPojo >();
			for (int index = 0; index < jsonArray.length(); index++) {
				ClickForContextPojo clickForContextPojo = new ClickForContextPojo();
				JSONObject contest_object = null;
				try {
					contest_object = jsonArray.getJSONObject(index);
					// Unapproved contests are skipped, but index still counts them. For example,
					// in [unapproved, approved id "7"] with contest_id "7", selected_position is
					// 1.
					if(contest_object.getString("approval_status").equalsIgnoreCase("approved")){
						clickForContextPojo.setTitle(contest_object.getString("title"));
						clickForContextPojo.setId(contest_object.getString("id"));
						clickForContextPojo.setDescription(contest_object.getString("description"));
						clickForContextPojo.setQuestion(contest_object.getString("question"));
						clickForContextPojo.setAnswer(contest_object.getString("answer"));
						clickForContextPojo.setEndtDate(contest_object.getString("endtDate"));
						clickForContextPojo.setImage_url(contest_object.getString("image_url"));
						clickForContextPojo.setWinnermessage(contest_object.getString("winnermessage"));
						JSONArray option_obj =  contest_object.getJSONArray("options");
						// Options are kept twice: as raw JSON text and as a list of just their
						// "option" strings.
						clickForContextPojo.setOption_new(contest_object.getJSONArray("options").toString());
						ArrayList<String >options = new ArrayList<String>();

						for(int i = 0; i<option_obj.length(); i++){
							options.add(option_obj.getJSONObject(i).getString("option"));
						}
						// 9999 marks a contest as not selected. The id comparison ignores case,
						// and only the matched contest receives the notification message.
						if(!contest_id.equalsIgnoreCase("null")){
							if(contest_object.getString("id").equalsIgnoreCase(contest_id)){
								clickForContextPojo.setSelected_position(index);
								clickForContextPojo.setNotification_message(Notofication_Message);
							}else {
								clickForContextPojo.setSelected_position(9999);
							}}
						else{
							clickForContextPojo.setSelected_position(9999);
						}
						clickForContextPojo.setOptions(options);
						pojo_home_page.add(clickForContextPojo);
						// A new adapter is set after each approved contest, so the list always
						// shows every contest parsed so far.
						ClickForContestAdapter contestadapter = new ClickForContestAdapter(this, pojo_home_page);
						clickforcontest_listview.setAdapter(contestadapter);
						}
				} catch (JSONException e) {
					// A missing key drops only this contest, and the adapter keeps the earlier
					// ones.
					e.printStackTrace();
				}
			}

		}
	}
	/**
	 * Shown offline when no contest cache has ever been saved.
	 */
	private void DispalyAlert(){
        WhatsUpBangaloreUtility.displaySnackBar(this, "New contest coming soon.");



    }
}
