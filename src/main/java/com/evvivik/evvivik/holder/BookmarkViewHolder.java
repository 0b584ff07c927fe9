package com.evvivik.evvivik.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivik.evvivik.R;

/**
 * One bookmarked article in the profile's bookmark row: its name, its image and the clickable
 * card around them.
 */
public class BookmarkViewHolder extends RecyclerView.ViewHolder {
	public TextView articalName;
	public ImageView articalImage;
	public View BookMarLinearLayout;

	public BookmarkViewHolder(View itemView) {
		super(itemView);
		articalName = (TextView) itemView.findViewById(R.id.articalName);
		articalImage = (ImageView) itemView.findViewById(R.id.articalImage);
		BookMarLinearLayout = itemView.findViewById(R.id.BookMarLinearLayout);
	}
}
