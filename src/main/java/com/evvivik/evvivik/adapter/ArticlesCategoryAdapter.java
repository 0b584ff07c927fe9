/*
 * Adapts a list of main categories and a map from each category to its subcategories into an
 * expandable list, with one header per category and one row per subcategory. Child lookups always
 * go from a group index into header_titles, then through child_titles to the subcategory list, so
 * every header must also be a key in the map. Each group header forces its own group open while it
 * is drawn. Child rows get their highlight state and label from the SubCategoryPojo and a circular
 * Glide image from its URL. The constructor also initialises the Universal Image Loader singleton
 * and builds its display options.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.DrawableIcons;
import com.evvivik.evvivik.pojo.MainCategoryPojo;
import com.evvivik.evvivik.pojo.SubCategoryPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticlesCategoryAdapter  extends BaseExpandableListAdapter{


    public Fragment _fragment;
    int size;
    boolean clicked;
    Context context;
    private List<MainCategoryPojo> header_titles;
    /**
     * Keyed by the same MainCategoryPojo objects held in header_titles, so lookups depend on
     * MainCategoryPojo's equals and hashCode; a header missing from the map makes get return null
     * and the child methods throw.
     */
    private HashMap<MainCategoryPojo, List<SubCategoryPojo>> child_titles;
    private Integer[] image_list;
    /**
     * Reassigned on every getChildView call, so it only points at the image view of the row bound
     * most recently.
     */
    private ImageView MenuSlideLayout_Image;
    private DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();
    ArrayList<DrawableIcons> drawableIconses;
    int groupPosition;
    int childPosition;

    public ArticlesCategoryAdapter(Context context, List<MainCategoryPojo> lists, HashMap<MainCategoryPojo, List<SubCategoryPojo>> stringListHashMap, Integer[] image_list, ArrayList<DrawableIcons> drawableIconses) {

        this.context = context;
        this.header_titles = lists;
        this.child_titles = stringListHashMap;
        this.image_list = image_list;
        this.drawableIconses = drawableIconses;
        // Initialises the shared Universal Image Loader with its default configuration before the
        // display options are built.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        setUpImageDownload();
    }

    /**
     * Shows a placeholder while loading, a fallback for an empty URI or a failed load, caches in
     * memory and on disk, honours EXIF orientation, and rounds corners with a 200 pixel radius.
     */
    private void setUpImageDownload() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.black)
                .showImageForEmptyUri(R.mipmap.dummy_round)
                .showImageOnFail(R.mipmap.dummy_round)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();


    }

    @Override
    public int getGroupCount() {
        return header_titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // size keeps the child count of whichever group was queried last.
        size =  this.child_titles.get(this.header_titles.get(groupPosition)).size();
        // Logs the same count that is returned below; the map is queried a second time for the
        // return value.
        Log.d("sizedata","size : "+ size);
        return child_titles.get(this.header_titles.get(groupPosition)).size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return header_titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Resolves the header at groupPosition, fetches its child list from the map, then indexes
        // it, so a childPosition beyond that list throws IndexOutOfBoundsException.
        return this.child_titles.get(this.header_titles.get(groupPosition)).get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index inside its group, so two groups share ids such as 0 and
        // 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MainCategoryPojo group= (MainCategoryPojo) getGroup(groupPosition);
        if(convertView == null)
        {
            LayoutInflater inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout parameters declared on the XML root.
            convertView=inf.inflate(R.layout.list_group_header,null);
        }
        // every group is kept expanded
        ExpandableListView mExpandableListView = (ExpandableListView) parent;
        mExpandableListView.expandGroup(groupPosition);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryPojo subCategory= (SubCategoryPojo) getChild(groupPosition, childPosition);
        if(convertView == null)
        {
            LayoutInflater inf = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inf.inflate(R.layout.list_child_item,null);

        }
        LinearLayout SubCategorytetview_layout = (LinearLayout) convertView.findViewById(R.id.SubCategorytetview_layout);
        TextView textView = (TextView) convertView.findViewById(R.id.SubCategorytetview);
         MenuSlideLayout_Image = (ImageView) convertView.findViewById(R.id.MenuSlideLayout_Image);
        View verticalLine = convertView.findViewById(R.id.verticalline);
        RelativeLayout relativeLayout = (RelativeLayout)convertView.findViewById(R.id.relativeLayout2);
        // The highlight comes from the pojo, so it moves only when the data's clicked flag changes
        // and the list is redrawn; the else branch resets the line and typeface because a recycled
        // convertView may still show a previous row's highlight. INVISIBLE keeps the line's space
        // in the layout.
        if(subCategory.isCliked()){
            verticalLine.setVisibility(View.VISIBLE);
            textView.setTypeface(WhatsUpBangaloreUtility.getRobotoRegular(context));
        }
        else {
            textView.setTypeface(null,  Typeface.NORMAL);
            verticalLine.setVisibility(View.INVISIBLE);
        }

         // The last child of its group hides relativeLayout2; any other row shows it, also when
         // its recycled view was a last child before.
         if (isLastChild){
            relativeLayout.setVisibility(View.GONE);
        }
        else {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        Log.d("imagedd","cat name  : position : " + childPosition + " :  "+ subCategory.getSubCategory());
        Log.d("imagedd","image : position : " + childPosition + " :  "+ subCategory.getCategoy_image_url());
        // Glide loads the URL as a bitmap and centre-crops it. setResource wraps the bitmap in a
        // RoundedBitmapDrawable with setCircular(true), which makes a circle whose radius is half
        // the shorter side. getView returns this row's image view.
        Glide.with(context).load(subCategory.getCategoy_image_url()).asBitmap().centerCrop().into(new BitmapImageViewTarget(MenuSlideLayout_Image) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                getView().setImageDrawable(circularBitmapDrawable);
            }
        });
        textView.setText(subCategory.getSubCategory());
        // Reads the font from the app's assets on every bind; the file has to be present there.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");
        textView.setTypeface(tf);

       // Chooses a background by position: 0, then 1, then even against odd (4 takes the even
       // branch, 5 the odd one).
       if(childPosition == 0)
        {
            SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));

        }
        else  if(childPosition ==1 )
        {
            SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));
        }
        else if(childPosition%2 == 0){
            SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));
        }
        else{
            SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click handling.
        return true;
    }
}
