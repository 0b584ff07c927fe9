/*
 * Turns each downloaded image into a circular bitmap before ImageLoader caches and shows it, with
 * a round placeholder while it loads.
 */
package com.evvivik.evvivik.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.evvivik.evvivik.R;

/**
 * An ImageLoader that shows each image cut to a circle, for the user's avatar.
 */
public class CirculeImageLoader extends ImageLoader {

	public CirculeImageLoader(Context context) {
		super(context);
		placeholder = R.mipmap.dummy_round;
	}

	@Override
	protected Bitmap process(Bitmap bitmap) {
		// The circle spans the shorter side and the shader draws from the source's top-left, so a
		// 300x200 image gives a 200x200 circle from its left 200 columns.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
