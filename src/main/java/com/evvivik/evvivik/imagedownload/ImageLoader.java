/*
 * Loads images into ImageViews through a cache shared by every instance. DisplayImage shows a
 * cached bitmap at once, or else the placeholder while a pool thread downloads, passes the bitmap
 * through process and posts it back to the main thread. A view can be reused for another URL
 * before its download ends, so the last URL asked for each view decides whether the result is
 * shown.
 */
package com.evvivik.evvivik.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.evvivik.evvivik.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image on a background thread and shows it in an ImageView, keeping recent images
 * in memory. A URL that can't be loaded leaves the placeholder in place.
 */
public class ImageLoader {
	/**
	 * Holds at most 40 bitmaps, counted per entry since sizeOf isn't overridden.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(40);
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Weak keys let views that are gone drop out of the map.
	 */
	private static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	protected Context context;
	protected int placeholder = R.mipmap.image_loader_200;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		// The class name is part of the key, so a round and a plain copy of one URL are cached
		// apart.
		final String key = getClass().getName() + url;
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(placeholder);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(url);
				if (loaded == null) {
					return;
				}
				memoryCache.put(key, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Skips the bitmap when the view has since been given another URL.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap == null ? null : process(bitmap);
		} catch (Exception e) {
			Log.d("ImageLoader", "no image at " + url);
			return null;
		}
	}

	/**
	 * Shapes a downloaded image before it is cached and shown.
	 */
	protected Bitmap process(Bitmap bitmap) {
		return bitmap;
	}
}
