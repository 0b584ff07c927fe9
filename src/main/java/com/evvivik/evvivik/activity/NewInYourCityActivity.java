/*
 * Shows the approved articles from a JSON array passed in the launching intent as a list. When a
 * connection is available, the array is also cached in the "Whatsup" preferences; offline, the
 * cached copy is parsed instead. Parsed items go into inUrCityPojos, which is cleared at each
 * start. The adapter is set only when at least one item was parsed; otherwise a "We'll update this
 * shortly." snackbar is shown.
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
import com.evvivik.evvivik.adapter.NewInUrCityAdapter;
import com.evvivik.evvivik.fragment.Home_page_pojo;
import com.evvivik.evvivik.pojo.NewInUrCityPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInYourCityActivity extends Activity implements View.OnClickListener {

	public static  String TAG = NewInYourCityActivity.class.getSimpleName();
	private TextView text_actionbar;
	private String title;
	ListView list;
	ImageView backarrow;
	private ArrayList<NewInUrCityPojo> _pojo;
	 Home_page_pojo home_page_pojo;
	 View view;
	 /**
	  * Rebuilt on every onStart and handed directly to the adapter.
	  */
	 ArrayList<NewInUrCityPojo> inUrCityPojos = new ArrayList<NewInUrCityPojo>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar();

		setContentView(R.layout.newinurcity_layout); 
		// The title is read before init because init writes it into the action bar view.
		title = getIntent().getStringExtra("home_title");
		init();	
		// Must run after init, which assigns backarrow.
		onclick();
	}


	private void onclick() {
		backarrow.setOnClickListener(this);
	}


	private void init() {
		text_actionbar = (TextView) findViewById(R.id.actionbar_title);
		Typeface tf = Typeface.createFromAsset(getAssets(), "KeepCalm-Medium.ttf");
		text_actionbar.setTypeface(tf);
		text_actionbar.setText(title);
		text_actionbar.setAllCaps(true);

		backarrow = (ImageView) findViewById(R.id.back_image);
		// The list is found in onCreate, so setUpListData in onStart can use it.
		list = (ListView) findViewById(R.id.listView1_city);
	}


	@Override
	protected void onStart() {
		super.onStart();

		// Emptied so a return to the foreground does not append duplicates.
		inUrCityPojos.clear();
		// Requires a serialized Home_page_pojo under this key whose server response is a JSON
		// array string.
		home_page_pojo = (Home_page_pojo) getIntent().getExtras().getSerializable("homepage_Newsdetails");

		if(NetworkUtil.getConnectivityStatusBoolen(getApplicationContext())){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(home_page_pojo.getServerresponse());

				SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Caching the array lets the offline branch show the same list later.
				editor.putString("NewInyourCity_info",jsonArray.toString());
				editor.commit();																																							

				ParseArticlesArray(jsonArray);

			} catch (JSONException e) {
									e.printStackTrace();
			}

		}else{
			SharedPreferences sharedPreferences = getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

			// Only the missing-key case shows the snackbar here; a stored "null" value skips
			// parsing silently, and setUpListData then shows the snackbar because the list is
			// empty.
			if(sharedPreferences.contains("NewInyourCity_info")){

				if(!sharedPreferences.getString("NewInyourCity_info","null").equalsIgnoreCase("null")){

					String NewInyourCitydata = sharedPreferences.getString("NewInyourCity_info", "null");

					try {
						JSONArray NewInyourCityinfo = new JSONArray(NewInyourCitydata);
						ParseArticlesArray(NewInyourCityinfo);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}else{

				WhatsUpBangaloreUtility.displaySnackBar(this, "We'll update this shortly.");

			}
		}
		setUpListData();
	}


	/**
	 * Keeps only items whose approval_status equals "approved", ignoring case; an element missing
	 * any read key throws, and only that element is skipped.
	 */
	private void ParseArticlesArray(JSONArray jsonArray) {
	
		for (int i = 0; i < jsonArray.length(); i++) {
			NewInUrCityPojo newincitypojo = new NewInUrCityPojo();
			JSONObject jsonObject;
			try {
				jsonObject = jsonArray.getJSONObject(i);

				if(jsonObject.getString("approval_status").equalsIgnoreCase("approved")){
					newincitypojo.setTitle((jsonObject.getString("title")));
					newincitypojo.setData_goto(jsonObject.getString("event_address"));
					newincitypojo.setData_call(jsonObject.getString("event_contact_number"));
					newincitypojo.setData_price(jsonObject.getString("event_cost"));        
					newincitypojo.setDetail(jsonObject.getString("html_content"));
					// The listing image URL is stored through both setters, so the adapter can
					// read either one.
					newincitypojo.setImage_newinurcity(jsonObject.getString("article_listing_image_url"));

					newincitypojo.setArticle_listing_image_url(jsonObject.getString("article_listing_image_url"));

					// Re-applies the action bar title once for each approved item.
					text_actionbar.setText(title);

					newincitypojo.setYellow_label(jsonObject.getString("yellowlabel"));
					newincitypojo.setArticle_image(jsonObject.getString("article_image"));
					jsonObject.getJSONArray("dynamic_labels");
					newincitypojo.setDynamic_label(jsonObject.getJSONArray("dynamic_labels").toString());
					inUrCityPojos.add(newincitypojo);

				}
			} catch (JSONException e) {
				e.printStackTrace();

			}



		}

	}

	private void setUpListData() {

		_pojo = new ArrayList<NewInUrCityPojo>();
		// With no items, no adapter is set and the user is told the section will be updated.
		if(inUrCityPojos.size()==0){
			WhatsUpBangaloreUtility.displaySnackBar(this, "We'll update this shortly.");		
		}else
			list.setAdapter(new NewInUrCityAdapter(this, inUrCityPojos));

	}
	
	/**
	 * on click listener
	 */
	@Override
	public void onClick(View v) {
		if (backarrow.getId() == v.getId()) {
			finish();
		}

	}
}
