/*
 * Shows approved articles from a JSON array in the launching intent as a list, using the same
 * layout as the must-do screen. On each start the list and its adapter are reset. The array is
 * then taken from the intent and cached in the "Whatsup" preferences when online, or read back
 * from that cache when offline. A fresh Trending_now_adapter is always set, even when nothing was
 * parsed.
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

import com.evvivik.evvivik.R;
import com.evvivik.evvivik.adapter.Trending_now_adapter;
import com.evvivik.evvivik.fragment.Home_page_pojo;
import com.evvivik.evvivik.pojo.Trending_now;
import com.evvivik.evvivik.utility.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingNow_Activity extends Activity implements View.OnClickListener{

	public static  String TAG = "Activity";
	ListView list;

	 ImageView backarrow;
	 ImageView article_image;


	TextView event_address;
	TextView event_contact_num;	
	TextView event_cost;
	View view;
	TextView title;
	TextView actionbartitle;
	Home_page_pojo home_page_pojo;

	/**
	 * Backs the adapter; cleared and refilled on every onStart.
	 */
	ArrayList<Trending_now> trending_now_pojo = new ArrayList<Trending_now>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mustdo_mainlayout); 

		// init must run first because onclick and the title code use the views it looks up.
		init();

		onclick();

		String title = getIntent().getStringExtra("home_title");
	 	actionbartitle.setText(title);
		
	
		Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
		actionbartitle.setTypeface(tf);
		actionbartitle.setAllCaps(true);


	}

	private void onclick() {

		backarrow.setOnClickListener(this);


	}




	private void init() {

		actionbartitle = (TextView) findViewById(R.id.actionbar_title);
		backarrow = (ImageView) findViewById(R.id.back_image);
		list = (ListView) findViewById(R.id.listView1);
			


	}

	@Override
	protected void onStart() {
		super.onStart();

		trending_now_pojo.clear();
		// The adapter is detached before the list is cleared and rebuilt; setUpListData attaches a
		// new one.
		list.setAdapter(null);

		// Requires a serialized Home_page_pojo under this key whose server response is a JSON
		// array string.
		home_page_pojo = (Home_page_pojo) getIntent().getExtras().getSerializable("homepage_Newsdetails");

		if (NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())) {
			try {
				JSONArray jsonArray = new JSONArray(home_page_pojo.getServerresponse());
				SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Lets the offline branch rebuild the list from the last array seen online.
				editor.putString("Trending_info",jsonArray.toString());
				editor.commit();																																							

				ParseArticlesArray(jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {

			SharedPreferences sharedPreferences = getSharedPreferences("Whatsup",Context.MODE_PRIVATE);
			
			// The "null" default makes a missing key and a stored "null" both count as no cache,
			// leaving the list empty.
			if (sharedPreferences.contains("Trending_info")&&!sharedPreferences.getString("Trending_info","null").equalsIgnoreCase("null")) {

				String Trending_data = sharedPreferences.getString("Trending_info", "null");

				try {
					JSONArray Trendinginfo = new JSONArray(Trending_data);
					 ParseArticlesArray(Trendinginfo);
				 } catch (JSONException e) {
					e.printStackTrace();
				}

			}


		}
		setUpListData();
	}

	/**
	 * Only items whose approval_status equals "approved", ignoring case, are kept; a missing key
	 * throws, and only that element is skipped.
	 */
	public void ParseArticlesArray(JSONArray jsonArray){


		for (int i = 0; i < jsonArray.length(); i++) {
			Trending_now  trendingnow_pojo = new Trending_now();
			JSONObject jsonObject;
			try { 
				jsonObject = jsonArray.getJSONObject(i);

				if(jsonObject.getString("approval_status").equalsIgnoreCase("approved")){
					trendingnow_pojo.setTitle((jsonObject.getString("title")));
					trendingnow_pojo.setData_goto(jsonObject.getString("event_address"));
					trendingnow_pojo.setData_call(jsonObject.getString("event_contact_number"));
					trendingnow_pojo.setData_price(jsonObject.getString("event_cost"));
					trendingnow_pojo.setDetail(jsonObject.getString("html_content"));
                    trendingnow_pojo.setDate(jsonObject.getString("updatedAt"));
                    trendingnow_pojo.setArticle_listing_image_url(jsonObject.getString("article_listing_image_url"));

					trendingnow_pojo.setYellowlabel(jsonObject.getString("yellowlabel"));
					trendingnow_pojo.setArticleimage(jsonObject.getString("article_image"));
					jsonObject.getJSONArray("dynamic_labels");
					trendingnow_pojo.setDynamic_labels(jsonObject.getJSONArray("dynamic_labels").toString());
					// Added only after every field has been read, so a partly read element never
					// reaches the list.
					trending_now_pojo.add(trendingnow_pojo);

				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		}

	}


	/**
	 * set up list view adapter
	 */
	private void setUpListData() {
		// A new adapter is set over the current list each time, including when the list is empty.
		list.setAdapter(new Trending_now_adapter(this, trending_now_pojo));


	}

	@Override
	public void onClick(View v) {

		
		 if (backarrow.getId() == v.getId()) {
			finish(); 

		}
		 
		 
	}

}
