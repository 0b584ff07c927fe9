package com.evvivik.evvivik.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Messages, the progress dialog, fonts and image helpers shared by every screen. One progress
 * dialog shows at a time; dismissProgressDialog closes it.
 */
public class WhatsUpBangaloreUtility {

	private static ProgressDialog progressDialog;

	private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

	/**
	 * Fades each image in the first time its URI is shown.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
				AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
				fadeImage.setDuration(500);
				view.startAnimation(fadeImage);
			}
		}
	}

	/**
	 * Shows a short message; a detached fragment passes null and nothing shows.
	 */
	public static void displaySnackBar(Context context, String message) {
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	public static void toastMessage(String message, Context context) {
		if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shares the title and the app's store link as text, for when the image can't be shared.
	 */
	public static void shareArticleText(Context context, String title) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsUp Guides.");
		sendIntent.putExtra(Intent.EXTRA_TEXT, " Check out ' " + title + " ' featured on WhatsUp Guides. Download the app here: https://play.google.com/store/apps/details?id=com.evvivik.evvivik");
		sendIntent.setType("text/plain");
		context.startActivity(sendIntent);
	}

	public static void logMessage(String message, Context context) {
		Log.d(context.getClass().getSimpleName(), message);
	}

	/**
	 * An alert with an OK button. Only an Activity can hold a dialog, so any other context gets a
	 * toast.
	 */
	public static void displayMessageAlert(String message, Context context) {
		if (context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
			}
		} else if (context != null) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	public static void showProgress(Context context, String message) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (IllegalArgumentException e) {
					Log.d("WhatsUpBangaloreUtility", "progress window already gone");
				}
			}
			progressDialog = null;
		}
	}

	public static boolean emailValidator(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static void HideSoftkeyPad(View view, Context context) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static Typeface getBlackJackFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/BlackJack.ttf");
	}

	public static Typeface getRegularSlab(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab-Regular.ttf");
	}

	public static Typeface getRobotoRegular(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
	}

	public static Typeface getRobotoSlabBold(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab-Bold.ttf");
	}

	public static Typeface getRobotoMedium(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
	}

	public static boolean isDeviceSupportCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * A file Uri for a new photo (type 1) in the pictures folder, or null when the folder can't be
	 * made.
	 */
	public static Uri getOutputMediaFileUri(int type) {
		File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (type != 1 || (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs())) {
			return null;
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return Uri.fromFile(new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg"));
	}

	/**
	 * Decodes the image at path, sampled down so that it is no larger than about width x height.
	 */
	public static Bitmap getScaledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
