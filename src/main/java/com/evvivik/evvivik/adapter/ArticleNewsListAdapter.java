/*
 * Binds a list of ArticlesPojo items to list rows, drawing the first item as a large header row
 * and the others as compact rows. Each getView call inflates the layout for its position and fills
 * titles, labels, stamp text and event dates. It then loads the image through the shared Universal
 * Image Loader instance and plays a zoom-out animation. Event dates depend on the category name
 * stored under "selectedCategoryName" in the "Whatsup" preferences; the constructor writes flags
 * to those preferences and may show an empty-list alert. When built with an
 * IOnClickFromAdapterToFragment, each row also gets bookmark and share buttons that report the row
 * position back through it.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.interfaces.IOnClickFromAdapterToFragment;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;
import java.util.List;

public class ArticleNewsListAdapter extends BaseAdapter {
    ImageLoader imageLoader = ImageLoader.getInstance();
    String cat_name_data, current_time, time, event_Date, TITLE_TXT, current_year,
            current_month, stringmonth, date_formate, current_date;
    int month_of_event, date_of_event;
    String year_of_event;
    int width = 1, height = 300, year_of_event_int, displaycount;
    boolean date_formate_boolean;
    ImageView bookMarkImageView, shareImageView;
    String title;
    View convertview;
    ArticlesPojo listPojo = new ArticlesPojo();
    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to that list
     * are what the adapter reads.
     */
    private List<ArticlesPojo> _categoryArray = new ArrayList<ArticlesPojo>();
    LayoutInflater inflater;
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    public int size_of_artical;
    Boolean notifyDataSetchangedBoolean;
    int pos;
    private DisplayImageOptions options, options1;
    Context context;
    /**
     * Null unless the four-argument constructor is used; getView adds the bookmark and share
     * buttons only when it is set.
     */
    IOnClickFromAdapterToFragment iOnClickFromAdapterToFragment;

    public ArticleNewsListAdapter(List<ArticlesPojo> data, Context c, boolean animation, IOnClickFromAdapterToFragment iOnClickFromAdapterToFragment) {
        this(data, c, animation);
        this.iOnClickFromAdapterToFragment = iOnClickFromAdapterToFragment;
    }

    public ArticleNewsListAdapter(List<ArticlesPojo> data, Context c, boolean animation) {
        this._categoryArray = data;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;

        setUpImageDownload();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.notifyDataSetchangedBoolean = animation;
        SharedPreferences profileDetailsPreference = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE);

        // Each construction resets "searchfragment" and "homepage" to "false" in the "Whatsup"
        // preferences, committing each key separately.
        SharedPreferences.Editor editor = profileDetailsPreference.edit();
        editor.putString("searchfragment", "false");
        editor.commit();
        SharedPreferences.Editor homepage = profileDetailsPreference.edit();
        homepage.putString("homepage", "false");
        homepage.commit();

        // The "We'll update this shortly." alert shows only for an empty list when
        // "fragmentsearch" exists and is not "true" (case ignored). If the key is missing, no
        // alert appears.
        if (profileDetailsPreference.contains("fragmentsearch")) {
            String search_fragment = profileDetailsPreference.getString("fragmentsearch", "");
            if (!search_fragment.equalsIgnoreCase("true")) {
                if (_categoryArray.size() == 0) {
                    Displayaleart();
                }
            }
        }

    }

    /**
     * Both option sets show image_loader_200 while loading, for an empty URI and on failure. Both
     * cache in memory and on disk, follow EXIF orientation and draw with a corner radius of 0.
     * options1 serves the first row and options serves the rest.
     */
    private void setUpImageDownload() {

        options1 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loader_200)
                .showImageForEmptyUri(R.mipmap.image_loader_200)
                .showImageOnFail(R.mipmap.image_loader_200).cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(false)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loader_200)
                .showImageForEmptyUri(R.mipmap.image_loader_200)
                .showImageOnFail(R.mipmap.image_loader_200).cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(false)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

    }

    @Override
    public int getCount() {

        // Cached here so getView can compare a position with the list size.
        size_of_artical = _categoryArray.size();
        return _categoryArray.size();
    }

    /**
     * Returns the boxed position, not the ArticlesPojo, so callers must look the item up in their
     * own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int lastPosition = 0;

    /**
     * A fresh row is inflated on every call and convertView is not used, so each row's views are
     * looked up again. The ViewHolder only gathers those views for this call and is not stored on
     * the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ArticlesPojo newsListPojo = _categoryArray.get(position);

        ViewHolder holder = new ViewHolder();
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");
        View view;
        // Row 0 uses the large first-row layout with label, stamp description and the full article
        // image. Every other row uses the compact layout with an optional event date.
        if (position == 0) {
            view = inflater.inflate(R.layout.article_detail_listview_first_layout, null);
            holder.Article = (TextView) view.findViewById(R.id.Article);
            holder.desrcip = (TextView) view.findViewById(R.id.desrcip);
            holder.bground = (ImageView) view.findViewById(R.id.background2);
            holder.visibility_stamp_list = (RelativeLayout) view.findViewById(R.id.visibility_stamp_list);
            holder.view1 = view.findViewById(R.id.view1);
            holder.textView4 = (TextView) view.findViewById(R.id.textView4);
            holder.textView4.setTypeface(tf);
            holder.Article.setTypeface(tf);
            holder.Article.setMaxLines(1);

            if (newsListPojo.isIs_stamped()) {
                // A stamp whose description is "undefined", "null" or empty counts as no stamp. In
                // that case, and for unstamped items, the title is pinned to the row bottom with
                // margins 60, 0, 15, 80 px. Only a real description makes the stamp block visible.
                if (newsListPojo.getStamp_tiny_desc().equalsIgnoreCase("undefined") || newsListPojo.getStamp_tiny_desc().equalsIgnoreCase("null") || newsListPojo.getStamp_tiny_desc().equalsIgnoreCase("")) {


                    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(60, 0, 15, 80);
                    llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    holder.Article.setLayoutParams(llp);

                } else {
                    holder.visibility_stamp_list.setVisibility(View.VISIBLE);

                }
            } else {
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llp.setMargins(60, 0, 15, 80);
                llp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.Article.setLayoutParams(llp);
            }
            // The description text is set even when the stamp block stays hidden.
            holder.desrcip.setText(newsListPojo.getStamp_tiny_desc());
            holder.desrcip.setTypeface(null, Typeface.BOLD);
        } else {
            view = inflater.inflate(R.layout.artical_detail_second_layout_page_new, null);
            holder.Article = (TextView) view.findViewById(R.id.Article);
            holder.view1 = view.findViewById(R.id.view1);
            holder.bground = (ImageView) view.findViewById(R.id.background3);
            holder.evnt_date_layout = (LinearLayout) view.findViewById(R.id.evnt_date_id);
            holder.txt_date = (TextView) view.findViewById(R.id.txt_date);
            holder.txt_month = (TextView) view.findViewById(R.id.txt_month);
            holder.txt_week = (TextView) view.findViewById(R.id.txt_week);
            holder.txt_date.setTypeface(tf);
            holder.Article.setTypeface(tf);
        }

        if (position == 0) {

            // The label is shown only when set; otherwise textView4 keeps the visibility given by
            // the layout.
            if (newsListPojo.getTiny_label_name() != null) {

                holder.textView4.setVisibility(View.VISIBLE);
                holder.textView4.setText(newsListPojo.getTiny_label_name());

            }
            if (size_of_artical - 1 != 0) {
                if (size_of_artical - 1 == position) {
                    holder.view1.setVisibility(View.GONE);
                }
            }

            // A title equal to the text "null" in any case leaves Article as the layout set it.
            if (!newsListPojo.getNameofarticale().equalsIgnoreCase("null")) {
                holder.Article.setVisibility(View.VISIBLE);
                holder.Article.setText(newsListPojo.getNameofarticale());

            }


        } else {
            holder.Article.setText(newsListPojo.getNameofarticale());

            title = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).
                    getString("selectedCategoryName", "null");
            // The date box shows only when the saved category name contains "Events" or "EVENTS"
            // and the item has a date. "Upcoming Events" qualifies, but "events" does not, because
            // contains is case-sensitive. With no saved name, the default "null" never matches.
            if (title.contains("Events") || title.contains("EVENTS")) {
                if (newsListPojo.getEvent_date() != null) {
                    holder.evnt_date_layout.setVisibility(View.VISIBLE);
                    holder.txt_date.setText(newsListPojo.getEvent_date());
                }
            }




        }


        title = context.getSharedPreferences("Whatsup", Context.MODE_PRIVATE).
                getString("selectedCategoryName", "null");

        // Row 0 draws getArticleimage and other rows draw the cropped image path. Both branches
        // pass the same path, and a null path makes the loader show image_loader_200 through the
        // empty-URI setting.
        if (position == 0) {
            if (newsListPojo.getArticleimage() != null) {
                imageLoader.displayImage(newsListPojo.getArticleimage(), holder.bground, options1, animateFirstListener);
            } else {
                imageLoader.displayImage(newsListPojo.getArticleimage(), holder.bground, options1, animateFirstListener);

            }

        } else {

            if (newsListPojo.getCropedImagePath() != null) {
                imageLoader.displayImage(newsListPojo.getCropedImagePath(), holder.bground, options, animateFirstListener);
            } else {
                imageLoader.displayImage(newsListPojo.getCropedImagePath(), holder.bground, options, animateFirstListener);

            }
        }


        if (position > 0) {
            if (title.contains("Events") || title.contains("EVENTS")) {
                if (newsListPojo.getEvent_date() != null) {
                    holder.evnt_date_layout.setVisibility(View.VISIBLE);
                    holder.txt_date.setText(newsListPojo.getEvent_date());
                }
            }
        }

        // Rows of search results (the only lists given a callback) show bookmark and share.
        if (iOnClickFromAdapterToFragment != null) {
            bookMarkImageView = (ImageView) view.findViewById(R.id.bookMarkImageView);
            shareImageView = (ImageView) view.findViewById(R.id.shareImageView);
            // The orange icon marks an item that is already bookmarked.
            bookMarkImageView.setImageResource(newsListPojo.getBookmarked() ? R.mipmap.bookmark_orange : R.mipmap.bookmark);
            bookMarkImageView.setVisibility(View.VISIBLE);
            shareImageView.setVisibility(View.VISIBLE);
            bookMarkImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reports the row position with the action key "bookmarkImage"; the share
                    // button below sends "shareImageView", so the callback tells the two apart by
                    // that string.
                    iOnClickFromAdapterToFragment.OnClickFromAdapter(position, "bookmarkImage");
                }
            });
            shareImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    iOnClickFromAdapterToFragment.OnClickFromAdapter(position, "shareImageView");
                }
            });
        }

        // The zoom_out animation runs every time a row is built, including when it scrolls back
        // into view.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        view.startAnimation(animation);
        lastPosition = position;

        return view;
    }

    private void Displayaleart() {
        WhatsUpBangaloreUtility.displayMessageAlert("We'll update this shortly.", context);

    }

    /**
     * Holds one row's views as found in getView. Fields a layout does not supply stay null; for
     * example, textView4 is set only for row 0.
     */
    public static class ViewHolder {
        TextView  desrcip, Article, txt_month, txt_week, txt_date;
        ImageView bookmarkImage, bground;
        View view1;
        RelativeLayout justopenedlayout,visibility_stamp_list;
        TextView descript;
        LinearLayout evnt_date_layout;
        LinearLayout Article_title_layout;
        TextView textView4;

    }
}
