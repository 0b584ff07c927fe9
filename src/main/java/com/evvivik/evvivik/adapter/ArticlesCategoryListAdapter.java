/*
 * Fills a plain list with one row per DrawableIcons entry, reusing the same row layout as the
 * expandable category list. Rows are recycled through a ViewHolder stored in each view's tag, so
 * view lookups and the font are set up only when a row is first inflated. The row image is chosen
 * in three ways: a label of "HOME" or "home" gets a bundled home icon, a null URL gets a bundled
 * placeholder, and any other entry loads its URL. Glide renders each of these as a circle.
 * Positions stand in for both items and ids.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.activity.DrawableIcons;
import com.evvivik.evvivik.activity.HomeScreenActvityDrawable;
import com.evvivik.evvivik.pojo.SubCategoryPojo;

import java.util.ArrayList;
import java.util.List;

public class ArticlesCategoryListAdapter extends BaseAdapter {

    Context context ;
    List<SubCategoryPojo> child_titles;
    /**
     * The constructor replaces this empty list with the list it is given.
     */
    ArrayList<DrawableIcons> drawableIconses = new ArrayList<>();
    private TextView textView;
    private LinearLayout SubCategorytetview_layout;
    private ImageView MenuSlideLayout_Image;




    /**
     * The list is held as passed; a null icons list makes getCount throw.
     */
    public ArticlesCategoryListAdapter(HomeScreenActvityDrawable activity, ArrayList<DrawableIcons> icons){
        drawableIconses = icons;
        // The activity serves as the Context for inflating rows, reading the font asset and
        // scoping Glide requests.
        context = activity;
    }
    @Override
    public int getCount() {
        return drawableIconses.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the DrawableIcons entry; callers index
        // drawableIconses themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder ;
        // Only a newly inflated view does the findViewById lookups and font loading; a recycled
        // view takes its holder back from the tag.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inf.inflate(R.layout.list_child_item,null);
            holder = new ViewHolder();
            holder.SubCategorytetview_layout = (LinearLayout) convertView.findViewById(R.id.SubCategorytetview_layout);
            holder.textView = (TextView) convertView.findViewById(R.id.SubCategorytetview);
            holder.MenuSlideLayout_Image = (ImageView) convertView.findViewById(R.id.MenuSlideLayout_Image);
            holder.verticalLine = convertView.findViewById(R.id.verticalline);
            holder.relativeLayout2 = (RelativeLayout)convertView.findViewById(R.id.relativeLayout2);
            // Both fields refer to the same relativeLayout2 view.
            holder.relative = (RelativeLayout)convertView.findViewById(R.id.relativeLayout2);

            // Set only at inflation; nothing later in getView changes the typeface, so recycled
            // rows keep it.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "KeepCalm-Medium.ttf");
            holder.textView.setTypeface(tf);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }




        holder.textView.setText(drawableIconses.get(position).getSubCategory());

        Log.d("infodatatext","position:  : " +  position + ":  Image "+  drawableIconses.get(position).getSubCategory());
        Log.d("infodata","position:  : " +  position + ":  Image "+  drawableIconses.get(position).getCategoy_image_url());
        // Matches only those two exact spellings, so "Home" falls through to the URL branches.
        if (("HOME".equals(drawableIconses.get(position).getSubCategory()))||("home".equals(drawableIconses.get(position).getSubCategory())))
        {
            // A final copy lets the anonymous Glide target refer to the holder.
            final ViewHolder finalHolder = holder;
            Glide.with(context).load(R.mipmap.home_orange).asBitmap().centerCrop().into(new BitmapImageViewTarget(finalHolder.MenuSlideLayout_Image) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);

                    finalHolder.MenuSlideLayout_Image.setImageDrawable(circularBitmapDrawable);



                }
            });
        }
        else

            if (drawableIconses.get(position).getCategoy_image_url()==null)
            {
                final ViewHolder finalHolder = holder;
                Glide.with(context).load(R.mipmap.black).asBitmap().centerCrop().into(new BitmapImageViewTarget(finalHolder.MenuSlideLayout_Image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        finalHolder.MenuSlideLayout_Image.setImageDrawable(circularBitmapDrawable);

                    }
                });


            }
            else
            {

                final ViewHolder finalHolder = holder;
                // Glide ties each request to its target image view, so when a row is recycled, the
                // load started here takes the place of the earlier one on that view.
                Glide.with(context).load(drawableIconses.get(position).getCategoy_image_url()).asBitmap().centerCrop().into(new BitmapImageViewTarget(finalHolder.MenuSlideLayout_Image) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        finalHolder.MenuSlideLayout_Image.setImageDrawable(circularBitmapDrawable);
                    }
                });

            }
        // Chooses a background by position: 0, then 1, then even against odd (2 takes the even
        // branch, 3 the odd one).
        if(position == 0)
        {
            holder.SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));
        }
        else  if(position ==1 )
        {
            holder.SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));
        }
        else if(position%2 == 0){

            holder.SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));

        }
        else
        {
            holder.SubCategorytetview_layout.setBackgroundColor(Color.parseColor("#000000"));

        }




        return convertView;
    }
    /**
     * Caches one row's subviews so that recycled rows skip findViewById.
     */
    public class ViewHolder {



        TextView textView;
        LinearLayout SubCategorytetview_layout;
        ImageView MenuSlideLayout_Image;
        View verticalLine;
        RelativeLayout relativeLayout2;
        RelativeLayout relative;

    }

}
