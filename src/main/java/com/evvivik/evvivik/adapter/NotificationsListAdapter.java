/*
 * Shows a list of ArticlesPojo notifications, each row holding the article name, a formatted date
 * and a rounded image. The constructor initialises the shared ImageLoader and builds display
 * options with a round placeholder. getView reuses rows through the inner List holder stored as
 * the row's tag. dateConvereter parses the event timestamp and builds its text from
 * getMontInString and getDayInString.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationsListAdapter extends BaseAdapter {

	private java.util.List<ArticlesPojo> _categoryArray= new ArrayList<ArticlesPojo>();
	private LayoutInflater Inflator = null;
	ArrayList<ArticlesPojo> arrayList;
	Context context;
	View view;
	ImageView bookMarkImageView,shareImageView;
	private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	public NotificationsListAdapter(Context c,ArrayList<ArticlesPojo> eventsPojos){
		Inflator = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context=c;
		arrayList = eventsPojos;
		imageLoader=ImageLoader.getInstance();
		// Init on the singleton takes effect only if nothing initialised it before; otherwise the
		// earlier configuration stays.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		setUpImageDownload();

	}
	private void setUpImageDownload()
	{
		// The same round placeholder covers loading, empty URI and failure. Images are cached in
		// memory and on disk, rotated by their EXIF data, and drawn with a corner radius of 100
		// pixels.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.dummy_round)
				.showImageForEmptyUri(R.mipmap.dummy_round)
				.showImageOnFail(R.mipmap.dummy_round).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(100))
				.build();

	}
	@Override
	public int getCount() {
		return arrayList.size();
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
		// This List is the inner holder class below, not java.util.List, which this file only
		// names in full.
		final List holder;
		view=convertView;
		if(convertView==null){
			holder = new List();
			convertView = Inflator.inflate(R.layout.notification_list_row, null);
			holder.nameofarticale=(TextView)convertView.findViewById(R.id.notificationMessagetextView);
			holder.eventimage=(ImageView) convertView.findViewById(R.id.userImage);
			holder.dayOfEvent=(TextView) convertView.findViewById(R.id.notificationMessagedate);

			convertView.setTag(holder);

		}
		else {
			holder = (List) convertView.getTag();
		}

		holder.nameofarticale.setText(arrayList.get(position).getNameofarticale());
		holder.dayOfEvent.setText(dateConvereter(arrayList.get(position).getEventfrom()));
		holder.dayOfEvent.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(context));
		holder.nameofarticale.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(context));
		// The image is loaded only when the cropped path is not the literal "null"; otherwise the
		// row, which may be recycled, gets the placeholder. A null path throws here. The URL loaded
		// is getArticleimage, not the cropped path.
		if(!arrayList.get(position).getCropedImagePath().equalsIgnoreCase("null")){
                	imageLoader.displayImage(arrayList.get(position).getArticleimage(), holder.eventimage, options,
    								animateFirstListener);}
		else imageLoader.displayImage(null, holder.eventimage, options, animateFirstListener);

		return convertView;
	}

	class List{
		TextView nameofarticale,dayOfEvent;
		ImageView eventimage;
	}

	public String dateConvereter(String dateTobeConvereted){
		// The 'Z' is quoted as a literal, so no zone is read and the text is parsed in the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'");
		Calendar c = Calendar.getInstance();
		Date date = null;
		String stringmonth=null,  stringday=null,dateconverted=null;
		try {
			date = formatter.parse(dateTobeConvereted);
			c.setTime(date);
			// Date.getMonth counts from 0 for January and getDay from 0 for Sunday, matching the
			// switch cases. A parsed day of 5 that falls on a Sunday in March gives "5 Sunday Mar
			// " followed by the year.
			stringmonth = getMontInString(date.getMonth());
			stringday = getDayInString(date.getDay());
			dateconverted = date.getDate() + " " + stringday + " " + stringmonth + " " + c.get(Calendar.YEAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateconverted;
	}
	/**
	 * Any month outside 0 to 11 gives an empty string.
	 */
	public String getMontInString(int month){
		String stringmonth = "";
		switch(month){
			case 0:{
				stringmonth = "Jan";
				break;
			}
			case 1:{
				stringmonth = "Feb";
				break;
			}
			case 2:{
				stringmonth = "Mar";
				break;
			}
			case 3:{
				stringmonth = "Apr";
				break;
			}
			case 4:{
				stringmonth = "May";
				break;
			}
			case 5:{
				stringmonth = "Jun";
				break;
			}
			case 6:{
				stringmonth = "Jul";
				break;
			}
			case 7:{
				stringmonth = "Aug";
				break;
			}
			case 8:{
				stringmonth = "Sep";
				break;
			}
			case 9:{
				stringmonth = "Oct";
				break;
			}
			case 10:{
				stringmonth = "Nov";
				break;
			}
			case 11:{
				stringmonth = "Dec";
				break;
			}
		}
		return stringmonth;
	}
	/**
	 * Any day outside 0 to 6 gives an empty string.
	 */
	public String getDayInString(int day){
		String stringday="";
		switch(day){
			case 0:{
				stringday = "Sunday";
				break;
			}
			case 1:{
				stringday = "Monday";
				break;
			}
			case 2:{
				stringday = "Tuesday";
				break;
			}
			case 3:{
				stringday = "Wednesday";
				break;
			}
			case 4:{
				stringday = "Thursday";
				break;
			}
			case 5:{
				stringday = "Friday";
				break;
			}
			case 6:{
				stringday = "Saturday";
				break;
			}
		}
		return stringday;


	}
}
