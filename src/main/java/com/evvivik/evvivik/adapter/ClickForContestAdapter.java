/*
 * Shows one contest per list row (a description, a question, an image and up to four answer
 * options read from a JSON array) and posts the picked answer to the server. getView builds each
 * row from scratch and wires its send button. A click copies that row's correct answer, contest id
 * and winner message into adapter fields, builds the request body with getJsonForContestData and
 * starts an asynchronous POST with this adapter as the callback. doPostExecute then reads the
 * reply's status and, on "200", compares the stored correct answer with the picked text. Those
 * fields are shared with the callback, so a second click before the reply arrives replaces what
 * the first reply is judged against.
 */
package com.evvivik.evvivik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Click_for_contest_Activity_file;
import com.evvivik.evvivik.callback.ServerCallBack;
import com.evvivik.evvivik.network.AsyncoOperationPayload;
import com.evvivik.evvivik.pojo.ClickForContestSendPojo;
import com.evvivik.evvivik.pojo.ClickForContextPojo;
import com.evvivik.evvivik.utility.NetworkUtil;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickForContestAdapter extends BaseAdapter implements ServerCallBack
{
	boolean Storedcontestid;
	RadioButton rButton;
	LayoutInflater inflater;
	Activity context;
	/**
	 * Contest rows shown by the list; the constructor replaces this with the caller's list, and
	 * getCount returns its size.
	 */
	ArrayList<ClickForContextPojo> pojodata = new ArrayList<ClickForContextPojo>();
	/**
	 * Gains one entry every time getView runs, so rows redrawn on scroll add further entries for
	 * the same contest.
	 */
	ArrayList<ClickForContestSendPojo> clickforcontestpojo = new ArrayList<ClickForContestSendPojo>();
	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
	/**
	 * Holds the text of the last option picked in any row, and the send click sets it to the
	 * option picked in its own row; "nullvalue" means nothing was picked and makes the send click
	 * stop.
	 */
	public String radiovalue_text = "nullvalue";
	/**
	 * The send click sets id_contest, winnermessage and correct_ans for the tapped row, for the
	 * reply to be judged by. getView also overwrites id_contest with the last row drawn.
	 */
	String id_contest,checkedId,winnermessage,correct_ans;

	public ClickForContestAdapter(Click_for_contest_Activity_file contestActivity,
			ArrayList<ClickForContextPojo> pojo_home_page) {
		context = contestActivity;
		pojodata = pojo_home_page;
		// An empty list shows a "New contest coming soon." snackbar at once, before any row is
		// drawn.
		if(pojodata.size() == 0){
			DispalyAlert();
		}
	}

	@Override
	public int getCount() {
		return pojodata.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewHolder holder;
		holder = new ViewHolder();
		// convertView is ignored and a fresh row is inflated on each call, so no radio selection
		// or banner carries over between positions.
		convertView = inflater.inflate(R.layout.clickforcontest_activity, null);
		// The display options must exist before displayImage below uses them.
		setUpImageDownload();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		holder.winnerlayout = (RelativeLayout)convertView.findViewById(R.id.winnerlayout);
		holder.winnertext = (TextView)convertView.findViewById(R.id.winnertext);

		holder.anonymous_text1 = (RadioButton) convertView.findViewById(R.id.anonymous_text1);
		holder.anonymous_text2 = (RadioButton) convertView.findViewById(R.id.anonymous_text2);
		holder.anonymous_text3 = (RadioButton) convertView.findViewById(R.id.anonymous_text3);
		holder.anonymous_text4 = (RadioButton) convertView.findViewById(R.id.anonymous_text4);
		holder.question_textview = (TextView) convertView.findViewById(R.id.question_textview);
		holder.question = (TextView) convertView.findViewById(R.id.question);
		holder.menu_iamge = (ImageView) convertView.findViewById(R.id.menu_iamge);
		holder.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
		holder.radioGroup1 = (RadioGroup)convertView.findViewById(R.id.radioGroup1);
		holder.send = (ButtonRectangle)convertView.findViewById(R.id.Send);

		// The bold face goes to the description heading; the plain face goes to the question and
		// the four options.
		Typeface tf_heading = Typeface.createFromAsset(context.getAssets(), "GOTHICB_0.TTF");
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "century_gothic.ttf");
		Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");

		holder.question_textview.setTypeface(tf_heading);
		holder.question.setTypeface(tf);
		holder.anonymous_text1.setTypeface(tf);
		holder.anonymous_text2.setTypeface(tf);
		holder.anonymous_text3.setTypeface(tf);
		holder.anonymous_text4.setTypeface(tf);

		holder.question_textview.setText(pojodata.get(position).getDescription());
		holder.question.setText(pojodata.get(position).getQuestion());

		if(pojodata.get(position).getImage_url()!= null){
			// The previous bitmap is cleared before the loader fills the view; a null URL gets the
			// placeholder configured for empty URIs.
			holder.imageView1.setImageBitmap(null);
			imageLoader.displayImage(pojodata.get(position).getImage_url(), holder.imageView1, options, animateFirstListener);
		}else{
			holder.imageView1.setImageBitmap(null);
			imageLoader.displayImage(pojodata.get(position).getImage_url(), holder.imageView1, options, animateFirstListener);
		}
		try {

			// The options string must be a JSON array of objects, each with an "option" key.
			// Entries 0 to 3 fill the four buttons in order and any later entries are ignored; a
			// two-entry array leaves buttons 3 and 4 with their layout text. Malformed JSON is
			// only logged.
			JSONArray option_new = new JSONArray(pojodata.get(position).getOption_new());

			for (int i = 0; i < option_new.length(); i++) {

				if(i == 0){
					holder.anonymous_text1.setText(option_new.getJSONObject(i).getString("option"));	
				}if(i == 1){
					holder.anonymous_text2.setText(option_new.getJSONObject(i).getString("option"));	
				}if(i == 2){
					holder.anonymous_text3.setText(option_new.getJSONObject(i).getString("option"));	
				}if(i == 3){
					holder.anonymous_text4.setText(option_new.getJSONObject(i).getString("option"));	
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		holder.radioGroup1.setTag(position);
		holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The checked button is found by scanning the group's children for the matching
				// id, so every child of the group must be a RadioButton or the cast fails.
				for (int i = 0; i < group.getChildCount(); i++) {
					RadioButton btn = (RadioButton) group.getChildAt(i);
					if (btn.getId() == checkedId) {

						radiovalue_text = btn.getText().toString();
						break;

					}
				}
			}
		});

		// Records this row's contest id with the answer text as it stands at draw time, which is
		// "nullvalue" until some option has been picked.
		ClickForContestSendPojo clickforcontest = new ClickForContestSendPojo();
		clickforcontest.setUser_answer(radiovalue_text);

		id_contest= pojodata.get(position).getId();
		clickforcontest.setContest_id(pojodata.get(position).getId());
		clickforcontestpojo.add(clickforcontest);

		// The winner banner appears only when the row's selected position equals its own index and
		// the stored message exists and is not the text "null". For example, row 2 with selected
		// position 2 and a stored message shows that message.
		if(pojodata.get(position).getSelected_position() ==  position){

			SharedPreferences wmbPreference=  context.getSharedPreferences(("Whatsup"), Context.MODE_PRIVATE);

			if (wmbPreference.contains("contestwinneressage") && wmbPreference.getString("contestwinneressage", "").equalsIgnoreCase("null") == false) {

				holder.winnerlayout.setVisibility(View.VISIBLE);					
				holder.winnertext.setText(wmbPreference.getString("contestwinneressage", ""));
			}
		}

		holder.send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The answer sent is the option picked in this row.
				RadioButton picked = (RadioButton) holder.radioGroup1.findViewById(holder.radioGroup1.getCheckedRadioButtonId());
				radiovalue_text = picked == null ? "nullvalue" : picked.getText().toString();
				// No option has been picked in this row yet.
				if(radiovalue_text.equalsIgnoreCase("nullvalue")){
					WhatsUpBangaloreUtility.displaySnackBar(context, "Please select the answer and try again.");
				}else{
					SharedPreferences wmbPreference=  context.getSharedPreferences(("Whatsup"), Context.MODE_PRIVATE);
					correct_ans = pojodata.get(position).getAnswer();
					// the clicked row's contest, not the last one rendered
					id_contest = pojodata.get(position).getId();
					winnermessage = pojodata.get(position).getWinnermessage();

					try {

						Log.d("ans", "correct_ans : "+pojodata.get(position).getAnswer());
						Log.d("ans", "selected ans : "+radiovalue_text);
						Log.d("ans", "position : "+position);

						// The user id comes from the "Whatsup" preferences; a missing key yields
						// an empty string, which is sent as is.
						String userid  = wmbPreference.getString("userid", "");
						// getJsonForContestData reads id_contest and radiovalue_text, so both must
						// be set, as above, before this call.
						String strCatjson=getJsonForContestData(userid);
						Log.d("ans","jsonData : "+strCatjson);
						sendDataToServerWithPayload(context.getString(R.string.submit_answer), strCatjson,"POST");



					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} 


				}

			}
		});

		return convertView;
	}

	public  void sendDataToServerWithPayload(final String urlAPI, final String jsonData, String type) {
		// With no connection nothing is sent: any progress dialog is dismissed, a no-internet
		// snackbar is shown and no reply will reach doPostExecute.
		if(NetworkUtil.getConnectivityStatusBoolen(context)){
			Log.d("Rak","Url: "+urlAPI+" JsonData: "+jsonData+"  Type:"+type);
			// This adapter is passed as the ServerCallBack along with the body and the HTTP
			// method.
			AsyncoOperationPayload _asyncOperationWithPayLaod = new AsyncoOperationPayload(this,jsonData,type);
			_asyncOperationWithPayLaod.execute(urlAPI);
		}
		else{
			WhatsUpBangaloreUtility.dismissProgressDialog();
			WhatsUpBangaloreUtility.displaySnackBar(context, context.getResources().getString(R.string.noInternetMessage));
		}
	}

	/**
	 * Gson serializes the user id with the current id_contest and radiovalue_text fields. For
	 * example, user "u1", contest "c9" and answer "Yes" become one JSON object holding those three
	 * values under the pojo's field names.
	 */
	public String getJsonForContestData(String user_id) throws UnsupportedEncodingException{
		Gson gson = new Gson();
		ClickForContestSendPojo clickForContestSendPojo = new ClickForContestSendPojo();
		clickForContestSendPojo.setUser_id(user_id);
		clickForContestSendPojo.setContest_id(id_contest);
		Log.d("ans", "user_id during  send: "+user_id);
		Log.d("ans", "id_contest during  send: "+id_contest);
		Log.d("ans", "selected ans : "+radiovalue_text);

		clickForContestSendPojo.setUser_answer(radiovalue_text);
		return gson.toJson(clickForContestSendPojo);
	}
	private void setUpImageDownload() {
		// The same placeholder is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and drawn with a corner radius of 0.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.image_loader_200)
				.showImageForEmptyUri(R.mipmap.image_loader_200) 
				.showImageOnFail(R.mipmap.image_loader_200)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.resetViewBeforeLoading(false)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	/**
	 * A new holder is made on every getView call and never set as a tag; the click listener
	 * reaches the row's radio group through it.
	 */
	class ViewHolder
	{
		TextView winnertext,question_textview,question,action_heading;
		ImageView menu_iamge,imageView1;
		RadioButton anonymous_text1,anonymous_text2,anonymous_text3,anonymous_text4;
		RadioGroup radioGroup1;
		RelativeLayout winnerlayout;
		ButtonRectangle send;
	}

	@Override
	public void doPreExecute() {



	}

	@Override
	public void doPostExecute(String s) throws JSONException {

		Log.d("serverResponsecontest", "serverResponsecontest : "+s);

		// A null reply shows a generic error and nothing else is parsed.
		if(s == null){
			WhatsUpBangaloreUtility.displaySnackBar(context, "Oops, something went wrong. Try again in a while.");
		}if (s != null) {
			// The reply must be a JSON object with a "status" value; bad JSON or a missing key
			// throws JSONException out of this method.
			JSONObject obj = new JSONObject(s);
			String status_code = obj.getString("status");

			// Status codes are compared as strings. 401 shows nothing, and any code not listed
			// here is ignored without a message.
			if (status_code.equalsIgnoreCase("500")) {
				WhatsUpBangaloreUtility.displaySnackBar(context, "Something wrong, Please try later.");
			}
			if (status_code.equalsIgnoreCase("501")) {
				WhatsUpBangaloreUtility.displaySnackBar(context, "you have already answered.");
			}
			if (status_code.equalsIgnoreCase("401")) {
			}

			if (status_code.equalsIgnoreCase("403")) {
				WhatsUpBangaloreUtility.displaySnackBar(context, "Oops, something went wrong. Try again in a while.");
			}
			if (status_code.equalsIgnoreCase("200")){

				// The reply is judged against the correct_ans set by the last send click, ignoring
				// case: answer "Paris" with pick "paris" shows the winner message.
				if (correct_ans.equalsIgnoreCase(radiovalue_text)) {
					WhatsUpBangaloreUtility.displayMessageAlert(winnermessage,context);	
				}else{
					WhatsUpBangaloreUtility.displaySnackBar(context, "The correct answer is ' "+correct_ans+" ' . Try another contest.");
				}
				// The picked text is reset only after a 200 reply; other statuses leave the
				// previous pick in place.
				radiovalue_text = "nullvalue";
			}
		}
	}

	private void DispalyAlert(){

		WhatsUpBangaloreUtility.displaySnackBar(context, "New contest coming soon.");

	}
}
