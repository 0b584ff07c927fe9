/*
 * Feeds a RecyclerView with one row per bookmarked article, each showing the article's name and
 * image. Images are loaded by the app's own imagedownload ImageLoader, which is created on each
 * bind. The constructor also initialises the Universal Image Loader singleton and builds its
 * display options. A tap on a row reports its position to the IOnClickFromHolder callback, which
 * maps it back to arrayList.
 */
package com.evvivik.evvivik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvivik.evvivik.R;
import com.evvivik.evvivik.holder.BookmarkViewHolder;
import com.evvivik.evvivik.interfaces.IOnClickFromHolder;
import com.evvivik.evvivik.pojo.ArticlesPojo;
import com.evvivik.evvivik.utility.WhatsUpBangaloreUtility;

import java.util.ArrayList;

public class BookMarkAdapter extends RecyclerView.Adapter<BookmarkViewHolder> {
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<ArticlesPojo> arrayList;
    IOnClickFromHolder clickFromHolder;
    private DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new WhatsUpBangaloreUtility.AnimateFirstDisplayListener();

    public BookMarkAdapter(Context context, ArrayList<ArticlesPojo> arrayList, IOnClickFromHolder clickFromHolder) {
        this.context = context;
        this.arrayList = arrayList;
        // Creates the inflater once so that onCreateViewHolder reuses it for every row.
        layoutInflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        this.clickFromHolder = clickFromHolder;
        setUpImageDownload();

    }
    private void setUpImageDownload() {
        // Uses the same placeholder for loading, an empty URI and a failed load, caches in memory
        // and on disk, and sets a corner radius of 0, so images are not rounded.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.image_loader_200)
                .showImageForEmptyUri(R.mipmap.image_loader_200)
                .showImageOnFail(R.mipmap.image_loader_200)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();


    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(final BookmarkViewHolder holder, final int position) {

        // A new loader instance is created for each row bound.
        com.evvivik.evvivik.imagedownload.ImageLoader articleImageLoader = new com.evvivik.evvivik.imagedownload.ImageLoader(context);
        holder.articalName.setText(arrayList.get(position).getNameofarticale());
        articleImageLoader.DisplayImage(arrayList.get(position).getImagename(), holder.articalImage);
        // The position is captured when the row is bound, so after items are inserted or removed
        // the row must be bound again for the reported index to match arrayList.
        holder.BookMarLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFromHolder.onClickFromHolder(position);

            }
        });
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the RecyclerView's layout parameters and leaves
        // attaching the view to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.bookmark_fragment_row,parent,false);
        return new BookmarkViewHolder(view);
    }

}
