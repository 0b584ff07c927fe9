/*
 * Lists the home screen categories, each row showing a title in a custom font and an image loaded
 * from its label URL. Row 0 uses one layout and the other rows use another. Tapping a row opens
 * one of four activities, chosen by which fixed id the row's id contains, and passes the row's
 * data as a serializable extra and its title as "home_title". getCount stores the list size in
 * length, which getView uses to hide the divider on the last row, so getCount must have run before
 * rows are drawn. Each row plays a zoom-out animation when it is drawn.
 */
package com.evvivik.evvivik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Click_for_contest_Activity_file;
import com.evvivik.evvivik.activity.MustDoActivity;
import com.evvivik.evvivik.activity.NewInYourCityActivity;
import com.evvivik.evvivik.activity.TrendingNow_Activity;
import com.evvivik.evvivik.customviews.CustomImageView;
import com.evvivik.evvivik.fragment.Home_page_pojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

public class HomeScreenImageListAdapter extends BaseAdapter{

	
	LayoutInflater inflater;
	private Activity context;
	private DisplayImageOptions options;
	static String TAG="HomeScreenImageListAdapter";
	/**
	 * Index of the most recently drawn row; it starts below any valid index and is written only in
	 * getView.
	 */
	private int lastPosition = -2;
	 Boolean notifyDataSetchangedBoolean = false;
	ArrayList<Home_page_pojo> home_page_pojo = new ArrayList<Home_page_pojo>(); 
	ImageLoader imageLoader = ImageLoader.getInstance(); 
	private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
	String title ;
	/**
	 * length caches the list size from getCount for the last-row check in getView.
	 */
	int position_video,displaycount ,length;

	public HomeScreenImageListAdapter(FragmentActivity activity,
			ArrayList<Home_page_pojo> pojo_home_page) {
		this.context=activity;
		home_page_pojo=pojo_home_page;
		// The display options are built once here, before any row can use them.
		setUpImageDownload();
	}


	private void setUpImageDownload() {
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


	

	@Override
	public int getCount() {
		// getView relies on this side effect when it hides the last divider.
		length=home_page_pojo.size();
		return home_page_pojo.size();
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
	public View getView(final int position, View v, ViewGroup parent) {
		

		final ViewHolder holder;
		holder = new ViewHolder();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
			
		 // Row 0 gets the home_page_new layout and its own image id; later rows get
		 // home_page_screen_2. Both layouts must provide txt_name, view1, home_screen and l22.
		 if(position==0){
			 v = inflater.inflate(R.layout.home_page_new, null);	
			 holder.imageView = (CustomImageView)v.findViewById(R.id.HomeCategoriesListRow);
			 holder.txtView1 = (TextView)v.findViewById(R.id.txt_name);
			 holder.view1=v.findViewById(R.id.view1);
			 holder.home_screen =  (RelativeLayout) v.findViewById(R.id.home_screen);
			 holder.rr1 = (RelativeLayout) v.findViewById(R.id.l22);
		 }
		
		else{
			v = inflater.inflate(R.layout.home_page_screen_2, null);
			holder.imageView = (CustomImageView)v.findViewById(R.id.eventsCategoriesListRow);
			holder.txtView1 = (TextView)v.findViewById(R.id.txt_name);
			 holder.view1=v.findViewById(R.id.view1);
			 holder.home_screen =  (RelativeLayout) v.findViewById(R.id.home_screen);
			 holder.rr1 = (RelativeLayout) v.findViewById(R.id.l22);
			
		}
			
		
		title=home_page_pojo.get(position).getHome_Title();
			Log.d("idddha","@adapter title : "+	home_page_pojo.get(position).getId()+"   title :   "+ home_page_pojo.get(position).getHome_Title());	
			// A new loader configuration, with these options and a disk cache limit of 480 by 320,
			// is built for every row and passed to init.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.writeDebugLogs()
			.defaultDisplayImageOptions(options)
			.diskCacheExtraOptions(480, 320, null)
			.build();
			ImageLoader.getInstance().init(config);
			
			// Rows with no label URL keep the image view as inflated.
			if(home_page_pojo.get(position).getLabel_image_url() != null){
				imageLoader.displayImage(home_page_pojo.get(position).getLabel_image_url(), holder.imageView, options, animateFirstListener);
			}
			
			
			
			
			holder.txtView1.setText(home_page_pojo.get(position).getHome_Title());
		
			Log.d("agah",""+ home_page_pojo.get(position).getHome_Title());
			
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");
	    	holder.txtView1.setTypeface(tf);
			
	    	// Hides the divider under the last row; with five items, row 4 has none.
	    	if(length-1 == position){
				holder.view1.setVisibility(View.GONE);
			}
	    	
	    	holder.home_screen.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					 // Each check uses contains, and they are independent ifs: a row id holding
					 // one of the four fixed ids opens the matching activity, and an id holding
					 // none does nothing on tap.
					 if(home_page_pojo.get(position).getId().contains("573311ba7499f77f5b0292bc")){

						 Log.d("sajaaa",""+ home_page_pojo.get(position).getHome_Title());
						 
						 Bundle bundle = new Bundle();
						 // Home_page_pojo must be Serializable for putSerializable to accept it.
						 bundle.putSerializable("homepage_Newsdetails", home_page_pojo.get(position));
						 Intent intent = new Intent(context,MustDoActivity.class);
						 intent.putExtra("home_title", home_page_pojo.get(position).getHome_Title());
						 intent.putExtras(bundle);
						 context.startActivity(intent);
					 }	
					 if(home_page_pojo.get(position).getId().contains("573312f07499f77f5b0292be")){
					
						 Log.d("saja",""+ home_page_pojo.get(position).getHome_Title());
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("homepage_Newsdetails", home_page_pojo.get(position));
						 Intent intent = new Intent(context,Click_for_contest_Activity_file.class);
						 intent.putExtra("home_title", home_page_pojo.get(position).getHome_Title());
						 intent.putExtras(bundle);
						 context.startActivity(intent);

					 }
					
					if(home_page_pojo.get(position).getId().contains("573311df7499f77f5b0292bd")){
						
						 Log.d("sajaa",""+ home_page_pojo.get(position).getHome_Title());
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("homepage_Newsdetails", home_page_pojo.get(position));
						 Intent intent = new Intent(context,NewInYourCityActivity.class);
						 intent.putExtra("home_title", home_page_pojo.get(position).getHome_Title());
						 intent.putExtras(bundle);
						 context.startActivity(intent);
					}
					if(home_page_pojo.get(position).getId().contains("573311a47499f77f5b0292bb")){
						 
						
						 Log.d("ahahhadjsdksk",""+ home_page_pojo.get(position).getId());
						 Bundle bundle = new Bundle();
						 bundle.putSerializable("homepage_Newsdetails", home_page_pojo.get(position));
						 Intent intent = new Intent(context,TrendingNow_Activity.class);
						 intent.putExtra("home_title", home_page_pojo.get(position).getHome_Title());
						 intent.putExtras(bundle);
						 context.startActivity(intent);
					}
					
					
					
				}
			});
	    	
	    	if (position > lastPosition) {
		    }

	    	// The animation runs on every draw, including when a row is redrawn after scrolling
	    	// back.
	    	Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
	    	v.startAnimation(animation);

	    	lastPosition = position;
			
		return v;
	}

	
	/**
	 * Made fresh on each getView call and never attached to the row, so it only groups this call's
	 * view lookups.
	 */
	private class ViewHolder
	{
		TextView txtView1;
		CustomImageView imageView;
		RelativeLayout home_screen,rr1;
		View view1;
	}

}
