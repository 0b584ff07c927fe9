/*
 * Binds a list of Video_pojo items to ListView rows, each showing a title and a YouTube thumbnail
 * loaded through the shared ImageLoader. The constructor keeps the list and shows a snackbar when
 * it is empty. getCount caches the list size in length, and getView reads it to hide view1 on the
 * last row, so getView relies on getCount having run first. getView parses each row's stored URL
 * into an id and builds the thumbnail address from it. After its first three calls, getView starts
 * a zoom-out animation on every row it returns.
 */
package com.evvivik.evvivik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.Videos_list_page;
import com.evvivik.evvivik.customviews.CustomImageView;
import com.evvivik.evvivik.pojo.Video_pojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

public class VedioListAdapter extends BaseAdapter {

    private Activity context;
    ArrayList<Video_pojo> video_list_page = new ArrayList<>();
    Integer[] video_list;
    LayoutInflater inflater;
    String video_url;
    String youtube_video_id;
    int length;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    /**
     * Position of the row most recently animated; starts at -2 and changes only once animation is
     * switched on.
     */
    private int lastPosition = -2;
    private DisplayImageOptions options;
    /**
     * Counts getView calls; reaching 3 switches animation on, as traced at the end of getView.
     */
    int displaycount;
    /**
     * Starts false in the constructor; once set true it stays true for this adapter.
     */
    Boolean notifyDataSetchangedBoolean;

    /**
     * The list is held by reference, not copied.
     */
    public VedioListAdapter(Videos_list_page videos_list_page, ArrayList<Video_pojo> video_pojos) {

        this.context = videos_list_page;
        this.video_list_page = video_pojos;
        notifyDataSetchangedBoolean = false;
        if (video_pojos.size() == 0) {

            DispalyAlert();
        }
    }

    @Override
    public int getCount() {
        // Side effect: getView reads length to find the last row.
        length = video_list_page.size();
        return video_list_page.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads rows straight from video_list_page by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        displaycount++;
        // A new row view and holder are made on every call; convertView is not reused and the
        // holder is never stored on the view as a tag.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = new ViewHolder();
        View view;
        // The first row uses a separate header layout
        if (position == 0) {

            view = inflater.inflate(R.layout.videos_page, null);

        } else {
            view = inflater.inflate(R.layout.video_list_page_scrren2, null);
        }

        video_url = video_list_page.get(position).getVideo_url();

        Log.d("youtube_video_id", "you_tube_id :  " + video_url);

        // The video id is the fourth segment of the stored URL
        String video_url_split[] = video_url.split("/");
        youtube_video_id = video_url_split[3];

        holder.imageView = ((CustomImageView) view.findViewById(R.id.image_video));
        holder.video_name = ((TextView) view.findViewById(R.id.video_name));
        holder.view1 = (view.findViewById(R.id.view1));
        // With five videos length is 5, so only position 4 hides view1.
        if (length - 1 == position) {
            holder.view1.setVisibility(View.GONE);
        }
        holder.video_name.setText(video_list_page.get(position).getTitle());
        // The font is loaded from assets again on every call.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");
        holder.video_name.setTypeface(tf);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).writeDebugLogs().defaultDisplayImageOptions(options)
                .diskCacheExtraOptions(480, 320, null).build();
        imageLoader.init(config);

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        if (youtube_video_id != null) {
            // Builds the thumbnail address img.youtube.com/vi/<id>/0.jpg from the parsed id;
            // animateFirstListener handles the image when it first displays.
            imageLoader.displayImage("http://img.youtube.com/vi/" + youtube_video_id + "/0.jpg", holder.imageView, options, animateFirstListener);
        } else {
            imageLoader.displayImage("http://img.youtube.com/vi/" + youtube_video_id + "/0.jpg", holder.imageView, options, animateFirstListener);
        }

        // This recomputes the id from this row's position at click time. It overwrites the
        // adapter-wide video_url and youtube_video_id that getView also writes.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is final, so each row's listener uses the index it was bound with, not
                // the latest row drawn.
                video_url = video_list_page.get(position).getVideo_url();
                Log.d("youtube_video_id", "you_tube_id :  " + video_url);
                String video_url_split[] = video_url.split("/");
                youtube_video_id = video_url_split[3];
                Log.d("youtube_video_id", "youtube_video_id  : " + position + " : " + youtube_video_id);
            }
        });

        // Rows are animated only after the first few have been displayed
        if (notifyDataSetchangedBoolean) {
            if (position > lastPosition) {

            }
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
            view.startAnimation(animation);
            lastPosition = position;
        } else if (displaycount >= 3) {
            // Trace: calls 1 and 2 do nothing, call 3 resets displaycount and sets the flag
            // without animating, and from call 4 on every returned row gets the zoom_out
            // animation.
            displaycount = 0;
            notifyDataSetchangedBoolean = true;
        }
        return view;

    }

    /**
     * Shows the "No recent videos." snackbar on the hosting activity through the shared utility.
     */
    public void DispalyAlert() {
        WhatsUpBangaloreUtility.displaySnackBar(context, "No recent videos.");

    }

    /**
     * Holds the views looked up in getView; each instance lives for one call only.
     */
    private class ViewHolder {
        TextView video_name;
        CustomImageView imageView;
        RelativeLayout videos_page;
        View view1;


    }
}
